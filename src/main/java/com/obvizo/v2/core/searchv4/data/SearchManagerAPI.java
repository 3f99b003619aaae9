/*
 * Runs keyword searches against a section's content source on background tasks and reports the
 * results to a weakly held listener on the main thread. A search builds its request from the
 * section settings. When a response names a no-cache URL, that first response is passed on early
 * and the no-cache URL is then fetched for the final one. Only one task is tracked at a time:
 * starting a search cancels the tracked task, and the new task disconnects the connection stored
 * under lastUrlRequest before making its own request. Load-more requests follow the next-page URL
 * of the previous response.
 */
package com.obvizo.v2.core.searchv4.data;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.models.GBSearchResponseData;
import com.obvizo.v2.data.Settings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchManagerAPI {
	
	public interface OnSearchAPIResponse {
		public void onAPIResponse(GBSearchResponseData apiResponse, boolean isLoadMore);
	}
	
	private static final String TAG = SearchManagerAPI.class.getSimpleName();
	
	private static SearchManagerAPI instance;
	
	/** The last URL used to do a query (so the connection can be cancelled if needed) */
	private String lastUrlRequest;
	/**
	 * Task most recently started; forceStopLastRequest cancels it and clears the field before a
	 * new one is created.
	 */
	private AsyncTask mPendingAsyncTask;
	
	private SearchManagerAPI() { }
	
	public static SearchManagerAPI getInstance() {
		if(instance == null) {
			instance = new SearchManagerAPI();
		}
		return instance;
	}
	
	private String getAPISearchURL(String sectionId) {
		return Settings.getGbsettingsSectionsContentsourceObject(sectionId).getRequestString();
	}
	
	private Map<String, String> getAPISearchParams(String sectionId, String searchType, String keywords) {
		Map<String, String> mapParams = new HashMap<String, String>();
		
		String pKeywords = keywords;
		if(Utils.isStringValid(pKeywords)) {
			// Runs of whitespace become commas, so "red  blue car" becomes "red,blue,car".
			pKeywords = pKeywords.replaceAll("\\s+", ",");
		}
		mapParams.put("keyword", pKeywords);
		
		List<String> listSectionIds = new ArrayList<String>(Settings.getGbsettingsSectionsSortingTabsSearchableSectionIds(sectionId, searchType));
		// The sections parameter is left out when no searchable section ids are configured.
		if(listSectionIds != null && !listSectionIds.isEmpty()) {
			StringBuilder sectionIdsBuilder = new StringBuilder();
			for (int i = 0; i < listSectionIds.size(); i++) {
				if(sectionIdsBuilder.length() > 0) {
					sectionIdsBuilder.append(",");
				}
				sectionIdsBuilder.append(listSectionIds.get(i));
			}
			mapParams.put("sections", sectionIdsBuilder.toString());
		}
		
		return mapParams;
	}
	
	public GBSearchResponseData doGetSearchResults(String sectionId, String url, String typeParam, String keywords, boolean appendParams) {
		// The params go into the URL here, so that a later request can disconnect this connection: it is registered
		// under the URL with its query.
		if (appendParams) {
			for (Map.Entry<String, String> param : getAPISearchParams(sectionId, typeParam, keywords).entrySet())
				url += (url.contains("?") ? "&" : "?") + param.getKey() + "=" + Uri.encode(param.getValue() == null ? "" : param.getValue());
		}
		// Stored before the request so that another task can disconnect this connection while it
		// runs.
		lastUrlRequest = url;
		HttpResult result = GBNetworkManager.instance().get(url, null);
		GBSearchResponseData responseData = new GBSearchResponseData(result);
		responseData.setSearchKeywords(keywords);
		return responseData;
	}
	
	public GBSearchResponseData doGetSearchResults(String url, String keywords) {
		lastUrlRequest = url;
		HttpResult result = GBNetworkManager.instance().get(url, null, null, 60000);
		GBSearchResponseData responseData = new GBSearchResponseData(result);
		responseData.setSearchKeywords(keywords);
		return responseData;
	}
	
	public void executeSearchRequest(final String sectionId, final String typeSearch, final String keywords, OnSearchAPIResponse onSearchAPIResponse, boolean isLoadMore) {
		// Held weakly so a pending task does not keep the listener alive; once the listener is
		// collected, responses are dropped.
		final WeakReference<OnSearchAPIResponse> wrListener = new WeakReference<OnSearchAPIResponse>(onSearchAPIResponse);
		
		forceStopLastRequest();
		
		mPendingAsyncTask = new AsyncTask<Object, GBSearchResponseData, GBSearchResponseData>() {
			@Override
			protected GBSearchResponseData doInBackground(Object... params) {
				
			// Runs on the worker thread: closes the connection of an earlier search still stored
			// in lastUrlRequest, then clears it.
			disconnectLastRequest();
				
				GBSearchResponseData gbSearchResponseData = doGetSearchResults(sectionId, getAPISearchURL(sectionId), typeSearch, keywords, true);
				if(Utils.isStringNonNull(gbSearchResponseData.getNoCacheUrl())) {
					publishProgress(gbSearchResponseData);
					gbSearchResponseData = doGetSearchResults(gbSearchResponseData.getNoCacheUrl(), keywords);
				}
				return gbSearchResponseData;
			}

			@Override
			protected void onProgressUpdate(GBSearchResponseData... values) {
				super.onProgressUpdate(values);
				if(wrListener != null && wrListener.get() != null && values != null && values.length > 0) {
					GBSearchResponseData gbSearchResponseData = values[0];
					// The early response is passed on only when it is ok; the final one in
					// onPostExecute is passed on either way.
					if(gbSearchResponseData.isOk()) {
						wrListener.get().onAPIResponse(gbSearchResponseData, false);
					}
				}
			}

			@Override
			protected void onPostExecute(GBSearchResponseData gbSearchResponseData) {
				if(wrListener != null && wrListener.get() != null) {
					wrListener.get().onAPIResponse(gbSearchResponseData, false);
				}
				// Clears the stored URL so a later request does not try to disconnect a finished
				// connection. A cancelled task never reaches this method, because AsyncTask calls
				// onCancelled instead.
				cleanRequest();
				super.onPostExecute(gbSearchResponseData);
			}
		};
		
		if(mPendingAsyncTask != null) {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mPendingAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				mPendingAsyncTask.execute();
			}
		}
	}
	
	public void executeLoadMoreRequest(final GBSearchResponseData lastSearchResponse, OnSearchAPIResponse onSearchAPIResponse) {
		
		final WeakReference<OnSearchAPIResponse> wrListener = new WeakReference<OnSearchAPIResponse>(onSearchAPIResponse);
		
		// Without a previous response or a next-page URL, nothing is started and the listener is
		// never called.
		if(lastSearchResponse != null && Utils.isStringNonNull(lastSearchResponse.getNextPage())) {
			
			forceStopLastRequest();
			
			mPendingAsyncTask = new AsyncTask<Void, GBSearchResponseData, GBSearchResponseData>() {

				@Override
				protected GBSearchResponseData doInBackground(Void... params) {
					
					disconnectLastRequest();
					
					GBSearchResponseData responseData = doGetSearchResults(lastSearchResponse.getNextPage(), lastSearchResponse.getSearchKeywords());
					
					if(Utils.isStringNonNull(responseData.getNoCacheUrl())) {
						publishProgress(responseData);
						responseData = doGetSearchResults(responseData.getNoCacheUrl(), responseData.getSearchKeywords());
					}
					return responseData;
				}

				@Override
				protected void onProgressUpdate(GBSearchResponseData... values) {
					super.onProgressUpdate(values);
					if(wrListener != null && wrListener.get() != null && values != null && values.length > 0) {
						GBSearchResponseData gbSearchResponseData = values[0];
						// Unlike a new search, the early load-more response is passed on without
						// checking isOk.
						wrListener.get().onAPIResponse(gbSearchResponseData, true);
					}
				}

				@Override
				protected void onPostExecute(GBSearchResponseData gbSearchResponseData) {
					if(wrListener != null && wrListener.get() != null) {
						wrListener.get().onAPIResponse(gbSearchResponseData, true);
					}
					cleanRequest();
					super.onPostExecute(gbSearchResponseData);
				}
				
			}.execute();
		}
	}
	
	private void disconnectLastRequest() {
		if(Utils.isStringNonNull(lastUrlRequest)) {
			GBNetworkManager.instance().disconnectHTTPConnection(lastUrlRequest);
			cleanRequest();			
		}
	}
	
	private void forceStopLastRequest() {
		if(mPendingAsyncTask != null && mPendingAsyncTask.getStatus() != AsyncTask.Status.FINISHED && !mPendingAsyncTask.isCancelled()) {
			// cancel(true) may interrupt the worker thread.
			mPendingAsyncTask.cancel(true);
		}
		mPendingAsyncTask = null;
	}
	
	private void cleanRequest() {
		lastUrlRequest = null;
	}
	
}

/*
 * Turns a search HTTP response into a list of items plus cache and paging metadata. The
 * constructor reads the whole body, and parses it only for a 2XX status with a non-empty body
 * whose "stat" is "ok". A "users" array is used in preference to "items", and when it is present
 * the signed-in user is left out of the results. Any parsing exception is logged and swallowed, so
 * fields set before the failure stay as they are. isRequestFinished and isEmptyResult then read
 * the stored metadata, and callers can attach the search keywords afterwards.
 */
package com.obvizo.v2.core.data.models;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBItemFactory;
import com.obvizo.v2.core.users.data.GBAppApiUser;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GBSearchResponseData 
{

	private static final String TAG = GBSearchResponseData.class.getSimpleName();
	private int responseCode;
	private String body;
	private List<GBItem> listItems;
	private boolean fromCache;
	private String noCacheUrl;
	private String nextPage;
	private String searchKeywords = "";

	public GBSearchResponseData(HttpResult result)
	{
		this.responseCode = result.getHTTPCode();
		if (result.getDownloadStream() != null)
		{
			body = Utils.getTextFromStream(result.getDownloadStream());
		}
		
		// When this is false, listItems stays null, and isEmptyResult reports that as an empty
		// result.
		if (result.is2XX() && Utils.isStringNonNull(body))
		{
			try 
			{
				final JSONObject json = new JSONObject(body);
				final String stat = json.getString("stat");
				if ("ok".equals(stat))
				{
					fromCache = json.optBoolean("from_cache", false);
					// A JSON null reads as no URL, not as the text "null".
					noCacheUrl = json.isNull("no_cache_url") ? null : json.optString("no_cache_url");
					nextPage = json.isNull("next_page") ? null : json.optString("next_page");
					JSONArray jsItems;
					
					// isUser chooses the factory method and turns on self-filtering; appUserId is
					// looked up once, outside the loop.
					boolean isUser = false;
					String appUserId = null;
					if (json.has("users")){
						jsItems = json.getJSONArray("users");
						isUser = true;
						appUserId = GBAppApiUser.instance().getGBUserId();
					}else{
						jsItems = json.getJSONArray("items");	
					}
					
					listItems = new LinkedList<GBItem>();
					for (int i = 0; i < jsItems.length(); i++) 
					{
						GBItem item = null;
						if(isUser){
							item = GBItemFactory.createUserItem(jsItems.getJSONObject(i));
						}
						else{
							item = GBItemFactory.createItem(jsItems.getJSONObject(i));
						}
						
						// Users searching for users don't see themselves in the results
						if(item != null){
							// An item is dropped only in user mode, when the current user id is
							// valid and equals the item's unformatted id ignoring case. For
							// example, "AB12" against "ab12" is removed.
							if(!isUser || !Utils.isStringValid(appUserId) || !appUserId.equalsIgnoreCase(item.getUnformattedId()))
								listItems.add(item);
						}
					}
				}
			} 
			catch (Exception e) 
			{
				// listItems may already hold the items added before the failure.
				GBLog.e(TAG, e.getMessage(), e);
			}
		}
	}
	
	public GBSearchResponseData()
	{
	}
	

	public boolean isOk()
	{
		// Redirect codes count as OK, and this check ignores parsing, so a 304 with no items still
		// returns true.
		return responseCode >= 200 && responseCode < 400;
	}
	
	public List<GBItem> getListItems() 
	{
		return listItems;
	}

	public boolean isFromCache() 
	{
		return fromCache;
	}

	public String getNoCacheUrl() 
	{
		return noCacheUrl;
	}
	
	public String getNextPage() 
	{
		return nextPage;
	}
	
	public boolean isRequestFinished()
	{

		// The request is finished only when the data did not come from cache and no no-cache URL
		// is left to fetch. from_cache=false with a no_cache_url present is therefore still
		// unfinished.
		return  !isFromCache() && !Utils.isStringNonNull(getNoCacheUrl());
	}
	
	public boolean isEmptyResult()
	{
		return getListItems() == null || getListItems().isEmpty();
	}
	
	public String getSearchKeywords() {
		return searchKeywords;
	}

	public void setSearchKeywords(String searchKeywords) {
		this.searchKeywords = searchKeywords;
	}

}

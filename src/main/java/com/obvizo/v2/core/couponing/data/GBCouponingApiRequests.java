/*
 * Sends each couponing API call through GBNetworkManager, taking URLs and maps from
 * GBCouponingApiRequestUtils. Each result is wrapped in a GBCouponingResponse that starts with the
 * URL and the HTTP code. Listing calls share handleCouponRequestResponse, which parses the result
 * array into GBCoupon objects, drops coupons that did not parse and records the next page. The
 * redeem, favorite and details calls each parse a single result object themselves. A non-2XX reply
 * leaves the response object or list unset, so callers tell success from the HTTP code and the
 * presence of data.
 */
package com.obvizo.v2.core.couponing.data;

import android.location.Location;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;
import com.obvizo.v2.core.users.data.GBAppApiUser;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBCouponingApiRequests {
    private static final String TAG = GBCouponingApiRequests.class.getSimpleName();

    /*****************************************************************************************
     GET All Available coupons
     *****************************************************************************************/

    public static GBCouponingResponse getUserAvailableCouponsAPIRequest(List<String> listCategories, Location location,
                                                                        String contentUrl, String order, int daysUntilStart, int page) throws JSONException {

        // Stays null when no location is given, which makes the params builder leave out both lat
        // and lng.
        Double lat = null, lng = null;
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }

        // Built for the signed-in case first and replaced below when the user is not valid, so an
        // anonymous call sends neither user_id nor user_time.
        Map<String, String> params = GBCouponingApiRequestUtils.getUserAvailableCouponsParams(listCategories, lat, lng, order, daysUntilStart, page);
        String listCouponsURL;

        if (!GBAppApiUser.instance().isValid()) {
            listCouponsURL = GBCouponingApiRequestUtils.getListCouponsURL();
            params = GBCouponingApiRequestUtils.getListCouponsParams(listCategories, lat, lng, order, daysUntilStart, page);
        } else {
            listCouponsURL = GBCouponingApiRequestUtils.getUserAvailableCouponsURL();
        }

        HttpResult httpResult = GBNetworkManager.instance().get(listCouponsURL, params);

        // Available coupons are filtered to those valid to use, and pages 0 and 1 both count as
        // the first page because the test is page < 2.
        return handleCouponRequestResponse(listCouponsURL, httpResult, location, true, listCategories, order, page < 2);
    }

    /*****************************************************************************************
     GET All Favorites coupons
     *****************************************************************************************/

    public static GBCouponingResponse getUserFavoriteCouponsAPIRequest(String sectionId, Location location) throws JSONException {
        String url = GBCouponingApiRequestUtils.getUserFavoriteCouponsURL();
        // until_start comes from the section's settings; a value of zero or less sends no
        // until_start at all.
        HttpResult httpResult = GBNetworkManager.instance().get(url, GBCouponingApiRequestUtils.getUserFavoriteCouponsParams(Settings.getGbsettingsSectionsDaysUntilStart(sectionId)));

        // Favorites are filtered to coupons valid to use, carry no categories or sort, and are
        // always marked as the first page.
        return handleCouponRequestResponse(url, httpResult, location, true, null, null, true);
    }

    /*****************************************************************************************
     GET All Redeemed coupons
     *****************************************************************************************/

    public static GBCouponingResponse getUserRedeemedCouponsAPIRequest() throws JSONException {
        String url = GBCouponingApiRequestUtils.getUserRedeemedCouponsURL();
        HttpResult httpResult = GBNetworkManager.instance().get(url, GBCouponingApiRequestUtils.getUserRedeemedCouponsParams());

        // This overload passes onlyValidToUse as false, so redeemed coupons are kept even when
        // they are no longer valid to use.
        return handleCouponRequestResponse(url, httpResult, null, null, null, true);
    }

    /*****************************************************************************************
     REDEEM Coupon
     *****************************************************************************************/

    public static GBCouponingResponse postRedeemCoupon(String couponID) throws Exception {
        // Rejected before any network work is done; the same guard opens both favorite calls.
        if (couponID == null || couponID.isEmpty()) {
            throw new Exception("CouponID cannot be null or empty. Please use a valid CouponID");
        }
        String url = GBCouponingApiRequestUtils.getCouponsRedeemCouponURL();
        Map<String, String> headers = GBCouponingApiRequestUtils.getCouponRedeemCouponHeaders(couponID);

        HttpResult httpResult = GBNetworkManager.instance().post(url, headers,
                headers, 5000);
        GBCouponingResponse gbCouponingResponse = new GBCouponingResponse(url, httpResult.getHTTPCode());
        String body = Utils.getTextFromStream(httpResult.getDownloadStream());

        // Parsed whatever the HTTP code is, so a body that is not JSON makes this method throw
        // JSONException instead of returning a response.
        JSONObject jobjectBody = new JSONObject(body);
        GBLog.i(TAG, "Response: URL: " + url + " HTTPCode: " + httpResult.getHTTPCode() + " Body: " + body);

        if (httpResult.is2XX()) {
            if (jobjectBody != null) {
                GBCoupon gbCoupon = new GBCoupon(jobjectBody.optJSONObject("result"));
                // A 2XX reply whose result does not build a correct GBCoupon gets code 600,
                // outside the 2XX range, so callers checking the code see a failure with no
                // response object.
                if (gbCoupon.isCorrectlyGenerated()) {
                    gbCouponingResponse.setResponseObject(gbCoupon);
                } else {
                    // The response is valid but unable to parse response
                    // alter http response code
                    gbCouponingResponse.setHttpResponseCode(600);
                }

            }
        }
        return gbCouponingResponse;
    }

    /*****************************************************************************************
     POST ADD FAVORITE Coupon
     *****************************************************************************************/

    public static GBCouponingResponse postAddFavoriteCoupon(String couponID) throws Exception {
        if (couponID == null || couponID.isEmpty()) {
            throw new Exception("CouponID cannot be null or empty. Please use a valid CouponID");
        }

        String url = GBCouponingApiRequestUtils.getCouponsAddFavoriteURL();
        Map<String, String> headers = GBCouponingApiRequestUtils.getCouponsAddFavoriteHeaders(couponID);

        HttpResult httpResult = GBNetworkManager.instance().post(url, headers,
                headers, 5000);
        GBCouponingResponse gbCouponingResponse = new GBCouponingResponse(url, httpResult.getHTTPCode());
        String body = Utils.getTextFromStream(httpResult.getDownloadStream());

        JSONObject jobjectBody = new JSONObject(body);
        GBLog.i(TAG, "Response: URL: " + url + " HTTPCode: " + httpResult.getHTTPCode() + " Body: " + body);

        if (httpResult.is2XX()) {
            if (jobjectBody != null) {
                GBCoupon gbCoupon = new GBCoupon(jobjectBody.optJSONObject("result"));
                // Unlike redeem and remove, a result that does not parse here keeps the server's
                // HTTP code unchanged, with no response object set.
                if (gbCoupon != null && gbCoupon.isCorrectlyGenerated()) {
                    gbCouponingResponse.setResponseObject(gbCoupon);
                }
            }
        }
        return gbCouponingResponse;
    }


    /*****************************************************************************************
     POST REMOVE FAVORITE Coupon
     *****************************************************************************************/

    public static GBCouponingResponse postRemoveFavoriteCoupon(String couponID) throws Exception {
        if (couponID == null || couponID.isEmpty()) {
            throw new Exception("CouponID cannot be null or empty. Please use a valid CouponID");
        }

        String url = GBCouponingApiRequestUtils.getCouponsRemoveFavoriteURL();
        Map<String, String> headers = GBCouponingApiRequestUtils.getCouponsRemoveFavoriteHeaders(couponID);

        HttpResult httpResult = GBNetworkManager.instance().post(url, headers,
                headers, 5000);
        GBCouponingResponse gbCouponingResponse = new GBCouponingResponse(url, httpResult.getHTTPCode());
        String body = Utils.getTextFromStream(httpResult.getDownloadStream());

        JSONObject jobjectBody = new JSONObject(body);
        GBLog.i(TAG, "Response: URL: " + url + " HTTPCode: " + httpResult.getHTTPCode() + " Body: " + body);

        if (httpResult.is2XX()) {
            if (jobjectBody != null) {
                GBCoupon gbCoupon = new GBCoupon(jobjectBody.optJSONObject("result"));
                if (gbCoupon.isCorrectlyGenerated()) {
                    gbCouponingResponse.setResponseObject(gbCoupon);
                } else {
                    // The response is valid but unable to parse response
                    // alter http response code
                    gbCouponingResponse.setHttpResponseCode(600);
                }

            }
        }
        return gbCouponingResponse;
    }

    /*****************************************************************************************
     GET COUPON DETAILS
     *****************************************************************************************/

    public static GBCouponingResponse getCouponDetailsAPIRequest(String url) throws JSONException {
        // Sends no params, so the URL must already carry them in its query string, as
        // getCouponDetailsURL builds it.
        HttpResult httpResult = GBNetworkManager.instance().get(url, null);
        GBCouponingResponse gbCouponingResponse = new GBCouponingResponse(url, httpResult.getHTTPCode());
        String body = Utils.getTextFromStream(httpResult.getDownloadStream());

        JSONObject jobjectBody = new JSONObject(body);
        GBLog.i(TAG, "Response: URL: " + url + " HTTPCode: " + httpResult.getHTTPCode() + " Body: " + body);

        if (httpResult.is2XX()) {
            if (jobjectBody != null) {

                // The coupon is set whenever a result object exists, without the
                // isCorrectlyGenerated check that redeem and the favorite calls apply.
                JSONObject joCoupon = jobjectBody.optJSONObject("result");
                if (null != joCoupon) {
                    gbCouponingResponse.setResponseObject(new GBCoupon(joCoupon));
                }

            }
        }
        return gbCouponingResponse;
    }

    /*****************************************************************************************
     GET ALL COUPONS CATEGORIES
     *****************************************************************************************/

    public static GBCouponingResponse getCategoriesListAPIRequest() throws JSONException {
        // The params used here are the redeemed-coupons ones (webzine and user ids), and each
        // category is kept as the server gives it.
        String url = GBCouponingApiRequestUtils.getCategoriesListURL();
        HttpResult httpResult = GBNetworkManager.instance().get(url, GBCouponingApiRequestUtils.getUserRedeemedCouponsParams());
        GBCouponingResponse gbCouponingResponse = new GBCouponingResponse(url, httpResult.getHTTPCode());
        String body = Utils.getTextFromStream(httpResult.getDownloadStream());

        JSONObject jobjectBody = new JSONObject(body);
        GBLog.i(TAG, "Response: URL: " + url + " HTTPCode: " + httpResult.getHTTPCode() + " Body: " + body);

        if (httpResult.is2XX()) {
            if (jobjectBody != null) {

                List<Object> listCategories = new ArrayList<Object>();
                JSONArray jsonArray = jobjectBody.optJSONArray("result");
                // A missing or empty "result" still sets an empty list on a 2XX reply.
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        listCategories.add(jsonArray.opt(i));
                    }
                }
                gbCouponingResponse.setResponseListObjects(listCategories);
            }
        }
        return gbCouponingResponse;
    }

    /**
     * Overload for listings that keep every parsed coupon, whatever its isValidToUse value.
     */
    private static GBCouponingResponse handleCouponRequestResponse(String url, HttpResult httpResult, Location userLocation, List<String> listCategories, String sortRequested, boolean isFirstPage) throws JSONException {
        return handleCouponRequestResponse(url, httpResult, userLocation, false, listCategories, sortRequested, isFirstPage);
    }

    /**
     * Parses a listing reply. The next page is read first; then, on 2XX, the result array becomes
     * GBCoupon objects, each given the location, categories and sort that the request used. On any
     * other reply the list stays unset and the next page is -1.
     */
    private static GBCouponingResponse handleCouponRequestResponse(String url, HttpResult httpResult, Location userLocation, boolean onlyValidToUse, List<String> listCategories, String sortRequested, boolean isFirstPage) throws JSONException {
        GBCouponingResponse gbCouponingResponse = new GBCouponingResponse(url, httpResult.getHTTPCode());
        String body = Utils.getTextFromStream(httpResult.getDownloadStream());

        // A 2XX body that is not JSON throws here; any other reply keeps only its HTTP code.
        JSONObject jobjectBody = httpResult.is2XX() ? new JSONObject(body) : null;
        // For a non-2XX reply jobjectBody is null, and retrieveNextPage returns -1.
        gbCouponingResponse.setNextPage(retrieveNextPage(jobjectBody));
        gbCouponingResponse.setFirstPage(isFirstPage);

        GBLog.i(TAG, "Response: URL: " + url + " HTTPCode: " + httpResult.getHTTPCode() + " Body: " + body);

        if (httpResult.is2XX()) {
            if (jobjectBody != null) {
                // A missing result array yields an empty list, never null, so a 2XX reply always
                // sets a list.
                List<GBCoupon> listCoupons = generateListCouponFromJSON(jobjectBody.optJSONArray("result"), onlyValidToUse);
                if (listCoupons != null) {
                    for (Object obj : listCoupons) {
                        if (obj instanceof GBCoupon) {
                            ((GBCoupon)obj).setUserLocation(userLocation);
                            ((GBCoupon)obj).setListCategories(listCategories);
                            ((GBCoupon)obj).setSortRequested(sortRequested);
                        }
                    }
                }
                gbCouponingResponse.setResponseListObjects(listCoupons);
            }
        }
        return gbCouponingResponse;
    }

    /**
     * Keeps an entry only when its GBCoupon is correctly generated and, if onlyValidToUse is set,
     * also valid to use. For example, three entries with one unparsable and one not valid to use
     * give one coupon when filtering and two without filtering.
     */
    private static List<GBCoupon> generateListCouponFromJSON(JSONArray jsonArray, boolean onlyValidToUse) {
        List<GBCoupon> listCoupons = new ArrayList<GBCoupon>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                GBCoupon gbCoupon = new GBCoupon(jsonArray.optJSONObject(i));
                if (gbCoupon.isCorrectlyGenerated() && (!onlyValidToUse || gbCoupon.isValidToUse())) {
                    listCoupons.add(gbCoupon);
                }
            }
        }
        return listCoupons;
    }

    /**
     * Returns next_page, or -1 when the key is absent or cannot be read as a number. It also
     * returns -1 when jsonObject is null: optInt on null throws NullPointerException, and the
     * catch keeps the -1 default.
     */
    private static int retrieveNextPage(JSONObject jsonObject) {
        int nextPage = -1;
        // Retrieve Next page Info
        try {
            nextPage = jsonObject.optInt("next_page", -1);

        } catch (Exception e) {
            GBLog.d(TAG, "Next Page info not valid");
        }
        return nextPage;
    }

}

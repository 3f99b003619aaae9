/*
 * Builds the URLs, header maps and parameter maps for the couponing API, which
 * GBCouponingApiRequests pairs up and sends. Every URL starts from a shared base made of the
 * configured API host plus a fixed API path. Every map starts from getBaseRequestHeaders, which
 * always sets webzine_id and, when asked, the current user's id. Optional filters are added only
 * when they carry a value, so an unset filter is absent rather than empty. The redeem and
 * available-coupons maps also stamp the device's current time.
 */
package com.obvizo.v2.core.couponing.data;

import com.obvizo.v2.core.users.data.GBAppApiUser;
import com.obvizo.v2.data.Settings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GBCouponingApiRequestUtils {
    private static final String TAG = GBCouponingApiRequestUtils.class.getSimpleName();
    /**
     * Used by the redeem and available-coupons builders for user_time: local date and time joined
     * by a literal T, then the device time zone's offset in the form +HHMM.
     */
    private static final SimpleDateFormat PARAM_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    /**
     * Called by every URL getter, passing a fallback host to Settings, so each URL reflects
     * whatever host Settings returns at the moment it is built.
     */
    private static String getCouponingApiBaseURL() {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(Settings.getGbsettingsApiHost("https://api.service.example"));
        strBuilder.append("/couponapi");

        return strBuilder.toString();
    }

    public static String getCouponsAddFavoriteURL() {
        return getCouponingApiBaseURL() + "/coupon/favorite/";
    }

    public static String getCouponsRemoveFavoriteURL() {
        return getCouponingApiBaseURL() + "/coupon/not_favorite/";
    }

    public static String getCouponsRedeemCouponURL() {
        return getCouponingApiBaseURL() + "/coupon/redeem/";
    }

    public static String getListCouponsURL() {
        return getCouponingApiBaseURL() + "/coupons/";
    }

    /**
     * A valid user gets the user-scoped available endpoint; otherwise this falls back to the
     * general list endpoint, which matches the params getListCouponsParams builds without a user
     * id.
     */
    public static String getUserAvailableCouponsURL() {
        if (GBAppApiUser.instance().isValid())
        {
            return getCouponingApiBaseURL() + "/coupons/available/";
        }
        else {
            return getListCouponsURL();
        }
    }

    /**
     * Unlike the other endpoints, the params go into the query string: webzine_id and coupon_id
     * from getCouponDetailsParams, giving for example /coupon/details/?webzine_id=W&coupon_id=C.
     * The first key gets ? and each later one gets &; key order follows the HashMap and is not
     * fixed.
     */
    public static String getCouponDetailsURL(String couponId) {
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append(getCouponingApiBaseURL() + "/coupon/details/");
        Map<String, String> mapParams = getCouponDetailsParams(couponId);
        List<String> keys = new ArrayList<String>(mapParams.keySet());
        String key = "";
        for (int i = 0; i<keys.size(); i++) {
            strBuilder.append(i == 0? "?" : "&");
            key = keys.get(i);
            strBuilder.append(key + "=");
            strBuilder.append(mapParams.get(key));
        }
        return strBuilder.toString();
    }

    public static String getUserFavoriteCouponsURL() {
        return getCouponingApiBaseURL() + "/coupons/favorite/";
    }

    public static String getUserRedeemedCouponsURL() {
        return getCouponingApiBaseURL() + "/coupons/redeemed/";
    }

    public static String getCategoriesListURL() {
        return getCouponingApiBaseURL() + "/category/list";
    }



    /**
     * Returns a new HashMap on each call, so callers may add their own keys without affecting
     * other requests. webzine_id is always present; user_id is added only when withUserId is true,
     * as it is for every user-scoped call.
     */
    public static Map<String, String> getBaseRequestHeaders(boolean withUserId) {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("webzine_id", Settings.getWebzineid());
        if(withUserId)
            headers.put("user_id", GBAppApiUser.instance().getGBUserId());

        return headers;
    }

    public static Map<String, String> getCouponsAddFavoriteHeaders(String couponID) {
        Map<String, String> headers = getBaseRequestHeaders(true);
        headers.put("coupon_id", couponID);
        return headers;
    }

    public static Map<String, String> getCouponsRemoveFavoriteHeaders(String couponID) {
        Map<String, String> headers = getBaseRequestHeaders(true);
        headers.put("coupon_id", couponID);
        return headers;
    }

    public static Map<String, String> getCouponRedeemCouponHeaders(String couponID) {
        Map<String, String> headers = getBaseRequestHeaders(true);
        headers.put("coupon_id", couponID);
        // Timestamped at the moment the map is built, in PARAM_DATE_FORMAT.
        headers.put("user_time", PARAM_DATE_FORMAT.format(new Date(Calendar.getInstance().getTimeInMillis())));

        return headers;
    }

    /**
     * Builds the user-scoped listing filters on top of webzine_id and user_id. Categories are
     * joined inside brackets with no quotes, so ["3", "7"] becomes [3,7], and a null or empty list
     * omits the key. lat and lng are sent only as a pair, through Double's string form, so a
     * location missing either value sends neither. sort is added when non-null, and until_start
     * and page only when above zero, so 0 means no filter and no page. user_time is always set.
     */
    public static Map<String, String> getUserAvailableCouponsParams(List<String> listCategories, Double lat, Double lng,
                                                                    String order, int daysUntilStart, int page) {
        Map<String, String> headers = getBaseRequestHeaders(true);

        if (listCategories != null && !listCategories.isEmpty())
        {
            StringBuilder headerCategoriesBuilder = new StringBuilder();
            headerCategoriesBuilder.append("[");

            for (int i = 0; i < listCategories.size(); i++)
            {
                if (i > 0)
                    headerCategoriesBuilder.append(",");
                headerCategoriesBuilder.append(listCategories.get(i));
            }
            headerCategoriesBuilder.append("]");

            headers.put("categories", headerCategoriesBuilder.toString());
        }
        if (lat != null && lng != null) {
            if (lat != null) {
                headers.put("lat", "" + lat);
            }
            if (lng != null) {
                headers.put("lng", "" + lng);
            }
        }
        if (order != null)
        {
            headers.put("sort", order);
        }
        if (daysUntilStart > 0) {
            headers.put("until_start", String.valueOf(daysUntilStart));
        }
        headers.put("user_time", PARAM_DATE_FORMAT.format(new Date(Calendar.getInstance().getTimeInMillis())));
        if(page > 0)
            headers.put("page", String.valueOf(page));

        return headers;
    }

    /**
     * Same filters and same rules as getUserAvailableCouponsParams, but without user_id and
     * without user_time, for the anonymous listing endpoint.
     */
    public static Map<String, String> getListCouponsParams(List<String> listCategories, Double lat, Double lng, String order, int daysUntilStart, int page) {
        Map<String, String> headers = getBaseRequestHeaders(false);

        if (listCategories != null && !listCategories.isEmpty())
        {
            StringBuilder headerCategoriesBuilder = new StringBuilder();
            headerCategoriesBuilder.append("[");

            for (int i = 0; i < listCategories.size(); i++)
            {
                if (i > 0)
                    headerCategoriesBuilder.append(",");
                headerCategoriesBuilder.append(listCategories.get(i));
            }
            headerCategoriesBuilder.append("]");

            headers.put("categories", headerCategoriesBuilder.toString());
        }
        if (lat != null && lng != null) {
            if (lat != null) {
                headers.put("lat", "" + lat);
            }
            if (lng != null) {
                headers.put("lng", "" + lng);
            }
        }
        if (order != null)
        {
            headers.put("sort", order);
        }
        if (daysUntilStart > 0) {
            headers.put("until_start", String.valueOf(daysUntilStart));
        }
        if(page > 0)
            headers.put("page", String.valueOf(page));

        return headers;
    }

    /**
     * Only until_start is optional here; a daysUntilStart of zero or less sends just the base ids.
     */
    public static Map<String, String> getUserFavoriteCouponsParams(int daysUntilStart) {
        Map<String, String> headers = getBaseRequestHeaders(true);
        if (daysUntilStart > 0) {
            headers.put("until_start", String.valueOf(daysUntilStart));
        }
        return headers;
    }

    public static Map<String, String> getUserRedeemedCouponsParams() {
        return getBaseRequestHeaders(true);
    }

    /**
     * No user_id here: the details query carries only webzine_id and coupon_id, which
     * getCouponDetailsURL turns into query string pairs.
     */
    public static Map<String, String> getCouponDetailsParams(String couponId) {
        Map<String, String> mapParams = getBaseRequestHeaders(false);
        mapParams.put("coupon_id", couponId);
        return mapParams;
    }
}

/*
 * A process-wide singleton with a two-thread pool, a main-thread Handler and an in-memory cache.
 * Each public call wraps its request in a Callable and hands it to execute. execute runs the
 * request on the pool, sorts the answer by HTTP status, stores successful favourites answers, and
 * posts the result to the listener on the main thread.
 */
package com.obvizo.v2.core.couponing.data;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.geoloc.GBGeolocManager;
import com.obvizo.v2.core.users.data.GBAppApiUser;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the coupon API requests (GBCouponingApiRequests) off the main thread and answers on the main thread: a 2XX
 * answer is a success, anything else a failure that keeps its HTTP code. The favourites go with the user's last known
 * location; with useCache, the user's last favourites are answered at once (isFromCache) before the fresh ones.
 */
public class GBCouponingApiManager {
    private static final String TAG = GBCouponingApiManager.class.getSimpleName();

    public enum RequestType { GET_USER_FAVORITE_COUPONS, GET_COUPON_DETAILS, POST_REDEEM_COUPON, POST_ADD_FAVORITE_COUPON, POST_REMOVE_FAVORITE_COUPON }

    public interface OnCouponingApiResponseListener {
        void onSuccessResponse(RequestType requestType, GBCouponingResponse gbCouponingResponse, boolean isFromCache);

        void onFailedResponse(RequestType requestType, GBCouponingResponse gbCouponingResponse);
    }

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static GBCouponingApiManager sInstance;
    /**
     * At most two requests run at once; later ones wait in the pool's queue.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(2);
    /**
     * Tied to the main looper, so listener callbacks run on the UI thread.
     */
    private final Handler mMainHandler;
    /**
     * Holds the last successful favourites answer for each user and section. It is a
     * ConcurrentHashMap because pool threads write to it while the calling thread reads it.
     */
    private final Map<String, GBCouponingResponse> mCache = new ConcurrentHashMap<>();

    private GBCouponingApiManager(Context context) {
        mMainHandler = new Handler(context.getMainLooper());
    }

    public static synchronized GBCouponingApiManager getInstance(Context context) {
        // Stores the application context, so the singleton holds no reference to the activity that
        // first asked for it.
        if (sInstance == null)
            sInstance = new GBCouponingApiManager(context.getApplicationContext());
        return sInstance;
    }

    /** The user's favourite coupons of sectionId; no answer reaches an activity that is finishing. */
    public void getUserFavoriteCoupons(final String sectionId, Activity activity, boolean useCache, OnCouponingApiResponseListener listener) {
        // The key combines user and section, so different users never share an entry; user "42"
        // and section "7" give "42/7".
        String cacheKey = GBAppApiUser.instance().getGBUserId() + "/" + sectionId;
        GBCouponingResponse cached = mCache.get(cacheKey);
        // The cached answer is delivered synchronously on the calling thread, before the request
        // is queued. A listener can therefore get two success calls: first the cached one
        // (isFromCache true), then the fresh one.
        if (useCache && cached != null && listener != null)
            listener.onSuccessResponse(RequestType.GET_USER_FAVORITE_COUPONS, cached, true);
        execute(RequestType.GET_USER_FAVORITE_COUPONS, cacheKey, activity, listener, new Callable<GBCouponingResponse>() {
            @Override
            public GBCouponingResponse call() throws Exception {
                // The last location is read on the pool thread when the request runs, not when it
                // was queued.
                return GBCouponingApiRequests.getUserFavoriteCouponsAPIRequest(sectionId, GBGeolocManager.getInstance().getLastLocation());
            }
        });
    }

    public void getCouponDetails(final String couponId, Activity activity, OnCouponingApiResponseListener listener) {
        // A null cache key means coupon details are never stored.
        execute(RequestType.GET_COUPON_DETAILS, null, activity, listener, new Callable<GBCouponingResponse>() {
            @Override
            public GBCouponingResponse call() throws Exception {
                return GBCouponingApiRequests.getCouponDetailsAPIRequest(GBCouponingApiRequestUtils.getCouponDetailsURL(couponId));
            }
        });
    }

    public void redeemCoupon(final String couponId, Activity activity, OnCouponingApiResponseListener listener) {
        execute(RequestType.POST_REDEEM_COUPON, null, activity, listener, new Callable<GBCouponingResponse>() {
            @Override
            public GBCouponingResponse call() throws Exception {
                return GBCouponingApiRequests.postRedeemCoupon(couponId);
            }
        });
    }

    /** Adds the coupon to the user's favourites (favorite true) or removes it. */
    public void setFavoriteCoupon(final String couponId, final boolean favorite, Activity activity, OnCouponingApiResponseListener listener) {
        // The request type follows the favorite flag, so the listener learns which way the toggle
        // went.
        execute(favorite ? RequestType.POST_ADD_FAVORITE_COUPON : RequestType.POST_REMOVE_FAVORITE_COUPON, null, activity, listener, new Callable<GBCouponingResponse>() {
            @Override
            public GBCouponingResponse call() throws Exception {
                return favorite ? GBCouponingApiRequests.postAddFavoriteCoupon(couponId) : GBCouponingApiRequests.postRemoveFavoriteCoupon(couponId);
            }
        });
    }

    private void execute(final RequestType type, final String cacheKey, final Activity activity, final OnCouponingApiResponseListener listener,
                         final Callable<GBCouponingResponse> request) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                GBCouponingResponse response;
                try {
                    // Any exception becomes a response with code -1.
                    response = request.call();
                } catch (Exception e) {
                    // A body that is not JSON, or no answer at all: the code is not known.
                    GBLog.e(TAG, type + " failed", e);
                    response = new GBCouponingResponse(null, -1);
                }
                final GBCouponingResponse result = response;
                // Integer division keeps the hundreds digit. 200 or 204 give 2, which is a
                // success. 404 gives 4, 600 gives 6, and the -1 of a thrown request gives 0, all
                // failures.
                final boolean ok = result.getHttpResponseCode() / 100 == 2;
                // Only a successful favourites answer replaces the cache; a failure leaves the
                // previous entry in place.
                if (ok && cacheKey != null)
                    mCache.put(cacheKey, result);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread when the answer is delivered. A null
                        // listener, or an activity that is finishing by then, drops the answer;
                        // the cache has already been updated.
                        if (listener == null || (activity != null && activity.isFinishing()))
                            return;
                        if (ok)
                            listener.onSuccessResponse(type, result, false);
                        else
                            listener.onFailedResponse(type, result);
                    }
                });
            }
        });
    }
}

package com.obvizo.v2.core.couponing.data;

import java.util.List;

/**
 * Answer of a coupon API request: its HTTP code (600: a 2XX whose coupon could not be read), and the coupon or the
 * coupon list (or the category list) it brought.
 */
public class GBCouponingResponse {

    private final String mUrl;
    /**
     * Not final: setHttpResponseCode can change the code after construction.
     */
    private int mHttpResponseCode;
    private Object mResponseObject;
    private List<?> mResponseListObjects;
    /**
     * -1 until setNextPage is called.
     */
    private int mNextPage = -1;
    private boolean mFirstPage;

    /**
     * GBCouponingApiManager passes -1 as httpCode when no answer could be read at all.
     */
    public GBCouponingResponse(String url, int httpCode) {
        mUrl = url;
        mHttpResponseCode = httpCode;
    }

    public int getHttpResponseCode() {
        return mHttpResponseCode;
    }

    public void setHttpResponseCode(int httpResponseCode) {
        mHttpResponseCode = httpResponseCode;
    }

    public Object getResponseObject() {
        return mResponseObject;
    }

    public void setResponseObject(Object responseObject) {
        mResponseObject = responseObject;
    }

    public List<?> getResponseListObjects() {
        return mResponseListObjects;
    }

    public void setResponseListObjects(List<?> responseListObjects) {
        mResponseListObjects = responseListObjects;
    }

    public void setNextPage(int nextPage) {
        mNextPage = nextPage;
    }

    public void setFirstPage(boolean firstPage) {
        mFirstPage = firstPage;
    }
}

// Stand-in for Smaato SOMA's AdSettings: the publisher and ad space ids of a request (the real Smaato SOMA SDK cannot be had here).
package com.smaato.soma;

public final class AdSettings {

    private long mPublisherId;
    private long mAdspaceId;

    public long getPublisherId() {
        return mPublisherId;
    }

    public void setPublisherId(long publisherId) {
        mPublisherId = publisherId;
    }

    public long getAdspaceId() {
        return mAdspaceId;
    }

    public void setAdspaceId(long adspaceId) {
        mAdspaceId = adspaceId;
    }

    /** The placeholder ad fills whatever size its view is given. */
    public void setAdDimension(AdDimension adDimension) {
    }
}

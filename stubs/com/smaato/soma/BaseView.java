// Stand-in for Smaato SOMA's BaseView: shows a grey placeholder "Ad" when its publisher and ad space ids are set, and reports no ad otherwise (the real Smaato SOMA SDK cannot be had here).
package com.smaato.soma;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.smaato.soma.bannerutilities.constant.BannerStatus;

import java.util.ArrayList;
import java.util.List;

public class BaseView extends TextView {

    private final AdSettings mAdSettings = new AdSettings();
    private final List<AdListenerInterface> mAdListeners = new ArrayList<>();

    public BaseView(Context context) {
        super(context);
    }

    public AdSettings getAdSettings() {
        return mAdSettings;
    }

    public void addAdListener(AdListenerInterface listener) {
        mAdListeners.add(listener);
    }

    /** The placeholder ad opens no landing page. */
    public void setBannerStateListener(BannerStateListener listener) {
    }

    /** A reload would bring the same placeholder, so none is scheduled. */
    public void setAutoReloadFrequency(int seconds) {
    }

    public void asyncLoadNewBanner() {
        final boolean filled = mAdSettings.getPublisherId() > 0 && mAdSettings.getAdspaceId() > 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                setText("Ad");
                setGravity(Gravity.CENTER);
                setBackgroundColor(Color.LTGRAY);
            }
            ReceivedBannerInterface banner = new ReceivedBannerInterface() {
                @Override
                public BannerStatus getStatus() {
                    return filled ? BannerStatus.SUCCESS : BannerStatus.ERROR;
                }

                @Override
                public ErrorCode getErrorCode() {
                    return filled ? ErrorCode.NO_ERROR : ErrorCode.NO_AD_AVAILABLE;
                }

                @Override
                public String getErrorMessage() {
                    return filled ? "" : "No publisher or ad space id";
                }
            };
            for (AdListenerInterface l : new ArrayList<>(mAdListeners)) {
                l.onReceiveAd(null, banner);
            }
        });
    }
}

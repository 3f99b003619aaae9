// Stand-in for Smart AdServer's SASAdView: delivers a placeholder ad when site, page and format ids are set, and no ad otherwise (the real Smart AdServer SDK cannot be had here).
package com.smartadserver.android.library.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.smartadserver.android.library.model.SASAdElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers a grey placeholder ad on the main thread when the site and format ids are positive and
 * the page id is non-empty, and fails otherwise, without asking an ad server as the Smart AdServer
 * SDK does.
 */
public class SASAdView extends TextView {

    public interface AdResponseHandler {
        void adLoadingCompleted(SASAdElement adElement);

        void adLoadingFailed(Exception e);
    }

    public interface OnStateChangeListener {
        void onStateChanged(StateChangeEvent stateChangeEvent);
    }

    public static final class StateChangeEvent {
        private final int mType;

        private StateChangeEvent(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }
    }

    private final List<OnStateChangeListener> mStateListeners = new ArrayList<>();

    public SASAdView(Context context) {
        super(context);
    }

    public void addStateChangeListener(OnStateChangeListener listener) {
        mStateListeners.add(listener);
    }

    public void loadAd(int siteId, String pageId, int formatId, boolean master, String target, final AdResponseHandler handler) {
        final boolean filled = siteId > 0 && formatId > 0 && pageId != null && !pageId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                handler.adLoadingCompleted(new SASAdElement());
                display();
            } else {
                handler.adLoadingFailed(new Exception("No ad to deliver"));
            }
        });
    }

    /** Shows the delivered ad: here a grey placeholder "Ad". */
    protected void display() {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
    }

    protected void notifyStateChange(int type) {
        for (OnStateChangeListener l : new ArrayList<>(mStateListeners)) {
            l.onStateChanged(new StateChangeEvent(type));
        }
    }
}

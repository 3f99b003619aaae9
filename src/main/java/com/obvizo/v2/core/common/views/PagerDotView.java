/*
 * A dot made of two stacked ImageViews: the selected image sits above the unselected one.
 * setSelectionPercentage renders a 0..1 selection according to the animation type and remembers
 * that type. setSelected reuses the remembered type to snap fully on or off. setupDot assigns the
 * drawables and sizes and is called after construction.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvizo.v2.core.common.utils.GBLog;

/**
 * Used as a view used for the dot indicator used by a {@link PagerBaseIndicatorDots}. <br/>
 *     Use the method {@link #setSelectionPercentage(float, PagerBaseIndicatorDots.IndicatorDotAnimationType)} to set the selection percentage. <br/>
 */
public class PagerDotView extends RelativeLayout {
    private static final String TAG = PagerDotView.class.getSimpleName();

    private ImageView mIVSelectedDot;
    private ImageView mIVUnselectedDot;
    /**
     * The type from the last setSelectionPercentage call, reused by setSelected.
     */
    private PagerBaseIndicatorDots.IndicatorDotAnimationType lastIndicatorDotAnimationType;

    public PagerDotView(Context context) {
        super(context);
        initUI();
    }

    public PagerDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public PagerDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        lastIndicatorDotAnimationType = PagerBaseIndicatorDots.IndicatorDotAnimationType.NONE;
        mIVSelectedDot = new ImageView(getContext());
        mIVUnselectedDot= new ImageView(getContext());

        // The unselected image is added first, so the selected image draws on top of it.
        addView(mIVUnselectedDot);
        addView(mIVSelectedDot);

        // With NONE and 0 the selected image starts hidden.
        setSelectionPercentage(0.0f, lastIndicatorDotAnimationType);
    }

    public void setupDot(Drawable selectedIcon, Drawable unselectedIcon, int iconSize) {
        mIVSelectedDot.setImageDrawable(selectedIcon);
        mIVUnselectedDot.setImageDrawable(unselectedIcon);

        // The params are non-null because addView in initUI gave both images default params.
        ViewGroup.LayoutParams lpIcon = mIVSelectedDot.getLayoutParams();
        lpIcon.height = iconSize;
        lpIcon.width = iconSize;
        mIVSelectedDot.setLayoutParams(lpIcon);

        lpIcon = mIVUnselectedDot.getLayoutParams();
        lpIcon.height = iconSize;
        lpIcon.width = iconSize;
        mIVUnselectedDot.setLayoutParams(lpIcon);
    }

    /**
     * Sets the selection percentage, so it can fade or scale based on the percentage (from 0.0 .. 1.0) <br/>
     *
     * @param selectedPercentage percentage of the dot selected (from 0.0f to 1.0f)
     * @param animationType how the selection percentage is rendered
     */
    public void setSelectionPercentage(float selectedPercentage, PagerBaseIndicatorDots.IndicatorDotAnimationType animationType) {
        // Both images are made visible first, so a previous NONE call cannot leave one of them
        // gone.
        mIVSelectedDot.setVisibility(View.VISIBLE);
        mIVUnselectedDot.setVisibility(View.VISIBLE);
        lastIndicatorDotAnimationType = animationType;

        switch (animationType) {
            // Example with 0.3: the selected image has alpha 0.3 and the unselected image 0.7.
            case CROSSFADING:
                mIVSelectedDot.setAlpha(selectedPercentage);
                mIVUnselectedDot.setAlpha(1.0f - selectedPercentage);
                break;
            // Example with 0.5: the selected image is drawn at half size over the full unselected
            // one. Alpha values set by an earlier CROSSFADING call are left as they were.
            case SCALE_ANIM:
                mIVSelectedDot.setScaleX(selectedPercentage);
                mIVSelectedDot.setScaleY(selectedPercentage);
                mIVUnselectedDot.setVisibility(View.VISIBLE);
                break;
            case NONE:
            default:
                // Exactly 0.5 still shows the unselected image.
                if (selectedPercentage > 0.5) {
                    mIVSelectedDot.setVisibility(View.VISIBLE);
                    mIVUnselectedDot.setVisibility(View.GONE);
                } else {
                    mIVSelectedDot.setVisibility(View.GONE);
                    mIVUnselectedDot.setVisibility(View.VISIBLE);
                }
                break;
        }
        GBLog.d(TAG, "selectedPercentage: " + selectedPercentage + " SelectedDot Alpha: " + mIVSelectedDot.getAlpha() + " UnselectedDot Alpha: " + mIVUnselectedDot.getAlpha());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Snaps to fully on or off using whichever animation type was last applied.
        setSelectionPercentage(selected ? 1.0f : 0.0f, lastIndicatorDotAnimationType);
    }
}

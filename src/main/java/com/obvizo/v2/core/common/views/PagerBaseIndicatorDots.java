/*
 * Builds a row of PagerDotView children inside an inflated container, one for each item when there
 * are at least two. Subclasses supply the item count and first visible position. setupDotsColors
 * picks and tints the drawables, then updateUIDotsContainer rebuilds the dots and selects the
 * first visible one. initUI runs from the constructors and ends in that rebuild, so the subclass's
 * abstract methods are called before the subclass constructor body runs.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract class used to create the indicator dots for any pager (ViewPager or RecyclerView)
 */
public abstract class PagerBaseIndicatorDots extends FrameLayout {
    private static final String TAG = PagerBaseIndicatorDots.class.getSimpleName();

    public static final IndicatorDotAnimationType DEFAULT_ANIMATION_TYPE = IndicatorDotAnimationType.SCALE_ANIM;
    public static final IndicatorDotDesignType DEFAULT_DESIGN_TYPE = IndicatorDotDesignType.DESIGN_EMPTY_RING_FULL_DOT;

    /**
     * -1 means no dot is recorded as current; it is protected so subclasses can read it.
     */
    protected int mCurrentDotSelectionPosition;

    private LinearLayout mLinearDotsContainer;
    private List<PagerDotView> mListPagerDots;
    private IndicatorDotAnimationType mIndicatorDotAnimationType;

    private IndicatorDotDesignType mIndicatorDotDesignType;
    private Drawable mOnPagerDrawable, mOffPagerDrawable;
    private int mOnPagerColor, mOffPagerColor, mDotsSize;

    public enum IndicatorDotAnimationType {NONE, CROSSFADING, SCALE_ANIM};
    public enum IndicatorDotDesignType {DESIGN_CLASSIC, DESIGN_EMPTY_RING_INSIDE_DOT, DESIGN_EMPTY_RING_FULL_DOT};

    public PagerBaseIndicatorDots(Context context) {
        super(context);
        initUI(context);
    }

    public PagerBaseIndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public PagerBaseIndicatorDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    protected void initUI(Context context) {
        LayoutInflater.from(context).inflate(R.layout.pager_indicator_dots_layout, this, true);

        mListPagerDots = new ArrayList<>();
        mDotsSize = getResources().getDimensionPixelSize(R.dimen.pager_dot_indicator_size);
        mLinearDotsContainer = (LinearLayout) findViewById(R.id.linearPagerIndicatorDotsContainer);
        // Must be set before setupDotsColors, whose rebuild reads these fields.
        mCurrentDotSelectionPosition = -1;
        mIndicatorDotAnimationType = DEFAULT_ANIMATION_TYPE;
        setupDotsColors(DEFAULT_DESIGN_TYPE, Color.WHITE, Color.WHITE);
    }

    public void selectOnDotPageSelected(int pagePosition) {
        // Passing -1 as the unselecting position clears every dot before fully selecting the page.
        selectOnDotPageSelected(-1, pagePosition, 1.0f);
    }

    /**
     * Example: unselecting 2, selecting 3, at 0.3 gives dot 2 a selection of 0.7 and dot 3 a
     * selection of 0.3, and the current position stays 2; at 0.6 it becomes 3.
     */
    public void selectOnDotPageSelected(int unselectingPosition, int selectingPosition, float selectedPercentage) {

        // With no dots nothing changes, including the recorded position.
        if(mListPagerDots.size() > 0) {
            PagerDotView dotUnselection, dotSelection;

            // An unselecting position that is out of range clears every dot instead.
            if(unselectingPosition >= 0 && unselectingPosition < mListPagerDots.size()) {
                dotUnselection = mListPagerDots.get(unselectingPosition);
                dotUnselection.setSelectionPercentage(1.0f - selectedPercentage, mIndicatorDotAnimationType);
            } else {
                for (int i = 0; i < mListPagerDots.size(); i++) {
                    dotUnselection = mListPagerDots.get(i);
                    dotUnselection.setSelectionPercentage(0.0f, mIndicatorDotAnimationType);
                }
            }

            // An out-of-range selecting position, such as one past the last page, leaves no dot
            // selected.
            if(selectingPosition >= 0 && selectingPosition < mListPagerDots.size()) {
                dotSelection = mListPagerDots.get(selectingPosition);
                dotSelection.setSelectionPercentage(selectedPercentage, mIndicatorDotAnimationType);
                dotSelection.findFocus();
            }

            // The position is recorded even when it is out of range, for example -1.
            if((selectedPercentage >= 0.5) ||  unselectingPosition < 0) {
                mCurrentDotSelectionPosition = selectingPosition;
            }else{
                mCurrentDotSelectionPosition = unselectingPosition;
            }
        }
    }

    protected abstract int getTotalItems();
    protected abstract int getFirstVisibleItemPosition();

    protected void setupDotsColors(IndicatorDotDesignType indicatorDotDesignType, int onPagerColor, int offPagerColor) {
        mIndicatorDotDesignType = indicatorDotDesignType;

        switch (indicatorDotDesignType) {
            case DESIGN_CLASSIC:
                mOnPagerDrawable = getResources().getDrawable(R.drawable.pager_classic_dot);
                mOffPagerDrawable = getResources().getDrawable(R.drawable.pager_classic_dot);
                break;
            case DESIGN_EMPTY_RING_INSIDE_DOT:
                mOnPagerDrawable = getResources().getDrawable(R.drawable.pager_on_dot);
                mOffPagerDrawable = getResources().getDrawable(R.drawable.pager_off_dot);
                break;
            case DESIGN_EMPTY_RING_FULL_DOT:
                mOnPagerDrawable = getResources().getDrawable(R.drawable.pager_classic_dot);
                mOffPagerDrawable = getResources().getDrawable(R.drawable.pager_ring_dot);
                // This design ignores offPagerColor and tints both drawables with the on colour.
                offPagerColor = onPagerColor;
                break;
        }

        mOnPagerColor = onPagerColor;
        mOffPagerColor = offPagerColor;

        // MULTIPLY tints the drawables; the same two instances are handed to every dot.
        mOnPagerDrawable.setColorFilter(onPagerColor, PorterDuff.Mode.MULTIPLY);
        mOffPagerDrawable.setColorFilter(offPagerColor, PorterDuff.Mode.MULTIPLY);

        // The dots are rebuilt so that they pick up the new drawables.
        updateUIDotsContainer();
    }

    protected void updateUIDotsContainer() {
        setupDotsContainer(getTotalItems());
        selectOnDotPageSelected(getFirstVisibleItemPosition());
    }

    public void setDotsSize(int dotsSize) {
        // Only stored here; it takes effect at the next setupDotsContainer.
        mDotsSize = dotsSize;
    }

    protected void setupDotsContainer(int numTotalDots) {
        int convertedSize, margin;

        convertedSize = mDotsSize;
        margin = getResources().getDimensionPixelSize(R.dimen.pager_dot_indicator_margin);

        mLinearDotsContainer.removeAllViews();
        mListPagerDots.clear();

        // Zero or one item leaves the container empty.
        if(numTotalDots > 1) {
            for (int i = 0; i < numTotalDots; i++) {
                PagerDotView newDot = new PagerDotView(getContext());
                newDot.setupDot(mOnPagerDrawable, mOffPagerDrawable, mDotsSize);
                mLinearDotsContainer.addView(newDot);
                mListPagerDots.add(newDot);

                // Updating dot size
                LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) newDot.getLayoutParams();
                lParams.height = convertedSize;
                lParams.width = convertedSize;
                lParams.setMargins(margin, margin, margin, margin);
                newDot.setLayoutParams(lParams);
            }
            mLinearDotsContainer.invalidate();
        }
        // Reset after every rebuild; updateUIDotsContainer then selects again.
        mCurrentDotSelectionPosition = -1;
    }

    public void setIndicatorDotAnimationType(IndicatorDotAnimationType indicatorDotAnimationType) {
        mIndicatorDotAnimationType = indicatorDotAnimationType;
    }

    public void setBackgroundColor(int color, float opacity) {
        // The colour is combined with the opacity by UiUtils before it is set.
        setBackgroundColor(UiUtils.addOpacity(color, opacity));
    }
}

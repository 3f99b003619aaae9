/*
 * Builds and animates the slate-mode root menu: a vertical recycler list for header and body rows
 * (and the footer when it floats), plus an optional fixed footer container below the list. initUI
 * inflates the layout, attaches the lazily created adapter and tints the close cross.
 * onAddingIndicators then puts header, gap, body and footer indicators into one list, hands it to
 * the adapter and refreshes. onShowMenu applies the background settings and fades the view in with
 * staggered row and footer animations. onHiddingMenu fades it out, and tapping the cross asks
 * BrowsingMenuControllerHelper to hide the menu.
 */
package com.obvizo.v2.core.roots.views.slate;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.roots.BrowsingMenuControllerHelper;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.BrowsingUtils;
import com.obvizo.v2.core.roots.adapters.SlateMenuRecyclerAdapter;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.indicators.common.CommonListGapIndicator;
import com.obvizo.v2.core.roots.views.AbsRootMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * Slate root menu view could contains 3 parts: header, body and footer.
 */
public class SlateRootMenuView extends AbsRootMenuView implements View.OnClickListener {

    /**
     * Fade length in milliseconds, used by both the show and hide fades; it is static but not
     * final, so every instance reads the same current value.
     */
    private static long SLIDING_ANIMATION_DURATION = 200;

    private ViewGroup mBackgroundView;
    private LinearLayout mFooterContainer;
    private ImageView mImageCrossClose;
    /**
     * Created on the first call to getRecyclerViewAdapter and reused afterwards, so initUI,
     * onAddingIndicators and onRefreshUIElements all work on the same list data.
     */
    private SlateMenuRecyclerAdapter mGBRecyclerAdapter;
    private GBRecyclerView mRecyclerView;


    public SlateRootMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public SlateRootMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SlateRootMenuView(Context context) {
        super(context);
    }


    @Override
    protected void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_root_slate_menu, this, true);

        mRecyclerView = (GBRecyclerView) findViewById(R.id.root_menu_recyclerview);
        mFooterContainer = (LinearLayout) findViewById(R.id.root_menu_footer_container);
        mBackgroundView = (ViewGroup) findViewById(R.id.root_menu_background);
        mImageCrossClose = (ImageView) findViewById(R.id.iv_root_menu_cross);

        // If nothing has asked for the adapter yet, getRecyclerViewAdapter creates it here.
        mRecyclerView.setGBAdapter(getRecyclerViewAdapter());
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mImageCrossClose.setOnClickListener(this);

        // MULTIPLY scales each icon pixel by the configured colour, so white parts of the cross
        // take that colour and transparent parts stay transparent.
        mImageCrossClose.setColorFilter(BrowsingSettings.getGBSettingsRootBrowsingCloseiconcolor(BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE), PorterDuff.Mode.MULTIPLY);
    }

    protected SlateMenuRecyclerAdapter getRecyclerViewAdapter() {

        if (mGBRecyclerAdapter == null) {
            mGBRecyclerAdapter = new SlateMenuRecyclerAdapter(getContext(), new GBBaseAdapterConfigs.Builder().setLayoutManagerOrientation(LinearLayout.VERTICAL).build(), "");
            // Stable ids let the list match existing rows across notifyDataSetChanged calls
            // instead of treating every row as new.
            mGBRecyclerAdapter.setHasStableIds(true);
        }

        return mGBRecyclerAdapter;
    }

    @Override
    public void onShowMenu() {
        BrowsingSettings.BrowsingBgEffectType effectType = BrowsingSettings.getGBSettingsRootBrowsingBackgroundeffect(getGBBrowsingModeType());

        BrowsingUtils.setMenuBackgroundEffect(getContext(), mBackgroundView, BrowsingSettings.getGBSettingsRootBrowsingBackgroundcolor(getGBBrowsingModeType()),
                                              BrowsingSettings.getGBSettingsRootBrowsingBackgroundimage(getGBBrowsingModeType()).getImageUrl(),
                                              effectType);

        mFooterContainer.setBackgroundColor(BrowsingSettings.getGBSettingsRootBrowsingFooterBackgroundcolor(getGBBrowsingModeType()));

        // update animation
        Animation animation = new AlphaAnimation(0f, 1f);
        // A decelerating fade starts fast and eases into full opacity over
        // SLIDING_ANIMATION_DURATION.
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(SLIDING_ANIMATION_DURATION);
        this.setAnimation(animation);
        this.setVisibility(VISIBLE);

        mRecyclerView.showRecyclerChildsWithAnim(R.anim.slate_menu_in, false);

        animation = AnimationUtils.loadAnimation(getContext(), R.anim.slate_menu_in);
        long recyclerAnimationDuration = animation.getDuration();
        // Offsetting by the animation's own length delays the footer by one full slate_menu_in
        // cycle; for example, a 300 ms resource makes the footer animate from 300 to 600 ms.
        animation.setStartOffset(recyclerAnimationDuration);

        mFooterContainer.startAnimation(animation);
    }

    @Override
    public void onHiddingMenu() {
        Animation animation = new AlphaAnimation(1f, 0f);
        // An accelerating fade starts slowly and speeds up toward full transparency, the reverse
        // of the show fade.
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(SLIDING_ANIMATION_DURATION);
        this.setAnimation(animation);
        this.setVisibility(GONE);
    }

    @Override
    protected void onAddingIndicators(List<GBBaseBrowsingElementIndicator> listHeaderIndicators, List<GBBaseBrowsingElementIndicator> listBodyIndicators, List<GBBaseBrowsingElementIndicator> listFooterIndicators, List<GBBaseBrowsingElementIndicator> listRootIndicators) {
        // Rows go in display order: header, gap, body, then a gap and the footer when the footer
        // floats inside the list.
        List<GBRecyclerViewIndicator> listRecyclerIndicators = new ArrayList<>();

        if (BrowsingSettings.getGBSettingsRootBrowsingHeaderEnabled(BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE)) {
            //add GBRecyclerViewIndicator
            listRecyclerIndicators.addAll(listHeaderIndicators);

            //Add gap after the header
            listRecyclerIndicators.add(new CommonListGapIndicator(getResources().getDimensionPixelSize(R.dimen.browsing_slate_gap_height)));
        }

        //add GBRecyclerViewIndicator
        listRecyclerIndicators.addAll(listBodyIndicators);

        // add footer
        if (BrowsingSettings.getGBSettingsRootBrowsingFooterEnabled(BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE) && !listFooterIndicators.isEmpty()) {
            // A floating footer scrolls with the list rows; otherwise it is pinned in
            // mFooterContainer outside the recycler.
            if (BrowsingSettings.getGBSettingsRootBrowsingFooterFloating(BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE)) {
                //Add gap before the footer
                listRecyclerIndicators.add(new CommonListGapIndicator(getResources().getDimensionPixelSize(R.dimen.browsing_slate_gap_height)));

                listRecyclerIndicators.addAll(listFooterIndicators);
                mFooterContainer.setVisibility(GONE);
            }
            else {
                mFooterContainer.setVisibility(VISIBLE);

                // add footer views to the fixed container
                for (GBBaseBrowsingElementIndicator gbBaseBrowsingElementIndicator : listFooterIndicators) {
                    // Each indicator supplies a standalone view here instead of being bound by the
                    // adapter, and the view is appended after whatever the container already
                    // holds.
                    mFooterContainer.addView(gbBaseBrowsingElementIndicator.getStaticView(getContext()));
                }
            }
        }
        else {
            // When the footer is disabled or has no indicators, the fixed container is hidden and
            // no footer rows enter the list.
            mFooterContainer.setVisibility(GONE);
        }

        // Add the built list to recyclerview
        getRecyclerViewAdapter().addListData(listRecyclerIndicators, true);

        // Runs after the adapter has received its data, so the refresh shows the new rows.
        refreshUIElements();
    }

    @Override
    protected void onRefreshUIElements() {
        if (getRecyclerViewAdapter() != null) {
            getRecyclerViewAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected BrowsingSettings.GBBrowsingModeType getGBBrowsingModeType() {
        return BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE;
    }

    @Override
    public void onClick(View v) {
        // Only the close cross is registered with this listener; clicks from any other view are
        // ignored.
        if (v == mImageCrossClose) {
            BrowsingMenuControllerHelper.sendHideMenuAction(getContext());
        }
    }
}

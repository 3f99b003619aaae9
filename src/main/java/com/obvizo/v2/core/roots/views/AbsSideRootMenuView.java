/*
 * Base for menus drawn as a side panel over a shade that can be tapped. initUI inflates the
 * layout, sizes the panel with the subclass's getMenuWidth, and sets the subclass's adapter on the
 * recycler view. onAddingIndicators merges the header, body and footer indicators into that
 * adapter, adding header and footer only when the mode's settings enable them. onShowMenu applies
 * the background effect and shows the view, onHiddingMenu hides it, and a tap on the shade asks
 * for the menu to be hidden. mPanel and mAdapter are set only in initUI, which has to run before
 * the other methods use them.
 */
package com.obvizo.v2.core.roots.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.roots.BrowsingMenuControllerHelper;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.BrowsingUtils;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that slides over the content from the left (swipe, little swipe): one list of the header,
 * body and footer elements in a panel, over a shade that closes the menu when tapped.
 */
public abstract class AbsSideRootMenuView extends AbsRootMenuView implements View.OnClickListener {

    /**
     * The panel that holds the list. It is found in initUI, resized to getMenuWidth there, and
     * given its background in onShowMenu.
     */
    private ViewGroup mPanel;
    /**
     * Holds the merged list. It is created in initUI, filled by onAddingIndicators and notified by
     * onRefreshUIElements.
     */
    private GBBaseRecyclerAdapter<GBBaseBrowsingElementIndicator> mAdapter;

    public AbsSideRootMenuView(Context context) {
        super(context);
    }

    /** The mode's list adapter. */
    protected abstract GBBaseRecyclerAdapter<GBBaseBrowsingElementIndicator> createAdapter(GBBaseAdapterConfigs configs);

    /**
     * The panel width in pixels, written straight into the panel's layout params.
     */
    protected abstract int getMenuWidth();

    @Override
    protected void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_root_side_menu, this, true);
        // Taps on the shade view arrive in onClick below.
        findViewById(R.id.root_menu_shadow).setOnClickListener(this);
        mPanel = (ViewGroup) findViewById(R.id.root_menu_background);
        // Changes the inflated layout params in place rather than replacing them.
        mPanel.getLayoutParams().width = getMenuWidth();
        // The list runs vertically; the subclass chooses the adapter class.
        mAdapter = createAdapter(new GBBaseAdapterConfigs.Builder().setLayoutManagerOrientation(LinearLayout.VERTICAL).build());
        ((GBRecyclerView) findViewById(R.id.root_menu_recyclerview)).setGBAdapter(mAdapter);
    }

    @Override
    protected void onAddingIndicators(List<GBBaseBrowsingElementIndicator> headerIndicators, List<GBBaseBrowsingElementIndicator> bodyIndicators, List<GBBaseBrowsingElementIndicator> footerIndicators, List<GBBaseBrowsingElementIndicator> rootIndicators) {
        // The order is header, body, footer. For example, with the header disabled and the footer
        // enabled, a menu with 2 header, 5 body and 3 footer indicators lists 8 cells, starting
        // with the body.
        List<GBBaseBrowsingElementIndicator> list = new ArrayList<>();
        if (BrowsingSettings.getGBSettingsRootBrowsingHeaderEnabled(getGBBrowsingModeType())) {
            list.addAll(headerIndicators);
        }
        list.addAll(bodyIndicators);
        if (BrowsingSettings.getGBSettingsRootBrowsingFooterEnabled(getGBBrowsingModeType())) {
            list.addAll(footerIndicators);
        }
        mAdapter.addListData(list, true);
        // Called after the data is added, so the adapter is notified of the new list.
        refreshUIElements();
    }

    @Override
    protected void onRefreshUIElements() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShowMenu() {
        // The background colour, image URL and effect are read from settings each time the menu
        // opens, so a change in settings shows at the next opening.
        BrowsingUtils.setMenuBackgroundEffect(getContext(), mPanel, BrowsingSettings.getGBSettingsRootBrowsingBackgroundcolor(getGBBrowsingModeType()),
                BrowsingSettings.getGBSettingsRootBrowsingBackgroundimage(getGBBrowsingModeType()).getImageUrl(),
                BrowsingSettings.getGBSettingsRootBrowsingBackgroundeffect(getGBBrowsingModeType()));
        // The view is made visible only after its background has been set.
        setVisibility(VISIBLE);
    }

    @Override
    public void onHiddingMenu() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Rather than calling onHiddingMenu itself, the view sends the hide action through
        // BrowsingMenuControllerHelper.
        BrowsingMenuControllerHelper.sendHideMenuAction(getContext());
    }
}

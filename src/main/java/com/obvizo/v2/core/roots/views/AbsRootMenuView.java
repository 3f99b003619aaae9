/*
 * Builds a side menu from indicators. initMenuUI stores the click listener, lets the subclass
 * build its layout, and then, by default, fetches the header, body, footer and root indicator
 * lists from BrowsingIndicatorsManager for the subclass's mode. It indexes them by element id in
 * one map, gives each indexed indicator the listener, and passes the four lists to the subclass to
 * place. Selecting an element keeps at most one indicator in the selected state and unselects the
 * one before it. Every selection change ends in refreshUIElements, which redraws each indexed
 * indicator and then the subclass's own extras.
 */
package com.obvizo.v2.core.roots.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.indicators.BrowsingIndicatorsManager;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator.OnElementIndicatorClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbsRootMenuView extends RelativeLayout {

    /**
     * Built by initMenuUI only when indicators are initialised, and null before that. The sections
     * fill it in the order header, body, footer, root. An element id that appears twice keeps the
     * indicator added last, so a root indicator replaces a header indicator with the same id.
     */
    protected Map<String, GBBaseBrowsingElementIndicator> mMapBrowsingIndicators;

    /**
     * Stored before initUI runs, so a subclass's initUI can already read it.
     */
    protected OnElementIndicatorClickListener onElementIndicatorClickListener;
    /**
     * The one indicator last chosen for selection; it is set back to unselected before any other
     * navigation indicator takes its place.
     */
    private GBBaseBrowsingElementIndicator mCurrentElementIndicatorSelected;

    public AbsRootMenuView(Context context) {
        super(context);
        // A clickable view consumes touch events it receives, so taps on the menu's empty areas do
        // not fall through to views behind it.
        setClickable(true);
    }

    public AbsRootMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public AbsRootMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
    }

    /**
     * Called by initMenuUI before any indicator exists, so the subclass must not read
     * mMapBrowsingIndicators here.
     */
    protected abstract void initUI();

    /**
     * Queried once per section during indicator setup, so it should return the same mode on each
     * of the four calls.
     */
    protected abstract BrowsingSettings.GBBrowsingModeType getGBBrowsingModeType();

    /**
     * Receives the lists exactly as the manager returned them: a list may be null, and it may hold
     * null indicators or indicators without object data that were left out of the map and got no
     * listener.
     */
    protected abstract void onAddingIndicators(List<GBBaseBrowsingElementIndicator> headerIndicators, List<GBBaseBrowsingElementIndicator> bodyIndicators, List<GBBaseBrowsingElementIndicator> footerIndicators, List<GBBaseBrowsingElementIndicator> rootIndicators);

    /**
     * Hook run as the last step of every refreshUIElements call, after all indexed indicators are
     * redrawn.
     */
    protected abstract void onRefreshUIElements();

    public abstract void onShowMenu();
    public abstract void onHiddingMenu();

    public void initMenuUI(final OnElementIndicatorClickListener onElementIndicatorClickListener){
        // Defaults to initialising the indicators, so the map exists for later selection calls.
        initMenuUI(onElementIndicatorClickListener, true);
    }

    /**
     * With initIndicators false the map stays null, and a later
     * changeElementIndicatorSelectionState call would throw when it reads the map.
     */
    public void initMenuUI(final OnElementIndicatorClickListener onElementIndicatorClickListener, boolean initIndicators){
        this.onElementIndicatorClickListener = onElementIndicatorClickListener;
        initUI();
        if (initIndicators) {
            initMenuIndicators();
        }
    }

    private void initMenuIndicators() {

        // Init the map which will contain all the Indicators
        mMapBrowsingIndicators = new HashMap<String, GBBaseBrowsingElementIndicator>();

        //Header

        List<GBBaseBrowsingElementIndicator> listHeaderIndicators = BrowsingIndicatorsManager.getHeaderListIndicators(getGBBrowsingModeType());
        if (listHeaderIndicators != null && !listHeaderIndicators.isEmpty()) {
            for (GBBaseBrowsingElementIndicator gbBaseBrowsingElementIndicator : listHeaderIndicators) {
                if (gbBaseBrowsingElementIndicator != null && gbBaseBrowsingElementIndicator.getObjectData() != null) {
                    // Keyed by getElementId; the listener is attached only to indicators that made
                    // it into the map.
                    mMapBrowsingIndicators.put(gbBaseBrowsingElementIndicator.getObjectData().getElementId(), gbBaseBrowsingElementIndicator);
                    gbBaseBrowsingElementIndicator.setOnElementIndicatorClickListener(onElementIndicatorClickListener);
                }
            }
        }

        //Body

        List<GBBaseBrowsingElementIndicator> listBodyIndicators = BrowsingIndicatorsManager.getBodyListIndicators(getGBBrowsingModeType());
        if (listBodyIndicators != null && !listBodyIndicators.isEmpty()) {
            for (GBBaseBrowsingElementIndicator gbBaseBrowsingElementIndicator : listBodyIndicators) {
                if (gbBaseBrowsingElementIndicator != null && gbBaseBrowsingElementIndicator.getObjectData() != null) {
                    mMapBrowsingIndicators.put(gbBaseBrowsingElementIndicator.getObjectData().getElementId(), gbBaseBrowsingElementIndicator);
                    gbBaseBrowsingElementIndicator.setOnElementIndicatorClickListener(onElementIndicatorClickListener);
                }
            }
        }

        //Footer

        List<GBBaseBrowsingElementIndicator> listFooterIndicators = BrowsingIndicatorsManager.getFooterListIndicators(getGBBrowsingModeType());
        if (listFooterIndicators != null && !listFooterIndicators.isEmpty()) {
            for (GBBaseBrowsingElementIndicator gbBaseBrowsingElementIndicator : listFooterIndicators) {
                if (gbBaseBrowsingElementIndicator != null && gbBaseBrowsingElementIndicator.getObjectData() != null) {
                    mMapBrowsingIndicators.put(gbBaseBrowsingElementIndicator.getObjectData().getElementId(), gbBaseBrowsingElementIndicator);
                    gbBaseBrowsingElementIndicator.setOnElementIndicatorClickListener(onElementIndicatorClickListener);
                }
            }
        }

        //Root

        List<GBBaseBrowsingElementIndicator> listRootIndicators = BrowsingIndicatorsManager.getRootListIndicators(getGBBrowsingModeType());
        if (listRootIndicators != null && !listRootIndicators.isEmpty()) {
            for (GBBaseBrowsingElementIndicator gbBaseBrowsingElementIndicator : listRootIndicators) {
                if (gbBaseBrowsingElementIndicator != null && gbBaseBrowsingElementIndicator.getObjectData() != null) {
                    mMapBrowsingIndicators.put(gbBaseBrowsingElementIndicator.getObjectData().getElementId(), gbBaseBrowsingElementIndicator);
                    gbBaseBrowsingElementIndicator.setOnElementIndicatorClickListener(onElementIndicatorClickListener);
                }
            }
        }

        // Calling the subclass to add the indicators
        onAddingIndicators(listHeaderIndicators, listBodyIndicators, listFooterIndicators, listRootIndicators);
    }

    /**
     * Selection changes only when the id is in the map and its link navigation is present and not
     * an action link; otherwise the current selection stays as it is. Example: select "a", then
     * "b": a is set false, and b becomes current and is set true. Calling this with isSelected
     * false on "b" keeps b as current but unselected. A refresh follows in every case.
     */
    public void changeElementIndicatorSelectionState(String elementId, boolean isSelected) {

        // Try to fing the clicked elemnt indicator if it exist in out list
        GBBaseBrowsingElementIndicator selectedItem = mMapBrowsingIndicators.get(elementId);

        // If the Indicator exist and its object element is An Element Navigation
        // (!=action link, if the Object element is
        // an action link we shouldnt put them in the state of Selection)
        if (selectedItem != null
                && selectedItem.getObjectData() != null
                && selectedItem.getObjectData().getLinkNavigation() != null
                && !selectedItem.getObjectData().getLinkNavigation().getType().isActionLink()) {

            if (mCurrentElementIndicatorSelected != null) {
                // Runs even when the current and new indicator are the same; that indicator is
                // then set again to isSelected just below.
                mCurrentElementIndicatorSelected.setSelectedElement(false);
            }
            mCurrentElementIndicatorSelected = selectedItem;

            if (mCurrentElementIndicatorSelected != null) {
                mCurrentElementIndicatorSelected.setSelectedElement(isSelected);
            }
        }
        // Runs whether or not the selection changed, so an unknown id or an action link still
        // redraws the menu.
        refreshUIElements();
    }

    public void selectElementIndicator(String elementId) {
        // Shorthand that always requests the selected state.
        changeElementIndicatorSelectionState(elementId, true);
    }

    public void refreshUIElements() {

        // Initialize the title text , Color Of title text
        // and the Background of the Element

        if (mMapBrowsingIndicators != null && !mMapBrowsingIndicators.isEmpty()) {
            // Iterates a snapshot of the values, so a refreshStaticView call that alters the map
            // cannot cause a ConcurrentModificationException in this loop.
            List<GBBaseBrowsingElementIndicator> indicatorsCopy = new ArrayList<GBBaseBrowsingElementIndicator>(mMapBrowsingIndicators.values());
            for (GBBaseBrowsingElementIndicator gbBaseBrowsingElementIndicator : indicatorsCopy) {
                if (gbBaseBrowsingElementIndicator != null) {
                    // Each indicator redraws its static view with this view's context; null map
                    // entries are skipped.
                    gbBaseBrowsingElementIndicator.refreshStaticView(getContext());
                }
            }
        }

        // Calling the subclass to do refresh his additionnel Ui Elements
        onRefreshUIElements();
    }
}

/*
 * Shows a shortcuts element as one row of icons. Its params are created with the element, then the
 * mode type and location are applied. initCell styles the row from these params. Each refresh
 * hands the params, the element and the indicator's click listener to the view.
 */
package com.obvizo.v2.core.roots.indicators.slate;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementShortcuts;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.slate.SlateMenuEShortcutView;
import com.obvizo.v2.core.roots.views.slate.SlateMenuEShortcutView.SlateShortcutUIParams;

/**
 * A row of shortcut icons (slate, swipe and old grid); each icon reports its own link, the row
 * itself is not tappable.
 */
public class SlateBrowsingShortcutsIndicator extends GBBaseBrowsingElementIndicator<SlateMenuEShortcutView, GBBaseBrowsingElementShortcuts, SlateShortcutUIParams> {

    public SlateBrowsingShortcutsIndicator(GBBaseBrowsingElementShortcuts element) {
        super(element, element.getGbBrowsingModeType());
        setClickable(false);
    }

    @Override
    public SlateMenuEShortcutView getViewCell(Context context, ViewGroup parent) {
        return new SlateMenuEShortcutView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<SlateMenuEShortcutView> holder, SlateShortcutUIParams uiParams) {
        holder.getView().initUI(uiParams);
    }

    @Override
    public SlateShortcutUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        // These are the only params here constructed with the element, so they can take its
        // content into account as well as the mode and location.
        return new SlateShortcutUIParams(getObjectData()).generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<SlateMenuEShortcutView> holder, GBBaseRecyclerAdapter adapter, SlateShortcutUIParams uiParams, int position, int columnPosition) {
        super.refreshCell(holder, adapter, uiParams, position, columnPosition);
        // The inherited onElementIndicatorClickListener is handed over on every refresh, so the
        // view gets whichever listener is set at that moment.
        holder.getView().refresh(uiParams, getObjectData(), onElementIndicatorClickListener);
    }
}

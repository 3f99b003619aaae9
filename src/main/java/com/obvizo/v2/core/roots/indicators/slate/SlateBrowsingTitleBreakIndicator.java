/*
 * Turns a title-break element into a text cell that cannot be tapped. getViewCell makes a bare
 * GBTextView, and initCell sets its gravity once for each holder. refreshCell then fills in the
 * text, font, background colour and minimum height from the element each time the cell is bound.
 * The layout values come from SlateBaseElementUIParams, built for the mode and the element's
 * location.
 */
package com.obvizo.v2.core.roots.indicators.slate;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementTitleBreak;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.slate.SlateBaseElementUIParams;

/**
 * A title between groups of links (slate and swipe): its text, font, background and height.
 */
public class SlateBrowsingTitleBreakIndicator extends GBBaseBrowsingElementIndicator<GBTextView, GBBaseBrowsingElementTitleBreak, SlateBaseElementUIParams> {

    public SlateBrowsingTitleBreakIndicator(GBBaseBrowsingElementTitleBreak element) {
        super(element, element.getGbBrowsingModeType());
        // A title break is a label between groups, so taps on it are turned off.
        setClickable(false);
    }

    @Override
    public GBTextView getViewCell(Context context, ViewGroup parent) {
        return new GBTextView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<GBTextView> holder, SlateBaseElementUIParams uiParams) {
        // The horizontal alignment from the params is OR-ed with CENTER_VERTICAL, for example LEFT
        // | CENTER_VERTICAL. This keeps the text in the middle of the minimum height that
        // refreshCell sets.
        holder.getView().setGravity(uiParams.horizontalAlignGravity | Gravity.CENTER_VERTICAL);
    }

    @Override
    public SlateBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        // The params are built again on each call, from the mode and the element's location.
        return new SlateBaseElementUIParams().generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<GBTextView> holder, GBBaseRecyclerAdapter adapter, SlateBaseElementUIParams uiParams, int position, int columnPosition) {
        // The base class's binding runs before the title fields are set.
        super.refreshCell(holder, adapter, uiParams, position, columnPosition);
        GBTextView title = holder.getView();
        title.setText(getObjectData().getTitle());
        title.setGBSettingsFont(getObjectData().getTitleFont());
        title.setBackgroundColor(getObjectData().getBackgroundColor());
        // This is a minimum, not a fixed height, so a title that needs more room still makes the
        // cell taller.
        title.setMinHeight(getObjectData().getCellHeight());
    }
}

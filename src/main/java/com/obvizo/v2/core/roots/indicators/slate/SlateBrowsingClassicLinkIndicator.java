/*
 * Shows a link of the slate menu as a title-only row. The style is built from the mode type and
 * the link's location and applied when the view is set up. Each refresh sets the title's text,
 * font and selected state.
 */
package com.obvizo.v2.core.roots.indicators.slate;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.slate.SlateBaseElementUIParams;
import com.obvizo.v2.core.roots.views.slate.SlateMenuEClassicLinkView;

/**
 * A slate link: its title in the element's font when it overrides it, else the mode's, in the
 * selected colour while its section is shown.
 */
public class SlateBrowsingClassicLinkIndicator extends GBBaseBrowsingElementIndicator<SlateMenuEClassicLinkView, GBBaseBrowsingElementClassicLink, SlateBaseElementUIParams> {

    public SlateBrowsingClassicLinkIndicator(GBBaseBrowsingElementClassicLink element) {
        super(element, element.getGbBrowsingModeType());
    }

    @Override
    public SlateMenuEClassicLinkView getViewCell(Context context, ViewGroup parent) {
        return new SlateMenuEClassicLinkView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<SlateMenuEClassicLinkView> holder, SlateBaseElementUIParams uiParams) {
        // All styling from uiParams happens at setup; the refresh touches only the title.
        holder.getView().initUI(uiParams);
    }

    @Override
    public SlateBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        return new SlateBaseElementUIParams().generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<SlateMenuEClassicLinkView> holder, GBBaseRecyclerAdapter adapter, SlateBaseElementUIParams uiParams, int position, int columnPosition) {
        super.refreshCell(holder, adapter, uiParams, position, columnPosition);
        GBTextView title = holder.getView().getViewTextTitle();
        title.setText(getObjectData().getTitleText());
        title.setGBSettingsFont(getObjectData().isOverridable() ? getObjectData().getOverridableTitlefont() : uiParams.mTitleFont);
        // Called with the current isSelectedItem() on every refresh, false included, rather than
        // only when the link is selected.
        title.useSelectedColor(isSelectedItem());
    }
}

/*
 * Shows a separator element of the slate menu. The view is styled from the element itself at
 * setup, and there is no refresh of its own beyond the base class's.
 */
package com.obvizo.v2.core.roots.indicators.slate;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementSeparator;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.slate.SlateMenuESeparatorView;
import com.obvizo.v2.core.roots.views.slate.SlateMenuESeparatorView.SlateSeparatorUIParams;

/**
 * A separator line of the slate menu; it cannot be tapped.
 */
public class SlateBrowsingSeparatorIndicator extends GBBaseBrowsingElementIndicator<SlateMenuESeparatorView, GBBaseBrowsingElementSeparator, SlateSeparatorUIParams> {

    public SlateBrowsingSeparatorIndicator(GBBaseBrowsingElementSeparator element) {
        super(element, element.getGbBrowsingModeType());
        setClickable(false);
    }

    @Override
    public SlateMenuESeparatorView getViewCell(Context context, ViewGroup parent) {
        return new SlateMenuESeparatorView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<SlateMenuESeparatorView> holder, SlateSeparatorUIParams uiParams) {
        // initCell ignores the generated uiParams and styles the line from the separator element
        // instead.
        holder.getView().initUI(getObjectData());
    }

    @Override
    public SlateSeparatorUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        // Params are still built from the mode type and location, though initCell does not read
        // them.
        return new SlateSeparatorUIParams().generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }
}

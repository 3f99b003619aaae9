package com.obvizo.v2.core.roots.indicators.slate;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementCopyright;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.slate.SlateMenuECopyrightView;
import com.obvizo.v2.core.roots.views.slate.SlateMenuECopyrightView.SlateCopyrightUIParams;

/**
 * The copyright line of a slate-like menu (also used by the old grid's header and footer).
 */
public class SlateBrowsingCopyrightIndicator extends GBBaseBrowsingElementIndicator<SlateMenuECopyrightView, GBBaseBrowsingElementCopyright, SlateCopyrightUIParams> {

    public SlateBrowsingCopyrightIndicator(GBBaseBrowsingElementCopyright element) {
        super(element, element.getGbBrowsingModeType());
        // The indicator is marked unclickable once, in the constructor.
        setClickable(false);
    }

    @Override
    public SlateMenuECopyrightView getViewCell(Context context, ViewGroup parent) {
        return new SlateMenuECopyrightView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<SlateMenuECopyrightView> holder, SlateCopyrightUIParams uiParams) {
        holder.getView().initUI(uiParams);
    }

    @Override
    public SlateCopyrightUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        return new SlateCopyrightUIParams().generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<SlateMenuECopyrightView> holder, GBBaseRecyclerAdapter adapter, SlateCopyrightUIParams uiParams, int position, int columnPosition) {
        super.refreshCell(holder, adapter, uiParams, position, columnPosition);
        holder.getView().getViewTextTitle().setText(getObjectData().getTitle());
        // The font set here is the element's getTitleFont(); nothing from uiParams is used in this
        // refresh.
        holder.getView().getViewTextTitle().setGBSettingsFont(getObjectData().getTitleFont());
    }
}

/*
 * Draws a separator element in the swipe menu as a SwipeMenuESeparatorView that cannot be tapped.
 * Its look is set in initCell from the element itself. There is no refreshCell override, so
 * binding is left to the base class.
 */
package com.obvizo.v2.core.roots.indicators.swipe;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementSeparator;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.swipe.SwipeBaseElementUIParams;
import com.obvizo.v2.core.roots.views.swipe.SwipeMenuESeparatorView;

public class SwipeBrowsingSeparatorIndicator extends GBBaseBrowsingElementIndicator<SwipeMenuESeparatorView, GBBaseBrowsingElementSeparator, SwipeBaseElementUIParams> {

    public SwipeBrowsingSeparatorIndicator(GBBaseBrowsingElementSeparator element) {
        super(element, element.getGbBrowsingModeType());
        // A separator only divides the list, so taps on it are turned off.
        setClickable(false);
    }

    @Override
    public SwipeMenuESeparatorView getViewCell(Context context, ViewGroup parent) {
        return new SwipeMenuESeparatorView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<SwipeMenuESeparatorView> holder, SwipeBaseElementUIParams uiParams) {
        // The view is given the element rather than uiParams, so its look comes from the
        // separator's own settings.
        holder.getView().initUI(getObjectData());
    }

    @Override
    public SwipeBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        return new SwipeBaseElementUIParams().generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }
}

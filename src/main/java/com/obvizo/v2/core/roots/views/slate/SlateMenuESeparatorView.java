/*
 * Slate separator row built on the common separator setup. initUI sizes the root container by the
 * separator's location and sizes the line from the separator's own height and the screen width. It
 * then aligns the line horizontally using the slate mode's alignment setting. The nested params
 * class only narrows the return type of generateParameters.
 */
package com.obvizo.v2.core.roots.views.slate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.BrowsingSettings.GBBrowsingModeType;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem.BrowsingElementLocation;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementSeparator;
import com.obvizo.v2.core.roots.views.common.CommonMenuESeparatorView;
import com.obvizo.v2.data.Settings;

public class SlateMenuESeparatorView extends CommonMenuESeparatorView {

    public SlateMenuESeparatorView(Context context) {
        super(context);
    }

    public SlateMenuESeparatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlateMenuESeparatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Initialising the UI
     */
    @Override
    public void initUI(GBBaseBrowsingElementSeparator separator) {
        // The inherited setup runs first; the root container and line views used below come
        // through its getters.
        super.initUI(separator);

        // Body separators take the configured body cell height for their mode. Any other location
        // uses 9% of the screen width, truncated: a 1080 px wide screen gives 97 px.
        final int height = (separator.getBrowsingElementLocation() == BrowsingElementLocation.BODY) ?
                BrowsingSettings.getGBSettingsRootBrowsingBodyCellheight(separator.getGbBrowsingModeType()): (int) (UiUtils.getScreenWidth(getContext()) * 0.09);

        ViewGroup.LayoutParams lpRootCell = getViewRootContainer().getLayoutParams();
        // When the root container has no layout params yet, the height becomes a minimum height on
        // this view instead.
        if (lpRootCell != null) {
            lpRootCell.height = height;
            getViewRootContainer().setLayoutParams(lpRootCell);
        } else {
            setMinimumHeight(height);
        }

        ViewGroup.LayoutParams lpView = getViewLineSeparator().getLayoutParams();
        // The line's thickness comes from the separator element. Its width is 70% of the screen
        // width, so 1080 px gives 756.
        lpView.height = separator.getHeight();
        lpView.width = (int) (UiUtils.getScreenWidth(getContext()) * 0.7);
        getViewLineSeparator().setLayoutParams(lpView);

        // The alignment is always read for BROWSING_MODE_SLATE, not for the separator's own mode
        // type, with Gravity.CENTER_HORIZONTAL passed as the second argument.
        int align = Settings.convertHorizontalSettingsAlignToGravity(
                        BrowsingSettings.getGBSettingsRootBrowsingHorizontalalign(BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE), Gravity.CENTER_HORIZONTAL);
        getViewRootContainer().setGravity(align | Gravity.CENTER_VERTICAL);
    }


    /************************************************************************************
     *
     * UI PARAMS CLASS
     *
     ************************************************************************************/
    public static class SlateSeparatorUIParams extends SlateBaseElementUIParams {
        @Override
        public SlateSeparatorUIParams generateParameters(GBBrowsingModeType modeType, BrowsingElementLocation elementLocation) {
            // The cast holds because the base method returns this, whose runtime type is this
            // class.
            return (SlateSeparatorUIParams) super.generateParameters(modeType, elementLocation);
        }
    }
}

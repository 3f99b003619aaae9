/*
 * Container row holding a slate menu's shortcuts. initUI must run first: it finds the horizontal
 * LinearLayout container and applies gravity, padding and minimum height. refresh then clears the
 * container and adds one SlateMenuEShortcutChildView per link of the shortcuts element, subject to
 * the logout check. SlateShortcutUIParams extends the shared params with the shortcut font, icon
 * colour and a separately derived slate alignment.
 */
package com.obvizo.v2.core.roots.views.slate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.data.models.GBLinkNavigation.GBLinkNavigationType;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.BrowsingSettings.GBBrowsingModeType;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem.BrowsingElementLocation;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementShortcuts;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementShortcuts.ElementShortcutLink;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator.OnElementIndicatorClickListener;
import com.obvizo.v2.core.users.data.GBAppApiUser;
import com.obvizo.v2.data.Settings;

public class SlateMenuEShortcutView extends RelativeLayout {

    /** Views **/
    private LinearLayout viewShortcutsContainer;

    /**
     * The container field stays null until initUI, so addShortcutChild and refresh fail if called
     * earlier.
     */
    public SlateMenuEShortcutView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.browsing_slate_shortcut_layout, this, true);
    }

    public SlateMenuEShortcutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.browsing_slate_shortcut_layout, this, true);
    }

    public SlateMenuEShortcutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.browsing_slate_shortcut_layout, this, true);
    }

    /**
     * Initialising the UI of this Browsing Element.
     */
    public void initUI(SlateShortcutUIParams uiParams) {

        //Views
        viewShortcutsContainer = (LinearLayout) findViewById(R.id.linear_shortcuts_container);

        //Applying UI Params
        viewShortcutsContainer.setGravity(uiParams.horizontalAlignGravity | Gravity.CENTER_VERTICAL);
        // Default element padding goes on top and bottom only.
        int padding = this.getResources().getDimensionPixelSize(R.dimen.browsing_default_element_padding);
        setPadding(0, padding, 0, padding);
        // cellHeight is the configured body height for BODY and the fixed link height for other
        // locations.
        setMinimumHeight(uiParams.cellHeight);
    }


    /*************************************************************************
     *
     * INFLATION METHODS
     *
     ************************************************************************/
    public void addShortcutChild(    SlateShortcutUIParams uiParams,
                                     ElementShortcutLink shortcutLink,
                                     OnElementIndicatorClickListener clickListener,
                                     BrowsingElementLocation elementLocation) {

        // The child is added before its initUI because that method reads and changes the
        // LinearLayout.LayoutParams it gets from this container. addView without params gives the
        // child the container's default LinearLayout params.
        SlateMenuEShortcutChildView viewShortcut = new SlateMenuEShortcutChildView(getContext());
        viewShortcutsContainer.addView(viewShortcut);
        viewShortcut.initUI(uiParams, shortcutLink, clickListener, elementLocation);
    }


    /*************************************************************************
     *
     * REFRESH METHOD
     *
     ************************************************************************/
    public void refresh(SlateShortcutUIParams shortcutUIParams, GBBaseBrowsingElementShortcuts shortcutsElement, OnElementIndicatorClickListener onElementIndicatorClickListener) {
        // Clearing first keeps repeated refreshes from stacking duplicate children.
        viewShortcutsContainer.removeAllViews();

        // Children are added in list order, so the order of getListLinks is the display order.
        for (ElementShortcutLink link : shortcutsElement.getListLinks()) {
            // The logout shortcut is only shown to a logged-in user
            if (link.getLinkNavigation().getType() == GBLinkNavigationType.GBLINK_TYPE_ACTION_LOGOUT && !GBAppApiUser.instance().isValid()) {
                continue;
            }
            // The location comes from the element, not the params, and decides the title and icon
            // layout in each child.
            addShortcutChild(shortcutUIParams, link, onElementIndicatorClickListener, shortcutsElement.getBrowsingElementLocation());
        }
    }


    /************************************************************************************
     *
     * UI PARAMS CLASS
     *
     ************************************************************************************/
    public static class SlateShortcutUIParams extends SlateBaseElementUIParams {
        /**
         * May be null, in which case generateParameters leaves the shortcut-specific fields unset.
         */
        private GBBaseBrowsingElementShortcuts elementShortcut;

        public GBSettingsFont shortcutsTitleFont;
        public int shortcutsIconColor;
        /**
         * This field hides the inherited horizontalAlignGravity. Code holding a
         * SlateShortcutUIParams reference, as both shortcut views do, reads this one, while the
         * base field keeps the mode-specific value.
         */
        public int horizontalAlignGravity;
        public BrowsingElementLocation browsingElementLocation;

        public SlateShortcutUIParams(GBBaseBrowsingElementShortcuts element) {
            this.elementShortcut = element;
        }

        @Override
        public SlateShortcutUIParams generateParameters(GBBrowsingModeType modeType, BrowsingElementLocation elementLocation) {
            // The base fields are filled first, including cell height and the inherited gravity.
            super.generateParameters(modeType, elementLocation);

            // Without an element the font stays null, the icon colour 0 and the location null.
            if (elementShortcut != null) {
                this.shortcutsTitleFont = elementShortcut.getTitleFont();
                this.shortcutsIconColor = elementShortcut.getIconColor();
                this.browsingElementLocation = elementLocation;
            }

            // Always read for BROWSING_MODE_SLATE regardless of modeType, with
            // Gravity.CENTER_HORIZONTAL as the second argument. The child's centred-footer test
            // compares against this value.
            this.horizontalAlignGravity = Settings.convertHorizontalSettingsAlignToGravity(BrowsingSettings.getGBSettingsRootBrowsingHorizontalalign(BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE), Gravity.CENTER_HORIZONTAL);

            // Returns this typed as the subclass, so callers need no cast.
            return this;
        }
    }

}

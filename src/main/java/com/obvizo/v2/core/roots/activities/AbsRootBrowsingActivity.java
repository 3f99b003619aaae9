package com.obvizo.v2.core.roots.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.links.GBLinkContextBundle;
import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.core.roots.BrowsingMenuControllerHelper;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.ElementsFactoryManager;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogin;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.AbsRootMenuView;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * The root screen of a browsing mode: the mode's menu, built from the settings, and the section
 * shown in the content area (the "sectionId" extra, else the first section). A section link of the
 * menu switches the content and selects its element; the login element opens the login form while logged out;
 * other links open as links do elsewhere. The deep link that the launcher hands on (from another app) opens from here.
 */
public abstract class AbsRootBrowsingActivity extends RootActivity implements GBBaseBrowsingElementIndicator.OnElementIndicatorClickListener {

    private AbsRootMenuView mMenuView;
    private String mCurrentSectionId;

    /**
     * The filter carries only the two actions, so anything but hide opens the first section.
     */
    private final BroadcastReceiver mMenuActionsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BrowsingMenuControllerHelper.ACTION_HIDE_MENU.equals(intent.getAction())) {
                hideMenu();
            } else {
                openSection(BrowsingSettings.getRootFirstSectionSectionId());
            }
        }
    };

    protected abstract BrowsingSettings.GBBrowsingModeType getGBBrowsingModeType();

    /** The mode's menu view, or null for the modes that show the content alone. */
    protected abstract AbsRootMenuView createMenuView();

    /** True for a menu that a button opens over the content, false for a bar under it. */
    protected boolean isMenuOverContent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_browsing_activity);
        // The menu is built before the first section opens, so that section's element can be
        // selected in it.
        buildMenu();
        // Registered for the activity's whole life, until onDestroy, so broadcasts reach it even
        // when not in front.
        BrowsingMenuControllerHelper.registerReceiver(this, mMenuActionsReceiver);
        String sectionId = getIntent().getStringExtra("sectionId");
        // The "EXTRA_CATEGORY_SUBSECTION" extra is passed on as the category index.
        openSection(Utils.isStringNonNull(sectionId) ? sectionId : BrowsingSettings.getRootFirstSectionSectionId(), getIntent().getStringExtra("EXTRA_CATEGORY_SUBSECTION"));
        // Only on first creation: a recreated activity with saved state does not open the link
        // again.
        if (savedInstanceState == null && getIntent().getData() != null)
            GBLinksManager.instance().processInternalLink(getIntent().getDataString(), GBLinkContextBundle.createExternContext(this, getIntent().getDataString()));
    }

    @Override
    protected void onDestroy() {
        BrowsingMenuControllerHelper.unregisterReceiver(this, mMenuActionsReceiver);
        super.onDestroy();
    }

    /** (Re)builds the menu from the current elements; a rebuilt menu replaces the old one. */
    private void buildMenu() {
        // The old menu leaves its parent first, so rebuilding never stacks two menus.
        if (mMenuView != null) {
            ((ViewGroup) mMenuView.getParent()).removeView(mMenuView);
        }
        mMenuView = createMenuView();
        // Modes without a menu get no button wiring and show the content alone.
        if (mMenuView == null) {
            return;
        }
        mMenuView.initMenuUI(this);
        if (isMenuOverContent()) {
            View menuButton = findViewById(R.id.iv_root_menu_button);
            ((ViewGroup) findViewById(R.id.root_layout)).addView(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // An over-content menu starts hidden; the button opens it.
            mMenuView.setVisibility(View.GONE);
            menuButton.setVisibility(View.VISIBLE);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuView.onShowMenu();
                }
            });
        } else {
            ((ViewGroup) findViewById(R.id.root_bar_container)).addView(mMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected void openSection(String sectionId) {
        openSection(sectionId, null);
    }

    /** Shows the section's screen (from the section host, on the category index given) in the content area and selects its element. */
    protected void openSection(String sectionId, String categoryIndex) {
        mCurrentSectionId = sectionId;
        // Replaces the content, so only one section fragment is shown at a time; showContent also
        // hides the menu.
        showContent(HomeRootActivity.SectionFragment.newInstance(sectionId, categoryIndex));
        selectSectionElement();
    }

    protected void showContent(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.root_content, fragment).commit();
        hideMenu();
    }

    private void selectSectionElement() {
        // A section with no matching element leaves the menu's selection as it was.
        GBBaseBrowsingElementItem element = ElementsFactoryManager.getInstance().findElementBySectionId(getGBBrowsingModeType(), mCurrentSectionId);
        if (element != null) {
            selectElement(element.getElementId());
        }
    }

    protected void selectElement(String elementId) {
        if (mMenuView != null) {
            mMenuView.selectElementIndicator(elementId);
        }
    }

    private void hideMenu() {
        // Only a menu over the content hides; a bar stays in place.
        if (mMenuView != null && isMenuOverContent()) {
            mMenuView.onHiddingMenu();
        }
    }

    @Override
    public void onClick(GBBaseBrowsingElementItem item) {
        GBLinkNavigation link = item.getLinkNavigation();
        // A click-to section has no screen: openLinkNavigation runs its action (dial, SMS, mail, view).
        if (link.getType() == GBLinkNavigation.GBLinkNavigationType.GBLINK_TYPE_SECTION && Utils.isStringNonNull(link.getSectionid())
                && Settings.getGbsettingsSectionsType(link.getSectionid()) != SettingsConstants.ModuleType.CLICKTO) {
            openSection(link.getSectionid());
        } else if (item instanceof GBBaseBrowsingElementLogin && !GBApiUserManager.instance().isLoggedIn()) {
            hideMenu();
            GBLinkNavigationController.openLoginForm(this);
        } else {
            hideMenu();
            GBLinkNavigationController.openLinkNavigation(this, link, true);
        }
    }

    /** The logout link and login entries follow the session: the menu is built again. */
    @Override
    public void refreshLoginState() {
        // The elements are reset before the rebuild so the new menu reflects the session, and the
        // section is then selected again in the new menu.
        ElementsFactoryManager.getInstance().resetElements(getGBBrowsingModeType());
        buildMenu();
        selectSectionElement();
    }
}

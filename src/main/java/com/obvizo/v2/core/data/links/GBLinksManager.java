/*
 * Routes a link string to a place in the app. processInternalLink picks a translator by scheme,
 * turns the link into a GBLinkScheme stored on the context bundle, then switches on its type to
 * open a section, an item detail, the root screen, a login or logout, a push screen or a browser.
 * Item links resolve through DataManager: from the detail cache, or by fetching the section's
 * content source asynchronously and opening the first item returned. Section lookups read the
 * "sections" object of Settings each time, and the only shared state is the lazily created
 * singleton.
 */
package com.obvizo.v2.core.data.links;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.loyalty.punch.fragments.LoyaltyListMainFragment;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.core.users.profile.activities.ProfilePushsListActivity;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The app's link router: the app's web addresses and section slugs, and the opening of a link (custom scheme, CMS url
 * or an url a section claims) at its target.
 */
public class GBLinksManager {

    private static final String TAG = GBLinksManager.class.getSimpleName();

    private static GBLinksManager sInstance;

    /**
     * Created on first use under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized GBLinksManager instance() {
        if (sInstance == null) {
            sInstance = new GBLinksManager();
        }
        return sInstance;
    }

    /** The app's web address ("appUrl" of the settings), base of relative links. */
    public static String getAppBaseURL() {
        return Settings.getString(Settings.getGbsettings(), "appUrl", null);
    }

    /** The app's web address (app or mobile url) that url starts with, null when it is none of them. */
    public static String getBaseUrlCorrespondingToUrl(String url) {
        // The app url is tried before the mobile url, so when both are prefixes of url the app url
        // wins. Null or invalid bases are skipped, and a null url always yields null.
        for (String base : new String[]{getAppBaseURL(), Settings.getMobileUrl()}) {
            if (url != null && Utils.isStringValid(base) && url.startsWith(base)) {
                return base;
            }
        }
        return null;
    }

    /** url itself when it has a scheme (or no base is given), else url under baseUrl. */
    public static String buildAbsoluteUrl(String url, String baseUrl) {
        // The regex detects a scheme such as "https:" or "mailto:"; such urls, like a null url or
        // a missing base, are returned untouched.
        if (url == null || !Utils.isStringValid(baseUrl) || url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
            return url;
        }
        return baseUrl.replaceAll("/+$", "") + (url.startsWith("/") ? "" : "/") + url;
    }

    /**
     * The section whose content source url is where url points (the current section first), null when none: url
     * names items of that section.
     */
    public String getSectionIdCorresponding(String url, String currentSectionId) {
        // getSectionIds builds a fresh list, so inserting at index 0 leaves the settings alone.
        // The current section may then appear twice, and the first match wins.
        List<String> ids = getSectionIds();
        if (currentSectionId != null) {
            ids.add(0, currentSectionId);
        }
        for (String sectionId : ids) {
            GBContentSource source = Settings.getGbsettingsSectionsContentsourceObject(sectionId);
            if (url != null && source != null && source.isValid() && url.startsWith(source.getRequestString().split("\\?")[0])) {
                return sectionId;
            }
        }
        return null;
    }

    /** The section whose "slug" is sectionSlug, null when none. */
    public String getSectionIdCorrespondingToRewritedUrl(String sectionSlug) {
        for (String sectionId : getSectionIds()) {
            // A section without a slug never matches, because equals on a null value is false.
            if (sectionSlug != null && sectionSlug.equals(Settings.getString(Settings.getGbsettingsSections(sectionId), "slug", null))) {
                return sectionId;
            }
        }
        return null;
    }

    /**
     * Opens the target of a link (custom scheme or web url) from the given context; false when the link leads
     * nowhere in the app.
     */
    public boolean processInternalLink(String url, GBLinkContextBundle contextBundle) {
        Context context = contextBundle.getContext();
        // Rejected before any translation, so an empty url or a bundle without a context opens
        // nothing.
        if (!Utils.isStringValid(url) || context == null) {
            return false;
        }
        // Both custom schemes go to the custom translator; any other string is read as a web url.
        GBSchemeBaseTranslator translator = url.startsWith("obvizo://") || url.startsWith(CommonConstants.DEEP_LINKING_CUSTOM_SCHEME + "://")
                ? new GBSchemeFromCustomTranslator() : new GBSchemeFromUrlTranslator();
        GBLinkScheme scheme = translator.translateIntoScheme(url, contextBundle);
        // Kept on the bundle, which is handed to every opener below.
        contextBundle.setGbLinkScheme(scheme);
        String sectionId = scheme.getSectionId();
        switch (scheme.getType()) {
            case SECTION:
                // A click-to section opens no screen; its url triggers a call, text, mail or view
                // instead.
                if (Settings.getGbsettingsSectionsType(sectionId) == SettingsConstants.ModuleType.CLICKTO) {
                    manageClickToCallLink(context, sectionId);
                } else {
                    // Coming from another app, the full navigation intent is built; inside the
                    // app, the home root activity switches to the section by its id extra.
                    Intent section = contextBundle.isFromOtherApp() ? NavigationAndDetailsFactory.getNavigationIntent(context, sectionId)
                            : new Intent(context, HomeRootActivity.class).putExtra("sectionId", sectionId);
                    start(contextBundle, section.putExtra("EXTRA_CATEGORY_SUBSECTION", scheme.getCategoryIndexString()));
                }
                return true;
            case ITEM_BY_ID:
            case ITEM_BY_URL:
                return openItem(contextBundle, scheme);
            case HOME:
                navigateToRoot(context);
                return true;
            case ACTION_LOGIN:
                // True is returned whether or not a form opens, so an already logged-in user gets
                // no fallback handling.
                if (!GBApiUserManager.instance().isLoggedIn()) {
                    GBLinkNavigationController.openLoginForm(context);
                }
                return true;
            case ACTION_LOGOUT:
                if (GBApiUserManager.instance().isLoggedIn()) {
                    final Context logoutContext = context;
                    // Success and failure both refresh the root activity, so its login state
                    // matches whatever the logout left.
                    GBApiUserManager.instance().doLogout(context, new GBApiUserManager.GBApiUserListener() {
                        @Override
                        public void onRequestSuccess() {
                            refreshLoginState();
                        }

                        @Override
                        public void onRequestFailed() {
                            refreshLoginState();
                        }

                        private void refreshLoginState() {
                            if (logoutContext instanceof RootActivity) {
                                ((RootActivity) logoutContext).refreshLoginState();
                            }
                        }
                    });
                }
                return true;
            case SCREEN_CLUBCARD:
                start(contextBundle, new Intent(context, HomeRootActivity.class).putExtra("sectionId", sectionId)
                        .putExtra("EXTRA_TAB_SELECTION", LoyaltyListMainFragment.LoyaltyPunchTabSelection.CLUBCARD));
                return true;
            case SCREEN_PUSH_HISTORY:
            case SCREEN_PUSH_SETTINGS:
                // The flag chooses the settings view over the history for the same activity.
                ProfilePushsListActivity.startActivity(context, sectionId, scheme.getType() == GBLinkScheme.GBLinkType.SCREEN_PUSH_SETTINGS);
                return true;
            case INTERN_BROWSER:
            case EXTERN_BROWSER:
                // Only an Activity can receive the forward animation, so other contexts get a
                // plain view action.
                if (context instanceof Activity) {
                    goToCustomOrExternalWeb((Activity) context, scheme.getUrl(), contextBundle, NavigationAnimationUtils.getAnimationType(contextBundle));
                } else {
                    IntentUtils.doActionView(context, scheme.getUrl());
                }
                return true;
            default:
                // False lets the caller handle the link itself.
                GBLog.d(TAG, "No target in the app for " + url);
                return false;
        }
    }

    /** Opens the item of an item link: from the detail cache, else the first item its section's feed gives for it. */
    private boolean openItem(final GBLinkContextBundle contextBundle, GBLinkScheme scheme) {
        final String sectionId = scheme.getSectionId();
        String url = scheme.getUrl();
        // An item given by id is looked up in the detail cache first; an item given by url is
        // fetched from that url directly.
        if (scheme.getType() == GBLinkScheme.GBLinkType.ITEM_BY_ID) {
            ArrayList<GBItem> cached = DataManager.instance().getItemsFromCacheForDetails(Collections.singletonList(scheme.getItemId()));
            GBContentSource source = Settings.getGbsettingsSectionsContentsourceObject(sectionId);
            if (!cached.isEmpty()) {
                openDetail(contextBundle, sectionId, cached);
                return true;
            } else if (source == null || !source.isValid()) {
                return false;
            }
            url = source.getRequestString();
            url += (url.contains("?") ? "&" : "?") + "id=" + scheme.getItemId();
        }
        // The fetch is asynchronous and true is returned at once, before any item is known. It
        // asks for page 1, and the USERLIST flag follows the section type.
        DataManager.instance().getItems(new IDataManager.ItemsListener() {
            @Override
            public void itemsRetrieved(IDataManager.ItemsContainer container) {
                if (container.items != null && !container.items.isEmpty()) {
                    // Only the first item is opened, copied into an ArrayList, which openDetail
                    // needs. An empty result opens nothing and a failed one is only logged.
                    openDetail(contextBundle, sectionId, new ArrayList<>(container.items.subList(0, 1)));
                }
            }

            @Override
            public void itemsNotRetrieved() {
                GBLog.w(TAG, "Item of link not found in section " + sectionId);
            }
        }, url, sectionId, 1, null, false, Settings.getGbsettingsSectionsType(sectionId) == SettingsConstants.ModuleType.USERLIST, true, false, false);
        return true;
    }

    private void openDetail(GBLinkContextBundle contextBundle, String sectionId, ArrayList<GBItem> items) {
        Context context = contextBundle.getContext();
        // With no context, or no intent from the factory, the detail is silently skipped.
        Intent detail = context == null ? null : NavigationAndDetailsFactory.createDetailActivityIntentToDisplayItem(context, sectionId, items, 0);
        if (detail != null) {
            start(contextBundle, detail);
        }
    }

    /** Opens url in the app that handles it: the browser for a web page, the owner app for a custom scheme. */
    public void goToCustomOrExternalWeb(Activity activity, String url, GBLinkContextBundle contextBundle, NavigationAnimationUtils.NavigationAnimationType animationType) {
        IntentUtils.doActionView(activity, url);
        // Skipped for links coming from another app; a null bundle counts as in-app.
        if (contextBundle == null || !contextBundle.isFromOtherApp()) {
            NavigationAnimationUtils.overrideForwardAnimation(activity, animationType);
        }
    }

    /** A click-to section: calls, texts, mails or opens the section's "url" (tel:, sms:, mailto: or web). */
    public void manageClickToCallLink(Context context, String sectionId) {
        String url = Settings.getString(Settings.getGbsettingsSections(sectionId), "url", null);
        if (!Utils.isStringValid(url)) {
            GBLog.w(TAG, "Click-to section without url " + sectionId);
        } else if (url.startsWith("tel:")) {
            IntentUtils.dialNumber(context, url);
        } else if (url.startsWith("sms:")) {
            IntentUtils.sendSMS(context, url, "");
        } else if (url.startsWith("mailto:")) {
            IntentUtils.sendMail(context, "", "", url);
        } else {
            IntentUtils.doActionView(context, url);
        }
    }

    /** Restarts the app on its root screen. */
    public void navigateToRoot(Context context) {
        // The two flags clear the whole back stack, so the root screen becomes the only activity.
        context.startActivity(NavigationAndDetailsFactory.getNavigationIntent(context, null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    private static void start(GBLinkContextBundle contextBundle, Intent intent) {
        Context context = contextBundle.getContext();
        NavigationAnimationUtils.NavigationAnimationType animation = NavigationAnimationUtils.getAnimationType(contextBundle);
        // The animation travels in the intent and is also applied here, so the opened screen can
        // reverse it.
        intent.putExtra("navigationAnimation", animation);
        if (!(context instanceof Activity)) {
            // Android requires a new task when starting an activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            // The transition override has to follow startActivity to affect this launch.
            NavigationAnimationUtils.overrideForwardAnimation((Activity) context, animation);
        }
    }

    private static List<String> getSectionIds() {
        List<String> ids = new ArrayList<>();
        JsonNode sections = Settings.getObject(Settings.getGbsettings(), "sections");
        if (sections != null) {
            // Field names in the order of the settings object; the list stays empty when
            // "sections" is missing.
            for (Iterator<String> it = sections.fieldNames(); it.hasNext(); ) {
                ids.add(it.next());
            }
        }
        return ids;
    }
}

/*
 * Turns a GBLinkNavigation into an action: it opens a screen, an intent (dial, SMS, mail, store
 * page or web page), a root navigation or a logout dialog. generateSectionLinkNavigation builds
 * section or category navigations from raw ids. The three openLinkNavigation overloads all end in
 * the five-argument version, which switches on the navigation type. openAsRootScreen picks a
 * factory-built intent over a HomeRootActivity intent. animateTransition picks
 * startActivityWithAnim, which adds lateral transitions only for an Activity context.
 * openLoginForm is a separate dialog that reports a login result back to a RootActivity.
 */
package com.obvizo.v2.core.data.links;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.chat.data.GBChatApiManager;
import com.obvizo.v2.core.chat.search.activities.ChatNewMessageActivity;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.couponing.favorites.activities.CouponingFavoritesSavedActivity;
import com.obvizo.v2.core.couponing.historical.activities.CouponingHistoricalActivity;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.core.data.models.GBUserChat;
import com.obvizo.v2.core.loyalty.gifts.activities.LoyaltyGiftListActivity;
import com.obvizo.v2.core.loyalty.gifts.activities.LoyaltyHistoricalListGiftsActivity;
import com.obvizo.v2.core.loyalty.punch.fragments.LoyaltyListMainFragment;
import com.obvizo.v2.core.roots.BrowsingMenuControllerHelper;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.core.users.profile.activities.ProfilePushsListActivity;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;

/**
 * Class creating and opening link navigations
 */
public class GBLinkNavigationController {

    /**
     * Tag for the debug log lines written when a navigation cannot be opened.
     */
    private static final String TAG = GBLinkNavigationController.class.getSimpleName();

    /**
     * Generate a link navigable object containing section id and a potential categoryIndex
     * @param sectionId
     * @param categoryIndex
     * @return
     */
    public static GBLinkNavigation generateSectionLinkNavigation(String sectionId,String categoryIndex){
        // Stays null when sectionId is not a non-null string, so callers must handle a null
        // result. Example: ("7", "2") gives a CATEGORY link with index "2". ("7", "abc") or ("7",
        // "-1") give a plain SECTION link, and (null, "2") gives null.
        GBLinkNavigation linkNavigation = null;
        if (Utils.isStringNonNull(sectionId)){
            linkNavigation = new GBLinkNavigation();
            linkNavigation.setSectionid(sectionId);
            if (Utils.isStringNonNull(categoryIndex) && parseIndex(categoryIndex) >= 0) {
                linkNavigation.setCategoryIndex(categoryIndex);
                linkNavigation.setType(GBLinkNavigation.GBLinkNavigationType.GBLINK_TYPE_CATEGORY);
            } else {
                linkNavigation.setType(GBLinkNavigation.GBLinkNavigationType.GBLINK_TYPE_SECTION);
            }
        }
        return linkNavigation;
    }

    // Parses a category index, returns -1 when it is not a valid integer
    private static int parseIndex(String value) {
        try {
            // Trimming lets " 3 " parse as 3. Any NumberFormatException maps to -1, which the
            // caller rejects as well as real negatives such as "-4".
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Open the first section correctly according to the context given
     * @param context
     * @param isOnRoot
     *            boolean to know if we are on the root or in a child
     *            activity(RootActivity)
     */
    public static void openLinkFirstSection(Context context, boolean isOnRoot) {
        // On the root, the first section is opened through the browsing menu action; from a child
        // activity the app navigates back to the root instead.
        if (isOnRoot) {
            BrowsingMenuControllerHelper.sendOpenFirstSectionAction(context);
        } else {
            GBLinksManager.instance().navigateToRoot(context);
        }
    }

    /**
     * The login form (login and password fields, a button), as the logout link asks through a dialog: a refused
     * login is told and keeps the user logged out; a login refreshes the root's menu.
     */
    public static void openLoginForm(final Context context) {
        // The two fields are stacked in a vertical LinearLayout used as the dialog body, and the
        // password field is masked through its input type.
        final EditText login = new EditText(context);
        login.setHint(Languages.getLoginField());
        final EditText password = new EditText(context);
        password.setHint(Languages.getPasswordField());
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(login);
        fields.addView(password);
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setTitle(Languages.getLogin());
        adb.setView(fields);
        adb.setPositiveButton(Languages.getLogin(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Both fields are read when the button is clicked, not when the dialog is built.
                // On success the login state is refreshed only if the context is a RootActivity,
                // so other contexts get no refresh; on failure a short toast shows the refused
                // message.
                GBApiUserManager.instance().doLogin(login.getText().toString(), password.getText().toString(), new GBApiUserManager.GBApiUserListener() {
                    @Override
                    public void onRequestSuccess() {
                        if (context instanceof RootActivity) {
                            ((RootActivity) context).refreshLoginState();
                        }
                    }

                    @Override
                    public void onRequestFailed() {
                        Toast.makeText(context, Languages.getLoginRefused(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        adb.show();
    }

    /**
     * Open a GBLinkNavigation
     * @param context
     * @param gbLinkNavigation
     */
    public static void openLinkNavigation(Context context,GBLinkNavigation gbLinkNavigation){
        // Defaults: not opened as a root screen, animated, and in browsing mode.
        openLinkNavigation(context, gbLinkNavigation, false, true, true);
    }

    /**
     * Open a GBLinkNavigation
     * @param context
     * @param gbLinkNavigation
     * @param isBrowsingMode
     */
    public static void openLinkNavigation(Context context,GBLinkNavigation gbLinkNavigation, boolean isBrowsingMode){
        // Same defaults as above, except that the caller chooses browsing mode.
        openLinkNavigation(context, gbLinkNavigation, false, true, isBrowsingMode);
    }

    @SuppressWarnings("static-access")
    public static void openLinkNavigation(Context context,GBLinkNavigation gbLinkNavigation, boolean openAsRootScreen, boolean animateTransition, boolean isBrowsingMode){
        // A null navigation is ignored without logging.
        if (gbLinkNavigation != null) {
            // We have a very basic behavior for navigation
            switch (gbLinkNavigation.getType()) {
                case GBLINK_TYPE_SECTION:
                case GBLINK_TYPE_SCREEN_CHATMESSAGES:
                    // Both types need a section id; without one the type value is only logged.
                    if (Utils.isStringNonNull(gbLinkNavigation.getSectionid())) {
                        Intent navIntent;
                        // As a root screen the intent comes from NavigationAndDetailsFactory.
                        // Otherwise the section's module type is looked up first, because a
                        // CLICKTO section triggers click-to-call and returns at once without
                        // starting any activity.
                        if (openAsRootScreen) {
                            navIntent = NavigationAndDetailsFactory.getNavigationIntent(context, gbLinkNavigation.getSectionid());
                        } else {
                            SettingsConstants.ModuleType moduleType = Settings.getGbsettingsSectionsType(gbLinkNavigation.getSectionid());
                            if (moduleType == SettingsConstants.ModuleType.CLICKTO) {
                                GBLinksManager.instance().manageClickToCallLink(context, gbLinkNavigation.getSectionid());
                                return;
                            } else {
                                // HomeRootActivity reads the section to show from the "sectionId"
                                // extra.
                                navIntent = new Intent(context, HomeRootActivity.class);
                                navIntent.putExtra("sectionId", gbLinkNavigation.getSectionid());
                            }
                        }
                        // Both section intents go through the same animation choice; without
                        // animation no transition is overridden.
                        if (animateTransition) {
                            startActivityWithAnim(context, navIntent, R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
                        } else {
                            context.startActivity(navIntent);
                        }
                    } else {
                        GBLog.d(TAG, "Impossible to open link " + gbLinkNavigation.getType().getTypeValue());
                    }
                    break;

                case GBLINK_TYPE_ITEM:
                    // The item-id path needs an Activity context, because the id is first turned
                    // into an internal item link. A non-Activity context, or a missing item id,
                    // falls through to the item URL branch if an item URL and a section id exist.
                    // In both branches browsing mode chooses between a browsing-mode context
                    // bundle and a section context bundle.
                    if (Utils.isStringNonNull(gbLinkNavigation.getSectionid()) && Utils.isStringNonNull(gbLinkNavigation.getItemId()) && context instanceof Activity) {
                        String urlItem = GBLinkGenerator.generateItemLink(gbLinkNavigation.getSectionid(), gbLinkNavigation.getItemId());
                        GBLinksManager.instance().processInternalLink(urlItem, (isBrowsingMode) ? GBLinkContextBundle.createBrowsingModeContext(context, urlItem) : GBLinkContextBundle.createSectionContext(context, urlItem, null));
                    } else if (Utils.isStringNonNull(gbLinkNavigation.getSectionid()) && Utils.isStringNonNull(gbLinkNavigation.getItemUrl())) {
                         // The item URL is passed on as given, with no link generation.
                         String urlItem = gbLinkNavigation.getItemUrl();
                         GBLinksManager.instance().processInternalLink(urlItem, (isBrowsingMode) ? GBLinkContextBundle.createBrowsingModeContext(context, urlItem) : GBLinkContextBundle.createSectionContext(context, urlItem, null));
                    } else {
                        GBLog.d(TAG, "Impossible to open link " + gbLinkNavigation.getType().getTypeValue());
                    }
                    break;

                case GBLINK_TYPE_ACTION_CALLUS:
                    // Only a url with the "tel:" prefix is dialled: "tel:123" opens the dialler,
                    // while a bare "123" is only logged.
                    if (Utils.isStringNonNull(gbLinkNavigation.getUrl()) && gbLinkNavigation.getUrl().startsWith("tel:")) {
                        IntentUtils.dialNumber(context, gbLinkNavigation.getUrl());
                    } else {
                        GBLog.d(TAG, "Impossible to open link " + gbLinkNavigation.getType().getTypeValue());
                    }
                    break;

                case GBLINK_TYPE_ACTION_SMS:
                    if (Utils.isStringNonNull(gbLinkNavigation.getUrl()) && gbLinkNavigation.getUrl().startsWith("sms:")) {
                        // The SMS is started with an empty body.
                        IntentUtils.sendSMS(context, gbLinkNavigation.getUrl(), "");
                    } else {
                        GBLog.d(TAG, "Impossible to open link " + gbLinkNavigation.getType().getTypeValue());
                    }
                    break;

                case GBLINK_TYPE_ACTION_MAIL:
                    if (Utils.isStringNonNull(gbLinkNavigation.getUrl()) && gbLinkNavigation.getUrl().startsWith("mailto:")) {
                        // The mailto url is the last argument; the two empty strings are passed
                        // for the other two arguments.
                        IntentUtils.sendMail(context, "", "", gbLinkNavigation.getUrl());
                    } else {
                        GBLog.d(TAG, "Impossible to open link " + gbLinkNavigation.getType().getTypeValue());
                    }
                    break;

                case GBLINK_TYPE_CATEGORY:
                    Intent categoryIntent;
                    // Unlike the section case there is no section id check here, and CLICKTO
                    // sections are not intercepted.
                    if (openAsRootScreen) {
                        categoryIntent = NavigationAndDetailsFactory.getNavigationIntent(context, gbLinkNavigation.getSectionid());
                    } else {
                        categoryIntent = new Intent(context, HomeRootActivity.class);
                        categoryIntent.putExtra("sectionId", gbLinkNavigation.getSectionid());
                    }
                    // The category index string, as built by generateSectionLinkNavigation, tells
                    // the section which subsection to show.
                    categoryIntent.putExtra("EXTRA_CATEGORY_SUBSECTION", gbLinkNavigation.getCategoryIndex());
                    if (animateTransition) {
                        startActivityWithAnim(context, categoryIntent, R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
                    } else {
                        context.startActivity(categoryIntent);
                    }
                    break;

                case GBLINK_TYPE_STORES:
                    // Only the Android store url is used; when it is missing nothing happens and
                    // nothing is logged.
                    if (Utils.isStringNonNull(gbLinkNavigation.getUrlAndroid())) {
                        IntentUtils.doActionView(context, gbLinkNavigation.getUrlAndroid());
                    }
                    break;

                case GBLINK_TYPE_URL:
                    // The url is offered to processInternalLink first, with the same context
                    // bundle choice as items.
                    boolean isExternalOpenned = GBLinksManager.instance().processInternalLink(
                            gbLinkNavigation.getUrl(),
                            (isBrowsingMode) ? GBLinkContextBundle.createBrowsingModeContext(context, gbLinkNavigation.getUrl()) : GBLinkContextBundle.createSectionContext(context, gbLinkNavigation.getUrl(), null)
                            );
                    // A false result means no screen was opened for it, so the url is handed to
                    // the web fallback.
                    if (!isExternalOpenned){
                        // Only an Activity context has a transition to animate; any other Context
                        // opens the url on its own.
                        if (context instanceof Activity) {
                            GBLinksManager.instance().goToCustomOrExternalWeb((Activity) context, gbLinkNavigation.getUrl(), null, NavigationAnimationUtils.NavigationAnimationType.LATERAL);
                        } else {
                            IntentUtils.doActionView(context, gbLinkNavigation.getUrl());
                        }
                    }
                    break;

                case GBLINK_TYPE_HOME:
                    // Same root navigation as openLinkFirstSection uses from a child activity.
                    GBLinksManager.instance().navigateToRoot(context);
                    break;

                case GBLINK_TYPE_ACTION_LOGOUT:
                    // The confirmation dialog appears only for a logged-in user; otherwise the
                    // link does nothing.
                    if (GBApiUserManager.instance().isLoggedIn()) {
                        AlertDialog.Builder adb = new AlertDialog.Builder(context);
                        adb.setMessage(Languages.getLogout());

                        adb.setPositiveButton(Languages.getYes(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Success and failure both refresh a RootActivity's login state,
                                // so the menu is redrawn whatever the logout outcome.
                                GBApiUserManager.instance().doLogout(context, new GBApiUserManager.GBApiUserListener() {
                                    @Override
                                    public void onRequestSuccess() {
                                        if (context instanceof RootActivity) {
                                            ((RootActivity) context).refreshLoginState();
                                        }
                                    }

                                    @Override
                                    public void onRequestFailed() {
                                        if (context instanceof RootActivity) {
                                            ((RootActivity) context).refreshLoginState();
                                        }
                                    }
                                });
                                // The dialog closes as soon as logout starts, without waiting for
                                // the listener.
                                dialog.dismiss();
                            }
                        });
                        adb.setNegativeButton(Languages.getNo(), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        adb.show();
                    }
                break;

                case GBLINK_TYPE_SCREEN_SAVEDCOUPONS:
                    // The saved-coupon, coupon-history, gift-history and my-gifts screens each
                    // receive only the section id.
                    CouponingFavoritesSavedActivity.startActivity(context, gbLinkNavigation.getSectionid());
                    break;
                case GBLINK_TYPE_SCREEN_COUPONSHISTORY:
                    CouponingHistoricalActivity.startActivity(context, gbLinkNavigation.getSectionid());
                    break;

                case GBLINK_TYPE_SCREEN_GIFTSHISTORY:
                    LoyaltyHistoricalListGiftsActivity.startActivity(context, gbLinkNavigation.getSectionid());
                    break;
                case GBLINK_TYPE_SCREEN_MYGIFTS:
                    LoyaltyGiftListActivity.startActivity(context, gbLinkNavigation.getSectionid());
                    break;
                case GBLINK_TYPE_SCREEN_CLUBCARD:
                    // createSectionIntent may return null, and then nothing opens. This screen is
                    // always animated, whatever animateTransition says, and the CLUBCARD tab is
                    // preselected through "EXTRA_TAB_SELECTION".
                    Intent clubCardIntent = NavigationAndDetailsFactory.createSectionIntent(context, gbLinkNavigation.getSectionid());
                    if (clubCardIntent != null) {
                        clubCardIntent.putExtra("EXTRA_TAB_SELECTION", LoyaltyListMainFragment.LoyaltyPunchTabSelection.CLUBCARD);
                        startActivityWithAnim(context, clubCardIntent, R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
                    }
                    break;

                case GBLINK_TYPE_SCREEN_CHATNEWMESSAGE:
                    // The cached chat users are copied into a new ArrayList, so the new-message
                    // screen gets its own list rather than the cache's values view.
                    ChatNewMessageActivity.startActivity(context,gbLinkNavigation.getSectionid(),new ArrayList<GBUserChat>(GBChatApiManager.instance().getChatListUsersCache().values()));
                    break;

                case GBLINK_TYPE_SCREEN_PUSHHISTORY:
                    // Push history and push settings share one activity; the boolean flag selects
                    // the settings view.
                    ProfilePushsListActivity.startActivity(context, gbLinkNavigation.getSectionid(), false);
                    break;

                case GBLINK_TYPE_SCREEN_PUSHSETTINGS:
                    ProfilePushsListActivity.startActivity(context, gbLinkNavigation.getSectionid(), true);
                    break;

                default:
                    // Covers every type that has no case above, such as ones with no screen behind
                    // them here.
                    GBLog.d(TAG, "Was not possible to open the GBLinkNavigation Type: " + gbLinkNavigation.getType().getTypeValue());
                    break;
            }


        }
    }

    /**
     * Launch an activity with animation
     * @param context
     * @param intent
     * @param enterAnim
     * @param exitAnim
     */
    private static void startActivityWithAnim(Context context, Intent intent, int enterAnim, int exitAnim) {
        // A null context is ignored. The transition is applied only for an Activity, right after
        // startActivity, which is when overridePendingTransition takes effect.
        if (context != null) {
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }
}

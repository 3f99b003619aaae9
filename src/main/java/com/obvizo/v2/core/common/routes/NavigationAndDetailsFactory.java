/*
 * Builds the Android Intents that open a section's root browsing screen or the detail screen for a
 * list of items. The activity class is picked from per-section settings: root browsing mode,
 * module type, service and detail template. The item ids, the selected position and the section id
 * are packed in as extras. It also keeps a static map from each section id to a slash-joined path
 * of its ancestor section ids, built by walking the configured root targets and their section
 * targets. instance() must run before the map is built or read, and
 * createNavigationPathForEachSection must run before getPathToSection returns anything.
 */
package com.obvizo.v2.core.common.routes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obvizo.v2.core.articles.detail.activities.ArticleDetailClassicActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarAndroidActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarSwipeActivity;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarUpActivity;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.events.detail.activities.EventDetailActivity;
import com.obvizo.v2.core.maps.detail.activities.MapsDetailClassicActivity;
import com.obvizo.v2.core.photos.detail.activities.PhotoDetailActivity;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.activities.GhostRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.LittleSwipeRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.OldGridRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.ScratchRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.SlateRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.SwipeRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.TabBarRootBrowsingActivity;
import com.obvizo.v2.core.sounds.detail.activities.SoundCloudDetailActivity;
import com.obvizo.v2.core.sounds.detail.activities.SoundPodcastDetailToolbarAndroidActivity;
import com.obvizo.v2.core.sounds.detail.activities.SoundPodcastDetailToolbarSwipeActivity;
import com.obvizo.v2.core.sounds.detail.activities.SoundPodcastDetailToolbarUpActivity;
import com.obvizo.v2.core.twitter.detail.activities.TweetDetailActivity;
import com.obvizo.v2.core.users.profile.activities.ProfilPublicDetailActivity;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailClassicActivity;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailToolbarAndroidActivity;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailToolbarSwipeActivity;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailToolbarUpActivity;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.openpublic.routes.OpenPublicNavigationFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NavigationAndDetailsFactory {

    private final static String TAG = NavigationAndDetailsFactory.class.getSimpleName();

    private static NavigationAndDetailsFactory mInstance;
    /**
     * Static and shared by every caller of instance(). It maps a section id to its path, for
     * example "news" to "home/news", and is left empty when the configured tree is rejected.
     */
    private static Map<String,String> mPathForSections;

    private NavigationAndDetailsFactory() {}

    /**
     * Creates the singleton and a new empty map when either one is null, so the map is non-null
     * after this returns. An existing map and its entries are kept as they are.
     */
    public static NavigationAndDetailsFactory instance() {
        if (mInstance == null || mPathForSections == null) {
            mInstance = new NavigationAndDetailsFactory();
            mPathForSections = new HashMap<>();
        }
        return mInstance;
    }

    /**
     * Rebuilds the whole path map from the settings. Any earlier content is cleared first, so
     * stale sections do not survive a reload. It depends on instance() having created the map.
     */
    public void createNavigationPathForEachSection() {
        if (!mPathForSections.isEmpty()) {
            mPathForSections.clear();
        }

        // Root targets are walked in the order the settings return them. Each root's subtree is
        // finished before the next root starts.
        String[] rootTargets = Settings.getGbsettingsRootTargets();

        for(String rootTarget : rootTargets) {
            // A root id that is already in the map appeared earlier as a root or inside another
            // root's subtree. The map is then emptied, not left partly filled, so every later
            // lookup returns null.
            if (mPathForSections.get(rootTarget) != null) {
                // We already navigated on this section, it means its a sub section somewhere (a section can't be root and a sub level section)
                mPathForSections.clear();
                break;
            }else {
                // A root's path is its own id, for example "home" maps to "home".
                mPathForSections.put(rootTarget, rootTarget);
                String[] sectionsTarget = Settings.getGbsettingsSectionsTargets(rootTarget);

                // Only roots that have children recurse. continueNavigationCreation reads the same
                // child list again for rootTarget.
                if (sectionsTarget.length > 0) {
                    // check subsections
                    if (!continueNavigationCreation(rootTarget, rootTarget)) {
                        //Some error happened, the navigation path for sections is not correct
                        mPathForSections.clear();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Depth-first walk that gives each child the path parentPath/child. Example: root "a" has
     * children "b" and "c", and "b" has child "d". This yields b to "a/b", d to "a/b/d", then c to
     * "a/c". Each id is stored before its own children are visited. A cycle such as "d" listing
     * "a" therefore hits an existing key and returns false, so the walk always ends. Entries added
     * before a false result remain, and the caller clears them.
     */
    private boolean continueNavigationCreation(String rootSubItem, String targetPath) {
        String[] sectionsTarget = Settings.getGbsettingsSectionsTargets(rootSubItem);
        for (String sectionTarget : sectionsTarget) {
            if (mPathForSections.get(sectionTarget) != null) {
                // We already navigated on this section, it means its a sub section somewhere (a section can't be root and a sub level section)
                return false;
            }else {
                // The child's path extends the parent's full path, not just the root, so depth is
                // kept.
                String completeTargetPath = targetPath + "/" +sectionTarget;
                mPathForSections.put(sectionTarget, completeTargetPath);

                String[] subSectionsTarget = Settings.getGbsettingsSectionsTargets(sectionTarget);
                if (subSectionsTarget.length > 0) {
                    // check subsections
                    if (!continueNavigationCreation(sectionTarget, completeTargetPath)) {
                        //Some error happened, the navigation path for sections is not correct
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns null for a section that was never reached, and for every section after the map was
     * cleared because of a repeated id.
     */
    public String getPathToSection(String sectionId) {
        return mPathForSections.get(sectionId);
    }

    /**
     * The open-public factory gets first choice. An Intent it returns is passed back unchanged,
     * without the "sectionId" extra added below.
     */
    public static Intent getNavigationIntent(Context context, String sectionId) {
        Intent intent = OpenPublicNavigationFactory.getNavigationIntent(sectionId);
        final BrowsingSettings.GBBrowsingModeType rootType;
        if (intent == null) {
            // The root activity depends only on the global root browsing mode, not on sectionId.
            rootType = Settings.getGbsettingsRootType();
            switch (rootType) {
                case BROWSING_MODE_SWIPE:
                    intent = new Intent(context, SwipeRootBrowsingActivity.class);
                    break;
                case BROWSING_MODE_TABBAR:
                    intent = new Intent(context, TabBarRootBrowsingActivity.class);
                    break;
                case BROWSING_MODE_SLATE:
                    intent = new Intent(context, SlateRootBrowsingActivity.class);
                    break;
                case BROWSING_MODE_OLDGRID:
                    intent = new Intent(context, OldGridRootBrowsingActivity.class);
                    break;
                case BROWSING_MODE_SCRATCH:
                    intent = new Intent(context, ScratchRootBrowsingActivity.class);
                    break;
                case BROWSING_MODE_LITTLE_SWIPE:
                    intent = new Intent(context, LittleSwipeRootBrowsingActivity.class);
                    break;
                case BROWSING_MODE_GHOST:
                    intent = new Intent(context, GhostRootBrowsingActivity.class);
                    break;
                // Modes with no case of their own fall back to the ghost activity and log a
                // warning.
                default:
                    intent = new Intent(context, GhostRootBrowsingActivity.class);
                    GBLog.w(TAG, "No activity for root type " + rootType);
                    break;
            }

            // Every branch above assigns an Intent, so only sectionId can skip the extra. A null
            // section leaves "sectionId" absent rather than set to null.
            if (intent != null && sectionId != null) {
                intent.putExtra("sectionId", sectionId);
            }
        }

        return intent;
    }


    /**
     * Passes -1 as the subsection id.
     */
    public static Intent createDetailActivityIntentToDisplayItem(final Context pContext, final String pSectionId, final ArrayList<GBItem> pItemsList, final int pPositionItemSelected) {
        return createDetailActivityIntentToDisplayItem(pContext, pSectionId, pItemsList, pPositionItemSelected, -1);
    }

    /**
     * Dispatches on the section's module type. The service value is only used for SOUND sections.
     * pSubSectionId only reaches the sound path, because articles go through the public overload,
     * which sends -1 as "subsectionIndex". A module type with no case here leaves the result null.
     */
    public static Intent createDetailActivityIntentToDisplayItem(final Context pContext, final String pSectionId, final ArrayList<GBItem> pItemsList, final int pPositionItemSelected, final int pSubSectionId) {
        GBLog.d(TAG, "creating detail activity intent");
        SettingsConstants.ModuleType type = Settings.getGbsettingsSectionsType(pSectionId);
        SettingsConstants.Service service = Settings.getGbsettingsSectionsService(pSectionId);
        Intent i = null;

        switch (type) {
            case ARTICLE:
                i = createArticleDetailIntent(pSectionId, pItemsList, pPositionItemSelected, pContext);
                break;
            case PHOTO:
                i = createPhotoDetailIntent(pSectionId, pItemsList, pPositionItemSelected, pContext);
                break;
            case VIDEO:
                i = createVideoDetailIntent(pSectionId, pItemsList, pPositionItemSelected, pContext);
                break;
            case TWITTER:
                i = createTweetDetailIntent(pSectionId, pItemsList, pPositionItemSelected, pContext);
                break;
            case SOUND:
                i = createSoundDetailIntent(pSectionId, pItemsList, pPositionItemSelected, pContext, service, pSubSectionId);
                break;
            case EVENT:
                i = createEventDetailIntent(pSectionId, pItemsList, pPositionItemSelected, pContext);
                break;
            case MAP:
            case MAPS_DISTANT:
                i = createMapDetailIntent(pSectionId, pItemsList, pPositionItemSelected, pContext);
                break;
            case USERLIST:
                i = createUserDetailIntent(pSectionId, pItemsList, pPositionItemSelected, pContext);
                break;
            // An UNKNOWN type sends the user to the splash screen instead of a detail screen.
            case UNKNOWN:
                GBLog.w(TAG, "Cannot instanciate list TYPE for section" + pSectionId);
                i = new Intent(pContext, SplashscreenActivity.class);
                break;
        }

        return i;
    }

    /**
     * Fixes the subsection id at -1 for callers outside this class.
     */
    public static Intent createArticleDetailIntent(final String pSectionId, final ArrayList<? extends GBItem> pItemsList, final int pPositionItemSelected, final Context pContext) {
        return createArticleDetailIntent(pSectionId, pItemsList, pPositionItemSelected, pContext, -1);
    }

    /**
     * Any template other than the three toolbar variants, null included, selects the classic
     * activity. The extras below use the key names the detail activities read. "sectionIndex"
     * carries the section id string, not a number.
     */
    private static Intent createArticleDetailIntent(final String pSectionId, final ArrayList<? extends GBItem> pItemsList, final int pPositionItemSelected, final Context pContext, final int pSubSectionId) {
        Intent i;
        SettingsConstants.TemplateType type = Settings.getGbsettingsSectionDetailTemplate(pSectionId);

        if (type == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBARUP) {
            i = new Intent(pContext, ArticleDetailToolbarUpActivity.class);
        } else if (type == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_SWIPE) {
            i = new Intent(pContext, ArticleDetailToolbarSwipeActivity.class);
        } else if (type == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_ANDROID) {
            i = new Intent(pContext, ArticleDetailToolbarAndroidActivity.class);
        } else {
            i = new Intent(pContext, ArticleDetailClassicActivity.class);
        }

        // Only ids are sent, not the items. "selectedItem" is a position in this id list.
        i.putStringArrayListExtra("items_ids", getListOfIds(pItemsList));
        i.putExtra("subsectionIndex", pSubSectionId);
        i.putExtra("selectedItem", pPositionItemSelected);
        i.putExtra("sectionIndex", pSectionId);

        return i;
    }

    /**
     * Keeps the list order, so position 2 in the source list is the third id in the result. This
     * keeps "selectedItem" pointing at the same item. An empty list gives an empty id list.
     */
    private static ArrayList<String> getListOfIds(List<? extends GBItem> pItemsList) {
        ArrayList<String> itemIds = new ArrayList<>(pItemsList.size());
        for (GBItem item : pItemsList) {
            itemIds.add(item.getId());
        }
        return itemIds;

    }

    /**
     * Photos have a single activity, no template choice and no "subsectionIndex" extra.
     */
    public static Intent createPhotoDetailIntent(final String pSectionId, final List<? extends GBItem> pItemsList, final int pPositionItemSelected, final Context pContext) {
        Intent i = new Intent(pContext, PhotoDetailActivity.class);
        i.putStringArrayListExtra("items_ids", getListOfIds(pItemsList));
        i.putExtra("selectedItem", pPositionItemSelected);
        i.putExtra("sectionIndex", pSectionId);

        return i;
    }

    /**
     * Uses the ARTICLE_DETAIL_* template constants to choose among the video activities, with the
     * classic one as the fallback. No "subsectionIndex" extra is added.
     */
    public static Intent createVideoDetailIntent(final String pSectionId, final ArrayList<? extends GBItem> pItemsList, final int pPositionItemSelected, final Context pContext) {
        Intent i;
        SettingsConstants.TemplateType type = Settings.getGbsettingsSectionDetailTemplate(pSectionId);

        if (type == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBARUP) {
            i = new Intent(pContext, VideoDetailToolbarUpActivity.class);
        } else if (type == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_SWIPE) {
            i = new Intent(pContext, VideoDetailToolbarSwipeActivity.class);
        } else if (type == SettingsConstants.TemplateType.ARTICLE_DETAIL_TOOLBAR_ANDROID) {
            i = new Intent(pContext, VideoDetailToolbarAndroidActivity.class);
        } else {
            i = new Intent(pContext, VideoDetailClassicActivity.class);
        }

        i.putStringArrayListExtra("items_ids", getListOfIds(pItemsList) );
        i.putExtra("selectedItem", pPositionItemSelected);
        i.putExtra("sectionIndex", pSectionId);
        return i;
    }

    /**
     * Tweets always open the same activity, with the same three extras used for photos.
     */
    public static Intent createTweetDetailIntent(final String pSectionId, final ArrayList<? extends GBItem> pItemsList, final int pPositionItemSelected, final Context pContext) {
        Intent i;

        i = new Intent(pContext, TweetDetailActivity.class);

        i.putStringArrayListExtra("items_ids", getListOfIds(pItemsList) );
        i.putExtra("selectedItem", pPositionItemSelected);
        i.putExtra("sectionIndex", pSectionId);
        return i;
    }

    public static Intent createSoundDetailIntent(final String pSectionId, final ArrayList<? extends GBItem> pItemsList,final int pPositionItemSelected, final Context pContext, final SettingsConstants.Service pService, final int pSubSectionId) {
        Intent i;

        // SoundCloud sections ignore the detail template and pSubSectionId and get one fixed
        // activity. Every other service chooses a podcast activity by template.
        if (pService == SettingsConstants.Service.SOUNDCLOUD) {
            i = new Intent(pContext, SoundCloudDetailActivity.class);

            i.putStringArrayListExtra("items_ids", getListOfIds(pItemsList) );
            i.putExtra("selectedItem", pPositionItemSelected);
            i.putExtra("sectionIndex", pSectionId );
        } else {
            SettingsConstants.TemplateType type = Settings.getGbsettingsSectionDetailTemplate(pSectionId);
            // The SOUND_ and ARTICLE_ forms of each toolbar template open the same podcast
            // activity. Any other template goes to the toolbar-up variant.
            switch (type) {
                case SOUND_DETAIL_TOOLBAR_SWIPE:
                case ARTICLE_DETAIL_TOOLBAR_SWIPE:
                    i = new Intent(pContext, SoundPodcastDetailToolbarSwipeActivity.class);
                    break;
                case SOUND_DETAIL_TOOLBAR_ANDROID:
                case ARTICLE_DETAIL_TOOLBAR_ANDROID:
                    i = new Intent(pContext, SoundPodcastDetailToolbarAndroidActivity.class);
                    break;
                default:
                    i = new Intent(pContext, SoundPodcastDetailToolbarUpActivity.class);
            }

            i.putStringArrayListExtra("items_ids", getListOfIds(pItemsList) );
            i.putExtra("selectedItem", pPositionItemSelected);
            // Only the non-SoundCloud path forwards the subsection id. A sound section opened
            // through createDetailActivityIntentToDisplayItem's first overload receives -1 here.
            i.putExtra("subsectionIndex", pSubSectionId);
            i.putExtra("sectionIndex", pSectionId);
        }

        return i;
    }

    /**
     * Events open one activity with the same three extras as photos.
     */
    public static Intent createEventDetailIntent(final String pSectionId, final ArrayList<? extends GBItem> pItemsList, final int pPositionItemSelected, final Context pContext) {
        Intent i = new Intent(pContext, EventDetailActivity.class);

        i.putStringArrayListExtra("items_ids", getListOfIds(pItemsList) );
        i.putExtra("selectedItem",pPositionItemSelected);
        i.putExtra("sectionIndex", pSectionId);

        return i;
    }

    /**
     * Both MAP and MAPS_DISTANT sections arrive here and share the classic maps detail activity.
     */
    public static Intent createMapDetailIntent(final String pSectionId, final ArrayList<? extends GBItem> pItemsList, final int pPositionItemSelected, final Context pContext) {
        Intent i = new Intent(pContext, MapsDetailClassicActivity.class);

        ArrayList<String> itemIds = new ArrayList<>(pItemsList.size());
        for (int j = 0; j < pItemsList.size(); j ++) {
            itemIds.add(pItemsList.get(j).getId());
        }
        // The extra is filled from getListOfIds, in the same order as the source list.
        i.putStringArrayListExtra("items_ids", getListOfIds(pItemsList) );
        i.putExtra("selectedItem", pPositionItemSelected);
        i.putExtra("sectionIndex", pSectionId);

        return i;
    }

    /**
     * User-list sections open the public profile detail with the same three extras.
     */
    public static Intent createUserDetailIntent(final String pSectionId, final ArrayList<? extends GBItem> pItemsList, final int pPositionItemSelected, final Context pContext) {
        Intent i = new Intent(pContext, ProfilPublicDetailActivity.class);

        i.putStringArrayListExtra("items_ids", getListOfIds(pItemsList) );
        i.putExtra("selectedItem", pPositionItemSelected);
        i.putExtra("sectionIndex", pSectionId);

        return i;
    }

    /**
     * Returns null when the context is not an Activity, and also for CLICKTO sections. Those are
     * handled at once by the links manager, so a null result can mean the action already took
     * place. Every other module type gets a HomeRootActivity Intent carrying the section id as
     * "sectionId".
     */
    public static Intent createSectionIntent(final Context pContext, final String pSectionId) {
        Intent i = null;

        if (pContext instanceof Activity) {
            final Activity activity = (Activity)pContext;

            SettingsConstants.ModuleType moduleType = Settings.getGbsettingsSectionsType(pSectionId);
            if (moduleType == SettingsConstants.ModuleType.CLICKTO) {
                GBLinksManager.instance().manageClickToCallLink(activity, pSectionId);
            } else {

                i = new Intent(activity, HomeRootActivity.class);
                i.putExtra("sectionId", pSectionId);

            }
        }

        return i;
    }
}

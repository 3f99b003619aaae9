/*
 * onCreate reads the extras, resolves the ids to cached items and builds a ViewPager whose pages
 * are plain views. Each page is made on demand by createItemView from the item's title, image URL
 * and HTML content, rendered in a WebView. For events and places, createItemView also inserts the
 * infos block and a type-specific toolbar wired to toolbarListener. Subclasses can change the
 * section used for that toolbar through getItemSectionId, and the content or image through
 * getContentHtml and getImageUrl.
 */
package com.obvizo.v2.core.common.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.HTML5VideoInterface;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.links.GBLinkGenerator;
import com.obvizo.v2.core.data.links.GBLinkContextBundle;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.models.content.GBSoundCloud;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.events.detail.fragments.EventDetailMapFragment;
import com.obvizo.v2.core.events.detail.views.EventDetailToolbarUp;
import com.obvizo.v2.core.maps.detail.views.MapsDetailToolbarUp;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen shared by every item type: takes the items a list handed on (extras "items_ids", "selectedItem",
 * "sectionIndex" = section id, "subsectionIndex") from the detail cache and pages through them, each page showing the
 * item's title, image and content (its content template through replaceTagsInString), an event or a place also its
 * infos and toolbar. Links in the content go through GBLinksManager.
 */
public class BaseDetailActivity extends FragmentActivity {

    /**
     * Section of the list that opened the detail; it is used for default bitmaps, link contexts,
     * share links and, unless getItemSectionId is overridden, the toolbar.
     */
    protected String mSectionId;
    /**
     * -1 when the intent carries no subsection.
     */
    protected int mSubsectionIndex;
    /**
     * Past the check in onCreate, this holds at least one item.
     */
    protected List<GBItem> mItems;
    protected ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSectionId = getIntent().getStringExtra("sectionIndex");
        mSubsectionIndex = getIntent().getIntExtra("subsectionIndex", -1);
        ArrayList<String> ids = getIntent().getStringArrayListExtra("items_ids");
        // A missing id list leaves mItems null, which makes the activity close just below.
        mItems = ids == null ? null : DataManager.instance().getItemsFromCacheForDetails(ids);
        // With nothing to show, the activity finishes before any layout is set. It goes through
        // the overridden finish, so the lateral back animation still applies.
        if (mItems == null || mItems.isEmpty()) {
            finish();
            return;
        }
        setContentView(R.layout.detail_activity);
        mPager = (ViewPager) findViewById(R.id.detail_pager);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is its own view, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // ViewPager keeps only the current page and its neighbours, so pages are built
                // here on demand and removed in destroyItem when they scroll away.
                View page = createItemView(container, mItems.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Clamps the requested index into range. For example, selectedItem 7 with 5 items opens
        // page 4, and a negative value opens page 0.
        mPager.setCurrentItem(Math.max(0, Math.min(getIntent().getIntExtra("selectedItem", 0), mItems.size() - 1)));
    }

    /** One page: the item's title, image and content. */
    protected View createItemView(ViewGroup container, GBItem item) {
        View page = getLayoutInflater().inflate(R.layout.detail_item_page, container, false);
        ((TextView) page.findViewById(R.id.detail_title)).setText(item.getTitle());
        ImageView image = (ImageView) page.findViewById(R.id.detail_image);
        String imageUrl = getImageUrl(item);
        // With no valid image URL the image view is removed from the layout instead of showing a
        // placeholder.
        if (Utils.isStringValid(imageUrl)) {
            DataManager.instance().loadItemImage(imageUrl, image, CommonListCellBaseUIParameters.createDefaultBitmap(mSectionId));
        } else {
            image.setVisibility(View.GONE);
        }
        WebView content = (WebView) page.findViewById(R.id.detail_content);
        content.getSettings().setJavaScriptEnabled(true);
        // Scripts in the content reach HTML5VideoInterface under the JavaScript name Android,
        // which only works with JavaScript turned on above.
        content.addJavascriptInterface(new HTML5VideoInterface(this), "Android");
        content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true always keeps navigation out of the WebView. GBLinksManager first
                // tries the URL as an internal link; a link it does not handle opens as a custom
                // or external web page with a lateral animation.
                if (!GBLinksManager.instance().processInternalLink(url, GBLinkContextBundle.createWebviewContext(BaseDetailActivity.this, url, mSectionId))) {
                    GBLinksManager.instance().goToCustomOrExternalWeb(BaseDetailActivity.this, url, null, NavigationAnimationUtils.NavigationAnimationType.LATERAL);
                }
                return true;
            }
        });
        // The app base URL is the origin against which relative links and resources in the content
        // are resolved.
        content.loadDataWithBaseURL(GBLinksManager.getAppBaseURL(), getContentHtml(item), "text/html", "utf-8", null);
        // Only events and places get infos and a toolbar; every other type shows just title, image
        // and content.
        if (item instanceof GBEvent || item instanceof GBMaps)
            addInfosAndToolbar(page, item, getItemSectionId(item));
        return page;
    }

    /** The section whose settings an item's toolbar follows. */
    protected String getItemSectionId(GBItem item) {
        // By default the toolbar follows the detail's own section; BookmarkDetailActivity returns
        // the section each favourite was saved from instead.
        return mSectionId;
    }

    /**
     * The infos and toolbar (of sectionId) of an event's or a place's page: an event's day, address and, when it has
     * coordinates, its map with its marker; a place's address, phone (a tap dials it) and distance.
     */
    private void addInfosAndToolbar(View page, GBItem item, String sectionId) {
        View infos = addInfos(page);
        AbstractToolbar toolbar;
        if (item instanceof GBEvent) {
            final GBEvent event = (GBEvent) item;
            showInfo(infos, R.id.detail_when, event.getWhenString());
            showInfo(infos, R.id.detail_address, event.getAddress());
            // The map line appears only when both coordinates are valid strings.
            if (Utils.areStringValid(event.getLatitude(), event.getLongitude())) {
                View map = infos.findViewById(R.id.detail_map);
                // Every page inflates the same layout, and the fragment manager finds containers
                // by id. A fresh generated id per page gives each map fragment its own container.
                map.setId(View.generateViewId());
                map.setVisibility(View.VISIBLE);
                // The map fragment lives while its page is in the pager.
                map.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    private Fragment mMap;

                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // A new map fragment is added on each attach. commitAllowingStateLoss lets
                        // the transaction go through even after the activity has saved its state.
                        getSupportFragmentManager().beginTransaction().add(v.getId(), mMap = new EventDetailMapFragment(event)).commitAllowingStateLoss();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // A destroyed activity's fragment manager refuses new transactions, so the
                        // removal is skipped then.
                        if (!isDestroyed())
                            getSupportFragmentManager().beginTransaction().remove(mMap).commitAllowingStateLoss();
                    }
                });
            }
            EventDetailToolbarUp eventToolbar = new EventDetailToolbarUp(this);
            eventToolbar.initUI(this, sectionId, toolbarListener(item, sectionId));
            toolbar = eventToolbar;
        } else {
            final GBMaps place = (GBMaps) item;
            showInfo(infos, R.id.detail_address, place.getAddress());
            showInfo(infos, R.id.detail_phone, place.getPhoneNumber());
            showInfo(infos, R.id.detail_distance, place.getDistanceString());
            infos.findViewById(R.id.detail_phone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dial intent uses the place's phone URL, not the displayed number text.
                    IntentUtils.dialNumber(BaseDetailActivity.this, place.getPhoneNumberUrl());
                }
            });
            MapsDetailToolbarUp placeToolbar = new MapsDetailToolbarUp(this);
            placeToolbar.initUI(this, sectionId, toolbarListener(item, sectionId));
            toolbar = placeToolbar;
        }
        // Both branches end here, so either toolbar goes on top of the page with its FAVORITE
        // button reflecting the current state.
        addToolbar(page, toolbar, item);
    }

    /** The item's content template (or its plain content) with the item's tags replaced. */
    protected String getContentHtml(GBItem item) {
        // Articles, videos, events and places can bring their own template; photos and sounds
        // always fall back to the bare [CONTENT] placeholder.
        String template = item instanceof GBArticle ? ((GBArticle) item).getContentTemplate()
                : item instanceof GBVideo ? ((GBVideo) item).getContentTemplate()
                : item instanceof GBEvent ? ((GBEvent) item).getContentTemplate()
                : item instanceof GBMaps ? ((GBMaps) item).getContentTemplate() : null;
        // Only events and photos supply content here; for any other type the content counts as
        // empty.
        String content = item instanceof GBEvent ? ((GBEvent) item).getContent() : item instanceof GBPhoto ? ((GBPhoto) item).getContent() : null;
        // The item's tags are replaced first, and then any remaining [CONTENT] is replaced by the
        // raw content. For example, an article without a template ends with an empty body if tag
        // replacement leaves the placeholder as it is.
        return item.replaceTagsInString(Utils.isStringValid(template) ? template : "[CONTENT]").replace("[CONTENT]", content == null ? "" : content);
    }

    /**
     * Unlike the bookmark list rows, detail pages use the large thumbnail for articles, videos and
     * places; events still use their plain thumbnail.
     */
    protected String getImageUrl(GBItem item) {
        if (item instanceof GBArticle) return ((GBArticle) item).getLargeThumbnail();
        if (item instanceof GBVideo) return ((GBVideo) item).getLargeThumbnail();
        if (item instanceof GBEvent) return ((GBEvent) item).getThumbnail();
        if (item instanceof GBMaps) return ((GBMaps) item).getLargeThumbnail();
        if (item instanceof GBPhoto) return GBPhoto.getUrl(((GBPhoto) item).getVerylargeImage());
        if (item instanceof GBSound) return ((GBSound) item).getLargeThumbnail();
        if (item instanceof GBSoundCloud) return ((GBSoundCloud) item).getLargeThumbnail();
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that the lateral back transition replaces the default one,
        // including on the early finish in onCreate.
        NavigationAnimationUtils.overrideBackAnimation(this, NavigationAnimationUtils.NavigationAnimationType.LATERAL);
    }

    /**
     * Puts a detail toolbar (initialised with toolbarListener) at the top of an item's page; its FAVORITE
     * button shows whether the item is a favourite.
     */
    private void addToolbar(View page, AbstractToolbar toolbar, GBItem item) {
        ((ViewGroup) ((ViewGroup) page).getChildAt(0)).addView(toolbar, 0);
        // Each child of toolbar_items is cast to CommonToolbarItem, and only the one of type
        // FAVORITE has its selected state changed.
        ViewGroup buttons = (ViewGroup) toolbar.findViewById(R.id.toolbar_items);
        for (int i = 0; i < buttons.getChildCount(); i++)
            if (((CommonToolbarItem) buttons.getChildAt(i)).getType() == CommonToolbarItem.ItemType.FAVORITE)
                buttons.getChildAt(i).setSelected(DataManager.instance().isFavorite(item));
    }

    /**
     * The toolbar listener of an event's or a place's page: FAVORITE adds the item to the favourites (of sectionId) or
     * removes it; COMMENT opens its comments page (when it has one); SHARE shares it; ADD puts an event in the calendar.
     */
    private AbstractToolbar.CommonToolbarListener toolbarListener(final GBItem item, final String sectionId) {
        // Callers pass only events and places, so exactly one of these two is non-null.
        final GBEvent event = item instanceof GBEvent ? (GBEvent) item : null;
        final GBMaps place = item instanceof GBMaps ? (GBMaps) item : null;
        return new AbstractToolbar.CommonToolbarListener() {
            @Override
            public void notifyToolbarButtonClicked(CommonToolbarItem button) {
                String comments = event != null ? event.getCommentsUrl() : place.getCommentsUrl();
                switch (button.getType()) {
                    case FAVORITE:
                        // After toggling, the state is read back from DataManager, so the button
                        // always shows what DataManager holds rather than the intended state.
                        if (DataManager.instance().isFavorite(item))
                            DataManager.instance().deleteFavorite(item);
                        else
                            DataManager.instance().addFavorite(item, sectionId);
                        button.setSelected(DataManager.instance().isFavorite(item));
                        break;
                    case COMMENT:
                        if (Utils.isStringValid(comments))
                            IntentUtils.doActionView(BaseDetailActivity.this, comments);
                        break;
                    case SHARE:
                        // Events share their event URL and places their website; shareItem falls
                        // back to a deep link when that URL is not valid.
                        shareItem(item, event != null ? event.getEventUrl() : place.getWebsite(), sectionId);
                        break;
                    case ADD:
                        // Only events can be added to the calendar; ADD on a place does nothing.
                        if (event != null)
                            addToCalendar(event);
                        break;
                    default:
                }
            }
        };
    }

    private void addToCalendar(GBEvent event) {
        // The begin time comes from the event's date and the end time from parsing getEndDate
        // through getDateObject, along with the all-day flag and the address as location.
        Intent calendar = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI).putExtra(CalendarContract.Events.TITLE, event.getTitle())
                .putExtra(CalendarContract.Events.EVENT_LOCATION, event.getAddress()).putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.isAllDay())
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getDateObject().getTime())
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getDateObject(event.getEndDate()).getTime());
        // Without an app that handles the insert, the tap silently does nothing.
        try {
            startActivity(calendar);
        } catch (ActivityNotFoundException e) {
            // no calendar app
        }
    }

    /** The place/event infos block (map_detail_infos, its lines hidden until showInfo) put under a page's title. */
    private View addInfos(View page) {
        // The infos are added to the page's first child. addInfos runs before addToolbar, which
        // later inserts the toolbar at index 0 of that same container.
        ViewGroup content = (ViewGroup) ((ViewGroup) page).getChildAt(0);
        View infos = getLayoutInflater().inflate(R.layout.map_detail_infos, content, false);
        // Index 1 places the infos after the container's first child; the toolbar inserted later
        // at 0 shifts both down by one.
        content.addView(infos, 1);
        return infos;
    }

    /** Shows an infos line with its text; a line without text stays hidden. */
    private static void showInfo(View infos, int id, String text) {
        // A null or invalid text leaves the line hidden, as the layout inflated it.
        if (Utils.isStringValid(text)) {
            ((TextView) infos.findViewById(id)).setText(text);
            infos.findViewById(id).setVisibility(View.VISIBLE);
        }
    }

    /** Shares the item's title and url (without one, the item's deep link in sectionId) with the apps that send text. */
    private void shareItem(GBItem item, String url, String sectionId) {
        // Example: a title "Concert" with no valid URL gives the text "Concert " followed by the
        // link generated for the item's id in sectionId.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, item.getTitle())
                .putExtra(Intent.EXTRA_TEXT, item.getTitle() + " " + (Utils.isStringValid(url) ? url : GBLinkGenerator.generateItemLink(sectionId, item.getId())));
        // The chooser lists the apps that accept plain text and uses the item's title as its
        // heading.
        startActivity(Intent.createChooser(share, item.getTitle()));
    }
}

/*
 * Maps widget settings to loaders and widget items to indicators. createWidgetLoader reads the
 * widget's type and template and returns a loader; live and navigation loaders are also given an
 * item type constant. createIndicators maps each item's type constant to an indicator class. The
 * TYPE_ constants link the two steps, so an item whose type createIndicator does not handle never
 * gets an indicator.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.widgets.ads.WidgetLoaderAds;
import com.obvizo.v2.core.widgets.common.header.GBWidgetHeaderIndicator;
import com.obvizo.v2.core.widgets.content.events.indicators.GBWidgetEventListClassicIndicator;
import com.obvizo.v2.core.widgets.content.events.indicators.GBWidgetEventListUneIndicator;
import com.obvizo.v2.core.widgets.content.events.loaders.WidgetLoaderEventBannerMinimal;
import com.obvizo.v2.core.widgets.content.events.loaders.WidgetLoaderEventBannerPolaroid;
import com.obvizo.v2.core.widgets.content.events.loaders.WidgetLoaderEventBannerVisual;
import com.obvizo.v2.core.widgets.content.live.indicators.GBWidgetLiveBannerClassicIndicator;
import com.obvizo.v2.core.widgets.content.live.indicators.GBWidgetLiveBannerMinimalIndicator;
import com.obvizo.v2.core.widgets.content.live.loaders.WidgetLoaderLiveBanner;
import com.obvizo.v2.core.widgets.navigation.indicators.GBWidgetBannerNavigationCarouselIndicator;
import com.obvizo.v2.core.widgets.navigation.indicators.GBWidgetBannerNavigationSlideshowIndicator;
import com.obvizo.v2.core.widgets.navigation.indicators.GBWidgetListNavigationGridIconIndicator;
import com.obvizo.v2.core.widgets.navigation.indicators.GBWidgetListNavigationGridIndicator;
import com.obvizo.v2.core.widgets.navigation.loaders.WidgetLoaderNavigation;

import java.util.ArrayList;
import java.util.List;

/**
 * The loader of a widget (by its settings' type and template) and the indicator of a widget item
 * (by its item type).
 */
public class WidgetsFactory {

    /**
     * Item type constants, matched in createIndicator; WidgetLoader uses TYPE_HEADER for its
     * header item. They must stay distinct, because they are switch case labels and duplicates
     * would not compile.
     */
    public static final int TYPE_HEADER = 10, TYPE_BANNER = 20, TYPE_LIVE_CLASSIC = 30, TYPE_LIVE_MINIMAL = 31,
            TYPE_EVENT_VISUAL = 38, TYPE_EVENT_MINIMAL = 39, TYPE_EVENT_POLAROID = 40, TYPE_NAV_BIG_SLIDE = 41,
            TYPE_NAV_SMALL_SLIDE = 42, TYPE_NAV_BIG_CAROUSEL = 43, TYPE_NAV_SMALL_CAROUSEL = 44, TYPE_NAV_GRID = 45,
            TYPE_NAV_GRID_ICON = 46, TYPE_AD = 50;

    /** null for a type and template with no loader. */
    static WidgetLoader createWidgetLoader(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener) {
        // The template is read once before the switch. It matters only for settings types 5, 3 and
        // 9.
        int template = WidgetsSettings.getGbsettingsWidgetsTemplate(widgetId);
        switch (WidgetsSettings.getGbsettingsWidgetsType(widgetId)) {
            // Type 5: templates 10, 11 and 12 each get their own loader class. Any other template
            // breaks out and gives null.
            case 5:
                switch (template) {
                    case 10:
                        return new WidgetLoaderEventBannerVisual(context, widgetId, listener);
                    case 11:
                        return new WidgetLoaderEventBannerMinimal(context, widgetId, listener);
                    case 12:
                        return new WidgetLoaderEventBannerPolaroid(context, widgetId, listener);
                }
                break;
            case 3:
                // Type 3: template 13 gets TYPE_LIVE_CLASSIC and template 11 gets
                // TYPE_LIVE_MINIMAL, both with the same loader class. Other templates give null.
                if (template == 11 || template == 13) {
                    return new WidgetLoaderLiveBanner(context, widgetId, listener, template == 13 ? TYPE_LIVE_CLASSIC : TYPE_LIVE_MINIMAL);
                }
                break;
            case 9:
                switch (template) {
                    // Type 9: each of the six templates picks the item type handed to
                    // WidgetLoaderNavigation. Example: template 15 gives TYPE_NAV_BIG_SLIDE, which
                    // createIndicator turns into a slideshow indicator with BIG_SLIDE.
                    case 8:
                        return new WidgetLoaderNavigation(context, widgetId, listener, TYPE_NAV_GRID);
                    case 9:
                        return new WidgetLoaderNavigation(context, widgetId, listener, TYPE_NAV_GRID_ICON);
                    case 14:
                        return new WidgetLoaderNavigation(context, widgetId, listener, TYPE_NAV_SMALL_SLIDE);
                    case 15:
                        return new WidgetLoaderNavigation(context, widgetId, listener, TYPE_NAV_BIG_SLIDE);
                    case 16:
                        return new WidgetLoaderNavigation(context, widgetId, listener, TYPE_NAV_SMALL_CAROUSEL);
                    case 17:
                        return new WidgetLoaderNavigation(context, widgetId, listener, TYPE_NAV_BIG_CAROUSEL);
                }
                break;
            case 10:
                // Type 10 returns its loader whatever the template.
                return new WidgetLoaderAds(context, widgetId, listener);
        }
        // Any other type, or a listed type with a template not listed, gives null, so callers must
        // handle a missing loader.
        return null;
    }

    /** The items' indicators, in their order; an item of an unknown type is left out. */
    public static List<GBRecyclerViewIndicator> createIndicators(List<GBWidgetItem> items) {
        // A new list is built and the input is left unchanged. Example: items of types 10, 99 and
        // 50 give two indicators, the header and then the ad, with 99 dropped.
        List<GBRecyclerViewIndicator> indicators = new ArrayList<GBRecyclerViewIndicator>();
        for (GBWidgetItem item : items) {
            GBRecyclerViewIndicator indicator = createIndicator(item);
            if (indicator != null) {
                indicators.add(indicator);
            }
        }
        return indicators;
    }

    private static GBRecyclerViewIndicator createIndicator(GBWidgetItem item) {
        // TYPE_EVENT_VISUAL and TYPE_EVENT_POLAROID share one indicator class. The two slide types
        // and the two carousel types differ only by the TypeView they pass.
        switch (item.getWidgetItemType()) {
            case TYPE_HEADER:
                return new GBWidgetHeaderIndicator(item);
            case TYPE_BANNER:
                return new GBWidgetBannerIndicator(item);
            case TYPE_EVENT_VISUAL:
            case TYPE_EVENT_POLAROID:
                return new GBWidgetEventListUneIndicator(item);
            case TYPE_EVENT_MINIMAL:
                return new GBWidgetEventListClassicIndicator(item);
            case TYPE_LIVE_CLASSIC:
                return new GBWidgetLiveBannerClassicIndicator(item);
            case TYPE_LIVE_MINIMAL:
                return new GBWidgetLiveBannerMinimalIndicator(item);
            case TYPE_NAV_BIG_SLIDE:
                return new GBWidgetBannerNavigationSlideshowIndicator(item, GBWidgetBannerNavigationSlideshowIndicator.TypeView.BIG_SLIDE);
            case TYPE_NAV_SMALL_SLIDE:
                return new GBWidgetBannerNavigationSlideshowIndicator(item, GBWidgetBannerNavigationSlideshowIndicator.TypeView.SMALL_SLIDE);
            case TYPE_NAV_BIG_CAROUSEL:
                return new GBWidgetBannerNavigationCarouselIndicator(item, GBWidgetBannerNavigationCarouselIndicator.TypeView.BIG_CARROUSSEL);
            case TYPE_NAV_SMALL_CAROUSEL:
                return new GBWidgetBannerNavigationCarouselIndicator(item, GBWidgetBannerNavigationCarouselIndicator.TypeView.SMALL_CARROUSSEL);
            case TYPE_NAV_GRID:
                return new GBWidgetListNavigationGridIndicator(item);
            case TYPE_NAV_GRID_ICON:
                return new GBWidgetListNavigationGridIconIndicator(item);
            case TYPE_AD:
                return new WidgetLoaderAds.AdIndicator(item);
        }
        // Any type not listed above gives null, and createIndicators drops it.
        return null;
    }
}

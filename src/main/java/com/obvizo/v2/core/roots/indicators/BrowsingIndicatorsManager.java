/*
 * Static entry point that picks the indicator factory for a browsing mode and returns its header,
 * body, footer or root indicators. A new factory is created on each call. A null or unlisted mode
 * gives an empty list rather than null. In the header, body and footer lists the final indicator
 * is flagged as last in its group; the root list gets no such flag.
 */
package com.obvizo.v2.core.roots.indicators;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.indicators.little_swipe.LittleSwipeBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.oldgrid.OldGridBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.slate.SlateBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.swipe.SwipeBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.tabbar.TabBarBrowsingIndicatorFactory;

import java.util.ArrayList;
import java.util.List;

public class BrowsingIndicatorsManager
{
  /**
   * Five modes are mapped. Any other value leaves the result null, which each getter below turns
   * into an empty list.
   */
  private static AbsBrowsingIndicatorFactory getIndicatorFactoryByBrowsingModeType(
      BrowsingSettings.GBBrowsingModeType gbBrowsingModeType)
  {
    AbsBrowsingIndicatorFactory indicatorFactory = null;
    // A switch on a null enum throws NullPointerException, so null is filtered out before it.
    if (gbBrowsingModeType != null)
    {
      switch (gbBrowsingModeType)
      {

        case BROWSING_MODE_SLATE:
          indicatorFactory = new SlateBrowsingIndicatorFactory(gbBrowsingModeType);
          break;
        case BROWSING_MODE_SWIPE:
          indicatorFactory = new SwipeBrowsingIndicatorFactory(gbBrowsingModeType);
          break;
        case BROWSING_MODE_TABBAR:
          indicatorFactory = new TabBarBrowsingIndicatorFactory(gbBrowsingModeType);
          break;
        case BROWSING_MODE_OLDGRID:
          indicatorFactory = new OldGridBrowsingIndicatorFactory(gbBrowsingModeType);
          break;
        case BROWSING_MODE_LITTLE_SWIPE:
          indicatorFactory = new LittleSwipeBrowsingIndicatorFactory(gbBrowsingModeType);
          break;
      }
    }

    return indicatorFactory;
  }

  public static List<GBBaseBrowsingElementIndicator> getHeaderListIndicators(
      BrowsingSettings.GBBrowsingModeType gbBrowsingModeType)
  {
    List<GBBaseBrowsingElementIndicator> listHeaderIndicators;
    AbsBrowsingIndicatorFactory indicatorFactory =
        getIndicatorFactoryByBrowsingModeType(gbBrowsingModeType);

    if (indicatorFactory != null)
    {
      listHeaderIndicators = indicatorFactory.getHeaderListIndicators();
      // The empty check avoids an index of -1. With three header indicators, only the one at index
      // 2 is flagged.
      if (!listHeaderIndicators.isEmpty()) {
        listHeaderIndicators.get(listHeaderIndicators.size() - 1).setTheLastInTheGroup(true);
      }
    }
    else
    {
      listHeaderIndicators = new ArrayList<GBBaseBrowsingElementIndicator>();
    }

    return listHeaderIndicators;
  }

  public static List<GBBaseBrowsingElementIndicator> getBodyListIndicators(
      BrowsingSettings.GBBrowsingModeType gbBrowsingModeType)
  {
    List<GBBaseBrowsingElementIndicator> listBodyIndicators;
    AbsBrowsingIndicatorFactory indicatorFactory =
        getIndicatorFactoryByBrowsingModeType(gbBrowsingModeType);

    if (indicatorFactory != null)
    {
      listBodyIndicators = indicatorFactory.getBodyListIndicators();
      // Same rule as the header list: only the final body indicator is flagged.
      if (!listBodyIndicators.isEmpty()) {
        listBodyIndicators.get(listBodyIndicators.size() - 1).setTheLastInTheGroup(true);
      }
    }
    else
    {
      listBodyIndicators = new ArrayList<GBBaseBrowsingElementIndicator>();
    }

    return listBodyIndicators;
  }

  public static List<GBBaseBrowsingElementIndicator> getFooterListIndicators(
      BrowsingSettings.GBBrowsingModeType gbBrowsingModeType)
  {
    List<GBBaseBrowsingElementIndicator> listFooterIndicators;
    AbsBrowsingIndicatorFactory indicatorFactory =
        getIndicatorFactoryByBrowsingModeType(gbBrowsingModeType);

    if (indicatorFactory != null)
    {
      listFooterIndicators = indicatorFactory.getFooterListIndicators();
      // Same rule for the footer: only the final indicator is flagged.
      if (!listFooterIndicators.isEmpty()) {
        listFooterIndicators.get(listFooterIndicators.size() - 1).setTheLastInTheGroup(true);
      }
    }
    else
    {
      listFooterIndicators = new ArrayList<GBBaseBrowsingElementIndicator>();
    }

    return listFooterIndicators;
  }

  public static List<GBBaseBrowsingElementIndicator> getRootListIndicators(
      BrowsingSettings.GBBrowsingModeType gbBrowsingModeType)
  {
    List<GBBaseBrowsingElementIndicator> listRootIndicators;
    AbsBrowsingIndicatorFactory indicatorFactory =
        getIndicatorFactoryByBrowsingModeType(gbBrowsingModeType);

    if (indicatorFactory != null)
    {
      // Unlike the other three lists, the root list leaves every last-in-group flag as it was.
      listRootIndicators = indicatorFactory.getRootListIndicators();
    }
    else
    {
      listRootIndicators = new ArrayList<GBBaseBrowsingElementIndicator>();
    }

    return listRootIndicators;
  }

}

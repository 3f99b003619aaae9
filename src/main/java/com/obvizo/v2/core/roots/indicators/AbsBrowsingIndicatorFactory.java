/*
 * Turns the element lists held by ElementsFactoryManager into indicator lists for the one browsing
 * mode given at construction. Each of the four getters fetches the header, body, footer or root
 * elements for that mode. It skips elements whose isValidToDisplay is false and converts the rest
 * with the subclass's parseElementToIndicator, keeping their order. Every call builds a new list,
 * so callers may change it.
 */
package com.obvizo.v2.core.roots.indicators;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.ElementsFactoryManager;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBrowsingIndicatorFactory {

    /**
     * Passed to the manager on every lookup, so each list belongs to this mode.
     */
    private BrowsingSettings.GBBrowsingModeType mGBBrowsingModeType;

    public AbsBrowsingIndicatorFactory(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType)
    {
        mGBBrowsingModeType = gbBrowsingModeType;
    }

    public List<GBBaseBrowsingElementIndicator> getHeaderListIndicators()
    {
        List<GBBaseBrowsingElementIndicator> listIndicators = new ArrayList<GBBaseBrowsingElementIndicator>();

        List<GBBaseBrowsingElementItem> listElements = ElementsFactoryManager.getInstance()
                .getHeaderListElements(mGBBrowsingModeType);

        for (GBBaseBrowsingElementItem gbBaseBrowsingElementItem : listElements)
        {
            // One indicator per element that may be shown now (a logout link only while logged in).
            if (gbBaseBrowsingElementItem.isValidToDisplay()) listIndicators.add(parseElementToIndicator(gbBaseBrowsingElementItem));
        }

        return listIndicators;
    }

    public List<GBBaseBrowsingElementIndicator> getBodyListIndicators()
    {
        List<GBBaseBrowsingElementIndicator> listIndicators = new ArrayList<GBBaseBrowsingElementIndicator>();

        List<GBBaseBrowsingElementItem> listElements = ElementsFactoryManager.getInstance()
                .getBodyListElements(mGBBrowsingModeType);

        for (GBBaseBrowsingElementItem gbBaseBrowsingElementItem : listElements)
        {
            // Same filter as the header list: elements not displayable now produce no indicator.
            if (gbBaseBrowsingElementItem.isValidToDisplay()) listIndicators.add(parseElementToIndicator(gbBaseBrowsingElementItem));
        }

        return listIndicators;
    }

    public List<GBBaseBrowsingElementIndicator> getFooterListIndicators()
    {
        List<GBBaseBrowsingElementIndicator> listIndicators = new ArrayList<GBBaseBrowsingElementIndicator>();

        List<GBBaseBrowsingElementItem> listElements = ElementsFactoryManager.getInstance()
                .getFooterListElements(mGBBrowsingModeType);

        for (GBBaseBrowsingElementItem gbBaseBrowsingElementItem : listElements)
        {
            // Same filter again, applied to the footer elements.
            if (gbBaseBrowsingElementItem.isValidToDisplay()) listIndicators.add(parseElementToIndicator(gbBaseBrowsingElementItem));
        }

        return listIndicators;
    }

    public List<GBBaseBrowsingElementIndicator> getRootListIndicators()
    {
        List<GBBaseBrowsingElementIndicator> listIndicators = new ArrayList<GBBaseBrowsingElementIndicator>();

        List<GBBaseBrowsingElementItem> listElements = ElementsFactoryManager.getInstance()
                .getRootListElements(mGBBrowsingModeType);

        for (GBBaseBrowsingElementItem gbBaseBrowsingElementItem : listElements)
        {

            // For tab bar mode, this list can include the extra link added by the tab bar elements
            // factory.
            if (gbBaseBrowsingElementItem.isValidToDisplay()) listIndicators.add(parseElementToIndicator(gbBaseBrowsingElementItem));
        }

        return listIndicators;
    }

    /**
     * Subclasses map an element to the indicator for their layout. The getters add the result
     * without checking it.
     */
    protected abstract GBBaseBrowsingElementIndicator parseElementToIndicator(
            GBBaseBrowsingElementItem item);
}

/*
 * Picks the old grid's indicator for each element: links get the grid cell, and every other item
 * goes through the slate mapping.
 */
package com.obvizo.v2.core.roots.indicators.oldgrid;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.elements.oldgrid.OldGridBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.indicators.AbsBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.indicators.slate.SlateBrowsingIndicatorFactory;

/**
 * Grid cells for links; copyright, login, logo and shortcuts get the slate cells.
 */
public class OldGridBrowsingIndicatorFactory extends AbsBrowsingIndicatorFactory {

    public OldGridBrowsingIndicatorFactory(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
        super(gbBrowsingModeType);
    }

    @Override
    protected GBBaseBrowsingElementIndicator parseElementToIndicator(GBBaseBrowsingElementItem item) {
        // The test is by class, not by element type, so any OldGridBrowsingElementClassicLink, a
        // subclass included, gets the grid cell.
        if (item instanceof OldGridBrowsingElementClassicLink) {
            return new OldGridBrowsingClassicLinkIndicator((OldGridBrowsingElementClassicLink) item);
        }
        // For example, a separator item reaches SlateBrowsingIndicatorFactory.createIndicator and
        // comes back as a SlateBrowsingSeparatorIndicator.
        return SlateBrowsingIndicatorFactory.createIndicator(item);
    }
}

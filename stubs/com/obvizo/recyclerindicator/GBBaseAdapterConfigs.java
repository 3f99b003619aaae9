// Stand-in for the maker's recyclerindicator library (GBBaseAdapterConfigs): list orientation for an adapter (the real library cannot be had here).
package com.obvizo.recyclerindicator;

import android.widget.LinearLayout;

public class GBBaseAdapterConfigs {
    final int mLayoutManagerOrientation;

    private GBBaseAdapterConfigs(int layoutManagerOrientation) {
        mLayoutManagerOrientation = layoutManagerOrientation;
    }

    public static class Builder {
        private int mLayoutManagerOrientation = LinearLayout.VERTICAL;

        /** LinearLayout.HORIZONTAL (0) or LinearLayout.VERTICAL (1). */
        public Builder setLayoutManagerOrientation(int orientation) {
            mLayoutManagerOrientation = orientation;
            return this;
        }

        public GBBaseAdapterConfigs build() {
            return new GBBaseAdapterConfigs(mLayoutManagerOrientation);
        }
    }
}

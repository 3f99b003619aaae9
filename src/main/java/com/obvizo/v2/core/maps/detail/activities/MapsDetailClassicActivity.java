package com.obvizo.v2.core.maps.detail.activities;

import android.view.View;
import android.view.ViewGroup;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.maps.detail.views.MapsDetailToolbarUp;

/** Place detail, classic template. */
public class MapsDetailClassicActivity extends BaseDetailActivity {

    @Override
    protected View createItemView(ViewGroup container, GBItem item) {
        View page = super.createItemView(container, item);
        MapsDetailToolbarUp toolbar = new MapsDetailToolbarUp(this);
        toolbar.initUI(this, mSectionId, toolbarListener(item, mSectionId));
        addToolbar(page, toolbar, item);
        return page;
    }
}

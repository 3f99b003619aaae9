package com.obvizo.v2.core.events.detail.activities;

import android.view.View;
import android.view.ViewGroup;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.events.detail.views.EventDetailToolbarUp;

/** Event detail. */
public class EventDetailActivity extends BaseDetailActivity {

    @Override
    protected View createItemView(ViewGroup container, GBItem item) {
        View page = super.createItemView(container, item);
        EventDetailToolbarUp toolbar = new EventDetailToolbarUp(this);
        toolbar.initUI(this, mSectionId, toolbarListener(item, mSectionId));
        addToolbar(page, toolbar, item);
        return page;
    }
}

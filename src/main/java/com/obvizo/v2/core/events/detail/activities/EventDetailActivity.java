package com.obvizo.v2.core.events.detail.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.activities.BaseDetailActivity;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.events.detail.fragments.EventDetailMapFragment;
import com.obvizo.v2.core.events.detail.views.EventDetailToolbarUp;

/**
 * Event detail: each page shows the event's day, its address and, when it has coordinates, its map with its marker,
 * under the toolbar (comment: the comments page, favourite, share, add to the calendar).
 */
public class EventDetailActivity extends BaseDetailActivity {

    @Override
    protected View createItemView(ViewGroup container, GBItem item) {
        View page = super.createItemView(container, item);
        final GBEvent event = (GBEvent) item;
        View infos = addInfos(page);
        showInfo(infos, R.id.detail_when, event.getWhenString());
        showInfo(infos, R.id.detail_address, event.getAddress());
        if (Utils.areStringValid(event.getLatitude(), event.getLongitude())) {
            View map = infos.findViewById(R.id.detail_map);
            map.setId(View.generateViewId());
            map.setVisibility(View.VISIBLE);
            // The map fragment lives while its page is in the pager.
            map.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                private Fragment mMap;

                @Override
                public void onViewAttachedToWindow(View v) {
                    getSupportFragmentManager().beginTransaction().add(v.getId(), mMap = new EventDetailMapFragment(event)).commitAllowingStateLoss();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (!isDestroyed())
                        getSupportFragmentManager().beginTransaction().remove(mMap).commitAllowingStateLoss();
                }
            });
        }
        EventDetailToolbarUp toolbar = new EventDetailToolbarUp(this);
        toolbar.initUI(this, mSectionId, toolbarListener(item, mSectionId));
        addToolbar(page, toolbar, item);
        return page;
    }

    @Override
    protected AbstractToolbar.CommonToolbarListener toolbarListener(GBItem item, String sectionId) {
        final AbstractToolbar.CommonToolbarListener favorite = super.toolbarListener(item, sectionId);
        final GBEvent event = (GBEvent) item;
        return new AbstractToolbar.CommonToolbarListener() {
            @Override
            public void notifyToolbarButtonClicked(CommonToolbarItem button) {
                switch (button.getType()) {
                    case COMMENT:
                        if (Utils.isStringValid(event.getCommentsUrl()))
                            IntentUtils.doActionView(EventDetailActivity.this, event.getCommentsUrl());
                        break;
                    case SHARE:
                        shareItem(event, event.getEventUrl());
                        break;
                    case ADD:
                        Intent calendar = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI).putExtra(CalendarContract.Events.TITLE, event.getTitle())
                                .putExtra(CalendarContract.Events.EVENT_LOCATION, event.getAddress()).putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, event.isAllDay())
                                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.getDateObject().getTime())
                                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.getDateObject(event.getEndDate()).getTime());
                        try {
                            startActivity(calendar);
                        } catch (ActivityNotFoundException e) {
                            // no calendar app
                        }
                        break;
                    default:
                        favorite.notifyToolbarButtonClicked(button);
                }
            }
        };
    }
}

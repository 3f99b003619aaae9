package com.obvizo.v2.core.maps.detail.activities;

import android.view.View;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.activities.BaseDetailActivity;
import com.obvizo.v2.core.common.utils.IntentUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.maps.detail.views.MapsDetailToolbarUp;

/**
 * Place detail, classic template: each page shows the place's address, its phone (a tap dials it) and its distance,
 * under the toolbar (comment: the comments page, favourite, share).
 */
public class MapsDetailClassicActivity extends BaseDetailActivity {

    @Override
    protected View createItemView(ViewGroup container, GBItem item) {
        View page = super.createItemView(container, item);
        final GBMaps place = (GBMaps) item;
        View infos = addInfos(page);
        showInfo(infos, R.id.detail_address, place.getAddress());
        showInfo(infos, R.id.detail_phone, place.getPhoneNumber());
        showInfo(infos, R.id.detail_distance, place.getDistanceString());
        infos.findViewById(R.id.detail_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.dialNumber(MapsDetailClassicActivity.this, place.getPhoneNumberUrl());
            }
        });
        MapsDetailToolbarUp toolbar = new MapsDetailToolbarUp(this);
        toolbar.initUI(this, mSectionId, toolbarListener(item, mSectionId));
        addToolbar(page, toolbar, item);
        return page;
    }

    @Override
    protected AbstractToolbar.CommonToolbarListener toolbarListener(GBItem item, String sectionId) {
        final AbstractToolbar.CommonToolbarListener favorite = super.toolbarListener(item, sectionId);
        final GBMaps place = (GBMaps) item;
        return new AbstractToolbar.CommonToolbarListener() {
            @Override
            public void notifyToolbarButtonClicked(CommonToolbarItem button) {
                if (button.getType() == CommonToolbarItem.ItemType.COMMENT && Utils.isStringValid(place.getCommentsUrl()))
                    IntentUtils.doActionView(MapsDetailClassicActivity.this, place.getCommentsUrl());
                else if (button.getType() == CommonToolbarItem.ItemType.SHARE)
                    shareItem(place, place.getWebsite());
                else
                    favorite.notifyToolbarButtonClicked(button);
            }
        };
    }
}

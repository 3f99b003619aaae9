package com.obvizo.v2.core.videos.detail.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.activities.BaseDetailActivity;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBVideo;

/**
 * Video detail, classic template (the other video templates are this screen too): each page shows the video's
 * subtitle and duration under its title; the player of its content ([EMBEDHTML]) opens the video full screen.
 */
public class VideoDetailClassicActivity extends BaseDetailActivity {

    /**
     * Video items get the infos block added to the base page. Any other item keeps the base page
     * unchanged.
     */
    @Override
    protected View createItemView(ViewGroup container, GBItem item) {
        View page = super.createItemView(container, item);
        if (item instanceof GBVideo) {
            // Inflated without attaching, then inserted as the second child of the title's parent.
            // The duration is trimmed of surrounding spaces.
            View infos = getLayoutInflater().inflate(R.layout.video_detail_infos, container, false);
            ((TextView) infos.findViewById(R.id.video_detail_subtitle)).setText(((GBVideo) item).formatSubtitle(mSectionId));
            ((TextView) infos.findViewById(R.id.video_detail_duration)).setText(((GBVideo) item).getDetailDuration().trim());
            ((ViewGroup) page.findViewById(R.id.detail_title).getParent()).addView(infos, 1);
        }
        return page;
    }
}

/*
 * Specializes the shared detail screen for photos: it reuses the base page view and image loading,
 * and changes only how the image is scaled and which URL is loaded.
 */
package com.obvizo.v2.core.photos.detail.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.activities.BaseDetailActivity;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBPhoto;

/** Photo detail: each page shows its photo whole, at full size (the original rendition), under the title. */
public class PhotoDetailActivity extends BaseDetailActivity {

    @Override
    protected View createItemView(ViewGroup container, GBItem item) {
        // The base class builds the page; only the detail_image scale type changes, to FIT_CENTER,
        // so the whole photo fits without cropping.
        View page = super.createItemView(container, item);
        ((ImageView) page.findViewById(R.id.detail_image)).setScaleType(ImageView.ScaleType.FIT_CENTER);
        return page;
    }

    @Override
    protected String getImageUrl(GBItem item) {
        // Non-photo items use the base URL; photos use the URL of their original image, wrapped by
        // GBPhoto.getUrl.
        return item instanceof GBPhoto ? GBPhoto.getUrl(((GBPhoto) item).getOriginalImage()) : super.getImageUrl(item);
    }
}

/*
 * Fills a sound row on each bind from the item and from the media controller of the activity that
 * hosts the row. The title, author and large thumbnail come from the item, which must be a GBSound
 * or a GBSoundCloud. The state mark shows only when the controller has both metadata and a
 * playback state and the metadata's media id equals the item's id.
 */
package com.obvizo.v2.core.sounds.list.indicators;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.models.content.GBSoundCloud;

/**
 * One sound row: artwork, title and author, with a play (playing) or pause (paused) mark on the
 * track the activity's media controller is on.
 */
public class SoundListClassicCellIndicator extends GBRecyclerViewIndicator<View, GBItem, Object> {

    public SoundListClassicCellIndicator(GBItem sound) {
        super(sound);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.sound_list_classic_cell, parent, false);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<View> holder, Object uiParameters) {
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, Object uiParameters, int position, int columnPosition) {
        View cell = holder.getView();
        GBItem item = getObjectData();
        ((TextView) cell.findViewById(R.id.sound_cell_title)).setText(item.getTitle());
        ((TextView) cell.findViewById(R.id.sound_cell_subtitle)).setText(item.getAuthor());
        // Any item that is not a GBSound is cast to GBSoundCloud.
        String image = item instanceof GBSound ? ((GBSound) item).getLargeThumbnail() : ((GBSoundCloud) item).getLargeThumbnail();
        DataManager.instance().loadItemImage(image, (ImageView) cell.findViewById(R.id.sound_cell_image), null);

        // A context that is not a FragmentActivity gives no controller, so no row shows the mark.
        MediaControllerCompat controller = cell.getContext() instanceof FragmentActivity ? ((FragmentActivity) cell.getContext()).getSupportMediaController() : null;
        MediaMetadataCompat metadata = controller == null ? null : controller.getMetadata();
        PlaybackStateCompat state = controller == null ? null : controller.getPlaybackState();
        boolean current = metadata != null && state != null && item.getId().equals(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        ImageView stateView = (ImageView) cell.findViewById(R.id.sound_cell_state);
        // Set on every bind, so a recycled view that showed the mark hides it when it shows
        // another track.
        stateView.setVisibility(current ? View.VISIBLE : View.GONE);
        if (current) {
            // Only STATE_PLAYING shows the play icon; paused, buffering, stopped or any other
            // state shows the pause icon.
            stateView.setImageResource(state.getState() == PlaybackStateCompat.STATE_PLAYING ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause);
        }
    }

    @Override
    public Object getUIParameters(String sectionId) {
        // No UI parameters; initCell and refreshCell do not use them.
        return null;
    }
}

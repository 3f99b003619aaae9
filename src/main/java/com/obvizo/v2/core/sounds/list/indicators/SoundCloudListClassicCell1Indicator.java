/*
 * Draws the header row of a SoundCloud list from the page info. It puts the user name in the title
 * and the avatar in the image of the sound row layout, and uses no UI parameters.
 */
package com.obvizo.v2.core.sounds.list.indicators;

import android.content.Context;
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
import com.obvizo.v2.core.data.models.content.GBSoundCloudPageinfo;

/**
 * The SoundCloud page header above the tracks: its avatar and user name.
 */
public class SoundCloudListClassicCell1Indicator extends GBRecyclerViewIndicator<View, GBSoundCloudPageinfo, Object> {

    public SoundCloudListClassicCell1Indicator(GBSoundCloudPageinfo pageInfo) {
        super(pageInfo);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        View cell = LayoutInflater.from(context).inflate(R.layout.sound_list_classic_cell, parent, false);
        // The layout is shared with the track rows. The header has no subtitle, so the subtitle is
        // hidden once, when the view is made.
        cell.findViewById(R.id.sound_cell_subtitle).setVisibility(View.GONE);
        return cell;
    }

    /**
     * Nothing to style here: the header uses the layout as inflated.
     */
    @Override
    public void initCell(GBRecyclerViewHolder<View> holder, Object uiParameters) {
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, Object uiParameters, int position, int columnPosition) {
        ((TextView) holder.getView().findViewById(R.id.sound_cell_title)).setText(getObjectData().getUsername());
        // No default bitmap is passed for the avatar.
        DataManager.instance().loadItemImage(getObjectData().getAvatarUrl(), (ImageView) holder.getView().findViewById(R.id.sound_cell_image), null);
    }

    @Override
    public Object getUIParameters(String sectionId) {
        // No parameters: initCell and refreshCell ignore the value they receive.
        return null;
    }
}

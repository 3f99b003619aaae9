package com.obvizo.v2.core.sounds.list.indicators;

import com.obvizo.v2.core.data.models.content.GBSoundCloud;

/**
 * One SoundCloud track row (the rows under the page header).
 */
public class SoundCloudListClassicCell2Indicator extends SoundListClassicCellIndicator {

    /**
     * The same row as a podcast sound; only the data type differs.
     */
    public SoundCloudListClassicCell2Indicator(GBSoundCloud sound) {
        super(sound);
    }
}

/*
 * Builds MediaMetadataCompat objects for playable sounds and for live sections, and checks whether
 * a MediaControllerCompat is playing a given media id. Both sound builders fill the same six keys,
 * so code reading the metadata sees one layout whatever the source type. The live form sets only
 * the media id and a title. isPlaying compares against METADATA_KEY_MEDIA_ID, which every builder
 * here fills.
 */
package com.obvizo.v2.core.common.music.utils;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.obvizo.v2.core.data.downloads.GBDownloadManager;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.models.content.GBSoundCloud;
import com.obvizo.v2.data.Settings;

/*
 * This utility class provides method containing the correct set of metadata in order to allow streaming
 * the sound  */
public class MediaMetadataHelper {

    /*
     * Extra keys wrapped in double underscores so they don't clash with the standard metadata keys
     */
    private static final String SOUND_STREAM_URL           = "__STREAM_URL__";
    private static final String SOUND_UNFORMATTED_ID_KEY   = "__UNFORMATTED_ID__";
    private static final String SOUND_LARGE_THUMBNAIL_KEY  = "__LARGE_THUMBNAIL__";

    /**
     * The stream URL is whatever GBDownloadManager.getDataSource returns for this sound, not a
     * field read from the sound itself.
     */
    public static MediaMetadataCompat createMediaMetadata(final GBSound sound) {
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, sound.getId())
                .putString(SOUND_STREAM_URL, GBDownloadManager.instance().getDataSource(sound))
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, sound.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, sound.getAuthor())
                .putString(SOUND_UNFORMATTED_ID_KEY, sound.getUnformattedId())
                .putString(SOUND_LARGE_THUMBNAIL_KEY, sound.getLargeThumbnail())
                .build();
    }

    /**
     * Same keys as the GBSound overload; only the stream URL source differs, taken directly from
     * getStreamUrl.
     */
    public static MediaMetadataCompat createMediaMetadata(final GBSoundCloud sound) {
        return new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, sound.getId())
                .putString(SOUND_STREAM_URL, sound.getStreamUrl())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, sound.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, sound.getAuthor())
                .putString(SOUND_UNFORMATTED_ID_KEY, sound.getUnformattedId())
                .putString(SOUND_LARGE_THUMBNAIL_KEY, sound.getLargeThumbnail())
                .build();
    }

    public static MediaMetadataCompat createLiveMediaMetadata(final String mediaId, final String sectionId, Bundle extras) {
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId);

        // Only the presence of extras matters, not its contents: any non-null bundle, even an
        // empty one, selects the section title, while null selects the live title.
        if (extras != null) {
            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, Settings.getGbsettingsSectionsTitle(sectionId));
        } else {
            builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, Settings.getGbsettingsSectionsLivetitle(sectionId));
        }
        return builder.build();
    }

    /** Whether the controller's session plays (or buffers) that media. */
    public static boolean isPlaying(MediaControllerCompat controller, String mediaId) {
        // A null controller, or one with no playback state or metadata yet, yields false instead
        // of throwing. mediaId must be non-null because equals is called on it. STATE_BUFFERING
        // counts as playing, so a stream still loading reads as playing.
        PlaybackStateCompat state = controller == null ? null : controller.getPlaybackState();
        MediaMetadataCompat metadata = controller == null ? null : controller.getMetadata();
        return state != null && metadata != null
                && (state.getState() == PlaybackStateCompat.STATE_PLAYING || state.getState() == PlaybackStateCompat.STATE_BUFFERING)
                && mediaId.equals(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
    }
}

/*
 * Reads a sound item's audio URL and its two artwork URLs from the feed JSON, on top of the base
 * fields that GBItem reads. A key missing from the JSON leaves its field null. getLargeThumbnail
 * uses the large artwork when Utils.isStringValid accepts it, and the small one otherwise.
 */
package com.obvizo.v2.core.data.models.content;

import com.obvizo.v2.core.common.utils.Utils;

import org.json.JSONObject;

/**
 * Podcast sound: its remote file and artwork.
 */
public class GBSound extends GBItem {

	private static final long serialVersionUID = 1L;

	private final String soundUrl;
	private final String thumbnail;
	private final String largeThumbnail;

	public GBSound(JSONObject json) {
		super(json);
		soundUrl = json.optString("soundUrl", null);
		thumbnail = json.optString("thumbnail", null);
		largeThumbnail = json.optString("largeThumbnail", null);
	}

	@Override
	public GBItemType getItemType() {
		return GBItemType.SOUND;
	}

	public String getSoundUrl() {
		return soundUrl;
	}

	/** Falls back to the thumbnail. */
	public String getLargeThumbnail() {
		return Utils.isStringValid(largeThumbnail) ? largeThumbnail : thumbnail;
	}
}

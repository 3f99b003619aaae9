package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

/**
 * SoundCloud track: played straight from its stream URL (never downloaded, so not a GBSound).
 */
public class GBSoundCloud extends GBItem {

	private static final long serialVersionUID = 1L;

	private final String streamUrl;
	private final String largeThumbnail;

	public GBSoundCloud(JSONObject json) {
		super(json);
		// An absent key gives null, not an empty string, so callers must check before playing.
		streamUrl = json.optString("streamUrl", null);
		largeThumbnail = json.optString("largeThumbnail", null);
	}

	@Override
	public GBItemType getItemType() {
		return GBItemType.SOUNDCLOUD;
	}

	public String getStreamUrl() {
		return streamUrl;
	}

	public String getLargeThumbnail() {
		return largeThumbnail;
	}
}

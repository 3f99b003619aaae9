package com.obvizo.v2.core.data.models.content;

import org.json.JSONObject;

/**
 * The SoundCloud page a list shows above its tracks (the "infos" of a soundcloud feed).
 */
public class GBSoundCloudPageinfo {

	private final String username;
	private final String avatarUrl;

	public GBSoundCloudPageinfo(JSONObject json) {
		// Both fields are null when their key is absent from the feed's infos object.
		username = json.optString("username", null);
		avatarUrl = json.optString("avatarUrl", null);
	}

	public String getUsername() {
		return username;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}
}

package com.obvizo.v2.core.data.models.content;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the item model a feed item's "type" names (also the "type" that createJsonObject writes).
 */
public class GBItemFactory {

	/** null for an unknown or missing type. */
	public static GBItem createItem(JSONObject json) {
		// optString returns "" for a missing key, which falls to default. The match is
		// case-sensitive, so "Event" also gives null. There is no "user" case; users come only
		// from createUserItem.
		switch (json.optString("type")) {
			case "article":
				return new GBArticle(json);
			case "comment":
				return new GBComment(json);
			case "event":
				return new GBEvent(json);
			case "live":
				return new GBLivePlus(json);
			case "maps":
				return new GBMaps(json);
			case "photo":
				return new GBPhoto(json);
			case "sound":
				return new GBSound(json);
			case "soundcloud":
				return new GBSoundCloud(json);
			case "video":
				return new GBVideo(json);
			default:
				return null;
		}
	}

	/** A user of the user API ({userId, displayName|name, urlPhoto}). */
	public static GBItem createUserItem(JSONObject json) throws JSONException {
		// displayName wins, and name is used only when displayName is missing. A missing userId or
		// urlPhoto leaves that key out, so the user's id or avatar reads as null.
		return new GBUser(new JSONObject().put("id", json.opt("userId"))
				.put("title", json.optString("displayName", json.optString("name", null)))
				.put("authorAvatarUrl", json.opt("urlPhoto")));
	}

	/** A user item: the title is the display name, the author avatar the photo. */
	public static class GBUser extends GBItem {
		private static final long serialVersionUID = 1L;

		/**
		 * Package-private, so users are created only inside this package.
		 */
		GBUser(JSONObject json) {
			super(json);
		}

		@Override
		public GBItemType getItemType() {
			return GBItemType.USER;
		}
	}
}

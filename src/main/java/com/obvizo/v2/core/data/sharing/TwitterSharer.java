package com.obvizo.v2.core.data.sharing;

import org.json.JSONObject;

/**
 * Twitter: the account of a user signed in with Twitter.
 */
public class TwitterSharer {

	/** A Twitter user, as the sign-in service gives it: one JSON key per getter. */
	public static class TwitterPerson {
		private final JSONObject mJson;

		/**
		 * Getters read this JSON on each call, and an absent key gives null.
		 */
		public TwitterPerson(JSONObject json) {
			mJson = json;
		}

		public String getId() {
			return mJson.optString("id", null);
		}

		public String getScreenName() {
			return mJson.optString("screenName", null);
		}

		public String getName() {
			return mJson.optString("name", null);
		}

		public String getProfileImageURL() {
			return mJson.optString("profileImageURL", null);
		}

		public String getBiggerProfileImageURL() {
			return mJson.optString("biggerProfileImageURL", null);
		}

		public String getOriginalProfileImageURL() {
			return mJson.optString("originalProfileImageURL", null);
		}

		public String getLocation() {
			return mJson.optString("location", null);
		}

		/**
		 * Returned as text even when the JSON holds a number.
		 */
		public String getFollowersCount() {
			return mJson.optString("followersCount", null);
		}
	}
}

package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.geopush.PushAPIUtils;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every content item: id, title, author, date; read from a feed item's JSON, a Parcel
 * (the Parcel constructor calls getFromParcel, which subclasses extend) or written back to JSON.
 */
public abstract class GBItem implements Parcelable, Serializable {

	private static final long serialVersionUID = 1L;
	private static final String TAG = GBItem.class.getSimpleName();

	public enum GBItemType { ARTICLE, COMMENT, EVENT, LIVE, MAPS, PHOTO, SOUND, USER, VIDEO, SOUNDCLOUD }

	private String id;
	private String title;
	private String author;
	private String authorAvatarUrl;
	/**
	 * Protected so subclasses such as GBEvent can read the raw date string directly.
	 */
	protected String date;

	public GBItem() {
	}

	public GBItem(JSONObject json) {
		// Only the id goes through retrieveStringValueFromJsonObject, so a numeric id is accepted
		// as text. The other fields are read as strings with a null default.
		id = retrieveStringValueFromJsonObject(json, "id", null);
		title = json.optString("title", null);
		author = json.optString("author", null);
		authorAvatarUrl = json.optString("authorAvatarUrl", null);
		date = json.optString("date", null);
	}

	/**
	 * getFromParcel is overridable, so this call runs the subclass override before the subclass's
	 * own field initializers. Subclasses keep their parcelled fields free of initializers.
	 */
	protected GBItem(Parcel in) {
		getFromParcel(in);
	}

	public void getFromParcel(Parcel in) {
		id = in.readString();
		title = in.readString();
		author = in.readString();
		authorAvatarUrl = in.readString();
		date = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(author);
		dest.writeString(authorAvatarUrl);
		dest.writeString(date);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public abstract GBItemType getItemType();

	/** The base fields; subclasses add theirs and their "type" (read back by GBItemFactory). */
	public JSONObject createJsonObject() {
		JSONObject json = new JSONObject();
		try {
			// put removes a key whose value is null, so null base fields are left out of the
			// object.
			json.put("id", id).put("title", title).put("author", author).put("authorAvatarUrl", authorAvatarUrl).put("date", date);
		} catch (JSONException e) {
			GBLog.important(TAG, e.getMessage());
		}
		return json;
	}

	/** [TITLE], [AUTHOR] and [DATE]; a null value leaves its tag out. */
	public String replaceTagsInString(String s) {
		// s must be non-null. A missing or unparsable date makes [DATE] empty.
		return s.replace("[TITLE]", title == null ? "" : title).replace("[AUTHOR]", author == null ? "" : author)
				.replace("[DATE]", getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT8, date));
	}

	/** A string or a number as text; def when the key is absent or null. */
	protected String retrieveStringValueFromJsonObject(JSONObject json, String key, String def) {
		return PushAPIUtils.retrieveStringValueFromJsonObject(json, key, def);
	}

	public String getId() {
		return id;
	}

	/** The id as the server sent it (user ids compare with it). */
	public String getUnformattedId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getAuthorAvatarUrl() {
		return authorAvatarUrl;
	}

	public String getDate() {
		return date;
	}

	public Date getDateObject() {
		return getDateObject(date);
	}

	/** Never null: an absent or unparsable date gives the item's date, else the epoch. */
	public Date getDateObject(String s) {
		Date d = Utils.parseDate(s, CommonConstants.FORMATERS);
		// For example, getDateObject(endDate) with an unparsable endDate returns the item's start
		// date.
		if (d == null)
			d = Utils.parseDate(date, CommonConstants.FORMATERS);
		return d != null ? d : new Date(0);
	}

	/** "" when dateStr does not parse. */
	public String getFormattedDate(CommonConstants.CommonFormater formater, String dateStr) {
		Date d = Utils.parseDate(dateStr, CommonConstants.FORMATERS);
		return d == null ? "" : formater.getDateFormat().format(d);
	}

	/** One image of an item's "images" list. */
	public static class GBItemPhoto implements Parcelable, Serializable {

		private static final long serialVersionUID = 1L;

		private final String id;
		private final String url;

		public GBItemPhoto(String id, String url) {
			this.id = id;
			this.url = url;
		}

		public String getId() {
			return id;
		}

		public String getUrl() {
			return url;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(url);
		}

		public static final Parcelable.Creator<GBItemPhoto> CREATOR = new Parcelable.Creator<GBItemPhoto>() {
			public GBItemPhoto createFromParcel(Parcel in) {
				// Java evaluates arguments left to right, so the first read is the id, matching
				// writeToParcel.
				return new GBItemPhoto(in.readString(), in.readString());
			}

			public GBItemPhoto[] newArray(int size) {
				return new GBItemPhoto[size];
			}
		};
	}
}

/*
 * Holds one place shown on a map: its contact details, coordinates, pin icon and colour, images,
 * comment settings and distance. It is built either from a server JSON object or from an Android
 * Parcel. The JSON constructor fills every field and uses defaults for missing keys. getFromParcel
 * and writeToParcel must read and write the same fields in the same order. createJsonObject turns
 * the fields back into JSON. replaceTagsInString fills bracketed tags in a template,
 * formatSubtitle chooses such a template from settings, and getDistanceString formats the stored
 * kilometre distance as metres, kilometres or miles.
 */
package com.obvizo.v2.core.data.models.content;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBMaps extends GBItem {

	private static final long				serialVersionUID				= -8623541988183917309L;
	private static final String				TAG								= GBMaps.class.getSimpleName();

	/**
	 * These key names are shared by the JSON constructor and createJsonObject, so an object
	 * written by one can be read back by the other.
	 */
	public static final String				MAP_ADDRESS						= "address";
	public static final String				MAP_PHONENUMBER					= "phoneNumber";
	public static final String				MAP_EMAIL						= "email";
	public static final String				MAP_WEBSITE						= "website";
	public static final String				MAP_LONGITUDE					= "longitude";
	public static final String				MAP_LATITUDE					= "latitude";
	public static final String				MAP_CATEGORYLABEL				= "categoryLabel";
	public static final String				MAP_CONTENT						= "content";
	public static final String				MAP_THUMBNAIL					= "thumbnail";
	public static final String				MAP_SMALLTHUMBNAIL				= "smallThumbnail";
	public static final String				MAP_LARGETHUMBNAIL				= "largeThumbnail";
	public static final String				MAP_LEADIN						= "leadin";
	public static final String				MAP_SUMMARY						= "summary";
	public static final String				MAP_NBCOMMENTS					= "nbcomments";
	public static final String				MAP_COMMENTSENABLED				= "commentsEnabled";
	public static final String				MAP_COMMENTSURL					= "commentsUrl";
	public static final String				MAP_COMMENTSPOSTURL				= "commentsPostUrl";
	public static final String				MAP_ISHEADLINE					= "isHeadline";
	public static final String				MAP_DISTANCE					= "distance";
	public static final String				MAP_CONTENTTEMPLATE				= "contentTemplate";
	public static final String				MAP_DISQUSURL					= "disqusUrl";
	public static final String				MAP_DISQUSIDENTIFIER			= "disqusIdentifier";
	public static final String				MAP_FILTERING					= "filtering";

	public static final String				MAP_PINICONCOLOR				= "pinIconColor";
	public static final String				MAP_PINICONURL					= "pinIconUrl";
	public static final String				MAP_IMAGES						= "images";

	private float							distance;	// If not initialized, the value is -1 (set by the JSON constructor: an initializer here would undo getFromParcel)

	/**
	 * When a key is missing, the JSON constructor sets most of these to "", but pinIconUrl,
	 * commentsUrl, commentsPostUrl and contentTemplate become null.
	 */
	private String							address, phoneNumber, email, website, categoryLabel, content, thumbnail, largeThumbnail, leadin, summary, commentsUrl, commentsPostUrl, contentTemplate, disqusUrl, disqusIdentifier, pinIconUrl, smallThumbnail, filtering;
	private float							longitude, latitude;
	private int								nbComments, pinIconColor;
	private boolean							commentsEnabled, isHeadline;
	private List<GBItemPhoto>				images;

	/**
	 * Android's Parcelable contract requires this static CREATOR to rebuild instances and arrays
	 * from a Parcel.
	 */
	public static final Parcelable.Creator<GBMaps>	CREATOR							= new Parcelable.Creator<GBMaps>() {
																						public GBMaps createFromParcel(Parcel in) {
																							return new GBMaps(in);
																						}

																						public GBMaps[] newArray(int size) {
																							return new GBMaps[size];
																						}
																					};

	/**
	 * Private, so it is reached only through CREATOR.
	 */
	private GBMaps(Parcel in) {
		super(in);
	}

	@Override
	public void getFromParcel(Parcel in) {
		super.getFromParcel(in);
		this.address = in.readString();
		this.phoneNumber = in.readString();
		this.email = in.readString();
		this.website = in.readString();
		this.longitude = in.readFloat();
		this.latitude = in.readFloat();
		this.categoryLabel = in.readString();

		// Content goes as a byte array with a length prefix, and a length of -1 stands for null.
		// getBytes and new String use the platform default charset, so both ends must agree.
		int size = in.readInt();
		if (size == -1) {
			this.content = null;
		} else {
			byte b[] = new byte[size];
			in.readByteArray(b);
			this.content = new String(b);
		}

		this.thumbnail = in.readString();
		this.smallThumbnail = in.readString();
		this.largeThumbnail = in.readString();
		this.pinIconUrl = in.readString();
		this.pinIconColor = in.readInt();
		this.leadin = in.readString();
		this.summary = in.readString();
		this.distance = in.readFloat();
		// Only the byte 1 means true; any other byte reads as false, matching the 1/0 written by
		// writeToParcel.
		this.commentsEnabled = (in.readByte() == 1 ? true : false);
		this.commentsUrl = in.readString();
		this.commentsPostUrl = in.readString();
		this.nbComments = in.readInt();
		this.isHeadline = (in.readByte() == 1 ? true : false);
		this.contentTemplate = in.readString();
		this.disqusUrl = in.readString();
		this.disqusIdentifier = in.readString();
		this.filtering = in.readString();
		// writeTypedList writes a marker for a null list, and createTypedArrayList then returns
		// null. The fallback below turns that into an empty list, so images is non-null after
		// either constructor.
		this.images = in.createTypedArrayList(GBItemPhoto.CREATOR);

		if (this.images == null)
			this.images = new ArrayList<GBItemPhoto>();

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.address);
		dest.writeString(this.phoneNumber);
		dest.writeString(this.email);
		dest.writeString(this.website);
		dest.writeFloat(this.longitude);
		dest.writeFloat(this.latitude);
		dest.writeString(this.categoryLabel);
		// Must mirror getFromParcel. Write the length first, then the bytes, and write -1 alone for
		// null, so the reader knows whether to read an array.
		if (this.content != null) {
			byte b[] = this.content.getBytes();
			dest.writeInt(b.length);
			dest.writeByteArray(b);
		} else {
			dest.writeInt(-1);
		}
		dest.writeString(this.thumbnail);
		dest.writeString(this.smallThumbnail);
		dest.writeString(this.largeThumbnail);
		dest.writeString(this.pinIconUrl);
		dest.writeInt(this.pinIconColor);
		dest.writeString(this.leadin);
		dest.writeString(this.summary);
		dest.writeFloat(this.distance);
		dest.writeByte((byte) (this.commentsEnabled ? 1 : 0));
		dest.writeString(this.commentsUrl);
		dest.writeString(this.commentsPostUrl);
		dest.writeInt(this.nbComments);
		dest.writeByte((byte) (this.isHeadline ? 1 : 0));
		dest.writeString(this.contentTemplate);
		dest.writeString(this.disqusUrl);
		dest.writeString(this.disqusIdentifier);
		dest.writeString(this.filtering);
		dest.writeTypedList(this.images);
	}

	@Override
	public GBItemType getItemType() {
		return GBItemType.MAPS;
	}

	public GBMaps(JSONObject o) {
		super(o);

		this.address = o.optString(MAP_ADDRESS, "");
		this.phoneNumber = o.optString(MAP_PHONENUMBER, "");
		this.email = o.optString(MAP_EMAIL, "");
		this.website = o.optString(MAP_WEBSITE, "");
		// A missing coordinate becomes 0, and the double is narrowed to float.
		this.longitude = (float) (o.optDouble(MAP_LONGITUDE, 0));
		this.latitude = (float) (o.optDouble(MAP_LATITUDE, 0));
		this.categoryLabel = o.optString(MAP_CATEGORYLABEL, "");
		this.content = o.optString(MAP_CONTENT, "");
		this.thumbnail = o.optString(MAP_THUMBNAIL, "");
		this.smallThumbnail = o.optString(MAP_SMALLTHUMBNAIL, "");
		this.largeThumbnail = o.optString(MAP_LARGETHUMBNAIL, "");
		this.pinIconUrl = o.optString(MAP_PINICONURL, null);

		// A missing or null key, "transparent" or an empty string all give Color.TRANSPARENT. Any
		// other value goes to Color.parseColor, which throws IllegalArgumentException for strings
		// it cannot parse, and that aborts the constructor.
		String colorString = o.optString(MAP_PINICONCOLOR, "transparent");
		if (colorString.contentEquals("transparent") || colorString.contentEquals("") || o.isNull(MAP_PINICONCOLOR)) {
			this.pinIconColor = Color.TRANSPARENT;
		} else {
			this.pinIconColor = Color.parseColor(colorString);
		}

		this.leadin = o.optString(MAP_LEADIN, "");
		this.summary = o.optString(MAP_SUMMARY, "");
		String pDistance = o.optString(MAP_DISTANCE, null);
		// A missing distance becomes -1, which getDistanceString prints as an empty string. A
		// value that is not numeric makes Float.parseFloat throw NumberFormatException and aborts
		// the constructor.
		this.distance = (pDistance != null ? Float.parseFloat(pDistance) : -1f);
		// Without a fallback, optBoolean gives false and optInt gives 0 when the key is missing.
		this.commentsEnabled = o.optBoolean(MAP_COMMENTSENABLED);
		this.commentsUrl = o.optString(MAP_COMMENTSURL, null);
		this.commentsPostUrl = o.optString(MAP_COMMENTSPOSTURL, null);
		this.nbComments = o.optInt(MAP_NBCOMMENTS);
		this.isHeadline = o.optBoolean(MAP_ISHEADLINE, false);
		this.contentTemplate = o.optString(MAP_CONTENTTEMPLATE, null);
		// The literal text "null" is mapped to a real null, so callers have only one "no template"
		// case to test.
		this.contentTemplate = (contentTemplate != null && contentTemplate.contentEquals("null") ? null : contentTemplate);
		// Without a fallback, optString returns "" for a missing key, so these two fields are
		// never null on this path.
		this.disqusUrl = o.optString(MAP_DISQUSURL);
		this.disqusIdentifier = o.optString(MAP_DISQUSIDENTIFIER);
		JSONObject obj = o.optJSONObject(MAP_FILTERING);
		// Filtering is kept as JSON text so that it fits in the Parcel. A missing key or a
		// non-object value stores "", and getFiltering then logs a parse error and returns null.
		this.filtering = (obj == null ? "" : obj.toString());

		this.images = new ArrayList<GBItemPhoto>();
		JSONArray imgs = o.optJSONArray(MAP_IMAGES);
		if (imgs != null) {
			// Array entries that are not objects are skipped. A missing url or id becomes null in
			// the GBItemPhoto.
			for (int i = 0; i < imgs.length(); i++) {
				JSONObject img = imgs.optJSONObject(i);
				if (img != null) {
					String url = img.optString("url", null);
					String id = img.optString("id", null);
					images.add(new GBItemPhoto(id, url));
				}
			}
		}

	}

	public String getAddress() {
		return address;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getPhoneNumberUrl() {
		StringBuffer phoneNumberUrl = new StringBuffer("tel:");
		// The lookahead excludes '+', so every other non-digit character is removed. For example,
		// "+33 (0)1-23" becomes "tel:+330123".
		phoneNumberUrl.append(phoneNumber.replaceAll("(?=[^\\+])\\D", ""));
		return phoneNumberUrl.toString();
	}

	public String getEmail() {
		return email;
	}

	public String getWebsite() {
		return website;
	}

	public float getLongitude() {
		return longitude;
	}

	public float getLatitude() {
		return latitude;
	}

	public String getCategoryLabel() {
		return categoryLabel;
	}

	public String getContent() {
		return content;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getSmallThumbnail() {
		return smallThumbnail;
	}

	public String getLargeThumbnail() {
		return largeThumbnail;
	}

	public String getPinIconUrl() {
		return pinIconUrl;
	}

	public int getPinIconColor() {
		return pinIconColor;
	}

	public String getContentTemplate() {
		return contentTemplate;
	}

	public String getLeadin() {
		return leadin;
	}

	public String getSummary() {
		return summary;
	}

	public List<GBItemPhoto> getImages() {
		return images;
	}

	public int getNbComments() {
		return nbComments;
	}

	public boolean isCommentsEnabled() {
		return commentsEnabled;
	}

	public boolean isHeadLine() {
		return isHeadline;
	}

	public String getCommentsUrl() {
		return commentsUrl;
	}

	/**
	 * Parses the stored text on every call and returns a new object each time, or null when the
	 * text is not valid JSON.
	 */
	public JSONObject getFiltering() {
		JSONObject o = null;
		try {
			o = new JSONObject(filtering);
		} catch (JSONException e) {
			GBLog.e("error while parsing filtering gmap", e.toString());
		}
		return o;
	}

	public String getCommentsPostUrl() {
		return commentsPostUrl;
	}

	public String getDistanceString() {
		String s;
		// Zero and the -1 "unset" value both fall through to an empty string.
		if (distance > 0) {
			if (Utils.useMilesFromPreferences()) {
				// The distance is stored in kilometres and converted only for display.
				float distanceInMiles = Utils.convertKmIntoMiles(distance);
				// Miles
				if (distanceInMiles < 100) {
					// "###.#" keeps at most one decimal, uses the locale's separator and drops a
					// trailing zero: 12.34 becomes "12.3" and 12.0 becomes "12".
					DecimalFormat decFormat = new DecimalFormat("###.#");
					s = decFormat.format(distanceInMiles) + " miles";
				} else {
					// Values of 100 or more are truncated rather than rounded, so 250.7 gives "250
					// miles".
					s = (int) distanceInMiles + " miles";
				}
			} else {
				// KM
				if (distance < 1) {
					// Below one kilometre the distance is shown in whole metres, so 0.45 km gives
					// "450m".
					s = (int) (distance * 1000) + "m";
				} else if (distance < 100) {
					DecimalFormat decFormat = new DecimalFormat("###.#");
					s = decFormat.format(distance) + "km";
				} else {
					s = (int) distance + "km";
				}
			}
		} else {
			s = "";
		}
		return s;
	}

	@Override
	public String replaceTagsInString(String s) {
		// String.replace throws NullPointerException on a null replacement. The catch then stops
		// at that tag, so later tags stay unreplaced, but the superclass replacement still runs.
		try {
			s = s.replace("[CONTENT]", getContent());
			s = s.replace("[COMMENTS]", getCommentsTagValue());
			s = s.replace("[SUMMARY]", getSummary());
			s = s.replace("[NBCOMMENTS]", String.valueOf(nbComments));
			s = s.replace("[LEADIN]", getLeadin());
			s = s.replace("[ADDRESS]", getAddress());
			s = s.replace("[MAIL]", getEmail());
			s = s.replace("[WEBSITE]", getWebsite());
			s = s.replace("[PHONE]", getPhoneNumber());
			// Float-to-text concatenation uses Java's float formatting, so 48.8566 stays
			// "48.8566", while very small values switch to exponent form, such as "1.0E-4".
			s = s.replace("[LAT]", "" + getLatitude());
			s = s.replace("[LONG]", "" + getLongitude());
		} catch (Exception e) {
			GBLog.important(TAG, e.getMessage());
		}
		// Runs last so that the superclass can replace its own tags in the text this method
		// already filled.
		return super.replaceTagsInString(s);
	}

	private String getCommentsTagValue() {
		// Only a count of exactly 1 uses the singular text; 0 and larger counts use the plural.
		// The [X] placeholder then becomes the number, for example 3.
		String commentString = (nbComments == 1 ? Languages.getXComment() : Languages.getXComments());
		return commentString.replace("[X]", String.valueOf(nbComments));
	}

	public String getDisqusUrl() {
		return disqusUrl;
	}

	public String getDisqusIdentifier() {
		return disqusIdentifier;
	}

	public String formatSubtitle(String sectionId) {
		// Looks up a subtitle pattern for this section, with the general map setting as the
		// fallback argument.
		String subtitleFormat = Settings.getGbsettingsSectionsInfoscontenttype(sectionId, Settings.getGbsettingsMapinfoscontenttype());
		if (subtitleFormat == null) {
			// With no pattern configured, the address-only subtitle pattern from Languages is
			// used, so the result is never based on a null template.
			subtitleFormat = Languages.getEventSubtitlePatternAdressOnly();
		}
		return replaceTagsInString(subtitleFormat);
	}

	@Override
	public JSONObject createJsonObject() {
		JSONObject jsonObject = super.createJsonObject();
		try {
			// The "type" key is written here but not read by the JSON constructor.
			jsonObject.put("type", "maps");
			jsonObject.put(MAP_NBCOMMENTS, nbComments);
			jsonObject.put(MAP_COMMENTSENABLED, commentsEnabled);
			// org.json's put removes the key when the value is null, so a null commentsUrl,
			// commentsPostUrl, contentTemplate or pinIconUrl is left out, and the constructor then
			// falls back to null.
			jsonObject.put(MAP_COMMENTSURL, commentsUrl);
			jsonObject.put(MAP_COMMENTSPOSTURL, commentsPostUrl);
			jsonObject.put(MAP_CONTENT, content);
			jsonObject.put(MAP_SMALLTHUMBNAIL, smallThumbnail);
			jsonObject.put(MAP_THUMBNAIL, thumbnail);
			jsonObject.put(MAP_LARGETHUMBNAIL, largeThumbnail);
			jsonObject.put(MAP_SUMMARY, summary);
			jsonObject.put(MAP_LATITUDE, latitude);
			jsonObject.put(MAP_LONGITUDE, longitude);
			jsonObject.put(MAP_LEADIN, leadin);
			jsonObject.put(MAP_CONTENTTEMPLATE, contentTemplate);
			jsonObject.put(MAP_DISQUSURL, disqusUrl);
			jsonObject.put(MAP_DISQUSIDENTIFIER, disqusIdentifier);
			jsonObject.put(MAP_ISHEADLINE, isHeadline);
			// An unset distance is written as -1.0, and the constructor parses it back to -1.
			jsonObject.put(MAP_DISTANCE, distance);

			jsonObject.put(MAP_ADDRESS, address);
			jsonObject.put(MAP_PHONENUMBER, phoneNumber);
			jsonObject.put(MAP_EMAIL, email);
			jsonObject.put(MAP_WEBSITE, website);
			jsonObject.put(MAP_CATEGORYLABEL, categoryLabel);
			jsonObject.put(MAP_PINICONURL, pinIconUrl);
			// The mask drops the alpha byte and keeps six hex digits: 0xFF3366CC becomes
			// "#3366CC", and Color.TRANSPARENT (0) becomes "#000000".
			jsonObject.put(MAP_PINICONCOLOR, String.format("#%06X", (0xFFFFFF & this.pinIconColor)));

			// Each image is written with the same "url" and "id" keys that the JSON constructor
			// reads.
			if (images != null) {
				JSONArray imgs = new JSONArray();

				for (GBItemPhoto image : images) {
					JSONObject jsonImage = new JSONObject();
					jsonImage.put("url", image.getUrl());
					jsonImage.put("id", image.getId());
					imgs.put(jsonImage);
				}

				jsonObject.put(MAP_IMAGES, imgs);
			}

		} catch (JSONException e) {
			// A JSONException stops at the failing key, and the object is returned with only the
			// keys put before it.
			GBLog.important(TAG, "problem creating json");
		}
		return jsonObject;
	}

}

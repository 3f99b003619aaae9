/*
 * Models an article item that is built from a feed JSON object, copied between components as a
 * Parcelable, turned back into JSON and used to fill template strings. The JSON constructor sets
 * values that later code relies on, such as an empty subtitle and leadin and non-null images and
 * subsections. getFromParcel must read fields in exactly the order writeToParcel writes them, each
 * after the GBItem part. replaceTagsInString replaces this class's tags before passing the string
 * to GBItem's version, and formatSubtitle runs a configured format through it.
 */
package com.obvizo.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.TokenSystem;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.ads.GBNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBArticle extends GBItem {
	
	/**
	 * Key names shared by the JSON constructor and createJsonObject, so fields written by
	 * createJsonObject are read back under the same names.
	 */
	public static final String ARTICLE_NBCOMMENTS = "nbcomments";
	public static final String ARTICLE_COMMENTSENABLED = "commentsEnabled";
	public static final String ARTICLE_COMMENTSURL = "commentsUrl";
	public static final String ARTICLE_COMMENTSPOSTURL = "commentsPostUrl";
	public static final String ARTICLE_CONTENT = "content";
	public static final String ARTICLE_THUMBNAIL = "thumbnail";
	public static final String ARTICLE_LARGETHUMBNAIL = "largeThumbnail";
	public static final String ARTICLE_ORIGINALTHUMBNAIL = "originalThumbnail";
	public static final String ARTICLE_SUMMARY  = "summary";
	public static final String ARTICLE_SUBTITLE = "subtitle";
	public static final String ARTICLE_LATITUDE = "latitude";
	public static final String ARTICLE_LONGITUDE = "longitude";
	public static final String ARTICLE_LEADIN = "leadin";
	public static final String ARTICLE_ISFEATURED = "isFeatured";
	public static final String ARTICLE_IMAGES = "images";
	public static final String ARTICLE_ISHEADLINE = "isHeadline";
	public static final String ARTICLE_DISTANCE = "distance";
	public static final String ARTICLE_CONTENTTEMPLATE = "contentTemplate";	
	public static final String ARTICLE_DISQUSURL = "disqusUrl";	
	public static final String ARTICLE_DISQUSIDENTIFIER = "disqusIdentifier";
	public static final String ARTICLE_SUBSECTIONS = "subsections";

	private static final long serialVersionUID = -5641738061932200301L;
	
	/* Parcelable management */
	public static final Parcelable.Creator<GBArticle> CREATOR = new Parcelable.Creator<GBArticle>() {
		
		// Used by the Parcelable framework to rebuild an article through the private Parcel
		// constructor.
		@Override
		public GBArticle createFromParcel(Parcel in) { return new GBArticle(in); }
		
		@Override
		public GBArticle[] newArray(int size) { return new GBArticle[size]; }
		
	};
	private GBArticle(Parcel in) { super(in); }
	
	@Override
	public void getFromParcel(Parcel in) {
		// Parent fields come first, matching the super call at the start of writeToParcel; every
		// read below must mirror the write at the same position, or later fields get the wrong
		// bytes.
		super.getFromParcel(in);
		
		nbComments = in.readInt();
		commentsEnabled = in.readByte() == 1;
		commentsUrl = in.readString();
		commentsPostUrl = in.readString();
		
		// content is stored as raw bytes prefixed by their length
		int size = in.readInt();
		// The length read first sizes the array that readByteArray fills; the bytes decode with
		// the platform default charset, the same one getBytes used to encode them.
		byte[] b = new byte[size];
		in.readByteArray(b);
		content = new String(b);
		
		thumbnail = in.readString();
		largeThumbnail = in.readString();
		originalThumbnail = in.readString();
		summary = in.readString();
		subtitle = in.readString();
		latitude = in.readString();
		longitude = in.readString();
		leadin = in.readString();
		isFeatured = in.readString();
		contentTemplate = in.readString();
		disqusUrl			= in.readString();
		disqusIdentifier = in.readString();
		images = in.createTypedArrayList(GBItemPhoto.CREATOR);
		// A null list read back is replaced with an empty one, so images stays non-null after
		// unparceling.
		if(images == null)
			images = new ArrayList<GBItemPhoto>();
		isHeadline = in.readByte() == 1;
		distance = in.readString();
		subsections = new HashMap<String, List<String>>();
		// Rebuilds the map from the count writeToParcel wrote, followed by that many key and list
		// pairs.
		int mapSize = in.readInt();
		for(int i = 0; i < mapSize; i++) {
			String key = in.readString();
			List<String> value = new ArrayList<String>();
			in.readList(value, List.class.getClassLoader());
			subsections.put(key, value);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		
		dest.writeInt(this.nbComments);
		dest.writeByte((byte) (this.commentsEnabled ? 1 : 0));
		dest.writeString(this.commentsUrl);
		dest.writeString(this.commentsPostUrl);

		// A null content (the JSON constructor's value when the key is absent) is written as an
		// empty one.
		byte[] b = (this.content == null ? "" : this.content).getBytes();
		dest.writeInt(b.length);
		dest.writeByteArray(b);
		
		dest.writeString(this.thumbnail);
		dest.writeString(this.largeThumbnail);
		dest.writeString(this.originalThumbnail);
		dest.writeString(this.summary);
		dest.writeString(this.subtitle);
		dest.writeString(this.latitude);
		dest.writeString(this.longitude);
		dest.writeString(this.leadin);
		dest.writeString(this.isFeatured);
		dest.writeString(this.contentTemplate);
		dest.writeString(this.disqusUrl);
		dest.writeString(this.disqusIdentifier);
		dest.writeTypedList(this.images);
		dest.writeByte((byte) (isHeadline ? 1 : 0));
		dest.writeString(distance);
		// Writes the entry count first so getFromParcel knows how many key and list pairs follow.
		dest.writeInt(subsections.size());
		for(Map.Entry<String, List<String>> entry : subsections.entrySet()) {
			dest.writeString(entry.getKey());
			dest.writeList(entry.getValue());
		}
	}
	
	/* END Parcelable management */	
	
	
	private static final String TAG = GBArticle.class.getSimpleName();
	
	private String cta;
	private int nbComments;
	private boolean commentsEnabled; 
	private String commentsUrl;
	private String commentsPostUrl;
	private String content;
	private String thumbnail;
	private String largeThumbnail;
	private String originalThumbnail;
	private String summary;
	private String subtitle;
	private String latitude;
	private String longitude;
	private String leadin;
	private String isFeatured;
	private String contentTemplate;
	private String disqusUrl;
	private String disqusIdentifier;
	
	private List<GBItemPhoto> images;
	private boolean isHeadline;
	private String distance;

	private GBNativeAd mNativeAd;
	private Map<String, List<String>> subsections;

	public GBArticle(JSONObject o) {
		super(o);
		
		// Absent numeric and boolean keys give 0 and false; string fields read with a null default
		// stay null when their key is missing.
		this.nbComments = o.optInt(ARTICLE_NBCOMMENTS);
		this.commentsEnabled = o.optBoolean(ARTICLE_COMMENTSENABLED);
		this.commentsUrl = o.optString(ARTICLE_COMMENTSURL, null);
    	this.commentsPostUrl = o.optString(ARTICLE_COMMENTSPOSTURL, null);
    	this.content = o.optString(ARTICLE_CONTENT, null);
    	this.thumbnail = o.optString(ARTICLE_THUMBNAIL, null);
    	this.largeThumbnail = retrieveStringValueFromJsonObject(o, ARTICLE_LARGETHUMBNAIL, null);
    	this.originalThumbnail = retrieveStringValueFromJsonObject(o, ARTICLE_ORIGINALTHUMBNAIL, null);
    	this.summary = o.optString(ARTICLE_SUMMARY, null);
    	// Collapses every run of whitespace to one space, e.g. "a\n\n  b" becomes "a b".
    	if(summary != null) 
    		this.summary  = this.summary.replaceAll("\\s+", " ");
    	// Subtitle and leadin default to empty rather than null because replaceTagsInString passes
    	// them to String.replace without a null check.
    	this.subtitle = o.optString(ARTICLE_SUBTITLE, "");
    	this.latitude = o.optString(ARTICLE_LATITUDE, null);
    	this.longitude = o.optString(ARTICLE_LONGITUDE, null);
    	this.leadin = o.optString(ARTICLE_LEADIN, "");
    	this.isFeatured = o.optString(ARTICLE_ISFEATURED, null);
    	this.contentTemplate = o.optString(ARTICLE_CONTENTTEMPLATE, null);
    	// A JSON null can come back from optString as the text "null", so that text is treated as
    	// no template.
    	if(contentTemplate != null && contentTemplate.contentEquals("null"))
    		contentTemplate = null;
    	// With no default given, optString returns an empty string when these keys are missing.
    	this.disqusUrl = o.optString(ARTICLE_DISQUSURL);
    	this.disqusIdentifier = o.optString(ARTICLE_DISQUSIDENTIFIER);

		this.images = new ArrayList<GBItemPhoto>();
		
		JSONArray imgs = o.optJSONArray(ARTICLE_IMAGES);
		if(imgs != null) {
			for(int i=0; i<imgs.length(); i++) {
				JSONObject img = imgs.optJSONObject(i);
				// Entries that are not objects are skipped; an object without url or id still
				// yields a photo with that part null.
				if(img != null) {
					String url = img.optString("url", null);
					String id = img.optString("id", null);
					images.add(new GBItemPhoto(id, url));
				}
			}
		}
		// Only the value 1 marks a headline; 0 or a missing key leaves it false.
		this.isHeadline = o.optInt(ARTICLE_ISHEADLINE, 0) == 1;
		this.distance = o.optString(ARTICLE_DISTANCE, null);
		this.subsections = new HashMap<String, List<String>>();
		JSONObject subsectionsJson = o.optJSONObject(ARTICLE_SUBSECTIONS);
		if(subsectionsJson != null) {
			Iterator<String> keys = subsectionsJson.keys();
			while(keys.hasNext()) {
				String key = keys.next();
				List<String> value = new ArrayList<String>();
				JSONArray categories = subsectionsJson.optJSONArray(key);
				// A key whose value is not an array maps to an empty list, e.g.
				// {"12":["a","b"],"13":5} gives 12 to [a, b] and 13 to [].
				if(categories != null) {
					int len = categories.length();
					for(int i=0; i<len; i++) 
						value.add(categories.optString(i));
				}
				subsections.put(key, value);
			}
		}
		
	}

	public GBArticle() {
		super();
	}

	public int getNbComments() { return nbComments; }
	public boolean isCommentsEnabled() { return commentsEnabled; }
	public String getCommentsUrl() { return commentsUrl; }
	public String getCommentsPostUrl() { return commentsPostUrl; }
	public String getContent() { return content; }
	public String getThumbnail() { return thumbnail; }
	/**
	 * Falls back to thumbnail when no large thumbnail was set.
	 */
	public String getLargeThumbnail() { return largeThumbnail == null ? thumbnail : largeThumbnail; }
	/**
	 * Uses the original only when Utils.isStringValid accepts it, otherwise the large thumbnail
	 * with its own fallback.
	 */
	public String getOriginalThumbnail() { return Utils.isStringValid(originalThumbnail) ? originalThumbnail : getLargeThumbnail(); }
	public String getSummary() { return summary; }
	/**
	 * A null summary yields a single space. A summary at least cesureOffset long keeps
	 * cesureOffset-1 characters plus "...", e.g. "abcdef" with 4 gives "abc...". Tabs and line
	 * breaks become spaces in both cases.
	 */
	public String getSummaryWithCesure(int cesureOffset) {
		if (summary == null)
			return " ";
		
		if (summary.length() >= cesureOffset)
			return summary.substring(0, cesureOffset - 1).concat("...").replaceAll("[\\t\\n\\r]+"," ");
		else
			return summary.replaceAll("[\\t\\n\\r]+"," ");
	}
	public String getSubtitle() { return subtitle; }
	public String getLatitude() { return latitude; }
	public String getLongitude() { return longitude; }
	public String getLeadin() { return leadin; }
	public String getIsfeatured() { return isFeatured; }
	public String getContentTemplate() {return contentTemplate; }
	public List<GBItemPhoto> getImages() { return images; }
	/**
	 * Coordinates count as valid when both are present and are not both the exact text "0"; "0"
	 * with "5" passes, and so does "0.0" with "0.0", since this compares text.
	 */
	public boolean hasValidCoordinates() { return latitude != null && longitude != null && (!latitude.contentEquals("0") || !longitude.contentEquals("0")); }
	public boolean isHeadLine() { return isHeadline; }
	public String getDistance() { return distance; }
	private String getFirstSubsectionForSectionId(String sectionId) {
		List<String> subsectionsForId = subsections.get(sectionId);
		// Returns an empty string when the section has no subsections, so its CAT_ token still
		// gets a value.
		return subsectionsForId != null && !subsectionsForId.isEmpty() ? subsectionsForId.get(0) : "";
	}

	@Override
	public String replaceTagsInString(String s) {
		// A null content or summary is replaced with an empty value. Any failure in a replacement
		// is logged and the string is handed on with only the replacements done so far.
		try {
			// Steps run in order on the changing string, so text inserted for one tag, such as
			// content holding [SUMMARY], is replaced again by a later step.
			s = s.replace("[CONTENT]", getContent() == null ? "" : getContent());
			s = s.replace("[COMMENTS]", getCommentsTagValue());
			s = s.replace("[NBCOMMENTS]", String.valueOf(nbComments));
			s = s.replace("[SUBTITLE]", getSubtitle());
			s = s.replace("[LEADIN]", getLeadin());
			s = s.replace("[SUMMARY]", getSummary() == null ? "" : getSummary());
			// With valid coordinates [MAP] becomes a link to the location wrapping a static map
			// image centred on it; otherwise the tag is removed.
			if(hasValidCoordinates()) {
				s = s.replace("[MAP]",
						"<a href=\"http://maps.google.com/maps?ll=" + getLatitude() + "," + getLongitude() + "&q=" + getLatitude() + "," + getLongitude() + "\">" +
						"<img src=\"http://maps.googleapis.com/maps/api/staticmap?center=" + getLatitude() + "," + getLongitude() + "&markers=color:red%7C" + getLatitude() + "," + getLongitude() +
								"&zoom=15&size=600x300&maptype=roadmap&sensor=false\"></img></a>");
			} else {
				s = s.replace("[MAP]", "");
			}
			// Category tokens, and the turning of literal backslash-n sequences into line breaks,
			// apply only when this Settings group flag is on.
			if(Settings.isLaProvenceGroup()) {
				s = processCatReplacement(s);
				s = s.replace("\\n", "\n");
			}
		} catch(Exception e) {
			GBLog.important(TAG, e.getMessage());
		}
		return super.replaceTagsInString(s);
	}
	
	private String getCommentsTagValue() {
		// A count of exactly 1 picks the singular text and any other count, including 0, the
		// plural; [X] in that text becomes the count, e.g. 0 gives getXComments with [X] replaced
		// by 0.
		return (nbComments != 1 ? Languages.getXComments() : Languages.getXComment()).replace("[X]", String.valueOf(nbComments));
	}
	
	private String processCatReplacement(String s) {
		if(subsections != null && !subsections.isEmpty()) {
			// Each section id becomes a CAT_ attribute holding its first subsection, e.g. 7 with
			// [Sport, Foot] gives CAT_7 the value Sport.
			Map<String, String> catAttributes = new HashMap<String, String>();
			Set<Map.Entry<String, List<String>>> entrySet = subsections.entrySet();
			for(Map.Entry<String, List<String>> entry : entrySet)
				catAttributes.put("CAT_" + entry.getKey(), getFirstSubsectionForSectionId(entry.getKey()));
			s = TokenSystem.replaceGBAttributes(s, catAttributes);
		}
		// Empty tokens are stripped even when there are no subsections to substitute.
		return TokenSystem.removeEmptyTokens(s);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String formatSubtitle(String sectionId) {
		// Takes the format configured for the section, passing the article-wide setting along,
		// uses the language's article subtitle when that yields null, and fills its tags through
		// replaceTagsInString.
		String subtitleFormat =  Settings.getGbsettingsSectionsInfoscontenttype(sectionId, Settings.getGbsettingsArticleinfoscontenttype()); 
				
		if(subtitleFormat == null)
			subtitleFormat = Languages.getArticleSubtitle();
			
		return replaceTagsInString(subtitleFormat);
		
	}
	
	@Override
	public GBItemType getItemType() {
		return GBItemType.ARTICLE;
	}

	public GBNativeAd getNativeAd() {
		return mNativeAd;
	}
	
	public String getCta() {
		return cta;
	}
	
	public String getDisqusUrl() {
		return disqusUrl;
	}
	
	public String getDisqusIdentifier() {
		return disqusIdentifier;
	}
	
	@Override
	public JSONObject createJsonObject() {
		final JSONObject jsonObject = super.createJsonObject();
		try {
			// Marks the object as an article; the keys below use the same constants the JSON
			// constructor reads.
			jsonObject.put("type", "article");

			jsonObject.put(ARTICLE_NBCOMMENTS, nbComments);
			jsonObject.put(ARTICLE_COMMENTSENABLED, commentsEnabled);
			// Android's JSONObject.put drops a key whose value is null, so null fields are left
			// out and read back as null or as their constructor default.
			jsonObject.put(ARTICLE_COMMENTSURL, commentsUrl);
			jsonObject.put(ARTICLE_COMMENTSPOSTURL, commentsPostUrl);
			jsonObject.put(ARTICLE_CONTENT, content);
			jsonObject.put(ARTICLE_THUMBNAIL, thumbnail);
			jsonObject.put(ARTICLE_LARGETHUMBNAIL, largeThumbnail);
			jsonObject.put(ARTICLE_ORIGINALTHUMBNAIL, originalThumbnail);
			jsonObject.put(ARTICLE_SUMMARY, summary);
			jsonObject.put(ARTICLE_SUBTITLE, subtitle);
			jsonObject.put(ARTICLE_LATITUDE, latitude);
			jsonObject.put(ARTICLE_LONGITUDE, longitude);
			jsonObject.put(ARTICLE_LEADIN, leadin);
			jsonObject.put(ARTICLE_ISFEATURED, isFeatured);
			jsonObject.put(ARTICLE_CONTENTTEMPLATE, contentTemplate);
			jsonObject.put(ARTICLE_DISQUSURL, disqusUrl);
			jsonObject.put(ARTICLE_DISQUSIDENTIFIER, disqusIdentifier);
			// Written as 1 or 0 to match the constructor's optInt check.
			jsonObject.put(ARTICLE_ISHEADLINE, isHeadline ? 1 : 0);
			jsonObject.put(ARTICLE_DISTANCE, distance);

			// Each photo becomes an object with url and id, the shape the constructor parses;
			// subsections are not written here.
			if(images != null) {
				JSONArray imgs = new JSONArray();
				for(GBItemPhoto image : images) {
					JSONObject jsonImage = new JSONObject();
					jsonImage.put("url", image.getUrl());
					jsonImage.put("id", image.getId());
					imgs.put(jsonImage);
				}
				jsonObject.put(ARTICLE_IMAGES, imgs);
			}
		} catch (JSONException e) {
			// A failure is logged and the object is returned with the keys put so far.
			GBLog.important(TAG, "problem creating json");
		}
		
		return jsonObject;
	}

}

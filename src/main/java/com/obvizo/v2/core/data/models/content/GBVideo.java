/*
 * Models one video item from the content feed. It is built from a feed JSON object, turned back
 * into JSON by createJsonObject, and carried between Android components through a Parcel, where
 * getFromParcel and writeToParcel must handle the same fields in the same order. Display helpers
 * fill the video-specific tags in subtitle and detail templates ([DURATION], [VIEWS], [EMBEDHTML],
 * [CONTENT], [COMMENTS], [NBCOMMENTS], [SUMMARY]) after the parent class has replaced its own
 * tags.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBVideo extends GBItem {
    private static final long serialVersionUID = 5894778792944919777L;
    
    private static final String TAG = GBVideo.class.getSimpleName();

    public static final String VIDEO_COMMENTSENABLED = "commentsEnabled";
    public static final String VIDEO_COMMENTSURL = "commentsUrl";
    public static final String VIDEO_COMMENTSPOSTURL = "commentsPostUrl";
    public static final String VIDEO_NBCOMMENTS = "nbComments";
    public static final String VIDEO_LENGTH = "length";
    public static final String VIDEO_NBRATINGS = "nbRatings";
    public static final String VIDEO_NBVIEWS = "nbViews";
    public static final String VIDEO_NBLIKES = "nbLikes";
    public static final String VIDEO_RATING = "rating";
    public static final String VIDEO_IMAGE = "image";
    public static final String VIDEO_VIDEOURL =	"videoUrl";
    public static final String VIDEO_CONTENT = "content";
    public static final String VIDEO_SMALLTHUMBNAIL = "smallThumbnail";
    public static final String VIDEO_THUMBNAIL = "thumbnail";
    public static final String VIDEO_CONTENTTEMPLATE = "contentTemplate";
	

    public static final String VIDEO_PLAY = "play";

	public static final String VIDEO_CAMERA = "camera";
	public static final String VIDEO_SUMMARY = "summary";
	public static final String VIDEO_DOWNLOADURL = "downloadUrl";
	public static final String VIDEO_DISQUSIDENTIFIER = "disqusIdentifier";
	public static final String VIDEO_DISQUSURL = "disqusUrl";
	public static final String VIDEO_DURATION = "duration";
	public static final String VIDEO_LARGETHUMBNAIL = "largeThumbnail";
	public static final String VIDEO_XLARGETHUMBNAIL = "xLargeThumbnail";
    public static final String VIDEO_ORIGINALTHUMBNAIL = "originalThumbnail";
	public static final String VIDEO_IMAGES = "images";

    
    private boolean commentsEnabled;
    private String commentsUrl;
    private String commentsPostUrl;
    private int nbComments;
    private int length;
    private int nbRatings;
    private int nbViews;
    private int nbLikes;
    private double rating;
    private String image;
    private String videoUrl;
    private String content;
    private String smallThumbnail;
    private String thumbnail;
    private String contentTemplate;
	private String summary;
	private String largeThumbnail;
    private String originalThumbnail;
	private String downloadUrl;
	private String disqusUrl;
	private String disqusIdentifier;
	private List<GBItemPhoto> images;

    public String getLargeThumbnail() {
        return largeThumbnail;
    }

    private String videoUrlEmbed;
    private String videoUrlEmbedHtml;
    private String videoUrlMp4;
    private String videoUrlM3u8;

    protected GBVideo (Parcel in) {
        super(in);
    }
    
	@Override
	public void getFromParcel(Parcel in) {
		super.getFromParcel(in);
		nbComments = in.readInt();
        commentsEnabled = (in.readByte() == 0x01);
        commentsUrl = in.readString();
        commentsPostUrl = in.readString();
        contentTemplate = in.readString();
        // content travels as a length-prefixed byte array, not readString; the length tells how
        // big a buffer to allocate before readByteArray fills it.
        int size = in.readInt();
        byte [] b = new byte [size];
        in.readByteArray(b);
        // Decoded with the platform default charset, matching the getBytes() call in
        // writeToParcel.
        content = new String (b);
        videoUrlEmbed = in.readString();
        videoUrlEmbedHtml = in.readString();
        videoUrlM3u8 = in.readString();
        videoUrlMp4 = in.readString();
        length = in.readInt();
        nbViews = in.readInt();
        thumbnail = in.readString();
        largeThumbnail = in.readString();
        smallThumbnail = in.readString();
        originalThumbnail = in.readString();
        downloadUrl = in.readString();
        disqusUrl = in.readString();
        disqusIdentifier = in.readString();
        summary = in.readString();
		images = in.createTypedArrayList(GBItemPhoto.CREATOR);
		// A parcel holding no list gives null here; replacing it with an empty list keeps
		// getImages and createJsonObject working without null checks.
		if (images == null) {
			images = new ArrayList<GBItemPhoto>();
		}
		nbRatings = in.readInt();
		nbLikes = in.readInt();
		rating = in.readDouble();
		image = in.readString();
		videoUrl = in.readString();
		xLargeThumbnail = in.readString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		
		dest.writeInt(nbComments);
        dest.writeByte((byte) (commentsEnabled ? 0x01 : 0x00));
        dest.writeString(commentsUrl);
        dest.writeString(commentsPostUrl);
        dest.writeString(contentTemplate);
        // Relies on content being non-null; the JSON constructor turns a missing or null value
        // into "" and the parcel path rebuilds it from bytes, so neither leaves it null.
        byte b [] = content.getBytes();
        dest.writeInt(b.length);
        dest.writeByteArray(b);
        dest.writeString(videoUrlEmbed);
        dest.writeString(videoUrlEmbedHtml);
        dest.writeString(videoUrlM3u8);
        dest.writeString(videoUrlMp4);
        dest.writeInt(length);
        dest.writeInt(nbViews);
        dest.writeString(thumbnail);
        dest.writeString(largeThumbnail);
        dest.writeString(smallThumbnail);
        dest.writeString(originalThumbnail);
        dest.writeString(downloadUrl);
        dest.writeString(disqusUrl);
        dest.writeString(disqusIdentifier);
        dest.writeString(summary);
		// writeTypedList is paired with createTypedArrayList on the read side; xLargeThumbnail is
		// written last, so any new field must be added at the same point in both methods.
		dest.writeTypedList(images);
		dest.writeInt(nbRatings);
		dest.writeInt(nbLikes);
		dest.writeDouble(rating);
		dest.writeString(image);
		dest.writeString(videoUrl);
		dest.writeString(xLargeThumbnail);
	}

		public static final Parcelable.Creator<GBVideo> CREATOR = new Parcelable.Creator<GBVideo>() {
        public GBVideo createFromParcel(Parcel in) {
            return new GBVideo(in);
        }

        public GBVideo[] newArray(int size) {
            return new GBVideo[size];
        }
    };

	public String getSmallThumbnail() {
		return smallThumbnail;
	}

	public String getOriginalThumbnail() {
        // Falls back to the large thumbnail when no valid original is present, so callers get one
        // URL instead of checking two.
        return Utils.isStringValid(this.originalThumbnail) ? this.originalThumbnail : this.getLargeThumbnail();
    }

    @Override
    public int describeContents() {
        return 0;
    }


	public boolean isCommentsEnabled() {
		return commentsEnabled;
	}

	public String getCommentsUrl() {
		return commentsUrl;
	}

	public String getCommentsPostUrl() {
		return commentsPostUrl;
	}

	public String getContent() {
		return content;
	}

	public int getLength() {
		return length;
	}

	public int getNbComments() {
		return nbComments;
	}

	public String getContentTemplate() {
		return contentTemplate;
	}

	public int getNbRatings() {
		return nbRatings;
	}

	public int getNbViews() {
		return nbViews;
	}

	public int getNbLikes() {
		return nbLikes;
	}

	public double getRating() {
		return rating;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getImage() {
		return image;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getVideoUrlEmbed() {
		return videoUrlEmbed;
	}

	public String getVideoUrlEmbedHtml() {
		return videoUrlEmbedHtml;
	}

	public String getVideoUrlMp4() {
		return videoUrlMp4;
	}

	public String getVideoUrlM3u8() {
		return videoUrlM3u8;
	}

	public List<GBItemPhoto> getImages() {
		return images;
	}

	public GBVideo(JSONObject jsonObject) {
        super(jsonObject);
        // Missing keys give defaults: false for the boolean, 0 for the counters, and NaN for
        // rating, which createJsonObject later leaves out.
        this.commentsEnabled = jsonObject.optBoolean(VIDEO_COMMENTSENABLED);
        this.commentsUrl = jsonObject.optString(VIDEO_COMMENTSURL,null);
        this.commentsPostUrl = jsonObject.optString(VIDEO_COMMENTSPOSTURL,null);
        // isNull is true both for an absent key and for a JSON null, so content is "" in either
        // case and never null.
        this.content = jsonObject.isNull(VIDEO_CONTENT) ? "" : jsonObject.optString(VIDEO_CONTENT, "");
        this.length = jsonObject.optInt(VIDEO_LENGTH);
        this.nbComments = jsonObject.optInt(VIDEO_NBCOMMENTS);
        this.nbRatings = jsonObject.optInt(VIDEO_NBRATINGS);
        this.nbViews = jsonObject.optInt(VIDEO_NBVIEWS);
        this.nbLikes = jsonObject.optInt(VIDEO_NBLIKES);
        this.rating = jsonObject.optDouble(VIDEO_RATING);
        this.thumbnail = jsonObject.optString(VIDEO_THUMBNAIL,null);
        this.largeThumbnail = retrieveStringValueFromJsonObject(jsonObject, VIDEO_LARGETHUMBNAIL,null);
        this.smallThumbnail = jsonObject.optString(VIDEO_SMALLTHUMBNAIL,null);
        this.originalThumbnail = retrieveStringValueFromJsonObject(jsonObject, VIDEO_ORIGINALTHUMBNAIL,null);
        this.image = jsonObject.optString(VIDEO_IMAGE,null);

        this.videoUrl = jsonObject.optString(VIDEO_VIDEOURL,null);
        this.downloadUrl = jsonObject.optString(VIDEO_DOWNLOADURL,null);
        // No fallback is passed here, so a missing Disqus URL or identifier becomes "" rather than
        // null, unlike the other URL fields.
        this.disqusUrl = jsonObject.optString(VIDEO_DISQUSURL);
        this.disqusIdentifier = jsonObject.optString(VIDEO_DISQUSIDENTIFIER);
        this.contentTemplate = jsonObject.optString(VIDEO_CONTENTTEMPLATE,null);
		this.summary = jsonObject.optString(VIDEO_SUMMARY, "");
		this.xLargeThumbnail = jsonObject.optString(VIDEO_XLARGETHUMBNAIL, null);
        
       
		// A template that arrives as the text "null" is reset to a real null, so callers can test
		// for a missing template with a plain null check.
		if (this.contentTemplate != null && this.contentTemplate.contentEquals("null")) {
			this.contentTemplate = null;
		}
        JSONObject videoUrls = jsonObject.optJSONObject("videoUrls");

        // Without a "videoUrls" object, all four player URLs stay null; replaceTagsInString then
        // uses a null URL in the embed markup.
        if (videoUrls != null) {
            this.videoUrlEmbed = videoUrls.optString(VIDEO_VIDEOURLS_EMBED,null);
            this.videoUrlEmbedHtml = videoUrls.optString(VIDEO_VIDEOURLS_EMBEDHTML,null);
            this.videoUrlMp4 = videoUrls.optString(VIDEO_VIDEOURLS_MP4,null);
            this.videoUrlM3u8 = videoUrls.optString(VIDEO_VIDEOURLS_M3U8,null);
        }

		images = new ArrayList<GBItemPhoto>();
		JSONArray imagesJsonArray = jsonObject.optJSONArray(VIDEO_IMAGES);
		if (imagesJsonArray != null) {
			// Entries that are not JSON objects are skipped; an object missing "url" or "id" still
			// yields a photo with a null value in that slot.
			for(int i = 0; i < imagesJsonArray.length(); i++) {
				JSONObject o = imagesJsonArray.optJSONObject(i);
				if (o != null) {
					final String url = o.optString("url", null);
					final String id = o.optString("id", null);

					images.add(new GBItemPhoto(id, url));
				}
			}
		}
    }

    public String getVideoViewsCount(){
    	String views="";
    	// Plural text for more than one view, singular for exactly one, and "" for zero or
    	// negative counts; for example, 1500 views puts "1500" in place of [X] in the plural
    	// string.
    	if(this.nbViews>1)
    		views = Languages.getVideoViewsCount().replaceAll("\\[X\\]", this.getNbViews()+"");
    	else if(this.nbViews==1)
    		views = Languages.getVideoViewCount().replaceAll("\\[X\\]", this.getNbViews()+"");
    	return views;
    }

	public String formatSubtitle(String categoryId) {
		// A template set for this category is tried first, with the general video setting as its
		// default; the language default is used only if both give null.
		String subtitle = Settings.getGbsettingsSectionsInfoscontenttype(categoryId, Settings.getGbsettingsVideoinfoscontenttype());
		if (subtitle == null) {
			subtitle = Languages.getVideoSubtitle();
		}
		
		subtitle = subtitle.replace("<br/>", "\n");
		return replaceTagsInString(subtitle);
	}

	public String getDuration() {
        // Seconds become milliseconds from the epoch, so the formatter shows the duration as a
        // time of day. Under an hour, for example 125 s, the minutes-seconds format is used; 3600
        // s and more use the hours format.
        Date duration = new Date(this.length * 1000);
        DateFormat df;
        if(this.length<3600) {
			df = CommonConstants.DATE_OUTPUT_FORMATTER_mmss.getDateFormat();	
		} else { 
			df = CommonConstants.DATE_OUTPUT_FORMATTER_HHmmss.getDateFormat();
		}
        return df.format(duration);		
	}
	
	public String getDownloadUrl() {
		return downloadUrl;
	}

	
	public String getDetailDuration(){
		String time = "";
		// For length 3725 this yields hours 1, min 2, sec 5, giving "1 <hour> 2 <mins> 5 <secs>".
		// Hours are taken modulo 24, so 90000 s shows as 1 hour with no days. With zero hours the
		// result starts with a space, and a length of 0 returns "".
		int hours = (length/3600) % 24;
		if(hours==1) {
			time += hours + " " + Languages.getDateHour();
		}
		else if(hours>1) {
			time += hours + " " + Languages.getDateHours();
		}
		
		int min = (length/60) % 60;
		if(min==1) {
			time += " " + min + " " + Languages.getDateMin();
		}
		else if(min>1) {
			time += " " + min + " " + Languages.getDateMins();
		}
		
		int sec = length%60;
		if(sec==1) {
			time += " " + sec + " " + Languages.getDateSec();
		}
		else if(sec>1) {
			time += " " + sec + " " + Languages.getDateSecs();
		}
		
		return time;
	}

	public String getSummary() {
		return summary;
	}

	@Override
	public String replaceTagsInString(String s) {
		// Parent tags are replaced first, then this class's tags; Pattern.quote makes the brackets
		// match literally in the regex-based replaceAll.
		String formattedString = super.replaceTagsInString(s);
		formattedString = formattedString.replaceAll(Pattern.quote("[DURATION]"), getDetailDuration());
		formattedString = formattedString.replaceAll(Pattern.quote("[VIEWS]"), getVideoViewsCount());

        // The mp4 URL is preferred, and the flag passed to the page stays true only when it is
        // used; when mp4 is null or empty, the embed URL is used with the flag false.
        String htmlEmbedValue = getVideoUrlMp4();
        boolean isVideoM3U8 = true;

        if (htmlEmbedValue == null || htmlEmbedValue.length() == 0) {
            htmlEmbedValue = getVideoUrlEmbed();
            isVideoM3U8 = false;
        }

        // The overlay div calls the JavaScript bridge named Android with the chosen URL and the
        // flag; the img element gets the item id, so each item on a page gets its own element id.
        final String videoHtmlString = "<div id=\"wrapper169\"><img id=\"%s\"></img><div class=\"overlay\" onClick=\"Android.openVideo('%s',%s);\"></div></div>";
		final String embedHtmlValue = String.format(videoHtmlString, getId(), htmlEmbedValue, isVideoM3U8);
		
		formattedString = formattedString.replace("[EMBEDHTML]", embedHtmlValue);
		// [CONTENT] is replaced after [DURATION], [VIEWS] and [EMBEDHTML] but before [COMMENTS],
		// [NBCOMMENTS] and [SUMMARY], so only those last three tags are still filled if they
		// appear inside the content.
		formattedString = formattedString.replace("[CONTENT]", getContent());
		formattedString = formattedString.replace("[COMMENTS]", getCommentsTagValue());
		formattedString = formattedString.replace("[NBCOMMENTS]", nbComments+"");
		formattedString = formattedString.replace("[SUMMARY]", getSummary());
		return formattedString;
	}
	
	@Override
	public GBItemType getItemType() {
		return GBItem.GBItemType.VIDEO;
	}

	private String getCommentsTagValue() {
		String tagValue;
		// Only exactly one comment uses the singular text, so 0 comments reads with the plural
		// string, for example "0" put in place of [X].
		if(nbComments!=1)
			tagValue = Languages.getXComments();
		else 
			tagValue = Languages.getXComment();

		tagValue = tagValue.replace("[X]", String.valueOf(nbComments));
		
		return tagValue;
	}

	public String getDisqusUrl() {
		return disqusUrl;
	}

	public String getDisqusIdentifier() {
		return disqusIdentifier;
	}

	@Override
    public JSONObject createJsonObject() {
        // Builds on the parent's JSON and adds type "video", so the output has the same keys the
        // JSON constructor reads and can be fed back into it.
        JSONObject jsonObject = super.createJsonObject();
        try {
            jsonObject.put("type","video");
            jsonObject.put(VIDEO_NBCOMMENTS,nbComments);
            jsonObject.put(VIDEO_COMMENTSENABLED,commentsEnabled);
            jsonObject.put(VIDEO_COMMENTSURL,commentsUrl);
            jsonObject.put(VIDEO_COMMENTSPOSTURL,commentsPostUrl);
            jsonObject.put(VIDEO_LENGTH,length);
            jsonObject.put(VIDEO_NBRATINGS,nbRatings);
            jsonObject.put(VIDEO_NBVIEWS,nbViews);
            jsonObject.put(VIDEO_NBLIKES,nbLikes );
            // No rating (NaN, which JSON cannot hold) leaves the key out, as the feed does.
            jsonObject.putOpt(VIDEO_RATING, Double.isNaN(rating) ? null : rating);
            // put with a null value removes the key in org.json, so any URL or text that is null
            // is left out instead of being written as JSON null.
            jsonObject.put(VIDEO_IMAGE, image);
            jsonObject.put(VIDEO_VIDEOURL, videoUrl);
            jsonObject.put(VIDEO_DOWNLOADURL, downloadUrl);
            jsonObject.put(VIDEO_CONTENT, content);
            jsonObject.put(VIDEO_SMALLTHUMBNAIL, smallThumbnail);
            jsonObject.put(VIDEO_THUMBNAIL, thumbnail);
            jsonObject.put(VIDEO_LARGETHUMBNAIL, largeThumbnail);
            jsonObject.put(VIDEO_ORIGINALTHUMBNAIL, originalThumbnail);
            jsonObject.put(VIDEO_SUMMARY, summary);
            jsonObject.put(VIDEO_CONTENTTEMPLATE, contentTemplate);
            jsonObject.put(VIDEO_DISQUSURL, disqusUrl);
            jsonObject.put(VIDEO_DISQUSIDENTIFIER, disqusIdentifier);

            // The nested URL object is always added, even when all four URLs are null and it ends
            // up empty.
            JSONObject jsonVideoUrls = new JSONObject();
            jsonVideoUrls.put(VIDEO_VIDEOURLS_EMBED, videoUrlEmbed);
            jsonVideoUrls.put(VIDEO_VIDEOURLS_EMBEDHTML, videoUrlEmbedHtml);
            jsonVideoUrls.put(VIDEO_VIDEOURLS_MP4, videoUrlMp4);
            jsonVideoUrls.put(VIDEO_VIDEOURLS_M3U8, videoUrlM3u8);
            jsonObject.put(VIDEO_VIDEOURLS, jsonVideoUrls);

			if (images != null) {
				JSONArray jsonImages = new JSONArray();
				for(GBItemPhoto photo : images) {
					JSONObject o = new JSONObject();
					o.put("url", photo.getUrl());
					o.put("id", photo.getId());
					jsonImages.put(o);
				}

				jsonObject.put(VIDEO_IMAGES, jsonImages);
			}
        } catch (JSONException e) {
        	GBLog.important(TAG,"problem creating json");
        }

		return jsonObject;

	}

	public static final String VIDEO_VIDEOURLS = "videoUrls";

	public static final String VIDEO_VIDEOURLS_EMBED = "embed";
	public static final String VIDEO_VIDEOURLS_EMBEDHTML = "embedHTML";
	public static final String VIDEO_VIDEOURLS_MP4 = "mp4";
	public static final String VIDEO_VIDEOURLS_M3U8 = "m3u8";

	private String xLargeThumbnail;

	/**
	 * Same as formatSubtitle but with the template passed in by the caller; a null template falls
	 * back to the language default.
	 */
	public String formatSubtitleWithInfosContentType(String infosContentType) {
		return replaceTagsInString((infosContentType == null ? Languages.getVideoSubtitle() : infosContentType).replace("<br/>", "\n"));
	}

	public String getLargeThumbnailByDensity() {
		// Screens denser than xhigh get the large thumbnail; all others get the regular thumbnail.
		return GBApplication.getAppResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_XHIGH ? getLargeThumbnail() : getThumbnail();
	}

	public String getXLargeThumbnailByDensity() {
		// The extra-large image is used only above 400 dpi and only when its URL is valid;
		// otherwise the large thumbnail is returned regardless of density.
		return GBApplication.getAppResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_400 && Utils.isStringValid(xLargeThumbnail) ? xLargeThumbnail : getLargeThumbnail();
	}
}

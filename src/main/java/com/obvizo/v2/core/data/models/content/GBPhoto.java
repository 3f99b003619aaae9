/*
 * Photo feed item built from a server JSON object, passed between components as a Parcel and
 * turned back into JSON. The constructor fills a fixed list of image renditions whose positions
 * follow PHOTO_IMAGES_TYPES and PhotoSizes, and the density-based getters pick a slot from that
 * list by the screen's densityDpi, so these three orderings must stay aligned. writeToParcel and
 * getFromParcel must handle the same fields in the same order, and createJsonObject maps each slot
 * index back to its type name.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBPhoto extends GBItem{

	
	private static final long serialVersionUID = -1553277870691323529L;
	private static final String TAG = GBPhoto.class.getSimpleName();
	
	public static final String PHOTO_COMMENTSENABLED="commentsEnabled";
	public static final String PHOTO_COMMENTSPOSTURL="commentsPostUrl";
	public static final String PHOTO_COMMENTSURL="commentsUrl";
	public static final String PHOTO_CONTENT="content";
	public static final String PHOTO_IMAGES="images";
	public static final String PHOTO_NBCOMMENTS="nbcomments";
	public static final String PHOTO_NBLIKES="likes";
	public static final String PHOTO_TAGS="tags";
	public static final String PHOTO_URLPHOTO="urlPhoto";
	public static final String PHOTO_LATITUDE="latitude";
	public static final String PHOTO_LONGITUDE="longitude";

	public static final String PHOTO_ORIGINAL="original";
	
	public static final String PHOTO_SMALL="small";
	public static final String PHOTO_MEDIUM="medium";
	public static final String PHOTO_LARGE="large";
	public final static String PHOTO_SQUARE = "square";
	public final static String PHOTO_LARGESQUARE = "largesquare";
	public final static String PHOTO_VERYLARGE = "veryLarge";
	/**
	 * Order matters: entry i names the JSON key of images slot i, and it matches the PhotoSizes
	 * declaration order (LARGE at 0 through ORIGINAL at 6); reordering either one makes the
	 * getters return the wrong rendition.
	 */
	public final static String[] PHOTO_IMAGES_TYPES = {PHOTO_LARGE,PHOTO_LARGESQUARE,PHOTO_MEDIUM,PHOTO_SMALL, PHOTO_SQUARE, PHOTO_VERYLARGE,PHOTO_ORIGINAL};
	
	
	private String content;
	/**
	 * Indexed by PhotoSizes ordinal; after the JSON constructor it holds seven entries, any of
	 * which may be null.
	 */
	private List<GBPhotoImage> images;
	private int nbLikes;
	private int nbComments;
	private boolean commentsEnabled;
	private String commentsUrl;
	private String commentsPostUrl;
	/**
	 * Stays null when the JSON has no tags array, so getTags can return null.
	 */
	private List<String> tags;
	private String longitude;
	private String latitude;
	private String urlPhoto;



	public static final Parcelable.Creator<GBPhoto> CREATOR
    = new Parcelable.Creator<GBPhoto>() {
		public GBPhoto createFromParcel(Parcel in) {
			return new GBPhoto(in);
		}

		public GBPhoto[] newArray(int size) {
			return new GBPhoto[size];
		}
	};
	
	/**
	 * Declaration order equals PHOTO_IMAGES_TYPES, which lets ordinal() be used directly as an
	 * index into images.
	 */
	public static enum PhotoSizes{
		LARGE,LARGESQUARE,MEDIUM,SMALL,SQUARE,VERYLARGE,ORIGINAL
	}

	
	public GBPhoto(JSONObject o){
		super(o);
		
		// optString falls back to "" when the key is absent, but a JSON null comes back as the
		// text "null", which the next line maps to ""; content is therefore never null after this
		// constructor, and writeToParcel relies on that when it calls content.getBytes().
		content = o.optString(PHOTO_CONTENT,"");
		content = "null".equals(content) ? "" : content;
		nbLikes = o.optInt(PHOTO_NBLIKES);
		nbComments = o.optInt(PHOTO_NBCOMMENTS);
		commentsEnabled = o.optBoolean(PHOTO_COMMENTSENABLED);
		// These fields default to null, not "", when the key is missing.
		commentsUrl = o.optString(PHOTO_COMMENTSURL, null);
		commentsPostUrl = o.optString(PHOTO_COMMENTSPOSTURL, null);
		longitude = o.optString(PHOTO_LONGITUDE, null);
		latitude = o.optString(PHOTO_LATITUDE, null);
		urlPhoto = o.optString(PHOTO_URLPHOTO, null);
		
		
		//tags
		final JSONArray tagList = o.optJSONArray(PHOTO_TAGS);
		if(tagList != null){
			tags = new ArrayList<String>(tagList.length());
			for(int i=0;i<tagList.length();i++){
				tags.add(tagList.optString(i, null));
			}
		}
		
		//images
		images = new ArrayList<GBPhoto.GBPhotoImage>();
		
		// optJSONObject returns null both when the key is missing and when its value is not an
		// object; in either case an empty object is used instead.
		JSONObject imgs = o.optJSONObject(PHOTO_IMAGES) != null ? o.optJSONObject(PHOTO_IMAGES) : new JSONObject();
		if(imgs != null){
			// This always adds seven slots, one per type (all empty without an images object), so
			// every PhotoSizes ordinal is a valid index.
			for(String type : PHOTO_IMAGES_TYPES){
				addPhotoImage(imgs, type);
			}
		}
		
	}
	
	/**
	 * Passes the parcel to the GBItem constructor; within this class, the photo fields are set
	 * from a parcel only in getFromParcel.
	 */
	protected GBPhoto(Parcel in) {
		super(in);
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them after the GBItem part; a field
	 * added to one method must be added at the same position in the other, or every later value is
	 * read misaligned.
	 */
	public void getFromParcel(Parcel in){
		super.getFromParcel(in);
		nbComments = in.readInt();
		commentsEnabled = in.readByte() == 1;
		commentsUrl = in.readString();
		commentsPostUrl = in.readString();
		// The length prefix sizes the array, because readByteArray expects an array of the written
		// length; both ends use the platform default charset through getBytes and new String.
		int size = in.readInt();
		byte[] b = new byte[size];
		in.readByteArray(b);
		content = new String(b);
		// Null slots written by writeTypedList come back as null, so the PhotoSizes indexes
		// survive the round trip; the fallback only covers a list that was written as null.
		images = in.createTypedArrayList(GBPhotoImage.CREATOR);
		if(images == null) images = new ArrayList<GBPhotoImage>();
		urlPhoto = in.readString();
		nbLikes = in.readInt();
		tags = in.createStringArrayList();
		latitude = in.readString();
		longitude = in.readString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(nbComments);
		dest.writeByte((byte) (commentsEnabled? 1 : 0));
		dest.writeString(commentsUrl);
		dest.writeString(commentsPostUrl);
		byte[] b = content.getBytes();
		dest.writeInt(b.length);
		dest.writeByteArray(b);
		dest.writeTypedList(images);
		dest.writeString(urlPhoto);
		dest.writeInt(nbLikes);
		dest.writeStringList(tags);
		dest.writeString(latitude);
		dest.writeString(longitude);
	}
	
	// adds null when the type is missing, so list indexes match PhotoSizes
	private void addPhotoImage(JSONObject imgs,String type){
		// Each rendition is expected to be an object with url, height and width; the dimensions
		// are kept as strings, so a numeric 640 is stored as "640".
		final JSONObject img = imgs.optJSONObject(type);
		if(img != null){
			final String url = img.optString("url",null);
			final String height = img.optString("height",null);
			final String width = img.optString("width",null);
			images.add(new GBPhotoImage(url,height,width));
		}else{
			images.add(null);
		}
	}

	public int describeContents() {
		return 0;
	}

	public String getContent() {
		return content;
	}
	
	

	public List<GBPhotoImage> getImages() {
		return images;
	}
	
	
	
	public int getNbLikes() {
		return nbLikes;
	}

	public int getNbComments() {
		return nbComments;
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

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}
	
	public List<String> getTags() {
		return tags;
	}
	
	/**
	 * Low- and medium-density screens get the SQUARE slot (index 4); every other value, including
	 * densities not listed, gets LARGESQUARE (index 1). The result is null when the feed lacked
	 * that rendition, so pass it through getUrl rather than dereferencing it.
	 */
	public GBPhotoImage getPhotoImageSquare() {
		final GBPhotoImage image;
		switch (GBApplication.getAppResources().getDisplayMetrics().densityDpi) {
			case DisplayMetrics.DENSITY_MEDIUM:
			case DisplayMetrics.DENSITY_LOW:
				image = images.get(PhotoSizes.SQUARE.ordinal());
				break;
			case DisplayMetrics.DENSITY_HIGH:
			case DisplayMetrics.DENSITY_TV:
			case DisplayMetrics.DENSITY_XHIGH:
			case DisplayMetrics.DENSITY_420:
			case DisplayMetrics.DENSITY_560:	
			case DisplayMetrics.DENSITY_XXHIGH:
			case DisplayMetrics.DENSITY_XXXHIGH:
			default:
				image = images.get(PhotoSizes.LARGESQUARE.ordinal());
				break;
		}
		return image;
	}
	public GBPhotoImage getPhotoImage() {
		final GBPhotoImage image;
		// The default label sits above the high-density cases and falls through into them, so
		// unlisted densities share the LARGE branch; for example, densityDpi 400 gets
		// images.get(0).
		switch (GBApplication.getAppResources().getDisplayMetrics().densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				image = images.get(PhotoSizes.SMALL.ordinal());
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				image = images.get(PhotoSizes.MEDIUM.ordinal());
				break;
			default:
			case DisplayMetrics.DENSITY_HIGH:
			case DisplayMetrics.DENSITY_TV:
			case DisplayMetrics.DENSITY_XHIGH:
			case DisplayMetrics.DENSITY_420:
			case DisplayMetrics.DENSITY_560:	
			case DisplayMetrics.DENSITY_XXHIGH:
			case DisplayMetrics.DENSITY_XXXHIGH:
				image = images.get(PhotoSizes.LARGE.ordinal());
				break;
		}
		return image;
	}
	
	/**
	 * Only low density takes SMALL; all others, including unlisted values, take MEDIUM at index 2.
	 */
	public GBPhotoImage getPhotoImagePinterest() {
		final GBPhotoImage image;
		switch (GBApplication.getAppResources().getDisplayMetrics().densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				image = images.get(PhotoSizes.SMALL.ordinal());
				break;
			default:
			case DisplayMetrics.DENSITY_MEDIUM:
			case DisplayMetrics.DENSITY_HIGH:
			case DisplayMetrics.DENSITY_TV:
			case DisplayMetrics.DENSITY_XHIGH:
			case DisplayMetrics.DENSITY_420:
			case DisplayMetrics.DENSITY_560:	
			case DisplayMetrics.DENSITY_XXHIGH:
			case DisplayMetrics.DENSITY_XXXHIGH:
				image = images.get(PhotoSizes.MEDIUM.ordinal());
				break;
		}
		return image;
	}
	
	
	
	/**
	 * Picks one size up from getPhotoImage: low gets LARGE, medium gets VERYLARGE, and everything
	 * else gets ORIGINAL at index 6.
	 */
	public GBPhotoImage getOriginalImage() {
		final GBPhotoImage image;
		switch (GBApplication.getAppResources().getDisplayMetrics().densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				image = images.get(PhotoSizes.LARGE.ordinal());
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				image = images.get(PhotoSizes.VERYLARGE.ordinal());
				break;
			default:
			case DisplayMetrics.DENSITY_HIGH:
			case DisplayMetrics.DENSITY_TV:
			case DisplayMetrics.DENSITY_XHIGH:
			case DisplayMetrics.DENSITY_420:
			case DisplayMetrics.DENSITY_560:
			case DisplayMetrics.DENSITY_XXHIGH:
			case DisplayMetrics.DENSITY_XXXHIGH:
				image = images.get(PhotoSizes.ORIGINAL.ordinal());
				break;
		} 
		return image;
	}
	
	
	/**
	 * Low density gets LARGE at index 0; every other densityDpi gets VERYLARGE at index 5.
	 */
	public GBPhotoImage getVerylargeImage() {
		final GBPhotoImage image;
		switch (GBApplication.getAppResources().getDisplayMetrics().densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				image = images.get(PhotoSizes.LARGE.ordinal());
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
			case DisplayMetrics.DENSITY_HIGH:
			case DisplayMetrics.DENSITY_TV:
			case DisplayMetrics.DENSITY_XHIGH:
			case DisplayMetrics.DENSITY_420:
			case DisplayMetrics.DENSITY_560:
			case DisplayMetrics.DENSITY_XXHIGH:
			case DisplayMetrics.DENSITY_XXXHIGH:
			default:
				image = images.get(PhotoSizes.VERYLARGE.ordinal());
				break;
		}
		return image;
	}
	
	/** The URL of a rendition from the getters above; null for a size the feed lacks. */
	public static String getUrl(GBPhotoImage image) {
		return image == null ? null : image.getUrl();
	}

	public String getUrlPhoto() {
		return urlPhoto;
	}

	@Override
	public GBItemType getItemType() {
		return GBItemType.PHOTO;
	}
	
	@Override
	public JSONObject createJsonObject() {
		// Starts from the GBItem fields and adds the photo fields; org.json's put with a null
		// value removes the key, so null URLs, coordinates and similar values are absent from the
		// output.
		final JSONObject jsonObject = super.createJsonObject();
		try {
			jsonObject.put("type", "photo");
			jsonObject.put(PHOTO_NBCOMMENTS,nbComments);
			jsonObject.put(PHOTO_COMMENTSENABLED,commentsEnabled);
			jsonObject.put(PHOTO_COMMENTSURL,commentsUrl);
			jsonObject.put(PHOTO_COMMENTSPOSTURL,commentsPostUrl);
			jsonObject.put(PHOTO_NBLIKES,nbLikes);
			jsonObject.put(PHOTO_CONTENT,content);
			jsonObject.put(PHOTO_LONGITUDE,longitude);
			jsonObject.put(PHOTO_LATITUDE,latitude);
			jsonObject.put(PHOTO_URLPHOTO,urlPhoto);
			if(images != null){
				JSONObject imgs = new JSONObject();
				// Position i is turned back into its type name through PHOTO_IMAGES_TYPES, so a
				// non-null slot 4 is written under "square"; null slots are skipped, which gives
				// the same shape the constructor reads.
				for(int i=0;i < images.size();i++) {
					if(images.get(i) == null) continue;
					JSONObject jsonImage = new JSONObject();
					jsonImage.put(GBPhotoImage.PHOTO_IMAGE_URL,images.get(i).getUrl());
					jsonImage.put(GBPhotoImage.PHOTO_IMAGE_HEIGHT,images.get(i).getHeight());
					jsonImage.put(GBPhotoImage.PHOTO_IMAGE_WIDTH,images.get(i).getWidth());
					imgs.put(PHOTO_IMAGES_TYPES[i],jsonImage);
				}
				jsonObject.put(PHOTO_IMAGES, imgs);
			}
		} catch (JSONException e) {
			// After a JSONException the error is only logged, and the partly filled object is
			// still returned.
			GBLog.important(TAG, "problem creating json");
		}
		
		return jsonObject;
	}

	/**
	 * One rendition of the photo: a URL and its dimensions, all kept as strings that may be null.
	 */
	public static class GBPhotoImage implements Parcelable, Serializable{
		
		private static final long serialVersionUID = 21;
		
		public static final String PHOTO_IMAGE_URL = "url";
		public static final String PHOTO_IMAGE_HEIGHT = "height";
		public static final String PHOTO_IMAGE_WIDTH = "width";
		
		private String url;
		private String height;
		private String width;
		
		public GBPhotoImage(Parcel in){
			getFromParcel(in);
		}
		
		public int describeContents() {
			return 0;
		}
		
		/**
		 * Order url, height, width must match writeToParcel.
		 */
		public void getFromParcel(Parcel in){
			url = in.readString();
			height = in.readString();
			width = in.readString();
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(url);
			dest.writeString(height);
			dest.writeString(width);
		}
		
		public static final Parcelable.Creator<GBPhotoImage> CREATOR
		= new Parcelable.Creator<GBPhotoImage>() {
			public GBPhotoImage createFromParcel(Parcel in) {
				return new GBPhotoImage(in);
			}
		
			public GBPhotoImage[] newArray(int size) {
				return new GBPhotoImage[size];
			}
		};
		
		public GBPhotoImage(String url, String height, String width) {
			super();
			this.url = url;
			this.height = height;
			this.width = width;
		}
		
		public String getHeight() {
			return height;
		}
		public void setHeight(String height) {
			this.height = height;
		}
		public String getWidth() {
			return width;
		}
		public void setWidth(String width) {
			this.width = width;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		
		@Override
		public String toString() {
			// Prints width before height, so width 640 and height 480 give "SIZE : 640/480".
			return "URL "+url+" SIZE : "+width+"/"+height;
		}
		
		
	}

}

/*
 * Push notification record built from a server JSON entry, restored from a Parcel, or created
 * locally from a message and a Calendar. On the JSON path, mDate holds a timestamp string; on the
 * Calendar path, it holds an already localized relative text. getFormattedDate shows a parsed
 * timestamp as a time or a date, and returns mDate unchanged whenever parsing yields null. Parcel
 * writing and both parcel-reading paths use one field order.
 */
package com.obvizo.v2.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.geopush.PushAPIUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class GBPush implements Parcelable, Serializable {

	private static final long serialVersionUID = -6741585440047606180L;
	
	public static final String PUSH_ID = "id";
	public static final String PUSH_MESSAGE = "message";
	public static final String PUSH_DATE = "pushed_at";
	public static final String PUSH_SECTIONID = "section_id";
	public static final String PUSH_ITEMID = "item_id";
	public static final String PUSH_URL = "url";

	private String mId;
	private String mMessage;
	private String mDate;
	private String mSectionId;
	private String mItemId;
	private String mUrl;
	
	protected GBPush(Parcel in) {
		mId = in.readString();
		mMessage = in.readString();
		mDate = in.readString();
		mSectionId = in.readString();
		mItemId = in.readString();
		mUrl = in.readString();
	}
	
	public GBPush(JSONObject obj){
		mId = obj.optString(PUSH_ID);
		mMessage = obj.optString(PUSH_MESSAGE);
		// Drops everything from the first "." (fractional seconds) and appends "+00:00", so the
		// stored time is read as UTC; a missing key gives optString's "" and therefore an mDate of
		// "+00:00".
		mDate = obj.optString(PUSH_DATE).split("\\.")[0] + "+00:00";
		mSectionId = PushAPIUtils.retrieveStringValueFromJsonObject(obj, PUSH_SECTIONID, null);
		mItemId = PushAPIUtils.retrieveStringValueFromJsonObject(obj, PUSH_ITEMID, null);
		mUrl = PushAPIUtils.retrieveStringValueFromJsonObject(obj, PUSH_URL, null);
	}
	
	/**
	 * mId, mSectionId, mItemId and mUrl stay null on this path.
	 */
	public GBPush(String message, Calendar date){
		mMessage = message;
		mDate = getAgoString(date.getTime());
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order must match the Parcel constructor and getFromParcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mId);
		dest.writeString(mMessage);
		dest.writeString(mDate);
		dest.writeString(mSectionId);
		dest.writeString(mItemId);
		dest.writeString(mUrl);
	}
	
	public void getFromParcel(Parcel in){
		mId = in.readString();
		mMessage = in.readString();
		mDate = in.readString();
		mSectionId = in.readString();
		mItemId = in.readString();
		mUrl = in.readString();
	}
	
	public static final Parcelable.Creator<GBPush> CREATOR = new Parcelable.Creator<GBPush>() {
		public GBPush createFromParcel(Parcel in) {
			return new GBPush(in);
		}

		public GBPush[] newArray(int size) {
			return new GBPush[size];
		}
	};

	public String getId() {
		return mId;
	}
	
	public void setId(String id) {
		this.mId = id;
	}
	
	public String getMessage() {
		return mMessage;
	}
	
	public String getDate() {
		return mDate;
	}
	
	public String getFormattedDate(Context context) {
		Date d = Utils.parseDate(mDate, CommonConstants.FORMATERS);
		if (d != null){
			long now = new Date().getTime();
			// Whole hours elapsed: a push 30 hours old gives nbHours 30 and is shown as a date,
			// while one 5 hours old, or one dated in the future (negative hours), is shown as a
			// time of day.
			long nbHours = (now - d.getTime()) / (1000 * 60 * 60);
			if (nbHours < 24)
				return DateFormat.getTimeFormat(context).format(d);
			else
				return DateFormat.getDateFormat(context).format(d);
		}
		else
			return mDate;
	}

	/**
	 * diff is in seconds; each branch picks a localized template and a divider, and "[X]" in the
	 * template is replaced by diff / divider truncated to int. For 7,200 s, the hours branch gives
	 * 7200 / 3600 = 2; for 100 days, 8,640,000 / 2,678,400 = 3 months. Where divider stays 1, any
	 * [X] receives the raw second count.
	 */
	private String getAgoString(Date date) {
		if (date == null)
			return "";
		
		Date currentDate = new Date();
		long currentDateSeconds = currentDate.getTime();
		long dateSeconds = date.getTime();
		long diff = (currentDateSeconds - dateSeconds) / 1000;
		String ago = "";
		int divider = 1;
		if (diff < 0) {
			ago = Languages.getAgoNow();
		} else if (diff < 60) {
			ago = Languages.getAgoSeconds();
		} else if (diff < 2 * 60) {
			ago = Languages.getAgoOneMinute();
		} else if (diff < 60 * 60) {
			divider = 60;
			ago = Languages.getAgoMinutes();
		} else if (diff < 2 * 60 * 60) {
			ago = Languages.getAgoOneHour();
		} else if (diff < 24 * 60 * 60) {
			divider = 60 * 60;
			ago = Languages.getAgoHours();
		} else if (diff < 172800) {
			ago = Languages.getAgoYesterday();
	    } else if (diff < 7 * 24 * 60 * 60) {
			ago = CommonConstants.DATE_OUTPUT_FORMATTER_EEEE.getDateFormat()
					.format(date);
		} else if (diff < 31 * 24 * 60 * 60) {
			divider = 24 * 60 * 60;
			ago = Languages.getAgoDays();
		} else if (diff < 2 * 31 * 24 * 60 * 60) {
			ago = Languages.getAgoOneMonth();
		} else if (diff < 12 * 31 * 24 * 60 * 60) {
			divider = 31 * 24 * 60 * 60;
			ago = Languages.getAgoMonths();
		} else if (diff < 2 * 365 * 24 * 60 * 60) {
			ago = Languages.getAgoOneYear();
		} else {
			divider = 12 * 31 * 24 * 60 * 60;
			ago = Languages.getAgoYears();
		}
		// Pattern.quote makes the brackets literal; without it, "[X]" would be a character class
		// matching a single X.
		return ago.replaceAll(Pattern.quote("[X]"), String.valueOf((int) (diff
				/ divider)));
	}
	
	public void setMessage(String message) {
		this.mMessage = message;
	}
	
	public void setDate(String date) {
		this.mDate = date;
	}
	
	public String getSectionId() {
		return mSectionId;
	}
	
	public String getItemId() {
		return mItemId;
	}
	
	public String getUrl() {
		return mUrl;
	}
}

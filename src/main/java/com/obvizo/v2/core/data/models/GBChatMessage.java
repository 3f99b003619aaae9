/*
 * Represents a chat message created locally from text and a millisecond timestamp, read from a
 * JSON object, or restored from a Parcel. The date is kept as a string and parsed again on each
 * request through Utils.parseDate with the shared formatters. The parsed date feeds the day
 * separator label, the localized "ago" text and the display formatting. Timestamps are held in
 * seconds: compareTo orders newest first by timestamp, and equals compares only timestamp and
 * message id.
 */
package com.obvizo.v2.core.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class GBChatMessage implements Parcelable, Serializable, Comparable<GBChatMessage> {
	
	private static final long serialVersionUID = -7233925041673506998L;
	private static final String TAG = GBChatMessage.class.getSimpleName();
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order must match the Parcel constructor's read order; mIsMessageWaiting is not
		// written, so a restored message is never in the waiting state.
		dest.writeString(mOtherUserId);
		dest.writeInt(mMsgId);
		dest.writeString(mMessage);
		dest.writeString(mFrom);
		dest.writeString(mDate);
		dest.writeLong(mTimestamp);
		dest.writeString(mUpdate);
		dest.writeByte((byte) (mIsIncomingMessage ? 1 : 0));
		dest.writeByte((byte) (mIsMessageInError ? 1 : 0));
	}
	
    public static final Parcelable.Creator<GBChatMessage> CREATOR = new Parcelable.Creator<GBChatMessage>() {
        public GBChatMessage createFromParcel(Parcel in) {
            return new GBChatMessage(in);
        }

        public GBChatMessage[] newArray(int size) {
            return new GBChatMessage[size];
        }
    };

    protected GBChatMessage(Parcel in) {
    	mOtherUserId = in.readString();
        mMsgId = in.readInt();
        mMessage = in.readString();
        mFrom = in.readString();
        mDate = in.readString();
        mTimestamp = in.readLong();
        mUpdate = in.readString();
        mIsIncomingMessage = (in.readByte() != 0);
        mIsMessageInError = (in.readByte() != 0);
    }

	/**
	 * Callers in this class treat a null result as an unparseable or missing date.
	 */
	public Date getDateObject(String date) {
		return Utils.parseDate(date, CommonConstants.FORMATERS);
	}

	public String getDateMsg() {
		return getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATEHOUR, getDateObject(mDate));
	}

	public String getTimeSeparator() {
    	Date date = getDateObject(mDate);
    	// A missing or unparseable date falls back to now, which yields the "today" label.
    	if (date == null) {
    		date = new Date();
    	}
    	Calendar smsTime = Calendar.getInstance();
    	smsTime.setTime(date);	
    	Calendar now = Calendar.getInstance();
    	// Rolling back one day through Calendar handles year boundaries: a message on the last day
    	// of the previous year matches yesterday's YEAR and DAY_OF_YEAR on the first day of the
    	// year.
    	Calendar yesterday = Calendar.getInstance();
    	yesterday.add(Calendar.DATE, -1);

		// The calendar day is compared: year and day of the year.
		if (now.get(Calendar.YEAR) == smsTime.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == smsTime.get(Calendar.DAY_OF_YEAR)) {
	        return Languages.getAgoToday();
	    }else if(yesterday.get(Calendar.YEAR) == smsTime.get(Calendar.YEAR) && yesterday.get(Calendar.DAY_OF_YEAR) == smsTime.get(Calendar.DAY_OF_YEAR)){  
	        return Languages.getAgoYesterday();
	    }else if(now.get(Calendar.YEAR) == smsTime.get(Calendar.YEAR)){
	    	return getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT3, date);
	    }else{
	    	return getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT3, date);
	    }
	}

	/**
	 * Returns an empty string, after logging, for a null date or a formatting failure, so callers
	 * never get null.
	 */
	public String getFormattedDate(CommonConstants.CommonFormater formater, Date date) {
		if (date == null) {
			GBLog.e(TAG, "Date object doesn't exist");
			return "";
		}
		
		try {
			return formater.getDateFormat().format(date);
		} catch (Exception e) {
			GBLog.e(TAG, "Date impossible to format", e);
			return "";
		}
		
	}

	private String mOtherUserId;
	private int mMsgId = -1;
	private String mMessage;
	private String mDate;
	private long mTimestamp = -1;
	private String mUpdate;
	private String mFrom;
	private boolean mIsIncomingMessage = false;
	private boolean mIsMessageInError = false;
	private boolean mIsMessageWaiting = false;
	
	public GBChatMessage(String msg_txt, long timestamp, boolean isIncoming, String otherUserId) {
		mMessage = msg_txt;
		// The date string uses a numeric zone offset with the formatter's default time zone;
		// mMsgId stays -1 and mFrom stays null for locally built messages.
		DateFormat df = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ssZ", Locale.UK);
		mDate = df.format(new Date(timestamp));
		// Timestamp is kept in seconds
		mTimestamp = timestamp / 1000;
		mIsIncomingMessage = isIncoming;
		mOtherUserId = otherUserId;
	}
	
	/**
	 * Missing "id" or "timestamp" gives 0 and missing text fields give an empty string; otherUser
	 * must be non-null because equalsIgnoreCase is called on it.
	 */
	public GBChatMessage(JSONObject json, String otherUser) {
		mOtherUserId = otherUser;
		mMsgId = json.optInt("id");
		mMessage = json.optString("message");
		mDate = json.optString("date");
		mTimestamp = json.optLong("timestamp");
		mUpdate = json.optString("update");
		mFrom = json.optString("from");
    	// A message counts as incoming when its sender matches the other user, ignoring case.
    	mIsIncomingMessage = otherUser.equalsIgnoreCase(mFrom);
	}

	public String getOtherUserId() {
		return mOtherUserId;
	}

	public String getFrom() {
		return mFrom;
	}

	public int getMsgID() {
		return mMsgId;
	}

	public String getMessage() {
		return mMessage;
	}

	public Date getDate() {
		return getDateObject(mDate);
	}

	public boolean isIncomingMessage() {
		return mIsIncomingMessage;
	}
	
	public void setIncomingMessage(boolean incomingMessage) {
		this.mIsIncomingMessage = incomingMessage;
	}
	
	public String getNewAgoString() {
		Date itemDate = getDate();
		if(itemDate == null) {
			return "";
		}
		// The difference is in seconds; a date in the future gives a negative value and the "now"
		// text.
		long diff = (new Date().getTime() - getDate().getTime()) / 1000;
		int divider = 1;
		String ago;
		if (diff < 0) {
			ago = Languages.getAgoNow();
		} else if (diff < 60) {
			ago = Languages.getAgoSeconds();
		} else if (diff < 120) {
			ago = Languages.getAgoOneMinute();
		} else if (diff < 60*60) {
			ago = Languages.getAgoMinutes();
			divider = 60;
		} else if (diff < 60*60*2) {
			ago = Languages.getAgoOneHour();
		} else if (diff < 60*60*24) {
			ago = Languages.getAgoHours();
			divider = 60*60;
		} else if (diff < 60*60*48) {
			ago = Languages.getAgoYesterday();
		} else {
			DateFormat sdf = CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT8.getDateFormat();
			ago = sdf.format(getDate());
		}
		// [X] is replaced by the difference divided by the bucket's divider, e.g. 300 s falls in
		// the minutes bucket and becomes 5, 18000 s falls in the hours bucket and becomes 5.
		return ago.replaceAll(Pattern.quote("[X]"), String.valueOf((int) (diff / divider)));
	}

	@Override
	public int compareTo(GBChatMessage another) {
		// Newer timestamps sort first; equal timestamps compare as 0.
		return Long.compare(another.getTimestamp(), mTimestamp);
	}

	@Override
	public boolean equals(Object other) {
		boolean result = false;
		if (other == null) {
			result = false;
		} else if (other == this) {
			result = true;
		} else if (!(other instanceof GBChatMessage)) {
			result = false;
		} else {
			GBChatMessage otherMyClass = (GBChatMessage) other;
			// Only timestamp and message id are compared; text, sender and date are ignored.
			result = ((mTimestamp == otherMyClass.getTimestamp()) && (mMsgId == otherMyClass.getMsgID()));
		}
		return result;
	}

	public void setMessageInError() {
		// Error and waiting are exclusive: each setter clears the other flag.
		mIsMessageInError = true;
		mIsMessageWaiting = false;
	}
	
	public boolean isMessageInError() {
		return mIsMessageInError;
	}
	
	public void setMessageInWaitingState() {
		mIsMessageWaiting = true;
		mIsMessageInError = false;
	}
	
	public boolean isMessageWaiting() {
		return mIsMessageWaiting;
	}
	
	public long getTimestamp() {
		return mTimestamp;
	}
	
	public void setCurrentTimestamp() {
		// Seconds, matching the unit used by the constructors and compareTo.
		mTimestamp = System.currentTimeMillis() / 1000;
	}

	public void setCurrentTimestampMoreAnOur() {
		// Placed 3600 seconds ahead of now, so under compareTo it sorts before messages stamped
		// with the current time.
		mTimestamp = System.currentTimeMillis() / 1000 + 3600;
	}

}

/*
 * Represents one received push notification, with its id, message text, date string and optional
 * section, item and URL targets. Instances come from a server JSON object, from an Android Parcel
 * through CREATOR, or from a message plus a Calendar, in which case the date field holds a
 * localised "ago" phrase built by getAgoString instead of a timestamp. getFormattedDate parses the
 * stored date with CommonConstants.FORMATERS and renders a time for pushes under a day old, a date
 * otherwise. writeToParcel and both Parcel readers must keep the same six-field order.
 */
package com.obvizo.v2.core.data.models;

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

    /**
     * Pins the Java serialization identity; changing it makes previously serialized instances fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6741585440047606180L;

    public static final Creator<GBPush> CREATOR = new Creator<GBPush>() {

        @Override
        public GBPush createFromParcel(Parcel in) {
            return new GBPush(in);
        }

        @Override
        public GBPush[] newArray(int size) {
            return new GBPush[size];
        }
    };

    /**
     * Reads in the exact order that writeToParcel writes; readString returns null where
     * writeString wrote null, so the optional fields survive the round trip.
     */
    protected GBPush(Parcel in) {
        mId = in.readString();
        mMessage = in.readString();
        mDate = in.readString();
        mSectionId = in.readString();
        mItemId = in.readString();
        mUrl = in.readString();
    }

    public GBPush(JSONObject jsonPush) {
        mId = jsonPush.optString(PUSH_ID);
        mMessage = jsonPush.optString(PUSH_MESSAGE);
        // Drops everything from the first "." (the fractional seconds) and appends a UTC offset,
        // so "...T08:15:30.250" becomes "...T08:15:30+00:00"; a missing "pushed_at" gives
        // optString's empty string, so mDate becomes just "+00:00".
        mDate = jsonPush.optString(PUSH_DATE).split("\\.")[0] + "+00:00";
        mSectionId = PushAPIUtils.retrieveStringValueFromJsonObject(jsonPush, PUSH_SECTIONID, null);
        mItemId = PushAPIUtils.retrieveStringValueFromJsonObject(jsonPush, PUSH_ITEMID, null);
        mUrl = PushAPIUtils.retrieveStringValueFromJsonObject(jsonPush, PUSH_URL, null);
    }

    /**
     * Leaves id, section, item and URL null; the date field gets display text computed once here,
     * so it does not change as time passes.
     */
    public GBPush(String message, Calendar date) {
        mMessage = message;
        mDate = getAgoString(date.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mMessage);
        dest.writeString(mDate);
        dest.writeString(mSectionId);
        dest.writeString(mItemId);
        dest.writeString(mUrl);
    }

    /**
     * Refills an existing object in the same order as the Parcel constructor; writeToParcel and
     * both readers have to change together.
     */
    public void getFromParcel(Parcel in) {
        mId = in.readString();
        mMessage = in.readString();
        mDate = in.readString();
        mSectionId = in.readString();
        mItemId = in.readString();
        mUrl = in.readString();
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getDate() {
        return mDate;
    }

    public String getFormattedDate(Context ctx) {
        Date date = Utils.parseDate(mDate, CommonConstants.FORMATERS);
        if (date != null) {
            // Integer division truncates to whole hours, so 23 h 59 min counts as 23 and shows a
            // time; a push dated in the future gives a negative diff and also shows as a time.
            long diff = (new Date().getTime() - date.getTime()) / 3600000; // 1000*60*60
            if (diff < 24) {
                return DateFormat.getTimeFormat(ctx).format(date);
            } else {
                return DateFormat.getDateFormat(ctx).format(date);
            }
        }

        // Falls back to the raw stored string when Utils.parseDate returns null.
        return mDate;
    }

    private String getAgoString(Date date) {

        if (date == null)
            return "";

        String agoString = "";
        // Whole seconds since the date; each branch below picks a localised phrase and agoInt, the
        // unit that dateDiff is divided by to fill the phrase's "[X]" placeholder.
        long dateDiff =             (new Date().getTime() - date.getTime()) / 1000 ; // seconds

        int agoInt = 1;
        // A date in the future shows the "now" phrase.
        if (dateDiff < 0) {
            agoInt = 1;
            agoString = Languages.getAgoNow();
        } else if (dateDiff < 60) {
            agoInt = 1;
            agoString = Languages.getAgoSeconds();
        } else if (dateDiff < 120) {
            agoInt = 1;
            agoString = Languages.getAgoOneMinute();
        } else if (dateDiff < 3600) {
            agoInt = 60;
            agoString = Languages.getAgoMinutes();
        } else if (dateDiff < 7200) {
            agoInt = 1;
            agoString = Languages.getAgoOneHour();
        } else if (dateDiff < 60 * 60 * 24) {
            agoInt = 60 * 60;
            agoString = Languages.getAgoHours();
        } else if (dateDiff < 60 * 60 * 24 * 2) {
            agoInt = 1;
            agoString = Languages.getAgoYesterday();
        } else if (dateDiff < 60 * 60 * 24 * 7) {
            agoInt = 1;
            // Between two and seven days old, the weekday name is shown instead of a phrase, and
            // the final replace leaves it as it is.
            agoString = CommonConstants.DATE_OUTPUT_FORMATTER_EEEE.getDateFormat().format(date);
        } else if (dateDiff < 60 * 60 * 24 * 31) {
            agoInt = 60 * 60 * 24;
            agoString = Languages.getAgoDays();
        } else if (dateDiff < 60 * 60 * 24 * 62) {
            agoInt = 1;
            agoString = Languages.getAgoOneMonth();
        } else if (dateDiff < 60 * 60 * 24 * 31 * 12) {
            agoInt = 60 * 60 * 24 * 31;
            agoString = Languages.getAgoMonths();
        } else if (dateDiff < 60 * 60 * 24 * 365 * 2) {
            agoInt = 1;
            agoString = Languages.getAgoOneYear();
        } else {
            agoInt = 60 * 60 * 24 * 365;
            agoString = Languages.getAgoYears();
        }
        // Example: a dateDiff of 150 takes the minutes branch with agoInt 60, so "[X]" becomes 150
        // / 60 = 2; Pattern.quote makes the brackets literal rather than a regex character class.
        return agoString.replaceAll(Pattern.quote("[X]"), String.valueOf((int) (dateDiff / agoInt)));
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setDate(String date) {
        mDate = date;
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

/*
 * Models one event item: it is built from a server JSON object, moved between Android components
 * as a Parcel, written back to JSON, and turned into localized display strings. The JSON
 * constructor and getFromParcel both fill the same fields; getFromParcel reads them in exactly the
 * order writeToParcel writes them, after the superclass's own part, so the two methods must change
 * together. The display helpers (getSubtitle, getDates, getWhenString, getGroupDate) combine the
 * start date kept by the superclass with endDate, allDay and address. They pick 12-hour or 24-hour
 * time from Settings.getLang() and fill text patterns from Languages. Events order by start date
 * through compareTo.
 */
package com.obvizo.v2.core.data.models.content;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GBEvent extends GBItem implements Comparable<GBEvent> {

    public static final String EVENT_COMMENTSENABLED = "commentsEnabled";
    public static final String EVENT_COMMENTSPOSTURL = "commentsPostUrl";
    public static final String EVENT_COMMENTSURL = "commentsUrl";
    public static final String EVENT_CONTENTTEMPLATE = "contentTemplate";
    public static final String EVENT_EMAIL = "email";
    public static final String EVENT_IMAGES = "images";
    public static final String EVENT_NBCOMMENTS = "nbComments";
    public static final String EVENT_PINICONCOLOR = "pinIconColor";
    public static final String EVENT_PINICONURL = "pinIconUrl";
    public static final String EVENT_SUMMARY = "summary";
    public static final String EVENT_URLSHOP = "urlShop";
    public static final String EVENT_WEBSITE = "website";

    public static String EVENT_ADDRESS = "address";
    public static String EVENT_ALLDAY = "allDay";
    public static String EVENT_CONTENT = "content";
    public static String EVENT_ENDDATE = "endDate";
    public static String EVENT_LATITUDE = "latitude";
    public static String EVENT_LONGITUDE = "longitude";
    public static String EVENT_THUMBNAIL = "thumbnail";
    public static final String EVENT_XLARGETHUMBNAIL = "xLargeThumbnail";
    public static String EVENT_PHONENUMBER = "phoneNumber";
    public static String EVENT_INFOSTRIP = "infosTrip";
    public static String EVENT_URL = "urlEvent";
    public static String EVENT_SORTDATE = "sortDate";
    private static final String TAG = GBEvent.class.getSimpleName();
    private static final long serialVersionUID = 7547527581300842294L;

    /**
     * Rebuilds events through the protected Parcel constructor, which hands the parcel to the
     * superclass constructor.
     */
    public static final Parcelable.Creator<GBEvent> CREATOR = new Parcelable.Creator<GBEvent>() {

        @Override
        public GBEvent createFromParcel(Parcel in) {
            return new GBEvent(in);
        }

        @Override
        public GBEvent[] newArray(int size) {
            return new GBEvent[size];
        }
    };

    private String address;
    private boolean allDay;
    private String content;
    private String endDate;
    private String latitude;
    private String longitude;
    private String thumbnail;
    private String phoneNumber;
    private String infosTrip;
    private String eventUrl;
    private String sortDate;

    private String pinIconUrl;
    private int pinIconColor;

    private String urlShop;
    private String email;
    private String website;

    private boolean commentsEnabled;
    private String commentsUrl;
    private String commentsPostUrl;

    private int nbComments;
    private String contentTemplate;
    private String summary;
    private List<GBItemPhoto> images;

    protected GBEvent(Parcel in) {
        super(in);
    }

    /**
     * Most string fields use optString with a null fallback, so a missing key leaves the field
     * null rather than empty; summary is the exception and defaults to "".
     */
    public GBEvent(JSONObject json) {
        super(json);
        address = json.optString(EVENT_ADDRESS, null);
        // Both encodings of the flag count as true: 1 or "1" satisfies optInt, and true or "true"
        // satisfies optBoolean; anything else, including a missing key, gives false.
        allDay = (json.optInt(EVENT_ALLDAY) == 1 || json.optBoolean(EVENT_ALLDAY));
        content = json.optString(EVENT_CONTENT, null);
        endDate = json.optString(EVENT_ENDDATE, null);
        latitude = json.optString(EVENT_LATITUDE, null);
        longitude = json.optString(EVENT_LONGITUDE, null);
        thumbnail = json.optString(EVENT_THUMBNAIL, null);
        xLargeThumbnail = json.optString(EVENT_XLARGETHUMBNAIL, null);
        phoneNumber = json.optString(EVENT_PHONENUMBER, null);
        infosTrip = json.optString(EVENT_INFOSTRIP, null);
        eventUrl = json.optString(EVENT_URL, null);
        sortDate = json.optString(EVENT_SORTDATE, null);

        // Map pin
        pinIconUrl = json.optString(EVENT_PINICONURL, null);
        // A missing, null or empty color, like "transparent", maps to 0, the fully transparent
        // color int.
        String colorString = json.optString(EVENT_PINICONCOLOR, "transparent");
        if (colorString.contentEquals("transparent") || colorString.contentEquals("") || json.isNull(EVENT_PINICONCOLOR)) {
            pinIconColor = Color.TRANSPARENT;
        } else {
            // Color.parseColor accepts forms such as "#FF0000", which yields the opaque int
            // 0xFFFF0000, and throws IllegalArgumentException on text it cannot parse.
            pinIconColor = Color.parseColor(colorString);
        }

        urlShop = json.optString(EVENT_URLSHOP, null);
        email = json.optString(EVENT_EMAIL, null);
        website = json.optString(EVENT_WEBSITE, null);

        // Comments
        commentsEnabled = json.optBoolean(EVENT_COMMENTSENABLED);
        commentsUrl = json.optString(EVENT_COMMENTSURL, null);
        commentsPostUrl = json.optString(EVENT_COMMENTSPOSTURL, null);

        // Counters
        nbComments = json.optInt(EVENT_NBCOMMENTS);
        contentTemplate = json.optString(EVENT_CONTENTTEMPLATE, null);
        // The literal text "null" is treated the same as an absent template, so callers only need
        // a null check.
        if (contentTemplate != null && contentTemplate.contentEquals("null")) {
            contentTemplate = null;
        }
        // Get summary
        summary = json.optString(EVENT_SUMMARY, "");

        // Get images
        images = new ArrayList<GBItemPhoto>();
        JSONArray imgs = json.optJSONArray("images");
        if (imgs != null) {
            for (int i = 0; i < imgs.length(); i++) {
                // Entries that are not JSON objects are skipped; an object without "url" or "id"
                // still adds a photo, with that value null.
                JSONObject img = imgs.optJSONObject(i);
                if (img != null) {
                    String url = img.optString("url", null);
                    String id = img.optString("id", null);
                    images.add(new GBItemPhoto(id, url));
                }
            }
        }
    }

    @Override
    public void getFromParcel(Parcel in) {
        super.getFromParcel(in);
        address = in.readString();
        allDay = in.readByte() == 1;
        content = in.readString();
        endDate = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        thumbnail = in.readString();
        phoneNumber = in.readString();
        infosTrip = in.readString();
        eventUrl = in.readString();
        sortDate = in.readString();

        // Pin Infos
        pinIconUrl = in.readString();
        pinIconColor = in.readInt();

        email = in.readString();
        urlShop = in.readString();
        website = in.readString();

        commentsEnabled = in.readByte() == 1;
        commentsUrl = in.readString();
        commentsPostUrl = in.readString();

        nbComments = in.readInt();

        contentTemplate = in.readString();
        summary = in.readString();

        images = in.createTypedArrayList(GBItemPhoto.CREATOR);
        // A null list written with writeTypedList comes back as null, so it is replaced to keep
        // images non-null for callers.
        if (images == null) {
            images = new ArrayList<GBItemPhoto>();
        }
        // Read last because writeToParcel writes it last, after the image list.
        xLargeThumbnail = in.readString();
    }

    public String getInfosTrip() {
        // A null or empty value is replaced by the localized default and stored in the field, so
        // later calls and writeToParcel also see the default.
        if (this.infosTrip == null || this.infosTrip.length() == 0) {
            this.infosTrip = Languages.getEventInfostrip();
        }
        return infosTrip;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the address, the time, or the time and the address
     *
     * @return the subtitle, or an empty string for an all-day event without address
     */
    public String getSubtitle() {

        String hour;
        String subtitle;

        // The "us" language shows a 12-hour clock with a marker, and every other language a
        // 24-hour clock.
        if ("us".equals(Settings.getLang())) {
            hour = getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_hmmaa, getDate());
        } else {
            hour = getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_HHmm, getDate());
        }

        if (allDay) {
            // An all-day event has no meaningful hour, so only the address pattern is used; with
            // no address the subtitle is empty.
            if (address != null && address.length() > 0) {

                subtitle = Languages.getEventSubtitlePatternAdressOnly().replace("[ADDRESS]", address);
            } else {
                subtitle = "";
            }
        } else {
            // For example, with a pattern containing [ADDRESS] and [HOUR], address "Main St" and a
            // 14:30 start, both tokens are filled in; without an address the subtitle is just
            // "14:30".
            if (address != null && address.length() > 0) {
                String temp = Languages.getEventSubtitlePattern().replace("[ADDRESS]", address);
                temp = temp.replace("[HOUR]", hour);
                subtitle = temp;
            } else {
                subtitle = hour;
            }
        }
        return subtitle;
    }

    public String getAddress() {
        return address;
    }


    @Override
    public int compareTo(GBEvent another) {

        // Orders by start date only; two events starting at the same moment compare as equal.
        return getDateObject().compareTo(another.getDateObject());
    }

    public String getDates() {

        String hourStart;
        String hourEnd;

        if ("us".equals(Settings.getLang())) {
            hourStart = getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_hmmaa, getDate());
        } else {
            hourStart = getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_HHmm, getDate());
        }

        String formattedStartDate = getLocalizedFormatter(getDate());
        String datesString;
        String formattedEndDate;

        // The end date is used only when it is present and differs from the start text; an end
        // equal to the start is shown as a single date.
        if (endDate != null && endDate.length() > 0 && !endDate.contentEquals(getDate())) {
            formattedEndDate = getLocalizedFormatter(endDate);

            if ("us".equals(Settings.getLang())) {
                hourEnd = getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_hmmaa, endDate);
            } else {
                hourEnd = getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_HHmm, endDate);
            }
            // An all-day range shows dates without hours. Otherwise both ends are formatted as day
            // text, and equal day text selects the same-day pattern, for example 10:00 to 12:00 on
            // one day; different days select the two-day pattern.
            if (allDay) {
                datesString = Utils.replaceTokensWithFormattedDates(Languages.getEventPeriodesPatternWithoutHour(), getDateObject(date), getDateObject(endDate));
            } else if (formattedStartDate.equals(formattedEndDate))
                datesString = Utils.replaceTokensWithFormattedDates(Languages.getEventStartsEndsSameDayPattern(), getDateObject(date), getDateObject(endDate));
            else {
                datesString = Utils.replaceTokensWithFormattedDates(Languages.getEventStartsEndsDifferentDaysPattern(), getDateObject(date), getDateObject(endDate));
            }

        } else {
            if (allDay)
                datesString = Utils.replaceTokensWithFormattedDate(Languages.getEventStartDatePattern(), getDateObject(date), CommonConstants.DATE_TYPE.START);
            else {
                datesString = Utils.replaceTokensWithFormattedDate(Languages.getEventStartDateAndTimePattern(), getDateObject(date), CommonConstants.DATE_TYPE.START);
            }
        }

        return datesString;
    }

    /**
     * Formats a date string as day text with the GB_DATETXT1 output format; getDates compares two
     * such results to decide whether start and end fall on the same day.
     */
    private String getLocalizedFormatter(String date) {
        return getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT1, date);
    }

    public String getContent() {
        return content;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Returns a uri for a phone call action
     *
     * @return String phone number uri
     */
    public String getPhoneNumberUrl() {
        // Every non-digit character is removed, so "+33 1 23" becomes "tel:33123", and the plus
        // sign is dropped as well. phoneNumber must not be null here, since replaceAll is called
        // on it.
        StringBuffer phoneNumberUrl = new StringBuffer("tel:");

        phoneNumberUrl.append(this.phoneNumber.replaceAll("\\D", ""));
        return phoneNumberUrl.toString();
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Returns "Ago_Today", "Ago_Tomorrow" or a formatted date according to the language
     *
     * @return the event's date
     */
    public String getWhenString() {

        Date itemDate = getDateObject();
        Date currentDate = new Date();
        // Tomorrow is taken as exactly 24 hours (86,400,000 ms) after now, so it lands on the next
        // calendar day in local time.
        Date tomorrowsDate = new Date(currentDate.getTime() + 86400000);
        String date = "";

        // Day, month and year are compared as text built from the local-time Date getters; for
        // example, an event on 5 March compared with a current date of 5 March gives the "today"
        // string, while 6 March gives "tomorrow".
        if (itemDate == null) {
            date = "";
        } else if ((itemDate.getDate() + " " + itemDate.getMonth() + " " + itemDate.getYear())
                .contentEquals(currentDate.getDate() + " " + currentDate.getMonth() + " " + currentDate.getYear())) {

            date = Languages.getAgoToday();
        } else if ((itemDate.getDate() + " " + itemDate.getMonth() + " " + itemDate.getYear())
                .contentEquals(tomorrowsDate.getDate() + " " + tomorrowsDate.getMonth() + " " + tomorrowsDate.getYear())) {

            date = Languages.getAgoTomorrow();
        } else {

            // Any other day, past or future, falls back to the day-text format.
            date = getLocalizedFormatter(getDate());
        }

        return date;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public String getSortDate() {
        // Falls back to the start date when the JSON had no sortDate.
        return sortDate != null ? sortDate : getDate();
    }

    /**
     * Events whose sort date is already before now are grouped under today's date, formatted as
     * yyyy-MM-dd; future events keep their sort date string unchanged.
     */
    public String getGroupDate() {
        String groupDate = getSortDate();

        Date eventDate = getDateObject(groupDate);
        Date now = new Date();

        if (eventDate.before(now)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy'-'MM'-'dd");
            groupDate = sdf.format(now);
        }

        return groupDate;
    }

    public String getPinIconUrl() {
        return pinIconUrl;
    }

    public int getPinIconColor() {
        return pinIconColor;
    }

    public String getShopUrl() {
        return urlShop;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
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

    public String getCommentsUrl() {
        return commentsUrl;
    }

    public String getCommentsPostUrl() {
        return commentsPostUrl;
    }

    public String getContentTemplate() {
        return contentTemplate;
    }

    @Override
    public GBItemType getItemType() {
        return GBItemType.EVENT;
    }

    @Override
    public JSONObject createJsonObject() {
        JSONObject jsonObject = super.createJsonObject();

        try {
            jsonObject.put("type", "event");

            jsonObject.put(EVENT_NBCOMMENTS, nbComments);
            jsonObject.put(EVENT_COMMENTSENABLED, commentsEnabled);
            jsonObject.put(EVENT_COMMENTSURL, commentsUrl);
            jsonObject.put(EVENT_COMMENTSPOSTURL, commentsPostUrl);

            jsonObject.put(EVENT_CONTENT, content);
            jsonObject.put(EVENT_THUMBNAIL, thumbnail);

            jsonObject.put(EVENT_SUMMARY, summary);

            jsonObject.put(EVENT_LATITUDE, latitude);
            jsonObject.put(EVENT_LONGITUDE, longitude);

            jsonObject.put(EVENT_CONTENTTEMPLATE, contentTemplate);

            // Each photo is written with the same "url" and "id" keys the JSON constructor reads.
            if (images != null) {
                JSONArray imgs = new JSONArray();
                for (GBItemPhoto image : images) {
                    JSONObject jsonImage = new JSONObject();
                    jsonImage.put("url", image.getUrl());
                    jsonImage.put("id", image.getId());
                    imgs.put(jsonImage);
                }
                jsonObject.put("images", imgs);
            }

        } catch (JSONException e) {
            GBLog.important(TAG, "problem creating json");
        }
        return jsonObject;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(address);
        dest.writeByte((byte) (allDay ? 1 : 0));
        dest.writeString(content);
        dest.writeString(endDate);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(thumbnail);
        dest.writeString(phoneNumber);
        dest.writeString(infosTrip);
        dest.writeString(eventUrl);
        dest.writeString(sortDate);

        dest.writeString(pinIconUrl);
        dest.writeInt(pinIconColor);

        dest.writeString(email);
        dest.writeString(urlShop);
        dest.writeString(website);

        dest.writeByte((byte) (commentsEnabled ? 1 : 0));
        dest.writeString(commentsUrl);
        dest.writeString(commentsPostUrl);

        dest.writeInt(nbComments);
        dest.writeString(contentTemplate);
        dest.writeString(summary);
        // Written after summary and before xLargeThumbnail, matching the reads in getFromParcel.
        dest.writeTypedList(images);
        dest.writeString(xLargeThumbnail);
    }


    /**
     * Filled from the "xLargeThumbnail" key in the JSON constructor and read last from a Parcel.
     */
    private String xLargeThumbnail;

    public String getXLargeThumbnailByDensity() {
        // The large image is used only on screens above 400 dpi and only when Utils.isStringValid
        // accepts its URL; otherwise the regular thumbnail is returned.
        return GBApplication.getAppResources().getDisplayMetrics().densityDpi > DisplayMetrics.DENSITY_400 && Utils.isStringValid(xLargeThumbnail) ? xLargeThumbnail : getThumbnail();
    }
}

/*
 * Holds one live item read from JSON: its duration, a purchase url and up to four artwork urls of
 * growing size, taken from a nested "images" object when there is one. The same fields travel
 * through a Parcel, after the GBItem fields and in one fixed order. getSongImage picks a size from
 * the screen density and walks a chain of private getters down towards the smallest size until it
 * finds a url that was set.
 */
package com.obvizo.v2.core.data.models.content;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GBLivePlus extends GBItem {

    private static final long serialVersionUID = 3950558144215189426L;

    public static final String LIVEPLUS_DURATION = "duration";
    public static final String LIVEPLUS_PURCHASEURL = "purchaseUrl";
    public static final String LIVEPLUS_IMAGES = "images";
    public static final String LIVEPLUS_ARTWORKURL100 = "artworkUrl100";
    public static final String LIVEPLUS_ARTWORKURL200 = "artworkUrl200";
    public static final String LIVEPLUS_ARTWORKURL400 = "artworkUrl400";
    public static final String LIVEPLUS_ARTWORKURL600 = "artworkUrl600";

    public static final Parcelable.Creator<GBLivePlus> CREATOR = new Parcelable.Creator<GBLivePlus>() {
        @Override
        public GBLivePlus createFromParcel(Parcel in) {
            return new GBLivePlus(in);
        }

        @Override
        public GBLivePlus[] newArray(int size) {
            return new GBLivePlus[size];
        }
    };

    private int duration;
    private String purchaseUrl;
    private String artworkUrl100;
    private String artworkUrl200;
    private String artworkUrl400;
    private String artworkUrl600;

    /**
     * Standard JSON object constructor of GBLivePLus
     *
     * @param pJsonObject Object To create the LivePlus from
     */
    public GBLivePlus(JSONObject pJsonObject) {
        super(pJsonObject);

        // optInt yields 0 when the key is missing or not a number, so a missing duration and a
        // zero one look the same.
        duration = pJsonObject.optInt(LIVEPLUS_DURATION);
        // The null fallback keeps a missing purchase url null rather than an empty string.
        purchaseUrl = pJsonObject.optString(LIVEPLUS_PURCHASEURL, null);

        try {
            // Reassigning the parameter is what moves the artwork reads below into the nested
            // object; getJSONObject throws when the key is missing or holds no object, and the
            // catch only logs a warning.
            pJsonObject = pJsonObject.getJSONObject(LIVEPLUS_IMAGES);
        } catch (JSONException e) {
            GBLog.w("GBLivePLus", e.getMessage());
        }

        // Without an "images" object, the artwork urls are read from the item object itself
        artworkUrl600 = pJsonObject.optString(LIVEPLUS_ARTWORKURL600, null);
        artworkUrl400 = pJsonObject.optString(LIVEPLUS_ARTWORKURL400, null);
        artworkUrl200 = pJsonObject.optString(LIVEPLUS_ARTWORKURL200, null);
        artworkUrl100 = pJsonObject.optString(LIVEPLUS_ARTWORKURL100, null);
    }


    protected GBLivePlus(Parcel in) {
        super(in);
    }

    @Override
    public void getFromParcel(Parcel in) {
        // Reads must mirror writeToParcel exactly: GBItem fields first, then duration, purchase
        // url and artwork from 600 down to 100; reordering either side shifts every later value.
        super.getFromParcel(in);
        duration = in.readInt();
        purchaseUrl = in.readString();
        artworkUrl600 = in.readString();
        artworkUrl400 = in.readString();
        artworkUrl200 = in.readString();
        artworkUrl100 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(duration);
        dest.writeString(purchaseUrl);
        dest.writeString(artworkUrl600);
        dest.writeString(artworkUrl400);
        dest.writeString(artworkUrl200);
        dest.writeString(artworkUrl100);
    }

    @Override
    public GBItemType getItemType() {
        return GBItemType.LIVE;
    }

    // GETTERS

    public int getDuration() {
        return duration;
    }

    public String getPurchaseUrl() {
        return purchaseUrl;
    }


    /**
     * Return the image url of the song
     * The best quality is selected depending on the device's configuration
     *
     * @return
     */
    public String getSongImage() {
        // Every switch branch overwrites this empty string, so missing artwork yields null, not
        // "".
        String imageUrl = "";
        int densityDpi = GBApplication.getAppResources().getDisplayMetrics().densityDpi;

        // Only the listed density constants match by exact value; any other dpi, such as 420,
        // takes the default branch. Example: at 160 dpi with only artworkUrl100 set, getArtwork200
        // finds no 200 url and returns the 100 one; at 120 dpi only the 100 url is checked, so the
        // result is null when it is unset even if larger urls exist.
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_MEDIUM:
                imageUrl = getArtwork200();
                break;
            case DisplayMetrics.DENSITY_LOW:
                imageUrl = getArtwork100();
                break;
            case DisplayMetrics.DENSITY_HIGH:
            case DisplayMetrics.DENSITY_XHIGH:
            case DisplayMetrics.DENSITY_XXHIGH:
            case DisplayMetrics.DENSITY_TV:
            default:
                imageUrl = getArtwork600();
                break;
        }

        return imageUrl;
    }

    /**
     * Each artwork getter returns its own url or delegates to the next smaller size, so null comes
     * back only when every size from here down is unset.
     */
    private String getArtwork600() {
        if (artworkUrl600 != null)
            return artworkUrl600;
        else
            return getArtwork400();
    }

    private String getArtwork400() {
        if (artworkUrl400 != null)
            return artworkUrl400;
        else
            return getArtwork200();
    }

    private String getArtwork200() {
        if (artworkUrl200 != null)
            return artworkUrl200;
        else
            return getArtwork100();
    }

    private String getArtwork100() {
        if (artworkUrl100 != null)
            return artworkUrl100;
        else
            return null;
    }


}

/*
 * Holds one push subscription setting for a section and an optional sub-section, with an
 * "is_active" flag from the server and a separate enabled flag. It is built from server JSON, from
 * explicit section ids, or from a Parcel. writeToParcel, the Parcel constructor and getFromParcel
 * share one field order, with each boolean stored as a single byte.
 */
package com.obvizo.v2.core.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class GBPushSetting implements Parcelable, Serializable {

    public static final String PUSH_SETTING_ID = "id";
    public static final String PUSH_SETTING_IS_ACTIVE = "is_active";
    public static final String PUSH_SETTING_SECTION_ID = "section_id";
    public static final String PUSH_SETTING_SUB_SECTION_REAL_ID = "sub_section_real_id";

    private String mId;
    /**
     * The true default only survives the explicit and Parcel-free paths: the JSON constructor
     * overwrites it with optBoolean, which gives false when "is_active" is missing.
     */
    private boolean mIsActive = true;
    private String mSectionId;
    private String mSubSectionId;
    /**
     * Not read from JSON, so settings built from server data start enabled; only the explicit
     * constructor, the Parcel readers or setIsEnabled change it.
     */
    private boolean mIsEnabled = true;

    private static final long serialVersionUID = 1497441051196389240L;

    public static final Creator<GBPushSetting> CREATOR = new Creator<GBPushSetting>() {

        @Override
        public GBPushSetting createFromParcel(Parcel in) {
            return new GBPushSetting(in);
        }

        @Override
        public GBPushSetting[] newArray(int size) {
            return new GBPushSetting[size];
        }
    };

    protected GBPushSetting(Parcel in) {
        mId = in.readString();
        // Any byte other than 1 reads as false; writeToParcel writes only 0 or 1.
        mIsActive = in.readByte() == 1;
        mSectionId = in.readString();
        mSubSectionId = in.readString();
        mIsEnabled = in.readByte() == 1;
    }

    /**
     * Leaves mId null and mIsActive at its default of true.
     */
    public GBPushSetting(String sectionId, String subSectionId, boolean isEnabled) {
        mIsEnabled = isEnabled;
        mSectionId = sectionId;
        mSubSectionId = subSectionId;
    }

    public GBPushSetting(JSONObject jsonPushSetting) {
        mId = jsonPushSetting.optString(PUSH_SETTING_ID);
        mIsActive = jsonPushSetting.optBoolean(PUSH_SETTING_IS_ACTIVE);
        mSectionId = jsonPushSetting.optString(PUSH_SETTING_SECTION_ID);

        // The sub_section_real_id can sometimes be null, so let's check.
        if (!jsonPushSetting.isNull(PUSH_SETTING_SUB_SECTION_REAL_ID)) {
            mSubSectionId = jsonPushSetting.optString(PUSH_SETTING_SUB_SECTION_REAL_ID);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeByte((byte) (mIsActive ? 1 : 0));
        dest.writeString(mSectionId);
        dest.writeString(mSubSectionId);
        dest.writeByte((byte) (mIsEnabled ? 1 : 0));
    }

    public void getFromParcel(Parcel in) {
        mId = in.readString();
        mIsActive = in.readByte() == 1;
        mSectionId = in.readString();
        mSubSectionId = in.readString();
        mIsEnabled = in.readByte() == 1;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public boolean isActive() { return mIsActive; }

    public void setIsActive(boolean isActive) {
        this.mIsActive = isActive;
    }

    public String getSectionId() {
        return mSectionId;
    }

    public void setSectionId(String sectionId) {
        mSectionId = sectionId;
    }

    public String getSubSectionId() {
        return mSubSectionId;
    }

    public void setSubSectionId(String subSectionId) {
        mSubSectionId = subSectionId;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public void setIsEnabled(boolean isEnabled) {
        mIsEnabled = isEnabled;
    }
}

/*
 * Per-section push subscription setting, read from the server JSON, built locally for a section
 * and sub-section, or passed through a Parcel. It carries two flags: mIsActive, taken from the
 * server's is_active, and mIsEnabled, which the JSON path never reads and so leaves at true.
 */
package com.obvizo.v2.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class GBPushSetting implements Parcelable, Serializable {

	public static final String PUSH_SETTING_ID = "id";
	public static final String PUSH_SETTING_IS_ACTIVE = "is_active";
	public static final String PUSH_SETTING_SECTION_ID = "section_id";
	public static final String PUSH_SETTING_SUB_SECTION_REAL_ID = "sub_section_real_id";

	private static final long serialVersionUID = 1497441051196389240L;

	private String mId;
	private boolean mIsActive;
	private String mSectionId;
	private String mSubSectionId;
	/**
	 * Defaults to true; only the local constructor, setIsEnabled and the parcel readers change it.
	 */
	private boolean mIsEnabled = true;
	
	protected GBPushSetting(Parcel in) {
		mId = in.readString();
		mIsActive = in.readByte() == 1;
		mSectionId = in.readString();
		mSubSectionId = in.readString();
		mIsEnabled = in.readByte() == 1;
	}
	
	/**
	 * Leaves mId null and always marks the setting active.
	 */
	public GBPushSetting(String sectionId, String subSectionId, boolean isEnabled) {
		
		mIsActive = true;
		mIsEnabled = isEnabled;
		mSectionId = sectionId;
		mSubSectionId = subSectionId;
	}
	
	public GBPushSetting(JSONObject jObject) {
		
		mId = jObject.optString(PUSH_SETTING_ID);
		// optBoolean gives false when is_active is missing.
		mIsActive = jObject.optBoolean(PUSH_SETTING_IS_ACTIVE);
		mSectionId = jObject.optString(PUSH_SETTING_SECTION_ID);
		// isNull is also true for a missing key, so mSubSectionId stays null in both cases.
		if (!jObject.isNull(PUSH_SETTING_SUB_SECTION_REAL_ID))	// optString would turn a JSON null into "null"
			mSubSectionId = jObject.optString(PUSH_SETTING_SUB_SECTION_REAL_ID);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each boolean is written as one byte; field order must match the Parcel constructor and
		// getFromParcel.
		dest.writeString(mId);
		dest.writeByte((byte) (mIsActive ? 1 : 0));
		dest.writeString(mSectionId);
		dest.writeString(mSubSectionId);
		dest.writeByte((byte) (mIsEnabled ? 1 : 0));
	}
	
	public void getFromParcel(Parcel in){
		mId = in.readString();
		mIsActive = in.readByte() == 1;
		mSectionId = in.readString();
		mSubSectionId = in.readString();
		mIsEnabled = in.readByte() == 1;
	}
	
	public static final Parcelable.Creator<GBPushSetting> CREATOR = new Parcelable.Creator<GBPushSetting>() {
		public GBPushSetting createFromParcel(Parcel in) {
			return new GBPushSetting(in);
		}

		public GBPushSetting[] newArray(int size) {
			return new GBPushSetting[size];
		}
	};

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public boolean isActive() {
		return mIsActive;
	}

	public void setIsActive(boolean isActive) {
		this.mIsActive = isActive;
	}

	public String getSectionId() {
		return mSectionId;
	}

	public void setSectionId(String sectionId) {
		this.mSectionId = sectionId;
	}

	public String getSubSectionId() {
		return mSubSectionId;
	}

	public void setSubSectionId(String subSectionId) {
		this.mSubSectionId = subSectionId;
	}

	public boolean isEnabled() {
		return mIsEnabled;
	}

	public void setIsEnabled(boolean isEnabled) {
		this.mIsEnabled = isEnabled;
	}

}

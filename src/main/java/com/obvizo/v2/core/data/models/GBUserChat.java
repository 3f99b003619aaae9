/*
 * Holds one chat participant, built from a JSON object or restored from a Parcel, and parcelable
 * through CREATOR. The four strings default to "" and come from optString, so JSON input never
 * leaves them null. The private Parcel constructor and writeToParcel must keep the same field
 * order. Sorting uses the name.
 */
package com.obvizo.v2.core.data.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;

import org.json.JSONObject;

public class GBUserChat implements Parcelable, Serializable, Comparable<GBUserChat>
{

	private static final long serialVersionUID = 306438427749447356L;
	private String displayName	 = "";
	private String name			 = "";
	private String userId		 = "";
	private String urlPhoto		 = "";
	private boolean allows_message;
	public GBUserChat(){
		
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
	 * every later value.
	 */
	private GBUserChat(Parcel source){
		displayName = source.readString();
		name = source.readString();
		userId = source.readString();
		urlPhoto = source.readString();
		allows_message = source.readByte() != 0;
	}
	
	public GBUserChat(JSONObject json){
		Log.d("CHAT","JSON USER : "+json.toString());
		this.userId 	= json.optString("userId");
		this.name   	= json.optString("name");
		this.urlPhoto 	= json.optString("urlPhoto");
		this.displayName = json.optString("displayName");
		JSONObject attribs = json.optJSONObject("attribs");
		// Without "attribs", allows_message stays false. With "attribs" but no "allow_contact",
		// the default "1" makes it true. Any value other than "1" gives false.
		if(attribs != null)
			allows_message = attribs.optString("allow_contact", "1").equals("1");
		
		Log.d("CHAT","user: "+name.toString());
	}
	

	@Override
	public int describeContents() 
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		dest.writeString(displayName);
		dest.writeString(name);
		dest.writeString(userId);
		dest.writeString(urlPhoto);
		// The boolean travels as one byte, and the reader treats any nonzero value as true.
		dest.writeByte((byte) (allows_message ? 1 : 0));
	}
	
	public static final Parcelable.Creator<GBUserChat> CREATOR = new Parcelable.Creator<GBUserChat>() 
	{
		
		@Override
		public GBUserChat createFromParcel(Parcel source) 
		{
			return new GBUserChat(source);
		}
		
		@Override
		public GBUserChat[] newArray(int size) 
		{
			return new GBUserChat[size];
		}
	};

	public String getDisplayName() {
		return displayName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUserId() {
		return userId;
	}

	public String getUrlPhoto() {
		return urlPhoto;
	}

	public boolean isAllows_message() {
		return allows_message;
	}

	@Override
	public int compareTo(GBUserChat another) {
		// Uses String natural order, so the comparison is case-sensitive and "Zoe" sorts before
		// "adam".
		return name.compareTo(another.name);
	}

	
}

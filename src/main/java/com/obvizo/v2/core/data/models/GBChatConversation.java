/*
 * Models a chat conversation with another user, built from a JSON object or restored from a
 * Parcel, holding the last message, a last-read message id and a blacklist flag. The JSON
 * constructor derives the read state: the conversation is unread when the other user sent the last
 * message and it is newer than the last id read. refreshLastReadByUserId and setAsRead recompute
 * or force that state later. compareTo orders conversations for display: non-blacklisted first,
 * then those with a last message, then newest date, then highest message id.
 */
package com.obvizo.v2.core.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvizo.v2.core.common.utils.GBLog;

import java.io.Serializable;
import java.util.Iterator;

import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GBChatConversation implements Parcelable, Serializable, Comparable<GBChatConversation>{

	private static final long serialVersionUID = 7705796849272755421L;
	private static final String TAG = GBChatConversation.class.getSimpleName();
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Fields are written in the same order the Parcel constructor reads them, so adding or
		// reordering one means changing both; mUser is not written, so a restored conversation has
		// a null user until setUser is called.
		parcel.writeString(mOtherUser);
		parcel.writeInt(mLastIdRead);
		parcel.writeInt(mId);
		parcel.writeParcelable(mLastMessage, flags);
		parcel.writeByte((byte) (mIsBlackListed ? 1 : 0));
		parcel.writeByte((byte) (mIsRead ? 1 : 0));
	}
	
	public static final Parcelable.Creator<GBChatConversation> CREATOR = new Parcelable.Creator<GBChatConversation>() {
        public GBChatConversation createFromParcel(Parcel in) {
            return new GBChatConversation(in);
        }

        public GBChatConversation[] newArray(int size) {
            return new GBChatConversation[size];
        }
    };
    
    protected GBChatConversation(Parcel in) {
    	mOtherUser = in.readString();
    	mLastIdRead = in.readInt();
    	mId = in.readInt();
    	mLastMessage = in.readParcelable(GBChatMessage.class.getClassLoader());
    	mIsBlackListed = (in.readByte() != 0);
    	mIsRead = (in.readByte() != 0);
    }
	
	private String mOtherUser;
	private int mLastIdRead = -1;
	private boolean mIsRead = true;
	private int mId;
	private GBChatMessage mLastMessage;
	private boolean mIsBlackListed;
	private GBUserChat mUser = null;
	
	public GBChatConversation(JSONObject o) {
		mOtherUser = o.optString("other_user", null);
		
		// Any key other than the other user and "hide_for" overwrites mLastIdRead, so if several
		// qualify, the value of the last one iterated is kept; a missing object leaves -1.
		JSONObject lastReadedObject = o.optJSONObject("last-readed");
		if (lastReadedObject != null) {
			Iterator<String> it = lastReadedObject.keys();
			while (it.hasNext()) {
				String key = it.next();
				if (!key.equalsIgnoreCase(mOtherUser) && !key.equalsIgnoreCase("hide_for")) {
					mLastIdRead = lastReadedObject.optInt(key, -1);
				}
			}
		}
		
		// optInt yields 0 when "itemId" is missing.
		mId = o.optInt("itemId");
		
		// A missing or non-object "last_message" throws here, leaving mLastMessage null and
		// mIsRead at its default of true.
		try {
			mLastMessage = new GBChatMessage(o.getJSONObject("last_message"), mOtherUser);
			// For example, with last read id 41 and message 42 from the other user the
			// conversation is unread; a last message sent by the local side is always read.
			mIsRead = !(mOtherUser.equalsIgnoreCase(mLastMessage.getFrom()) &&
					(mLastIdRead == -1 || mLastIdRead < mLastMessage.getMsgID()));
		} catch (JSONException e) {
			GBLog.e(TAG, "problem on gettting last message of conversation", e);
		}
	}
	
	public boolean isLastMessageRead() {
		return mIsRead;
	}
	
	/**
	 * Recalculates the read state against the given message id
	 * @param id Id of the message to compare with the last read id
	 */
	public void refreshLastReadByUserId(int id) {
		// Without a last message the conversation stays read.
		mIsRead = mLastMessage == null || !(mOtherUser.equalsIgnoreCase(mLastMessage.getFrom()) &&
				(mLastIdRead == -1 || mLastIdRead < id));
	}
	
	public void setAsRead() {
		// Raising the last-read id to the last message's id makes a later refreshLastReadByUserId
		// with that same id report read, since 42 < 42 is false.
		if (mLastMessage != null)
			mLastIdRead = mLastMessage.getMsgID();
		mIsRead = true;
	}
	
	public int getId() {
		return mId;
	}
	public  String getOtherUserId() {
		return mOtherUser;
	}
	
	public GBChatMessage getLastMessage() {
		return mLastMessage;
	}
	
	public boolean isBlacklisted() {
		return mIsBlackListed;
	}
	public void setBlacklisted(boolean b) {
		mIsBlackListed = b;
	}

	@Override
	public int compareTo(GBChatConversation another) {
		// Blacklisted conversations sort after the others because false orders before true; two
		// blacklisted ones compare equal whatever their dates.
		if (another.isBlacklisted() || mIsBlackListed) {
			return ((Boolean)mIsBlackListed).compareTo(another.isBlacklisted());
		}
		// A conversation without a last message comes after those with one.
		if (another.getLastMessage() == null || mLastMessage == null) {
			return ((Boolean)(mLastMessage == null)).compareTo(another.getLastMessage() == null);
		}
		// When either date cannot be parsed, the higher message id sorts first.
		if (another.getLastMessage().getDate() == null || mLastMessage.getDate() == null) {
			return NumberUtils.compare(another.getLastMessage().getMsgID(), mLastMessage.getMsgID());
		}
		if (!another.getLastMessage().getDate().equals(mLastMessage.getDate())) {
			// The comparison is reversed, so the newer date sorts first.
			return another.getLastMessage().getDate().compareTo(mLastMessage.getDate());
		} else {
			return NumberUtils.compare(another.getLastMessage().getMsgID(), mLastMessage.getMsgID());
		}
	}
	
	public GBUserChat getOtherUser() {
		return mUser;
	}
	
	public void setUser(GBUserChat user) {
		mUser = user;
	}
	
}

/*
 * Holds the signed-in user's profile as one lazily created, process-wide instance.
 * refreshUserFromJson first clears the stored fields through resetUser. It then fills them from a
 * server JSON object, reading nested attribs for display data, social account URLs and intern
 * attribute values, and a flat authorization object for per-section flags. restoreFromCache
 * instead copies each field from another instance, such as one read back through Serializable.
 * Query helpers turn the stored strings into answers: a section or contact permission is refused
 * only by an explicit "0", and isValid depends only on a user id being set.
 */
package com.obvizo.v2.core.users.data;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GBAppApiUser implements Serializable {

	private static final long serialVersionUID = 522873063618622889L;
	private static final String TAG = GBAppApiUser.class.getSimpleName();

	// Shared Instance
	private static GBAppApiUser mInstance = null;

	// Return authentication fields (json => User object)
	private String mGBUserId = null;
	private boolean mHasPassword = false;
	private String mLogin = null;
	private String mPassword = null;
	private String mProfileUrl = null;
	private String mUsername = null;
	private String mName = null;
	private String mPhotoUrl = null;
	private String mProfileCoverUrl = null;
	/**
	 * Social service name to profile URL, taken from attribs.socialAccountsUrl; null until that
	 * key has been parsed.
	 */
	private Map<String, String> mAccountsMap = null;
	/**
	 * Intern key to its "value" string; keys whose object has no "value" are left out of the map.
	 */
	private Map<String, String> mInternAttribs = null;
	/**
	 * Raw text of the whole intern object, kept so getInternAttribsJson can rebuild a JSONObject
	 * from it.
	 */
	private String mInternAttribsJson = null;
	/**
	 * Section id to flag string; an absent map or an absent key counts as allowed.
	 */
	private Map<String, String> mAuthorizations = null;
	private String mGender = null;
	private String mBirthdate = null;
	private String mLanguage = null;
	private String mLocalization = null;
	private String mEmail = null;
	/**
	 * -1 means unknown; no JSON key sets it, only restoreFromCache does.
	 */
	private int mNbConnections = -1;

	private String mDisplayName = null;
	private String mDescription = null;
	private String mLocation = null;
	
	/**
	 * "1" allows contact by default; getAllowUser treats only "0" as a refusal.
	 */
	private String mAllowUser = "1";

	private GBAppApiUser() {}

	/**
	 * Synchronized so two threads making the first call cannot create two instances.
	 */
	public static synchronized GBAppApiUser instance() {
		if (mInstance == null) {
			mInstance = new GBAppApiUser();
		}
		return mInstance;
	}

	/**
	 * Clears the stored strings and maps and puts the counter back to -1 and the contact flag back
	 * to "1", so a refresh or restore does not mix data from two users.
	 */
	public void resetUser() {
		mGBUserId = null;
		mLogin = null;
		mPassword = null;
		mProfileUrl = null;
		mUsername = null;
		mName = null;
		mPhotoUrl = null;
		mProfileCoverUrl = null;
		mAccountsMap = null;
		mGender = null;
		mBirthdate = null;
		mLanguage = null;
		mLocalization = null;
		mEmail = null;
		mNbConnections = -1;
		mDisplayName = null;
		mDescription = null;
		mLocation = null;
		mInternAttribs = null;
		mInternAttribsJson = null;
		mAuthorizations = null;
		mAllowUser = "1";
	}

	/**
	 * A field is filled only when its key is present in jsonUser; an absent key leaves the value
	 * resetUser gave it. A null jsonUser throws at the first has call.
	 */
	public void refreshUserFromJson(JSONObject jsonUser) {
		resetUser();

		if (jsonUser.has("userId")) {
			mGBUserId = jsonUser.optString("userId", null);
		}

		if (jsonUser.has("hasPasswd")) {
			mHasPassword = jsonUser.optBoolean("hasPasswd", false);
		}
		
		if (jsonUser.has("login")) {
			mLogin = jsonUser.optString("login", null);
		}

		if (jsonUser.has("lg")) {
			mLanguage = jsonUser.optString("lg", null);
		}

		if (jsonUser.has("urlProfil")) {
			mProfileUrl = jsonUser.optString("urlProfil", null);
		}

		if (jsonUser.has("urlPhoto")) {
			mPhotoUrl = jsonUser.optString("urlPhoto", null);
		}

		if (jsonUser.has("email")) {
			mEmail = jsonUser.optString("email", null);
		}

		if (jsonUser.has("location")) {
			mLocalization = jsonUser.optString("location", null);
		}
		
		// When attribs exists, missing displayName, description and location become "" rather than
		// null, and a missing allowContact falls back to "1". If attribs is not an object,
		// getJSONObject throws and none of these, nor the social or intern data, are set.
		if (jsonUser.has("attribs")) {
			try {
				JSONObject attribJSON = jsonUser.getJSONObject("attribs");
				
				mDisplayName = attribJSON.optString("displayName", "");
				mDescription = attribJSON.optString("description", "");
				mLocation = attribJSON.optString("location", "");
				mAllowUser = attribJSON.optString("allowContact", "1");
				
				// Each helper catches its own JSONException, so a malformed socialAccountsUrl does
				// not stop the intern data from being parsed.
				retrieveSocialAccounts(attribJSON);
				retrieveInternAttribs(attribJSON);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Example: {"12":"0","13":"1"} stores both entries, after which
		// hasAuthorizationForSection("12") is false and "13" is true. On a JSONException the map
		// keeps the keys added before it.
		if (jsonUser.has("authorization")) {
			try {
				Iterator<String> iter;
				JSONObject authorizationJSON = jsonUser.getJSONObject("authorization");
				mAuthorizations = new HashMap<String, String>();

				for (iter = authorizationJSON.keys(); iter.hasNext();) {
					String keyAuthorization = iter.next();
					mAuthorizations.put(keyAuthorization, authorizationJSON.getString(keyAuthorization));
				}
			} catch (JSONException e) {
				GBLog.e(TAG, e.getMessage(), e);
			}
		}
	}

	/**
	 * Copies every key of socialAccountsUrl with its string value; without that key mAccountsMap
	 * stays null and lookups return null.
	 */
	private void retrieveSocialAccounts(JSONObject attribs) {
		Iterator<String> iterator;
		try {
			if (attribs.has("socialAccountsUrl")) {
				JSONObject accountsJson = attribs.getJSONObject("socialAccountsUrl");

				mAccountsMap = new HashMap<String, String>();

				for (iterator = accountsJson.keys(); iterator.hasNext();) {
					String accountService = iterator.next();
					mAccountsMap.put(accountService, accountsJson.getString(accountService));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The raw text is stored before the loop, so it is kept even if a later entry fails. Each
	 * intern entry must itself be an object: a non-object entry throws, is caught, and ends the
	 * loop with earlier keys kept. Example: {"a":{"value":"x"},"b":{}} gives the map {a=x}.
	 */
	private void retrieveInternAttribs(JSONObject attribs) {
		Iterator<String> iterator;
		try {
			if (attribs.has("intern")) {
				JSONObject internJson = attribs.getJSONObject("intern");
				mInternAttribsJson = internJson.toString();
				
				mInternAttribs = new HashMap<String, String>();

				for (iterator = internJson.keys(); iterator.hasNext();) {
					String keyIntern = iterator.next();
					JSONObject fieldJson = internJson.getJSONObject(keyIntern);
					
					if (fieldJson.has("value")) {
						mInternAttribs.put(keyIntern, fieldJson.optString("value", ""));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies field by field through the setters; maps are assigned by reference, so afterwards
	 * this instance and userAuth share the same map objects.
	 */
	public void restoreFromCache(GBAppApiUser userAuth) {
		resetUser();
		setGBUserId(userAuth.getGBUserId());
		setLogin(userAuth.getLogin());
		setPassword(userAuth.getPassword());
		setProfileUrl(userAuth.getProfileUrl());
		setUsername(userAuth.getUsername());
		setName(userAuth.getName());
		setHasPassword(userAuth.hasPassword());
		setProfilePictureUrl(userAuth.getProfilePictureUrl());
		setProfileCoverUrl(userAuth.getProfileCoverUrl());
		setAccountsMap(userAuth.getAccountsMap());
		setGender(userAuth.getGender());
		setBirthdate(userAuth.getBirthdate());
		setLanguage(userAuth.getLanguage());
		setLocalization(userAuth.getLocalization());
		setEmail(userAuth.getEmail());
		setNbConnections(userAuth.getNbConnections());
		setDisplayName(userAuth.getDisplayName());
		setAllowUser(userAuth.getAllowUserString());
		setDescription(userAuth.getDescription());
		setLocation(userAuth.getLocation());
		setInternAttribsJson(userAuth.getInternAttribsJsonAsString());
		setInternAttribs(userAuth.getInternAttribs());
		setAuthorizations(userAuth.getAuthorizations());
	}

	/**
	 * Only the user id decides validity; every other field may still be null.
	 */
	public boolean isValid() {
		if (mGBUserId != null)
			return true;
		return false;
	}

	/*
	 * Getters & setters
	 */
	public String getPassword() {
		return mPassword;
	}

	private void setPassword(String _password) {
		mPassword = _password;
	}

	public String getProfileUrl() {
		return mProfileUrl;
	}

	private void setProfileUrl(String _profileUrl) {
		mProfileUrl = _profileUrl;
	}

	public String getUsername() {
		return mUsername;
	}

	private void setUsername(String _username) {
		mUsername = _username;
	}

	public String getName() {
		return mName;
	}

	private void setName(String _name) {
		mName = _name;
	}

	public String getProfilePictureUrl() {
		return mPhotoUrl;
	}

	public void setProfilePictureUrl(String _profilePictureUrl) {
		mPhotoUrl = _profilePictureUrl;
	}

	public String getProfileCoverUrl() {
		return mProfileCoverUrl;
	}

	private void setProfileCoverUrl(String _profileCoverUrl) {
		mProfileCoverUrl = _profileCoverUrl;
	}

	private Map<String, String> getAccountsMap() {
		return mAccountsMap;
	}
	
	/**
	 * A null service, or no parsed accounts, gives null without a map lookup.
	 */
	public String getAccountUrlWithSocialService(String service) {
		if (service == null || mAccountsMap == null)
			return null;
		
		return mAccountsMap.get(service);
	}

	private void setAccountsMap(Map<String, String> _accountsUrl) {
		mAccountsMap = _accountsUrl;
	}

	public String getGender() {
		return mGender;
	}

	private void setGender(String _gender) {
		mGender = _gender;
	}

	public String getBirthdate() {
		return mBirthdate;
	}

	private void setBirthdate(String _birthdate) {
		mBirthdate = _birthdate;
	}

	public String getLanguage() {
		return mLanguage;
	}

	private void setLanguage(String _language) {
		mLanguage = _language;
	}

	public String getLocalization() {
		return mLocalization;
	}

	private void setLocalization(String _localization) {
		mLocalization = _localization;
	}

	public String getEmail() {
		return mEmail;
	}

	private void setEmail(String _email) {
		mEmail = _email;
	}

	public int getNbConnections() {
		return mNbConnections;
	}

	private void setNbConnections(int _nbConnections) {
		mNbConnections = _nbConnections;
	}

	public String getLogin() {
		return mLogin;
	}

	private void setLogin(String login) {
		mLogin = login;
	}

	public String getGBUserId() {
		return mGBUserId;
	}

	private void setGBUserId(String gbUserId) {
		this.mGBUserId = gbUserId;
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	private void setDisplayName(String displayName) {
		mDisplayName = displayName;
	}

	public String getDescription() {
		return mDescription;
	}

	private void setDescription(String description) {
		mDescription = description;
	}
	
	public Map<String, String> getInternAttribs() {
		return mInternAttribs;
	}

	private void setInternAttribs(Map<String, String> internAttribs) {
		mInternAttribs = internAttribs;
	}
	
	/**
	 * Null when no intern data was parsed or the key had no "value".
	 */
	public String getInternAttribWithId(String attribId) {
		if (mInternAttribs != null) {
			return mInternAttribs.get(attribId);
		}
		
		return null;
	}

	public String getLocation() {
		return mLocation;
	}

	private void setLocation(String location) {
		mLocation = location;
	}
	
	public boolean hasPassword() {
		return mHasPassword;
	}

	private void setHasPassword(boolean _hasPasswd) {
		mHasPassword = _hasPasswd;
	}
	
	private Map<String, String> getAuthorizations() {
		return mAuthorizations;
	}
	
	private void setAuthorizations(Map<String, String> authorizations) {
		mAuthorizations = authorizations;
	}
	
	/**
	 * Refuses only when the flag for sectionId passes Utils.isStringValid and equals "0"; a
	 * missing map, a missing key or any other value allows the section.
	 */
	public boolean hasAuthorizationForSection(String sectionId) {
		String includeInSearch;
		
		if (mAuthorizations != null) {
			includeInSearch = mAuthorizations.get(sectionId);
			
			if (Utils.isStringValid(includeInSearch) && includeInSearch.contentEquals("0"))
				return false;
		}
		
		return true;
	}
	
	/**
	 * Same rule as for sections: only a valid "0" gives false, so a null value still allows
	 * contact.
	 */
	public boolean getAllowUser() {
		if (!Utils.isStringValid(mAllowUser) || !mAllowUser.contentEquals("0"))
			return true;
		
		return false;
	}
	
	private String getAllowUserString() {
		return mAllowUser;
	}
	
	public void setAllowUser(String allowUser) {
		mAllowUser = allowUser;
	}
	
	private String getInternAttribsJsonAsString() {
		return mInternAttribsJson;
	}

	/**
	 * Builds a fresh object from the stored text on each call; if parsing throws for any reason,
	 * an empty object is returned instead of null.
	 */
	public JSONObject getInternAttribsJson() {
		JSONObject result = null;
		try {
			result = new JSONObject(mInternAttribsJson);
		} catch (Exception e) {
			result = new JSONObject();
		}
		return result;
	}

	private void setInternAttribsJson(String internAttribsJson) {
		mInternAttribsJson = internAttribsJson;
	}
}

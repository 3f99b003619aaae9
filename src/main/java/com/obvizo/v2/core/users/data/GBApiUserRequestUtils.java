/*
 * Builds the request parameter maps for a user account web API: sign-up, internal and social
 * logins, profile and credential updates, photo upload, logout, deletion and lookups. Most
 * builders start from a shared set read from private shared preferences (app id, device id, push
 * token), then add call-specific fields. Per-user attributes are gathered into one JSON object and
 * sent as a string under "attribs". Two helpers read the last known fix from the geolocation
 * manager and turn it into a "lat,lng" string or, through reverse geocoding, a "locality,country"
 * label. Each builder creates a new HashMap and no state is kept between calls.
 */
package com.obvizo.v2.core.users.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Base64;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.geoloc.GBGeolocManager;
import com.obvizo.v2.core.data.sharing.FacebookManager;
import com.obvizo.v2.core.data.sharing.TwitterSharer;
import com.obvizo.v2.data.Settings;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GBApiUserRequestUtils {
    private static final String TAG = GBApiUserRequestUtils.class.getSimpleName();

    /**
     * Reads the device id and push token from a private preferences file whose name is the sandbox
     * prefix plus a constant. A missing key yields an empty string rather than null, so all three
     * keys are always present. Callers copy this map first with putAll, so any later put of the
     * same key in a caller would replace these values.
     */
    private static Map<String, String> getUserApiCommonParams() {
        final SharedPreferences prefs = GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.STAT_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String udid = prefs.getString("UDID", "");
        String pushToken = prefs.getString("deviceToken", "");

        Map<String, String> commonParams = new HashMap<String, String>();
        commonParams.put("appId", Settings.getWebzineid());
        commonParams.put("udid", udid);
        commonParams.put("pushToken", pushToken);

        return commonParams;
    }

    /**
     * Copies every entry into a flat JSON object of string values. A put that throws is logged and
     * only that entry is skipped, so the result can have fewer keys than the input. Because
     * org.json removes a key when it is put with a null value, null attributes simply drop out.
     */
    private static JSONObject generateAttribsJsonWithList(Map<String, String> attribs) {
        JSONObject json = new JSONObject();

        Iterator<Map.Entry<String, String>> it = attribs.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (Exception e) {
                GBLog.e(TAG, "Error in creating JSON at generateAttribsJsonWithList");
            }
        }
        return json;
    }

    public static Map<String, String> getHttpParamsForCreate(String login, String password, String name) {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> attribs = new HashMap<String, String>();


        attribs.put("displayName", name);
        attribs.put("lg", Locale.getDefault().toString());

        // With no last known location the helper returns null, and the geoloc attribute is then
        // left out.
        String geoloc = getGeolocalizationString();
        if(Utils.isStringValid(geoloc))
            attribs.put("geoloc", geoloc);

        params.putAll(getUserApiCommonParams());
        params.put("type", "intern");
        params.put("credentials", login + ":" + password);
        params.put("attribs", generateAttribsJsonWithList(attribs).toString());

        return params;
    }

    /**
     * Extends the plain sign-up map with an optional description, a place label and a nested
     * "intern" object. Passing a non-null location uses it as given and skips the geocoder lookup.
     */
    public static Map<String, String> getHttpParamsForCreateWithAttribs(String login, String password, String name
            , String description, String location, JSONObject internalAttribs) {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> attribs = new HashMap<String, String>();

        attribs.put("displayName", name);

        attribs.put("lg", Locale.getDefault().toString());

        String geoloc = getGeolocalizationString();
        if (Utils.isStringValid(geoloc))
            attribs.put("geoloc", geoloc);

        if(description != null) {
            attribs.put("description", description);
        }

        // Only a null location triggers reverse geocoding, which goes through
        // Geocoder.getFromLocation, a blocking call.
        if(location == null)
            location = getLocationString();

            if(Utils.isStringValid(location))
                attribs.put("location", location);

        params.putAll(getUserApiCommonParams());
        params.put("type", "intern");
        params.put("credentials", login + ":" + password);
        // The nested object is added after flattening because generateAttribsJsonWithList only
        // handles string values. A null internalAttribs removes the "intern" key instead of
        // sending it.
        JSONObject attibsNode = generateAttribsJsonWithList(attribs);
        try {
            attibsNode.put("intern", internalAttribs);
        } catch (Exception e) {
            GBLog.e(TAG, "Error in creating JSON at getHttpParamsForCreateWithAttribs");
        }
        params.put("attribs", attibsNode.toString());
        return params;
    }

    /**
     * Uses the same credentials format as sign-up and also sends the locale and coordinates.
     * Unlike plain sign-up, it always tries to add the geocoded place label.
     */
    public static Map<String, String> getHttpParamsForLogin(String login, String password) {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> attribs = new HashMap<String, String>();

        attribs.put("lg", Locale.getDefault().toString());

        String geoloc = getGeolocalizationString();
        if(Utils.isStringValid(geoloc))
            attribs.put("geoloc", geoloc);

	    String location = getLocationString();
	    if(Utils.isStringValid(location))
		    attribs.put("location", location);

        params.putAll(getUserApiCommonParams());
        params.put("type", "intern");
        params.put("credentials", login + ":" + password);
        params.put("attribs", generateAttribsJsonWithList(attribs).toString());

        return params;
    }

    /**
     * Sends only the common fields plus the login, under the key "email".
     */
    public static Map<String, String> getHttpParamsForIsAvailable(String login) {
        Map<String, String> params = new HashMap<String, String>();

        params.putAll(getUserApiCommonParams());
        params.put("email", login);

        return params;
    }

    /**
     * Example: latitude 48.85 and longitude 2.35 give "48.85,2.35". The doubles are joined with
     * their default string form, so no rounding is applied.
     */
    private static String getGeolocalizationString() {
        Location location = GBGeolocManager.getInstance().getLastLocation();
        return (location != null) ? (location.getLatitude() + "," + location.getLongitude()) : null;
    }

	/**
	 * Reverse-geocodes the last fix, asking for at most one address, and returns
	 * "locality,country". It returns null when there is no fix, no address, or an address with
	 * neither part.
	 */
	private static String getLocationString() {
		Location location = GBGeolocManager.getInstance().getLastLocation();

		if(location != null) {
			Geocoder gc = new Geocoder(GBApplication.getAppContext());

			try {
				List<Address> addresses = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
				// Guards against an empty result list before reading the first entry. Example for
				// the branch below: a missing locality with country "France" gives ",France".
				if(addresses.size() > 0 && addresses.get(0) != null) {
					Address address = addresses.get(0);
					// A part the address lacks is left empty, and an address with neither gives no location.
					if(address.getLocality() != null || address.getCountryName() != null)
						return (address.getLocality() != null ? address.getLocality() : "") + "," + (address.getCountryName() != null ? address.getCountryName() : "");
				}
			} catch (Exception e) {
				// Any exception, such as an I/O failure from the geocoder, is logged and the
				// method falls through to null. Callers then build their request without a
				// location.
				GBLog.e(TAG, "Error while using geocoding", e);
			}
		}

		return null;
    }

    /**
     * Credentials are "facebook_" plus the profile id plus ":", so the password part is empty.
     * Attributes mix a top-level geoloc, a nested "facebook" object of profile fields, and a
     * "socialAccountsUrl" object mapping "facebook" to the profile URL. No locale is sent here.
     */
    public static Map<String, String> getHttpParamsForFacebookLogin(FacebookManager.GBUserFacebookProfile gbUserFacebookProfile) {
        Map<String, String> params = new HashMap<String, String>();

        params.putAll(getUserApiCommonParams());
        params.put("type", "facebook");
        params.put("credentials", "facebook_" + gbUserFacebookProfile.getId() + ":");

        JSONObject attribs = new JSONObject();

        // Geolocalisation
        String geoloc = getGeolocalizationString();
        if(Utils.isStringValid(geoloc)) {
            try {
                attribs.put("geoloc", geoloc);
            } catch (Exception e) {
                GBLog.e(TAG, "Error in creating JSON at getHttpParamsForFacebookLogin / geoloc");
            }
        }

        // Facebook attributes
        Map<String, String> attribsFacebook = new HashMap<String, String>();

        attribsFacebook.put("identifier", gbUserFacebookProfile.getId());
        attribsFacebook.put("name", gbUserFacebookProfile.getName());

        // All three picture keys take the same big picture URL.
        attribsFacebook.put("profilePictureUrl", gbUserFacebookProfile.getPicturBigUrl());
        attribsFacebook.put("profilePictureUrlBig", gbUserFacebookProfile.getPicturBigUrl());
        attribsFacebook.put("profilePictureUrlOriginal", gbUserFacebookProfile.getPicturBigUrl());


        attribsFacebook.put("gender", gbUserFacebookProfile.getGender());
        attribsFacebook.put("birthdate", gbUserFacebookProfile.getBirthday());
        attribsFacebook.put("language", gbUserFacebookProfile.getLanguage());
        attribsFacebook.put("localization", gbUserFacebookProfile.getLanguage());
        // String.valueOf turns the connection count into text, e.g. 250 becomes "250", because the
        // helper only accepts strings.
        attribsFacebook.put("nbConnections", String.valueOf(gbUserFacebookProfile.getNbConnections()));
        attribsFacebook.put("mail", gbUserFacebookProfile.getEmail());

        try {
            attribs.put("facebook", generateAttribsJsonWithList(attribsFacebook));
        } catch (Exception e) {
            GBLog.e(TAG, "Error in creating JSON at getHttpParamsForFacebookLogin / facebook");
        }

        // Reusing the map is safe for the object already stored: generateAttribsJsonWithList built
        // a separate JSONObject, so clearing the map leaves the nested "facebook" entry intact.
        attribsFacebook.clear();
        attribsFacebook.put("facebook", gbUserFacebookProfile.getProfileUrl());
        try {
            attribs.put("socialAccountsUrl", generateAttribsJsonWithList(attribsFacebook));
        } catch (Exception e) {
            GBLog.e(TAG, "Error in creating JSON at getHttpParamsForFacebookLogin / social accounts");
        }

        params.put("attribs", attribs.toString());

        return params;
    }


    /**
     * Builds the same layout as the Facebook builder: "twitter_" plus the id plus ":" as
     * credentials, a nested "twitter" object, and a social account URL built from the screen name.
     */
    public static Map<String, String> getHttpParamsForTwitterLogin(TwitterSharer.TwitterPerson twitterPerson) {
        Map<String, String> params = new HashMap<String, String>();

        params.putAll(getUserApiCommonParams());
        params.put("type", "twitter");
        params.put("credentials", "twitter_" + twitterPerson.getId() + ":");

        JSONObject attribs = new JSONObject();

        // Geolocalisation
        String geoloc = getGeolocalizationString();
        if(Utils.isStringValid(geoloc)) {
            try {
                attribs.put("geoloc", geoloc);
            } catch (Exception e) {
                GBLog.e(TAG, "Error in creating JSON at getHttpParamsForTwitterLogin / geoloc");
            }
        }

        // Twitter attributes
        Map<String, String> attribsTwitter = new HashMap<String, String>();

        // Each value is checked before it is added, so an invalid field is omitted rather than
        // sent empty.
        if(Utils.isStringValid(twitterPerson.getId()))
            attribsTwitter.put("identifier", twitterPerson.getId());

        if(Utils.isStringValid(twitterPerson.getScreenName()))
            attribsTwitter.put("username", twitterPerson.getScreenName());

        if(Utils.isStringValid(twitterPerson.getName()))
            attribsTwitter.put("name", twitterPerson.getName());

        if(Utils.isStringValid(twitterPerson.getProfileImageURL()))
            attribsTwitter.put("profilePictureUrl", twitterPerson.getProfileImageURL());

        if(Utils.isStringValid(twitterPerson.getBiggerProfileImageURL()))
            attribsTwitter.put("profilePictureUrlBig", twitterPerson.getBiggerProfileImageURL());

        if(Utils.isStringValid(twitterPerson.getOriginalProfileImageURL()))
            attribsTwitter.put("profilePictureUrlOriginal", twitterPerson.getOriginalProfileImageURL());

        if(Utils.isStringValid(twitterPerson.getLocation()))
            attribsTwitter.put("localization", twitterPerson.getLocation());

        if(Utils.isStringValid(twitterPerson.getFollowersCount()))
            attribsTwitter.put("nbConnections", twitterPerson.getFollowersCount());

        try {
            attribs.put("twitter", generateAttribsJsonWithList(attribsTwitter));
        } catch (Exception e) {
            GBLog.e(TAG, "Error in creating JSON at getHttpParamsForTwitterLogin / twitter");
        }

        // Clearing is needed because the map is reused for the social URL object. Without a valid
        // screen name, "socialAccountsUrl" is sent as an empty object.
        attribsTwitter.clear();
        if(Utils.isStringValid(twitterPerson.getScreenName()))
            attribsTwitter.put("twitter", "http://twitter.com/" + twitterPerson.getScreenName());

        try {
            attribs.put("socialAccountsUrl", generateAttribsJsonWithList(attribsTwitter));
        } catch (Exception e) {
            GBLog.e(TAG, "Error in creating JSON at getHttpParamsForTwitterLogin / social account");
        }

        params.put("attribs", attribs.toString());

        return params;
    }


    /**
     * Unlike most builders here, JSON errors are thrown to the caller instead of being logged. A
     * null displayName or description leaves that key out of the attributes. When location is
     * null, doGeocoding decides whether a geocoded label is looked up or no location is sent at
     * all.
     */
    public static Map<String, String> getHttpParamsForUpdateuser(String userId, String displayName, String description, String location, JSONObject internalAttribs, JSONObject socialAccounts, boolean doGeocoding) throws JSONException {
        Map<String, String> params = new HashMap<String, String>();

        params.putAll(getUserApiCommonParams());
        params.put("userId", userId);

        JSONObject attribs = new JSONObject();
        if(displayName != null)
            attribs.put("displayName", displayName);

        if(description != null)
            attribs.put("description", description);

        attribs.put("lg", Locale.getDefault().toString());

        String geoloc = getGeolocalizationString();
        if(Utils.isStringValid(geoloc))
            attribs.put("geoloc", geoloc);

        if(location == null && doGeocoding)
            location = getLocationString();

        if(Utils.isStringValid(location))
            attribs.put("location", location);

        // A null internalAttribs or socialAccounts removes that key, so passing null omits the
        // nested object.
        attribs.put("intern", internalAttribs);
        attribs.put("socialAccountsUrl", socialAccounts);

        params.put("attribs", attribs.toString());
        return params;
    }

    /**
     * Identifies the account by a credentials string rather than a user id. When location is null
     * it always falls back to the geocoded label, with no option to skip the lookup.
     */
    public static Map<String, String> getHttpParamsForSocialLoginWithMandatoryFieldsSecondStep(String credentials, String description, String location, JSONObject internalAttribs) throws JSONException {
        Map<String, String> params = new HashMap<String, String>();

        params.putAll(getUserApiCommonParams());
        params.put("credentials", credentials);

        JSONObject attribs = new JSONObject();
        if(description != null)
            attribs.put("description", description);

        attribs.put("lg", Locale.getDefault().toString());

        String geoloc = getGeolocalizationString();
        if(Utils.isStringValid(geoloc))
            attribs.put("geoloc", geoloc);

        if(location == null)
            location = getLocationString();

        if(Utils.isStringValid(location))
            attribs.put("location", location);

        attribs.put("intern", internalAttribs);
        params.put("attribs", attribs.toString());

        return params;
    }

    /**
     * The flag is sent as a string inside attribs. A null allowContact leaves attribs as "{}".
     */
    public static Map<String, String> getHttpParamsForAllowcontactUpdate(String userId, String allowContact) {
        Map<String, String> params = new HashMap<String, String>();

        params.putAll(getUserApiCommonParams());
        params.put("userId", userId);

        JSONObject attribs = new JSONObject();
        if(allowContact != null) {
            try {
                attribs.put("allowContact", allowContact);
            } catch (Exception e) {
                GBLog.e(TAG, "Error in creating JSON at getHttpParamsForAllowcontactUpdate");
            }
        }

        params.put("attribs", attribs.toString());

        return params;
    }

    public static Map<String, String> getHttpParamsForForgotpassword(String login) {
        Map<String, String> params = new HashMap<String, String>();

        params.putAll(getUserApiCommonParams());
        params.put("login", login);

        return params;
    }

    public static Map<String, String> getHttpParamsForLogout(String userId) {
        Map<String, String> params = new HashMap<String, String>();

        params.putAll(getUserApiCommonParams());
        params.put("userId", userId);

        return params;
    }

    public static Map<String, String> getHttpParamsForDelete(String userId) {
        Map<String, String> params = new HashMap<String, String>();

        params.putAll(getUserApiCommonParams());
        params.put("userId", userId);

        return params;
    }

    /**
     * Includes only userId and appId, not the device fields from the common map. The image is
     * decoded, passed through the rotation helper, then re-encoded as JPEG at quality 100 and
     * Base64 DEFAULT, which wraps its output in lines.
     */
    public static Map<String, String> getHttpParamsForUpdatephoto(String userId, String photoPath) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("userId", userId);
        params.put("appId", Settings.getWebzineid());

        try {
            Bitmap bm = BitmapFactory.decodeFile(photoPath);

	        bm = UiUtils.imageFileRotationFix(photoPath, bm);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            params.put("data", Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            GBLog.e(TAG, "Error while creating image for update photo", e);
        }

        return params;
    }

    public static Map<String, String> getHttpParamsForUpdatelogin(String userId, String login) {
        Map<String, String> params = new HashMap<String, String>();

        params.putAll(getUserApiCommonParams());
        params.put("userId", userId);
        params.put("login", login);

        return params;
    }

    /**
     * When hasPassword is false, the old password is not sent even if one is given. Only
     * newPassword is added.
     */
    public static Map<String, String> getHttpParamsForUpdatepassword(String userId, String oldPassword, String newPassword, boolean hasPassword) {
        Map<String, String> params = new HashMap<String, String>();

        params.putAll(getUserApiCommonParams());
        params.put("userId", userId);
        if(hasPassword)
            params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);

        return params;
    }

    public static Map<String, String> getHttpParamsForGetuser(String userId) {
        Map<String, String> params = new HashMap<String, String>();

        params.putAll(getUserApiCommonParams());
        params.put("userId", userId);

        return params;
    }

    /**
     * Sends only the coordinates as attributes. With no fix, attribs is "{}".
     */
    public static Map<String, String> getHttpParamsForUpdateGeoloc(String userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.putAll(getUserApiCommonParams());
        params.put("userId", userId);

        JSONObject attribs = new JSONObject();

        // Geolocalisation
        String geoloc = getGeolocalizationString();
        if(Utils.isStringValid(geoloc)) {
            try {
                attribs.put("geoloc", geoloc);
            } catch (Exception e) {
                GBLog.e(TAG, "Error in creating JSON at getHttpParamsForTwitterLogin / geoloc");
            }
        }
        params.put("attribs", attribs.toString());
        return params;
    }

    /**
     * Takes the API host from settings, with the literal passed as the default, then adds the app
     * id and the user id as query parameters. The user id is appended as given.
     */
    public static String getUserByIdUrl(String userId) {
        return Settings.getGbsettingsApiHost("https://api.appbuilder.example") + "/userapi/user/get?id_webzine=" + Settings.getWebzineid() + "&userId="+userId;
    }
}

package com.obvizo.v2.core.geopush;

import org.json.JSONObject;

/**
 * Helpers for the push API's JSON.
 */
public class PushAPIUtils {

	/** A string or a number as text; def when the key is absent or null. */
	public static String retrieveStringValueFromJsonObject(JSONObject json, String key, String def) {
		Object value = json.opt(key);
		// opt gives null for an absent key and JSONObject.NULL for a JSON null; both return def.
		return value == null || value == JSONObject.NULL ? def : String.valueOf(value);
	}
}

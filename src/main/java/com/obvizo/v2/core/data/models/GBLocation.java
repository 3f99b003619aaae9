/*
 * Holds a latitude and longitude pair as floats, built directly or from a JSON object with "lat"
 * and "lng" keys; mIsCorrectlyGenerated is true only when the JSON constructor received a non-null
 * object.
 */
package com.obvizo.v2.core.data.models;

import java.io.Serializable;

import org.json.JSONObject;

public class GBLocation implements Serializable {
	
    private static final String TAG = GBLocation.class.getSimpleName();

	private boolean mIsCorrectlyGenerated;
	
	private float lat = -1;
	private float lng = -1;

		
	public GBLocation(float lat, float lng) {
		this.lat = lat;
		this.lng = lng;
	}
	
    public GBLocation(JSONObject json) {
        if (json != null) {
            // Missing keys become 0 here, not the -1 field default, and the double is narrowed to
            // float, which keeps about seven significant digits.
            this.lat = (float) json.optDouble("lat", 0);
            this.lng = (float) json.optDouble("lng", 0);
            mIsCorrectlyGenerated = true;
        } else {
            mIsCorrectlyGenerated = false;
        }
    }

	public float getLat() {
		return lat;
	}

	public void setLat(float lat) {
		this.lat = lat;
	}

	public float getLng() {
		return lng;
	}

	public void setLng(float lng) {
		this.lng = lng;
	}
	
	public boolean isIsCorrectlyGenerated() {
        return mIsCorrectlyGenerated;
    }

}

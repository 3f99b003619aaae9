package com.obvizo.v2.models;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Latitude and longitude stored as float, so precision is reduced from the JSON double.
 */
public class GBLocation implements Serializable {

    private static final String TAG = GBLocation.class.getSimpleName();

    /**
     * -1 marks coordinates never set, but the JSON constructor replaces it with 0 when keys are
     * absent.
     */
    private float lat = -1.f;
    private float lng = -1.f;

    //A status to know if the generation has been successful.
    private boolean mIsCorrectlyGenerated;

    /**
     * Constructor using coordinates
     *
     * @param lat Latitude of the position of the location
     * @param lng Longitude of the location
     */
    public GBLocation(float lat, float lng) {
        // Coordinate-built instances report isIsCorrectlyGenerated as false, since the flag is
        // only set by the JSON constructor.
        super();
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Constructor using a jsonObject
     *
     * @param object
     */
    public GBLocation(JSONObject object) {
        super();
        // A non-null object counts as correctly generated even if both "lat" and "lng" are missing
        // and default to 0.
        if (object != null) {
            lat = (float) object.optDouble("lat", 0.0f);
            lng = (float) object.optDouble("lng", 0.0f);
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

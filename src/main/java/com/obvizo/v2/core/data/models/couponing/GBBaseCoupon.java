package com.obvizo.v2.core.data.models.couponing;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Base of the coupon API records: the record's id and whether its JSON gave a usable record
 * (subclasses narrow that down after reading their own fields).
 */
public abstract class GBBaseCoupon implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private boolean correctlyGenerated;

    /** Any non-null JSON is accepted here; "id" is -1 when absent (favourite/redeem records have none). */
    public GBBaseCoupon(JSONObject jsonData) {
        correctlyGenerated = jsonData != null;
        // Null JSON also gives -1, so isCorrectlyGenerated() is what tells a failed record from
        // one without an id.
        id = jsonData != null ? jsonData.optInt("id", -1) : -1;
    }

    public int getId() {
        return id;
    }

    public boolean isCorrectlyGenerated() {
        return correctlyGenerated;
    }

    public void setCorrectlyGenerated(boolean correctlyGenerated) {
        this.correctlyGenerated = correctlyGenerated;
    }
}

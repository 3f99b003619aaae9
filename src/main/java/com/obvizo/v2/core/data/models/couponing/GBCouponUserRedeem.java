/*
 * Holds one record of a user redeeming a coupon, parsed from JSON once the base class accepts the
 * data. It is correctly generated only when coupon_id, user_id and redeemed_on are all present.
 * The redemption time is kept as the raw string, with no date parsing.
 */
package com.obvizo.v2.core.data.models.couponing;

import org.json.JSONObject;

/**
 * This class represents the data structure of the Users' Coupon redeemed.
 *
 */
public class GBCouponUserRedeem extends GBBaseCoupon {

    private boolean isCorrectlyGenerated;
    private Integer coupon_id;
    private Integer user_id;
    private String redeemed_on;
    
    public GBCouponUserRedeem(JSONObject jsonData){
        super(jsonData);
        if(jsonData != null && isCorrectlyGenerated()){
            coupon_id = jsonData.optInt("coupon_id", -1);
            user_id = jsonData.optInt("user_id", -1);
            redeemed_on = jsonData.optString("redeemed_on", null);
    
            // Missing ids default to -1 and a missing redeemed_on to null, so an absent key fails
            // this check.
            setCorrectlyGenerated(coupon_id != -1 && user_id != -1 && redeemed_on != null);
            
        }else{
            setCorrectlyGenerated(false);
        }
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(Integer coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getRedeemed_on() {
        return redeemed_on;
    }

    public void setRedeemed_on(String redeemed_on) {
        this.redeemed_on = redeemed_on;
    }

}

/*
 * Holds one user's favourite mark on a coupon, read from JSON after the base class has checked the
 * data. It is correctly generated only when both coupon_id and user_id are present; state may be
 * null, and isFavorite interprets it.
 */
package com.obvizo.v2.core.data.models.couponing;

import org.json.JSONObject;

/**
 * This class represents the data structure of the Users' Coupon favorite.
 *
 */
public class GBCouponUserFavorite extends GBBaseCoupon {

    private Integer couponId;
    private Integer userId;
    private String state;
  
    public GBCouponUserFavorite(JSONObject jsonData){
        super(jsonData);
        if(jsonData != null && isCorrectlyGenerated()){
            couponId = jsonData.optInt("coupon_id", -1);
            userId = jsonData.optInt("user_id", -1);
            state = jsonData.optString("state", null);
    
    
            // A missing coupon_id or user_id defaults to -1, which fails this check.
            setCorrectlyGenerated(couponId != -1 && userId != -1);
            
        }else{
            setCorrectlyGenerated(false);
        }
    }

    public int getCouponId() {
        return couponId;
    }


    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }


    public int getUserId() {
        return userId;
    }


    public void setUserId(Integer userId) {
        this.userId = userId;
    }


    public String getState() {
        return state;
    }


    public void setState(String state) {
        this.state = state;
    }
    
    public boolean isFavorite() {
		// The comparison ignores case, so "favorite" also counts; a null or any other state does
		// not.
		return getState() != null && getState().equalsIgnoreCase("Favorite");
	}
    
}

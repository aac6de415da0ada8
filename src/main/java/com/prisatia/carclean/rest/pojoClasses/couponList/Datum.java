/*
 * One coupon of the getCouponList answer as Gson reads it: the id, code, title and description,
 * all kept as text, each null when its key is absent. The class has no setters, so after parsing
 * other code can only read these values.
 */
package com.prisatia.carclean.rest.pojoClasses.couponList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("coupon_id")
    @Expose
    private String couponId;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @SerializedName("coupon_title")
    @Expose
    private String couponTitle;
    @SerializedName("coupon_description")
    @Expose
    private String couponDescription;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getCouponDescription() {
        return couponDescription;
    }
}

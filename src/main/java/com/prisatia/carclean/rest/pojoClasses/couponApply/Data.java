/*
 * Gson model for a coupon result, with string coupon and user ids and four int fields for the
 * apply date, status, discount amount and apply id.
 */
package com.prisatia.carclean.rest.pojoClasses.couponApply;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {
    /**
     * These ids stay strings even though couponApplyId below is an int, so the two kinds of id are
     * not interchangeable without conversion.
     */
    @SerializedName("coupon_id")
    @Expose
    private String couponId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * These four fields are primitive ints, so a missing or null key yields 0; a discount of 0
     * therefore looks the same whether it was sent or left out.
     */
    @SerializedName("coupon_apply_date")
    @Expose
    private int couponApplyDate;
    @SerializedName("coupon_apply_status")
    @Expose
    private int couponApplyStatus;
    @SerializedName("coupon_discount_amt")
    @Expose
    private int couponDiscountAmt;
    @SerializedName("coupon_apply_id")
    @Expose
    private int couponApplyId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getCouponApplyDate() {
        return couponApplyDate;
    }

    public void setCouponApplyDate(int couponApplyDate) {
        this.couponApplyDate = couponApplyDate;
    }

    public int getCouponApplyStatus() {
        return couponApplyStatus;
    }

    public void setCouponApplyStatus(int couponApplyStatus) {
        this.couponApplyStatus = couponApplyStatus;
    }

    public int getCouponDiscountAmt() {
        return couponDiscountAmt;
    }

    public void setCouponDiscountAmt(int couponDiscountAmt) {
        this.couponDiscountAmt = couponDiscountAmt;
    }

    public int getCouponApplyId() {
        return couponApplyId;
    }

    public void setCouponApplyId(int couponApplyId) {
        this.couponApplyId = couponApplyId;
    }
}

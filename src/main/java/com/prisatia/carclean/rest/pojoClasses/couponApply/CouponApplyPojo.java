package com.prisatia.carclean.rest.pojoClasses.couponApply;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST applyCouponCode; "data" is read as Data.
 */
public class CouponApplyPojo extends ApiResponse<Data> {
}

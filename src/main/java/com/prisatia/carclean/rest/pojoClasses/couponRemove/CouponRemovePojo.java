package com.prisatia.carclean.rest.pojoClasses.couponRemove;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST removeCoupon; "data" is read as Object.
 */
public class CouponRemovePojo extends ApiResponse<Object> {
}

package com.prisatia.carclean.rest.pojoClasses.couponList;

import com.prisatia.carclean.rest.ApiResponse;
import java.util.List;

/**
 * Answer of POST getCouponList; "data" is read as List&lt;Datum&gt;.
 */
public class CouponListPojo extends ApiResponse<List<Datum>> {
}

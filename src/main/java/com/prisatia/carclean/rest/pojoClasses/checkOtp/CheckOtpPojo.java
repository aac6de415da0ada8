package com.prisatia.carclean.rest.pojoClasses.checkOtp;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST checkOtp; "data" is read as Object.
 */
public class CheckOtpPojo extends ApiResponse<Object> {
}

package com.prisatia.carclean.rest.pojoClasses.resendOtp;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST resendOtp; "data" is read as Object.
 */
public class ResendOtpPojo extends ApiResponse<Object> {
}

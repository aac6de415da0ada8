package com.prisatia.carclean.rest.pojoClasses.registrationOtp;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST sendRegistrationOtp; "data" is read as Object.
 */
public class RegistrationOtpPojo extends ApiResponse<Object> {
}

package com.prisatia.carclean.rest.pojoClasses.registration;

import com.prisatia.carclean.rest.ApiResponse;
import com.prisatia.carclean.rest.pojoClasses.login.UserData;

/**
 * Answer of POST userRegistration; "data" is read as UserData.
 */
public class RegistrationPojo extends ApiResponse<UserData> {
}

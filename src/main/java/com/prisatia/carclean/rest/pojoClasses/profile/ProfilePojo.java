package com.prisatia.carclean.rest.pojoClasses.profile;

import com.prisatia.carclean.rest.ApiResponse;
import com.prisatia.carclean.rest.pojoClasses.login.UserData;

/**
 * Answer of POST getUserProfileData; "data" is read as UserData.
 */
public class ProfilePojo extends ApiResponse<UserData> {
}

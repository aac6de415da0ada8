package com.prisatia.carclean.rest.pojoClasses.updateProfile;

import com.prisatia.carclean.rest.ApiResponse;
import com.prisatia.carclean.rest.pojoClasses.login.UserData;

/**
 * Answer of POST saveUserProfileData; "data" is read as UserData.
 */
public class UpdateProfilePojo extends ApiResponse<UserData> {
}

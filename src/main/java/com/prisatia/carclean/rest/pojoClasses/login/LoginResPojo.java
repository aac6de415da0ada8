package com.prisatia.carclean.rest.pojoClasses.login;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST userLogin; "data" is read as UserData.
 */
public class LoginResPojo extends ApiResponse<UserData> {
}

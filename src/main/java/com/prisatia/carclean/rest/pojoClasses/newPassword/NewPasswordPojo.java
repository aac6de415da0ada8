package com.prisatia.carclean.rest.pojoClasses.newPassword;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST resetPassword; "data" is read as Object.
 */
public class NewPasswordPojo extends ApiResponse<Object> {
}

package com.prisatia.carclean.rest.pojoClasses.updateUser;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST updateUserImage; "data" is read as Data.
 */
public class UpdateUserImagePojo extends ApiResponse<Data> {
}

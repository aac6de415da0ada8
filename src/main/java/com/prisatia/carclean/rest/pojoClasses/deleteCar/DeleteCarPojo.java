package com.prisatia.carclean.rest.pojoClasses.deleteCar;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST deleteUserCar; "data" is read as Data.
 */
public class DeleteCarPojo extends ApiResponse<Data> {
}

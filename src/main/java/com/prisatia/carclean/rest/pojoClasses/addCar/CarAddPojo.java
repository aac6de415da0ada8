package com.prisatia.carclean.rest.pojoClasses.addCar;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST addUserCar; "data" is read as Data.
 */
public class CarAddPojo extends ApiResponse<Data> {
}

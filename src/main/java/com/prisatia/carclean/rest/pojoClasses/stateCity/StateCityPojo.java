package com.prisatia.carclean.rest.pojoClasses.stateCity;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST states; "data" is read as Data.
 */
public class StateCityPojo extends ApiResponse<Data> {
}

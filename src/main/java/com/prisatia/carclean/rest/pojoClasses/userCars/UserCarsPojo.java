package com.prisatia.carclean.rest.pojoClasses.userCars;

import com.prisatia.carclean.rest.ApiResponse;
import java.util.List;

/**
 * Answer of POST userCars; "data" is read as List&lt;UserCarDatum&gt;.
 */
public class UserCarsPojo extends ApiResponse<List<UserCarDatum>> {
}

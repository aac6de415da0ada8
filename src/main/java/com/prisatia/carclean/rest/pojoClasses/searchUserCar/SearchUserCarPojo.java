package com.prisatia.carclean.rest.pojoClasses.searchUserCar;

import com.prisatia.carclean.rest.ApiResponse;
import java.util.List;

/**
 * Answer of POST searchUserCars; "data" is read as List&lt;Datum&gt;.
 */
public class SearchUserCarPojo extends ApiResponse<List<Datum>> {
}

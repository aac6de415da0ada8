package com.prisatia.carclean.rest.pojoClasses.carCms;

import com.prisatia.carclean.rest.ApiResponse;
import java.util.List;

/**
 * Answer of POST carCms; "data" is read as List&lt;CarCmsDatum&gt;.
 */
public class CarCmsPojo extends ApiResponse<List<CarCmsDatum>> {
}

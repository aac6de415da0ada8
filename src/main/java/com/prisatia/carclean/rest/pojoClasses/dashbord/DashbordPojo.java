package com.prisatia.carclean.rest.pojoClasses.dashbord;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST dashboard; "data" is read as Data.
 */
public class DashbordPojo extends ApiResponse<Data> {
}

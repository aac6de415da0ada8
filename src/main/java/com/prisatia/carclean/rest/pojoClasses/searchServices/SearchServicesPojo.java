package com.prisatia.carclean.rest.pojoClasses.searchServices;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST searchServices; "data" is read as Data.
 */
public class SearchServicesPojo extends ApiResponse<Data> {
}

package com.prisatia.carclean.rest.pojoClasses.bookPackageService;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST bookingPackageService; "data" is read as Data.
 */
public class BookPackageServicePojo extends ApiResponse<Data> {
}

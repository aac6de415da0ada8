package com.prisatia.carclean.rest.pojoClasses.bookService;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST serviceBooking; "data" is read as Data.
 */
public class BookServicePojo extends ApiResponse<Data> {
}

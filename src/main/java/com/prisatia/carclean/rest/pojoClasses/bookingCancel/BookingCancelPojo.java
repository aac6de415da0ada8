package com.prisatia.carclean.rest.pojoClasses.bookingCancel;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST cancelBooking; "data" is read as Data.
 */
public class BookingCancelPojo extends ApiResponse<Data> {
}

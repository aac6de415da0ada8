package com.prisatia.carclean.rest.pojoClasses.bookingHistory;

import com.prisatia.carclean.rest.ApiResponse;

/**
 * Answer of POST bookingList; "data" is read as Data.
 */
public class BookingHistoryPojo extends ApiResponse<Data> {
}

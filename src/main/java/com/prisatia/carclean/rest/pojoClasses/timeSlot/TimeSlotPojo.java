package com.prisatia.carclean.rest.pojoClasses.timeSlot;

import com.prisatia.carclean.rest.ApiResponse;
import java.util.List;

/**
 * Answer of POST getBookingTimeSlot; "data" is read as List&lt;Datum&gt;.
 */
public class TimeSlotPojo extends ApiResponse<List<Datum>> {
}

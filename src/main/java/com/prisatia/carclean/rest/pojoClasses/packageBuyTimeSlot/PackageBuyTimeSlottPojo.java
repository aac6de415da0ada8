package com.prisatia.carclean.rest.pojoClasses.packageBuyTimeSlot;

import com.prisatia.carclean.rest.ApiResponse;
import java.util.List;

/**
 * Answer of POST getPackageBookingTimeSlot; "data" is read as List&lt;Datum&gt;.
 */
public class PackageBuyTimeSlottPojo extends ApiResponse<List<Datum>> {
}

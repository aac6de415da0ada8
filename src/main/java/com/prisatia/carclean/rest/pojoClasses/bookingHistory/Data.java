/*
 * The data of the bookingList answer: Gson builds one AllBooking for each element of all_booking,
 * and leaves the list null when the key is absent.
 */
package com.prisatia.carclean.rest.pojoClasses.bookingHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Data {

    @SerializedName("all_booking")
    @Expose
    private List<AllBooking> allBooking;

    public List<AllBooking> getAllBooking() {
        return allBooking;
    }
}

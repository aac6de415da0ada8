/*
 * The data of the cancelBooking answer as Gson reads it: only booking_id, which is null when the
 * key is absent.
 */
package com.prisatia.carclean.rest.pojoClasses.bookingCancel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("booking_id")
    @Expose
    private String bookingId;

    public String getBookingId() {
        return bookingId;
    }
}

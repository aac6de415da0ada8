/*
 * One slot of the getBookingTimeSlot answer. Its date key holds the slot's label as text.
 */
package com.prisatia.carclean.rest.pojoClasses.timeSlot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("date")
    @Expose
    private String date;

    public String getDate() {
        return date;
    }
}

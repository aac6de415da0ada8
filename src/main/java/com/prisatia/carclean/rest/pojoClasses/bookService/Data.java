/*
 * Holds a booking record that Gson maps from JSON, with the three car fields typed Object so they
 * accept whatever JSON shape arrives under their keys.
 */
package com.prisatia.carclean.rest.pojoClasses.bookService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("booking_id")
    @Expose
    private int bookingId;
    /**
     * For Object fields Gson stores a JSON string as String, a number as Double, an object as a
     * map, an array as a List and null as null, so callers must check the runtime type before
     * casting any of these three getters' results.
     */
    @SerializedName("booking_car_reg_number")
    @Expose
    private Object bookingCarRegNumber;
    @SerializedName("booking_car_name")
    @Expose
    private Object bookingCarName;
    @SerializedName("booking_car_type")
    @Expose
    private Object bookingCarType;
    /**
     * This JSON key contains spaces and capitals, and Gson matches it exactly as written.
     */
    @SerializedName("Total Deduct Amount")
    @Expose
    private String totalDeductAmount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getBookingId() {
        return bookingId;
    }

    public void setBookingId(int bookingId) {
        this.bookingId = bookingId;
    }

    public Object getBookingCarRegNumber() {
        return bookingCarRegNumber;
    }

    public void setBookingCarRegNumber(Object bookingCarRegNumber) {
        this.bookingCarRegNumber = bookingCarRegNumber;
    }

    public Object getBookingCarName() {
        return bookingCarName;
    }

    public void setBookingCarName(Object bookingCarName) {
        this.bookingCarName = bookingCarName;
    }

    public Object getBookingCarType() {
        return bookingCarType;
    }

    public void setBookingCarType(Object bookingCarType) {
        this.bookingCarType = bookingCarType;
    }

    public String getTotalDeductAmount() {
        return totalDeductAmount;
    }

    public void setTotalDeductAmount(String totalDeductAmount) {
        this.totalDeductAmount = totalDeductAmount;
    }

}

/*
 * Holds a booking record that Gson fills from the JSON keys given in each @SerializedName. Unlike
 * the car record, it is not Parcelable and is reached only through plain accessors.
 */
package com.prisatia.carclean.rest.pojoClasses.bookPackageService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Because bookingId is an int, the JSON value must be an integral number within int range, or
     * a numeric string Gson can parse as one; if the key is absent the field stays 0.
     */
    @SerializedName("booking_id")
    @Expose
    private int bookingId;
    @SerializedName("booking_car_reg_number")
    @Expose
    private String bookingCarRegNumber;
    @SerializedName("booking_car_name")
    @Expose
    private String bookingCarName;
    @SerializedName("booking_car_type")
    @Expose
    private String bookingCarType;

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

    public String getBookingCarRegNumber() {
        return bookingCarRegNumber;
    }

    public void setBookingCarRegNumber(String bookingCarRegNumber) {
        this.bookingCarRegNumber = bookingCarRegNumber;
    }

    public String getBookingCarName() {
        return bookingCarName;
    }

    public void setBookingCarName(String bookingCarName) {
        this.bookingCarName = bookingCarName;
    }

    public String getBookingCarType() {
        return bookingCarType;
    }

    public void setBookingCarType(String bookingCarType) {
        this.bookingCarType = bookingCarType;
    }

}

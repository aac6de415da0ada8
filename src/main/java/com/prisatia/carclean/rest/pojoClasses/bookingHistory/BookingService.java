/*
 * Carries one service entry (name, id, amount, image URL) that Gson fills from JSON keys and that
 * Android can pass between components as a Parcel. writeToParcel and the Parcel constructor must
 * handle the four strings in the same order, because a Parcel stores values only by position, not
 * by field name.
 */
package com.prisatia.carclean.rest.pojoClasses.bookingHistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingService implements Parcelable {

    /**
     * Reads the strings in exactly the order writeToParcel writes them; swapping two lines here
     * would silently put, say, the id into serviceName.
     */
    protected BookingService(Parcel in) {
        serviceName = in.readString();
        serviceId = in.readString();
        serviceAmt = in.readString();
        serviceImageUrl = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances; newArray
     * only allocates an empty array of the given size.
     */
    public static final Creator<BookingService> CREATOR = new Creator<BookingService>() {
        @Override
        public BookingService createFromParcel(Parcel in) {
            return new BookingService(in);
        }

        @Override
        public BookingService[] newArray(int size) {
            return new BookingService[size];
        }
    };

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * The amount and every other field are kept as strings, so a JSON number arrives as its text
     * form and callers must parse it themselves.
     */
    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("service_id")
    @Expose
    private String serviceId;
    @SerializedName("service_amt")
    @Expose
    private String serviceAmt;
    @SerializedName("service_image_url")
    @Expose
    private String serviceImageUrl;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceAmt() {
        return serviceAmt;
    }

    public void setServiceAmt(String serviceAmt) {
        this.serviceAmt = serviceAmt;
    }

    public String getServiceImageUrl() {
        return serviceImageUrl;
    }

    public void setServiceImageUrl(String serviceImageUrl) {
        this.serviceImageUrl = serviceImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serviceName);
        dest.writeString(this.serviceId);
        dest.writeString(this.serviceAmt);
        dest.writeString(this.serviceImageUrl);
    }
}

/*
 * Holds one service in the form Gson reads from JSON and, as a Parcelable, in the form it takes
 * when passed between screens. Code can also build a Service by hand with the empty constructor
 * and the setters. The Parcel constructor and writeToParcel share a fixed order of five strings,
 * and CREATOR connects them when the system rebuilds the object.
 */
package com.prisatia.carclean.rest.pojoClasses.dashbord;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A bookable service (dashboard categories and search). service_price is numeric text and
 * service_description is HTML. Passed between screens as the "ser_data" extra.
 */
public class Service implements Parcelable {

    @SerializedName("service_id")
    @Expose
    private String serviceId;
    @SerializedName("service_title")
    @Expose
    private String serviceTitle;
    @SerializedName("service_description")
    @Expose
    private String serviceDescription;
    @SerializedName("service_price")
    @Expose
    private String servicePrice;
    @SerializedName("service_image_url")
    @Expose
    private String serviceImageUrl;

    /**
     * Used to build a Service field by field. serviceDescription has no setter, so a Service built
     * this way keeps a null description unless it is later parcelled from one that has a
     * description.
     */
    public Service() {
    }

    /**
     * Reads id, title, description, price and image, the same order writeToParcel writes them.
     * Changing one side alone would swap values between fields with no error.
     */
    protected Service(Parcel in) {
        serviceId = in.readString();
        serviceTitle = in.readString();
        serviceDescription = in.readString();
        servicePrice = in.readString();
        serviceImageUrl = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it reads a Service back from a
     * Parcel or from an Intent extra.
     */
    public static final Creator<Service> CREATOR = new Creator<Service>() {
        @Override
        public Service createFromParcel(Parcel in) {
            return new Service(in);
        }

        @Override
        public Service[] newArray(int size) {
            return new Service[size];
        }
    };

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public String getServiceImageUrl() {
        return serviceImageUrl;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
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
        // The order here must match the Parcel constructor. A null field is written as null and
        // read back as null, so a Service missing a key survives the trip unchanged.
        dest.writeString(serviceId);
        dest.writeString(serviceTitle);
        dest.writeString(serviceDescription);
        dest.writeString(servicePrice);
        dest.writeString(serviceImageUrl);
    }
}

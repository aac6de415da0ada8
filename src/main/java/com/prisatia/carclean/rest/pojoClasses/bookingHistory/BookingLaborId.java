/*
 * Holds a labour worker's profile that Gson builds from the JSON object under a booking's
 * booking_labor_id key, and that travels inside an AllBooking Parcel through writeParcelable. All
 * thirteen fields are strings, so the Parcel form is thirteen strings in a fixed order. That order
 * starts with labourImageUrl even though the field is declared last; the constructor and
 * writeToParcel agree on it, and declaration order plays no part.
 */
package com.prisatia.carclean.rest.pojoClasses.bookingHistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingLaborId implements Parcelable {
    @SerializedName("labour_uni_id")
    @Expose
    private String labourUniId;
    @SerializedName("labour_full_name")
    @Expose
    private String labourFullName;
    @SerializedName("labour_alternative_phone")
    @Expose
    private String labourAlternativePhone;
    @SerializedName("labour_address")
    @Expose
    private String labourAddress;
    /**
     * Kept as a String, so if the JSON sends a number Gson stores its text, and leading zeros
     * survive only when the JSON value is itself a string.
     */
    @SerializedName("labour_pincode")
    @Expose
    private String labourPincode;
    @SerializedName("labour_experience")
    @Expose
    private String labourExperience;
    @SerializedName("labour_qualification")
    @Expose
    private String labourQualification;
    @SerializedName("labour_biography")
    @Expose
    private String labourBiography;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("state_name")
    @Expose
    private String stateName;
    @SerializedName("city_name")
    @Expose
    private String cityName;

    /**
     * Declared last but read and written first in the Parcel.
     */
    @SerializedName("labour_image_url")
    @Expose
    private String labourImageUrl;

    /**
     * Reads thirteen strings in the order writeToParcel writes them, beginning with
     * labourImageUrl. Because every value is a string, an order mismatch would not fail; it would
     * put, for example, the image URL into labourUniId and shift every later field by one.
     */
    protected BookingLaborId(Parcel in) {
        labourImageUrl = in.readString();
        labourUniId = in.readString();
        labourFullName = in.readString();
        labourAlternativePhone = in.readString();
        labourAddress = in.readString();

        labourPincode = in.readString();
        labourExperience = in.readString();
        labourQualification = in.readString();
        labourBiography = in.readString();

        email = in.readString();
        phoneNumber = in.readString();
        stateName = in.readString();
        cityName = in.readString();
    }

    /**
     * AllBooking's readParcelable resolves this class by its stored name and calls this CREATOR to
     * rebuild the nested profile.
     */
    public static final Creator<BookingLaborId> CREATOR = new Creator<BookingLaborId>() {
        @Override
        public BookingLaborId createFromParcel(Parcel in) {
            return new BookingLaborId(in);
        }

        @Override
        public BookingLaborId[] newArray(int size) {
            return new BookingLaborId[size];
        }
    };

    public String getLabourUniId() {
        return labourUniId;
    }

    public void setLabourUniId(String labourUniId) {
        this.labourUniId = labourUniId;
    }

    public String getLabourFullName() {
        return labourFullName;
    }

    public void setLabourFullName(String labourFullName) {
        this.labourFullName = labourFullName;
    }

    public String getLabourAlternativePhone() {
        return labourAlternativePhone;
    }

    public void setLabourAlternativePhone(String labourAlternativePhone) {
        this.labourAlternativePhone = labourAlternativePhone;
    }

    public String getLabourAddress() {
        return labourAddress;
    }

    public void setLabourAddress(String labourAddress) {
        this.labourAddress = labourAddress;
    }

    public String getLabourPincode() {
        return labourPincode;
    }

    public void setLabourPincode(String labourPincode) {
        this.labourPincode = labourPincode;
    }

    public String getLabourExperience() {
        return labourExperience;
    }

    public void setLabourExperience(String labourExperience) {
        this.labourExperience = labourExperience;
    }

    public String getLabourQualification() {
        return labourQualification;
    }

    public void setLabourQualification(String labourQualification) {
        this.labourQualification = labourQualification;
    }

    public String getLabourBiography() {
        return labourBiography;
    }

    public void setLabourBiography(String labourBiography) {
        this.labourBiography = labourBiography;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLabourImageUrl() {
        return labourImageUrl;
    }

    public void setLabourImageUrl(String labourImageUrl) {
        this.labourImageUrl = labourImageUrl;
    }

    /**
     * Reports no special contents such as file descriptors for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the thirteen strings in constructor order. flags goes unused because nothing here is
     * a nested Parcelable. A null field is written as a null marker, which the matching readString
     * returns as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(labourImageUrl);
        dest.writeString(labourUniId);
        dest.writeString(labourFullName);
        dest.writeString(labourAlternativePhone);
        dest.writeString(labourAddress);
        dest.writeString(labourPincode);
        dest.writeString(labourExperience);
        dest.writeString(labourQualification);
        dest.writeString(labourBiography);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(stateName);
        dest.writeString(cityName);

    }
}

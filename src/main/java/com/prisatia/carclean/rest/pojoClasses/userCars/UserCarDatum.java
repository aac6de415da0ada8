/*
 * Models one of the user's cars from a car-list response and lets it travel between Android
 * components as a Parcelable. Gson fills the eight string fields by their @SerializedName keys.
 * For parceling, writeToParcel writes them in a fixed order and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Adding, removing or reordering a field
 * means changing both methods together, or values land in the wrong fields.
 */
package com.prisatia.carclean.rest.pojoClasses.userCars;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserCarDatum implements Parcelable {

    @SerializedName("user_car_id")
    @Expose
    private String userCarId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_car_reg_number")
    @Expose
    private String userCarRegNumber;
    @SerializedName("user_car_name")
    @Expose
    private String userCarName;
    @SerializedName("user_car_type")
    @Expose
    private String userCarType;
    @SerializedName("user_car_type_name")
    @Expose
    private String userCarTypeName;
    @SerializedName("user_car_image")
    @Expose
    private String userCarImage;
    @SerializedName("user_car_image_url")
    @Expose
    private String userCarImageUrl;

    /**
     * Reads strings in the exact order writeToParcel writes them: id, user id, registration, name,
     * type, type name, image, image URL. A null string written to the parcel reads back as null.
     */
    protected UserCarDatum(Parcel in) {
        this.userCarId = in.readString();
        this.userId = in.readString();
        this.userCarRegNumber = in.readString();
        this.userCarName = in.readString();
        this.userCarType = in.readString();
        this.userCarTypeName = in.readString();
        this.userCarImage = in.readString();
        this.userCarImageUrl = in.readString();
    }

    /**
     * Android locates this static field by name to rebuild instances from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<UserCarDatum> CREATOR = new Creator<UserCarDatum>() {
        @Override
        public UserCarDatum createFromParcel(Parcel in) {
            return new UserCarDatum(in);
        }

        @Override
        public UserCarDatum[] newArray(int size) {
            return new UserCarDatum[size];
        }
    };

    public String getUserCarId() {
        return userCarId;
    }

    public void setUserCarId(String userCarId) {
        this.userCarId = userCarId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserCarRegNumber() {
        return userCarRegNumber;
    }

    public void setUserCarRegNumber(String userCarRegNumber) {
        this.userCarRegNumber = userCarRegNumber;
    }

    public String getUserCarName() {
        return userCarName;
    }

    public void setUserCarName(String userCarName) {
        this.userCarName = userCarName;
    }

    public String getUserCarType() {
        return userCarType;
    }

    public void setUserCarType(String userCarType) {
        this.userCarType = userCarType;
    }

    public String getUserCarImage() {
        return userCarImage;
    }

    public void setUserCarImage(String userCarImage) {
        this.userCarImage = userCarImage;
    }

    public String getUserCarImageUrl() {
        return userCarImageUrl;
    }

    public void setUserCarImageUrl(String userCarImageUrl) {
        this.userCarImageUrl = userCarImageUrl;
    }

    public String getUserCarTypeName() {
        return userCarTypeName;
    }

    public void setUserCarTypeName(String userCarTypeName) {
        this.userCarTypeName = userCarTypeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userCarId);
        dest.writeString(userId);
        dest.writeString(userCarRegNumber);
        dest.writeString(userCarName);
        dest.writeString(userCarType);
        dest.writeString(userCarTypeName);
        dest.writeString(userCarImage);
        dest.writeString(userCarImageUrl);
    }
}

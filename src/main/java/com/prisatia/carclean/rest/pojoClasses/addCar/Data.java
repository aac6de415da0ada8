/*
 * Holds one car record that Gson fills from the JSON keys named in each @SerializedName, and lets
 * that record travel between Android components as a Parcelable. Gson writes the private fields
 * directly, so the getters and setters serve only app code. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order and with the same read and write
 * kinds, because a Parcel carries bare values with no field names.
 */
package com.prisatia.carclean.rest.pojoClasses.addCar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data implements Parcelable {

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
    @SerializedName("user_car_model_no")
    @Expose
    private String userCarModelNo;
    @SerializedName("user_car_image")
    @Expose
    private String userCarImage;
    @SerializedName("user_car_image_url")
    @Expose
    private String userCarImageUrl;
    /**
     * Gson parses this key into an int, so a JSON value with a fraction or beyond int range makes
     * deserialisation throw instead of being stored.
     */
    @SerializedName("created_at")
    @Expose
    private int createdAt;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    @SerializedName("user_car_id")
    @Expose
    private String userCarId;

    /**
     * Reads values in exactly the order writeToParcel wrote them. Swapping two readString calls
     * would quietly put one string into the other's field, and moving readInt would misread the
     * rest of the stream. The class has no no-argument constructor, so Gson allocates instances
     * without running a constructor, and keys missing from the JSON leave fields null or 0.
     */
    protected Data(Parcel in) {
        userId = in.readString();
        userCarRegNumber = in.readString();
        userCarName = in.readString();
        userCarType = in.readString();
        userCarModelNo = in.readString();
        userCarImage = in.readString();
        userCarImageUrl = in.readString();
        createdAt = in.readInt();
        createdBy = in.readString();
        userCarId = in.readString();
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

    public String getUserCarModelNo() {
        return userCarModelNo;
    }

    public void setUserCarModelNo(String userCarModelNo) {
        this.userCarModelNo = userCarModelNo;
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

    public int getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(int createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUserCarId() {
        return userCarId;
    }

    public void setUserCarId(String userCarId) {
        this.userCarId = userCarId;
    }

    /**
     * Android finds this field by its exact public static final name when unparceling a Data;
     * newArray backs typed array creation.
     */
    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten values in the order the Parcel constructor reads them, so a new field must go at
     * the same position in both. writeString accepts null, and the matching readString returns
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userCarRegNumber);
        dest.writeString(userCarName);
        dest.writeString(userCarType);
        dest.writeString(userCarModelNo);
        dest.writeString(userCarImage);
        dest.writeString(userCarImageUrl);
        dest.writeInt(createdAt);
        dest.writeString(createdBy);
        dest.writeString(userCarId);
    }
}

/*
 * Describes one of a user's cars as returned by a car search: ids, registration number, name, type
 * code and type name, model number, and an image name plus image URL. Gson fills every field by
 * its @SerializedName key, and all nine are strings, so ids arrive as text and an absent key
 * leaves null. The keys largely match UserCarDatum, but this class also reads user_car_model_num.
 * It does not implement Parcelable, so it cannot be put into an Intent or Bundle as a parcel the
 * way UserCarDatum can.
 */
package com.prisatia.carclean.rest.pojoClasses.searchUserCar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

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
    @SerializedName("user_car_type_name")
    @Expose
    private String userCarTypeName;
    /**
     * Present only in this search model; UserCarDatum has no matching field, so this value is
     * dropped if data is copied across to that class.
     */
    @SerializedName("user_car_model_num")
    @Expose
    private String userCarModelNum;
    /**
     * Kept apart from userCarImageUrl below; the response sends an image value and a separate URL,
     * and neither is built from the other here.
     */
    @SerializedName("user_car_image")
    @Expose
    private String userCarImage;
    @SerializedName("user_car_image_url")
    @Expose
    private String userCarImageUrl;
    /**
     * user_car_type is a separate key from user_car_type_name above; both are kept as strings.
     */
    @SerializedName("user_car_type")
    @Expose
    private String userCarType;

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

    public String getUserCarTypeName() {
        return userCarTypeName;
    }

    public void setUserCarTypeName(String userCarTypeName) {
        this.userCarTypeName = userCarTypeName;
    }

    public String getUserCarModelNum() {
        return userCarModelNum;
    }

    public void setUserCarModelNum(String userCarModelNum) {
        this.userCarModelNum = userCarModelNum;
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

    public String getUserCarType() {
        return userCarType;
    }

    public void setUserCarType(String userCarType) {
        this.userCarType = userCarType;
    }

}

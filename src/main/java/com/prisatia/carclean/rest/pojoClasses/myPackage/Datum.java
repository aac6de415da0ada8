/*
 * Holds one package entry as returned in JSON, filled by Gson from the SerializedName keys. It
 * combines package, car and scheduling values with a nested list of question and answer items. The
 * same object can be passed as a Parcelable: writeToParcel writes 25 strings and one typed list in
 * a fixed order, and the protected constructor, reached through CREATOR, reads them back in that
 * order, using UserPkgAnswer.CREATOR for the list. Accessors only read and store fields.
 */
package com.prisatia.carclean.rest.pojoClasses.myPackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No public constructor is declared, so instances come from deserialization or from CREATOR.
 */
public class Datum implements Parcelable {

    /**
     * All scalar fields are Strings, including ids, counts, amounts, dates and times; Gson keeps a
     * JSON number here as its text, so arithmetic or date handling needs an explicit parse first.
     */
    @SerializedName("user_package_id")
    @Expose
    private String userPackageId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("package_id")
    @Expose
    private String packageId;
    @SerializedName("coupon_apply_id")
    @Expose
    private String couponApplyId;
    @SerializedName("pkg_payment_type")
    @Expose
    private String pkgPaymentType;
    @SerializedName("user_car_id")
    @Expose
    private String userCarId;
    @SerializedName("package_txn_uni_id")
    @Expose
    private String packageTxnUniId;
    /**
     * The total, used and gap counts are separate strings; nothing here derives one from the
     * others or checks that they agree.
     */
    @SerializedName("total_user_pkg_services")
    @Expose
    private String totalUserPkgServices;
    @SerializedName("user_pkg_services_used")
    @Expose
    private String userPkgServicesUsed;
    @SerializedName("user_pkg_services_gap")
    @Expose
    private String userPkgServicesGap;
    @SerializedName("user_pkg_start_date")
    @Expose
    private String userPkgStartDate;
    @SerializedName("user_pkg_start_time")
    @Expose
    private String userPkgStartTime;
    @SerializedName("user_pkg_address")
    @Expose
    private String userPkgAddress;
    /**
     * Starts null and stays null when the key is missing from the JSON; otherwise Gson fills it
     * with a list of UserPkgAnswer objects, one per array element.
     */
    @SerializedName("user_pkg_answers")
    @Expose
    private List<UserPkgAnswer> userPkgAnswers = null;
    @SerializedName("user_package_status")
    @Expose
    private String userPackageStatus;
    @SerializedName("package_title")
    @Expose
    private String packageTitle;
    @SerializedName("package_description")
    @Expose
    private String packageDescription;
    /**
     * Discount amounts are also text, so no numeric rounding happens here.
     */
    @SerializedName("package_discount_amt")
    @Expose
    private String packageDiscountAmt;
    @SerializedName("package_icon_url")
    @Expose
    private String packageIconUrl;
    @SerializedName("user_car_reg_number")
    @Expose
    private String userCarRegNumber;
    @SerializedName("user_car_image")
    @Expose
    private String userCarImage;
    @SerializedName("user_car_name")
    @Expose
    private String userCarName;
    @SerializedName("user_car_model_no")
    @Expose
    private String userCarModelNo;
    @SerializedName("car_cms_title")
    @Expose
    private String carCmsTitle;
    @SerializedName("car_cms_discount")
    @Expose
    private String carCmsDiscount;
    /**
     * The expiry date is stored as given; nothing here compares it with the start date or the
     * current time.
     */
    @SerializedName("user_package_expire_date")
    @Expose
    private String userPackageExpireDate;

    /**
     * Reads values in exactly the order writeToParcel wrote them, since a Parcel holds no field
     * names. The list sits fourteenth, between the address and the status, in both methods. Moving
     * any line here without the matching line there shifts every later value into the wrong field.
     */
    protected Datum(Parcel in) {
        userPackageId = in.readString();
        userId = in.readString();
        packageId = in.readString();
        couponApplyId = in.readString();
        pkgPaymentType = in.readString();
        userCarId = in.readString();
        packageTxnUniId = in.readString();
        totalUserPkgServices = in.readString();
        userPkgServicesUsed = in.readString();
        userPkgServicesGap = in.readString();
        userPkgStartDate = in.readString();
        userPkgStartTime = in.readString();
        userPkgAddress = in.readString();
        // Reads a length and then each element through UserPkgAnswer.CREATOR; a list written as
        // null comes back null, and a non-null one comes back as an ArrayList whatever list type
        // was written.
        userPkgAnswers = in.createTypedArrayList(UserPkgAnswer.CREATOR);
        userPackageStatus = in.readString();
        packageTitle = in.readString();
        packageDescription = in.readString();
        packageDiscountAmt = in.readString();
        packageIconUrl = in.readString();
        userCarRegNumber = in.readString();
        userCarImage = in.readString();
        userCarName = in.readString();
        userCarModelNo = in.readString();
        carCmsTitle = in.readString();
        carCmsDiscount = in.readString();
        // The final read, matching the final write of the expiry date.
        userPackageExpireDate = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR when reading a Datum from a Parcel, and
     * UserPkgAnswer has its own CREATOR for the nested list.
     */
    public static final Creator<Datum> CREATOR = new Creator<Datum>() {
        @Override
        public Datum createFromParcel(Parcel in) {
            return new Datum(in);
        }

        @Override
        public Datum[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null.
            return new Datum[size];
        }
    };

    /**
     * The accessors store and return fields as given, with no parsing or null checks.
     */
    public String getUserPackageId() {
        return userPackageId;
    }

    public void setUserPackageId(String userPackageId) {
        this.userPackageId = userPackageId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getCouponApplyId() {
        return couponApplyId;
    }

    public void setCouponApplyId(String couponApplyId) {
        this.couponApplyId = couponApplyId;
    }

    public String getPkgPaymentType() {
        return pkgPaymentType;
    }

    public void setPkgPaymentType(String pkgPaymentType) {
        this.pkgPaymentType = pkgPaymentType;
    }

    public String getUserCarId() {
        return userCarId;
    }

    public void setUserCarId(String userCarId) {
        this.userCarId = userCarId;
    }

    public String getPackageTxnUniId() {
        return packageTxnUniId;
    }

    public void setPackageTxnUniId(String packageTxnUniId) {
        this.packageTxnUniId = packageTxnUniId;
    }

    public String getTotalUserPkgServices() {
        return totalUserPkgServices;
    }

    public void setTotalUserPkgServices(String totalUserPkgServices) {
        this.totalUserPkgServices = totalUserPkgServices;
    }

    public String getUserPkgServicesUsed() {
        return userPkgServicesUsed;
    }

    public void setUserPkgServicesUsed(String userPkgServicesUsed) {
        this.userPkgServicesUsed = userPkgServicesUsed;
    }

    public String getUserPkgServicesGap() {
        return userPkgServicesGap;
    }

    public void setUserPkgServicesGap(String userPkgServicesGap) {
        this.userPkgServicesGap = userPkgServicesGap;
    }

    public String getUserPkgStartDate() {
        return userPkgStartDate;
    }

    public void setUserPkgStartDate(String userPkgStartDate) {
        this.userPkgStartDate = userPkgStartDate;
    }

    public String getUserPkgStartTime() {
        return userPkgStartTime;
    }

    public void setUserPkgStartTime(String userPkgStartTime) {
        this.userPkgStartTime = userPkgStartTime;
    }

    public String getUserPkgAddress() {
        return userPkgAddress;
    }

    public void setUserPkgAddress(String userPkgAddress) {
        this.userPkgAddress = userPkgAddress;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * Datum; it is null when the JSON had no answers key or when a null list was parcelled.
     */
    public List<UserPkgAnswer> getUserPkgAnswers() {
        return userPkgAnswers;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setUserPkgAnswers(List<UserPkgAnswer> userPkgAnswers) {
        this.userPkgAnswers = userPkgAnswers;
    }

    public String getUserPackageStatus() {
        return userPackageStatus;
    }

    public void setUserPackageStatus(String userPackageStatus) {
        this.userPackageStatus = userPackageStatus;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public void setPackageDescription(String packageDescription) {
        this.packageDescription = packageDescription;
    }

    public String getPackageDiscountAmt() {
        return packageDiscountAmt;
    }

    public void setPackageDiscountAmt(String packageDiscountAmt) {
        this.packageDiscountAmt = packageDiscountAmt;
    }

    public String getPackageIconUrl() {
        return packageIconUrl;
    }

    public void setPackageIconUrl(String packageIconUrl) {
        this.packageIconUrl = packageIconUrl;
    }

    public String getUserCarRegNumber() {
        return userCarRegNumber;
    }

    public void setUserCarRegNumber(String userCarRegNumber) {
        this.userCarRegNumber = userCarRegNumber;
    }

    public String getUserCarImage() {
        return userCarImage;
    }

    public void setUserCarImage(String userCarImage) {
        this.userCarImage = userCarImage;
    }

    public String getUserCarName() {
        return userCarName;
    }

    public void setUserCarName(String userCarName) {
        this.userCarName = userCarName;
    }

    public String getUserCarModelNo() {
        return userCarModelNo;
    }

    public void setUserCarModelNo(String userCarModelNo) {
        this.userCarModelNo = userCarModelNo;
    }

    public String getCarCmsTitle() {
        return carCmsTitle;
    }

    public void setCarCmsTitle(String carCmsTitle) {
        this.carCmsTitle = carCmsTitle;
    }

    public String getCarCmsDiscount() {
        return carCmsDiscount;
    }

    public void setCarCmsDiscount(String carCmsDiscount) {
        this.carCmsDiscount = carCmsDiscount;
    }

    public String getUserPackageExpireDate() {
        return userPackageExpireDate;
    }

    public void setUserPackageExpireDate(String userPackageExpireDate) {
        this.userPackageExpireDate = userPackageExpireDate;
    }

    /**
     * Returns 0 because the Parcel holds only strings and the typed list, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 26 entries in declaration order; flags is not used. Any new field needs a write here
     * and a read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userPackageId);
        dest.writeString(userId);
        dest.writeString(packageId);
        dest.writeString(couponApplyId);
        dest.writeString(pkgPaymentType);
        dest.writeString(userCarId);
        dest.writeString(packageTxnUniId);
        dest.writeString(totalUserPkgServices);
        dest.writeString(userPkgServicesUsed);
        dest.writeString(userPkgServicesGap);
        dest.writeString(userPkgStartDate);
        dest.writeString(userPkgStartTime);
        dest.writeString(userPkgAddress);
        // writeTypedList writes a null marker for a null list, or else the size followed by each
        // UserPkgAnswer through its own writeToParcel; the constructor's createTypedArrayList
        // reverses this.
        dest.writeTypedList(userPkgAnswers);
        dest.writeString(userPackageStatus);
        dest.writeString(packageTitle);
        dest.writeString(packageDescription);
        dest.writeString(packageDiscountAmt);
        dest.writeString(packageIconUrl);
        dest.writeString(userCarRegNumber);
        dest.writeString(userCarImage);
        dest.writeString(userCarName);
        dest.writeString(userCarModelNo);
        dest.writeString(carCmsTitle);
        dest.writeString(carCmsDiscount);
        dest.writeString(userPackageExpireDate);
    }
}

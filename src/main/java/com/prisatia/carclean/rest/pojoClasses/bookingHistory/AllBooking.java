/*
 * Models one entry of a booking history response. Gson fills the fields from the JSON keys in each
 * @SerializedName, including a nested labour object and two lists of nested objects, and the
 * Parcelable code lets a whole entry be passed between Android components. BookingLaborId,
 * BookingService and BookingDescription are themselves Parcelable, and this class hands their
 * bytes to them. The Parcel constructor and writeToParcel must stay in lockstep across all
 * twenty-six values: same order and same read and write kinds.
 */
package com.prisatia.carclean.rest.pojoClasses.bookingHistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllBooking implements Parcelable {

    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    /**
     * Gson expects a JSON object under this key and builds a BookingLaborId from its labour
     * fields; a plain string or number here makes deserialisation throw.
     */
    @SerializedName("booking_labor_id")
    @Expose
    private BookingLaborId bookingLaborId;
    @SerializedName("booking_user_id")
    @Expose
    private String bookingUserId;
    /**
     * When the key is absent or JSON null the list stays null, because Gson allocates this class
     * without running a constructor; callers must null-check before iterating.
     */
    @SerializedName("booking_service")
    @Expose
    private List<BookingService> bookingService = null;
    @SerializedName("booking_user_car_id")
    @Expose
    private String bookingUserCarId;
    @SerializedName("booking_payment_method")
    @Expose
    private String bookingPaymentMethod;
    @SerializedName("booking_user_package")
    @Expose
    private String bookingUserPackage;
    /**
     * This key and booking_amt below are distinct JSON keys mapped to separate fields, and each
     * has its own slot in the Parcel order.
     */
    @SerializedName("boooking_amt")
    @Expose
    private String boookingAmt;
    @SerializedName("booking_assign_labour_details")
    @Expose
    private String bookingAssignLabourDetails;
    @SerializedName("booking_amt")
    @Expose
    private String bookingAmt;
    /**
     * Like every String field here, Gson accepts a JSON string, number or boolean and stores its
     * text, but throws if an object or array arrives under the key.
     */
    @SerializedName("booking_total_amt")
    @Expose
    private String bookingTotalAmt;
    @SerializedName("booking_coupon_amt")
    @Expose
    private String bookingCouponAmt;
    @SerializedName("booking_wallet_amt")
    @Expose
    private String bookingWalletAmt;
    @SerializedName("booking_note")
    @Expose
    private String bookingNote;
    @SerializedName("booking_date")
    @Expose
    private String bookingDate;
    @SerializedName("booking_time")
    @Expose
    private String bookingTime;
    @SerializedName("booking_address")
    @Expose
    private String bookingAddress;
    @SerializedName("booking_description")
    @Expose
    private List<BookingDescription> bookingDescription = null;
    @SerializedName("booking_status")
    @Expose
    private String bookingStatus;
    @SerializedName("user_car_reg_number")
    @Expose
    private String userCarRegNumber;
    @SerializedName("user_car_name")
    @Expose
    private String userCarName;
    @SerializedName("car_cms_title")
    @Expose
    private String carCmsTitle;
    @SerializedName("car_image")
    @Expose
    private String carImage;
    @SerializedName("car_cms_discount")
    @Expose
    private String carCmsDiscount;
    /**
     * An int, so the JSON value must be integral; if the key is missing Gson leaves it 0.
     */
    @SerializedName("show_review_btn")
    @Expose
    private int showReviewBtn;
    @SerializedName("package_data")
    @Expose
    private String packageData;

    /**
     * Reads values in exactly the order writeToParcel writes them. readParcelable needs a class
     * loader that can see BookingLaborId, because the Parcel stores the nested object's class
     * name. createTypedArrayList calls each element type's CREATOR and returns null if a null list
     * was written.
     */
    protected AllBooking(Parcel in) {
        bookingId = in.readString();
        bookingLaborId = in.readParcelable(BookingLaborId.class.getClassLoader());
        bookingUserId = in.readString();
        bookingService = in.createTypedArrayList(BookingService.CREATOR);
        bookingUserCarId = in.readString();
        bookingPaymentMethod = in.readString();
        bookingUserPackage = in.readString();
        boookingAmt = in.readString();
        bookingAssignLabourDetails = in.readString();
        bookingAmt = in.readString();
        bookingTotalAmt = in.readString();
        bookingCouponAmt = in.readString();
        bookingWalletAmt = in.readString();
        bookingNote = in.readString();
        bookingDate = in.readString();
        bookingTime = in.readString();
        bookingAddress = in.readString();
        // The second typed list sits between bookingAddress and bookingStatus; its position must
        // match the writeTypedList call in writeToParcel, or every later string shifts.
        bookingDescription = in.createTypedArrayList(BookingDescription.CREATOR);
        bookingStatus = in.readString();
        userCarRegNumber = in.readString();
        userCarName = in.readString();
        carCmsTitle = in.readString();
        carImage = in.readString();
        carCmsDiscount = in.readString();
        // readInt pairs with writeInt for showReviewBtn; reading it as a string would
        // desynchronise packageData and anything added after it.
        showReviewBtn = in.readInt();
        packageData = in.readString();
    }

    /**
     * Android looks this field up by its exact name when unparceling an AllBooking, for example
     * from an Intent extra or a Bundle.
     */
    public static final Creator<AllBooking> CREATOR = new Creator<AllBooking>() {
        @Override
        public AllBooking createFromParcel(Parcel in) {
            return new AllBooking(in);
        }

        @Override
        public AllBooking[] newArray(int size) {
            return new AllBooking[size];
        }
    };

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public BookingLaborId getBookingLaborId() {
        return bookingLaborId;
    }

    public void setBookingLaborId(BookingLaborId bookingLaborId) {
        this.bookingLaborId = bookingLaborId;
    }

    public String getBookingUserId() {
        return bookingUserId;
    }

    public void setBookingUserId(String bookingUserId) {
        this.bookingUserId = bookingUserId;
    }

    /**
     * Returns the list held by this object itself, so changes made through it also change what
     * writeToParcel later writes.
     */
    public List<BookingService> getBookingService() {
        return bookingService;
    }

    /**
     * Stores the caller's list reference as is; null is allowed and round-trips through the Parcel
     * as null.
     */
    public void setBookingService(List<BookingService> bookingService) {
        this.bookingService = bookingService;
    }

    public String getBookingUserCarId() {
        return bookingUserCarId;
    }

    public void setBookingUserCarId(String bookingUserCarId) {
        this.bookingUserCarId = bookingUserCarId;
    }

    public String getBookingPaymentMethod() {
        return bookingPaymentMethod;
    }

    public void setBookingPaymentMethod(String bookingPaymentMethod) {
        this.bookingPaymentMethod = bookingPaymentMethod;
    }

    public String getBookingUserPackage() {
        return bookingUserPackage;
    }

    public void setBookingUserPackage(String bookingUserPackage) {
        this.bookingUserPackage = bookingUserPackage;
    }

    public String getBoookingAmt() {
        return boookingAmt;
    }

    public void setBoookingAmt(String boookingAmt) {
        this.boookingAmt = boookingAmt;
    }

    public String getBookingAssignLabourDetails() {
        return bookingAssignLabourDetails;
    }

    public void setBookingAssignLabourDetails(String bookingAssignLabourDetails) {
        this.bookingAssignLabourDetails = bookingAssignLabourDetails;
    }

    public String getBookingAmt() {
        return bookingAmt;
    }

    public void setBookingAmt(String bookingAmt) {
        this.bookingAmt = bookingAmt;
    }

    public String getBookingTotalAmt() {
        return bookingTotalAmt;
    }

    public void setBookingTotalAmt(String bookingTotalAmt) {
        this.bookingTotalAmt = bookingTotalAmt;
    }

    public String getBookingCouponAmt() {
        return bookingCouponAmt;
    }

    public void setBookingCouponAmt(String bookingCouponAmt) {
        this.bookingCouponAmt = bookingCouponAmt;
    }

    public String getBookingWalletAmt() {
        return bookingWalletAmt;
    }

    public void setBookingWalletAmt(String bookingWalletAmt) {
        this.bookingWalletAmt = bookingWalletAmt;
    }

    public String getBookingNote() {
        return bookingNote;
    }

    public void setBookingNote(String bookingNote) {
        this.bookingNote = bookingNote;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }

    public String getBookingAddress() {
        return bookingAddress;
    }

    public void setBookingAddress(String bookingAddress) {
        this.bookingAddress = bookingAddress;
    }

    public List<BookingDescription> getBookingDescription() {
        return bookingDescription;
    }

    public void setBookingDescription(List<BookingDescription> bookingDescription) {
        this.bookingDescription = bookingDescription;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public void setBookingStatus(String bookingStatus) {
        this.bookingStatus = bookingStatus;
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

    public String getCarCmsTitle() {
        return carCmsTitle;
    }

    public void setCarCmsTitle(String carCmsTitle) {
        this.carCmsTitle = carCmsTitle;
    }

    public String getCarImage() {
        return carImage;
    }

    public void setCarImage(String carImage) {
        this.carImage = carImage;
    }

    public String getCarCmsDiscount() {
        return carCmsDiscount;
    }

    public void setCarCmsDiscount(String carCmsDiscount) {
        this.carCmsDiscount = carCmsDiscount;
    }

    public int getShowReviewBtn() {
        return showReviewBtn;
    }

    public void setShowReviewBtn(int showReviewBtn) {
        this.showReviewBtn = showReviewBtn;
    }

    public String getPackageData() {
        return packageData;
    }

    public void setPackageData(String packageData) {
        this.packageData = packageData;
    }

    /**
     * Reports no special contents such as file descriptors for this object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records the labour object's class name before its fields and writes a null
     * marker when it is null. writeTypedList writes the size, or -1 for null, then each element
     * without class names, which is why the reader must supply each element type's CREATOR. flags
     * is passed on to the nested labour object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookingId);
        dest.writeParcelable(bookingLaborId, flags);
        dest.writeString(bookingUserId);
        dest.writeTypedList(bookingService);
        dest.writeString(bookingUserCarId);
        dest.writeString(bookingPaymentMethod);
        dest.writeString(bookingUserPackage);
        dest.writeString(boookingAmt);
        dest.writeString(bookingAssignLabourDetails);
        dest.writeString(bookingAmt);
        dest.writeString(bookingTotalAmt);
        dest.writeString(bookingCouponAmt);
        dest.writeString(bookingWalletAmt);
        dest.writeString(bookingNote);
        dest.writeString(bookingDate);
        dest.writeString(bookingTime);
        dest.writeString(bookingAddress);
        dest.writeTypedList(bookingDescription);
        dest.writeString(bookingStatus);
        dest.writeString(userCarRegNumber);
        dest.writeString(userCarName);
        dest.writeString(carCmsTitle);
        dest.writeString(carImage);
        dest.writeString(carCmsDiscount);
        dest.writeInt(showReviewBtn);
        dest.writeString(packageData);
    }
}

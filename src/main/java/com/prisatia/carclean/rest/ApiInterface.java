/*
 * Declares the backend requests as a Retrofit interface: Retrofit builds an implementation from
 * these annotations, and each method returns a Call that has not run yet, which the caller starts
 * with execute or enqueue and whose body the configured converter maps to the declared Pojo type.
 * Every endpoint is a POST, and its path is resolved against the base URL given when the Retrofit
 * instance is built. Most calls send their arguments as form fields, repeat app_type and
 * app_version, and add user_id and user_api_key when they act on one account. Four methods take a
 * caller-built field map instead, and two upload an image as multipart parts.
 */
package com.prisatia.carclean.rest;

import com.prisatia.carclean.rest.pojoClasses.addCar.CarAddPojo;
import com.prisatia.carclean.rest.pojoClasses.bookPackageService.BookPackageServicePojo;
import com.prisatia.carclean.rest.pojoClasses.bookService.BookServicePojo;
import com.prisatia.carclean.rest.pojoClasses.bookingCancel.BookingCancelPojo;
import com.prisatia.carclean.rest.pojoClasses.bookingHistory.BookingHistoryPojo;
import com.prisatia.carclean.rest.pojoClasses.carCms.CarCmsPojo;
import com.prisatia.carclean.rest.pojoClasses.cartCheck.CartCheckPojo;
import com.prisatia.carclean.rest.pojoClasses.changePass.ChangePassPojo;
import com.prisatia.carclean.rest.pojoClasses.checkOtp.CheckOtpPojo;
import com.prisatia.carclean.rest.pojoClasses.checkoutWallets.CheckoutWalletsPojo;
import com.prisatia.carclean.rest.pojoClasses.couponApply.CouponApplyPojo;
import com.prisatia.carclean.rest.pojoClasses.couponList.CouponListPojo;
import com.prisatia.carclean.rest.pojoClasses.couponRemove.CouponRemovePojo;
import com.prisatia.carclean.rest.pojoClasses.dashbord.DashbordPojo;
import com.prisatia.carclean.rest.pojoClasses.deleteCar.DeleteCarPojo;
import com.prisatia.carclean.rest.pojoClasses.forgotPassword.ForgotPasswordPojo;
import com.prisatia.carclean.rest.pojoClasses.login.LoginResPojo;
import com.prisatia.carclean.rest.pojoClasses.myPackage.MyPackagePojo;
import com.prisatia.carclean.rest.pojoClasses.newPassword.NewPasswordPojo;
import com.prisatia.carclean.rest.pojoClasses.packageBuy.PackageBuyPojo;
import com.prisatia.carclean.rest.pojoClasses.packageBuyTimeSlot.PackageBuyTimeSlottPojo;
import com.prisatia.carclean.rest.pojoClasses.packageBuyWalletCheck.PackageBuyWalletCheckPojo;
import com.prisatia.carclean.rest.pojoClasses.packageChart.PackageChartPojo;
import com.prisatia.carclean.rest.pojoClasses.pages.PagesPojo;
import com.prisatia.carclean.rest.pojoClasses.profile.ProfilePojo;
import com.prisatia.carclean.rest.pojoClasses.question.QuestionsPojo;
import com.prisatia.carclean.rest.pojoClasses.registration.RegistrationPojo;
import com.prisatia.carclean.rest.pojoClasses.registrationOtp.RegistrationOtpPojo;
import com.prisatia.carclean.rest.pojoClasses.resendOtp.ResendOtpPojo;
import com.prisatia.carclean.rest.pojoClasses.reviewSubmit.ReviewSubmitPojo;
import com.prisatia.carclean.rest.pojoClasses.searchServices.SearchServicesPojo;
import com.prisatia.carclean.rest.pojoClasses.searchUserCar.SearchUserCarPojo;
import com.prisatia.carclean.rest.pojoClasses.stateCity.StateCityPojo;
import com.prisatia.carclean.rest.pojoClasses.timeSlot.TimeSlotPojo;
import com.prisatia.carclean.rest.pojoClasses.updateProfile.UpdateProfilePojo;
import com.prisatia.carclean.rest.pojoClasses.updateUser.UpdateUserImagePojo;
import com.prisatia.carclean.rest.pojoClasses.userCars.UserCarsPojo;
import com.prisatia.carclean.rest.pojoClasses.walletHistory.WalletHistoryPojo;
import com.prisatia.carclean.rest.pojoClasses.welcome.WelcomePojo;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * A Call returned by any of these methods can run only once, so a retry or repeat of the same
 * request needs call.clone() rather than a second execute or enqueue on the same object.
 */
public interface ApiInterface {
    @FormUrlEncoded
    @POST("getUserProfileData")
    Call<ProfilePojo> getProfile(@Field("app_type") String app_type,
                           @Field("app_version") String app_version,
                           @Field("user_id") String user_id,
                           @Field("user_api_key") String user_api_key);


    /**
     * The map's entries become form fields exactly as given. Nothing here adds app_type,
     * app_version or the account pair, so the map must carry every field the request needs.
     * Retrofit throws IllegalArgumentException while building the request if the map holds a null
     * key or value.
     */
    @FormUrlEncoded
    @POST("saveUserProfileData")
    Call<UpdateProfilePojo> updateProfile(@FieldMap Map<String, String> inputData);

    /**
     * The response arrives as a StateCityPojo inside a Call. No result is stored by this
     * interface, so any reuse of the loaded states is up to the caller.
     */
    @FormUrlEncoded
    @POST("states")
    Call<StateCityPojo> getStates(@Field("app_type") String app_type,
                                  @Field("app_version") String app_version,
                                  @Field("user_id") String user_id,
                                  @Field("user_api_key") String user_api_key);

    /**
     * Sends the email and the account pair together with the old, new and confirmation passwords.
     * This declaration does not compare new_password with c_password, so any such check belongs to
     * the caller.
     */
    @FormUrlEncoded
    @POST("changePassword")
    Call<ChangePassPojo> changePassword(@Field("app_type") String app_type,
                                        @Field("app_version") String app_version,
                                        @Field("email") String email,
                                        @Field("old_password") String old_password,
                                        @Field("new_password") String new_password,
                                        @Field("c_password") String c_password,
                                        @Field("user_id") String user_id,
                                        @Field("user_api_key") String user_api_key);

    /**
     * Needs no user_id or user_api_key and names the account only through the email field.
     */
    @FormUrlEncoded
    @POST("sendForgotPasswordOtp")
    Call<ForgotPasswordPojo> sendForgotPasswordOtp(@Field("app_type") String app_type,
                                          @Field("app_version") String app_version,
                                          @Field("email") String email);

    /**
     * Unlike changePassword, sends no email and no old password, only the new password, its
     * confirmation and the account pair.
     */
    @FormUrlEncoded
    @POST("resetPassword")
    Call<NewPasswordPojo> resetPassword(@Field("app_type") String app_type,
                                        @Field("app_version") String app_version,
                                        @Field("password") String password,
                                        @Field("c_password") String c_password,
                                        @Field("user_id") String user_id,
                                        @Field("user_api_key") String user_api_key);

    /**
     * page_type is forwarded as a free string, and the interface does not restrict which values
     * may be passed.
     */
    @FormUrlEncoded
    @POST("cms")
    Call<PagesPojo> pages(@Field("app_type") String app_type,
                             @Field("app_version") String app_version,
                           @Field("user_id") String user_id,
                          @Field("user_api_key") String user_api_key,
                          @Field("page_type") String page_type);

    /**
     * Paged request whose page number goes under the form key pageno, without an underscore, while
     * searchService and getWalletHistory use page_no. The annotation string sets the key sent over
     * the wire, so the parameter name page_no does not change it.
     */
    @FormUrlEncoded
    @POST("bookingList")
    Call<BookingHistoryPojo> getBookingHistory(@Field("app_type") String app_type,
                                               @Field("app_version") String app_version,
                                               @Field("user_id") String user_id,
                                               @Field("user_api_key") String user_api_key,
                                               @Field("pageno") String page_no);

    /**
     * Chooses a question set by question_type_id and question_code, both forwarded unchanged as
     * strings.
     */
    @FormUrlEncoded
    @POST("getQuestions")
    Call<QuestionsPojo> getBookingQuestion(@Field("app_type") String app_type,
                                           @Field("app_version") String app_version,
                                           @Field("user_id") String user_id,
                                           @Field("user_api_key") String user_api_key,
                                           @Field("question_type_id") String question_type_id,
                                           @Field("question_code") String question_code);

    /**
     * Field-map call like updateProfile: the review fields and any common fields come only from
     * the map, and a null key or value fails when the request is built.
     */
    @FormUrlEncoded
    @POST("addReviews")
    Call<ReviewSubmitPojo> submitReview(@FieldMap Map<String, String> inputData);

    /**
     * Sends car_cms_id next to the account pair under the same key that searchUserCar uses. A null
     * id drops the field from the body.
     */
    @FormUrlEncoded
    @POST("dashboard")
    Call<DashbordPojo> dashBord(@Field("app_type") String app_type,
                                @Field("app_version") String app_version,
                                @Field("user_id") String user_id,
                                @Field("user_api_key") String user_api_key,
                                @Field("car_cms_id") String car_cms_id);

    /**
     * Both search_value and page_no travel as strings, so the caller converts the page number
     * itself: page 2 is sent as "2".
     */
    @FormUrlEncoded
    @POST("searchServices")
    Call<SearchServicesPojo> searchService(@Field("app_type") String app_type,
                                           @Field("app_version") String app_version,
                                           @Field("user_id") String user_id,
                                           @Field("user_api_key") String user_api_key,
                                           @Field("search_value") String search_value,
                                           @Field("page_no") String page_no);

    /**
     * Lists the cars of one account. The only inputs are the two app fields and the account pair.
     */
    @FormUrlEncoded
    @POST("userCars")
    Call<UserCarsPojo> getUserCars(@Field("app_type") String app_type,
                                   @Field("app_version") String app_version,
                                   @Field("user_id") String user_id,
                                   @Field("user_api_key") String user_api_key);

    @Multipart
    @POST("addUserCar")
    Call<CarAddPojo> addUserCar(@Part("app_type") RequestBody app_type,
                                @Part("app_version") RequestBody app_version,
                                @Part("user_id") RequestBody user_id,
                                @Part("user_api_key") RequestBody user_api_key,
                                @Part("car_name") RequestBody car_name,
                                @Part("car_reg_number") RequestBody car_reg_number,
                                @Part("car_model_num") RequestBody car_model_num,
                                @Part("car_type") RequestBody car_type,
                                @Part MultipartBody.Part image);


    /**
     * service_data is one string field, so several services have to be joined or serialized into a
     * single value before the call. user_car_id ties the check to one car. The mixed-case path
     * cart_Check is used exactly as written.
     */
    @FormUrlEncoded
    @POST("cart_Check")
    Call<CartCheckPojo> checkCart(@Field("app_type") String app_type,
                                  @Field("app_version") String app_version,
                                  @Field("user_id") String user_id,
                                  @Field("user_api_key") String user_api_key,
                                  @Field("user_car_id") String user_car_id,
                                  @Field("service_data") String service_data);
    /**
     * date is sent as plain text, and this declaration applies no format. The string the caller
     * builds is what the server receives.
     */
    @FormUrlEncoded
    @POST("getBookingTimeSlot")
    Call<TimeSlotPojo> getTimeSlot(@Field("app_type") String app_type,
                                           @Field("app_version") String app_version,
                                           @Field("user_id") String user_id,
                                           @Field("user_api_key") String user_api_key,
                                           @Field("date") String date);

    /**
     * Booking goes through a field map, so the fields sent are whatever the caller put in it.
     * Compare bookPackageService, which fixes its fields in the signature.
     */
    @FormUrlEncoded
    @POST("serviceBooking")
    Call<BookServicePojo> bookService(@FieldMap Map<String, String> inputData);

    /**
     * Identifies the booking only by booking_id, sent with the account pair.
     */
    @FormUrlEncoded
    @POST("cancelBooking")
    Call<BookingCancelPojo> cancelBooking(@Field("app_type") String app_type,
                                          @Field("app_version") String app_version,
                                          @Field("user_id") String user_id,
                                          @Field("user_api_key") String user_api_key,
                                          @Field("booking_id") String booking_id);

    /**
     * Sends a mobile_no rather than an email, unlike sendForgotPasswordOtp, and includes no
     * account pair.
     */
    @FormUrlEncoded
    @POST("sendRegistrationOtp")
    Call<RegistrationOtpPojo> sendRegistrationOtp(@Field("app_type") String app_type,
                                                  @Field("app_version") String app_version,
                                                  @Field("mobile_no") String mobile_no);

    /**
     * Sends email, password and user_token with the two app fields and no account pair.
     */
    @FormUrlEncoded
    @POST("userLogin")
    Call<LoginResPojo> login(@Field("app_type") String app_type,
                             @Field("app_version") String app_version,
                             @Field("email") String email,
                             @Field("password") String password,
                             @Field("user_token") String user_token);


    /**
     * Sends the OTP together with the sign-up fields in one request. A null referral_code is
     * omitted from the form body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("userRegistration")
    Call<RegistrationPojo> userRegistration(@Field("app_type") String app_type,
                                            @Field("app_version") String app_version,
                                            @Field("username") String username,
                                            @Field("mobile_no") String mobile_no,
                                            @Field("email") String email,
                                            @Field("password") String password,
                                            @Field("referral_code") String referral_code,
                                            @Field("user_otp") String user_otp);

    /**
     * Only app_type and app_version are sent. The request carries no email, mobile number or
     * account id.
     */
    @FormUrlEncoded
    @POST("resendOtp")
    Call<ResendOtpPojo> resendOtp(@Field("app_type") String app_type,
                                  @Field("app_version") String app_version);

    /**
     * The method name matchOtp differs from the path checkOtp. Pairs the entered user_otp with an
     * email.
     */
    @FormUrlEncoded
    @POST("checkOtp")
    Call<CheckOtpPojo> matchOtp(@Field("app_type") String app_type,
                                @Field("app_version") String app_version,
                                @Field("user_otp") String user_otp,
                                @Field("email") String email);
    /**
     * Like resendOtp, sends only the two app fields.
     */
    @FormUrlEncoded
    @POST("welcome")
    Call<WelcomePojo> getWelcome(@Field("app_type") String app_type,
                                @Field("app_version") String app_version);

    //get coupon list
    @FormUrlEncoded
    @POST("getCouponList")
    Call<CouponListPojo> getCouponList(@Field("app_type") String app_type,
                                     @Field("app_version") String app_version,
                                     @Field("user_id") String user_id,
                                     @Field("user_api_key") String user_api_key);

    //Apply coupon code
    @FormUrlEncoded
    @POST("applyCouponCode")
    Call<CouponApplyPojo> applyCouponCode(@Field("app_type") String app_type,
                                     @Field("app_version") String app_version,
                                     @Field("user_id") String user_id,
                                     @Field("user_api_key") String user_api_key,
                            @Field("coupon_code") String coupon_code,
                            @Field("amount") String amount);

    //remove coupon
    @FormUrlEncoded
    @POST("removeCoupon")
    Call<CouponRemovePojo> removeCoupon(@Field("app_type") String app_type,
                                     @Field("app_version") String app_version,
                                     @Field("user_id") String user_id,
                                     @Field("user_api_key") String user_api_key,
                                            @Field("coupon_id") String coupon_id,
                                            @Field("coupon_apply_id") String coupon_apply_id);

    //wallet history

    @FormUrlEncoded
    @POST("getAmountHistory")
    Call<WalletHistoryPojo> getWalletHistory(@Field("app_type") String app_type,
                                     @Field("app_version") String app_version,
                                     @Field("user_id") String user_id,
                                     @Field("user_api_key") String user_api_key,
                                             @Field("page_no") String page_no,
                                             @Field("is_wallet_history") String is_wallet_history);


    //car types
    @FormUrlEncoded
    @POST("carCms")
    Call<CarCmsPojo> carCms(@Field("app_type") String app_type,
                                       @Field("app_version") String app_version,
                                       @Field("user_id") String user_id,
                                       @Field("user_api_key") String user_api_key);

    //delete user car
    @FormUrlEncoded
    @POST("deleteUserCar")
    Call<DeleteCarPojo> deleteUserCar(@Field("app_type") String app_type,
                            @Field("app_version") String app_version,
                            @Field("user_id") String user_id,
                            @Field("user_api_key") String user_api_key,
                                      @Field("user_car_id") String user_car_id);


    //update user image
    @Multipart
    @POST("updateUserImage")
    Call<UpdateUserImagePojo> updateUserImage(@Part("app_type") RequestBody app_type,
                                            @Part("app_version") RequestBody app_version,
                                            @Part("user_id") RequestBody user_id,
                                            @Part("user_api_key") RequestBody user_api_key,
                                            @Part MultipartBody.Part image);

    //--------for package
    //get buy package time slot
    @FormUrlEncoded
    @POST("getPackageBookingTimeSlot")
    Call<PackageBuyTimeSlottPojo> getPackageTimeSlot(@Field("app_type") String app_type,
                                                     @Field("app_version") String app_version,
                                                     @Field("user_id") String user_id,
                                                     @Field("user_api_key") String user_api_key,
                                                    @Field("date") String date);

    /**
     * amount is a string, so the caller formats the number: 250.5 is sent as "250.5". The fields
     * match packageBuyWalletCheck, and the two differ only in path and response type.
     */
    @FormUrlEncoded
    @POST("walletOnCheckout")
    Call<CheckoutWalletsPojo> walletsOnCheckout(@Field("app_type") String app_type,
                                         @Field("app_version") String app_version,
                                         @Field("user_id") String user_id,
                                         @Field("user_api_key") String user_api_key,
                                         @Field("amount") String amount);

    /**
     * The method name packageBuyWalletCheck differs from the path packageByWallet. Takes the same
     * amount string and account pair as walletsOnCheckout.
     */
    @FormUrlEncoded
    @POST("packageByWallet")
    Call<PackageBuyWalletCheckPojo> packageBuyWalletCheck(@Field("app_type") String app_type,
                                                @Field("app_version") String app_version,
                                                @Field("user_id") String user_id,
                                                @Field("user_api_key") String user_api_key,
                                                @Field("amount") String amount);

    /**
     * Field-map call whose capitalized path BuyUserPackage is used exactly as written. All
     * purchase fields, including the common ones, come from the caller's map.
     */
    @FormUrlEncoded
    @POST("BuyUserPackage")
    Call<PackageBuyPojo> packageBuy(@FieldMap Map<String, String> inputData);




    //---Package---//

    @FormUrlEncoded
    @POST("userPackageChart")
    Call<PackageChartPojo> packageChart(@Field("app_type") String app_type,
                                                @Field("app_version") String app_version,
                                                @Field("user_id") String user_id,
                                                @Field("user_api_key") String user_api_key);

    /**
     * Lists the account's packages with just the two app fields and the account pair.
     */
    @FormUrlEncoded
    @POST("userPackages")
    Call<MyPackagePojo> userPackage(@Field("app_type") String app_type,
                                                        @Field("app_version") String app_version,
                                                        @Field("user_id") String user_id,
                                                        @Field("user_api_key") String user_api_key);



    /**
     * Unlike bookService, the fields are fixed in the signature: booking_date, booking_time and
     * user_pkg_id. The date and time formats are whatever strings the caller passes.
     */
    @FormUrlEncoded
    @POST("bookingPackageService")
    Call<BookPackageServicePojo> bookPackageService(@Field("app_type") String app_type,
                                            @Field("app_version") String app_version,
                                            @Field("user_id") String user_id,
                                            @Field("user_api_key") String user_api_key,
                                                    @Field("booking_date") String booking_date,
                                                    @Field("booking_time") String booking_time,
                                                    @Field("user_pkg_id") String user_pkg_id);

    /**
     * Searches cars by car_reg_no and car_cms_id. Either can be null, which drops that field from
     * the form body.
     */
    @FormUrlEncoded
    @POST("searchUserCars")
    Call<SearchUserCarPojo> searchUserCar(@Field("app_type") String app_type,
                                                    @Field("app_version") String app_version,
                                                    @Field("user_id") String user_id,
                                                    @Field("user_api_key") String user_api_key,
                                                      @Field("car_reg_no") String car_reg_no,
                                                      @Field("car_cms_id") String car_cms_id);
}

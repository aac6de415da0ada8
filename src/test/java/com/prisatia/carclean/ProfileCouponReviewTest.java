/*
 * Covers the profile screen, coupons on a service checkout, and reviewing a completed booking, all
 * against the local backend. The profile test keeps home's controller so that, after the photo
 * upload and profile edit, pausing and resuming home shows the new name and image in the drawer.
 * Results travel between screens by capturing the started intent, opening the target with it and
 * returning its result. Coupon tests check the discount arithmetic and the minimum-amount rule.
 */
package com.prisatia.carclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;


import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.prisatia.carclean.act.BookingHistory;
import com.prisatia.carclean.act.BookingHistoryDetailActivity;
import com.prisatia.carclean.act.checkouts.AdditionalInfoActivity;
import com.prisatia.carclean.act.checkouts.coupons.CouponActivity;
import com.prisatia.carclean.act.profile.ProfileActivity;
import com.prisatia.carclean.act.profile.UpdateProfileActivity;
import com.prisatia.carclean.rest.pojoClasses.addCar.Data;
import com.prisatia.carclean.rest.pojoClasses.carCms.CarCmsDatum;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Service;
import com.prisatia.carclean.submitReviews.ReviewsActivity;
import com.prisatia.carclean.utils.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** The profile, coupons, and the review of a finished booking. */
public class ProfileCouponReviewTest extends AppTest {

    @Test
    public void profileShowsEditsAndChangesThePhoto() throws Exception {
        loggedInUser();
        SharedPref.saveCarTypeData(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"car_cms_id\":\"2\",\"car_cms_title\":\"Sedan\"}", CarCmsDatum.class));
        // The controller is kept so home can be paused and resumed at the end to reread the edited
        // profile.
        ActivityController<HomeActivity> homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = homeController.get();
        tap(home, R.id.iv_profile);
        ProfileActivity profile = next(home, ProfileActivity.class);
        waitUntil("the profile", () -> text(profile, R.id.profile_name).equals("Asha Rao"));
        assertEquals("9123456780", text(profile, R.id.profile_mobile));

        tap(profile, R.id.btn_change_photo);
        // The photo dialog's gallery option starts an ACTION_PICK intent, which is answered below
        // with a file URI.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_gallery));
        Intent pick = started(profile);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = File.createTempFile("photo", ".png");
        // REPLACE_EXISTING is needed because createTempFile has already created the target file.
        Files.copy(new File("stubs/backend/images/car.png").toPath(), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        org.robolectric.Shadows.shadowOf(profile).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload counts as done once the stored image URL points under /uploads/, and the
        // backend's profile must agree.
        waitUntil("the upload", () -> SharedPref.getUserImage(profile).contains("/uploads/"));
        assertTrue(((Map<?, ?>) api("getUserProfileData").get("data")).get("user_image_url").toString().contains("/uploads/"));

        tap(profile, R.id.btn_edit_profile);
        Intent edit = started(profile);
        UpdateProfileActivity update = open(UpdateProfileActivity.class, edit);
        waitUntil("the form", () -> update.findViewById(R.id.nested_scroll).getVisibility() == View.VISIBLE);
        type(update, R.id.name, "Asha R. Rao");
        type(update, R.id.address, "12 MG Road");
        ((Spinner) update.findViewById(R.id.spnGender)).setSelection(2);
        tap(update, R.id.dob);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based: (1990, 2, 5) is 5 March 1990, shown as "5-3-1990".
        picker.updateDate(1990, 2, 5);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        ((Spinner) update.findViewById(R.id.spnState)).setSelection(1);
        // Choosing a state loads its cities, so the city spinner is set only once it holds more
        // than one entry.
        waitUntil("the cities", () -> ((Spinner) update.findViewById(R.id.spnCity)).getCount() > 1);
        ((Spinner) update.findViewById(R.id.spnCity)).setSelection(1);
        tap(update, R.id.btn_submit);
        waitUntil("the save", update::isFinishing);
        returnResult(profile, edit, update);
        waitUntil("the updated profile", () -> text(profile, R.id.profile_name).equals("Asha R. Rao"));
        assertEquals("Date of birth: 5-3-1990", text(profile, R.id.profile_dob));
        // The address line joins the street with the chosen city and state.
        assertEquals("Address: 12 MG Road Bengaluru Karnataka", text(profile, R.id.profile_address));

        // Pausing and resuming home makes it show the updated name and image in the drawer header.
        homeController.pause().resume();
        assertEquals("Asha R. Rao", ((TextView) ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0)
                .findViewById(R.id.name)).getText().toString());
        assertTrue(SharedPref.getUserImage(home).contains("/uploads/"));
    }

    /**
     * Builds the service and car extras with Gson from JSON; the price stays a string and is
     * passed on as cart_amount.
     */
    private AdditionalInfoActivity openAdditionalInfo(String price) {
        Service service = new Gson().fromJson("{\"service_id\":\"101\",\"service_title\":\"Foam Wash\",\"service_price\":\"" + price
                + "\",\"service_description\":\"\",\"service_image_url\":\"" + server.baseUrl() + "images/service.png\"}", Service.class);
        Data car = new Gson().fromJson("{\"user_car_id\":\"1\"}", Data.class);
        return open(AdditionalInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), AdditionalInfoActivity.class)
                .putExtra("ser_data", service).putExtra("car_data", car).putExtra("questions", "[]"));
    }

    @Test
    public void applyACouponToTheAmountAndRemoveIt() {
        loggedInUser();
        AdditionalInfoActivity info = openAdditionalInfo("499");
        tap(info, R.id.lay_coupon);
        Intent request = started(info);
        assertEquals("499", request.getStringExtra("cart_amount"));
        CouponActivity coupons = open(CouponActivity.class, request);
        View wash50 = row(coupons, R.id.coupon_recycler, 0);
        assertEquals("WASH50", rowText(wash50, R.id.coupon_code));
        tap(wash50.findViewById(R.id.btn_apply_coupon));
        waitUntil("the coupon", coupons::isFinishing);
        returnResult(info, request, coupons);
        // Worked numbers: 499 minus the WASH50 discount of 50 gives 449.0, and the discount line
        // shows "- ₹ 50.0".
        assertEquals("- ₹ 50.0", text(info, R.id.discount_amount));
        assertEquals("₹ 449.0", text(info, R.id.total_amount));
        assertEquals("WASH50", text(info, R.id.coupon_code));

        tap(info, R.id.remove_coupon);
        waitUntil("the removal", () -> info.findViewById(R.id.lay_coupon).getVisibility() == View.VISIBLE);
        // Removing the coupon restores the full 499.0 and shows the coupon entry again.
        assertEquals("₹ 499.0", text(info, R.id.total_amount));
        assertEquals(View.GONE, info.findViewById(R.id.lay_coupon_applied).getVisibility());
    }

    @Test
    public void aCouponBelowItsMinimumIsRefused() {
        loggedInUser();
        // A cart amount of 899 is below SHINE10's minimum of 1000, so the code is refused with a
        // toast.
        CouponActivity coupons = open(CouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)
                .putExtra("cart_amount", "899"));
        type(coupons, R.id.ed_coupon_code, "SHINE10");
        tap(coupons, R.id.btn_apply);
        waitUntil("the answer", () -> toast() != null);
        assertEquals("This coupon needs an amount of ₹1000 or more", toast());
        // A refused coupon leaves the coupon screen open.
        assertTrue(!coupons.isFinishing());
    }

    @Test
    public void reviewAFinishedBooking() {
        loggedInUser();
        String booking = bookThroughBackend(addCar("Swift", "KA01AB1234", "2"), "09:00 AM - 10:00 AM");
        // Marking the booking completed on the backend is what makes the review button visible in
        // its detail.
        server.backend().completeBooking(booking);
        BookingHistory history = open(BookingHistory.class);
        tap(row(history, R.id.result_recycler, 0).findViewById(R.id.btn_see_invoice));
        Intent detailRequest = started(history);
        BookingHistoryDetailActivity detail = open(BookingHistoryDetailActivity.class, detailRequest);
        assertEquals("Ravi Kumar", text(detail, R.id.labor_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_review).getVisibility());
        tap(detail, R.id.btn_review);
        Intent reviewRequest = started(detail);
        ReviewsActivity review = open(ReviewsActivity.class, reviewRequest);
        ((RatingBar) review.findViewById(R.id.rating_bar)).setRating(4);
        type(review, R.id.ed_review, "Spotless");
        tap(review, R.id.btn_submit);
        waitUntil("the review", review::isFinishing);
        returnResult(detail, reviewRequest, review);
        // Returning from the review also finishes the booking detail.
        assertTrue(detail.isFinishing());
        List<?> bookings = (List<?>) ((Map<?, ?>) api("bookingList", "pageno", "0").get("data")).get("all_booking");
        // After the review the backend reports show_review_btn as 0 for that booking.
        assertEquals(0, ((Number) ((Map<?, ?>) bookings.get(0)).get("show_review_btn")).intValue());
    }
}

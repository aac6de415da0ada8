/*
 * Runs two package flows against the local backend. The first buys Monthly Shine through the UI:
 * car type, package view, checkout sheet, coupon, place, date, time, car, questions, then wallet
 * checkout and the thank-you screen. Activities opened for a result are driven by capturing the
 * started intent, opening the target with it and passing its result back. The other tests buy the
 * package directly through the api helper and then book or abandon a wash from the home chart.
 */
package com.prisatia.carclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.prisatia.carclean.act.AddPackageCarActivity;
import com.prisatia.carclean.act.CarTypeActivity;
import com.prisatia.carclean.act.GetPackageTimeActivity;
import com.prisatia.carclean.act.PackageBuyQuestionActivity;
import com.prisatia.carclean.act.PackageFullViewActivity;
import com.prisatia.carclean.act.ThankYouActivity;
import com.prisatia.carclean.act.checkouts.coupons.CouponActivity;
import com.prisatia.carclean.act.packageBuy.PackageCheckoutActivity;
import com.prisatia.carclean.rest.pojoClasses.carCms.CarCmsDatum;
import com.prisatia.carclean.utils.SharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** Buying a package, and booking a date of the bought package from home. */
public class PackageTest extends AppTest {

    @Test
    public void buyAPackageEndToEnd() {
        loggedInUser();
        CarTypeActivity types = open(CarTypeActivity.class);
        // Picks the second car-type row; the home that follows is expected to price Monthly Shine
        // at ₹ 1499.
        tap(row(types, R.id.res_recycler, 1));
        HomeActivity home = next(types, HomeActivity.class);
        tap(row(home, R.id.package_recycler, 0));
        PackageFullViewActivity pack = next(home, PackageFullViewActivity.class);
        assertEquals("₹ 1499", text(pack, R.id.price));
        tap(pack, R.id.btn_checkout);
        // Idling the main looper attaches the checkout bottom sheet, so it is the first fragment
        // in the manager.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment sheet = pack.getSupportFragmentManager().getFragments().get(0);
        View root = sheet.getView();

        tap(root.findViewById(R.id.lay_coupon));
        // Captures the intent the sheet started, opens CouponActivity with it, and later feeds its
        // result back through returnResult.
        Intent couponRequest = started(pack);
        CouponActivity coupons = open(CouponActivity.class, couponRequest);
        tap(row(coupons, R.id.coupon_recycler, 0).findViewById(R.id.btn_apply_coupon));
        waitUntil("the coupon", coupons::isFinishing);
        returnResult(pack, couponRequest, coupons);
        assertEquals("WASH50", ((TextView) root.findViewById(R.id.coupon_code)).getText().toString());

        pickPlace(pack, root.findViewById(R.id.iv_map), "4 Park Street");
        // The start date is tomorrow, which is why the bought package later shows day(1).
        pickDate(root.findViewById(R.id.layout_delivery_date), LocalDate.now().plusDays(1));
        tap(root.findViewById(R.id.layout_delivery_time));
        Intent slotRequest = started(pack);
        GetPackageTimeActivity slots = open(GetPackageTimeActivity.class, slotRequest);
        tap(row(slots, R.id.rv_times, 0));
        returnResult(pack, slotRequest, slots);
        pickStateAndCity(root);
        tap(root.findViewById(R.id.btn_checkout));

        AddPackageCarActivity car = next(pack, AddPackageCarActivity.class);
        type(car, R.id.ed_car_name, "Swift");
        type(car, R.id.ed_reg_no, "KA01AB1234");
        type(car, R.id.ed_model, "VXI");
        tap(car, R.id.btn_submit);
        // Submitting the car waits on the backend, so the next activity is polled for instead of
        // read at once.
        waitUntil("the questions screen", () -> shadowOf(car).peekNextStartedActivity() != null);
        PackageBuyQuestionActivity questions = next(car, PackageBuyQuestionActivity.class);
        waitUntil("the questions", () -> questions.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE);
        ViewGroup rows = questions.findViewById(R.id.question_layout);
        // Every question row gets an answer, so btn_next has no empty field to stop on.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i).findViewById(R.id.ed_answer)).setText("Answer " + i);
        }
        tap(questions, R.id.btn_next);
        PackageCheckoutActivity checkout = next(questions, PackageCheckoutActivity.class);
        waitUntil("the wallet", () -> checkout.findViewById(R.id.mainLayout).getVisibility() == View.VISIBLE);
        // Worked numbers: price 1499 minus the WASH50 discount of 50 gives 1449, shown with one
        // decimal as "₹ 1449.0".
        assertEquals("₹ 1449.0", text(checkout, R.id.total_amount));
        assertEquals("- ₹ 50", text(checkout, R.id.discount));
        tap(checkout, R.id.btn_checkout);
        waitUntil("the purchase", () -> shadowOf(checkout).peekNextStartedActivity() != null);
        ThankYouPackageBuyActivity thanks = next(checkout, ThankYouPackageBuyActivity.class);
        assertTrue(text(thanks, R.id.message).startsWith("You have bought Monthly Shine. Pay ₹1449"));

        // The purchase must now be listed under the user's packages, starting on the chosen date.
        UserPackageActivity mine = open(UserPackageActivity.class);
        View bought = row(mine, R.id.result_recycler, 0);
        assertEquals("Monthly Shine", rowText(bought, R.id.name));
        assertEquals(day(1), rowText(bought, R.id.tv_date));
    }

    /** A logged-in user with a Sedan whose package starts tomorrow. */
    private void userWithAPackage() {
        // Buys package 1 through the api helper without coupon or wallet, starting tomorrow in the
        // 04:00 PM - 05:00 PM slot, then stores Sedan as the chosen car type.
        loggedInUser();
        String car = addCar("Swift", "KA01AB1234", "2");
        api("BuyUserPackage", "package_id", "1", "is_wallet_used", "0", "is_coupon_used", "0", "coupon_apply_id", "0",
                "package_start_date", day(1), "package_start_time", "04:00 PM - 05:00 PM", "user_address", "4 Park Street , Karnataka , Bengaluru",
                "user_car_id", car, "booking_answers", "[]");
        SharedPref.saveCarTypeData(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"car_cms_id\":\"2\",\"car_cms_title\":\"Sedan\"}", CarCmsDatum.class));
    }

    @Test
    public void bookADateOfTheBoughtPackageFromHome() {
        userWithAPackage();
        HomeActivity home = open(HomeActivity.class);
        waitUntil("the chart", () -> home.findViewById(R.id.card_pck_chart).getVisibility() == View.VISIBLE);
        ViewGroup dates = home.findViewById(R.id.layout_dates);
        // The package has four washes 7 days apart, so four dates are shown: child 1 is day(1) + 7
        // = day(8).
        assertEquals(4, dates.getChildCount());
        assertEquals(day(8), ((TextView) dates.getChildAt(1).findViewById(R.id.date)).getText().toString());
        assertEquals("04:00 PM - 05:00 PM", text(home, R.id.start_time));
        tap(dates.getChildAt(0).findViewById(R.id.book));
        // Booking a date asks for confirmation first; the positive button sends the request.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the booking", () -> shadowOf(home).peekNextStartedActivity() != null);
        ThankYouActivity thanks = next(home, ThankYouActivity.class);
        assertTrue(text(thanks, R.id.message).startsWith("Your package wash on " + day(1)));

        // A fresh home reloads the chart from the backend, so the booked first date hides its
        // button while the second stays bookable.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil("the chart", () -> again.findViewById(R.id.card_pck_chart).getVisibility() == View.VISIBLE);
        ViewGroup booked = again.findViewById(R.id.layout_dates);
        assertEquals(View.GONE, booked.getChildAt(0).findViewById(R.id.book).getVisibility());
        assertEquals(View.VISIBLE, booked.getChildAt(1).findViewById(R.id.book).getVisibility());
        List<?> bookings = (List<?>) ((Map<?, ?>) api("bookingList", "pageno", "0").get("data")).get("all_booking");
        // The booking made from the chart is recorded as the first of the package's four washes.
        assertTrue(((Map<?, ?>) bookings.get(0)).get("package_data").toString().contains("wash 1 of 4"));
    }

    @Test
    public void answersThatArriveAfterHomeClosedStartNothing() {
        userWithAPackage();
        // The backend answers only once the user has left home: the chart comes too late.
        synchronized (server.backend()) {
            Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        }
        waitForAnswers();
        // A date is booked and the user leaves before the answer.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        waitUntil("the chart", () -> home.findViewById(R.id.card_pck_chart).getVisibility() == View.VISIBLE);
        tap(((ViewGroup) home.findViewById(R.id.layout_dates)).getChildAt(0).findViewById(R.id.book));
        synchronized (server.backend()) {
            dialogButton(DialogInterface.BUTTON_POSITIVE);
            controller.pause().stop().destroy();
        }
        waitForAnswers();
        // The booking answer arrives after destroy, so no thank-you screen may be started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}

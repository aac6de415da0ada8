/*
 * Robolectric tests that walk a signed-in user through the booking screens against the in-process
 * backend and check both what the screens show and what the backend then holds. The private
 * helpers build on each other: homeWithSedan logs in and picks a car type, exteriorServices opens
 * the first category from the home screen, and upToAdditionalInfo carries on through the car and
 * question screens; each step takes the screen that the previous one started. Backend state for a
 * test's starting point is set up directly with api and addCar, and checked afterwards the same
 * way. The names, prices and slots asserted are those the backend serves from its default seed.
 */
package com.prisatia.carclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prisatia.carclean.act.AddPackageCarActivity;
import com.prisatia.carclean.act.BookingHistory;
import com.prisatia.carclean.act.BookingHistoryDetailActivity;
import com.prisatia.carclean.act.BookingQuestionActivity;
import com.prisatia.carclean.act.CarTypeActivity;
import com.prisatia.carclean.act.CatWiseServiceActivity;
import com.prisatia.carclean.act.ServiceFullViewActivity;
import com.prisatia.carclean.act.ThankYouActivity;
import com.prisatia.carclean.act.checkouts.AdditionalInfoActivity;
import com.prisatia.carclean.act.checkouts.PaymentActivity;
import com.prisatia.carclean.act.checkouts.time.GetTimeActivity;
import com.prisatia.carclean.act.userCarCMS.AddCarActivity;
import com.prisatia.carclean.rest.pojoClasses.bookingHistory.AllBooking;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/** Services of a category, booking one end to end, the booking history; the rules on the way. */
public class BookingTest extends AppTest {

    /** Logs in and picks the Sedan type on the car type screen, as the launcher leads a user; returns home. */
    private HomeActivity homeWithSedan() {
        loggedInUser();
        CarTypeActivity types = open(CarTypeActivity.class);
        // Row 1 of the car type list is the type that servicesOfACategoryAndAServicesDetail later
        // expects to find preselected as Sedan.
        tap(row(types, R.id.res_recycler, 1));
        return next(types, HomeActivity.class);
    }

    private CatWiseServiceActivity exteriorServices(HomeActivity home) {
        // The visible scroll view is taken as the sign that the dashboard's data has loaded, so
        // the category rows exist before they are tapped.
        waitUntil("the dashboard", () -> home.findViewById(R.id.nested_scroll).getVisibility() == View.VISIBLE);
        tap(row(home, R.id.service_cat_recycler, 0));
        return next(home, CatWiseServiceActivity.class);
    }

    @Test
    public void servicesOfACategoryAndAServicesDetail() {
        CatWiseServiceActivity services = exteriorServices(homeWithSedan());
        assertEquals("Exterior", text(services, R.id.toolbarTitle));
        assertEquals("Wax Polish", rowText(row(services, R.id.res_recycler, 1), R.id.title));
        tap(row(services, R.id.res_recycler, 0));
        ServiceFullViewActivity detail = next(services, ServiceFullViewActivity.class);
        assertEquals("Foam Wash", text(detail, R.id.title));
        // Checks only that 499 appears, which leaves the price's currency sign and formatting
        // open.
        assertTrue(text(detail, R.id.price).contains("499"));
        assertEquals("Snow foam, hand wash and dry.", text(detail, R.id.description).trim());
        tap(detail, R.id.btn_book_now);
        AddCarActivity addCar = next(detail, AddCarActivity.class);
        // The type picked on the car type screen carries through to the car form's type drop-down.
        assertEquals("Sedan", ((Spinner) addCar.findViewById(R.id.spnType)).getSelectedItem());
    }

    /** From Book now on a service to the additional information screen, with a car picked from the suggestions. */
    private AdditionalInfoActivity upToAdditionalInfo() {
        HomeActivity home = homeWithSedan();
        // Adds the car through the backend before the form opens, so the registration suggestions
        // have something to offer.
        addCar("Swift", "KA01AB1234", "2");
        CatWiseServiceActivity services = exteriorServices(home);
        tap(row(services, R.id.res_recycler, 0).findViewById(R.id.btn_book_now));
        AddCarActivity addCar = next(services, AddCarActivity.class);
        AutoCompleteTextView reg = addCar.findViewById(R.id.ed_reg_no);
        // A lower-case prefix of the stored KA01AB1234; the wait below expects it to produce at
        // least one suggestion.
        reg.setText("ka01");
        waitUntil("a suggestion", () -> reg.getAdapter().getCount() > 0);
        // Calls the click listener directly for position 0, because no drop-down is laid out; the
        // listener is expected to fill the car name, as the next line checks.
        reg.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("Swift", text(addCar, R.id.ed_car_name));
        tap(addCar, R.id.btn_submit);
        // Uses peek rather than next because next consumes the started intent; this way next can
        // still read it afterwards.
        waitUntil("the questions screen", () -> shadowOf(addCar).peekNextStartedActivity() != null);
        BookingQuestionActivity questions = next(addCar, BookingQuestionActivity.class);
        waitUntil("the questions", () -> questions.findViewById(R.id.bottom_layout).getVisibility() == View.VISIBLE);
        ViewGroup rows = questions.findViewById(R.id.question_layout);
        // Gives every question row its own answer text before moving on.
        for (int i = 0; i < rows.getChildCount(); i++) {
            type(rows.getChildAt(i).findViewById(R.id.ed_answer), "Answer " + i);
        }
        tap(questions, R.id.btn_next);
        return next(questions, AdditionalInfoActivity.class);
    }

    /**
     * This overload sets text on a view found inside a row, whereas the inherited type looks the
     * field up by id on an activity.
     */
    private static void type(View field, String text) {
        ((android.widget.TextView) field).setText(text);
    }

    @Test
    public void bookAServiceEndToEnd() {
        AdditionalInfoActivity info = upToAdditionalInfo();
        // A friend joins with the user's code: the bonus puts 50 in the user's wallet.
        register("Meera Das", "9000033333", "meera@example.com", "secret1",
                (String) ((Map<?, ?>) api("getUserProfileData").get("data")).get("self_referral_code"));
        assertEquals("Foam Wash", text(info, R.id.service_name));
        pickPlace(info, info.findViewById(R.id.iv_map), "12 MG Road");
        // The latitude and longitude that pickPlace types, 12.9716 and 77.5946, become the
        // destination of the map link.
        assertEquals("http://maps.google.com/maps?daddr=12.9716,77.5946", text(info, R.id.map_url));
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        pickDate(info.findViewById(R.id.layout_delivery_date), tomorrow);
        tap(info, R.id.layout_delivery_time);
        Intent slotRequest = started(info);
        GetTimeActivity slots = open(GetTimeActivity.class, slotRequest);
        tap(row(slots, R.id.rv_times, 1));
        returnResult(info, slotRequest, slots);
        assertEquals("10:00 AM - 11:00 AM", text(info, R.id.d_time));
        // The state and city drop-downs sit in the window's view tree; with index 1 picked in
        // each, the payment screen shows the address joined as "12 MG Road , Karnataka ,
        // Bengaluru".
        pickStateAndCity(info.getWindow().getDecorView());
        tap(info, R.id.btn_checkout);

        PaymentActivity payment = next(info, PaymentActivity.class);
        waitUntil("the wallet", () -> payment.findViewById(R.id.mainLayout).getVisibility() == View.VISIBLE);
        // The 50 is the referral bonus earned when the second account registered with this user's
        // code.
        assertEquals("₹ 50", text(payment, R.id.txt_wallet_amount));
        assertEquals("12 MG Road , Karnataka , Bengaluru", text(payment, R.id.b_address));
        ((CheckBox) payment.findViewById(R.id.radio_wallet)).setChecked(true);
        // Worked total: a price of 499 minus a wallet balance of 50 gives 449.0.
        assertEquals("₹ 449.0", text(payment, R.id.total_amount));
        tap(payment, R.id.btn_checkout);
        // Confirms the booking in the dialog that opens after checkout.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the booking", () -> shadowOf(payment).peekNextStartedActivity() != null);
        ThankYouActivity thanks = next(payment, ThankYouActivity.class);
        assertTrue(text(thanks, R.id.message).startsWith("Your booking #"));

        BookingHistory history = open(BookingHistory.class);
        View booking = row(history, R.id.result_recycler, 0);
        assertEquals("pending", rowText(booking, R.id.status));
        assertEquals("₹ 449", rowText(booking, R.id.tv_price));
        // The date appears as d-M-yyyy without zero padding, in the same form that day() produces.
        assertEquals(tomorrow.getDayOfMonth() + "-" + tomorrow.getMonthValue() + "-" + tomorrow.getYear(), rowText(booking, R.id.ser_date));
        Map<?, ?> wallet = (Map<?, ?>) api("getAmountHistory", "page_no", "0").get("data");
        // After the booking the wallet is back to 0, and its latest history entry is the 50 debit.
        assertEquals("0", wallet.get("user_amt"));
        assertEquals("50", ((Map<?, ?>) ((List<?>) wallet.get("amount_history")).get(0)).get("debit_amt"));
    }

    @Test
    public void additionalInfoRefusesAMissingAddressDateOrTime() {
        AdditionalInfoActivity info = upToAdditionalInfo();
        // The checks come in a fixed order: address first, then date, then time, so each toast
        // appears only once the earlier fields are filled.
        tap(info, R.id.btn_checkout);
        assertEquals("Please select address for pickup", toast());
        pickPlace(info, info.findViewById(R.id.iv_map), "12 MG Road");
        pickStateAndCity(info.getWindow().getDecorView());
        tap(info, R.id.btn_checkout);
        assertEquals("Please select date", toast());
        // Opening the time slots before a date is picked is refused with the same date toast.
        tap(info, R.id.layout_delivery_time);
        assertEquals("Please select date", toast());
        pickDate(info.findViewById(R.id.layout_delivery_date), LocalDate.now().plusDays(2));
        tap(info, R.id.btn_checkout);
        assertEquals("Please select time", toast());
        // None of the refused checkouts started another screen.
        assertEquals(null, shadowOf(info).peekNextStartedActivity());
    }

    @Test
    public void addCarRefusesAMissingNameAndCarType() {
        loggedInUser();
        AddCarActivity addCar = open(AddCarActivity.class);
        tap(addCar, R.id.btn_submit);
        // A missing car name is reported on the field's layout as an error, not as a toast.
        assertEquals("Please enter car name", String.valueOf(((com.google.android.material.textfield.TextInputLayout)
                addCar.findViewById(R.id.layout_car_name)).getError()));
        type(addCar, R.id.ed_car_name, "Swift");
        type(addCar, R.id.ed_reg_no, "KA01AB1234");
        type(addCar, R.id.ed_model, "VXI");
        tap(addCar, R.id.btn_submit);
        assertEquals("Please select car type", toast());
        // The backend's userCars answer has response false, which the test reads as no car having
        // been saved.
        assertEquals(false, api("userCars").get("response"));
    }

    @Test
    public void bookingHistoryPagesShowsADetailAndCancels() {
        loggedInUser();
        String car = addCar("Swift", "KA01AB1234", "2");
        // Three days with four slots each gives 12 bookings, made with only the fields this test
        // needs.
        for (int d = 1; d <= 3; d++) {
            for (String slot : new String[]{"09:00 AM - 10:00 AM", "10:00 AM - 11:00 AM", "11:00 AM - 12:00 PM", "02:00 PM - 03:00 PM"}) {
                api("serviceBooking", "booking_services", "[{\"id\":\"201\",\"price\":299.0}]", "booking_car_id", car,
                        "booking_address", "12 MG Road , Karnataka , Bengaluru", "booking_date", day(d), "booking_time", slot,
                        "booking_ques_answers", "[{\"question\":\"Where is the car parked?\",\"answer\":\"Gate " + d + "\"}]");
            }
        }
        BookingHistory history = open(BookingHistory.class);
        RecyclerView list = history.findViewById(R.id.result_recycler);
        // Waits until all 12 bookings are in the adapter, however the list has paged them.
        waitUntil("the second page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 12);
        View newest = row(history, R.id.result_recycler, 0);
        View oldest = row(history, R.id.result_recycler, 11);
        // The list is newest first: row 0 holds day(3) and row 11 holds day(1).
        assertEquals(day(3), rowText(newest, R.id.ser_date));
        assertEquals(day(1), rowText(oldest, R.id.ser_date));

        tap(newest.findViewById(R.id.btn_see_invoice));
        Intent request = started(history);
        BookingHistoryDetailActivity detail = open(BookingHistoryDetailActivity.class, request);
        // Service id 201 is expected to come back from the backend as Interior Vacuum.
        assertEquals("Interior Vacuum", rowText(((ViewGroup) detail.findViewById(R.id.layout_services)).getChildAt(0), R.id.title));
        // Gate 3 was the answer given for the day-3 bookings, which confirms that the detail
        // belongs to the newest row.
        assertEquals("Gate 3", rowText(((ViewGroup) detail.findViewById(R.id.layout_remarks)).getChildAt(0), R.id.ans));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_review).getVisibility());
        tap(detail, R.id.btn_cancel);
        // The detail screen finishes once the cancel has gone through, so the test waits on
        // isFinishing.
        waitUntil("the cancel", detail::isFinishing);
        Map<?, ?> first = (Map<?, ?>) ((List<?>) ((Map<?, ?>) api("bookingList", "pageno", "0").get("data")).get("all_booking")).get(0);
        assertEquals("cancelled", first.get("booking_status"));
    }

    @Test
    public void aWashersBiographyThatIsMissingOrNotBase64IsLeftOut() {
        // Two cases: a JSON string that is not valid base64, and a JSON null.
        for (String biography : new String[]{"\"not base64!\"", "null"}) {
            AllBooking booking = new Gson().fromJson("{\"booking_id\":\"7\",\"booking_status\":\"completed\",\"package_data\":\"\","
                    + "\"booking_labor_id\":{\"labour_full_name\":\"Ravi Kumar\",\"labour_biography\":" + biography + "}}", AllBooking.class);
            BookingHistoryDetailActivity detail = open(BookingHistoryDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BookingHistoryDetailActivity.class).putExtra("data", booking));
            // Showing the washer's name means the screen got past the biography it could not use.
            assertEquals("Ravi Kumar", text(detail, R.id.labor_name));
        }
    }

    @Test
    public void aCarKeepsItsPhotoWhenALaterOneCannotBeUsed() throws Exception {
        homeWithSedan();
        List<Class<? extends Activity>> screens = List.of(AddCarActivity.class, AddPackageCarActivity.class);
        // The index keeps the registrations distinct across the two car screens, KA00AB1234 and
        // KA01AB1234.
        for (int i = 0; i < screens.size(); i++) {
            Activity car = open(screens.get(i));
            // The first photo is valid; the two that follow cannot be used.
            pickPhotosOfWhichTwoFail(car);
            type(car, R.id.ed_car_name, "Swift");
            type(car, R.id.ed_reg_no, "KA0" + i + "AB1234");
            type(car, R.id.ed_model, "VXI");
            tap(car, R.id.btn_submit);
            waitUntil("the car", () -> shadowOf(car).peekNextStartedActivity() != null);
            // Consumes the started intent so that the next screen's check starts clean.
            started(car);
            // Expects the saved cars to be listed in the order they were added.
            Map<?, ?> saved = (Map<?, ?>) ((List<?>) api("userCars").get("data")).get(i);
            // An upload URL shows that the first photo was kept and uploaded despite the later
            // failures.
            assertTrue(saved.get("user_car_image_url").toString().contains("/uploads/"));
        }
    }
}

/*
 * Opens the screens that list the user's own records (wallet, packages, cars, cart) and the
 * content and referral pages, checking each against data set up through the backend helpers. Setup
 * goes through the api helper, addCar and register rather than the UI. The cart test instead seeds
 * the local CartDataBase and checks that removing rows updates the shown total and the stored
 * count.
 */
package com.prisatia.carclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.prisatia.carclean.act.WalletHistoryActivity;
import com.prisatia.carclean.act.checkouts.CartActivity;
import com.prisatia.carclean.act.leftDrawer.PagesActivity;
import com.prisatia.carclean.act.userCarCMS.UserCarsActivity;
import com.prisatia.carclean.database.CartDataBase;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Service;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** The screens that show the user's own records and the content pages. */
public class ScreensTest extends AppTest {

    @Test
    public void walletHistoryShowsTheBalanceAndEntries() {
        Map<String, Object> user = loggedInUser();
        // Registering a second user with this user's referral code credits the ₹ 50 bonus that the
        // wallet screen then shows.
        register("Kiran Jain", "9000022222", "kiran@example.com", "secret1", (String) user.get("self_referral_code"));
        WalletHistoryActivity wallet = open(WalletHistoryActivity.class);
        // The balance loads asynchronously, so it is read only once the field is no longer empty.
        waitUntil("the balance", () -> !text(wallet, R.id.balance).isEmpty());
        assertEquals("₹ 50", text(wallet, R.id.balance));
        View entry = row(wallet, R.id.result_recycler, 0);
        assertEquals("+ ₹ 50", rowText(entry, R.id.money));
        assertTrue(rowText(entry, R.id.order_id).contains("Kiran Jain joined with your code"));
    }

    @Test
    public void myPackagesAndAPackagesDetail() {
        loggedInUser();
        String car = addCar("Swift", "KA01AB1234", "2");
        // Buys package 1 as cash on delivery, starting tomorrow, directly through the api helper.
        api("BuyUserPackage", "package_id", "1", "payment_type", "COD", "is_wallet_used", "0", "used_wallet_amt", "0",
                "is_coupon_used", "0", "coupon_apply_id", "0", "package_start_date", day(1), "package_start_time", "09:00 AM - 10:00 AM",
                "user_address", "12 MG Road , Karnataka , Bengaluru", "user_car_id", car, "booking_answers", "[]", "booking_map", "");
        UserPackageActivity packages = open(UserPackageActivity.class);
        View first = row(packages, R.id.result_recycler, 0);
        assertEquals("Monthly Shine", rowText(first, R.id.name));
        tap(first.findViewById(R.id.btn_detail));
        UserPackageDetailActivity detail = next(packages, UserPackageDetailActivity.class);
        assertEquals("4", text(detail, R.id.total_service));
        assertEquals("0", text(detail, R.id.used_service));
        // Four washes, none used yet, with a 7-day gap between them.
        assertEquals("Service gap : 7 days", text(detail, R.id.ser_date));
        assertEquals("KA01AB1234", text(detail, R.id.car_reg_number));
    }

    @Test
    public void myCarsAndDeleteOne() {
        loggedInUser();
        addCar("Swift", "KA01AB1234", "2");
        addCar("Creta", "KA02CD5678", "3");
        UserCarsActivity cars = open(UserCarsActivity.class);
        View creta = row(cars, R.id.result_recycler, 1);
        assertEquals("Creta", rowText(creta, R.id.car_title));
        // Car type id 3 is shown as SUV, and the second added car is the second row.
        assertEquals("SUV", rowText(creta, R.id.car_type));
        tap(creta.findViewById(R.id.btn_remove));
        // Removing a car asks for confirmation first.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the delete", () -> "Car deleted".equals(toast()));
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) cars.findViewById(R.id.result_recycler)).getAdapter().getItemCount());
        // After the delete both the list on screen and the backend hold the one remaining car.
        assertEquals(1, ((List<?>) api("userCars").get("data")).size());
    }

    @Test
    public void cartOfACarIsCheckedWithTheBackendAndItemsRemoved() {
        loggedInUser();
        addCar("Swift", "KA01AB1234", "2");
        // Seeds the local cart before the screen opens: items priced 499 and 10 give 509.
        CartDataBase cart = new CartDataBase(RuntimeEnvironment.getApplication());
        cart.setProductInCart(service("101", "Foam Wash", "1"), 0);
        cart.setProductInCart(service("999", "Old offer", "10"), 0);
        UserCarsActivity cars = open(UserCarsActivity.class);
        tap(row(cars, R.id.result_recycler, 0));
        CartActivity cartScreen = next(cars, CartActivity.class);
        waitUntil("the checked cart", () -> cartScreen.findViewById(R.id.layout_main).getVisibility() == View.VISIBLE);
        assertEquals("Swift", text(cartScreen, R.id.car_title));
        // Dropping ".0" lets the check accept the total with or without a decimal.
        assertEquals("₹ 509", text(cartScreen, R.id.total).replace(".0", ""));
        tap(row(cartScreen, R.id.cart_recycler, 1).findViewById(R.id.btn_remove));
        assertEquals("₹ 499", text(cartScreen, R.id.total).replace(".0", ""));
        tap(row(cartScreen, R.id.cart_recycler, 0).findViewById(R.id.btn_remove));
        assertEquals(View.VISIBLE, cartScreen.findViewById(R.id.layout_empty_cart).getVisibility());
        // Removing the last row shows the empty-cart layout and leaves the database with no items.
        assertEquals(0, cart.getCartCount());
    }

    /**
     * Builds a cart Service by hand; its image URL is a loopback address on port 1, not the test
     * server.
     */
    private static Service service(String id, String title, String price) {
        Service service = new Service();
        service.setServiceId(id);
        service.setServiceTitle(title);
        service.setServicePrice(price);
        service.setServiceImageUrl("http://127.0.0.1:1/none.png");
        return service;
    }

    @Test
    public void contentPageShowsTheBackendsText() {
        loggedInUser();
        PagesActivity page = open(PagesActivity.class, new Intent(RuntimeEnvironment.getApplication(), PagesActivity.class)
                .putExtra("code", "faq").putExtra("title", "F A Q"));
        waitUntil("the page", () -> !text(page, R.id.content).isEmpty());
        assertEquals("F A Q", text(page, R.id.toolbarTitle));
        assertTrue(text(page, R.id.content).startsWith("How do I book? Pick a service"));
    }

    @Test
    public void referAndEarnShowsAndSharesTheCodeThatEarnsTheBonus() {
        Map<String, Object> user = loggedInUser();
        String code = (String) user.get("self_referral_code");
        ReferEarnActivity refer = open(ReferEarnActivity.class);
        // The referral code is shown on the last line, after a line break.
        assertTrue(text(refer, R.id.referral_code).endsWith("\n" + code));
        tap(refer, R.id.btn_share);
        // The share intent is wrapped in a chooser, so the real intent is read from EXTRA_INTENT.
        Intent share = shadowOf(refer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("(" + code + ")"));

        register("Kiran Jain", "9000022222", "kiran@example.com", "secret1", code);
        // The balance reads 50 both before and after logging in as the newly registered user.
        assertEquals("50", ((Map<?, ?>) api("getAmountHistory", "page_no", "0").get("data")).get("user_amt"));
        logIn("kiran@example.com", "secret1");
        assertEquals("50", ((Map<?, ?>) api("getAmountHistory", "page_no", "0").get("data")).get("user_amt"));
    }
}

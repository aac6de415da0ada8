package com.prisatia.carclean;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.prisatia.carclean.utils.SharedPref;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Base of the app's tests: the backend replacement runs in-process on a free port and
 * the app's ApiClient points at it; helpers drive the screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer(0, BackendServer.defaultSeed());
        System.setProperty("carclean.baseUrl", server.baseUrl());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Runs the main looper (with the clock) until the condition holds, as answers arrive. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the app's requests under way have had their answers delivered. */
    protected static void waitForAnswers() {
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) com.prisatia.carclean.rest.ApiClient.getClient().callFactory()).dispatcher();
        waitUntil("the answers", () -> calls.runningCallsCount() == 0);
    }

    /**
     * Gives the car screen a gallery photo, then two that cannot become its photo: a file that is
     * no image, and a photo while the folder the screen saves into is taken by a file.
     */
    protected static void pickPhotosOfWhichTwoFail(Activity screen) throws java.io.IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildContentProvider(examples.AppHost.MediaStoreProvider.class).create(android.provider.MediaStore.AUTHORITY);
        java.io.File photo = new java.io.File("stubs/backend/images/car.png");
        java.io.File notAnImage = java.io.File.createTempFile("photo", ".png");
        java.nio.file.Files.writeString(notAnImage.toPath(), "no image");
        pickFromGallery(screen, photo);
        pickFromGallery(screen, notAnImage);
        java.io.File folder = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "carclener");
        java.io.File kept = new java.io.File(folder.getPath() + ".kept");
        assertTrue(folder.renameTo(kept) && folder.createNewFile());
        pickFromGallery(screen, photo);
        assertTrue(folder.delete() && kept.renameTo(folder));
    }

    /** Taps the screen's photo button, picks the gallery and answers with the image, as the gallery does. */
    private static void pickFromGallery(Activity screen, java.io.File image) {
        tap(screen, R.id.btn_upload_photo);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.layout_gallery));
        shadowOf(screen).receiveResult(started(screen), Activity.RESULT_OK, new Intent().setData(examples.AppHost.MediaStoreProvider.add(image)));
    }

    /** Calls the backend as another client would (to set up what a test starts from). */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> api(String path, String... keysAndValues) {
        Map<String, String> fields = new HashMap<>();
        fields.put("app_type", "android");
        fields.put("app_version", "1.3");
        fields.put("user_id", SharedPref.getUserId(RuntimeEnvironment.getApplication()));
        fields.put("user_api_key", SharedPref.getSecKey(RuntimeEnvironment.getApplication()));
        for (int i = 0; i < keysAndValues.length; i += 2) {
            fields.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return (Map<String, Object>) server.backend().call(path, fields, new HashMap<>());
    }

    /** The OTP of the last SMS the backend's gateway sent. */
    protected String lastOtp() {
        List<String> sms = server.backend().smsSent();
        String last = sms.get(sms.size() - 1);
        return last.substring(last.indexOf("] ") + 2, last.indexOf("] ") + 6);
    }

    /** Registers an account through the backend, with the OTP it sends. */
    protected void register(String name, String mobile, String email, String password, String referral) {
        api("sendRegistrationOtp", "mobile_no", mobile);
        api("userRegistration", "username", name, "mobile_no", mobile, "email", email, "password", password,
                "referral_code", referral, "user_otp", lastOtp());
    }

    /** Registers and logs in, storing the user as LoginActivity does. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> loggedInUser() {
        register("Asha Rao", "9123456780", "asha@example.com", "secret1", "");
        return logIn("asha@example.com", "secret1");
    }

    /** Logs in through the backend and stores the user as LoginActivity does. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> logIn(String email, String password) {
        Map<String, Object> login = api("userLogin", "email", email, "password", password);
        Map<String, Object> user = (Map<String, Object>) login.get("data");
        SharedPref.saveUser(RuntimeEnvironment.getApplication(), (String) login.get("user_api_key"), (String) user.get("user_uni_id"),
                (String) user.get("user_full_name"), (String) user.get("user_image_url"), (String) user.get("email"),
                (String) user.get("phone_number"), (String) user.get("self_referral_code"));
        SharedPref.setAllUserData(RuntimeEnvironment.getApplication(), new Gson().toJson(user));
        return user;
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Opens the screen that the given one started last, with the extras it was given. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        return open(expected, intent);
    }

    /** The intent of the screen that the given one started last. */
    protected static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        return intent;
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    protected static void returnResult(Activity parent, Intent request, Activity finished) {
        assertTrue(finished.getClass().getSimpleName() + " did not finish", finished.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Books a service through the backend for tomorrow and returns the booking id. */
    @SuppressWarnings("unchecked")
    protected String bookThroughBackend(String carId, String time) {
        Map<String, Object> booked = api("serviceBooking", "payment_type", "COD",
                "booking_services", "[{\"id\":\"101\",\"image\":\"\",\"isRemoved\":0,\"name\":\"Foam Wash\",\"price\":499.0}]",
                "is_wallet_used", "0", "used_wallet_amt", "0", "is_coupon_used", "0", "used_coupon_amt", "0",
                "booking_ques_answers", "[{\"question\":\"Where is the car parked?\",\"answer\":\"Basement\"}]",
                "booking_car_id", carId, "booking_address", "12 MG Road , Karnataka , Bengaluru", "booking_date", day(1),
                "booking_time", time, "total_booking_amt", "499.0", "booking_amt", "499", "booking_map", "");
        return String.valueOf(((Map<String, Object>) booked.get("data")).get("booking_id"));
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Row N of a list once it is laid out. */
    protected static View row(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        waitUntil("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitUntil("row " + position + " laid out", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.getLayoutManager().findViewByPosition(position) != null;
        });
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps a button (DialogInterface.BUTTON_POSITIVE, ...) of the dialog on screen. */
    protected static void dialogButton(int which) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog on screen", dialog);
        tap(dialog instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which));
    }

    /** Adds a car through the backend and returns its id. */
    @SuppressWarnings("unchecked")
    protected String addCar(String name, String reg, String typeId) {
        Map<String, Object> car = api("addUserCar", "car_name", name, "car_reg_number", reg, "car_model_num", "LXI", "car_type", typeId);
        return (String) ((Map<String, Object>) car.get("data")).get("user_car_id");
    }

    /** A date d days from today, in the app's picker format. */
    protected static String day(int d) {
        return java.time.LocalDate.now().plusDays(d).format(java.time.format.DateTimeFormatter.ofPattern("d-M-yyyy"));
    }

    /** Grants location, opens the address picker from the map button and picks a place in it. */
    protected static void pickPlace(Activity host, View mapButton, String address) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        tap(mapButton);
        Intent request = started(host);
        Activity picker = open(com.intuz.addresspicker.LocationPickerActivity.class, request);
        type(picker, R.id.picker_address, address);
        type(picker, R.id.picker_lat, "12.9716");
        type(picker, R.id.picker_long, "77.5946");
        tap(picker, R.id.picker_done);
        returnResult(host, request, picker);
    }

    /** Opens the date picker from the field and picks the day. */
    protected static void pickDate(View dateField, java.time.LocalDate date) {
        tap(dateField);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Picks the first state of the form's state drop-down, then its first city. */
    protected static void pickStateAndCity(View form) {
        ((android.widget.Spinner) form.findViewById(R.id.spnState)).setSelection(1);
        waitUntil("the cities", () -> ((android.widget.Spinner) form.findViewById(R.id.spnCity)).getCount() > 1);
        ((android.widget.Spinner) form.findViewById(R.id.spnCity)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

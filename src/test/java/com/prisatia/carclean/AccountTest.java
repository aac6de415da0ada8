/*
 * Drives the account screens end to end under Robolectric against the backend reached through
 * server. Each test types into views, taps buttons, waits for the asynchronous answer, and then
 * checks toasts, field errors, started activities, or whether the backend now accepts a login.
 * signUpUpToOtp shares the sign-up form between tests, and canLogIn checks credentials directly
 * with the backend. smsPdu builds a raw incoming SMS, so the OTP screen's SMS path can be tested
 * without a radio.
 */
package com.prisatia.carclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Telephony;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.prisatia.carclean.act.forgotPassword.FOtpActivity;
import com.prisatia.carclean.act.forgotPassword.FUserDetailActivity;
import com.prisatia.carclean.act.forgotPassword.NewPasswordActivity;
import com.prisatia.carclean.act.starting.ChangePasswordActivity;
import com.prisatia.carclean.act.starting.LoginActivity;
import com.prisatia.carclean.act.starting.SignUpActivity;
import com.prisatia.carclean.act.starting.VerifyUserActivity;
import com.prisatia.carclean.utils.SharedPref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Sign up, forgot password, change password and the drawer's actions, and the rules the account screens check. */
public class AccountTest extends AppTest {

    /**
     * Fills in and submits the sign-up form for one fixed user with the given referral, then
     * returns the OTP screen it opened. The tests that follow read the OTP from the backend
     * through lastOtp or smsSent, so they rely on it having been sent by the time this returns.
     */
    private VerifyUserActivity signUpUpToOtp(String referral) {
        SignUpActivity signUp = open(SignUpActivity.class);
        type(signUp, R.id.name, "Ravi Iyer");
        type(signUp, R.id.mobile_no, "9988776655");
        type(signUp, R.id.email, "ravi@example.com");
        type(signUp, R.id.password, "wash123");
        type(signUp, R.id.conf_password, "wash123");
        type(signUp, R.id.referal, referral);
        tap(signUp, R.id.btn_submit);
        // The next activity is started from the network callback, not during the tap, so the test
        // polls until it appears.
        waitUntil("the OTP screen", () -> shadowOf(signUp).peekNextStartedActivity() != null);
        return next(signUp, VerifyUserActivity.class);
    }

    /**
     * Asks the backend directly through api, bypassing the UI, so the result shows the server's
     * own state. It is true only when response is exactly Boolean.TRUE; a missing or non-boolean
     * value counts as false.
     */
    private boolean canLogIn(String email, String password) {
        return Boolean.TRUE.equals(api("userLogin", "email", email, "password", password).get("response"));
    }

    @Test
    public void signUpWithTheOtpTheBackendSent() {
        VerifyUserActivity verify = signUpUpToOtp("");
        type(verify, R.id.editText, lastOtp());
        tap(verify, R.id.enterOTP);
        // The OTP screen finishes itself once registration succeeds, so its finishing marks the
        // end of the sign-up.
        waitUntil("registration", verify::isFinishing);
        assertEquals("Registration successful. Please log in.", toast());
        assertTrue(canLogIn("ravi@example.com", "wash123"));
    }

    @Test
    public void signUpByTheIncomingSms() throws Exception {
        VerifyUserActivity verify = signUpUpToOtp("");
        // Takes the first SMS the backend sent. Only the text after its first "] " is used as the
        // message body.
        String sms = server.backend().smsSent().get(0);
        // pdus and format are the extras that Telephony.Sms.Intents.getMessagesFromIntent reads,
        // so MySMSBroadcastReceiver decodes this intent as it would a real delivery.
        Intent incoming = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{smsPdu("9876500000", sms.substring(sms.indexOf("] ") + 2))})
                .putExtra("format", "3gpp");
        // Broadcast to the whole app. The manifest-declared receiver takes the 4-digit code from
        // the body and passes it to the listener the OTP screen bound.
        RuntimeEnvironment.getApplication().sendBroadcast(incoming);
        waitUntil("registration by SMS", verify::isFinishing);
        // The field must hold the backend's code, which shows the screen filled it in from the
        // SMS; the test never typed it.
        assertEquals(lastOtp(), text(verify, R.id.editText));
        assertTrue(canLogIn("ravi@example.com", "wash123"));
    }

    /** An SMS-DELIVER PDU with a UCS-2 body, as the radio hands it to Android. */
    private static byte[] smsPdu(String from, String body) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // The third byte is the number of digits in the sender, not the number of bytes the digits
        // take up.
        pdu.write(new byte[]{0x00, 0x04, (byte) from.length(), (byte) 0x81});
        // Packs two digits per byte with the first digit in the low nibble. For example, "12345"
        // becomes 0x21, 0x43 and then 0xF5.
        for (int i = 0; i < from.length(); i += 2) {
            int low = from.charAt(i) - '0';
            // For an odd-length number, the high nibble of the last byte is padded with 0xF.
            int high = i + 1 < from.length() ? from.charAt(i + 1) - '0' : 0xF;
            pdu.write(high << 4 | low);
        }
        pdu.write(new byte[]{0x00, 0x08, 0x62, 0x21, 0x71, 0x21, 0x43, 0x65, 0x00});
        // UTF_16BE writes two bytes per character and no byte-order mark, so a 4-character body
        // becomes 8 bytes.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // The length byte counts bytes, not characters. write(int) keeps only the low 8 bits, so
        // the body must stay under 128 characters for the count to fit.
        pdu.write(text.length);
        pdu.write(text);
        return pdu.toByteArray();
    }

    @Test
    public void aWrongOtpIsRefused() {
        VerifyUserActivity verify = signUpUpToOtp("");
        String otp = lastOtp();
        // Picks a code certain to differ from the real one: 0000, or 1111 when the real code
        // happens to be 0000.
        type(verify, R.id.editText, otp.equals("0000") ? "1111" : "0000");
        tap(verify, R.id.enterOTP);
        // toast() stays null until a toast appears, so this waits for the server's answer.
        waitUntil("the answer", () -> toast() != null);
        assertEquals("Wrong OTP", toast());
        // After a wrong code the screen stays open and no account exists, so a login with these
        // credentials still fails.
        assertFalse(verify.isFinishing());
        assertFalse(canLogIn("ravi@example.com", "wash123"));
    }

    @Test
    public void signUpFieldsAreChecked() {
        SignUpActivity signUp = open(SignUpActivity.class);
        type(signUp, R.id.name, "Ravi Iyer");
        type(signUp, R.id.mobile_no, "9988776655");
        type(signUp, R.id.email, "ravi@example.com");
        type(signUp, R.id.password, "wash123");
        type(signUp, R.id.conf_password, "wash124");
        tap(signUp, R.id.btn_submit);
        // The mismatch is caught on the device before any request is made.
        assertEquals("Passwords do not match", ((TextInputLayout) signUp.findViewById(R.id.ConfPasswordWrapper)).getError());
        // A 5-digit number must be refused with the mobile-number error on its own wrapper.
        type(signUp, R.id.mobile_no, "99887");
        tap(signUp, R.id.btn_submit);
        assertEquals("Please enter a 10-digit mobile number", ((TextInputLayout) signUp.findViewById(R.id.mobileNoWrapper)).getError());
        // No SMS went out, which shows that neither invalid form reached the backend.
        assertTrue(server.backend().smsSent().isEmpty());
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPassword() {
        // register creates the account before any screen opens, so only the login screen is under
        // test.
        register("Asha Rao", "9123456780", "asha@example.com", "secret1", "");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.email, "asha@example.com");
        tap(login, R.id.btn_login);
        // An empty password is stopped locally with a field error, before any request.
        assertEquals("Please enter password", ((TextInputLayout) login.findViewById(R.id.passwordWrapper)).getError());
        type(login, R.id.password, "secret2");
        tap(login, R.id.btn_login);
        waitUntil("the answer", () -> toast() != null);
        // A wrong password shows the server's message, leaves the login flag unset and starts no
        // screen.
        assertEquals("Wrong email id or password", toast());
        assertFalse(SharedPref.isLogin(login));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void resetAForgottenPasswordAndLogInWithIt() {
        register("Asha Rao", "9123456780", "asha@example.com", "secret1", "");
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tv_forgot_password);
        FUserDetailActivity detail = next(login, FUserDetailActivity.class);
        // The account is looked up by its mobile number.
        type(detail, R.id.detail, "9123456780");
        tap(detail, R.id.submit);
        waitUntil("the OTP screen", () -> shadowOf(detail).peekNextStartedActivity() != null);
        FOtpActivity otp = next(detail, FOtpActivity.class);
        // The code the backend sent for this reset, not the one from registration.
        type(otp, R.id.editText, lastOtp());
        tap(otp, R.id.enterOTP);
        waitUntil("the new password screen", () -> shadowOf(otp).peekNextStartedActivity() != null);
        NewPasswordActivity newPassword = next(otp, NewPasswordActivity.class);
        type(newPassword, R.id.newPassword, "fresh99");
        type(newPassword, R.id.confPassword, "fresh99");
        tap(newPassword, R.id.submit);
        waitUntil("the reset", newPassword::isFinishing);

        // The same login activity is reused to show that the new password now works.
        type(login, R.id.email, "asha@example.com");
        type(login, R.id.password, "fresh99");
        tap(login, R.id.btn_login);
        // A successful login shows up as SharedPref.isLogin becoming true once the answer arrives.
        waitUntil("login with the new password", () -> SharedPref.isLogin(login));
    }

    @Test
    public void changePassword() {
        // loggedInUser signs in a user whose current password is secret1; the last assertion shows
        // that password was valid until the change.
        loggedInUser();
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        type(change, R.id.oldPassword, "secret1");
        type(change, R.id.newPassword, "better22");
        type(change, R.id.confPassword, "better22");
        tap(change, R.id.submit);
        waitUntil("the change", change::isFinishing);
        assertTrue(canLogIn("asha@example.com", "better22"));
        // The old password must stop working; it is not enough for the new one to start working.
        assertFalse(canLogIn("asha@example.com", "secret1"));
    }

    @Test
    public void drawerSharesRatesWhatsAppsAndLogsOut() {
        loggedInUser();
        // Saves a car type, built from JSON with car_cms_id and car_cms_title, before Home opens.
        SharedPref.saveCarTypeData(RuntimeEnvironment.getApplication(), new com.google.gson.Gson().fromJson(
                "{\"car_cms_id\":\"2\",\"car_cms_title\":\"Sedan\"}", com.prisatia.carclean.rest.pojoClasses.carCms.CarCmsDatum.class));
        HomeActivity home = open(HomeActivity.class);
        // A non-empty getAdminWhatNo shows that the dashboard answer has been handled, so the
        // drawer's actions can be tested.
        waitUntil("the dashboard", () -> !SharedPref.getAdminWhatNo(home).isEmpty());
        NavigationView drawer = home.findViewById(R.id.nav_view);

        drawer.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // getNextStartedActivity also removes the intent it returns, so each drawer action below
        // is checked against its own intent.
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share goes through a chooser whose wrapped intent carries text containing the package
        // name.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("com.prisatia.carclean"));

        drawer.getMenu().performIdentifierAction(R.id.nav_rate_us, 0);
        assertTrue(shadowOf(home).getNextStartedActivity().getData().toString().endsWith("id=com.prisatia.carclean"));

        drawer.getMenu().performIdentifierAction(R.id.nav_whatsapp, 0);
        // The exact link is compared, phone number included.
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210", shadowOf(home).getNextStartedActivity().getData().toString());

        drawer.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Logout opens the login screen, clears the login flag and finishes Home.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(SharedPref.isLogin(home));
        assertTrue(home.isFinishing());
    }
}

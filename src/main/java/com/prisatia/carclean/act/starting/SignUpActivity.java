/*
 * Collects and checks the sign-up details, then requests a registration OTP for the mobile number.
 * submitClick clears the errors, checks the fields in order and shows only the first failure. A
 * valid form becomes a SignUpData. sendOtp sends only the mobile number and, when the server
 * agrees, starts VerifyUserActivity with the whole form.
 */
package com.prisatia.carclean.act.starting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prisatia.carclean.R;
import com.prisatia.carclean.act.starting.sigClass.SignUpData;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.registrationOtp.RegistrationOtpPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up form, bound by SignUpActivity_ViewBinding. Checks the fields, asks for the registration
 * OTP, then hands the form to VerifyUserActivity, which registers with the OTP.
 */
public class SignUpActivity extends BaseActivity {

    /**
     * The fields are not private because ButterKnife's generated binding assigns them directly.
     */
    TextInputLayout nameWrapper;
    TextInputLayout mobileNoWrapper;
    TextInputLayout emailWrapper;
    TextInputLayout passwordWrapper;
    TextInputLayout ConfPasswordWrapper;
    TextInputEditText name;
    TextInputEditText mobile_no;
    TextInputEditText email;
    TextInputEditText password;
    TextInputEditText conf_password;
    TextInputEditText referal;
    LinearLayout lay_sign_in;
    Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Binding must follow setContentView, because it looks up views in the inflated layout.
        ButterKnife.bind(this);
    }

    /**
     * Closes the form and returns to the screen below it.
     */
    void layLoginClick() {
        finish();
    }

    void submitClick() {
        // Every error is cleared before checking, so only the error from this attempt stays
        // visible.
        for (TextInputLayout wrapper : new TextInputLayout[]{nameWrapper, mobileNoWrapper, emailWrapper, passwordWrapper, ConfPasswordWrapper}) {
            wrapper.setError(null);
        }
        String mobile = mobile_no.getText().toString().trim();
        if (name.getText().toString().trim().isEmpty()) {
            nameWrapper.setError("Please enter your name");
        } else if (!mobile.matches("\\d{10}")) {
            mobileNoWrapper.setError("Please enter a 10-digit mobile number");
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString().trim()).matches()) {
            emailWrapper.setError("Please enter a valid email id");
        } else if (password.getText().toString().length() < 6) {
            passwordWrapper.setError("Password must have at least 6 characters");
        } else if (!password.getText().toString().equals(conf_password.getText().toString())) {
            ConfPasswordWrapper.setError("Passwords do not match");
        } else {
            // Name, mobile, email and referral are trimmed; the password is kept as typed, and an
            // empty referral is passed as "".
            sendOtp(new SignUpData(name.getText().toString().trim(), mobile, email.getText().toString().trim(),
                    password.getText().toString(), referal.getText().toString().trim()));
        }
    }

    private void sendOtp(SignUpData data) {
        showProgress();
        // Only the mobile number goes into the OTP request; the rest of the form travels in the
        // intent.
        ApiClient.getApiService().sendRegistrationOtp(Config.APP_TYPE, Config.APP_VERSION, data.getMobile_no()).enqueue(new Callback<RegistrationOtpPojo>() {
            @Override
            public void onResponse(Call<RegistrationOtpPojo> call, Response<RegistrationOtpPojo> response) {
                closeProgress();
                if (response.isSuccessful() && response.body() != null) {
                    // SignUpActivity is not finished, so back from the verify screen returns to
                    // the filled form.
                    if (response.body().isResponse()) {
                        Intent intent = new Intent(SignUpActivity.this, VerifyUserActivity.class);
                        intent.putExtra("data", data);
                        // The mobile number is also passed on its own, besides being inside
                        // "data".
                        intent.putExtra("mobile", data.getMobile_no());
                        startActivity(intent);
                    } else {
                        Toast.makeText(SignUpActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RegistrationOtpPojo> call, Throwable t) {
                closeProgress();
                t.printStackTrace();
                Toast.makeText(SignUpActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

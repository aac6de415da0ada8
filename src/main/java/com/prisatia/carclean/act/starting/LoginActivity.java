/*
 * Entry screen: decides whether a saved login lets the user skip straight on, otherwise logs in
 * with email and password. A successful login stores the key, user id and profile fields in
 * SharedPref, then goOn picks the next screen and finishes this one. Forgot password and sign up
 * are started on top, so backing out of them returns here.
 */
package com.prisatia.carclean.act.starting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.prisatia.carclean.HomeActivity;
import com.prisatia.carclean.R;
import com.prisatia.carclean.act.CarTypeActivity;
import com.prisatia.carclean.act.forgotPassword.FUserDetailActivity;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.login.LoginResPojo;
import com.prisatia.carclean.rest.pojoClasses.login.UserData;
import com.prisatia.carclean.utils.SharedPref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. A logged-in user goes straight on; otherwise login by email and password. Then the
 * car type screen when no type is chosen or the type list is not loaded in this process, else home.
 */
public class LoginActivity extends BaseActivity {

    private TextInputLayout emailWrapper;
    private TextInputLayout passwordWrapper;
    private TextInputEditText email;
    private TextInputEditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set on this path; goOn finishes the activity, so the login form never
        // appears.
        if (SharedPref.isLogin(this)) {
            goOn();
            return;
        }
        setContentView(R.layout.activity_login);
        emailWrapper = findViewById(R.id.emailWrapper);
        passwordWrapper = findViewById(R.id.passwordWrapper);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        findViewById(R.id.btn_login).setOnClickListener(v -> loginClick());
        findViewById(R.id.tv_forgot_password).setOnClickListener(v -> startActivity(new Intent(this, FUserDetailActivity.class)));
        findViewById(R.id.tv_sign_up).setOnClickListener(v -> startActivity(new Intent(this, SignUpActivity.class)));
    }

    private void loginClick() {
        emailWrapper.setError(null);
        passwordWrapper.setError(null);
        // The email is trimmed for the check and for the request; the password is sent exactly as
        // typed.
        if (email.getText().toString().trim().isEmpty()) {
            emailWrapper.setError("Please enter email id");
            // Focus moves to the first empty field, the one whose error is shown.
            email.requestFocus();
        } else if (password.getText().toString().isEmpty()) {
            passwordWrapper.setError("Please enter password");
            password.requestFocus();
        } else {
            login(email.getText().toString().trim(), password.getText().toString());
        }
    }

    private void login(String emailId, String pass) {
        showProgress();
        // The stored FCM key is sent with the login.
        ApiClient.getApiService().login(Config.APP_TYPE, Config.APP_VERSION, emailId, pass, SharedPref.getFcmKey(this)).enqueue(new Callback<LoginResPojo>() {
            @Override
            public void onResponse(Call<LoginResPojo> call, Response<LoginResPojo> response) {
                closeProgress();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isResponse() && response.body().getData() != null) {
                        UserData user = response.body().getData();
                        // The key at the top level of the response wins; the one inside the user
                        // data is used only when the top-level one is null.
                        String key = response.body().getUserApiKey() != null ? response.body().getUserApiKey() : user.getUserApiKey();
                        // getUserUniId is what is stored as the user id for later requests.
                        SharedPref.saveUser(LoginActivity.this, key, user.getUserUniId(), user.getUserFullName(),
                                user.getUserImageUrl(), user.getEmail(), user.getPhoneNumber(), user.getSelfReferralCode());
                        SharedPref.setAllUserData(LoginActivity.this, new Gson().toJson(user));
                        goOn();
                    } else {
                        Toast.makeText(LoginActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResPojo> call, Throwable t) {
                closeProgress();
                t.printStackTrace();
                Toast.makeText(LoginActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void goOn() {
        // For a user with a saved car type but a null Config.car_type_list, typeNeeded is true and
        // CarTypeActivity opens; only both present leads to HomeActivity.
        boolean typeNeeded = !SharedPref.isCarSelect(this) || Config.car_type_list == null;
        startActivity(new Intent(this, typeNeeded ? CarTypeActivity.class : HomeActivity.class));
        // Finishing keeps the login screen out of the back stack, so back from the next screen
        // does not return here.
        finish();
    }
}

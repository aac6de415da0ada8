/*
 * Validates a password change and sends it with the stored email, user id and key. submitClick
 * clears all errors, checks the fields in order and shows only the first failure, then
 * changePassword posts the request. On success the screen closes.
 */
package com.prisatia.carclean.act.starting;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prisatia.carclean.R;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.changePass.ChangePassPojo;
import com.prisatia.carclean.utils.SharedPref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Old, new and confirmed password, sent to changePassword; a key the server sends back replaces
 * the stored one.
 */
public class ChangePasswordActivity extends BaseActivity {

    private TextInputLayout oldPasswordWrapper;
    private TextInputLayout newPasswordWrapper;
    private TextInputLayout confPasswordWrapper;
    private TextInputEditText oldPassword;
    private TextInputEditText newPassword;
    private TextInputEditText confPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "Change Password");
        oldPasswordWrapper = findViewById(R.id.oldPasswordWrapper);
        newPasswordWrapper = findViewById(R.id.newPasswordWrapper);
        confPasswordWrapper = findViewById(R.id.confPasswordWrapper);
        oldPassword = findViewById(R.id.oldPassword);
        newPassword = findViewById(R.id.newPassword);
        confPassword = findViewById(R.id.confPassword);
        findViewById(R.id.submit).setOnClickListener(v -> submitClick());
    }

    /**
     * Checks run in order: old password not empty, new password at least 6 characters,
     * confirmation equal to it. With an empty old password and a new one of "abc", only the
     * old-password error shows. Passwords are not trimmed, so spaces count toward the length.
     */
    private void submitClick() {
        oldPasswordWrapper.setError(null);
        newPasswordWrapper.setError(null);
        confPasswordWrapper.setError(null);
        String oldPass = oldPassword.getText().toString();
        String newPass = newPassword.getText().toString();
        if (oldPass.isEmpty()) {
            oldPasswordWrapper.setError("Please enter your old password");
        } else if (newPass.length() < 6) {
            newPasswordWrapper.setError("Password must have at least 6 characters");
        } else if (!newPass.equals(confPassword.getText().toString())) {
            confPasswordWrapper.setError("Passwords do not match");
        } else {
            changePassword(oldPass, newPass);
        }
    }

    private void changePassword(String oldPass, String newPass) {
        showProgress();
        // newPass is sent twice, as the new and the confirmed value, since the check above already
        // made the confirmation equal to it.
        ApiClient.getApiService().changePassword(Config.APP_TYPE, Config.APP_VERSION, SharedPref.getEmailId(this), oldPass, newPass, newPass,
                SharedPref.getUserId(this), SharedPref.getSecKey(this)).enqueue(new Callback<ChangePassPojo>() {
            @Override
            public void onResponse(Call<ChangePassPojo> call, Response<ChangePassPojo> response) {
                closeProgress();
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(ChangePasswordActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    // When the server's flag reports failure, the screen stays open with its
                    // message so the user can retry.
                    if (response.body().isResponse()) {
                        // The stored key is replaced only when the response carries one; otherwise
                        // the stored key is kept.
                        if (response.body().getUserApiKey() != null) {
                            SharedPref.setSecKey(ChangePasswordActivity.this, response.body().getUserApiKey());
                        }
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangePassPojo> call, Throwable t) {
                closeProgress();
                Toast.makeText(ChangePasswordActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

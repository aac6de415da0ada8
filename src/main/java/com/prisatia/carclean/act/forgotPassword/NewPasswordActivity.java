/*
 * Collects a new password twice, checks it on the device, and sends it to the server's
 * reset-password call to finish a forgotten-password flow. onCreate binds the views, sets up the
 * toolbar, and attaches watchers that clear each field's error as soon as its text changes. A tap
 * on submit runs submitClick, which checks length and then the match, and calls callToServer only
 * when both pass. callToServer reads the user record and key from the launching intent, so the
 * caller must pass "user_data" as an FData parcelable and "user_api_key" as a string.
 */
package com.prisatia.carclean.act.forgotPassword;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prisatia.carclean.R;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.forgotPassword.FData;
import com.prisatia.carclean.rest.pojoClasses.newPassword.NewPasswordPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPasswordActivity extends BaseActivity {

    @BindView(R.id.newPasswordWrapper)
    TextInputLayout newPasswordWrapper;
    @BindView(R.id.confPasswordWrapper)
    TextInputLayout confPasswordWrapper;
    @BindView(R.id.newPassword)
    TextInputEditText newPassword;
    @BindView(R.id.confPassword)
    TextInputEditText confPassword;
    @BindView(R.id.submit)
    Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_password);
        // Binding must come after setContentView so the annotated fields resolve against this
        // layout; every view field is null until this call.
        ButterKnife.bind(this);

        initToolbar(R.id.toolbar,true,0,"");
        // Clearing the error on any edit means a message shown by submitClick stays only until the
        // user starts correcting that field.
        newPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newPasswordWrapper.setError(null);
                newPasswordWrapper.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each watcher touches only its own wrapper, so an error on one field is not cleared by
        // typing in the other.
        confPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                confPasswordWrapper.setError(null);
                confPasswordWrapper.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @OnClick(R.id.submit)
    void submitClick(){
        // Checks stop at the first failure: a 5-character entry shows only the length error, even
        // if the confirmation also differs. The match check uses exact string equality, so
        // trailing spaces count.
        if (newPassword.getText().toString().length()<6){
            newPasswordWrapper.setErrorEnabled(true);
            newPasswordWrapper.setError("New Password should be minimum 6 character long.");
            newPassword.requestFocus();
        }else if (!newPassword.getText().toString().equals(confPassword.getText().toString())){
            confPasswordWrapper.setErrorEnabled(true);
            confPasswordWrapper.setError("New Password and Confirm new password did not match.");
            confPassword.requestFocus();
        }else {
            // Both values are sent even though they are equal here, because the reset call takes
            // the new and confirmation passwords as separate arguments.
            callToServer(newPassword.getText().toString(),confPassword.getText().toString());
        }
    }

    private void callToServer(String newPass,String confPass) {
        showProgress();
        // The unique id comes from the FData parcelable under "user_data"; if that extra is
        // absent, getUniId is called on null and throws after the progress indicator is already
        // shown.
        Call<NewPasswordPojo> newPasswordsCall = ApiClient.getApiService().resetPassword(Config.APP_TYPE, Config.APP_VERSION, newPass,
                confPass, ((FData) getIntent().getParcelableExtra("user_data")).getUniId(),
                getIntent().getStringExtra("user_api_key"));

        newPasswordsCall.enqueue(new Callback<NewPasswordPojo>() {
            @Override
            public void onResponse(Call<NewPasswordPojo> call, Response<NewPasswordPojo> response) {
                // The progress indicator is closed first on every server reply, successful or not.
                closeProgress();
                // A non-success HTTP status or an empty body shows no message; only a parsed body
                // reaches the toasts.
                if (response.isSuccessful() && response.body() != null ){
                    if (response.body().isResponse() && response.body().getData() != null){
                        // Success needs both the response flag and a non-null data object; the
                        // screen closes and the server message is shown as a toast.
                        finish();
                        Toast.makeText(NewPasswordActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(NewPasswordActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<NewPasswordPojo> call, Throwable t) {
                // Network or parsing failures show a generic text instead of a server message.
                closeProgress();
                t.printStackTrace();
                Toast.makeText(NewPasswordActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

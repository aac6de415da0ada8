/*
 * Verifies the one-time code sent for a password reset and, on a match, moves on to
 * NewPasswordActivity with the user data and API key this screen was given. The code can arrive
 * through MySMSBroadcastReceiver, which fills the field and submits it, or it can be typed into a
 * four-place field whose TextWatcher keeps underscores in the unfilled places. A 40-second
 * CountDownTimer drives the screen state: while it runs, the resend and change-number views are
 * disabled and a countdown is shown. startTimer and stopTimer are the paired calls that enter and
 * leave that state.
 */
package com.prisatia.carclean.act.forgotPassword;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisatia.carclean.R;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.checkOtp.CheckOtpPojo;
import com.prisatia.carclean.rest.pojoClasses.forgotPassword.FData;
import com.prisatia.carclean.rest.pojoClasses.forgotPassword.ForgotPasswordPojo;
import com.prisatia.carclean.rest.pojoClasses.resendOtp.ResendOtpPojo;
import com.prisatia.carclean.smsRetriveApi.MySMSBroadcastReceiver;
import com.prisatia.carclean.utils.MainApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FOtpActivity extends BaseActivity {
    @BindView(R.id.progress_layout)
    LinearLayout progress_layout;
    @BindView(R.id.progress_text)
    TextView progress_text;
    @BindView(R.id.change_mobile_no)
    TextView change_mobile_no;
    @BindView(R.id.resend_Otp)
    TextView resend_Otp;
    @BindView(R.id.enterOTP)
    Button enterOTP;
    @BindView(R.id.editText)
    EditText editText;
    /**
     * Created in onCreate before startTimer first runs; startTimer, stopTimer and onDestroy all
     * assume it is set.
     */
    CountDownTimer timer;
    /**
     * Field content just before the latest edit, used to put the text back when a key is typed
     * past the last place.
     */
    String text = "";
    /**
     * Set in beforeTextChanged when an edit removes more characters than it adds, and reset at the
     * end of onTextChanged so that it covers only one edit.
     */
    boolean delete = false;


    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_fotp);
            ButterKnife.bind(this);
            // Counts down 40 s in 1 s ticks; integer division makes the label show whole seconds
            // left.
            timer = new CountDownTimer(40 * 1000, 1000) {

                public void onTick(long millisUntilFinished) {
                    progress_text.setText("getting otp in " + millisUntilFinished / 1000 + " sec");
                }

                public void onFinish() {
                    Log.e("ooooooooon", "finnnnnnnnnnnnnnis");
                    progress_layout.setVisibility(View.GONE);
                    change_mobile_no.setEnabled(true);
                    resend_Otp.setEnabled(true);

                }
            };
            // The listener is registered statically on the receiver; the received text replaces
            // the field and ends the countdown, and it is submitted only when the device reports a
            // connection.
            MySMSBroadcastReceiver.bindListener(new MySMSBroadcastReceiver.SmsListener() {
                @Override
                public void messageReceived(String messageText) {
                    Log.d("Text", messageText);
                    editText.setText(messageText);
                    stopTimer();

                    if (MainApplication.getInstance().getMerlinsBeard().isConnected()) {
                        submitOTP();
                    }
                }
            });
            // Taps do nothing while offline; startTimer keeps this view disabled until the
            // countdown ends.
            resend_Otp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MainApplication.getInstance().getMerlinsBeard().isConnected()) {
                        ResendOtp();
                    }
                }
            });
            enterOTP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MainApplication.getInstance().getMerlinsBeard().isConnected()) {
                        // Any underscore left means a place is still empty, so the code is not
                        // sent.
                        if (editText.getText().toString().contains("_")) {
                            Toast.makeText(FOtpActivity.this, "Please enter 4 digit otp", Toast.LENGTH_LONG).show();
                        } else {

                            stopTimer();
                            submitOTP();

                        }
                    }
                }
            });

            // Set text watcher for OTP char
            text = editText.getText().toString();
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    text = editText.getText().toString();
                    if (count > after) {
                        delete = true; // backspace was pressed
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    StringBuilder stringBuilder = new StringBuilder(s.toString());
                    int cursorPosition = editText.getSelectionEnd();
                    // Only edits that move the length away from four are reshaped. Typing: with
                    // "1___" and the cursor at 1, typing 2 gives "12___" with the cursor at 2, and
                    // the underscore at 2 is dropped, giving "12__". Deleting: backspace in "12__"
                    // at 2 gives "1__" with the cursor at 1, and an underscore is inserted there,
                    // giving "1___".
                    if (s.length() != 4) {
                        if (!delete) {
                            if (cursorPosition < s.length()) {
                                stringBuilder.deleteCharAt(cursorPosition);
                            }
                        } else {
                            stringBuilder.insert(cursorPosition, '_');
                        }

                        if (cursorPosition >= s.length() && !delete) {
                            // A key typed after the last place, as in "12345" with the cursor at
                            // 5, is dropped by restoring text ("1234") and moving the cursor back
                            // one; this setText re-enters the watcher, which sees four characters
                            // and leaves them alone.
                            editText.setText(text);
                            editText.setSelection(cursorPosition - 1);
                        } else {
                            editText.setText(stringBuilder.toString());
                            editText.setSelection(cursorPosition);
                        }
                    }
                    delete = false;
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            startTimer();
    }

    /**
     * Sends the field's text with the user_name extra. On a match, the user_data parcel and the
     * user_api_key extra are passed on as received, and this screen finishes so that back does not
     * return to it.
     */
    private void submitOTP() {
            showProgress();
        String otp = editText.getText().toString();
        ApiClient.getApiService().matchOtp(Config.APP_TYPE,Config.APP_VERSION,otp,getIntent().getStringExtra("user_name")).enqueue(new Callback<CheckOtpPojo>() {
            @Override
            public void onResponse(Call<CheckOtpPojo> call, Response<CheckOtpPojo> response) {
                            closeProgress();
                if (response.isSuccessful() && response.body()!=null){
                    if (response.body().isResponse()){
                        FData data = getIntent().getParcelableExtra("user_data");
                        Intent intent = new Intent(FOtpActivity.this,NewPasswordActivity.class);
                        intent.putExtra("user_data",data);
                        intent.putExtra("user_api_key",getIntent().getStringExtra("user_api_key"));
                        startActivity(intent);
                        finish();
                    }
                    else{
                        Toast.makeText(FOtpActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FOtpActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CheckOtpPojo> call, Throwable t) {
                            closeProgress();
                Toast.makeText(FOtpActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Restarts the countdown before the requests go out; the forgot-password request sends the
     * code again for user_name, and a refused or failed reply ends the countdown early.
     */
    private void ResendOtp() {
                    startTimer();
        ApiClient.getApiService().sendForgotPasswordOtp(Config.APP_TYPE,Config.APP_VERSION,getIntent().getStringExtra("user_name")).enqueue(new Callback<ForgotPasswordPojo>() {
            @Override
            public void onResponse(Call<ForgotPasswordPojo> call, Response<ForgotPasswordPojo> response) {
                // No code was sent: the countdown stops, so the user can resend at once.
                if (!response.isSuccessful() || response.body() == null || !response.body().isResponse()) {
                    stopTimer();
                    Toast.makeText(FOtpActivity.this, response.body() != null ? response.body().getMsg() : "Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordPojo> call, Throwable t) {
                stopTimer();
                Toast.makeText(FOtpActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
        // A second request goes to resendOtp with only the app type and version; its reply is not
        // read.
        ApiClient.getApiService().resendOtp(Config.APP_TYPE, Config.APP_VERSION).enqueue(new Callback<ResendOtpPojo>() {
            @Override
            public void onResponse(Call<ResendOtpPojo> call, Response<ResendOtpPojo> response) {

            }

            @Override
            public void onFailure(Call<ResendOtpPojo> call, Throwable t) {

            }
        });
    }

    /**
     * Enters the waiting state: locks the resend and change-number views and shows the countdown
     * panel.
     */
    private void startTimer() {
        change_mobile_no.setEnabled(false);
        resend_Otp.setEnabled(false);
        progress_layout.setVisibility(View.VISIBLE);
        timer.start();
    }

    /**
     * cancel alone does not run onFinish, so it is called here to unlock the views and hide the
     * panel at once.
     */
    private void stopTimer() {
        timer.cancel();
        timer.onFinish();
    }

    @Override
    protected void onDestroy() {
        // The countdown ends with the screen.
        timer.cancel();
        super.onDestroy();
    }
}

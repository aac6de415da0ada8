/*
 * Confirms a sign-up with a four-digit code, either typed into a masked field or filled in from an
 * SMS, then sends the stored sign-up details with that code to the registration service. A
 * 40-second countdown runs while a code is awaited. startTimer disables the change-number and
 * resend links and shows the progress row; the countdown's finish step hides the row and enables
 * the links again. stopTimer reuses that finish step, so an arriving SMS, a submit or a failed
 * resend ends the wait at once. The launching intent supplies the details under "data" and the
 * phone number under "mobile".
 */
package com.prisatia.carclean.act.starting;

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
import com.prisatia.carclean.act.starting.sigClass.SignUpData;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.registration.RegistrationPojo;
import com.prisatia.carclean.rest.pojoClasses.registrationOtp.RegistrationOtpPojo;
import com.prisatia.carclean.smsRetriveApi.MySMSBroadcastReceiver;
import com.prisatia.carclean.utils.MainApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerifyUserActivity extends BaseActivity {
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

  CountDownTimer timer;
      /**
       * Field content just before the latest edit, used to undo a keystroke typed past the fourth
       * slot.
       */
      String text = "";
      /**
       * Set in beforeTextChanged when the edit removed more characters than it added, and reset at
       * the end of each onTextChanged.
       */
      boolean delete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_user);
        ButterKnife.bind(this);


        // Runs 40 seconds with one tick per second; the label shows whole seconds left, so 25400
        // ms remaining reads as 25.
        timer = new CountDownTimer(40000, 1000) {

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

        // The SMS body goes into the field as it stands, and is submitted only when a connection
        // is reported; otherwise it stays there for a manual submit.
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

        resend_Otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainApplication.getInstance().getMerlinsBeard().isConnected()) {
                    ResendOtp();
                }
            }
        });

        enterOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainApplication.getInstance().getMerlinsBeard().isConnected()) {
                    // An underscore still in the field means a slot is empty, because the text
                    // watcher keeps blanks as underscores.
                    if(editText.getText().toString().contains("_"))
                    {
                        Toast.makeText(VerifyUserActivity.this,"Please enter 4 digit otp",Toast.LENGTH_LONG).show();
                    }
                    else {
                        stopTimer();
                        submitOTP();
                    }
                }
            }
        });

        text = editText.getText().toString();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                text = editText.getText().toString();
                if (count > after) {
                    delete = true;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                StringBuilder builder = new StringBuilder(s.toString());
                int selectionIndex = editText.getSelectionEnd();

                // Keeps the field at four characters. Typing 3 into "12__" with the cursor at 2
                // gives "123__" with the cursor at 3, so the underscore at 3 is removed, leaving
                // "123_". Backspace on "123_" at 3 gives "12_" with the cursor at 2, so an
                // underscore goes back there, leaving "12__".
                if (s.length() != 4) {
                    if (!delete) {
                        if (selectionIndex < s.length()) {
                            builder.deleteCharAt(selectionIndex);
                        }
                    } else {
                        builder.insert(selectionIndex, '_');
                    }
                    // Typing at the end of a full field, such as "1234" becoming "12345" with the
                    // cursor at 5, has nothing to overwrite, so the earlier text is restored and
                    // the cursor set to 4.
                    if (selectionIndex >= s.length() && !delete) {
                        editText.setText(text);
                        editText.setSelection(selectionIndex - 1);
                    } else {
                        // setText runs this watcher again; that pass sees four characters and only
                        // resets the flag.
                        editText.setText(builder.toString());
                        editText.setSelection(selectionIndex);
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

    private void submitOTP() {
        String otp = editText.getText().toString();
        // The request carries every sign-up field from the intent plus the code exactly as it
        // appears in the field.
        SignUpData data = getIntent().getParcelableExtra("data");
        showProgress();
        Call<RegistrationPojo> call = ApiClient.getApiService().userRegistration(Config.APP_TYPE, Config.APP_VERSION,
                data.getName(),data.getMobile_no(), data.getEmail_id(),data.getPassword(),data.getReferal(),otp);
        call.enqueue(new Callback<RegistrationPojo>() {
            @Override
            public void onResponse(Call<RegistrationPojo> call, Response<RegistrationPojo> response) {
                closeProgress();
                // A non-success status or an empty body shows no message.
                if (response.isSuccessful() && response.body() != null) {
                    // Registration counts as done only when the body's flag is true and data is
                    // present; then the screen closes. Otherwise the server's message is shown and
                    // the screen stays open for another try.
                    if (response.body().isResponse() && response.body().getData() != null) {
                       Toast.makeText(VerifyUserActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(VerifyUserActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<RegistrationPojo> call, Throwable t) {
                closeProgress();
                t.printStackTrace();
                Toast.makeText(VerifyUserActivity.this,"error",Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void ResendOtp() {
        // Started before the request so both links are disabled at once. When no code was sent,
        // the countdown stops so the user can resend at once.
        startTimer();
        Call<RegistrationOtpPojo> call = ApiClient.getApiService().sendRegistrationOtp(Config.APP_TYPE, Config.APP_VERSION,getIntent().getStringExtra("mobile"));
        call.enqueue(new Callback<RegistrationOtpPojo>() {
            @Override
            public void onResponse(Call<RegistrationOtpPojo> call, Response<RegistrationOtpPojo> response) {
                if (!response.isSuccessful() || response.body() == null || !response.body().isResponse()) {
                    stopTimer();
                    // Shows the server's message when a body came back, and a plain "error"
                    // otherwise.
                    Toast.makeText(VerifyUserActivity.this, response.body() != null ? response.body().getMsg() : "error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RegistrationOtpPojo> call, Throwable t) {
                stopTimer();
                Toast.makeText(VerifyUserActivity.this,"error",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The links come back only through onFinish, which runs either when the countdown runs out or
     * when stopTimer calls it.
     */
    private void startTimer() {
        change_mobile_no.setEnabled(false);
        resend_Otp.setEnabled(false);
        progress_layout.setVisibility(View.VISIBLE);

        timer.start();
    }

    private void stopTimer() {
        // Cancelling first stops further ticks; calling onFinish directly then runs the same
        // restore step as a natural finish.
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

/*
 * Starts a password reset: the user enters an email id or mobile number, and submitting it asks
 * the server to send a one-time code. On success, the returned user data, the entered value and
 * the user API key go to FOtpActivity, and this screen finishes. An empty field shows an error on
 * the wrapper instead, and the TextWatcher clears that error as soon as the text changes.
 */
package com.prisatia.carclean.act.forgotPassword;

import android.content.Intent;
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
import com.prisatia.carclean.rest.pojoClasses.forgotPassword.ForgotPasswordPojo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FUserDetailActivity extends BaseActivity {

    @BindView(R.id.detail)
    TextInputEditText detail;

    @BindView(R.id.detailWrapper)
    TextInputLayout detailWrapper;

    @BindView(R.id.submit)
    Button submit;

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_fuser_detail);
            ButterKnife.bind(this);
            initToolbar(R.id.toolbar,true,0,"");
            detail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    detailWrapper.setError(null);
                    detailWrapper.setErrorEnabled(false);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
    }

    /**
     * Only an empty field is rejected here; any other text, including spaces alone, goes to the
     * server as typed.
     */
    @OnClick(R.id.submit)
    void submitClick(){
        if (detail.getText().toString().isEmpty()){
            detailWrapper.setErrorEnabled(true);
            detailWrapper.setError("Please enter Email id or Mobile Number");
            detailWrapper.requestFocus();
        }
        else{
           callToServer(detail.getText().toString());
        }
    }

    /**
     * user_name is final because the callback forwards it as the "user_name" extra, which
     * FOtpActivity uses when checking and resending the code.
     */
    private void callToServer(final String user_name) {
        showProgress();
        ApiClient.getApiService().sendForgotPasswordOtp(Config.APP_TYPE,Config.APP_VERSION,user_name).enqueue(new Callback<ForgotPasswordPojo>() {
            @Override
            public void onResponse(Call<ForgotPasswordPojo> call, Response<ForgotPasswordPojo> response) {
                closeProgress();
                // A non-success HTTP reply or an empty body only closes the progress; no message
                // is shown.
                if (response.isSuccessful() && response.body()!=null){
                    // Moving on needs both the success flag and a data object; otherwise the
                    // server's message is shown and the user stays on this screen.
                    if (response.body().isResponse() && response.body().getData()!=null){
                            Intent intent = new Intent(FUserDetailActivity.this,FOtpActivity.class);
                            intent.putExtra("user_data",response.body().getData());
                            intent.putExtra("user_name", user_name);
                            intent.putExtra("user_api_key",response.body().getUserApiKey());
                            startActivity(intent);
                            finish();
                    }
                    else{
                        Toast.makeText(FUserDetailActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordPojo> call, Throwable t) {
                closeProgress();
                t.printStackTrace();
                Toast.makeText(FUserDetailActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }

}

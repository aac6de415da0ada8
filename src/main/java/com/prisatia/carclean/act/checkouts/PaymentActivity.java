/*
 * Shows a booking summary for one service and car, asks the server how much wallet balance can be
 * used against the amount passed in, and on confirmation sends the booking as cash on delivery.
 * onCreate reads the intent extras, fills the summary through setAmount, then calls callToServer,
 * whose reply goes to setData. There the wallet checkbox listener is attached, and each toggle
 * sets wallet_used_amount and recomputes final_amount through setAmount. The checkout button asks
 * for a yes or no; yes calls booking, which sends those amounts with the intent extras and opens
 * ThankYouActivity with the server message on success.
 */
package com.prisatia.carclean.act.checkouts;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.prisatia.carclean.R;
import com.prisatia.carclean.act.ThankYouActivity;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.cart.CartItemPOJO;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.addCar.Data;
import com.prisatia.carclean.rest.pojoClasses.bookService.BookServicePojo;
import com.prisatia.carclean.rest.pojoClasses.checkoutWallets.CheckoutWalletsPojo;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Service;
import com.prisatia.carclean.utils.SharedPref;
import com.prisatia.carclean.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentActivity extends BaseActivity {

    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.btn_checkout)
    Button btn_checkout;

    @BindView(R.id.b_date)
    TextView b_date;
    @BindView(R.id.b_time)
    TextView b_time;
    @BindView(R.id.b_address)
    TextView b_address;
    @BindView(R.id.b_car)
    TextView b_car;

    @BindView(R.id.service_name)
    TextView service_name;
    @BindView(R.id.service_amount)
    TextView service_amount;
    @BindView(R.id.discount_amount)
    TextView discount;
    @BindView(R.id.total_amount)
    TextView total_amount;
    @BindView(R.id.total_amount_2)
    TextView total_amount_2;

    @BindView(R.id.layout_wallet)
    LinearLayout layout_wallet;
    @BindView(R.id.radio_wallet)
    CheckBox radio_wallet;
    @BindView(R.id.txt_wallet_amount)
    TextView txt_wallet_amount;
    @BindView(R.id.txt_wallet_usable_amount)
    TextView txt_wallet_usable_amount;

    @BindView(R.id.layout_onDemand)
    RelativeLayout layout_onDemand;
    @BindView(R.id.radio_onDemand)
    CheckBox radio_onDemand;

    /**
     * Both come from the intent; ser_data's price must be a numeric string because booking parses
     * it with Float.parseFloat.
     */
    Data car_data;
    Service ser_data;
    /**
     * previous_final_amount is the "amount" extra, wallet_used_amount stays 0 until the wallet box
     * is checked, and final_amount is their difference, recomputed in setAmount; for example 500
     * with 120 from the wallet gives 380.
     */
    float previous_final_amount = 0, wallet_used_amount = 0, final_amount = 0;
    String questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);

        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "Payment");

        Intent intent = getIntent();
        // An absent "amount" extra yields 0, which is then also the amount sent in the wallet
        // query.
        previous_final_amount = intent.getFloatExtra("amount", 0);
        car_data = intent.getParcelableExtra("car_data");
        ser_data = getIntent().getParcelableExtra("ser_data");
        // Passed through unchanged as booking_ques_answers in booking.
        questions = intent.getStringExtra("questions");

        b_date.setText(intent.getStringExtra("date"));
        b_time.setText(intent.getStringExtra("time"));
        b_address.setText(intent.getStringExtra("address"));
        // The car is shown as its name with the registration number in parentheses on the next
        // line.
        b_car.setText(car_data.getUserCarName() + "\n(" + car_data.getUserCarRegNumber() + ")");

        // Runs before the server reply, so the first totals shown contain no wallet deduction.
        setAmount();

        // The wallet query always uses the pre-wallet amount, not final_amount.
        callToServer(previous_final_amount);

        btn_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PaymentActivity.this);
                    // The dialog is not cancelable, so it is closed only through yes or no.
                    builder.setCancelable(false);
                    builder.setMessage("Are you Sure to book this service?");
                    builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            booking();

                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });

                    builder.create().show();

                } catch (Exception e) {
                    // A failure while building or showing the dialog is logged and the click
                    // otherwise has no effect.
                    Log.d(Utility.class.getSimpleName(), "showAlertDialog(): Failed.", e);
                }
            }
        });

    }

    /**
     * Sends a single-item service list built from ser_data with the removal flag set to 0.
     * Float.parseFloat throws NumberFormatException on a non-numeric price, and that happens after
     * showProgress has already run.
     */
    private void booking() {
        showProgress();
        Map<String, String> map = new HashMap<>();
        List<CartItemPOJO> cartItemPOJOList = new ArrayList<>();
        CartItemPOJO cartItemPOJO = new CartItemPOJO();
        cartItemPOJO.setId(ser_data.getServiceId());
        cartItemPOJO.setImage(ser_data.getServiceImageUrl());
        cartItemPOJO.setIsRemoved(0);
        cartItemPOJO.setName(ser_data.getServiceTitle());
        cartItemPOJO.setPrice(Float.parseFloat(ser_data.getServicePrice()));

        cartItemPOJOList.add(cartItemPOJO);

        map.put("app_type", Config.APP_TYPE);
        map.put("app_version", Config.APP_VERSION);
        map.put("user_id", SharedPref.getUserId(this));
        map.put("user_api_key", SharedPref.getSecKey(this));
        map.put("payment_type", "COD");
        Gson gson = new Gson();
        map.put("booking_services", gson.toJson(cartItemPOJOList));
        // Wallet fields reflect the checkbox at the moment of confirmation; unchecked sends "0"
        // for both flag and amount.
        map.put("is_wallet_used", radio_wallet.isChecked() ? "1" : "0");
        map.put("used_wallet_amt", radio_wallet.isChecked() ? String.valueOf(wallet_used_amount) : "0");
        // The coupon fields come from the "discount_amount" extra: 0 or absent sends "0" and "0",
        // while for example 50 sends "1" and "50.0", since float concatenation keeps the decimal.
        map.put("is_coupon_used", getIntent().getFloatExtra("discount_amount", 0) == 0 ? "0" : "1");
        map.put("used_coupon_amt", getIntent().getFloatExtra("discount_amount", 0) != 0 ? getIntent().getFloatExtra("discount_amount", 0) + "" : "0");
        map.put("booking_ques_answers", questions);
        map.put("booking_car_id", car_data.getUserCarId());
        map.put("booking_address", getIntent().getStringExtra("address"));
        map.put("booking_date", getIntent().getStringExtra("date"));
        map.put("booking_time", getIntent().getStringExtra("time"));
        // total_booking_amt is the post-wallet amount from setAmount, while booking_amt is the raw
        // service price string.
        map.put("total_booking_amt", String.valueOf(final_amount));
        map.put("booking_amt", ser_data.getServicePrice());
        map.put("booking_map", getIntent().getStringExtra("booking_map"));

        ApiClient.getApiService().bookService(map).enqueue(new Callback<BookServicePojo>() {
            @Override
            public void onResponse(Call<BookServicePojo> call, Response<BookServicePojo> response) {
                closeProgress();
                if (response.isSuccessful() && response.body() != null) {
                    // Success needs the response flag and non-null data; otherwise the server
                    // message is toasted, and an unsuccessful HTTP status only closes the
                    // progress.
                    if (response.body().isResponse() && response.body().getData() != null) {


                        Intent intent = new Intent(PaymentActivity.this, ThankYouActivity.class);
                        intent.putExtra("message", response.body().getMsg());
                        startActivity(intent);


                    } else {
                        Toast.makeText(PaymentActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<BookServicePojo> call, Throwable t) {
                t.printStackTrace();
                closeProgress();
                Toast.makeText(PaymentActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The amount is sent as its float string, for example 500 becomes "500.0".
     */
    private void callToServer(float amt) {
        Utility.showProgress(getWindow().getDecorView());
        ApiClient.getApiService().walletsOnCheckout(Config.APP_TYPE, Config.APP_VERSION, SharedPref.getUserId(this), SharedPref.getSecKey(this), String.valueOf(amt)).enqueue(new Callback<CheckoutWalletsPojo>() {
            @Override
            public void onResponse(Call<CheckoutWalletsPojo> call, Response<CheckoutWalletsPojo> response) {
                Utility.closeProgress(getWindow().getDecorView());
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isResponse() && response.body().getData() != null) {
                        setData(response.body().getData());
                    } else {
                        Toast.makeText(PaymentActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckoutWalletsPojo> call, Throwable t) {
                Utility.closeProgress(getWindow().getDecorView());
                Toast.makeText(PaymentActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData(com.prisatia.carclean.rest.pojoClasses.checkoutWallets.Data data) {
        // The main layout is made visible only once wallet data arrives; the on-demand box is
        // forced checked and cannot be toggled.
        mainLayout.setVisibility(View.VISIBLE);
        radio_onDemand.setChecked(true);
        radio_onDemand.setEnabled(false);
        radio_onDemand.setClickable(false);

        // The usable wallet amount is captured as a string and parsed on every check, so it must
        // be numeric.
        String walletUse = data.getWalletUse();
        txt_wallet_amount.setText("₹ " + data.getCurrentWalletAmount());
        // The listener is attached only here, so toggling the box before the wallet reply does not
        // change any amount.
        radio_wallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    txt_wallet_usable_amount.setText("₹ " + walletUse + " used from wallet");
                    wallet_used_amount = Float.parseFloat(walletUse);
                } else {
                    txt_wallet_usable_amount.setText("");
                    wallet_used_amount = 0;
                }
                setAmount();
            }
        });
    }

    public void setAmount() {
        // The discount extra is only displayed here and is not subtracted; for example 500 minus
        // 120 from the wallet shows "₹ 380.0" in both total fields.
        final_amount = previous_final_amount - wallet_used_amount;
        service_name.setText(ser_data.getServiceTitle());
        service_amount.setText(ser_data.getServicePrice());
        discount.setText(" - ₹" + getIntent().getFloatExtra("discount_amount", 0));
        total_amount.setText("₹ " + final_amount);
        total_amount_2.setText("₹ " + final_amount);
    }
}

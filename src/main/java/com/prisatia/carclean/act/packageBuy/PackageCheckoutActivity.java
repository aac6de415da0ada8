/*
 * Final payment step for buying a package: it shows the amount due, lets the user apply wallet
 * balance, and submits the order as cash on delivery. onCreate parses the cart, discount and
 * payable amounts from string extras, shows the payable total, then asks the server how much
 * wallet money can be used for that amount. When that answer arrives, setData shows the main
 * layout, fills the invoice and wallet lines, and only then attaches the wallet checkbox listener,
 * which recomputes the total through walletSet and setAmount. The checkout button calls
 * packageBook, which builds the order from intent extras plus the wallet choice and opens the
 * thank-you screen on success.
 */
package com.prisatia.carclean.act.packageBuy;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisatia.carclean.R;
import com.prisatia.carclean.ThankYouPackageBuyActivity;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.addCar.Data;
import com.prisatia.carclean.rest.pojoClasses.packageBuy.PackageBuyPojo;
import com.prisatia.carclean.rest.pojoClasses.packageBuyWalletCheck.PackageBuyWalletCheckPojo;
import com.prisatia.carclean.utils.SharedPref;
import com.prisatia.carclean.utils.Utility;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PackageCheckoutActivity extends BaseActivity {

    @BindView(R.id.im_close)
    ImageView im_close;
    @BindView(R.id.btn_checkout)
    Button btn_checkout;
    @BindView(R.id.total_amount)
    TextView total_amount;
    @BindView(R.id.invoice_layout)
    LinearLayout invoice_layout;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.layout_wallet)
    LinearLayout layout_wallet;
    @BindView(R.id.layout_onDemand)
    RelativeLayout layout_onDemand;
    @BindView(R.id.txt_wallet_amount)
    TextView txt_wallet_amount;
    @BindView(R.id.txt_wallet_usable_amount)
    TextView txt_wallet_usable_amount;
    @BindView(R.id.radio_wallet)
    CheckBox radio_wallet;
    @BindView(R.id.radio_onDemand)
    CheckBox radio_onDemand;

    /**
     * amount is the payable sum passed in by the caller, while cart_amount and discount_amount are
     * the total before discount and the discount.
     */
    float amount = 0,cart_amount = 0;
    int discount_amount = 0;
    /**
     * final_amount is rebuilt from amount on every setAmount call; wallet_used holds the server's
     * wallet deduction and stays 0 until the wallet check returns.
     */
    float final_amount = 0,wallet_used = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_checkout);
        ButterKnife.bind(this);

        // Each extra is parsed at once; a missing or non-numeric string throws here and the screen
        // never opens. The discount is parsed as an int, so "50" works but "50.5" throws
        // NumberFormatException.
        cart_amount = Float.parseFloat(getIntent().getStringExtra("cart_amount"));
        discount_amount = Integer.parseInt(getIntent().getStringExtra("discount_amount"));
        amount = Float.parseFloat(getIntent().getStringExtra("amount"));
        // wallet_used is still 0 here, so the shown total equals amount.
        setAmount();

        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                packageBook();
            }
        });

        // The wallet check is sent with amount, not cart_amount.
        callToServer(amount);
    }

    /**
     * Every request value is a string. The wallet fields follow the checkbox state at the moment
     * of the tap, the same state setAmount uses to subtract wallet_used from the displayed total.
     */
    private void packageBook() {
        showProgress();
        Map<String, String> packageBuyMap = new HashMap<>();
        packageBuyMap.put("app_type",Config.APP_TYPE);
        packageBuyMap.put("app_version",Config.APP_VERSION);
        packageBuyMap.put("user_id", SharedPref.getUserId(this));
        packageBuyMap.put("user_api_key",SharedPref.getSecKey(this));
        packageBuyMap.put("package_id",getIntent().getStringExtra("pkc_id"));
        // Payment type is fixed to cash on delivery; this screen has no other payment path.
        packageBuyMap.put("payment_type","COD");
        packageBuyMap.put("is_wallet_used",radio_wallet.isChecked()?"1":"0");   //0 for off, 1 for on
        packageBuyMap.put("used_wallet_amt",radio_wallet.isChecked()?String.valueOf(wallet_used):"0");
        // The coupon flag comes from the discount: a discount of 0 sends "0", anything else sends
        // "1". The coupon id itself is forwarded unchanged from the intent.
        packageBuyMap.put("is_coupon_used",discount_amount==0?"0":"1");   //0 for off, 1 for on
        packageBuyMap.put("coupon_apply_id",getIntent().getStringExtra("coupon_apply_id"));
        packageBuyMap.put("package_start_date",getIntent().getStringExtra("date"));
        packageBuyMap.put("package_start_time",getIntent().getStringExtra("time"));
        packageBuyMap.put("user_address",getIntent().getStringExtra("address"));
        // The car id comes from an addCar Data parcelable passed under "car_data".
        packageBuyMap.put("user_car_id",((Data)getIntent().getParcelableExtra("car_data")).getUserCarId());
        packageBuyMap.put("booking_answers",getIntent().getStringExtra("questions"));
        packageBuyMap.put("booking_map",getIntent().getStringExtra("booking_map"));

        Call<PackageBuyPojo> packageBuyCall = ApiClient.getApiService().packageBuy(packageBuyMap);

        packageBuyCall.enqueue(new Callback<PackageBuyPojo>() {
            @Override
            public void onResponse(Call<PackageBuyPojo> call, Response<PackageBuyPojo> response) {
                closeProgress();
                if (response.isSuccessful() && response.body() != null){
                    if (response.body().isResponse() && response.body().getData() != null){
                        // On success the thank-you screen opens with the server message; this
                        // activity is not finished, so it stays on the back stack.
                        Intent intent = new Intent(PackageCheckoutActivity.this, ThankYouPackageBuyActivity.class);
                        intent.putExtra("message",response.body().getMsg());
                        startActivity(intent);
                    }else{
                        Toast.makeText(PackageCheckoutActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<PackageBuyPojo> call, Throwable t) {
                t.printStackTrace();
                closeProgress();
                Toast.makeText(PackageCheckoutActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only a successful reply with data moves the screen forward through setData; any other reply
     * shows a toast and leaves mainLayout untouched.
     */
    private void callToServer(float amt) {
        Utility.showProgress(getWindow().getDecorView());
        Call<PackageBuyWalletCheckPojo> packageBuyWalletCheckCall = ApiClient.getApiService().packageBuyWalletCheck(Config.APP_TYPE,
                Config.APP_VERSION, SharedPref.getUserId(this), SharedPref.getSecKey(this), String.valueOf(amt));

        packageBuyWalletCheckCall.enqueue(new Callback<PackageBuyWalletCheckPojo>() {
            @Override
            public void onResponse(Call<PackageBuyWalletCheckPojo> call, Response<PackageBuyWalletCheckPojo> response) {
                Utility.closeProgress(getWindow().getDecorView());
                if (response.isSuccessful() && response.body() != null){
                    if (response.body().isResponse() && response.body().getData() != null){
                        setData(response.body().getData());
                    }else{
                        Toast.makeText(PackageCheckoutActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<PackageBuyWalletCheckPojo> call, Throwable t) {
                Utility.closeProgress(getWindow().getDecorView());
                Toast.makeText(PackageCheckoutActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs once per successful wallet check. The invoice lines show the raw extra strings rather
     * than the parsed numbers, so "50" is shown as passed, not as "50.0".
     */
    private void setData(com.prisatia.carclean.rest.pojoClasses.packageBuyWalletCheck.Data data){
        mainLayout.setVisibility(View.VISIBLE);

        TextView total = findViewById(R.id.total);
        TextView discount = findViewById(R.id.discount);


        total.setText("\u20B9 "+getIntent().getStringExtra("cart_amount"));
        discount.setText("- \u20B9 "+getIntent().getStringExtra("discount_amount"));

        txt_wallet_amount.setText("\u20B9 "+data.getCurrentWalletAmount());
        // wallet_used is parsed from the server string; a non-numeric value throws here.
        wallet_used = Float.parseFloat(data.getWalletUse());

        // The cash option is checked and made unclickable so it stays selected; the wallet can
        // only be added on top of it.
        radio_onDemand.setChecked(true);
        radio_onDemand.setClickable(false);
        // The listener is attached only now, so the total reacts to the wallet box only once
        // wallet_used holds the server value.
        radio_wallet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                walletSet(isChecked);
            }
        });
    }

    /**
     * Updates the wallet note and then the total, so both reflect the same checkbox state.
     */
    private void walletSet(boolean isWalletOn){
        if (isWalletOn){
            txt_wallet_usable_amount.setText("\u20B9 " + wallet_used + " used from wallet");
        }else {
            txt_wallet_usable_amount.setText("");
        }
        setAmount();
    }

    /**
     * Starts from amount rather than the previous final_amount, so repeated toggles never subtract
     * the wallet twice. Example: amount 500 and wallet_used 120 give "₹ 380.0" when checked and "₹
     * 500.0" when unchecked, since a float in string concatenation prints with one decimal here.
     */
    public void setAmount(){
        final_amount = amount;
        Log.e("1","==>  "+final_amount);

        if (radio_wallet.isChecked()){
            final_amount = final_amount - wallet_used;
            Log.e("2","==>  "+final_amount);
        }
        total_amount.setText("\u20B9 "+final_amount);
    }
}

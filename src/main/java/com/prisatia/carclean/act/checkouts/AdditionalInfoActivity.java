/*
 * Collects the pickup details for booking one service and hands them to PaymentActivity. The
 * details are an address from a map picker, a state and city from linked spinners, a date and a
 * time slot. The Service arrives as the "ser_data" extra, and onCreate reads it before
 * setFinalAmount or the coupon button use it. Results from the coupon, time and address screens
 * come back through onActivityResult by request code. Each result fills fields that attemptOrder
 * later reads. The state and city lists come from Config.listState, and index 0 of each list is a
 * placeholder with an empty ID.
 */
package com.prisatia.carclean.act.checkouts;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.intuz.addresspicker.LocationPickerActivity;
import com.prisatia.carclean.R;
import com.prisatia.carclean.act.checkouts.coupons.CouponActivity;
import com.prisatia.carclean.act.checkouts.time.GetTimeActivity;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.addCar.Data;
import com.prisatia.carclean.rest.pojoClasses.couponRemove.CouponRemovePojo;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Service;
import com.prisatia.carclean.rest.pojoClasses.login.UserData;
import com.prisatia.carclean.utils.SharedPref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdditionalInfoActivity extends BaseActivity implements View.OnClickListener  {


    @BindView(R.id.map_url)
    TextView map_url;

    @BindView(R.id.address)
    EditText address;

    @BindView(R.id.btn_checkout)
    Button btn_checkout;

    @BindView(R.id.service_name)
    TextView service_name;

    @BindView(R.id.service_amount)
    TextView service_amount;

    @BindView(R.id.discount_amount)
    TextView discount;

    @BindView(R.id.total_amount)
    TextView total_amount;

    @BindView(R.id.lay_coupon)
    LinearLayout lay_coupon;

    @BindView(R.id.lay_coupon_applied)
    RelativeLayout lay_coupon_applied;

    @BindView(R.id.layout_delivery_date)
    LinearLayout layout_delivery_date;

    @BindView(R.id.layout_delivery_time)
    LinearLayout layout_delivery_time;

    @BindView(R.id.d_date)
    TextView d_date;

    @BindView(R.id.d_time)
    TextView d_time;

    @BindView(R.id.spnState)
    Spinner spnState;

    @BindView(R.id.spnCity)
    Spinner spnCity;

    /**
     * Service read from the "ser_data" extra; setFinalAmount parses its price string as a float,
     * so a price that is not a number throws there.
     */
    Service service_data;

    /**
     * Request codes matched in onActivityResult and onRequestPermissionsResult; the time screen
     * uses the literal 2004 instead.
     */
    private static final int LOC_REQ_CODE = 1;
    private static final int COUPON_APPLY_REQUEST_CODE = 136;
    private static final int ADDRESS_PICKER_REQUEST = 1020;

    /**
     * Filled with today's date each time getdate runs and used only as the picker's starting date.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    /**
     * An empty string means not chosen yet; checkout and the time-slot click both test for empty.
     */
    private String gettime = "";
    private String getdate = "";

    /**
     * discount_amount comes from the coupon result and returns to 0 when the coupon is removed;
     * finalAmount is the price minus that discount, recomputed by setFinalAmount.
     */
    float discount_amount = 0;
    float finalAmount = 0;

    /**
     * IDs from the last coupon result, sent back by removeCoupon; they stay 0 when the extras are
     * absent.
     */
    int remove_coupon_id;
    int remove_coupon_apply_id;
    /**
     * Each name list and its ID list stay aligned by index, with the placeholder and an empty ID
     * at index 0.
     */
    List<String> state_list = new ArrayList<String>();
    List<String> state_list_ID = new ArrayList<String>();
    List<String> city_list = new ArrayList<String>();
    List<String> city_list_ID = new ArrayList<String>();
    /**
     * Map URL built from the picked coordinates; it stays empty until an address is picked and is
     * sent as "booking_map".
     */
    String latLong = "";
    /**
     * Saved state and city names from the stored user data, used to preselect spinner entries by
     * matching text.
     */
    String user_state, user_city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_additional_info);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "Additional Information");

        service_data = getIntent().getParcelableExtra("ser_data");


        // The field is disabled, so its text only comes from the address picker's result.
        address.setEnabled(false);
        address.setClickable(false);
        Gson gson = new Gson();
        // Parses the stored user JSON; the state and city getters are called on the result with no
        // null check.
        UserData user = gson.fromJson(SharedPref.getAllUserData(this), UserData.class);
        address.setText("");
        user_state = user.getUserState();
        user_city = user.getUserCity();

        // Runs on each selection change, including the selection loadState makes. Every run
        // rebuilds the city list, starting from just the placeholder.
        spnState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // This comparison must match the placeholder text that loadState puts at index 0.
                if (spnState.getSelectedItem().toString().equals("Select State *")) {
                    city_list.clear();
                    city_list_ID.clear();
                    city_list.add("Select City *");
                    city_list_ID.add("");
                    Log.e("here", " ==>in state");

                    // With no real state chosen, the city spinner offers only its placeholder.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(AdditionalInfoActivity.this,
                            android.R.layout.simple_spinner_dropdown_item,
                            city_list);

                    adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                    spnCity.setAdapter(adapter);
                } else {
                    Log.e("here", " ==>in city");

                    // Reset before loadCity because loadCity appends; for example, spinner
                    // position 3 loads the cities of Config.listState index 2.
                    city_list.clear();
                    city_list_ID.clear();
                    city_list.add("Select City *");
                    city_list_ID.add("");
                    // position 0 is the "Select State *" placeholder
                    loadCity(pos - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Called after the listener is registered, so the saved state that loadState selects also
        // triggers loading its cities.
        loadState();

        service_name.setText(service_data.getServiceTitle());
        btn_checkout.setOnClickListener(this);
        layout_delivery_date.setOnClickListener(this);
        layout_delivery_time.setOnClickListener(this);

        // First total, with the discount still 0.
        setFinalAmount();

        // Sends the raw price string as "cart_amount"; the chosen coupon returns under
        // COUPON_APPLY_REQUEST_CODE.
        lay_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AdditionalInfoActivity.this, CouponActivity.class);
                intent.putExtra("cart_amount", service_data.getServicePrice());
                startActivityForResult(intent, COUPON_APPLY_REQUEST_CODE);
            }
        });


        // Removal uses the IDs stored from the last coupon result.
        findViewById(R.id.remove_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeCoupon(remove_coupon_id, remove_coupon_apply_id);
            }
        });


        address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The map icon checks location permission before opening the picker.
        findViewById(R.id.iv_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCurrentPlaceItems();
            }
        });


    }

    /**
     * Sends the app type, version, user ID, secret key and both coupon IDs as strings. When the
     * body reports success, the discount is cleared, the apply layout is shown again and the total
     * is recomputed. When the server refuses, its message is shown in a toast.
     */
    private void removeCoupon(int coupon_id, int apply_id) {
        showProgress();
        ApiClient.getApiService().removeCoupon(
                Config.APP_TYPE,
                Config.APP_VERSION,
                SharedPref.getUserId(this),
                SharedPref.getSecKey(this),
                "" + coupon_id, "" + apply_id).enqueue(new Callback<CouponRemovePojo>() {
            @Override
            public void onResponse(Call<CouponRemovePojo> call, Response<CouponRemovePojo> response) {
                closeProgress();
                // On a non-2xx status or an empty body, only the progress indicator closes; the
                // discount and layouts stay unchanged and no message appears.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isResponse()) {
                        discount_amount = 0;
                        ((TextView) findViewById(R.id.coupon_code)).setText("");
                        lay_coupon.setVisibility(View.VISIBLE);
                        lay_coupon_applied.setVisibility(View.GONE);
                        setFinalAmount();
                    } else {
                        Toast.makeText(AdditionalInfoActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<CouponRemovePojo> call, Throwable t) {
                // On network failure the coupon stays applied and only a generic toast is shown.
                closeProgress();
                Toast.makeText(AdditionalInfoActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Without permission, this only sends the request; onRequestPermissionsResult opens the picker
     * once access is granted.
     */
    private void getCurrentPlaceItems() {
        if (isLocationAccessPermitted()) {
            showPlacePicker();
        } else {
            requestLocationAccessPermission();
        }
    }

    /**
     * The picker returns "address", "lat" and "long" extras under ADDRESS_PICKER_REQUEST.
     */
    private void showPlacePicker() {
        try {
            Intent intent = new Intent(this, LocationPickerActivity.class);
            startActivityForResult(intent, ADDRESS_PICKER_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error", e.getStackTrace().toString());
        }
    }

    private boolean isLocationAccessPermitted() {
        int permissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionStatus == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The answer to the location request reopens the picker once granted.
        if (requestCode == LOC_REQ_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showPlacePicker();
        }
    }

    private void requestLocationAccessPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                LOC_REQ_CODE);
    }


    @Override
    public void onClick(View view) {

        // Dispatches the three click listeners that onCreate registers with this activity.
        switch (view.getId()) {

            case R.id.btn_checkout:

                // Checks run in order (address, state, city, date, time), and the first one that
                // fails shows its toast and stops the checkout.
                if (address.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Please select address for pickup", Toast.LENGTH_SHORT).show();
                    address.requestFocus();
                } else if (spnState.getSelectedItem().equals("Select State *")) {

                    Toast.makeText(AdditionalInfoActivity.this, "Please Select Your State", Toast.LENGTH_SHORT).show();
                } else if (spnCity.getSelectedItem().equals("Select City *")) {
                    Toast.makeText(AdditionalInfoActivity.this, "Please Select You City", Toast.LENGTH_SHORT).show();
                } else if (getdate.isEmpty()) {
                    Toast.makeText(this, "Please select date", Toast.LENGTH_LONG).show();
                } else if (gettime.isEmpty()) {
                    Toast.makeText(this, "Please select time", Toast.LENGTH_LONG).show();
                } else {
                    attemptOrder();
                }
                break;
            case R.id.layout_delivery_date:
                getdate();
                break;
            case R.id.layout_delivery_time:
                // A time slot needs a chosen date, because GetTimeActivity receives that date
                // string and returns "time" under code 2004.
                if (!getdate.isEmpty()) {
                    Intent intent = new Intent(this, GetTimeActivity.class);
                    intent.putExtra("date", getdate);
                    startActivityForResult(intent, 2004);
                } else {
                    Toast.makeText(this, "Please select date", Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    /**
     * Passes car_data, ser_data and questions on unchanged from this screen's own intent. The
     * amount and discount go as floats, with the address text, state and city joined by " , " in
     * that order.
     */
    public void attemptOrder() {
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("car_data", (Data) getIntent().getParcelableExtra("car_data"));
        intent.putExtra("ser_data", (Service) getIntent().getParcelableExtra("ser_data"));
        intent.putExtra("questions", getIntent().getStringExtra("questions"));
        intent.putExtra("amount", finalAmount);
        intent.putExtra("discount_amount", discount_amount);

        intent.putExtra("date", getdate);
        intent.putExtra("time", gettime);
        intent.putExtra("booking_map", latLong);
        intent.putExtra("address", String.format("%s , %s , %s", address.getText().toString(), spnState.getSelectedItem(), spnCity.getSelectedItem()));
        startActivity(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("errorcode", requestCode + "");
        Log.e("errorreslt", resultCode + "");
        Log.e("errordata", data + "");
        // The time is stored only for RESULT_OK with data present, so cancelling keeps the
        // previous slot.
        if (requestCode == 2004 && resultCode == RESULT_OK) {

            if (data != null) {

                gettime = data.getStringExtra("time");

                d_time.setText(gettime);
            }
        } else if (requestCode == COUPON_APPLY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The discount is read as an int and stored as a float; for example, 50 on a price of
            // "499" gives a finalAmount of 449.0, shown as "₹ 449.0".
            discount_amount = data.getIntExtra("discount_value", 0);

            String code = data.getStringExtra("c_code");

            remove_coupon_id = data.getIntExtra("remove_coupon_id", 0);
            remove_coupon_apply_id = data.getIntExtra("remove_coupon_apply_id", 0);

            ((TextView) findViewById(R.id.coupon_code)).setText(code);

            lay_coupon.setVisibility(View.GONE);
            lay_coupon_applied.setVisibility(View.VISIBLE);
            setFinalAmount();

            // The dialog cannot be cancelled, so only its OK button closes it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setMessage("Coupon code applied successfully")
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        } else {
            try {
                // This branch does not check resultCode; any returned data with a non-null address
                // is accepted, and exceptions are only printed.
                if (requestCode == ADDRESS_PICKER_REQUEST && data != null) {
                    if (data.getStringExtra("address") != null) {

                        String mAddressOutput = data.getStringExtra("address");
                        // Missing coordinates default to 0.0.
                        double latitude = data.getDoubleExtra("lat", 0.0);
                        double longitude = data.getDoubleExtra("long", 0.0);

                        address.setText(mAddressOutput);

                        // The coordinates are concatenated into the URL, which is also shown in
                        // map_url.
                        latLong = String.format("http://maps.google.com/maps?daddr=%s,%s",
                                "" + latitude, "" + longitude);

                        map_url.setText(latLong);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();


            }
        }

    }

    /**
     * Opens a date picker that starts on today and disables past days.
     */
    private void getdate() {

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datepicker,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, so day 5 of month index 2 becomes
                        // "5-3-" followed by the year.
                        getdate = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        d_date.setText(getdate);
                        // a new date invalidates the previously chosen time
                        d_time.setText("");
                        gettime = "";

                    }
                }, mYear, mMonth, mDay);
        // Subtracting one second keeps today itself selectable.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Called on create, after a coupon is applied and after it is removed. The float total is
     * shown as is; for example, price "300" and discount 0 show "- ₹ 0.0" and "₹ 300.0".
     */
    public void setFinalAmount() {

        finalAmount = Float.parseFloat(service_data.getServicePrice()) - discount_amount;

        service_amount.setText("₹ " + service_data.getServicePrice());
        discount.setText("- ₹ " + discount_amount);
        total_amount.setText("₹ " + finalAmount);
    }


    /**
     * If Config.listState is null, the spinner holds only the placeholder. Otherwise state names
     * and IDs are appended in list order, and the saved state is then selected by name.
     */
    private void loadState() {
        state_list.clear();
        state_list_ID.clear();
        state_list.add("Select State *");
        state_list_ID.add("");
        if (Config.listState != null) {
            for (int i = 0; i < Config.listState.size(); i++) {
                state_list.add(Config.listState.get(i).getStateName());
                state_list_ID.add(Config.listState.get(i).getStateId());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                state_list);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

        spnState.setAdapter(adapter);
        // Restores the user's saved state by its display name, when the list has it.
        if (user_state != null) {

            if (!user_state.equals("")) {
                // indexOf returns -1 when the saved name is absent, and the spinner then stays on
                // the placeholder.
                int spinnerPosition = state_list.indexOf(user_state);
                if (spinnerPosition >= 0) spnState.setSelection(spinnerPosition);
            }
        }
    }

    /**
     * stateIndex indexes Config.listState and is the spinner position minus one. Callers must first
     * reset city_list and city_list_ID to just the placeholder, because entries are appended. Only
     * reached for a real state, so Config.listState was non-null when the states were loaded.
     */
    public void loadCity(int stateIndex) {
        // Appends the cities of the chosen state after the placeholder that the caller left in
        // place.
        for (int i = 0; i < (Config.listState.get(stateIndex).getCity()).size(); i++) {
            city_list.add(Config.listState.get(stateIndex).getCity().get(i).getCityName());
            city_list_ID.add(Config.listState.get(stateIndex).getCity().get(i).getCityId());

        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                city_list);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spnCity.setAdapter(adapter);
        // Restores the user's saved city by its display name, when the state has it.
        if (user_city != null) {

            if (!user_city.equals("")) {
                // Same name lookup as for the state; a city absent from this state leaves the
                // placeholder selected.
                int spinnerPosition = city_list.indexOf(user_city);
                if (spinnerPosition >= 0) spnCity.setSelection(spinnerPosition);
            }
        }
    }
}

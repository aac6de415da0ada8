/*
 * Runs a bottom sheet for buying a service package. It takes the package price and id from its
 * arguments, then collects a pickup address from a map picker, a state and a city from two
 * spinners, a date from a dialog and a time from a separate activity, and lets the user apply or
 * remove a coupon. The time, coupon and address activities all report back through
 * onActivityResult, which tells them apart by request code. Any change to the discount goes
 * through setFinalAmount, which recomputes the shown totals. Checkout validates the inputs in a
 * fixed order and passes everything as string extras to AddPackageCarActivity.
 */
package com.prisatia.carclean.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.intuz.addresspicker.LocationPickerActivity;
import com.prisatia.carclean.R;
import com.prisatia.carclean.act.AddPackageCarActivity;
import com.prisatia.carclean.act.GetPackageTimeActivity;
import com.prisatia.carclean.act.checkouts.coupons.CouponActivity;
import com.prisatia.carclean.customClasses.MyProgressDialog;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.couponRemove.CouponRemovePojo;
import com.prisatia.carclean.rest.pojoClasses.login.UserData;
import com.prisatia.carclean.utils.SharedPref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.app.Activity.RESULT_OK;

public class PackageBuyBottomSheet extends BottomSheetDialogFragment {

    /**
     * onActivityResult tells results apart by request code, so this must stay distinct from 2004
     * and ADDRESS_PICKER_REQUEST.
     */
    private static final int COUPON_APPLY_REQUEST_CODE = 136;

    /**
     * Shows the maps link built from the picked coordinates; the same string is kept in latLong
     * and sent at checkout.
     */
    @BindView(R.id.map_url)
    TextView map_url;
    @BindView(R.id.spnState)
    Spinner spnState;
    @BindView(R.id.spnCity)
    Spinner spnCity;
    /**
     * Disabled and not clickable in onCreateView, so its text comes only from the address picker
     * result.
     */
    @BindView(R.id.address)
    EditText address;

    @BindView(R.id.layout_delivery_date)
    LinearLayout layout_delivery_date;

    @BindView(R.id.layout_delivery_time)
    LinearLayout layout_delivery_time;

    @BindView(R.id.d_date)
    TextView d_date;

    @BindView(R.id.d_time)
    TextView d_time;

    @BindView(R.id.im_close)
    ImageView im_close;

    @BindView(R.id.btn_checkout)
    Button btn_checkout;

    @BindView(R.id.total_amount)
    TextView total_amount;

    @BindView(R.id.invoice_layout)
    LinearLayout invoice_layout;

    @BindView(R.id.lay_coupon)
    LinearLayout lay_coupon;

    @BindView(R.id.lay_coupon_applied)
    RelativeLayout lay_coupon_applied;

    View rootView;

    /**
     * Refilled with today's date on each getdate() call and used only as the dialog's initial
     * selection.
     */
    private int mYear, mMonth, mDay;
    /**
     * An empty value means no time has been chosen; checkout refuses to proceed while it is empty.
     */
    private String gettime = "";
    /**
     * Holds the chosen date as day-month-year without zero padding; the time button stays blocked
     * while this is empty.
     */
    private String getdate = "";

    /**
     * Parsed once from the "package_amount" argument and not changed afterwards.
     */
    float cart_amount = 0;
    /**
     * Whole-number coupon discount, 0 when no coupon is applied; set from the coupon result and
     * reset to 0 when a removal succeeds.
     */
    int discount_amount=0;
    /**
     * Holds a meaningful value only after setFinalAmount has run; checkout sends it as "amount".
     */
    float finalAmount;

    /**
     * Coupon ids returned by CouponActivity, 0 when none is applied; removeCoupon sends both, and
     * checkout sends the apply id.
     */
    public int remove_coupon_id=0;
    public  int remove_coupon_apply_id=0;
    public MyProgressDialog pDialog;
    /**
     * Creates the dialog on first use and reuses it afterwards; it cannot be cancelled, so it
     * stays up until a request callback closes it.
     */
    public void showProgress() {
        if (pDialog == null) {
            pDialog = new MyProgressDialog(getActivity());
            pDialog.setCancelable(false);
            pDialog.setCanceledOnTouchOutside(false);
        }
        pDialog.show();
    }

    /**
     * Does nothing if showProgress has never run.
     */
    public void closeProgress(){
        if(pDialog!=null)
            pDialog.dismiss();
    }


    /**
     * Package id from the arguments, forwarded to checkout unchanged.
     */
    String pkc_id;
    /**
     * State and city names from the stored user profile, used to preselect the spinners by exact
     * name match.
     */
    String user_state,user_city;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Expects arguments that hold "package_amount" as a parseable number and "pkc_id". It binds
     * the views, wires every listener, fills the state spinner and shows the initial totals.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Bundle bundle = this.getArguments();
        // For example, "499" becomes 499.0.
        cart_amount = Float.parseFloat(bundle.getString("package_amount"));
        pkc_id = bundle.getString("pkc_id");

        rootView = inflater.inflate(R.layout.fragment_package_buy_bottomsheet, container, false);
        ButterKnife.bind(this, rootView);

        address.setEnabled(false);
        address.setClickable(false);


        // The stored user profile is a JSON string that Gson parses into UserData.
        final UserData userData = new Gson().fromJson(SharedPref.getAllUserData(getActivity()), UserData.class);
        address.setText("");
        user_state = userData.getUserState();
        user_city = userData.getUserCity();

        // Every state selection rebuilds the city list starting from its placeholder. The
        // placeholder state leaves only "Select City *"; any real state loads that state's cities.
        spnState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (spnState.getSelectedItem().toString().equals("Select State *")) {
                    city_list.clear();
                    city_list_ID.clear();
                    city_list.add("Select City *");
                    city_list_ID.add("");
                    Log.e("here" , " ==>in state");
                    ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, city_list);
                    adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                    spnCity.setAdapter(adapter);
                }else {
                    Log.e("here" , " ==>in city");
                        // The lists must be cleared first because loadCity appends to them.
                        city_list.clear();
                        city_list_ID.clear();
                        city_list.add("Select City *");
                        city_list_ID.add("");
                        // position 0 is the "Select State *" placeholder
                        loadCity(position-1);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs after the state listener is attached, so the selection made in loadState reaches
        // the listener and fills the city spinner.
        loadState();


        layout_delivery_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdate();
            }
        });


        layout_delivery_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A time can only be picked after a date, because the date is passed to
                // GetPackageTimeActivity; the chosen time returns under request code 2004.
                if (!getdate.isEmpty()) {
                    Intent mIntent = new Intent(getActivity(), GetPackageTimeActivity.class);
                    mIntent.putExtra("date", getdate);
                    startActivityForResult(mIntent, 2004);
                } else {
                    Toast.makeText(getActivity(), "Please select date", Toast.LENGTH_LONG).show();
                }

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


        btn_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order and stop at the first failure with a toast: address,
                // state, city, date, then time.
                if (address.getText().toString().isEmpty()) {
                    Toast.makeText(getActivity(), "Please select address for pickup from map", Toast.LENGTH_SHORT).show();
                    address.requestFocus();
                } else if (spnState.getSelectedItem().equals("Select State *")) {
                    Toast.makeText(getActivity(), "Please Select Your State", Toast.LENGTH_SHORT).show();
                } else if (spnCity.getSelectedItem().equals("Select City *")) {
                    Toast.makeText(getActivity(), "Please Select You City", Toast.LENGTH_SHORT).show();
                } else if (getdate.isEmpty()) {
                    Toast.makeText(getActivity(), "Please select date", Toast.LENGTH_LONG).show();
                } else if (gettime.isEmpty()) {
                    Toast.makeText(getActivity(), "Please select time", Toast.LENGTH_LONG).show();
                }else{
                    // Every value is sent as a string; coupon_apply_id is "0" when no coupon is
                    // applied.
                    Intent intent = new Intent(getActivity(), AddPackageCarActivity.class);
                    intent.putExtra("coupon_apply_id", String.valueOf(remove_coupon_apply_id));
                    intent.putExtra("pkc_id", String.valueOf(pkc_id));
                    intent.putExtra("amount", String.valueOf(finalAmount));
                    intent.putExtra("cart_amount", String.valueOf(cart_amount));
                    intent.putExtra("discount_amount", String.valueOf(discount_amount));
                    intent.putExtra("date", getdate);
                    intent.putExtra("time", gettime);
                    // Joins the street address, state and city, for example "Main Rd , StateA ,
                    // CityB".
                    intent.putExtra("address", String.format("%s , %s , %s",address.getText().toString(),spnState.getSelectedItem(),spnCity.getSelectedItem()));
                    // The address text is only set in the same step that sets latLong, so passing
                    // the address check means this holds the picker's maps link.
                    intent.putExtra("booking_map",latLong);
                    startActivity(intent);
                }

            }
        });

        im_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The discount is still 0 here, so the sheet first shows the full price as the total.
        setFinalAmount();

        lay_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CouponActivity receives the cart amount, and its result returns under
                // COUPON_APPLY_REQUEST_CODE.
                Intent intent = new Intent(getActivity(), CouponActivity.class);
                intent.putExtra("cart_amount", String.valueOf(cart_amount));
                startActivityForResult(intent, COUPON_APPLY_REQUEST_CODE);
            }
        });


        // The remove button and map icon have no bound fields, so they are looked up by id.
        rootView.findViewById(R.id.remove_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeCoupon(remove_coupon_id,remove_coupon_apply_id);
            }
        });


        rootView.findViewById(R.id.iv_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the location permission before opening the picker.
                getCurrentPlaceItems();
            }
        });

        return rootView;
    }

    /**
     * LOC_REQ_CODE tags the permission request; ADDRESS_PICKER_REQUEST tags the picker's activity
     * result.
     */
    private static final int LOC_REQ_CODE = 1;
    private static final int ADDRESS_PICKER_REQUEST = 1020;
    /**
     * Opens the picker at once if fine location is granted. Otherwise it asks for the permission,
     * and onRequestPermissionsResult opens the picker on grant.
     */
    private void getCurrentPlaceItems() {

        if (isLocationAccessPermitted())
            showPlacePicker();
        else
            requestLocationAccessPermission();

    }

    private void showPlacePicker() {
        // Exceptions from launching the picker are only logged, and the sheet stays open with no
        // address.
        try {
            Intent intent = new Intent(getActivity(), LocationPickerActivity.class);
            startActivityForResult(intent, ADDRESS_PICKER_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error",e.getStackTrace().toString());
        }

    }

    private boolean isLocationAccessPermitted() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationAccessPermission() {
        // Requesting through the fragment sends the answer to this fragment's
        // onRequestPermissionsResult; if the user denies, nothing happens until the map icon is
        // tapped again.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOC_REQ_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The answer to the location request reopens the picker once granted.
        if (requestCode == LOC_REQ_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showPlacePicker();
        }
    }

    /**
     * Empty until an address is picked, then holds the maps link built from its coordinates.
     */
    String latLong = "";

    /**
     * Sends the app type, version, user id and security key, together with the coupon ids held in
     * this sheet's fields.
     */
    private void removeCoupon(int remove_coupon_id, int remove_coupon_apply_id) {
        showProgress();
        ApiClient.getApiService().removeCoupon(
                Config.APP_TYPE,
                Config.APP_VERSION,
                SharedPref.getUserId(getActivity()),
                SharedPref.getSecKey(getActivity()),
                String.valueOf(this.remove_coupon_id),
                String.valueOf(this.remove_coupon_apply_id)
        ).enqueue(new Callback<CouponRemovePojo>() {
            @Override
            public void onResponse(Call<CouponRemovePojo> call, Response<CouponRemovePojo> response) {
                closeProgress();
                // When the server returns a true response flag, the discount and both ids go back
                // to 0, the entry layout returns and the total is recomputed. When the flag is
                // false, the server's message is shown. A non-successful reply or an empty body
                // only closes the progress dialog.
                if(response.isSuccessful() && response.body()!=null){
                    if(response.body().isResponse()){
                        discount_amount = 0;
                        ((TextView) rootView.findViewById(R.id.coupon_code)).setText("");
                        lay_coupon.setVisibility(View.VISIBLE);
                        lay_coupon_applied.setVisibility(View.GONE);
                        PackageBuyBottomSheet.this.remove_coupon_apply_id =0;
                        PackageBuyBottomSheet.this.remove_coupon_id = 0;
                        setFinalAmount();
                    }else{
                        Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<CouponRemovePojo> call, Throwable t) {
                // On a network failure, a generic toast appears and the coupon state is left as it
                // was.
                closeProgress();
                Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A time is accepted only with RESULT_OK and non-null data.
        if (requestCode == 2004) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    gettime = data.getStringExtra("time");
                    d_time.setText(gettime);
                }
            }
        }

        if (requestCode == COUPON_APPLY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // Reads the discount as an int, defaulting to 0 when the extra is missing.
            discount_amount = data.getIntExtra("discount_value", 0);
            String c_code = data.getStringExtra("c_code");
            remove_coupon_id = data.getIntExtra("remove_coupon_id",0);
            remove_coupon_apply_id = data.getIntExtra("remove_coupon_apply_id",0);
            ((TextView) rootView.findViewById(R.id.coupon_code)).setText(c_code);
            lay_coupon.setVisibility(View.GONE);
            lay_coupon_applied.setVisibility(View.VISIBLE);
            setFinalAmount();
            // The confirmation dialog cannot be cancelled, so only its OK button closes it.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(false);
            builder.setMessage("Coupon code applied successfully")
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();

                        }
                    });

            builder.show();
        }
        else{

            try {
                // The picker result is used whatever its result code, provided it carries an
                // "address" extra; a missing coordinate defaults to 0.0.
                if(requestCode==ADDRESS_PICKER_REQUEST){
                    if (data != null) {
                        if(data.getStringExtra("address")!=null){
                            String addressPicker = data.getStringExtra("address");
                            double lat = data.getDoubleExtra("lat",0.0);
                            double lon = data.getDoubleExtra("long",0.0);
                            address.setText(addressPicker);
                            // The coordinates are turned into strings, so lat 12.5 and lon 77.25
                            // end the link as 12.5,77.25.
                            latLong = String.format("http://maps.google.com/maps?daddr=%s,%s",lat+"",lon+"");
                            map_url.setText(latLong);
                        }

                    }
                }
            } catch (Exception e) {
                // Any exception is printed, and the address and link keep their previous values.
                e.printStackTrace();
            }

        }
    }

    /**
     * Opens a date dialog that starts on today and blocks earlier days.
     */
    private void getdate() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.datepicker,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear starts at 0, so day 5 with monthOfYear 2 gives "5-3-"
                        // followed by the year.
                        getdate = "" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        d_date.setText(getdate);
                        // A new date clears the time, so a time picked for another day is not
                        // kept.
                        d_time.setText("");
                        gettime = "";
                    }
                }, mYear, mMonth, mDay);
        // The minimum is now minus one second, so today stays selectable while earlier days are
        // not.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Subtracts the discount from the cart amount: 499.0 minus 50 gives 449.0, shown as "₹ 449.0".
     * The total, discount and final amount views are all refreshed together.
     */
    public void setFinalAmount(){
        finalAmount = cart_amount - discount_amount;
        ((TextView) rootView.findViewById(R.id.total)).setText("₹ " + cart_amount);
        ((TextView) rootView.findViewById(R.id.discount)).setText("- ₹ " + discount_amount);
        total_amount.setText("₹ " + finalAmount );
    }


    /**
     * Parallel lists in which index i of the names matches index i of the ids; index 0 is the
     * placeholder with an empty id.
     */
    List<String> state_list = new ArrayList<>();
    List<String> state_list_ID = new ArrayList<>();

    private void loadState() {
        state_list.clear();
        state_list_ID.clear();
        state_list.add("Select State *");
        state_list_ID.add("");

        // If Config.listState is null, only the placeholder is offered.
        if (Config.listState != null) {
            for (int i = 0; i < Config.listState.size(); i++) {
                state_list.add(Config.listState.get(i).getStateName());
                state_list_ID.add(Config.listState.get(i).getStateId());
            }
        }

        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, state_list);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spnState.setAdapter(adapter);
        // Preselects the profile state when its name matches exactly; with no match, the
        // placeholder stays selected.
        if(user_state!=null && !user_state.equals("")){
            int spinnerPosition = state_list.indexOf(user_state);
            if (spinnerPosition >= 0) spnState.setSelection(spinnerPosition);
        }
    }

    /**
     * Parallel city name and id lists; the state listener clears them and adds the placeholder
     * before loadCity appends.
     */
    List<String> city_list = new ArrayList<>();
    List<String> city_list_ID = new ArrayList<>();

    /**
     * pos indexes Config.listState and is one less than the state spinner position. The method
     * appends that state's cities after the placeholder, then preselects the profile city if its
     * name matches.
     */
    public void loadCity(int pos) {
        for (int i = 0; i < Config.listState.get(pos).getCity().size(); i++) {
            city_list.add(Config.listState.get(pos).getCity().get(i).getCityName());
            city_list_ID.add(Config.listState.get(pos).getCity().get(i).getCityId());
        }
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, city_list);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spnCity.setAdapter(adapter);
        if(user_city!=null && !user_city.equals("")){
            int spinnerPosition = city_list.indexOf(user_city);
            if (spinnerPosition >= 0) spnCity.setSelection(spinnerPosition);
        }
    }



}

/*
 * Shows a profile edit form filled from a UserData passed in the launching Intent under "data",
 * fetches the list of states with their cities from the server, and posts the edited profile back.
 * Gender, state and city each use a pair of parallel lists: display names for the spinner and ids
 * sent to the server, with index 0 holding a placeholder label and an empty id. The state list
 * arrives asynchronously in getDataFromServer and is kept in Config.listState, and loadState fills
 * the state spinner from it. Each state selection then rebuilds the city lists through loadCity.
 * Submitting runs the field checks in onSubmitData before submitONServer sends the form, and a
 * successful update finishes the screen with RESULT_OK.
 */
package com.prisatia.carclean.act.profile;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prisatia.carclean.R;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.login.UserData;
import com.prisatia.carclean.rest.pojoClasses.stateCity.StateCityPojo;
import com.prisatia.carclean.rest.pojoClasses.updateProfile.UpdateProfilePojo;
import com.prisatia.carclean.utils.SharedPref;
import com.prisatia.carclean.utils.Utility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateProfileActivity extends BaseActivity {

    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;
    @BindView(R.id.nameWrapper)
    TextInputLayout nameWrapper;

    @BindView(R.id.addressWrapper)
    TextInputLayout addressWrapper;

    @BindView(R.id.name)
    TextInputEditText name;

    @BindView(R.id.address)
    TextInputEditText address;

    @BindView(R.id.dob)
    TextView dob;

    @BindView(R.id.spnGender)
    Spinner spnGender;
    @BindView(R.id.spnState)
    Spinner spnState;
    @BindView(R.id.spnCity)
    Spinner spnCity;


    /**
     * Saved values from userData, matched by display text against the spinner lists to preselect
     * gender, state and city.
     */
    String user_state, user_city, user_gender;
    UserData userData;
    /**
     * Each *_list holds spinner labels and its *_ID twin holds the server id at the same index, so
     * one spinner position reads both; each pair starts with the placeholder entry.
     */
    List<String> state_list = new ArrayList<>();
    List<String> state_list_ID = new ArrayList<>();

    List<String> city_list = new ArrayList<>();
    List<String> city_list_ID = new ArrayList<>();

    List<String> gender_list = new ArrayList<>();
    List<String> gender_list_ID = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "Update Profile");

        // The caller must put a UserData under "data", because the fields below are read from it
        // straight away.
        userData = getIntent().getParcelableExtra("data");

        name.setText(userData.getUserFullName());
        user_gender = userData.getUserGender();
        dob.setText(userData.getUserDob());
        address.setText(userData.getUserAddress());
        user_state = userData.getUserState();
        user_city = userData.getUserCity();

        gender_list.add("Select Gender *");
        gender_list.add("Male");
        gender_list.add("Female");
        gender_list.add("Transgender");

        // These ids line up index for index with gender_list, and the placeholder gets an empty
        // id.
        gender_list_ID.add("");
        gender_list_ID.add("63");
        gender_list_ID.add("64");
        gender_list_ID.add("65");

        ArrayAdapter genderAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, gender_list);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spnGender.setAdapter(genderAdapter);
        if (user_gender != null && !user_gender.equals("")) {
            // Preselection matches the saved gender against the display labels, so it relies on
            // the stored value having the same spelling as one of the labels.
            int indexGender = gender_list.indexOf(user_gender);
            spnGender.setSelection(indexGender);
        }

        // This listener is registered before getDataFromServer runs, so the state selection made
        // after the states load also drives the city spinner.
        spnState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // When the placeholder is chosen, the city spinner is reset to only its own
                // placeholder, because no state's cities apply.
                if (spnState.getSelectedItem().toString().equals("Select State *")) {
                    city_list.clear();
                    city_list_ID.clear();

                    city_list.add("Select City *");
                    city_list_ID.add("");

                    Log.e("here", " ==>in state");

                    ArrayAdapter cityAdapter = new ArrayAdapter(UpdateProfileActivity.this, android.R.layout.simple_spinner_dropdown_item, city_list);
                    cityAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                    spnCity.setAdapter(cityAdapter);

                } else {
                    Log.e("here", " ==>in city");
                    // The cities are cleared and re-seeded with the placeholder before loadCity
                    // appends to them, so entries from the previous state never linger and the
                    // city ids stay aligned with their labels.
                    city_list.clear();
                    city_list_ID.clear();
                    city_list.add("Select City *");
                    city_list_ID.add("");
                    // position 0 is the "Select State *" placeholder
                    loadCity(i - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        getDataFromServer();

    }

    @OnClick(R.id.btn_submit)
    void onSubmitData() {
        // The checks run in form order and stop at the first failing field, showing one toast; the
        // form is sent only when every check passes.
        if (name.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please Enter Your Name", Toast.LENGTH_SHORT).show();
        } else if (dob.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please Enter Your Date Of Birth", Toast.LENGTH_SHORT).show();
        } else if (spnGender.getSelectedItem().equals("Select Gender *")) {
            Toast.makeText(this, "Please Select Your Gender", Toast.LENGTH_SHORT).show();
        } else if (address.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please Enter Your Address", Toast.LENGTH_SHORT).show();
        } else if (spnState.getSelectedItem().equals("Select State *")) {
            Toast.makeText(this, "Please Select Your State", Toast.LENGTH_SHORT).show();

        } else if (spnCity.getSelectedItem().equals("Select City *")) {
            Toast.makeText(this, "Please Select You City", Toast.LENGTH_SHORT).show();

        } else {
            submitONServer();
        }
    }

    void submitONServer() {
        showProgress();
        // The request body holds the app and session keys from Config and SharedPref, followed by
        // the form values.
        Map<String, String> map = new HashMap<>();
        map.put("app_type", Config.APP_TYPE);
        map.put("app_version", Config.APP_VERSION);
        map.put("user_id", SharedPref.getUserId(this));
        map.put("user_api_key", SharedPref.getSecKey(this));

        map.put("user_name", name.getText().toString());
        // The ids are read from the parallel lists at the spinners' current positions, which the
        // checks in onSubmitData have already required to be off the placeholder at index 0.
        map.put("user_gender_id", gender_list_ID.get(spnGender.getSelectedItemPosition()));
        map.put("user_gender", gender_list.get(spnGender.getSelectedItemPosition()));
        map.put("user_dob", dob.getText().toString());
        map.put("user_address", address.getText().toString());
        map.put("user_state_id", state_list_ID.get(spnState.getSelectedItemPosition()));
        map.put("user_city_id", city_list_ID.get(spnCity.getSelectedItemPosition()));

        ApiClient.getApiService().updateProfile(map).enqueue(new Callback<UpdateProfilePojo>() {
            @Override
            public void onResponse(Call<UpdateProfilePojo> call, Response<UpdateProfilePojo> response) {
                closeProgress();
                // The progress indicator closes on every response. The message toast appears only
                // when a body arrives, and only a positive isResponse sets RESULT_OK and closes
                // the screen.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isResponse()) {
                        Intent i = new Intent();
                        setResult(RESULT_OK, i);
                        finish();
                        Toast.makeText(UpdateProfileActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(UpdateProfileActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateProfilePojo> call, Throwable t) {
                // A network error only closes the progress indicator and leaves the form open for
                // another try.
                closeProgress();
            }
        });
    }

    @OnClick(R.id.dob)
    void onDobClick() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The picker opens on today's date.
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.datepicker,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1, and nothing is zero-padded, so
                        // picking 5 March 2001 shows and sends "5-3-2001".
                        String date_selected = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        dob.setText(date_selected);
                    }
                }, mYear, mMonth, mDay);
        // Setting the maximum date to one second before now keeps future dates out of the picker.
        datePickerDialog.getDatePicker().setMaxDate((System.currentTimeMillis() - 1000));
        datePickerDialog.show();
    }

    void getDataFromServer() {
        Utility.showProgress(getWindow().getDecorView());
        ApiClient.getApiService().getStates(Config.APP_TYPE, Config.APP_VERSION,SharedPref.getUserId(this), SharedPref.getSecKey(this)).enqueue(new Callback<StateCityPojo>() {
            @Override
            public void onResponse(Call<StateCityPojo> call, Response<StateCityPojo> response) {
                Utility.closeProgress(getWindow().getDecorView());
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isResponse()) {
                        if (response.body().getData() != null && response.body().getData().getStates() != null) {
                            // The states are stored in Config.listState, which loadState and
                            // loadCity read; each listState index is the state spinner position
                            // minus one, to skip the placeholder.
                            Config.listState = response.body().getData().getStates();
                            loadState();
                            // The form becomes visible only after the states load successfully.
                            nested_scroll.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<StateCityPojo> call, Throwable t) {
                Utility.closeProgress(getWindow().getDecorView());
                Toast.makeText(UpdateProfileActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadState() {
        // The state lists are rebuilt from scratch, so a repeated load does not duplicate entries.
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
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, state_list);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spnState.setAdapter(adapter);

        if (user_state != null && !user_state.equals("")) {
            // The saved state is preselected by name, and if the name is absent the placeholder
            // stays selected. Changing the selection runs the state listener, which then loads
            // that state's cities.
            int indexState = state_list.indexOf(user_state);
            if (indexState >= 0) spnState.setSelection(indexState);
        }
    }

    public void loadCity(int index) {
        // index is a position in Config.listState, so state spinner position 3 maps to
        // listState.get(2). Each city is appended after the placeholder that the state listener
        // already put into city_list.
        for (int j = 0; j < Config.listState.get(index).getCity().size(); j++) {
            city_list.add(Config.listState.get(index).getCity().get(j).getCityName());
            city_list_ID.add(Config.listState.get(index).getCity().get(j).getCityId());
        }

        ArrayAdapter cityAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, city_list);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spnCity.setAdapter(cityAdapter);

        // This runs on every state change, so the saved city is reselected whenever the newly
        // loaded state contains it by name; otherwise the placeholder stays selected.
        if (user_city != null && !user_city.equals("")) {
            int indexCity = city_list.indexOf(user_city);
            if (indexCity >= 0) spnCity.setSelection(indexCity);
        }
    }

}

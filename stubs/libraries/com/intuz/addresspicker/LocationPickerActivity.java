/*
 * Stand-in for the address picker library's LocationPickerActivity (com.intuz.addresspicker), whose
 * map needs Google's services: the user types an address, a latitude and a longitude, and the
 * screen returns them as the extras "address" (String), "lat" and "long" (double) with RESULT_OK.
 */
package com.intuz.addresspicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.prisatia.carclean.R;

public class LocationPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_picker);
        EditText address = findViewById(R.id.picker_address);
        EditText latitude = findViewById(R.id.picker_lat);
        EditText longitude = findViewById(R.id.picker_long);
        findViewById(R.id.picker_done).setOnClickListener(v -> {
            if (address.getText().toString().trim().isEmpty()) {
                address.setError("Enter the address");
                return;
            }
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(latitude.getText().toString().trim());
            } catch (NumberFormatException e) {
                latitude.setError("Enter the latitude");
                return;
            }
            try {
                lng = Double.parseDouble(longitude.getText().toString().trim());
            } catch (NumberFormatException e) {
                longitude.setError("Enter the longitude");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("address", address.getText().toString().trim())
                    .putExtra("lat", lat).putExtra("long", lng));
            finish();
        });
    }
}

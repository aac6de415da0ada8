/*
 * An activity that only sets activity_demo_taging as its content view and does no further setup.
 */
package com.prisatia.carclean.aMine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prisatia.carclean.R;

public class DemoTaging extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_taging);


    }

}

/*
 * Shows the intro layout and nothing more; the activity has no logic of its own.
 */
package com.prisatia.carclean;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class IntroScreens extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_screens);
    }
}

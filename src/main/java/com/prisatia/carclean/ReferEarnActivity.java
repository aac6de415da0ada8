/*
 * Shows the user's referral code and lets them share it. onCreate appends the code stored in
 * SharedPref to the label text from the layout, and the share button sends a plain-text invitation
 * holding the code and Config.appPlayStoreUrl through the system share chooser.
 */
package com.prisatia.carclean;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.utils.SharedPref;

public class ReferEarnActivity extends BaseActivity {

    TextView referral_code , btn_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_earn);

        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "Refer a friend");

        referral_code = findViewById(R.id.referral_code);
        btn_share = findViewById(R.id.btn_share);
        // Appends the code on a new line after the layout's label; a recreated activity
        // re-inflates the layout, so the code is never added twice.
        referral_code.setText(referral_code.getText().toString() + "\n" + SharedPref.getReferalCode(ReferEarnActivity.this));



        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                // The code is read from SharedPref each time it is used, so every mention in the
                // message carries the currently stored value.
                String shareBody = "Join me on Car Clean,Use My Referral code (" +SharedPref.getReferalCode(ReferEarnActivity.this)+") to sign up on app.We both gets referral bonus" ;
                shareBody += "\n\n referral code : " + SharedPref.getReferalCode(ReferEarnActivity.this);
                shareBody += " \n\n " + Config.appPlayStoreUrl;

                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // Wrapping in a chooser asks the user which app to share with every time instead
                // of using a saved default.
                startActivity(Intent.createChooser(sharingIntent, "Share"));
            }
        });
    }


}

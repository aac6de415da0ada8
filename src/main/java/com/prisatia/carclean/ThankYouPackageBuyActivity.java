/*
 * Shows a confirmation message passed in the "message" extra after a package purchase. The submit
 * button and the back key both take the same path: start HomeActivity and close this screen
 * together with the activities beneath it.
 */
package com.prisatia.carclean;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ThankYouPackageBuyActivity extends AppCompatActivity {

    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.btn_submit)
    Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you_package_buy);
        ButterKnife.bind(this);
        // A missing extra gives null, which the TextView shows as empty text.
        message.setText(getIntent().getStringExtra("message"));
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(ThankYouPackageBuyActivity.this,
                HomeActivity.class));
        finish();
        // Clears the purchase screens below as well, so back from the new HomeActivity leaves the
        // app instead of returning to checkout.
        finishAffinity();
    }
}

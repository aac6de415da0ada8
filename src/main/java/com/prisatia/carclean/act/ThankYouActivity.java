/*
 * Shows the text passed in the intent extra message, and returns to HomeActivity from either the
 * submit button or the back key. onBackPressed starts HomeActivity and then finishes this activity
 * and those below it in the task, so back from home does not return to the flow that led here.
 */
package com.prisatia.carclean.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisatia.carclean.HomeActivity;
import com.prisatia.carclean.R;

public class ThankYouActivity extends AppCompatActivity {

    @BindView(R.id.message)
    TextView message;


    @BindView(R.id.btn_submit)
    Button btn_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        ButterKnife.bind(this);

        // A missing extra gives null, which leaves the TextView empty.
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
        Intent i = new Intent(this, HomeActivity.class);
        startActivity(i);
        finish();
        finishAffinity();
    }
}

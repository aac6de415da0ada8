/*
 * Collects a star rating and a comment, checks that at least one star is set, and posts both
 * through submitReview along with the signed-in user's id and key. The submit button's listener is
 * the only path into submit. The callback runs on the main thread, so it can show toasts and
 * finish the screen directly. The screen closes only when the server's response flag is true; any
 * other answer shows the server's message and leaves the form open.
 */
package com.prisatia.carclean.submitReviews;

import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.prisatia.carclean.R;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.reviewSubmit.ReviewSubmitPojo;
import com.prisatia.carclean.utils.SharedPref;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Rating and comment for the labourer of a finished booking (extras "booking_id", "labour_id");
 * RESULT_OK once the review is saved, so the booking screens reload.
 */
public class ReviewsActivity extends BaseActivity {

    private RatingBar ratingBar;
    private TextInputEditText review;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reviews);
        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "Rate the Service");
        ratingBar = findViewById(R.id.rating_bar);
        review = findViewById(R.id.ed_review);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // getRating returns a float. A value below 1 means no star was chosen, and in that
            // case nothing is sent.
            if (ratingBar.getRating() < 1) {
                Toast.makeText(this, "Please give a rating", Toast.LENGTH_SHORT).show();
            } else {
                submit();
            }
        });
    }

    private void submit() {
        Map<String, String> map = new HashMap<>();
        map.put("app_type", Config.APP_TYPE);
        map.put("app_version", Config.APP_VERSION);
        map.put("user_id", SharedPref.getUserId(this));
        map.put("user_api_key", SharedPref.getSecKey(this));
        map.put("booking_id", getIntent().getStringExtra("booking_id"));
        map.put("labour_id", getIntent().getStringExtra("labour_id"));
        // Only whole stars are sent: the cast cuts 3.5 down to 3.
        map.put("rating", String.valueOf((int) ratingBar.getRating()));
        // The comment is not checked, so an empty comment is sent as an empty string rather than
        // left out.
        map.put("review", review.getText().toString().trim());
        showProgress();
        ApiClient.getApiService().submitReview(map).enqueue(new Callback<ReviewSubmitPojo>() {
            @Override
            public void onResponse(Call<ReviewSubmitPojo> call, Response<ReviewSubmitPojo> response) {
                closeProgress();
                // A non-2xx status or an empty body only hides the progress indicator; no message
                // is shown and the form stays as it was.
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(ReviewsActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    if (response.body().isResponse()) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ReviewSubmitPojo> call, Throwable t) {
                closeProgress();
                // After a network or parsing failure the rating and comment stay filled in, so
                // tapping submit again resends them.
                Toast.makeText(ReviewsActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

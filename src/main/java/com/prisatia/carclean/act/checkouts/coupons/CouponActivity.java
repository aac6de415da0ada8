/*
 * Lists the user's coupons and applies one to the cart amount passed in by the caller. onCreate
 * reads the cart amount, wires the typed-code button and starts getCoupons, whose response fills a
 * CouponAdapter. The typed code and each row's apply button both call applyCoupon, so both paths
 * send the same request and build the same result intent. The activity finishes only when the
 * server accepts a coupon; any other outcome leaves the screen open.
 */
package com.prisatia.carclean.act.checkouts.coupons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prisatia.carclean.R;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.couponApply.CouponApplyPojo;
import com.prisatia.carclean.rest.pojoClasses.couponApply.Data;
import com.prisatia.carclean.rest.pojoClasses.couponList.CouponListPojo;
import com.prisatia.carclean.rest.pojoClasses.couponList.Datum;
import com.prisatia.carclean.utils.SharedPref;
import com.prisatia.carclean.utils.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the coupons and applies one (typed or picked) to the "cart_amount" extra. On success it
 * returns RESULT_OK with "discount_value", "c_code", "remove_coupon_id" and
 * "remove_coupon_apply_id", the ints typed as the callers read them.
 */
public class CouponActivity extends BaseActivity {

    /**
     * The raw "cart_amount" extra, read once in onCreate and sent unchanged with every apply
     * request; it is null when the caller sets no such extra.
     */
    private String cartAmount;
    private TextInputLayout couponCodeWrapper;
    private TextInputEditText edCouponCode;
    private RecyclerView couponRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "Apply Coupon");
        // Read before any request is started, so every applyCoupon call, typed or from a row, has
        // the amount to send.
        cartAmount = getIntent().getStringExtra("cart_amount");
        couponCodeWrapper = findViewById(R.id.couponCodeWrapper);
        edCouponCode = findViewById(R.id.ed_coupon_code);
        couponRecycler = findViewById(R.id.coupon_recycler);
        couponRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The code is trimmed both for the empty check and for the request, so "   " is rejected
        // and " ABC " is sent as "ABC".
        findViewById(R.id.btn_apply).setOnClickListener(v -> {
            // Clearing first lets an earlier error vanish once a non-empty code is entered.
            couponCodeWrapper.setError(null);
            if (edCouponCode.getText().toString().trim().isEmpty()) {
                couponCodeWrapper.setError("Please enter a coupon code");
            } else {
                applyCoupon(edCouponCode.getText().toString().trim());
            }
        });
        // The list loads while the user can already type a code; the apply button does not wait
        // for it.
        getCoupons();
    }

    /**
     * Fetches the user's coupons with the stored user id and key. A body whose own flag reports
     * success, with data, replaces the adapter; a flagged failure shows the server's message; an
     * HTTP error or an empty body only closes the progress.
     */
    private void getCoupons() {
        Utility.showProgress(getWindow().getDecorView());
        ApiClient.getApiService().getCouponList(Config.APP_TYPE, Config.APP_VERSION, SharedPref.getUserId(this), SharedPref.getSecKey(this))
                .enqueue(new Callback<CouponListPojo>() {
                    @Override
                    public void onResponse(Call<CouponListPojo> call, Response<CouponListPojo> response) {
                        // Progress is closed first in both callbacks, so it comes down however the
                        // call ends.
                        Utility.closeProgress(getWindow().getDecorView());
                        if (response.isSuccessful() && response.body() != null) {
                            // isResponse is the server's own success flag, separate from the HTTP
                            // status checked above.
                            if (response.body().isResponse() && response.body().getData() != null) {
                                couponRecycler.setAdapter(new CouponAdapter(response.body().getData(), CouponActivity.this));
                            } else {
                                Toast.makeText(CouponActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CouponListPojo> call, Throwable t) {
                        Utility.closeProgress(getWindow().getDecorView());
                        Toast.makeText(CouponActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the code with the stored cart amount. On acceptance it packs the coupon details into a
     * result intent and finishes; on rejection the screen stays open with the server's message.
     */
    private void applyCoupon(String code) {
        showProgress();
        ApiClient.getApiService().applyCouponCode(Config.APP_TYPE, Config.APP_VERSION, SharedPref.getUserId(this), SharedPref.getSecKey(this), code, cartAmount)
                .enqueue(new Callback<CouponApplyPojo>() {
                    @Override
                    public void onResponse(Call<CouponApplyPojo> call, Response<CouponApplyPojo> response) {
                        closeProgress();
                        if (response.isSuccessful() && response.body() != null) {
                            // The server message is shown whether or not the coupon was accepted,
                            // so a rejection reason reaches the user too.
                            Toast.makeText(CouponActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            if (response.body().isResponse() && response.body().getData() != null) {
                                Data applied = response.body().getData();
                                Intent result = new Intent();
                                result.putExtra("discount_value", applied.getCouponDiscountAmt());
                                result.putExtra("c_code", code);
                                // The coupon id arrives as a string and is parsed here, so "12" is
                                // returned as the int 12.
                                result.putExtra("remove_coupon_id", Integer.parseInt(applied.getCouponId()));
                                result.putExtra("remove_coupon_apply_id", applied.getCouponApplyId());
                                // setResult must come before finish so the caller's
                                // onActivityResult receives RESULT_OK with these extras.
                                setResult(RESULT_OK, result);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CouponApplyPojo> call, Throwable t) {
                        closeProgress();
                        Toast.makeText(CouponActivity.this, "error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * An inner class, so a row click can call the activity's applyCoupon directly; it keeps the
     * list it was given and never changes it.
     */
    private class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.Holder> {
        private final List<Datum> coupons;
        private final Context context;

        CouponAdapter(List<Datum> coupons, Context context) {
            this.coupons = coupons;
            this.context = context;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.coupon_row_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            Datum coupon = coupons.get(position);
            holder.code.setText(coupon.getCouponCode());
            holder.title.setText(coupon.getCouponTitle());
            holder.description.setText(coupon.getCouponDescription());
            // The listener captures this row's coupon at bind time; a recycled holder gets a new
            // listener on its next bind, so a click applies the coupon the row currently shows.
            holder.apply.setOnClickListener(v -> applyCoupon(coupon.getCouponCode()));
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }

        /**
         * Each inflated row looks up its four views once; binds then only set text and the click
         * listener.
         */
        class Holder extends RecyclerView.ViewHolder {
            final TextView code;
            final TextView title;
            final TextView description;
            final Button apply;

            Holder(View itemView) {
                super(itemView);
                code = itemView.findViewById(R.id.coupon_code);
                title = itemView.findViewById(R.id.coupon_title);
                description = itemView.findViewById(R.id.coupon_description);
                apply = itemView.findViewById(R.id.btn_apply_coupon);
            }
        }
    }
}

/*
 * Lets the user pick a pickup time slot for the date in the date extra and returns the choice to
 * the caller as an activity result. getTimeResponse runs once from onCreate. On success it fills
 * time_list and sets a TimesAdapter; when no slots come back it adds a centered message instead.
 * Tapping a slot stores its value in the shared time field and calls onBackPressed. onBackPressed
 * returns RESULT_OK with that value under the time key. Leaving without a choice, by the back key
 * or the toolbar home button, sets no result.
 */
package com.prisatia.carclean.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisatia.carclean.R;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.packageBuyTimeSlot.Datum;
import com.prisatia.carclean.rest.pojoClasses.packageBuyTimeSlot.PackageBuyTimeSlottPojo;
import com.prisatia.carclean.utils.SharedPref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetPackageTimeActivity extends BaseActivity {

    @BindView(R.id.message_layout)
    LinearLayout message_layout;
    @BindView(R.id.rv_times)
    RecyclerView rv_time;
    /**
     * Replaced wholesale by the response list. The adapter and the slot click handler both read
     * this field.
     */
    List<Datum> time_list = new ArrayList<>();
    /**
     * An empty value means nothing has been chosen; onBackPressed sets a result only when it is
     * non-empty.
     */
    String time = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_package_time);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "Pickup Time");
        message_layout = findViewById(R.id.message_layout);
        rv_time = findViewById(R.id.rv_times);
        rv_time.setLayoutManager(new LinearLayoutManager(GetPackageTimeActivity.this));
        getTimeResponse();

    }


    private void getTimeResponse() {
        showProgress();
        // The date extra is forwarded exactly as the caller supplied it.
        ApiClient.getApiService().getPackageTimeSlot(Config.APP_TYPE, Config.APP_VERSION, SharedPref.getUserId(GetPackageTimeActivity.this), SharedPref.getSecKey(GetPackageTimeActivity.this), getIntent().getStringExtra("date")).enqueue(new Callback<PackageBuyTimeSlottPojo>() {
            @Override
            public void onResponse(Call<PackageBuyTimeSlottPojo> call, Response<PackageBuyTimeSlottPojo> response) {
                closeProgress();
                if (response.isSuccessful() && response.body() != null) {
                    // A false response, missing data or an empty list shows a text message instead
                    // of slots. A non-2xx response or missing body shows an error toast.
                    if (response.body().isResponse() && response.body().getData() != null && response.body().getData().size() > 0) {
                        time_list = response.body().getData();
                        rv_time.setAdapter(new TimesAdapter(time_list));
                        rv_time.getAdapter().notifyDataSetChanged();
                    } else {
                        // The message view is built in code and added under message_layout rather
                        // than replacing the list.
                        TextView textView = getTextView();
                        textView.setText("Time slot is not available, Please select next date");
                        message_layout.addView(textView);
                    }
                } else {
                    Toast.makeText(GetPackageTimeActivity.this, "error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PackageBuyTimeSlottPojo> call, Throwable t) {
                closeProgress();
                t.printStackTrace();
                Toast.makeText(GetPackageTimeActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it. Example: a tap on a slot whose getDate is "10:00" returns RESULT_OK with
        // time = "10:00".
        if (!time.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("time", time);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it returns a chosen time exactly as
        // the back key does.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private TextView getTextView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(GetPackageTimeActivity.this);
        // Padding is given in raw pixels; the text size on the line below is in sp.
        textView.setPadding(12, 2, 12, 2);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return textView;
    }


    public class TimesAdapter extends RecyclerView.Adapter<TimesAdapter.MyViewHolder> {

        private Context context;
        private List<Datum> modelList;

        public TimesAdapter(List<Datum> modelList) {
            this.modelList = modelList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.time_row_item, parent, false);
            context = parent.getContext();

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Each row shows the slot's getDate value, which is also the value a tap returns.
            holder.title.setText(modelList.get(position).getDate());
        }


        @Override
        public int getItemCount() {
            return modelList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title;

            public MyViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.tv_socity_name);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads time_list rather than modelList. Both refer to the same list,
                        // because the adapter is built from time_list right after it is assigned.
                        time = time_list.get(getAdapterPosition()).getDate();
                        onBackPressed();
                    }
                });
            }
        }
    }

}

/*
 * Shows the pickup time slots the server offers for the date passed in the "date" intent extra,
 * and hands the chosen slot back to the caller. onCreate sets up the list and starts a single
 * getTimeSlot request. Its callback either fills the RecyclerView with a TimesAdapter or adds a
 * notice to message_layout. Tapping a row stores that slot's text in time and goes through
 * onBackPressed, the one place a result is set, so the toolbar Up arrow and the back key both end
 * up there.
 */
package com.prisatia.carclean.act.checkouts.time;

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
import com.prisatia.carclean.rest.pojoClasses.timeSlot.Datum;
import com.prisatia.carclean.rest.pojoClasses.timeSlot.TimeSlotPojo;
import com.prisatia.carclean.utils.SharedPref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetTimeActivity extends BaseActivity {
    @BindView(R.id.message_layout)
    LinearLayout message_layout;
    @BindView(R.id.rv_times)
    RecyclerView rv_time;
    /**
     * Holds the last list from the server; the adapter is given this same list object, so row
     * clicks here and the rows the adapter shows refer to the same entries.
     */
    List<Datum> time_list = new ArrayList<>();
    /**
     * The chosen slot; it stays empty until a row is tapped, and onBackPressed sends a result only
     * when it is not empty.
     */
    String time = "";

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_get_time);
            ButterKnife.bind(this);
            initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "Pickup Time");
            message_layout = findViewById(R.id.message_layout);
            rv_time = findViewById(R.id.rv_times);
            rv_time.setLayoutManager(new LinearLayoutManager(this));
            getTimeResponse();
    }

    /**
     * The request carries the app type and version, the stored user id and key, and the date
     * extra; both callbacks close the progress shown here before doing anything else.
     */
    private void getTimeResponse() {
        showProgress();
        ApiClient.getApiService().getTimeSlot(Config.APP_TYPE,Config.APP_VERSION, SharedPref.getUserId(this),SharedPref.getSecKey(this),getIntent().getStringExtra("date")).enqueue(new Callback<TimeSlotPojo>() {
            @Override
            public void onResponse(Call<TimeSlotPojo> call, Response<TimeSlotPojo> response) {
                closeProgress();
                if (response.isSuccessful() && response.body()!=null){
                    // A list is shown only when the body's success flag is set and it holds at
                    // least one entry; a success flag with a null or empty list falls to the
                    // notice below.
                    if (response.body().isResponse() && response.body().getData()!=null && response.body().getData().size()>0){
                        time_list = response.body().getData();
                        rv_time.setAdapter(new TimesAdapter(time_list));
                        rv_time.getAdapter().notifyDataSetChanged();
                    }
                    else{
                        // Each such reply adds a new TextView, so message_layout gains one notice
                        // per empty response.
                        TextView message =   getTextView();
                        message.setText("Time slot is not available, Please select next date");
                        message_layout.addView(message);
                    }
                } else {
                    Toast.makeText(GetTimeActivity.this, "error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TimeSlotPojo> call, Throwable t) {
                closeProgress();
                t.printStackTrace();
                Toast.makeText(GetTimeActivity.this, "error", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Rows show each Datum's getDate() text, which is also the value returned as the chosen time.
     */
    public class TimesAdapter extends RecyclerView.Adapter<TimesAdapter.MyViewHolder> {

        private Context context;
        private List<Datum> modelList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title;

            public MyViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.tv_socity_name);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition() indexes the outer time_list rather than modelList;
                        // both refer to the same list once onResponse has set it.
                        time = time_list.get(getAdapterPosition()).getDate();
                        onBackPressed();
                    }
                });
            }
        }


        public TimesAdapter(List<Datum> modelList) {
            this.modelList = modelList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.time_row_item, parent, false);

            context = parent.getContext();

            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.title.setText(modelList.get(position).getDate());
        }

        @Override
        public int getItemCount() {
            return modelList.size();
        }
    }

    /**
     * With no slot chosen no result is set, so the caller gets the default cancelled result; with
     * one, RESULT_OK carries it under the "time" key.
     */
    @Override
    public void onBackPressed() {
        if (!time.isEmpty()){
            Intent intent = new Intent();
            intent.putExtra("time", time);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow goes through onBackPressed so it returns the chosen slot the same way
            // the back key does.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds the notice view: full width, centred text at 12sp, with padding given in pixels.
     */
    private TextView getTextView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView text = new TextView(this);
        text.setPadding(12,2,12,2);
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(params);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return text;
    }
}

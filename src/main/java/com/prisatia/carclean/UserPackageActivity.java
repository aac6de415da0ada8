/*
 * Lists the packages the signed-in user owns. onCreate attaches an empty adapter, then getData
 * shows a progress indicator and requests the list with the stored user id and key. A non-empty
 * reply replaces the adapter and reveals the main layout; an empty or failed reply shows a toast
 * and leaves it hidden. Each row's detail button opens UserPackageDetailActivity with that row's
 * Datum as the "data" extra.
 */
package com.prisatia.carclean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.myPackage.Datum;
import com.prisatia.carclean.rest.pojoClasses.myPackage.MyPackagePojo;
import com.prisatia.carclean.utils.SharedPref;
import com.prisatia.carclean.utils.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPackageActivity extends BaseActivity {

    @BindView(R.id.result_recycler)
    RecyclerView result_recycler;


    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_package);
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "My Packages");

        result_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        result_recycler.setItemAnimator(new DefaultItemAnimator());
        // Starts with an empty list so the RecyclerView has an adapter before the response
        // arrives.
        result_recycler.setAdapter(new UserPackageActivity.MYPackageAdapter(new ArrayList<Datum>(), this));
        getData();
    }

    private void getData() {
        // Hidden until the request returns rows; it stays hidden on an empty list or an error.
        mainLayout.setVisibility(View.GONE);
        Utility.showProgress(getWindow().getDecorView());
        ApiClient.getApiService().userPackage(Config.APP_TYPE, Config.APP_VERSION,
                SharedPref.getUserId(UserPackageActivity.this), SharedPref.getSecKey(UserPackageActivity.this)
        ).enqueue(new Callback<MyPackagePojo>() {
            @Override
            public void onResponse(Call<MyPackagePojo> call, Response<MyPackagePojo> response) {
                // The progress indicator is closed first on both callbacks, so it goes away
                // whatever the outcome.
                Utility.closeProgress(getWindow().getDecorView());
                if (response.isSuccessful() && response.body() != null) {
                    // An empty data list is treated like a refusal: the server's msg is shown as a
                    // toast instead of an empty screen.
                    if (response.body().isResponse() && response.body().getData() != null &&
                            response.body().getData().size() > 0) {
                        // A new adapter replaces the empty one rather than adding to it, so the
                        // response list becomes the backing list.
                        result_recycler.setAdapter(new UserPackageActivity.MYPackageAdapter(response.body().getData(), UserPackageActivity.this));
                        mainLayout.setVisibility(View.VISIBLE);
                    } else {

                        Toast.makeText(UserPackageActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(UserPackageActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MyPackagePojo> call, Throwable t) {
                Utility.closeProgress(getWindow().getDecorView());

                Toast.makeText(UserPackageActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Shows one row per Datum in resultList; every position reports the item type, so positions
     * index resultList directly.
     */
    public class MYPackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final static int TYPE_ITEM = 1;
        private final static int TYPE_FOOTER = 2;

        private List<Datum> resultList;
        private Context context;

        public MYPackageAdapter(List<Datum> result, Context context) {
            this.resultList = result;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            switch (viewType) {
                case TYPE_ITEM:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_package_row_item, parent, false);
                    holder = new GenericViewHolder(view);
                    break;
                case TYPE_FOOTER:
                    break;
            }

            return holder;


        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof GenericViewHolder) {
                GenericViewHolder genericViewHolder = (GenericViewHolder) holder;

                // Each row shows the package icon, id, title, start date and expiry date from the
                // Datum at this position.
                Datum data = resultList.get(position);
                Picasso.get().load(data.getPackageIconUrl()).into(genericViewHolder.image);
                genericViewHolder.id.setText(data.getUserPackageId());
                genericViewHolder.name.setText(data.getPackageTitle());

                genericViewHolder.tv_date.setText(data.getUserPkgStartDate());
                genericViewHolder.tv_exp_date.setText(data.getUserPackageExpireDate());

            }
        }


        @Override
        public int getItemCount() {
            return resultList.size();
        }


        /**
         * Notifies only the new last index, so the existing rows are not rebound.
         */
        public void add(Datum result) {
            resultList.add(result);
            notifyItemInserted(resultList.size() - 1);
        }

        /**
         * Calls add once per element, giving one insertion notice per item.
         */
        public void addAll(List<Datum> results) {
            for (Datum result : results) {
                add(result);
            }
        }


        public Integer getListSize() {
            return resultList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_ITEM;
        }

        protected class GenericViewHolder extends RecyclerView.ViewHolder {

            ImageView image;
            TextView id;
            TextView name, tv_exp_date;
            TextView tv_date;

            Button btn_detail;


            public GenericViewHolder(View v) {
                super(v);
                image = v.findViewById(R.id.image);
                id = v.findViewById(R.id.id);
                name = v.findViewById(R.id.name);
                tv_date = v.findViewById(R.id.tv_date);
                tv_exp_date = v.findViewById(R.id.tv_exp_date);
                btn_detail = v.findViewById(R.id.btn_detail);

                // The listener is attached once per holder and reads the row at click time, so a
                // recycled holder sends the row it currently shows.
                btn_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context,UserPackageDetailActivity.class);
                        // Passing a Datum as an extra requires the class to be Serializable or
                        // Parcelable.
                        intent.putExtra("data", resultList.get(getAdapterPosition()));
                        startActivity(intent);
                    }
                });

            }
        }


    }

}

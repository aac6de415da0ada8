/*
 * Shows car types from the server in a two-column grid. Tapping one saves it as the chosen car
 * type, opens HomeActivity and closes this screen. onCreate first installs a TypeAdapter with no
 * items, and getDataFromServer later replaces it with one holding the fetched list. The fetched
 * list is also kept in the static Config.car_type_list. An error_api_key reply clears the stored
 * user and returns to LoginActivity.
 */
package com.prisatia.carclean.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisatia.carclean.HomeActivity;
import com.prisatia.carclean.R;
import com.prisatia.carclean.act.starting.LoginActivity;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.carCms.CarCmsDatum;
import com.prisatia.carclean.rest.pojoClasses.carCms.CarCmsPojo;
import com.prisatia.carclean.utils.SharedPref;
import com.prisatia.carclean.utils.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarTypeActivity extends BaseActivity {

    @BindView(R.id.res_recycler)
    RecyclerView res_recycler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type);
        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "Select Car type");
        ButterKnife.bind(this);

        res_recycler.setLayoutManager(new GridLayoutManager(this, 2));
        // Zero-item placeholder; the response installs a new adapter rather than updating this
        // one.
        res_recycler.setAdapter(new TypeAdapter(new ArrayList<CarCmsDatum>(), this));

        getDataFromServer();

    }


    private void getDataFromServer() {
        Utility.showProgress(getWindow().getDecorView());
        // Authenticates with the app type and version plus the stored user id and security key.
        ApiClient.getApiService().carCms(Config.APP_TYPE, Config.APP_VERSION, SharedPref.getUserId(CarTypeActivity.this), SharedPref.getSecKey(CarTypeActivity.this)).enqueue(new Callback<CarCmsPojo>() {
            @Override
            public void onResponse(Call<CarCmsPojo> call, Response<CarCmsPojo> response) {
                Utility.closeProgress(getWindow().getDecorView());
                if (response.isSuccessful() && response.body() != null) {
                    // Success needs both isResponse and non-null data. The same list object goes
                    // to Config and to the new adapter.
                    if (response.body().isResponse() && response.body().getData() != null) {
                        Config.car_type_list = response.body().getData();
                        res_recycler.setAdapter(new TypeAdapter(response.body().getData(), CarTypeActivity.this));
                    } else {
                        // When the code equals error_api_key (ignoring case), the saved user is
                        // removed and login is opened. The msg toast below is shown in this case
                        // as well as on any other failure.
                        if (response.body().getCode().equalsIgnoreCase("error_api_key")) {
                            SharedPref.removeUser(CarTypeActivity.this);
                            startActivity(new Intent(CarTypeActivity.this, LoginActivity.class));
                            finish();
                            // finishAffinity also closes the activities beneath this one in the
                            // task, so back from login does not return into the app.
                            finishAffinity();
                        }

                        Toast.makeText(CarTypeActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CarCmsPojo> call, Throwable t) {
                Utility.closeProgress(getWindow().getDecorView());
                Toast.makeText(CarTypeActivity.this, "Error", Toast.LENGTH_SHORT).show();

            }
        });
    }


    public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.MyViewHolder> {

        /**
         * The empty default is always overwritten by the constructor argument.
         */
        private List<CarCmsDatum> resultList = Collections.emptyList();
        private Context context;

        public TypeAdapter(List<CarCmsDatum> resultList, Context context) {
            this.resultList = resultList;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.car_cms_row_items, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            CarCmsDatum carType = resultList.get(position);
            // Picasso loads the image into the row asynchronously. The title is shown trimmed.
            Picasso.get().load(carType.getCarCmsImageUrl()).into(holder.image);
            holder.title.setText(carType.getCarCmsTitle().trim());
        }

        @Override
        public int getItemCount() {
            return resultList.size();
        }

         class MyViewHolder extends RecyclerView.ViewHolder{
            TextView title;
            ImageView image;

            MyViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                image = view.findViewById(R.id.image);
                // getAdapterPosition is read at click time, so the saved item matches the tapped
                // row. The handler starts HomeActivity, stores the type and finishes, so back does
                // not return to this picker.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        startActivity(new Intent(context, HomeActivity.class));
                        SharedPref.saveCarTypeData(context, resultList.get(getAdapterPosition()));
                        finish();

                    }
                });
            }
        }
    }
}

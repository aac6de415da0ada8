/*
 * Shows the signed-in user's saved cars in a vertical list and lets the user delete one. onCreate
 * binds the views, installs an empty adapter, then getData fetches the cars. On a non-empty
 * successful reply, getData swaps in a new MYCarAdapter over the returned list and reveals the
 * main layout; otherwise the layout stays hidden. Each row's remove button asks for confirmation,
 * then remove sends a delete request and, once the server confirms, drops the row at the position
 * captured when the user said yes. Both network calls close their progress indicator on every
 * response and on failure.
 */
package com.prisatia.carclean.act.userCarCMS;

import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisatia.carclean.R;
import com.prisatia.carclean.act.checkouts.CartActivity;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.deleteCar.DeleteCarPojo;
import com.prisatia.carclean.rest.pojoClasses.userCars.UserCarDatum;
import com.prisatia.carclean.rest.pojoClasses.userCars.UserCarsPojo;
import com.prisatia.carclean.utils.SharedPref;
import com.prisatia.carclean.utils.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserCarsActivity extends BaseActivity {
    /**
     * Hidden while cars load and shown only once a non-empty list arrives.
     */
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.result_recycler)
    RecyclerView result_recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_cars);
        // Must run after setContentView so that mainLayout and result_recycler can be found in the
        // inflated layout; both fields are null until this call.
        ButterKnife.bind(this);
        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "My Cars");
        result_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        result_recycler.setItemAnimator(new DefaultItemAnimator());
        // An empty adapter is set first so the list has an adapter before the request returns;
        // getData replaces it rather than adding to it.
        result_recycler.setAdapter(new MYCarAdapter(new ArrayList<>(), this));
        getData();

    }

    private void getData() {
        // Hides the content while loading. If the request fails or returns no cars, the content
        // stays hidden and at most a toast appears.
        mainLayout.setVisibility(View.GONE);
        Utility.showProgress(getWindow().getDecorView());
        // Sends the app type and version, and the user id and security key stored in SharedPref.
        ApiClient.getApiService().getUserCars(
                Config.APP_TYPE, Config.APP_VERSION, SharedPref.getUserId(UserCarsActivity.this), SharedPref.getSecKey(UserCarsActivity.this)
        ).enqueue(new Callback<UserCarsPojo>() {
            @Override
            public void onResponse(Call<UserCarsPojo> call, Response<UserCarsPojo> response) {
                Utility.closeProgress(getWindow().getDecorView());
                // A non-successful HTTP reply or an empty body only closes the progress, with no
                // message shown.
                if (response.isSuccessful() && response.body() != null) {
                    // The server's flag must be true, data must be non-null and at least one car
                    // must be present; otherwise the server's msg is toasted.
                    if (response.body().isResponse() && response.body().getData() != null && response.body().getData().size() > 0) {
                        // The new adapter wraps the returned list itself, so later add and remove
                        // calls change that same list.
                        result_recycler.setAdapter(new MYCarAdapter(response.body().getData(), UserCarsActivity.this));
                        mainLayout.setVisibility(View.VISIBLE);
                    } else
                        Toast.makeText(UserCarsActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserCarsPojo> call, Throwable t) {
                Utility.closeProgress(getWindow().getDecorView());
                Toast.makeText(UserCarsActivity.this, "Error", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Inner, non-static class, so its callbacks can toast through the enclosing activity. It owns
     * resultList and changes it in place when cars are added or removed.
     */
    public class MYCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_ITEM = 1;
        private static final int TYPE_FOOTER = 2;

        private List<UserCarDatum> resultList;
        private Context context;

        public MYCarAdapter(List<UserCarDatum> resultList, Context context) {
            this.resultList = resultList;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // getItemViewType returns TYPE_ITEM for every row, so each row is inflated from
            // car_row_item.
            if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_row_item, parent, false);
                return new GenericViewHolder(view);
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof GenericViewHolder) {
                final GenericViewHolder genericViewHolder = (GenericViewHolder) holder;
                final UserCarDatum data = resultList.get(position);
                // Only an exception thrown while building or starting the Picasso request reaches
                // this catch, and then the bundled car_demo image is loaded with the same crop and
                // corners; errors during the download itself do not come here.
                try {
                    // centerCrop needs a target size, so resize gives a fixed 500x500 square, and
                    // the transformation rounds all corners with radius 20 and margin 0.
                    Picasso.get().load(data.getUserCarImageUrl()).centerCrop().resize(500, 500)
                            .transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)).into(genericViewHolder.image);
                } catch (Exception e) {
                    Picasso.get().load(R.drawable.car_demo).centerCrop().resize(500, 500)
                            .transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)).into(genericViewHolder.image);
                }
                genericViewHolder.car_title.setText(data.getUserCarName());
                genericViewHolder.car_type.setText(data.getUserCarTypeName());
                genericViewHolder.car_reg_number.setText(data.getUserCarRegNumber());
                // A tap on the car opens the cart kept for it.
                genericViewHolder.itemView.setOnClickListener(v ->
                        context.startActivity(new Intent(context, CartActivity.class).putExtra("car_data", data)));


            }
        }

        @Override
        public int getItemCount() {
            return resultList.size();
        }


        /**
         * Appends at the end and notifies only that new index; for example, with 3 cars the new
         * one lands at index 3.
         */
        public void add(UserCarDatum r) {
            resultList.add(r);
            notifyItemInserted(resultList.size() - 1);
        }

        /**
         * Adds items one at a time, so each item gets its own insertion notification.
         */
        public void addAll(List<UserCarDatum> all) {
            for (UserCarDatum result : all) {
                add(result);
            }
        }

        public Integer getListSize() {
            return resultList.size();
        }

        /**
         * Deletes the car on the server by its id. The list entry at adapterPosition is removed
         * only after a successful reply with non-null data; the caller passes the position read
         * when the user confirmed.
         */
        private void remove(final UserCarDatum car, final int adapterPosition) {
            showProgress();
            ApiClient.getApiService().deleteUserCar(
                    Config.APP_TYPE, Config.APP_VERSION, SharedPref.getUserId(context), SharedPref.getSecKey(context), car.getUserCarId()
            ).enqueue(new Callback<DeleteCarPojo>() {
                @Override
                public void onResponse(Call<DeleteCarPojo> call, Response<DeleteCarPojo> response) {
                    closeProgress();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().isResponse() && response.body().getData() != null) {
                            // Removing by index and then calling notifyItemRemoved keeps the list
                            // and the RecyclerView in step; for example, deleting index 1 of 3
                            // shifts the last car to index 1.
                            MYCarAdapter.this.resultList.remove(adapterPosition);
                            MYCarAdapter.this.notifyItemRemoved(adapterPosition);

                            Toast.makeText(UserCarsActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            // When the server refuses, its message is shown and the list is left
                            // unchanged.
                            Toast.makeText(UserCarsActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<DeleteCarPojo> call, Throwable t) {
                    closeProgress();
                    Toast.makeText(UserCarsActivity.this, "Error", Toast.LENGTH_SHORT).show();

                }
            });
        }


        @Override
        public int getItemViewType(int position) {
            return TYPE_ITEM;
        }

        /**
         * Finds its views once per created holder and wires the remove button here, so the
         * listener looks up the row's current position when it is clicked.
         */
        protected class GenericViewHolder extends RecyclerView.ViewHolder {

            ImageView image;
            TextView car_title;
            TextView btn_remove;
            TextView car_type;
            TextView car_reg_number;

            public GenericViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                car_title = itemView.findViewById(R.id.car_title);
                car_type = itemView.findViewById(R.id.car_type);
                car_reg_number = itemView.findViewById(R.id.car_reg_number);
                btn_remove = itemView.findViewById(R.id.btn_remove);
                btn_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            // The dialog can't be cancelled by tapping outside it; the user must
                            // press yes or No.
                            builder.setCancelable(false);
                            builder.setMessage("Are you Sure to remove this car?");
                            builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The car and the position are both read when yes is pressed,
                                    // from where the holder sits at that moment.
                                    remove(resultList.get(getAdapterPosition()), getAdapterPosition());
                                }
                            });
                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            });

                            AlertDialog dialog = builder.create();
                            dialog.show();
                        } catch (Exception e) {
                            // Any exception while building or showing the dialog is only logged at
                            // debug level, and nothing is removed.
                            Log.d(Utility.class.getSimpleName(), "showAlertDialog(): Failed.", e);
                        }
                    }
                });

            }


        }
    }
}

/*
 * Shows the locally stored cart for the car passed in the intent under "car_data", after first
 * reconciling that cart with the server. onCreate fills the car header and calls setMyCart. A
 * non-empty local cart is serialized to JSON and sent by updateOfflineCartDataToServer, whose
 * reply replaces the CartDataBase contents before the inner CartAdapter is attached. The activity
 * and the adapter share dbCart: removing a row deletes it from the database and from the adapter
 * list, then the total is recomputed from the database, and the empty state is shown once the
 * stored count reaches zero. Checkout forwards the same car to BookingQuestionActivity.
 */
package com.prisatia.carclean.act.checkouts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.prisatia.carclean.R;
import com.prisatia.carclean.act.BookingQuestionActivity;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.cart.CartItemPOJO;
import com.prisatia.carclean.database.CartDataBase;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.cartCheck.CartCheckPojo;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Service;
import com.prisatia.carclean.rest.pojoClasses.userCars.UserCarDatum;
import com.prisatia.carclean.utils.SharedPref;
import com.prisatia.carclean.utils.Utility;
import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartActivity extends BaseActivity {

    @BindView(R.id.layout_empty_cart)
    LinearLayout layout_empty_cart;
    @BindView(R.id.layout_main)
    RelativeLayout layout_main;
    @BindView(R.id.btn_checkout)
    Button btn_checkout;
    @BindView(R.id.cart_recycler)
    RecyclerView cart_recycler;
    @BindView(R.id.total)
    TextView total;
    /**
     * These car header views are looked up with findViewById in onCreate rather than bound by
     * annotation, so they stay outside CartActivity_ViewBinding.
     */
    ImageView image;
    TextView car_title, car_type, car_reg_number;

    /**
     * Single cart store shared with CartAdapter; it is created in onCreate before setMyCart reads
     * it, and the adapter's remove handler writes to the same instance.
     */
    CartDataBase dbCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        ButterKnife.bind(this);

        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "My Cart");

        dbCart = new CartDataBase(this);

        image = findViewById(R.id.image);
        car_title = findViewById(R.id.car_title);
        car_type = findViewById(R.id.car_type);
        car_reg_number = findViewById(R.id.car_reg_number);

        Utility.setNestedScrollingEnabledFalse(cart_recycler);
        cart_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        cart_recycler.setItemAnimator(new DefaultItemAnimator());

        // The same car object supplies the header, the car id for the server cart check and the
        // extra passed on at checkout.
        UserCarDatum car = getIntent().getParcelableExtra("car_data");

        // The image is center-cropped to 500x500 and given 20px rounded corners on all sides with
        // no margin; CartAdapter rows use the same treatment.
        Picasso.get().load(car.getUserCarImageUrl()).centerCrop().resize(500, 500).transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)).into(image);
        car_title.setText(car.getUserCarName());
        car_type.setText(car.getUserCarTypeName());
        car_reg_number.setText(car.getUserCarRegNumber());

        // The listener captures the car read above so the booking screen receives the same
        // parcelable under the same key.
        btn_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CartActivity.this, BookingQuestionActivity.class);
                intent.putExtra("car_data", car);
                startActivity(intent);
            }
        });

        setMyCart(car);

    }

    /**
     * With an empty local cart only the empty layout is shown and no request is made; otherwise
     * the whole list is sent as one JSON array, for example two stored items become a string of
     * the form [{...},{...}].
     */
    private void setMyCart(UserCarDatum car) {

        List<CartItemPOJO> list = dbCart.getCartAll();
        if (list.size() == 0) {
            layout_empty_cart.setVisibility(View.VISIBLE);
        } else {
            Gson gson = new Gson();
            String jsonStr = gson.toJson(list);
            System.out.println(jsonStr);
            updateOfflineCartDataToServer(jsonStr, car);
        }


    }

    /**
     * The server receives the cart and the car. A non-empty reply becomes the new local cart.
     */
    private void updateOfflineCartDataToServer(String jsonStr, UserCarDatum car) {
        // The progress indicator is closed in both onResponse and onFailure, so it is dismissed
        // whatever the outcome.
        Utility.showProgress(getWindow().getDecorView());
        ApiClient.getApiService().checkCart(Config.APP_TYPE, Config.APP_VERSION, SharedPref.getUserId(this), SharedPref.getSecKey(this), car.getUserCarId(), jsonStr).enqueue(new Callback<CartCheckPojo>() {
            @Override
            public void onResponse(Call<CartCheckPojo> call, Response<CartCheckPojo> response) {
                Utility.closeProgress(getWindow().getDecorView());
                if (response.isSuccessful() && response.body() != null) {
                    // Only a successful reply with at least one item replaces the cart; a false
                    // flag or empty data leaves the local cart untouched and toasts the server
                    // message, and an unsuccessful HTTP status shows nothing beyond closing the
                    // progress.
                    if (response.body().isResponse() && response.body().getData() != null && response.body().getData().size() > 0) {

                        // Clearing first makes the server list a full replacement rather than a
                        // merge; each reply item is mapped onto a Service, with the numeric price
                        // turned into a string, and stored along with its removal flag.
                        dbCart.clearCart();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            Service service = new Service();
                            service.setServiceId(response.body().getData().get(i).getId());
                            service.setServiceImageUrl(response.body().getData().get(i).getImage());
                            service.setServiceTitle(response.body().getData().get(i).getName());
                            service.setServicePrice(String.valueOf(response.body().getData().get(i).getPrice()));

                            dbCart.setProductInCart(service, response.body().getData().get(i).getIsRemoved());
                        }

                        // The total is read back from the database after the rewrite, so it
                        // reflects the server's prices rather than the old local ones.
                        notifyTotalAmmount();

                        // The adapter gets a fresh list from the database, so rows show exactly
                        // what was just stored.
                        cart_recycler.setAdapter(new CartAdapter(CartActivity.this, dbCart.getCartAll()));
                        layout_main.setVisibility(View.VISIBLE);


                    } else {
                        Toast.makeText(CartActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CartCheckPojo> call, Throwable t) {
                Utility.closeProgress(getWindow().getDecorView());
                Toast.makeText(CartActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void notifyTotalAmmount() {
        // Shows the database total prefixed with the rupee sign; it is called after each server
        // rewrite and each row removal.
        total.setText("₹ " + dbCart.getTotalAmount());
    }

    /**
     * Called by the adapter when the stored count reaches zero, swapping the cart layout for the
     * empty layout.
     */
    public void showCartEmpty() {
        layout_main.setVisibility(View.GONE);
        layout_empty_cart.setVisibility(View.VISIBLE);
    }

    /**
     * Declared as an inner class so rows can reach dbCart, showCartEmpty and notifyTotalAmmount of
     * the enclosing activity. It keeps the list it is given and removes entries from that same
     * list.
     */
    public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {

        List<CartItemPOJO> list;
        Context context;

        CartAdapter(Context context, List<CartItemPOJO> list) {
            this.list = list;
            this.context = context;
        }

        @NonNull
        @Override
        public CartAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_row_item, parent, false);
            return new CartAdapter.MyViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull CartAdapter.MyViewHolder holder, int position) {
            CartItemPOJO s = list.get(position);
            Picasso.get().load(s.getImage()).centerCrop().resize(500, 500).transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)).into(holder.image);
            holder.title.setText(s.getName());
            // The price is shown as stored, prefixed with the rupee sign.
            holder.price.setText("₹ " + s.getPrice());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView title, price;
            ImageView image;
            TextView btn_remove;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                title = itemView.findViewById(R.id.title);
                price = itemView.findViewById(R.id.price);
                image = itemView.findViewById(R.id.image);
                btn_remove = itemView.findViewById(R.id.btn_remove);

                btn_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The database row is deleted using the id read at this position before
                        // the list entry is removed, because after list.remove that position
                        // refers to the following item.
                        dbCart.removeItemFromCart(list.get(getAdapterPosition()).getId());

                        list.remove(getAdapterPosition());
                        notifyItemRemoved(getAdapterPosition());

                        // Emptiness is decided by the database count rather than the adapter list,
                        // and the total is then refreshed from the same database.
                        if (dbCart.getCartCount() == 0) {
                            showCartEmpty();
                        }

                        notifyTotalAmmount();

                    }
                });

            }
        }
    }
}

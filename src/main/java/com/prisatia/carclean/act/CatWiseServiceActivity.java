/*
 * Lists the services of the category passed in the launching intent's data extra. Each row shows
 * an image, a title, an HTML-rendered description and a price. Tapping a row opens
 * ServiceFullViewActivity with that service. The book-now button instead opens AddCarActivity,
 * passing the service as ser_data, the key BookingQuestionActivity later reads. The list comes
 * straight from the category parcel, with no network call on this screen.
 */
package com.prisatia.carclean.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisatia.carclean.R;
import com.prisatia.carclean.act.userCarCMS.AddCarActivity;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.database.CartDataBase;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Category;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Service;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class CatWiseServiceActivity extends BaseActivity {

    @BindView(R.id.res_recycler)
    RecyclerView res_recycler;

    CartDataBase dbCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_wise_service);
        ButterKnife.bind(this);
        dbCart = new CartDataBase(this);
        // Required extra: the next line calls a method on the category, so launching without it
        // fails.
        final Category category = getIntent().getParcelableExtra("data");
        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, category.getServiceCategoryTitle());

        res_recycler.setLayoutManager(new LinearLayoutManager(CatWiseServiceActivity.this, RecyclerView.VERTICAL, false));
        // Services are shown in the order the category holds them.
        res_recycler.setAdapter(new ServicesAdapter(category.getServices(), CatWiseServiceActivity.this));
    }

    public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.MyViewHolder> {

        private List<Service> resultList = Collections.emptyList();
        private Context context;

        public ServicesAdapter(List<Service> resultList, Context context) {
            this.resultList = resultList;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.service_row_item_row_items, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            Service service = resultList.get(position);
            Picasso.get().load(service.getServiceImageUrl()).into(holder.image);
            holder.title.setText(service.getServiceTitle());
            // Renders the HTML markup in the description as styled text.
            holder.des.setText(Html.fromHtml(service.getServiceDescription()));
            // Prints the rupee sign, a space and the price's string form. For example, a price of
            // 499 shows as "₹ 499".
            holder.price.setText(String.format("%s %s", "\u20b9", service.getServicePrice()));
        }

        @Override
        public int getItemCount() {
            return resultList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView price;
            ImageView image;
            TextView title;
            TextView des;
            Button btn_book_now;

            MyViewHolder(View view) {
                super(view);
                price = view.findViewById(R.id.price);
                image = view.findViewById(R.id.image);
                title = view.findViewById(R.id.title);
                des = view.findViewById(R.id.description);
                btn_book_now = view.findViewById(R.id.btn_book_now);

                // The row and its button have separate listeners. A tap on the clickable button is
                // handled by the button, so book-now does not also open the full view.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ServiceFullViewActivity.class);
                        intent.putExtra("data", resultList.get(getAdapterPosition()));
                        context.startActivity(intent);
                    }
                });

                btn_book_now.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The service is looked up by the position at click time, not captured at
                        // bind time.
                        final Service service = resultList.get(getAdapterPosition());
                        Intent next = new Intent(context, AddCarActivity.class);
                        next.putExtra("ser_data", service);
                        CatWiseServiceActivity.this.startActivity(next);
                    }
                });
            }
        }
    }
}

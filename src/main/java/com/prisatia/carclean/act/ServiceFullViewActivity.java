/*
 * Shows one dashboard service from the intent extra data, with its image, title, price with a
 * rupee sign, and HTML description. A book-now button sends the same Service on to AddCarActivity
 * as ser_data. The extra must be present because its getters run at once in onCreate.
 */
package com.prisatia.carclean.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisatia.carclean.R;
import com.prisatia.carclean.act.userCarCMS.AddCarActivity;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.database.CartDataBase;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Service;
import com.squareup.picasso.Picasso;

public class ServiceFullViewActivity extends BaseActivity {


    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.btn_book_now)
    Button btn_book_now;

    @BindView(R.id.description)
    TextView description;

    CartDataBase dbCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_full_view);

        ButterKnife.bind(this);

        dbCart = new CartDataBase(this);

        Service data = getIntent().getParcelableExtra("data");
        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, data.getServiceTitle());


        Picasso.get().load(data.getServiceImageUrl()).into(image);

        title.setText(data.getServiceTitle());
        // A price of 499 is shown as the rupee sign, a space, then 499.
        String text = String.format("%s %s", "\u20b9", data.getServicePrice());
        price.setText(text);
        description.setText(Html.fromHtml(data.getServiceDescription()));


        btn_book_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // data is effectively final, so the listener can capture it and forward the same
                // Parcelable object it was given.
                Intent i = new Intent(ServiceFullViewActivity.this, AddCarActivity.class);
                i.putExtra("ser_data", data);
                startActivity(i);

            }
        });


    }
}

/*
 * Shows one dashboard package passed in the intent extra data: its image, title, price with a
 * rupee sign, and HTML description. A checkout button opens PackageBuyBottomSheet with the package
 * price and id as arguments. The extra must be present, since its getters are called straight away
 * in onCreate.
 */
package com.prisatia.carclean.act;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisatia.carclean.R;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.fragment.PackageBuyBottomSheet;
import com.squareup.picasso.Picasso;

public class PackageFullViewActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.price)
    TextView price;

    @BindView(R.id.description)
    TextView description;


    @BindView(R.id.btn_checkout)
    Button btn_checkout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_full_view);

        ButterKnife.bind(this);


        com.prisatia.carclean.rest.pojoClasses.dashbord.Package data = getIntent().getParcelableExtra("data");
        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, data.getPackageTitle());


        Picasso.get().load(data.getPackageIconUrl()).into(image);

        title.setText(data.getPackageTitle());
        // The first argument is the rupee sign, so a price of 499 reads as the sign, a space, then
        // 499. The price string is inserted as given.
        String text = String.format("%s %s", "\u20b9", data.getPackagePrice());
        price.setText(text);
        description.setText(Html.fromHtml(data.getPackageDescription()));


        btn_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning clicks off and back on after 2000 ms keeps rapid repeated taps within
                // that window from opening several bottom sheets.
                btn_checkout.setClickable(false);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        btn_checkout.setClickable(true);

                    }
                }, 2000);

                Bundle bundle = new Bundle();
                bundle.putString("package_amount", data.getPackagePrice());
                bundle.putString("pkc_id", data.getPackageId());

                PackageBuyBottomSheet orderBottomSheet = new PackageBuyBottomSheet();
                orderBottomSheet.setArguments(bundle);
                // The sheet has not been added yet, so getTag() returns null here and the sheet is
                // shown without a tag.
                orderBottomSheet.show(getSupportFragmentManager(), orderBottomSheet.getTag());
            }
        });
    }
}

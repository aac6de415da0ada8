/*
 * Shows one purchased package from the Datum passed in the "data" intent extra. onCreate fills the
 * package, schedule, address and car views and loads two images with Picasso. It then adds one
 * inflated question and answer row per answer to the remarks layout. setContentView must run
 * before any findViewById, and layout_remarks must be assigned before setQuestions is called.
 */
package com.prisatia.carclean;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.pojoClasses.myPackage.Datum;
import com.prisatia.carclean.rest.pojoClasses.myPackage.UserPkgAnswer;
import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class UserPackageDetailActivity extends BaseActivity {

    /**
     * These views stay null until onCreate looks them up.
     */
    TextView name, id, tv_date, tv_exp_date, tv_address, ser_date, ser_time,
            car_title,car_type,car_reg_number;
    ImageView image;
    ImageView car_image;
    LinearLayout layout_services, layout_remarks;
    /**
     * Binds one answer's question and answer text into a row view in its constructor; callers keep
     * no reference to it, so all its work happens at construction.
     */
    class QuestionsHolder {

        TextView ans, ques;

        public QuestionsHolder(View itemView, UserPkgAnswer data) {
            ques = itemView.findViewById(R.id.ques);
            ans = itemView.findViewById(R.id.ans);
            ques.setText(data.getQuestion());
            ans.setText(data.getAnswer());

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_package_detail);
        // With no Datum under the "data" key this is null, and the getter calls below then throw.
        Datum data = getIntent().getParcelableExtra("data");
        initToolbar(R.id.toolbar, true, 0, "");

        image = findViewById(R.id.image);
        name = findViewById(R.id.name);
        tv_date = findViewById(R.id.tv_date);
        tv_exp_date = findViewById(R.id.tv_exp_date);
        tv_address = findViewById(R.id.tv_address);
        ser_date = findViewById(R.id.ser_date);
        ser_time = findViewById(R.id.ser_time);
        id = findViewById(R.id.id);


        car_image = findViewById(R.id.car_image);
        car_title = findViewById(R.id.car_title);
        car_type = findViewById(R.id.car_type);
        car_reg_number = findViewById(R.id.car_reg_number);


        Picasso.get().load(data.getPackageIconUrl()).into(image);
        id.setText(data.getUserPackageId());
        name.setText(data.getPackageTitle());
        tv_date.setText(data.getUserPkgStartDate());
        tv_exp_date.setText(data.getUserPackageExpireDate());
        // For a gap value of 7 this reads "Service gap : 7 days".
        ser_date.setText("Service gap : " + data.getUserPkgServicesGap() + " days");
        ser_time.setText(data.getUserPkgStartTime());
        tv_address.setText(data.getUserPkgAddress());


        layout_services = findViewById(R.id.layout_services);
        layout_remarks = findViewById(R.id.layout_remarks);
        // The image is centre-cropped to 500x500 pixels and then all four corners are rounded with
        // a 20-pixel radius and zero margin, so the rounding applies to the resized bitmap.
        Picasso.get().load(data.getUserCarImage()).centerCrop().resize(500 ,500).transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL)).into(car_image);
        car_title.setText(data.getUserCarName());
        car_type.setText(data.getCarCmsTitle());
        car_reg_number.setText(data.getUserCarRegNumber());

        TextView pack_description = findViewById(R.id.pack_description);
        pack_description.setText(Html.fromHtml( data.getPackageDescription() ) );
        TextView total_service = findViewById(R.id.total_service);
        total_service.setText(data.getTotalUserPkgServices());
        TextView used_service = findViewById(R.id.used_service);
        used_service.setText(data.getUserPkgServicesUsed());
    // Rows are added only when an answer list is present; an empty list adds none.
    if( data.getUserPkgAnswers() != null){
        setQuestions(data.getUserPkgAnswers());
    }

    }

    /**
     * Appends one row per answer to layout_remarks in list order; each call adds to rows already
     * there rather than replacing them.
     */
    private void setQuestions(List<UserPkgAnswer> dataList) {

        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < dataList.size(); i++) {
            // Inflated with no parent, so the row root's own layout attributes are dropped and
            // addView gives it the container's default layout params.
            View view = inflater.inflate(R.layout.question_row_item, null, false);
            // the holder binds the answer into the inflated row
            new QuestionsHolder(view, dataList.get(i));
            layout_remarks.addView(view);
        }

    }
}

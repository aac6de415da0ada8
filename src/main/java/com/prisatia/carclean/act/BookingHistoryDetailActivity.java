/*
 * Shows one booking passed from the list screen under the "data" extra. It fills the order header,
 * car card, an optional labour card, either service rows or an HTML package description, and
 * question-and-answer remarks. The cancel button appears only for pending bookings, and the review
 * button only when the booking's review flag is 1. A successful cancellation, or the review screen
 * returning RESULT_OK under request code 147, sets RESULT_OK and leaves this screen, so the list
 * screen recreates itself.
 */
package com.prisatia.carclean.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.prisatia.carclean.R;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.bookingCancel.BookingCancelPojo;
import com.prisatia.carclean.rest.pojoClasses.bookingHistory.AllBooking;
import com.prisatia.carclean.rest.pojoClasses.bookingHistory.BookingDescription;
import com.prisatia.carclean.rest.pojoClasses.bookingHistory.BookingService;
import com.prisatia.carclean.submitReviews.ReviewsActivity;
import com.prisatia.carclean.utils.SharedPref;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingHistoryDetailActivity extends BaseActivity {

    ImageView car_image, labor_image;
    TextView tv_order_no, tv_price, tv_del_time, tv_address, ser_date, ser_time, tv_book_by, status,
            car_title, car_type, car_reg_number, labor_name, labor_mobile, labor_description;
    LinearLayout layout_services, layout_remarks;
    Button btn_cancel, btn_review;
    AllBooking item;
    CardView labor_card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_history_detail);

        initToolbar(R.id.toolbar, true, 0, "");

        // Every later line dereferences item, so this screen depends on the "data" extra being
        // present.
        item = getIntent().getParcelableExtra("data");
        btn_review = findViewById(R.id.btn_review);
        btn_cancel = findViewById(R.id.btn_cancel);
        tv_book_by = findViewById(R.id.tv_book_by);
        tv_order_no = findViewById(R.id.tv_order_no);
        tv_price = findViewById(R.id.tv_price);
        tv_del_time = findViewById(R.id.tv_del_time);
        tv_address = findViewById(R.id.tv_address);
        ser_date = findViewById(R.id.ser_date);
        ser_time = findViewById(R.id.ser_time);
        status = findViewById(R.id.status);

        labor_card = findViewById(R.id.labor_card);
        labor_image = findViewById(R.id.labor_image);
        labor_name = findViewById(R.id.labor_name);
        labor_mobile = findViewById(R.id.labor_mobile);
        labor_description = findViewById(R.id.labor_description);


        car_image = findViewById(R.id.car_image);
        car_title = findViewById(R.id.car_title);
        car_type = findViewById(R.id.car_type);
        car_reg_number = findViewById(R.id.car_reg_number);

        tv_order_no.setText(item.getBookingId());
        tv_price.setText("₹ " + item.getBookingTotalAmt());
        tv_del_time.setText(item.getBookingDate());
        ser_date.setText(item.getBookingDate());
        ser_time.setText(item.getBookingTime());
        tv_address.setText(item.getBookingAddress());
        status.setText(item.getBookingStatus());
        tv_book_by.setText(item.getBookingNote());

        // The labour card is made visible here only when the booking has a labour record attached.
        if (item.getBookingLaborId() != null) {
            labor_name.setText(item.getBookingLaborId().getLabourFullName());
            labor_mobile.setText(item.getBookingLaborId().getPhoneNumber());
            try {
                // The biography arrives as Base64 text. It is decoded as UTF-8 and then rendered
                // as HTML. A missing or malformed biography is left out of the card.
                String data = new String(Base64.decode(item.getBookingLaborId().getLabourBiography(), Base64.DEFAULT), "UTF-8");
                labor_description.setText(Html.fromHtml(data));
            } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
            }
            // If the labour photo fails to load, the ic_user drawable is shown instead.
            Picasso.get().load(item.getBookingLaborId().getLabourImageUrl()).error(R.drawable.ic_user).into(labor_image);
            labor_card.setVisibility(View.VISIBLE);
        }

        layout_services = findViewById(R.id.layout_services);
        layout_remarks = findViewById(R.id.layout_remarks);

        // The car photo is center-cropped to 500×500 and given rounded corners: 20 radius, no
        // margin, on all four corners.
        Picasso.get().load(item.getCarImage())
                .centerCrop()
                .resize(500, 500)
                .transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(car_image);

        car_title.setText(item.getUserCarName());
        car_type.setText(item.getCarCmsTitle());
        car_reg_number.setText(item.getUserCarRegNumber());

        // With a non-empty service list, one row is built per service and the package description
        // is hidden. Otherwise the section is retitled "Description" and the package text is
        // rendered as HTML.
        if (item.getBookingService() != null && item.getBookingService().size() > 0) {
            setServices(item.getBookingService());
            ((TextView) findViewById(R.id.service_title)).setText("Service List");
            ((TextView) findViewById(R.id.package_description)).setText("");
            ((TextView) findViewById(R.id.package_description)).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.service_title)).setText("Description");
            ((TextView) findViewById(R.id.package_description)).setText(Html.fromHtml(item.getPackageData()));
            ((TextView) findViewById(R.id.package_description)).setVisibility(View.VISIBLE);
        }

        // Remarks rows are added only when a description list is present; an empty list adds none.
        if (item.getBookingDescription() != null) {
            setQuestions(item.getBookingDescription());
        }

        // The status text is compared with "pending" ignoring case, so "Pending" also shows the
        // cancel button.
        if (item.getBookingStatus().equalsIgnoreCase("pending")) {
            btn_cancel.setVisibility(View.VISIBLE);
        } else {
            btn_cancel.setVisibility(View.GONE);
        }
        if (item.getShowReviewBtn() == 1) {
            btn_review.setVisibility(View.VISIBLE);
        } else {
            btn_review.setVisibility(View.GONE);
        }

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCancelBooking(item.getBookingId());
            }
        });

        btn_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BookingHistoryDetailActivity.this, ReviewsActivity.class);
                // 147 is the request code that onActivityResult checks for a finished review.
                intent.putExtra("labour_id", item.getBookingLaborId().getLabourUniId());
                intent.putExtra("booking_id", item.getBookingId());
                startActivityForResult(intent, 147);
            }
        });
    }

    /**
     * The cancellation counts as successful only when the response carries a booking id. Then
     * RESULT_OK is set and onBackPressed leaves the screen, so the list's request-code-500 handler
     * recreates it. On any other response or a failure, only the progress indicator closes and the
     * screen stays as it is.
     */
    private void callCancelBooking(String bookingId) {
        showProgress();
        ApiClient.getApiService().cancelBooking(Config.APP_TYPE, Config.APP_VERSION,
                SharedPref.getUserId(BookingHistoryDetailActivity.this), SharedPref.getSecKey(BookingHistoryDetailActivity.this), bookingId).enqueue(new Callback<BookingCancelPojo>() {
            @Override
            public void onResponse(Call<BookingCancelPojo> call, Response<BookingCancelPojo> response) {
                closeProgress();
                if (response.isSuccessful() && response.body().getData() != null && response.body().getData().getBookingId() != null) {
                    Intent i = new Intent();
                    setResult(Activity.RESULT_OK, i);
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<BookingCancelPojo> call, Throwable t) {
                closeProgress();
            }
        });
    }

    /**
     * Inflates one question row per description, in list order, and appends it to layout_remarks.
     * Each row is inflated without a parent; the holder binds its text once in its constructor and
     * is not kept.
     */
    private void setQuestions(List<BookingDescription> bookingDescriptions) {
        LayoutInflater inflater = LayoutInflater.from(BookingHistoryDetailActivity.this);
        for (int i = 0; i < bookingDescriptions.size(); i++) {
            View view = inflater.inflate(R.layout.question_row_item, null, false);
            new QuestionsHolder(view, bookingDescriptions.get(i));
            layout_remarks.addView(view);
        }
    }

    /**
     * Same pattern as setQuestions: one services_row_item per service, appended to layout_services
     * in list order.
     */
    private void setServices(List<BookingService> bookingServices) {
        LayoutInflater inflater = LayoutInflater.from(BookingHistoryDetailActivity.this);
        for (int i = 0; i < bookingServices.size(); i++) {
            View view = inflater.inflate(R.layout.services_row_item, null, false);
            new ServiceHolder(view, bookingServices.get(i));
            layout_services.addView(view);
        }
    }

    /**
     * Binds one service row entirely inside its constructor; no reference to the holder is kept
     * afterwards.
     */
    class ServiceHolder {

        ImageView image;
        TextView title, rate;

        public ServiceHolder(View view, BookingService service) {
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            rate = view.findViewById(R.id.rate);
            Picasso.get().load(service.getServiceImageUrl())
                    .centerCrop()
                    .resize(500, 500)
                    .transform(new RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(image);
            title.setText(service.getServiceName());
            // The amount is shown with a rupee prefix, matching the price format on the booking
            // header.
            rate.setText("₹ " + service.getServiceAmt());
        }
    }

    class QuestionsHolder {

        TextView ques, ans;

        public QuestionsHolder(View view, BookingDescription description) {
            ques = view.findViewById(R.id.ques);
            ans = view.findViewById(R.id.ans);
            ques.setText(description.getQuestion());
            ans.setText(description.getAnswer());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A completed review (request code 147) is passed on as RESULT_OK, and this screen closes
        // so the list screen reloads.
        if (requestCode == 147 && resultCode == Activity.RESULT_OK) {
            Intent i = new Intent();
            setResult(Activity.RESULT_OK, i);
            onBackPressed();
        }
    }
}

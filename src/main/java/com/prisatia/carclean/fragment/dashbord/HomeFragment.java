/*
 * Builds the home dashboard and lets the user book a day of their package. onCreateView binds the
 * views and prepares two horizontal lists with empty adapters. It then starts two independent
 * requests: the dashboard call fills the slider and the package and category lists and reveals the
 * scroll view, while the package-chart call fills the start time, the address and one row per
 * date. A date row's book button asks for confirmation and then calls bookPackageService, which
 * covers the screen with pDialog and opens ThankYouActivity on success. Every callback first
 * checks isAdded, so a late answer touches no views of a detached fragment.
 */
package com.prisatia.carclean.fragment.dashbord;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisatia.carclean.R;
import com.prisatia.carclean.act.ThankYouActivity;
import com.prisatia.carclean.adapters.PackageAdapter;
import com.prisatia.carclean.adapters.ServiceCatAdapter;
import com.prisatia.carclean.customClasses.MyProgressDialog;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.bookPackageService.BookPackageServicePojo;
import com.prisatia.carclean.rest.pojoClasses.dashbord.DashbordPojo;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Slider;
import com.prisatia.carclean.rest.pojoClasses.packageChart.Data;
import com.prisatia.carclean.rest.pojoClasses.packageChart.PackageChartPojo;
import com.prisatia.carclean.rest.pojoClasses.packageChart.PackageDate;
import com.prisatia.carclean.utils.SharedPref;
import com.prisatia.carclean.utils.Utility;
import com.smarteist.autoimageslider.DefaultSliderView;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderLayout;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {

    @BindView(R.id.home_slider)
    SliderLayout home_slider;
    @BindView(R.id.package_recycler)
    RecyclerView package_recycler;
    @BindView(R.id.service_cat_recycler)
    RecyclerView service_cat_recycler;
    @BindView(R.id.nested_scroll)
    NestedScrollView nested_scroll;
    @BindView(R.id.layout_dates)
    LinearLayout layout_dates;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.pck_address)
    TextView pck_address;
    @BindView(R.id.card_pck_chart)
    CardView card_pck_chart;

    /**
     * Kept as a field because the dashboard call shows and hides its progress through Utility with
     * this inflated layout, not with a dialog.
     */
    View root;

    /**
     * Modal dialog used only around the booking request; it is created in onCreateView before
     * either request is sent, so the booking callbacks always have a dialog to dismiss.
     */
    public MyProgressDialog pDialog;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_home, container, false);

        // Binding has to come first: every @BindView field stays null until this call fills it
        // from root, and each line below uses those fields.
        ButterKnife.bind(this, root);

        pDialog = new MyProgressDialog(getActivity());
        // Neither the back key nor an outside touch closes it, so the booking dialog only goes
        // away through closeProgress in a callback.
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);

        home_slider.setIndicatorAnimation(IndicatorAnimations.THIN_WORM);
        home_slider.setScrollTimeInSec(2);

        Utility.setNestedScrollingEnabledFalse(package_recycler);
        // Horizontal and not reversed. An empty adapter is attached now so the list has one before
        // the dashboard answer replaces it with a filled PackageAdapter.
        LinearLayoutManager packageLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
        package_recycler.setLayoutManager(packageLayoutManager);
        package_recycler.setItemAnimator(new DefaultItemAnimator());
        // Setting Adapter
        package_recycler.setAdapter(new PackageAdapter(new ArrayList<>(),getActivity()));

        Utility.setNestedScrollingEnabledFalse(service_cat_recycler);
        // Same horizontal setup as the package list; its placeholder adapter is likewise replaced
        // when the dashboard answer arrives.
        LinearLayoutManager serviceCatLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
        service_cat_recycler.setLayoutManager(serviceCatLayoutManager);
        service_cat_recycler.setItemAnimator(new DefaultItemAnimator());
        // Setting Adapter
        service_cat_recycler.setAdapter(new ServiceCatAdapter(new ArrayList<>(),getActivity()));

        // The two requests run in parallel and do not depend on each other. Either may answer
        // first, and each one reveals only its own part of the screen: the scroll view for the
        // dashboard, the chart card for the chart.
        getDataFromServer();
        getPackageChart();

        return root;
    }

    /**
     * Rebuilds the slider from scratch. Old views are removed first so that a second dashboard
     * answer does not stack banners, then one image view per Slider is added in list order,
     * stretched with FIT_XY to fill the slider frame. An empty list leaves the slider with no
     * views.
     */
    private void addSliders(List<Slider> sliderList) {
        home_slider.clearSliderViews();

        for(int i =0;i<sliderList.size();i++) {
            DefaultSliderView sliderView = new DefaultSliderView(getActivity());

            sliderView.setImageUrl(sliderList.get(i).getBannerImageUrl());

            sliderView.setImageScaleType(ImageView.ScaleType.FIT_XY);

            sliderView.setOnSliderClickListener(new SliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(SliderView sliderView) {

                }
            });
            home_slider.addSliderView(sliderView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks the server for the user's package chart, sending app type, version, user id and key.
     * setChart runs only for a successful HTTP answer whose body has the response flag true and
     * non-null data. A false flag or null data toasts the server's message, and a failed HTTP
     * status or an empty body ends with nothing shown.
     */
    private void getPackageChart() {
        ApiClient.getApiService().packageChart(Config.APP_TYPE,Config.APP_VERSION,
                SharedPref.getUserId(getActivity()),SharedPref.getSecKey(getActivity())).enqueue(new Callback<PackageChartPojo>() {
            @Override
            public void onResponse(@NonNull Call<PackageChartPojo> call, @NonNull Response<PackageChartPojo> response) {
                // An answer that comes after the user left home has no screen to show on.
                if (!isAdded()) return;
                if(response.isSuccessful()){
                    if(response.body() !=null){
                        if(response.body().isResponse() && response.body().getData()!=null){
                            setChart(response.body().getData());
                        }else {
                            Toast.makeText(getActivity(), response.body().getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<PackageChartPojo> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                // A network failure shows only a generic toast; the chart card is never made
                // visible here because setChart did not run.
                Toast.makeText(getActivity(), "Error",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the chart card and makes it visible. The row count is the smaller of the date list's
     * size and getUserBookdateShow. With 10 dates and a limit of 7, seven rows are added; with 3
     * dates and a limit of 7, only three. Rows are appended to layout_dates in list order.
     */
    private void setChart(Data data) {
        start_time.setText(data.getUserPkgStartTime());
        pck_address.setText(data.getUserPkgAddress());

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int size = data.getPackageDate().size()>data.getUserBookdateShow()?
                data.getUserBookdateShow():data.getPackageDate().size();
        for( int i = 0; i < size; i++){
            // create a new row using the view object.
            View rowView = inflater.inflate(R.layout.pck_chart_row_item,  null, false);

            // create instance of our viewholder class and referencing all views(eg:textview etc..)
            // into it.
            new DatesHolder(rowView,data.getPackageDate().get(i),data);

            // adding the viewholder instance to the view.
            layout_dates.addView(rowView);
        }
        // The card is shown even when no row was added, for example when the limit is 0.
        card_pck_chart.setVisibility(View.VISIBLE);

    }

    /**
     * Books one date of the user's package. It sends the date, start time and package id along
     * with the user's id and key, and pDialog stays up for the whole request. A true response with
     * data opens ThankYouActivity with the server's message under "message"; otherwise that
     * message is toasted.
     */
    private void bookPackageService(String date,String startTime, String address, String packageId) {
        showProgress();
        ApiClient.getApiService().bookPackageService(Config.APP_TYPE,Config.APP_VERSION,SharedPref.getUserId(getActivity()),
                SharedPref.getSecKey(getActivity()),date,startTime,packageId).enqueue(new Callback<BookPackageServicePojo>() {
            @Override
            public void onResponse(@NonNull Call<BookPackageServicePojo> call, @NonNull Response<BookPackageServicePojo> response) {
                if (!isAdded()) return;
                // The dialog is dismissed before the result is inspected, so it closes on every
                // outcome of a request that answers while the fragment is still added.
                closeProgress();
                if(response.isSuccessful()){
                    if(response.body() !=null){
                        if(response.body().isResponse() && response.body().getData()!=null){
                            Intent intent = new Intent(getActivity(), ThankYouActivity.class);
                            intent.putExtra("message",response.body().getMsg());
                            startActivity(intent);
                        }else {
                            Toast.makeText(getActivity(), response.body().getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<BookPackageServicePojo> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                closeProgress();
                Toast.makeText(getActivity(), "Error",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the dashboard, sending the car type id saved in SharedPref with the user id and key.
     * The scroll view is hidden and a progress view is shown on root until the answer arrives.
     * Only a true response with data fills the slider, swaps in new package and category adapters,
     * stores the admin number in SharedPref and shows the scroll view again. Any other outcome
     * leaves the content hidden.
     */
    private void getDataFromServer() {
        home_slider.clearSliderViews();
        nested_scroll.setVisibility(View.GONE);
        //web call
        Utility.showProgress(root);

        ApiClient.getApiService().dashBord(Config.APP_TYPE,Config.APP_VERSION,SharedPref.getUserId(getActivity()),
                SharedPref.getSecKey(getActivity()),SharedPref.getCarTypeId(getActivity())).enqueue(new Callback<DashbordPojo>() {
            @Override
            public void onResponse(@NonNull Call<DashbordPojo> call, @NonNull Response<DashbordPojo> response) {
                if (!isAdded()) return;
                Utility.closeProgress(root);
                if(response.isSuccessful()){
                    if(response.body() !=null){

                        if(response.body().isResponse() && response.body().getData()!=null){
                            addSliders(response.body().getData().getSlider());

                            // New adapters replace the placeholder ones rather than updating them,
                            // so each list holds exactly what the server sent this time.
                            package_recycler.setAdapter(new PackageAdapter(response.body().getData().getPackage(),getActivity()));

                            service_cat_recycler.setAdapter(new ServiceCatAdapter(response.body().getData().getCategory(),getActivity()));
                            SharedPref.setAdminWhatNo(getActivity(),response.body().getData().getAdminmobile());
                            nested_scroll.setVisibility(View.VISIBLE);
                        }else {
                            Toast.makeText(getActivity(), response.body().getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DashbordPojo> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                Utility.closeProgress(root);
                Toast.makeText(getActivity(), "Error",Toast.LENGTH_SHORT).show();
            }
        });
    }
    // this class will work just like the adapter.
    class DatesHolder {

        // declare the objects of the basic look
        TextView date;
        Button book;


        /**
         * Wires one inflated row by showing its date and attaching the booking flow. The holder
         * itself is not stored anywhere; the click listener it sets keeps packageDate and data
         * reachable for when the button is pressed.
         */
        public DatesHolder(View itemView, PackageDate packageDate, Data data){
            date = itemView.findViewById(R.id.date);
            book = itemView.findViewById(R.id.book);

            date.setText(packageDate.getDate());

            // check for booking status
            if(packageDate.getStatus() == 0){
                // Only a status of 0 shows the book button; any other value hides it, so those
                // dates cannot be booked from this row.
                book.setVisibility(View.VISIBLE);
            }else {
                book.setVisibility(View.GONE);
            }

            book.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The confirmation cannot be dismissed by back or an outside touch, so the
                    // user has to pick yes or no. Yes sends the request for this row's date, and
                    // any exception while building or showing the dialog is only logged.
                    try {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                        alertDialogBuilder.setCancelable(false);

                        // Setting Dialog Message
                        alertDialogBuilder.setMessage("Are you Sure to book this service?");
                        alertDialogBuilder.setPositiveButton("yes",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // The package id is turned into a string by concatenation, so 42
                                // is sent as "42".
                                bookPackageService(
                                        packageDate.getDate(),
                                        data.getUserPkgStartTime(),
                                        data.getUserPkgAddress(),
                                        ""+data.getUserPackageId());
                            }
                        });

                        alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        // Showing Alert Message
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    } catch (Exception e) {
                        Log.d(Utility.class.getSimpleName(), "showAlertDialog(): Failed.", e);
                    }

                }
            });
        }
    }
    /**
     * These thin wrappers over pDialog are used only by the booking request.
     */
    public void showProgress() {
        pDialog.show();
    }
    public void closeProgress() {
        pDialog.dismiss();
    }
}

/*
 * Shows the signed-in user's bookings as a paged vertical list. onCreate wires a RecyclerView and
 * a scroll listener, then getData fetches page 0 and installs a BookingAdapter whose last row is
 * always a footer spinner. When that footer becomes the last visible row while isLoading is true,
 * the listener clears the flag, increments pagecount and calls loadNextPage, which appends the
 * rows and sets the flag again. An empty or failed next page hides the footer and leaves the flag
 * false, which stops paging. When the detail screen opened with request code 500 returns
 * RESULT_OK, the activity is recreated, so the list reloads from page 0.
 */
package com.prisatia.carclean.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisatia.carclean.R;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.bookingHistory.AllBooking;
import com.prisatia.carclean.rest.pojoClasses.bookingHistory.BookingHistoryPojo;
import com.prisatia.carclean.utils.SharedPref;
import com.prisatia.carclean.utils.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingHistory extends BaseActivity {

    RecyclerView result_recycler;
    BookingAdapter adapter;
    NestedScrollView nest_scroll;
    /**
     * Zero-based page index sent to the server as a string. It is incremented before each
     * next-page request, so the first call sends "0", the first scroll-triggered call sends "1",
     * and so on.
     */
    int pagecount = 0;
    /**
     * Despite its name, true means another page may be requested. It is false before the first
     * page arrives, while a next-page request is in flight, and after an empty or failed page.
     */
    boolean isLoading = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_history);

        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "My Booking History");

        nest_scroll = findViewById(R.id.nest_scroll);
        result_recycler = findViewById(R.id.result_recycler);
        Utility.setNestedScrollingEnabledFalse(result_recycler);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        result_recycler.setLayoutManager(layoutManager);
        result_recycler.setItemAnimator(new DefaultItemAnimator());
        // This listener is the only trigger for loading further pages.
        result_recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // request the next page once the footer row becomes visible
                if (isLoading && recyclerView.getAdapter().getItemCount() > 1) {
                    // Example: with 10 bookings, getItemCount is 11 and the footer sits at
                    // position 10. When findLastVisibleItemPosition returns 10, the next page is
                    // requested. The earlier check that the count is above 1 means at least one
                    // booking row exists besides the footer.
                    int lastItemPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    System.out.println("last item :" + lastItemPos);
                    System.out.println("total item :" + recyclerView.getAdapter().getItemCount());
                    if (lastItemPos != RecyclerView.NO_POSITION && lastItemPos == recyclerView.getAdapter().getItemCount() - 1) {
                        System.out.println("page :" + pagecount);
                        // The flag is cleared before the request is posted, so further scroll
                        // events for the same footer cannot queue duplicate requests for one page.
                        isLoading = false;
                        pagecount++;
                        // A zero delay runs loadNextPage on a later pass of the main thread's
                        // message loop rather than inside the scroll callback itself.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNextPage();
                            }
                        }, 0);
                    }
                }
            }
        });

        getData();
    }

    /**
     * Loads the first page with a window-wide progress indicator. The adapter is created only when
     * this page holds at least one booking. If it is empty or fails, no adapter is set and
     * isLoading stays false; the scroll listener checks isLoading first, so it never reaches the
     * missing adapter.
     */
    private void getData() {
        Utility.showProgress(getWindow().getDecorView());
        ApiClient.getApiService().getBookingHistory(Config.APP_TYPE, Config.APP_VERSION,
                SharedPref.getUserId(BookingHistory.this), SharedPref.getSecKey(BookingHistory.this), pagecount + "").enqueue(new Callback<BookingHistoryPojo>() {
            @Override
            public void onResponse(Call<BookingHistoryPojo> call, Response<BookingHistoryPojo> response) {
                Utility.closeProgress(getWindow().getDecorView());
                if (response.isSuccessful() && response.body().getData() != null && response.body().getData().getAllBooking() != null && response.body().getData().getAllBooking().size() > 0) {
                    adapter = new BookingAdapter(response.body().getData().getAllBooking(), BookingHistory.this);
                    result_recycler.setAdapter(adapter);
                    // These lines turn paging on and show the footer spinner. getListSize equals
                    // the footer's position, so notifyItemChanged rebinds just that row, which
                    // then reads footerCheck.
                    isLoading = true;
                    adapter.footerCheck = true;
                    adapter.notifyItemChanged(adapter.getListSize());
                }
            }

            @Override
            public void onFailure(Call<BookingHistoryPojo> call, Throwable t) {
                Utility.closeProgress(getWindow().getDecorView());
                t.printStackTrace();
            }
        });
    }

    /**
     * Requests the page already advanced by the scroll listener and appends its rows to the
     * existing adapter. An empty result or a network failure hides the spinner and leaves
     * isLoading false, so this screen makes no further page requests and does not retry.
     */
    private void loadNextPage() {
        ApiClient.getApiService().getBookingHistory(Config.APP_TYPE, Config.APP_VERSION,
                SharedPref.getUserId(BookingHistory.this), SharedPref.getSecKey(BookingHistory.this), pagecount + "").enqueue(new Callback<BookingHistoryPojo>() {
            @Override
            public void onResponse(Call<BookingHistoryPojo> call, Response<BookingHistoryPojo> response) {
                if (response.isSuccessful() && response.body().getData() != null && response.body().getData().getAllBooking() != null && response.body().getData().getAllBooking().size() > 0) {
                    // Each appended item is inserted just before the footer, which moves down.
                    // isLoading is restored only after the rows are in place.
                    adapter.addAll(response.body().getData().getAllBooking());
                    isLoading = true;
                } else {
                    adapter.footerCheck = false;
                    adapter.notifyItemChanged(adapter.getListSize());
                }
            }

            @Override
            public void onFailure(Call<BookingHistoryPojo> call, Throwable t) {
                adapter.footerCheck = false;
                adapter.notifyItemChanged(adapter.getListSize());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 500 is the request code used when opening the detail screen. That screen returns
        // RESULT_OK after a cancellation or a completed review, and recreate reloads the list from
        // a fresh activity instance.
        if (requestCode == 500 && resultCode == Activity.RESULT_OK) {
            recreate();
        }
    }

    /**
     * Adapter layout: booking rows occupy positions 0 to size-1 and the footer is always at
     * position size. getItemCount therefore reports size+1, even when the spinner is hidden.
     */
    public class BookingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Read only when the footer is bound. Callers must notify the footer position after
         * changing it, or the spinner keeps its old visibility.
         */
        public boolean footerCheck = false;
        private static final int TYPE_ITEM = 1;
        private static final int TYPE_FOOTER = 2;
        /**
         * The list taken from the first response is appended to directly by add and addAll.
         */
        private List<AllBooking> resultList;
        private Context context;

        private BookingAdapter(List<AllBooking> resultList, Context context) {
            this.resultList = resultList;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_progress, parent, false);
                return new FooterViewHolder(view);
            } else if (viewType == TYPE_ITEM) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_history_row_items, parent, false);
                return new GenericViewHolder(view);
            }
            // Returned only for a view type other than the two that getItemViewType produces.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                if (footerCheck) {
                    footerViewHolder.loadingProgress.setVisibility(View.VISIBLE);
                } else {
                    footerViewHolder.loadingProgress.setVisibility(View.GONE);
                }
            } else if (holder instanceof GenericViewHolder) {
                GenericViewHolder rowHolder = (GenericViewHolder) holder;
                // Safe to index here: the footer position maps to FooterViewHolder, so position is
                // always below the list size.
                AllBooking item = resultList.get(position);
                rowHolder.status.setText(item.getBookingStatus() + "");
                rowHolder.ser_date.setText(item.getBookingDate());
                rowHolder.ser_time.setText(item.getBookingTime());
                rowHolder.tv_order_no.setText(item.getBookingId());
                rowHolder.tv_del_time.setText(item.getBookingDate());
                rowHolder.tv_price.setText("₹ " + item.getBookingTotalAmt());
                rowHolder.tv_address.setText(item.getBookingAddress());
                rowHolder.tv_book_by.setText(item.getBookingNote());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Example: with 3 bookings, positions 0–2 are TYPE_ITEM and position 3 is TYPE_FOOTER.
            return (position == resultList.size()) ? TYPE_FOOTER : TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            return resultList.size() + 1;
        }

        public void add(AllBooking booking) {
            resultList.add(booking);
            // The new row lands at index size-1, the footer's old slot, and the footer shifts to
            // the new size.
            notifyItemInserted(resultList.size() - 1);
        }

        public void addAll(List<AllBooking> all) {
            for (AllBooking result : all) {
                add(result);
            }
        }

        /**
         * Also the footer's adapter position, which is why callers pass it to notifyItemChanged.
         */
        public Integer getListSize() {
            return resultList.size();
        }

        private class GenericViewHolder extends RecyclerView.ViewHolder {

            TextView status, ser_date, ser_time, tv_order_no, tv_del_time, tv_price, tv_address, tv_book_by, btn_see_invoice;

            public GenericViewHolder(View view) {
                super(view);
                status = view.findViewById(R.id.status);
                tv_order_no = view.findViewById(R.id.tv_order_no);
                tv_price = view.findViewById(R.id.tv_price);
                tv_del_time = view.findViewById(R.id.tv_del_time);
                tv_address = view.findViewById(R.id.tv_address);
                ser_date = view.findViewById(R.id.ser_date);
                ser_time = view.findViewById(R.id.ser_time);
                tv_book_by = view.findViewById(R.id.tv_book_by);
                btn_see_invoice = view.findViewById(R.id.btn_see_invoice);
                btn_see_invoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the row's position at click time to pick the booking, which is
                        // passed whole under the "data" extra. Request code 500 is the code that
                        // onActivityResult checks.
                        int position = getAdapterPosition();
                        Intent intent = new Intent(BookingHistory.this, BookingHistoryDetailActivity.class);
                        intent.putExtra("data", resultList.get(position));
                        startActivityForResult(intent, 500);
                    }
                });
            }
        }

        private class FooterViewHolder extends RecyclerView.ViewHolder {

            ProgressBar loadingProgress;

            public FooterViewHolder(View view) {
                super(view);
                loadingProgress = view.findViewById(R.id.loadMore_progress);
            }
        }
    }
}

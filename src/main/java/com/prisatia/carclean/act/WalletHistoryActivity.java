/*
 * Shows the signed-in user's wallet balance and a paged list of wallet transactions. getData
 * requests page pagecount (0 at first), sets the balance text and, if the page has rows, builds
 * SummeryAdapter and sets isLoading to true. The scroll listener waits until the last adapter
 * position, the footer, becomes visible while isLoading is true. It then clears isLoading,
 * increments pagecount and calls loadNextPage. loadNextPage appends the rows and sets isLoading
 * again, or hides the footer spinner when a page comes back empty or fails, which ends paging.
 */
package com.prisatia.carclean.act;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisatia.carclean.R;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.walletHistory.AmountHistory;
import com.prisatia.carclean.rest.pojoClasses.walletHistory.WalletHistoryPojo;
import com.prisatia.carclean.utils.SharedPref;
import com.prisatia.carclean.utils.Utility;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletHistoryActivity extends BaseActivity {

    NestedScrollView nest_scroll;
    TextView balance;
    RecyclerView result_recycler;

    //pagination
    int pagecount = 0;
    /**
     * True only while a further page may be requested. It is cleared before each next-page request
     * and set again only when a page arrives with rows, so one empty or failed page stops all
     * further loading.
     */
    boolean isLoading = false;

    /**
     * Stays null until the first page has rows. loadNextPage uses it without a check, which works
     * because isLoading is set to true only right after the adapter is created.
     */
    SummeryAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_history);

        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "My Wallet History");

        nest_scroll = findViewById(R.id.nest_scroll);
        balance = findViewById(R.id.balance);


        result_recycler = findViewById(R.id.result_recycler);

        Utility.setNestedScrollingEnabledFalse(result_recycler);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false);

        result_recycler.setLayoutManager(manager);
        result_recycler.setItemAnimator(new DefaultItemAnimator());

        // onScrolled fires on every scroll step, so the isLoading gate is what keeps a single
        // footer visit from starting several requests.
        result_recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isLoading) {
                    // A count above 1 means at least one history row exists besides the footer.
                    if (recyclerView.getAdapter().getItemCount() > 1) {
                        int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        System.out.println("last item :" + lastVisibleItemPosition);
                        System.out.println("total item :" + recyclerView.getAdapter().getItemCount());
                        // The last index is always the footer. With 10 rows the count is 11 and
                        // the footer is index 10, so seeing index 10 requests page pagecount + 1.
                        if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1) {
                            System.out.println("page :" + pagecount);
                            // Cleared before posting, so scroll events that arrive before the
                            // response cannot queue a second request.
                            isLoading = false;
                            pagecount++;
                            // The zero delay runs loadNextPage on a later main-thread message,
                            // outside the scroll callback; the network call itself is enqueued
                            // asynchronously.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadNextPage();
                                }
                            }, 0);
                        }
                    }
                }
            }
        });
        getData();
    }

    private void getData() {
        Utility.showProgress(getWindow().getDecorView());
        // Sends the same arguments as loadNextPage. The page number goes as a string and the last
        // argument is fixed at "1".
        ApiClient.getApiService().getWalletHistory(Config.APP_TYPE,
                Config.APP_VERSION,
                SharedPref.getUserId(this),
                SharedPref.getSecKey(this),
                pagecount + "",
                "1").enqueue(new Callback<WalletHistoryPojo>() {
            @Override
            public void onResponse(Call<WalletHistoryPojo> call, Response<WalletHistoryPojo> response) {
                Utility.closeProgress(getWindow().getDecorView());

                // The balance is set whenever data is present, even when the history list is
                // empty.
                if (response.isSuccessful() && response.body().getData() != null) {
                    balance.setText(getResources().getString(R.string.currency) + " " + response.body().getData().getUserAmt());

                }

                if (response.isSuccessful() && response.body().getData() != null &&
                        response.body().getData().getAmountHistory() != null &&
                        response.body().getData().getAmountHistory().size() > 0) {
                    nest_scroll.setVisibility(View.VISIBLE);
                    // The adapter keeps this response list itself, and later pages are appended
                    // into that same list.
                    adapter = new SummeryAdapter(response.body().getData().getAmountHistory(), WalletHistoryActivity.this);
                    result_recycler.setAdapter(adapter);
                    isLoading = true;
                    // Turning footerCheck on and refreshing index getListSize(), which is the
                    // footer's position, shows the loading spinner.
                    adapter.footerCheck = true;
                    adapter.notifyItemChanged(adapter.getListSize());
                }
            }

            @Override
            public void onFailure(Call<WalletHistoryPojo> call, Throwable t) {
                Utility.closeProgress(getWindow().getDecorView());
                t.printStackTrace();
                // On a network failure the balance shows zero and no list is built.
                balance.setText(getResources().getString(R.string.currency) + " 0");
            }
        });

    }

    /**
     * Uses pagecount after the scroll listener has already incremented it, so each call asks for
     * the next page.
     */
    private void loadNextPage() {
        ApiClient.getApiService().getWalletHistory(Config.APP_TYPE,
                Config.APP_VERSION,
                SharedPref.getUserId(this),
                SharedPref.getSecKey(this),
                pagecount + "",
                "1").enqueue(new Callback<WalletHistoryPojo>() {
            @Override
            public void onResponse(Call<WalletHistoryPojo> call, Response<WalletHistoryPojo> response) {
                //1st condition: list is not empty
                if (response.isSuccessful() && response.body().getData() != null &&
                        response.body().getData().getAmountHistory() != null &&
                        response.body().getData().getAmountHistory().size() > 0) {
                    //Add next part of list items to adapter list
                    adapter.addAll(response.body().getData().getAmountHistory());
                    isLoading = true;
                } else {
                    // An empty or unsuccessful page is taken as the end of the data. The spinner
                    // is hidden and isLoading stays false, so no further pages are requested.
                    adapter.footerCheck = false;
                    adapter.notifyItemChanged(adapter.getListSize());
                }
            }

            @Override
            public void onFailure(Call<WalletHistoryPojo> call, Throwable t) {
                // A failure ends paging the same way. There is no retry, because isLoading remains
                // false.
                adapter.footerCheck = false;
                adapter.notifyItemChanged(adapter.getListSize());
            }
        });
    }


    /**
     * Lists the history rows followed by exactly one footer row, whose spinner is driven by
     * footerCheck.
     */
    public class SummeryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        private static final int TYPE_ITEM = 1;
        private static final int TYPE_FOOTER = 2;

        private List<AmountHistory> resultList;
        private Context context;
        public boolean footerCheck = false;


        /**
         * Stores the caller's list reference, so add() changes the list passed in from getData.
         */
        private SummeryAdapter(List<AmountHistory> resultList, Context context) {
            this.resultList = resultList;
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // getItemViewType yields only TYPE_FOOTER or TYPE_ITEM, and each maps to its own
            // layout here.
            if (viewType == TYPE_FOOTER) {
                View itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_progress, viewGroup, false);
                return new FooterViewHolder(itemView);
            } else if (viewType == TYPE_ITEM) {
                View itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.wallet_history_row_items, viewGroup, false);
                return new GenericViewHolder(itemView);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder vh = ((FooterViewHolder) holder);
                if (footerCheck) {
                    vh.loadingProgress.setVisibility(View.VISIBLE);
                } else {
                    vh.loadingProgress.setVisibility(View.GONE);
                }
            } else if (holder instanceof GenericViewHolder) {
                GenericViewHolder vh = (GenericViewHolder) holder;
                // Only the final position is the footer, so position is always a valid index into
                // resultList here.
                final AmountHistory item = resultList.get(position);


                vh.order_id.setText(item.getWalletHistoryDescription());
                vh.date.setText(item.getCreatedAt());

                // A zero debit is shown as a green credit, for example "+ <currency> 50";
                // otherwise the debit is shown in red with a minus sign. A debit string that is
                // not a number makes parseFloat throw NumberFormatException.
                if (Float.parseFloat(item.getDebitAmt()) == 0) {
                    vh.money.setTextColor(context.getResources().getColor(R.color.green));
                    vh.money.setText("+ " + context.getResources().getString(R.string.currency) + " " + item.getCreditAmt());
                } else {
                    vh.money.setTextColor(context.getResources().getColor(R.color.red));
                    vh.money.setText("- " + context.getResources().getString(R.string.currency) + " " + item.getDebitAmt());
                }


            }
        }

        @Override
        public int getItemViewType(int position) {
            // The footer sits at index resultList.size(): with 10 rows, positions 0 to 9 are items
            // and 10 is the footer.
            return (position == resultList.size()) ? TYPE_FOOTER : TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            // One extra position for the footer, so even an empty list reports one item.
            return resultList.size() + 1;
        }


        public void add(AmountHistory r) {
            resultList.add(r);
            // The new row takes index size - 1, the footer's old position, and the footer moves
            // down by one.
            notifyItemInserted(resultList.size() - 1);

        }

        /**
         * Sends one insert notification per row rather than a single range notification.
         */
        public void addAll(List<AmountHistory> all) {
            for (AmountHistory result : all) {
                add(result);
            }
        }

        /**
         * This size equals the footer's adapter position, which is why callers pass it to
         * notifyItemChanged.
         */
        public Integer getListSize() {
            return resultList.size();
        }


        /**
         * Holds the description, date and signed amount views of one history row.
         */
        private class GenericViewHolder extends RecyclerView.ViewHolder {
            TextView order_id, date, money;

            public GenericViewHolder(View itemView) {
                super(itemView);
                money = itemView.findViewById(R.id.money);
                order_id = itemView.findViewById(R.id.order_id);
                date = itemView.findViewById(R.id.date);

            }
        }


        /**
         * Holds the spinner that onBindViewHolder shows or hides from footerCheck.
         */
        private class FooterViewHolder extends RecyclerView.ViewHolder {
            ProgressBar loadingProgress;

            public FooterViewHolder(View itemView) {
                super(itemView);
                loadingProgress = itemView.findViewById(R.id.loadMore_progress);
            }
        }
    }
}

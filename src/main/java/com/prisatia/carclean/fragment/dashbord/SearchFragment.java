/*
 * Searches services as the user types and lists the matches. Each text change cancels any request
 * still pending, then either clears the list when the text is blank or sends a new search with the
 * whole keyword; only the latest request is held in call. Answers replace the contents of the
 * adapter's own list in place. Each row opens either the service detail screen or the add-car
 * screen, and onDestroyView cancels the pending request.
 */
package com.prisatia.carclean.fragment.dashbord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisatia.carclean.R;
import com.prisatia.carclean.act.ServiceFullViewActivity;
import com.prisatia.carclean.act.userCarCMS.AddCarActivity;
import com.prisatia.carclean.database.CartDataBase;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.ApiInterface;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Service;
import com.prisatia.carclean.rest.pojoClasses.searchServices.SearchServicesPojo;
import com.prisatia.carclean.utils.SharedPref;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends Fragment implements TextWatcher {

    /**
     * Built once per fragment instance in the constructor and reused for every keystroke.
     */
    ApiInterface apiService;
    /**
     * The latest search request, or null while the text is blank; onTextChanged and onDestroyView
     * cancel it.
     */
    retrofit2.Call<SearchServicesPojo> call;

    @BindView(R.id.result_recycler)
    RecyclerView result_recycler;
    @BindView(R.id.pb_loading_indicator)
    ProgressBar pb_loading_indicator;
    @BindView(R.id.back_arrow)
    ImageView back_arrow;
    @BindView(R.id.remove_btn)
    ImageView remove_btn;
    @BindView(R.id.search_edit_text)
    EditText search_edit_text;
    // Adapters
    SearchAdapter adapter;
    CartDataBase dbCart;

    public SearchFragment() {
        apiService = ApiClient.getClient().create(ApiInterface.class);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.fragment_search, container, false);
       ButterKnife.bind(this,view);

        dbCart = new CartDataBase(getActivity());

        result_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter keeps the very ArrayList passed here. The fragment later clears and refills
        // that list in place and then calls notifyDataSetChanged, so the adapter itself is never
        // replaced.
        adapter = new SearchAdapter(new ArrayList<>(),getActivity());
        result_recycler.setAdapter(adapter);

        // The fragment is its own watcher; of the three callbacks only onTextChanged acts.
        search_edit_text.addTextChangedListener(this);

        remove_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text goes through onTextChanged like any other edit, which cancels
                // the request, hides this button and empties the list.
                search_edit_text.setText("");
            }
        });
       return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A search still under way has no page to answer to once the page is gone.
        if (call != null) {
            call.cancel();
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Reads the whole field rather than the changed range, so each search sends the complete
        // text. Cancelling first and then nulling the field keeps at most one request pending:
        // typing "wa" then "was" quickly cancels the "wa" search before "was" is sent. Text made
        // only of spaces counts as blank.
        String keyword = search_edit_text.getText().toString();
        if(call!=null){
            call.cancel();
        }
        call = null;
        if(keyword.trim().length()==0){
            close_progress_indicatior();
            remove_btn.setVisibility(View.GONE);
            clearData();
        }else {
            remove_btn.setVisibility(View.VISIBLE);
            getSearchSuggetion(keyword);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * The progress bar takes the back arrow's place while a search runs, and
     * close_progress_indicatior swaps them back.
     */
    void show_progress_indicatior(){
        Log.e("Progress","=====>ON");
        back_arrow.setVisibility(View.INVISIBLE);
        pb_loading_indicator.setVisibility(View.VISIBLE);
    }

    void close_progress_indicatior(){
        Log.e("Progress","=====>OFF");
        pb_loading_indicator.setVisibility(View.INVISIBLE);
        back_arrow.setVisibility(View.VISIBLE);
    }

    /**
     * Empties the adapter's list in place; the adapter stays attached.
     */
    private void clearData(){
        adapter.resultList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the keyword with the user id and key. The request is stored in call before enqueue so
     * that the next keystroke can cancel it.
     */
    private void getSearchSuggetion(String keyword) {

        //web call
        show_progress_indicatior();
         call = apiService.searchService(Config.APP_TYPE,Config.APP_VERSION,
                SharedPref.getUserId(getActivity()),
                SharedPref.getSecKey(getActivity()),keyword,"0");

        Log.e("CallObject","====>"+call);

        call.enqueue(new Callback<SearchServicesPojo>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<SearchServicesPojo> call, @NonNull Response<SearchServicesPojo> response) {
                close_progress_indicatior();

                // Results replace the previous contents only when the answer is successful and
                // holds at least one service. Any other answer, including an empty list, clears
                // the results.
                if(response.isSuccessful() && response.body().getData()!=null
                        && response.body().getData().getSearchServices() !=null
                        && response.body().getData().getSearchServices().size()>0) {

                    adapter.resultList.clear();
                    adapter.resultList.addAll(response.body().getData().getSearchServices());
                    adapter.notifyDataSetChanged();
                }else {
                    clearData();
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<SearchServicesPojo> call,@NonNull  Throwable t) {
                // A cancelled request also ends up here. The spinner is left alone in that case,
                // because onTextChanged, which did the cancelling, has already shown a new spinner
                // or hidden it. The list is cleared either way.
                if(!call.isCanceled()){
                    close_progress_indicatior();
                }
                Log.e("Cancel call","=====>1");
                clearData();

            }
        });
    }



    /**
     * A row adapter over a list of Service. The fragment reads and changes resultList directly, so
     * the adapter shows whatever that list holds when it is notified.
     */
    public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

        private List<Service> resultList = Collections.emptyList();
        private Context context ;

        public SearchAdapter(List<Service> resultList, Context context) {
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
        public void onBindViewHolder(final MyViewHolder holder, int position) {
            // Each bind loads the image with Picasso, renders the description's HTML as styled
            // text and formats the price as the fixed symbol, one space, then the price value.
            final Service service = resultList.get(position);

            Picasso.get().load(service.getServiceImageUrl()).into(holder.image);
            holder.title.setText(service.getServiceTitle());
            holder.des.setText(Html.fromHtml(service.getServiceDescription()));
            holder.price.setText(String.format("%s %s", "\u20b9", service.getServicePrice()));

        }

        @Override
        public int getItemCount() {
            return resultList.size();
        }


        /**
         * Listeners are set once per holder and read the current adapter position on each click,
         * so a recycled holder opens the service it shows at that moment.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView price,title,des;
            Button btn_book_now;
            ImageView image ;

            MyViewHolder(View view) {
                super(view);
                price = view.findViewById(R.id.price);
                image = view.findViewById(R.id.image);
                title = view.findViewById(R.id.title);
                des = view.findViewById(R.id.description);
                btn_book_now = view.findViewById(R.id.btn_book_now);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A row tapped while the list is being replaced has no position.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // A row tap opens ServiceFullViewActivity with the service under "data";
                        // the book button below opens AddCarActivity with it under "ser_data".
                        Intent in = new Intent(context,ServiceFullViewActivity.class);
                        in.putExtra("data", resultList.get(getAdapterPosition()));
                        context.startActivity(in);
                    }
                });

                btn_book_now.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        Service service = resultList.get(getAdapterPosition());

                        Intent intent = new Intent(context, AddCarActivity.class);
                        intent.putExtra("ser_data",service);
                        startActivity(intent);
                    }
                });
            }
        }

    }


}

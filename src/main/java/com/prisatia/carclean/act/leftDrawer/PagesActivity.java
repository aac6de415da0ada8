/*
 * Shows one text page fetched from the server, with the title and page code taken from the
 * launching intent's "title" and "code" extras. onCreate binds the single TextView, sets the
 * toolbar title and starts the request right away, so the page loads each time the activity is
 * created. The request carries the stored user id and key from SharedPref. Only the first item of
 * the returned list is rendered, as HTML.
 */
package com.prisatia.carclean.act.leftDrawer;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prisatia.carclean.R;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.pages.PagesPojo;
import com.prisatia.carclean.utils.SharedPref;
import com.prisatia.carclean.utils.Utility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PagesActivity extends BaseActivity {

    @BindView(R.id.content)
    TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pages);
        ButterKnife.bind(this);

        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, getIntent().getStringExtra("title"));

        getDataFromServer();
    }

    public void getDataFromServer(){
        // Progress is shown over the decor view and closed in both callbacks.
        Utility.showProgress(getWindow().getDecorView());
        Call<PagesPojo> pagesCall = ApiClient.getApiService().pages(Config.APP_TYPE, Config.APP_VERSION, SharedPref.getUserId(this),
                SharedPref.getSecKey(this), getIntent().getStringExtra("code"));

        pagesCall.enqueue(new Callback<PagesPojo>() {
            @Override
            public void onResponse(Call<PagesPojo> call, Response<PagesPojo> response) {
                Utility.closeProgress(getWindow().getDecorView());
                if (response.isSuccessful() && response.body() != null){
                    // An empty list is treated like a refusal and shows the server message
                    // instead; with several items only index 0 is used.
                    if (response.body().isResponse() && response.body().getData() != null && response.body().getData().size() > 0){
                        // Html.fromHtml turns the markup into styled text, so tags in the
                        // description appear as formatting rather than as raw text.
                        content.setText(Html.fromHtml(response.body().getData().get(0).getPageDescription()));
                    }else{
                        Toast.makeText(PagesActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<PagesPojo> call, Throwable t) {
                Utility.closeProgress(getWindow().getDecorView());
                Toast.makeText(PagesActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

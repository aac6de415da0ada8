/*
 * Fetches a list of questions from the booking-question endpoint, builds one question row with an
 * answer box for each, and on Next checks that every box has text before moving on to checkout.
 * getQuestions fills the arrays and question_size through setData, and checkdata reads them back
 * by index, so both rely on the arrays keeping the order of the returned list. The car, amount,
 * date, address and other extras this screen received are copied unchanged into the checkout
 * intent, with the answers added as a JSON string.
 */
package com.prisatia.carclean.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.prisatia.carclean.R;
import com.prisatia.carclean.act.packageBuy.PackageCheckoutActivity;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.customClasses.questionAnswer.QuestionAnswerClass;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.addCar.Data;
import com.prisatia.carclean.rest.pojoClasses.question.AllQuestion;
import com.prisatia.carclean.rest.pojoClasses.question.QuestionsPojo;
import com.prisatia.carclean.utils.SharedPref;
import com.prisatia.carclean.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PackageBuyQuestionActivity extends BaseActivity {
    @BindView(R.id.question_layout)
    LinearLayout question_layout;

    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;


    @BindView(R.id.btn_next)
    Button btn_next;


    /**
     * The four arrays are parallel: index i of each belongs to question i of the list passed to
     * setData.
     */
    View[] inflatedLayout;

    TextView[] question;

    TextInputLayout[] answerWrapper;

    TextInputEditText[] ed_answer;
    /**
     * Stays 0 until setData runs, so checkdata loops over nothing before the questions arrive.
     */
    int question_size=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_buy_question);
        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "Please Answers Questions");
        ButterKnife.bind(this);

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkdata();
            }
        });
        // The request is sent after the click listener is set, so Next can be pressed while the
        // questions are still loading.
        getQuestions();
    }

    private void getQuestions() {
        Utility.showProgress(getWindow().getDecorView());
        ApiClient.getApiService().getBookingQuestion(Config.APP_TYPE, Config.APP_VERSION, SharedPref.getUserId(this), SharedPref.getSecKey(this), "111", "poor").enqueue(new Callback<QuestionsPojo>() {
            @Override
            public void onResponse(Call<QuestionsPojo> call, Response<QuestionsPojo> response) {
                Utility.closeProgress(getWindow().getDecorView());
                // A non-2xx reply or an empty body only closes the progress indicator and shows
                // nothing.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Every link from the body down to the question list must be non-null and
                        // isResponse must be true; otherwise the server's message is shown as a
                        // toast.
                        if (response.body().isResponse() && response.body().getData() != null && response.body().getData().getQuestionsData() != null && response.body().getData().getQuestionsData().getAllQuestions()!=null) {
                            setData(response.body().getData().getQuestionsData().getAllQuestions());
                        } else {
                            Toast.makeText(PackageBuyQuestionActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<QuestionsPojo> call, Throwable t) {
                Utility.closeProgress(getWindow().getDecorView());
                // Network or parsing failures end here with a generic toast, and no retry is made.
                Toast.makeText(PackageBuyQuestionActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData(List<AllQuestion> questions) {
        question_size=questions.size();
        bottom_layout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflatedLayout = new View[questions.size()];
        question =new TextView[questions.size()];
        answerWrapper = new TextInputLayout[questions.size()];
        ed_answer = new TextInputEditText[questions.size()];


        for (int i = 0; i < questions.size(); i++) {

            // Inflated with no parent, so the row root's own layout attributes are not applied and
            // addView gives it the container's default params.
            inflatedLayout[i] = inflater.inflate(R.layout.questions_item, null, false);

            question[i] = inflatedLayout[i].findViewById(R.id.question);
            answerWrapper[i] = inflatedLayout[i].findViewById(R.id.answerWrapper);
            ed_answer[i] = inflatedLayout[i].findViewById(R.id.ed_answer);

            question[i].setText(questions.get(i).getQuestion());

            question_layout.addView(inflatedLayout[i]);

        }
    }

    /**
     * Collects question-and-answer pairs in order. The first empty or whitespace-only answer stops
     * the loop, shows a toast and discards what was gathered. Example: with three questions and
     * the second blank, question 1 is added, question 2 fails, the list is cleared and no intent
     * is sent.
     */
    private void checkdata() {
        List<QuestionAnswerClass> question_answer=new ArrayList<>();
        boolean validate=true;
        for(int i=0;i<question_size;i++)
        {
            if(ed_answer[i].getText().toString().trim().isEmpty())
            {
                Toast.makeText(this, "Please write all question answer", Toast.LENGTH_SHORT).show();
                validate=false;
                question_answer.clear();
                break;
            }else
            {
                // The answer is stored untrimmed; trimming is used only for the empty check.
                question_answer.add(new QuestionAnswerClass(question[i].getText().toString(),ed_answer[i].getText().toString()));
            }
        }

        if(validate)
        {
            Intent i=new Intent(this,PackageCheckoutActivity.class);
            // The cast selects the Parcelable overload of putExtra; a missing car_data is passed
            // on as null.
            i.putExtra("car_data",(Data) getIntent().getParcelableExtra("car_data"));
            i.putExtra("coupon_apply_id",getIntent().getStringExtra("coupon_apply_id"));
            i.putExtra("pkc_id",getIntent().getStringExtra("pkc_id"));
            i.putExtra("amount",getIntent().getStringExtra("amount"));
            i.putExtra("cart_amount",getIntent().getStringExtra("cart_amount"));
            i.putExtra("discount_amount",getIntent().getStringExtra("discount_amount"));
            i.putExtra("date",getIntent().getStringExtra("date"));
            i.putExtra("time",getIntent().getStringExtra("time"));
            i.putExtra("address",getIntent().getStringExtra("address"));
            i.putExtra("booking_map",getIntent().getStringExtra("booking_map"));

            // The answers travel as a JSON array string of QuestionAnswerClass objects rather than
            // as a Parcelable.
            i.putExtra("questions",new Gson().toJson(question_answer));

            startActivity(i);
        }

    }

}

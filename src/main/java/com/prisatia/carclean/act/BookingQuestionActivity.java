/*
 * Fetches booking questions from the server and builds one question row per question inside
 * question_layout. When the next button is pressed, it collects every typed answer and opens
 * AdditionalInfoActivity. getQuestions runs once from onCreate, and its success callback calls
 * setData. setData sizes four parallel view arrays to the question count and records that count in
 * question_size. checkdata reads those arrays up to question_size, so before questions arrive it
 * checks nothing and moves on with an empty answer list. The car and service extras this screen
 * received are forwarded unchanged, together with the answers as JSON.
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
import com.prisatia.carclean.act.checkouts.AdditionalInfoActivity;
import com.prisatia.carclean.base.BaseActivity;
import com.prisatia.carclean.customClasses.questionAnswer.QuestionAnswerClass;
import com.prisatia.carclean.rest.ApiClient;
import com.prisatia.carclean.rest.Config;
import com.prisatia.carclean.rest.pojoClasses.addCar.Data;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Service;
import com.prisatia.carclean.rest.pojoClasses.question.AllQuestion;
import com.prisatia.carclean.rest.pojoClasses.question.QuestionsPojo;
import com.prisatia.carclean.utils.SharedPref;
import com.prisatia.carclean.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingQuestionActivity extends BaseActivity {

    @BindView(R.id.question_layout)
    LinearLayout question_layout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.btn_next)
    Button btn_next;

    /**
     * Parallel arrays indexed by question position: index i in each array refers to the same
     * inflated row. All four are allocated together in setData.
     */
    View[] inflatedLayout;
    TextView[] question;
    TextInputLayout[] answerWrapper;
    TextInputEditText[] ed_answer;

    /**
     * Count of rows built by setData and the loop bound in checkdata. It stays 0 until a questions
     * response succeeds.
     */
    int question_size = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_question);
        initToolbar(R.id.toolbar, true, R.id.toolbarTitle, "Please Answers Questions");
        // Binding must come after setContentView so the views exist. It must also come before the
        // next line, which uses btn_next.
        ButterKnife.bind(this);
        btn_next.setOnClickListener(v -> checkdata());
        getQuestions();
    }

    private void getQuestions() {
        Utility.showProgress(getWindow().getDecorView());
        // Sends the app type and version from Config and the stored user id and security key. The
        // two trailing literal arguments are passed as written.
        ApiClient.getApiService().getBookingQuestion(Config.APP_TYPE, Config.APP_VERSION, SharedPref.getUserId(this), SharedPref.getSecKey(this), "111", "poor").enqueue(new Callback<QuestionsPojo>() {
            @Override
            public void onResponse(Call<QuestionsPojo> call, Response<QuestionsPojo> response) {
                Utility.closeProgress(getWindow().getDecorView());
                if (response.isSuccessful() && response.body() != null) {
                    // Each link in the body's data chain is null-checked before use. If any link
                    // is missing or isResponse is false, the server's msg is shown instead. A
                    // non-successful HTTP response or a null body only closes the progress view.
                    if (response.body().isResponse() && response.body().getData() != null && response.body().getData().getQuestionsData() != null && response.body().getData().getQuestionsData().getAllQuestions() != null) {
                            setData(response.body().getData().getQuestionsData().getAllQuestions());
                    } else {
                        Toast.makeText(BookingQuestionActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<QuestionsPojo> call, Throwable t) {
                Utility.closeProgress(getWindow().getDecorView());
                Toast.makeText(BookingQuestionActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setData(List<AllQuestion> questions) {
        question_size = questions.size();
        bottom_layout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(this);
        inflatedLayout = new View[questions.size()];
        question = new TextView[questions.size()];
        answerWrapper = new TextInputLayout[questions.size()];
        ed_answer = new TextInputEditText[questions.size()];
        for (int i = 0; i < questions.size(); i++) {
            // With a null root, the item layout's own layout_* attributes are not applied. addView
            // then gives the row default params from question_layout.
            inflatedLayout[i] = inflater.inflate(R.layout.questions_item, null, false);
            question[i] = inflatedLayout[i].findViewById(R.id.question);
            answerWrapper[i] = inflatedLayout[i].findViewById(R.id.answerWrapper);
            ed_answer[i] = inflatedLayout[i].findViewById(R.id.ed_answer);
            question[i].setText(questions.get(i).getQuestion());
            question_layout.addView(inflatedLayout[i]);
        }
    }

    private void checkdata() {

        List<QuestionAnswerClass> questions = new ArrayList<>();
        boolean question_ok = true;

        // Stops at the first answer that is blank after trimming: it shows a toast, empties the
        // collected list and skips navigation. Non-blank answers are stored untrimmed, paired with
        // their question label. Example: with three questions and the second holding only spaces,
        // one pair is added, then the loop breaks and the list is cleared.
        for (int i = 0; i < question_size; i++) {
            if (!ed_answer[i].getText().toString().trim().isEmpty()) {
                questions.add(new QuestionAnswerClass(question[i].getText().toString(), ed_answer[i].getText().toString()));
            } else {
                question_ok = false;
                Toast.makeText(this, "Please write all question answer", Toast.LENGTH_SHORT).show();
                questions.clear();
                break;
            }

        }

        if (question_ok) {
            Intent send_data = new Intent(this, AdditionalInfoActivity.class);
            send_data.putExtra("car_data", (Data) getIntent().getParcelableExtra("car_data"));
            send_data.putExtra("ser_data", (Service) getIntent().getParcelableExtra("ser_data"));
            // The answers travel as one Gson JSON string, not as parcelables. When all answers are
            // filled, the list holds question_size pairs in row order.
            send_data.putExtra("questions", new Gson().toJson(questions));
            startActivity(send_data);
        }

    }


}

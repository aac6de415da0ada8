/*
 * Pairs a question id with the list of AllQuestion entries that Gson reads from all_questions. The
 * id stays a string, and the list remains null, not empty, when the key is missing.
 */
package com.prisatia.carclean.rest.pojoClasses.question;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionsData {

    @SerializedName("question_id")
    @Expose
    private String questionId;
    @SerializedName("all_questions")
    @Expose
    private List<AllQuestion> allQuestions = null;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public List<AllQuestion> getAllQuestions() {
        return allQuestions;
    }

    public void setAllQuestions(List<AllQuestion> allQuestions) {
        this.allQuestions = allQuestions;
    }

}

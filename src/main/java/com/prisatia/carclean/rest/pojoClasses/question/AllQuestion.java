/*
 * One question with its id, read by Gson from question_id and question. Either field is null when
 * its key is absent.
 */
package com.prisatia.carclean.rest.pojoClasses.question;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllQuestion {

    @SerializedName("question_id")
    @Expose
    private String questionId;
    @SerializedName("question")
    @Expose
    private String question;

    public String getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }
}

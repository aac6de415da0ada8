/*
 * Wraps the single QuestionsData object of a question response. Gson finds it under the exact key
 * "Questions data", including the space and the capital letter.
 */
package com.prisatia.carclean.rest.pojoClasses.question;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("Questions data")
    @Expose
    private QuestionsData questionsData;

    public QuestionsData getQuestionsData() {
        return questionsData;
    }

    public void setQuestionsData(QuestionsData questionsData) {
        this.questionsData = questionsData;
    }

}

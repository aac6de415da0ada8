/*
 * Holds one question and answer pair, filled by Gson from its two JSON keys and passed through a
 * Parcel as two strings, answer first and question second.
 */
package com.prisatia.carclean.rest.pojoClasses.myPackage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserPkgAnswer implements Parcelable {
    /**
     * Declared before the fields; as a static field, its position in the class has no effect on
     * the Parcel order.
     */
    public static final Creator<UserPkgAnswer> CREATOR = new Creator<UserPkgAnswer>() {
        @Override
        public UserPkgAnswer createFromParcel(Parcel in) {
            return new UserPkgAnswer(in);
        }

        @Override
        public UserPkgAnswer[] newArray(int size) {
            return new UserPkgAnswer[size];
        }
    };
    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("question")
    @Expose
    private String question;

    /**
     * Reads answer before question to match writeToParcel; reversing either method would swap the
     * two values.
     */
    protected UserPkgAnswer(Parcel in) {
        answer = in.readString();
        question = in.readString();
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answer);
        dest.writeString(question);
    }
}

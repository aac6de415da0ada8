/*
 * Holds one question-and-answer pair from a booking, filled by Gson from the answer and question
 * keys and carried in Parcels as an element of a booking's description list.
 */
package com.prisatia.carclean.rest.pojoClasses.bookingHistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingDescription implements Parcelable {

    /**
     * CREATOR is declared before the fields, which does not matter; what matters is the public
     * static final name that Android and createTypedArrayList use.
     */
    public static final Creator<BookingDescription> CREATOR = new Creator<BookingDescription>() {
        @Override
        public BookingDescription createFromParcel(Parcel in) {
            return new BookingDescription(in);
        }

        @Override
        public BookingDescription[] newArray(int size) {
            return new BookingDescription[size];
        }
    };

    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("question")
    @Expose
    private String question;


    /**
     * Reads answer then question, the order writeToParcel uses; swapping either side would
     * exchange the two strings without any error.
     */
    protected BookingDescription(Parcel in) {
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

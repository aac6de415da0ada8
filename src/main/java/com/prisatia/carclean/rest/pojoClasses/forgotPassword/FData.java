/*
 * Carries the single field Gson reads from the forgot-password answer. As a Parcelable it can
 * travel in an Intent extra from screen to screen.
 */
package com.prisatia.carclean.rest.pojoClasses.forgotPassword;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The account found by sendForgotPasswordOtp; its uni_id is the user_id of resetPassword.
 */
public class FData implements Parcelable {

    @SerializedName("uni_id")
    @Expose
    private String uniId;

    /**
     * There is no public constructor. Instances come either from Gson or from CREATOR, which calls
     * this constructor with the Parcel to read.
     */
    protected FData(Parcel in) {
        uniId = in.readString();
    }

    public static final Creator<FData> CREATOR = new Creator<FData>() {
        @Override
        public FData createFromParcel(Parcel in) {
            return new FData(in);
        }

        @Override
        public FData[] newArray(int size) {
            return new FData[size];
        }
    };

    public String getUniId() {
        return uniId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the one string that the Parcel constructor reads back. A null uniId makes the
        // round trip as null.
        dest.writeString(uniId);
    }
}

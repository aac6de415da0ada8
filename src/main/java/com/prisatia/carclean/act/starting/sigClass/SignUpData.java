/*
 * Holds the sign-up form values and carries them between activities as a Parcelable. The five
 * strings are fixed at construction, and writeToParcel and the Parcel constructor copy them in the
 * same order. CREATOR rebuilds the object on the receiving side.
 */
package com.prisatia.carclean.act.starting.sigClass;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the sign-up form collected, handed to VerifyUserActivity as the "data" extra; the
 * registration is sent from there with the OTP.
 */
public class SignUpData implements Parcelable {

    private final String name;
    private final String mobile_no;
    private final String email_id;
    private final String password;
    private final String referal;

    public SignUpData(String name, String mobile_no, String email_id, String password, String referal) {
        this.name = name;
        this.mobile_no = mobile_no;
        this.email_id = email_id;
        this.password = password;
        this.referal = referal;
    }

    /**
     * Reads the strings in the order writeToParcel writes them. A new field has to go in the same
     * position in both, or every later value shifts into the wrong field.
     */
    protected SignUpData(Parcel in) {
        name = in.readString();
        mobile_no = in.readString();
        email_id = in.readString();
        password = in.readString();
        referal = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild the object when the receiving activity reads it from its
     * intent.
     */
    public static final Creator<SignUpData> CREATOR = new Creator<SignUpData>() {
        @Override
        public SignUpData createFromParcel(Parcel in) {
            return new SignUpData(in);
        }

        @Override
        public SignUpData[] newArray(int size) {
            return new SignUpData[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getPassword() {
        return password;
    }

    public String getReferal() {
        return referal;
    }

    @Override
    public int describeContents() {
        // 0 because only strings are written, and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mobile_no);
        dest.writeString(email_id);
        dest.writeString(password);
        dest.writeString(referal);
    }
}

/*
 * Builds a dashboard package in two ways: Gson fills it from JSON through the @SerializedName
 * keys, and as a Parcelable it is rebuilt from an Intent extra. A Parcel holds no field names, so
 * writeToParcel and the Parcel constructor must handle the same five strings in the same order.
 * CREATOR is the entry point Android uses to rebuild the object.
 */
package com.prisatia.carclean.rest.pojoClasses.dashbord;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A package of services on the dashboard. package_price is numeric text and package_description
 * is HTML. Passed to PackageFullViewActivity as an extra.
 */
public class Package implements Parcelable {

    @SerializedName("package_id")
    @Expose
    private String packageId;
    @SerializedName("package_title")
    @Expose
    private String packageTitle;
    @SerializedName("package_price")
    @Expose
    private String packagePrice;
    @SerializedName("package_description")
    @Expose
    private String packageDescription;
    @SerializedName("package_icon_url")
    @Expose
    private String packageIconUrl;

    /**
     * Reads the strings in exactly the order writeToParcel writes them. A new field must go in at
     * the same place in both methods, or every later field would be read shifted by one.
     */
    protected Package(Parcel in) {
        packageId = in.readString();
        packageTitle = in.readString();
        packagePrice = in.readString();
        packageDescription = in.readString();
        packageIconUrl = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it unparcels a Package, for example
     * in getParcelableExtra.
     */
    public static final Creator<Package> CREATOR = new Creator<Package>() {
        @Override
        public Package createFromParcel(Parcel in) {
            return new Package(in);
        }

        @Override
        public Package[] newArray(int size) {
            return new Package[size];
        }
    };

    public String getPackageId() {
        return packageId;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public String getPackageIconUrl() {
        return packageIconUrl;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString gives it back, so a key missing from the JSON
        // comes out as null on the other side.
        dest.writeString(packageId);
        dest.writeString(packageTitle);
        dest.writeString(packagePrice);
        dest.writeString(packageDescription);
        dest.writeString(packageIconUrl);
    }
}

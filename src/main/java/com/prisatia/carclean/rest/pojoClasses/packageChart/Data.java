/*
 * Maps one package-schedule response: the package and user-package identifiers, start time,
 * address, a display flag and the list of package dates. Gson fills these fields by their
 * @SerializedName keys. Two fields are primitive ints while the rest are strings or a list, so the
 * JSON for those two must hold numbers or numeric strings. Otherwise Gson fails the whole parse.
 */
package com.prisatia.carclean.rest.pojoClasses.packageChart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("package_id")
    @Expose
    private String packageId;
    @SerializedName("user_pkg_start_time")
    @Expose
    private String userPkgStartTime;
    /**
     * Primitive int, so it reads 0 when the key is missing rather than null, and a 0 cannot be
     * told apart from an absent key.
     */
    @SerializedName("user_bookdate_show")
    @Expose
    private int userBookdateShow;
    @SerializedName("user_pkg_address")
    @Expose
    private String userPkgAddress;
    /**
     * Typed as int although packageId above is a String; the two identifiers come back in
     * different JSON types and must be handled separately.
     */
    @SerializedName("user_package_id")
    @Expose
    private int userPackageId;
    /**
     * Stays null when the response omits package_date or sends JSON null, so iterate only after a
     * null check.
     */
    @SerializedName("package_date")
    @Expose
    private List<PackageDate> packageDate = null;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getUserPkgStartTime() {
        return userPkgStartTime;
    }

    public void setUserPkgStartTime(String userPkgStartTime) {
        this.userPkgStartTime = userPkgStartTime;
    }

    public String getUserPkgAddress() {
        return userPkgAddress;
    }

    public void setUserPkgAddress(String userPkgAddress) {
        this.userPkgAddress = userPkgAddress;
    }

    public List<PackageDate> getPackageDate() {
        return packageDate;
    }

    public void setPackageDate(List<PackageDate> packageDate) {
        this.packageDate = packageDate;
    }

    public int getUserBookdateShow() {
        return userBookdateShow;
    }

    public void setUserBookdateShow(int userBookdateShow) {
        this.userBookdateShow = userBookdateShow;
    }

    public int getUserPackageId() {
        return userPackageId;
    }

    public void setUserPackageId(int userPackageId) {
        this.userPackageId = userPackageId;
    }
}

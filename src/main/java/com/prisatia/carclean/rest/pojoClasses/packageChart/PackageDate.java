/*
 * One day of the userPackageChart answer: the date kept as text and a numeric status, which reads
 * as 0 when its key is absent.
 */
package com.prisatia.carclean.rest.pojoClasses.packageChart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackageDate {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("status")
    @Expose
    private int status;

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }
}

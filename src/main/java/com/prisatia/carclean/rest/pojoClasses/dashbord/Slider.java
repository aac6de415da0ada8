/*
 * One banner of the dashboard's slider list. Gson reads only its banner_image_url key.
 */
package com.prisatia.carclean.rest.pojoClasses.dashbord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slider {

    @SerializedName("banner_image_url")
    @Expose
    private String bannerImageUrl;

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }
}

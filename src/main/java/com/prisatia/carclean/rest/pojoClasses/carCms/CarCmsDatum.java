/*
 * Plain Gson model for one JSON object with an id, title, discount, image name and image URL, all
 * read as strings; it has no logic beyond getters and setters.
 */
package com.prisatia.carclean.rest.pojoClasses.carCms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarCmsDatum {
    @SerializedName("car_cms_id")
    @Expose
    private String carCmsId;
    @SerializedName("car_cms_title")
    @Expose
    private String carCmsTitle;
    @SerializedName("car_cms_discount")
    @Expose
    private String carCmsDiscount;
    @SerializedName("car_cms_image")
    @Expose
    private String carCmsImage;
    @SerializedName("car_cms_image_url")
    @Expose
    private String carCmsImageUrl;

    public String getCarCmsId() {
        return carCmsId;
    }

    public void setCarCmsId(String carCmsId) {
        this.carCmsId = carCmsId;
    }

    public String getCarCmsTitle() {
        return carCmsTitle;
    }

    public void setCarCmsTitle(String carCmsTitle) {
        this.carCmsTitle = carCmsTitle;
    }

    public String getCarCmsDiscount() {
        return carCmsDiscount;
    }

    public void setCarCmsDiscount(String carCmsDiscount) {
        this.carCmsDiscount = carCmsDiscount;
    }

    public String getCarCmsImage() {
        return carCmsImage;
    }

    public void setCarCmsImage(String carCmsImage) {
        this.carCmsImage = carCmsImage;
    }

    public String getCarCmsImageUrl() {
        return carCmsImageUrl;
    }

    public void setCarCmsImageUrl(String carCmsImageUrl) {
        this.carCmsImageUrl = carCmsImageUrl;
    }
}

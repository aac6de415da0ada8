/*
 * The data of the dashboard answer: the slider banners, the packages, the categories and the
 * adminmobile text, each filled by Gson from its own JSON key.
 */
package com.prisatia.carclean.rest.pojoClasses.dashbord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Data {

    @SerializedName("slider")
    @Expose
    private List<Slider> slider;
    /**
     * The JSON key is package, a Java keyword, so the field is named packages and its getter is
     * getPackage.
     */
    @SerializedName("package")
    @Expose
    private List<Package> packages;
    @SerializedName("category")
    @Expose
    private List<Category> category;
    @SerializedName("adminmobile")
    @Expose
    private String adminmobile;

    public List<Slider> getSlider() {
        return slider;
    }

    public List<Package> getPackage() {
        return packages;
    }

    public List<Category> getCategory() {
        return category;
    }

    public String getAdminmobile() {
        return adminmobile;
    }
}

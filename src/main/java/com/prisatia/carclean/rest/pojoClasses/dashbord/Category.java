/*
 * Models one category from a JSON reply: id, title, slug, icon name, icon URL and a nested list of
 * Service objects, filled by Gson and also passed between Android components as a Parcel.
 * writeToParcel writes the five strings and then the list, and the Parcel constructor reads them
 * back in that same order; a new field must be added at the same position in both.
 */
package com.prisatia.carclean.rest.pojoClasses.dashbord;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category implements Parcelable {

    /**
     * createTypedArrayList rebuilds each element through Service.CREATOR, so Service must stay
     * Parcelable; a null list written by writeTypedList comes back as null.
     */
    protected Category(Parcel in) {
        serviceCategoryId = in.readString();
        serviceCategoryTitle = in.readString();
        serviceCategorySlug = in.readString();
        serviceCategoryIcon = in.readString();
        serviceCatIconUrl = in.readString();
        services = in.createTypedArrayList(Service.CREATOR);
    }

    /**
     * Android needs this field under exactly this name to unparcel Category instances, including
     * those nested inside other parcels.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String getServiceCategoryId() {
        return serviceCategoryId;
    }

    public void setServiceCategoryId(String serviceCategoryId) {
        this.serviceCategoryId = serviceCategoryId;
    }

    public String getServiceCategoryTitle() {
        return serviceCategoryTitle;
    }

    public void setServiceCategoryTitle(String serviceCategoryTitle) {
        this.serviceCategoryTitle = serviceCategoryTitle;
    }

    public String getServiceCategorySlug() {
        return serviceCategorySlug;
    }

    public void setServiceCategorySlug(String serviceCategorySlug) {
        this.serviceCategorySlug = serviceCategorySlug;
    }




    @SerializedName("service_category_id")
    @Expose
    private String serviceCategoryId;
    @SerializedName("service_category_title")
    @Expose
    private String serviceCategoryTitle;
    @SerializedName("service_category_slug")
    @Expose
    private String serviceCategorySlug;



    /**
     * The key is the capitalised Services, unlike the snake_case keys around it; the list stays
     * null when the key is absent, so callers should null-check it before iterating.
     */
    @SerializedName("Services")
    @Expose
    private List<Service> services = null;

    public List<Service> getServices() {
        return services;
    }

    public void setServices(List<Service> services) {
        this.services = services;
    }

    public String getServiceCatIconUrl() {
        return serviceCatIconUrl;
    }

    public void setServiceCatIconUrl(String serviceCatIconUrl) {
        this.serviceCatIconUrl = serviceCatIconUrl;
    }

    @SerializedName("service_category_icon")
    @Expose
    private String serviceCategoryIcon;

    @SerializedName("service_cat_icon_url")
    @Expose
    private String serviceCatIconUrl;

    /**
     * Returning 0 tells Android that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceCategoryId);
        dest.writeString(serviceCategoryTitle);
        dest.writeString(serviceCategorySlug);
        dest.writeString(serviceCategoryIcon);
        dest.writeString(serviceCatIconUrl);
        dest.writeTypedList(services);
    }
}

/*
 * Describes one content page entry, with its id, name, slug, image reference and description text,
 * as Gson reads it from the JSON keys in @SerializedName. Every field is a plain string with no
 * parsing or validation, and any key absent from the response leaves its field null.
 */
package com.prisatia.carclean.rest.pojoClasses.pages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("cms_id")
    @Expose
    private String cmsId;
    @SerializedName("page_name")
    @Expose
    private String pageName;
    @SerializedName("page_slug")
    @Expose
    private String pageSlug;
    /**
     * A single string, not a list, so a response carrying several images must fit them into this
     * one value.
     */
    @SerializedName("page_images")
    @Expose
    private String pageImages;
    @SerializedName("page_description")
    @Expose
    private String pageDescription;

    public String getCmsId() {
        return cmsId;
    }

    public void setCmsId(String cmsId) {
        this.cmsId = cmsId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageSlug() {
        return pageSlug;
    }

    public void setPageSlug(String pageSlug) {
        this.pageSlug = pageSlug;
    }

    public String getPageImages() {
        return pageImages;
    }

    public void setPageImages(String pageImages) {
        this.pageImages = pageImages;
    }

    public String getPageDescription() {
        return pageDescription;
    }

    public void setPageDescription(String pageDescription) {
        this.pageDescription = pageDescription;
    }

}

/*
 * The data of the updateUserImage answer, read by Gson: two strings, user_image and
 * user_image_url, each null when its key is absent.
 */
package com.prisatia.carclean.rest.pojoClasses.updateUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("user_image")
    @Expose
    private String userImage;
    @SerializedName("user_image_url")
    @Expose
    private String userImageUrl;

    public String getUserImage() {
        return userImage;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }
}

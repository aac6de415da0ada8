/*
 * Maps a JSON reply envelope onto fields through Gson's SerializedName keys: a boolean flag, a
 * nested FData object, an API key string, a code and a message, each with a plain getter and
 * setter and nothing computed.
 */
package com.prisatia.carclean.rest.pojoClasses.forgotPassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordPojo {

    /**
     * A primitive boolean, so an absent key reads as false, the same as an explicit false.
     */
    @SerializedName("response")
    @Expose
    private boolean response;
    @SerializedName("data")
    @Expose
    private FData data;
    @SerializedName("user_api_key")
    @Expose
    private String userApiKey;
    /**
     * Kept as a String, so a numeric JSON code arrives as its text form.
     */
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("msg")
    @Expose
    private String msg;

    public boolean isResponse() {
        return response;
    }

    public void setResponse(boolean response) {
        this.response = response;
    }

    public FData getData() {
        return data;
    }

    public void setData(FData data) {
        this.data = data;
    }

    public String getUserApiKey() {
        return userApiKey;
    }

    public void setUserApiKey(String userApiKey) {
        this.userApiKey = userApiKey;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}

/*
 * Gson model for a reply envelope holding a boolean flag, a nested ChangePassData object, a user
 * API key, a code and a message.
 */
package com.prisatia.carclean.rest.pojoClasses.changePass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePassPojo {
    /**
     * A primitive boolean, so an absent or null response key leaves it false rather than null.
     */
    @SerializedName("response")
    @Expose
    private boolean response;
    /**
     * Stays null when the data key is missing, so check it before use.
     */
    @SerializedName("data")
    @Expose
    private ChangePassData data;
    @SerializedName("user_api_key")
    @Expose
    private String userApiKey;
    /**
     * The code is a string, so compare it as text, not as a number.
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

    public ChangePassData getData() {
        return data;
    }

    public void setData(ChangePassData data) {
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

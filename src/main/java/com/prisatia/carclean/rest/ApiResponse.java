package com.prisatia.carclean.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The wrapper every endpoint answers with, in the form of ChangePassPojo: a primitive response
 * (missing reads as false), the endpoint's data, and user_api_key, code and msg as text. Each
 * response class names its data type as T, which Gson resolves from the subclass.
 */
public class ApiResponse<T> {
    @SerializedName("response")
    @Expose
    private boolean response;
    @SerializedName("data")
    @Expose
    private T data;
    @SerializedName("user_api_key")
    @Expose
    private String userApiKey;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("msg")
    @Expose
    private String msg;

    public boolean isResponse() {
        return response;
    }

    public T getData() {
        return data;
    }

    public String getUserApiKey() {
        return userApiKey;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

package com.fenlato.cookbook.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response envelope of the recipe backend. code 0 means success; data carries the payload.
 */
public class ApiResponse<T> {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public T data;
}

/*
 * Gson model of an ad configuration reply, holding a code, a message and a nested data object with
 * channel, project, version and examine status.
 */
package com.fenlato.cookbook.data.model;

import com.google.gson.annotations.SerializedName;

public class AdConfigResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public AdConfigData data;

    /**
     * The nested class is static, so Gson can create it without an outer instance. Its int fields
     * read 0 when the key is absent.
     */
    public static class AdConfigData {
        @SerializedName("id")
        public int id;
        @SerializedName("channelId")
        public String channelId;
        @SerializedName("project")
        public String project;
        @SerializedName("version")
        public String version;
        @SerializedName("examineStatus")
        public int examineStatus;
    }
}

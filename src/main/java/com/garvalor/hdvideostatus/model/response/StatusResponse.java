/*
 * Gson model of a body that carries only "msg" and "status"; a missing "status" reads as false.
 */
package com.garvalor.hdvideostatus.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("status")
    @Expose
    private boolean status;

    public String getMsg() {
        return msg;
    }

    public boolean getStatus() {
        return status;
    }
}

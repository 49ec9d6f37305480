/*
 * Gson model of the category request's body: the "data" array becomes the category list, and
 * "status" and "msg" tell whether the server accepted it.
 */
package com.garvalor.hdvideostatus.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

    /**
     * Stays null when the body has no "data" key; a missing "status" reads as false.
     */
    @SerializedName("data")
    @Expose
    private List<Category> categories = null;
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;

    public List<Category> getCategories() {
        return categories;
    }

    public boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}

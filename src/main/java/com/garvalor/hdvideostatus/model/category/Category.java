/*
 * Gson model of one category entry, mapping the JSON keys "name" and "id" to string fields read
 * through getters.
 */
package com.garvalor.hdvideostatus.model.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("id")
    @Expose
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

}

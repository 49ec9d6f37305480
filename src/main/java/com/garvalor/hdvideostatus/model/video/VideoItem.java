/*
 * Gson model of one video entry; every field, including the view count, is kept as the raw JSON
 * string and read through getters.
 */
package com.garvalor.hdvideostatus.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoItem {

    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Read by the fragment's search, which lowercases it and tests whether it contains the
     * searched label.
     */
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("views")
    @Expose
    private String views;

    public String getVideo() {
        return video;
    }

    public String getThumb() {
        return thumb;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getViews() {
        return views;
    }
}

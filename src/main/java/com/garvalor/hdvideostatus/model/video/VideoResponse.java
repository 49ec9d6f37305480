/*
 * Gson model of the video request's body, with the "data" array as the video list and a "status"
 * flag; it has no message field.
 */
package com.garvalor.hdvideostatus.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoResponse {

    @SerializedName("data")
    @Expose
    private List<VideoItem> videos = null;
    @SerializedName("status")
    @Expose
    private boolean status;

    public List<VideoItem> getVideos() {
        return videos;
    }

    public boolean getStatus() {
        return status;
    }
}

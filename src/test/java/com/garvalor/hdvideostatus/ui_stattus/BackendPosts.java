/*
 * Fetches category 1 video posts with a plain HttpURLConnection POST and parses the JSON reply
 * with Gson into VideoResponse. video(id) and views(id) filter that list. Each call sends a fresh
 * request, so values such as the view count reflect the server's current state.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import com.garvalor.hdvideostatus.model.video.VideoItem;
import com.garvalor.hdvideostatus.model.video.VideoResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Reads the video posts straight from the backend stand-in, as the test's own HTTP client. */
final class BackendPosts {

    /** The videos of category 1 in the server's default order. */
    static List<VideoItem> videos() throws IOException {
        URL url = new URL(System.getProperty("hdvideostatus.api") + "api/getPost");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // setDoOutput(true) turns the request into a POST with a body.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            // A form body with c_id 1 and empty s_id and order_by, which gives the server's
            // default order.
            out.write("c_id=1&s_id=&order_by=".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return new Gson().fromJson(json, VideoResponse.class).getVideos();
        }
    }

    static VideoItem video(String id) throws IOException {
        for (VideoItem item : videos()) {
            if (item.getId().equals(id)) return item;
        }
        // An AssertionError fails the calling test with the missing id in its message.
        throw new AssertionError("no post " + id);
    }

    static int views(String id) throws IOException {
        // The views field is a string. A non-numeric value throws NumberFormatException.
        return Integer.parseInt(video(id).getViews());
    }
}

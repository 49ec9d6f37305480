/*
 * Reads stubs/server/catalogue.tsv on every call and filters its post rows by category and,
 * optionally, subcategory. field then picks one column from each row, optionally reordered by one
 * of the two comparators. Column indexes count from the row-type field at index 0.
 */
package com.garvalor.hdvideostatus;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The backend stand-in's catalogue (stubs/server/catalogue.tsv) as the tests expect to see it:
 * post rows split into their fields (id, c_id, s_id, views, video, thumb, title, description).
 */
public final class Catalogue {

    public static final int ID = 1, VIEWS = 4, TITLE = 7, DESCRIPTION = 8;

    /** The posts of a category, or of one of its subcategories when sId is not null, in file order. */
    public static List<String[]> posts(String cId, String sId) throws IOException {
        List<String[]> posts = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs", "server", "catalogue.tsv"), UTF_8)) {
            // Non-post rows stop at f[0] through short-circuiting, so only post rows need the cId
            // and sId columns.
            String[] f = line.split("\t");
            if (f[0].equals("post") && f[2].equals(cId) && (sId == null || f[3].equals(sId))) posts.add(f);
        }
        return posts;
    }

    /** One field of each post, ordered by the given comparator (null keeps file order). */
    public static List<String> field(List<String[]> posts, int field, Comparator<String[]> order) {
        List<String[]> sorted = new ArrayList<>(posts);
        if (order != null) sorted.sort(order);
        List<String> values = new ArrayList<>();
        for (String[] post : sorted) values.add(post[field]);
        return values;
    }

    /**
     * Ids and views compare as integers, so "10" sorts after "9". A non-numeric value throws
     * NumberFormatException.
     */
    public static final Comparator<String[]> BY_AGE = Comparator.comparingInt(p -> Integer.parseInt(p[ID]));
    public static final Comparator<String[]> BY_VIEWS_DOWN =
            Comparator.comparingInt((String[] p) -> Integer.parseInt(p[VIEWS])).reversed();
}

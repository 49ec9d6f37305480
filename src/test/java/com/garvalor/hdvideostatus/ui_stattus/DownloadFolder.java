/*
 * Prepares a fresh HPVideoStatus folder on mounted external storage for tests that download and
 * then share through FileProvider. The provider's static root cache is cleared first, so that
 * share URIs resolve against this test's storage directory.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.os.Environment;
import android.support.v4.content.FileProvider;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertTrue;

/** The HPVideoStatus folder on this test's mounted external storage, as MainActivity_HD_VIdeo makes it on every start. */
final class DownloadFolder {

    static File create() throws ReflectiveOperationException {
        // FileProvider keeps each authority's roots in a static cache, while Robolectric gives every test its own
        // external storage directory; forget the roots an earlier test in this JVM resolved.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection must open it before reading. The static field is
        // read with a null owner.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // Robolectric's default is "removed"
        File folder = new File(Environment.getExternalStorageDirectory(), "HPVideoStatus");
        // mkdirs returns false if the folder already exists, so this also asserts that the storage
        // starts empty.
        assertTrue(folder.mkdirs());
        return folder;
    }
}

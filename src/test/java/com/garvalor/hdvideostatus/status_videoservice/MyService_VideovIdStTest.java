/*
 * Calls onHandleIntent of MyService_VideovIdSt directly, with a "url" extra that points into
 * TestBackend's files path. It reads the outcome from the last broadcast that the application
 * recorded: a "result" code and a "filepath". Each test first creates the HPVideoStatus folder on
 * external storage.
 */
package com.garvalor.hdvideostatus.status_videoservice;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.garvalor.hdvideostatus.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyService_VideovIdStTest {

    @Test
    public void aFailedDownloadAfterOneThatSucceededReportsFailure() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(Environment.getExternalStorageDirectory(), "HPVideoStatus");
        assertTrue(folder.mkdirs());
        MyService_VideovIdSt service = Robolectric.buildService(MyService_VideovIdSt.class).create().get();
        // The backend's base URL comes from the hdvideostatus.api system property.
        String files = System.getProperty("hdvideostatus.api") + "files/";

        service.onHandleIntent(new Intent().putExtra("url", files + "v1.mp4"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Robolectric keeps every broadcast sent so far, so the last one is this download's
        // result.
        Intent result = sent.get(sent.size() - 1);
        assertEquals(Activity.RESULT_OK, result.getIntExtra("result", 0));
        assertEquals(new File(folder, "v1.mp4").getPath(), result.getStringExtra("filepath"));

        // A failure right after a success must not carry over the earlier result. The default
        // passed is RESULT_OK, so a missing result extra would also fail. The file path reported
        // on failure is " ".
        service.onHandleIntent(new Intent().putExtra("url", files + "gone.mp4"));
        sent = shadowOf(app).getBroadcastIntents();
        result = sent.get(sent.size() - 1);
        assertEquals(0, result.getIntExtra("result", Activity.RESULT_OK));
        assertEquals(" ", result.getStringExtra("filepath"));
    }

    @Test
    public void fileNameResolvingOutsideTheFolderIsRejected() throws Exception {
        TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        assertTrue(new File(root, "HPVideoStatus").mkdirs());
        // The root listing is saved so that the test can prove afterwards that nothing in the root
        // was created or removed.
        String[] before = root.list();

        MyService_VideovIdSt service = Robolectric.buildService(MyService_VideovIdSt.class).create().get();
        // The server serves v1.mp4, but URLUtil.guessFileName names it "..": the storage root itself.
        String url = System.getProperty("hdvideostatus.api") + "files/v1.mp4#/..";
        service.onHandleIntent(new Intent().putExtra("url", url));

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent result = sent.get(sent.size() - 1);
        assertEquals("com.videostatus.service.receiver", result.getAction());
        // Exactly one broadcast is expected, reporting failure with the " " path, and the root
        // listing must be unchanged.
        assertEquals(0, result.getIntExtra("result", Activity.RESULT_OK));
        assertEquals(" ", result.getStringExtra("filepath"));
        assertEquals(1, sent.size());
        assertArrayEquals(before, root.list());
    }
}

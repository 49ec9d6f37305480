/*
 * Opens HD_VideoActivityvideo with a post serialized as JSON in the "videostatus" extra. It checks
 * the titles and the video URI, a download through the activity's task into the HPVideoStatus
 * folder, and sharing of the downloaded file to the com.whatsapp package. The second test points
 * the post at a file the server does not serve. It then checks that neither the download button
 * nor the share button reports success or starts anything.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.TestBackend;
import com.garvalor.hdvideostatus.model.video.VideoItem;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.universalvideoview.UniversalVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HD_VideoActivityvideoTest {

    @After
    public void tearDown() throws Exception {
        TestBackend.idleNetwork();
    }

    @Test
    public void opensWithTheItemDownloadsThroughItsTaskAndSharesTheFile() throws Exception {
        TestBackend.start();
        // The folder must exist, and the FileProvider cache must be cleared, before the activity
        // starts.
        File downloadDir = DownloadFolder.create();
        // Post 108 is served as v3.mp4, the file name that the assertions below expect.
        VideoItem item = BackendPosts.video("108");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HD_VideoActivityvideo.class)
                .putExtra("videostatus", new Gson().toJson(item));
        HD_VideoActivityvideo screen = Robolectric.buildActivity(HD_VideoActivityvideo.class, intent).setup().get();

        assertEquals(item.getTitle(), ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(item.getTitle(), ((TextView) screen.findViewById(R.id.txt_video_title)).getText().toString());
        // The player must be given the post's own video URL.
        assertEquals(item.getVideo(), shadowOf((UniversalVideoView) screen.findViewById(R.id.videoView)).getVideoURIString());

        screen.findViewById(R.id.ll_download).performClick();
        // The wait ends on the success toast, which is shown once the download task has finished.
        TestBackend.idleUntil(() -> "Video Download successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file must match, byte for byte, the one that the server serves from
        // stubs/server/files. That path is relative to the working directory of the test run.
        assertArrayEquals(Files.readAllBytes(Path.of("stubs/server/files/v3.mp4")),
                Files.readAllBytes(new File(downloadDir, "v3.mp4").toPath()));

        screen.findViewById(R.id.ll_whatsapp).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // The share carries a content URI from the app's FileProvider authority under its videos
        // path, not a file path.
        assertEquals(Uri.parse("content://com.garvalor.hdvideostatus.provider/videos/v3.mp4"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aDownloadThatFailsNeitherReportsSuccessNorShares() throws Exception {
        TestBackend.start();
        DownloadFolder.create();
        JsonObject item = new Gson().toJsonTree(BackendPosts.video("108")).getAsJsonObject();
        // Only the video URL is replaced, with gone.mp4, which the download service test shows
        // ends in failure. All other fields stay those of post 108.
        item.addProperty("video", System.getProperty("hdvideostatus.api") + "files/gone.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HD_VideoActivityvideo.class)
                .putExtra("videostatus", item.toString());
        HD_VideoActivityvideo screen = Robolectric.buildActivity(HD_VideoActivityvideo.class, intent).setup().get();

        for (int button : new int[]{R.id.ll_download, R.id.ll_whatsapp}) {
            // Both buttons start a download behind a progress dialog, and the loop waits for each
            // dialog to close.
            screen.findViewById(button).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            TestBackend.idleUntil(() -> !progress.isShowing());
        }
        // No toast at all and no started activity: a failed download reports nothing and shares
        // nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}

/*
 * Tests the video detail screen, VideoHdDownloadActivity, which receives its VideoItem as JSON in
 * the videostatus extra, plays it and offers download and share buttons. open() builds the screen
 * from an item, tap() clicks a button and waits out the screen's delay, and runDownloadService()
 * starts the service the screen asked for, because Robolectric records started services without
 * running them. The service reports back by broadcast, which sendResult() imitates for the path
 * checks. setUp starts TestBackend and prepares the download folder, whose contents decide whether
 * a video counts as already downloaded.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.TestBackend;
import com.garvalor.hdvideostatus.model.video.VideoItem;
import com.garvalor.hdvideostatus.status_videoservice.MyService_VideovIdSt;
import com.google.gson.Gson;
import com.universalvideoview.UniversalVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoHdDownloadActivityTest {

    @After
    public void tearDown() throws Exception {
        TestBackend.idleNetwork();
    }

    /**
     * Broadcast action the screen listens on for download results; sendResult posts on it.
     */
    private static final String RECEIVER_ACTION = "com.videostatus.service.receiver";

    private Application app;
    /**
     * Folder the screen looks in for stored videos; the tests write and delete files here to set
     * up each case.
     */
    private File downloadDir;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        downloadDir = DownloadFolder.create();
    }

    @Test
    public void tappingHomeFeedCardOpensPlayerThatPlaysAndCountsOneView() throws Exception {
        MainActivity_HD_VIdeo main = Robolectric.buildActivity(MainActivity_HD_VIdeo.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rv_video);
        // The feed loads over the network, so the test idles until the adapter has items.
        TestBackend.idleUntil(() -> grid.getAdapter().getItemCount() > 0);
        // An exact 1080×1920 measure and layout makes the RecyclerView bind view holders; without
        // layout, findViewHolderForAdapterPosition would give null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View card = grid.findViewHolderForAdapterPosition(0).itemView;
        String cardTitle = ((TextView) card.findViewById(R.id.txt_title)).getText().toString();

        card.findViewById(R.id.cv_item).performClick();
        // The card acts only after an 800 ms delay.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoHdDownloadActivity.class.getName(), opened.getComponent().getClassName());
        // The extra carries the item as JSON, and its title must match the card that was tapped.
        VideoItem item = new Gson().fromJson(opened.getStringExtra("videostatus"), VideoItem.class);
        assertEquals(cardTitle, item.getTitle());

        int viewsBefore = BackendPosts.views(item.getId());
        VideoHdDownloadActivity screen = Robolectric.buildActivity(VideoHdDownloadActivity.class, opened).setup().get();
        assertEquals(cardTitle, ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
        ShadowVideoView player = shadowOf((UniversalVideoView) screen.findViewById(R.id.videoView));
        assertEquals(item.getVideo(), player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Opening the player counts a view on the backend; waiting for the rise and then requiring
        // exactly one more proves a single count.
        TestBackend.idleUntil(() -> views(item.getId()) > viewsBefore);
        assertEquals(viewsBefore + 1, views(item.getId()));
    }

    @Test
    public void fullscreenFillsScreenHidingToolbarAndBackLeavesItBeforeClosing() throws Exception {
        VideoHdDownloadActivity screen = open(BackendPosts.video("101"));
        UniversalVideoView videoView = screen.findViewById(R.id.videoView);
        View videoLayout = screen.findViewById(R.id.video_layout);

        // Fullscreen stretches video_layout to match its parent both ways and hides the toolbar
        // and the back icon.
        videoView.setFullscreen(true);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, videoLayout.getLayoutParams().height);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, videoLayout.getLayoutParams().width);
        assertEquals(View.GONE, screen.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_back).getVisibility());

        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        // The first back press only leaves fullscreen, restoring the height of 600 and both views;
        // the second press finishes the screen.
        assertEquals(600, videoLayout.getLayoutParams().height);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_back).getVisibility());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void downloadFetchesVideoIntoFolderWithProgressAndIsThenFoundThere() throws Exception {
        // The item's video is stored as v2.mp4, the name the byte comparison below reads.
        VideoItem item = BackendPosts.video("104");
        VideoHdDownloadActivity screen = open(item);

        tap(screen, R.id.ll_download);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_download).getVisibility());
        // After the service ends, the success toast appears; the stored bytes must equal the
        // server file, the bar must read 100 and the row must hide.
        runDownloadService(item);
        TestBackend.idleUntil(() -> "Video Download successfully".equals(ShadowToast.getTextOfLatestToast()));

        assertArrayEquals(Files.readAllBytes(Path.of("stubs/server/files/v2.mp4")),
                Files.readAllBytes(new File(downloadDir, "v2.mp4").toPath()));
        assertEquals(100, ((ProgressBar) screen.findViewById(R.id.pb)).getProgress());
        assertEquals("100%", ((TextView) screen.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.linear_download).getVisibility());

        // A second tap finds the file by name, shows a toast instead of downloading, and starts no
        // service.
        tap(screen, R.id.ll_download);
        assertEquals("Video is already downloaded", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void shareButtonsSendStoredFileThroughProviderOrDownloadFirst() throws Exception {
        VideoItem item = BackendPosts.video("101");
        VideoHdDownloadActivity screen = open(item);
        // Three bytes under the item's file name are enough for the screen to treat the video as
        // stored and share it without downloading.
        Files.write(new File(downloadDir, "v1.mp4").toPath(), new byte[]{1, 2, 3});
        Uri contentUri = Uri.parse("content://com.garvalor.hdvideostatus.provider/videos/v1.mp4");

        // Each button must send the file's content URI; the boolean says whether a chooser wraps
        // the intent, and a null package means no app is chosen.
        assertSent(screen, R.id.ll_whatsapp, "com.whatsapp", false, contentUri);
        assertSent(screen, R.id.ll_facebook, "com.facebook.katana", true, contentUri);
        assertSent(screen, R.id.ll_instagram, "com.instagram.android", false, contentUri);
        assertSent(screen, R.id.ll_hike, "com.bsb.hike", false, contentUri);
        assertSent(screen, R.id.ll_share, null, true, contentUri);
        assertNull(shadowOf(app).getNextStartedService());

        // With activity checking on, starting an intent that no installed app resolves fails, so
        // the hike button must show a toast instead; checking is switched off again afterwards.
        shadowOf(app).checkActivities(true);
        tap(screen, R.id.ll_hike);
        assertEquals("Please install hike first", ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        // With the file gone, the instagram button starts nothing at first: it downloads, then
        // shares once the service has finished.
        assertTrue(new File(downloadDir, "v1.mp4").delete());
        tap(screen, R.id.ll_instagram);
        assertNull(shadowOf(screen).getNextStartedActivity());
        runDownloadService(item);
        TestBackend.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.instagram.android", share.getPackage());
        assertEquals(contentUri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        // 3102 bytes is the downloaded file, not the 3-byte one written earlier, so the share
        // followed a real download.
        assertEquals(3102, new File(downloadDir, "v1.mp4").length());
    }

    @Test
    public void offlineEveryButtonButBackOnlyAsksForConnection() throws Exception {
        VideoHdDownloadActivity screen = open(BackendPosts.video("101"));
        // A null active network makes the screen see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        int[] buttons = {R.id.ll_download, R.id.ll_whatsapp, R.id.ll_facebook, R.id.ll_instagram,
                R.id.ll_hike, R.id.ll_share};
        for (int i = 0; i < buttons.length; i++) {
            tap(screen, buttons[i]);
            // The toast count rising by exactly one per tap shows that each button gave one
            // warning and nothing else.
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("Check your internet connection", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertNull(shadowOf(app).getNextStartedService());
        tap(screen, R.id.iv_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void downloadWithoutTheFolderStartsAndItsFailureEndsTheProgressRow() throws Exception {
        VideoItem item = BackendPosts.video("104");
        VideoHdDownloadActivity screen = open(item);
        // Deletes the now empty folder (delete succeeds only on an empty one); the row must still
        // show, then hide when the service fails, with no toast.
        assertTrue(downloadDir.delete());

        tap(screen, R.id.ll_download);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_download).getVisibility());
        runDownloadService(item);
        TestBackend.idleUntil(() -> screen.findViewById(R.id.linear_download).getVisibility() == View.GONE);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void storedFileCountsAsDownloadedOnlyByItsNameIgnoringCase() throws Exception {
        VideoHdDownloadActivity screen = open(BackendPosts.video("107"));

        // xv3.mp4 ends with the item's file name but is a different file, so the download still
        // starts; V3.MP4 matches when case is ignored and counts as downloaded.
        Files.write(new File(downloadDir, "xv3.mp4").toPath(), new byte[]{1});
        tap(screen, R.id.ll_download);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_download).getVisibility());
        assertNotNull(shadowOf(app).getNextStartedService());

        Files.write(new File(downloadDir, "V3.MP4").toPath(), new byte[]{1});
        tap(screen, R.id.ll_download);
        assertEquals("Video is already downloaded", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void finishedDownloadIsHandledOnlyForPathsInsideTheFolder() throws Exception {
        VideoHdDownloadActivity screen = open(BackendPosts.video("101"));
        String root = Environment.getExternalStorageDirectory().getPath();

        // These paths only look as if they are inside: a .. step that leaves the folder, a sibling
        // folder whose name starts the same way, and the folder itself; none may show a toast or
        // the row.
        for (String outside : new String[]{root + "/HPVideoStatus/../v1.mp4", root + "/HPVideoStatus2/v1.mp4",
                root + "/HPVideoStatus"}) {
            sendResult(outside);
            assertEquals(outside, 0, ShadowToast.shownToastCount());
            assertEquals(View.GONE, screen.findViewById(R.id.linear_download).getVisibility());
        }
        // A file directly inside the folder is handled and shows the success toast.
        sendResult(root + "/HPVideoStatus/v1.mp4");
        assertEquals("Video Download successfully", ShadowToast.getTextOfLatestToast());
    }

    private VideoHdDownloadActivity open(VideoItem item) {
        Intent intent = new Intent(app, VideoHdDownloadActivity.class)
                .putExtra("videostatus", new Gson().toJson(item));
        return Robolectric.buildActivity(VideoHdDownloadActivity.class, intent).setup().get();
    }

    /** Clicks the view and waits out the screen's 800 ms delay before each action. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    /** Runs the download service with the intent the screen started, as its host would. */
    private void runDownloadService(VideoItem item) {
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService_VideovIdSt.class.getName(), started.getComponent().getClassName());
        assertEquals(item.getVideo(), started.getStringExtra("url"));
        // startCommand(0, 1) passes no flags and start id 1, delivering the recorded intent as the
        // system would.
        Robolectric.buildService(MyService_VideovIdSt.class, started).create().startCommand(0, 1);
    }

    private void assertSent(Activity screen, int button, String targetPackage, boolean chooser, Uri contentUri) {
        tap(screen, button);
        Intent started = shadowOf(screen).getNextStartedActivity();
        // When a chooser wraps the send intent, the inner intent is unwrapped so the same checks
        // apply.
        if (chooser) {
            assertEquals(Intent.ACTION_CHOOSER, started.getAction());
            started = started.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, started.getAction());
        assertEquals(targetPackage, started.getPackage());
        assertEquals(contentUri, started.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private void sendResult(String path) {
        app.sendBroadcast(new Intent(RECEIVER_ACTION)
                .putExtra("result", Activity.RESULT_OK).putExtra("filepath", path).putExtra("progress", " "));
        shadowOf(getMainLooper()).idle();
    }

    private static int views(String id) {
        // Turns the checked IOException into an AssertionError, so the wait conditions can call
        // this and a failed read fails the test.
        try {
            return BackendPosts.views(id);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

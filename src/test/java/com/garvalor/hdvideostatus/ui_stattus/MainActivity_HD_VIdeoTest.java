/*
 * Drives the main screen through Robolectric: each test calls launch() to start
 * MainActivity_HD_VIdeo, then plays user actions and checks the permission request, device
 * registration, reminder alarm, rate dialog, drawer navigation and back-press handling. setUp
 * starts TestBackend and keeps the application context, which the tests use for preferences and
 * the alarm service. Robolectric resets stored state such as preferences between tests, so
 * anything built up by repeated launches holds only within one test; the every-third-launch and
 * once-only checks depend on that. click and slide advance the main looper themselves, because
 * posted work and animation frames do not run on their own here.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.garvalor.hdvideostatus.HD_VIdeoreiceversREICEveresVIdeo.AlarmReceivervideoVideo;
import com.garvalor.hdvideostatus.HD_VIdeoreiceversREICEveresVIdeo.ReminderPreferences;
import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.TestBackend;
import com.garvalor.hdvideostatus.api.ApiClient;
import com.garvalor.hdvideostatus.api.ApiService;
import com.garvalor.hdvideostatus.fragmentsstatusvideo.HDnewVideoVideoFragment;
import com.garvalor.hdvideostatus.fragmentsstatusvideo.StatusFragment;
import com.garvalor.hdvideostatus.fragmentsstatusvideo.ShayariFragment;
import com.garvalor.hdvideostatus.fragmentsstatusvideo.MessageFragment;
import com.garvalor.hdvideostatus.util.PrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.UUID;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_HD_VIdeoTest {

    /**
     * Log tag the activity writes under; registrationAnswers reads it to count server replies.
     */
    private static final String TAG = "MainActivity_HD_VIdeo";
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Waits out network calls the activities started, so no reply from this test lands in the
        // next one.
        TestBackend.idleNetwork();
    }

    private MainActivity_HD_VIdeo launch() {
        // setup() runs the full create, start, resume and visible sequence; each call makes a
        // fresh activity, while preferences written by earlier launches in the same test remain.
        return Robolectric.buildActivity(MainActivity_HD_VIdeo.class).setup().get();
    }

    private static long registrationAnswers() {
        // Counts logged messages that begin with onResponse, one per answered registration; a
        // count still at 1 after a second launch shows that no second request was answered.
        return ShadowLog.getLogsForTag(TAG).stream().filter(l -> l.msg.startsWith("onResponse")).count();
    }

    private static void click(View view) {
        // performClick returns false when no click listener is set, so this also asserts that the
        // view is wired.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle(); // lets butterknife's debouncer take the next click
    }

    /** Plays the drawer's slide: the host draws no frames here, so the test calls computeScroll per frame. */
    private static void slide(DrawerLayout drawer) {
        // 60 frames of 16 ms give about 960 ms of looper time, enough for the close animation to
        // settle before isDrawerOpen is checked.
        for (int frame = 0; frame < 60; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void firstRunAsksStorageRegistersDeviceAndSchedulesReminderOnce() throws Exception {
        // A random token means the backend cannot have seen it in an earlier run, so the first
        // registration must be answered as new.
        String token = "first-run-" + UUID.randomUUID();
        new PrefManager(context).putString("token", token);

        MainActivity_HD_VIdeo main = launch();

        // The launch itself must have asked for both storage permissions with request code 1,
        // which the result calls below reuse.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // Robolectric's default is "removed"
        File folder = new File(Environment.getExternalStorageDirectory(), "HPVideoStatus");
        // Removes a folder left over from an earlier run so the checks see only what these results
        // create; on a missing folder delete just returns false.
        folder.delete();
        // Denying both permissions must leave the folder uncreated; granting both must then create
        // it as a directory.
        main.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertFalse(folder.exists());
        main.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(folder.isDirectory());

        // The stand-in answers "Device registered" for a token it has not seen, and the app sent ours.
        TestBackend.idleNetwork();
        assertEquals(1, registrationAnswers());
        assertTrue(ShadowLog.getLogsForTag(TAG).stream().anyMatch(l -> l.msg.endsWith(">>Device registered")));
        ApiService api = ApiClient.getRetrofit().create(ApiService.class);
        // Asking again with the same token gets the already-registered answer, which proves the
        // app sent this token and not another.
        assertEquals("Device already registered", api.registerDevice("0", token).execute().body().getMsg());

        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Exactly one alarm must be pending, its PendingIntent must target
        // AlarmReceivervideoVideo, and the reminder flag must be stored as on.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        PendingIntent operation = shadowOf(alarms).getNextScheduledAlarm().operation;
        assertEquals(AlarmReceivervideoVideo.class.getName(),
                shadowOf(operation).getSavedIntent().getComponent().getClassName());
        assertTrue(new ReminderPreferences(context).isReminderStatus());

        // A later launch neither schedules nor registers again.
        alarms.cancel(operation);
        // The first alarm was cancelled just before, so an empty list proves this launch scheduled
        // nothing new.
        launch();
        TestBackend.idleNetwork();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertEquals(1, registrationAnswers());
    }

    private static Dialog rateDialog() {
        // getShownDialogs keeps every dialog shown during the test, dismissed ones included, so
        // only a dialog that is still showing and holds txt_notnow counts; null when there is
        // none.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.txt_notnow) != null) return d;
        return null;
    }

    @Test
    public void rateDialogShowsOnEveryThirdLaunch() {
        // Trace of the launch count: launches 1 and 2 show nothing, 3 shows the dialog, 4 and 5
        // show nothing, 6 shows it again.
        launch();
        launch();
        assertNull(rateDialog());
        launch();
        Dialog dialog = rateDialog();
        assertNotNull(dialog);
        // Not now only dismisses the dialog; the null checks after launches 4 and 5 rely on it no
        // longer showing.
        dialog.findViewById(R.id.txt_notnow).performClick();
        assertFalse(dialog.isShowing());

        launch();
        launch();
        assertNull(rateDialog());
        MainActivity_HD_VIdeo sixth = launch();
        dialog = rateDialog();
        // Rate now dismisses the dialog and opens the app's store page through an ACTION_VIEW
        // intent started by the sixth activity.
        dialog.findViewById(R.id.txt_ratenow).performClick();
        assertFalse(dialog.isShowing());
        Intent market = shadowOf(sixth).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.garvalor.hdvideostatus", market.getDataString());
    }

    @Test
    public void drawerItemsSwitchTabsOrOpenTheirTargetsAndCloseTheDrawer() throws Exception {
        MainActivity_HD_VIdeo main = launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Tab ids and expected fragment classes are paired by index.
        int[] tabs = {R.id.ll_shayari, R.id.ll_status, R.id.ll_message, R.id.ll_video};
        Class<?>[] fragments = {ShayariFragment.class, StatusFragment.class,
                MessageFragment.class, HDnewVideoVideoFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            TestBackend.idleNetwork(); // the shown tab has loaded before the next replaces it
            // Opened without animation so it is open at once; the click then closes it with the
            // animation that slide plays.
            drawer.openDrawer(GravityCompat.START, false);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            click(main.findViewById(tabs[i]));
            slide(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            // Each tab must put its own fragment class into fl_container.
            assertEquals(fragments[i], main.getSupportFragmentManager().findFragmentById(R.id.fl_container).getClass());
        }

        click(main.findViewById(R.id.ll_rateus));
        assertEquals("market://details?id=com.garvalor.hdvideostatus", shadowOf(main).getNextStartedActivity().getDataString());

        click(main.findViewById(R.id.ll_shareapp));
        // Sharing wraps an ACTION_SEND text intent in a chooser, and the text must carry the app's
        // package id.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.garvalor.hdvideostatus"));

        click(main.findViewById(R.id.ll_privacy));
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy-policy.example/", privacy.getDataString());

        click(main.findViewById(R.id.ll_aboutus));
        Intent aboutIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(Status_VIDEOvideoAboutmeActivity.class.getName(), aboutIntent.getComponent().getClassName());
        // The about screen is built from the very intent the drawer started, so it gets exactly
        // the target and extras the app sends.
        Status_VIDEOvideoAboutmeActivity about =
                Robolectric.buildActivity(Status_VIDEOvideoAboutmeActivity.class, aboutIntent).setup().get();
        assertEquals("About us", ((TextView) about.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("V 1.0", ((TextView) about.findViewById(R.id.txt_appVersion)).getText().toString());
        click(about.findViewById(R.id.iv_back));
        assertTrue(about.isFinishing());
    }

    @Test
    public void backClosesDrawerFirstThenNeedsTwoPressesWithinTwoSeconds() {
        MainActivity_HD_VIdeo main = launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it: no toast and no exit.
        main.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowToast.getTextOfLatestToast());

        main.onBackPressed();
        // The first back press on the plain screen only warns.
        assertEquals("Please press back twice", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // 2.1 s is past the two-second window, so the next press counts as a first press again and
        // shows a second toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        // 1.5 s after that press is inside the window, so this press finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}

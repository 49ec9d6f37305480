/*
 * Checks the splash screen's timed hand-off: the splash is set up, paused and resumed once, then
 * the main looper advances in virtual time, 5 s with nothing started and 1 s more, after which the
 * main screen intent must appear and the splash must be finishing. The intent it started then
 * builds MainActivity_HD_VIdeo to check its toolbar, drawer and first fragment.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.TestBackend;
import com.garvalor.hdvideostatus.fragmentsstatusvideo.HDnewVideoVideoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreenActivity_newvideosatusTest {

    @After
    public void tearDown() throws Exception {
        // Lets network calls from the main screen settle before the next test.
        TestBackend.idleNetwork();
    }

    @Test
    public void splashOpensMainScreenAfterSixSeconds() throws Exception {
        // The main screen built at the end talks to the backend, so the backend is started first.
        TestBackend.start();
        ActivityController<StartScreenActivity_newvideosatus> splash =
                Robolectric.buildActivity(StartScreenActivity_newvideosatus.class).setup();
        assertNotNull(splash.get().findViewById(R.id.txt_logo));
        splash.pause().resume(); // e.g. a dialog briefly covered it

        // Pausing and resuming must neither restart nor double the delay: nothing is started at 5
        // s, exactly one start follows at 6 s, and no second one is queued after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity_HD_VIdeo.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        MainActivity_HD_VIdeo main = Robolectric.buildActivity(MainActivity_HD_VIdeo.class, next).setup().get();
        assertTrue(main.findViewById(R.id.toolbar) instanceof Toolbar);
        // The toolbar must be set as the action bar, and the video fragment is the tab shown
        // first.
        assertNotNull(main.getSupportActionBar());
        assertTrue(main.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof HDnewVideoVideoFragment);
    }
}

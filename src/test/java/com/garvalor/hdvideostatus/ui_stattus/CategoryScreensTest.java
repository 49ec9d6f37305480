/*
 * Opens each category screen the way a user would: it shows a tab, taps the first entry of its
 * category strip and builds the activity that the tap started. It checks the intent extras, the
 * title, the default order of rows, and the Popular and new/old sort buttons against the orders
 * that Catalogue computes. Further tests build the screens directly from an intent. They check
 * that the loading dialog closes when a screen is destroyed mid-request, and that an unknown
 * subcategory shows that screen's own empty-list toast.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garvalor.hdvideostatus.Catalogue;
import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.ShownRows;
import com.garvalor.hdvideostatus.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The four category screens as a tap on a tab's category strip opens them, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CategoryScreensTest {

    @After
    public void tearDown() throws Exception {
        // The network is idled after each test so that answers still pending from closed screens
        // are handled here.
        TestBackend.idleNetwork();
    }

    /** Per tab: drawer entry (0: the home tab already shown), screen, c_id, tapped s_id and name, list, row text, toast. */
    private static final Object[][] SCREENS = {
            {0, VideostatusCategoryActivity.class, "1", "11", "Love", R.id.rv_video, R.id.txt_title, "No Videos Available"},
            {R.id.ll_status, VIdeoStutusCateActivity.class, "2", "21", "Attitude", R.id.rv_status, R.id.txt_shayari, "No Videos Available"},
            {R.id.ll_shayari, ShayariActivity_newvideostatus.class, "5", "51", "Romantic", R.id.rv_shayari, R.id.txt_shayari, "No Shayari Available"},
            {R.id.ll_message, new_videostatusMessageActivityActivityVideoHD.class, "9", "91", "Good Morning", R.id.rv_shayari, R.id.txt_shayari, "No Message Available"},
    };

    /** Taps a button, waits until the list shows something else, and checks it shows the expected rows. */
    private static void tapAndExpect(Activity screen, int button, Supplier<List<String>> shown, List<String> expected) throws Exception {
        // The rows are snapshotted so the wait can end on any change. A sort keeps the same three
        // rows and only reorders them, so a row count would not show that a new answer arrived.
        List<String> before = shown.get();
        screen.findViewById(button).performClick();
        TestBackend.idleUntil(() -> !shown.get().equals(before));
        assertEquals(expected, shown.get());
    }

    @Test
    public void tappedCategoryOpensItsScreenWithTitlePostsPopularAndNewOld() throws Exception {
        TestBackend.start();
        MainActivity_HD_VIdeo main = Robolectric.buildActivity(MainActivity_HD_VIdeo.class).setup().get();
        for (Object[] s : SCREENS) {
            TestBackend.idleNetwork(); // the shown tab has loaded before the next replaces it
            // A row with entry 0 keeps the home tab that the activity opened with.
            if ((int) s[0] != 0) main.findViewById((int) s[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView strip = main.getSupportFragmentManager().findFragmentById(R.id.fl_container)
                    .getView().findViewById(R.id.rv_category);
            TestBackend.idleUntil(() -> strip.getChildCount() == 3);
            // The first strip entry is the subcategory whose id and name the row expects.
            strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_category).performClick();
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) s[1]).getName(), opened.getComponent().getClassName());
            assertEquals(s[3], opened.getStringExtra("subcategory"));
            assertEquals(s[4], opened.getStringExtra("subcatename"));

            // Robolectric only records the started intent, so the screen is built here from that
            // intent.
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) s[1], opened).setup().get();
            assertEquals(s[4], ((TextView) screen.findViewById(R.id.txt_title)).getText().toString());
            RecyclerView list = screen.findViewById((int) s[5]);
            Supplier<List<String>> shown = () -> ShownRows.texts(list, (int) s[6]);
            List<String[]> posts = Catalogue.posts((String) s[2], (String) s[3]);
            // The home screen lists titles. The text screens list descriptions.
            int field = (int) s[6] == R.id.txt_title ? Catalogue.TITLE : Catalogue.DESCRIPTION;
            List<String> ascending = Catalogue.field(posts, field, Catalogue.BY_AGE);
            List<String> descending = Catalogue.field(posts, field, Catalogue.BY_AGE.reversed());

            TestBackend.idleUntil(() -> shown.get().size() == 3);
            // The first answer must match Catalogue's order when no comparator is given.
            assertEquals(Catalogue.field(posts, field, null), shown.get());
            tapAndExpect(screen, R.id.txt_popular, shown, Catalogue.field(posts, field, Catalogue.BY_VIEWS_DOWN));
            // The first new/old tap gives ascending age, and each later tap flips the order:
            // ascending, descending, ascending.
            tapAndExpect(screen, R.id.txtnewold, shown, ascending);
            tapAndExpect(screen, R.id.txtnewold, shown, descending);
            tapAndExpect(screen, R.id.txtnewold, shown, ascending);
        }
    }

    @Test
    public void screenClosedWhileARequestIsPendingTakesItsDialogWithIt() throws Exception {
        TestBackend.start();
        for (Object[] s : SCREENS) {
            // The screen is built straight from an intent with the two extras, without the main
            // activity.
            Intent intent = new Intent().putExtra("subcategory", (String) s[3]).putExtra("subcatename", (String) s[4]);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity((Class<? extends Activity>) s[1], intent).setup();
            RecyclerView list = screen.get().findViewById((int) s[5]);
            TestBackend.idleUntil(() -> ShownRows.texts(list, (int) s[6]).size() == 3);

            screen.get().findViewById(R.id.txt_popular).performClick();
            // Taken right after the Popular tap, the latest dialog is the one that tap opened for
            // its pending request.
            Dialog loading = ShadowDialog.getLatestDialog();
            screen.pause().stop().destroy(); // e.g. rotated
            assertFalse(loading.isShowing());
            // The answer to the Popular request arrives only after the screen was destroyed. It is
            // handled here, before the next row starts.
            TestBackend.idleNetwork();
        }
    }

    @Test
    public void unknownSubcategoryToastsNothingAvailable() throws Exception {
        TestBackend.start();
        for (Object[] s : SCREENS) {
            // The reset stops a toast from the previous screen from ending the wait early.
            ShadowToast.reset();
            // Subcategory "99" has no posts, so each screen must show its own message from the
            // toast column.
            Intent intent = new Intent().putExtra("subcategory", "99").putExtra("subcatename", "Nothing");
            Robolectric.buildActivity((Class<? extends Activity>) s[1], intent).setup();
            TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(s[7], ShadowToast.getTextOfLatestToast());
        }
    }
}

/*
 * Drives the home tab of MainActivity_HD_VIdeo under Robolectric, with TestBackend started before
 * the activity is built. It checks the category strip, the two-column video grid with its ad row,
 * the offline panel and its retry, and the title search. Answers arrive over the network, so the
 * tests wait with TestBackend.idleUntil on laid-out child counts instead of a fixed idle. Steps
 * that only toggle views or filter loaded rows run on the main looper, so those steps idle that
 * looper before asserting. tearDown idles the network after every test so that no pending answer
 * reaches the next one.
 */
package com.garvalor.hdvideostatus.fragmentsstatusvideo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bumptech.glide.request.Request;
import com.garvalor.hdvideostatus.Catalogue;
import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.ShownRows;
import com.garvalor.hdvideostatus.TestBackend;
import com.garvalor.hdvideostatus.ui_stattus.MainActivity_HD_VIdeo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab as MainActivity_HD_VIdeo shows it, against the backend stand-in (a tall screen lays out every row). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HDnewVideoVideoFragmentTest {

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after each test, including failed ones.
        TestBackend.idleNetwork();
    }

    /**
     * The backend is started before the activity is built so that the activity's first requests
     * reach it.
     */
    private MainActivity_HD_VIdeo openMainAndWaitForFeed() throws Exception {
        TestBackend.start();
        MainActivity_HD_VIdeo main = Robolectric.buildActivity(MainActivity_HD_VIdeo.class).setup().get();
        RecyclerView strip = main.findViewById(R.id.rv_category);
        RecyclerView grid = main.findViewById(R.id.rv_video);
        // Nine grid children are expected: the first test finds eight titles among them and the ad
        // row at adapter position 6.
        TestBackend.idleUntil(() -> strip.getChildCount() == 3 && grid.getChildCount() == 9);
        return main;
    }

    @Test
    public void showsCategoryStripAndTwoColumnGridWithThumbnailsAndAdSlotAtSix() throws Exception {
        MainActivity_HD_VIdeo main = openMainAndWaitForFeed();
        RecyclerView grid = main.findViewById(R.id.rv_video);

        assertEquals(Arrays.asList("Love", "Sad", "Funny"), ShownRows.texts(main.findViewById(R.id.rv_category), R.id.txt_category));
        List<String> titles = ShownRows.texts(grid, R.id.txt_title);
        assertEquals(8, titles.size());
        // containsAll instead of equality, so the titles must all be category 1 posts from
        // Catalogue, but their order is not checked.
        assertTrue(Catalogue.field(Catalogue.posts("1", null), Catalogue.TITLE, null).containsAll(titles));

        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        View third = grid.findViewHolderForAdapterPosition(2).itemView;
        // Same top with the second item further right, then the third back at the first item's
        // left and lower down: this is a two-column layout.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getLeft());
        assertEquals(first.getLeft(), third.getLeft());
        assertTrue(third.getTop() > first.getTop());
        // Glide stores its Request as the ImageView's tag when it starts a load, so a Request here
        // shows that a thumbnail load was started.
        assertTrue(first.findViewById(R.id.iv_status).getTag() instanceof Request);

        View ad = grid.findViewHolderForAdapterPosition(6).itemView;
        // The ad row reuses the item layout: the card is hidden and the banner container is shown.
        // The container stays empty because no ad view is added in the test.
        assertEquals(View.GONE, ad.findViewById(R.id.cv_item).getVisibility());
        ViewGroup adSlot = ad.findViewById(R.id.banner_container);
        assertEquals(View.VISIBLE, adSlot.getVisibility());
        assertEquals(0, adSlot.getChildCount());
    }

    @Test
    public void offlineShowsPanelAndRetryLoadsOnceNetworkIsBack() throws Exception {
        TestBackend.start();
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online NetworkInfo is saved before it is cleared, so that it can be restored later
        // in the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity_HD_VIdeo main = Robolectric.buildActivity(MainActivity_HD_VIdeo.class).setup().get();
        View panel = main.findViewById(R.id.ll_no_internet);
        View data = main.findViewById(R.id.ll_data);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, data.getVisibility());

        // Retrying while the network is still null must leave the offline panel in place.
        main.findViewById(R.id.txt_network).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());

        // With the saved network info back, the retry must load the feed, hide the panel and show
        // the data.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        main.findViewById(R.id.txt_network).performClick();
        RecyclerView grid = main.findViewById(R.id.rv_video);
        TestBackend.idleUntil(() -> grid.getChildCount() == 9);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, data.getVisibility());
    }

    @Test
    public void searchShowsOnlyLoadedVideosWhoseTitleHasTheText() throws Exception {
        MainActivity_HD_VIdeo main = openMainAndWaitForFeed();
        RecyclerView grid = main.findViewById(R.id.rv_video);
        EditText search = main.findViewById(R.id.et_search);

        main.findViewById(R.id.iv_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_search).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_toolbar).getVisibility());

        // "DAY" matches "Monday Morning" and "Rainy Day Together", so the match ignores case. The
        // results are sorted because their order is not asserted.
        search.setText("DAY");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> found = ShownRows.texts(grid, R.id.txt_title);
        Collections.sort(found);
        assertEquals(Arrays.asList("Monday Morning", "Rainy Day Together"), found);

        // Lower-case "last" matches "Last Train" only.
        search.setText("last");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("Last Train"), ShownRows.texts(grid, R.id.txt_title));

        // An empty query restores the full adapter: 9 items, the same count the grid had after
        // loading.
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, grid.getAdapter().getItemCount());

        // Closing the search bar swaps the toolbar back in.
        main.findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.ll_search).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_toolbar).getVisibility());
    }
}

/*
 * Opens the Status, Shayari and Message tabs from the drawer of MainActivity_HD_VIdeo. It checks
 * each tab's category strip, its text rows with the banner row at position 6, the copy, share and
 * com.whatsapp actions, fast tab switching and search. openTab is the shared route into a tab and
 * returns the fragment's root view. The two table-driven tests keep one Object[] row per tab and
 * cast its columns back to their types. The tab-switching test instead commits each fragment
 * without idling, so that answers arrive only after the last tab is shown.
 */
package com.garvalor.hdvideostatus.fragmentsstatusvideo;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three text tabs as the drawer opens them in MainActivity_HD_VIdeo, against the backend
 * stand-in (a tall screen lays out every row).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TextTabsTest {

    @After
    public void tearDown() throws Exception {
        // The network is idled after each test so that no answer left over from the test's tabs is
        // handled in the next test.
        TestBackend.idleNetwork();
    }

    /** Once the shown tab has loaded, opens the tab behind a drawer entry and waits until its strip and its list are laid out. */
    private static View openTab(MainActivity_HD_VIdeo main, int drawerEntry, Class<?> tab, int listId) throws Exception {
        // openTab waits for earlier answers first.
        // tabsLeftBeforeTheirAnswersArriveLetTheLastTabLoad covers the opposite case, where tabs
        // are replaced while answers are pending.
        TestBackend.idleNetwork();
        main.findViewById(drawerEntry).performClick();
        // Idling the main looper commits the fragment transaction that the click queued, so
        // findFragmentById sees the new tab.
        shadowOf(Looper.getMainLooper()).idle();
        View view = main.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        // Fails early if the drawer entry opened a different fragment than the row expects.
        assertEquals(tab, main.getSupportFragmentManager().findFragmentById(R.id.fl_container).getClass());
        RecyclerView strip = view.findViewById(R.id.rv_category);
        RecyclerView list = view.findViewById(listId);
        // Three strip rows and nine list children: eight text rows plus the banner row at position
        // 6.
        TestBackend.idleUntil(() -> strip.getChildCount() == 3 && list.getChildCount() == 9);
        return view;
    }

    @Test
    public void eachTabListsItsTextsWithBannerRowAndCopyShareWhatsApp() throws Exception {
        TestBackend.start();
        MainActivity_HD_VIdeo main = Robolectric.buildActivity(MainActivity_HD_VIdeo.class).setup().get();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Columns: drawer entry, fragment class, list id, category id for Catalogue, expected
        // strip names. The Message tab's list uses the id rv_status, as the Status tab's list
        // does.
        Object[][] tabs = {
                {R.id.ll_status, StatusFragment.class, R.id.rv_status, "2", Arrays.asList("Attitude", "Friendship", "Life")},
                {R.id.ll_shayari, ShayariFragment.class, R.id.rv_shayari, "5", Arrays.asList("Romantic", "Heartbreak", "Nature")},
                {R.id.ll_message, MessageFragment.class, R.id.rv_status, "9", Arrays.asList("Good Morning", "Good Night", "Birthday")},
        };
        for (Object[] tab : tabs) {
            View view = openTab(main, (int) tab[0], (Class<?>) tab[1], (int) tab[2]);
            RecyclerView list = view.findViewById((int) tab[2]);

            assertEquals(tab[4], ShownRows.texts(view.findViewById(R.id.rv_category), R.id.txt_category));
            List<String> texts = ShownRows.texts(list, R.id.txt_shayari);
            assertEquals(8, texts.size());
            // Text rows show the DESCRIPTION field of that category's posts. The order is not
            // checked.
            assertTrue(Catalogue.field(Catalogue.posts((String) tab[3], null), Catalogue.DESCRIPTION, null).containsAll(texts));
            View bannerRow = list.findViewHolderForAdapterPosition(6).itemView;
            // In the banner row the normal content (fl_main) is hidden and the banner container is
            // shown.
            assertEquals(View.GONE, bannerRow.findViewById(R.id.fl_main).getVisibility());
            assertEquals(View.VISIBLE, bannerRow.findViewById(R.id.banner_container).getVisibility());

            View row = list.findViewHolderForAdapterPosition(0).itemView;
            String text = ((TextView) row.findViewById(R.id.txt_shayari)).getText().toString();
            // Copy must put exactly the row's text into the clipboard's primary clip.
            row.findViewById(R.id.ll_copy).performClick();
            assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            row.findViewById(R.id.ll_share).performClick();
            // Share starts a chooser that wraps an ACTION_SEND intent, which carries the row text
            // as EXTRA_TEXT.
            Intent chooser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));

            // The com.whatsapp action starts ACTION_SEND aimed at that package directly, with no
            // chooser around it.
            row.findViewById(R.id.ll_whatsapp).performClick();
            Intent whatsApp = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, whatsApp.getAction());
            assertEquals("com.whatsapp", whatsApp.getPackage());
            assertEquals(text, whatsApp.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void tabsLeftBeforeTheirAnswersArriveLetTheLastTabLoad() throws Exception {
        TestBackend.start();
        MainActivity_HD_VIdeo main = Robolectric.buildActivity(MainActivity_HD_VIdeo.class).setup().get();
        // The home tab's answers are handled before the switching starts.
        TestBackend.idleNetwork();
        // Each tab sends its requests and is replaced by the next before any answer is handled.
        for (int entry : new int[]{R.id.ll_status, R.id.ll_shayari, R.id.ll_message, R.id.ll_video, R.id.ll_status}) {
            TestBackend.start();
            main.findViewById(entry).performClick();
            // executePendingTransactions commits each replace at once without idling the main
            // looper, so the replaced tabs' answers are still unhandled when the next entry is
            // clicked.
            main.getSupportFragmentManager().executePendingTransactions();
        }
        View view = main.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        RecyclerView strip = view.findViewById(R.id.rv_category);
        RecyclerView list = view.findViewById(R.id.rv_status);
        // The final entry is ll_status, so its list is rv_status. This passes only if the last
        // StatusFragment still fills its strip and list after four earlier fragments left requests
        // pending.
        TestBackend.idleUntil(() -> strip.getChildCount() == 3 && list.getChildCount() == 9);
    }

    @Test
    public void searchInAStatusOrShayariTabShowsOnlyLoadedTextsContainingIt() throws Exception {
        TestBackend.start();
        MainActivity_HD_VIdeo main = Robolectric.buildActivity(MainActivity_HD_VIdeo.class).setup().get();
        EditText search = main.findViewById(R.id.et_search);
        // Columns: drawer entry, fragment class, list id, query, expected number of matching rows.
        Object[][] tabs = {
                {R.id.ll_status, StatusFragment.class, R.id.rv_status, "FRIEND", 3},
                {R.id.ll_shayari, ShayariFragment.class, R.id.rv_shayari, "Heart", 2},
        };
        for (Object[] tab : tabs) {
            RecyclerView list = openTab(main, (int) tab[0], (Class<?>) tab[1], (int) tab[2]).findViewById((int) tab[2]);
            // The search icon and et_search belong to the activity, so the same field serves each
            // tab.
            main.findViewById(R.id.iv_search).performClick();
            search.setText((String) tab[3]);
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            shadowOf(Looper.getMainLooper()).idle();
            List<String> texts = ShownRows.texts(list, R.id.txt_shayari);
            assertEquals(tab[4], texts.size());
            // Each shown text must contain the query with case ignored: "FRIEND" must match
            // lower-case text in the Status tab. A failure message names the row that did not
            // match.
            for (String text : texts) assertTrue(text, text.toLowerCase().contains(((String) tab[3]).toLowerCase()));

            search.setText("");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            shadowOf(Looper.getMainLooper()).idle();
            // Clearing the query brings back all 9 adapter items.
            assertEquals(9, list.getAdapter().getItemCount());
        }
    }
}

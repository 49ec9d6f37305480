/*
 * Opens the privacy page screen and checks its title, the asset URL its WebView loaded, that the
 * asset exists with that heading, and that the back icon finishes the screen.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.garvalor.hdvideostatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Termsandcondition_VideoTest {

    @Test
    public void showsPrivacyPageFromAssetsAndBackIconCloses() throws Exception {
        Termsandcondition_Video terms = Robolectric.buildActivity(Termsandcondition_Video.class).setup().get();

        assertEquals("Privacy Policy", ((TextView) terms.findViewById(R.id.txt_title)).getText().toString());
        WebView page = terms.findViewById(R.id.wv_privacy);
        // Robolectric's WebView only records the URL it is given, so the asset is opened directly
        // to prove it exists.
        assertEquals("file:///android_asset/termsandcondi.html", shadowOf(page).getLastLoadedUrl());
        try (InputStream html = terms.getAssets().open("termsandcondi.html")) {
            assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("Privacy Policy"));
        }

        terms.findViewById(R.id.iv_back).performClick();
        // Runs click work posted to the main looper before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(terms.isFinishing());
    }
}

/*
 * Shows an HTML page bundled in the app's assets inside a WebView, under the title "Privacy
 * Policy". onCreate binds the views and then loads the page. The back icon's click goes to
 * onViewClicked, which calls onBackPressed, the same path as the system back key.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.widget_Vidget.TextviewQuestrial;

public class Termsandcondition_Video extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.txt_title)
    TextviewQuestrial txtTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.wv_privacy)
    WebView wvPrivacy;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termsandcondi);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, since txtTitle and wvPrivacy are null until then.
        setupContent();
    }

    private void setupContent() {
        txtTitle.setText("Privacy Policy");
        wvPrivacy.loadUrl("file:///android_asset/termsandcondi.html");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}

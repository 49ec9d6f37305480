/*
 * Shows a static about screen. onCreate binds the views and then sets the title and version text
 * from fixed strings. The back icon's click goes to onViewClicked, which calls onBackPressed, the
 * same path as the system back key.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.widget_Vidget.TextviewQuestrial;

 public class Status_VIDEOvideoAboutmeActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.txt_title)
    TextviewQuestrial txtTitle;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.txt_appVersion)
    TextView txtAppVersion;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutme);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, since txtTitle and txtAppVersion are null until then.
        setupViews();
    }

    private void setupViews() {
        txtTitle.setText("About us");
        // A fixed literal, not read from the package info, so it must be edited by hand.
        txtAppVersion.setText("V 1.0");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}

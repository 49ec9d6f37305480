/*
 * Wires VideoHdDownloadActivity's fields to its layout by looking up each required view by id and
 * assigning it. Seven of them also get a debounced click listener that routes every tap to the
 * activity's single onViewClicked method: iv_back, ll_download, ll_whatsapp, ll_facebook,
 * ll_instagram, ll_hike and ll_share. The class keeps its own references to those seven views,
 * because unbind needs them to remove the listeners after the activity's fields have been nulled.
 * The source view must contain every listed id, since each lookup is mandatory, and unbind works
 * only once.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.widget_Vidget.TextviewQuestrial;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class VideoHdDownloadActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses null to detect a repeated call.
     */
    private VideoHdDownloadActivity target;
    /**
     * Listener holders kept apart from the activity's fields, which unbind nulls first, so the
     * views are still reachable for removing their listeners.
     */
    private View ivBackView;
    private View llDownloadView;
    private View llWhatsappView;
    private View llFacebookView;
    private View llInstagramView;
    private View llHikeView;
    private View llShareView;

    public VideoHdDownloadActivity_ViewBinding(VideoHdDownloadActivity activity, View source) {
        this.target = activity;
        // The local view variable is reused for each clickable lookup: the view is found, cast
        // into the activity's field, saved here and then given a listener.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each listener passes the clicked view itself, so onViewClicked can tell the
                // seven sources apart by their ids.
                activity.onViewClicked(v);
            }
        });
        activity.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextviewQuestrial.class);
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The cast check fails if the layout uses a class other than the UniversalVideoView types
        // for these ids.
        activity.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", UniversalVideoView.class);
        activity.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", UniversalMediaController.class);
        // These views are only assigned, with no listener attached here.
        activity.ivBackHide = Utils.findRequiredViewAsType(source, R.id.iv_back_hide, "field 'ivBackHide'", ImageView.class);
        activity.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
        activity.txtTitleHide = Utils.findRequiredViewAsType(source, R.id.txt_title_hide, "field 'txtTitleHide'", TextView.class);
        activity.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
        activity.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        activity.linearDownload = Utils.findRequiredViewAsType(source, R.id.linear_download, "field 'linearDownload'", LinearLayout.class);
        activity.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        activity.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
        activity.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
        this.llDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_whatsapp, "field 'llWhatsapp' and method 'onViewClicked'");
        activity.llWhatsapp = Utils.castView(view, R.id.ll_whatsapp, "field 'llWhatsapp'", LinearLayout.class);
        this.llWhatsappView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_facebook, "field 'llFacebook' and method 'onViewClicked'");
        activity.llFacebook = Utils.castView(view, R.id.ll_facebook, "field 'llFacebook'", LinearLayout.class);
        this.llFacebookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_instagram, "field 'llInstagram' and method 'onViewClicked'");
        activity.llInstagram = Utils.castView(view, R.id.ll_instagram, "field 'llInstagram'", LinearLayout.class);
        this.llInstagramView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hike, "field 'llHike' and method 'onViewClicked'");
        activity.llHike = Utils.castView(view, R.id.ll_hike, "field 'llHike'", LinearLayout.class);
        this.llHikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
        activity.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        this.llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // This is the last lookup. If any earlier lookup fails, the constructor stops there,
        // leaving the earlier fields set and the later ones null.
        activity.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VideoHdDownloadActivity activity = this.target;
        if (activity == null) {
            // Reached on a second call, because the first call nulls target just below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // All twenty fields assigned in the constructor are nulled, so any activity code that
        // reads them after unbind sees null.
        activity.ivBack = null;
        activity.txtTitle = null;
        activity.toolbar = null;
        activity.videoView = null;
        activity.mediaController = null;
        activity.ivBackHide = null;
        activity.videoLayout = null;
        activity.txtTitleHide = null;
        activity.tvDownload = null;
        activity.tvProgress = null;
        activity.linearDownload = null;
        activity.pb = null;
        activity.ivDownload = null;
        activity.llDownload = null;
        activity.llWhatsapp = null;
        activity.llFacebook = null;
        activity.llInstagram = null;
        activity.llHike = null;
        activity.llShare = null;
        activity.bannerContainer = null;
        // Listeners are removed through the saved views, because the activity's fields are already
        // null at this point. Each removal drops the listener's captured reference to the
        // activity.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.llDownloadView.setOnClickListener(null);
        this.llDownloadView = null;
        this.llWhatsappView.setOnClickListener(null);
        this.llWhatsappView = null;
        this.llFacebookView.setOnClickListener(null);
        this.llFacebookView = null;
        this.llInstagramView.setOnClickListener(null);
        this.llInstagramView = null;
        this.llHikeView.setOnClickListener(null);
        this.llHikeView = null;
        this.llShareView.setOnClickListener(null);
        this.llShareView = null;
    }
}

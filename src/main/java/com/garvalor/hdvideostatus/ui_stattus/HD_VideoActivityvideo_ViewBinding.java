/*
 * Binds the views of HD_VideoActivityvideo from a source hierarchy into the activity's fields, and
 * routes clicks on the back button and the six action layouts to target.onViewClicked. The
 * constructor looks up each view by ID and fails if one is missing or of the wrong type. It keeps
 * the clickable views so that unbind can later null every bound field, detach each listener and
 * release the target; unbind may run only once.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.widget_Vidget.TextviewQuestrial;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

public class HD_VideoActivityvideo_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private HD_VideoActivityvideo target;

  /**
   * Clickable views are kept here so that unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View ivBackView;

  private View llDownloadView;

  private View llWhatsappView;

  private View llFacebookView;

  private View llInstagramView;

  private View llHikeView;

  private View llShareView;

  public HD_VideoActivityvideo_ViewBinding(final HD_VideoActivityvideo target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same method with the clicked view, so one handler serves
        // every button.
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are found and cast in a single call.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextviewQuestrial.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", UniversalVideoView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", UniversalMediaController.class);
    target.ivBackHide = Utils.findRequiredViewAsType(source, R.id.iv_back_hide, "field 'ivBackHide'", ImageView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", FrameLayout.class);
    target.txtVideoTitle = Utils.findRequiredViewAsType(source, R.id.txt_video_title, "field 'txtVideoTitle'", TextView.class);
    // Bound for display only; download clicks are taken by llDownload below.
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClicked'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    llDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_whatsapp, "field 'llWhatsapp' and method 'onViewClicked'");
    target.llWhatsapp = Utils.castView(view, R.id.ll_whatsapp, "field 'llWhatsapp'", LinearLayout.class);
    llWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_facebook, "field 'llFacebook' and method 'onViewClicked'");
    target.llFacebook = Utils.castView(view, R.id.ll_facebook, "field 'llFacebook'", LinearLayout.class);
    llFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_instagram, "field 'llInstagram' and method 'onViewClicked'");
    target.llInstagram = Utils.castView(view, R.id.ll_instagram, "field 'llInstagram'", LinearLayout.class);
    llInstagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hike, "field 'llHike' and method 'onViewClicked'");
    target.llHike = Utils.castView(view, R.id.ll_hike, "field 'llHike'", LinearLayout.class);
    llHikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last required lookup; a missing banner_container fails binding even though every earlier
    // field is already set.
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that this.target can be cleared right after the guard.
    HD_VideoActivityvideo target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the target from holding views of a released layout.
    target.ivBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.videoView = null;
    target.mediaController = null;
    target.ivBackHide = null;
    target.videoLayout = null;
    target.txtVideoTitle = null;
    target.ivDownload = null;
    target.llDownload = null;
    target.llWhatsapp = null;
    target.llFacebook = null;
    target.llInstagram = null;
    target.llHike = null;
    target.llShare = null;
    target.bannerContainer = null;

    // Listeners are removed through the kept views because the target's matching fields are
    // already null.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llDownloadView.setOnClickListener(null);
    llDownloadView = null;
    llWhatsappView.setOnClickListener(null);
    llWhatsappView = null;
    llFacebookView.setOnClickListener(null);
    llFacebookView = null;
    llInstagramView.setOnClickListener(null);
    llInstagramView = null;
    llHikeView.setOnClickListener(null);
    llHikeView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}

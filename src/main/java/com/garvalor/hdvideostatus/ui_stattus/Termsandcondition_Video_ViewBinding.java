/*
 * Binds Termsandcondition_Video's four annotated fields, including the WebView, to views under the
 * source view and sends clicks on iv_back to its onViewClicked(). The constructor does every
 * lookup, and unbind nulls the fields and detaches the listener once; calling unbind again throws
 * IllegalStateException.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.widget_Vidget.TextviewQuestrial;

public class Termsandcondition_Video_ViewBinding implements Unbinder {
  private Termsandcondition_Video target;

  /**
   * Kept separately so unbind can still detach the listener after target.ivBack has been nulled.
   */
  private View ivBackView;

  public Termsandcondition_Video_ViewBinding(Termsandcondition_Video target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onViewClicked takes no arguments here, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextviewQuestrial.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This lookup fails if wv_privacy is missing from the layout or is not a WebView.
    target.wvPrivacy = Utils.findRequiredViewAsType(source, R.id.wv_privacy, "field 'wvPrivacy'", WebView.class);
  }

  @Override
  public void unbind() {
    Termsandcondition_Video target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.wvPrivacy = null;

    // Detaching the listener drops the view's reference to the activity through the anonymous
    // listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

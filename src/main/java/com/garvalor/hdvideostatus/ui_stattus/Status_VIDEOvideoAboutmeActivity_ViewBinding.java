/*
 * Binds Status_VIDEOvideoAboutmeActivity's four annotated fields to views under the source view
 * and sends clicks on iv_back to its onViewClicked(). The constructor does the lookups, and unbind
 * nulls the fields and removes the listener once; a second unbind throws IllegalStateException.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.widget_Vidget.TextviewQuestrial;

 public class Status_VIDEOvideoAboutmeActivity_ViewBinding implements Unbinder {
  private Status_VIDEOvideoAboutmeActivity target;

  /**
   * Kept separately so unbind can detach the listener after target.ivBack is already nulled.
   */
  private View ivBackView;

   public Status_VIDEOvideoAboutmeActivity_ViewBinding(Status_VIDEOvideoAboutmeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is not passed on, because onViewClicked takes no arguments in this
        // activity.
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextviewQuestrial.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This lookup fails if txt_appVersion is missing from the layout or is not a TextView.
    target.txtAppVersion = Utils.findRequiredViewAsType(source, R.id.txt_appVersion, "field 'txtAppVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    Status_VIDEOvideoAboutmeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.txtAppVersion = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

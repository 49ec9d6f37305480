/*
 * Connects ShayariActivity_newvideostatus's annotated fields to views found under the source view
 * and routes clicks on the back, popular and new/old views to its onViewClicked(View). The
 * constructor performs each lookup and listener setup, and unbind undoes them all once. The three
 * clickable views are also kept in their own fields so unbind can still remove their listeners
 * after the activity's fields are nulled.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.widget_Vidget.TextviewQuestrial;

public class ShayariActivity_newvideostatus_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that the bindings have already been
   * cleared.
   */
  private ShayariActivity_newvideostatus target;

  private View ivBackView;
  private View txtPopularView;
  private View txtNewOldView;

  public ShayariActivity_newvideostatus_ViewBinding(ShayariActivity_newvideostatus target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view on, so onViewClicked can switch on its id.
        target.onViewClicked(clickedView);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextviewQuestrial.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.txt_popular, "field 'txtPopular' and method 'onViewClicked'");
    target.txtPopular = Utils.castView(view, R.id.txt_popular, "field 'txtPopular'", TextView.class);
    txtPopularView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtnewold, "field 'txtnewold' and method 'onViewClicked'");
    target.txtnewold = Utils.castView(view, R.id.txtnewold, "field 'txtnewold'", TextView.class);
    txtNewOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvShayari = Utils.findRequiredViewAsType(source, R.id.rv_shayari, "field 'rvShayari'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShayariActivity_newvideostatus target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.txtTitle = null;
    target.toolbar = null;
    target.txtPopular = null;
    target.txtnewold = null;
    target.rvShayari = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    txtPopularView.setOnClickListener(null);
    txtPopularView = null;
    txtNewOldView.setOnClickListener(null);
    txtNewOldView = null;
  }
}

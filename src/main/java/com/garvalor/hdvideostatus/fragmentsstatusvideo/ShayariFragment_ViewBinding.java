/*
 * Connects a ShayariFragment to its inflated layout. The constructor finds five views by id,
 * writes them into the fragment's fields and puts a debounced click listener on txt_network that
 * calls onViewClicked. unbind nulls those fields and removes the listener. Both methods share
 * target and viewTxtNetwork, so unbind must follow the constructor exactly once.
 */
package com.garvalor.hdvideostatus.fragmentsstatusvideo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalor.hdvideostatus.R;

/**
 * Binds ShayariFragment's views from the root view, by view id, and routes txt_network
 * clicks to onViewClicked. unbind clears every field it set.
 */
public class ShayariFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding has already been released.
   */
  private ShayariFragment target;

  /**
   * The same view as target.txtNetwork, held only so unbind can detach its listener.
   */
  private View viewTxtNetwork;

  public ShayariFragment_ViewBinding(final ShayariFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type. A layout without
    // rv_category therefore fails at bind time, not later.
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvShayari = Utils.findRequiredViewAsType(source, R.id.rv_shayari, "field 'rvShayari'", RecyclerView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    // Looked up untyped first because this view is needed both as the TextView field and as the
    // listener's host.
    view = Utils.findRequiredView(source, R.id.txt_network, "field 'txtNetwork' and method 'onViewClicked'");
    target.txtNetwork = Utils.castView(view, R.id.txt_network, "field 'txtNetwork'", TextView.class);
    viewTxtNetwork = view;
    // The fragment is reached only through this listener, so onViewClicked must remain visible to
    // this class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llNoInternet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'llNoInternet'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShayariFragment target = this.target;
    // Clearing target before nulling the fields makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
    target.rvShayari = null;
    target.llData = null;
    target.txtNetwork = null;
    target.llNoInternet = null;

    // The listener holds the fragment. It is removed through the kept view because the target's
    // txtNetwork field is already null.
    viewTxtNetwork.setOnClickListener(null);
    viewTxtNetwork = null;
  }
}

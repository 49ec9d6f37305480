/*
 * Connects a StatusFragment to the views of its inflated layout. The constructor writes five typed
 * views into the fragment's @BindView fields and hooks a debounced listener on txt_network that
 * forwards to onViewClicked. unbind reverses both using the target and viewTxtNetwork that the
 * constructor stored, and may run only once.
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
 * Binds StatusFragment's views from the given root view and sends txt_network clicks to
 * onViewClicked. The fields are filled in order by view id. unbind undoes all of it.
 */
public class StatusFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already released.
   */
  private StatusFragment target;

  /**
   * The one view that carries a listener, kept so that listener can be removed.
   */
  private View viewTxtNetwork;

  public StatusFragment_ViewBinding(final StatusFragment target, View source) {
    this.target = target;

    View view;
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    // rv_status must exist in the layout StatusFragment inflates. A missing or differently typed
    // view throws at bind time, before any data loads.
    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rvStatus'", RecyclerView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_network, "field 'txtNetwork' and method 'onViewClicked'");
    target.txtNetwork = Utils.castView(view, R.id.txt_network, "field 'txtNetwork'", TextView.class);
    viewTxtNetwork = view;
    // Clicks reach the fragment only through doClick, so onViewClicked must stay reachable from
    // this package.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debouncing lets a double tap reach onViewClicked once, so one gesture does not start
        // loadData twice.
        target.onViewClicked();
      }
    });
    target.llNoInternet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'llNoInternet'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StatusFragment target = this.target;
    // A second unbind throws. Target is cleared first, so a repeated call is caught here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
    target.rvStatus = null;
    target.llData = null;
    target.txtNetwork = null;
    target.llNoInternet = null;

    // The clicked view is kept separately so its listener, which holds the fragment, can still be
    // removed after the target fields are nulled.
    viewTxtNetwork.setOnClickListener(null);
    viewTxtNetwork = null;
  }
}

/*
 * Connects a MessageFragment to the views inside its inflated root: the constructor finds each
 * bound view by id, stores it in the fragment, and routes txt_network clicks to onViewClicked.
 * MessageFragment.onCreateView gets this object back from ButterKnife.bind as its Unbinder and
 * calls unbind in onDestroyView.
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
 * Binds MessageFragment's views from the root view, by id, and wires txt_network
 * clicks to onViewClicked. unbind clears everything set here.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View viewTxtNetwork;

  public MessageFragment_ViewBinding(final MessageFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view has another type, so a layout
    // without one of these views fails when bound.
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvStatus = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rvStatus'", RecyclerView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    // The plain lookup is used here because the same view serves both the field and the click
    // listener; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.txt_network, "field 'txtNetwork' and method 'onViewClicked'");
    target.txtNetwork = Utils.castView(view, R.id.txt_network, "field 'txtNetwork'", TextView.class);
    viewTxtNetwork = view;
    // Clicks enter the fragment only through this listener, so onViewClicked must stay accessible
    // from this class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Runs the fragment's retry handler for each click the debouncing listener lets through.
        target.onViewClicked();
      }
    });
    target.llNoInternet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'llNoInternet'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // target is nulled before the fields, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
    target.rvStatus = null;
    target.llData = null;
    target.txtNetwork = null;
    target.llNoInternet = null;

    // The listener holds the fragment. The separately kept view lets it be removed after
    // txtNetwork has been nulled.
    viewTxtNetwork.setOnClickListener(null);
    viewTxtNetwork = null;
  }
}

/*
 * Connects HDnewVideoVideoFragment to its inflated layout. The constructor looks up each annotated
 * id in the source view, assigns the fragment's fields, and keeps the retry view so unbind can
 * detach its click listener. The fragment creates it through ButterKnife.bind in onCreateView and
 * calls unbind once in onDestroyView.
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
 * Binds the fragment's views by id and wires the retry click; unbind() reverses both.
 */
public class HDnewVideoVideoFragment_ViewBinding implements Unbinder {
    private HDnewVideoVideoFragment target;

    private View txtNetworkView;

    public HDnewVideoVideoFragment_ViewBinding(final HDnewVideoVideoFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception quoting the given description if the id is absent
        // from the layout or the view has another type.
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
        target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
        target.llNoInternet = Utils.findRequiredViewAsType(source, R.id.ll_no_internet, "field 'llNoInternet'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_network, "field 'txtNetwork' and method 'onViewClicked'");
        target.txtNetwork = Utils.castView(view, R.id.txt_network, "field 'txtNetwork'", TextView.class);
        // Kept so unbind() can remove the listener after the fragment's fields are cleared.
        txtNetworkView = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        HDnewVideoVideoFragment target = this.target;
        // target is cleared right after this check, so a second unbind call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCategory = null;
        target.rvVideo = null;
        target.llData = null;
        target.llNoInternet = null;
        target.txtNetwork = null;

        txtNetworkView.setOnClickListener(null);
        txtNetworkView = null;
    }
}

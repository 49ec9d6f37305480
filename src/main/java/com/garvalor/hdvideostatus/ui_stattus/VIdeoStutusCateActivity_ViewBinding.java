/*
 * Connects VIdeoStutusCateActivity to its layout. The constructor looks up each required view by
 * id and stores it in the activity's matching field. For iv_back, txt_popular and txtnewold it
 * also installs a click listener that forwards to onViewClicked. It keeps its own references to
 * those three clickable views so that unbind can detach their listeners. unbind then clears the
 * activity's fields and may be called only once.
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

public class VIdeoStutusCateActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private VIdeoStutusCateActivity target;
    private View ivBackView;
    private View txtPopularView;
    private View txtNewOldView;

    public VIdeoStutusCateActivity_ViewBinding(VIdeoStutusCateActivity activity, View source) {
        this.target = activity;
        // findRequiredView fails with this description if the layout lacks the id, so a missing or
        // renamed id raises an error that names the field and the method.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = view;
        // The debouncing listener ignores clicks that follow too closely on the previous one, so a
        // fast double tap on back or a sort button reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        // Views with no click handling are looked up and cast in one step.
        activity.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextviewQuestrial.class);
        activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.txt_popular, "field 'txtPopular' and method 'onViewClicked'");
        activity.txtPopular = Utils.castView(view, R.id.txt_popular, "field 'txtPopular'", TextView.class);
        this.txtPopularView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txtnewold, "field 'txtnewold' and method 'onViewClicked'");
        activity.txtnewold = Utils.castView(view, R.id.txtnewold, "field 'txtnewold'", TextView.class);
        this.txtNewOldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.rvStatus = Utils.findRequiredViewAsType(source, R.id.rv_status, "field 'rvStatus'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        VIdeoStutusCateActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw instead of clearing everything twice.
        this.target = null;
        activity.ivBack = null;
        activity.txtTitle = null;
        activity.toolbar = null;
        activity.txtPopular = null;
        activity.txtnewold = null;
        activity.rvStatus = null;
        // Each listener captures the activity, so removing it stops these views from keeping the
        // activity reachable.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.txtPopularView.setOnClickListener(null);
        this.txtPopularView = null;
        this.txtNewOldView.setOnClickListener(null);
        this.txtNewOldView = null;
    }
}

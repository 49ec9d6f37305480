/*
 * Wires MainActivity_HD_VIdeo's annotated fields and its click handler to an inflated view tree,
 * in the form ButterKnife.bind uses, and undoes that wiring in unbind. The constructor looks up
 * each id in the source tree, casts it to the field's type and stores it on the activity. Eleven
 * of those views also get a debouncing click listener that forwards to onViewClicked. Those
 * clickable views are also kept in private fields so unbind can remove their listeners. unbind
 * clears the target first and throws if it is already null, so it works only once.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvalor.hdvideostatus.R;

public class MainActivity_HD_VIdeo_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private MainActivity_HD_VIdeo target;

    /**
     * Each clickable view is held here separately from the activity's field, so its listener can
     * still be removed after the activity's references are nulled.
     */
    private View viewIvSearch;
    private View viewIvClose;
    private View viewLlVideo;
    private View viewLlShayari;
    private View viewLlStatus;
    private View viewLlMessage;
    private View viewLlHome;
    private View viewLlRateus;
    private View viewLlShareapp;
    private View viewLlPrivacy;
    private View viewLlAboutus;

    /**
     * source must contain every id below. findRequiredView fails with the quoted description,
     * naming the field and method, if an id is absent. castView fails if the view is not of the
     * field's class.
     */
    public MainActivity_HD_VIdeo_ViewBinding(MainActivity_HD_VIdeo target, View source) {
        this.target = target;

        View view;
        // The local view is reused for each clickable id: looked up once, cast into the activity's
        // field, stored for unbind, then given a listener.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        viewIvSearch = view;
        // The clicked view is passed on so the switch in onViewClicked can tell which id fired.
        // The debouncing base class filters rapid repeat clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that are not clickable use findRequiredViewAsType, which looks up and casts in one
        // step and attaches no listener.
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_video, "field 'llVideo' and method 'onViewClicked'");
        target.llVideo = Utils.castView(view, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        viewLlVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shayari, "field 'llShayari' and method 'onViewClicked'");
        target.llShayari = Utils.castView(view, R.id.ll_shayari, "field 'llShayari'", LinearLayout.class);
        viewLlShayari = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_status, "field 'llStatus' and method 'onViewClicked'");
        target.llStatus = Utils.castView(view, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        viewLlStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_message, "field 'llMessage' and method 'onViewClicked'");
        target.llMessage = Utils.castView(view, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
        viewLlMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound with a listener like the others, although onViewClicked has no case for ll_home,
        // so its click only closes the drawer.
        view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
        target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
        viewLlHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_rateus, "field 'llRateus' and method 'onViewClicked'");
        target.llRateus = Utils.castView(view, R.id.ll_rateus, "field 'llRateus'", LinearLayout.class);
        viewLlRateus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shareapp, "field 'llShareapp' and method 'onViewClicked'");
        target.llShareapp = Utils.castView(view, R.id.ll_shareapp, "field 'llShareapp'", LinearLayout.class);
        viewLlShareapp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_privacy, "field 'llPrivacy' and method 'onViewClicked'");
        target.llPrivacy = Utils.castView(view, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
        viewLlPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_aboutus, "field 'llAboutus' and method 'onViewClicked'");
        target.llAboutus = Utils.castView(view, R.id.ll_aboutus, "field 'llAboutus'", LinearLayout.class);
        viewLlAboutus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // navView and drawer are bound last. The activity's setupViews and onViewClicked rely on
        // drawer being set.
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity_HD_VIdeo target = this.target;
        // A second call throws IllegalStateException instead of clearing the fields again.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the null check above catches any later call.
        this.target = null;
        // Nulling the activity's fields drops its references to the view tree; code that reads
        // them after unbind sees null.
        target.ivSearch = null;
        target.llToolbar = null;
        target.etSearch = null;
        target.ivClose = null;
        target.llSearch = null;
        target.toolbar = null;
        target.flContainer = null;
        target.llVideo = null;
        target.llShayari = null;
        target.llStatus = null;
        target.llMessage = null;
        target.llHome = null;
        target.llRateus = null;
        target.llShareapp = null;
        target.llPrivacy = null;
        target.llAboutus = null;
        target.navView = null;
        target.drawer = null;
        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold callbacks into the activity.
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewLlVideo.setOnClickListener(null);
        viewLlVideo = null;
        viewLlShayari.setOnClickListener(null);
        viewLlShayari = null;
        viewLlStatus.setOnClickListener(null);
        viewLlStatus = null;
        viewLlMessage.setOnClickListener(null);
        viewLlMessage = null;
        viewLlHome.setOnClickListener(null);
        viewLlHome = null;
        viewLlRateus.setOnClickListener(null);
        viewLlRateus = null;
        viewLlShareapp.setOnClickListener(null);
        viewLlShareapp = null;
        viewLlPrivacy.setOnClickListener(null);
        viewLlPrivacy = null;
        viewLlAboutus.setOnClickListener(null);
        viewLlAboutus = null;
    }
}

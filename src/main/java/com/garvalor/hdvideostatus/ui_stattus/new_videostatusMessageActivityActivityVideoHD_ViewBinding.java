/*
 * Connects new_videostatusMessageActivityActivityVideoHD to its layout. The constructor finds each
 * required view, stores it in the activity's fields, and gives the back, Popular and new/old views
 * click listeners that call onViewClicked. unbind clears those fields and listeners, and a second
 * call throws.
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

public class new_videostatusMessageActivityActivityVideoHD_ViewBinding implements Unbinder {

	/**
	 * Set to null by unbind, which marks the bindings as released.
	 */
	private new_videostatusMessageActivityActivityVideoHD target;

	/**
	 * These views are kept only so that unbind can detach their listeners.
	 */
	private View ivBackView;
	private View txtPopularView;
	private View txtNewOldView;

	public new_videostatusMessageActivityActivityVideoHD_ViewBinding(final new_videostatusMessageActivityActivityVideoHD target, View source) {

		this.target = target;

		View view;
		// If the layout lacks this id, the lookup fails with an error naming the field and the
		// method from this string.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
		ivBackView = view;
		// Repeat clicks that arrive before the previous click has been handled are dropped. The
		// others reach onViewClicked with the clicked view.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});

		// The title and the toolbar are only bound and receive no listeners.
		target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextviewQuestrial.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

		view = Utils.findRequiredView(source, R.id.txt_popular, "field 'txtPopular' and method 'onViewClicked'");
		target.txtPopular = Utils.castView(view, R.id.txt_popular, "field 'txtPopular'", TextView.class);
		txtPopularView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});

		view = Utils.findRequiredView(source, R.id.txtnewold, "field 'txtnewold' and method 'onViewClicked'");
		target.txtnewold = Utils.castView(view, R.id.txtnewold, "field 'txtnewold'", TextView.class);
		txtNewOldView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});

		// The list view that loadMessages later configures with its layout manager and adapter.
		target.rvShayari = Utils.findRequiredViewAsType(source, R.id.rv_shayari, "field 'rvShayari'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		new_videostatusMessageActivityActivityVideoHD target = this.target;
		// Guards against clearing the fields of an activity whose bindings were already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivBack = null;
		target.txtTitle = null;
		target.toolbar = null;
		target.txtPopular = null;
		target.txtnewold = null;
		target.rvShayari = null;

		// Removing the listeners keeps the views from calling into the activity after unbind.
		ivBackView.setOnClickListener(null);
		ivBackView = null;
		txtPopularView.setOnClickListener(null);
		txtPopularView = null;
		txtNewOldView.setOnClickListener(null);
		txtNewOldView = null;
	}
}

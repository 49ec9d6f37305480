/*
 * Connects a CategoryAdapter.MyViewHolder to the three views of one category row: the constructor
 * looks up each one under the row's root and stores it in the holder, and unbind later sets them
 * back to null. The holder's constructor reaches this class through ButterKnife.bind.
 */
package com.garvalor.hdvideostatus.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalor.hdvideostatus.R;

/**
 * Fills txtCategory, llItem and cardview_id from the given root by resource id.
 */
public class CategoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CategoryAdapter.MyViewHolder target;

    public CategoryAdapter$MyViewHolder_ViewBinding(CategoryAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted text
        // names the field in that error.
        target.txtCategory = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txtCategory'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
        target.cardview_id = Utils.findRequiredViewAsType(source, R.id.cardview_id, "field 'cardview_id'", CardView.class);
    }

    @Override
    public void unbind() {
        CategoryAdapter.MyViewHolder target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtCategory = null;
        target.llItem = null;
        target.cardview_id = null;
    }
}

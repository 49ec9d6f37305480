/*
 * Binds and releases the six view fields of a Videostatus_Adapter_staus.MyViewHolder through
 * ButterKnife. The constructor looks up each view by resource id in the source view and assigns it
 * to the matching field of the target holder. unbind() then sets every field to null and drops the
 * target, so each binding can be released only once.
 */
package com.garvalor.hdvideostatus.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalor.hdvideostatus.R;
import com.garvalor.hdvideostatus.widget_Vidget.TextviewQuestrial;

public class Videostatus_Adapter_staus$MyViewHolder_ViewBinding implements Unbinder {
    private Videostatus_Adapter_staus.MyViewHolder target;

    /**
     * Every lookup is required: if source lacks the id, or the view is not of the named class,
     * ButterKnife throws with the quoted field name in its message. Every layout bound through
     * this holder must therefore carry all six ids.
     */
    public Videostatus_Adapter_staus$MyViewHolder_ViewBinding(Videostatus_Adapter_staus.MyViewHolder target, View source) {
        this.target = target;

        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextviewQuestrial.class);
        target.txtView = Utils.findRequiredViewAsType(source, R.id.txt_view, "field 'txtView'", TextView.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
        target.cvItem = Utils.findRequiredViewAsType(source, R.id.cv_item, "field 'cvItem'", CardView.class);
        target.llMainitem = Utils.findRequiredViewAsType(source, R.id.ll_mainitem, "field 'llMainitem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Videostatus_Adapter_staus.MyViewHolder target = this.target;
        // A second call to unbind() finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStatus = null;
        target.txtTitle = null;
        target.txtView = null;
        target.bannerContainer = null;
        target.cvItem = null;
        target.llMainitem = null;
    }
}

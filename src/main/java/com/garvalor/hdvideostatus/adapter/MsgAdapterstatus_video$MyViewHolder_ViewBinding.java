/*
 * Binds the six view fields of MsgAdapterstatus_video.MyViewHolder to views in an inflated row,
 * and clears them again. The constructor looks up each ID under source and casts it to the field's
 * type. unbind sets the fields to null so the holder no longer refers to the views.
 * ButterKnife.bind in the holder's constructor finds this class by its Outer$Inner_ViewBinding
 * name.
 */
package com.garvalor.hdvideostatus.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalor.hdvideostatus.R;

public class MsgAdapterstatus_video$MyViewHolder_ViewBinding implements Unbinder {
  private MsgAdapterstatus_video.MyViewHolder target;

  public MsgAdapterstatus_video$MyViewHolder_ViewBinding(MsgAdapterstatus_video.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from source or the view has another type,
    // and the quoted field name goes into that error.
    target.txtShayari = Utils.findRequiredViewAsType(source, R.id.txt_shayari, "field 'txtShayari'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llCopy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
    target.llWhatsapp = Utils.findRequiredViewAsType(source, R.id.ll_whatsapp, "field 'llWhatsapp'", LinearLayout.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", LinearLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MsgAdapterstatus_video.MyViewHolder target = this.target;
    // Once target is null, another unbind call throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtShayari = null;
    target.llShare = null;
    target.llCopy = null;
    target.llWhatsapp = null;
    target.flMain = null;
    target.bannerContainer = null;
  }
}

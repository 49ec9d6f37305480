/*
 * Binds StartScreenActivity_newvideosatus's txtLogo field to the ImageView with id txt_logo under
 * the source view and clears it on unbind. A second unbind throws IllegalStateException.
 */
package com.garvalor.hdvideostatus.ui_stattus;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvalor.hdvideostatus.R;

public class StartScreenActivity_newvideosatus_ViewBinding implements Unbinder {
  private StartScreenActivity_newvideosatus target;

  public StartScreenActivity_newvideosatus_ViewBinding(StartScreenActivity_newvideosatus target,
      View source) {
    this.target = target;

    // The lookup fails if the layout has no txt_logo view or that view is not an ImageView.
    target.txtLogo = Utils.findRequiredViewAsType(source, R.id.txt_logo, "field 'txtLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    StartScreenActivity_newvideosatus target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLogo = null;
  }
}

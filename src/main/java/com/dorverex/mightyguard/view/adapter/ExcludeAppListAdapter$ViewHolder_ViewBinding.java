/*
 * Binds the four view fields of an ExcludeAppListAdapter row holder to views looked up by id in
 * the row's view, and clears them again in unbind. Each lookup is a required one, so a row layout
 * missing any of these ids fails as soon as the holder is created, not later when a field is used.
 */
package com.dorverex.mightyguard.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class ExcludeAppListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExcludeAppListAdapter.ViewHolder target;

  public ExcludeAppListAdapter$ViewHolder_ViewBinding(ExcludeAppListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.app_name_tv = Utils.findRequiredViewAsType(source, R.id.app_name_tv, "field 'app_name_tv'", TextView.class);
    target.app_image_iv = Utils.findRequiredViewAsType(source, R.id.app_image_iv, "field 'app_image_iv'", ImageView.class);
    target.appList_cardView_cv = Utils.findRequiredViewAsType(source, R.id.appList_cardView_cv, "field 'appList_cardView_cv'", CardView.class);
    target.app_lock_switch = Utils.findRequiredViewAsType(source, R.id.app_lock_switch, "field 'app_lock_switch'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    ExcludeAppListAdapter.ViewHolder target = this.target;
    // Unbinding is allowed once. The first call nulls target, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_name_tv = null;
    target.app_image_iv = null;
    target.appList_cardView_cv = null;
    target.app_lock_switch = null;
  }
}

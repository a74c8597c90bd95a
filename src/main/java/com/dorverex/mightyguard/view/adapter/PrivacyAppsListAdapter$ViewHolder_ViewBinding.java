/*
 * Fills the five view fields of a PrivacyAppsListAdapter row from its inflated layout, and clears
 * them on unbind. No click listener is attached here, so unbind only has to null the fields. It
 * works once, and a second call throws IllegalStateException.
 */
package com.dorverex.mightyguard.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class PrivacyAppsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. It is set to null on unbind, which marks the binding as cleared.
   */
  private PrivacyAppsListAdapter.ViewHolder target;

  @UiThread
  public PrivacyAppsListAdapter$ViewHolder_ViewBinding(PrivacyAppsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // type does not match.
    target.privacy_app_category_name_tv = Utils.findRequiredViewAsType(source, R.id.privacy_app_category_name_tv, "field 'privacy_app_category_name_tv'", TextView.class);
    target.privacy_app_list_count_tv = Utils.findRequiredViewAsType(source, R.id.privacy_app_list_count_tv, "field 'privacy_app_list_count_tv'", TextView.class);
    target.privacy_app_category_image_iv = Utils.findRequiredViewAsType(source, R.id.privacy_app_category_image_iv, "field 'privacy_app_category_image_iv'", ImageView.class);
    target.view_by_apps_privacy_iv = Utils.findRequiredViewAsType(source, R.id.view_by_apps_privacy_iv, "field 'view_by_apps_privacy_iv'", ImageView.class);
    target.privacy_list_appList_cardView_cv = Utils.findRequiredViewAsType(source, R.id.privacy_list_appList_cardView_cv, "field 'privacy_list_appList_cardView_cv'", CardView.class);
  }

  @Override
  public void unbind() {
    PrivacyAppsListAdapter.ViewHolder target = this.target;
    // Guards against unbinding the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacy_app_category_name_tv = null;
    target.privacy_app_list_count_tv = null;
    target.privacy_app_category_image_iv = null;
    target.view_by_apps_privacy_iv = null;
    target.privacy_list_appList_cardView_cv = null;
  }
}

/*
 * Binds the views of a PrivacyAppPermissionListAdapter row into its ViewHolder fields and routes
 * taps on the row's card to the holder's viewPermissionByApps method. The constructor looks up
 * each view by id and stores it on the holder. unbind clears those fields and removes the click
 * listener. It works once, and a second call throws IllegalStateException.
 */
package com.dorverex.mightyguard.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class PrivacyAppPermissionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private PrivacyAppPermissionListAdapter.ViewHolder target;

  /**
   * The card view that received the click listener, kept so that unbind can still reach it after
   * the holder's own field has been cleared.
   */
  private View view7f09032a;

  @UiThread
  public PrivacyAppPermissionListAdapter$ViewHolder_ViewBinding(final PrivacyAppPermissionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from the
    // row or the view has a different type.
    target.privacy_app_category_name_tv = Utils.findRequiredViewAsType(source, R.id.privacy_app_category_name_tv, "field 'privacy_app_category_name_tv'", TextView.class);
    target.privacy_app_list_count_tv = Utils.findRequiredViewAsType(source, R.id.privacy_app_list_count_tv, "field 'privacy_app_list_count_tv'", TextView.class);
    target.privacy_app_category_image_iv = Utils.findRequiredViewAsType(source, R.id.privacy_app_category_image_iv, "field 'privacy_app_category_image_iv'", ImageView.class);
    target.view_by_apps_privacy_iv = Utils.findRequiredViewAsType(source, R.id.view_by_apps_privacy_iv, "field 'view_by_apps_privacy_iv'", ImageView.class);
    // The card is found first as a plain View because it is used both as a field and as the click
    // source. The description names both uses, so a missing id is reported for each.
    view = Utils.findRequiredView(source, R.id.privacy_list_appList_cardView_cv, "field 'privacy_list_appList_cardView_cv' and method 'viewPermissionByApps'");
    target.privacy_list_appList_cardView_cv = Utils.castView(view, R.id.privacy_list_appList_cardView_cv, "field 'privacy_list_appList_cardView_cv'", CardView.class);
    view7f09032a = view;
    // Repeated taps arriving before the listener re-enables itself are dropped, so
    // viewPermissionByApps is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPermissionByApps();
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyAppPermissionListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.privacy_app_category_name_tv = null;
    target.privacy_app_list_count_tv = null;
    target.privacy_app_category_image_iv = null;
    target.view_by_apps_privacy_iv = null;
    target.privacy_list_appList_cardView_cv = null;

    // Removing the listener drops the card's reference back to the holder through the anonymous
    // class.
    view7f09032a.setOnClickListener(null);
    view7f09032a = null;
  }
}

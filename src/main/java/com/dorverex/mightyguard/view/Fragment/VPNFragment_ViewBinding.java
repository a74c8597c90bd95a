/*
 * Ties a VPNFragment to its layout. The constructor resolves ten required views into fragment
 * fields and wires three of them to fragment methods, keeping those three in this object's fields
 * for cleanup. unbind reverses this: it throws if the binding was already cleared, then nulls
 * every bound fragment field and removes the three click listeners. Construction must follow
 * inflation of a layout that has all these ids, or the lookups throw.
 */
package com.dorverex.mightyguard.view.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VPNFragment_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a repeated unbind is detected.
   */
  private VPNFragment target;

  /**
   * This and the next two fields hold the clickable views themselves, so unbind can still reach
   * them after clearing the fragment's fields.
   */
  private View view7f0900cb;

  private View view7f0901db;

  private View view7f090189;

  public VPNFragment_ViewBinding(final VPNFragment target, View source) {
    this.target = target;

    View view;
    // Views without click handlers are found and cast in one step, and a missing id or a wrong
    // type throws during construction.
    target.buttonLocationTitle = Utils.findRequiredViewAsType(source, R.id.buttonLocationTitle, "field 'buttonLocationTitle'", TextView.class);
    target.mButtonLocation = Utils.findRequiredViewAsType(source, R.id.buttonLocation, "field 'mButtonLocation'", ImageView.class);
    target.mProgressbarLocation = Utils.findRequiredViewAsType(source, R.id.progressbarLocation, "field 'mProgressbarLocation'", ProgressBar.class);
    // The view is cast to CircleImageView, so the layout must use that class, or a subclass of it,
    // for this id.
    target.countryFlag = Utils.findRequiredViewAsType(source, R.id.country_flag, "field 'countryFlag'", CircleImageView.class);
    target.pulse = Utils.findRequiredViewAsType(source, R.id.pulse, "field 'pulse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_image_vpn_connect_iv, "field 'back_image_vpn_connect_iv' and method 'onVPNBackClick'");
    target.back_image_vpn_connect_iv = Utils.castView(view, R.id.back_image_vpn_connect_iv, "field 'back_image_vpn_connect_iv'", ImageView.class);
    view7f0900cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVPNBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exclude_apps_cardView_cv, "field 'exclude_apps_cardView_cv' and method 'excludeAppsClick'");
    // The view is cast to TextView, so the layout element for this id must be a TextView or a
    // subclass of it.
    target.exclude_apps_cardView_cv = Utils.castView(view, R.id.exclude_apps_cardView_cv, "field 'exclude_apps_cardView_cv'", TextView.class);
    view7f0901db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.excludeAppsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_vpn_circle_imageAnim_iv, "field 'connect_vpn_circle_imageAnim_iv' and method 'connectOpenVPN'");
    target.connect_vpn_circle_imageAnim_iv = Utils.castView(view, R.id.connect_vpn_circle_imageAnim_iv, "field 'connect_vpn_circle_imageAnim_iv'", ImageView.class);
    view7f090189 = view;
    // The listener is debounced, so several quick taps on the connect image do not each call
    // connectOpenVPN.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectOpenVPN();
      }
    });
    target.vpn_connect_status_tv = Utils.findRequiredViewAsType(source, R.id.vpn_connect_status_tv, "field 'vpn_connect_status_tv'", TextView.class);
    target.this_feature_needs_vpn_tv = Utils.findRequiredViewAsType(source, R.id.this_feature_needs_vpn_tv, "field 'this_feature_needs_vpn_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    VPNFragment target = this.target;
    // This guard stops a second unbind; without it, setOnClickListener below would be called on
    // view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLocationTitle = null;
    target.mButtonLocation = null;
    target.mProgressbarLocation = null;
    target.countryFlag = null;
    target.pulse = null;
    target.back_image_vpn_connect_iv = null;
    target.exclude_apps_cardView_cv = null;
    target.connect_vpn_circle_imageAnim_iv = null;
    target.vpn_connect_status_tv = null;
    target.this_feature_needs_vpn_tv = null;

    // The listeners capture the fragment, so removing them means the views stop referencing it.
    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
    view7f0901db.setOnClickListener(null);
    view7f0901db = null;
    view7f090189.setOnClickListener(null);
    view7f090189 = null;
  }
}

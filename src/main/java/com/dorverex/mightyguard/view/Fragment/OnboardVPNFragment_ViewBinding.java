/*
 * Connects an OnboardVPNFragment to its inflated layout. The constructor looks up each required
 * view in source, stores it in the matching fragment field, and for four views installs a click
 * listener that calls a fragment method. Those four views are also kept in this object's own
 * fields, so unbind can detach their listeners after it has nulled the fragment's fields.
 * Construction needs a layout that holds every listed id, and unbind may run only once per
 * binding.
 */
package com.dorverex.mightyguard.view.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class OnboardVPNFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already cleared.
   */
  private OnboardVPNFragment target;

  /**
   * This and the next three fields keep the clickable views apart from the fragment's fields, so
   * their listeners can still be removed after unbind nulls those fields.
   */
  private View view7f090105;

  private View view7f090116;

  private View view7f0900c4;

  private View view7f0902df;

  public OnboardVPNFragment_ViewBinding(final OnboardVPNFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent from source, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btnBack_onBoard_vpn, "field 'btnBack_onBoard_vpn' and method 'onButtonBack'");
    // castView checks that the view is a Button and reports a mismatch using the given
    // description.
    target.btnBack_onBoard_vpn = Utils.castView(view, R.id.btnBack_onBoard_vpn, "field 'btnBack_onBoard_vpn'", Button.class);
    view7f090105 = view;
    // The debouncing listener ignores a click that follows another too closely, so rapid repeat
    // taps do not each trigger onButtonBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext_onBoard_vpn, "field 'btnNext_onBoard_vpn' and method 'onNextOnBoard'");
    target.btnNext_onBoard_vpn = Utils.castView(view, R.id.btnNext_onBoard_vpn, "field 'btnNext_onBoard_vpn'", Button.class);
    view7f090116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextOnBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_image_onBoard_vpn_iv, "field 'back_image_onBoard_vpn_iv' and method 'onBackOnBoard'");
    target.back_image_onBoard_vpn_iv = Utils.castView(view, R.id.back_image_onBoard_vpn_iv, "field 'back_image_onBoard_vpn_iv'", ImageView.class);
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackOnBoard();
      }
    });
    // Tapping this image is what calls connectOpenVPN on the fragment.
    view = Utils.findRequiredView(source, R.id.onBoard_vpn_circle_imageAnim_iv, "field 'onBoard_vpn_circle_imageAnim_iv' and method 'connectOpenVPN'");
    target.onBoard_vpn_circle_imageAnim_iv = Utils.castView(view, R.id.onBoard_vpn_circle_imageAnim_iv, "field 'onBoard_vpn_circle_imageAnim_iv'", ImageView.class);
    view7f0902df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectOpenVPN();
      }
    });
    // These four views get no listener, so they need no extra field here, and unbind only clears
    // them on the fragment.
    target.onBoard_vpn_status_tv = Utils.findRequiredViewAsType(source, R.id.onBoard_vpn_status_tv, "field 'onBoard_vpn_status_tv'", TextView.class);
    target.onBoard_vpn_details_tv = Utils.findRequiredViewAsType(source, R.id.onBoard_vpn_details_tv, "field 'onBoard_vpn_details_tv'", TextView.class);
    target.progress_bar_vpn_onBoard = Utils.findRequiredViewAsType(source, R.id.progress_bar_vpn_onBoard, "field 'progress_bar_vpn_onBoard'", ProgressBar.class);
    target.pulse = Utils.findRequiredViewAsType(source, R.id.pulse, "field 'pulse'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnboardVPNFragment target = this.target;
    // A second call fails here because the bindings were already cleared; without this guard, the
    // null view fields below would throw on setOnClickListener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared before the cleanup below, so any later call trips the check
    // above even if a step below throws.
    this.target = null;

    target.btnBack_onBoard_vpn = null;
    target.btnNext_onBoard_vpn = null;
    target.back_image_onBoard_vpn_iv = null;
    target.onBoard_vpn_circle_imageAnim_iv = null;
    target.onBoard_vpn_status_tv = null;
    target.onBoard_vpn_details_tv = null;
    target.progress_bar_vpn_onBoard = null;
    target.pulse = null;

    // Each listener captures the fragment, so removing the listeners means the views no longer
    // reference it once unbound.
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
    view7f090116.setOnClickListener(null);
    view7f090116 = null;
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f0902df.setOnClickListener(null);
    view7f0902df = null;
  }
}

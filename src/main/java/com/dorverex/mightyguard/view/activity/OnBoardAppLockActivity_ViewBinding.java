/*
 * Binds OnBoardAppLockActivity's layout views into the activity's fields and sends clicks on four
 * of them to activity methods; unbind() undoes all of it. The one-argument constructor uses the
 * activity's window as the search root, and the two-argument one does the work. Each clickable
 * view is also kept in a private field so unbind() can detach its listener. Bindings can be
 * cleared only once, because unbind() nulls target and a second call throws.
 */
package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class OnBoardAppLockActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null here marks the bindings as already cleared.
   */
  private OnBoardAppLockActivity target;

  /**
   * This field and the three below keep the four clickable views, so unbind() can remove their
   * listeners without searching the layout again.
   */
  private View view7f0a00fb;

  private View view7f0a00fc;

  private View view7f0a0099;

  private View view7f0a00bd;

  public OnBoardAppLockActivity_ViewBinding(OnBoardAppLockActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found. The call must come after setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OnBoardAppLockActivity_ViewBinding(final OnBoardAppLockActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field and the click method, and is used in the error
    // message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnBack_app_lock_onBoard, "field 'btnBack_app_lock_onBoard' and method 'onButtonCancel'");
    target.btnBack_app_lock_onBoard = Utils.castView(view, R.id.btnBack_app_lock_onBoard, "field 'btnBack_app_lock_onBoard'", Button.class);
    view7f0a00fb = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap does not run onButtonCancel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext_app_lock_onBoard, "field 'btnNext_app_lock_onBoard' and method 'onNextOnBoard'");
    target.btnNext_app_lock_onBoard = Utils.castView(view, R.id.btnNext_app_lock_onBoard, "field 'btnNext_app_lock_onBoard'", Button.class);
    view7f0a00fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextOnBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv_app_lock_onBoard, "field 'back_iv_app_lock_onBoard' and method 'onBackOnBoard'");
    target.back_iv_app_lock_onBoard = Utils.castView(view, R.id.back_iv_app_lock_onBoard, "field 'back_iv_app_lock_onBoard'", ImageView.class);
    view7f0a0099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackOnBoard();
      }
    });
    // Tapping the double circle image calls activateAppLockClick, the only bound click here that
    // does not move between screens.
    view = Utils.findRequiredView(source, R.id.app_lock_double_onBoard_cir_white, "field 'app_lock_double_onBoard_cir_white' and method 'activateAppLockClick'");
    target.app_lock_double_onBoard_cir_white = Utils.castView(view, R.id.app_lock_double_onBoard_cir_white, "field 'app_lock_double_onBoard_cir_white'", ImageView.class);
    view7f0a00bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.activateAppLockClick();
      }
    });
    // Views with no click handler are found and cast in one step, and a missing id or wrong type
    // fails here at bind time.
    target.app_lock_onBoard_status_tv = Utils.findRequiredViewAsType(source, R.id.app_lock_onBoard_status_tv, "field 'app_lock_onBoard_status_tv'", TextView.class);
    target.app_lock_onBoard_details_tv = Utils.findRequiredViewAsType(source, R.id.app_lock_onBoard_details_tv, "field 'app_lock_onBoard_details_tv'", TextView.class);
    target.progress_bar_app_lock_onBoard = Utils.findRequiredViewAsType(source, R.id.progress_bar_app_lock_onBoard, "field 'progress_bar_app_lock_onBoard'", ProgressBar.class);
    target.onBoard_recommended_no_app_found = Utils.findRequiredViewAsType(source, R.id.onBoard_recommended_no_app_found, "field 'onBoard_recommended_no_app_found'", TextView.class);
    target.onBoard_recommended_app_rv = Utils.findRequiredViewAsType(source, R.id.onBoard_recommended_app_rv, "field 'onBoard_recommended_app_rv'", RecyclerView.class);
    target.pulse = Utils.findRequiredViewAsType(source, R.id.pulse, "field 'pulse'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnBoardAppLockActivity target = this.target;
    // A second unbind() throws instead of quietly doing nothing, which exposes a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so any later use of them
    // fails at once.
    target.btnBack_app_lock_onBoard = null;
    target.btnNext_app_lock_onBoard = null;
    target.back_iv_app_lock_onBoard = null;
    target.app_lock_double_onBoard_cir_white = null;
    target.app_lock_onBoard_status_tv = null;
    target.app_lock_onBoard_details_tv = null;
    target.progress_bar_app_lock_onBoard = null;
    target.onBoard_recommended_no_app_found = null;
    target.onBoard_recommended_app_rv = null;
    target.pulse = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the activity.
    view7f0a00fb.setOnClickListener(null);
    view7f0a00fb = null;
    view7f0a00fc.setOnClickListener(null);
    view7f0a00fc = null;
    view7f0a0099.setOnClickListener(null);
    view7f0a0099 = null;
    view7f0a00bd.setOnClickListener(null);
    view7f0a00bd = null;
  }
}

/*
 * Connects OnBoardPrivacyAdvisoryActivity to its layout. For each id it looks up the view, casts
 * it into the matching activity field, and attaches click listeners to the four clickable views
 * that forward to the activity's handlers. The clickable views are also kept in this object's own
 * fields so unbind can detach their listeners. unbind then clears every field it set, and it may
 * run only once.
 */
package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class OnBoardPrivacyAdvisoryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks the bindings as already
   * released.
   */
  private OnBoardPrivacyAdvisoryActivity target;

  /**
   * Holds the back button so unbind can remove its listener; the other three view fields play the
   * same role for their controls.
   */
  private View view7f090104;

  private View view7f090115;

  private View view7f0900d9;

  private View view7f09015a;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs, as onCreate does by calling setContentView before ButterKnife.bind.
   */
  public OnBoardPrivacyAdvisoryActivity_ViewBinding(OnBoardPrivacyAdvisoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnBoardPrivacyAdvisoryActivity_ViewBinding(final OnBoardPrivacyAdvisoryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent, so a layout edit that drops a bound view fails at bind time instead of causing a
    // later NullPointerException.
    view = Utils.findRequiredView(source, R.id.btnBack_onBoard_privacy, "field 'btnBack_onBoard_privacy' and method 'onButtonBack'");
    // castView throws if the found view is not a Button, using the same description text in the
    // message.
    target.btnBack_onBoard_privacy = Utils.castView(view, R.id.btnBack_onBoard_privacy, "field 'btnBack_onBoard_privacy'", Button.class);
    view7f090104 = view;
    // The debouncing listener suppresses a second click that arrives before the first has been
    // dispatched, so a double tap cannot, for example, start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext_onBoard_privacy, "field 'btnNext_onBoard_privacy' and method 'onNextOnBoard'");
    target.btnNext_onBoard_privacy = Utils.castView(view, R.id.btnNext_onBoard_privacy, "field 'btnNext_onBoard_privacy'", Button.class);
    view7f090115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextOnBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv_onBoard_privacy_advisory, "field 'back_iv_onBoard_privacy_advisory' and method 'onBackOnBoard'");
    target.back_iv_onBoard_privacy_advisory = Utils.castView(view, R.id.back_iv_onBoard_privacy_advisory, "field 'back_iv_onBoard_privacy_advisory'", ImageView.class);
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackOnBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_privacy_onBoard_activate_iv, "field 'circle_privacy_onBoard_activate_iv' and method 'onActivatePrivacy'");
    target.circle_privacy_onBoard_activate_iv = Utils.castView(view, R.id.circle_privacy_onBoard_activate_iv, "field 'circle_privacy_onBoard_activate_iv'", ImageView.class);
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActivatePrivacy();
      }
    });
    // These views have no click handler, so a typed lookup alone is enough and nothing extra is
    // kept for unbind.
    target.privacy_onBoard_enable_tv = Utils.findRequiredViewAsType(source, R.id.privacy_onBoard_enable_tv, "field 'privacy_onBoard_enable_tv'", TextView.class);
    target.privacy_onBoard_details_tv = Utils.findRequiredViewAsType(source, R.id.privacy_onBoard_details_tv, "field 'privacy_onBoard_details_tv'", TextView.class);
    target.progress_bar_privacy_onBoard = Utils.findRequiredViewAsType(source, R.id.progress_bar_privacy_onBoard, "field 'progress_bar_privacy_onBoard'", ProgressBar.class);
    target.pulse = Utils.findRequiredViewAsType(source, R.id.pulse, "field 'pulse'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnBoardPrivacyAdvisoryActivity target = this.target;
    // A second call fails rather than dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack_onBoard_privacy = null;
    target.btnNext_onBoard_privacy = null;
    target.back_iv_onBoard_privacy_advisory = null;
    target.circle_privacy_onBoard_activate_iv = null;
    target.privacy_onBoard_enable_tv = null;
    target.privacy_onBoard_details_tv = null;
    target.progress_bar_privacy_onBoard = null;
    target.pulse = null;

    // Removing listeners drops the anonymous classes that hold the target, so the views no longer
    // keep the activity reachable.
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
  }
}

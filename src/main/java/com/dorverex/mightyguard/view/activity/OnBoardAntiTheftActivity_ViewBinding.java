/*
 * Connects OnBoardAntiTheftActivity's view fields and click handlers to its layout, and undoes
 * that link on unbind. The constructor looks up each view by id, casts it to the field's type and
 * stores it in the activity. For the four clickable views it also keeps the view and sets a
 * listener that calls the matching handler. unbind clears the fields and listeners and may run
 * only once.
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

public class OnBoardAntiTheftActivity_ViewBinding implements Unbinder {
  private OnBoardAntiTheftActivity target;

  /**
   * These four hold the clickable views so unbind can remove their listeners later.
   */
  private View view7f0900fc;

  private View view7f09010d;

  private View view7f0900cd;

  private View view7f090061;

  public OnBoardAntiTheftActivity_ViewBinding(OnBoardAntiTheftActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public OnBoardAntiTheftActivity_ViewBinding(OnBoardAntiTheftActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method when the id is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.btnBack_anti_theft_onBoard, "field 'btnBack_anti_theft_onBoard' and method 'onButtonBackOnBoard'");
    target.btnBack_anti_theft_onBoard = Utils.castView(view, R.id.btnBack_anti_theft_onBoard, "field 'btnBack_anti_theft_onBoard'", Button.class);
    view7f0900fc = view;
    // DebouncingOnClickListener merges rapid repeated taps into one call, so a double tap will not
    // open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonBackOnBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext_anti_theft_onBoard, "field 'btnNext_anti_theft_onBoard' and method 'onNextOnBoard'");
    target.btnNext_anti_theft_onBoard = Utils.castView(view, R.id.btnNext_anti_theft_onBoard, "field 'btnNext_anti_theft_onBoard'", Button.class);
    view7f09010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextOnBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv_anti_theftOnBoard, "field 'back_iv_anti_theftOnBoard' and method 'onBackOnBoard'");
    target.back_iv_anti_theftOnBoard = Utils.castView(view, R.id.back_iv_anti_theftOnBoard, "field 'back_iv_anti_theftOnBoard'", ImageView.class);
    view7f0900cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackOnBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.anti_theft_double_circle_whiteOnBoard, "field 'anti_theft_double_circle_whiteOnBoard' and method 'onActivateAntiTheft'");
    target.anti_theft_double_circle_whiteOnBoard = Utils.castView(view, R.id.anti_theft_double_circle_whiteOnBoard, "field 'anti_theft_double_circle_whiteOnBoard'", ImageView.class);
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActivateAntiTheft();
      }
    });
    // These views only display state, so they are bound without listeners.
    target.pulse = Utils.findRequiredViewAsType(source, R.id.pulse, "field 'pulse'", ImageView.class);
    target.anti_theft_onBoard_status_tv = Utils.findRequiredViewAsType(source, R.id.anti_theft_onBoard_status_tv, "field 'anti_theft_onBoard_status_tv'", TextView.class);
    target.anti_theft_onBoard_details = Utils.findRequiredViewAsType(source, R.id.anti_theft_onBoard_details, "field 'anti_theft_onBoard_details'", TextView.class);
    target.progress_bar_anti_theft_onBoard = Utils.findRequiredViewAsType(source, R.id.progress_bar_anti_theft_onBoard, "field 'progress_bar_anti_theft_onBoard'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    OnBoardAntiTheftActivity target = this.target;
    // The target is cleared first, so a second unbind call throws IllegalStateException rather
    // than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack_anti_theft_onBoard = null;
    target.btnNext_anti_theft_onBoard = null;
    target.back_iv_anti_theftOnBoard = null;
    target.anti_theft_double_circle_whiteOnBoard = null;
    target.pulse = null;
    target.anti_theft_onBoard_status_tv = null;
    target.anti_theft_onBoard_details = null;
    target.progress_bar_anti_theft_onBoard = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f09010d.setOnClickListener(null);
    view7f09010d = null;
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
  }
}

package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

/**
 * Binds the views of ParentalLockActivity and wires its click handlers.
 */
public class ParentalLockActivity_ViewBinding implements Unbinder {
  private ParentalLockActivity target;

  private View view_parental_control_activate_circle_iv;

  private View view_btnNext_parental_control_onBoard;

  private View view_btnBack_parental_control_onBoard;

  private View view_btnAdd;

  private View view_back_image_parental_lock_iv;

  @UiThread
  public ParentalLockActivity_ViewBinding(ParentalLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentalLockActivity_ViewBinding(final ParentalLockActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.parental_control_activate_circle_iv, "field 'parental_control_activate_circle_iv' and method 'onParentalControlActivate'");
    target.parental_control_activate_circle_iv = Utils.castView(view, R.id.parental_control_activate_circle_iv, "field 'parental_control_activate_circle_iv'", ImageView.class);
    view_parental_control_activate_circle_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentalControlActivate();
      }
    });
    target.block_list_view = Utils.findRequiredViewAsType(source, R.id.block_list_view, "field 'block_list_view'", LinearLayout.class);
    target.pulse = Utils.findRequiredViewAsType(source, R.id.pulse, "field 'pulse'", ImageView.class);
    target.parental_control_status_tv = Utils.findRequiredViewAsType(source, R.id.parental_control_status_tv, "field 'parental_control_status_tv'", TextView.class);
    target.feature_needs_permission_parental_tv = Utils.findRequiredViewAsType(source, R.id.feature_needs_permission_parental_tv, "field 'feature_needs_permission_parental_tv'", TextView.class);
    target.progress_bar_parental_control = Utils.findRequiredViewAsType(source, R.id.progress_bar_parental_control, "field 'progress_bar_parental_control'", ProgressBar.class);
    target.parental_control_skip_layout = Utils.findRequiredViewAsType(source, R.id.parental_control_skip_layout, "field 'parental_control_skip_layout'", RelativeLayout.class);
    target.button_layout_parental_control_onBoard = Utils.findRequiredViewAsType(source, R.id.navigation_buttons, "field 'button_layout_parental_control_onBoard'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnNext_parental_control_onBoard, "field 'btnNext_parental_control_onBoard' and method 'onButtonParentalNextClick'");
    target.btnNext_parental_control_onBoard = Utils.castView(view, R.id.btnNext_parental_control_onBoard, "field 'btnNext_parental_control_onBoard'", Button.class);
    view_btnNext_parental_control_onBoard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonParentalNextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack_parental_control_onBoard, "field 'btnBack_parental_control_onBoard' and method 'onButtonParentalBackClick'");
    target.btnBack_parental_control_onBoard = Utils.castView(view, R.id.btnBack_parental_control_onBoard, "field 'btnBack_parental_control_onBoard'", Button.class);
    view_btnBack_parental_control_onBoard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonParentalBackClick();
      }
    });
    target.edtBlockUrl = Utils.findRequiredViewAsType(source, R.id.edtBlockUrl, "field 'edtBlockUrl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onBlockURLAddClicked'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    view_btnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockURLAddClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_image_parental_lock_iv, "field 'back_image_parental_lock_iv' and method 'onParentalBackClick'");
    target.back_image_parental_lock_iv = Utils.castView(view, R.id.back_image_parental_lock_iv, "field 'back_image_parental_lock_iv'", ImageView.class);
    view_back_image_parental_lock_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentalBackClick();
      }
    });
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentalLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parental_control_activate_circle_iv = null;
    target.block_list_view = null;
    target.pulse = null;
    target.parental_control_status_tv = null;
    target.feature_needs_permission_parental_tv = null;
    target.progress_bar_parental_control = null;
    target.parental_control_skip_layout = null;
    target.button_layout_parental_control_onBoard = null;
    target.btnNext_parental_control_onBoard = null;
    target.btnBack_parental_control_onBoard = null;
    target.edtBlockUrl = null;
    target.btnAdd = null;
    target.back_image_parental_lock_iv = null;
    target.shadow = null;

    view_parental_control_activate_circle_iv.setOnClickListener(null);
    view_parental_control_activate_circle_iv = null;
    view_btnNext_parental_control_onBoard.setOnClickListener(null);
    view_btnNext_parental_control_onBoard = null;
    view_btnBack_parental_control_onBoard.setOnClickListener(null);
    view_btnBack_parental_control_onBoard = null;
    view_btnAdd.setOnClickListener(null);
    view_btnAdd = null;
    view_back_image_parental_lock_iv.setOnClickListener(null);
    view_back_image_parental_lock_iv = null;
  }
}

/*
 * Binds OnBoardCallBlockActivity's annotated views from a root view and wires four of them to its
 * click methods; unbind() clears the fields and listeners. The one-argument constructor searches
 * the activity's decor view, so the layout must already be set. The four clicked views are kept
 * privately so their listeners can be removed later. After one unbind() call target is null, and
 * another call throws.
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

public class OnBoardCallBlockActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), which uses that to detect a repeated call.
   */
  private OnBoardCallBlockActivity target;

  /**
   * This field and the next three keep the clicked views, used only by unbind() to clear their
   * listeners.
   */
  private View view7f0a00fe;

  private View view7f0a00ff;

  private View view7f0a009d;

  private View view7f0a00a8;

  public OnBoardCallBlockActivity_ViewBinding(OnBoardCallBlockActivity target) {
    // Uses the whole window as the search root, so it finds nothing required unless setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  public OnBoardCallBlockActivity_ViewBinding(final OnBoardCallBlockActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and its click method, and is used in the error raised
    // when the id is absent.
    view = Utils.findRequiredView(source, R.id.btnBack_call_block_onBoard, "field 'btnBack_call_block_onBoard' and method 'onButtonBack'");
    target.btnBack_call_block_onBoard = Utils.castView(view, R.id.btnBack_call_block_onBoard, "field 'btnBack_call_block_onBoard'", Button.class);
    view7f0a00fe = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so onButtonBack cannot start two screens from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext_call_block_onBoard, "field 'btnNext_call_block_onBoard' and method 'onNextOnBoard'");
    target.btnNext_call_block_onBoard = Utils.castView(view, R.id.btnNext_call_block_onBoard, "field 'btnNext_call_block_onBoard'", Button.class);
    view7f0a00ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextOnBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img_call_blocker_onBoard_iv, "field 'back_img_call_blocker_onBoard_iv' and method 'onBackOnBoard'");
    target.back_img_call_blocker_onBoard_iv = Utils.castView(view, R.id.back_img_call_blocker_onBoard_iv, "field 'back_img_call_blocker_onBoard_iv'", ImageView.class);
    view7f0a009d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackOnBoard();
      }
    });
    // The circle both fills a field and routes its clicks to onClickCallBlock, which toggles the
    // stored flag.
    view = Utils.findRequiredView(source, R.id.circle_call_block_active_OnBoard_iv, "field 'circle_call_block_active_OnBoard_iv' and method 'onClickCallBlock'");
    target.circle_call_block_active_OnBoard_iv = Utils.castView(view, R.id.circle_call_block_active_OnBoard_iv, "field 'circle_call_block_active_OnBoard_iv'", ImageView.class);
    view7f0a00a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCallBlock();
      }
    });
    // These views are only read or updated by the activity, so they are found and cast without any
    // listener.
    target.call_block_onBoard_status_tv = Utils.findRequiredViewAsType(source, R.id.call_block_onBoard_status_tv, "field 'call_block_onBoard_status_tv'", TextView.class);
    target.call_block_onBoard_details_tv = Utils.findRequiredViewAsType(source, R.id.call_block_onBoard_details_tv, "field 'call_block_onBoard_details_tv'", TextView.class);
    target.progress_bar_call_block_onBoard = Utils.findRequiredViewAsType(source, R.id.progress_bar_call_block_onBoard, "field 'progress_bar_call_block_onBoard'", ProgressBar.class);
    target.pulse = Utils.findRequiredViewAsType(source, R.id.pulse, "field 'pulse'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnBoardCallBlockActivity target = this.target;
    // Guards against a second release, which would otherwise dereference listener fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view references so it no longer points at views after unbind.
    target.btnBack_call_block_onBoard = null;
    target.btnNext_call_block_onBoard = null;
    target.back_img_call_blocker_onBoard_iv = null;
    target.circle_call_block_active_OnBoard_iv = null;
    target.call_block_onBoard_status_tv = null;
    target.call_block_onBoard_details_tv = null;
    target.progress_bar_call_block_onBoard = null;
    target.pulse = null;

    // The anonymous listeners hold target, so each is detached before its field is nulled.
    view7f0a00fe.setOnClickListener(null);
    view7f0a00fe = null;
    view7f0a00ff.setOnClickListener(null);
    view7f0a00ff = null;
    view7f0a009d.setOnClickListener(null);
    view7f0a009d = null;
    view7f0a00a8.setOnClickListener(null);
    view7f0a00a8 = null;
  }
}

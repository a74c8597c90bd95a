/*
 * Binds IntruderMainActivity's grid, its count and empty-state text views, and its back arrow from
 * a root view. The arrow gets a debouncing listener that calls onBackClickArrow, and that view is
 * held in view7f080061 for later removal. unbind runs only once, nulling the fields and detaching
 * the listener so the view no longer references the activity.
 */
package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class IntruderMainActivity_ViewBinding implements Unbinder {
  private IntruderMainActivity target;

  private View view7f080061;

  public IntruderMainActivity_ViewBinding(IntruderMainActivity target) {
    // Searching from the decor view requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public IntruderMainActivity_ViewBinding(final IntruderMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so binding fails right away instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.back_select_intruder_iv, "field 'back_select_intruder_iv' and method 'onBackClickArrow'");
    target.back_select_intruder_iv = Utils.castView(view, R.id.back_select_intruder_iv, "field 'back_select_intruder_iv'", ImageView.class);
    view7f080061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClickArrow();
      }
    });
    target.intruder_not_found = Utils.findRequiredViewAsType(source, R.id.intruder_not_found, "field 'intruder_not_found'", TextView.class);
    target.intruder_count_number_tv = Utils.findRequiredViewAsType(source, R.id.intruder_count_number_tv, "field 'intruder_count_number_tv'", TextView.class);
    target.intruder_list_recyclerView = Utils.findRequiredViewAsType(source, R.id.intruder_list_recyclerView, "field 'intruder_list_recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntruderMainActivity target = this.target;
    // Clearing target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_select_intruder_iv = null;
    target.intruder_not_found = null;
    target.intruder_count_number_tv = null;
    target.intruder_list_recyclerView = null;

    view7f080061.setOnClickListener(null);
    view7f080061 = null;
  }
}

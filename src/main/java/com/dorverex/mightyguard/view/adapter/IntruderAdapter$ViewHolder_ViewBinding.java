/*
 * Binds an IntruderAdapter row holder's four view fields by id and routes clicks on the card view
 * to the holder's onSelected. The card view is kept so unbind can detach that click listener as
 * well as null the fields.
 */
package com.dorverex.mightyguard.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class IntruderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntruderAdapter.ViewHolder target;

  /**
   * Keeps the card view so unbind can remove the click listener it set.
   */
  private View view2131296819;

  public IntruderAdapter$ViewHolder_ViewBinding(final IntruderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.intruder_captured_time = Utils.findRequiredViewAsType(source, R.id.intruder_captured_time, "field 'intruder_captured_time'", TextView.class);
    target.intruder_location_tv = Utils.findRequiredViewAsType(source, R.id.intruder_location_tv, "field 'intruder_location_tv'", TextView.class);
    target.intruder_image_iv = Utils.findRequiredViewAsType(source, R.id.intruder_image_iv, "field 'intruder_image_iv'", ImageView.class);
    // The card is looked up once and used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.intruder_adapter_cardView_cv, "field 'intruder_adapter_cardView_cv' and method 'onSelected'");
    target.intruder_adapter_cardView_cv = Utils.castView(view, R.id.intruder_adapter_cardView_cv, "field 'intruder_adapter_cardView_cv'", CardView.class);
    view2131296819 = view;
    // The debouncing listener ignores further clicks that arrive in quick succession, so a double
    // tap calls onSelected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelected();
      }
    });
  }

  @Override
  public void unbind() {
    IntruderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.intruder_captured_time = null;
    target.intruder_location_tv = null;
    target.intruder_image_iv = null;
    target.intruder_adapter_cardView_cv = null;

    // Clearing the listener drops the anonymous listener that holds the holder reference, so the
    // view no longer keeps the holder alive.
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
  }
}

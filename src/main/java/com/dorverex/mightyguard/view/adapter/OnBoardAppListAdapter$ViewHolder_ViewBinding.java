/*
 * Binds the single icon field of an OnBoardAppListAdapter holder by id and clears it again in
 * unbind.
 */
package com.dorverex.mightyguard.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class OnBoardAppListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OnBoardAppListAdapter.ViewHolder target;

  public OnBoardAppListAdapter$ViewHolder_ViewBinding(OnBoardAppListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image_onBoard_app = Utils.findRequiredViewAsType(source, R.id.image_onBoard_app, "field 'image_onBoard_app'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnBoardAppListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_onBoard_app = null;
  }
}

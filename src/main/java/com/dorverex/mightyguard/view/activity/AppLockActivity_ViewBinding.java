/*
 * Wires AppLockActivity's annotated fields and handlers to the views of its layout, as
 * ButterKnife.bind does. The constructor looks up each required view by id, casts it into the
 * matching activity field and attaches listeners that call appLockBackPress, recommendedAppClick,
 * allAppListClick and onSelectAllApp. unbind reverses this by nulling the fields and removing the
 * listeners, and it may run only once.
 */
package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class AppLockActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private AppLockActivity target;

  /**
   * This and the next three view fields are kept only so unbind can detach the listeners set in
   * the constructor.
   */
  private View backImageAppLockView;

  private View recommendedAppListTvView;

  private View allAppListTvView;

  private View recommendSelectAllSwitchView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * content; the content view must already be set.
   */
  public AppLockActivity_ViewBinding(AppLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppLockActivity_ViewBinding(final AppLockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description naming the field and
    // method goes into that error message.
    view = Utils.findRequiredView(source, R.id.back_image_app_lock_iv, "field 'back_image_app_lock_iv' and method 'appLockBackPress'");
    target.back_image_app_lock_iv = Utils.castView(view, R.id.back_image_app_lock_iv, "field 'back_image_app_lock_iv'", ImageView.class);
    backImageAppLockView = view;
    // DebouncingOnClickListener ignores a repeated click that arrives in quick succession, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appLockBackPress();
      }
    });
    target.app_list_recyclerView = Utils.findRequiredViewAsType(source, R.id.app_list_recyclerView, "field 'app_list_recyclerView'", RecyclerView.class);
    target.no_app_found = Utils.findRequiredViewAsType(source, R.id.no_app_found, "field 'no_app_found'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recommended_app_list_tv, "field 'recommended_app_list_tv' and method 'recommendedAppClick'");
    target.recommended_app_list_tv = Utils.castView(view, R.id.recommended_app_list_tv, "field 'recommended_app_list_tv'", TextView.class);
    recommendedAppListTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recommendedAppClick();
      }
    });
    target.recommendAllTitle = Utils.findRequiredViewAsType(source, R.id.recommendAllTitle, "field 'recommendAllTitle'", TextView.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.all_app_list_tv, "field 'all_app_list_tv' and method 'allAppListClick'");
    target.all_app_list_tv = Utils.castView(view, R.id.all_app_list_tv, "field 'all_app_list_tv'", TextView.class);
    allAppListTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allAppListClick();
      }
    });
    target.all_app_list_layout = Utils.findRequiredViewAsType(source, R.id.all_app_list_layout, "field 'all_app_list_layout'", LinearLayout.class);
    target.recommended_app_list_layout = Utils.findRequiredViewAsType(source, R.id.recommended_app_list_layout, "field 'recommended_app_list_layout'", LinearLayout.class);
    target.recommended_app_list_recyclerView = Utils.findRequiredViewAsType(source, R.id.recommended_app_list_recyclerView, "field 'recommended_app_list_recyclerView'", RecyclerView.class);
    target.recommended_no_app_found = Utils.findRequiredViewAsType(source, R.id.recommended_no_app_found, "field 'recommended_no_app_found'", TextView.class);
    target.content_apps_thirdLayout = Utils.findRequiredViewAsType(source, R.id.content_apps_thirdLayout, "field 'content_apps_thirdLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.recommendSelectAllSwitch, "field 'recommendSelectAllSwitch' and method 'onSelectAllApp'");
    target.recommendSelectAllSwitch = Utils.castView(view, R.id.recommendSelectAllSwitch, "field 'recommendSelectAllSwitch'", SwitchCompat.class);
    recommendSelectAllSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSelectAllApp(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    AppLockActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_image_app_lock_iv = null;
    target.app_list_recyclerView = null;
    target.no_app_found = null;
    target.recommended_app_list_tv = null;
    target.recommendAllTitle = null;
    target.search_view = null;
    target.all_app_list_tv = null;
    target.all_app_list_layout = null;
    target.recommended_app_list_layout = null;
    target.recommended_app_list_recyclerView = null;
    target.recommended_no_app_found = null;
    target.content_apps_thirdLayout = null;
    target.recommendSelectAllSwitch = null;

    // Listeners are removed from the kept views so they no longer call into the released activity.
    backImageAppLockView.setOnClickListener(null);
    backImageAppLockView = null;
    recommendedAppListTvView.setOnClickListener(null);
    recommendedAppListTvView = null;
    allAppListTvView.setOnClickListener(null);
    allAppListTvView = null;
    ((CompoundButton) recommendSelectAllSwitchView).setOnCheckedChangeListener(null);
    recommendSelectAllSwitchView = null;
  }
}

/*
 * Connects the app-lock activation screen's views to the target activity's fields and forwards
 * clicks on four of them to the activity's handler methods. The constructor finds each view by id
 * under a root, casts it to the field's type and assigns it, keeping the clickable views in local
 * fields for later cleanup. unbind nulls the target's fields and detaches the click listeners, and
 * may run only once.
 */
package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorverex.mightyguard.R;

public class AppLockActivateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to reject a second call.
   */
  private AppLockActivateActivity target;

  /**
   * These four references let unbind remove click listeners after the target's own fields are
   * cleared.
   */
  private View view7f0900ce;

  private View view7f090079;

  private View view7f09007d;

  private View view7f09008d;

  public AppLockActivateActivity_ViewBinding(AppLockActivateActivity target) {
    // Uses the window's decor view as the search root, so the layout must be inflated before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public AppLockActivateActivity_ViewBinding(final AppLockActivateActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming the field and handler if the id is absent, rather
    // than leaving the field null.
    view = Utils.findRequiredView(source, R.id.back_iv_app_lock_activate_iv, "field 'back_iv_app_lock_activate_iv' and method 'appActivateBackArrow'");
    target.back_iv_app_lock_activate_iv = Utils.castView(view, R.id.back_iv_app_lock_activate_iv, "field 'back_iv_app_lock_activate_iv'", ImageView.class);
    view7f0900ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.appActivateBackArrow();
      }
    });
    view = Utils.findRequiredView(source, R.id.app_lock_activate_dcw_iv, "field 'app_lock_activate_dcw_iv' and method 'activateAppLockClick'");
    target.app_lock_activate_dcw_iv = Utils.castView(view, R.id.app_lock_activate_dcw_iv, "field 'app_lock_activate_dcw_iv'", ImageView.class);
    view7f090079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.activateAppLockClick();
      }
    });
    // The floating action button is cast to its material type; a view of another type under this
    // id fails the cast check.
    view = Utils.findRequiredView(source, R.id.app_lock_add_fab, "field 'app_lock_add_fab' and method 'addAppFabButton'");
    target.app_lock_add_fab = Utils.castView(view, R.id.app_lock_add_fab, "field 'app_lock_add_fab'", FloatingActionButton.class);
    view7f09007d = view;
    // Debounced, so a rapid second tap on the add button does not call addAppFabButton twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addAppFabButton();
      }
    });
    // These display views, including the list and its empty-state and count text, need no handler,
    // so only the target's fields hold them.
    target.app_lock_active_status_tv = Utils.findRequiredViewAsType(source, R.id.app_lock_active_status_tv, "field 'app_lock_active_status_tv'", TextView.class);
    target.this_feature_app_tv = Utils.findRequiredViewAsType(source, R.id.this_feature_app_tv, "field 'this_feature_app_tv'", TextView.class);
    target.recommended_app_list_recyclerView = Utils.findRequiredViewAsType(source, R.id.recommended_app_list_recyclerView, "field 'recommended_app_list_recyclerView'", RecyclerView.class);
    target.recommended_no_app_found = Utils.findRequiredViewAsType(source, R.id.recommended_no_app_found, "field 'recommended_no_app_found'", TextView.class);
    target.recommended_lock_apps_count = Utils.findRequiredViewAsType(source, R.id.recommended_lock_apps_count, "field 'recommended_lock_apps_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_lock_settings, "field 'app_lock_settings' and method 'settingsClick'");
    target.app_lock_settings = Utils.castView(view, R.id.app_lock_settings, "field 'app_lock_settings'", TextView.class);
    view7f09008d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingsClick();
      }
    });
    // Last binding; it has no listener and is released only through unbind.
    target.pulse = Utils.findRequiredViewAsType(source, R.id.pulse, "field 'pulse'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppLockActivateActivity target = this.target;
    // The target is nulled before the fields are cleared, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_iv_app_lock_activate_iv = null;
    target.app_lock_activate_dcw_iv = null;
    target.app_lock_add_fab = null;
    target.app_lock_active_status_tv = null;
    target.this_feature_app_tv = null;
    target.recommended_app_list_recyclerView = null;
    target.recommended_no_app_found = null;
    target.recommended_lock_apps_count = null;
    target.app_lock_settings = null;
    target.pulse = null;

    // Detaching each listener drops the captured target reference from the view before the local
    // field is nulled.
    view7f0900ce.setOnClickListener(null);
    view7f0900ce = null;
    view7f090079.setOnClickListener(null);
    view7f090079 = null;
    view7f09007d.setOnClickListener(null);
    view7f09007d = null;
    view7f09008d.setOnClickListener(null);
    view7f09008d = null;
  }
}

/*
 * Binds MainActivity's layout views to the activity's fields and wires its click handlers, then
 * undoes both on request. The constructor looks up each view by resource id under a root view,
 * casts it to the field's declared type and stores it on the activity. Clickable views also get a
 * debouncing listener that forwards to one no-argument handler on the activity, and their View
 * references are kept in this object. unbind() first clears the activity's fields and then
 * detaches those listeners, so the binding is meant to be undone once, after the constructor has
 * run.
 */
package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

/**
 * Holds the bound activity plus a private View reference for every view that received a click
 * listener; those references let unbind() remove listeners without going back through the
 * activity's fields, which it has already cleared by then.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here as its marker that the
   * bindings were already cleared, so a second call throws instead of clearing twice.
   */
  private MainActivity target;

  /**
   * Each clickable field below is set once in the constructor, right after its listener is
   * attached, and unbind() reads it again only to call setOnClickListener(null) before nulling it.
   */
  private View clickableMenuSelectHamburgerIv;

  private View clickableParentalLockCardView;

  private View clickableIntruderCardView;

  private View clickableAppLockCardView;

  private View clickableCallBlockerCardView;

  private View clickableAntiTheftCardView;

  private View clickablePrivacyAdvisorCardView;

  private View clickableHaveBeenBreachedCardView;

  private View clickableConnectVpnHomeCardView;

  private View clickableParentalLockMenu;

  private View clickableAppLockMenu;

  private View clickableCallLockMenu;

  private View clickablePrivacyAdvisorMenu;

  private View clickableLogoutMenuTv;

  private View clickableUninstallTv;

  private View clickableHaveBreachedMenu;

  private View clickableFingerTipMenu;

  private View clickableConnectVpnMenu;

  private View clickableIntruderMenu;

  private View clickableAntiTheftMenu;

  private View clickableChangePinMenu;

  private View clickableMyAccount;

  private View clickableCustomSettings;

  private View clickableForgotPinMenu;

  private View clickableNeedHelpTv;

  private View clickableCloseImageHomeMenu;

  private View clickableAboutTv;

  /**
   * Convenience constructor for binding straight from the activity; it requires the content view
   * to be set first, otherwise the required lookups find nothing and throw.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    // The window's decor view is the top of the activity's view tree, so every id in the content
    // layout, including views inside the drawer, can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it, so a click calls the handler on
   * this exact activity instance even after this.target is set to null.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Plain views with no handler use the one-step findRequiredViewAsType, which looks up the id
    // and casts in a single call; if the id is missing or the view has the wrong type it throws,
    // and the quoted description names the field in the error.
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrame'", FrameLayout.class);
    // Reused scratch variable for every clickable lookup: each one finds the raw View, casts it
    // for the activity field, remembers it in a clickable field and then attaches the listener.
    View view;
    // The description names both the field and the handler method because this view serves both,
    // so an error for a missing id reports what depends on it.
    view = Utils.findRequiredView(source, R.id.menu_select_hamburger_iv, "field 'menu_select_hamburger_iv' and method 'onMenuClick'");
    // castView checks the already-found view against ImageView; the same object is stored both on
    // the activity (typed) and in clickableMenuSelectHamburgerIv (untyped) for later listener
    // removal.
    target.menu_select_hamburger_iv = Utils.castView(view, R.id.menu_select_hamburger_iv, "field 'menu_select_hamburger_iv'", ImageView.class);
    clickableMenuSelectHamburgerIv = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables clicks after the first, so a quick double tap runs onMenuClick only once; that
    // enable flag is shared by all such listeners, so a tap on another bound view in the same
    // window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // doClick ignores the clicked view p0 and calls a handler with no parameters; the handler
        // learns nothing about which view fired, so each view needs its own handler method.
        target.onMenuClick();
      }
    });
    // Card views on the home screen follow the same find, cast, remember, listen sequence, each
    // typed as CardView and forwarding to its own handler.
    view = Utils.findRequiredView(source, R.id.parental_lock_cardView, "field 'parental_lock_cardView' and method 'onParentalLockClick'");
    target.parental_lock_cardView = Utils.castView(view, R.id.parental_lock_cardView, "field 'parental_lock_cardView'", CardView.class);
    clickableParentalLockCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentalLockClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.intruder_cardView, "field 'intruder_cardView' and method 'onIntruderClick'");
    target.intruder_cardView = Utils.castView(view, R.id.intruder_cardView, "field 'intruder_cardView'", CardView.class);
    clickableIntruderCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntruderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.app_lock_cardView, "field 'app_lock_cardView' and method 'onAppLockClick'");
    target.app_lock_cardView = Utils.castView(view, R.id.app_lock_cardView, "field 'app_lock_cardView'", CardView.class);
    clickableAppLockCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppLockClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_blocker_cardView, "field 'call_blocker_cardView' and method 'onCallBlockClick'");
    target.call_blocker_cardView = Utils.castView(view, R.id.call_blocker_cardView, "field 'call_blocker_cardView'", CardView.class);
    clickableCallBlockerCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallBlockClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.anti_theft_cardView, "field 'anti_theft_cardView' and method 'onAntiTheftClick'");
    target.anti_theft_cardView = Utils.castView(view, R.id.anti_theft_cardView, "field 'anti_theft_cardView'", CardView.class);
    clickableAntiTheftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiTheftClick();
      }
    });
    // The privacy card forwards to onPrivacyAdvisoryCardClick, while the privacy menu entry
    // further down uses the separate onPrivacyAdvisoryMenuClick, so changing one does not affect
    // the other.
    view = Utils.findRequiredView(source, R.id.privacy_advisor_cardView, "field 'privacy_advisor_cardView' and method 'onPrivacyAdvisoryCardClick'");
    target.privacy_advisor_cardView = Utils.castView(view, R.id.privacy_advisor_cardView, "field 'privacy_advisor_cardView'", CardView.class);
    clickablePrivacyAdvisorCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyAdvisoryCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.have_been_breached_cardView, "field 'have_been_breached_cardView' and method 'onBreachedCardClick'");
    target.have_been_breached_cardView = Utils.castView(view, R.id.have_been_breached_cardView, "field 'have_been_breached_cardView'", CardView.class);
    clickableHaveBeenBreachedCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBreachedCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_vpn_home_cardView, "field 'connect_vpn_home_cardView' and method 'onConnectVPNClick'");
    target.connect_vpn_home_cardView = Utils.castView(view, R.id.connect_vpn_home_cardView, "field 'connect_vpn_home_cardView'", CardView.class);
    clickableConnectVpnHomeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectVPNClick();
      }
    });
    // From here the menu entries are bound as TextView; the id parental_lock_menu is stored in a
    // field named parental_lock_menu_tv, so the id and field names differ and both must be kept in
    // step when renaming.
    view = Utils.findRequiredView(source, R.id.parental_lock_menu, "field 'parental_lock_menu_tv' and method 'onParentalMenuClick'");
    target.parental_lock_menu_tv = Utils.castView(view, R.id.parental_lock_menu, "field 'parental_lock_menu_tv'", TextView.class);
    clickableParentalLockMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onParentalMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.app_lock_menu, "field 'app_lock_menu_tv' and method 'onAppLockMenuTextClick'");
    target.app_lock_menu_tv = Utils.castView(view, R.id.app_lock_menu, "field 'app_lock_menu_tv'", TextView.class);
    clickableAppLockMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppLockMenuTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_lock_menu, "field 'call_lock_menu_tv' and method 'onCallBlockMenuClick'");
    target.call_lock_menu_tv = Utils.castView(view, R.id.call_lock_menu, "field 'call_lock_menu_tv'", TextView.class);
    clickableCallLockMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallBlockMenuClick();
      }
    });
    // exclude_app_tv is found and typed but gets no listener and no clickable field, so unbind()
    // only clears it on the activity.
    target.exclude_app_tv = Utils.findRequiredViewAsType(source, R.id.exclude_app, "field 'exclude_app_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy_advisor_menu, "field 'privacy_advisor_menu_tv' and method 'onPrivacyAdvisoryMenuClick'");
    target.privacy_advisor_menu_tv = Utils.castView(view, R.id.privacy_advisor_menu, "field 'privacy_advisor_menu_tv'", TextView.class);
    clickablePrivacyAdvisorMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyAdvisoryMenuClick();
      }
    });
    // geo_fence_menu_tv is bound for display only, between two clickable entries; lookup order has
    // no effect on the result because each lookup is independent of the others.
    target.geo_fence_menu_tv = Utils.findRequiredViewAsType(source, R.id.geo_fence_menu, "field 'geo_fence_menu_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout_menu_tv, "field 'logout_menu_tv' and method 'onLogoutMenuClick'");
    target.logout_menu_tv = Utils.castView(view, R.id.logout_menu_tv, "field 'logout_menu_tv'", TextView.class);
    clickableLogoutMenuTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.uninstall_tv, "field 'uninstall_tv' and method 'onUninstallMenuClick'");
    target.uninstall_tv = Utils.castView(view, R.id.uninstall_tv, "field 'uninstall_tv'", TextView.class);
    clickableUninstallTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUninstallMenuClick();
      }
    });
    // Unlike the cards above, this id and the field share the name have_breached_menu, and the
    // description text matches it, so error messages name the field exactly.
    view = Utils.findRequiredView(source, R.id.have_breached_menu, "field 'have_breached_menu' and method 'onBreachedMenuClick'");
    target.have_breached_menu = Utils.castView(view, R.id.have_breached_menu, "field 'have_breached_menu'", TextView.class);
    clickableHaveBreachedMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBreachedMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.finger_tip_menu, "field 'finger_tip_menu' and method 'onFingerTipMenuClick'");
    target.finger_tip_menu = Utils.castView(view, R.id.finger_tip_menu, "field 'finger_tip_menu'", TextView.class);
    clickableFingerTipMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFingerTipMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.connect_vpn_menu, "field 'connect_vpn_menu' and method 'onConnectVPNMenuClick'");
    target.connect_vpn_menu = Utils.castView(view, R.id.connect_vpn_menu, "field 'connect_vpn_menu'", TextView.class);
    clickableConnectVpnMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectVPNMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.intruder_menu, "field 'intruder_menu' and method 'onIntruderMenuClick'");
    target.intruder_menu = Utils.castView(view, R.id.intruder_menu, "field 'intruder_menu'", TextView.class);
    clickableIntruderMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIntruderMenuClick();
      }
    });
    // tvLicenseCountLabel is a display-only TextView; it is found with the one-step call and needs
    // no entry in the listener cleanup in unbind().
    target.tvLicenseCountLabel = Utils.findRequiredViewAsType(source, R.id.tvLicenseCountLabel, "field 'tvLicenseCountLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.anti_theft_menu, "field 'anti_theft_menu' and method 'onAntiTheftMenuClick'");
    target.anti_theft_menu = Utils.castView(view, R.id.anti_theft_menu, "field 'anti_theft_menu'", TextView.class);
    clickableAntiTheftMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAntiTheftMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_pin_menu, "field 'change_pin_menu' and method 'onChangePinMenuClick'");
    target.change_pin_menu = Utils.castView(view, R.id.change_pin_menu, "field 'change_pin_menu'", TextView.class);
    clickableChangePinMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePinMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_account, "field 'my_account' and method 'onMyAccountClick'");
    target.my_account = Utils.castView(view, R.id.my_account, "field 'my_account'", TextView.class);
    clickableMyAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyAccountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_settings, "field 'custom_settings' and method 'onCustomSettingsClick'");
    target.custom_settings = Utils.castView(view, R.id.custom_settings, "field 'custom_settings'", TextView.class);
    clickableCustomSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_pin_menu, "field 'forgot_pin_menu' and method 'onForgotPinMenuClick'");
    target.forgot_pin_menu = Utils.castView(view, R.id.forgot_pin_menu, "field 'forgot_pin_menu'", TextView.class);
    clickableForgotPinMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgotPinMenuClick();
      }
    });
    // security_features_home_tv has no handler, so a missing id throws here with only the field
    // named in the message.
    target.security_features_home_tv = Utils.findRequiredViewAsType(source, R.id.security_features_home_tv, "field 'security_features_home_tv'", TextView.class);
    // need_help_tv forwards to onNeedHelpClicked; the about_tv binding below forwards to
    // onNeedHelpClick, a separately named method, so the two views run whichever handler each
    // names.
    view = Utils.findRequiredView(source, R.id.need_help_tv, "field 'need_help_tv' and method 'onNeedHelpClicked'");
    target.need_help_tv = Utils.castView(view, R.id.need_help_tv, "field 'need_help_tv'", TextView.class);
    clickableNeedHelpTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeedHelpClicked();
      }
    });
    // name_tv is bound as a TextView only; any text it shows has to be set by the activity after
    // binding.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    // The close image is typed as ImageView, the second clickable view with that type after the
    // hamburger icon; castView throws if the layout gives this id a different widget type.
    view = Utils.findRequiredView(source, R.id.close_image_home_menu, "field 'close_image_home_menu' and method 'onCloseImageClick'");
    target.close_image_home_menu = Utils.castView(view, R.id.close_image_home_menu, "field 'close_image_home_menu'", ImageView.class);
    clickableCloseImageHomeMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseImageClick();
      }
    });
    // These label TextViews have no handlers; they are looked up one after another and cleared in
    // the same order in unbind().
    target.parental_lock_tv = Utils.findRequiredViewAsType(source, R.id.parental_lock_tv, "field 'parental_lock_tv'", TextView.class);
    target.intruder_lock_tv = Utils.findRequiredViewAsType(source, R.id.intruder_lock_tv, "field 'intruder_lock_tv'", TextView.class);
    target.app_lock_tv = Utils.findRequiredViewAsType(source, R.id.app_lock_tv, "field 'app_lock_tv'", TextView.class);
    target.call_block_tv = Utils.findRequiredViewAsType(source, R.id.call_block_tv, "field 'call_block_tv'", TextView.class);
    target.anti_theft_tv = Utils.findRequiredViewAsType(source, R.id.anti_theft_tv, "field 'anti_theft_tv'", TextView.class);
    target.privacy_advisory_tv = Utils.findRequiredViewAsType(source, R.id.privacy_advisory_tv, "field 'privacy_advisory_tv'", TextView.class);
    target.secure_vpn_tv = Utils.findRequiredViewAsType(source, R.id.secure_vpn_tv, "field 'secure_vpn_tv'", TextView.class);
    target.data_breach_tv = Utils.findRequiredViewAsType(source, R.id.data_breach_tv, "field 'data_breach_tv'", TextView.class);
    // about_tv is the last clickable view bound; its description string names onNeedHelpClick,
    // which is the method the listener below calls.
    view = Utils.findRequiredView(source, R.id.about_tv, "field 'about_tv' and method 'onNeedHelpClick'");
    target.about_tv = Utils.castView(view, R.id.about_tv, "field 'about_tv'", TextView.class);
    clickableAboutTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNeedHelpClick();
      }
    });
    // The remaining views, the version label and the feature icons, are plain lookups typed as
    // TextView or ImageView; once the constructor returns without throwing, every listed field on
    // the activity is non-null.
    target.version_code_tv = Utils.findRequiredViewAsType(source, R.id.version_code_tv, "field 'version_code_tv'", TextView.class);
    target.app_lock_icon = Utils.findRequiredViewAsType(source, R.id.app_lock_icon, "field 'app_lock_icon'", ImageView.class);
    target.intruder_icon = Utils.findRequiredViewAsType(source, R.id.intruder_icon, "field 'intruder_icon'", ImageView.class);
    target.anti_theft_icon = Utils.findRequiredViewAsType(source, R.id.anti_theft_icon, "field 'anti_theft_icon'", ImageView.class);
    target.privacy_icon = Utils.findRequiredViewAsType(source, R.id.privacy_icon, "field 'privacy_icon'", ImageView.class);
    target.parental_control_icon = Utils.findRequiredViewAsType(source, R.id.parental_control_icon, "field 'parental_control_icon'", ImageView.class);
    target.call_blocker_icon = Utils.findRequiredViewAsType(source, R.id.call_blocker_icon, "field 'call_blocker_icon'", ImageView.class);
    target.vpn_icon = Utils.findRequiredViewAsType(source, R.id.vpn_icon, "field 'vpn_icon'", ImageView.class);
    target.breach_icon = Utils.findRequiredViewAsType(source, R.id.breach_icon, "field 'breach_icon'", ImageView.class);
  }

  /**
   * Must be called at most once; a second call throws IllegalStateException because this.target is
   * already null.
   */
  @Override
  public void unbind() {
    // A local copy is taken before the field is nulled so the rest of the method can still clear
    // the activity's fields.
    MainActivity target = this.target;
    // Guards against a double unbind: the first call leaves this.target null, so the second
    // reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before any other work means that even if a later step throws, a retry is
    // rejected instead of running the cleanup partly twice.
    this.target = null;

    // Clearing the activity's view fields releases its references to the view tree; code that
    // reads these fields after unbind() will get null.
    target.mDrawer = null;
    target.mFrame = null;
    target.menu_select_hamburger_iv = null;
    target.parental_lock_cardView = null;
    target.intruder_cardView = null;
    target.app_lock_cardView = null;
    target.call_blocker_cardView = null;
    target.anti_theft_cardView = null;
    target.privacy_advisor_cardView = null;
    target.have_been_breached_cardView = null;
    target.connect_vpn_home_cardView = null;
    target.parental_lock_menu_tv = null;
    target.app_lock_menu_tv = null;
    target.call_lock_menu_tv = null;
    target.exclude_app_tv = null;
    target.privacy_advisor_menu_tv = null;
    target.geo_fence_menu_tv = null;
    target.logout_menu_tv = null;
    target.uninstall_tv = null;
    target.have_breached_menu = null;
    target.finger_tip_menu = null;
    target.connect_vpn_menu = null;
    target.intruder_menu = null;
    target.tvLicenseCountLabel = null;
    target.anti_theft_menu = null;
    target.change_pin_menu = null;
    target.my_account = null;
    target.custom_settings = null;
    target.forgot_pin_menu = null;
    target.security_features_home_tv = null;
    target.need_help_tv = null;
    target.name_tv = null;
    target.close_image_home_menu = null;
    target.parental_lock_tv = null;
    target.intruder_lock_tv = null;
    target.app_lock_tv = null;
    target.call_block_tv = null;
    target.anti_theft_tv = null;
    target.privacy_advisory_tv = null;
    target.secure_vpn_tv = null;
    target.data_breach_tv = null;
    target.about_tv = null;
    target.version_code_tv = null;
    target.app_lock_icon = null;
    target.intruder_icon = null;
    target.anti_theft_icon = null;
    target.privacy_icon = null;
    target.parental_control_icon = null;
    target.call_blocker_icon = null;
    target.vpn_icon = null;
    // The activity's fields are now all null, which is why the listeners are removed below through
    // the clickable fields held here rather than through the activity.
    target.breach_icon = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which still
    // holds the captured target; without this a view that outlives the activity could keep it
    // alive and still fire its handlers.
    clickableMenuSelectHamburgerIv.setOnClickListener(null);
    // Each clickable field is nulled right after its listener is removed, so this object stops
    // referencing the view tree as well.
    clickableMenuSelectHamburgerIv = null;
    clickableParentalLockCardView.setOnClickListener(null);
    clickableParentalLockCardView = null;
    clickableIntruderCardView.setOnClickListener(null);
    clickableIntruderCardView = null;
    clickableAppLockCardView.setOnClickListener(null);
    clickableAppLockCardView = null;
    clickableCallBlockerCardView.setOnClickListener(null);
    clickableCallBlockerCardView = null;
    clickableAntiTheftCardView.setOnClickListener(null);
    clickableAntiTheftCardView = null;
    clickablePrivacyAdvisorCardView.setOnClickListener(null);
    clickablePrivacyAdvisorCardView = null;
    clickableHaveBeenBreachedCardView.setOnClickListener(null);
    clickableHaveBeenBreachedCardView = null;
    clickableConnectVpnHomeCardView.setOnClickListener(null);
    clickableConnectVpnHomeCardView = null;
    clickableParentalLockMenu.setOnClickListener(null);
    clickableParentalLockMenu = null;
    clickableAppLockMenu.setOnClickListener(null);
    clickableAppLockMenu = null;
    clickableCallLockMenu.setOnClickListener(null);
    clickableCallLockMenu = null;
    clickablePrivacyAdvisorMenu.setOnClickListener(null);
    clickablePrivacyAdvisorMenu = null;
    clickableLogoutMenuTv.setOnClickListener(null);
    clickableLogoutMenuTv = null;
    clickableUninstallTv.setOnClickListener(null);
    clickableUninstallTv = null;
    clickableHaveBreachedMenu.setOnClickListener(null);
    clickableHaveBreachedMenu = null;
    clickableFingerTipMenu.setOnClickListener(null);
    clickableFingerTipMenu = null;
    clickableConnectVpnMenu.setOnClickListener(null);
    clickableConnectVpnMenu = null;
    clickableIntruderMenu.setOnClickListener(null);
    clickableIntruderMenu = null;
    clickableAntiTheftMenu.setOnClickListener(null);
    clickableAntiTheftMenu = null;
    clickableChangePinMenu.setOnClickListener(null);
    clickableChangePinMenu = null;
    clickableMyAccount.setOnClickListener(null);
    clickableMyAccount = null;
    clickableCustomSettings.setOnClickListener(null);
    clickableCustomSettings = null;
    clickableForgotPinMenu.setOnClickListener(null);
    clickableForgotPinMenu = null;
    clickableNeedHelpTv.setOnClickListener(null);
    clickableNeedHelpTv = null;
    clickableCloseImageHomeMenu.setOnClickListener(null);
    clickableCloseImageHomeMenu = null;
    // The last clickable view is detached here; after this point neither this object nor the
    // activity's fields point at any bound view.
    clickableAboutTv.setOnClickListener(null);
    clickableAboutTv = null;
  }
}

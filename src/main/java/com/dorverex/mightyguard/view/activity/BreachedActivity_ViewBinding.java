/*
 * Connects BreachedActivity's three @BindView fields and two @OnClick handlers to views found in
 * the activity's window, in the per-class binding shape that ButterKnife.bind looks up by name.
 * The constructor finds each view by id, stores the typed reference on the activity, and gives
 * each clickable view a DebouncingOnClickListener that forwards to its handler. unbind reverses
 * this and may run only once.
 */
package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class BreachedActivity_ViewBinding implements Unbinder {
    private BreachedActivity target;

    /**
     * The two clickable views are held here so unbind can detach their listeners after the
     * activity's own fields have been nulled.
     */
    private View breachedCheckView;
    private View backImageView;

    public BreachedActivity_ViewBinding(BreachedActivity target) {
        // Using the decor view as the root lets the lookups find ids anywhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public BreachedActivity_ViewBinding(BreachedActivity target, View source) {
        this.target = target;

        View breachedCheckBt, backImageBreachedIv;
        // findRequiredView throws if the id is absent. The description string names the field and
        // method so that error says what was missing.
        breachedCheckBt = Utils.findRequiredView(source, R.id.btn_breached_check_bt, "field 'btn_breached_check_bt' and method 'onBreachedCheckClick'");
        target.btn_breached_check_bt = Utils.castView(breachedCheckBt, R.id.btn_breached_check_bt, "field 'btn_breached_check_bt'", Button.class);
        this.breachedCheckView = breachedCheckBt;
        // ButterKnife's debouncing listener drops a second click that arrives before the first
        // one's post-frame reset, so a double tap does not start two report screens.
        breachedCheckBt.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onBreachedCheckClick();
            }
        });

        backImageBreachedIv = Utils.findRequiredView(source, R.id.back_image_breachedIv, "field 'back_image_breachedIv' and method 'onBreachedBackClick'");
        target.back_image_breachedIv = Utils.castView(backImageBreachedIv, R.id.back_image_breachedIv, "field 'back_image_breachedIv'", ImageView.class);
        this.backImageView = backImageBreachedIv;
        backImageBreachedIv.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onBreachedBackClick();
            }
        });

        // The email field needs no click listener, so finding and casting happen in a single call.
        target.breached_email_tv = Utils.findRequiredViewAsType(source, R.id.breached_email_tv, "field 'breached_email_tv'", EditText.class);
    }

    @Override
    public void unbind() {
        BreachedActivity target = this.target;
        // target is nulled right after this guard, so a second unbind throws IllegalStateException
        // instead of clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_breached_check_bt = null;
        target.back_image_breachedIv = null;
        target.breached_email_tv = null;

        // Clearing the listeners stops the views from keeping the handlers, which hold the
        // activity.
        this.breachedCheckView.setOnClickListener(null);
        this.breachedCheckView = null;
        this.backImageView.setOnClickListener(null);
        this.backImageView = null;
    }
}

/*
 * Connects BreachedReportActivity's five @BindView fields and its single @OnClick handler to views
 * in the activity's window, in ButterKnife's per-class binding shape. Only the back image gets a
 * click listener, so it alone is also held in a field for unbind. The other four views are each
 * found and cast in one findRequiredViewAsType call. unbind nulls the activity's fields and the
 * listener, and throws if called twice.
 */
package com.dorverex.mightyguard.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorverex.mightyguard.R;

public class BreachedReportActivity_ViewBinding implements Unbinder {
    private BreachedReportActivity target;

    /**
     * Only the back image is kept here, because it is the sole view whose listener must be cleared
     * in unbind.
     */
    private View backReportIvView;

    public BreachedReportActivity_ViewBinding(BreachedReportActivity target) {
        // The decor view serves as the lookup root, so ids anywhere in the activity's window
        // resolve.
        this(target, target.getWindow().getDecorView());
    }

    public BreachedReportActivity_ViewBinding(BreachedReportActivity target, View source) {
        this.target = target;

        // This throws if the layout lacks the id, and the message names both the field and the
        // click method that need it.
        View backReportIv = Utils.findRequiredView(source, R.id.back_iv_breachedReport, "field 'back_iv_breachedReport' and method 'onBreachedReportBackClick'");

        target.back_iv_breachedReport = Utils.castView(backReportIv, R.id.back_iv_breachedReport, "field 'back_iv_breachedReport'", ImageView.class);
        this.backReportIvView = backReportIv;
        // The debouncing listener drops a rapid second tap, so back cannot start BreachedActivity
        // twice.
        backReportIv.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onBreachedReportBackClick();
            }
        });

        // These views get no listeners, so each is found and typed in a single call that throws if
        // the id is absent or of another type.
        target.breached_report_list_recyclerView = Utils.findRequiredViewAsType(source, R.id.breached_report_list_recyclerView, "field 'breached_report_list_recyclerView'", RecyclerView.class);

        target.breached_report_msg_tv = Utils.findRequiredViewAsType(source, R.id.breached_report_msg_tv, "field 'breached_report_msg_tv'", TextView.class);

        target.no_breach_report_rl = Utils.findRequiredViewAsType(source, R.id.no_breach_report_rl, "field 'no_breach_report_rl'", RelativeLayout.class);

        target.breach_report_list_content_rl = Utils.findRequiredViewAsType(source, R.id.breach_report_list_content_rl, "field 'breach_report_list_content_rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BreachedReportActivity target = this.target;
        // target is nulled straight after this check, so any second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_iv_breachedReport = null;
        target.breached_report_list_recyclerView = null;
        target.breached_report_msg_tv = null;
        target.no_breach_report_rl = null;
        target.breach_report_list_content_rl = null;

        // Detaching the listener stops the view from keeping the handler, which holds the finished
        // activity.
        this.backReportIvView.setOnClickListener(null);
        this.backReportIvView = null;

    }
}

/*
 * Connects OnBoardIntruderActivity's view fields and four click handlers to its layout views, and
 * undoes that in unbind. Clickable views are looked up, cast, stored and given listeners that
 * forward to the activity's methods. The four display views, pulse among them, are only assigned.
 * The lookup root defaults to the activity window's decor view.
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

public class OnBoardIntruderActivity_ViewBinding implements Unbinder {
    private OnBoardIntruderActivity target;

    /**
     * These four fields hold the clickable views only so unbind can detach their listeners.
     */
    private View view7f090102;

    private View view7f090113;

    private View view7f0900d7;

    private View view7f090245;

    /**
     * Needs setContentView to have run, since the search starts at the window's decor view.
     */
    public OnBoardIntruderActivity_ViewBinding(OnBoardIntruderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OnBoardIntruderActivity_ViewBinding(final OnBoardIntruderActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw with this description, so the failure happens
        // at bind time and names both the field and the method.
        view = Utils.findRequiredView(source, R.id.btnBack_intruder_onBoard, "field 'btnBack_intruder_onBoard' and method 'onButtonBackOnBoard'");
        target.btnBack_intruder_onBoard = Utils.castView(view, R.id.btnBack_intruder_onBoard, "field 'btnBack_intruder_onBoard'", Button.class);
        view7f090102 = view;
        // Debounced, so a rapid second click before the first is handled does not call
        // onButtonBackOnBoard twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonBackOnBoard();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext_intruder_onBoard, "field 'btnNext_intruder_onBoard' and method 'onNextOnBoard'");
        target.btnNext_intruder_onBoard = Utils.castView(view, R.id.btnNext_intruder_onBoard, "field 'btnNext_intruder_onBoard'", Button.class);
        view7f090113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextOnBoard();
            }
        });
        view = Utils.findRequiredView(source, R.id.back_iv_intruder_onBoard, "field 'back_iv_intruder_onBoard' and method 'onBackOnBoard'");
        target.back_iv_intruder_onBoard = Utils.castView(view, R.id.back_iv_intruder_onBoard, "field 'back_iv_intruder_onBoard'", ImageView.class);
        view7f0900d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackOnBoard();
            }
        });
        // The double circle image's tap goes to onActivateIntruder.
        view = Utils.findRequiredView(source, R.id.intruder_double_circle_whiteOnBoard, "field 'intruder_double_circle_whiteOnBoard' and method 'onActivateIntruder'");
        target.intruder_double_circle_whiteOnBoard = Utils.castView(view, R.id.intruder_double_circle_whiteOnBoard, "field 'intruder_double_circle_whiteOnBoard'", ImageView.class);
        view7f090245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActivateIntruder();
            }
        });
        // These views, pulse included, get no listener and no stored view field, so unbind only
        // nulls them on the activity.
        target.intruder_onBoard_status_tv = Utils.findRequiredViewAsType(source, R.id.intruder_onBoard_status_tv, "field 'intruder_onBoard_status_tv'", TextView.class);
        target.intruder_onBoard_details_tv = Utils.findRequiredViewAsType(source, R.id.intruder_onBoard_details_tv, "field 'intruder_onBoard_details_tv'", TextView.class);
        target.progress_bar_intruder_onBoard = Utils.findRequiredViewAsType(source, R.id.progress_bar_intruder_onBoard, "field 'progress_bar_intruder_onBoard'", ProgressBar.class);
        target.pulse = Utils.findRequiredViewAsType(source, R.id.pulse, "field 'pulse'", ImageView.class);
    }

    /**
     * Order matters here. Target is read and then cleared, so a repeated unbind throws
     * IllegalStateException. The activity fields are then nulled, and each stored view loses its
     * listener before its reference is dropped.
     */
    @Override
    public void unbind() {
        OnBoardIntruderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack_intruder_onBoard = null;
        target.btnNext_intruder_onBoard = null;
        target.back_iv_intruder_onBoard = null;
        target.intruder_double_circle_whiteOnBoard = null;
        target.intruder_onBoard_status_tv = null;
        target.intruder_onBoard_details_tv = null;
        target.progress_bar_intruder_onBoard = null;
        target.pulse = null;

        // Removing the listener breaks the link from the view back to the activity, which each
        // anonymous listener captured as target.
        view7f090102.setOnClickListener(null);
        view7f090102 = null;
        view7f090113.setOnClickListener(null);
        view7f090113 = null;
        view7f0900d7.setOnClickListener(null);
        view7f0900d7 = null;
        view7f090245.setOnClickListener(null);
        view7f090245 = null;
    }
}

/*
 * Connects OnBoardDataBreachActivity's view fields and click handlers to the views in its layout,
 * and undoes that in unbind. Each clickable view is looked up, cast to its field type, stored for
 * later cleanup and given a listener that forwards to the matching activity method. The three
 * display views are only assigned. The lookup root is either a given view or the activity window's
 * decor view.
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

public class OnBoardDataBreachActivity_ViewBinding implements Unbinder {
    private OnBoardDataBreachActivity target;

    /**
     * This and the next three fields keep the clickable views so unbind can remove the listeners
     * set on them.
     */
    private View view7f090103;

    private View view7f090114;

    private View view7f0900dc;

    private View view7f0902d1;

    /**
     * Searches from the window's decor view, so it only finds the views once setContentView has
     * installed the layout.
     */
    public OnBoardDataBreachActivity_ViewBinding(OnBoardDataBreachActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OnBoardDataBreachActivity_ViewBinding(final OnBoardDataBreachActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is absent, so a layout
        // lacking this view fails at bind time instead of on a later click.
        view = Utils.findRequiredView(source, R.id.btnBack_onBoard_data_breach, "field 'btnBack_onBoard_data_breach' and method 'onButtonBack'");
        target.btnBack_onBoard_data_breach = Utils.castView(view, R.id.btnBack_onBoard_data_breach, "field 'btnBack_onBoard_data_breach'", Button.class);
        view7f090103 = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a fast double tap runs onButtonBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext_onBoard_data_breach, "field 'btnNext_onBoard_data_breach' and method 'onNextOnBoard'");
        target.btnNext_onBoard_data_breach = Utils.castView(view, R.id.btnNext_onBoard_data_breach, "field 'btnNext_onBoard_data_breach'", Button.class);
        view7f090114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextOnBoard();
            }
        });
        view = Utils.findRequiredView(source, R.id.back_onBoard_data_breach_iv, "field 'back_onBoard_data_breach_iv' and method 'onBackOnBoard'");
        target.back_onBoard_data_breach_iv = Utils.castView(view, R.id.back_onBoard_data_breach_iv, "field 'back_onBoard_data_breach_iv'", ImageView.class);
        view7f0900dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackOnBoard();
            }
        });
        // Taps on the round image go to connectOpenVPN, which marks data breach enabled.
        view = Utils.findRequiredView(source, R.id.onBoard_data_breach_circle_imageAnim_iv, "field 'onBoard_data_breach_circle_imageAnim_iv' and method 'connectOpenVPN'");
        target.onBoard_data_breach_circle_imageAnim_iv = Utils.castView(view, R.id.onBoard_data_breach_circle_imageAnim_iv, "field 'onBoard_data_breach_circle_imageAnim_iv'", ImageView.class);
        view7f0902d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.connectOpenVPN();
            }
        });
        // Display-only views need no listener, so they are not kept in view fields and unbind only
        // nulls them.
        target.onBoard_data_breach_status_tv = Utils.findRequiredViewAsType(source, R.id.onBoard_data_breach_status_tv, "field 'onBoard_data_breach_status_tv'", TextView.class);
        target.onBoard_data_breach_details_tv = Utils.findRequiredViewAsType(source, R.id.onBoard_data_breach_details_tv, "field 'onBoard_data_breach_details_tv'", TextView.class);
        target.progress_bar_onBoard_data_breach = Utils.findRequiredViewAsType(source, R.id.progress_bar_onBoard_data_breach, "field 'progress_bar_onBoard_data_breach'", ProgressBar.class);
    }

    /**
     * Nulls the activity's view fields and removes the four listeners so the views and the
     * activity can be released. Target is cleared first, so a second call throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        OnBoardDataBreachActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack_onBoard_data_breach = null;
        target.btnNext_onBoard_data_breach = null;
        target.back_onBoard_data_breach_iv = null;
        target.onBoard_data_breach_circle_imageAnim_iv = null;
        target.onBoard_data_breach_status_tv = null;
        target.onBoard_data_breach_details_tv = null;
        target.progress_bar_onBoard_data_breach = null;

        // Removing each listener drops the anonymous listener's captured reference to the activity
        // before the view field itself is cleared.
        view7f090103.setOnClickListener(null);
        view7f090103 = null;
        view7f090114.setOnClickListener(null);
        view7f090114 = null;
        view7f0900dc.setOnClickListener(null);
        view7f0900dc = null;
        view7f0902d1.setOnClickListener(null);
        view7f0902d1 = null;
    }
}

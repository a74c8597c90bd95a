/*
 * Onboarding screen that shows a call-blocker on/off flag stored in SharedData, lets the user
 * toggle it, and moves forward or back through the onboarding screens. onCreate binds the views,
 * builds the pulse animator, then draws the UI from the stored flag. The animator must exist
 * first, because both UI-state methods start or cancel it. A tap on the circle flips the flag
 * under "callBlockActivateStatus" and redraws. Next opens OnBoardPrivacyAdvisoryActivity and every
 * back action opens OnBoardAppLockActivity, each time finishing this screen with no transition
 * animation.
 */
package com.dorverex.mightyguard.view.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.utility.SharedData;

public class OnBoardCallBlockActivity extends AppCompatActivity {

    @BindView(R.id.circle_call_block_active_OnBoard_iv)
    ImageView circle_call_block_active_OnBoard_iv;
    @BindView(R.id.pulse)
    ImageView pulse;

    @BindView(R.id.call_block_onBoard_status_tv)
    TextView call_block_onBoard_status_tv;
    @BindView(R.id.call_block_onBoard_details_tv)
    TextView call_block_onBoard_details_tv;
    @BindView(R.id.progress_bar_call_block_onBoard)
    ProgressBar progress_bar_call_block_onBoard;

    @BindView(R.id.btnBack_call_block_onBoard)
    Button btnBack_call_block_onBoard;
    @BindView(R.id.btnNext_call_block_onBoard)
    Button btnNext_call_block_onBoard;
    @BindView(R.id.back_img_call_blocker_onBoard_iv)
    ImageView back_img_call_blocker_onBoard_iv;

    /**
     * Wraps the stored flags, and is read and written under the key "callBlockActivateStatus".
     */
    SharedData sharedData;
    Context context;
    private MixPanelHelper mixPanelHelper;
    /**
     * Stays null until setupPulsatingAnimation runs, and both UI-state methods dereference it
     * without a null check.
     */
    private ObjectAnimator scaleDown = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_board_call_block);
        // Binding must follow setContentView so the annotated ids exist in the inflated layout.
        ButterKnife.bind(this);
        context = this;
        sharedData = new SharedData(context);

        // Must run before initUI, which calls start() or cancel() on scaleDown.
        setupPulsatingAnimation();
        mixPanelHelper = new MixPanelHelper(context);
        initUI(); // set UI views
    }

    private void initUI() {
        // Only Resources.NotFoundException is caught, for example from a missing color or
        // drawable, and the screen is then left partly drawn. Other exceptions propagate.
        try {
            if (sharedData.getBooleanData("callBlockActivateStatus"))
                callBlockActiveUI();
            else
                callBlockInActiveUI();

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
/* --********************************** animation  ********************* */
    private void setupPulsatingAnimation() {
        // Animates the pulse view's scale from its current value, 1.0 unless changed, up to 1.2 on
        // both axes.
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(pulse,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        scaleDown.setDuration(700);
        // With infinite repeats in REVERSE mode, each 700 ms leg goes 1.0→1.2 and then back
        // 1.2→1.0, giving a 1.4 s pulse until cancelled.
        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDown.setInterpolator(new FastOutSlowInInterpolator());
    }

    private void callBlockActiveUI() {
        call_block_onBoard_status_tv.setText("Call Blocker is Enabled");
        // Enabling moves the bar from 50 to 60, so the progress shown depends on the toggle state.
        progress_bar_call_block_onBoard.setProgress(60);
        // The details text is hidden in both states.
        call_block_onBoard_details_tv.setVisibility(View.INVISIBLE);
        call_block_onBoard_status_tv.setTypeface(call_block_onBoard_status_tv.getTypeface(), Typeface.BOLD);
        call_block_onBoard_status_tv.setTextColor(getResources().getColor(R.color.login_button_color));
        circle_call_block_active_OnBoard_iv.setImageResource(R.drawable.all_call_blocker_on);
        // cancel() stops the pulse where it is, so the view can keep a scale between 1.0 and 1.2.
        scaleDown.cancel();
    }

    private void callBlockInActiveUI() {
        call_block_onBoard_status_tv.setText("Tap to Enable Call Blocker");
        progress_bar_call_block_onBoard.setProgress(50);
        call_block_onBoard_details_tv.setVisibility(View.INVISIBLE);
        call_block_onBoard_status_tv.setTypeface(Typeface.create(call_block_onBoard_status_tv.getTypeface(), Typeface.NORMAL));
        call_block_onBoard_status_tv.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
        circle_call_block_active_OnBoard_iv.setImageResource(R.drawable.all_call_blocker_off);
        // start() restarts the animator from its beginning, even when it is already running.
        scaleDown.start();
    }

    // toggle the stored call blocker status and refresh the UI
    @OnClick(R.id.circle_call_block_active_OnBoard_iv)
    public void onClickCallBlock() {
        // Reads the stored flag, writes its inverse, then redraws to match the new value, so the
        // stored flag and the UI stay in step.
        if (sharedData.getBooleanData("callBlockActivateStatus")) {
            sharedData.setBooleanData("callBlockActivateStatus", false);
            callBlockInActiveUI();
        } else {
            sharedData.setBooleanData("callBlockActivateStatus", true);
            callBlockActiveUI();
        }
    }

    @OnClick(R.id.btnNext_call_block_onBoard)
    public void onNextOnBoard() {
        callNextOnBoardActivity(); // call next onBoard activity
    }

    @Override
    protected void onDestroy() {
        // the endless pulse ends with the screen
        if (scaleDown != null) scaleDown.cancel();
        super.onDestroy();
    }

    public void callNextOnBoardActivity() {
        startActivity(new Intent(OnBoardCallBlockActivity.this, OnBoardPrivacyAdvisoryActivity.class));
        // Passing 0 for both animations switches screens with no transition.
        overridePendingTransition(0, 0);
        // Finishing removes this screen from the back stack, so each onboarding step is left by
        // starting a new activity.
        finish();
    }

    @OnClick(R.id.btnBack_call_block_onBoard)
    public void onButtonBack() {
        backPressedOnBoard(); // nav back activity actual button click
    }

    @OnClick(R.id.back_img_call_blocker_onBoard_iv)
    public void onBackOnBoard() {
        backPressedOnBoard(); // nav back activity back img click
    }

    // nav back activity for back button device
    @Override
    public void onBackPressed() {
        // Starts the app lock screen and finishes this one before the default back handling runs.
        backPressedOnBoard();
        super.onBackPressed();
    }

    public void backPressedOnBoard() {
        // Opens a new OnBoardAppLockActivity instance rather than returning to an existing one.
        startActivity(new Intent(OnBoardCallBlockActivity.this, OnBoardAppLockActivity.class));
        overridePendingTransition(0, 0);
        finish();// finish current activity
    }

}

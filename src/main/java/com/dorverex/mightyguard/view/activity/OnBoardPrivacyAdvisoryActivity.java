/*
 * Onboarding screen where the user switches a privacy advisory flag on or off. The flag is kept in
 * SharedData under "privacyActivateStatus", and the screen is restyled to match it. onCreate binds
 * the views, builds the pulse animator, then draws the stored state; this order matters because
 * both state-drawing methods call cancel or start on scaleDown. Tapping the circle toggles the
 * flag. Next moves on to ParentalLockActivity, and every back route returns to
 * OnBoardCallBlockActivity and finishes this screen.
 */
package com.dorverex.mightyguard.view.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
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

public class OnBoardPrivacyAdvisoryActivity extends AppCompatActivity {
    Context context;
    @BindView(R.id.btnBack_onBoard_privacy)
    Button btnBack_onBoard_privacy;
    @BindView(R.id.btnNext_onBoard_privacy)
    Button btnNext_onBoard_privacy;
    @BindView(R.id.back_iv_onBoard_privacy_advisory)
    ImageView back_iv_onBoard_privacy_advisory;
    @BindView(R.id.circle_privacy_onBoard_activate_iv)
    ImageView circle_privacy_onBoard_activate_iv;
    @BindView(R.id.privacy_onBoard_enable_tv)
    TextView privacy_onBoard_enable_tv;
    @BindView(R.id.privacy_onBoard_details_tv)
    TextView privacy_onBoard_details_tv;
    @BindView(R.id.progress_bar_privacy_onBoard)
    ProgressBar progress_bar_privacy_onBoard;
    @BindView(R.id.pulse)
    ImageView pulse;
    SharedData sharedData;
    private MixPanelHelper mixPanelHelper;
    /**
     * Stays null until setupPulsatingAnimation runs; privacyActiveUI and privacyInActiveUI
     * dereference it, so neither may be called before that.
     */
    private ObjectAnimator scaleDown = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_board_privacy_advisory);
        ButterKnife.bind(this);
        context = OnBoardPrivacyAdvisoryActivity.this;
        // Must exist before initUI, which reads the stored flag through it.
        sharedData = new SharedData(context);

        setupPulsatingAnimation();

        mixPanelHelper = new MixPanelHelper(context);

        initUI();
    }

    /**
     * Draws whichever state was last saved, so reopening the screen shows the user's earlier
     * choice rather than a default look.
     */
    private void initUI() {
        if (sharedData.getBooleanData("privacyActivateStatus")) {
            privacyActiveUI();
        } else {
            privacyInActiveUI();
        }
    }

    /**
     * Builds the animator without starting it. A single target value means each cycle grows pulse
     * from its current scale to 1.2 over 700 ms and then reverses, so a full out-and-back takes
     * 1400 ms, repeating until cancelled.
     */
    private void setupPulsatingAnimation() {


        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.2f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.2f);
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(pulse, scaleX, scaleY);
        scaleDown.setDuration(700);

        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);
        scaleDown.setInterpolator(new FastOutSlowInInterpolator());
    }

    @OnClick(R.id.circle_privacy_onBoard_activate_iv)
    public void onActivatePrivacy() {

        // Toggles the flag: when active, it draws the inactive look and stores false. Otherwise
        // validatePermission draws the active look and stores true. Either way the UI changes
        // before the write.
        if (sharedData.getBooleanData("privacyActivateStatus")) {
            privacyInActiveUI();
            sharedData.setBooleanData("privacyActivateStatus", false);
        } else {
            validatePermission();
        }
    }

    /**
     * Turns the advisory on: draws the active look, then persists true so later initUI calls show
     * it active.
     */
    private void validatePermission() {
        privacyActiveUI();
        sharedData.setBooleanData("privacyActivateStatus", true);
    }

    /**
     * Active look: progress 60, bold text in the button colour, the "on" drawable, and the pulse
     * stopped. It differs from the inactive look (progress 50) only in these values.
     */
    private void privacyActiveUI() {
        privacy_onBoard_enable_tv.setText("Privacy Advisory is Active");
        progress_bar_privacy_onBoard.setProgress(60);
        privacy_onBoard_details_tv.setVisibility(View.INVISIBLE);
        privacy_onBoard_enable_tv.setTypeface(privacy_onBoard_enable_tv.getTypeface(), Typeface.BOLD);
        privacy_onBoard_enable_tv.setTextColor(getResources().getColor(R.color.login_button_color));
        circle_privacy_onBoard_activate_iv.setImageResource(R.drawable.all_privacy_advisory_on);
        scaleDown.cancel();
    }

    /**
     * Inactive look: starts the pulse so the idle circle keeps animating until it is tapped.
     * Typeface.NORMAL resets the bold style set by privacyActiveUI.
     */
    private void privacyInActiveUI() {
        privacy_onBoard_enable_tv.setText(getResources().getString(R.string.tap_to_scan_tv_privacy_ad));
        progress_bar_privacy_onBoard.setProgress(50);
        privacy_onBoard_details_tv.setVisibility(View.INVISIBLE);
        privacy_onBoard_enable_tv.setTypeface(Typeface.create(privacy_onBoard_enable_tv.getTypeface(), Typeface.NORMAL));
        privacy_onBoard_enable_tv.setTextColor(getResources().getColor(R.color.edit_text_hint_color));
        circle_privacy_onBoard_activate_iv.setImageResource(R.drawable.all_privacy_advisory_off);
        scaleDown.start();
    }

    @OnClick(R.id.btnNext_onBoard_privacy)
    public void onNextOnBoard() {
        callNextOnBoardActivity();
    }

    /**
     * Tags the launch with fromActivity=onBoardPrivacy for the next screen to read. A zero
     * transition makes the switch instant, and finish removes this screen from the back stack.
     */
    public void callNextOnBoardActivity() {
        startActivity(new Intent(OnBoardPrivacyAdvisoryActivity.this, ParentalLockActivity.class).putExtra("fromActivity", "onBoardPrivacy"));
        overridePendingTransition(0, 0);
        finish();
    }


    @OnClick(R.id.btnBack_onBoard_privacy)
    public void onButtonBack() {
        backPressedOnBoard();
    }

    @OnClick(R.id.back_iv_onBoard_privacy_advisory)
    public void onBackOnBoard() {
        backPressedOnBoard();
    }

    /**
     * Hardware back also goes to the call-block screen first, then runs the default handling.
     */
    @Override
    public void onBackPressed() {

        backPressedOnBoard();
        super.onBackPressed();
    }

    /**
     * Shared by both back controls and hardware back; the previous onboarding step is started
     * explicitly rather than popped from the stack.
     */
    public void backPressedOnBoard() {
        startActivity(new Intent(OnBoardPrivacyAdvisoryActivity.this, OnBoardCallBlockActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }
}

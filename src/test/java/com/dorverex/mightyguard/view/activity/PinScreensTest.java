package com.dorverex.mightyguard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.utility.SharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Setting the app PIN on first run, and the current-PIN check before changing it. */
@RunWith(RobolectricTestRunner.class)
public class PinScreensTest {

    @Test
    public void settingThePinStoresItForTheUserAndStartsTheOnboarding() {
        SharedData sharedData = TestSupport.signedIn("token");
        sharedData.setStringData("appLockPin_" + TestSupport.USER, "");
        WelcomeMightyGuardActivity welcome = Robolectric.buildActivity(WelcomeMightyGuardActivity.class).setup().get();

        ((EditText) welcome.findViewById(R.id.welcome_pin_et)).setText("1357");
        ((EditText) welcome.findViewById(R.id.welcome_confirm_pin_et)).setText("1358");
        TestSupport.tap(welcome.findViewById(R.id.welcome_set_pin_btn));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertEquals("", sharedData.getStringData("appLockPin_" + TestSupport.USER));

        ((EditText) welcome.findViewById(R.id.welcome_confirm_pin_et)).setText("1357");
        TestSupport.tap(welcome.findViewById(R.id.welcome_set_pin_btn));
        assertEquals("1357", sharedData.getStringData("appLockPin_" + TestSupport.USER));
        assertEquals(OnBoardAntiTheftActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changingThePinNeedsTheCurrentOne() {
        TestSupport.signedIn("token");
        ChangeCurrentPINActivity screen = Robolectric.buildActivity(ChangeCurrentPINActivity.class).setup().get();

        ((EditText) screen.findViewById(R.id.change_current_pin_et)).setText("0000");
        TestSupport.tap(screen.findViewById(R.id.btnNext_change_current_pin));
        assertEquals("Wrong PIN", ((TextView) screen.findViewById(R.id.change_current_pin_not_match_tv)).getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.change_current_pin_et)).setText(TestSupport.PIN);
        TestSupport.tap(screen.findViewById(R.id.btnNext_change_current_pin));
        assertEquals(ChangeNewPINActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

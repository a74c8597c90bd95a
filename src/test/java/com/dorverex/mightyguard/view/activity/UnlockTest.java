package com.dorverex.mightyguard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.utility.SharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app PIN at the start, and the PIN over a locked app. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

    @Test
    public void theRightPinOpensTheDashboardAndAWrongOneDoesNot() {
        TestSupport.signedIn("token");
        MightyGuardAppPINActivity gate = Robolectric.buildActivity(MightyGuardAppPINActivity.class).setup().get();
        EditText pin = gate.findViewById(R.id.mighty_guard_app_pin_number_et);
        pin.setText("9999");
        assertEquals("Incorrect PIN", ((TextView) gate.findViewById(R.id.mighty_guard_app_pin_not_match_tv)).getText().toString());
        assertFalse(gate.isFinishing());

        pin.setText(TestSupport.PIN);
        assertEquals(MainActivity.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void theRightPinUnlocksTheLockedAppForThisSession() {
        SharedData sharedData = TestSupport.signedIn("token");
        // as switching the app lock on leaves it
        sharedData.setBooleanData("appLockActivateStatus", true);
        sharedData.setStringData("current_foreground_app", "");
        Intent lock = new Intent(RuntimeEnvironment.getApplication(), AppLockPasswordActivity.class).putExtra("appName", "com.example.bank");
        AppLockPasswordActivity screen = Robolectric.buildActivity(AppLockPasswordActivity.class, lock).setup().get();
        EditText pin = screen.findViewById(R.id.pin_password_verify_number_et);
        pin.setText("9999");
        assertEquals("Incorrect PIN", ((TextView) screen.findViewById(R.id.pin_password_not_match_tv)).getText().toString());

        pin.setText(TestSupport.PIN);
        assertEquals("com.example.bank", sharedData.getStringData("current_foreground_app"));
        assertTrue(screen.isFinishing());
    }
}

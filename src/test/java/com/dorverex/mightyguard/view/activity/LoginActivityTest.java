package com.dorverex.mightyguard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.SharedData;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in against the stand-in server, and the licence gate behind it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity fill(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user_et)).setText(user);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(password);
        TestSupport.tap(login.findViewById(R.id.login_btn));
        return login;
    }

    @Test
    public void anEmptyFieldIsRefusedWithAMessage() {
        LoginActivity login = fill("tester@example.com", "");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please enter"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signInStoresTheSessionAndTheLicenceGateKeepsTheUserOut() {
        TestSupport.server();
        LoginActivity login = fill("tester@example.com", "secret");
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        SharedData sharedData = new SharedData(RuntimeEnvironment.getApplication());
        LoginModelClass stored = new Gson().fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);
        assertEquals("tester@example.com", stored.getUser());
        assertNotNull(stored.getToken());
        assertEquals(stored.getToken(), DataInfo.getInstance(RuntimeEnvironment.getApplication()).getToken());
        assertTrue(sharedData.getBooleanData("isLogoutPress"));

        // The stand-in licence service refuses: the splash screen says so and lets nobody in.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        TestSupport.waitUntil(() -> sharedData.getStringData("loginModel") == null);
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // the account keeps its password: another one is refused and the user stays here
        LoginActivity wrong = fill("tester@example.com", "not-the-password");
        TestSupport.waitUntil(() -> "Wrong username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(wrong).getNextStartedActivity());
        assertFalse(wrong.isFinishing());
    }
}

package com.dorverex.mightyguard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Forgotten PIN and forgotten password, against the stand-in server, and what they say when they fail. */
@RunWith(RobolectricTestRunner.class)
public class AccountRecoveryTest {

    private static String alertMessage() {
        TextView message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_message);
        return message == null ? "" : message.getText().toString();
    }

    private static String askForPin() {
        ForgotPINCodeActivity screen = Robolectric.buildActivity(ForgotPINCodeActivity.class).setup().get();
        TestSupport.tap(screen.findViewById(R.id.btnForgotPINEmailSubmit));
        // the request runs off the main thread
        TestSupport.waitUntil(() -> !alertMessage().isEmpty());
        return alertMessage();
    }

    @Test
    public void aRegisteredDeviceGetsItsPinSent() {
        TestSupport.signedIn(TestSupport.serverToken());
        TestSupport.registerDevice();
        assertEquals("PIN sent successfully.", askForPin());
    }

    @Test
    public void forgotPinFailsForAnUnknownDeviceAndOffline() {
        TestSupport.signedIn(TestSupport.serverToken());
        assertEquals("Couldn't send request. Please try again later", askForPin());
        ShadowDialog.reset();

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("An error has occurred. Please ensure that you are connected to the internet", askForPin());
    }

    @Test
    public void forgotPasswordSendsALinkOnlyForAKnownAccount() {
        TestSupport.serverToken();
        for (String[] check : new String[][]{{TestSupport.USER, "link is sent"}, {"nobody@example.com", "not registered"}}) {
            ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
            ((EditText) screen.findViewById(R.id.forgotEmail)).setText(check[0]);
            TestSupport.tap(screen.findViewById(R.id.btnForgotEmailSubmit));
            TestSupport.waitUntil(() -> alertMessage().contains(check[1]));
            ShadowDialog.getLatestDialog().dismiss();
            ShadowDialog.reset();
        }
    }

    @Test
    public void keyboardActionsWithoutAKeyEventLeaveTheScreenOpen() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        EditText email = screen.findViewById(R.id.forgotEmail);
        email.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        email.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(screen.isFinishing());
    }
}

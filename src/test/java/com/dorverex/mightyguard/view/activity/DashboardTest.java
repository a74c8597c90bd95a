package com.dorverex.mightyguard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.SharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The dashboard: its cards, the drawer, the deep links it routes, and logout. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private MainActivity open(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String next(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void theCardsAndTheDrawerOpenTheirScreens() {
        SharedData sharedData = TestSupport.signedIn("token");
        DataInfo.getInstance(RuntimeEnvironment.getApplication()).setName("Tester");
        MainActivity dashboard = open(null);
        // the first start of the dashboard also registers the device
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertTrue(((TextView) dashboard.findViewById(R.id.name_tv)).getText().toString().contains("Tester"));

        TestSupport.tap(dashboard.findViewById(R.id.app_lock_cardView));
        assertEquals(AppLockActivateActivity.class.getName(), next(dashboard));
        dashboard = open(null);
        TestSupport.tap(dashboard.findViewById(R.id.have_breached_menu));
        assertEquals(BreachedActivity.class.getName(), next(dashboard));
        dashboard = open(null);
        TestSupport.tap(dashboard.findViewById(R.id.call_blocker_cardView));
        assertEquals(CallBlockerActivity.class.getName(), next(dashboard));
        assertTrue(sharedData.getStringData("loginModel") != null);
    }

    @Test
    public void aDeepLinkOpensItsFeature() {
        TestSupport.signedIn("token");
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("uri", "https://api.vendor.example/api/wg/mixpanel/openintruderalert");
        assertEquals(IntruderActivateActivity.class.getName(), next(open(link)));
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToSignIn() {
        SharedData sharedData = TestSupport.signedIn(TestSupport.serverToken());
        MainActivity dashboard = open(null);
        TestSupport.tap(dashboard.findViewById(R.id.logout_menu_tv));
        TestSupport.waitUntil(() -> sharedData.getStringData("loginModel") == null);

        assertEquals(LoginActivity.class.getName(), next(dashboard));
        assertEquals("", sharedData.getStringData("appLockPin_" + TestSupport.USER));
        assertNull(DataInfo.getInstance(RuntimeEnvironment.getApplication()).getToken());
    }

    @Test
    public void afterAnAutomaticSignInTheUserIsAskedForAnEmailThatReachesTheAccount() {
        SharedData sharedData = TestSupport.signedIn(TestSupport.serverToken());
        DataInfo dataInfo = DataInfo.getInstance(RuntimeEnvironment.getApplication());
        dataInfo.setEmail("");
        sharedData.setBooleanData("fromAutoLogin", true);
        open(null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.edtEmail)).setText("not an address");
        TestSupport.tap(prompt.findViewById(R.id.btn_confirm_alert_dialog));
        assertTrue(prompt.isShowing());

        ((EditText) prompt.findViewById(R.id.edtEmail)).setText("tester.new@example.com");
        TestSupport.tap(prompt.findViewById(R.id.btn_confirm_alert_dialog));
        TestSupport.waitUntil(() -> "tester.new@example.com".equals(dataInfo.getEmail()));
        assertFalse(sharedData.getBooleanData("fromAutoLogin"));
    }
}

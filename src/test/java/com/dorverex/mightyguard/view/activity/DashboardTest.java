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

import androidx.cardview.widget.CardView;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.database.dbmodel.ParentalUrlBlockDBModel;
import com.dorverex.mightyguard.utility.AlertBoxDialog;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.SharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Executors;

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

    private static int cardColor(Activity activity, int id) {
        return ((CardView) activity.findViewById(id)).getCardBackgroundColor().getDefaultColor();
    }

    private static List<ParentalUrlBlockDBModel> blockedUrls(SharedData sharedData) {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication())
                    .parentalUrlBlockDao().getBlockedUrlList(sharedData.getStringData("androidId"), TestSupport.USER)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theCardsAndTheDrawerOpenTheirScreens() {
        // signed in, with no push or Mixpanel token stored yet
        SharedData sharedData = TestSupport.signedIn("token");
        sharedData.setBooleanData("vpnActivateStatus", true);
        sharedData.setBooleanData("dataBreachActivateStatus", true);
        DataInfo.getInstance(RuntimeEnvironment.getApplication()).setName("Tester");
        MainActivity dashboard = open(null);
        assertTrue(((TextView) dashboard.findViewById(R.id.name_tv)).getText().toString().contains("Tester"));
        assertEquals("2 Features are Active", ((TextView) dashboard.findViewById(R.id.security_features_home_tv)).getText().toString());
        int on = dashboard.getResources().getColor(R.color.white);
        int off = dashboard.getResources().getColor(R.color.color_card);
        assertEquals(on, cardColor(dashboard, R.id.connect_vpn_home_cardView));
        assertEquals(on, cardColor(dashboard, R.id.have_been_breached_cardView));
        assertEquals(off, cardColor(dashboard, R.id.intruder_cardView));
        // the built-in parental URL list is stored for this device and user
        TestSupport.waitUntil(() -> !blockedUrls(sharedData).isEmpty());
        assertFalse(blockedUrls(sharedData).get(0).getWebsiteUrl().isEmpty());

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
    public void aLogoutThatFailsOnTheNetworkStopsWaitingAndSaysSo() {
        TestSupport.signedIn(TestSupport.serverToken());
        MainActivity dashboard = open(null);
        String rpcUrl = Constant.rpcUrl;
        Constant.rpcUrl = "http://127.0.0.1:9";
        try {
            TestSupport.tap(dashboard.findViewById(R.id.logout_menu_tv));
            TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertBoxDialog);
        } finally {
            Constant.rpcUrl = rpcUrl;
        }
        assertEquals("An error has occurred. Please ensure that you are connected to the internet",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_message)).getText().toString());
        assertFalse(dashboard.isFinishing());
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

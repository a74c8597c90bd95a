package com.dorverex.mightyguard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.utility.SharedData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.Executors;

/** Choosing the apps to lock: the list of apps, its search, and the lock switch. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLockedAppsTest {

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void searchingFindsAnAppWhoseSwitchLocksIt() throws Exception {
        TestSupport.signedIn("token");
        TestSupport.installLauncherApp("com.example.bank", new String[0], new int[0]);
        TestSupport.installLauncherApp("com.example.notes", new String[0], new int[0]);
        AppLockActivity screen = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        RecyclerView apps = screen.findViewById(R.id.app_list_recyclerView);
        TestSupport.waitUntil(() -> apps.getAdapter() != null && apps.getAdapter().getItemCount() == 2);

        ((SearchView) screen.findViewById(R.id.search_view)).setQuery("bank", false);
        TestSupport.waitUntil(() -> apps.getAdapter().getItemCount() == 1);
        TestSupport.tap(laidOut(apps).getChildAt(0).findViewById(R.id.app_lock_switch));

        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        TestSupport.waitUntil(() -> {
            try {
                return Executors.newSingleThreadExecutor().submit(() -> db.lockedAppsDao().getLockedApps()).get().contains("com.example.bank");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(1, (int) Executors.newSingleThreadExecutor().submit(() -> db.lockedAppsDao().getLockedApps().size()).get());
    }

    @Test
    public void selectAllFollowsTheRecommendedAppsToggledAfterIt() {
        TestSupport.signedIn("token");
        TestSupport.installLauncherApp("com.whatsapp", new String[0], new int[0]);
        TestSupport.installLauncherApp("com.instagram.android", new String[0], new int[0]);
        AppLockActivity screen = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        RecyclerView recommended = screen.findViewById(R.id.recommended_app_list_recyclerView);
        TestSupport.waitUntil(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() == 2);

        SwitchCompat selectAll = screen.findViewById(R.id.recommendSelectAllSwitch);
        selectAll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        selectAll.setChecked(true);
        View app = laidOut(recommended).getChildAt(0).findViewById(R.id.app_lock_switch);
        TestSupport.tap(app);
        assertFalse(selectAll.isChecked());
        TestSupport.tap(app);
        assertTrue(selectAll.isChecked());
    }

    @Test
    public void withoutAFingerprintSensorTheOnboardingStepStillActivatesAppLock() {
        SharedData sharedData = TestSupport.signedIn("token");
        Context context = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // no fingerprint sensor
        ((ShadowBiometricManager) Shadow.extract(context.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        OnBoardAppLockActivity step = Robolectric.buildActivity(OnBoardAppLockActivity.class).setup().get();

        TestSupport.tap(step.findViewById(R.id.app_lock_double_onBoard_cir_white));
        TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK));
        assertTrue(sharedData.getBooleanData("appLockActivateStatus"));
    }
}

package com.dorverex.mightyguard.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.helper.AdminReceiver;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.activity.IntruderMainActivity;
import com.dorverex.mightyguard.view.activity.MightyGuardAppPINActivity;
import com.dorverex.mightyguard.view.activity.ShowCameraOnLockedScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;

/** Intruder alert: the wrong PIN at the limit takes a photo, which is listed with where it was taken. */
@RunWith(RobolectricTestRunner.class)
public class IntruderCaptureTest {

    private static String firstLocation(IntruderMainActivity list) {
        RecyclerView recycler = list.findViewById(R.id.intruder_list_recyclerView);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        return ((android.widget.TextView) recycler.getChildAt(0).findViewById(R.id.intruder_location_tv)).getText().toString();
    }

    @Test
    public void theWrongPinAtTheLimitTakesAPhotoThatTheIntruderListShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SharedData sharedData = TestSupport.signedIn("token");
        sharedData.setBooleanData("intruderActivateStatus", true);
        sharedData.setIntData("unlock_attempts", 2);
        // what the intruder alert's activation asked the user for
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE)).setActiveAdmin(new ComponentName(app, AdminReceiver.class));
        ShadowSettings.setCanDrawOverlays(true);

        MightyGuardAppPINActivity pinScreen = Robolectric.buildActivity(MightyGuardAppPINActivity.class).setup().get();
        EditText pin = pinScreen.findViewById(R.id.mighty_guard_app_pin_number_et);
        pin.setText("1111");
        pin.setText("2222");
        Intent camera = shadowOf(pinScreen).getNextStartedActivity();
        assertEquals(ShowCameraOnLockedScreenActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("pin", camera.getStringExtra("comesFrom"));

        Robolectric.buildActivity(ShowCameraOnLockedScreenActivity.class, camera).create();
        Intent locate = shadowOf(app).getNextStartedService();
        String imageFileName = locate.getStringExtra("imageFileName");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "MightyGuard/" + imageFileName).isFile());

        // no location fix here: the photo is kept as taken where the location was not found
        LocationFetchingIntentService service = Robolectric.buildIntentService(LocationFetchingIntentService.class, locate).create().get();
        // an IntentService handles its intent on its own looper thread
        HandlerThread worker = new HandlerThread("LocationFetchingIntentService");
        worker.start();
        new Handler(worker.getLooper()).post(() -> service.onHandleIntent(locate));

        IntruderMainActivity[] list = new IntruderMainActivity[1];
        TestSupport.waitUntil(() -> {
            list[0] = Robolectric.buildActivity(IntruderMainActivity.class).setup().get();
            RecyclerView.Adapter<?> adapter = ((RecyclerView) list[0].findViewById(R.id.intruder_list_recyclerView)).getAdapter();
            return adapter != null && adapter.getItemCount() == 1;
        });
        assertEquals("Location not found", sharedData == null ? null : firstLocation(list[0]));
    }

    @Test
    public void withNoPhotosTheListStopsWaitingAndSaysSo() {
        TestSupport.signedIn("token");
        IntruderMainActivity list = Robolectric.buildActivity(IntruderMainActivity.class).setup().get();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(android.view.View.GONE, list.findViewById(R.id.intruder_list_recyclerView).getVisibility());
    }
}

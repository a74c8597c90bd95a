package com.dorverex.mightyguard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Privacy advisory: the installed apps grouped by the sensitive permissions they were granted. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAdvisoryTest {

    @Test
    public void appsAreGroupedByGrantedPermissionAndACategoryListsItsApps() {
        TestSupport.signedIn("token");
        int granted = PackageInfo.REQUESTED_PERMISSION_GRANTED;
        TestSupport.installLauncherApp("com.example.camera", new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, new int[]{granted, 0});
        TestSupport.installLauncherApp("com.example.maps", new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{granted, granted});

        PrivacyAdvisory screen = Robolectric.buildActivity(PrivacyAdvisory.class).setup().get();
        RecyclerView categories = screen.findViewById(R.id.privacy_app_permissions_list_rv);
        // the packages are read off the main thread
        TestSupport.waitUntil(() -> categories.getAdapter() != null);
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 1080, 4000);
        View camera = categories.getChildAt(0);
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.privacy_app_category_name_tv)).getText().toString());
        assertEquals("2 Apps", ((TextView) camera.findViewById(R.id.privacy_app_list_count_tv)).getText().toString());
        assertEquals("0 Apps", ((TextView) categories.getChildAt(1).findViewById(R.id.privacy_app_list_count_tv)).getText().toString());

        TestSupport.tap(camera.findViewById(R.id.privacy_list_appList_cardView_cv));
        Intent apps = shadowOf(screen).getNextStartedActivity();
        assertEquals(PrivacyAdvisoryAppsList.class.getName(), apps.getComponent().getClassName());
        assertEquals("Camera", apps.getStringExtra("appCategory"));
        assertTrue(apps.getStringExtra("appPermission").contains("com.example.maps"));
    }
}

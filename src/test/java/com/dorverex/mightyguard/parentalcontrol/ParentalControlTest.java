package com.dorverex.mightyguard.parentalcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.database.dbmodel.ParentalUrlBlockDBModel;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.activity.ParentalLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.Executors;

/** Parental control: the accessibility service reads the browser's address and blocks listed sites. */
@RunWith(RobolectricTestRunner.class)
public class ParentalControlTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Intent visit(TextInterceptorService service, String url) {
        AccessibilityNodeInfo window = AccessibilityNodeInfo.obtain();
        AccessibilityNodeInfo addressBar = AccessibilityNodeInfo.obtain();
        addressBar.setViewIdResourceName("com.android.chrome:id/url_bar");
        addressBar.setText(url);
        shadowOf(window).addChild(addressBar);
        shadowOf(service).setRootInActiveWindow(window);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        event.setPackageName("com.android.chrome");
        service.onAccessibilityEvent(event);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aListedSiteIsReplacedByTheBlockPageAndAnotherIsLetThrough() throws Exception {
        SharedData sharedData = TestSupport.signedIn("token");
        sharedData.setBooleanData("parentalControlActivateStatus", true);
        // the list as the dashboard stores it for this device and user
        ParentalUrlBlockDBModel row = new ParentalUrlBlockDBModel();
        row.setUserId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        row.setUserEmail(TestSupport.USER);
        row.setWebsiteUrl(Arrays.asList("poker.example", "casino.example"));
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(context).parentalUrlBlockDao().insertParentalUrlAsync(row)).get();
        TextInterceptorService service = Robolectric.buildService(TextInterceptorService.class).create().get();

        assertNull(visit(service, "news.example/today"));
        Intent blocked = visit(service, "poker.example/tables");
        assertEquals(Intent.ACTION_VIEW, blocked.getAction());
        assertEquals("com.android.chrome", blocked.getPackage());
    }

    @Test
    public void theScreenOpensWithoutTheExtraThatNamesWhereItWasOpenedFrom() {
        TestSupport.signedIn("token");
        ParentalLockActivity screen = Robolectric.buildActivity(ParentalLockActivity.class).setup().get();
        assertEquals("Tap to Activate Parental Control", ((TextView) screen.findViewById(R.id.parental_control_status_tv)).getText().toString());
    }
}

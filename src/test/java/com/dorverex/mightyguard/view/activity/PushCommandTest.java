package com.dorverex.mightyguard.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.app.Notification;
import android.app.NotificationManager;
import android.media.RingtoneManager;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.TestSupport;
import com.dorverex.mightyguard.fcm.MyFireBaseMessagingService;
import com.dorverex.mightyguard.service.LocationFetchingIntentService;
import com.dorverex.mightyguard.service.NotificationIntentService;
import com.dorverex.mightyguard.utility.AlarmUtilityManager;
import com.dorverex.mightyguard.utility.SharedData;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;


/** Anti-theft commands pushed by the server: taken in by the messaging service and carried out. */
@RunWith(RobolectricTestRunner.class)
public class PushCommandTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedData sharedData;

    @Before
    public void signIn() {
        sharedData = TestSupport.signedIn("token");
        sharedData.setBooleanData("antiTheftActivateStatus", true);
    }

    /** The push arrives; the command service it starts runs it on its own thread. */
    private void push(String command) {
        MyFireBaseMessagingService messaging = Robolectric.buildService(MyFireBaseMessagingService.class).create().get();
        messaging.onMessageReceived(new RemoteMessage.Builder("server@fcm").addData("message", command).build());
        Intent started = shadowOf(app).getNextStartedService();
        if (started != null) {
            assertEquals(NotificationIntentService.class.getName(), started.getComponent().getClassName());
            Robolectric.buildIntentService(NotificationIntentService.class, started).create().startCommand(0, 1);
        }
    }

    @Test
    public void theSirenCommandRingsUntilStopped() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
                new ShadowMediaPlayer.MediaInfo(30_000, 0));
        push("MG$1$2$True");
        Intent[] siren = new Intent[1];
        TestSupport.waitUntil(() -> (siren[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PlayRingToneActivity.class.getName(), siren[0].getComponent().getClassName());

        PlayRingToneActivity ringing = Robolectric.buildActivity(PlayRingToneActivity.class, siren[0]).setup().get();
        assertTrue(ringing.mediaPlayer.isPlaying());
        assertTrue(ringing.mediaPlayer.isLooping());
        TestSupport.tap(ringing.findViewById(R.id.stop_ring_tone_btn));
        assertNull(ringing.mediaPlayer);
        assertTrue(ringing.isFinishing());
        // the command has run: the CPU need not stay awake for it
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void theStopSirenCommandSilencesTheRingingScreen() {
        push("MG$1$2$True");
        Intent[] siren = new Intent[1];
        TestSupport.waitUntil(() -> (siren[0] = shadowOf(app).getNextStartedActivity()) != null);
        ActivityController<PlayRingToneActivity> ringing = Robolectric.buildActivity(PlayRingToneActivity.class, siren[0]).setup();

        push("MG$1$2$False");
        Intent[] stop = new Intent[1];
        TestSupport.waitUntil(() -> (stop[0] = shadowOf(app).getNextStartedActivity()) != null);
        ringing.newIntent(stop[0]);
        assertNull(ringing.get().mediaPlayer);
        assertTrue(ringing.get().isFinishing());
    }

    @Test
    public void aPlainMessageIsShownWithItsText() {
        push("Your subscription was renewed$0");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestSupport.waitUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Your subscription was renewed", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)));
    }

    @Test
    public void theSnapshotCommandArmsAndDisarmsTheCameraTrigger() {
        push("MG$1$4$True");
        TestSupport.waitUntil(() -> sharedData.getBooleanData("antiTheftSnapShotActive"));
        push("MG$1$4$False");
        TestSupport.waitUntil(() -> !sharedData.getBooleanData("antiTheftSnapShotActive"));
    }

    @Test
    public void theLostDeviceCommandStartsAndStopsTheLocationReports() {
        push("MG$1$1$True");
        TestSupport.waitUntil(() -> sharedData.getBooleanData("locationAlarmRunning"));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Intent report = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(LocationFetchingIntentService.class.getName(), report.getComponent().getClassName());
        assertEquals("getLocation", report.getStringExtra("deviceLoc"));
        assertTrue(AlarmUtilityManager.checkLocationAlarmRunning(app));

        push("MG$1$1$False");
        TestSupport.waitUntil(() -> !sharedData.getBooleanData("locationAlarmRunning"));
        TestSupport.waitUntil(() -> shadowOf(alarms).getNextScheduledAlarm() == null);
    }


    @Test
    public void commandsAreDroppedWhileNobodyIsSignedIn() {
        sharedData.setBooleanData("isLogoutPress", false);
        push("MG$1$4$True");
        assertFalse(sharedData.getBooleanData("antiTheftSnapShotActive"));
    }
}

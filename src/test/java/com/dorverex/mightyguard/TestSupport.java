package com.dorverex.mightyguard;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.dorverex.mightyguard.api.NetworkClient;
import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.fcm.DeviceRegisterIntentService;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.model.login.LoginRequest;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.SharedData;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Shared by the tests: the stand-in server, waiting on the main looper, and a signed-in user. */
public final class TestSupport {
    public static final String USER = "tester@example.com";
    public static final String PIN = "2468";

    private TestSupport() {
    }

    private static StubServer stub;

    /** The stand-in server, started once per test run on the port the build reserved. */
    public static String server() {
        int port = Integer.getInteger("mightyguard.stub_port", 18080);
        try {
            stub = new StubServer(port).start();
        } catch (BindException alreadyRunning) {
            // started by an earlier test class
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return "http://127.0.0.1:" + port;
    }

    /** A session token from the stand-in server's sign-in, through the app's own API client. */
    public static String serverToken() {
        server();
        try {
            LoginRequest request = new LoginRequest("1", new LoginRequest.Params("device", "secret", USER, "mightyguard-android"), "login", "2.0");
            return new NetworkClient(DataInfo.getInstance(RuntimeEnvironment.getApplication()), false)
                    .createService().login(request).execute().body().getResult().getToken();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device registered with the stand-in server, as the dashboard's first start does it. */
    public static void registerDevice() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, DeviceRegisterIntentService.class)
                .putExtra("fcmToken", "fcm-token-1").putExtra("updateTime", "updateApp");
        Robolectric.buildIntentService(DeviceRegisterIntentService.class, intent).create().startCommand(0, 1);
        SharedData sharedData = new SharedData(context);
        waitUntil(() -> sharedData.getStringData("deviceAuthToken") != null);
    }

    /** An app installed on the device, with a launcher screen. */
    public static void installLauncherApp(String packageName, String[] permissions, int[] flags) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = packageName;
        info.requestedPermissions = permissions;
        info.requestedPermissionsFlags = flags;
        shadowOf(pm).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN, null).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    /** DataInfo is one per process; each test starts from its own. */
    public static void forgetDataInfo() {
        try {
            Field instance = DataInfo.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A tap, as ButterKnife's click listener takes it: it ignores taps until the main looper has
     * run after the last one.
     */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static StubServer stub() {
        server();
        return stub;
    }

    /** Runs the main looper (and the clock) until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // time passes on the device's clock too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The state a passed sign-in and licence check leave: the stored login model with its token
     * and licence, the session in DataInfo, and the app PIN.
     */
    public static SharedData signedIn(String token) {
        forgetDataInfo();
        Context context = RuntimeEnvironment.getApplication();
        // on a device WorkManager's own provider starts it with the app; Robolectric creates no
        // providers, and each test has its own app
        try {
            for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
                Field instance = WorkManagerImpl.class.getDeclaredField(name);
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        WorkManager.initialize(context, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        // the database is one per process too
        AppDatabase.destroyInstance();
        SharedData sharedData = new SharedData(context);
        // the device's id, as a device has one
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        LoginModelClass loginModel = new LoginModelClass(USER, "secret", androidId, "mightyguard-android");
        loginModel.setToken(token);
        loginModel.setLicense_hash("seat-1");
        sharedData.setStringData("loginModel", new Gson().toJson(loginModel));
        sharedData.setBooleanData("isLogoutPress", true);
        sharedData.setStringData("androidId", androidId);
        sharedData.setStringData("userID", USER);
        sharedData.setStringData("appLockPin_" + USER, PIN);
        DataInfo dataInfo = DataInfo.getInstance(context);
        dataInfo.setToken(token);
        dataInfo.setUsername(USER);
        dataInfo.setEmail(USER);
        dataInfo.save();
        return sharedData;
    }
}

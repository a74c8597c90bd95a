package com.dorverex.mightyguard;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.SharedData;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Shared by the tests: the stand-in server, waiting on the main looper, and a signed-in user. */
public final class TestSupport {
    public static final String USER = "tester@example.com";
    public static final String PIN = "2468";

    private TestSupport() {
    }

    /** The stand-in server, started once per test run on the port the build reserved. */
    public static String server() {
        int port = Integer.getInteger("mightyguard.stub_port", 18080);
        try {
            new StubServer(port).start();
        } catch (BindException alreadyRunning) {
            // started by an earlier test class
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return "http://127.0.0.1:" + port;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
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
        Context context = RuntimeEnvironment.getApplication();
        SharedData sharedData = new SharedData(context);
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

/*
 * Decides which screen the app opens at launch, and restores the signed-in session on the way.
 * onCreate decodes a JSON login record from preferences and branches. With no record it navigates
 * after a delay. A record with an empty token goes through a server logout and a fresh login.
 * Otherwise the device is validated online. Refused validation can bring down and delete the last
 * used VPN tunnel, then fetch licenses and select the first available "vip" one. Paths that
 * continue end in moveUserInsideApp or startWithScreens, which share the loginModelClass and
 * moveOn fields across the asynchronous callbacks to pick the login, welcome or PIN screen.
 */
package com.dorverex.mightyguard.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.api.NetworkClient;
import com.dorverex.mightyguard.helper.MixPanelHelper;
import com.dorverex.mightyguard.model.ValidateRequest;
import com.dorverex.mightyguard.model.ValidateResponse;
import com.dorverex.mightyguard.model.license.GetLicenseResponse;
import com.dorverex.mightyguard.model.license.SelectLicenseAPIResponse;
import com.dorverex.mightyguard.model.license.SelectLicenseRequest;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.model.login.LoginRequest;
import com.dorverex.mightyguard.model.login.LoginResponse;
import com.dorverex.mightyguard.utility.AlertBoxDialog;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.DataInfo;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.work.ExcludeAppAPIScheduler;
import com.wireguard.android.Application;
import com.wireguard.android.backend.Backend;
import com.wireguard.android.di.InjectorProviderKt;
import com.wireguard.android.model.Tunnel;
import com.wireguard.android.model.TunnelManager;
import com.wireguard.android.util.KotlinCompanions;

import io.sentry.core.Sentry;
import io.sentry.core.protocol.User;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import java9.util.concurrent.CompletableFuture;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the dialog interface with empty callbacks. Every alert raised here passes its own
 * anonymous listener instead.
 */
public class SplashActivity extends AppCompatActivity implements AlertBoxDialog.DialogInterface {
    /**
     * Delay in milliseconds used when no login record is stored; moveUserInsideApp uses 500
     * instead.
     */
    private static int SPLASH_TIME_OUT = 1500;
    /**
     * Preferences wrapper created in onCreate and read by the callbacks below, so none of them may
     * run before onCreate.
     */
    SharedData sharedData;
    Context context;
    /**
     * Login record decoded from the "loginModel" preference. License selection mutates it, and
     * startWithScreens reads it to pick the next screen.
     */
    LoginModelClass loginModelClass;
    /**
     * Secure-settings device identifier. It is sent as the device parameter for validate and
     * logout, and is prefixed to the crash-report username.
     */
    String androidId = "";
    /**
     * Cleared by callAutoCallMethod when the license check fails. startWithScreens then skips
     * navigation, so the error alert stays in front.
     */
    Boolean moveOn = true;
    /**
     * Filled by the injector in onCreate and queried for the live state of the last used tunnel.
     */
    @Inject
    Backend backend;
    /**
     * Filled by the injector alongside backend; supplies the last used tunnel and changes its
     * state.
     */
    @Inject
    TunnelManager tunnelManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Injection must happen before any validate callback reaches backend or tunnelManager.
        InjectorProviderKt.getInjector(this).inject(this);
        androidId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        context = this;
        // Analytics errors, including the checked JSONException from sendAnalytics, are printed
        // and swallowed so startup continues.
        try {
            if (sharedData == null) {
                sharedData = new SharedData(this);
            }
            sendAnalytics();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gson returns null for a null stored string, so a missing record takes the first branch
        // below.
        loginModelClass = new Gson().fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);
        // No record and no prior logout press navigates after SPLASH_TIME_OUT. A record with an
        // empty token goes through checkForUpdate. Any other case validates online: a token
        // present, or no record after a logout press.
        if (loginModelClass == null && !sharedData.getBooleanData("isLogoutPress")) {
            startWithScreens(SPLASH_TIME_OUT);
        } else {
            if (loginModelClass != null && TextUtils.isEmpty(loginModelClass.getToken())) {
                checkForUpdate();
            } else {
                if (Constant.isConnectingToInternet(context)) {
                    callValidateAPI(loginModelClass);
                } else {
                    // Offline launches skip validation and keep the cached session and license
                    // selection.
                    moveUserInsideApp(DataInfo.getInstance(SplashActivity.this), "");
                }
            }

        }

    }


    /**
     * Acts only while "appVersionCode" is still 0. Login success and startWithScreens both store
     * 65 there, so once either has run, this check does nothing.
     */
    private void checkForUpdate() {

        if (sharedData.getIntData("appVersionCode") == 0) {
            if (Constant.isConnectingToInternet(context)) {
                logoutFromServer();
            } else {
                // The alert's OK button wipes the stored session and reopens the login screen.
                callAlertBox("An error has occurred. Please ensure that you are connected to the internet");
            }
        }
    }

    private void logoutFromServer() {
        // Goes through LogoutTask because LogoutUser performs blocking network I/O.
        new LogoutTask().execute();
    }

    /**
     * Runs LogoutUser on a background thread, then starts a fresh login with the stored
     * credentials back on the main thread. The logout result string is not inspected.
     */
    class LogoutTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            Gson gson = new Gson();
            // Re-reads the stored record here rather than using the field.
            LoginModelClass loginModelClass = gson.fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);
            String logoutResponse = LogoutUser(SplashActivity.this, loginModelClass, androidId);
            return logoutResponse;
        }

        @Override
        protected void onPostExecute(String s) {
            // onPostExecute runs on the UI thread. The field is non-null on this path because
            // checkForUpdate is reached only when a record exists.
            callAutoLogin(loginModelClass);
        }
    }

    /**
     * Sets one true/false user property per feature flag and counts the enabled ones. It then
     * sends an "App Open" event with that count and increments an open counter. Example: only the
     * VPN and App Lock flags true gives Active Features 2.
     */
    private void sendAnalytics() throws JSONException {
        MixPanelHelper helper = new MixPanelHelper(this);
        // Ends between 0 and 8, one step per enabled flag among the eight checked below.
        int activeFeatures = 0;
        if (sharedData.getBooleanData("vpnActivateStatus")) {
            activeFeatures++;
            helper.setUserProperty("Secure VPN Status", true);
        } else {
            helper.setUserProperty("Secure VPN Status", false);

        }

        if (sharedData.getBooleanData("dataBreachActivateStatus")) {
            activeFeatures++;
            helper.setUserProperty("Data Breach Status", true);
        } else {
            helper.setUserProperty("Data Breach Status", false);

        }

        if (sharedData.getBooleanData("intruderActivateStatus")) {
            activeFeatures++;
            helper.setUserProperty("Intruder Alert Status", true);
        } else {
            helper.setUserProperty("Intruder Alert Status", false);

        }

        if (sharedData.getBooleanData("appLockActivateStatus")) {
            activeFeatures++;
            helper.setUserProperty("App Lock Status", true);
        } else {
            helper.setUserProperty("App Lock Status", false);

        }

        if (sharedData.getBooleanData("privacyActivateStatus")) {
            activeFeatures++;
            helper.setUserProperty("Privacy Advisory Status", true);
        } else {
            helper.setUserProperty("Privacy Advisory Status", false);

        }

        if (sharedData.getBooleanData("antiTheftActivateStatus")) {
            activeFeatures++;
            helper.setUserProperty("Anti Theft Status", true);
        } else {
            helper.setUserProperty("Anti Theft Status", false);
        }

        if (sharedData.getBooleanData("parentalControlActivateStatus")) {
            activeFeatures++;
            helper.setUserProperty("Parental Control Status", true);
        } else {
            helper.setUserProperty("Parental Control Status", false);
        }

        if (sharedData.getBooleanData("callBlockActivateStatus")) {
            activeFeatures++;
            helper.setUserProperty("Call Blocker Status", true);
        } else {
            helper.setUserProperty("Call Blocker Status", false);
        }

        // A fixed literal, not read from the package info.
        helper.setUserProperty("$app_version_string", "2.8.5");

        // JSONObject.put can throw JSONException, which this method declares and onCreate catches.
        JSONObject object = new JSONObject();
        object.put("Date of open", helper.getCurrentDate());
        object.put("Active Features", activeFeatures);

        helper.sendAnalytics("App Open", object);
        helper.sendIncrement("# App Open");
    }

    /**
     * Logs in with the stored device, password, user and app fields. The returned token goes into
     * DataInfo and into the saved login record, then licenses are fetched.
     */
    private void callAutoLogin(LoginModelClass lmc) {
        try {
            // Set before the request is sent, whatever its outcome.
            sharedData.setBooleanData("fromAutoLogin", true);
            DataInfo mData = DataInfo.getInstance(SplashActivity.this);
            LoginRequest loginRequest = new LoginRequest("1231123",
                    new LoginRequest.Params(lmc.getDevice(), lmc.getPass(), lmc.getUser(), lmc.getApp()),
                    "login", "2.0");

            NetworkClient networkClient = new NetworkClient(mData, false);
            networkClient.createService().login(loginRequest).enqueue(new Callback<LoginResponse>() {

                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // Only a 200 with a non-null body continues. 401 and 404 hand off to
                    // Constant.show401Alert, and other codes raise the reset alert.
                    if (200 == response.code()) {
                        LoginResponse loginResponse = response.body();
                        if (loginResponse != null) {
                            // Token, name and email are persisted in DataInfo with save() before
                            // the token is copied into the saved login record.
                            mData.setToken(loginResponse.getResult().getToken());
                            mData.setName(loginResponse.getResult().getName());
                            mData.setEmail(loginResponse.getResult().getEmail());
                            mData.save();
                            lmc.setToken(loginResponse.getResult().getToken());
                            sharedData.setStringData("loginModel", new Gson().toJson(lmc));
                            // Stops checkForUpdate from repeating the logout and re-login on later
                            // launches.
                            sharedData.setIntData("appVersionCode", 65);
                            // Passing true sends control to getLicense rather than to the alert.
                            callGetLicenseOrShow401Alert(true);
                            // Identity is attached for analytics and crash reports after the
                            // license request has been queued.
                            setSentryUser(lmc);
                        }
                    } else if (401 == response.code() || 404 == response.code()) {
                        Constant.show401Alert(SplashActivity.this);
                    } else {
                        callAlertBox("Something went wrong. Please try again.");
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // Any transport failure is reported with the credentials message. Its OK
                    // button then resets the session.
                    callAlertBox("Wrong username or password. Please try again.");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions while building or queuing the request show their message in the same
            // reset alert.
            callAlertBox(e.getMessage());
        }
    }

    private void setSentryUser(LoginModelClass user) {
        String userNameStr = androidId + " " + user.user;
        User userSentry = new User();
        MixPanelHelper helper = new MixPanelHelper(context);
        helper.identifyUser(user.user);
        if (Patterns.EMAIL_ADDRESS.matcher(user.user).matches()) {
            helper.setUserProperty("email", user.user);
            userSentry.setEmail(user.user);
        }
        userSentry.setUsername(userNameStr);
        Sentry.setUser(userSentry);
        helper.setUserProperty("name", user.user);
    }

    /**
     * Sends a synchronous form-encoded POST to the logout endpoint. Returns "Success" on HTTP 200,
     * the error body with each line newline-terminated otherwise, and null if anything throws.
     * Blocking I/O means it must not run on the main thread.
     */
    public static String LogoutUser(Context act, LoginModelClass loginModelClass, String deviceId) {
        try {

            URL url = new URL(Constant.server_url + "/apiv1/logout/");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 ( compatible ) ");
            conn.setRequestProperty("Accept", "*/*");
            conn.setRequestMethod("POST");
            // Required before getOutputStream so the POST carries a body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("user", loginModelClass.getUser());
            params.put("pass", loginModelClass.getPass());
            params.put("app", act.getString(R.string.app_code));
            params.put("device", deviceId);
            params.put("license", loginModelClass.getLicense_hash());

            OutputStream os = null;
            try {
                os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(Constant.getPostDataString(params));

                writer.flush();
                writer.close();
                os.close();

                // getResponseCode completes the exchange and reads the status line, so the writer
                // must be flushed and closed first.
                int responseCode = conn.getResponseCode();

                if (responseCode == HttpURLConnection.HTTP_OK) {
                    return "Success";
                } else {
                    // Non-200 responses expose their body through the error stream rather than
                    // getInputStream.
                    BufferedReader in=new BufferedReader(new InputStreamReader(conn.getErrorStream()));
                    StringBuilder sb = new StringBuilder();
                    String errline;
                    while ((errline = in.readLine()) != null) {
                        sb.append(errline).append("\n");
                    }
                    in.close();
                    return sb.toString();
                }

            } finally {
                // Releases the connection whether the request succeeded, failed or threw.
                conn.disconnect();
            }

        } catch (Exception e) {
            // Any exception is logged here and the method falls through to return null.
            Log.e("ERROR", e.getMessage(), e);
        }
        return null;
    }

    /**
     * Sends only androidId; lmc is not used. A 200 with a true status enters the app with the
     * returned expiry. 401 and 404 call disconnectVPNIfConnected(false), while 400 or a false
     * status call it with true. Other codes and transport failures enter the app with no expiry.
     */
    private void callValidateAPI(LoginModelClass lmc) {
        try {
            final DataInfo mData = DataInfo.getInstance(this);
            ValidateRequest validateRequest = new ValidateRequest("1231123",
                    new ValidateRequest.Params(androidId), "validate", "2.0");
            NetworkClient networkClient = new NetworkClient(mData, true);

            networkClient.createService().validate(validateRequest).enqueue(new Callback<ValidateResponse>() {
                @Override
                public void onResponse(Call<ValidateResponse> call, Response<ValidateResponse> response) {
                    boolean status;
                    if (401 == response.code()) {
                        disconnectVPNIfConnected(false);
                    } else if (404 == response.code()) {
                        disconnectVPNIfConnected(false);
                    } else if (400 == response.code()) {
                        disconnectVPNIfConnected(true);
                    } else if (200 == response.code()) {
                        // status is read only inside the 200 branch, where a body is expected.
                        status = response.body().getResult().getStatus();
                        String expiryStr = response.body().getResult().getExpiry();
                        if (status) {
                            moveUserInsideApp(DataInfo.getInstance(SplashActivity.this), expiryStr);
                        } else {
                            disconnectVPNIfConnected(true);
                        }
                    } else {
                        // Codes such as 500 still let the user in with the cached record, as a
                        // network failure below does.
                        moveUserInsideApp(DataInfo.getInstance(SplashActivity.this), "");
                    }
                }

                @Override
                public void onFailure(Call<ValidateResponse> call, Throwable t) {
                    moveUserInsideApp(DataInfo.getInstance(SplashActivity.this), "");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            callAlertBox(e.getMessage());
        }
    }

    /**
     * If the last used tunnel is up, it is brought down and deleted and the flag is passed on.
     * When the tunnel was up, only true continues afterwards, to getLicense. Otherwise, or when
     * the state query throws, the flag picks getLicense (true) or the 401 alert (false).
     */
    private void disconnectVPNIfConnected(boolean callLicenseApi) {
        try {
            if (tunnelManager.getLastUsedTunnel() != null) {
                if (backend.getState(tunnelManager.getLastUsedTunnel()).equals(Tunnel.State.UP)) {
                    changeStateToDownAndDelete(tunnelManager.getLastUsedTunnel(), callLicenseApi);
                } else {
                    callGetLicenseOrShow401Alert(callLicenseApi);
                }
            } else {
                callGetLicenseOrShow401Alert(callLicenseApi);
            }
        } catch (Exception e) {
            callGetLicenseOrShow401Alert(callLicenseApi);
        }
    }

    private void changeStateToDownAndDelete(Tunnel tunnel, boolean callLicenseApi) {
        try {
            // The DOWN state change must complete without a throwable before deletion starts. If
            // it fails, nothing further happens on this path.
            tunnelManager.setTunnelState(tunnel, Tunnel.State.DOWN).whenComplete((state, throwable) -> {
                if (throwable == null) {
                    ArrayList<Tunnel> tunnelList = new ArrayList<>();
                    tunnelList.add(tunnel);
                    // Deletion works on a one-element list, and allOf waits for every returned
                    // future.
                    CompletableFuture[] deletedFutures = KotlinCompanions.streamForDeletion(tunnelList);
                    // whenComplete runs even if a deletion future failed, and the count from
                    // thenApply is ignored. Only callLicenseApi decides whether getLicense
                    // follows.
                    CompletableFuture.allOf(deletedFutures).thenApply((ignored2) -> deletedFutures.length).whenComplete((num, throwable2) -> {
                        if (callLicenseApi) {
                            getLicense();
                        }
                    });
                }
            });
        } catch (final Exception e) {
            // Catches only exceptions thrown synchronously while starting the state change.
            // Asynchronous failures arrive in the whenComplete callbacks instead.
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a cancelable error dialog. OK clears DataInfo and the stored session, then restarts at
     * the login screen. Cancel or dismissal leaves the splash screen showing.
     */
    private void callAlertBox(String msg) {
        AlertBoxDialog alertBoxDialog = new AlertBoxDialog(context, "Error", msg, new AlertBoxDialog.DialogInterface() {
            @Override
            public void onConfirmOK() {
                DataInfo.getInstance(SplashActivity.this).resetData();
                resetSharedData();
                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK discards the whole task, so back cannot return to the
                // splash screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }

            @Override
            public void onConfirmCancel() {

            }
        });

        alertBoxDialog.setCancelable(true);
        alertBoxDialog.show();
    }

    /**
     * Resets the stored login record, app lists, feature and anti-theft flags and the analytics
     * token to their defaults. It expects loginModelClass to be set, because the PIN key is built
     * from its user.
     */
    public void resetSharedData() {
        SharedData data = new SharedData(this);
        data.setBooleanData("isLogoutPress", false);
        data.setBooleanData("isRemoveAdmin", true);
        data.setStringData("loginModel", null);
        // Per-user key matching the "appLockPin_" lookup in startWithScreens. Clearing it sends
        // that user to the welcome screen next time.
        data.setStringData("appLockPin_" + loginModelClass.getUser(), "");
        data.setBooleanData("isRestrict", false);
        data.setStringData("allAppsList", null);
        data.setStringData("tempAppsList", null);
        data.setStringData("recommendAppsList", null);
        data.setStringData("recommendTempAppsList", null);
        data.setBooleanData("appLockActivateStatus", false);
        data.setBooleanData("parentalControlActivateStatus", false);
        data.setBooleanData("antiTheftActivateStatus", false);
        data.setBooleanData("intruderActivateStatus", false);
        data.setBooleanData("privacyActivateStatus", false);
        data.setBooleanData("vpnActivateStatus", false);
        data.setBooleanData("callBlockActivateStatus", false);
        data.setBooleanData("has_special_permissions", false);
        data.setBooleanData("special_permissions", false);
        data.setStringData("mixpanelToken", "");
        data.setBooleanData("antiTheftLocationStatus", false);
        data.setBooleanData("antiTheftLockDeviceStatus", false);
        data.setBooleanData("antiTheftPlayToneStatus", false);
        data.setBooleanData("antiTheftSnapShotStatus", false);
        data.setBooleanData("antiTheftSnapShotActive", false);
        data.setBooleanData("locationAlarmRunning", false);
        Application.Companion.setMLastPause(0L);
    }

    /**
     * Empty because this activity's alerts supply anonymous listeners.
     */
    @Override
    public void onConfirmCancel() {
    }

    @Override
    public void onConfirmOK() {

    }

    /**
     * true fetches licenses; false defers to Constant.show401Alert.
     */
    void callGetLicenseOrShow401Alert(boolean callLicenseApi) {
        if (callLicenseApi) {
            getLicense();
        } else {
            Constant.show401Alert(SplashActivity.this);
        }
    }

    //Get License
    private void getLicense() {
        // On 200 with a body, it selects a license, refreshes the periodic exclude-app work and
        // enters the app. That happens even when callAutoCallMethod set moveOn false, in which
        // case startWithScreens navigates nowhere.
        DataInfo mData = DataInfo.getInstance(this);
        NetworkClient networkClient = new NetworkClient(mData, false);
        networkClient.createService().getLicense().enqueue(new Callback<GetLicenseResponse>() {
            @Override
            public void onResponse(Call<GetLicenseResponse> call, Response<GetLicenseResponse> response) {

                try {
                    if (200 == response.code()) {
                        if (response.body() != null) {
                            callAutoCallMethod(response.body().getData());

                            // Re-registers the periodic exclude-app work now that a license set is
                            // known.
                            ExcludeAppAPIScheduler.refreshExcludeAppPeriodicWork(context);

                            moveUserInsideApp(DataInfo.getInstance(SplashActivity.this), "");
                        }
                    } else if (401 == response.code() || 404 == response.code()) {
                        Constant.show401Alert(SplashActivity.this);
                    } else {
                        // Codes other than 200, 401 and 404 show a toast and stop, leaving the
                        // splash screen open.
                        Toast.makeText(SplashActivity.this, "Unauthorized", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Errors from parsing or license selection surface only as a toast.
                    Toast.makeText(SplashActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetLicenseResponse> call, Throwable t) {
                // A transport failure still enters the app with the cached session.
                moveUserInsideApp(DataInfo.getInstance(SplashActivity.this), "");
            }
        });
    }

    //Auto Call Select License
    private void callAutoCallMethod(GetLicenseResponse.Data data) {
        // Only "vip" entries are acted on; other types fall through the switch. Total 5 with 5
        // used leaves 0 remaining and raises the in-use alert. Total 0 with 0 used raises the
        // expired alert. Total 5 with 3 used stores 5 and selects the first available license.
        for (GetLicenseResponse.Result result : data.getResults()) {
            String licenseType = result.getLicenseType();
            switch (licenseType) {
                case "vip":
                    int remainingLicense = result.getTotalCount() - result.getUsedCount();
                    if (result.getTotalCount() > 0 && remainingLicense == 0) {
                        callAlertBox("You are already using your mightyguard license. Please logout from the other device or contact support.");
                        // Only the stored record is cleared; the in-memory field keeps its value.
                        // moveOn false stops startWithScreens, so the alert's OK decides the next
                        // screen.
                        sharedData.setStringData("loginModel", null);
                        moveOn = false;
                    } else if (result.getTotalCount() == 0 && remainingLicense == 0) {
                        callAlertBox("Your license expired or not available. Please contact support.");
                        sharedData.setStringData("loginModel", null);
                        moveOn = false;
                    } else {
                        sharedData.setIntData("licenseCount", result.getTotalCount());
                        // Expects at least one available license whenever some remain.
                        GetLicenseResponse.AvailableLicense availFirstObject = result.getAvailableLicenses().get(0);
                        callSelectedLicense(availFirstObject);
                        DataInfo mData = DataInfo.getInstance(SplashActivity.this);
                        // moveUserInsideApp checks this selection before applying an expiry.
                        mData.setSelectedLicense("vip");
                        mData.save();
                    }
                    break;
            }
        }
    }

    /**
     * Activates the given license hash on the server. A "License activated" reply with a hash and
     * a nonzero id copies id, hash and expiry into the login record, saves it and enters the app.
     * Other replies show as a toast, and transport failures are silent.
     */
    private void callSelectedLicense(GetLicenseResponse.AvailableLicense licence) {
        try {
            DataInfo mData = DataInfo.getInstance(this);
            NetworkClient networkClient = new NetworkClient(mData, false);
            SelectLicenseRequest selectLicenseRequest = new SelectLicenseRequest("1231123",
                    new SelectLicenseRequest.Params(licence.getLicenseHash()), "selectLicense", "2.0");

            Log.d("User", "Value:::" + loginModelClass.getUser());
            Log.d("User", "Device:::" + loginModelClass.getDevice());
            Log.d("User", "License:::" + licence.getId());

            networkClient.createService().selectLicense(selectLicenseRequest).enqueue(new Callback<SelectLicenseAPIResponse>() {
                @Override
                public void onResponse(Call<SelectLicenseAPIResponse> call, Response<SelectLicenseAPIResponse> response) {
                    try {
                        if (200 == response.code()) {
                            SelectLicenseAPIResponse apiResponse = response.body();
                            // The message is compared case-insensitively, so "license activated"
                            // also matches.
                            if (apiResponse.getResult().getData().equalsIgnoreCase("License activated")) {
                                Toast.makeText(SplashActivity.this, apiResponse.getResult().getData(), Toast.LENGTH_SHORT).show();
                                if (licence.getLicenseHash() != null) {
                                    // An id of 0 skips saving and navigation even after activation
                                    // succeeded.
                                    if (licence.getId() != 0) {
                                        loginModelClass.setId(licence.getId());
                                        loginModelClass.setLicense_hash(licence.getLicenseHash());
                                        loginModelClass.setExpiry_date(licence.getExpiryDate());
                                        sharedData.setStringData("loginModel", new Gson().toJson(loginModelClass));

                                        moveUserInsideApp(DataInfo.getInstance(SplashActivity.this), licence.getExpiryDate());
                                    }
                                }
                            } else {
                                Toast.makeText(SplashActivity.this, apiResponse.getResult().toString(), Toast.LENGTH_SHORT).show();
                            }
                        } else if (401 == response.code() || 404 == response.code()) {
                            Constant.show401Alert(SplashActivity.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SelectLicenseAPIResponse> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a non-empty expiry to the in-memory record, but only when a license is selected and
     * a record exists. The record is not re-saved here. Navigation follows after 500 ms in every
     * case.
     */
    private void moveUserInsideApp(DataInfo mData, String expiryDate) {
        if (mData.getSelectedLicense() != null && loginModelClass != null) {
            if (!TextUtils.isEmpty(expiryDate)) {
                loginModelClass.setExpiry_date(expiryDate);
            } else {
                loginModelClass.setExpiry_date(loginModelClass.getExpiry_date());
            }
        }
        startWithScreens(500);
    }

    /**
     * Stores 65 as appVersionCode, then after splashTime ms chooses the screen unless moveOn is
     * false. No record opens login, and a record without a PIN for its user opens the welcome
     * screen. A PIN with onboarding status 1 also opens welcome. Example: user "u" with
     * "appLockPin_u" set and "onBoardingStatus_u" 0 opens the PIN screen.
     */
    private void startWithScreens(int splashTime) {
        sharedData.setIntData("appVersionCode", 65);
        // A Handler created without a looper uses the current thread's. Callers run on the main
        // thread, where Retrofit on Android also delivers its callbacks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When false the activity stays open behind the license alert.
                if (moveOn) {
                    // Both branches with a null record open the login screen; finish() keeps the
                    // splash out of the back stack.
                    if (loginModelClass == null && !sharedData.getBooleanData("isLogoutPress")) {
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    } else {
                        if (loginModelClass == null) {
                            Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                            startActivity(i);
                            overridePendingTransition(0, 0);
                            finish();
                        } else {
                            // An empty or missing PIN for this user counts as not set up.
                            if (TextUtils.isEmpty(sharedData.getStringData("appLockPin_" + loginModelClass.getUser()))) {
                                Intent i = new Intent(SplashActivity.this, WelcomeMightyGuardActivity.class);
                                startActivity(i);
                                overridePendingTransition(0, 0);
                                finish();
                            } else {
                                if (sharedData.getIntData("onBoardingStatus_" + loginModelClass.getUser()) == 1) {
                                    Intent i = new Intent(SplashActivity.this, WelcomeMightyGuardActivity.class);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    finish();
                                } else {
                                    Intent i = new Intent(SplashActivity.this, MightyGuardAppPINActivity.class);
                                    startActivity(i);
                                    overridePendingTransition(0, 0);
                                    finish();
                                }
                            }
                        }
                    }
                }
            }
        }, splashTime);
    }
}

/*
 * Keeps a device authentication token in shared preferences under three keys (token, refresh
 * token, expiry text) and uses it for anti-theft uploads, device logout and PIN updates, while
 * also keeping this device's list of blocked website URLs in the app database. Token freshness is
 * decided by checkExpiryDate; getDeviceToken and userAuthenticate start a full authentication or a
 * refresh from that answer, and callers then read the token back from shared preferences. Many
 * methods start an AsyncTask and wait on get(), so they return only after the background work
 * ends, while the Retrofit enqueue and RxJava paths return at once. The android ID and the parsed
 * login model are shared by all URL and PIN methods: the android ID serves as the authentication
 * username and the row key, and the login user picks the row and the PIN key.
 */
package com.dorverex.mightyguard.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.database.dbmodel.ParentalUrlBlockDBModel;
import com.dorverex.mightyguard.fcm.DeviceRegisterModel;
import com.dorverex.mightyguard.fcm.ResponseBaseModelClass;
import com.dorverex.mightyguard.model.DeviceInfoModel;
import com.dorverex.mightyguard.model.apimodels.AuthenticateModel;
import com.dorverex.mightyguard.model.apimodels.DeviceAuthenticateResponseModel;
import com.dorverex.mightyguard.model.apimodels.LogoutDeviceResponse;
import com.dorverex.mightyguard.model.apimodels.LostDeviceDTO;
import com.dorverex.mightyguard.model.apimodels.RefreshTokenModel;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.remote.MasterApiCalls;
import com.dorverex.mightyguard.remote.MasterApp;
import com.dorverex.mightyguard.service.CallAntiTheftEnableIntentService;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.SharedData;
import com.wireguard.android.Application;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallHelperClass {
    /**
     * Fields initialise in declaration order, so this context is set before sharedData and
     * appDatabase are built from it.
     */
    public Context context = Application.Companion.getINSTANCE();
    public SharedData sharedData = new SharedData(context);
    public MasterApiCalls masterApiCalls = new MasterApiCalls();
    private AppDatabase appDatabase = AppDatabase.getInstance(context);
    /**
     * Read once in the constructor; it is the username for device authentication and the android
     * ID and user ID of every blocked-URL row.
     */
    String androidId;
    /**
     * Parsed from the stored "loginModel" JSON; getUser() supplies the row's email and the suffix
     * of the "appLockPin_" key.
     */
    LoginModelClass loginModelClass;

    public ApiCallHelperClass() {
        Gson gson = new Gson();
        // callUrlAdd and insertBlockedUrl parse this again before use, so they see the login
        // stored at call time rather than at construction.
        loginModelClass = gson.fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

    }

    public void userAuthenticate(LostDeviceDTO lostDeviceDTO, String from) {
        // When the token is stale, the refresh is asynchronous, so the lost-device post or logout
        // is run from the callback with the new token, off the main thread the callback runs on;
        // when the refresh fails, with the stored one. Otherwise it runs at once with the stored
        // token.
        if (checkExpiryDate()) {
            try {
                MasterApp masterApp = new MasterApp();
                RefreshTokenModel refreshTokenModel = new RefreshTokenModel();
                // The refresh request carries both the current token and the refresh token, and a
                // successful reply replaces all three stored values.
                refreshTokenModel.setToken(sharedData.getStringData("deviceAuthToken"));
                refreshTokenModel.setRefreshToken(sharedData.getStringData("deviceAuthRefreshToken"));
                masterApp.createRestAdaptorApiCalls().userRefreshToken(refreshTokenModel).enqueue(new Callback<ResponseBaseModelClass<DeviceAuthenticateResponseModel>>() {
                    @Override
                    public void onResponse(Call<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> call, Response<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> response) {
                        try {
                            ResponseBaseModelClass<DeviceAuthenticateResponseModel> responseBaseModelClass = response.body();

                            // The three keys are written together so that the expiry
                            // checkExpiryDate reads always belongs to the token that followUp then
                            // sends.
                            sharedData.setStringData("deviceAuthToken", responseBaseModelClass.getData().getToken());
                            sharedData.setStringData("deviceAuthRefreshToken", responseBaseModelClass.getData().getRefreshToken());
                            sharedData.setStringData("deviceAuthTokenExpiry", responseBaseModelClass.getData().getExpiryDate());

                            // followUp reads the token from shared preferences, so it picks up the
                            // value just written; postLostDevice and logoutFromDevice wait on
                            // their task results, and scheduling on the io pool keeps that wait
                            // off the callback thread.
                            Schedulers.io().scheduleDirect(() -> followUp(lostDeviceDTO, from));

                        } catch (Exception e) {
                            // A null body or data throws above and ends here, so no follow-up runs
                            // for this call.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> call, Throwable t) {
                        // The stored token counts as stale 10 hours before it expires, so it is
                        // still tried.
                        Log.e("ApiCallHelper", "Token refresh failed: " + t.getMessage());
                        Schedulers.io().scheduleDirect(() -> followUp(lostDeviceDTO, from));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Also taken when the expiry is missing or unparseable, because checkExpiryDate
            // returns false then; the work runs on the caller's thread.
            followUp(lostDeviceDTO, from);
        }
    }

    /**
     * Only these "from" values trigger follow-up work, with the stored token. Any other value just
     * refreshes the token.
     */
    private void followUp(LostDeviceDTO lostDeviceDTO, String from) {
        // Matching ignores case, so "CameraView" also posts; a null from throws
        // NullPointerException here.
        if (from.equalsIgnoreCase("locationFetch") || from.equalsIgnoreCase("cameraView")) {
            postLostDevice(sharedData.getStringData("deviceAuthToken"), lostDeviceDTO);
        } else if (from.equalsIgnoreCase("logoutFromDevice")) {
            logoutFromDevice();
        }
    }


    public void logoutFromDevice() {
        try {

            // This local instance, not the field, is the one the task captures.
            MasterApiCalls masterApiCalls = new MasterApiCalls();

            ResponseBaseModelClass<LogoutDeviceResponse> responseBaseModelClass = null;
            try {
                // execute().get() waits for doInBackground, so the method returns only after the
                // request ends; an interrupted or failed wait is printed in the catch below and
                // leaves the result null.
                responseBaseModelClass = new AsyncTask<Void, Void, ResponseBaseModelClass<LogoutDeviceResponse>>() {
                    @Override
                    protected ResponseBaseModelClass<LogoutDeviceResponse> doInBackground(Void... voids) {
                        try {
                            // A missing or non-numeric stored server ID throws, and the inner
                            // catch turns that into a null result, so no logout request is sent.
                            int deviceId = Integer.parseInt(sharedData.getStringData("deviceServerID"));
                            String authorizationKey = "Bearer " + sharedData.getStringData("deviceAuthToken");
                            ResponseBaseModelClass<LogoutDeviceResponse> logOutPostResponse = masterApiCalls.logoutFromDevice(authorizationKey, deviceId, 9);

                            return logOutPostResponse;
                        } catch (Exception e) {
                            return null;
                        }
                    }
                }.execute().get();

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (responseBaseModelClass != null) {
                int responseCode = responseBaseModelClass.getResponseCode();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void userAuthenticateUrl(String action, String url) {
        // getDeviceToken only enqueues a request, so the token read on the next line is the one
        // stored at this moment, not a refreshed one.
        getDeviceToken();
        String authKey = sharedData.getStringData("deviceAuthToken");
        // Any action string other than these two does nothing.
        if (action.equalsIgnoreCase("urlAdd")) {
            int actionType = 1;
            callUrlAdd(authKey, url, actionType);
        } else if (action.equalsIgnoreCase("urlDelete")) {
            int actionType = 3;
            callUrlAdd(authKey, url, actionType);
        }

    }

    public void callUrlAdd(String token, String finalUrls, int actionType) {
        /*actionType 1 means add||3 means delete*/
        try {
            Gson gson = new Gson();
            loginModelClass = gson.fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);
            // Only the first stored row for this android ID and user is used; with no row, get(0)
            // throws and the catch below prints it, so nothing changes.
            List<ParentalUrlBlockDBModel> list = getListBlockedUrlList(androidId, loginModelClass.getUser());
            List<String> urlList = list.get(0).getWebsiteUrl();
            if (!TextUtils.isEmpty(finalUrls)) {
                if (actionType == 1) {
                    // Adding replaces the row: it is deleted synchronously, then a new row with
                    // the old list plus the new URL is inserted.
                    deleteUrlFromServer(list.get(0));
                    // urlList is the list object of the deleted row, so prepareInsertData appends
                    // to that same list.
                    prepareInsertData(finalUrls, urlList, 1);
                } else if (actionType == 3) {
                    // A stored URL matches when it appears anywhere inside the given text, not
                    // only as an exact match; the first match is the one removed.
                    for (String url : urlList) {
                        if (finalUrls.contains(url)) {
                            deleteUrlFromServer(list.get(0));
                            // The loop breaks right after this removal, so the for-each iterator
                            // never advances over the changed list and no
                            // ConcurrentModificationException is raised.
                            urlList.remove(url);
                            // new Handler() binds to the calling thread's Looper, so a caller
                            // without one throws here and lands in the catch; the shortened list
                            // is re-inserted one second later on that thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    prepareInsertData(finalUrls, urlList, 3);
                                }
                            }, 1000);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void prepareInsertData(String url, List<String> urlList, int action) {
        // Every row built here uses the android ID as both android ID and user ID and the login
        // user as both email and user name, and is marked blocked and not from the server.
        ParentalUrlBlockDBModel parentalUrlBlockDBModel = new ParentalUrlBlockDBModel();
        parentalUrlBlockDBModel.setAndroidId(androidId);
        parentalUrlBlockDBModel.setUserEmail(loginModelClass.getUser());
        parentalUrlBlockDBModel.setUserName(loginModelClass.getUser());
        parentalUrlBlockDBModel.setUserId(androidId);
        parentalUrlBlockDBModel.setIsBlocked(1);
        parentalUrlBlockDBModel.setIsServerUrl(0);
        // Only adding appends the given URL; for deletion the caller has already removed the
        // matched entry, so the list goes in as it stands.
        if (action == 1) {
            urlList.add(url);
        }
        parentalUrlBlockDBModel.setWebsiteUrl(urlList);
        insertParentalBlockedUrl(parentalUrlBlockDBModel);

    }

    /*INSERT PARENTAL BLOCK URL*/
    public void insertParentalBlockedUrl(ParentalUrlBlockDBModel parentalUrlBlockModel) {
        /*Insert parental blocked URL table data*/
        appDatabase.parentalUrlBlockDao().insertParentalUrl(parentalUrlBlockModel).subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).subscribe(aLong -> {
            // The insert runs on the io pool and its result is handled on a computation thread, so
            // the caller never waits; only a positive result is logged as success, and errors are
            // only logged.
            if (aLong > 0) {
                Log.v("SSSInsert", "ParentalBlockedUrlInsertedSuccessfully");

            }
        }, throwable -> {
            Log.v("SSS Insert", "ParentalBlockedUrl");
        });
    }

    public void insertBlockedUrl(String urls) {
        Gson gson = new Gson();
        loginModelClass = gson.fromJson(sharedData.getStringData("loginModel"), LoginModelClass.class);
        List<ParentalUrlBlockDBModel> pUrlBlockModels = getListBlockedUrlList(androidId, loginModelClass.getUser());
        // With no stored row, get(0) throws and the method exits with that exception, since the
        // try below covers only the update.
        ParentalUrlBlockDBModel parentalUrlBlockDBModel = pUrlBlockModels.get(0);
        // The URL is appended to the existing row's list in place, with no match check, so a URL
        // already present is added again.
        parentalUrlBlockDBModel.getWebsiteUrl().add(urls);
        try {
            new AsyncTask<Void, Void, Integer>() {
                @Override
                protected Integer doInBackground(Void... voids) {
                    // The row is updated rather than deleted and re-inserted as in callUrlAdd; the
                    // caller waits for it through get().
                    appDatabase.parentalUrlBlockDao().update(parentalUrlBlockDBModel);
                    return 1;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteUrlFromServer(ParentalUrlBlockDBModel blockDBModels) {
        try {
            new AsyncTask<Void, Void, Integer>() {
                @Override
                protected Integer doInBackground(Void... voids) {
                    // Deletes the given row from the app database and waits for it through get(),
                    // so a later insert in callUrlAdd runs after the delete.
                    appDatabase.parentalUrlBlockDao().delete(blockDBModels);
                    Log.v("Deleted", "AppDatabase:::");
                    return 1;
                }
            }.execute().get();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*Get Parental Blocked List*/
    public List<ParentalUrlBlockDBModel> getListBlockedUrlList(String androidId, String email) {
        // If the task fails or the wait is interrupted, this empty list is what comes back, so
        // callers that take get(0) then throw.
        List<ParentalUrlBlockDBModel> list = new ArrayList<>();
        try {
            list = new AsyncTask<Void, Void, List<ParentalUrlBlockDBModel>>() {
                @Override
                protected List<ParentalUrlBlockDBModel> doInBackground(Void... voids) {
                    return appDatabase.parentalUrlBlockDao().getBlockedUrlList(androidId, email);
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /*Update Blocked Url Details*/
    private void updateBlockedUrl(ParentalUrlBlockDBModel pUrlBlockModel) {
        try {
            new AsyncTask<Void, Void, Integer>() {
                @Override
                protected Integer doInBackground(Void... voids) {
                    // Sends only the URL list plus the email and android ID that pick the row, so
                    // the other columns are left untouched.
                    appDatabase.parentalUrlBlockDao().updateUrl(pUrlBlockModel.getWebsiteUrl(), pUrlBlockModel.getUserEmail(), pUrlBlockModel.getAndroidId());
                    Log.v("Deleted", "AppDatabase:::");
                    return 1;
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void callInactiveUser(String fcmId) {
        // Model and both IMEI values come from Constant.getDeviceInfo, while device name and brand
        // come straight from Build.
        DeviceInfoModel deviceInfoModel = Constant.getDeviceInfo(context);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        MasterApiCalls masterApiCalls = new MasterApiCalls();
        DeviceRegisterModel deviceRegisterModel = new DeviceRegisterModel();
        deviceRegisterModel.setOsType("Android");
        deviceRegisterModel.setSerialNo(androidId);
        deviceRegisterModel.setDeviceName(Build.DEVICE);
        deviceRegisterModel.setBrand(Build.BRAND);
        deviceRegisterModel.setModelName(deviceInfoModel.getModel());
        deviceRegisterModel.setImeI1(deviceInfoModel.getImeI1());
        deviceRegisterModel.setImeI2(deviceInfoModel.getImeI2());
        deviceRegisterModel.setFcmId("");
        // The call's return is used directly, and the server device ID in its data is only logged,
        // not stored.
        ResponseBaseModelClass<Integer> responseBaseModelClass = masterApiCalls.deviceRegisterToServer(deviceRegisterModel);
        if (responseBaseModelClass != null) {
            int serverDeviceID = responseBaseModelClass.getData();
            Log.d("ApiCallHelper:", "deviceID::: " + serverDeviceID);
        }
    }


    private void postLostDevice(String token, LostDeviceDTO lostDeviceDTO) {
        try {
            MasterApiCalls masterApiCalls = new MasterApiCalls();
            ResponseBaseModelClass<Long> booleanResponseBaseModelClass = null;

            try {
                booleanResponseBaseModelClass = new AsyncTask<Void, Void, ResponseBaseModelClass<Long>>() {
                    @Override
                    protected ResponseBaseModelClass<Long> doInBackground(Void... voids) {
                        // The raw token gets the "Bearer " prefix here, so callers pass it without
                        // one.
                        return masterApiCalls.postAntiTheftInfo("Bearer " + token, lostDeviceDTO);
                    }
                }.execute().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("Data", "PostImage:::" + lostDeviceDTO);
            if (booleanResponseBaseModelClass != null) {
                // Upload counts as done only for a response code above zero; zero, a negative
                // code, a null response and any exception are all logged as a failed upload.
                if (booleanResponseBaseModelClass.getResponseCode() > 0) {
                    Log.v("MG - AntiTheft", "User Data Uploaded" + " latitude: " + lostDeviceDTO.getLatitude() + " longitude : " + lostDeviceDTO.getLongitude() + " image : " + lostDeviceDTO.getImage() + " image Data: " + lostDeviceDTO.getImageData());
                } else {
                    Log.v("MG - AntiTheft", "User Data Upload Failed");
                }

            } else {
                Log.v("MG - AntiTheft", "User Data Upload Failed");

            }


        } catch (Exception e) {
            Log.v("MG - AntiTheft", "User Data Upload Failed");

            e.printStackTrace();
        }
    }

    public void updateSecurityPIN(int action) {
        try {
            MasterApiCalls masterApiCalls = new MasterApiCalls();
            // A missing or non-numeric server ID throws here, and the outer catch logs and skips
            // the update.
            int deviceID = Integer.parseInt(sharedData.getStringData("deviceServerID"));
            // The same "appLockPin_" plus user key is read by deviceAuthenticateNew as the
            // password, so a following re-authentication uses the PIN just sent.
            String pinNumber = sharedData.getStringData("appLockPin_" + loginModelClass.getUser());
            // postUpdatePin runs on the io pool and the result is handled on the main thread, so
            // the method returns at once; if postUpdatePin returns null, RxJava reports a
            // NullPointerException to the error handler, which logs it.
            Single.fromCallable(() -> masterApiCalls.postUpdatePin(deviceID, pinNumber))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(booleanResponseBaseModelClass -> {
                        if (booleanResponseBaseModelClass != null) {
                            Log.d("SBUPDATE", " updateSecurityPIN res");
                            // An action of 0 re-authenticates with the new PIN afterwards; any
                            // other value stops after the update.
                            if (action == 0) {
                                deviceAuthenticateNew();
                            }
                        }
                    }, throwable -> {
                        Log.e("SBUPDATE ERROR", " updateSecurityPIN res" + throwable.getMessage());
                    });

        } catch (Exception e) {
            Log.e("SBUPDATE ERROR", " updateSecurityPIN not sent: " + e.getMessage());
        }
    }

    public void updateSecurityPINOld(int action) {
        MasterApiCalls masterApiCalls = new MasterApiCalls();
        String deviceIDString = sharedData.getStringData("deviceServerID");
        try {
            // A missing or non-numeric server ID throws here and is printed by the catch, so no
            // update is sent.
            int deviceID = Integer.parseInt(deviceIDString);
            String pinNumber = sharedData.getStringData("appLockPin_" + loginModelClass.getUser());
            // Unlike updateSecurityPIN, the caller waits here until the server answers, and the
            // re-authentication below runs on the caller's thread.
            ResponseBaseModelClass<Boolean> booleanResponseBaseModelClass = new AsyncTask<Void, Void, ResponseBaseModelClass<Boolean>>() {
                @Override
                protected ResponseBaseModelClass<Boolean> doInBackground(Void... voids) {
                    return masterApiCalls.postUpdatePin(deviceID, pinNumber);
                }
            }.execute().get();

            if (booleanResponseBaseModelClass != null) {
                Log.d("SBUPDATE", " updateSecurityPIN res");
                if (action == 0) {
                    deviceAuthenticateNew();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void deviceAuthenticateNew() {
        AuthenticateModel authenticateModel = new AuthenticateModel();
        // Username is the android ID and password the stored app-lock PIN for the current login
        // user.
        authenticateModel.setUsername(androidId);
        authenticateModel.setPassword(sharedData.getStringData("appLockPin_" + loginModelClass.getUser()));
        ResponseBaseModelClass<DeviceAuthenticateResponseModel> responseBaseModelClass = null;
        MasterApiCalls masterApiCalls = new MasterApiCalls();
        try {
            // The caller waits for the authentication reply; a failed wait leaves the result null
            // and nothing is stored.
            responseBaseModelClass = new AsyncTask<Void, Void, ResponseBaseModelClass<DeviceAuthenticateResponseModel>>() {
                @Override
                protected ResponseBaseModelClass<DeviceAuthenticateResponseModel> doInBackground(Void... voids) {
                    return masterApiCalls.deviceAuth(authenticateModel);
                }
            }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (responseBaseModelClass != null) {
            try {
                Log.d("SBUPDATE", " deviceAuthenticateNew res");
                // A reply without data throws here, and the catch then skips both the storing and
                // the service start.
                sharedData.setStringData("deviceAuthToken", responseBaseModelClass.getData().getToken());
                sharedData.setStringData("deviceAuthRefreshToken", responseBaseModelClass.getData().getRefreshToken());
                sharedData.setStringData("deviceAuthTokenExpiry", responseBaseModelClass.getData().getExpiryDate());
                // The service gets the token just stored, so it starts with the credentials from
                // this authentication.
                callAntiTheftService(sharedData.getStringData("deviceAuthToken"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void callAntiTheftService(String authToken) {
        try {
            // A missing or non-numeric server ID throws here and the service is not started.
            int deviceServerID = Integer.parseInt(sharedData.getStringData("deviceServerID"));
            Log.d("ATListActivity", "ATIntentService:  " + deviceServerID);
            Intent intent = new Intent(context, CallAntiTheftEnableIntentService.class);
            intent.putExtra("authorization", authToken);
            intent.putExtra("deviceID", deviceServerID);

            // Before Android O a plain service start is allowed; from O on the service is started
            // as a foreground service and must then call startForeground within a few seconds.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                Log.d("SBG", "SBA  startForegroundService1");
                context.startService(intent);
                Log.d("SBG", "SBA  startForegroundService2");
            } else {
                Log.d("SBG", "SBA  startForegroundService3");
                ContextCompat.startForegroundService(context, intent);
                Log.d("SBG", "SBA  startForegroundService4");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void userRefreshToken() {
        try {
            MasterApp masterApp = new MasterApp();
            RefreshTokenModel refreshTokenModel = new RefreshTokenModel();
            refreshTokenModel.setToken(sharedData.getStringData("deviceAuthToken"));
            refreshTokenModel.setRefreshToken(sharedData.getStringData("deviceAuthRefreshToken"));

            // enqueue returns at once; the stored values change only when a reply with data
            // arrives, and a failure leaves them as they were.
            masterApp.createRestAdaptorApiCalls().userRefreshToken(refreshTokenModel).enqueue(new Callback<ResponseBaseModelClass<DeviceAuthenticateResponseModel>>() {
                @Override
                public void onResponse(Call<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> call, Response<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> response) {
                    try {

                        ResponseBaseModelClass<DeviceAuthenticateResponseModel> responseBaseModelClass = response.body();
                        sharedData.setStringData("deviceAuthToken", responseBaseModelClass.getData().getToken());
                        sharedData.setStringData("deviceAuthRefreshToken", responseBaseModelClass.getData().getRefreshToken());
                        sharedData.setStringData("deviceAuthTokenExpiry", responseBaseModelClass.getData().getExpiryDate());


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deviceAuthenticate() {
        try {
            MasterApp masterApp = new MasterApp();
            AuthenticateModel authenticateModel = new AuthenticateModel();
            authenticateModel.setUsername(androidId);
            authenticateModel.setPassword(sharedData.getStringData("appLockPin_" + loginModelClass.getUser()));
            // Same credentials as deviceAuthenticateNew, but the request is enqueued, so the
            // caller does not wait and no anti-theft service is started.
            masterApp.createRestAdaptorApiCalls().deviceAuthenticate(authenticateModel).enqueue(new Callback<ResponseBaseModelClass<DeviceAuthenticateResponseModel>>() {
                @Override
                public void onResponse(Call<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> call, Response<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> response) {
                    try {
                        ResponseBaseModelClass<DeviceAuthenticateResponseModel> responseBaseModelClass = response.body();
                        DeviceAuthenticateResponseModel deviceAuthenticateResponseModel = responseBaseModelClass.getData();

                        // All three keys are replaced together, so the expiry later read by
                        // checkExpiryDate matches this token.
                        sharedData.setStringData("deviceAuthToken", responseBaseModelClass.getData().getToken());
                        sharedData.setStringData("deviceAuthRefreshToken", responseBaseModelClass.getData().getRefreshToken());
                        sharedData.setStringData("deviceAuthTokenExpiry", responseBaseModelClass.getData().getExpiryDate());


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBaseModelClass<DeviceAuthenticateResponseModel>> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void getDeviceToken() {
        // With no stored expiry a full authentication is started; otherwise a refresh starts only
        // when the token is stale, and a fresh token needs no call.
        if (TextUtils.isEmpty(sharedData.getStringData("deviceAuthTokenExpiry"))) {
            deviceAuthenticate();
        } else {
            if (checkExpiryDate()) {
                userRefreshToken();
            }
        }
    }

    /*Token counts as expired from 10 hours before the stored expiry time*/
    @SuppressLint("SimpleDateFormat")
    public boolean checkExpiryDate() {
        boolean isExpiry = false;
        try {
            String expiryDate = sharedData.getStringData("deviceAuthTokenExpiry");
            // The pattern needs day, short month name, year, hour and minute, with the English
            // month names the server sends, whatever the device's locale. An empty, null or
            // differently formatted value throws here and lands in the catch below.
            long serverHour = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH).parse(expiryDate).getTime();
            long mobileCurrentHour = System.currentTimeMillis();
            // 36000000 ms is 10 hours: for an expiry at 20:00 the token counts as stale from 10:00
            // on, while at 09:59 it is still fresh.
            if (serverHour - 36000000 < mobileCurrentHour) {
                isExpiry = true;
            } else {
                isExpiry = false;
            }

        } catch (Exception e) {
            // An unparseable expiry counts as not expired, so callers go on with the stored token
            // instead of refreshing.
            isExpiry = false;
            e.printStackTrace();
        }
        return isExpiry;
    }


}

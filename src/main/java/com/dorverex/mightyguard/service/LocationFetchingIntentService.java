/*
 * Gets a location fix for each intent and routes it one of two ways. An intent with
 * "imageFileName" and no "deviceLoc" is an intruder capture: the geocoded place is stored in the
 * local intruder table, which keeps at most 10 rows. An intent with "deviceLoc" and no image is a
 * lost-device report sent to the server. For the device path, a persisted fetch counter
 * reschedules the location alarm at growing intervals and cancels it after 18 fetches.
 * LocationDetails delivers fixes through callbackLoc. A (0, 0) result leads to at most three
 * retries. The intent fields are shared between onHandleIntent and the callback.
 */
package com.dorverex.mightyguard.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.dorverex.mightyguard.database.AppDatabase;
import com.dorverex.mightyguard.database.dbmodel.IntruderListDBModel;
import com.dorverex.mightyguard.helper.ApiCallHelperClass;
import com.dorverex.mightyguard.location.LocationDetails;
import com.dorverex.mightyguard.location.LocationModel;
import com.dorverex.mightyguard.model.apimodels.LostDeviceDTO;
import com.dorverex.mightyguard.model.login.LoginModelClass;
import com.dorverex.mightyguard.utility.AlarmUtilityManager;
import com.dorverex.mightyguard.utility.Constant;
import com.dorverex.mightyguard.utility.SharedData;
import com.dorverex.mightyguard.view.activity.ShowCameraOnLockedScreenActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationFetchingIntentService extends IntentService implements LocationDetails.ICallLocation {

    private static final String TAG = "TAG_LocationFetchServ";
    /**
     * Set from each intent in onHandleIntent and read later on the callback path, so a newer
     * intent overwrites what a pending callback sees.
     */
    String imageFileName, deviceLocation, comesFrom;
    private SharedData sharedData;
    Context context;
    AppDatabase appDatabase;
    private LocationDetails locationDetails;
    /**
     * countLoc mirrors the stored LOCATION_FETCH_COUNT. retry counts the re-requests made for the
     * current intent.
     */
    int countLoc = 0, retry = 0;
    public LocationFetchingIntentService() {
        super("LocationFetchingIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                String NOTIFICATION_CHANNEL_ID = "MG-003";
                String channelName = "MG Location";
                NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                                                                   channelName, NotificationManager.IMPORTANCE_LOW);

                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(chan);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,
                                                                                                NOTIFICATION_CHANNEL_ID);
                Notification notification = notificationBuilder.setContentTitle("MG")
                        .setContentText("Location")
                        .build();

                // The notification id here is 103, distinct from the ids used by the other
                // services in this package.
                startForeground(103, notification);

                Log.v("MG - AntiTheft", "Location Service started");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {


        try {
            // Leaves the foreground as soon as work begins, so the notification covers only the
            // gap between onCreate and the first intent.
            stopForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            sharedData = new SharedData(this);
            appDatabase = AppDatabase.getInstance(this);
            context = this;

            // Either extra may be null; which one is empty decides the mode used by
            // saveLocationInfo and callbackLoc.
            imageFileName = intent.getStringExtra("imageFileName");
            deviceLocation = intent.getStringExtra("deviceLoc");

            try {
                comesFrom = intent.getStringExtra("comesFrom");
            } catch (Exception e) {
                e.printStackTrace();
            }

            //LastLocation counter: the alarm interval grows with the number of fetches
            if (!TextUtils.isEmpty(deviceLocation)) {
                // The count is raised and saved before any location is taken, so a failed fetch
                // still counts. Nothing in this class resets it.
                countLoc = sharedData.getIntData(sharedData.LOCATION_FETCH_COUNT);
                countLoc++;
                sharedData.setIntData(sharedData.LOCATION_FETCH_COUNT, countLoc);
                // Fetches 1 to 4 pass 1 to AlarmUtilityManager.setAlarmManager, 5 to 9 pass 5, 10
                // to 14 pass 15, fetch 15 passes 60, and 16 to 18 pass 180. From 19 on, the alarm
                // is cancelled. For example, a stored count of 4 becomes 5 and takes the branch
                // that passes 5.
                if (countLoc < 5) {
                    // Rescheduling happens only while LOCATION_ALARM_ALREADY_RUN is true.
                    if (sharedData.getBooleanData(sharedData.LOCATION_ALARM_ALREADY_RUN)) {
                        AlarmUtilityManager.setAlarmManager(this, 1);
                        Log.d("MSG", "SB3 " + deviceLocation);
                        Log.v("MG - AntiTheft", "Device Location " + deviceLocation);
                        Log.v("MG - AntiTheft", "Device Location Fetch Counter " + sharedData.getIntData(sharedData.LOCATION_FETCH_COUNT));
                        Log.d("MSG", "SB4 " + sharedData.getIntData(sharedData.LOCATION_FETCH_COUNT));
                    }
                }
                else if (countLoc < 10) {
                    if (sharedData.getBooleanData(sharedData.LOCATION_ALARM_ALREADY_RUN)) {
                        AlarmUtilityManager.setAlarmManager(this, 5);
                        Log.d("MSG", "SB3 " + deviceLocation);
                        Log.d("MSG", "SB4 " + sharedData.getIntData(sharedData.LOCATION_FETCH_COUNT));
                        Log.v("MG - AntiTheft", "Device Location " + deviceLocation);
                        Log.v("MG - AntiTheft", "Device Location Fetch Counter " + sharedData.getIntData(sharedData.LOCATION_FETCH_COUNT));
                    }
                }
                else if (countLoc < 15) {
                    if (sharedData.getBooleanData(sharedData.LOCATION_ALARM_ALREADY_RUN)) {
                        AlarmUtilityManager.setAlarmManager(this, 15);
                        Log.d("MSG", "SB6 " + sharedData.getIntData(sharedData.LOCATION_FETCH_COUNT));
                        Log.v("MG - AntiTheft", "Device Location " + deviceLocation);
                        Log.v("MG - AntiTheft", "Device Location Fetch Counter " + sharedData.getIntData(sharedData.LOCATION_FETCH_COUNT));
                    }
                }
                else if (countLoc == 15) {
                    if (sharedData.getBooleanData(sharedData.LOCATION_ALARM_ALREADY_RUN)) {
                        AlarmUtilityManager.setAlarmManager(this, 60);
                        Log.d("MSG", "SB8 " + sharedData.getIntData(sharedData.LOCATION_FETCH_COUNT));
                        Log.v("MG - AntiTheft", "Device Location " + deviceLocation);
                        Log.v("MG - AntiTheft", "Device Location Fetch Counter " + sharedData.getIntData(sharedData.LOCATION_FETCH_COUNT));
                    }
                }
                else if (countLoc > 15 && countLoc <= 18) {
                    if (sharedData.getBooleanData(sharedData.LOCATION_ALARM_ALREADY_RUN)) {
                        AlarmUtilityManager.setAlarmManager(this, 180);
                    }
                }
                else if (countLoc > 18) {
                    // Unlike the other branches, the cancel does not depend on
                    // LOCATION_ALARM_ALREADY_RUN.
                    cancelLocationAlarm(this);
                }
            }

            // The first result reaches callbackLoc before getCurrentLocation returns (after the
            // providers' warm-up), with any retries; later ones only while the service lives. An
            // earlier request's pending callback is dropped first, and this request starts its
            // own retries.
            if (locationDetails != null) locationDetails.cancelCallback();
            retry = 0;
            locationDetails = new LocationDetails(this, this::callbackLoc);

            //start location capture...
            locationDetails.getCurrentLocation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void callbackLoc(LocationModel locationModel) {

        // A null model is ignored: no retry is made and nothing is stored.
        if (locationModel != null) {
            try {

                // A model left at (0, 0) counts as "no fix" and takes the retry path.
                if (locationModel.latitude != 0.0d || locationModel.longitude != 0.0d) {
                    saveLocationInfo(locationModel);

                } else {
                    //1. intruder
                    if (!TextUtils.isEmpty(imageFileName) && TextUtils.isEmpty(
                            deviceLocation)) {
                        // Retries happen only when comesFrom equals "pin" in any letter case. Any
                        // other source stores "Location not found" at once. For example, a "pin"
                        // request that gets four (0, 0) results retries three times and stores on
                        // the fourth.
                        if ("pin".equalsIgnoreCase(comesFrom) && retry < 3) {
                            retry++;
                            if (locationDetails != null) {
                                // Reuses the same LocationDetails, whereas the device-location
                                // branch below builds a fresh one.
                                locationDetails.getCurrentLocation();
                            }
                        } else {
                            storeToLocalDB("Location not found");
                        }
                    } //2. deviceLocation
                    else if (TextUtils.isEmpty(imageFileName) && !TextUtils.isEmpty(
                            deviceLocation) && retry < 3) {
                        //Retry, up to 3 extra attempts; the next alarm tries again after that
                        retry++;
                        locationDetails = new LocationDetails(this, this::callbackLoc);
                        locationDetails.getCurrentLocation();
                    }
                    // Logged on every (0, 0) result, including those that start a retry.
                    Log.d(TAG, "No Location Found!");
                    Log.v("MG - AntiTheft", "No Location Found!");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void saveLocationInfo(LocationModel lM) {
        try {
            // The first real fix ends delivery for this request, so a later fix cannot store or
            // send a second time.
            if (locationDetails != null) locationDetails.cancelCallback();

            //Location found....
            LatLng latLng = new LatLng(lM.getLatitude(), lM.getLongitude());

            // If both extras are set, or both are empty, neither branch runs and the fix is
            // dropped.
            if (!TextUtils.isEmpty(imageFileName) && TextUtils.isEmpty(deviceLocation)) {
                getAddress(latLng, "intruder");
                Log.d(TAG, "intruder" + imageFileName + " " + lM.latitude + " " + lM.longitude);
                Log.v("MG - AntiTheft", "intruder" + imageFileName + " " + lM.latitude + " " + lM.longitude);
            }
            //deviceLocation
            else if (TextUtils.isEmpty(imageFileName) && !TextUtils.isEmpty(deviceLocation)) {
                getAddress(latLng, "deviceLocation");
                Log.d(TAG, "deviceLocation" + lM.latitude + " " + lM.longitude);
                Log.v("MG - AntiTheft", "deviceLocation" + lM.latitude + " " + lM.longitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // locationDetails is null if no intent was handled; the resulting exception is caught
            // so super.onDestroy still runs.
            locationDetails.clearLoc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * Turns the point into "address line + city" and routes it by comesFrom. When the geocoder
     * returns no results, or throws IOException, the coordinates stand in for the address.
     */
    public void getAddress(LatLng latLng, String comesFrom) {
        try {
            Log.d("GetAddress", "LatLon:::::" + latLng);

            // The fallback text is the coordinates, for example "12.5, 77.25".
            String lName = latLng.latitude + ", " + latLng.longitude;

            try {
                Geocoder geocoder;
                List<Address> addresses;
                geocoder = new Geocoder(LocationFetchingIntentService.this,
                                        Locale.getDefault());
                // 1 is the maximum number of results to return
                addresses = geocoder.getFromLocation(latLng.latitude,
                                                     latLng.longitude, 1);

                if (addresses != null && addresses.size() > 0) {
                    // For example, address "1 Main St" and locality "Springfield" give "1 Main St
                    // Springfield".
                    String address = addresses.get(0).getAddressLine(0);

                    String city = addresses.get(0).getLocality();
                    String state = addresses.get(0).getAdminArea();
                    String country = addresses.get(0).getCountryName();
                    String postalCode = addresses.get(0).getPostalCode();
                    String knownName = addresses.get(0).getFeatureName();
                    // When the locality is missing the address line stands alone.
                    lName = city == null ? address : address + " " + city;
                    Log.d("latLng", "LastLocationName:::::" + lName);
                    Log.d("MG - AntiTheft", "LastLocationName:::::" + lName);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            //1.intruder
            if (comesFrom.equalsIgnoreCase("intruder")) {
                storeToLocalDB(lName);
            }
            //2.deviceLocation
            else if (comesFrom.equalsIgnoreCase("deviceLocation")) {
                sendLocationToServer(lName, latLng.latitude, latLng.longitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendLocationToServer(String l, double lat, double longtitude) {
        try {
            // A fix taken after LOCATION_ALARM_ALREADY_RUN has been cleared is dropped rather than
            // sent.
            if (sharedData.getBooleanData(sharedData.LOCATION_ALARM_ALREADY_RUN)) {
                String dateTime;

                dateTime = Constant.getCurrentDateTime();

                Log.d(TAG, "PhoneLost:::" + l + "  DateTime:" + dateTime);
                Log.v("MG - AntiTheft", "PhoneLost:::" + l + "  DateTime:" + dateTime);

                LostDeviceDTO lostDeviceDTO = new LostDeviceDTO();
                // Coordinates are sent as strings with a leading space, for example " 12.5".
                lostDeviceDTO.setLatitude(" " + lat);
                lostDeviceDTO.setLongitude(" " + longtitude);
                // A missing or non-numeric Device_ServerID throws NumberFormatException here. The
                // exception is caught, and nothing is sent.
                lostDeviceDTO.setLostDeviceId(Integer.parseInt(sharedData.getStringData(
                                                                       sharedData.Device_ServerID)));
                lostDeviceDTO.setReportingdate(dateTime);
                // The "locationFetch" tag tells the helper which request it is making.
                new ApiCallHelperClass().userAuthenticate(lostDeviceDTO, "locationFetch");

                Log.d("MSG", "SBA  sendLocationToServer");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void captureImage() {
        try {
            Log.d(TAG, "onAntiTheftCaptureImage");
            Log.v("MG - AntiTheft", "onAntiTheftCaptureImage");
            Intent img = new Intent(this, ShowCameraOnLockedScreenActivity.class);
            img.putExtra("comesFrom", "FCM");
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity
            // context such as a service.
            img.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void storeToLocalDB(String capturedLocation) {
        try {
            insertToDatabase(capturedLocation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertToDatabase(String realLocation) {
        try {
            Gson gson = new Gson();
            // Gson returns null for null JSON, so without a stored login model lmc is null. The
            // next line then throws, and no row is inserted.
            LoginModelClass lmc = gson.fromJson(sharedData.getStringData(sharedData.LOGIN_MODEL),
                                                LoginModelClass.class);

            IntruderListDBModel intruderListDBModel = new IntruderListDBModel();
            intruderListDBModel.setUserId(sharedData.getStringData(sharedData.userID));
            intruderListDBModel.setUserName(lmc.getUser());
            // The user name and the email are both filled from getUser.
            intruderListDBModel.setUserEmail(lmc.getUser());

            intruderListDBModel.setAndroidId(sharedData.getStringData(sharedData.ANDROID_ID));

            intruderListDBModel.setLocation(realLocation);
            intruderListDBModel.setTimeCapture(Constant.getCurrentDateTime());
            intruderListDBModel.setCapturedImageName(imageFileName);
            intruderListDBModel.setCapturedImagePath(getOutputMediaFile(
                    imageFileName));

            //Store to local DB, dropping the oldest entry once 10 are kept
            List<IntruderListDBModel> listDBModels = getIntruderList(sharedData.getStringData(
                    sharedData.ANDROID_ID), lmc.getUser());
            Log.d(TAG, "listDBModelsSize::::" + listDBModels.size());
            // With 10 or more rows, the row at index 0 is deleted before the insert, so a full
            // list of 10 stays at 10. Only one row is removed, even if more than 10 exist.
            if (listDBModels.size() >= 10) {
                int intruderPrimId = listDBModels.get(0).getIntruderPrimeId();
                Log.d(TAG, "DeletePrimeId::::" + intruderPrimId);
                long deleteRes = appDatabase.intruderListDao().deleteIntruderData(
                        intruderPrimId);
                Log.d(TAG, "DeleteResponse::::" + deleteRes);
            }

            long intruderInsertId = appDatabase.intruderListDao().insertIntruderAsyncData(
                    intruderListDBModel);

            // A non-positive id only skips the log; nothing else reacts to a failed insert.
            if (intruderInsertId > 0) {
                Log.d(TAG, "InsertResponse::::" + intruderInsertId);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private String getOutputMediaFile(String imageFileNa) {

        String captureFullPAth = null;
        try {
            captureFullPAth = "";
            // For example, "img1.jpg" becomes the external storage root followed by
            // "/MightyGuard/img1.jpg".
            captureFullPAth = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/MightyGuard/" + imageFileNa;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return captureFullPAth;
    }

    private List<IntruderListDBModel> getIntruderList(String ai, String un) {

        // Starts as an empty list, so if the DAO throws, the caller's size() check still works.
        List<IntruderListDBModel> listDBModelList = new ArrayList<>();
        try {

            listDBModelList = appDatabase.intruderListDao().getIntruderList(ai, un);

        } catch (Exception e) {
            e.printStackTrace();
        }


        return listDBModelList;
    }

    private void cancelLocationAlarm(Context context) {

        try {
            AlarmManager alarmMgr;
            PendingIntent r_intent;
            Intent i = new Intent(context, LocationFetchingIntentService.class);
            // The request code and FLAG_UPDATE_CURRENT must match the PendingIntent the alarm was
            // set with, or cancel has no effect.
            r_intent = PendingIntent.getService(context, AlarmUtilityManager.LOCATION_ALARM_CODE, i,
                                                  PendingIntent.FLAG_UPDATE_CURRENT);
            alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmMgr.cancel(r_intent);
            SharedData sharedData = new SharedData(context);
            // Besides stopping the alarm, this clears the snapshot-active flag. The local
            // SharedData shadows the field because this method takes its own context.
            sharedData.setBooleanData(sharedData.ANTI_THEFT_SNAP_SHOT_ACTIVE, false);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}

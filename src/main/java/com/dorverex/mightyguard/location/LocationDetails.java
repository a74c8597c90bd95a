/*
 * Finds the device's position for callers and hands it back as a LocationModel. When the device
 * reports a GPS or network provider, it reads recent last-known fixes from LocationManager;
 * otherwise it falls back to the serving GSM cell's identifiers. getCurrentLocation registers for
 * live updates through setLocationUpdate and delivers an immediate snapshot to ICallLocation. It
 * then schedules a second snapshot after three seconds, which onLocationChanged cancels when a
 * live fix arrives first; that live fix is delivered instead and updates are unregistered. The
 * static mLastLocation is shared by all instances, refreshed by every fix and used as the last
 * fallback. clearLoc and cancelCallback stop pending deliveries and updates.
 */
package com.dorverex.mightyguard.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.dorverex.mightyguard.utility.Constant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Implements both the framework and the Play services listener interfaces, so one object can be
 * registered with LocationManager and with the fused location API.
 */
public class LocationDetails  implements LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener ,
        com.google.android.gms.location.LocationListener {

    private Context context;
    /**
     * Static, so a fix received by any instance is visible to all; written by onLocationChanged
     * and onConnected, and read by getGpsDetails only while under 60 seconds old.
     */
    private static Location mLastLocation = null;
    /**
     * Zero distance and zero time below mean providers are asked for every update they can
     * produce, with no throttling.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;
    private static final long MIN_TIME_BW_UPDATES = 0;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Fused update interval in milliseconds used by onConnected, i.e. one update per second.
     */
    private static final int TIME_INTERVAL = 1000;

    /**
     * Created only by the listener constructor; posts the delayed pendingCallback on the
     * constructing thread.
     */
    Handler handler;
    Runnable pendingCallback;
    ICallLocation iCallLocation;
    /**
     * True only with the listener constructor; it gates whether onLocationChanged forwards fixes
     * to iCallLocation.
     */
    boolean isLocationGettingFrom = false;

    /**
     * Without a listener, handler stays null and isLocationGettingFrom false, so live fixes only
     * refresh mLastLocation; getLocation still works, but getCurrentLocation needs the other
     * constructor.
     */
    public LocationDetails(Context mContext) {
        context = mContext;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be built on a thread that
     * has one, such as the main thread; delayed callbacks run there.
     */
    public LocationDetails(Context mContext,ICallLocation iCallLocation) {
        context = mContext;
        this.iCallLocation = iCallLocation;
        isLocationGettingFrom = true;
        handler=new Handler();
    }

    /**
     * Checks only that a provider exists on the device, not that it is enabled; any exception
     * counts as no device.
     */
    public boolean hasGPSDevice() {
        try {
            final LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if ( mgr == null )  {
                return false;
            }
            final List<String> providers = mgr.getAllProviders();
            if ( providers == null )  {
                return false;
            }
            return providers.contains(LocationManager.GPS_PROVIDER) || providers.contains(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Returns an empty model when permission is missing, no GSM cell location is available, or the
     * operator string is shorter than four characters. Otherwise the first three characters become
     * MCC and the rest MNC, e.g. "12345" gives MCC "123" and MNC "45".
     */
    private TelephonyLocationModel getCellInfo() {
        TelephonyLocationModel mTelephonyLocationModel = new TelephonyLocationModel();
        try {

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Either fine or coarse location permission is enough to continue.
            if ( ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION ) != PackageManager.PERMISSION_GRANTED) {
              return mTelephonyLocationModel;
            }
            // A non-GSM cell location fails this cast, and the outer catch then returns the empty
            // model.
            GsmCellLocation location = (GsmCellLocation) telephonyManager.getCellLocation();
            if ( location == null ) return mTelephonyLocationModel;
            String networkOperator = telephonyManager.getNetworkOperator();
            if (networkOperator == null || networkOperator.isEmpty() || networkOperator.length() < 4)
                return mTelephonyLocationModel;
            String mcc = "0", mnc = "0";
            try {
                mcc = networkOperator.substring(0, 3);
                mnc = networkOperator.substring(3);
            } catch (IndexOutOfBoundsException ie) {
                ie.printStackTrace();
            }
            mTelephonyLocationModel.CellId = location.getCid() + "";
            mTelephonyLocationModel.LAC = location.getLac() + "";
            mTelephonyLocationModel.MCC = mcc;
            mTelephonyLocationModel.MNC = mnc;
            return mTelephonyLocationModel;
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return mTelephonyLocationModel;
    }

    /**
     * Disconnects the fused client, re-registers this object with every enabled provider, and then
     * blocks the calling thread for two seconds. When neither provider is enabled, it returns
     * without sleeping.
     */
    public void setLocationUpdate() {

        try {
            if ( mGoogleApiClient != null ) {
                if ( mGoogleApiClient.isConnected() ) mGoogleApiClient.disconnect();
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        try {
            if ( hasGPSDevice() ) {

                LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // Clears this listener's earlier registration before registering it again.
                locationManager.removeUpdates(this);
                boolean isGpsEnabled   = locationManager.isProviderEnabled (LocationManager.GPS_PROVIDER) ;
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if ( isGpsEnabled || isNetworkEnabled ) {
                    // This requestLocationUpdates overload delivers on the calling thread's Looper
                    // and throws if that thread has none; the generic catch below absorbs the
                    // error.
                    if ( isNetworkEnabled ) locationManager.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, LocationDetails.this);
                    if ( isGpsEnabled ) locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, LocationDetails.this);
                    // Give the providers a moment to deliver a first fix
                    Thread.sleep(2000);
                }
            }
        } catch ( SecurityException sec) {
            Log.v("LSNS", "SetLocationUpdateError SecurityException-> " + sec.getMessage());
            sec.printStackTrace();
        } catch ( Exception e ) {
            Log.v("LSNS", "SetLocationUpdateError Exception-> " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The branch depends on hasGPSDevice, not on enabled providers. With providers present but
     * disabled, no fix is found and no cell data is filled, so the model comes back with zero
     * coordinates and empty cell fields.
     */
    public LocationModel getLocation() {
        LocationModel mLocationModel = new LocationModel();
        try {
            if ( hasGPSDevice() ) {
                Location location = getGpsDetails();
                // Without a fix, latitude and longitude stay unset (0, 0).
                if (location != null) {
                    mLocationModel.latitude = location.getLatitude();
                    mLocationModel.longitude = location.getLongitude();
                }
            } else {
                TelephonyLocationModel mTelephonyLocationModel = getCellInfo();
                mLocationModel.CellId = mTelephonyLocationModel.CellId;
                mLocationModel.LAC = mTelephonyLocationModel.LAC;
                mLocationModel.MCC = mTelephonyLocationModel.MCC;
                mLocationModel.MNC = mTelephonyLocationModel.MNC;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mLocationModel;
    }

    /**
     * Besides returning a recent fix or null, this leaves this object registered for updates on
     * each enabled provider, so onLocationChanged may fire afterwards.
     */
    private Location getGpsDetails() {

        try {
            if ( mGoogleApiClient != null ) {
                if ( mGoogleApiClient.isConnected() ) mGoogleApiClient.disconnect();
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        Location loc = null;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            locationManager.removeUpdates(this);
            boolean isGpsEnabled   = locationManager.isProviderEnabled (LocationManager.GPS_PROVIDER) ;
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            Location netLoc = null, gpsLoc = null;
            if ( isGpsEnabled || isNetworkEnabled ) {
                 if ( isNetworkEnabled ) {
                     locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                     // getLastKnownLocation may return an old or null fix, which is why the age
                     // checks below apply.
                     netLoc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                 }
                 if ( isGpsEnabled ) {
                     locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                     gpsLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                 }
            }
            // Only fixes younger than one minute are used, GPS first
            if (gpsLoc != null && System.currentTimeMillis() - gpsLoc.getTime() < 60000) {
                loc = gpsLoc;
            } else if (netLoc != null && System.currentTimeMillis() - netLoc.getTime() < 60000) {
                Log.v("LSNS","NetLocation " + netLoc.getLatitude() + " " + netLoc.getLongitude());
                loc = netLoc;
            } else if (mLastLocation != null && System.currentTimeMillis()-mLastLocation.getTime() < 60000) {
                loc= mLastLocation;
            }
        }catch (SecurityException sec) {
            Log.v("LSNS", "GetLocation SecurityException-> " + sec.getMessage());
            sec.printStackTrace();
        } catch (Exception ex) {
            Log.v("LSNS", "GetLocation Exception-> " + ex.getMessage());
            ex.printStackTrace();
        }
        return loc;
    }

   @Override
   public void onLocationChanged(Location mlocation) {

       try {
           if ( context != null )   {
               try{
                   Log.v("LSNS","onLocationChanged : " + mlocation.getLatitude() + "," + mlocation.getLongitude());
                   mLastLocation = mlocation;
                   double latitude_gps = mlocation.getLatitude();
                   double longitude_gps = mlocation.getLongitude();
                   String  provider = mlocation.getProvider();
                   LocationModel mLocationModel = new LocationModel();
                   mLocationModel.latitude = latitude_gps;
                   mLocationModel.longitude = longitude_gps;
                   mLocationModel.logDateTime = Constant.getCurrentDateTime();
                   if(isLocationGettingFrom){
                       Log.v("LSNS", "from Location update " + provider);
                       // Removing the delayed snapshot keeps the listener from receiving the older
                       // last-known result after this fresher fix.
                       handler.removeCallbacks(pendingCallback);
                       iCallLocation.callbackLoc(mLocationModel);
                   }
               }  catch (Exception e) {
                   e.printStackTrace();
               }
               ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
               if(mGoogleApiClient!=null){
                   if(mGoogleApiClient.isConnected()){
                       mGoogleApiClient.disconnect();
                   }
               }

           }
       } catch (Exception e) {

       }
   }

    private boolean mock(Location location) {
        boolean isFake = false;
        try {
            if (Build.VERSION.SDK_INT >= 18) {
                isFake = location.isFromMockProvider();
                Log.v("LLLLL", "LOC" + isFake);
            } else {
                isFake = !Settings.Secure.getString(context.getContentResolver(), "mock_location").equals("0");
                Log.v("LLLLL", "LOC" + isFake);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFake;
    }

    @Override
    public void onConnected(Bundle bundle) {

        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(TIME_INTERVAL);
        try {
            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            Log.v("LSNS", "Last Loc" + mLastLocation.getLatitude() + " " + mLastLocation.getLongitude());
        } catch (SecurityException sec) {
            Log.v("LSNS", "onConnected SecurityException-> " + sec.getMessage());
            sec.printStackTrace();
        } catch (Exception ex) {
            Log.v("LSNS", "onConnected Exception-> " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.v("LSNS", "onStatusChanged : " + provider + " : " + status);
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.v("LSNS", "onProviderEnabled : " + provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.v("LSNS", "onProviderDisabled : " + provider);
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.v("LSNS", "onConnectionSuspended : " + i);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.v("LSNS", "onConnectionFailed : " + connectionResult.getErrorMessage());
    }

    private String dateTime(long timeInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
        return format.format(cal.getTime());
    }

    /**
     * Cancels any earlier scheduled snapshot, registers providers, waiting two seconds, and
     * delivers the current snapshot at once. It then schedules a second snapshot three seconds
     * later, which a live fix in onLocationChanged replaces. The listener can therefore be called
     * more than once per call.
     */
    public void getCurrentLocation(){
        try{
            if (handler != null && pendingCallback!=null) {
                handler.removeCallbacks(pendingCallback);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        try{
            setLocationUpdate();
            try{
                iCallLocation.callbackLoc(getLocation());
                Log.v("LSNS", "from Network and saved");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Replaces the stored runnable on every call; the earlier one was removed at the top,
            // so only the newest can be cancelled later.
            pendingCallback = () -> {
                try{
                    iCallLocation.callbackLoc(getLocation());
                    Log.v("LSNS", "from Network and saved");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            };
            handler.postDelayed(pendingCallback, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Stops the scheduled snapshot and all provider and fused updates but keeps the listener, so
     * getCurrentLocation can run again afterwards.
     */
    public void clearLoc(){
        try {
            if (handler != null && pendingCallback != null) {
                handler.removeCallbacks(pendingCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
            if(mGoogleApiClient!=null){
                if(mGoogleApiClient.isConnected()){
                    mGoogleApiClient.disconnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Clears the listener before stopping callbacks and updates, unlike clearLoc; later deliveries
     * reach a null listener, and the surrounding catches handle the resulting exceptions.
     */
    public void cancelCallback(){
        try {
            iCallLocation = null;
            if (handler != null && pendingCallback != null) {
                handler.removeCallbacks(pendingCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
            if(mGoogleApiClient!=null){
                if(mGoogleApiClient.isConnected()){
                    mGoogleApiClient.disconnect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives results on the handler's thread for delayed snapshots, on the caller's thread for
     * immediate ones, and on the registering thread's Looper for live fixes.
     */
    public interface ICallLocation {
        public void callbackLoc(LocationModel mLocationModel);
    }

}

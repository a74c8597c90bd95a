/*
 * Application subclass that builds Retrofit clients for three backends and sets up notification
 * channels. The three adapter builders differ only in base URL: createRestAdaptor uses
 * Constant.server_url, restAdaptorBreached uses BreachedURL, and createRestAdaptorApiCalls uses
 * Constant.apiUrl. Each call creates a new OkHttpClient with a BASIC logging interceptor,
 * five-minute timeouts and a Gson converter, and returns null if building fails.
 */
package com.dorverex.mightyguard.remote;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.utility.Constant;
import com.wireguard.android.Application;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MasterApp extends Application {
    private static MasterApp mInstance;
    private static final String TAG = "TAG_App";
    private Thread.UncaughtExceptionHandler defaultUEH;
    /**
     * Read once from Constant.breachedUrl at class initialisation; restAdaptorBreached uses this
     * copy.
     */
    private static String BreachedURL = Constant.breachedUrl;
    public static final String CHANNEL_ID = "MG_Master_Channel";

    /**
     * Returns the shared Application.INSTANCE cast to MasterApp; the cast throws
     * ClassCastException if that instance is not a MasterApp, and synchronized only serialises
     * this read.
     */
    public static synchronized MasterApp getInstance() {
        return (MasterApp) Application.INSTANCE;
    }


    public MasterApiInterface createRestAdaptor() {
        try {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

            // BASIC level logs the request line and the response status only, so authorization
            // headers and the PINs sent by the callers stay out of the log.
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            httpClient.addInterceptor(logging);

            // Five minutes each for connecting, reading and writing, so a stalled server can hold
            // the calling thread that long per phase before execute() throws.
            httpClient.connectTimeout(5, TimeUnit.MINUTES);
            httpClient.readTimeout(5, TimeUnit.MINUTES);
            httpClient.writeTimeout(5, TimeUnit.MINUTES);

            OkHttpClient client = httpClient.build();

            // Retrofit requires the base URL to end with "/"; otherwise build() throws
            // IllegalArgumentException, which is caught below, and null is returned.
            Retrofit restAdapter = new Retrofit.Builder()
                    .baseUrl(Constant.server_url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            // create returns a proxy; no request is made until a caller executes a Call obtained
            // from it.
            return restAdapter.create(MasterApiInterface.class);

        } catch (Exception e) {
            e.printStackTrace();
            // MasterApiCalls dereferences the result without a check, so a null here surfaces
            // there as a caught NullPointerException and the empty default model.
            return null;
        }
    }

    private String getAppVersion() {
        String app_ver = "";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Concatenation with "" turns a null versionName into the string "null" rather than
            // leaving it null.
            app_ver = "" + packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays "" if the package lookup throws.
        return app_ver;
    }


    /**
     * Same construction as createRestAdaptor, pointed at BreachedURL.
     */
    public MasterApiInterface restAdaptorBreached() {
        try {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();


            httpClient.addInterceptor(logging);

            httpClient.connectTimeout(5, TimeUnit.MINUTES);
            httpClient.readTimeout(5, TimeUnit.MINUTES);
            httpClient.writeTimeout(5, TimeUnit.MINUTES);

            OkHttpClient client = httpClient.build();

            Retrofit restAdapter = new Retrofit.Builder()
                    .baseUrl(BreachedURL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            return restAdapter.create(MasterApiInterface.class);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same construction again, with Constant.apiUrl; MasterApiCalls uses it for the blocked-URL
     * lookup.
     */
    public MasterApiInterface createRestAdaptorApiCalls() {
        try {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();


            httpClient.addInterceptor(logging);

            httpClient.connectTimeout(5, TimeUnit.MINUTES);
            httpClient.readTimeout(5, TimeUnit.MINUTES);
            httpClient.writeTimeout(5, TimeUnit.MINUTES);

            OkHttpClient client = httpClient.build();

            Retrofit restAdapter = new Retrofit.Builder()
                    .baseUrl(Constant.apiUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            return restAdapter.create(MasterApiInterface.class);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Registers three channels with IMPORTANCE_MIN, LOW and HIGH; NotificationChannel needs API
     * level 26, and registering an existing ID again does not reset settings the user has changed.
     */
    private void createNotificationChannels() {
        try {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String name = getString(R.string.channel_name_background);
            // The channel IDs are literal strings; a notification must be posted with exactly one
            // of these IDs to land in that channel.
            NotificationChannel mChannel = new NotificationChannel("wg-quick_tunnels", name, NotificationManager.IMPORTANCE_MIN);

            mChannel.setDescription(getString(R.string.notification_channel_wgquick_desc));
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.DKGRAY);
            mChannel.setShowBadge(false);
            mNotificationManager.createNotificationChannel(mChannel);


            name = getString(R.string.notification_channel_wgquick_title);
            mChannel = new NotificationChannel("OpenVPNService.NOTIFICATION_CHANNEL_NEWSTATUS_ID", name, NotificationManager.IMPORTANCE_LOW);

            mChannel.setDescription(getString(R.string.channel_description_status));
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.BLUE);
            mChannel.setShowBadge(false);
            mNotificationManager.createNotificationChannel(mChannel);


            name = getString(R.string.channel_name_userreq);
            mChannel = new NotificationChannel("OpenVPNService.NOTIFICATION_CHANNEL_USERREQ_ID", name, NotificationManager.IMPORTANCE_HIGH);

            mChannel.setDescription(getString(R.string.channel_description_userreq));

            mChannel.enableVibration(true);
            mChannel.setLightColor(Color.CYAN);
            mChannel.setShowBadge(false);
            mNotificationManager.createNotificationChannel(mChannel);
        } catch (Exception e) {
            // A failure at any step skips every channel after it, since all three share this one
            // try.
            e.printStackTrace();
        }
    }


}

/*
 * Sets up the app process: attachBaseContext installs MultiDex and builds the shared SharedData,
 * then onCreate initializes Firebase, injects this object, publishes it as INSTANCE and, on
 * Android O and later, registers the wg-quick tunnel notification channel. The companion holds
 * process-wide state, so sharedPref stays null and INSTANCE unset until those callbacks have run.
 */
package com.wireguard.android

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDex
import com.R
import com.google.firebase.FirebaseApp
import com.dorverex.mightyguard.utility.SharedData
import com.wireguard.android.di.AppComponent
import com.wireguard.android.di.DaggerAppComponent
import com.wireguard.android.di.InjectorProvider
import com.wireguard.android.di.getInjector
import com.wireguard.android.util.ApplicationPreferences
import javax.inject.Inject

open class Application : android.app.Application(), InjectorProvider {

    @Inject lateinit var prefs: ApplicationPreferences

    companion object {
        var sharedPref: SharedData? = null
        lateinit var INSTANCE: Context
        var mLastPause: Long = 0

    }


    private val devKey = "YOUR_DEV_KEY"
private val LOG_TAG = "ApplicationTAG"
    /**
     * Built once, on first access, from applicationContext, which is only usable after
     * attachBaseContext.
     */
    override val component by lazy { DaggerAppComponent.factory().create(applicationContext) }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
        sharedPref = SharedData(base)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        val notificationManager = requireNotNull(ContextCompat.getSystemService(this, NotificationManager::class.java))
        val channel = NotificationChannel(
              "wg-quick_tunnels",
              getString(R.string.notification_channel_wgquick_title),
              NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description =  getString(R.string.notification_channel_wgquick_desc)
        channel.setShowBadge(false)
        channel.setSound(null, null)
        channel.enableVibration(false)
        notificationManager.createNotificationChannel(channel)
    }

    override fun onCreate() {

        super.onCreate()

        FirebaseApp.initializeApp(this)
        // Fills the @Inject field prefs; reading prefs before this line throws
        // UninitializedPropertyAccessException.
        getInjector(this).inject(this)
        INSTANCE = this

        // NotificationChannel exists only from API 26, hence this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotificationChannel()

    }

}

/*
 * Onboarding VPN screen built on the WireGuard BaseActivity. It injects its dependencies, hides
 * the action bar, and registers a connectivity receiver each time it resumes. Back sends the user
 * to MainActivity. Leaving the app by user action updates the shared last-pause timestamp in
 * Application.Companion.
 */
package com.dorverex.mightyguard.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.dorverex.mightyguard.R;
import com.wireguard.android.Application;
import com.wireguard.android.activity.BaseActivity;
import com.wireguard.android.di.InjectorProviderKt;
import com.wireguard.android.model.Tunnel;

public class OnBoardVPNActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_board_vpn);
        // Fills this activity's injected members through the component returned by getInjector.
        InjectorProviderKt.getInjector(this).inject(this);
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme provides no action bar, so the guard
        // avoids a NullPointerException.
        if (actionBar != null) {
            actionBar.hide();
            actionBar.setTitle("");
        }

    }

    private ConnectivityBroadcastReceiver connectivityReceiver;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new receiver instance listening for CONNECTIVITY_ACTION is registered on every resume
        // and unregistered on pause; a registration failure is only printed and the screen keeps
        // running.
        try {
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver = new ConnectivityBroadcastReceiver(), intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Overrides the BaseActivity callback with no action, so tunnel selection changes do not
     * affect this screen.
     */
    @Override
    protected void onSelectedTunnelChanged(final Tunnel oldTunnel, final Tunnel newTunnel) {

    }

    @Override
    public void onBackPressed() {
        callMainFromVPN();
        super.onBackPressed();
    }

    /**
     * Starts MainActivity with no transition and finishes this screen, so back from MainActivity
     * does not return here.
     */
    public void callMainFromVPN() {
        startActivity(new Intent(OnBoardVPNActivity.this, MainActivity.class));
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onUserLeaveHint() {
        try {
            // Record the pause time unless one was already recorded at least 15 seconds ago
            boolean isTurnedOn = Application.Companion.getMLastPause() != 0 && System.currentTimeMillis() - Application.Companion.getMLastPause() >= 15000;
            // Example: a last pause 10000 ms ago gives 10000 < 15000, so the time is overwritten
            // with now; one 20000 ms ago keeps the old value; a stored value of zero is always
            // overwritten.
            if (!isTurnedOn)
                Application.Companion.setMLastPause(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onUserLeaveHint();
    }

    /**
     * Declared static so it holds no reference to the activity; onReceive takes no action.
     */
    private static class ConnectivityBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
        }
    }
}

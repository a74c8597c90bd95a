package com.dorverex.mightyguard.view.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorverex.mightyguard.R;
import com.dorverex.mightyguard.view.Fragment.VPNFragment;
import com.wireguard.android.activity.BaseActivity;
import com.wireguard.android.model.Tunnel;

/**
 * The Secure VPN screen: hosts VPNFragment and hands it this screen's extras (connect_vpn) as its
 * arguments.
 */
public class VPNConnectActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn_connect);
        if (savedInstanceState == null) {
            VPNFragment fragment = new VPNFragment();
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().replace(R.id.vpn_fragment_container, fragment).commitNow();
        }
    }

    @Override
    protected void onSelectedTunnelChanged(Tunnel oldTunnel, Tunnel newTunnel) {
    }
}

package com.wireguard.android.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.wireguard.android.di.InjectorProviderKt;
import com.wireguard.android.model.Tunnel;
import com.wireguard.android.model.TunnelManager;

import javax.inject.Inject;

/**
 * Base of the screens that show a tunnel: injects the TunnelManager, and tells subclasses when the
 * selected tunnel changes.
 */
public abstract class BaseActivity extends AppCompatActivity {
    @Inject
    public TunnelManager tunnelManager;
    private Tunnel selectedTunnel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        InjectorProviderKt.getInjector(this).inject(this);
        super.onCreate(savedInstanceState);
    }

    public Tunnel getSelectedTunnel() {
        return selectedTunnel;
    }

    public void setSelectedTunnel(Tunnel tunnel) {
        Tunnel oldTunnel = selectedTunnel;
        if (oldTunnel != tunnel) {
            selectedTunnel = tunnel;
            onSelectedTunnelChanged(oldTunnel, tunnel);
        }
    }

    protected abstract void onSelectedTunnelChanged(Tunnel oldTunnel, Tunnel newTunnel);
}

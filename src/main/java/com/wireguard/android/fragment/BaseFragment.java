package com.wireguard.android.fragment;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.di.InjectorProviderKt;
import com.wireguard.android.model.Tunnel;

import javax.inject.Inject;

import java9.util.concurrent.CompletableFuture;

/**
 * Base of the VPN screens: asks for the user's VPN consent before a tunnel is brought up.
 */
public class BaseFragment extends Fragment {
    public static final int REQUEST_CODE_VPN_PERMISSION = 23491;

    @Inject
    public CompletableFuture<Backend> backendAsync;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        InjectorProviderKt.getInjector(context).inject(this);
    }

    /**
     * For the userspace backend, asks for the VPN consent when the user has not given it yet (the
     * answer comes to onActivityResult with request code 23491); otherwise goes on at once
     * through returnCallback().
     */
    public void checkRunTimePermission(Tunnel tunnel, boolean checked) {
        backendAsync.thenAccept(backend -> {
            if (checked && backend instanceof GoBackend) {
                Intent intent = android.net.VpnService.prepare(requireContext());
                if (intent != null) {
                    startActivityForResult(intent, REQUEST_CODE_VPN_PERMISSION);
                    return;
                }
            }
            returnCallback();
        });
    }

    /** Called when the tunnel may be brought up. */
    public void returnCallback() {
    }

    public void onSelectedTunnelChanged(Tunnel oldTunnel, Tunnel newTunnel) {
    }
}

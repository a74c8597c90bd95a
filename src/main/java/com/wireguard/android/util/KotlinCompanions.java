/*
 * Static helpers that turn tunnel collections into arrays of futures or a single combined future
 * for Kotlin callers. They use the java9 backport streams and futures.
 */
package com.wireguard.android.util;

import com.wireguard.android.model.Tunnel;
import com.wireguard.android.model.TunnelManager;

import java.util.List;
import java.util.Set;

import java9.util.concurrent.CompletableFuture;
import java9.util.concurrent.CompletionStage;
import java9.util.stream.StreamSupport;

public final class KotlinCompanions {
    // Brings up every tunnel whose name is in the given set
    public static CompletionStage<Void> streamForStateChange(ObservableSortedKeyedArrayList<String, Tunnel> tunnels, Set<String> tunnelNames, TunnelManager tunnelManager) {
        // An empty list gives an already completed future. Otherwise allOf waits on a
        // setTunnelState future for each tunnel whose name matches. If no name matches, the array
        // is empty and the result completes at once. Names in the set with no matching tunnel are
        // ignored.
        return tunnels.size() == 0 ? CompletableFuture.completedFuture(null) : CompletableFuture.allOf(StreamSupport.stream(tunnels).filter(tunnel -> tunnelNames.contains(tunnel.getName())).map(tunnel -> tunnelManager.setTunnelState(tunnel, Tunnel.State.UP)).toArray(size -> new CompletableFuture[size]));
    }

    /**
     * Calls delete on each tunnel in list order and returns the resulting futures without waiting
     * for them. An empty list yields an empty array.
     */
    public static CompletableFuture[] streamForDeletion(List<Tunnel> list) {
        return StreamSupport.stream(list).map(Tunnel::delete).toArray(size -> new CompletableFuture[size]);
    }
}

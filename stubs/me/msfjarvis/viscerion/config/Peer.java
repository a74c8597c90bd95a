// Stand-in for me.msfjarvis.viscerion.config.Peer (the viscerion libraries are not served by any
// registry): a [Peer] section of a wg-quick config.
package me.msfjarvis.viscerion.config;

import me.msfjarvis.viscerion.crypto.Key;

import java.util.ArrayList;
import java.util.List;

public class Peer {
    private final List<String> allowedIps = new ArrayList<>();
    private Key publicKey;
    private String endpoint;
    private int persistentKeepalive;

    public List<String> getAllowedIps() {
        return allowedIps;
    }

    public Key getPublicKey() {
        return publicKey;
    }

    void setPublicKey(Key publicKey) {
        this.publicKey = publicKey;
    }

    public String getEndpoint() {
        return endpoint;
    }

    void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public int getPersistentKeepalive() {
        return persistentKeepalive;
    }

    void setPersistentKeepalive(int persistentKeepalive) {
        this.persistentKeepalive = persistentKeepalive;
    }

    String toWgQuickString() {
        StringBuilder sb = new StringBuilder("[Peer]\n");
        sb.append("PublicKey = ").append(publicKey.toBase64()).append('\n');
        if (!allowedIps.isEmpty()) sb.append("AllowedIPs = ").append(String.join(", ", allowedIps)).append('\n');
        if (endpoint != null) sb.append("Endpoint = ").append(endpoint).append('\n');
        if (persistentKeepalive > 0) sb.append("PersistentKeepalive = ").append(persistentKeepalive).append('\n');
        return sb.toString();
    }
}

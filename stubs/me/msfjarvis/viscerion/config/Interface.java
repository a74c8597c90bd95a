// Stand-in for me.msfjarvis.viscerion.config.Interface (the viscerion libraries are not served by
// any registry): the [Interface] section of a wg-quick config.
package me.msfjarvis.viscerion.config;

import me.msfjarvis.viscerion.crypto.Key;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Interface {
    private final List<String> addresses = new ArrayList<>();
    private final List<String> dnsServers = new ArrayList<>();
    private final Set<String> excludedApplications = new LinkedHashSet<>();
    private Key privateKey;

    public List<String> getAddresses() {
        return addresses;
    }

    public List<String> getDnsServers() {
        return dnsServers;
    }

    /** Mutable: the apps added here are routed outside the tunnel. */
    public Set<String> getExcludedApplications() {
        return excludedApplications;
    }

    public Key getPrivateKey() {
        return privateKey;
    }

    void setPrivateKey(Key privateKey) {
        this.privateKey = privateKey;
    }

    String toWgQuickString() {
        StringBuilder sb = new StringBuilder("[Interface]\n");
        if (!addresses.isEmpty()) sb.append("Address = ").append(String.join(", ", addresses)).append('\n');
        if (!dnsServers.isEmpty()) sb.append("DNS = ").append(String.join(", ", dnsServers)).append('\n');
        if (!excludedApplications.isEmpty()) sb.append("ExcludedApplications = ").append(String.join(", ", excludedApplications)).append('\n');
        sb.append("PrivateKey = ").append(privateKey.toBase64()).append('\n');
        return sb.toString();
    }
}

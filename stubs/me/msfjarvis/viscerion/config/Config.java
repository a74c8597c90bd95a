// Stand-in for me.msfjarvis.viscerion.config.Config (the viscerion libraries are not served by any
// registry): parses a wg-quick config ([Interface] Address, PrivateKey, DNS, ExcludedApplications;
// [Peer] PublicKey, AllowedIPs, Endpoint, PersistentKeepalive), rejects bad input, and writes the
// config back as text.
package me.msfjarvis.viscerion.config;

import me.msfjarvis.viscerion.crypto.Key;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Config {
    /** Kotlin-style companion, so that callers write Config.Companion.parse(...). */
    public static final Companion Companion = new Companion();

    private static final Pattern IPV4 = Pattern.compile("\\d{1,3}(\\.\\d{1,3}){3}");
    private static final Pattern IPV6 = Pattern.compile("[0-9a-fA-F:.]*:[0-9a-fA-F:.]*");
    private static final Pattern HOST = Pattern.compile("[A-Za-z0-9.-]+");

    private final Interface interfaze = new Interface();
    private final List<Peer> peers = new ArrayList<>();

    public Interface getInterfaze() {
        return interfaze;
    }

    public List<Peer> getPeers() {
        return peers;
    }

    public String toWgQuickString() {
        StringBuilder sb = new StringBuilder(interfaze.toWgQuickString());
        for (Peer peer : peers) {
            sb.append('\n').append(peer.toWgQuickString());
        }
        return sb.toString();
    }

    public static final class Companion {
        private Companion() {
        }

        public Config parse(InputStream stream) throws IOException, BadConfigException {
            Config config = new Config();
            boolean sawInterface = false;
            Peer peer = null;
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                int comment = line.indexOf('#');
                line = (comment >= 0 ? line.substring(0, comment) : line).trim();
                if (line.isEmpty()) continue;
                if (line.equalsIgnoreCase("[Interface]")) {
                    sawInterface = true;
                    peer = null;
                    continue;
                }
                if (line.equalsIgnoreCase("[Peer]")) {
                    peer = new Peer();
                    config.peers.add(peer);
                    continue;
                }
                int eq = line.indexOf('=');
                if (line.startsWith("[") || eq <= 0) throw new BadConfigException("Unexpected line: " + line);
                if (!sawInterface && peer == null) throw new BadConfigException("Attribute outside a section: " + line);
                String key = line.substring(0, eq).trim().toLowerCase();
                String value = line.substring(eq + 1).trim();
                if (peer == null) {
                    parseInterface(config.interfaze, key, value);
                } else {
                    parsePeer(peer, key, value);
                }
            }
            if (!sawInterface) throw new BadConfigException("Missing [Interface] section");
            if (config.interfaze.getPrivateKey() == null) throw new BadConfigException("Interface has no PrivateKey");
            for (Peer p : config.peers) {
                if (p.getPublicKey() == null) throw new BadConfigException("Peer has no PublicKey");
            }
            return config;
        }
    }

    private static void parseInterface(Interface i, String key, String value) throws BadConfigException {
        switch (key) {
            case "address":
                for (String a : list(value)) i.getAddresses().add(network(a));
                break;
            case "dns":
                for (String d : list(value)) i.getDnsServers().add(address(d));
                break;
            case "excludedapplications":
                i.getExcludedApplications().addAll(list(value));
                break;
            case "privatekey":
                i.setPrivateKey(key(value));
                break;
            default:
                throw new BadConfigException("Unknown Interface attribute: " + key);
        }
    }

    private static void parsePeer(Peer p, String key, String value) throws BadConfigException {
        switch (key) {
            case "publickey":
                p.setPublicKey(key(value));
                break;
            case "allowedips":
                for (String a : list(value)) p.getAllowedIps().add(network(a));
                break;
            case "endpoint":
                p.setEndpoint(endpoint(value));
                break;
            case "persistentkeepalive":
                try {
                    int seconds = Integer.parseInt(value);
                    if (seconds < 0 || seconds > 65535) throw new NumberFormatException();
                    p.setPersistentKeepalive(seconds);
                } catch (NumberFormatException e) {
                    throw new BadConfigException("Bad PersistentKeepalive: " + value);
                }
                break;
            default:
                throw new BadConfigException("Unknown Peer attribute: " + key);
        }
    }

    private static List<String> list(String value) {
        List<String> out = new ArrayList<>();
        for (String part : value.split(",")) {
            if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
    }

    private static Key key(String value) throws BadConfigException {
        try {
            return Key.fromBase64(value);
        } catch (IllegalArgumentException e) {
            throw new BadConfigException("Bad key: " + value);
        }
    }

    private static String address(String value) throws BadConfigException {
        if (IPV4.matcher(value).matches()) {
            for (String octet : value.split("\\.")) {
                if (Integer.parseInt(octet) > 255) throw new BadConfigException("Bad address: " + value);
            }
            return value;
        }
        if (IPV6.matcher(value).matches()) return value;
        throw new BadConfigException("Bad address: " + value);
    }

    private static String network(String value) throws BadConfigException {
        int slash = value.indexOf('/');
        String host = slash < 0 ? value : value.substring(0, slash);
        address(host);
        if (slash >= 0) {
            int max = host.contains(":") ? 128 : 32;
            try {
                int prefix = Integer.parseInt(value.substring(slash + 1));
                if (prefix < 0 || prefix > max) throw new NumberFormatException();
            } catch (NumberFormatException e) {
                throw new BadConfigException("Bad network prefix: " + value);
            }
        }
        return value;
    }

    private static String endpoint(String value) throws BadConfigException {
        int colon = value.lastIndexOf(':');
        if (colon <= 0) throw new BadConfigException("Bad Endpoint: " + value);
        String host = value.substring(0, colon);
        if (host.startsWith("[") && host.endsWith("]")) {
            address(host.substring(1, host.length() - 1));
        } else if (!HOST.matcher(host).matches()) {
            throw new BadConfigException("Bad Endpoint: " + value);
        }
        try {
            int port = Integer.parseInt(value.substring(colon + 1));
            if (port < 1 || port > 65535) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            throw new BadConfigException("Bad Endpoint port: " + value);
        }
        return value;
    }
}

// Stand-in for the app's backend (its JSON-RPC API, the device/anti-theft API, the breach service,
// the public-IP lookup and the connectivity check), serving them on loopback with state kept in
// memory for the run. A user's first sign-in makes the account with that password, which later
// sign-ins must give; the licence endpoints (validate, getLicense, selectLicense) always refuse.
// Start: see README.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import me.msfjarvis.viscerion.crypto.Key;
import me.msfjarvis.viscerion.crypto.KeyPair;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    static final long TOKEN_LIFETIME_MS = 24 * 60 * 60 * 1000L;
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final JsonObject breaches;
    private final JsonObject regionData;
    private final Map<String, KeyPair> regionKeys = new HashMap<>();

    /** Accounts by login (e-mail or phone), and the login each session token belongs to. */
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    /** Devices by id, and the device each device token belongs to. */
    final Map<Integer, Device> devices = new LinkedHashMap<>();
    final Map<String, Integer> deviceTokens = new HashMap<>();
    final Map<String, Integer> refreshTokens = new HashMap<>();
    /** VPN peers: client public key to its tunnel address. */
    final Map<String, String> peers = new HashMap<>();
    final List<String> supportTickets = new ArrayList<>();

    static final class Account {
        String user;
        String password;
        String name;
        String email;
        String resetLink;
        List<String> allowedApps = new ArrayList<>(List.of("com.android.chrome", "com.google.android.gm", "com.whatsapp"));
    }

    static final class Device {
        int id;
        JsonObject registration;
        String pin;
        JsonObject features;
        String pinSentBy;
        List<JsonObject> reports = new ArrayList<>();
        List<String> blockedUrls = new ArrayList<>();
        boolean loggedOut;
    }

    public StubServer(int port) throws IOException {
        Path data = Paths.get(System.getProperty("mightyguard.server_data", "stubs/server"));
        breaches = read(data.resolve("breaches.json"));
        regionData = read(data.resolve("regions.json"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", exchange -> {
            try {
                route(exchange);
            } catch (Exception e) {
                send(exchange, 500, error(e.toString()));
            } finally {
                exchange.close();
            }
        });
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = new StubServer(port).start();
        System.out.println("Stand-in server on " + server.url());
    }

    // ---- routing ----

    private synchronized void route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        Matcher m;
        if (path.startsWith("/api/wg/")) {
            rpc(ex, path.substring("/api/wg/".length()).replaceAll("/+$", ""));
        } else if (path.equals("/apiv1/logout/")) {
            Map<String, String> form = form(ex);
            sessions.values().removeIf(user -> user.equals(form.get("user")));
            send(ex, 200, "Success");
        } else if (path.equals("/ip/")) {
            send(ex, 200, ex.getRemoteAddress().getAddress().getHostAddress());
        } else if (path.equals("/connectivity/")) {
            send(ex, 200, "OK");
        } else if ((m = Pattern.compile("/api/breaches/([^/]+)").matcher(path)).matches()) {
            send(ex, 200, breachesFor(URLDecoder.decode(m.group(1), "UTF-8")));
        } else if (path.equals("/api/user/resetPassword") && method.equals("POST")) {
            Account account = accounts.get(form(ex).get("email"));
            JsonObject reply = new JsonObject();
            reply.addProperty("message", account == null ? "Not found" : "OK");
            send(ex, 200, reply.toString());
        } else if (path.startsWith("/api/device/")) {
            device(ex, path.substring("/api/device/".length()));
        } else {
            send(ex, 404, error("No such endpoint: " + path));
        }
    }

    // ---- the JSON-RPC API ----

    private void rpc(HttpExchange ex, String call) throws IOException {
        JsonObject body = jsonBody(ex);
        JsonObject params = body.has("params") && body.get("params").isJsonObject() ? body.getAsJsonObject("params") : body;
        if (call.equals("login")) {
            String user = first(params, "user", "username", "email");
            String pass = first(params, "pass", "password");
            if (user == null || user.isEmpty() || pass == null || pass.isEmpty()) {
                send(ex, 400, error("user and password are required"));
                return;
            }
            Account account = accounts.computeIfAbsent(user, u -> {
                Account a = new Account();
                a.user = u;
                a.password = pass;
                a.name = u.contains("@") ? u.substring(0, u.indexOf('@')) : u;
                a.email = u.contains("@") ? u : "";
                return a;
            });
            if (!account.password.equals(pass)) {
                // the status on which the app's sign-in callers give up
                send(ex, 404, error("Wrong username or password"));
                return;
            }
            String token = UUID.randomUUID().toString();
            sessions.put(token, user);
            JsonObject result = new JsonObject();
            result.addProperty("token", token);
            result.addProperty("name", account.name);
            result.addProperty("email", account.email);
            send(ex, 200, rpcResult(body, result));
            return;
        }
        if (call.equals("resetPassword")) {
            Account account = accounts.get(first(params, "user", "email"));
            JsonObject result = new JsonObject();
            if (account != null) {
                account.resetLink = "/reset/" + UUID.randomUUID();
            }
            result.addProperty("link", account == null ? "" : account.resetLink);
            send(ex, 200, rpcResult(body, result));
            return;
        }
        Account account = accountOf(ex);
        if (account == null) {
            send(ex, 401, error("Not signed in"));
            return;
        }
        JsonObject result = new JsonObject();
        Matcher m;
        switch (call) {
            case "logout":
                sessions.remove(token(ex));
                result.addProperty("data", "Logged out");
                break;
            case "validate":
                // The licence service refuses every device.
                result.addProperty("status", false);
                break;
            case "getLicense": {
                JsonObject vip = new JsonObject();
                vip.addProperty("license_type", "vip");
                vip.addProperty("total_count", 0);
                vip.addProperty("used_count", 0);
                vip.add("available_licenses", new JsonArray());
                vip.add("used_licenses", new JsonArray());
                JsonArray results = new JsonArray();
                results.add(vip);
                JsonObject data = new JsonObject();
                data.addProperty("total_count", 0);
                data.addProperty("used_count", 0);
                data.add("results", results);
                JsonObject reply = new JsonObject();
                reply.add("data", data);
                result.add("data", data);
                reply.add("result", result);
                send(ex, 200, reply.toString());
                return;
            }
            case "selectLicense":
                result.addProperty("data", "No licence is available for this account");
                break;
            case "connect": {
                String publicKey = first(params, "public_key", "publicKey");
                JsonObject region = region(first(params, "region"));
                if (!isKey(publicKey) || region == null) {
                    send(ex, 400, error("A valid public key and region are required"));
                    return;
                }
                result.add("config", peerConfig(publicKey, region));
                break;
            }
            case "updateUser": {
                String email = first(params, "email");
                if (email == null) {
                    send(ex, 400, error("email is required"));
                    return;
                }
                account.email = email;
                result.addProperty("data", "User updated");
                break;
            }
            case "support":
                supportTickets.add(account.user + ": " + first(params, "message"));
                result.addProperty("data", "Thank you. Your request #" + supportTickets.size() + " was received.");
                break;
            case "allowedApps":
            case "blackList":
                result.add("data", apps(call.equals("allowedApps") ? account.allowedApps : List.of()));
                break;
            default:
                if ((m = Pattern.compile("getRegions/([^/]+)").matcher(call)).matches()) {
                    result.add("regions", regionsFor(m.group(1)));
                    break;
                }
                send(ex, 404, error("No such method: " + call));
                return;
        }
        send(ex, 200, rpcResult(body, result));
    }

    private Account accountOf(HttpExchange ex) {
        String user = sessions.get(token(ex));
        return user == null ? null : accounts.get(user);
    }

    private static String token(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header == null ? "" : header.replaceFirst("^Bearer\\s+", "").trim();
    }

    private static JsonArray apps(List<String> packages) {
        JsonArray array = new JsonArray();
        for (String p : packages) {
            JsonObject app = new JsonObject();
            app.addProperty("packageName", p);
            app.addProperty("package_name", p);
            array.add(app);
        }
        return array;
    }

    private JsonObject region(String code) {
        for (JsonElement r : regionData.getAsJsonArray("regions")) {
            if (r.getAsJsonObject().get("region").getAsString().equalsIgnoreCase(String.valueOf(code))) {
                return r.getAsJsonObject();
            }
        }
        return null;
    }

    /** Every region with its great-circle distance (km) from where the address is mostly used. */
    JsonArray regionsFor(String ip) {
        double lat = 0;
        double lon = 0;
        String[] octets = ip.split("\\.");
        if (octets.length == 4 && octets[0].matches("\\d{1,3}")) {
            int first = Integer.parseInt(octets[0]);
            for (JsonElement e : regionData.getAsJsonArray("ip_locations")) {
                JsonObject range = e.getAsJsonObject();
                if (first >= range.get("from").getAsInt() && first <= range.get("to").getAsInt()) {
                    lat = range.get("lat").getAsDouble();
                    lon = range.get("lon").getAsDouble();
                }
            }
        }
        JsonArray regions = new JsonArray();
        for (JsonElement e : regionData.getAsJsonArray("regions")) {
            JsonObject r = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("name", r.get("name").getAsString());
            out.addProperty("region", r.get("region").getAsString());
            out.addProperty("location", r.get("location").getAsString());
            out.addProperty("distance", Math.round(distanceKm(lat, lon, r.get("lat").getAsDouble(), r.get("lon").getAsDouble())));
            regions.add(out);
        }
        return regions;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean isKey(String base64) {
        try {
            Key.fromBase64(base64);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The region server's peer entry for the client's key; each key keeps its own address. */
    private JsonObject peerConfig(String publicKey, JsonObject region) {
        String code = region.get("region").getAsString();
        KeyPair serverKey = regionKeys.computeIfAbsent(code, c -> new KeyPair());
        String address = peers.computeIfAbsent(publicKey, k -> "10.8." + (peers.size() / 250) + "." + (peers.size() % 250 + 2) + "/32");
        JsonObject iface = new JsonObject();
        JsonArray addresses = new JsonArray();
        addresses.add(address);
        iface.add("address", addresses);
        JsonArray dns = new JsonArray();
        dns.add("10.8.0.1");
        iface.add("dns", dns);
        JsonObject peer = new JsonObject();
        peer.addProperty("public_key", serverKey.getPublicKey().toBase64());
        JsonArray allowed = new JsonArray();
        allowed.add("0.0.0.0/0");
        allowed.add("::/0");
        peer.add("allowed_ips", allowed);
        // each region's server listens on its own port, by its place in regions.json
        JsonArray regions = regionData.getAsJsonArray("regions");
        int index = 0;
        while (regions.get(index) != region) {
            index++;
        }
        peer.addProperty("endpoint", "127.0.0.1:" + (51820 + index));
        peer.addProperty("persistent_keep_alive", "25");
        JsonArray peerList = new JsonArray();
        peerList.add(peer);
        JsonObject config = new JsonObject();
        config.add("interface", iface);
        config.add("peers", peerList);
        return config;
    }

    private String breachesFor(String email) {
        JsonArray data = new JsonArray();
        JsonArray names = breaches.getAsJsonObject("accounts").getAsJsonArray(email.toLowerCase(Locale.ROOT));
        if (names != null) {
            for (JsonElement name : names) {
                data.add(breaches.getAsJsonObject("breaches").get(name.getAsString()));
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply.toString();
    }

    // ---- the device / anti-theft API ----

    private void device(HttpExchange ex, String path) throws IOException {
        Matcher m;
        if (path.equals("register")) {
            JsonObject reg = jsonBody(ex);
            String serial = first(reg, "serialNo");
            if (serial == null) {
                send(ex, 400, deviceReply(0, null));
                return;
            }
            Device device = null;
            for (Device d : devices.values()) {
                if (serial.equals(first(d.registration, "serialNo"))) {
                    device = d;
                }
            }
            if (device == null) {
                device = new Device();
                device.id = devices.size() + 1;
                devices.put(device.id, device);
            }
            device.registration = reg;
            device.loggedOut = false;
            send(ex, 200, deviceReply(1, GSON.toJsonTree(device.id)));
        } else if (path.equals("authenticate")) {
            JsonObject body = jsonBody(ex);
            Device device = null;
            for (Device d : devices.values()) {
                if (String.valueOf(first(body, "username")).equals(first(d.registration, "serialNo"))) {
                    device = d;
                }
            }
            if (device == null || device.pin == null || !device.pin.equals(first(body, "password"))) {
                send(ex, 401, deviceReply(0, null));
                return;
            }
            send(ex, 200, deviceReply(1, issueTokens(device)));
        } else if (path.equals("refreshToken")) {
            JsonObject body = jsonBody(ex);
            Integer id = refreshTokens.remove(String.valueOf(first(body, "refreshToken")));
            if (id == null || !id.equals(deviceTokens.get(String.valueOf(first(body, "token"))))) {
                send(ex, 401, deviceReply(0, null));
                return;
            }
            deviceTokens.remove(first(body, "token"));
            send(ex, 200, deviceReply(1, issueTokens(devices.get(id))));
        } else if ((m = Pattern.compile("(\\d+)/pin").matcher(path)).matches()) {
            Device device = devices.get(Integer.parseInt(m.group(1)));
            String pin = form(ex).get("pin");
            if (device == null || pin == null || pin.isEmpty()) {
                send(ex, 404, deviceReply(0, null));
                return;
            }
            device.pin = pin;
            send(ex, 200, deviceReply(1, GSON.toJsonTree(true)));
        } else if ((m = Pattern.compile("(\\d+)/forgotPin").matcher(path)).matches()) {
            Device device = devices.get(Integer.parseInt(m.group(1)));
            if (device == null || device.pin == null) {
                send(ex, 404, deviceReply(0, null));
                return;
            }
            device.pinSentBy = "1".equals(form(ex).get("type")) ? "sms" : "email";
            send(ex, 200, deviceReply(1, GSON.toJsonTree(true)));
        } else {
            Device device = devices.get(deviceTokens.get(token(ex)));
            if (device == null || device.loggedOut) {
                send(ex, 401, deviceReply(0, null));
                return;
            }
            if ((m = Pattern.compile("(\\d+)/features").matcher(path)).matches() && Integer.parseInt(m.group(1)) == device.id) {
                device.features = jsonBody(ex);
                send(ex, 200, deviceReply(1, GSON.toJsonTree(true)));
            } else if ((m = Pattern.compile("(\\d+)/logout/\\d+").matcher(path)).matches() && Integer.parseInt(m.group(1)) == device.id) {
                device.loggedOut = true;
                deviceTokens.values().removeIf(id -> id == device.id);
                JsonObject data = new JsonObject();
                data.addProperty("loggedOut", true);
                send(ex, 200, deviceReply(1, data));
            } else if (path.equals("location")) {
                JsonObject report = jsonBody(ex);
                if (report.has("lostDeviceId") && report.get("lostDeviceId").getAsInt() != device.id) {
                    send(ex, 403, deviceReply(0, null));
                    return;
                }
                device.reports.add(report);
                send(ex, 200, deviceReply(1, GSON.toJsonTree((long) device.reports.size())));
            } else if ((m = Pattern.compile("(\\d+)/blockedUrls").matcher(path)).matches() && Integer.parseInt(m.group(1)) == device.id) {
                JsonArray urls = new JsonArray();
                for (int i = 0; i < device.blockedUrls.size(); i++) {
                    JsonObject url = new JsonObject();
                    url.addProperty("id", i + 1);
                    url.addProperty("url", device.blockedUrls.get(i));
                    urls.add(url);
                }
                send(ex, 200, deviceReply(1, urls));
            } else {
                send(ex, 404, deviceReply(0, null));
            }
        }
    }

    private JsonObject issueTokens(Device device) {
        String token = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        deviceTokens.put(token, device.id);
        refreshTokens.put(refresh, device.id);
        JsonObject tokens = new JsonObject();
        tokens.addProperty("token", token);
        tokens.addProperty("refreshToken", refresh);
        tokens.addProperty("expiryDate", new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.ENGLISH)
                .format(new Date(System.currentTimeMillis() + TOKEN_LIFETIME_MS)));
        return tokens;
    }

    // ---- helpers ----

    private static String deviceReply(int responseCode, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("responseCode", responseCode);
        reply.addProperty("message", responseCode > 0 ? "OK" : "Failed");
        reply.add("data", data);
        return reply.toString();
    }

    private static String rpcResult(JsonObject request, JsonObject result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("id", request.has("id") ? request.get("id").getAsString() : "1");
        reply.addProperty("jsonrpc", "2.0");
        reply.add("result", result);
        return reply.toString();
    }

    private static String error(String message) {
        JsonObject inner = new JsonObject();
        inner.addProperty("message", message);
        JsonObject wrapped = new JsonObject();
        wrapped.add("result", inner);
        JsonObject reply = new JsonObject();
        reply.addProperty("jsonrpc", "2.0");
        reply.add("error", wrapped);
        return reply.toString();
    }

    private static String first(JsonObject object, String... names) {
        for (String name : names) {
            if (object != null && object.has(name) && !object.get(name).isJsonNull()) {
                return object.get(name).getAsString();
            }
        }
        return null;
    }

    private static String bodyText(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JsonObject jsonBody(HttpExchange ex) throws IOException {
        String text = bodyText(ex);
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String pair : bodyText(ex).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json" : "text/plain");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

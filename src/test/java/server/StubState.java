package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** What the stand-in server has recorded, for the tests to check. */
public final class StubState {
    private StubState() {
    }

    public static JsonObject features(StubServer server, int deviceId) {
        synchronized (server) {
            StubServer.Device device = server.devices.get(deviceId);
            return device == null ? null : device.features;
        }
    }

    public static List<JsonObject> reports(StubServer server, int deviceId) {
        synchronized (server) {
            StubServer.Device device = server.devices.get(deviceId);
            return device == null ? new ArrayList<>() : new ArrayList<>(device.reports);
        }
    }

    public static JsonObject registration(StubServer server, int deviceId) {
        synchronized (server) {
            StubServer.Device device = server.devices.get(deviceId);
            return device == null ? null : device.registration;
        }
    }
}

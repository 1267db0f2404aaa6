/*
 * Stand-in for the thermostats: the simulated devices, by id. Those named in the system property
 * velravik.devices (comma-separated ids) are on Wi-Fi and online from the start; AirLink and AP
 * config (DeviceLink) bring a new one onto the Wi-Fi sent.
 */
package com.velravik.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Thermostats {

    private static final Map<String, Thermostat> DEVICES = new LinkedHashMap<>();
    private static int next = 1;

    private Thermostats() {
    }

    static void init(String ids) {
        synchronized (Platform.LOCK) {
            if (ids == null) {
                return;
            }
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    Thermostat t = new Thermostat(id.trim());
                    t.online = true;
                    DEVICES.put(t.id, t);
                }
            }
        }
    }

    /** The thermostat of that id, or null. */
    public static Thermostat find(String id) {
        synchronized (Platform.LOCK) {
            return id == null ? null : DEVICES.get(id);
        }
    }

    /** The thermostat the account owns or has shared with it; 3001 otherwise. */
    public static Thermostat usable(Account account, String id) throws ApiError {
        Thermostat t = find(id);
        if (t == null || !t.usableBy(account.name)) {
            throw new ApiError(ApiError.UNKNOWN_DEVICE);
        }
        return t;
    }

    /** Every thermostat, in the order they came. */
    public static List<Thermostat> all() {
        synchronized (Platform.LOCK) {
            return new ArrayList<>(DEVICES.values());
        }
    }

    /** A factory-fresh thermostat joins the Wi-Fi and comes online. */
    static Thermostat join(String ssid, String password) {
        synchronized (Platform.LOCK) {
            String id;
            do {
                id = String.format("TC%06d", next++);
            } while (DEVICES.containsKey(id));
            Thermostat t = new Thermostat(id);
            t.ssid = ssid;
            t.wifiPassword = password;
            t.online = true;
            DEVICES.put(id, t);
            return t;
        }
    }
}

/*
 * Stand-in for the radio side of the thermostats (Wi-Fi AirLink, LAN search, the device's access
 * point, firmware transfer) and for the push connection (held open; each push MessageApi records
 * goes out on it as a MSG line), served to the native stand-ins on the loopback port named by
 * velravik.device. One request line per connection (stubs/native/common/device_link.h): SEARCH,
 * APCONFIG <ssid> <pwd>, AIRLINK <ssid> <pwd> <enctype>, ROM <deviceId> <version>, PUSH <userId>
 * <appDid> <appType> <env>.
 */
package com.velravik.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DeviceLink {

    /** The open push connections, by the user id each was opened with. */
    private static final Map<String, List<OutputStream>> PUSH = new HashMap<>();

    private DeviceLink() {
    }

    static void listen(InetSocketAddress address) throws IOException {
        ServerSocket server = new ServerSocket();
        server.bind(address);
        daemon(() -> {
            while (true) {
                Socket socket;
                try {
                    socket = server.accept();
                } catch (IOException e) {
                    return;
                }
                daemon(() -> serve(socket));
            }
        });
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "standin-device");
        t.setDaemon(true);
        t.start();
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            OutputStream out = s.getOutputStream();
            String line = in.readLine();
            if (line == null) {
                return;
            }
            String[] f = line.split(" ", -1);
            for (int i = 0; i < f.length; i++) {
                f[i] = URLDecoder.decode(f[i], StandardCharsets.UTF_8);
            }
            switch (f[0]) {
                case "SEARCH":
                    StringBuilder ids = new StringBuilder();
                    for (Thermostat t : Thermostats.all()) {
                        if (t.online) {
                            ids.append(t.id).append('\n');
                        }
                    }
                    write(out, ids.toString());
                    break;
                case "APCONFIG":
                case "AIRLINK":
                    if (f.length < 3 || f[1].isEmpty()) {
                        write(out, "ERR\n");
                    } else {
                        write(out, "OK " + Thermostats.join(f[1], f[2]).id + "\n");
                    }
                    break;
                case "ROM":
                    Thermostat device = f.length < 3 ? null : Thermostats.find(f[1]);
                    if (device == null || !device.online) {
                        write(out, "ERR\n");
                    } else {
                        synchronized (Platform.LOCK) {
                            device.romVersion = f[2];
                        }
                        write(out, "OK\n");
                    }
                    break;
                case "PUSH":
                    // The push session lasts until the native side closes it; push() writes on it.
                    synchronized (PUSH) {
                        PUSH.computeIfAbsent(f[1], k -> new ArrayList<>()).add(out);
                        write(out, "OK\n");
                    }
                    try {
                        while (in.readLine() != null) {
                            // the native side writes nothing after PUSH
                        }
                    } finally {
                        synchronized (PUSH) {
                            PUSH.get(f[1]).remove(out);
                        }
                    }
                    break;
                default:
                    write(out, "ERR\n");
            }
        } catch (IOException e) {
            // the native side went away
        }
    }

    /**
     * Sends a push to the open push connections of every account that may use its thermostat, as
     * an alarm push (PushMsgInfo.msgType 1).
     */
    static void push(MessageApi.Push p) {
        Thermostat t = Thermostats.find(p.deviceId);
        String line = "MSG" + field("msgType", 1) + field("pid", p.deviceId) + field("msgId", p.msgId)
                + field("createTime", p.time) + field("type", p.type) + field("alarmLevel", p.level)
                + field("title", p.title) + field("body", p.body) + field("pushId", p.pushId)
                + field("deviceId", p.deviceId) + field("alarmRawDeviceId", p.deviceId)
                + field("occurrenceTime", p.time) + "\n";
        synchronized (PUSH) {
            for (Account a : Accounts.all()) {
                if (t.usableBy(a.name)) {
                    for (OutputStream out : PUSH.getOrDefault(a.userId, Collections.emptyList())) {
                        try {
                            write(out, line);
                        } catch (IOException e) {
                            // that push session went away
                        }
                    }
                }
            }
        }
    }

    private static String field(String key, Object value) {
        return " " + key + "=" + URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}

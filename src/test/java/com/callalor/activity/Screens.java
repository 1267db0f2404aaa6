package com.callalor.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.superdevice.result.CustomCmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.StandIn;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;
import com.velravik.video.sdk.platform.result.v4.MyDeviceListResult;
import com.callalor.interfaces.CommValue;
import com.callalor.poland.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Shared steps of the screen tests, run through the SDK against the stand-in platform and
 * thermostats (with StandIn): the phone's Wi-Fi, an account owning a thermostat, its detail screen.
 */
final class Screens {

    static final String PASSWORD = "secret7";
    static final String HOME_SSID = "HomeNet";

    private Screens() {
    }

    /** Sends one SDK call and waits for its success; any failure fails the test. */
    static PlatformResult call(Consumer<PlatformResultHandler> request) {
        Reply reply = new Reply();
        request.accept(reply);
        return reply.ok();
    }

    /** The ids of the thermostats on Wi-Fi, as a LAN search over the stand-in's radio link finds them. */
    static Set<String> onlineIds() throws IOException {
        String address = System.getProperty("velravik.device");
        int colon = address.lastIndexOf(':');
        Set<String> ids = new HashSet<String>();
        try (Socket socket = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)))) {
            socket.getOutputStream().write("SEARCH\n".getBytes(StandardCharsets.UTF_8));
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.isEmpty()) {
                    ids.add(line);
                }
            }
        }
        return ids;
    }

    /**
     * Connects the phone's Wi-Fi to ssid, as the radio reports a joined network; the scan sees
     * the home network (WPA2) and the thermostat's own access point (open).
     */
    static void joinWifi(String ssid) {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance(HOME_SSID, "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -50, 2437),
                ShadowScanResult.newInstance(CommValue.DEFAULT_SSID, "02:00:00:00:00:02", "[ESS]", -40, 2412)));
        shadowOf(wifi).setConnectionInfo(info);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Registers and logs in an account owning one new thermostat named alias; returns the account name. */
    static String accountWithThermostat(String alias) throws Exception {
        String name = StandIn.newAccount("user", PASSWORD);
        StandIn.login(name, PASSWORD);
        final String id = StandIn.thermostatOnWifi();
        call(h -> Session.getSession().userDeviceAddV4(0, id, alias, h));
        return name;
    }

    /**
     * The detail screen of a new account's thermostat, opened by a tap on its row at Home, once
     * it shows the thermostat's values; destroy it to stop its polling.
     */
    static ActivityController<DeviceDetailActivity> openDetail(String alias) throws Exception {
        accountWithThermostat(alias);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ListView list = (ListView) home.findViewById(R.id.listView);
        StandIn.waitFor("the home list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ActivityController<DeviceDetailActivity> detail = Robolectric.buildActivity(DeviceDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible();
        final DeviceDetailActivity screen = detail.get();
        final String temp = screen.getString(R.string.temp);
        StandIn.waitFor("the thermostat's values", () -> text(screen, R.id.tv_temp).equals("20.0" + temp)
                && text(screen, R.id.tv_room_temp).equals("21.5" + temp)
                && ((CompoundButton) screen.findViewById(R.id.tb_device)).isChecked()
                && ((CompoundButton) screen.findViewById(R.id.rb_comfirt)).isChecked());
        return detail;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A text of the list's first row, as the list draws it. */
    static String rowText(ListView list, int id) {
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The activity the drawer entry starts, created. */
    static <T extends Activity> T drawerEntry(DeviceDetailActivity detail, int entry, Class<T> screen) {
        detail.findViewById(entry).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().visible().get();
    }

    /** The frame the thermostat now holds for a custom command ("903950", "903951", "903952"). */
    static byte[] frame(final TemperatureController thermostat, final String cmd) {
        final List<byte[]> read = new ArrayList<byte[]>();
        read.add(new byte[]{0});
        return ((CustomCmdResult) call(h -> thermostat.customCmd(0, cmd, read, h))).getCurrentByteList().get(0);
    }

    /** The devices of the logged-in account, as the platform lists them now. */
    static List<Device> devices() {
        PlatformResult r = call(h -> Session.getSession().myDeviceListV4(0, 1, Integer.MAX_VALUE, h));
        return ((MyDeviceListResult) r).getMyDeviceList();
    }

    /** The time zone the thermostat holds now (hours east of UTC), read through the platform. */
    static int timeZone(final String id) {
        PlatformResult r = call(h -> Session.getSession().iotRunCmdV4(0, id,
                SupportControlCmd.SET_DEVICE_TIME_ZONE.getCmd(), null, null, null, null, null, h));
        return ((IotRunCmdResult) r).getIntArgs().get(0);
    }

    /** The logged-in account's only thermostat. */
    static TemperatureController thermostat() {
        return (TemperatureController) devices().get(0);
    }
}

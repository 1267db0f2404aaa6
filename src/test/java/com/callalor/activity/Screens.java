package com.callalor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.jni.DanaSmartLink;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.UserType;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.superdevice.result.CustomCmdResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.entity.Session;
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
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Shared steps of the screen tests, run through the SDK against the stand-in platform and
 * thermostats: waiting on the main looper, a registered account, and a thermostat on its Wi-Fi
 * bound to that account.
 */
final class Screens {

    static final String PASSWORD = "secret7";
    static final String HOME_SSID = "HomeNet";
    /** Where the stand-in platform writes the verification codes it "mails". */
    private static final File MAIL = new File("target/standin/mail.txt");
    private static int accounts;

    private Screens() {
    }

    /** Runs the main looper until done holds; fails after 20 s. */
    static void waitFor(String what, BooleanSupplier done) {
        waitFor(what, 20, done);
    }

    static void waitFor(String what, int seconds, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Sends one SDK call and waits for its success; any failure fails the test. */
    static PlatformResult call(String what, Consumer<PlatformResultHandler> request) {
        Object outcome = answer(what, request);
        if (!(outcome instanceof PlatformResult)) {
            fail(what + " failed: " + outcome);
        }
        return (PlatformResult) outcome;
    }

    /** Sends one SDK call and waits for its answer: the result, or a text naming the failure. */
    private static Object answer(String what, Consumer<PlatformResultHandler> request) {
        final AtomicReference<Object> outcome = new AtomicReference<Object>();
        request.accept(new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                outcome.set(result);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                outcome.set("code " + errorCode);
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException e) {
                outcome.set(String.valueOf(e));
            }
        });
        waitFor(what, () -> outcome.get() != null);
        return outcome.get();
    }

    /**
     * Waits until the platform answers. The SDK looks its servers up (HTTP-DNS) in the background,
     * at most once in 30 s of uptime: the clock is moved on first, as on a phone that has been up a
     * while.
     */
    static void awaitPlatform() throws InterruptedException {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        Session.initDomain();
        long deadline = System.currentTimeMillis() + 20000;
        while (!(answer("the platform", h -> Session.getCountryCodes(0, 1, 1, h)) instanceof PlatformResult)) {
            if (System.currentTimeMillis() > deadline) {
                fail("the platform does not answer");
            }
            Thread.sleep(200);
        }
    }

    /** A new user name, unique in this run. */
    static String newName() {
        return "user" + (++accounts) + "." + System.nanoTime() + "@mail.example";
    }

    /** The last verification code the platform mailed to name. */
    static String mailedCode(String name) throws Exception {
        String code = null;
        for (String line : Files.readAllLines(MAIL.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith(name + " ")) {
                code = line.substring(name.length() + 1).trim();
            }
        }
        assertNotNull("no code mailed to " + name, code);
        return code;
    }

    /** Registers a new account by email with PASSWORD and returns its name. */
    static String register() throws Exception {
        awaitPlatform();
        final String name = newName();
        call("verification code", h -> Session.registGetVerificationCode(0, name, UserType.EMAIL,
                CommValue.MANUFACTURERCODE, h));
        final String code = mailedCode(name);
        call("registration", h -> Session.checkRegistV2(0, name, PASSWORD, code, h));
        return name;
    }

    static void login(String name) {
        login(name, PASSWORD);
    }

    static void login(final String name, final String password) {
        call("login", h -> Session.login(1, name, password, AppType.ANDROID, null, h));
    }

    /** A factory-fresh thermostat put on the Wi-Fi through its access point; returns its id. */
    static String joinThermostat() throws InterruptedException {
        final AtomicReference<String> id = new AtomicReference<String>();
        final CountDownLatch done = new CountDownLatch(1);
        DanaSmartLink.getInstance().startAPConfigDevice(HOME_SSID, "homepass", new DanaSmartLink.APConfigListener() {
            @Override
            public void onAPConfigSuccess(String deviceId) {
                id.set(deviceId);
                done.countDown();
            }

            @Override
            public void onAPConfigError() {
                done.countDown();
            }
        });
        done.await(20, TimeUnit.SECONDS);
        DanaSmartLink.getInstance().stopAPConfigDevice();
        assertNotNull("no thermostat joined", id.get());
        return id.get();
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
        String name = register();
        login(name);
        final String id = joinThermostat();
        call("bind", h -> Session.getSession().userDeviceAddV4(0, id, alias, h));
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
        waitFor("the home list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ActivityController<DeviceDetailActivity> detail = Robolectric.buildActivity(DeviceDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible();
        final DeviceDetailActivity screen = detail.get();
        final String temp = screen.getString(R.string.temp);
        waitFor("the thermostat's values", () -> text(screen, R.id.tv_temp).equals("20.0" + temp)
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
        return ((CustomCmdResult) call(cmd, h -> thermostat.customCmd(0, cmd, read, h))).getCurrentByteList().get(0);
    }

    /** The devices of the logged-in account, as the platform lists them now. */
    static List<Device> devices() {
        PlatformResult r = call("device list", h -> Session.getSession().myDeviceListV4(0, 1, Integer.MAX_VALUE, h));
        return ((MyDeviceListResult) r).getMyDeviceList();
    }

    /** The time zone the thermostat holds now (hours east of UTC), read through the platform. */
    static int timeZone(final String id) {
        PlatformResult r = call("time zone", h -> Session.getSession().iotRunCmdV4(0, id,
                SupportControlCmd.SET_DEVICE_TIME_ZONE.getCmd(), null, null, null, null, null, h));
        return ((IotRunCmdResult) r).getIntArgs().get(0);
    }

    /** The logged-in account's only thermostat. */
    static TemperatureController thermostat() {
        return (TemperatureController) devices().get(0);
    }
}

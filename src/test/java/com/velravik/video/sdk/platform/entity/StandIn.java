package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.UserType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;

import org.robolectric.shadows.ShadowSystemClock;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers for the SDK and the screens against the stand-in platform: waiting for callbacks on
 * the main looper, the domain lookup, accounts, and thermostats put on Wi-Fi.
 */
public final class StandIn {

    private static long lookedUpAt;

    private StandIn() {
    }

    /** Runs the main looper until done holds, failing after 20 s. */
    public static void waitFor(String what, BooleanSupplier done) {
        waitFor(what, 20, done);
    }

    public static void waitFor(String what, int seconds, BooleanSupplier done) {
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
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Points Session at the stand-in through initDomain, once per JVM: the clock is moved past
     * initDomain's 30 s guard, as on a device that has been up for a while.
     */
    public static void domain() {
        if (Session.SERVER.contains(".com")) {
            ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
            Session.initDomain();
            waitFor("the domain lookup", () -> !Session.SERVER.contains(".com"));
        }
    }

    /**
     * Runs initDomain again. Each test's clock starts afresh while initDomain keeps the time of its
     * last run, so the clock is moved an hour past the last lookup made here, beyond its 30 s guard.
     */
    static void lookUpAgain() {
        lookedUpAt = Math.max(lookedUpAt, SystemClock.elapsedRealtime()) + 3600 * 1000L;
        ShadowSystemClock.advanceBy(Duration.ofMillis(lookedUpAt - SystemClock.elapsedRealtime()));
        Session.initDomain();
    }

    /** A new account registered with the code mailed to it. */
    public static String newAccount(String prefix, String password) {
        domain();
        String name = prefix + System.nanoTime() + "@example.com";
        Reply sent = new Reply();
        Session.registGetVerificationCode(1, name, UserType.EMAIL, "test", sent);
        sent.ok();
        Reply checked = new Reply();
        Session.checkRegistV2(2, name, password, mailedCode(name), checked);
        checked.ok();
        return name;
    }

    public static Session login(String name, String password) {
        Reply login = new Reply();
        Session.login(3, name, password, AppType.ANDROID, "PL", login);
        login.ok();
        return Session.getSession();
    }

    /** The last verification code the stand-in mailed to the user. */
    public static String mailedCode(String name) {
        try {
            List<String> lines = Files.readAllLines(Paths.get("target/standin/mail.txt"), StandardCharsets.UTF_8);
            for (int i = lines.size() - 1; i >= 0; i--) {
                if (lines.get(i).startsWith(name + " ")) {
                    return lines.get(i).substring(name.length() + 1);
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no code mailed to " + name);
    }

    /** A new thermostat put on Wi-Fi by AirLink, as the radio would; its id. */
    public static String thermostatOnWifi() {
        String address = System.getProperty("velravik.device");
        int colon = address.lastIndexOf(':');
        try (Socket socket = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)))) {
            OutputStream out = socket.getOutputStream();
            out.write("AIRLINK Home secret 3\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
            assertEquals("OK", line.substring(0, 2));
            return line.substring(3);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new thermostat on Wi-Fi, bound to the session's account; its id. */
    public static String boundThermostat(Session session) {
        String id = thermostatOnWifi();
        Reply bound = new Reply();
        session.userDeviceAddV4(0, id, "Hall", bound);
        bound.ok();
        return id;
    }

    /** Records the outcome of one Session call. */
    public static final class Reply implements PlatformResultHandler {

        volatile boolean done;
        public PlatformResult result;
        int code;
        HttpException error;

        @Override
        public void onSuccess(PlatformResult result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onCommandExecFailure(PlatformResult result, int errorCode) {
            this.result = result;
            this.code = errorCode;
            done = true;
        }

        @Override
        public void onOtherFailure(PlatformResult result, HttpException e) {
            this.result = result;
            this.code = -1;
            this.error = e;
            done = true;
        }

        /** The platform's code once the call has been answered (0 for success). */
        public int code() {
            waitFor("the platform's answer", () -> done);
            return code;
        }

        /** The result of a call that must succeed. */
        @SuppressWarnings("unchecked")
        public <T extends PlatformResult> T ok() {
            assertEquals("code (" + error + ")", 0, code());
            return (T) result;
        }
    }
}

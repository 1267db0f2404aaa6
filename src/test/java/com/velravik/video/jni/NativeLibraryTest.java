/*
 * Exercises the SDK's JNI-backed pieces under Robolectric: the log store keyed by type and tag,
 * AirLink provisioning against a thermostat faked on a loopback socket, Velravik.exit undoing
 * initialize, and CloudPlayback delivery across pause, resume and uninit. The log store and
 * DanaDevSession are shared process state, so each test erases what it writes, and the AirLink
 * test restores the property it changes.
 */
package com.velravik.video.jni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velravik.video.comm.entity.ApiType;
import com.velravik.video.jni.CloudPlayback.RecordFrameData;
import com.velravik.video.jni.DanaLogSave.LogMsg;
import com.velravik.video.jni.DanaLogSave.LogType;
import com.velravik.video.jni.DanaLogSave.ReadAction;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlaybackStateListener;
import com.velravik.video.sdk.device.constant.AirLinkResult;
import com.velravik.video.sdk.device.constant.WifiEnctype;
import com.velravik.video.sdk.device.entity.AirLink;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's JNI wrappers over the native libraries, as the app's start (Application.onCreate ->
 * Velravik.initialize) leaves them.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeLibraryTest {

    private static final String TAG = "NativeLibraryTest";

    @Test
    public void logStoreKeepsMessagesPerTypeAndTagUntilErased() {
        // Four writes across two types and two tags; only the two LOG_VIDEO messages under TAG
        // should come back together below.
        DanaLogSave log = DanaLogSave.getInstance();
        log.writeLogMsg(new LogMsg(LogType.LOG_VIDEO, TAG, "first"));
        log.writeLogMsg(new LogMsg(LogType.LOG_VIDEO, "other", "other tag"));
        log.writeLogMsg(new LogMsg(LogType.LOG_CONN, TAG, "other type"));
        log.writeLogMsg(new LogMsg(LogType.LOG_VIDEO, TAG, "second"));

        // Messages of one type and tag come back concatenated in write order, each ending with a
        // newline; READ_RETAIN leaves them stored.
        LogMsg kept = log.readLogMsg(LogType.LOG_VIDEO, TAG, ReadAction.READ_RETAIN);
        assertEquals("first\nsecond\n", kept.getMsg());
        assertEquals(LogType.LOG_VIDEO, kept.getLogType());
        assertEquals(TAG, kept.getTag());
        log.releaseLogMsg(kept);

        // READ_ERASE returns the same text as the retained read, then drops it, so the next read
        // of that type and tag yields null.
        LogMsg erased = log.readLogMsg(LogType.LOG_VIDEO, TAG, ReadAction.READ_ERASE);
        assertEquals("first\nsecond\n", erased.getMsg());
        log.releaseLogMsg(erased);
        assertNull(log.readLogMsg(LogType.LOG_VIDEO, TAG, ReadAction.READ_RETAIN));

        // The other tag and the other type kept their messages through the erase above, since they
        // are stored apart.
        LogMsg otherTag = log.readLogMsg(LogType.LOG_VIDEO, "other", ReadAction.READ_ERASE);
        assertEquals("other tag\n", otherTag.getMsg());
        log.releaseLogMsg(otherTag);
        LogMsg otherType = log.readLogMsg(LogType.LOG_CONN, TAG, ReadAction.READ_ERASE);
        assertEquals("other type\n", otherType.getMsg());
        log.releaseLogMsg(otherType);

        // Clearing one tag of a type erases that tag's messages and keeps the type's own tag.
        log.writeLogMsg(new LogMsg(LogType.LOG_VIDEO, "other", "cleared"));
        // LogType.getTag() gives the type's own tag, written here to show it survives clearing a
        // different tag of the same type.
        log.writeLogMsg(new LogMsg(LogType.LOG_VIDEO, LogType.LOG_VIDEO.getTag(), "kept"));
        log.clearLogByType(LogType.LOG_VIDEO, "other");
        assertNull(log.readLogMsg(LogType.LOG_VIDEO, "other", ReadAction.READ_RETAIN));
        LogMsg typeTag = log.readLogMsg(LogType.LOG_VIDEO, LogType.LOG_VIDEO.getTag(), ReadAction.READ_ERASE);
        assertEquals("kept\n", typeTag.getMsg());
        log.releaseLogMsg(typeTag);
    }

    @Test
    public void airLinkReportsTheDevicesAnswerAsAnAirLinkResult() throws Exception {
        String device = System.getProperty("velravik.device");
        BlockingQueue<String> requests = new LinkedBlockingQueue<>();
        BlockingQueue<AirLinkResult> results = new LinkedBlockingQueue<>();
        // Port 0 binds a free loopback port; the fake thermostat below serves exactly two
        // connections, one for each AirLink.start.
        try (ServerSocket server = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            System.setProperty("velravik.device", "127.0.0.1:" + server.getLocalPort());
            Thread thermostat = new Thread(() -> {
                try {
                    // The first connection is answered as a success with a device id, the second
                    // as an error; each request line is queued for checking.
                    for (String reply : new String[]{"OK thermostat-1\n", "ERR\n"}) {
                        try (Socket socket = server.accept()) {
                            requests.add(new BufferedReader(new InputStreamReader(
                                    socket.getInputStream(), StandardCharsets.UTF_8)).readLine());
                            OutputStream out = socket.getOutputStream();
                            out.write(reply.getBytes(StandardCharsets.UTF_8));
                            out.flush();
                        }
                    }
                } catch (Exception ignored) {
                }
            });
            thermostat.start();

            assertTrue(AirLink.start("Home Wi-Fi", "pass word", WifiEnctype.getEnctype("[WPA2-PSK-CCMP][ESS]"),
                    60 * 1000L, results::add));
            // Any failure in the fake thermostat thread is swallowed, so a broken exchange shows
            // up here as poll timing out with null after ten seconds.
            assertEquals(AirLinkResult.SUCCESS, results.poll(10, TimeUnit.SECONDS));
            // SSID and password go out with spaces as %20, followed by the numeric code of the
            // WPA2 type.
            assertEquals("AIRLINK Home%20Wi-Fi pass%20word " + WifiEnctype.WPA2.getNum(),
                    requests.poll(10, TimeUnit.SECONDS));

            assertTrue(AirLink.start("Home Wi-Fi", "wrong", WifiEnctype.getEnctype(null), 60 * 1000L,
                    results::add));
            assertEquals(AirLinkResult.FAILED, results.poll(10, TimeUnit.SECONDS));
            thermostat.join(10000);
        } finally {
            // Runs even when an assertion fails, stopping AirLink and putting velravik.device back
            // as saved before the test, or removing it if it was unset.
            AirLink.stop();
            if (device == null) {
                System.clearProperty("velravik.device");
            } else {
                System.setProperty("velravik.device", device);
            }
        }
    }

    @Test
    public void exitReleasesWhatInitializeStarted() {
        Application app = RuntimeEnvironment.getApplication();
        // Velravik's state outlives each test's Application; another api type makes initialize run
        // the whole setup again on this one, so exit can undo it here.
        Velravik.initialize(app, ApiType.VIDEO, "YOUR_VELRAVIK_APP_ID");
        assertEquals(DanaDevSession.State.started, DanaDevSession.getInitState());
        DanaDevSession.DevicePretreatInfo info = new DanaDevSession.DevicePretreatInfo();
        info.deviceId = "thermostat-1";
        // One pretreated device raises the connect count to 1, giving exit something to drop.
        DanaDevSession.pretreatDeviceConnect(Collections.singletonList(info));
        assertEquals(1, DanaDevSession.getConnectCount());
        DanaLogSave.getInstance().writeLogMsg(new LogMsg(LogType.LOG_APP_ERR, TAG, "before exit"));

        Velravik.exit();
        // After exit the session is no longer started, no connections remain and the message
        // written before exit is gone.
        assertNotEquals(DanaDevSession.State.started, DanaDevSession.getInitState());
        assertEquals(0, DanaDevSession.getConnectCount());
        assertNull(DanaLogSave.getInstance().readLogMsg(LogType.LOG_APP_ERR, TAG, ReadAction.READ_RETAIN));

        // SMART_HOME differs from the VIDEO type above, so initialize performs its full setup once
        // more after exit.
        Velravik.initialize(app, ApiType.SMART_HOME, "YOUR_VELRAVIK_APP_ID");
        assertEquals(DanaDevSession.State.started, DanaDevSession.getInitState());
        // The store came back empty: exit freed what was written before.
        assertNull(DanaLogSave.getInstance().readLogMsg(LogType.LOG_APP_ERR, TAG, ReadAction.READ_RETAIN));
    }

    @Test
    public void cloudPlaybackHandsTheWrittenRecordToTheReceiverAndTellsItsEnd() {
        CloudPlayback playback = new CloudPlayback();
        // init must succeed before playback; playByVideoRaw returns 0 and routes frames to the
        // first receiver, while the second receiver ignores what it gets.
        assertTrue(playback.init(1));
        List<RecordFrameData> frames = new ArrayList<>();
        AtomicBoolean ended = new AtomicBoolean();
        OnCloudRecordPlaybackStateListener state = () -> ended.set(true);
        playback.setOnPlaybackStateListener(state);
        assertEquals(0, playback.playByVideoRaw(false, frames::add, frame -> { }));

        // While paused, a write is still accepted with 0, but no frame reaches the receiver.
        playback.pause();
        assertEquals(0, playback.writeDataBytes("record-1", new byte[]{1, 2, 3}, 3, false, true));
        assertTrue(frames.isEmpty());
        // Resuming delivers the frame held during the pause ahead of the new one, so two frames
        // arrive in write order.
        playback.resume();
        // The two writes swap the two boolean flags: the first yields a key frame, and after the
        // second the end is reported to the state listener.
        assertEquals(0, playback.writeDataBytes("record-1", new byte[]{4, 5}, 2, true, false));
        assertEquals(2, frames.size());
        assertTrue(frames.get(0).isKeyFrame);
        assertArrayEquals(new byte[]{1, 2, 3}, frames.get(0).data);
        assertFalse(frames.get(1).isKeyFrame);
        assertArrayEquals(new byte[]{4, 5}, frames.get(1).data);
        assertTrue(ended.get());

        playback.stop();
        assertEquals(0, playback.uninit());
        // Once uninit has run, a write is refused with -1.
        assertEquals(-1, playback.writeDataBytes("record-1", new byte[]{6}, 1, true, true));
    }
}

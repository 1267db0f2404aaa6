/*
 * Checks discovery and port fallback through StandIn.domain and StandIn.lookUpAgain. Some tests
 * change static fields of ServerPorts, Session and LogPut, or the velravik.dns property, and
 * restore them in finally blocks even when an assertion fails. Closed ports come from closedPort,
 * and waitFor polls for the asynchronous lookups and uploads.
 */
package com.velravik.video.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.velravik.video.jni.DanaLogSave;
import com.velravik.video.jni.DanaLogSave.LogLevel;
import com.velravik.video.jni.DanaLogSave.LogMsg;
import com.velravik.video.jni.DanaLogSave.LogType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.entity.StandIn.Reply;
import com.velravik.video.sdk.platform.logput.LogPut;
import com.velravik.video.sdk.platform.result.GetCountryCodesResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * initDomain asks the HTTP-DNS server named by velravik.dns and points Session's urls at the
 * addresses it answers (the stand-in answers 127.0.0.1), also after a lookup nobody answered:
 * logs reach the collector there, and a closed CMS or log port gives way to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionDiscoveryTest {

    @Test
    public void initDomainPointsTheUrlsAtTheAnsweredAddress() {
        StandIn.domain();
        // The expected urls are the loopback address with the current CMS port, plus the path of
        // each service.
        String cms = "https://127.0.0.1:" + ServerPorts.CMS_SERVER_PORT;
        assertEquals(cms + "/apiv3/user", Session.SERVER);
        assertEquals(cms + "/v4/user/device", Session.V4_DEVICE_SERVER);
        assertEquals(cms + "/v4/iot_user_device", Session.V4_CMD_SERVER);

        Reply codes = new Reply();
        // getCountryCodes needs no login; a non-empty list shows the urls reach a server.
        Session.getCountryCodes(1, 1, 50, codes);
        assertFalse(codes.<GetCountryCodesResult>ok().getCountryCodeList().isEmpty());
    }

    @Test
    public void aLookupThatNoServerAnsweredDoesNotBlockTheNext() throws InterruptedException {
        StandIn.domain();
        // The original DNS property and SERVER are saved so they can be restored and compared
        // against.
        String dns = System.getProperty("velravik.dns");
        String server = Session.SERVER;
        // A closed port, so this lookup is refused.
        System.setProperty("velravik.dns", "http://127.0.0.1:" + closedPort() + "/d");
        try {
            StandIn.lookUpAgain();
            Thread.sleep(1000); // the refused queries end before the answering server is back
            // SERVER is changed to a localhost form, so only a later lookup that succeeds can turn
            // it back into the saved value.
            Session.SERVER = server.replace("127.0.0.1", "localhost");
            System.setProperty("velravik.dns", dns);
            // Each poll starts another lookup and passes once SERVER equals the saved value again,
            // showing that the refused lookup did not block the one after it.
            StandIn.waitFor("a later lookup to answer", () -> {
                StandIn.lookUpAgain();
                return Session.SERVER.equals(server);
            });
        } finally {
            System.setProperty("velravik.dns", dns);
            Session.SERVER = server;
        }
    }

    @Test
    public void aReportedLogReachesTheCollector() {
        StandIn.domain();
        reportALogAndAwaitIt();
    }

    @Test
    public void anUnreachableLogPortGivesWayToTheNextInEitherScheme() {
        StandIn.domain();
        String[] https = ServerPorts.LOG_PUT_SERVER_HTTPS_PORTS_ARRAY;
        String[] http = ServerPorts.LOG_PUT_SERVER_HTTP_PORTS_ARRAY;
        String httpsPort = ServerPorts.LOG_PUT_HTTPS_PORT;
        String httpPort = ServerPorts.LOG_PUT_HTTP_PORT;
        String server = LogPut.LOG_SERVER;
        // Two closed HTTP ports, then a closed HTTPS port before the collector's.
        String first = closedPort();
        String closedHttps = closedPort();
        // Both HTTP ports are closed; the HTTPS list is a closed port followed by the collector's
        // own port.
        ServerPorts.LOG_PUT_SERVER_HTTP_PORTS_ARRAY = new String[]{first, closedPort()};
        ServerPorts.LOG_PUT_SERVER_HTTPS_PORTS_ARRAY = new String[]{closedHttps, httpsPort};
        // The current ports and LOG_SERVER point at the first closed port, so the upload starts
        // from a port that fails.
        ServerPorts.LOG_PUT_HTTP_PORT = first;
        ServerPorts.LOG_PUT_HTTPS_PORT = closedHttps;
        LogPut.LOG_SERVER = "http://127.0.0.1:" + first + "/api/log";
        try {
            reportALogAndAwaitIt();
        } finally {
            ServerPorts.LOG_PUT_SERVER_HTTPS_PORTS_ARRAY = https;
            ServerPorts.LOG_PUT_SERVER_HTTP_PORTS_ARRAY = http;
            ServerPorts.LOG_PUT_HTTPS_PORT = httpsPort;
            ServerPorts.LOG_PUT_HTTP_PORT = httpPort;
            LogPut.LOG_SERVER = server;
        }
    }

    private static void reportALogAndAwaitIt() {
        // nanoTime makes the text unique, so a log left in the file by an earlier test cannot
        // satisfy the wait.
        String text = "log " + System.nanoTime();
        DanaLogSave.getInstance().writeLogMsg(new LogMsg(LogType.LOG_APP_ERR, LogType.LOG_APP_ERR.getTag(), text));
        // Reporting is switched on only for this upload, and the finally block switches it off
        // again.
        Velravik.setReportLog(true);
        try {
            LogPut.upToServer(LogLevel.LOG_ERROR, LogType.LOG_APP_ERR, "", "test", 0);
            // The collector appends what it receives to this file, resolved against the working
            // directory.
            Path collected = Paths.get("target/standin/logs.txt");
            StandIn.waitFor("the log at the collector", () -> {
                try {
                    // The file may not exist until the first log arrives, so existence is checked
                    // before reading.
                    return Files.exists(collected) && Files.readString(collected, StandardCharsets.UTF_8).contains(text);
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            });
        } finally {
            Velravik.setReportLog(false);
        }
    }

    @Test
    public void aClosedFirstCmsPortGivesWayToTheNext() {
        String open = callWithTheFirstCmsPortClosed(false);
        // The V1 rotation leaves CMS_SERVER_PORT at the port that answered.
        assertEquals(open, ServerPorts.CMS_SERVER_PORT);
    }

    @Test
    public void portCheckV2MovesTheCallsToThePortThatAnswers() {
        String open = callWithTheFirstCmsPortClosed(true);
        // The V2 check also rewrites SERVER to the port that answered.
        assertEquals("https://127.0.0.1:" + open + "/apiv3/user", Session.SERVER);
        assertEquals(open, ServerPorts.CMS_SERVER_PORT);
    }

    /** A free loopback port, standing in for a port that is closed. */
    private static String closedPort() {
        // Port 0 binds a free port; try-with-resources closes the socket, so nothing listens there
        // afterwards.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return String.valueOf(socket.getLocalPort());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A call while the first CMS port is closed, by the V1 rotation or the V2 port check; the open port. */
    private static String callWithTheFirstCmsPortClosed(boolean v2) {
        StandIn.domain();
        String[] ports = ServerPorts.CMS_SERVER_PORTS_ARRAY;
        String open = ServerPorts.CMS_SERVER_PORT;
        String closed = closedPort();
        // The closed port comes first and the open one second, and the current port is the closed
        // one.
        ServerPorts.CMS_SERVER_PORTS_ARRAY = new String[]{closed, open};
        ServerPorts.CMS_SERVER_PORT = closed;
        // The flag chooses the V2 port check over the V1 rotation.
        ServerPorts.isPortsUnreachV2 = v2;
        try {
            StandIn.lookUpAgain();
            // A new lookup builds the urls with the closed port; the wait makes sure the call
            // below starts from it.
            StandIn.waitFor("the closed port in the urls", () -> Session.SERVER.contains(":" + closed + "/"));

            Reply codes = new Reply();
            Session.getCountryCodes(1, 1, 50, codes);
            // Success means the call went on to the open port.
            assertFalse(codes.<GetCountryCodesResult>ok().getCountryCodeList().isEmpty());
            return open;
        } finally {
            // CMS_SERVER_PORT is not restored here; the callers assert it already moved back to
            // the original open port.
            ServerPorts.CMS_SERVER_PORTS_ARRAY = ports;
            ServerPorts.isPortsUnreachV2 = false;
        }
    }
}

/*
 * Runs the SDK's HTTP client against a JDK HttpServer on loopback: one context echoes a JSON
 * command's request_id and cmd, another answers HTTP-DNS queries. Each POST goes through post(),
 * which starts the async executor and idles Robolectric's main looper until a callback sets
 * Outcome.done; the tests then check success, failure types and the calling thread. A stream body
 * is checked by writing the built entity directly, and the DNS test points velravik.dns at the
 * local server, which @After restores.
 */
package com.velravik.video.sdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.exception.HttpServerException;
import com.velravik.video.sdk.http.impl.apache.EntityBuilder;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.InputStreamBody;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.VelravikDnsServer;
import com.velravik.video.sdk.utils.DnsAnalysisUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The SDK's HTTP path against a server on loopback: a JSON POST through HttpAsyncExecutor and
 * VelravikHttpClient, its outcome on the main thread, and the HTTP-DNS query.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpAsyncExecutorTest {

    private HttpServer server;
    /**
     * HTTP status the /api context replies with; volatile since the server thread reads it, and
     * one test raises it to 503.
     */
    private volatile int status = 200;
    /**
     * Value of velravik.dns before the test, captured at construction so stopServer can put it
     * back or clear it.
     */
    private final String dns = System.getProperty("velravik.dns");

    @Before
    public void startServer() throws IOException {
        // Port 0 picks a free port that url() later reads from the server's address; a backlog of
        // 0 leaves the queue size to the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Answers a JSON command with its request_id and code 0.
        server.createContext("/api", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject req = JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject();
                // A body not sent as application/json gets code 9001 instead of 0, so the success
                // test also proves the content type.
                boolean json = exchange.getRequestHeaders().getFirst("Content-Type").startsWith("application/json");
                reply(exchange, status, "{\"request_id\":" + req.get("request_id").getAsInt()
                        + ",\"code\":" + (json ? 0 : 9001) + ",\"body\":{\"cmd\":\"" + req.get("cmd").getAsString() + "\"}}");
            }
        });
        // HTTP-DNS: ?host=a,b answers {"a":"127.0.0.<n>",...}.
        server.createContext("/query", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                // The raw query is decoded after the host= prefix and split on commas; the n-th
                // host maps to 127.0.0.n, so request order sets each address.
                String[] hosts = URLDecoder.decode(query.substring("host=".length()), "UTF-8").split(",");
                JsonObject answer = new JsonObject();
                for (int i = 0; i < hosts.length; i++) {
                    answer.addProperty(hosts[i], "127.0.0." + (i + 1));
                }
                reply(exchange, 200, answer.toString());
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Stops at once without waiting for open exchanges, then restores the DNS property.
        server.stop(0);
        if (dns == null) {
            System.clearProperty("velravik.dns");
        } else {
            System.setProperty("velravik.dns", dns);
        }
    }

    @Test
    public void replyReachesOnSuccessAsBaseResponseOnMainThread() {
        Outcome outcome = post(url("/api"));

        assertNotNull("no onSuccess", outcome.data);
        assertEquals(42, outcome.data.request_id);
        assertEquals(0, outcome.data.code);
        assertEquals("UserAuth", outcome.data.getBody(JsonObject.class).get("cmd").getAsString());
        assertTrue("callback off the main thread", outcome.onMainThread);
    }

    @Test
    public void refusedConnectionAndServerErrorReachOnFailure() throws IOException {
        // Binding then closing a socket yields a loopback port that nothing listens on, so the
        // POST is refused.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        Outcome refused = post("http://127.0.0.1:" + closedPort + "/api");
        assertTrue(refused.error instanceof HttpNetException);
        // A refused connection is classed as UnReachable, and its failure callback still runs on
        // the main thread.
        assertEquals(HttpNetException.NetException.UnReachable,
                ((HttpNetException) refused.error).getExceptionType());
        assertTrue(refused.onMainThread);

        // The next exchange returns 503 with the normal JSON body, which the client reports as a
        // ServerInner server error rather than success.
        status = 503;
        Outcome serverError = post(url("/api"));
        assertTrue(serverError.error instanceof HttpServerException);
        assertEquals(HttpServerException.ServerException.ServerInner,
                ((HttpServerException) serverError.error).getExceptionType());
    }

    @Test
    public void aStreamBodyIsSentWhole() throws IOException {
        // available() counts only the first part of this stream.
        InputStream body = new SequenceInputStream(new ByteArrayInputStream("first ".getBytes(StandardCharsets.UTF_8)),
                new ByteArrayInputStream("second".getBytes(StandardCharsets.UTF_8)));
        Request request = new Request(url("/api"));
        // The assert below fails if the entity writes only what available() reports at the start,
        // the 6 bytes of "first ".
        request.setHttpBody(new InputStreamBody(body));
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // Writes the built entity to memory, so no server exchange is involved in this test.
        EntityBuilder.build(request).writeTo(sent);
        assertEquals("first second", sent.toString("UTF-8"));
    }

    @Test
    public void dnsAnalysisMapsHostsFromTheHttpDnsAnswer() {
        // Points the SDK's HTTP-DNS lookup at the local /query context; stopServer restores the
        // previous value.
        System.setProperty("velravik.dns", url("/query"));

        // getHost leaves only the host of the first URL, without scheme, port or path; hosts are
        // sent in list order, so they get .1 and .2.
        Map<String, String> domains = DnsAnalysisUtil.dnsAnalysisByVelravik(VelravikDnsServer.SZ,
                Arrays.asList(DnsAnalysisUtil.getHost("https://video-cms.company.example:8443/apiv3/user"),
                        "conn-policy.company.example"));

        assertEquals("127.0.0.1", domains.get("video-cms.company.example"));
        assertEquals("127.0.0.2", domains.get("conn-policy.company.example"));
        assertEquals(2, domains.size());
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Filled by the HTTP callback and read by the polling loop in post(); volatile so the loop
     * sees the writes.
     */
    private static class Outcome {
        volatile BaseResponse data;
        volatile HttpException error;
        volatile boolean onMainThread;
        volatile boolean done;
    }

    /**
     * Posts a "UserAuth" command the way Session does and idles the main looper until a callback
     * has run.
     */
    private static Outcome post(String url) {
        final Outcome outcome = new Outcome();
        Request request = new Request(url);
        // Request id 42 and the USER_AUTH command are what the /api context echoes back.
        request.setHttpBody(new JsonBody(new BaseRequest(BaseRequest.Cmd.USER_AUTH, 42)));
        HttpAsyncExecutor.newInstance(VelravikHttpClient.newApacheHttpClient(null))
                .execute(request, new HttpModelHandler<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse data, Response res) {
                        outcome.data = data;
                        finish();
                    }

                    @Override
                    protected void onFailure(HttpException e, Response res) {
                        outcome.error = e;
                        finish();
                    }

                    private void finish() {
                        // Recorded before done is set, so the loop never returns an Outcome with
                        // the thread flag unset.
                        outcome.onMainThread = Looper.myLooper() == Looper.getMainLooper();
                        outcome.done = true;
                    }
                });
        // Polls for up to 20 seconds, running whatever the executor posted to the main looper,
        // with a 10 ms pause between passes.
        long deadline = System.currentTimeMillis() + 20000;
        while (!outcome.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A timeout fails here with "no callback" instead of returning an empty Outcome.
        assertTrue("no callback", outcome.done);
        return outcome;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        // The length header is the UTF-8 byte count, not the string length; closing the body
        // stream completes the exchange.
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}

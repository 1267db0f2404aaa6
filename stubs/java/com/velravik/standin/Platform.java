/*
 * Stand-in for the cloud platform the SDK talks to: HTTPS on 127.0.0.1 at every CMS port in
 * ServerPorts.CMS_SERVER_PORTS_ARRAY, at 8083 (cloud service), 8088 (feedback) and the log
 * collector's ports in ServerPorts.LOG_PUT_SERVER_HTTPS_PORTS_ARRAY, plain HTTP
 * for the HTTP-DNS query at the url in the system property velravik.dns, and the thermostats'
 * loopback port at velravik.device (Thermostats). Every POST carries one JSON request; its cmd
 * picks the handler, and the answer is the BaseResponse {request_id, code, code_msg, body, count}.
 * The HTTPS key is target/standin/server.p12 (password "standin"), made by the build.
 */
package com.velravik.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.velravik.video.sdk.platform.base.ServerPorts;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class Platform {

    public static final File KEYSTORE = new File("target/standin/server.p12");
    static final char[] KEYSTORE_PASSWORD = "standin".toCharArray();

    /** Every handler runs under this lock, so the in-memory state needs no other. */
    static final Object LOCK = new Object();

    private static final Map<String, Handler> HANDLERS = new HashMap<>();
    private static final List<HttpServer> SERVERS = new ArrayList<>();
    private static boolean started;

    private Platform() {
    }

    /** Starts the servers once per JVM; later calls do nothing. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        Api[] groups = {new AccountApi(), new DeviceApi(), new IotApi(), new HomeApi(), new FamilyApi(),
                new MessageApi(), new SceneApi(), new ServiceApi(), new FeedbackApi(), new ReportApi()};
        for (Api group : groups) {
            group.register(HANDLERS);
        }
        Thermostats.init(System.getProperty("velravik.devices"));
        try {
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            });
            SSLContext ssl = sslContext();
            List<String> ports = new ArrayList<>(List.of(ServerPorts.CMS_SERVER_PORTS_ARRAY));
            ports.add("8083");
            ports.add("8088");
            ports.addAll(List.of(ServerPorts.LOG_PUT_SERVER_HTTPS_PORTS_ARRAY));
            for (String port : ports) {
                HttpsServer server = HttpsServer.create(loopback(Integer.parseInt(port)), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(ssl));
                server.createContext("/", Platform::api);
                serve(server, executor);
            }
            warmUp(ssl, Integer.parseInt(ports.get(0)));
            String dns = System.getProperty("velravik.dns");
            if (dns != null && !dns.isEmpty()) {
                URI uri = URI.create(dns);
                HttpServer server = HttpServer.create(loopback(uri.getPort()), 0);
                server.createContext(uri.getPath().isEmpty() ? "/" : uri.getPath(), Platform::dns);
                serve(server, executor);
            }
            String device = System.getProperty("velravik.device");
            if (device != null && !device.isEmpty()) {
                DeviceLink.listen(loopback(Integer.parseInt(device.substring(device.lastIndexOf(':') + 1))));
            }
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException("stand-in platform did not start", e);
        }
    }

    private static InetSocketAddress loopback(int port) {
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
    }

    private static void serve(HttpServer server, ExecutorService executor) {
        server.setExecutor(executor);
        server.start();
        SERVERS.add(server);
    }

    private static SSLContext sslContext() throws IOException, java.security.GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keys.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, KEYSTORE_PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    /**
     * One HTTPS request to itself, trusting only its own certificate. Robolectric later puts
     * Conscrypt first among the JVM's security providers, and the JDK's TLS classes initialised
     * after that fail (Conscrypt cannot take some of their EC parameters); initialised here, the
     * stand-in's TLS keeps working.
     */
    private static void warmUp(SSLContext server, int port) throws IOException, java.security.GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keys.load(in, KEYSTORE_PASSWORD);
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin", keys.getCertificate(keys.aliases().nextElement()));
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        HttpsURLConnection connection = (HttpsURLConnection) new URL("https://127.0.0.1:" + port + "/").openConnection();
        connection.setSSLSocketFactory(client.getSocketFactory());
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            in.readAllBytes();
        }
        connection.disconnect();
    }

    private static void api(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer = answer(exchange.getRequestURI().getPath(), text);
        reply(exchange, answer.toString());
    }

    /** The BaseResponse for one posted request. */
    static JsonObject answer(String path, String text) {
        JsonObject answer = new JsonObject();
        JsonObject request;
        try {
            request = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            answer.addProperty("code", ApiError.BAD_REQUEST);
            return answer;
        }
        answer.addProperty("request_id", Call.number(request, "request_id", 0));
        synchronized (LOCK) {
            Call call = new Call(path, request);
            Handler handler = call.cmd == null ? null : HANDLERS.get(call.cmd);
            try {
                if (handler == null) {
                    throw new ApiError(ApiError.BAD_REQUEST);
                }
                JsonElement body = handler.handle(call);
                answer.addProperty("code", 0);
                if (body != null) {
                    answer.add("body", body);
                }
                answer.addProperty("count", call.count);
            } catch (ApiError e) {
                answer.addProperty("code", e.code);
                answer.addProperty("code_msg", "error " + e.code);
            }
        }
        return answer;
    }

    /** HTTP-DNS: ?host=a,b,… answers {"a":"127.0.0.1",…}. */
    private static void dns(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("host=")) {
                    for (String host : pair.substring(5).split(",")) {
                        if (!host.isEmpty()) {
                            // Every host named in the query is mapped to the loopback address,
                            // whatever the host is, so the SDK's later HTTPS calls to any resolved
                            // name reach the local servers started in start(). A real HTTP-DNS
                            // service would instead answer each host with the addresses that host
                            // actually has.
                            answer.addProperty(URLDecoder.decode(host, StandardCharsets.UTF_8), "127.0.0.1");
                        }
                    }
                }
            }
        }
        reply(exchange, answer.toString());
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

package com.velravik.video.sdk.utils;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.video.sdk.platform.constant.VelravikDnsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Host and port of a url, and the two ways of resolving hosts: the system resolver and the
 * platform's HTTP-DNS servers.
 *
 * HTTP-DNS query: GET {@code <server>?host=<host1>,<host2>,...} (each host URL-encoded) to the
 * VelravikDnsServer url, or to the url in the system property {@code velravik.dns} when it is
 * set. Answer: status 200 with a JSON object mapping each host it resolved to its IPv4 address,
 * e.g. {@code {"video-cms.company.example":"127.0.0.1"}}; hosts it cannot resolve are left out.
 */
public class DnsAnalysisUtil {

    /**
     * System property that, when set, replaces every VelravikDnsServer url.
     */
    private static final String DNS_PROPERTY = "velravik.dns";

    private static final int TIMEOUT = 4 * 1000;

    /**
     * The host of a url such as "https://host:8443/path"; a bare host is returned as given.
     */
    public static String getHost(String url) {
        if (url == null) {
            return null;
        }
        String authority = getAuthority(url);
        int colon = authority.lastIndexOf(':');
        return colon < 0 ? authority : authority.substring(0, colon);
    }

    /**
     * The port of a url as written in it, else the scheme's default ("443" for https, "80"
     * otherwise).
     */
    public static String getPort(String url) {
        String authority = getAuthority(url);
        int colon = authority.lastIndexOf(':');
        if (colon >= 0) {
            return authority.substring(colon + 1);
        }
        return url.startsWith("https://") ? "443" : "80";
    }

    private static String getAuthority(String url) {
        int start = url.indexOf("://");
        String rest = start < 0 ? url : url.substring(start + 3);
        int end = rest.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return rest.substring(0, end);
    }

    /**
     * The address the system resolver gives for host, or null when it has none.
     */
    public static String dnsAnalysisByNative(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            DanaLog.d("DnsAnalysisUtil", "native dns failed for " + host);
            return null;
        }
    }

    /**
     * Asks the HTTP-DNS server for the hosts; host to IP for those it answered, or null when the
     * query failed.
     */
    public static Map<String, String> dnsAnalysisByVelravik(VelravikDnsServer server, List<String> hosts) {
        String serverUrl = System.getProperty(DNS_PROPERTY);
        if (TextUtils.isEmpty(serverUrl)) {
            serverUrl = server.getServer();
        }
        HttpURLConnection connection = null;
        try {
            StringBuilder query = new StringBuilder(serverUrl);
            query.append(serverUrl.contains("?") ? '&' : '?').append("host=");
            for (int i = 0; i < hosts.size(); i++) {
                if (i > 0) {
                    query.append(',');
                }
                query.append(URLEncoder.encode(hosts.get(i), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(query.toString()).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            JsonObject answer = JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
            Map<String, String> domains = new HashMap<String, String>();
            for (Map.Entry<String, JsonElement> entry : answer.entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    domains.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            return domains;
        } catch (IOException | RuntimeException e) {
            DanaLog.d("DnsAnalysisUtil", "velravik dns failed from " + serverUrl + ": " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

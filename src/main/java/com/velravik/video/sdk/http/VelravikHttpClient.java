/*
 * Turns a Request into an Apache HttpClient call and returns failures inside a Response rather
 * than throwing them, folding each outcome into a status, a body and an HttpException.
 * newApacheHttpClient builds the shared pooled client once under a class lock. execute assembles
 * the request with its EntityBuilder body, reads the whole reply and classifies the status, while
 * toHttpException sorts the I/O faults. The nested SocketFactory opens the sockets for both
 * schemes so that connect timeouts and TLS checks behave the same on the Android runtime.
 */
package com.velravik.video.sdk.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.exception.HttpServerException;
import com.velravik.video.sdk.http.impl.apache.EntityBuilder;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.client.RedirectException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.config.SocketConfig;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Synchronous HTTP client over Apache HttpClient 4.5. HTTPS keeps the JVM's usual certificate and
 * host name checks (default trust store, or javax.net.ssl.trustStore when set).
 *
 * Faults become: refused, unknown host, no route or timeout - HttpNetException UnReachable; any
 * other I/O fault - NetworkDisabled when the device has no active network, else NetworkError;
 * status 5xx - HttpServerException ServerInner; other non-2xx - ServerReject; too many
 * redirects - RedirectTooMany; a bad url or other local fault - HttpClientException.
 */
public class VelravikHttpClient {

    /**
     * The connect timeout bounds the TCP connect; the socket timeout bounds each wait for data,
     * not the whole request.
     */
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int SOCKET_TIMEOUT = 15 * 1000;
    /**
     * More than five redirects in one call end as RedirectTooMany.
     */
    private static final int MAX_REDIRECTS = 5;

    /**
     * Set both as the client default and on every request, so each call uses these values.
     */
    private static final RequestConfig REQUEST_CONFIG = RequestConfig.custom()
            .setConnectTimeout(CONNECT_TIMEOUT)
            .setSocketTimeout(SOCKET_TIMEOUT)
            .setMaxRedirects(MAX_REDIRECTS)
            .build();

    private static CloseableHttpClient apacheClient;

    private final Context context;
    private final CloseableHttpClient client;

    private VelravikHttpClient(Context context, CloseableHttpClient client) {
        this.context = context;
        this.client = client;
    }

    /**
     * All instances share one connection pool; context (may be null) is only asked whether a
     * network is up when a call fails.
     */
    public static VelravikHttpClient newApacheHttpClient(Context context) {
        // The lock makes concurrent first calls build a single pool; later calls reuse the stored
        // client.
        synchronized (VelravikHttpClient.class) {
            if (apacheClient == null) {
                PoolingHttpClientConnectionManager connectionManager = new PoolingHttpClientConnectionManager(
                        RegistryBuilder.<ConnectionSocketFactory>create()
                                .register("http", new SocketFactory(false))
                                .register("https", new SocketFactory(true))
                                .build());
                // Applies the read timeout from the start, so a TLS handshake cannot hang.
                connectionManager.setDefaultSocketConfig(SocketConfig.custom().setSoTimeout(SOCKET_TIMEOUT).build());
                // Allows at most 50 pooled connections in all and 20 to one scheme, host and port,
                // so a 21st parallel call to one server waits until a connection is released.
                connectionManager.setMaxTotal(50);
                connectionManager.setDefaultMaxPerRoute(20);
                apacheClient = HttpClients.custom()
                        .setConnectionManager(connectionManager)
                        .setDefaultRequestConfig(REQUEST_CONFIG)
                        .build();
            }
        }
        return new VelravikHttpClient(context, apacheClient);
    }

    public Response execute(Request req) {
        try {
            // Upper-cased with a fixed locale so the method name does not depend on the device
            // language.
            final String method = req.getMethod().name().toUpperCase(Locale.US);
            // One request class serves every method, so a body can be attached whatever the method
            // is.
            HttpEntityEnclosingRequestBase httpRequest = new HttpEntityEnclosingRequestBase() {
                @Override
                public String getMethod() {
                    return method;
                }
            };
            // A malformed URL makes URI.create throw IllegalArgumentException, which ends in the
            // RuntimeException branch as OtherException.
            httpRequest.setURI(URI.create(req.getUrl()));
            httpRequest.setConfig(REQUEST_CONFIG);
            // build adds the body's Content-Type to the request headers, so it runs first.
            HttpEntity entity = EntityBuilder.build(req);
            // setHeader replaces any header of the same name already on the request.
            for (Map.Entry<String, String> header : req.getHeaders().entrySet()) {
                httpRequest.setHeader(header.getKey(), header.getValue());
            }
            httpRequest.setEntity(entity);

            CloseableHttpResponse httpResponse = client.execute(httpRequest);
            try {
                int status = httpResponse.getStatusLine().getStatusCode();
                HttpEntity responseEntity = httpResponse.getEntity();
                // The whole body is read into memory, and UTF-8 is used only when the reply names
                // no charset; the close in finally still runs if reading fails.
                String body = responseEntity == null ? null : EntityUtils.toString(responseEntity, "UTF-8");
                HttpException e = null;
                // For example, 503 gives ServerInner, while 404, a 1xx or a 3xx that was not
                // followed give ServerReject. The status and body are kept beside the exception.
                if (status >= 500) {
                    e = new HttpServerException(HttpServerException.ServerException.ServerInner);
                } else if (status < 200 || status >= 300) {
                    e = new HttpServerException(HttpServerException.ServerException.ServerReject);
                }
                return new Response(status, body, e);
            } finally {
                httpResponse.close();
            }
        } catch (HttpClientException e) {
            // Status 0 with a null body means no usable reply, even when the fault came while a
            // body was being read.
            return new Response(0, null, e);
        } catch (IOException e) {
            return new Response(0, null, toHttpException(e));
        } catch (RuntimeException e) {
            // Any other unchecked fault becomes a client-side OtherException that carries the
            // cause.
            return new Response(0, null,
                    new HttpClientException(HttpClientException.ClientException.OtherException, e));
        }
    }

    private HttpException toHttpException(IOException e) {
        // Checked first because HttpClient reports too many redirects as an IOException whose
        // cause is RedirectException; the tests below would otherwise count it as a general
        // network fault.
        if (e.getCause() instanceof RedirectException) {
            return new HttpServerException(HttpServerException.ServerException.RedirectTooMany);
        }
        // InterruptedIOException covers socket timeouts, so a read that times out mid-reply is
        // also UnReachable. A connect timeout arrives as ConnectException from SocketFactory.
        if (e instanceof ConnectException || e instanceof UnknownHostException
                || e instanceof NoRouteToHostException || e instanceof InterruptedIOException) {
            return new HttpNetException(HttpNetException.NetException.UnReachable, e);
        }
        // Without a context no connectivity check is made and the fault is NetworkError; a missing
        // ConnectivityManager counts as no network.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return new HttpNetException(HttpNetException.NetException.NetworkDisabled, e);
            }
        }
        return new HttpNetException(HttpNetException.NetException.NetworkError, e);
    }

    /**
     * Opens the sockets for http and https. The Android runtime has its own older copies of some
     * org.apache.http.conn classes (the ssl verifiers, ConnectTimeoutException), which break
     * HttpClient 4.5's SSLConnectionSocketFactory and its connect-timeout report; so TLS is set up
     * here from the default SSLSocketFactory with HTTPS host name checks, and a timeout while
     * connecting (TLS handshake included) is reported as ConnectException.
     */
    private static final class SocketFactory implements LayeredConnectionSocketFactory {

        private final boolean tls;

        SocketFactory(boolean tls) {
            this.tls = tls;
        }

        @Override
        public Socket createSocket(HttpContext context) {
            return new Socket();
        }

        @Override
        public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host,
                                    InetSocketAddress remoteAddress, InetSocketAddress localAddress,
                                    HttpContext context) throws IOException {
            Socket sock = socket != null ? socket : createSocket(context);
            try {
                // The local address must be bound before connecting, because a socket cannot be
                // bound once it is connected.
                if (localAddress != null) {
                    sock.bind(localAddress);
                }
                sock.connect(remoteAddress, connectTimeout);
                return tls ? createLayeredSocket(sock, host.getHostName(), remoteAddress.getPort(), context) : sock;
            } catch (SocketTimeoutException e) {
                // A timeout in connect or in the TLS handshake becomes ConnectException, which
                // toHttpException maps to UnReachable. The socket is closed first so it does not
                // leak.
                sock.close();
                throw new ConnectException("connect to " + remoteAddress + " timed out");
            } catch (IOException e) {
                // Any other failure, a rejected certificate included, closes the socket and is
                // rethrown unchanged.
                sock.close();
                throw e;
            }
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context)
                throws IOException {
            // autoClose true makes closing the TLS socket also close the plain socket under it.
            // target is the host name, which JSSE uses for SNI and for the certificate check.
            SSLSocket sslSocket = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
                    .createSocket(socket, target, port, true);
            SSLParameters parameters = sslSocket.getSSLParameters();
            // With HTTPS endpoint identification the handshake fails unless the certificate
            // matches target, so a valid certificate for another host is rejected.
            parameters.setEndpointIdentificationAlgorithm("HTTPS");
            sslSocket.setSSLParameters(parameters);
            // Handshaking here makes a TLS failure surface inside connectSocket, where the socket
            // is closed and the error reported, rather than on the first write.
            sslSocket.startHandshake();
            return sslSocket;
        }
    }
}

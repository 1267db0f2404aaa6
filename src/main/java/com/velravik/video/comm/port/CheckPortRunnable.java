/*
 * Probes the host of a failed request for a working CMS endpoint and, on a hit, rewrites the
 * request's URL in place so that a retry goes there. run tries the ports in array order and, for
 * each port, https before http, so the first pair in that order that answers wins and no later one
 * is tried. The CheckPortHandler is called directly on the thread that runs run. Only the failure
 * path also reaches the PlatformResultHandler, posted to the main thread with the result and
 * exception given to the constructor.
 */
package com.velravik.video.comm.port;

import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.DnsAnalysisUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Port check after a CMS call found its server unreachable: tries the request's host on each
 * port of ServerPorts.CMS_SERVER_PORTS_ARRAY, over https and then http, and takes the first that
 * answers any HTTP status. On success the request is pointed at that port and protocol and the
 * CheckPortHandler is told; when none answers it is told of the failure and the caller's result
 * handler gets the original exception on the main thread.
 */
public class CheckPortRunnable implements Runnable {

    public interface CheckPortHandler {
        void onSuccess(PortHealth portHealth, String healthPort, String netProtocol);

        void onFailure(PortHealth.StatusType statusType);
    }

    private static final String[] PROTOCOLS = {"https://", "http://"};
    private static final int TIMEOUT = 3 * 1000;

    private final Request req;
    private final PlatformResult result;
    private final PlatformResultHandler resultHandler;
    private final HttpException e;
    private final CheckPortHandler portHandler;

    public CheckPortRunnable(Request req, PlatformResult result, PlatformResultHandler resultHandler,
                             HttpException e, CheckPortHandler portHandler) {
        this.req = req;
        this.result = result;
        this.resultHandler = resultHandler;
        this.e = e;
        this.portHandler = portHandler;
    }

    @Override
    public void run() {
        String url;
        try {
            // A request whose URL cannot be built is treated like one where no port answers and
            // goes straight to the failure reports.
            url = req.getUrl();
        } catch (HttpClientException urlError) {
            url = null;
        }
        if (url != null) {
            String host = DnsAnalysisUtil.getHost(url);
            for (String port : ServerPorts.CMS_SERVER_PORTS_ARRAY) {
                for (String protocol : PROTOCOLS) {
                    // Each probe may spend up to TIMEOUT connecting plus TIMEOUT reading. With
                    // three ports, a full miss is six probes of up to six seconds each.
                    if (answers(protocol + host + ":" + port + "/")) {
                        DanaLog.d("CheckPortRunnable", "healthy " + protocol + host + ":" + port);
                        String rest = url.substring(url.indexOf("://") + 3);
                        int slash = rest.indexOf('/');
                        req.setUrl(protocol + host + ":" + port + (slash < 0 ? "/" : rest.substring(slash)));
                        if (portHandler != null) {
                            portHandler.onSuccess(new PortHealth(port, protocol), port, protocol);
                        }
                        // Returning here skips the failure reports, so on success this class never
                        // calls the result handler.
                        return;
                    }
                }
            }
        }
        if (portHandler != null) {
            portHandler.onFailure(PortHealth.StatusType.ALL_FAILURE);
        }
        if (resultHandler != null) {
            AsyncTask.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    resultHandler.onOtherFailure(result, e);
                }
            });
        }
    }

    /**
     * Any status counts as answering, 404 or 500 included, because only I/O faults such as a
     * refusal, a timeout or a TLS failure make getResponseCode throw.
     */
    private static boolean answers(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.getResponseCode();
            return true;
        } catch (IOException ioError) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

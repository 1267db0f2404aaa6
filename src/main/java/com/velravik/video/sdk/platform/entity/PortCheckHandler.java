/*
 * Port health-check callback that retries a pending HTTP request. On success it rewrites the
 * shared Session server URLs: it swaps the current CMS port for the healthy port and switches
 * between http and https to match the reported protocol. It then records the new port in
 * ServerPorts, points the request at the matching rewritten server URL and re-sends it
 * asynchronously with the original handler. On ALL_FAILURE it re-initialises the domain on a
 * background task; other failure statuses do nothing.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.port.CheckPortRunnable;
import com.velravik.video.comm.port.PortHealth;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.utils.DanaLog;

/**
 * 监测端口
 */
class PortCheckHandler implements CheckPortRunnable.CheckPortHandler {

    private final Request req;
    private final HttpModelHandler modelHandler;

    /**
     * Keeps the request that triggered the check and its response handler, so a success can replay
     * the same request to the same handler.
     */
    PortCheckHandler(Request req, HttpModelHandler modelHandler) {
        this.req = req;
        this.modelHandler = modelHandler;
    }

    @Override
    public void onSuccess(final PortHealth portHeath, final String healthPort, final String netProtocol) {
        DanaLog.e("TEST_PORT", "healthPort=" + healthPort + "/ netProtocol=" + netProtocol);
        DanaLog.e("TEST_PORT", "V4_HOME_SERVER=" + Session.V4_HOME_SERVER);
        Session.SERVER = Session.SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + healthPort + "/");
        Session.V4_HOME_SERVER = Session.V4_HOME_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + healthPort + "/");
        Session.V4_DEVICE_SERVER = Session.V4_DEVICE_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + healthPort + "/");
        Session.V4_MSG_SERVER = Session.V4_MSG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + healthPort + "/");
        Session.V4_REG_SERVER = Session.V4_REG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + healthPort + "/");
        Session.V4_CMD_SERVER = Session.V4_CMD_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + healthPort + "/");
        if (!Session.SERVER.startsWith(netProtocol)) {
            String oldProtocol = "http://".equals(netProtocol) ? "https://" : "http://";
            Session.SERVER = Session.SERVER.replace(oldProtocol, netProtocol);
            Session.V4_HOME_SERVER = Session.V4_HOME_SERVER.replace(oldProtocol, netProtocol);
            Session.V4_DEVICE_SERVER = Session.V4_DEVICE_SERVER.replace(oldProtocol, netProtocol);
            Session.V4_MSG_SERVER = Session.V4_MSG_SERVER.replace(oldProtocol, netProtocol);
            Session.V4_REG_SERVER = Session.V4_REG_SERVER.replace(oldProtocol, netProtocol);
            Session.V4_CMD_SERVER = Session.V4_CMD_SERVER.replace(oldProtocol, netProtocol);
        }
        // Updated only after the replacements, because they must search for the old port; setting
        // it first would make them look for the new port and change nothing.
        ServerPorts.CMS_SERVER_PORT = healthPort;
        // 请求地址换成新地址
        try {
            DanaLog.e("TEST_PORT", "handlePort success server path1 = " + req.getUrl());
            // The first matching path fragment decides which rewritten server URL replaces the
            // request's whole URL. If none matches, the URL is kept as it was.
            if (req.getUrl().contains(Session.SERVER_SUFFIX))
                req.setUrl(Session.SERVER);
            else if (req.getUrl().contains(Session.V4_HOME_SERVER_SUFFIX))
                req.setUrl(Session.V4_HOME_SERVER);
            else if (req.getUrl().contains(Session.V4_DEVICE_SERVER_SUFFIX))
                req.setUrl(Session.V4_DEVICE_SERVER);
            else if (req.getUrl().contains("/v4/user/msg"))
                req.setUrl(Session.V4_MSG_SERVER);
            else if (req.getUrl().contains("/v4/user/reg"))
                req.setUrl(Session.V4_REG_SERVER);
            else if (req.getUrl().contains("/v4/iot_user_device"))
                req.setUrl(Session.V4_CMD_SERVER);

            DanaLog.e("TEST_PORT", "handlePort success server path2 = " + req.getUrl());
        } catch (HttpClientException e) {
            // A failure here is only logged; the request below is still sent with whatever URL it
            // ends up with.
            e.printStackTrace();
            DanaLog.e("TEST_PORT", "handlePort success Exception...............................");
        }
        // Builds a new client and executor from the app context for each retry, and sends the
        // request asynchronously with the original handler.
        VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(client);
        asyncExcutor.execute(req, modelHandler);
    }

    @Override
    public void onFailure(final PortHealth.StatusType statusType) {
        DanaLog.e("TEST_PORT", "dns initDomain :"+statusType);
        // Only a total failure triggers re-initialising the domain, run through AsyncTask.execute
        // rather than directly in this callback.
        if (PortHealth.StatusType.ALL_FAILURE.equals(statusType)) {  // 都不成功,则须更新域名
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    Session.initDomain();
                }
            });
        }
    }
}

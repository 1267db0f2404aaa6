package com.velravik.video.comm.port;

/**
 * Told by CheckPortRunnable whether a reachable CMS port was found, and which.
 */
public interface PortAvaliableCallback {

    void callback(boolean isSuccess, String successPort);
}

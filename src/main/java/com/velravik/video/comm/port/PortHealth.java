package com.velravik.video.comm.port;

/**
 * The CMS port and protocol a port check found answering.
 */
public class PortHealth {

    public enum StatusType {
        /**
         * No candidate port answered over https or http.
         */
        ALL_FAILURE
    }

    public final String port;
    public final String netProtocol;

    public PortHealth(String port, String netProtocol) {
        this.port = port;
        this.netProtocol = netProtocol;
    }
}

package com.velravik.video.sdk.platform.base;

/**
 * The ports of the platform servers. The port-rotation handlers rewrite the current ports.
 */
public class ServerPorts {

    /**
     * Current port of the CMS (account and device API), spliced into its urls as ":port/".
     */
    public static String CMS_SERVER_PORT = "8443";
    public static String[] CMS_SERVER_PORTS_ARRAY = {"8443", "9443"};

    public static String LOG_PUT_HTTPS_PORT = "8444";
    public static String LOG_PUT_HTTP_PORT = "8089";
    public static String[] LOG_PUT_SERVER_HTTPS_PORTS_ARRAY = {"8444"};
    public static String[] LOG_PUT_SERVER_HTTP_PORTS_ARRAY = {"8089"};

    /**
     * Selects the port-check thread (CheckPortRunnable) instead of plain port rotation when a
     * CMS call finds its server unreachable.
     */
    public static boolean isPortsUnreachV2 = false;
}

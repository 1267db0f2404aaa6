/*
 * Loads the AirLink native library and sends Wi-Fi settings to a device through it. A start
 * overload passes a NetConfigInfo, optionally with an encryption key, plus a timeout in seconds.
 * The native side reports the outcome through nativeOnReceiveResult. The listener is a single
 * static field, so only one configuration run is tracked at a time: a new start replaces the
 * listener, and stop clears it before stopping native work.
 */
package com.velravik.video.jni;

public class DanaAirLink {
    static {
        // Runs when the class is first used, so the native methods below are bound before any
        // call.
        System.loadLibrary("VelravikAirLink");
    }

    /**
     * Shared by both start overloads and read by the native result callback; a later start
     * overwrites an earlier caller's listener.
     */
    private static OnAirLinkResultListener listener;


    /**
     * 启动Wi-Fi信息配置.
     *
     * @param netConfigInfo     Wi-Fi信息配置
     * @param timeout_s         超时时间
     * @param onResultListener  配置结果监听
     * @return 配置启动结果
     * @see #stop()
     */
    public static int start(NetConfigInfo netConfigInfo, long timeout_s, final OnAirLinkResultListener onResultListener) {
        listener = onResultListener;
        // isUseKey false with a null key selects the unencrypted form of the same native call.
        return nativeStart(netConfigInfo, false, null, timeout_s);
    }

    /**
     * 启动Wi-Fi信息配置.
     *
     * @param netConfigInfo    Wi-Fi信息配置
     * @param crypto_key       加密秘钥
     * @param timeout_s        超时时间
     * @param onResultListener 配置结果监听
     * @return 配置启动结果
     * @see #stop()
     */
    public static int start(NetConfigInfo netConfigInfo, String crypto_key, long timeout_s, final OnAirLinkResultListener onResultListener) {
        listener = onResultListener;
        return nativeStart(netConfigInfo, true, crypto_key, timeout_s);
    }

    /**
     * 取消配置
     *
     * @return 取消结果
     * @see #start(NetConfigInfo, long, OnAirLinkResultListener)
     */
    public static int stop() {
        // Cleared first, so a result arriving while native stop runs is dropped rather than
        // delivered.
        listener = null;
        return nativeStop();
    }

    /**
     * Invoked from native code with the result. Results that arrive after stop, or when null was
     * passed as the listener, are ignored.
     */
    private static void nativeOnReceiveResult(int result) {
        if (null != listener)
            listener.onReceiveAirLinkResult(result);
    }

    public interface OnAirLinkResultListener {
        /**
         * AirLink配置结果
         *
         * @param result 配置结果
         * @see DanaAirLink#start(NetConfigInfo, long, OnAirLinkResultListener)
         */
        void onReceiveAirLinkResult(int result);
    }

    /**
     * Both constructors replace null strings with empty ones, so native code only sees non-null
     * values. The three-argument form enables DHCP and leaves the addressing fields empty. The
     * eight-argument form disables DHCP and uses the static addresses given.
     */
    public static class NetConfigInfo {
        private String ssid = "";
        private String pwd = "";
        private int enctype;
        private boolean dhcp;
        private String ip = "";
        private String netmask = "";
        private String gateway = "";
        private String dns1 = "";
        private String dns2 = "";

        public NetConfigInfo(String ssid, String pwd, int enctype) {
            super();
            this.ssid = ssid;
            this.pwd = pwd;
            this.enctype = enctype;
            this.dhcp = true;
            if (this.ssid == null)
                this.ssid = "";
            if (this.pwd == null)
                this.pwd = "";
        }

        public NetConfigInfo(String ssid, String pwd, int enctype, String ip, String netmask, String gateway,
                             String dns1, String dns2) {
            super();
            this.ssid = ssid;
            this.pwd = pwd;
            this.enctype = enctype;
            this.dhcp = false;
            this.ip = ip;
            this.netmask = netmask;
            this.gateway = gateway;
            this.dns1 = dns1;
            this.dns2 = dns2;

            if (this.ssid == null)
                this.ssid = "";
            if (this.pwd == null)
                this.pwd = "";
            if (this.ip == null)
                this.ip = "";
            if (this.netmask == null)
                this.netmask = "";
            if (this.gateway == null)
                this.gateway = "";
            if (this.dns1 == null)
                this.dns1 = "";
            if (this.dns2 == null)
                this.dns2 = "";
        }
    }

    private native static int nativeStart(NetConfigInfo netConfigInfo, boolean isUseKey, String crypto_key, long timeout_s);

    private native static int nativeStop();
}

package com.velravik.video.jni;

import java.util.List;

/**
 * Device session (P2P/relay) layer. Loads the main native library, which also holds the natives of DanaPush,
 * DanaLogSave, DanaRomUpdate, CloudPlayback and DanaSmartLink.
 */
public class DanaDevSession {
    static {
        // Runs on first use of the class. If the library cannot be loaded, class initialization
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("Velravik");
    }

    /**
     * Connection policy server. Session.initDomain replaces the host with the address it resolves.
     */
    public static String CONN_POLICY_SERVER = "conn-policy.company.example";
    /**
     * Video policy server. DanaPush.start waits while it still holds this first value.
     */
    public static String VIDEO_POLICY_SERVER = "video-policy.example";

    /**
     * Starts the session layer and the native log buffer it writes to; Velravik.exit releases
     * both.
     */
    public static void init() {
        nativeInit();
        DanaLogSave.getInstance().init();
    }

    /**
     * Releases the session layer and drops every connection.
     */
    public static void uninit() {
        nativeUninit();
    }

    public static State getInitState() {
        return State.getState(nativeGetInitState());
    }

    public static void setIdentifier(String identifier) {
        nativeSetIdentifier(identifier);
    }

    public static void setConnPolicyServer(String ip) {
        nativeSetConnPolicyServer(ip);
    }

    public static void setVideoPolicyServer(String ip) {
        nativeSetVideoPolicyServer(ip);
    }

    public static void setAccountInfo(String userId, String password) {
        nativeSetAccountInfo(userId, password);
    }

    /**
     * Appends a debug line to the native common log (LOG_COMM).
     */
    public static void setDebugInfo(String info) {
        nativeSetDebugInfo(info);
    }

    /**
     * @return number of open device connections
     */
    public static int getConnectCount() {
        return nativeGetConnectCount();
    }

    /**
     * Drops every device connection.
     */
    public static void destoryAllConnect() {
        nativeDestoryAllConnect();
    }

    /**
     * Opens connections to the listed devices ahead of use; an entry with a known deviceId
     * replaces the earlier one.
     */
    public static void pretreatDeviceConnect(List<DevicePretreatInfo> infos) {
        if (infos != null) {
            nativePretreatDeviceConnect(infos);
        }
    }

    private static native int nativeInit();

    private static native int nativeUninit();

    private static native int nativeGetInitState();

    private static native void nativeSetIdentifier(String identifier);

    private static native void nativeSetConnPolicyServer(String ip);

    private static native void nativeSetVideoPolicyServer(String ip);

    private static native void nativeSetAccountInfo(String userId, String password);

    private static native void nativeSetDebugInfo(String info);

    private static native int nativeGetConnectCount();

    private static native void nativeDestoryAllConnect();

    private static native int nativePretreatDeviceConnect(List<DevicePretreatInfo> infos);

    /**
     * State of the session layer.
     */
    public enum State {
        uninit(0), started(1);
        private int state;

        State(int state) {
            this.state = state;
        }

        /**
         * Any value other than 1 maps to uninit.
         */
        public static State getState(int state) {
            return state == started.state ? started : uninit;
        }
    }

    /**
     * Receives the video frames of a CloudPlayback.
     */
    public interface VideoRawReceiver {
        void onVideoRawReceived(CloudPlayback.RecordFrameData frame);
    }

    /**
     * Receives the audio frames of a CloudPlayback.
     */
    public interface AudioReceiver {
        void onAudioReceived(CloudPlayback.RecordFrameData frame);
    }

    /**
     * Device to connect ahead of use. Native reads these fields by name.
     */
    public static class DevicePretreatInfo {
        public String deviceId;
        public String userId;
        public String userPass;
        /**
         * 1 if the device supports media, else 0.
         */
        public int type;
    }
}

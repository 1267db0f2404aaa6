package com.velravik.video.jni;

/**
 * LAN device search and access-point (AP) configuration. Listeners are called from native
 * threads, not the UI thread.
 */
public class DanaSmartLink {
    static {
        // Same library as DanaDevSession; a second load from the same class loader does nothing.
        System.loadLibrary("Velravik");
    }

    private static volatile DanaSmartLink mInstance;

    private DanaSmartLink() {
    }

    public static DanaSmartLink getInstance() {
        if (null == mInstance) {
            synchronized (DanaSmartLink.class) {
                if (null == mInstance) {
                    mInstance = new DanaSmartLink();
                }
            }
        }
        return mInstance;
    }

    /**
     * Searches the LAN again and again until stopSearchDevices, so one device id can be reported
     * more than once. A failed round reports onSearchError and ends the search.
     */
    public void startSearchDevices(SearchCallbackListener listener) {
        nativeStartSearch(listener);
    }

    public void stopSearchDevices() {
        nativeStopSearch();
    }

    /**
     * Sends the home Wi-Fi credentials to the device whose access point the phone has joined.
     * Nothing is reported after stopAPConfigDevice.
     *
     * @param ssid     home Wi-Fi SSID
     * @param password home Wi-Fi password
     */
    public void startAPConfigDevice(String ssid, String password, APConfigListener listener) {
        nativeStartAPConfig(ssid, password, listener);
    }

    public void stopAPConfigDevice() {
        nativeStopAPConfig();
    }

    private native int nativeStartSearch(SearchCallbackListener listener);

    private native void nativeStopSearch();

    private native int nativeStartAPConfig(String ssid, String password, APConfigListener listener);

    private native void nativeStopAPConfig();

    public interface SearchCallbackListener {
        void onSearchCallback(String deviceId);

        void onSearchError();
    }

    public interface APConfigListener {
        void onAPConfigSuccess(String deviceId);

        void onAPConfigError();
    }
}

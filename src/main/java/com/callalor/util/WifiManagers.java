/*
 * Wraps the system WifiManager to switch Wi-Fi on and off, read the current connection, scan
 * nearby access points, add network configurations and join the access point "E-thermostat_ap".
 * The connection getters refresh the shared wifiInfo field on each call. startScan fills
 * scanResults and configuredWifis, which getList, getApInfoByScan and getConfiguration then read.
 * addWifi looks up a network's security in a fresh scan, then configWifi builds a
 * WifiConfiguration with buildConfig and hands it to addNetwork. autoLinkAp joins the access point
 * and, once the join request is accepted, polls for an IP address on a background thread through
 * waitForIpConfig.
 */
package com.callalor.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.AuthAlgorithm;
import android.net.wifi.WifiConfiguration.KeyMgmt;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.callalor.activity.ApConfigActivity;
import com.callalor.interfaces.AutoLinkCallbacks;
import com.callalor.interfaces.CommValue;
import com.callalor.poland.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

public class WifiManagers implements CommValue {
    /**
     * Null until creatWifiLock runs; while it is null, acquireLock and releaseWifiLock do nothing.
     */
    WifiManager.WifiLock wifiLock;
    public Context context;

    /**
     * Coarse security class derived from a scan result's capabilities string; getSecurity produces
     * it and buildConfig turns it into key-management settings.
     */
    public static enum Security {
        NONE, WEP, PSK, EAP
    }

    private WifiManager manager;
    private WifiInfo wifiInfo;
    private List<ScanResult> scanResults;
    /**
     * Saved-network list captured by the last startScan; it stays null until startScan has run.
     */
    private List<WifiConfiguration> configuredWifis;

    public WifiManagers(Context context) {
        this.context = context;
        manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // wifiInfo starts as the snapshot taken here; most getters below replace it with a fresh
        // one on each call.
        wifiInfo = manager.getConnectionInfo();
    }

    /**
     * wifi是否开启
     */
    public boolean isOpen() {
        return manager.isWifiEnabled();
    }

    private void setWifi(boolean isOpen) {
        if (manager == null) {
            return;
        }
        // Toggles only when the current state differs, so repeated open or close calls don't send
        // the request again.
        if (manager.isWifiEnabled() != isOpen) {
            manager.setWifiEnabled(isOpen);
        }

    }

    /**
     * open wifi
     */
    public void openWifi() {
        setWifi(true);
    }

    /**
     * close wifi
     */
    public void closeWifi() {
        setWifi(false);
    }

    /**
     * get wifi state
     */
    public int getState() {
        // Returns -1 when there is no manager, otherwise one of WifiManager's WIFI_STATE_*
        // constants.
        return manager == null ? -1 : manager.getWifiState();
    }

    public String buildSSID(String ssid) {
        // WifiConfiguration keeps SSIDs in double quotes, so home becomes "home"; findConfigured
        // compares against the same quoted form.
        return "\"" + ssid + "\"";
    }

    /**
     * get wifi mac
     */
    public String getMac() {
        wifiInfo = manager.getConnectionInfo();
        // Returns the literal text "NULL" rather than null when no connection info is available.
        return wifiInfo == null ? "NULL" : wifiInfo.getMacAddress();
    }

    /**
     * get wifi bssid
     */
    public String getBSSID() {
        wifiInfo = manager.getConnectionInfo();
        return wifiInfo == null ? "NULL" : wifiInfo.getBSSID();
    }

    /**
     * get wifi ip address
     */
    public int getIPAddress() {
        wifiInfo = manager.getConnectionInfo();
        return wifiInfo == null ? 0 : wifiInfo.getIpAddress();
    }

    public String getIP() {
        return WifiUtil.int2ip(getIPAddress());
    }


    /**
     * get wifi id
     */
    public int getNetworkId() {
        wifiInfo = manager.getConnectionInfo();
        return wifiInfo == null ? 0 : wifiInfo.getNetworkId();
    }

    /**
     * 创建WifiLock
     */
    public void creatWifiLock(String lock) {
        // Must run before acquireLock; calling it again replaces the field with a new lock without
        // releasing the previous one.
        wifiLock = manager.createWifiLock(lock);
    }

    private boolean isHeld() {
        return wifiLock != null && wifiLock.isHeld();
    }

    /**
     * 锁定wifiLock
     */
    public void acquireLock() {
        if (wifiLock != null) {
            wifiLock.acquire();
        }
    }

    /**
     * unlock WifiLock
     */
    public void releaseWifiLock() {
        if (isHeld()) {
            wifiLock.release();
        }
    }

    /**
     * get configured Wifi list
     */
    public List<WifiConfiguration> getConfiguration() {

        // Returns whatever the last startScan stored, or null if startScan has not run; it does
        // not query the system itself.
        return configuredWifis;
    }

    public void startScan() {
        if (manager == null) {
            return;
        }
        // startScan only requests a scan, so getScanResults right after it returns the results the
        // system already holds, which may come from an earlier scan.
        manager.startScan();
        scanResults = manager.getScanResults();
        configuredWifis = manager.getConfiguredNetworks();
    }

    public List<ScanResult> getList() {
        // Each call sends a new scan request and refreshes both cached lists.
        startScan();
        return scanResults;
    }

    public String[] getSSIDList() {
        // Stays null when the scan list is null, so callers get null rather than an empty array.
        String[] ssids = null;
        List<ScanResult> list = getList();
        if (list != null) {
            ssids = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                ssids[i] = list.get(i).SSID;
            }
            return ssids;
        }
        return ssids;
    }

    public Security getSecurity(ScanResult result) {
        String sec = result.capabilities;
        // Tests WEP first, then PSK, then EAP, so "[WPA2-PSK-CCMP]" maps to PSK, "[WPA2-EAP-CCMP]"
        // maps to EAP, and a string with none of the three maps to NONE.
        return sec.contains("WEP") ? Security.WEP
                : (sec.contains("PSK") ? Security.PSK
                : (sec.contains("EAP") ? Security.EAP : Security.NONE));
    }

    public ScanResult getApInfoByScan(String ssid) {
        // Quotes are stripped because callers such as addWifi pass the quoted form from buildSSID,
        // while ScanResult.SSID is unquoted; the first matching result wins.
        String s = ssid.replace("\"", "");
        startScan();
        if (scanResults == null || scanResults.isEmpty()) {
            return null;
        }
        for (ScanResult scan : scanResults) {
            if (scan.SSID != null) {
                if (WifiUtil.equals(s, scan.SSID)) {
                    return scan;
                }
            }
        }
        return null;
    }

    public boolean configWifi(String ssid, Security security) {
        return configWifi(ssid, "", security);
    }

    public boolean configWifi(String ssid, String pwd) {
        // A null or empty password means an open network; any other password is treated as WPA
        // personal.
        if (pwd == null || pwd.isEmpty())
            return configWifi(ssid, pwd, Security.NONE);
        else
            return configWifi(ssid, pwd, Security.PSK);
    }

    public boolean configWifi(String ssid, String pwd, Security security) {
        findConfigured(ssid);

        WifiConfiguration config = new WifiConfiguration();
        // Quoted form, as WifiConfiguration expects.
        config.SSID = buildSSID(ssid);

        buildConfig(config, pwd, security);
        boolean isOk = addNetwork(config);
        // Reports the attempt to DebugTools whether or not adding succeeded.
        DebugTools.onAddWifi(context, ssid, pwd, security.toString());
        return isOk;
    }

    public String getSSID() {
        if (manager != null) {
            WifiInfo wifiInfo = manager.getConnectionInfo();
            // A connection whose IP address is 0 counts as not connected, so this returns "" until
            // an address is assigned; quotes are removed so the result compares directly with
            // plain SSIDs.
            if (wifiInfo != null && wifiInfo.getIpAddress() != 0) {
                String ssid = wifiInfo.getSSID();
                if (!TextUtils.isEmpty(ssid)) {
                    return ssid.replaceAll("\"", "");
                }
            }
        }
        return "";
    }

    public boolean addNetwork(WifiConfiguration config) {
        // addNetwork returns -1 when the system rejects the configuration; otherwise enableNetwork
        // with true asks the system to connect to it and disable the other networks.
        int wifiId = manager.addNetwork(config);
        if (wifiId == -1) {
            return false;
        }
        return manager.enableNetwork(wifiId, true);
    }

    public void disconnectWifi(int netId) {
        // Disables the saved network without deleting its configuration.
        manager.disableNetwork(netId);
    }

    public boolean isApLink() {
        return manager != null && manager.isWifiEnabled()
                && WifiUtil.equals("E-thermostat_ap", getSSID());
    }

    /**
     * Walks every network interface and returns the first non-loopback IPv4 address, or null when
     * there is none or enumeration throws; which interface wins depends on enumeration order.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                         .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                             .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress().toString();
                    }

                }

            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;

    }

    private void buildConfig(WifiConfiguration config, String password,
                             Security security) {
        // Each case sets key management; EAP gets WPA_EAP and IEEE8021X but no credentials.
        switch (security) {
            case NONE:
                config.allowedKeyManagement.set(KeyMgmt.NONE);
                break;

            case WEP:
                config.allowedKeyManagement.set(KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(AuthAlgorithm.OPEN);
                config.allowedAuthAlgorithms.set(AuthAlgorithm.SHARED);
                if (!TextUtils.isEmpty(password)) {
                    // A password of 10, 26 or 58 hex digits is stored as a raw hex key; anything
                    // else, such as the 5-character "abcde", is wrapped in quotes so it is taken
                    // as ASCII text.
                    int length = password.length();
                    // WEP-40, WEP-104, and 256-bit WEP (WEP-232?)
                    if ((length == 10 || length == 26 || length == 58)
                            && password.matches("[0-9A-Fa-f]*")) {
                        config.wepKeys[0] = password;
                    } else {
                        config.wepKeys[0] = '"' + password + '"';
                    }
                }
                break;

            case PSK:
                config.allowedKeyManagement.set(KeyMgmt.WPA_PSK);
                if (!TextUtils.isEmpty(password)) {
                    // Exactly 64 hex digits is a raw pre-shared key and stays unquoted; any other
                    // password, e.g. password1, is quoted so the system treats it as a passphrase.
                    if (password.matches("[0-9A-Fa-f]{64}")) {
                        config.preSharedKey = password;
                    } else {
                        config.preSharedKey = '"' + password + '"';
                    }
                }
                break;

            case EAP:
                config.allowedKeyManagement.set(KeyMgmt.WPA_EAP);
                config.allowedKeyManagement.set(KeyMgmt.IEEE8021X);
                break;
        }
    }

    private WifiConfiguration findConfigured(String ssid) {
        List<WifiConfiguration> existingConfigs = manager
                .getConfiguredNetworks();
        if (existingConfigs == null) {
            return null;
        }
        for (WifiConfiguration existingConfig : existingConfigs) {
            // Matches on the quoted SSID and returns the first saved configuration with it, or
            // null.
            if (("\"" + ssid + "\"").equals(existingConfig.SSID)) {
                return existingConfig;
            }
        }
        return null;
    }

    public void removeWifi(String ssid) {
        // Only disables the matching saved network; its configuration stays in the saved list.
        WifiConfiguration tempConfig = findConfigured(ssid);
        if (tempConfig != null) {
            disconnectWifi(tempConfig.networkId);
        }
    }

    public void disconn() {
        manager.disconnect();
    }

    public boolean addWifi(String ssid, String psw) {
        // Passes the quoted form, which getApInfoByScan strips before comparing; an access point
        // missing from the scan is added as open even when a password is given.
        ScanResult ap = getApInfoByScan(buildSSID(ssid));
        boolean result;
        if (ap != null) {
            Security security = getSecurity(ap);
            result = configWifi(ssid, psw, security);
        } else {
            result = configWifi(ssid, psw, Security.NONE);
        }
        return result;
    }

    /**
     * startAutoLink
     */
    public void autoLinkAp(final AutoLinkCallbacks callbacks, final float tag) {
        // Already being on the access point means immediate success; otherwise a rejected add
        // reports through onDialog, and an accepted one starts a thread, so the later callbacks
        // arrive on that non-UI thread.
        DebugTools.onAddStep("start auto-link");
        if (WifiUtil.equals(getSSID(), "E-thermostat_ap")) {
            Log.e("success", "success");
            DebugTools.onAddStep("ap link,success");
            callbacks.onLinkSuccess();
        } else if (!addWifi("E-thermostat_ap", "")) {
            Log.e("wifi", "wifi");
            DebugTools.onAddStep("add wifi failed!!!!!!!!!,return");
            callbacks.onDialog(context.getString(R.string.auto_link_ap_fail));
        } else {
            DebugTools.onAddStep("add wifi success.waitting for ips");
            new Thread() {
                @Override
                public void run() {
                    DebugTools.onAddStep("Thread start waitting ips");
                    // Passing true makes each polling round add the access point again.
                    waitForIpConfig(callbacks, true, tag);
                    DebugTools.onAddStep("Thread end waitting ips");
                }
            }.start();

        }

    }

    /**
     * Polls up to 30 times with 3-second sleeps, about 90 seconds, calling onLinkSuccess once
     * connected to the access point with a non-zero IP, or OnLinkFail after the last round; it
     * blocks the calling thread throughout.
     */
    public void waitForIpConfig(AutoLinkCallbacks callback, boolean isApLink,
                                float tag) {
        boolean result_success = false;
        for (int retry = 30; retry > 0; retry--) {
            // give up silently once the tag no longer matches the activity's current one
            if (!(tag == ApConfigActivity.brokeTag)) {
                return;
            }
            wifiInfo = manager.getConnectionInfo();
            if (wifiInfo != null && wifiInfo.getSSID() != null
                    && wifiInfo.getIpAddress() != 0
                    && WifiUtil.equals(getSSID(), "E-thermostat_ap")) {

                DebugTools.onAddStep("Thread auto link success onlinksuccess");
                callback.onLinkSuccess();
                return;
            }
            if (isApLink) {
                // When isApLink is true, each unsuccessful round adds and enables the access point
                // again before sleeping.
                addWifi("E-thermostat_ap", "");
            }
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (!result_success) {
            callback.OnLinkFail();
            DebugTools.onAddStep("Thread auto link timeout");
        }
    }
}

package com.velravik.video.sdk.device.constant;

/**
 * Wi-Fi加密方式
 */
public enum WifiEnctype {
	NONE(0), WEP(1), WPA(2), WPA2(3);

	private int num;

	private WifiEnctype(int num) {
		this.num = num;
	}

	public int getNum() {
		return this.num;
	}

	/**
	 * Reads the security of a ScanResult.capabilities string such as "[WPA2-PSK-CCMP][ESS]". A
	 * network offering WPA and WPA2 counts as WPA2. Null (network not in the scan) or a string
	 * naming none of them gives NONE.
	 */
	public static WifiEnctype getEnctype(String capabilities) {
		if (capabilities == null) {
			return NONE;
		}
		if (capabilities.contains("WPA2") || capabilities.contains("RSN")) {
			return WPA2;
		}
		if (capabilities.contains("WPA")) {
			return WPA;
		}
		if (capabilities.contains("WEP")) {
			return WEP;
		}
		return NONE;
	}
}

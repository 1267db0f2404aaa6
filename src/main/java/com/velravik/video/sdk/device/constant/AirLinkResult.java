package com.velravik.video.sdk.device.constant;

/**
 * AirLink配置结果
 */
public enum AirLinkResult {
	/**
	 * The device received the Wi-Fi settings.
	 */
	SUCCESS(0),
	/**
	 * No device took the settings, or sending them failed.
	 */
	FAILED(1),
	/**
	 * No answer within the timeout.
	 */
	TIMEOUT(2);

	private int num;

	private AirLinkResult(int num) {
		this.num = num;
	}

	/**
	 * Maps a native AirLink result; an unknown number maps to FAILED.
	 */
	public static AirLinkResult valueOf(int num) {
		for (AirLinkResult result : values()) {
			if (result.num == num) {
				return result;
			}
		}
		return FAILED;
	}
}

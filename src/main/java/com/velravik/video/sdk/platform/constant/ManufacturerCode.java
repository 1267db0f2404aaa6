/*
 * Pairs each manufacturer constant with a fixed code string, returned by getCode.
 */
package com.velravik.video.sdk.platform.constant;

public enum ManufacturerCode {
	VELRAVIK(""),
	MOMENTUM("9J143756");

	private String code;

	ManufacturerCode(String code){
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}

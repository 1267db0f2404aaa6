/*
 * Gives each pan-tilt command a numeric code, from 100 for STOP to 104 for MOVE_RIGHT, read
 * through getNum.
 */
package com.velravik.video.sdk.device.constant;

/**
 * PTZ控制命令
 * 
 * 
 */
public enum PTZ {
	STOP(100), MOVE_UP(101), MOVE_DOWN(102), MOVE_LEFT(103), MOVE_RIGHT(104);

	private int num;

	private PTZ(int num) {
		this.num = num;
	}

	public int getNum() {
		return this.num;
	}
}

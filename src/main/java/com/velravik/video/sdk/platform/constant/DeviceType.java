/*
 * Maps numeric device type codes to named constants in both directions: getNum gives a constant's
 * code, and getDeviceType turns a code back into a constant.
 */
package com.velravik.video.sdk.platform.constant;

public enum DeviceType{
	ALL(0),
	IPC(1),
	DVR(2),
	NVR(3),
	DVR_1(4),
	NVR_1(5),
	DVR_2(6),
	NVR_2(7),
	NVR_DANA(100),
	DOOR_BELL(60004);

	private int num;

	DeviceType(int num){
		this.num = num;
	}

	public int getNum() {
		return num;
	}
	
	/**
	 * Unmatched codes fall back to ALL rather than null, so 60004 gives DOOR_BELL while 8 or -1
	 * gives ALL, as does 0.
	 */
	public static DeviceType getDeviceType(int num){
		DeviceType deviceType = ALL;
		if (num == IPC.num){
			deviceType = IPC;
		}else if (num == DVR.num){
			deviceType = DVR;
		}else if (num == NVR.num){
			deviceType = NVR;
		}else if (num == DVR_1.num){
			deviceType = DVR_1;
		}else if (num == NVR_1.num){
			deviceType = NVR_1;
		}else if (num == DVR_2.num){
			deviceType = DVR_2;
		}else if (num == NVR_2.num){
			deviceType = NVR_2;
		}else if (num == NVR_DANA.num){
			deviceType = NVR_DANA;
		}else if (num == DOOR_BELL.num){
			deviceType = DOOR_BELL;
		}

		return deviceType;
	}
}

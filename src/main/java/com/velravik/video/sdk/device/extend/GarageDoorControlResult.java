/*
 * Control reply; adds only getters over the base id and code.
 */
package com.velravik.video.sdk.device.extend;

public class GarageDoorControlResult extends DeviceExtendJsonResult
{
	public int getCode(){
		return code;
	}
	public int getRequestId(){
		return request_id;
	}
}

/*
 * Request that controls a garage door. It is tagged with the control command and carries the
 * device id in a nested body object.
 */
package com.velravik.video.sdk.device.extend;

public class GarageDoorControlRequest extends DeviceExtendJsonRequest
{
	public Body body = new Body();
	
	public GarageDoorControlRequest(int request_id , String deviceId)
	{
		this.request_id = request_id;
		cmd = Cmd.GARAGE_DOOR_CONTROL;
		body.device_id = deviceId;
	}
	
	class Body
	{
		public String device_id;
	}
}

/*
 * Request for a garage door's current state. It is tagged with the state query command and carries
 * the device id in a nested body.
 */
package com.velravik.video.sdk.device.extend;

public class GetGarageDoorStateRequest extends DeviceExtendJsonRequest
{
	public Body body = new Body();
	
	public GetGarageDoorStateRequest( int request_id , String deviceId )
	{
		this.request_id = request_id;
		cmd = Cmd.GET_GARAGE_DOOR_STATE;
		body.device_id = deviceId;
	}
	
	class Body
	{
		public String device_id;
	}
}

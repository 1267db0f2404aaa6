/*
 * Reply to a state query; Gson fills body.state from the reply JSON.
 */
package com.velravik.video.sdk.device.extend;

public class GetGarageDoorStateResult extends DeviceExtendJsonResult
{
	public Body body = new Body();
	
	public int getCode(){
		return code;
	}
	public int getRequestId(){
		return request_id;
	}
	
	/**
	 * Converts the raw state through GarageDoorState, so unknown values read as CLOSE.
	 */
	public GarageDoorState getState(){
		return GarageDoorState.getGarageDoorState(body.state);
	}
	
	class Body{
		public int state;
	}
}

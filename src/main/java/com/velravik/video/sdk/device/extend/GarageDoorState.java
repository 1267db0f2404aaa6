/*
 * Maps the device's numeric garage door state to an enum value.
 */
package com.velravik.video.sdk.device.extend;

public enum GarageDoorState
{
	OPEN(0),CLOSE(1);
	
	int state;
	private GarageDoorState( int state){
		this.state = state;
	}
	
	public int getState(){
		return state;
	}
	
	public static GarageDoorState getGarageDoorState(int state){
		// Any value other than 0 maps to CLOSE, e.g. 1 and 7 both give CLOSE.
		return state == OPEN.state ? OPEN :(state == CLOSE.state ? CLOSE : CLOSE);
	}
	
}

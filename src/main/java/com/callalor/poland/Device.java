/*
 * Subclass of the Velravik SDK v4 Device; constructors and init are empty, leaving sdkdevice
 * unassigned.
 */
package com.callalor.poland;

public class Device extends com.velravik.video.sdk.platform.entity.v4.Device {

	private com.velravik.video.sdk.platform.entity.v4.Device sdkdevice;
	private void init(){
	}
	
	public Device(com.velravik.video.sdk.platform.entity.v4.Device device){

	}
	public Device(){
		
	}
}

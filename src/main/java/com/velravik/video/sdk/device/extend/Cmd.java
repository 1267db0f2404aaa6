/*
 * Command names that the garage door requests write into their cmd field.
 */
package com.velravik.video.sdk.device.extend;

public class Cmd {
	public static final String GARAGE_DOOR_CONTROL = "GarageDoorControl";
	public static final String GET_GARAGE_DOOR_STATE = "GetGarageDoorState";
}

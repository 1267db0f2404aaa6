/*
 * Common fields every extension request carries: the matching id and the command name.
 */
package com.velravik.video.sdk.device.extend;

public class DeviceExtendJsonRequest
{
	public int request_id;
	public String cmd;
}

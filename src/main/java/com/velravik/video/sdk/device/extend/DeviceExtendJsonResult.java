/*
 * Base reply fields; the dispatcher treats code 0 as success.
 */
package com.velravik.video.sdk.device.extend;

public class DeviceExtendJsonResult
{
	public int request_id;
	public int code;
}

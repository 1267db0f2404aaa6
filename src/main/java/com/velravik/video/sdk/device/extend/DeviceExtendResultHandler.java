/*
 * Callbacks the dispatcher calls once for each matched reply, chosen by its code.
 */
package com.velravik.video.sdk.device.extend;

public interface DeviceExtendResultHandler
{
	public void onSuccess( DeviceExtendJsonResult result );
	public void onFailure( DeviceExtendJsonResult result , int code );
}

/*
 * Turns a device reply's raw bytes into objects with Gson, first as the base id-and-code shape and
 * then as a class the caller chooses.
 */
package com.velravik.video.sdk.device.extend;

import com.google.gson.Gson;

public class DeviceExtendParser
{
	public DeviceExtendJsonResult parseResultToBaseResult( byte[] data )
	{
		Gson gson = new Gson();
		DeviceExtendJsonResult result = null;
		try
		{
			// The bytes are decoded with the platform default charset. Malformed JSON is printed
			// and yields null instead of throwing.
			result = gson.fromJson( new String( data ) , DeviceExtendJsonResult.class);
		} catch ( Exception e )
		{
			e.printStackTrace();
		}
		return result;
	}
	
	public <T> T parseResult( byte[] data , Class<T> cls )
	{
		Gson gson = new Gson();
		T result = null;
		try
		{
			result = gson.fromJson( new String( data ) , cls );
		} catch ( Exception e )
		{
			e.printStackTrace();
		}
		return result;
	}
}

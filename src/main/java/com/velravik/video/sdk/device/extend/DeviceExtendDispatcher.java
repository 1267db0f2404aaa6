/*
 * Matches device replies to pending requests by request id. A caller registers a handler with its
 * request, which also records the result class for that request type. handerData reads the reply's
 * id and code, parses the full reply into the recorded class, and calls onSuccess when code is 0
 * or onFailure otherwise. It then drops both map entries for that id. One shared instance holds
 * both maps, which are plain HashMaps with no locking.
 */
package com.velravik.video.sdk.device.extend;

import com.velravik.video.sdk.utils.DanaLog;

import java.util.HashMap;

public class DeviceExtendDispatcher
{

	private static volatile DeviceExtendDispatcher mInstance;
	private DeviceExtendDispatcher()
	{

	}
	//存储对请求的处理对象
	private HashMap< Integer , DeviceExtendResultHandler> mSaveHandlersMap = new HashMap< Integer , DeviceExtendResultHandler>();
	//请求与响应对应关系的
	private HashMap< Integer , Class> mSaveClassMap = new HashMap< Integer , Class>();
	
	/**
	 * Double-checked locking: the volatile field lets other threads see a fully constructed
	 * instance.
	 */
	public static DeviceExtendDispatcher getInstance()
	{
		if( null == mInstance )
		{
			synchronized( DeviceExtendDispatcher.class )
			{
				if( null == mInstance )
				{
					mInstance = new DeviceExtendDispatcher();
				}
			}
		}
		return mInstance;
	}
	/**
	 * A second registration with the same request_id replaces the earlier handler and result
	 * class.
	 */
	public < T extends DeviceExtendJsonRequest > void addDeviceExtendResultHandler( DeviceExtendResultHandler handler , T request )
	{
		int requestId = request.request_id;
		Class< ? extends DeviceExtendJsonRequest > requestCls = request.getClass();
		if( null != mSaveHandlersMap )
		{
			mSaveHandlersMap.put( requestId ,  handler);
			putClsToClassMap(requestId, requestCls);			
		}
	}
	
	/**
	 * Only the two garage door request types get a result class. For any other type no entry is
	 * stored, so handerData passes null as the class to the parser.
	 */
	private void putClsToClassMap(int requestId , Class requestCls ){
		Class resultCls = null;
		if( requestCls == GarageDoorControlRequest.class ){
			resultCls = GarageDoorControlResult.class;
		}else if( requestCls == GetGarageDoorStateRequest.class ){
			resultCls = GetGarageDoorStateResult.class;
		}
		if( null != resultCls ){
			mSaveClassMap.put( requestId , resultCls);
		}
	}
	
	
	public void removeDeviceExtendResultHandler (int key)
	{
		if( null != mSaveHandlersMap )
		{
			mSaveHandlersMap.remove( key );
			mSaveClassMap.remove( key );
		}
	}
	
	//处理返回的数据
	public void handerData( byte[] data )
	{
		//先解析出一个基础结构，看出是哪个返回的数据
		DanaLog.d("DanaDevSession" , "handerData into string = "+new String( data ));
		DeviceExtendParser parser = new DeviceExtendParser();
		DeviceExtendJsonResult baseResult = parser.parseResultToBaseResult(data);
		if( null != baseResult )
		{
			DanaLog.d("DanaDevSession", "base result != null");
			// A reply whose id has no registered handler is ignored after the base parse.
			DeviceExtendResultHandler handler = mSaveHandlersMap.get( baseResult.request_id );
			if( null != handler )
			{
				DanaLog.d("DanaDevSession", "handler != null");
				// The cast is unchecked; the object is of the subclass recorded at registration,
				// e.g. GetGarageDoorStateResult for a state query.
				DeviceExtendJsonResult reuslt = (DeviceExtendJsonResult) parser.parseResult(data , mSaveClassMap.get( baseResult.request_id ) );
				DanaLog.d("DanaDevSession", "handerData: code = "+baseResult.code);
				// Any nonzero code is a failure, e.g. code 3 leads to onFailure(result, 3).
				if( 0 != baseResult.code )
				{
					DanaLog.d("DanaDevSession", "handler on failure");
					handler.onFailure( reuslt , baseResult.code  );
				}else
				{
					DanaLog.d("DanaDevSession", "handler on success");
					handler.onSuccess( reuslt );
				}
				// Because the entries are removed after the callback, a duplicate reply with the
				// same id finds no handler.
				removeDeviceExtendResultHandler(baseResult.request_id);
			}
		}
	}
}

/*
 * Builds the UserDeviceAdd request, whose body carries the device id and a display name for the
 * device.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceAddRequest extends BaseVideoRequest {

	/**
	 * 添加设备请求
	 * 
	 * @param service_id
	 *          操作id
	 * @param deviceid
	 *          设备ID
	 * @param like_name
	 *          设备的名字
	 */
	public UserDeviceAddRequest(int service_id, String deviceid, String like_name) {
		super("UserDeviceAdd", service_id);
		body.device_id = deviceid;
		body.like_name = like_name;
		// A null name is replaced by an empty string, while a null device id is kept as it is.
		if (like_name == null) {
			body.like_name = "";
		}
	}

	public Body body = new Body();

	private class Body {
		public String device_id;
		public String like_name;
	}
}

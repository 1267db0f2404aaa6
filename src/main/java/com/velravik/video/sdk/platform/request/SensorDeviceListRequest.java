/*
 * Builds a paged sensor-device-list request for a list of center device ids.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

import java.util.List;

public class SensorDeviceListRequest extends BaseVideoRequest {

	public SensorDeviceListRequest(int request_id, List<String> center_device_ids, int page,
			int page_size) {
		super(BaseRequest.Cmd.SENSOR_DEVICE_LIST, request_id);
		// Paging goes into the inherited fields, not into the body.
		this.page = page;
		this.page_size = page_size;
		body.center_device_ids = center_device_ids;
	}

	public Body body = new Body();

	private class Body {
		public List<String> center_device_ids;
	}
}

/*
 * Builds a cloud-update-info request for one existing order.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.constant.Country;
import com.velravik.video.sdk.platform.entity.CloudService;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

public class DeviceGetUpdateCloudInfoRequest extends BaseVideoRequest {

	public DeviceGetUpdateCloudInfoRequest(int request_id, HistoryCloudOrder current_order,
			CloudService service, Country country) {
		super(BaseRequest.Cmd.DEVICE_GET_UPDATE_CLOUD_INFO, request_id);
		// The order, device and channel are all copied from current_order. Only service_id and
		// country come from the other arguments. A null current_order, service or country throws
		// NullPointerException here.
		body.order_id = current_order.orderId;
		body.device_id = current_order.deviceId;
		body.chan_no = current_order.channel;
		body.service_id = service.getServiceId();
		body.country = country.getCode();
	}

	public Body body = new Body();

	private class Body {
		public String order_id;
		public String device_id;
		public int chan_no;
		public String service_id;
		public String country;
	}
}

/*
 * Builds a request that renews cloud service for an existing order, adding a day count and a
 * country code.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.constant.Country;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

public class DeviceRenewCloudServicesRequest extends BaseVideoRequest {

	public DeviceRenewCloudServicesRequest(int request_id, HistoryCloudOrder current_order, int days,
			Country country) {
		super(BaseRequest.Cmd.DEVICE_RENEW_CLOUD_SERVICES, request_id);
		// Order id, device id and channel are all taken from current_order, so only days and
		// country are new values. A null order or country throws NullPointerException.
		body.order_id = current_order.orderId;
		body.device_id = current_order.deviceId;
		body.chan_no = current_order.channel;
		body.days = days;
		body.country = country.getCode();
	}

	public Body body = new Body();

	private class Body {
		public String order_id;
		public String device_id;
		public int chan_no;
		public int days;
		public String country;
	}
}

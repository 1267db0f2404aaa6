/*
 * Builds a request that adds a cloud order for one device channel. It takes the service id, a day
 * count and a country code, and can link to an earlier order.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.constant.Country;
import com.velravik.video.sdk.platform.entity.CloudService;
import com.velravik.video.sdk.platform.entity.DeviceChannel;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

public class DeviceOrderCloudAddRequest extends BaseVideoRequest {

	/**
	 * @param current_order
	 *          the order the new one follows, or null for a first order
	 */
	public DeviceOrderCloudAddRequest(int request_id, DeviceChannel device_channel,
			HistoryCloudOrder current_order, CloudService service, int days, Country country) {
		super(BaseRequest.Cmd.DEVICE_ORDER_CLOUD_ADD, request_id);
		// body is already non-null here because its field initializer runs right after super() and
		// before the rest of the constructor.
		body.device_id = device_channel.getDeviceId();
		body.chan_no = device_channel.getChannel();
		// Without a current order, order_id stays null. device_channel, service and country get no
		// such check, so a null in any of them throws NullPointerException.
		if (current_order != null) {
			body.order_id = current_order.orderId;
		}
		body.service_id = service.getServiceId();
		body.days = days;
		body.country = country.getCode();
	}

	public Body body = new Body();

	private class Body {
		public String device_id;
		public int chan_no;
		public String order_id;
		public String service_id;
		public int days;
		public String country;
	}
}

/*
 * Builds a price-info request for a cloud service, a day count and a country code.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;
import com.velravik.video.sdk.platform.constant.Country;
import com.velravik.video.sdk.platform.entity.CloudService;

public class GetServicesPriceInfoRequest extends BaseVideoRequest {

	public GetServicesPriceInfoRequest(int request_id, CloudService service, int days, Country country) {
		super(BaseRequest.Cmd.GET_SERVICES_PRICE_INFO, request_id);
		// Only the service id and the country code are kept from the objects. A null service or
		// country throws NullPointerException.
		body.service_id = service.getServiceId();
		body.days = days;
		body.country = country.getCode();
	}

	public Body body = new Body();

	private class Body {
		public String service_id;
		public int days;
		public String country;
	}
}

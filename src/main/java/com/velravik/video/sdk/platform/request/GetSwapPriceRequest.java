/*
 * Builds a GET_SWAP_PRICE request that carries a total_fee amount, a currency string and a
 * to_currency string.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.base.BaseRequest;

public class GetSwapPriceRequest extends BaseVideoRequest {

	public GetSwapPriceRequest(int request_id, double total_fee, String currency,
			String to_currency) {
		super(BaseRequest.Cmd.GET_SWAP_PRICE, request_id);
		// The amount is a double and passes through unrounded.
		body.total_fee = total_fee;
		body.currency = currency;
		body.to_currency = to_currency;
	}

	public Body body = new Body();

	private class Body {
		public double total_fee;
		public String currency;
		public String to_currency;
	}
}

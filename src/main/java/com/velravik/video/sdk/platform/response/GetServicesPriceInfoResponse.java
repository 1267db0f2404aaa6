/*
 * Price quote for services, as an exact BigDecimal fee and its currency.
 */
package com.velravik.video.sdk.platform.response;

import java.math.BigDecimal;

public class GetServicesPriceInfoResponse {
    public BigDecimal total_fee;
    public String currency;
}

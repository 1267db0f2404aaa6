/*
 * Swap price, as an exact BigDecimal fee with its currency text.
 */
package com.velravik.video.sdk.platform.response;

import java.math.BigDecimal;

public class GetSwapPriceResponse {
    public BigDecimal total_fee;
    public String currency;
}

/*
 * Renewal cost for cloud services, as an exact BigDecimal fee plus its currency text.
 */
package com.velravik.video.sdk.platform.response;

import java.math.BigDecimal;

public class DeviceRenewCloudServicesResponse {
    public BigDecimal total_fee;
    public String currency;
}

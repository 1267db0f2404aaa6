/*
 * One cloud service order: order and device ids, channel, service, time length, a BigDecimal fee
 * with its currency, payment method, state, and long start and expiry times.
 */
package com.velravik.video.sdk.platform.response;

import java.math.BigDecimal;

public class DeviceOrderCloudListResponse {
    public String order_id;
    public String device_id;
    public int chan_no;
    public String service_id;
    public String service_name;
    public int time_len;
    public BigDecimal total_fee;
    public String currency;
    public int payment_methods;
    public int state;
    public long start_time;
    public long expire_time;
}

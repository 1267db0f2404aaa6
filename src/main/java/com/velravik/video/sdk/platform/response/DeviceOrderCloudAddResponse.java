/*
 * Order data for paying for a cloud service: ids, subject, seller, fee, details, and several URL
 * and token fields.
 */
package com.velravik.video.sdk.platform.response;

import java.math.BigDecimal;

public class DeviceOrderCloudAddResponse {
    public String partner;
    public String order_id;
    public String subject;
    public String seller_id;
    /**
     * BigDecimal keeps the fee's decimal digits exact; this class does no rounding.
     */
    public BigDecimal total_fee;
    public String details;
    public String it_b_pay;
    public String show_url;
    public String notify_url;
    public String exter_token;
}

/*
 * One cloud storage order for a device channel. Every field is public and read or written
 * directly, and only cloudService also has a getter. The prices, payment data and times are held
 * as plain values or typed objects without checks.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.PaymentMethod;
import com.velravik.video.sdk.platform.constant.PaymentState;

/**
 * A cloud storage order of one device channel.
 */
public class HistoryCloudOrder {

    public String orderId;
    public String deviceId;
    public int channel;
    public CloudService cloudService;
    /**
     * This field and startTime and expireTime are primitive longs, so each reads 0 when not filled
     * in.
     */
    public long serviceTime;
    public Price price;
    public PaymentMethod payment;
    public PaymentState paymentState;
    public long startTime;
    public long expireTime;

    public CloudService getCloudService() {
        return cloudService;
    }
}

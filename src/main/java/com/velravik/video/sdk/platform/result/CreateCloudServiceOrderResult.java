/*
 * Result of creating a cloud service order, tagged with the request id and the
 * createCloudServiceOrder command. It can optionally carry the PaymentInfo for the order.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.PaymentInfo;

public class CreateCloudServiceOrderResult extends PlatformResult {

    private PaymentInfo paymentInfo;

    public CreateCloudServiceOrderResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.createCloudServiceOrder;
    }

    /**
     * Chains to the one-argument constructor so the command is set in one place. getPaymentInfo
     * returns null when only that constructor was used.
     */
    public CreateCloudServiceOrderResult(int requestId, PaymentInfo paymentInfo) {
        this(requestId);
        this.paymentInfo = paymentInfo;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }
}

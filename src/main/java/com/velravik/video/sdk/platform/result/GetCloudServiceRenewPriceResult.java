/*
 * Holds one Price for a getCloudServiceRenewPrice request. It stays null unless the two-argument
 * constructor, chaining to the bare one for the tag, supplies it.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.Price;

public class GetCloudServiceRenewPriceResult extends PlatformResult {

    private Price price;

    public GetCloudServiceRenewPriceResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudServiceRenewPrice;
    }

    public GetCloudServiceRenewPriceResult(int requestId, Price price) {
        this(requestId);
        this.price = price;
    }

    /**
     * Null when built without a price.
     */
    public Price getPrice() {
        return price;
    }
}

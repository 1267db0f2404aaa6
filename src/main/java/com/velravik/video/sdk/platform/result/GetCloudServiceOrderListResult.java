/*
 * Holds a page of HistoryCloudOrder entries and a total for a getCloudServiceOrderList request.
 * The data constructor chains to the bare one, so the command tag is always set before the list
 * and count.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.HistoryCloudOrder;

import java.util.List;

public class GetCloudServiceOrderListResult extends PlatformResult {

    private List<HistoryCloudOrder> orderList;
    /**
     * Comes from the caller, not from orderList.size(); it defaults to 0 in the bare form.
     */
    private int total;

    public GetCloudServiceOrderListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getCloudServiceOrderList;
    }

    public GetCloudServiceOrderListResult(int requestId, List<HistoryCloudOrder> orderList, int total) {
        this(requestId);
        this.orderList = orderList;
        this.total = total;
    }

    public List<HistoryCloudOrder> getOrderList() {
        return orderList;
    }

    public int getTotal() {
        return total;
    }
}

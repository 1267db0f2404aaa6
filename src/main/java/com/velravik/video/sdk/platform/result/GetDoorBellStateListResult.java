/*
 * Holds a page of DoolBellState entries and a total for a getDoorBellStateList request. The data
 * constructor chains to the bare one so the command tag is set before the list and count.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DoolBellState;

import java.util.List;

public class GetDoorBellStateListResult extends PlatformResult {

    private List<DoolBellState> list;
    /**
     * Taken from the caller, not from the list's size; 0 in the bare form.
     */
    private int total;

    public GetDoorBellStateListResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.getDoorBellStateList;
    }

    public GetDoorBellStateListResult(int requestId, List<DoolBellState> list, int total) {
        this(requestId);
        this.list = list;
        this.total = total;
    }

    public List<DoolBellState> getDoorBellStateList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}

/*
 * Result of a ROM-version check over several devices; both constructors tag it with the
 * checkDeviceRomVersion command and keep the requested device ids alongside the returned list and
 * total.
 */
package com.velravik.video.sdk.platform.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.RomCheckInfo;

import java.util.List;

public class CheckDeviceRomVersionResult extends PlatformResult {

    private List<RomCheckInfo> list;
    private int total;
    private List<String> deviceIds;

    public CheckDeviceRomVersionResult(int requestId, List<String> deviceIds) {
        // Used when no answer is available: the list stays null and total 0, so callers must
        // null-check getRomCheckInfoList().
        this(requestId, deviceIds, null, 0);
    }

    public CheckDeviceRomVersionResult(int requestId, List<String> deviceIds, List<RomCheckInfo> list, int total) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.checkDeviceRomVersion;
        this.list = list;
        this.total = total;
        this.deviceIds = deviceIds;
    }

    public List<RomCheckInfo> getRomCheckInfoList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public List<String> getDeviceIds() {
        return deviceIds;
    }
}

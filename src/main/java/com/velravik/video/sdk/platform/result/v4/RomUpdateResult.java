/*
 * Holds the reply to a ROM update request as a single RomUpdate object; the two-argument
 * constructor chains to the id-only one for requestId and reqCmd, so getRomUpdate returns null
 * when none was supplied.
 */
package com.velravik.video.sdk.platform.result.v4;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.v4.RomUpdate;

public class RomUpdateResult extends PlatformResult {

    private RomUpdate romUpdate;

    public RomUpdateResult(int requestId) {
        this.requestId = requestId;
        reqCmd = PlatformCmd.romUpdate;
    }

    public RomUpdateResult(int requestId, RomUpdate romUpdate) {
        this(requestId);
        this.romUpdate = romUpdate;
    }

    public RomUpdate getRomUpdate() {
        return romUpdate;
    }
}

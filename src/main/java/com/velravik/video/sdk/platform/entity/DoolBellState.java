/*
 * Extends the common push message with a doorbell report id and the doorbell action. Inherited
 * message fields come from PushMsg, and the two added fields have their own setters.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.video.comm.entity.PushMsg;

/**
 * A doorbell push message and the action reported for it.
 */
public class DoolBellState extends PushMsg {

    /**
     * This is a separate field from any id carried by PushMsg. It is set only through setReportId.
     */
    private String reportId;
    private DoorbellAction doorbellAction;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public DoorbellAction getDoorbellAction() {
        return doorbellAction;
    }

    public void setDoorbellAction(DoorbellAction doorbellAction) {
        this.doorbellAction = doorbellAction;
    }
}

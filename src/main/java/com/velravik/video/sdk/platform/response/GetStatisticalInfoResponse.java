/*
 * Per-device counts of locking, unlocking and refusals, with the center device id and an abnormal
 * message.
 */
package com.velravik.video.sdk.platform.response;

public class GetStatisticalInfoResponse {
    public String device_id;
    public String center_device_id;
    public String abnormal_msg;
    public int locking_num;
    public int unlocking_num;
    public int refuse_num;
}

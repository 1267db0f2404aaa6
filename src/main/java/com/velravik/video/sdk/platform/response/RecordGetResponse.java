/*
 * Holds a single int count of days, total_days.
 */
package com.velravik.video.sdk.platform.response;

public class RecordGetResponse {
    public int total_days;
}

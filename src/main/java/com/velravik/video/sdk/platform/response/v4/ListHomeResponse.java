/*
 * Plain public-field holder for one home of the user, including creation time and the member's
 * role.
 */
package com.velravik.video.sdk.platform.response.v4;

public class ListHomeResponse {
    public String home_id;
    public String home_name;
    public String home_guid;
    public String creater_guid;
    public String home_location;
    public long create_time;
    /**
     * 1普通成员，2家管理员
     */
    public int mem_status;
}

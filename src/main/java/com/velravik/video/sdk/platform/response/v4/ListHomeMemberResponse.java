/*
 * One home member: home and user guids, a remark, and join, confirm and member type ints.
 */
package com.velravik.video.sdk.platform.response.v4;

public class ListHomeMemberResponse {
    public String home_guid;
    public String user_guid;
    public String remark;
    public int join_type;
    public int is_confirm;
    public int mem_type;
}

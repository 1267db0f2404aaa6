/*
 * One family member: uid, names, phone code, remark, confirm, request and status ints, and
 * creation time.
 */
package com.velravik.video.sdk.platform.response;

public class FamilyListMemberResponse {
    public String uid;
    public String user_name;
    public String like_name;
    public String phone_code;
    public String remark;
    public int is_confirm;
    public int src_req;
    public int status;
    public long create_time;
}

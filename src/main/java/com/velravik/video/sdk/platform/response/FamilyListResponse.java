/*
 * One family: an int id, a name, a confirm flag, four creator fields and a long creation time.
 */
package com.velravik.video.sdk.platform.response;

public class FamilyListResponse {
    public int family_id;
    public String name;
    public int is_confirm;
    public String creater_uid;
    public String creater_user_name;
    public String creater_phone_code;
    public String creater_like_name;
    public long create_time;
}

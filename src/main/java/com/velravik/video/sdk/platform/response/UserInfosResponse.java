/*
 * The same fields as UserInfoResponse, plus user_guid to say which user the entry describes.
 */
package com.velravik.video.sdk.platform.response;

public class UserInfosResponse {
    public String user_guid;
    public String user_name;
    public String like_name;
    public String sign_text;
    public String photo_url;
}

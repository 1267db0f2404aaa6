/*
 * One service type: an int id and its description text.
 */
package com.velravik.video.sdk.platform.response;

public class ServicetypeListResponse {
    public int type_id;
    public String type_desc;
}

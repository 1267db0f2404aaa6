/*
 * One home area: its guid, name, is_default flag and the guid of the home it belongs to.
 */
package com.velravik.video.sdk.platform.response.v4;

public class ListHomeAreaResponse {
    public String area_guid;
    public String area_name;
    public int is_default;
    public String home_guid;
}

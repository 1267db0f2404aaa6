/*
 * One home search hit: guid, long id, name, creator guid and creation time.
 */
package com.velravik.video.sdk.platform.response.v4;

public class SearchHomeResponse {
    public String home_guid;
    /**
     * This is a long here, while CreateHomeResponse holds home_id as a String.
     */
    public long home_id;
    public String home_name;
    public String creater_guid;
    public long create_time;
}

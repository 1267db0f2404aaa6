/*
 * Holds the guid of a newly created home area.
 */
package com.velravik.video.sdk.platform.response.v4;

public class CreateHomeAreaResponse {
    public String area_guid;
}

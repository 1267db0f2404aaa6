/*
 * Holds a created home's guid and its id, both as Strings.
 */
package com.velravik.video.sdk.platform.response.v4;

public class CreateHomeResponse {
    public String home_guid;
    public String home_id;
}

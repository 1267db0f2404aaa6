/*
 * Holds a location, an IP address and an address string.
 */
package com.velravik.video.sdk.platform.response;

public class GetPosInfoResponse {
    public String location;
    public String ipaddr;
    public String address;
}

/*
 * Holds one cloud service's id and its display name.
 */
package com.velravik.video.sdk.platform.response;

public class GetCloudServicesResponse {
    public String service_id;
    public String service_name;
}

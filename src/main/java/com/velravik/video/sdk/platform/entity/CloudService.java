/*
 * A small value holder for a cloud service id and name. Both are set once in the constructor, and
 * no setters exist.
 */
package com.velravik.video.sdk.platform.entity;

/**
 * A cloud storage service the platform sells.
 */
public class CloudService {

    private String serviceId;
    private String serviceName;

    public CloudService(String serviceId, String serviceName) {
        this.serviceId = serviceId;
        this.serviceName = serviceName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }
}

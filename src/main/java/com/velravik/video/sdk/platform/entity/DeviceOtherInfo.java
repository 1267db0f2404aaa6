package com.velravik.video.sdk.platform.entity;

/**
 * Product details of a device: picture, model, whether it has video, and maker contacts.
 */
public class DeviceOtherInfo {

    private String deviceId;
    private String photoPath;
    private String productCode;
    private boolean isMedia;
    private String facName;
    private String facPhoneNumber;
    private String facWebSite;
    private String facMallSite;
    private String facLogoPath;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public boolean isSupportMedia() {
        return isMedia;
    }

    public void setSupportMedia(boolean isMedia) {
        this.isMedia = isMedia;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    public void setFacPhoneNumber(String facPhoneNumber) {
        this.facPhoneNumber = facPhoneNumber;
    }

    public void setFacWebSite(String facWebSite) {
        this.facWebSite = facWebSite;
    }

    public void setFacMallSite(String facMallSite) {
        this.facMallSite = facMallSite;
    }

    public void setFacLogoPath(String facLogoPath) {
        this.facLogoPath = facLogoPath;
    }
}

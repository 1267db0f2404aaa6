/*
 * A mutable bean with product details of a device. It holds a photo path, the product code,
 * whether the device has media, and the maker's name, phone, website, shop site and logo path.
 * Every field is set and read through its own accessor.
 */
package com.velravik.video.sdk.platform.entity;

/**
 * Product details of a device: picture, model, whether it has video, and maker contacts.
 */
public class DeviceOtherInfo {

    private String deviceId;
    private String photoPath;
    private String productCode;
    /**
     * Read and written through isSupportMedia and setSupportMedia, not through accessors named
     * after the field. A primitive boolean defaults to false until set.
     */
    private boolean isMedia;
    /**
     * These maker fields are plain strings copied through as given, and the class adds no
     * formatting or checks.
     */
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

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getProductCode() {
        return productCode;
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

    public String getFacName() {
        return facName;
    }

    public void setFacName(String facName) {
        this.facName = facName;
    }

    public String getFacPhoneNumber() {
        return facPhoneNumber;
    }

    public void setFacPhoneNumber(String facPhoneNumber) {
        this.facPhoneNumber = facPhoneNumber;
    }

    public String getFacWebSite() {
        return facWebSite;
    }

    public void setFacWebSite(String facWebSite) {
        this.facWebSite = facWebSite;
    }

    public String getFacMallSite() {
        return facMallSite;
    }

    public void setFacMallSite(String facMallSite) {
        this.facMallSite = facMallSite;
    }

    public String getFacLogoPath() {
        return facLogoPath;
    }

    public void setFacLogoPath(String facLogoPath) {
        this.facLogoPath = facLogoPath;
    }
}

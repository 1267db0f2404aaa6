/*
 * Holds catalog details for one device id: its supported network configuration methods, a single
 * product type, an image path for display, a product code, whether it supports media, and the
 * manufacturer's name, phone, web, mall and logo data. Values are only stored and returned through
 * accessors; nothing is derived or checked.
 */
package com.velravik.video.sdk.platform.entity.v4;

import com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.v4.ProductType;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike the v4 Device, which keeps a list of product types, this class keeps a single
 * ProductType. Fields are protected so subclasses can set them directly.
 */
public class DeviceOtherInfo implements Serializable {

    /**
     * 设备ID
     */
    protected String deviceId;

    /**
     * 支持的网络配置方式
     */
    protected List<NetworkConfigureMethod> netWorkConfigureList;

    /**
     * 设备产品类型
     */
    protected ProductType productType;

    /**
     * 设备图片路径(用于显示图片,不用于上传图片)
     */
    protected String photoPath;

    /**
     * 商品型号
     */
    protected String productCode;

    /**
     * 是否有视频功能
     */
    protected boolean isMedia;

    /**
     * 厂商名称
     */
    protected String facName;

    /**
     * 厂商电话
     */
    protected String facPhoneNumber;

    /**
     * 厂商网址
     */
    protected String facWebSite;

    /**
     * 厂商商城网址
     */
    protected String facMallSite;

    /**
     * 厂商logo路径
     */
    protected String facLogoPath;

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    /**
     * The accessor names differ from the field name: this reads netWorkConfigureList and returns
     * the list itself, not a copy.
     */
    public List<NetworkConfigureMethod> getSupportNetworkConfigureMethods() {
        return netWorkConfigureList;
    }

    public void setSupportNetworkConfigureMethods(List<NetworkConfigureMethod> networkConfigureMethods) {
        this.netWorkConfigureList = networkConfigureMethods;
    }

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

    /**
     * Reads the isMedia field, which defaults to false, so a device reports no media support until
     * setSupportMedia(true) is called.
     */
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

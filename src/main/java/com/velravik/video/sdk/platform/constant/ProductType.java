package com.velravik.video.sdk.platform.constant;

/**
 * Product type of a device by its class_code, with the codes of constant.v4.ProductType; the old
 * Device holds one of these where the v4 Device holds a list.
 */
public enum ProductType {
    IPC("60000"),
    NVR("60001"),
    DVR("60002"),
    DV("60003"),
    DOORBELL("60004"),
    VISUAL_GARAGE_DOOR("60005"),
    AIR_CONDITION("60101"),
    TEMPERATURE_CONTROL("60102"),
    DOOR_MAGNET("60601"),
    BODY_SENSING("60602"),
    HUMIDITY_DETECTOR("60603"),
    SMOKE_DETECTOR("60604"),
    WATER_DETECTOR("60605"),
    LIGHT_DETECTOR("60606"),
    TEMPERATURE_DETECTOR("60607"),
    SMART_LIGHT("60608"),
    SMART_SOCKET("60609"),
    ON_OFF_CONTROL("60610");

    private String type;

    ProductType(String type) {
        this.type = type;
    }

    /**
     * A null or unknown class_code gives null.
     */
    public static ProductType getProductType(String type) {
        for (ProductType productType : values()) {
            if (productType.type.equalsIgnoreCase(type)) {
                return productType;
            }
        }
        return null;
    }
}

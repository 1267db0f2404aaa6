package com.velravik.video.sdk.platform.device.superdevice;

import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.entity.v4.Device;

import java.util.List;

/**
 * Makes the Device object for a device of the given product types, before Session fills it in.
 */
public class SuperDeviceFactory {

    public static Device createDeviceByProductType(List<ProductType> productTypes) {
        if (productTypes.contains(ProductType.TEMPERATURE_CONTROL)) {
            return new TemperatureController();
        }
        return new Device();
    }
}

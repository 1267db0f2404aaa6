package com.velravik.video.sdk.platform.constant.v4;

/**
 * How a sub device depends on another device (v4 Device.dependType).
 */
public enum DependType {
    INDEPENDENT,        // 独立设备
    DEPEND_ON_CENTER    // 依赖中继(hub)设备
}

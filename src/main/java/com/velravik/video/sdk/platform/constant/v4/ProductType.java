/*
 * Maps each product constant to a five-digit string code, with getType giving the code and
 * getProductType turning a code back into a constant. The lookup is an if-else chain that compares
 * against each code, so a new constant needs its own branch or its code will map to null.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum ProductType {
	IPC("60000"),
	NVR("60001"),
	DVR("60002"),
	DV("60003"),
	DOORBELL("60004"),
	VISUAL_GARAGE_DOOR("60005"),
	AIR_CONDITION("60101"),
	TEMPERATURE_CONTROL("60102"),
	DOOR_MAGNET("60601"),//门磁
	BODY_SENSING("60602"),//人体感应
	HUMIDITY_DETECTOR("60603"),//湿度
	SMOKE_DETECTOR("60604"),// 烟雾检测仪器
	WATER_DETECTOR("60605"),// 水浸
	LIGHT_DETECTOR("60606"),// 红外对射
	TEMPERATURE_DETECTOR("60607"),//温度计量仪器
	SMART_LIGHT("60608"),//智能灯泡
	
	SMART_SOCKET("60609"),
	ON_OFF_CONTROL("60610");

	private String type;

	ProductType(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}

	/**
	 * Returns null for an unknown code and for null input, since equalsIgnoreCase(null) is false;
	 * the codes are all digits, so ignoring case changes nothing, and no trimming is done, so
	 * "60604" gives SMOKE_DETECTOR but " 60604" gives null.
	 */
	public static ProductType getProductType(String type) {
		ProductType productType = null;
		if (IPC.type.equalsIgnoreCase(type)) {
			productType = IPC;
		} else if (DVR.type.equalsIgnoreCase(type)) {
			productType = DVR;
		} else if (NVR.type.equalsIgnoreCase(type)) {
			productType = NVR;
		} else if (DV.type.equalsIgnoreCase(type)) {
			productType = DV;
		} else if (DOORBELL.type.equalsIgnoreCase(type)){
			productType = DOORBELL;
		}else if (AIR_CONDITION.type.equalsIgnoreCase(type)){
			productType = AIR_CONDITION;
		} else if (TEMPERATURE_CONTROL.type.equalsIgnoreCase(type)) {
			productType = TEMPERATURE_CONTROL;
		} else if (DOOR_MAGNET.type.equalsIgnoreCase(type)){
			productType = DOOR_MAGNET;
		} else if (BODY_SENSING.type.equalsIgnoreCase(type)){
			productType = BODY_SENSING;
		} else if(HUMIDITY_DETECTOR.type.equalsIgnoreCase(type)){
			productType = HUMIDITY_DETECTOR;
		} else if (SMOKE_DETECTOR.type.equalsIgnoreCase(type)){
			productType = SMOKE_DETECTOR;
		}	else if (WATER_DETECTOR.type.equalsIgnoreCase(type)){
			productType = WATER_DETECTOR;
		} else if (LIGHT_DETECTOR.type.equalsIgnoreCase(type)){
			productType = LIGHT_DETECTOR;
		} else if (TEMPERATURE_DETECTOR.type.equalsIgnoreCase(type)){
			productType = TEMPERATURE_DETECTOR;
		}
		else if (SMART_LIGHT.type.equalsIgnoreCase(type)){
			productType = SMART_LIGHT;
		}
		else if (SMART_SOCKET.type.equalsIgnoreCase(type)){
			productType = SMART_SOCKET;
		}
		else if (ON_OFF_CONTROL.type.equalsIgnoreCase(type)){
			productType = ON_OFF_CONTROL;
		} else if (VISUAL_GARAGE_DOOR.type
				.equalsIgnoreCase(type)) {
			productType = VISUAL_GARAGE_DOOR;
		}
		return productType;
	}
}

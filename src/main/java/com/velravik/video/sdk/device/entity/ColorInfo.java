/*
 * Holds four picture settings, and each setter clamps its value into MIN..MAX, which is 1 to 100.
 * Fields stay 0 until their setter runs, and subclasses can write the fields directly without
 * clamping.
 */
package com.velravik.video.sdk.device.entity;

import java.io.Serializable;

/**
 * 颜色信息
 * 
 * 
 */
public class ColorInfo implements Serializable {

	protected static final int MAX = 100;
	protected static final int MIN = 1;

	protected int brightness; // 亮度
	protected int contrast; // 对比度
	protected int saturation; // 饱和度
	protected int hue; // 色调

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		// Example: 0 becomes 1 and 150 becomes 100. The other three setters clamp the same way.
		if (brightness < MIN) {
			brightness = MIN;
		}
		if (brightness > MAX) {
			brightness = MAX;
		}
		this.brightness = brightness;
	}

	public int getContrast() {
		return contrast;
	}

	public void setContrast(int contrast) {
		if (contrast < MIN) {
			contrast = MIN;
		}
		if (contrast > MAX) {
			contrast = MAX;
		}
		this.contrast = contrast;
	}

	public int getSaturation() {
		return saturation;
	}

	public void setSaturation(int saturation) {
		if (saturation < MIN) {
			saturation = MIN;
		}
		if (saturation > MAX) {
			saturation = MAX;
		}
		this.saturation = saturation;
	}

	public int getHue() {
		return hue;
	}

	public void setHue(int hue) {
		if (hue < MIN) {
			hue = MIN;
		}
		if (hue > MAX) {
			hue = MAX;
		}
		this.hue = hue;
	}

}

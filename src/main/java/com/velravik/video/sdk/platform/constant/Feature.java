/*
 * Maps numeric feature codes to constants and back; getFeature returns null for any code other
 * than 8195, 4135 or 8197, so callers must check for null.
 */
package com.velravik.video.sdk.platform.constant;

public enum Feature {
	CENTRE_CONTROL(8195),
	SUPPORT_PORTRAIT(4135),
	SUPPORT_SUSPEND(8197);

	private int num;

	Feature(int num){
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	public static Feature getFeature(int num){
		Feature feature = null;
		if (num == CENTRE_CONTROL.num){
			feature = CENTRE_CONTROL;
		}else if (num == SUPPORT_PORTRAIT.num){
			feature = SUPPORT_PORTRAIT;
		}else if (num == SUPPORT_SUSPEND.num){
			feature = Feature.SUPPORT_SUSPEND;
		}

		return feature;
	}
}

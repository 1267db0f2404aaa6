/*
 * Maps the numbers 1 to 6 to constants and back through getNum and getGetType.
 */
package com.velravik.video.sdk.platform.constant;

public enum GetType {
	MINE(1),
	SHARE_WITH_ME(2),
	PUBLIC(3),
	ATTENTION(4),
	SHARE_WITH_OTHERS(5),
	FAMILY(6);

	private int num;

	GetType(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	/**
	 * Returns null for anything outside 1 to 6, such as 0 or 7, unlike DeviceType, which falls
	 * back to ALL.
	 */
	public static GetType getGetType(int num) {
		if (num == MINE.num) {
			return MINE;
		} else if (num == SHARE_WITH_ME.num) {
			return SHARE_WITH_ME;
		} else if (num == PUBLIC.num) {
			return PUBLIC;
		} else if (num == ATTENTION.num) {
			return ATTENTION;
		} else if (num == SHARE_WITH_OTHERS.num) {
			return SHARE_WITH_OTHERS;
		} else if (num == FAMILY.num){
			return FAMILY;
		}

		return null;
	}
}

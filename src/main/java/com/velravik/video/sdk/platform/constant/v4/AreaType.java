/*
 * Maps 1 to DAFULT and 0 to NONDAFULT through getValue and getType.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum AreaType{
	DAFULT(1),			// 默认专区
	NONDAFULT(0);		// 非默认专区
	
	private int num;
	private AreaType(int num){
		this.num = num;
	}
	
	public int getValue(){
		return num;
	}
	
	/**
	 * Any other number, such as 2, yields null.
	 */
	public static AreaType getType(int num){
		if (DAFULT.num == num){
			return DAFULT;
		}else if (NONDAFULT.num == num){
			return NONDAFULT;
		}
		return null;
	}
}

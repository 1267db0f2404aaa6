/*
 * Maps temperatures to dial angles on a 0 to 300 degree scale and back, using a min and max held
 * in a shared singleton.
 */
package com.callalor.util;

public class TempUtil {
	private  static  TempUtil instances;
	private static float DEFAULT_MAX_DEGREE = 300;
	private static float DEFAULT_MAX = 35;
	private static float DEFAULT_MIN = 5;
	private float max = DEFAULT_MAX;
	private float min = DEFAULT_MIN;

	public static TempUtil getInstance(){
		if (instances ==null){
			instances = new TempUtil();
		}
		return instances;
	}

	public TempUtil setDistance(float max, float min) {
		this.max = max;
		this.min = min;
		return this;
	}

	/**
	 * With the default 5 to 35 range, 20 maps to (15 / 30) * 300 = 150.
	 */
	public int getDegreee(float temp1){
		return (int) ((temp1 - min) / (max - min) * DEFAULT_MAX_DEGREE);
	}
	// Maps a dial angle to a temperature, rounded up to the next half degree
	public float getTemp(float degree1){
		double degrees = degree1 / DEFAULT_MAX_DEGREE * (max - min) + min;
		int intDegrees = (int) degrees;
		double dis = degrees - intDegrees;
		// With defaults, 152 gives 20.2 and becomes 20.5; 158 gives 20.8 and becomes 21.
		if(dis>0&&dis<=0.5){
			degrees = intDegrees +0.5;
		}else if(dis>0.5){
			degrees = ++intDegrees;
		}
		return (float) degrees;
	}

}

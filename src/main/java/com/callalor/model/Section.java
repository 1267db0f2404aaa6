package com.callalor.model;

/**
 * Time-of-day entry with a temperature; getTypeValue returns 1 for any type.
 */
public class Section extends BaseModel {
	public int type;
	public int hour;
	public int minute;
	public float temp;
	public boolean isNoData;
	public int getTypeValue() {
		switch (type) {
		default:
			return 1;
		}
	}
}

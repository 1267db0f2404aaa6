package com.callalor.model;

/**
 * Model of a mode id with its temperature and enabled flag.
 */
public class Mode extends BaseModel{
	public int modeId;
	public float temp;
	public boolean isEnable;
}

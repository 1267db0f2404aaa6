/*
 * Holds one device's detail readings as boxed values; DeviceManager.getDetailInfo builds it from a
 * row and update writes back only its non-null fields.
 */
package com.callalor.model;

public class DetailInfo {
	public String deviceid;
	 public Integer switchstate;
	 public Double indoortemp;
	 public Double temp;
	 public Double humidity;
	 public Integer mode;
	public DetailInfo(String deviceid,Integer switchstate,Double indoortemp,Double temp,Double humidity,Integer mode){
		this.switchstate=switchstate;
		this.indoortemp=indoortemp;
		this.temp=temp;
		this.humidity=humidity;
		this.mode=mode;
		this.deviceid=deviceid;
	}
}

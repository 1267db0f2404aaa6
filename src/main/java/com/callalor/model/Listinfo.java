/*
 * Holds the four fields DeviceManager writes and reads for a device's list entry, keyed by
 * deviceid.
 */
package com.callalor.model;

public class Listinfo {
	 public String deviceid;
	 public String wifilen;
	 public String workstate; 
	 public Double indoortemp;
	public Listinfo(String _deviceid,String _wifilen,String _workstate, Double _indoortemp){
		deviceid = _deviceid;
		wifilen = _wifilen;
		workstate = _workstate;
		indoortemp = _indoortemp;
	 }

}

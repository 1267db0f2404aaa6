/*
 * Callers must store a list through setplatformDevices or setlandevice before the matching ById
 * lookup, which scans that list and returns the first device whose id equals the argument.
 * Activities join and leave the tracked list through addActivity and removeActivity, and exit
 * finishes those still in it.
 */
package com.callalor.poland;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.velravik.video.comm.entity.ApiType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.device.entity.LanDevice;
import com.callalor.interfaces.CommValue;

import java.util.LinkedList;
import java.util.List;

/**
 * Initializes the Velravik SDK, tracks open activities for exit(), and holds the last device lists
 * passed in by callers.
 */
public class Etopapplication extends Application implements CommValue{
	/**
	 * Assigned only in getinstance, so the object returned there is built with new and is not the
	 * instance Android creates and calls onCreate on.
	 */
	private static Etopapplication instace;
	private List<Activity> mactivitylist=new LinkedList<Activity>();
	private List<LanDevice> landevices;
	private  List<com.velravik.video.sdk.platform.entity.v4.Device> platformDevices;

	public void onCreate() {
		super.onCreate();

		// Runs once per process before any activity starts, so SDK calls made elsewhere find it
		// initialized.
		Velravik.initialize(getApplicationContext(), ApiType.SMART_HOME, "YOUR_VELRAVIK_APP_ID");
		Log.e("etopapplication", "Application");

	}
	
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	public  static Etopapplication getinstance(){
		if (instace==null) {
			instace=new Etopapplication();
		}
		return instace;
	}
	public void addActivity(Activity activity){
		mactivitylist.add(activity);
	}
	public void removeActivity(Activity activity){
		mactivitylist.remove(activity);
	}
	/**
	 * Finishes each tracked non-null activity; the list itself is not cleared here.
	 */
	public void exit(){
			try {
				for(Activity activity:mactivitylist){
					if(activity!=null){
						activity.finish();
					}}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	public void onLowMemory () {
		super.onLowMemory();
		System.gc();
	}
	
	public void setplatformDevices(List<com.velravik.video.sdk.platform.entity.v4.Device> devices){
		this.platformDevices = devices;
	}
	/**
	 * Throws NullPointerException if setplatformDevices has not been called yet.
	 */
	public com.velravik.video.sdk.platform.entity.v4.Device getplatformDeviceById(String devicesID){
		for (com.velravik.video.sdk.platform.entity.v4.Device  device:platformDevices) {
			if (device.getDeviceId().equals(devicesID)) {
				return device;
			}
		}
		return null;
	}
	
	public void setlandevice(List<LanDevice> landevices){
		this.landevices = landevices;
	}
	/**
	 * Returns the LAN device with this id, or null. setlandevice must be called first.
	 */
	public LanDevice getlandeviceById(String landevicesID){
		for (LanDevice  lanDevice:landevices) {
			if (lanDevice.getDeviceId().equals(landevicesID)) {
				return lanDevice;
			}
		}
		return null;
	}
}

package com.callalor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.ModeWorkState;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainIndoorTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainModeWorkStateResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainWifiStrengthResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.MyDeviceListResult;
import com.callalor.manager.DeviceManager;
import com.callalor.model.Listinfo;
import com.callalor.model.MyBitMap;
import com.callalor.poland.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页列表
 */
public class HomeActivity extends BaseActionBarActivity implements
		AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener ,PlatformResultHandler
		 {
 	private static Boolean isExit = false;
 	/**
 	 * mIndoorList, mWifiLen and mModeWorkStateList run parallel to mMyDeviceList: entry i of each
 	 * belongs to device i.
 	 */
 	private ArrayList<Double> mIndoorList = new ArrayList<Double>();
 	private ArrayList<Integer> mWifiLen = new ArrayList<Integer>();
 	private ArrayList<String> mModeWorkStateList = new ArrayList<String>();
 	private Double indoorTemperature;
	private List<Device> mMyDeviceList;
 	private DevInfoAdapter adapter;
	private String deviceId_db;
	private Listinfo wirteinfo;
	private ListView listView;
	private View lv_empty;
	private DeviceManager deviceManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_home);

		super.onCreate(savedInstanceState);
  	}


	/**
	 * Created on first use and reused afterwards.
	 */
	private DeviceManager getDeviceManage() {
		if (deviceManager == null)
			deviceManager = new DeviceManager(HomeActivity.this);
		return deviceManager;
	}

    private Map<String, MyBitMap> bitmaps = new HashMap<String, MyBitMap>();
    public  MyBitMap get(String deviceid){
    	return bitmaps.get(deviceid);
    }
    /**
     * At most one bitmap is kept per device id; a later add replaces the earlier one.
     */
    public void add(String deviceid,MyBitMap bitmap) {
		if (bitmaps.containsKey(deviceid)) {
			bitmaps.remove(deviceid);
		}
		bitmaps.put(deviceid, bitmap);
	}
    

    private void DevAdapterChange() {
    	adapter.notifyDataSetChanged();
	}
	@Override
	protected void initData() {
		  
			Session.getSession().myDeviceListV4(0, 1, Integer.MAX_VALUE,
			new PlatformResultHandler() {
				
				private TemperatureController mTempControl;
				
				@Override
				public void onSuccess(PlatformResult result) {
					MyDeviceListResult infoResult = (MyDeviceListResult) result;
					mMyDeviceList = infoResult
							.getMyDeviceList();
					if (mMyDeviceList.size() > 0) {
						for (int i = 0; i < mMyDeviceList.size(); i++) {
 							// Every entry in the device list is cast to TemperatureController, so
 							// any other device type throws ClassCastException here.
 							mTempControl  = (TemperatureController) mMyDeviceList.get(i);
 							String listid = mMyDeviceList.get(i).getDeviceId();
 							Log.e("listid", ":"+listid);
 							// Values stored earlier under this device id fill slot i before the
 							// live queries answer.
 							Listinfo readdata = readdata(listid);
 							if (readdata !=null) {
 								mIndoorList.add(i, readdata.indoortemp);
								mModeWorkStateList.add(i, readdata.workstate);
								mWifiLen.add(i, Integer.parseInt(readdata.wifilen));
 							}else{
 								// With nothing stored, default values still give this device one
 								// entry in each list, keeping later indexes aligned.
 								mIndoorList.add((double) i + 0.0);
 								mWifiLen.add(10);
 								mModeWorkStateList.add(String.valueOf(ModeWorkState.NOT_WORK));

 							}
 							// The loop index is passed as the request id, so each callback uses
 							// getRequestId() to find its device in mMyDeviceList and its slot in
 							// the three value lists.
 							mTempControl.obtainIndoorTemperature(i, new PlatformResultHandler() {
								@Override
								public void onSuccess(PlatformResult result) {
									PlatformCmd cmd = result.getRequestCommand();
									int requestId = result.getRequestId();
									switch (cmd) {
									case obtainIndoorTemperature:
										indoorTemperature = ((ObtainIndoorTemperatureResult) result).getIndoorTemperature();
										// deviceId_db is shared by all callbacks and is
										// overwritten on each answer, so it is read straight away
										// by insertdata.
										deviceId_db = mMyDeviceList.get(requestId).getDeviceId();
										if (indoorTemperature != null) {
											if (requestId <= mIndoorList.size() && (mIndoorList.size() != 0)) {
												// Removing and re-adding at the same index swaps the
												// value in place, so the list stays exactly one
												// entry per device.
												mIndoorList.remove(requestId);
												mIndoorList.add(requestId,indoorTemperature);
												Log.e("indoorTemperature", requestId +String.valueOf(indoorTemperature));
											}
										}
										// insertdata runs even when the reading is null, storing
										// whatever slot requestId currently holds.
										insertdata(requestId, deviceId_db);
											// The adapter is refreshed only once this list has one
											// entry per device.
											if ( mIndoorList.size() == mMyDeviceList.size()) {
												DevAdapterChange();
										} break;
									default:
										break;
									}
								}
								// On failure the slot keeps its stored or default value and
								// nothing is written back.
								@Override
								public void onOtherFailure(
										PlatformResult result,
										HttpException failure) {}
 								@Override
								public void onCommandExecFailure(
										PlatformResult result,
										int errorCode) {}

							});	
 							
 							
 	
 							//工作状态
 							mTempControl.obtainModeWorkState(i, new PlatformResultHandler() {
								@Override
								public void onSuccess(PlatformResult result) {
 									PlatformCmd cmd = result.getRequestCommand();
 									int requestId = result.getRequestId();
									deviceId_db = mMyDeviceList.get(requestId).getDeviceId();
									
 									switch (cmd) {
									case obtainModeWorkState:
										ModeWorkState currentModeWordState = ((ObtainModeWorkStateResult)result).getCurrentModeWordState();
 										if (currentModeWordState != null ) {
 											if (requestId <= mModeWorkStateList.size() && (mModeWorkStateList.size() != 0)) {
 												mModeWorkStateList.remove(requestId);
 												mModeWorkStateList.add(requestId, String.valueOf(currentModeWordState));
 												Log.e("currentModeWordState", ""+requestId+currentModeWordState);
											}
 										} 
 										insertdata(requestId, deviceId_db);
 										if ( mModeWorkStateList.size() == mMyDeviceList.size()) {
 											DevAdapterChange();
 										}
										break; 
									default:
										break; 
									}
									
								}
								@Override
								public void onOtherFailure(
										PlatformResult result,
										HttpException failure) {}

								@Override
								public void onCommandExecFailure(
										PlatformResult result,
										int errorCode) {}

							});
 						//wifi强度
 							mTempControl.obtainWifiStrength(i, new PlatformResultHandler() {

								@Override
								public void onSuccess(PlatformResult result) {
									PlatformCmd cmd = result.getRequestCommand();
									int requestId = result.getRequestId();
									deviceId_db = mMyDeviceList.get(requestId).getDeviceId();
									
									switch (cmd) {
									case obtainWifiStrength:
										Integer wifiStrength = ((ObtainWifiStrengthResult)result).getWifiStrength();
										if (wifiStrength != null ) {
											if (requestId <= mWifiLen.size() && (mWifiLen.size() != 0)) {
												mWifiLen.remove(requestId);
												mWifiLen.add(requestId, wifiStrength );
												Log.e("wifiStrength", requestId +":"+  wifiStrength );
											}
										} 
										insertdata(requestId, deviceId_db);
										if ( mWifiLen.size() == mMyDeviceList.size()) {
											DevAdapterChange();
										}
										break; 
									default:
 										break;
									}
								}

			 					@Override
								public void onOtherFailure(
										PlatformResult result,
										HttpException failure) {}

								@Override
								public void onCommandExecFailure(
										PlatformResult result,
										int errorCode) {}

		
 							});
						}// for
 					} else {
 						Log.e("mMyDeviceList.size()", "=0");

						// With no devices, the empty view is shown in place of the list.
						listView.setVisibility(View.GONE);
						lv_empty.setVisibility(View.VISIBLE);

					}
 					// The adapter is attached in both branches; the slots filled above are shown
 					// without waiting for the device answers.
 					listView.setAdapter(adapter);
			 	}
		
				@Override
				public void onOtherFailure(PlatformResult result,
						HttpException failure) {
 				}
				@Override
				public void onCommandExecFailure(PlatformResult result,
						int errorCode) {
 				}
			});
	}
 	

}

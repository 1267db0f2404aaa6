/*
 * A timer task that asks a temperature controller for four readings on each run: indoor
 * temperature, power switch, set temperature and mode. This object handles the replies. Each
 * successful reply is stored as a string in a shared map. Once all four keys hold a value, the map
 * goes to the callback and is then cleared. Call set first; failed replies store nothing.
 */
package com.callalor.task;

import android.util.Log;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;
import com.velravik.video.sdk.platform.device.temperaturecontroller.TemperatureController;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.TemperatureMode;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainIndoorTemperatureResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureControllerSwitchResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureModeResult;
import com.velravik.video.sdk.platform.device.temperaturecontroller.result.ObtainTemperatureResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.callalor.interfaces.DetailTaskCallBack;

import java.util.HashMap;
import java.util.TimerTask;

/**
 * 定时器 用于获取设备详情
 *
 */
public class DetailyTimeTask extends TimerTask  implements PlatformResultHandler{

	private DetailTaskCallBack back;
	/**
	 * Keys are "SWITCH", "TEMPERATURE", "INDOOR" and "MODE". A repeated reply overwrites its key
	 * rather than adding an entry, so values from earlier runs remain until all four keys are
	 * filled.
	 */
	public HashMap<String, String> TimeTaskmap = new HashMap<String, String>();

	/** 温控器 */
	private TemperatureController device;

	/**
	 * Does nothing until set supplies a device. Each request passes 1 and this handler, so its
	 * reply comes back through onSuccess or one of the failure methods.
	 */
	@Override
	public void run() {
		if (device != null) {
			device.obtainIndoorTemperature(1, this); // 室内温度
			device.obtainSwitch(1, this);// 电源开关
			device.obtainTemperature(1, this);  // 当前温度
			device.obtainTemperatureMode(1, this); //模式
		}
	}

	/**
	 * Nothing is stored here, so the map stays short of that key and no callback fires until a
	 * later run fills it.
	 */
	@Override
	public void onCommandExecFailure(PlatformResult result, int errorCode) {
	}

	@Override
	public void onOtherFailure(PlatformResult result, HttpException exception) {
	}

	@Override
	public void onSuccess(PlatformResult pResult) {
		// The request command picks which result type to cast to, and a null reading leaves the
		// map unchanged.
		PlatformCmd cmd = pResult.getRequestCommand();
		switch (cmd) {
		case obtainTemperatureControllerSwitch:
			Switch currentSwitch = ((ObtainTemperatureControllerSwitchResult) pResult).getCurrentSwitch();
			if (currentSwitch != null) {
				// The switch is stored as its integer state, for example a state of 1 becomes "1".
				int state =currentSwitch.getState();
				TimeTaskmap.put("SWITCH", String.valueOf(state));
				Log.e("obtainTemperatureControllerSwitch", currentSwitch.getState() + "");
			}
			break;
		case obtainTemperature:
			Double currentTemperature = ((ObtainTemperatureResult) pResult).getCurrentTemperature();
			if (currentTemperature != null) {
				Log.e("currentTemperature", currentTemperature + "");
				TimeTaskmap.put("TEMPERATURE", String.valueOf(currentTemperature));
			}
			break;
		case obtainIndoorTemperature:
			Double indoorTemperature = ((ObtainIndoorTemperatureResult) pResult).getIndoorTemperature();
		
			if (indoorTemperature != null) {
				Log.e("indoorTemperature", indoorTemperature + "");
				TimeTaskmap.put("INDOOR", String.valueOf(indoorTemperature));
			}
			break;
		case obtainTemperatureMode:
			TemperatureMode currentTemperatureMode = ((ObtainTemperatureModeResult) pResult)
					.getCurrentTemperatureMode();
			if (currentTemperatureMode != null) {
				int mode =currentTemperatureMode.getMode();
				TimeTaskmap.put("MODE", String.valueOf(mode));
				Log.e("obtainTemperatureMode", mode + "");
			}
			break;
		default:
			break;
		}
	// This runs after every success, including unmatched commands.
	backmap();
	}

	private void backmap() {
// The callback receives this same map object, which is cleared right after the call, so the
// receiver must read or copy the values during the call.
if (TimeTaskmap.size()==4) {
	back.onloadsusccess(TimeTaskmap);
	TimeTaskmap.clear();
}
	}
	/**
	 * Call this before the task is scheduled, so that run has a device and backmap has a callback.
	 */
	public void set(TemperatureController device, DetailTaskCallBack callBack) {
		this.device=device;
		back=callBack;
	}

}

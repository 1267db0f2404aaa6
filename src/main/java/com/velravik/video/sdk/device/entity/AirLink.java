package com.velravik.video.sdk.device.entity;

import com.velravik.video.jni.DanaAirLink;
import com.velravik.video.jni.DanaAirLink.NetConfigInfo;
import com.velravik.video.jni.DanaAirLink.OnAirLinkResultListener;
import com.velravik.video.sdk.device.constant.AirLinkResult;
import com.velravik.video.sdk.device.constant.WifiEnctype;
import com.velravik.video.sdk.utils.DanaLog;

/**
 * Airlink工具
 */
public class AirLink {

	// AirLink状态监听器
	private static OnReceiveAirLinkListener listener;

	/**
	 * One listener is shared by every start overload. It turns the native int result into an
	 * AirLinkResult and drops results while no listener is set, for example after stop().
	 */
	private static OnAirLinkResultListener rawListener = new OnAirLinkResultListener() {
		@Override
		public void onReceiveAirLinkResult(int result) {
			if (null != listener) {
				listener.onReceiveAirLinkResult(AirLinkResult.valueOf(result));
			}
		}
	};

	/**
	 * 启动Airlink（DHCP方式）
	 * 
	 * @param ssid
	 *            路由器SSID
	 * @param password
	 *            路由器密码
	 * @param enctype
	 *            加密方式
	 * @param timeout
	 *            超时时间
	 * @param listener
	 *            监听器
	 * @return true|false
	 */
	public static boolean start(String ssid, String password,
			WifiEnctype enctype, long timeout,
			OnReceiveAirLinkListener listener) {
		// Only one listener is held, so a new start replaces an earlier caller's listener and
		// later results go to the newest one.
		AirLink.listener = listener;

		NetConfigInfo netConfigInfo = new NetConfigInfo(ssid, password,
				enctype.getNum());
		int result = DanaAirLink.start(netConfigInfo, timeout, rawListener);

		// Only a native result of 0 is reported as true; any other code gives false.
		return result == 0;
	}

	/**
	 * 启动Airlink（静态方式）
	 * 
	 * @param ssid
	 *            路由器SSID
	 * @param password
	 *            路由器密码
	 * @param enctype
	 *            加密方式
	 * @param ip
	 *            设备IP
	 * @param subnetMask
	 *            子网掩码
	 * @param gateWay
	 *            网关
	 * @param mainDns
	 *            主Dns
	 * @param secDns
	 *            从Dns
	 * @param timeout
	 *            超时时间
	 * @param listener
	 *            监听器
	 * @return true|false
	 */
	public static boolean start(String ssid, String password,
			WifiEnctype enctype, String ip, String subnetMask, String gateWay,
			String mainDns, String secDns, long timeout,
			OnReceiveAirLinkListener listener) {
		AirLink.listener = listener;

		NetConfigInfo netConfigInfo = new NetConfigInfo(ssid, password, enctype.getNum(), ip, subnetMask, gateWay, mainDns, secDns);
		int result = DanaAirLink.start(netConfigInfo, timeout, rawListener);

		return result == 0;
	}

	/**
	 * 启动Airlink
	 * 
	 * @param ssid
	 *            路由器SSID
	 * @param password
	 *            路由器密码
	 * @param enctype
	 *            加密方式
	 * @param airLinkKey
	 *            airLinkKey
	 * @param timeout
	 *            超时时间
	 * @param listener
	 *            监听器
	 * @return true|false
	 */
	public static boolean start(String ssid, String password,
			WifiEnctype enctype, String airLinkKey, long timeout,
			OnReceiveAirLinkListener listener) {
		AirLink.listener = listener;

		NetConfigInfo netConfigInfo = new NetConfigInfo(ssid, password,
				enctype.getNum());
		// This overload also passes airLinkKey to the native start; otherwise it matches the DHCP
		// variant.
		int result = DanaAirLink.start(netConfigInfo, airLinkKey, timeout,
				rawListener);

		return result == 0;
	}

	/**
	 * 启动Airlink
	 * 
	 * @param ssid
	 *            路由器SSID
	 * @param password
	 *            路由器密码
	 * @param enctype
	 *            加密方式
	 * @param ip
	 *            设备IP
	 * @param subnetMask
	 *            子网掩码
	 * @param gateWay
	 *            网关
	 * @param mainDns
	 *            主Dns
	 * @param secDns
	 *            从Dns
	 * @param airLinkKey
	 *            airLinkKey
	 * @param timeout
	 *            超时时间
	 * @param listener
	 *            监听器
	 * @return true|false
	 */
	public static boolean start(String ssid, String password,
			WifiEnctype enctype, String ip, String subnetMask, String gateWay,
			String mainDns, String secDns, String airLinkKey, long timeout,
			OnReceiveAirLinkListener listener) {
		AirLink.listener = listener;

		NetConfigInfo netConfigInfo = new NetConfigInfo(ssid, password,
				enctype.getNum(), ip, subnetMask, gateWay, mainDns, secDns);
		int result = DanaAirLink.start(netConfigInfo, airLinkKey, timeout,
				rawListener);
		DanaLog.d("ssid:" + ssid);
		DanaLog.d("enctype:" + enctype);
		DanaLog.d("ip:" + ip);
		DanaLog.d("subnetMask:" + subnetMask);
		DanaLog.d("gateWay:" + gateWay);
		DanaLog.d("mainDns:" + mainDns);
		DanaLog.d("secDns:" + secDns);
		DanaLog.d("ret:" + result);
		return result == 0;
	}

	/**
	 * 解除airLink
	 * 
	 * @return true|false
	 */
	public static boolean stop() {
		// The listener is cleared before the native stop, so results arriving during or after
		// stopping are dropped.
		listener = null;

		int result = DanaAirLink.stop();
		return result == 0;
	}

	/**
	 * Airlink监听器
	 * 
	 * 
	 */
	public static interface OnReceiveAirLinkListener {

		/**
		 * 接收到Airlink消息
		 * 
		 * @param airLinkResult
		 */
		void onReceiveAirLinkResult(AirLinkResult airLinkResult);

	}
}

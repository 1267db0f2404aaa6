/*
 * Shared constants. Implementing classes see these implicitly static final fields without
 * qualification, so string keys and numeric codes used between components stay identical on both
 * sides.
 */
package com.callalor.interfaces;

public interface CommValue {
	/**
	 * maxSetTemp and minSetTemp bound the set-temperature range, from 5 to 35.
	 */
	float maxSetTemp = 35;
	float minSetTemp = 5;
	String MANUFACTURERCODE = "9T144920";// Manufacturer
	String SHA_SSID = "mac_ssid";
	String SHA_MAC = "mac_address";
	String SHA_PSW = "mac_psw";
	String SHA_SSID_IP = "ssid_ip";
	String ACTION_SSID = "action_ssid";
	String ACTION_SET_PHONE_INFO = "ACTION_SET_PHONE_INFO";
	String ACTION_RELINK = "action_relink";
	String ACTION_SERVICE = "action_service";
	// 用户刷新list动作
	String ACTION_REFRESH_LIST = "action_refresh_list";
	// 刷新多个设备
	String ACTION_MUL = "action_mul";
	String ACTION_ADD_DEVICE = "action_add_device";
	String DEFAULT_SSID = "E-thermostat_ap";
	String DEFAULT_AP_IP = "192.168.206.1";
	int TIME_OUT_ADD = 60000;
	String INTENT_SSID = "intent_ssid";
	String INTENT_ADDRESS = "intent_address";
	String INTENT_UNIQUE = "intent_unique";
	String INTENT_FAILED = "intent_failed";
	String INTENT_MAC = "intent_mac";
	String INTENT_DEVICEIINFO = "intent_device_info";
	String INTENT_POS = "intent_pos";
	String INTENT_CATE = "intent_cate";
	String INTENT_SECTION = "intent_section";
	String INTENT_TITLE = "intent_title";
	/**
	 * The WHAT_ codes are pairwise distinct, so one switch on the code can dispatch every one of
	 * them.
	 */
	int WHAT_START_COUNTDOWN = 5;
	int WHAT_MODES = 2;
	int WHAT_DEVICEID = 1;
	int WHAT_ADD_SUCCESS = 3;
	int WHAT_REFRESH_LIST = 4;
	int WHAT_TITLE = 6;
	int WHAT_REFRESH_TEMP = 7;
	int WHAT_REFRESH_ADPATER = 8;
	int WHAT_REFRESH_FAST = 9;
	int WHAT_REFRESH_SHOW = 32;
	int WHAT_REFRESH_SET_DETAIL = 16;
	int WHAT_SHOW_DIALOG = 49;
	int WHAT_DISMISS_DIALOG = 50;
	int WHAT_TOAST_MSG = 35;
	int WHAT_CLOSE_DIALOG = 36;
	int WHAT_REFRESH_TIMEOUT = 34;
	int WHAT_SHOW_ERR_DIALOG = 17;
	int WHAT_CANCEL_CONN = 37;

	/**
	 * These values overlap with other groups; for example, 2 is used by ENERGY_SAVING,
	 * MODECHANGEREQUEST and WHAT_MODES. A value therefore only has meaning together with the field
	 * it is compared against.
	 */
	int COMFORTABLE = 1;
	int ENERGY_SAVING = 2;

	int MODE_OUT = 4;
	int MODE_PLAY = 3;
	int MODE_CUSTOM = 5;

	int SWITCHOPEN = 1;

	int MODECHANGEREQUEST = 2;
	int TEMPREQUEST = 3;

}

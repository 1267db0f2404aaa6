/*
 * Lists the operations the SDK can issue to a device. They cover LAN search, connection setup and
 * teardown, and live video, audio and talk-back. They also cover PTZ, Wi-Fi and network setup,
 * device settings, recording plans and playback, NVR channel management, smart-home pairing and
 * motion detection. The constants carry no fields.
 */
package com.velravik.video.sdk.device.constant;

/**
 * 摄像机操作命令
 * 
 * 
 */
public enum DeviceCmd {

	searchLanDevice, 
	searchSpecialLanDevice, 
	
	connect,
	liveConnect, 	
	destory, 
	
	setChannel, 
	startLiveVideo,
	stopLiveVideo, 
	startLiveAudio,
	stopLiveAudio,
	
	startTalkBack,
	stopTalkBack,
	
	setVideoQuality, 
	
	getDeviceDetails, 
	
	ptzCtrl, 
	apModeSetNetworkBroadcast, 
	apModeSetNetwork, 
	
	getWifiInfo, 
	setWifiInfo, 
	getWifiList, 
	getAlarmInfo, 
	setAlarmInfo,
	
	getColorInfo, 
	setColorInfo, 
	getOrientation, 
	setOrientation, 
	getNetInfo, 
	setNetInfo, 
	getPowerFrequency, 
	setPowerFrequency, 
	getTimeInfo, 
	setTimeInfo,

	factoryReset, 
	reboot,
	formatSdcard,
	
	setRecordPlan,
	getRecordPlan,

	getRecordList, 
	recordPlayByRtsp, 
	recordPlayByVideoRaw,
	recordStop,
	recordAction,
	recordSetRate, 
	
	notifyRomUpdate,
	notifyNoticeChange,
	
	getOsdInfo,
	setOsdInfo,
	
	getChannelName,
	setChannelName,
	
	getDanaNvrChannels,
	getDanaNvrChannelInfo,
	
	setDanaNvrChannelInfo,
	addDanaNvrChannels,
	deleteDanaNvrChannels,
	
	smartHomeMakePair,
	smartHomeSetSensorName,
	smartHomeSetEvent,
	smartHomeDelPair,
	
	ringSetMotionDetect, 
	ringGetMotionDetect, 
	ringSetMotionDetectTimePlan, 
	ringGetMotionDetectTimePlan, 
}

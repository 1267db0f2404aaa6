/*
 * Names the platform commands as a plain enum with no attached values, so each constant carries
 * only its name() string and its ordinal() position. Blank lines split the constants into groups,
 * with inline notes in places. Reordering shifts the ordinal of every later constant, and renaming
 * changes name() and what valueOf accepts.
 */
package com.velravik.video.sdk.platform.constant;

public enum PlatformCmd{
	/**
	 * Declaration order fixes the ordinals, starting at 0 with checkVerificationCode; append new
	 * commands rather than inserting them if any caller stores or compares ordinals.
	 */
	checkVerificationCode,
	checkRegistV2,
	registGetVerificationCode,
	regist,
	checkRegist,
	forgetPassword,
	checkForgetPassword,
	login,
	sendHearbit,
	logout,
	reLogin,
	modifyPassword,
	setAccountAlias,
	setAccountSign,
	setAccountPortrait,
	getUserInfo,
	shareDevice,
	getDeviceShareList,
	deleteDeviceShare,
	getDeviceServicesList,
	setDeviceService,
	setCloudStoragePlan,
	getCloudStoragePlan,
	getPushMsgList,
	getPushMsgListV2,
	getSystemMsgList,
	setPushMsgRead,
	setDeviceCollection,
	getDeviceCollectionList,
	checkDeviceRomVersion,
	getDeviceOtherInfo,
	getVideoRecordList,
	getDeviceList,
	getPublicDeviceList,
	addDevice,
	setDeviceAlias,
	deleteDevice,
	getDeviceAddState,
	getClientVersionInfo,
	setSystemMsgRead,
	/**
	 * Distinct from setSystemMsgRead just above; the two names differ only in word order, so
	 * matching by name must use the exact string.
	 */
	systemMsgSetRead,
	getDeviceDetailInfo,
	/**
	 * getDeviceFeature here and getDeviceFeatures further down are two distinct constants with
	 * separate names and ordinals.
	 */
	getDeviceFeature,
	getSceneList,
	getSceneDeviceWorkState,
	setSceneDeviceWorkState,
	switchScene,
	getDeviceStatisticalInfo,
	getCentralSubDeviceList,
	getHomeLifeDeviceInfo,
	getSensorAddState,
	reportDoorBellAction,
	getSensorDevicePushList,
	getDoorBellStateList,
	queryDeviceState,
	getCloudRecordList,
	getCloudRecordPlayInfo,
	getCloudState,
	getCloudServices,
	getCloudServicePrice,
	getCloudServiceOrderList,
	getCloudServiceCurrentOrder,
	getCloudServiceUpdatePrice,
	getCloudServiceRenewPrice,
	getCloudServiceConversionPrice,
	createCloudServiceOrder,
	deleteCloudService,
	getFeedbackService,
	addFeedbackIssue,
	addFeedbackIssueAttachment,
	getStatisticalCloudInfo,
	getUserOrderCloudList,
	getUserCloudInfo,
	getUserServicesPriceInfo,
	swapUserServicesPrice,
	getDanaServiceList,
	bindServiceToDevice,
	userOrderCloudAdd,
	userGetUpdateCloudInfo,


	getCountryCodes,
	getCurrentCountryCode,
	getObjectsList, //对象存储下载文件列表
	objectAdd, // 向对象存储添加文件
	objectModify, //修改对象存储内容
	objectDel, //对象存储删除文件
	getUploadObjectInfo, //获取上传到对象存储的地址和cookie
	getDownLoadObjectInfo, //获取下载对象存储的地址和cookie
	securityGet,  //获取安全课信息列表
	securitySet, //设置安全课信息


	createFamily,//创建家庭
	getFamilyInfo,//获取家庭基本信息
	editFamilyName,//修改家庭名称
	deleteFamily,//删除家庭
	getFamilyMemberList,//获取家庭成员列表
	addFamilyMember,	//添加家庭成员
	familyEditMember,//修改家庭成员备注
	deleteFamilyMember,//删除家庭成员
	confirmFamilyMember,//确认添加家庭成员
	setMemberRemark,//设置成员备注
	setMemberStatus,//设置家庭成员接受接入申请开关
	quiteFamily,//退出家庭
	searchFamily,//搜索家庭


	getUserInfos,       //获取用户信息
	userOrderCloudCheck,//用户订购云服务检测
	setFreeService,	//设置免费服务
	userDeviceRecordList,	//获取用户录制记录列表
	getFreeService,		//获取免费服务
	getDeviceServers,	//设备服务器信息
	setSuspend,		//设置云视频暂停状态
	getFamilyDeviceList,  //获取家庭设备列表

	getLocation,			//获取定位信息
	getUserCloudToken,		//获取云token
	getUserDeviceCloudToken,//设备获取云token
	getPayWebServers,		//支付服务器地址

	/**
	 * A separate constant from createFamily even though both notes read the same; each keeps its
	 * own name and ordinal.
	 */
	createHome,//创建家庭
	removeHome,
	setHome,
	setHomeArea,
	createHomeArea,
	removeHomeArea,
	inviteHomeMember,
	applyHomeMember,
	handleHomeInvitation,
	handleHomeApplycation,
	removeHomeDevice,
	setHomeDevice,
	addHomeDevice,
	searchHome,
	listHomeMember,
	listHomeArea,
	listHome,
	quiteHome,
	/**
	 * Distinct from setMemberRemark above, with its own name() string.
	 */
	setMemRemark,	//设置家庭成员备注
	delHomeMember,
	userRegist,
	verifyUserName,
	userRegCheck,
	getPushList,
	getDevicePushList,
	pushSetRead,
	getSysPushList,
	reportDoorBellState,	//上传门铃状态
	sysPushSetRead,
	userDeviceAdd,
	userDeviceEdit,
	userDeviceDel,
	userSetLike,
	myDeviceList,   //我的设备列表
	houeseDeviceList,
	myUnionHomeDeviceListResult,
	userGetLike,
	userDeviceDetailInfo,
	getDeviceFeatures,
	deviceInfo,
	getDeviceCmd,
	deviceCheckIsAdded,
	deviceRomCheck,
	iotRunCmd,


	/**
	 * Blank lines before this start a new group, but ordinals keep counting on from iotRunCmd
	 * without a gap, since blank lines do not affect them.
	 */
	getDeviceReportData,
	controlTemperatureControllerSwitch,
	obtainTemperatureControllerSwitch,
	selectMode,
	obtainMode,
	timeFunction,
	obtainTimeFunction,
	controlWindSpeed,
	obtainWindSpeed,
	controlTemperature,
	obtainTemperature,
	controlScreenDisplay,
	obtainScreenDisplay,
	setTime,
	obtainTime,
	setTimeZone,
	obtainTimeZone,
	obtainPowerSituation,
	obtainCurrentPower,
	obtainPowerAvailableTime,
	obtainWifiStrength,
	obtainTotalPower,
	obtainIndoorTemperature,
	obtainOutdoorTemperature,
	obtainAirQuality,
	obtainAirConditionPower,
	checkMsgIsLinkRecord,
	obtainConnectMode,
	obtainTimeSeason,
	setTimeSeason,
	controlTemperatureMode,
	obtainTemperatureMode,
	setLowProtectTemperature,
	setHighProtectTemperature,
	customCmd,



	controlLockMode,
	obtainValveState,
	obtainModeWorkState,
	obtainFanState,
	obtainLowProtectTemperature,
	obtainHighProtectTemperature,


	/**
	 * Constants from here to ObtainColors start with a capital letter, and valueOf and name() are
	 * case-sensitive, so lookups must use that exact casing.
	 */
	ObtainLockModeResult,
	ObtainHumidity,
	ControlTemperatureUnit,
	ObtainTemperatureUnit,
	ObtainSmartLightSwitch,
	ControlSmartLightSwitch,
	ObtainBrightness,
	ControlBrightness,
	ObtainColors,
	ControlColors,
	romUpdate,
	/**
	 * Last constant, so it has the highest ordinal, equal to values().length - 1; constants added
	 * after it leave existing ordinals unchanged.
	 */
	checkDeviceStreamType
}

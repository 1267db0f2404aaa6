package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.comm.port.CheckPortRunnable;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaDevSession.DevicePretreatInfo;
import com.velravik.video.jni.DanaLogSave;
import com.velravik.video.jni.DanaLogSave.LogLevel;
import com.velravik.video.jni.DanaLogSave.LogMsg;
import com.velravik.video.jni.DanaLogSave.LogType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.async.SimpleTask;
import com.velravik.video.sdk.async.TaskExecutor;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpClientException.ClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.request.param.HttpMethod;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.AddressType;
import com.velravik.video.sdk.platform.constant.ClientOsByte;
import com.velravik.video.sdk.platform.constant.ClientOsType;
import com.velravik.video.sdk.platform.constant.ClientType;
import com.velravik.video.sdk.platform.constant.CloudRecordType;
import com.velravik.video.sdk.platform.constant.CollectionType;
import com.velravik.video.sdk.platform.constant.ConfirmAction;
import com.velravik.video.sdk.platform.constant.Country;
import com.velravik.video.sdk.platform.constant.Currency;
import com.velravik.video.sdk.platform.constant.DeviceServiceState;
import com.velravik.video.sdk.platform.constant.DeviceServiceType;
import com.velravik.video.sdk.platform.constant.DeviceType;
import com.velravik.video.sdk.platform.constant.FamilyConfirmType;
import com.velravik.video.sdk.platform.constant.FamilyMemberSource;
import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.FeedbackAppType;
import com.velravik.video.sdk.platform.constant.FeedbackQueryService;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.PaymentMethod;
import com.velravik.video.sdk.platform.constant.PaymentState;
import com.velravik.video.sdk.platform.constant.PowerSupply;
import com.velravik.video.sdk.platform.constant.ProductType;
import com.velravik.video.sdk.platform.constant.RecordTotalDays;
import com.velravik.video.sdk.platform.constant.RecordType;
import com.velravik.video.sdk.platform.constant.SceneType;
import com.velravik.video.sdk.platform.constant.SecurityType;
import com.velravik.video.sdk.platform.constant.SensorIdLegitimacy;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.ShareActionType;
import com.velravik.video.sdk.platform.constant.ShareType;
import com.velravik.video.sdk.platform.constant.SuspendLevel;
import com.velravik.video.sdk.platform.constant.SwitchState;
import com.velravik.video.sdk.platform.constant.SystemMsgType;
import com.velravik.video.sdk.platform.constant.UserType;
import com.velravik.video.sdk.platform.constant.VelravikDnsServer;
import com.velravik.video.sdk.platform.constant.VerifyType;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.constant.v4.AddState;
import com.velravik.video.sdk.platform.constant.v4.ApplycationAction;
import com.velravik.video.sdk.platform.constant.v4.AreaType;
import com.velravik.video.sdk.platform.constant.v4.CollectAction;
import com.velravik.video.sdk.platform.constant.v4.DeviceSupportCmd;
import com.velravik.video.sdk.platform.constant.v4.ExistState;
import com.velravik.video.sdk.platform.constant.v4.InvitationAction;
import com.velravik.video.sdk.platform.constant.v4.JoinType;
import com.velravik.video.sdk.platform.constant.v4.MemberConfirmType;
import com.velravik.video.sdk.platform.constant.v4.MemberStatus;
import com.velravik.video.sdk.platform.constant.v4.MemberType;
import com.velravik.video.sdk.platform.constant.v4.RomStatus;
import com.velravik.video.sdk.platform.constant.v4.SuspendAction;
import com.velravik.video.sdk.platform.constant.v4.SysMsgType;
import com.velravik.video.sdk.platform.constant.v4.UserRegistType;
import com.velravik.video.sdk.platform.device.superdevice.SuperDeviceFactory;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceCheckInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo.DeviceCmd;
import com.velravik.video.sdk.platform.entity.v4.DeviceRomInfo;
import com.velravik.video.sdk.platform.entity.v4.HomeArea;
import com.velravik.video.sdk.platform.entity.v4.HomeInfo;
import com.velravik.video.sdk.platform.entity.v4.HomeMember;
import com.velravik.video.sdk.platform.entity.v4.Point;
import com.velravik.video.sdk.platform.entity.v4.RomUpdate;
import com.velravik.video.sdk.platform.entity.v4.SysMsgInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.logput.LogPut;
import com.velravik.video.sdk.platform.request.AppVerCheckRequest;
import com.velravik.video.sdk.platform.request.DeleteFamilyRequest;
import com.velravik.video.sdk.platform.request.DeviceCheckIsAddedRequest;
import com.velravik.video.sdk.platform.request.DeviceGetUpdateCloudInfoRequest;
import com.velravik.video.sdk.platform.request.DeviceInfoRequest;
import com.velravik.video.sdk.platform.request.DeviceOrderCloudAddRequest;
import com.velravik.video.sdk.platform.request.DeviceOrderCloudListRequest;
import com.velravik.video.sdk.platform.request.DeviceRenewCloudServicesRequest;
import com.velravik.video.sdk.platform.request.DeviceRomCheckRequest;
import com.velravik.video.sdk.platform.request.FamilyAddMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyAddRequest;
import com.velravik.video.sdk.platform.request.FamilyConfirmMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyDelMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyDeviceListRequest;
import com.velravik.video.sdk.platform.request.FamilyEditRequest;
import com.velravik.video.sdk.platform.request.FamilyListMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyListRequest;
import com.velravik.video.sdk.platform.request.GetCloudServicesRequest;
import com.velravik.video.sdk.platform.request.GetCountryCodesRequest;
import com.velravik.video.sdk.platform.request.GetCurrentCountryCodesRequest;
import com.velravik.video.sdk.platform.request.GetDeviceFeatureRequest;
import com.velravik.video.sdk.platform.request.GetDoorBellStateListRequest;
import com.velravik.video.sdk.platform.request.GetPosInfoRequest;
import com.velravik.video.sdk.platform.request.GetPushListRequest;
import com.velravik.video.sdk.platform.request.GetPushListV2Request;
import com.velravik.video.sdk.platform.request.GetSceneDeviceStateRequest;
import com.velravik.video.sdk.platform.request.GetSceneListRequest;
import com.velravik.video.sdk.platform.request.GetServicesPriceInfoRequest;
import com.velravik.video.sdk.platform.request.GetStatisticalInfoRequest;
import com.velravik.video.sdk.platform.request.GetSwapPriceRequest;
import com.velravik.video.sdk.platform.request.GetSysPushListRequest;
import com.velravik.video.sdk.platform.request.HomeLifeDeviceStatetRequest;
import com.velravik.video.sdk.platform.request.IssueAddAttRequest;
import com.velravik.video.sdk.platform.request.IssueAddRequest;
import com.velravik.video.sdk.platform.request.PushMsgAdvListRequest;
import com.velravik.video.sdk.platform.request.PushSetReadRequest;
import com.velravik.video.sdk.platform.request.QueryDeviceStateRequest;
import com.velravik.video.sdk.platform.request.QuiteFamilyRequest;
import com.velravik.video.sdk.platform.request.RecordGetRequest;
import com.velravik.video.sdk.platform.request.RecordListRequest;
import com.velravik.video.sdk.platform.request.RecordSetRequest;
import com.velravik.video.sdk.platform.request.ReportDoorBellStateRequest;
import com.velravik.video.sdk.platform.request.SearchFamilyRequest;
import com.velravik.video.sdk.platform.request.SecurityGetRequest;
import com.velravik.video.sdk.platform.request.SecuritySetRequest;
import com.velravik.video.sdk.platform.request.SensorCheckIsAddedRequest;
import com.velravik.video.sdk.platform.request.SensorDeviceListRequest;
import com.velravik.video.sdk.platform.request.ServicetypeListRequest;
import com.velravik.video.sdk.platform.request.SetMemRemarksRequest;
import com.velravik.video.sdk.platform.request.SetMemStatusRequest;
import com.velravik.video.sdk.platform.request.SetSceneDeviceStateRequest;
import com.velravik.video.sdk.platform.request.SetSceneRequest;
import com.velravik.video.sdk.platform.request.SetSuspendLevelRequest;
import com.velravik.video.sdk.platform.request.SysPushSetReadRequest;
import com.velravik.video.sdk.platform.request.UserAuthRequest;
import com.velravik.video.sdk.platform.request.UserDelCloudServiceRequest;
import com.velravik.video.sdk.platform.request.UserDeviceAddRequest;
import com.velravik.video.sdk.platform.request.UserDeviceDelRequest;
import com.velravik.video.sdk.platform.request.UserDeviceDetailInfoRequest;
import com.velravik.video.sdk.platform.request.UserDeviceEditRequest;
import com.velravik.video.sdk.platform.request.UserDeviceGetRecordInfoRequest;
import com.velravik.video.sdk.platform.request.UserDeviceListRequest;
import com.velravik.video.sdk.platform.request.UserDeviceServicesApplyRequest;
import com.velravik.video.sdk.platform.request.UserDeviceServicesGetRequest;
import com.velravik.video.sdk.platform.request.UserDeviceShareDelRequest;
import com.velravik.video.sdk.platform.request.UserDeviceShareRequest;
import com.velravik.video.sdk.platform.request.UserDevicesShareListRequest;
import com.velravik.video.sdk.platform.request.UserEditRequest;
import com.velravik.video.sdk.platform.request.UserForgetPwdCheckRequest;
import com.velravik.video.sdk.platform.request.UserForgetPwdRequest;
import com.velravik.video.sdk.platform.request.UserGetLikeRequest;
import com.velravik.video.sdk.platform.request.UserHbRequest;
import com.velravik.video.sdk.platform.request.UserInfoRequest;
import com.velravik.video.sdk.platform.request.UserInfosRequest;
import com.velravik.video.sdk.platform.request.UserLogoutRequest;
import com.velravik.video.sdk.platform.request.UserRecordListRequest;
import com.velravik.video.sdk.platform.request.UserRegCheckRequest;
import com.velravik.video.sdk.platform.request.UserRegCheckV2Request;
import com.velravik.video.sdk.platform.request.UserRegRequest;
import com.velravik.video.sdk.platform.request.UserRegV2Request;
import com.velravik.video.sdk.platform.request.UserSetLikeNameRequest;
import com.velravik.video.sdk.platform.request.UserSetLikeRequest;
import com.velravik.video.sdk.platform.request.UserSetPhotoRequest;
import com.velravik.video.sdk.platform.request.UserSetSignRequest;
import com.velravik.video.sdk.platform.request.VerifyUserNameRequest;
import com.velravik.video.sdk.platform.request.v4.AddHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.ApplyHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.CreateHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.CreateHomeRequest;
import com.velravik.video.sdk.platform.request.v4.DelHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceCmdRequest;
import com.velravik.video.sdk.platform.request.v4.GetDevicePushListRequest;
import com.velravik.video.sdk.platform.request.v4.GetDeviceReportDataRequest;
import com.velravik.video.sdk.platform.request.v4.HandleHomeApplycationRequest;
import com.velravik.video.sdk.platform.request.v4.HandleHomeInvitationRequest;
import com.velravik.video.sdk.platform.request.v4.HousesDeviceListRequest;
import com.velravik.video.sdk.platform.request.v4.InviteHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.IotRunCmdRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.ListHomeRequest;
import com.velravik.video.sdk.platform.request.v4.MyDeviceListRequest;
import com.velravik.video.sdk.platform.request.v4.MyUnionHomeDeviceListRequest;
import com.velravik.video.sdk.platform.request.v4.QuiteHomeRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeRequest;
import com.velravik.video.sdk.platform.request.v4.RomUpdateRequest;
import com.velravik.video.sdk.platform.request.v4.SearchHomeRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeDeviceRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeRequest;
import com.velravik.video.sdk.platform.request.v4.SetMemRemarkRequest;
import com.velravik.video.sdk.platform.request.v4.SetSuspendRequest;
import com.velravik.video.sdk.platform.request.v4.UserRegistRequest;
import com.velravik.video.sdk.platform.response.AppVerCheckResponse;
import com.velravik.video.sdk.platform.response.DeviceCheckIsAddedResponse;
import com.velravik.video.sdk.platform.response.DeviceGetUpdateCloudInfoResponse;
import com.velravik.video.sdk.platform.response.DeviceInfoResponse;
import com.velravik.video.sdk.platform.response.DeviceOrderCloudAddResponse;
import com.velravik.video.sdk.platform.response.DeviceOrderCloudListResponse;
import com.velravik.video.sdk.platform.response.DeviceRenewCloudServicesResponse;
import com.velravik.video.sdk.platform.response.DeviceRomCheckResponse;
import com.velravik.video.sdk.platform.response.FamilyDeviceListResponse;
import com.velravik.video.sdk.platform.response.FamilyListMemberResponse;
import com.velravik.video.sdk.platform.response.FamilyListResponse;
import com.velravik.video.sdk.platform.response.GetCloudServicesResponse;
import com.velravik.video.sdk.platform.response.GetCountryCodesResponse;
import com.velravik.video.sdk.platform.response.GetCurrentCountryCodesResponse;
import com.velravik.video.sdk.platform.response.GetDeviceFeatureResponse;
import com.velravik.video.sdk.platform.response.GetDoorBellStateListResponse;
import com.velravik.video.sdk.platform.response.GetPosInfoResponse;
import com.velravik.video.sdk.platform.response.GetPushListResponse;
import com.velravik.video.sdk.platform.response.GetPushListV2Response;
import com.velravik.video.sdk.platform.response.GetSceneDeviceStateResponse;
import com.velravik.video.sdk.platform.response.GetSceneListResponse;
import com.velravik.video.sdk.platform.response.GetServicesPriceInfoResponse;
import com.velravik.video.sdk.platform.response.GetStatisticalInfoResponse;
import com.velravik.video.sdk.platform.response.GetSwapPriceResponse;
import com.velravik.video.sdk.platform.response.GetSysPushListResponse;
import com.velravik.video.sdk.platform.response.HomeLifeDeviceStateResponse;
import com.velravik.video.sdk.platform.response.IssueAddResponse;
import com.velravik.video.sdk.platform.response.PushMsgAdvListResponse;
import com.velravik.video.sdk.platform.response.QueryDeviceStateResponse;
import com.velravik.video.sdk.platform.response.RecordGetResponse;
import com.velravik.video.sdk.platform.response.RecordListResponse;
import com.velravik.video.sdk.platform.response.SearchFamilyResponse;
import com.velravik.video.sdk.platform.response.SecurityGetResponse;
import com.velravik.video.sdk.platform.response.SensorCheckIsAddedRespones;
import com.velravik.video.sdk.platform.response.SensorDeviceListResponse;
import com.velravik.video.sdk.platform.response.ServicetypeListResponse;
import com.velravik.video.sdk.platform.response.UserAuthResponse;
import com.velravik.video.sdk.platform.response.UserDeviceDetailInfoResponse;
import com.velravik.video.sdk.platform.response.UserDeviceGetRecordInfoResponse;
import com.velravik.video.sdk.platform.response.UserDeviceListResponse;
import com.velravik.video.sdk.platform.response.UserDeviceServicesGetResponse;
import com.velravik.video.sdk.platform.response.UserDevicesShareListResponse;
import com.velravik.video.sdk.platform.response.UserGetLikeResponse;
import com.velravik.video.sdk.platform.response.UserInfoResponse;
import com.velravik.video.sdk.platform.response.UserInfosResponse;
import com.velravik.video.sdk.platform.response.UserRecordListResponse;
import com.velravik.video.sdk.platform.response.v4.CreateHomeAreaResponse;
import com.velravik.video.sdk.platform.response.v4.CreateHomeResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceCmdResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceCmdResponse.Cmd;
import com.velravik.video.sdk.platform.response.v4.GetDevicePushListResponse;
import com.velravik.video.sdk.platform.response.v4.GetDeviceReportDataResponse;
import com.velravik.video.sdk.platform.response.v4.HousesDeviceListResponse;
import com.velravik.video.sdk.platform.response.v4.IotRunCmdResponse;
import com.velravik.video.sdk.platform.response.v4.ListHomeAreaResponse;
import com.velravik.video.sdk.platform.response.v4.ListHomeMemberResponse;
import com.velravik.video.sdk.platform.response.v4.ListHomeResponse;
import com.velravik.video.sdk.platform.response.v4.MyDeviceListResponse;
import com.velravik.video.sdk.platform.response.v4.MyUnionHomeDeviceListResponse;
import com.velravik.video.sdk.platform.response.v4.RomUpdateResponse;
import com.velravik.video.sdk.platform.response.v4.SearchHomeResponse;
import com.velravik.video.sdk.platform.result.AddDeviceResult;
import com.velravik.video.sdk.platform.result.AddFamilyMemberResult;
import com.velravik.video.sdk.platform.result.AddFeedbackIssueAttachmentResult;
import com.velravik.video.sdk.platform.result.AddFeedbackIssueResult;
import com.velravik.video.sdk.platform.result.CheckDeviceRomVersionResult;
import com.velravik.video.sdk.platform.result.CheckForgetPasswordResult;
import com.velravik.video.sdk.platform.result.CheckRegistResult;
import com.velravik.video.sdk.platform.result.CheckRegistV2Result;
import com.velravik.video.sdk.platform.result.CheckVerificationCodeResult;
import com.velravik.video.sdk.platform.result.ConfirmFamilyMemberResult;
import com.velravik.video.sdk.platform.result.CreateCloudServiceOrderResult;
import com.velravik.video.sdk.platform.result.CreateFamilyResult;
import com.velravik.video.sdk.platform.result.DeleteCloudServiceResult;
import com.velravik.video.sdk.platform.result.DeleteDeviceResult;
import com.velravik.video.sdk.platform.result.DeleteDeviceShareResult;
import com.velravik.video.sdk.platform.result.DeleteFamilyMemberResult;
import com.velravik.video.sdk.platform.result.DeleteFamilyResult;
import com.velravik.video.sdk.platform.result.EditFamilyNameResult;
import com.velravik.video.sdk.platform.result.ForgetPasswordResult;
import com.velravik.video.sdk.platform.result.GetCentralSubDeviceListResult;
import com.velravik.video.sdk.platform.result.GetClientVersionInfoResult;
import com.velravik.video.sdk.platform.result.GetCloudRecordListResult;
import com.velravik.video.sdk.platform.result.GetCloudRecordPlayInfoResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceConversionPriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceCurrentOrderResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceOrderListResult;
import com.velravik.video.sdk.platform.result.GetCloudServicePriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceRenewPriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServiceUpdatePriceResult;
import com.velravik.video.sdk.platform.result.GetCloudServicesResult;
import com.velravik.video.sdk.platform.result.GetCloudStoragePlanResult;
import com.velravik.video.sdk.platform.result.GetCountryCodesResult;
import com.velravik.video.sdk.platform.result.GetCurrentCountryCodesResult;
import com.velravik.video.sdk.platform.result.GetDeviceAddStateResult;
import com.velravik.video.sdk.platform.result.GetDeviceCollectionListResult;
import com.velravik.video.sdk.platform.result.GetDeviceDetailInfoResult;
import com.velravik.video.sdk.platform.result.GetDeviceFeatureResult;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.GetDeviceOtherInfoResult;
import com.velravik.video.sdk.platform.result.GetDeviceServicesListResult;
import com.velravik.video.sdk.platform.result.GetDeviceShareListResult;
import com.velravik.video.sdk.platform.result.GetDeviceStatisticalInfoResult;
import com.velravik.video.sdk.platform.result.GetDoorBellStateListResult;
import com.velravik.video.sdk.platform.result.GetFamilyDeviceListResult;
import com.velravik.video.sdk.platform.result.GetFamilyInfoResult;
import com.velravik.video.sdk.platform.result.GetFamilyMemberListResult;
import com.velravik.video.sdk.platform.result.GetFeedbackServiceResult;
import com.velravik.video.sdk.platform.result.GetHomeLifeDeviceInfoResult;
import com.velravik.video.sdk.platform.result.GetLocationResult;
import com.velravik.video.sdk.platform.result.GetPublicDeviceListResult;
import com.velravik.video.sdk.platform.result.GetPushMsgListResult;
import com.velravik.video.sdk.platform.result.GetPushMsgListV2Result;
import com.velravik.video.sdk.platform.result.GetSceneDeviceWorkStateResult;
import com.velravik.video.sdk.platform.result.GetSceneListResult;
import com.velravik.video.sdk.platform.result.GetSecurityResult;
import com.velravik.video.sdk.platform.result.GetSensorAddStateResult;
import com.velravik.video.sdk.platform.result.GetSensorDevicePushListResult;
import com.velravik.video.sdk.platform.result.GetSystemMsgListResult;
import com.velravik.video.sdk.platform.result.GetUserInfoResult;
import com.velravik.video.sdk.platform.result.GetUserInfosResult;
import com.velravik.video.sdk.platform.result.GetVideoRecordListResult;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.velravik.video.sdk.platform.result.LogoutResult;
import com.velravik.video.sdk.platform.result.ModifyPasswordResult;
import com.velravik.video.sdk.platform.result.QueryDeviceStateResult;
import com.velravik.video.sdk.platform.result.QuiteFamilyResult;
import com.velravik.video.sdk.platform.result.ReLoginResult;
import com.velravik.video.sdk.platform.result.RegistGetVerificationCodeResult;
import com.velravik.video.sdk.platform.result.RegistResult;
import com.velravik.video.sdk.platform.result.ReportDoorBellActionResult;
import com.velravik.video.sdk.platform.result.SearchFamilyResult;
import com.velravik.video.sdk.platform.result.SendHearbitResult;
import com.velravik.video.sdk.platform.result.SetAccountAliasResult;
import com.velravik.video.sdk.platform.result.SetAccountPortraitResult;
import com.velravik.video.sdk.platform.result.SetAccountSignResult;
import com.velravik.video.sdk.platform.result.SetCloudStoragePlanResult;
import com.velravik.video.sdk.platform.result.SetDeviceAliasResult;
import com.velravik.video.sdk.platform.result.SetDeviceCollectionResult;
import com.velravik.video.sdk.platform.result.SetDeviceServiceResult;
import com.velravik.video.sdk.platform.result.SetMemberRemarkResult;
import com.velravik.video.sdk.platform.result.SetMemberStatusResult;
import com.velravik.video.sdk.platform.result.SetPushMsgReadResult;
import com.velravik.video.sdk.platform.result.SetSceneDeviceWorkStateResult;
import com.velravik.video.sdk.platform.result.SetSecurityResult;
import com.velravik.video.sdk.platform.result.SetSuspendLevelResult;
import com.velravik.video.sdk.platform.result.SetSystemMsgReadResult;
import com.velravik.video.sdk.platform.result.ShareDeviceResult;
import com.velravik.video.sdk.platform.result.SwitchSceneResult;
import com.velravik.video.sdk.platform.result.v4.AddHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.ApplyHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.CreateHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.CreateHomeResult;
import com.velravik.video.sdk.platform.result.v4.DelHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.DeviceCheckIsAddedResult;
import com.velravik.video.sdk.platform.result.v4.DeviceInfoResult;
import com.velravik.video.sdk.platform.result.v4.DeviceRomCheckResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceCmdResult;
import com.velravik.video.sdk.platform.result.v4.GetDevicePushListReuslut;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.GetPushListReuslut;
import com.velravik.video.sdk.platform.result.v4.GetSysPushListResult;
import com.velravik.video.sdk.platform.result.v4.HandleHomeApplycationResult;
import com.velravik.video.sdk.platform.result.v4.HandleHomeInvitationResult;
import com.velravik.video.sdk.platform.result.v4.HousesDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.InviteHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.ListHomeResult;
import com.velravik.video.sdk.platform.result.v4.MyDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.MyUnionHomeDeviceListResult;
import com.velravik.video.sdk.platform.result.v4.PushSetReadResult;
import com.velravik.video.sdk.platform.result.v4.QuiteHomeResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeResult;
import com.velravik.video.sdk.platform.result.v4.ReportDoorBellStateResult;
import com.velravik.video.sdk.platform.result.v4.RomUpdateResult;
import com.velravik.video.sdk.platform.result.v4.SearchHomeResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeDeviceResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeResult;
import com.velravik.video.sdk.platform.result.v4.SetMemRemarkResult;
import com.velravik.video.sdk.platform.result.v4.SetSuspendResult;
import com.velravik.video.sdk.platform.result.v4.SysPushSetReadResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceAddResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceDelResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceDetailInfoResult;
import com.velravik.video.sdk.platform.result.v4.UserDeviceEditResult;
import com.velravik.video.sdk.platform.result.v4.UserGetLikeResult;
import com.velravik.video.sdk.platform.result.v4.UserRegCheckResult;
import com.velravik.video.sdk.platform.result.v4.UserRegistResult;
import com.velravik.video.sdk.platform.result.v4.UserSetLikeResult;
import com.velravik.video.sdk.platform.result.v4.VerifyUserNameResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.CmdArgCheckUtil;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.DnsAnalysisUtil;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class Session {

    public static final String ACTION_PUSH = "com.velravik.video.sdk.action.ACTION_PUSH";
    public static final String EXTRA_PUSH_MSG = "com.velravik.video.sdk.extra.EXTRA_PUSH_MSG";

    public static final String ACTION_SESSION_ERROR = "com.velravik.video.sdk.action.ACTION_SESSION_ERROR";
    public static final String EXTRA_SESSION_ERROR_CODE = "com.velravik.video.sdk.extra.EXTRA_SESSION_ERROR_CODE";
    public static final String EXTRA_SESSION_STATE = "com.velravik.video.sdk.extra.EXTRA_SESSION_STATE";

    private static final String FEEDBACK_DOWNLOAD_PATH = "https://support.company.example:8088/down1";
    private static final String FEEDBACK_PATH = "https://support.company.example:8088/dana";
    private static final String SERVER_PAY_PATH = "https://cloud-service.company.example:8083/apiv3/video_cloud_service";

    static String SERVER_SUFFIX = "/apiv3/user";
    private static String SERVER_PATH = "https://" + "video-cms.company.example"
            + ":" + ServerPorts.CMS_SERVER_PORT
            + SERVER_SUFFIX;
    static String V4_DEVICE_SERVER_SUFFIX = "/v4/user/device";
    /**
     * These URLs are built once, when the class loads, from the value ServerPorts.CMS_SERVER_PORT
     * has at that moment. They are non-final, so code in this package can replace them. The port
     * check in handlePortsUnreachExceptionV2 compares against whatever they hold at the time of
     * the failure.
     * <p>
     * The device-server URL is built once from the CMS port and the suffix. All V4 requests in
     * this class post to it.
     * <p>
     * Device queries use this endpoint: added-state checks, report data, ROM checks and supported
     * commands. The field is static and not final, so code in the same package can repoint it.
     */
    static String V4_DEVICE_SERVER = "https://video-cms.company.example:" + ServerPorts.CMS_SERVER_PORT + V4_DEVICE_SERVER_SUFFIX;
    /**
     * The suffixes stay fixed while the port inside the full URLs changes. They are used to find
     * which base URL a request belongs to.
     */
    static String V4_HOME_SERVER_SUFFIX = "/v4/user/home";
    /**
     * Every home call posts to this one endpoint. The operation is chosen by the request object
     * placed in the JSON body, not by the URL. The value is built once, from the port constant and
     * the suffix, when the class loads.
     */
    static String V4_HOME_SERVER = "https://video-cms.company.example:" + ServerPorts.CMS_SERVER_PORT + V4_HOME_SERVER_SUFFIX;
    private static final String V4_REG_SERVER_SUFFIX = "/v4/user/reg";
    /**
     * Registration, user name verification and the registration check all post to this one
     * endpoint; only the JSON body tells them apart.
     */
    static String V4_REG_SERVER = "https://video-cms.company.example:" + ServerPorts.CMS_SERVER_PORT + V4_REG_SERVER_SUFFIX;
    private static final String V4_MSG_SERVER_SUFFIX = "/v4/user/msg";
    /**
     * All message list, read-flag and doorbell calls share this endpoint.
     */
    static String V4_MSG_SERVER = "https://video-cms.company.example:" + ServerPorts.CMS_SERVER_PORT + V4_MSG_SERVER_SUFFIX;
    private static final String V4_CMD_SERVER_SUFFIX = "/v4/iot_user_device";
    /**
     * Command execution and ROM updates use this endpoint instead of V4_DEVICE_SERVER.
     */
    static String V4_CMD_SERVER = "https://video-cms.company.example:" + ServerPorts.CMS_SERVER_PORT + V4_CMD_SERVER_SUFFIX;
    // PlatformServerSDK的URL
    /**
     * SERVER is read each time a request is built, so a change to it affects only requests created
     * afterwards.
     * <p>
     * 平台会话服务地址
     * <p>
     * Package-private and non-final, so other classes in this package can reassign the endpoint
     * used by every SERVER request below.
     * <p>
     * All methods post to this one address; only the JSON body differs between calls.
     * <p>
     * Shared endpoint for every call except the price conversion, which posts to SERVER_PAY.
     * <p>
     * Every method in this class posts to this one URL, so the JSON body type alone decides which
     * operation the server runs.
     */
    static String SERVER = SERVER_PATH;
    /**
     * The service list, pricing and order calls go to this endpoint. Record playback and deletion
     * go to SERVER.
     * <p>
     * 服务器路径（支付相关）
     */
    private static String SERVER_PAY = "https://cloud-service.company.example:8083/apiv3/video_cloud_service";
    /**
     * Only getFeedbackService and addFeedbackIssue post to this endpoint. Every other call goes to
     * SERVER.
     */
    private static String FEEDBACK = "https://support.company.example:8088/dana";
    private static String FEEDBACK_DOWNLOAD = "https://support.company.example:8088/down1";

    /**
     * 登录的用户账户
     * <p>
     * Static and shared, like password; read when devices are built and when pretreat entries are
     * queued.
     * <p>
     * Static and shared by all instances. Only reportDoorBellAction sends it, using whatever value
     * it holds at call time.
     * <p>
     * Shared by all instances; reportDoorBellStateV4 sends it as the reporter id.
     * <p>
     * 当前用户账号
     * <p>
     * These credentials are static, so every Session instance shares them. They are used for
     * device access auth and for connection pretreatment.
     */
    static String userId;

    /**
     * Set to the instance by a successful reLogin and cleared by logout.
     */
    static Session session;

    /**
     * username and password are static, shared by every Session. reLogin reads them instead of
     * taking them as parameters.
     * <p>
     * Null until assigned. It is used as the owner name for devices added by this user and as the
     * reporter name in feedback issues.
     */
    private static String username;
    /**
     * Shared by every Session instance. In this class it is only written after the server accepts
     * modifyPassword.
     * <p>
     * 登录的用户密码
     * <p>
     * Static, so every Session and the static getPublicDeviceList read the same value.
     */
    private static String password;
    private int appType;
    // <deviceId,Device>
    /**
     * Cache of Device objects keyed by device ID. getDeviceList reuses an entry with the same ID
     * instead of replacing it, so a Device a caller already holds picks up refreshed fields.
     * getDeviceOtherInfo only reads this map, so it can pretreat only devices a prior device list
     * has put here.
     * <p>
     * Shared by getDeviceList and the getFamilyDeviceList callback, which both insert into it.
     */
    private Map<String, Device> deviceMap;
    /**
     * Set to ONLINE by a successful reLogin and to OFFLINE at the start of logout.
     */
    private SessionState sessionState;

    private static long lastQueryDns = 0;

    private static AtomicBoolean startDomain = new AtomicBoolean(false);

    /**
     * The HTTP-DNS queries of the current round still running; the last one to end closes the
     * round even when none answered.
     */
    private static AtomicInteger pendingDomain = new AtomicInteger();

    static {
        initDomain();
    }

    public static synchronized void initDomain() {

        DanaLog.d("initDomain diff:" + (SystemClock.elapsedRealtime() - lastQueryDns));
        if (SystemClock.elapsedRealtime() - lastQueryDns < 30 * 1000) {// 30秒内只执行一次
            DanaLog.d("initDomain return");
            return;
        }

        lastQueryDns = SystemClock.elapsedRealtime();

        if (startDomain.compareAndSet(false, true)) {
            DanaLogSave.getInstance().clearLogByType(LogType.LOG_APP_INFO, LogType.LOG_APP_INFO.getTag());
            DanaLogSave.getInstance().clearLogByType(LogType.LOG_COMM, LogType.LOG_COMM.getTag());
            pendingDomain.set(4);
            velravikDnsAnalysis(VelravikDnsServer.SZ);
            velravikDnsAnalysis(VelravikDnsServer.HK);
            velravikDnsAnalysis(VelravikDnsServer.US);
            velravikDnsAnalysis(VelravikDnsServer.EU);

            // 延时后若地址仍是域名，则改用本机DNS解析结果
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(6 * 1000);
                    String host = DnsAnalysisUtil.getHost(SERVER);
                    String ip = DnsAnalysisUtil.dnsAnalysisByNative(host);
                    synchronized (Session.class) {
                        if (!TextUtils.isEmpty(ip) && SERVER.contains(".com")) {
                            SERVER = SERVER.replace(host, ip);
                            DanaDevSession.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):SERVER---" + SERVER);
                        }
                    }
                }
            });

            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(6 * 1000);
                    String host = DnsAnalysisUtil.getHost(SERVER_PAY);
                    String ip = DnsAnalysisUtil.dnsAnalysisByNative(host);
                    synchronized (Session.class) {
                        if (!TextUtils.isEmpty(ip) && SERVER_PAY.contains(".com")) {
                            SERVER_PAY = SERVER_PAY.replace(host, ip);
                            DanaDevSession.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):SERVER_PAY---" + SERVER_PAY);
                        }
                    }
                }
            });

            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(6 * 1000);
                    String host = DnsAnalysisUtil.getHost(FEEDBACK);
                    String ip = DnsAnalysisUtil.dnsAnalysisByNative(host);
                    synchronized (Session.class) {
                        if (!TextUtils.isEmpty(ip) && FEEDBACK.contains(".com")) {
                            FEEDBACK = FEEDBACK.replace(host, ip);
                            FEEDBACK_DOWNLOAD = FEEDBACK_DOWNLOAD.replace(host, ip);
                        }
                    }
                }
            });

            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(6 * 1000);
                    String host = DnsAnalysisUtil.getHost(DanaDevSession.CONN_POLICY_SERVER);
                    String ip = DnsAnalysisUtil.dnsAnalysisByNative(host);
                    synchronized (Session.class) {
                        if (!TextUtils.isEmpty(ip) && DanaDevSession.CONN_POLICY_SERVER.contains(".com")) {
                            DanaDevSession.CONN_POLICY_SERVER = DanaDevSession.CONN_POLICY_SERVER.replace(host, ip);
                            DanaDevSession.setConnPolicyServer(ip);
                            DanaDevSession.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):CONN_POLICY_SERVER---" + DanaDevSession.CONN_POLICY_SERVER);
                        }
                    }
                }
            });

            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(6 * 1000);
                    String host = DnsAnalysisUtil.getHost(DanaDevSession.VIDEO_POLICY_SERVER);
                    String ip = DnsAnalysisUtil.dnsAnalysisByNative(host);
                    synchronized (Session.class) {
                        if (!TextUtils.isEmpty(ip) && DanaDevSession.VIDEO_POLICY_SERVER.contains(".com")) {
                            DanaDevSession.VIDEO_POLICY_SERVER = DanaDevSession.VIDEO_POLICY_SERVER.replace(host, ip);
                            DanaDevSession.setVideoPolicyServer(ip);
                            DanaDevSession.setDebugInfo("LocalDnsAnalysis(VelravikDnsAnalysis no response in 4s):VIDEO_POLICY_SERVER---" + DanaDevSession.VIDEO_POLICY_SERVER);
                        }
                    }
                }
            });

            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(7 * 1000);

                    if (LogPut.LOG_SERVER.contains("com")) {
                        LogPut.LOG_SERVER = "https://203.0.113.67:443/api/log";
                    }
                    LogPut.upToServer(LogLevel.LOG_INFO, LogType.LOG_APP_INFO, "", "VelravikDnsAnalysis", 0);
                }
            });
        }
    }

    private static void velravikDnsAnalysis(VelravikDnsServer server) {
        DanaLog.d("velravikDnsAnalysis start");
        new AsyncTask<VelravikDnsServer, Void, Void>() {
            @Override
            protected Void doInBackground(VelravikDnsServer... params) {
                VelravikDnsServer type = params[0];
                android.os.Process.setThreadPriority(-20);
                Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                DanaLog.d("velravikDnsAnalysis Thread:" + Thread.currentThread().getName());
                List<String> list = new ArrayList<String>();
                list.add(DnsAnalysisUtil.getHost(SERVER_PATH));
                list.add(DnsAnalysisUtil.getHost(SERVER_PAY_PATH));
                list.add(DnsAnalysisUtil.getHost(FEEDBACK_PATH));
                list.add(DnsAnalysisUtil.getHost("conn-policy.company.example"));
                list.add(DnsAnalysisUtil.getHost("video-policy.company.example"));
                list.add(DnsAnalysisUtil.getHost(LogPut.LOG_PUT_SERVER_HTTPS));
                Map<String, String> domains = DnsAnalysisUtil.dnsAnalysisByVelravik(type, list);
                if (domains != null) {
                    synchronized (Session.class) {
                        if (startDomain.get()) {
                            StringBuilder logCacheBuilder = new StringBuilder();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            logCacheBuilder.append(sdf.format(new Date()) + "\n");
                            logCacheBuilder.append("VelravikDnsAnalysis from " + type.getServer() + " \n");
                            logCacheBuilder.append("VelravikDnsAnalysis result:" + "\n");
                            String ip = domains.get(list.get(0));
                            if (!TextUtils.isEmpty(ip)) {
                                DanaLog.d("VelravikHttpClient", "SERVER_PATH = " + SERVER_PATH + "\n");
                                SERVER = SERVER_PATH.replace(list.get(0), ip);
                                SERVER = SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);
                                V4_HOME_SERVER = SERVER.replace(SERVER_SUFFIX, V4_HOME_SERVER_SUFFIX);
                                V4_HOME_SERVER = V4_HOME_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);
                                V4_DEVICE_SERVER = SERVER.replace(SERVER_SUFFIX, V4_DEVICE_SERVER_SUFFIX);
                                V4_DEVICE_SERVER = V4_DEVICE_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);
                                V4_REG_SERVER = SERVER.replace(SERVER_SUFFIX, V4_REG_SERVER_SUFFIX);
                                V4_REG_SERVER = V4_REG_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);
                                V4_MSG_SERVER = SERVER.replace(SERVER_SUFFIX, V4_MSG_SERVER_SUFFIX);
                                V4_MSG_SERVER = V4_MSG_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);
                                V4_CMD_SERVER = SERVER.replace(SERVER_SUFFIX, V4_CMD_SERVER_SUFFIX);
                                V4_CMD_SERVER = V4_CMD_SERVER.replace(DnsAnalysisUtil.getPort(SERVER), ServerPorts.CMS_SERVER_PORT);
                                logCacheBuilder.append("SERVER: " + SERVER + "\n");
                                DanaLog.d("VelravikHttpClient", "SERVER = " + SERVER);
                                DanaDevSession.setDebugInfo("VelravikDnsAnalysis:SERVER_PATH---" + SERVER);
                            }
                            ip = domains.get(list.get(1));
                            if (!TextUtils.isEmpty(ip)) {
                                SERVER_PAY = SERVER_PAY_PATH.replace(list.get(1), ip);
                                logCacheBuilder.append("SERVER_PAY_PATH: " + SERVER_PAY + "\n");
                                DanaDevSession.setDebugInfo("VelravikDnsAnalysis:SERVER_PAY_PATH---" + SERVER_PAY);
                            }
                            ip = domains.get(list.get(2));
                            if (!TextUtils.isEmpty(ip)) {
                                FEEDBACK = FEEDBACK_PATH.replace(list.get(2), ip);
                                logCacheBuilder.append("FEEDBACK: " + FEEDBACK + "\n");
                                FEEDBACK_DOWNLOAD = FEEDBACK_DOWNLOAD_PATH.replace(list.get(2), ip);
                            }
                            ip = domains.get(list.get(3));
                            if (!TextUtils.isEmpty(ip)) {
                                DanaDevSession.CONN_POLICY_SERVER = "conn-policy.company.example".replace(list.get(3), ip);
                                DanaDevSession.setConnPolicyServer(ip);
                                logCacheBuilder.append("CONN_POLICY_SERVER: " + DanaDevSession.CONN_POLICY_SERVER + "\n");
                                DanaDevSession.setDebugInfo("VelravikDnsAnalysis:CONN_POLICY_SERVER---" + DanaDevSession.CONN_POLICY_SERVER);
                            }
                            if (userId != null) {
                                DanaDevSession.setAccountInfo(userId, password);
                            }
                            ip = domains.get(list.get(4));
                            if (!TextUtils.isEmpty(ip)) {
                                DanaDevSession.VIDEO_POLICY_SERVER = "video-policy.company.example".replace(list.get(4), ip);
                                DanaDevSession.setVideoPolicyServer(ip);
                                logCacheBuilder.append("VIDEO_POLICY_SERVER: " + DanaDevSession.VIDEO_POLICY_SERVER + "\n");
                                DanaDevSession.setDebugInfo("VelravikDnsAnalysis:VIDEO_POLICY_SERVER---" + DanaDevSession.VIDEO_POLICY_SERVER);
                            }
                            ip = domains.get(list.get(5));
                            if (!TextUtils.isEmpty(ip)) {
                                DanaLog.d("VelravikHttpClient", "LOG_PUTS_HTTPS = " + LogPut.LOG_PUT_SERVER_HTTPS);
                                LogPut.LOG_SERVER = LogPut.LOG_PUT_SERVER_HTTPS.replace(list.get(5), ip);
                                LogPut.LOG_SERVER = LogPut.LOG_SERVER.replace(DnsAnalysisUtil.getPort(LogPut.LOG_SERVER), ServerPorts.LOG_PUT_HTTPS_PORT);
                                logCacheBuilder.append("LOG_SERVER: " + LogPut.LOG_SERVER + "\n");
                                DanaLog.d("VelravikHttpClient", "LogPut.LOG_SERVER = " + LogPut.LOG_SERVER);
                                DanaDevSession.setDebugInfo("VelravikDnsAnalysis:LOG_SERVER---" + LogPut.LOG_SERVER);
                            }

                            LogMsg msg = new LogMsg(LogType.LOG_APP_INFO, LogType.LOG_APP_INFO.getTag(), logCacheBuilder.toString());
                            DanaLogSave.getInstance().writeLogMsg(msg);
                        }
                        startDomain.set(false);
                    }
                }
                if (pendingDomain.decrementAndGet() == 0) {
                    startDomain.set(false);
                }

                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
                Thread.currentThread().setPriority(Thread.NORM_PRIORITY);
                DanaLog.d("velravikDnsAnalysis end");
                return null;
            }

        }.execute(server);

    }

    private Session(String username, String password, String userId, int appType) {
        DanaLog.d("new Session Instance:" + username + " " + userId + " " + appType);
        Session.username = username;
        Session.password = password;
        Session.userId = userId;
        this.appType = appType;
        this.deviceMap = new HashMap<String, Device>();
        this.sessionState = SessionState.OFFLINE;
        DanaLogSave.getInstance().clearLogByType(LogType.LOG_COMM, LogType.LOG_COMM.getTag());
        DanaDevSession.setAccountInfo(userId, password);
        DanaDevSession.setVideoPolicyServer(DanaDevSession.VIDEO_POLICY_SERVER);
        DanaDevSession.setConnPolicyServer(DanaDevSession.CONN_POLICY_SERVER);
        Session.session = this;
    }

    Session(String name, String pswd, String id, int type, SessionState sessionState) {
        this(name, pswd, id, type);
        this.sessionState = sessionState;
    }

    public static synchronized Session getSession() {
        if (Session.session == null) {
            initDomain();
            //从SharedPreference读取登录信息
            final Context context = Velravik.getContext();
            SharedPreferences preferences = context.getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
            String name = preferences.getString("username", "");
            String pswd = preferences.getString("password", "");
            String id = preferences.getString("userid", "");
            preferences.getString("country", "ZH");
            int type = preferences.getInt("apptype", -100);
            //如果存有登录信息，则返回Session
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(pswd) && !TextUtils.isEmpty(id) && type != -100) {
                Session.session = new Session(name, pswd, id, type, com.velravik.video.sdk.platform.constant.SessionState.ONLINE);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, VelravikService.class);
                        context.startService(intent);
                    }
                }, 100);

            }
        }
        return Session.session;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public int getAppType() {
        return this.appType;
    }

    public String getUserId() {
        return userId;
    }

    public String getCountry() {
        return Velravik.getContext().getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE).getString("country", "CN");
    }

    public SessionState getSessionState() {
        return sessionState;
    }

    public static boolean login(int taskId, String username, String password, AppType type,
                                String country, PlatformResultHandler handler) {
        return login(taskId, username, password, type, null, country, handler);
    }

    /**
     * 登录
     *
     * @param taskId   请求id
     * @param username 用户名
     * @param password 密码
     * @param type     登录app类型
     * @param pushId   推送id，可为null
     * @param country  地区
     * @param handler  请求结果交互接口
     * @return 参数有效并已发出请求时返回true
     */
    public static boolean login(int taskId, String username, String password, AppType type,
                                String pushId, String country, PlatformResultHandler handler) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                initDomain();
            }
        });
        boolean result = true;
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            result = false;
            if (handler != null) {
                handler.onOtherFailure(new LoginResult(taskId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        } else {
            Locale locale = Locale.getDefault();
            String app_lang = locale.getLanguage() + "_" + locale.getCountry();
            Request request = new Request(SERVER);
            request.setHttpBody(new JsonBody(new UserAuthRequest(
                    taskId,
                    username,
                    password,
                    pushId,
                    type,
                    app_lang,
                    country)));
            VelravikHttpClient httpClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(httpClient);
            asyncExcutor.execute(request, new LoginCallback(request, taskId, handler, username, password, type));
        }
        return result;


    }

    /*
     * Account session against SERVER: login, heartbeat, logout and registration calls. Each call is
     * sent asynchronously, and its result is delivered through a PlatformResultHandler that may be
     * null.
     */
    /**
     * 重连session
     *
     * @param pushId        推送服务器用
     * @param location      国家码     cn
     */
    public boolean reLogin(final int requestId, String pushId,
                           String location, AppType appType,
                           final PlatformResultHandler reLoginHandler) {
        // initDomain runs on another thread and is not awaited. The request below is built from
        // SERVER's current value.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                Session.initDomain();
            }
        });
        DanaLog.d("reLogin:" + username + " " + pushId + " "
                + location);

        Locale locale = Locale.getDefault();
        // 语言 zh_CN
        String app_lang = locale.getLanguage() + "_" + locale.getCountry();
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserAuthRequest(requestId,
                username, password, pushId, appType, app_lang, location)));
        VelravikHttpClient httpClient//使用非NIO通道访问网络
                = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(httpClient);
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onFailure(HttpException e, Response res) {
                DanaLog.e("UserAuth fail:" + e);
                handlePortsUnreachException(request, new ReLoginResult(requestId), reLoginHandler, this, e);
            }
            @Override
            protected void onSuccess(final BaseResponse result, Response res) {
                new SimpleTask<Void>() {
                    @Override
                    protected Void doInBackground() {
                        // 等待域名初始化完成，最多约4.5秒
                        for (int i = 0; i < 45; i ++) {
                            // Polls every 100 ms while SERVER still contains ".com" and gives up
                            // after 45 rounds (45 × 100 ms = 4.5 s). Past the limit the steps
                            // below run anyway. The auth request was already built from SERVER as
                            // it stood when reLogin was called, so this wait does not change where
                            // that request went.
                            if (SERVER.contains(".com")) {
                                SystemClock.sleep(100);
                            } else {
                                break;
                            }
                        }
                        // On a nonzero code nothing in the session is touched here; the failure is
                        // reported only from onPostExecute.
                        if (result.code == 0) {
                            DanaLog.w( "UserAuth success");
                            // Passing false stops the service and empties deviceMap without
                            // destroying device connections, then blocks for 500 ms. That is
                            // acceptable here only because this runs in doInBackground.
                            releaseResource(false);
                            Context context = Velravik.getContext();
                            UserAuthResponse data = result
                                    .getBody(UserAuthResponse.class);
                            // userId is static, so this overwrites it for every Session instance.
                            Session.userId = data.user_id;
                            deviceMap.clear();
                            sessionState = SessionState.ONLINE;
                            // VelravikService was stopped by releaseResource above and is started
                            // again only after userId, sessionState and the static session are
                            // set. A successful reLogin therefore always ends with the service
                            // running.
                            Session.session = Session.this;
                            //登陆成功后将Session传给dev底层
                            DanaDevSession.setAccountInfo(Session.userId, Session.password);
                            Intent service = new Intent(context, VelravikService.class);
                            context.startService(service);
                        }
                        return null;
                    }
                    @Override
                    protected void onPostExecute(Void result_) {
                        // The code is checked again because doInBackground returns nothing. The
                        // handler is called here, after the session fields above have been
                        // updated.
                        if (result.code == 0) {
                            DanaLog.w("UserAuth success");
                            if (reLoginHandler != null) {
                                reLoginHandler.onSuccess(new ReLoginResult(
                                        requestId));
                            }
                        } else {
                            DanaLog.w("UserAuth fail:" + result.code);
                            if (reLoginHandler != null) {
                                reLoginHandler.onCommandExecFailure(
                                        new ReLoginResult(requestId), result.code);
                            }
                        }
                    }
                }.execute();
            }
        });
        // Always returns true. The outcome arrives only through reLoginHandler; when that is null
        // the result is dropped.
        return true;
    }

    /**
     * 发送心跳包
     */
    public boolean sendHearbit(final int requestId, final PlatformResultHandler handler) {
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserHbRequest(requestId)));
        // Unlike login and registration, the heartbeat uses the executor's default client rather
        // than the Apache client.
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SendHearbitResult(requestId), handler, this, e);
            }

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                if (result.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SendHearbitResult(requestId));
                    }
                } else {
                    // A nonzero heartbeat code goes to catchSessionErrorState before the handler
                    // hears of it. Session state may already have changed when
                    // onCommandExecFailure runs.
                    Session.this.catchSessionErrorState(result.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SendHearbitResult(requestId), result.code);
                    }
                }
            }
        });
        return true;
    }


    /**
     * Stops VelravikService and empties deviceMap. With destroyConnect true, each device's
     * connection is destroyed first. It blocks the calling thread for 500 ms, so call it off the
     * main thread.
     */
    private void releaseResource(boolean destroyConnect) {
        DanaLog.d("releaseResource");
        Context context = Velravik.getContext();
        Intent service = new Intent(context, VelravikService.class);
        context.stopService(service);

        if (destroyConnect) {
            Set<Map.Entry<String, Device>> set = deviceMap.entrySet();
            for (Map.Entry<String, Device> entry : set) {
                Device device = entry.getValue();
                // Every Device held in the map must have a connection here; destroy is called on
                // each one in map iteration order.
                device.getConnection().destroy();
            }
        }
        deviceMap.clear();

        // 休眠500ms,使连接自然断开
        SystemClock.sleep(500);

        // 垃圾回收
        System.gc();
    }

    /**
     * 登出
     */
    public boolean logout(final int requestId, final PlatformResultHandler handler) {
        // The state is marked OFFLINE and the service stopped before anything is sent, so
        // heartbeats stop even when the logout request fails.
        sessionState = SessionState.OFFLINE;
        DanaLog.d("logout", "session logout in method : " + System.currentTimeMillis());
        Context context = Velravik.getContext();
        Intent service = new Intent(context, VelravikService.class);
        context.stopService(service);// 停掉SDK service，停止心跳包发送等
        DanaLog.d("logout", "stop heartbeat : " + System.currentTimeMillis());
        Request req = new Request(SERVER);

        req.setHttpBody(new JsonBody(new UserLogoutRequest(requestId)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        // The server's reply is ignored either way. Local logout goes ahead whatever the network
        // outcome.
        asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onFailure(HttpException e, Response res) {

            }

            @Override
            protected void onSuccess(BaseResponse result, Response res) {

            }
        });
        DanaLog.d("logout", "send req : " + System.currentTimeMillis());
        Set<Map.Entry<String, Device>> set = deviceMap.entrySet();
        TaskExecutor.CyclicBarrierExecutor executor = TaskExecutor.newCyclicBarrierExecutor();
        // One destroy task is queued per device. With an empty map no task is queued, and only the
        // task given to start runs.
        for (Map.Entry<String, Device> entry : set) {
            final Device device = entry.getValue();
            SimpleTask<Void> task = new SimpleTask<Void>() {
                @Override
                protected Void doInBackground() {
                    DanaLog.d("logout", "thread id =  " + Thread.currentThread().getId());
                    device.getConnection().destroy();
                    return null;
                }
            };
            executor.put(task);
        }
        // This task clears deviceMap and calls initDomain. Its onPostExecute reports success to
        // the handler regardless of the server's reply to the logout request.
        executor.start(new SimpleTask<Void>() {
            @Override
            protected Void doInBackground() {
                DanaLog.d("logout", "cyclicbarrier arrive: " + System.currentTimeMillis());
                deviceMap.clear();

                Session.initDomain();

                DanaLog.d("logout", "cyclicbarrier over: " + System.currentTimeMillis());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (handler != null) {
                    DanaLog.d("logout", "cyclicbarrier arrive thread id =  " + Thread.currentThread().getId());

                    handler.onSuccess(new LogoutResult(requestId));
                }
                // 垃圾回收
                System.gc();
            }
        });


        // The preferences and the static session are cleared synchronously, while the destroy
        // tasks may still be running. logout returns true without waiting for them.
        SharedPreferences sp = Velravik.getContext().getSharedPreferences(
                "Velravik_Session", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sp.edit();
        editor.clear().commit();
        // From here the static session stays null until the next successful reLogin sets it.
        session = null;
        DanaLog.d("logout", "session logout return: " + System.currentTimeMillis());
        return true;
    }

    /**
     * 注冊
     */
    public static boolean regist(final int requestId, String username, String password, UserType usertype, String manufacturerCode, final PlatformResultHandler handler) {

        boolean registRes = true;
        // username and password must be non-empty, while usertype and manufacturerCode need only
        // be non-null, so an empty manufacturerCode is sent as is. On failure nothing is sent, the
        // handler gets a ParameterException, and false is returned.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || usertype == null || manufacturerCode == null) {
            registRes = false;
            if (handler != null) {
                handler.onOtherFailure(new RegistResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        }
        if (registRes) {
            final Request req = new Request(SERVER);
            // This overload sends an empty string as the phone code.
            req.setHttpBody(new JsonBody(new UserRegRequest(requestId, username, password,
                    usertype, manufacturerCode, "")));
            VelravikHttpClient httpClient//使用非NIO通道访问网络
                    = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(httpClient);
            asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onFailure(HttpException e, Response res) {
                    handlePortsUnreachException(req, new RegistResult(requestId), handler, this, e);
                }

                @Override
                protected void onSuccess(BaseResponse result, Response res) {
                    if (handler != null) {
                        if (result.code == 0) {
                            handler.onSuccess(new RegistResult(requestId));
                        } else {
                            handler.onCommandExecFailure(new RegistResult(requestId), result.code);
                        }
                    }
                }
            });
        }

        // true means only that the request was sent. The server's answer reaches the handler, or
        // is dropped when handler is null.
        return registRes;
    }

    public static boolean regist(final int requestId, String username, String password, UserType usertype, String manufacturerCode, String phoneCode, final PlatformResultHandler handler) {

        /**
         * 判断参数是否为空
         */
        boolean registFlag = true;
        // The same rules as the overload above, plus phoneCode must be non-null; an empty
        // phoneCode passes.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || usertype == null || manufacturerCode == null || phoneCode == null) {
            registFlag = false;
            if (handler != null) {
                handler.onOtherFailure(new RegistResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        }
        if (registFlag) {
            final Request req = new Request(SERVER);
            req.setHttpBody(new JsonBody(new UserRegRequest(requestId, username, password,
                    usertype, manufacturerCode, phoneCode)));
            VelravikHttpClient httpClient//使用非NIO通道访问网络
                    = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(httpClient);
            asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onFailure(HttpException e, Response res) {
                    handlePortsUnreachException(req, new RegistResult(requestId), handler, this, e);
                }

                @Override
                protected void onSuccess(BaseResponse result, Response res) {
                    if (handler != null) {
                        if (result.code == 0) {
                            handler.onSuccess(new RegistResult(requestId));
                        } else {
                            handler.onCommandExecFailure(new RegistResult(requestId), result.code);
                        }
                    }
                }
            });
        }

        return registFlag;
    }

    /**
     * 获取注册验证信息
     */
    public static boolean registGetVerificationCode(final int requestId, String username, UserType usertype, String manufacturerCode, String phoneCode, final PlatformResultHandler handler) {

        boolean registFlag = true;
        // username must be non-empty; the other three need only be non-null. No password is taken
        // or sent.
        if (TextUtils.isEmpty(username) || usertype == null || manufacturerCode == null || phoneCode == null) {
            registFlag = false;
            if (handler != null) {
                // Parameter failures are reported with a RegistResult, while server outcomes use
                // RegistGetVerificationCodeResult. Callers that tell results apart by type must
                // allow for both.
                handler.onOtherFailure(new RegistResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        }

        if (registFlag) {
            final Request req = new Request(SERVER);
            req.setHttpBody(new JsonBody(new UserRegV2Request(requestId, phoneCode,
                    username,
                    usertype,
                    manufacturerCode)));
            VelravikHttpClient httpClient//使用非NIO通道访问网络
                    = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(httpClient);
            asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onFailure(HttpException e, Response res) {
                    handlePortsUnreachException(req, new RegistGetVerificationCodeResult(requestId), handler, this, e);
                }

                @Override
                protected void onSuccess(BaseResponse result, Response res) {
                    if (handler != null) {
                        if (result.code == 0) {
                            handler.onSuccess(new RegistGetVerificationCodeResult(requestId));
                        } else {
                            handler.onCommandExecFailure(new RegistGetVerificationCodeResult(requestId), result.code);
                        }
                    }
                }
            });
        }

        return registFlag;
    }

    public static boolean registGetVerificationCode(final int requestId, String username, UserType usertype, String manufacturerCode, final PlatformResultHandler handler) {

        boolean registFlag = true;
        if (TextUtils.isEmpty(username) || usertype == null || manufacturerCode == null) {
            registFlag = false;
            if (handler != null) {
                // As in the overload above, a parameter failure is reported with a RegistResult.
                handler.onOtherFailure(new RegistResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        }

        if (registFlag) {
            final Request req = new Request(SERVER);
            // This overload sends the phone code slot as an empty string.
            req.setHttpBody(new JsonBody(new UserRegV2Request(requestId, "", username, usertype, manufacturerCode)));
            VelravikHttpClient httpClient//使用非NIO通道访问网络
                    = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(httpClient);
            asyncExcutor.execute(req, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onFailure(HttpException e, Response res) {
                    handlePortsUnreachException(req, new RegistGetVerificationCodeResult(requestId), handler, this, e);
                }

                @Override
                protected void onSuccess(BaseResponse result, Response res) {
                    if (handler != null) {
                        if (result.code == 0) {
                            handler.onSuccess(new RegistGetVerificationCodeResult(requestId));
                        } else {
                            handler.onCommandExecFailure(new RegistGetVerificationCodeResult(requestId), result.code);

                        }
                    }
                }
            });
        }

        return registFlag;
    }

    /**
     * 校验注册
     */
    public static boolean checkRegist(final int requestId, String username, String verification, final PlatformResultHandler handler) {

        /**
         * 判断参数是否为空
         */
        boolean checkRegistRes = true;
        // Both username and verification must be non-empty; otherwise nothing is sent and false is
        // returned.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(verification)) {
            checkRegistRes = false;
            if (handler != null) {
                handler.onOtherFailure(new CheckRegistResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        }
        if (checkRegistRes) {

            final Request request = new Request(SERVER);
            // This overload sends an empty string as the phone code.
            request.setHttpBody(new JsonBody(new UserRegCheckRequest(requestId,
                    username, verification, "")));
            VelravikHttpClient httpClient//使用非NIO通道访问网络
                    = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(httpClient);
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onFailure(HttpException e, Response res) {
                    handlePortsUnreachException(request, new CheckRegistResult(requestId), handler, this, e);

                }

                @Override
                protected void onSuccess(BaseResponse result, Response res) {
                    if (handler != null) {
                        if (result.code == 0) {
                            handler.onSuccess(new CheckRegistResult(requestId));
                        } else {
                            handler.onCommandExecFailure(new CheckRegistResult(requestId), result.code);
                        }
                    }
                }
            });
        }

        return checkRegistRes;
    }

    public static boolean checkRegist(final int requestId, String username, String verification, String phoneCode, final PlatformResultHandler handler) {

        /**
         * 判断参数是否为空
         */
        boolean checkRegistRes = true;
        // phoneCode need only be non-null here, so an empty string is accepted and sent.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(verification) || phoneCode == null) {
            checkRegistRes = false;
            if (handler != null) {
                handler.onOtherFailure(new CheckRegistResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        }
        if (checkRegistRes) {
            final Request request = new Request(SERVER);
            request.setHttpBody(new JsonBody(new UserRegCheckRequest(requestId,
                    username, verification, phoneCode)));
            VelravikHttpClient httpClient//使用非NIO通道访问网络
                    = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(httpClient);
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onFailure(HttpException e, Response res) {
                    handlePortsUnreachException(request, new CheckRegistResult(requestId), handler, this, e);
                }

                @Override
                protected void onSuccess(BaseResponse result, Response res) {
                    if (handler != null) {
                        if (result.code == 0) {
                            handler.onSuccess(new CheckRegistResult(requestId));
                        } else {
                            handler.onCommandExecFailure(new CheckRegistResult(requestId), result.code);
                        }
                    }
                }
            });
        }

        return checkRegistRes;
    }

    /**
     * 校验注册
     */
    public static boolean checkRegistV2(final int requestId, String username, String password,String verificationNumber, String phoneCode, final PlatformResultHandler handler) {

        /**
         * 判断参数是否为空
         */
        boolean checkRegistFlag = true;
        // Unlike checkRegist, phoneCode must be non-empty here. password is not checked and is
        // sent as given, even when null or empty.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(verificationNumber) || TextUtils.isEmpty(phoneCode)){
            checkRegistFlag = false;
            if (handler != null) {
                handler.onOtherFailure(new CheckRegistV2Result(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        }
        if (checkRegistFlag) {
            final Request request = new Request(SERVER);
            request.setHttpBody(new JsonBody(
                    new UserRegCheckV2Request(requestId,
                            phoneCode,
                            username,
                            password,
                            verificationNumber)));
            VelravikHttpClient httpClient//使用非NIO通道访问网络
                    = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
            HttpAsyncExecutor excutor = HttpAsyncExecutor.newInstance(httpClient);
            excutor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onFailure(HttpException e, Response res) {
                    handlePortsUnreachException(request, new CheckRegistV2Result(requestId), handler, this, e);
                }

                @Override
                protected void onSuccess(BaseResponse result, Response res) {
                    if (handler != null) {
                        if (result.code == 0) {
                            handler.onSuccess(new CheckRegistV2Result(requestId));
                        } else {
                            handler.onCommandExecFailure(new CheckRegistV2Result(requestId), result.code);
                        }
                    }
                }
            });
        }
        return checkRegistFlag;
    }

    public static boolean checkRegistV2(final int requestId, String username, String password,String verificationNumber, final PlatformResultHandler handler) {

        /**
         * 判断参数是否为空
         */
        boolean checkRegistFlag = true;
        // password is again unchecked. The phone code is sent as an empty string below.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(verificationNumber)){
            checkRegistFlag = false;
            if (handler != null) {
                handler.onOtherFailure(new CheckRegistV2Result(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        }
        if (checkRegistFlag) {
            final Request request = new Request(SERVER);
            request.setHttpBody(new JsonBody(
                    new UserRegCheckV2Request(requestId,
                            "",
                            username,
                            password,
                            verificationNumber)));
            VelravikHttpClient httpClient//使用非NIO通道访问网络
                    = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
            HttpAsyncExecutor excutor = HttpAsyncExecutor.newInstance(httpClient);
            excutor.execute(request, new HttpModelHandler<BaseResponse>() {
                @Override
                protected void onFailure(HttpException e, Response res) {
                    handlePortsUnreachException(request, new CheckRegistV2Result(requestId), handler, this, e);
                }

                @Override
                protected void onSuccess(BaseResponse result, Response res) {
                    if (handler != null) {
                        if (result.code == 0) {
                            handler.onSuccess(new CheckRegistV2Result(requestId));
                        } else {
                            handler.onCommandExecFailure(new CheckRegistV2Result(requestId), result.code);
                        }
                    }
                }
            });
        }
        return checkRegistFlag;
    }

    /*
     * Account operations sent to the platform server. Every method posts one JSON body to SERVER and
     * reports the outcome through a PlatformResultHandler. The static methods create an Apache client
     * from Velravik.getContext(). The instance methods use the default executor and call
     * catchSessionErrorState on any non-zero server code.
     */
	// 检验验证码
	public static boolean checkVerificationCode(final int requestId, String userName, String areaNumber, VerifyType verifyType, 
			String verifyCode, final PlatformResultHandler resultHandler) {
		// areaNumber and verifyCode may be empty strings; only null is rejected. When false is
		// returned, onOtherFailure has already been called, so the caller should not report the
		// error again.
		if (TextUtils.isEmpty(userName) || areaNumber == null || verifyType == null || verifyCode == null) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new CheckVerificationCodeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		// A true return only means the request was queued. The real outcome arrives later on
		// resultHandler, or is dropped if resultHandler is null.
		final Request request = new Request(SERVER);
		VerifyUserNameRequest payload = new VerifyUserNameRequest(requestId, areaNumber, userName, verifyCode, verifyType.getType());
		JsonBody jsonBody = new JsonBody(payload);
		request.setHttpBody(jsonBody);
		VelravikHttpClient realClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
		HttpAsyncExecutor excutor = HttpAsyncExecutor.newInstance(realClient);
		excutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (resultHandler != null) {
					// Code 0 is the only success value. Any other code reaches the handler
					// unchanged through onCommandExecFailure.
					if (data.code == 0) {
						resultHandler.onSuccess(new CheckVerificationCodeResult(requestId));
					} else {
						resultHandler.onCommandExecFailure(new CheckVerificationCodeResult(requestId), data.code);
					}
				}
				
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				// Transport errors pass the original request and this handler along, so every
				// method ends its failures in the same place.
				handlePortsUnreachException(request, new CheckVerificationCodeResult(requestId), resultHandler,this, e);
			}

		});
		return true;
	}

	// 检验验证码（不带区号）
	public static boolean checkVerificationCode(final int requestId, String userName, VerifyType verifyType, 
			String verifyCode, final PlatformResultHandler resultHandler) {
		if (TextUtils.isEmpty(userName) || verifyType == null || verifyCode == null) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new CheckVerificationCodeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		// The overload without an area sends an empty area number rather than leaving it null.
		VerifyUserNameRequest payload = new VerifyUserNameRequest(requestId, new String(), userName, verifyCode, verifyType.getType());
		JsonBody jsonBody = new JsonBody(payload);
		request.setHttpBody(jsonBody);
		VelravikHttpClient realClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
		HttpAsyncExecutor excutor = HttpAsyncExecutor.newInstance(realClient);
		excutor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (resultHandler != null) {
					if (data.code == 0) {
						resultHandler.onSuccess(new CheckVerificationCodeResult(requestId));
					} else {
						resultHandler.onCommandExecFailure(new CheckVerificationCodeResult(requestId), data.code);
					}
				}
				
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new CheckVerificationCodeResult(requestId), resultHandler,this, e);
			}

		});
		return true;
	}

	// 忘记密码
	public static boolean forgetPassword(final int requestId, String userName, final PlatformResultHandler resultHandler) {
		if (TextUtils.isEmpty(userName)) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new ForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			// An empty area number stands for "no area"; the overload below sends the caller's
			// value instead.
			UserForgetPwdRequest body = new UserForgetPwdRequest(requestId, userName, "");
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			VelravikHttpClient realClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(realClient);
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (resultHandler != null) {
						if (data.code == 0) {
							resultHandler.onSuccess(new ForgetPasswordResult(requestId));
						} else {
							resultHandler.onCommandExecFailure(new ForgetPasswordResult(requestId), data.code);
						}
						
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new ForgetPasswordResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}

	// 忘记密码（带区号）
	public static boolean forgetPassword(final int requestId, String userName, String areaNumber, final PlatformResultHandler resultHandler) {
		// An empty areaNumber is accepted, which makes this overload behave like the one above.
		if (TextUtils.isEmpty(userName) || areaNumber == null) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new ForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			UserForgetPwdRequest body = new UserForgetPwdRequest(requestId, userName, areaNumber);
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			VelravikHttpClient realClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(realClient);
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (resultHandler != null) {
						if (data.code == 0) {
							resultHandler.onSuccess(new ForgetPasswordResult(requestId));
						} else {
							resultHandler.onCommandExecFailure(new ForgetPasswordResult(requestId), data.code);
						}						
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new ForgetPasswordResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}

	// 验证忘记密码
	public static boolean checkForgetPassword(final int requestId, String userName, String newPassword, String verifyCode, 
			final PlatformResultHandler resultHandler) {
		// Unlike checkVerificationCode, an empty verifyCode is rejected here, not just null.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(verifyCode)) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new CheckForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			// The argument order differs from the parameter list: verifyCode comes before
			// newPassword.
			UserForgetPwdCheckRequest body = new UserForgetPwdCheckRequest(requestId, userName, verifyCode, newPassword, "");
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			VelravikHttpClient realClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(realClient);
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (resultHandler != null) {
						if (data.code == 0) {
							resultHandler.onSuccess(new CheckForgetPasswordResult(requestId));
						} else {
							resultHandler.onCommandExecFailure(new CheckForgetPasswordResult(requestId), data.code);
						}						
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new CheckForgetPasswordResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}

	// 验证忘记密码（带区号）
	public static boolean checkForgetPassword(final int requestId, String userName, String newPassword, String verifyCode, String areaNumber, 
			final PlatformResultHandler resultHandler) {
		// An empty areaNumber is accepted; only null is refused.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(verifyCode) || areaNumber == null) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new CheckForgetPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			UserForgetPwdCheckRequest body = new UserForgetPwdCheckRequest(requestId, userName, verifyCode, newPassword, areaNumber);
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			VelravikHttpClient realClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(realClient);
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (resultHandler != null) {
						if (data.code == 0) {
							resultHandler.onSuccess(new CheckForgetPasswordResult(requestId));
						} else {
							resultHandler.onCommandExecFailure(new CheckForgetPasswordResult(requestId), data.code);
						}						
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new CheckForgetPasswordResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}

	// 修改密码
	public boolean modifyPassword(final int requestId, final String newPassword, final PlatformResultHandler resultHandler) {
		if (TextUtils.isEmpty(newPassword)) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new ModifyPasswordResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			UserEditRequest body = new UserEditRequest(requestId, newPassword);
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			// No client is passed, so the executor's default client is used instead of one built
			// from Velravik.getContext().
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					// The stored password changes only after the server confirms. On any failure
					// the previous value is kept.
					if (data.code == 0) {
						// Set before the handler runs, so onSuccess already sees the new password.
						Session.password = newPassword;
						if (null != resultHandler) {
							resultHandler.onSuccess(new ModifyPasswordResult(requestId));
						}						
					} else {
						// Runs before the handler and even when resultHandler is null, so session
						// error codes are always seen by the Session.
						Session.this.catchSessionErrorState(data.code);
						if (null != resultHandler) {
							resultHandler.onCommandExecFailure(new ModifyPasswordResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new ModifyPasswordResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}
	
	// 设置账户别名
	public boolean setAccountAlias(final int requestId, final String accountAlias, final PlatformResultHandler resultHandler) {
		// An empty alias is refused locally and never reaches the server.
		if (TextUtils.isEmpty(accountAlias)) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new SetAccountAliasResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			UserSetLikeNameRequest body = new UserSetLikeNameRequest(requestId, accountAlias);
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (null != resultHandler) {
							resultHandler.onSuccess(new SetAccountAliasResult(requestId));
						}
					} else {
						// Same ordering as modifyPassword: session error handling first, then the
						// caller's handler.
						Session.this.catchSessionErrorState(data.code);
						if (null != resultHandler) {
							resultHandler.onCommandExecFailure(new SetAccountAliasResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new SetAccountAliasResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}
	
	// 设置账户签名
	public boolean setAccountSign(final int requestId, final String accountSign, final PlatformResultHandler resultHandler) {
		if (TextUtils.isEmpty(accountSign)) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new SetAccountSignResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			UserSetSignRequest body = new UserSetSignRequest(requestId, accountSign);
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (null != resultHandler) {
							resultHandler.onSuccess(new SetAccountSignResult(requestId));
						}
					} else {
						Session.this.catchSessionErrorState(data.code);
						if (null != resultHandler) {
							resultHandler.onCommandExecFailure(new SetAccountSignResult(requestId), data.code);
						}						
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new SetAccountSignResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}
	
	// 设置用户头像
	public boolean setAccountPortrait(final int requestId, final String accountPortrait, final PlatformResultHandler resultHandler) {
		// The portrait value is sent as given; the only local check is that it is non-empty.
		if (TextUtils.isEmpty(accountPortrait)) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new SetAccountPortraitResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			UserSetPhotoRequest body = new UserSetPhotoRequest(requestId, accountPortrait);
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (null != resultHandler) {
							resultHandler.onSuccess(new SetAccountPortraitResult(requestId));
						}
					} else {
						Session.this.catchSessionErrorState(data.code);
						if (null != resultHandler) {
							resultHandler.onCommandExecFailure(new SetAccountPortraitResult(requestId), data.code);
						}						
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new SetAccountPortraitResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}

	// 查询用户信息
	public static boolean getUserInfo(final int requestId, String userName, final PlatformResultHandler resultHandler) {
		// Static, so a non-zero code here does not go through catchSessionErrorState.
		if (TextUtils.isEmpty(userName)) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new GetUserInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			UserInfoRequest body = new UserInfoRequest(requestId, userName);
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			VelravikHttpClient realClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance(realClient);
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						// The user fields are read only when code is 0; failure responses are not
						// parsed for a body.
						UserInfoResponse info = data.getBody(UserInfoResponse.class);
						UserInfo userInfo = new UserInfo(info.user_name, info.like_name, info.sign_text, info.photo_url);
						if (null != resultHandler) {
							resultHandler.onSuccess(new GetUserInfoResult(requestId, userInfo));
						}
					}  else if (resultHandler != null) {
						resultHandler.onCommandExecFailure(new GetUserInfoResult(requestId), data.code);
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new GetUserInfoResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}

	// 查询用户信息（同步）
	public static GetUserInfoResult getUserInfo(String userName) {
		GetUserInfoResult result = null;
		// Fixed at 0, because no caller id exists for a synchronous call.
		int requestId = 0;
		if (TextUtils.isEmpty(userName)) {
			result = new GetUserInfoResult(requestId);
		} else {
			final Request request = new Request(SERVER);
			UserInfoRequest body = new UserInfoRequest(requestId, userName);
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
			Response res = client.execute(request);
			// Transport failure is reported as code -1 with the exception. A server refusal
			// carries the server's code and a null exception, so callers can tell the two apart.
			if (res.isSuccess()) {
				BaseResponse baseResponse = res.getObject(BaseResponse.class);
				if (baseResponse == null) {
					result =  new GetUserInfoResult(requestId, -1, res.getException());
				} else if (baseResponse.code == 0) {
					UserInfoResponse info = baseResponse.getBody(UserInfoResponse.class);
					UserInfo userInfo = new UserInfo(info.user_name, info.like_name, info.sign_text, info.photo_url);
					result =  new GetUserInfoResult(requestId, userInfo);
				} else {
					result =  new GetUserInfoResult(requestId, baseResponse.code, null);
				}
			} else {
				result =  new GetUserInfoResult(requestId, -1, res.getException());
			}
		}
		return result;
	}

	// 设备分享
	public boolean shareDevice(final int requestId, String did, ShareActionType action, String dstUserName, final PlatformResultHandler resultHandler) {
		// dstUserName is not checked yet: the public and cancel-all actions overwrite it.
		if (TextUtils.isEmpty(did) || action == null) {
			if (null != resultHandler) {
				resultHandler.onOtherFailure(new ShareDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			// The three public and bulk actions are sent as the two actions the request uses.
			// Public share becomes ADD_PRIVATE_SHARE to the fixed user name "xxxx". Cancelling
			// public share becomes CANCEL_SHARE to "xxxx". Cancelling all becomes CANCEL_SHARE
			// with an empty user name. Changing "xxxx" or the empty string changes which shares
			// the server acts on.
			if (action == ShareActionType.SET_PUBLIC_SHARE) {
				action = ShareActionType.ADD_PRIVATE_SHARE;
				dstUserName = "xxxx";
			} else if (action == ShareActionType.CANCEL_PUBLIC_SHARE) {
				action = ShareActionType.CANCEL_SHARE;
				dstUserName = "xxxx";
			} else if (action == ShareActionType.CANCEL_ALL_SHARE) {
				action = ShareActionType.CANCEL_SHARE;
				dstUserName = "";
			}

			// Reached only for actions that are not remapped, so for those the caller must pass a
			// non-null name; an empty name is still accepted.
			if (dstUserName == null) {
				if (null != resultHandler) {
					resultHandler.onOtherFailure(new ShareDeviceResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
				}
				return false;
			}
			final Request request = new Request(SERVER);
			// The action travels as its number, taken after remapping, so the original public or
			// cancel-all value is never sent.
			UserDeviceShareRequest body = new UserDeviceShareRequest(requestId, did, dstUserName, action.getNum());
			JsonBody jsonBody = new JsonBody(body);
			request.setHttpBody(jsonBody);
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (null != resultHandler) {
							resultHandler.onSuccess(new ShareDeviceResult(requestId));
						}
					} else {
						// Session error codes are handled before the caller is told, as in the
						// other instance methods.
						Session.this.catchSessionErrorState(data.code);
						if (null != resultHandler) {
							resultHandler.onCommandExecFailure(new ShareDeviceResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new ShareDeviceResult(requestId), resultHandler,this, e);
				}
			});
			return true;
		}
	}

    /*
     * Client for platform server calls. Every public method follows one pattern. Bad arguments call
     * onOtherFailure synchronously with a ParameterException and return false. Otherwise a JSON
     * request is posted to SERVER and the method returns true at once. The result arrives later
     * through onSuccess, onCommandExecFailure (non-zero code) or handlePortsUnreachException
     * (transport failure). The handler may be null throughout.
     */
    /**
     * 获取设备分享的好友
     *
     * @param requestId  请求ID
     * @param deviceList 设备ID列表
     * @param pageIndex  页码（从1开始），此接口支持分页功能。
     * @param pageSize   页大小，不小于1
     * @param handler    执行结果监听器
     * @return 若方法参数不合法，方法立即返回false；其余情况返回true
     */
    public boolean getDeviceShareList(final int requestId, final List<String> deviceList, int pageIndex, int pageSize, final PlatformResultHandler handler) {
        // deviceList may be null in the failure result passed to the handler.
        if (deviceList == null || deviceList.isEmpty() || pageIndex < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceShareListResult(requestId, deviceList), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            // The handler has already been called by the time false is returned.
            return false;
        } else {
            // request对象
            final Request request = new Request(SERVER);
            request.setHttpBody(new JsonBody(new UserDevicesShareListRequest(requestId, deviceList, pageIndex,
                    pageSize)));

            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse data, Response res) {
                    // Non-zero codes go to the else branch. When handler is null on success, the
                    // body is not parsed at all.
                    if (data.code == 0) {

                        if (handler != null) {

                            List<UserDevicesShareListResponse> shareListResponses = data
                                    .getBodyAsList(UserDevicesShareListResponse.class);

                            // 处理
                            Map<String, List<String>> deviceShareInfo = new HashMap<String, List<String>>();

                            if (shareListResponses != null) {
                                for (UserDevicesShareListResponse shareListResponse : shareListResponses) {
                                    List<String> share_users = new ArrayList<String>();

                                    // A missing share_users array becomes an empty list, so each
                                    // returned device still gets an entry.
                                    if (shareListResponse.share_users != null)
                                        for (String item : shareListResponse.share_users)
                                            share_users.add(item);

                                    // Keyed by device_id, so if the server repeats a device, the
                                    // later entry replaces the earlier one.
                                    deviceShareInfo.put(shareListResponse.device_id, share_users);
                                }
                            }

                            // 拼装GetDeviceShareListResult
                            handler.onSuccess(new GetDeviceShareListResult(requestId, deviceList, deviceShareInfo,
                                    data.count));
                        }
                    } else {
                        // The error code is passed to catchSessionErrorState before the handler is
                        // told, and this happens even when no handler was given. Every method
                        // below keeps this order.
                        catchSessionErrorState(data.code);

                        if (handler != null) {
                            handler.onCommandExecFailure(new GetDeviceShareListResult(requestId, deviceList), data.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException exception, Response res) {
                    // Transport failures, as opposed to server error codes, go here along with the
                    // request and this handler object. That is why request is declared final: the
                    // anonymous handler captures it.
                    handlePortsUnreachException(request, new GetDeviceShareListResult(requestId, deviceList), handler, this, exception);
                }
            });
        }

        // true means only that the request was submitted. The outcome comes later through the
        // handler.
        return true;
    }

    /**
     * 获取设备分享的好友
     *
     * @param requestId 请求ID
     * @param deviceId  设备ID
     * @param pageIndex 页码（从1开始），此接口支持分页功能。
     * @param pageSize  页大小，不小于1
     * @param handler   执行结果监听器
     * @return 若方法参数不合法，方法立即返回false；其余情况返回true
     */
    public boolean getDeviceShareList(final int requestId, final String deviceId, int pageIndex, int pageSize, final PlatformResultHandler handler) {
        // 将deviceId同步到deviceList中
        final List<String> deviceList = new ArrayList<String>();

        // The id goes into the list before validation so that even the parameter-failure result
        // carries it. A null id leaves the list empty, and "" is still added.
        if (deviceId != null) {
            deviceList.add(deviceId);
        }

        // TextUtils.isEmpty treats both null and "" as invalid.
        if (TextUtils.isEmpty(deviceId) || pageIndex < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceShareListResult(requestId, deviceList), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            // request对象
            final Request request = new Request(SERVER);
            request.setHttpBody(new JsonBody(new UserDevicesShareListRequest(requestId, deviceList, pageIndex,
                    pageSize)));

            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse data, Response res) {
                    if (data.code == 0) {

                        if (handler != null) {

                            List<UserDevicesShareListResponse> shareListResponses = data.getBodyAsList(UserDevicesShareListResponse.class);

                            // 处理
                            Map<String, List<String>> deviceShareInfo = new HashMap<String, List<String>>();

                            if (shareListResponses != null) {
                                for (UserDevicesShareListResponse shareListResponse : shareListResponses) {
                                    List<String> share_users = new ArrayList<String>();

                                    if (shareListResponse.share_users != null)
                                        for (String item : shareListResponse.share_users)
                                            share_users.add(item);

                                    // A repeated device_id overwrites the earlier entry. A null
                                    // share_users maps to an empty list.
                                    deviceShareInfo.put(shareListResponse.device_id, share_users);
                                }
                            }

                            // 拼装GetDeviceShareListResult
                            handler.onSuccess(new GetDeviceShareListResult(requestId, deviceList, deviceShareInfo,
                                    data.count));
                        }
                    } else {
                        catchSessionErrorState(data.code);

                        if (handler != null) {
                            handler.onCommandExecFailure(new GetDeviceShareListResult(requestId, deviceList), data.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException exception, Response res) {
                    handlePortsUnreachException(request, new GetDeviceShareListResult(requestId, deviceList), handler, this, exception);
                }
            });
        }

        return true;
    }

    /**
     * 删除设备分享的好友
     *
     * @param requestId 请求ID
     * @param deviceId  设备ID
     * @param handler   执行结果监听器
     * @return 若方法参数不合法，方法立即返回false；其余情况返回true
     */
    public boolean deleteDeviceShare(final int requestId, final String deviceId, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteDeviceShareResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            // request对象
            final Request request = new Request(SERVER);
            request.setHttpBody(new JsonBody(new UserDeviceShareDelRequest(requestId, deviceId)));

            // A fresh executor is created per call. No executor is shared between requests in this
            // class.
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse data, Response res) {
                    if (data.code == 0) {

                        if (handler != null) {
                            handler.onSuccess(new DeleteDeviceShareResult(requestId));
                        }

                    } else {
                        catchSessionErrorState(data.code);

                        if (handler != null) {
                            handler.onCommandExecFailure(new DeleteDeviceShareResult(requestId), data.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException exception, Response res) {
                    handlePortsUnreachException(request, new DeleteDeviceShareResult(requestId), handler, this, exception);
                }
            });
        }

        return true;
    }

    /**
     * 获取设备增值服务状态
     *
     * @param requestId 请求ID
     * @param deviceId  设备ID
     * @param handler   执行结果监听器
     * @return 若方法参数不合法，方法立即返回false；其余情况返回true
     */
    public boolean getDeviceServicesList(final int requestId, final String deviceId, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceServicesListResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            // request对象
            final Request request = new Request(SERVER);
            request.setHttpBody(new JsonBody(new UserDeviceServicesGetRequest(requestId, deviceId)));

            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse data, Response res) {
                    if (data.code == 0) {

                        if (handler != null) {
                            List<UserDeviceServicesGetResponse> serviceGetResponses = data
                                    .getBodyAsList(UserDeviceServicesGetResponse.class);

                            // 处理
                            List<DeviceService> deviceServicesInfo = new ArrayList<DeviceService>();

                            // The body list is iterated directly, so it must be non-null whenever
                            // code is 0.
                            for (UserDeviceServicesGetResponse serviceGetResponse : serviceGetResponses) {
                                DeviceService item = new DeviceService();
                                item.setDeviceId(serviceGetResponse.device_id);
                                item.setExpireTime(serviceGetResponse.expire_time);
                                item.setServiceArg(serviceGetResponse.service_arg);
                                // Raw service_value and service_type numbers are mapped back to
                                // their enums. The reverse of this mapping is sent by
                                // setDeviceService.
                                item.setServiceState(DeviceServiceState
                                        .getDeviceServiceState(serviceGetResponse.service_value));
                                item.setServiceType(DeviceServiceType.getServiceType(serviceGetResponse.service_type));
                                deviceServicesInfo.add(item);
                            }

                            // 拼装GetDeviceServicesListResult
                            handler.onSuccess(new GetDeviceServicesListResult(requestId, deviceServicesInfo,
                                    data.count));
                        }
                    } else {
                        // Session state is updated from the code before the handler sees the
                        // failure.
                        catchSessionErrorState(data.code);

                        if (handler != null) {
                            handler.onCommandExecFailure(new GetDeviceServicesListResult(requestId), data.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException exception, Response res) {
                    handlePortsUnreachException(request, new GetDeviceServicesListResult(requestId), handler, this, exception);
                }
            });
        }

        return true;
    }

    /**
     * 设置设备增值服务状态
     *
     * @param requestId    请求ID
     * @param deviceId     设备ID
     * @param serviceType  设备增值服务类型
     * @param serviceState 设备增值服务状态
     * @param handler      执行结果监听器
     * @return 若方法参数不合法，方法立即返回false；其余情况返回true
     */
    public boolean setDeviceService(final int requestId, final String deviceId, DeviceServiceType serviceType,
                                    DeviceServiceState serviceState, final PlatformResultHandler handler) {
        // deviceId must be non-empty and both enums non-null, because getNum() is called on them
        // below.
        if (TextUtils.isEmpty(deviceId) || serviceType == null || serviceState == null) {
            if (handler != null) {
                handler.onOtherFailure(new SetDeviceServiceResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            // request对象
            final Request request = new Request(SERVER);
            // The enums travel as their numeric values from getNum(), the same numbers
            // getDeviceServicesList maps back.
            request.setHttpBody(new JsonBody(new UserDeviceServicesApplyRequest(requestId, deviceId, serviceType
                    .getNum(), serviceState.getNum())));

            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse data, Response res) {
                    if (data.code == 0) {

                        if (handler != null) {
                            // 拼装SetDeviceServiceResult
                            handler.onSuccess(new SetDeviceServiceResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(data.code);

                        if (handler != null) {
                            handler.onCommandExecFailure(new SetDeviceServiceResult(requestId), data.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException exception, Response res) {
                    handlePortsUnreachException(request, new SetDeviceServiceResult(requestId), handler, this, exception);
                }
            });
        }

        return true;
    }

    /**
     * 获取录像套餐
     *
     * @param requestId 请求ID
     * @param deviceId  设备ID
     * @param handler   执行结果监听器
     * @return 若方法参数不合法，方法立即返回false；其余情况返回true
     */
    public boolean getCloudStoragePlan(final int requestId, final String deviceId, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(deviceId)) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudStoragePlanResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            // request对象
            final Request request = new Request(SERVER);
            request.setHttpBody(new JsonBody(new RecordGetRequest(requestId, deviceId)));

            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse data, Response res) {
                    if (data.code == 0) {

                        if (handler != null) {
                            List<RecordGetResponse> recordGetResponses = data.getBodyAsList(RecordGetResponse.class);

                            // 处理
                            RecordTotalDays recordTotalDays = RecordTotalDays
                                    .getRecordTotalDays(recordGetResponses.get(0).total_days);

                            // 拼装GetCloudStoragePlanResult
                            handler.onSuccess(new GetCloudStoragePlanResult(requestId, recordTotalDays));
                        }
                    } else {
                        catchSessionErrorState(data.code);

                        if (handler != null) {
                            handler.onCommandExecFailure(new GetCloudStoragePlanResult(requestId), data.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException exception, Response res) {
                    handlePortsUnreachException(request, new GetCloudStoragePlanResult(requestId), handler, this, exception);
                }
            });
        }

        return true;
    }

    /**
     * 设置录像套餐
     *
     * @param requestId  请求ID
     * @param deviceId   设备ID
     * @param totalDays  录像保存天数
     * @param handler    执行结果监听器
     * @return 若方法参数不合法，方法立即返回false；其余情况返回true
     */
    public boolean setCloudStoragePlan(final int requestId, final String deviceId, RecordTotalDays totalDays,
                                       final PlatformResultHandler handler) {
        // totalDays must be non-null, because getNum() is called on it below.
        if (TextUtils.isEmpty(deviceId) || totalDays == null) {
            if (handler != null) {
                handler.onOtherFailure(new SetCloudStoragePlanResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            // request对象
            final Request request = new Request(SERVER);
            // The plan travels as totalDays.getNum(). getCloudStoragePlan maps total_days back
            // through RecordTotalDays.
            request.setHttpBody(new JsonBody(new RecordSetRequest(requestId, deviceId, totalDays
                    .getNum())));

            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse data, Response res) {
                    if (data.code == 0) {

                        if (handler != null) {
                            // 拼装SetCloudStoragePlanResult
                            handler.onSuccess(new SetCloudStoragePlanResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(data.code);

                        if (handler != null) {
                            handler.onCommandExecFailure(new SetCloudStoragePlanResult(requestId), data.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException exception, Response res) {
                    handlePortsUnreachException(request, new SetCloudStoragePlanResult(requestId), handler, this, exception);
                }
            });
        }

        return true;
    }

    /**
     * 获取推送消息列表
     *
     * @param requestId      请求ID
     * @param deviceId       设备ID
     * @param pageIndex      页码（从1开始），此接口支持分页功能。
     * @param pageSize       页大小，不小于1
     * @param handler        执行结果监听器
     * @return 若方法参数不合法，方法立即返回false；其余情况返回true
     */
    public boolean getPushMsgList(final int requestId, String deviceId, int pageIndex, int pageSize,
                                  final PlatformResultHandler handler) {

        // A null deviceId becomes an empty string so the request always carries a string. Unlike
        // the other methods, an empty device id is not rejected here.
        final String devId = (deviceId == null) ? "" : deviceId;
        // pageIndex starts at 1, and both values must be at least 1.
        if (pageIndex < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushMsgListResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            // request对象
            final Request request = new Request(SERVER);
            request.setHttpBody(new JsonBody(new GetPushListRequest(requestId, devId, pageIndex,
                    pageSize)));

            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse data, Response res) {
                    if (data.code == 0) {

                        if (handler != null) {
                            List<GetPushListResponse> getPushListResponses = data
                                    .getBodyAsList(GetPushListResponse.class);

                            // 处理
                            List<PushMsg> pushMsgs = new ArrayList<PushMsg>();
                            // The body list is iterated directly, so it must be non-null whenever
                            // code is 0.
                            for (GetPushListResponse getPushListResponse : getPushListResponses) {
                                PushMsg item = new PushMsg();
                                item.setDeviceId(getPushListResponse.device_id);
                                // msg_id is stored as a String. setPushMsgRead parses it back with
                                // Integer.parseInt, so ids must fit in an int to be markable as
                                // read.
                                item.setMsgId(String.valueOf(getPushListResponse.msg_id));
                                item.setMsgType(PushMsgType.getMsgType(getPushListResponse.msg_type));
                                item.setMsgTitle(getPushListResponse.msg_title);
                                item.setMsgBody(getPushListResponse.msg_body);
                                // Only a value of exactly 1 counts as true. Any other value,
                                // including 2 or -1, yields false. is_read and record_flag follow
                                // the same rule.
                                item.setHasAttachment(getPushListResponse.att_flag == 1);
                                item.setAttType(getPushListResponse.att_type);
                                item.setAttPath(getPushListResponse.att_path);
                                item.setHasRecord(getPushListResponse.record_flag == 1);
                                // The server's start_time is multiplied by 1000 into milliseconds,
                                // and the long literal makes the product a long. If the operand is
                                // an int, 1,500,000,000 * 1000 gives 1,500,000,000,000, which is
                                // far beyond Integer.MAX_VALUE (2,147,483,647) and would wrap if
                                // computed as int.
                                item.setRecordStartTime(getPushListResponse.start_time * 1000l);
                                item.setRecordTimeLen(getPushListResponse.time_len);
                                item.setRecordSite(RecordStoreSite.getRecordStoreSite(getPushListResponse.save_site));
                                item.setRecordPath(getPushListResponse.save_path);
                                item.setCreateTime(getPushListResponse.create_time);
                                // alarm_time is converted to milliseconds in the same way as
                                // start_time. create_time on the line above is passed through
                                // unmultiplied, so the two time fields reach PushMsg in different
                                // units.
                                item.setAlarmTime(getPushListResponse.alarm_time * 1000l);
                                item.setAlarmLevel(AlarmLevel.getAlarmLevel(getPushListResponse.alarm_level));
                                item.setAlarmDeviceId(getPushListResponse.alarm_raw_deviceid);
                                item.setRead(getPushListResponse.is_read == 1);

                                pushMsgs.add(item);
                            }

                            // 包装GetPushMsgListResult
                            handler.onSuccess(new GetPushMsgListResult(requestId, pushMsgs, data.count));
                        }
                    } else {
                        catchSessionErrorState(data.code);

                        if (handler != null) {
                            handler.onCommandExecFailure(new GetPushMsgListResult(requestId), data.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException exception, Response res) {
                    handlePortsUnreachException(request, new GetPushMsgListResult(requestId), handler, this, exception);
                }
            });
        }

        return true;
    }

    /**
     * 获取推送消息列表
     *
     * @param requestId 请求ID
     * @param deviceId  设备ID
     * @param startTime 起始时间
     * @param endTime   结束时间
     * @param size      返回记录条数
     * @param handler   执行结果监听器
     * @return 若方法参数不合法，方法立即返回false；其余情况返回true
     */
    public boolean getPushMsgListV2(final int requestId, String deviceId, long startTime, long endTime, int size,
                                    final PlatformResultHandler handler) {
        // A null deviceId becomes an empty string, as in getPushMsgList. Device id is not
        // validated.
        final String devId = (deviceId == null) ? "" : deviceId;
        // Only negative times are rejected. size is not checked, and startTime > endTime is passed
        // to the server as given.
        if (startTime < 0 || endTime < 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushMsgListV2Result(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {
            // request对象
            final Request request = new Request(SERVER);
            request.setHttpBody(new JsonBody(new GetPushListV2Request(requestId, devId,
                    startTime, endTime, size)));

            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse data, Response res) {
                    if (data.code == 0) {

                        if (handler != null) {
                            // The V2 body list is iterated directly and must be non-null on
                            // success.
                            List<GetPushListV2Response> getPushListResponses = data.getBodyAsList(GetPushListV2Response.class);

                            // 处理
                            List<PushMsg> pushMsgs = new ArrayList<PushMsg>();
                            for (GetPushListV2Response getPushListResponse : getPushListResponses) {
                                PushMsg item = new PushMsg();
                                item.setDeviceId(getPushListResponse.device_id);
                                item.setMsgId(String.valueOf(getPushListResponse.msg_id));
                                item.setMsgType(PushMsgType.getMsgType(getPushListResponse.msg_type));
                                item.setMsgTitle(getPushListResponse.msg_title);
                                item.setMsgBody(getPushListResponse.msg_body);
                                item.setHasAttachment(getPushListResponse.att_flag == 1);
                                item.setAttType(getPushListResponse.att_type);
                                item.setAttPath(getPushListResponse.att_path);
                                item.setHasRecord(getPushListResponse.record_flag == 1);
                                // start_time and alarm_time become milliseconds through a long
                                // multiply, as in getPushMsgList. create_time is stored unchanged.
                                item.setRecordStartTime(getPushListResponse.start_time * 1000l);
                                item.setRecordTimeLen(getPushListResponse.time_len);
                                item.setRecordSite(RecordStoreSite.getRecordStoreSite(getPushListResponse.save_site));
                                item.setRecordPath(getPushListResponse.save_path);
                                item.setCreateTime(getPushListResponse.create_time);
                                item.setAlarmTime(getPushListResponse.alarm_time * 1000l);
                                item.setAlarmLevel(AlarmLevel.getAlarmLevel(getPushListResponse.alarm_level));
                                // The V2 response names the raw alarm device field
                                // alarm_rawdevice, not alarm_raw_deviceid as in V1.
                                item.setAlarmDeviceId(getPushListResponse.alarm_rawdevice);
                                item.setRead(getPushListResponse.is_read == 1);
                                // push_id exists only on the V2 response. Messages from
                                // getPushMsgList never have it set.
                                item.setPushId(getPushListResponse.push_id);
                                //访客门铃事件
                                if (item.getMsgType() == PushMsgType.VISITOR) {
                                    item.setReporterAcc(getPushListResponse.reporter_name);
                                    item.setReporterAccLikeName(getPushListResponse.reporter_like_name);
                                    item.setReporterAccRemark(getPushListResponse.reporter_remark);
                                    item.setDoorBellAction(getPushListResponse.state);
                                }
                                pushMsgs.add(item);
                            }


                            // 包装GetPushMsgListV2Result
                            handler.onSuccess(new GetPushMsgListV2Result(requestId, pushMsgs, data.count));
                        }
                    } else {
                        catchSessionErrorState(data.code);

                        if (handler != null) {
                            handler.onCommandExecFailure(new GetPushMsgListV2Result(requestId), data.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException exception, Response res) {
                    handlePortsUnreachException(request, new GetPushMsgListV2Result(requestId), handler, this, exception);
                }
            });
        }

        return true;
    }


    /**
     * 设置消息已读
     *
     * @param requestId 请求ID
     * @param msgID     待设置已读的消息id
     * @param handler   执行结果监听器
     * @return 若方法参数不合法，方法立即返回false；其余情况返回true
     */
    public boolean setPushMsgRead(final int requestId, String msgID, final PlatformResultHandler handler) {

        // Defaults to -1 so that a null msgID, a non-numeric string or a value outside int range
        // (all of which make parseInt throw) fails the id < 0 check below. For example, "42" sends
        // 42, "abc" sends nothing, and "-5" is also rejected. Zero is accepted.
        int id = -1;
        try {
            id = Integer.parseInt(msgID);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Negative ids and anything that failed to parse end here, with the handler told before
        // false is returned.
        if (id < 0) {
            if (handler != null) {
                handler.onOtherFailure(new SetPushMsgReadResult(requestId), new HttpClientException(
                        HttpClientException.ClientException.ParameterException));
            }
            return false;
        } else {

            // request对象
            final Request request = new Request(SERVER);
            // The parsed int is sent, not the original string, so leading zeros or a "+" sign in
            // msgID are lost.
            request.setHttpBody(new JsonBody(new PushSetReadRequest(requestId, id)));

            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse data, Response res) {
                    if (data.code == 0) {

                        if (handler != null) {

                            // 拼装SetPushMsgReadResult
                            handler.onSuccess(new SetPushMsgReadResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(data.code);

                        if (handler != null) {
                            handler.onCommandExecFailure(new SetPushMsgReadResult(requestId), data.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException exception, Response res) {
                    handlePortsUnreachException(request, new SetPushMsgReadResult(requestId), handler, this, exception);
                }
            });
        }

        return true;
    }

    /*
     * 会话信息<br>
     * 1、负责保存用户的会话信息<br>
     * 2、负责监听和捕获Session的异常状态和信息({@link Session#catchSessionErrorState(int)})<br>
     *
     */
	/**
	 * 设置设备收藏<br>
	 * 设置当前账户的设备收藏列表，可以添加一个设备到收藏列表和从收藏列表中移除一个设备
	 * 
	 * @param requestId				请求的ID
	 * @param deviceId				对应设备的ID
	 * @param collectionType		收藏类型
	 * 
	 * @param handler
	 * @return True，异步开始成功；False，参数错误
	 */
	public boolean setDeviceCollection(final int requestId, String deviceId,
			final CollectionType collectionType,
			final PlatformResultHandler handler) {

		boolean isStart = false;
		// An empty or null device ID, or a null collection type, rejects the call. The handler
		// then gets onOtherFailure synchronously, before this method returns false.
		if (!TextUtils.isEmpty(deviceId) && collectionType != null) {
			// 构造请求设备Request
			final Request request = new Request(SERVER);
			// 将设备收藏转换成JSON对象
			UserSetLikeRequest userSetLikeRequest = new UserSetLikeRequest(requestId, deviceId, collectionType.getNum());
			request.setHttpBody(new JsonBody(userSetLikeRequest));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse result, Response response) {
					// Only code 0 counts as success. Any other server code goes to
					// catchSessionErrorState first, even when there is no handler.
					if (result.code == 0) {
						if (handler != null) {
							handler.onSuccess(new SetDeviceCollectionResult(
									requestId));
						}
					} else {
						catchSessionErrorState(result.code);
						if (handler != null) {
							handler.onCommandExecFailure(
									new SetDeviceCollectionResult(requestId),
									result.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response response) {
					// Transport failures go to handlePortsUnreachException with the same request
					// and this callback. catchSessionErrorState is reached only by a non-zero
					// server code, never from here.
					handlePortsUnreachException(request,
							new SetDeviceCollectionResult(requestId), handler,
							this, e);
				}
			});

			// True means the request was queued, not that it succeeded. The outcome arrives later
			// through the handler.
			isStart = true;
		} else {
			if (handler != null) {
				handler.onOtherFailure(new SetDeviceCollectionResult(requestId),
						new HttpClientException(
								ClientException.ParameterException));
			}
		}
		return isStart;
	}
	
	/**
	 * 获取设备收藏列表<br>
	 * 根据设备的拥有用户获取用户的设备收藏列表
	 * 
	 * @param requestId
	 * @param page					获取设备收藏列表数的当前页数
	 * @param pageSize				获取设备收藏列表数的每页设备数量
	 * @param handler
	 * @return Ture，开始任务；False，失败
	 */
	public boolean getDeviceCollectionList(final int requestId, int page,
			int pageSize, final PlatformResultHandler handler) {
		boolean isStart = false;
		// Pages are 1-based. Page 0 or pageSize 0 is rejected before any request is sent.
		if (page >= 1 && pageSize >= 1) {
			// 构造请求设备Request
			final Request request = new Request(SERVER);

			UserGetLikeRequest userGetLikeRequest = new UserGetLikeRequest(
					requestId, page, pageSize);
			request.setHttpBody(new JsonBody(userGetLikeRequest));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse result, Response response) {
					if (result.code == 0) {
						// With a null handler the response body is never parsed. The request is
						// still sent.
						if (handler != null) {
							List<UserGetLikeResponse> list = result
									.getBodyAsList(UserGetLikeResponse.class);

							// Only device IDs are returned. result.count is passed through as the
							// server's total, not the size of this page.
							List<String> devices = new ArrayList<String>();
							for (UserGetLikeResponse likeResponse : list) {
								devices.add(likeResponse.device_id);
							}
							handler.onSuccess(new GetDeviceCollectionListResult(
									requestId, devices, result.count));
						}
					} else {
						catchSessionErrorState(result.code);
						if (handler != null) {
							handler.onCommandExecFailure(
									new GetDeviceCollectionListResult(requestId),
									result.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response response) {
					handlePortsUnreachException(request,
							new GetDeviceCollectionListResult(requestId),
							handler, this, e);

				}
			});

			isStart = true;
		} else {
			if (handler != null) {
				handler.onOtherFailure(new GetDeviceCollectionListResult(
						requestId),
						new HttpClientException(
								ClientException.ParameterException));
			}
		}
		return isStart;
	}
	
	/**
	 * 检查设备的可用更新版本<br>
	 * 获取对应设备的最新版本，与设备当前的版本对比，判断是否可以在线升级
	 * 
	 * @param requestId			请求ID
	 * @param deviceIds			设备ID的集合
	 * @param page				获取设备的当前页
	 * @param pageSize			获取设备的每页设备的数量
	 * @param handler
	 * @return True，异步开始任务；False，失败
	 */
	public boolean checkDeviceRomVersion(final int requestId,
			final List<String> deviceIds, final int page, final int pageSize,
			final PlatformResultHandler handler) {
		boolean isStart = false;
		// A null or empty ID list is rejected as well as a page or size below 1.
		if (deviceIds != null && !deviceIds.isEmpty() && page >= 1
				&& pageSize >= 1) {
			// 构造请求设备Request
			final Request request = new Request(SERVER);

			DeviceRomCheckRequest deviceRomCheckRequest = new DeviceRomCheckRequest(
					requestId, deviceIds, page, pageSize);
			request.setHttpBody(new JsonBody(deviceRomCheckRequest));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse result, Response response) {
					if (result.code == 0) {
						if (handler != null) {
							List<DeviceRomCheckResponse> romCheckResponses = result
									.getBodyAsList(DeviceRomCheckResponse.class);

							List<RomCheckInfo> list = new ArrayList<RomCheckInfo>();
							for (DeviceRomCheckResponse deviceRomCheckResponse : romCheckResponses) {
								RomCheckInfo romCheckInfo = new RomCheckInfo();
								romCheckInfo
										.setChangeLog(deviceRomCheckResponse.change_log);
								romCheckInfo
										.setCreateTime(deviceRomCheckResponse.create_time);
								romCheckInfo
										.setDeviceId(deviceRomCheckResponse.device_id);
								// Only rom_status 1 means an update is available. Every other
								// value, including 0 and unknown codes, maps to false.
								romCheckInfo
										.setHasUpdate(deviceRomCheckResponse.rom_status == 1);
								romCheckInfo
										.setNewestRomVersion(deviceRomCheckResponse.rom_ver);
								romCheckInfo
										.setCurrentRomVersion(deviceRomCheckResponse.rom_cur_ver);
								romCheckInfo
										.setDownloadUrl(deviceRomCheckResponse.down_url);
								romCheckInfo
										.setFileMd5(deviceRomCheckResponse.rom_md5);

								list.add(romCheckInfo);
							}
							handler.onSuccess(new CheckDeviceRomVersionResult(
									requestId, deviceIds, list, result.count));
						}
					} else {
						catchSessionErrorState(result.code);
						if (handler != null) {
							handler.onCommandExecFailure(
									new CheckDeviceRomVersionResult(requestId,
											deviceIds), result.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response response) {
					handlePortsUnreachException(request,
							new CheckDeviceRomVersionResult(requestId,
									deviceIds), handler, this, e);
				}
			});

			isStart = true;
		} else {
			if (handler != null) {
				handler.onOtherFailure(new CheckDeviceRomVersionResult(
						requestId, deviceIds),
						new HttpClientException(
								ClientException.ParameterException));
			}
		}
		return isStart;
	}
	
	/**
	 * 获取视频录制文件列表<br>
	 * 获取至服务平台录制的视频文件列表，分页显示
	 * 
	 * @param requestId			请求ID
	 * @param deviceId			设备ID
	 * @param channel			设备的录像通道
	 * @param page				当前页
	 * @param pageSize			每页视频个数
	 * @param handler
	 * 
	 * @return True，开始异步任务；False，失败
	 */
	public boolean getVideoRecordList(final int requestId, String deviceId,
			int channel, int page, int pageSize,
			final PlatformResultHandler handler) {
		boolean isStart = false;
		// Channel 0 is accepted. Only negative channels are rejected.
		if (!TextUtils.isEmpty(deviceId) && channel >= 0 && page >= 1
				&& pageSize >= 1) {
			// 构造请求设备Request
			final Request request = new Request(SERVER);

			RecordListRequest recordListRequest = new RecordListRequest(
					requestId, deviceId, channel, page, pageSize);
			request.setHttpBody(new JsonBody(recordListRequest));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse result, Response response) {
					if (result.code == 0) {
						if (handler != null) {
							List<RecordListResponse> list = result
									.getBodyAsList(RecordListResponse.class);

							List<VideoRecordInfo> recordInfos = new ArrayList<VideoRecordInfo>();
							for (RecordListResponse record : list) {
								VideoRecordInfo recordInfo = new VideoRecordInfo();
								recordInfo.setDeviceId(record.device_id);
								recordInfo.setChannel(record.chan_no);
								recordInfo
										.setSite(RecordStoreSite
												.getRecordStoreSite(record.save_site));
								recordInfo.setPath(record.save_path);
								recordInfo.setSize(record.record_size);
								recordInfo.setType(RecordType
										.getRecordType(record.record_type));
								recordInfo.setStartTime(record.start_time);
								recordInfo.setLength(record.time_len);

								recordInfos.add(recordInfo);
							}

							handler.onSuccess(new GetVideoRecordListResult(
									requestId, recordInfos, result.count));
						}
					} else {
						catchSessionErrorState(result.code);
						if (handler != null) {
							handler.onCommandExecFailure(
									new GetVideoRecordListResult(requestId),
									result.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response response) {
					handlePortsUnreachException(request,
							new GetVideoRecordListResult(requestId), handler,
							this, e);
				}
			});

			isStart = true;
		} else {
			if (handler != null) {
				handler.onOtherFailure(new GetVideoRecordListResult(requestId),
						new HttpClientException(
								ClientException.ParameterException));
			}
		}
		return isStart;
	}

	/**
	 * 获取设备列表<br>
	 * 根据设备的拥有用户获取用户的设备列表，
	 * 
	 * @param requestId
	 * @param getType				获取的平台中对应用户与设备的信赖拥有关系
	 * @param page					获取设备的当前页
	 * @param pageSize				获取设备的每页设备的数量
	 * @param handler
	 * @return True，开始任务；False，失败
	 */
	public boolean getDeviceList(final int requestId, final GetType getType, final int page, final int pageSize,
			final PlatformResultHandler handler) {
		boolean isStart = false;
		// A null getType is rejected. The failure result is still built with it, so it may carry
		// null.
		if (getType == null || page < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(new GetDeviceListResult(requestId, getType), new HttpClientException(ClientException.ParameterException));
			}
		} else {
			// 构造请求设备Request
			final Request request = new Request(SERVER);

			UserDeviceListRequest userDeviceListRequest = new UserDeviceListRequest(requestId, getType, page, pageSize);
			request.setHttpBody(new JsonBody(userDeviceListRequest));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse result, Response response) {
					if (result.code == 0) {
						// Device parsing, deviceMap updates and pretreatment all sit inside this
						// check. With a null handler, deviceMap is not refreshed by this call.
						if (handler != null) {
							List<UserDeviceListResponse> list = result.getBodyAsList(UserDeviceListResponse.class);
							List<Device> deviceList = new ArrayList<Device>();
							/* 转换设备信息 */
							List<DevicePretreatInfo> preList = new ArrayList<DanaDevSession.DevicePretreatInfo>();
							for (UserDeviceListResponse deviceResponse : list) {
								// Reuse keeps one Device per ID across pages and repeated calls.
								// Each field below is overwritten, so stale values from an earlier
								// response do not survive.
								Device device = deviceMap.get(deviceResponse.device_id);
								/* 如遇到已经存在的，则复用 */
								if (device == null) {
									device = new Device();
									deviceMap.put(deviceResponse.device_id, device);
								}

								device.setDeviceId(deviceResponse.device_id); // 设备ID
								device.setAlias(deviceResponse.like_name); // 设备别名
								device.setSn(deviceResponse.sn); // SN号
								device.setDeviceType(DeviceType.getDeviceType(deviceResponse.device_type)); // 设备的类型
								device.setChannelNum(deviceResponse.channel_num); // 通道的数量
								device.setLocation(deviceResponse.location); // 设备的属地
								device.setIp(deviceResponse.ipaddr); // 设备的IP地址
								device.setOwnerAccount(deviceResponse.owner_name); // 设备拥有者的账号
								device.setOwnerAlias(deviceResponse.owner_like_name); // 设备拥有者的别名
								device.setGetType(GetType.getGetType(deviceResponse.get_type)); // 借用者与设备的信赖关系
								device.setOnlineType(OnlineType.getOnlineType(deviceResponse.online)); // 设备是否在线的状态
								device.setCollectionType(CollectionType.getCollectionType(deviceResponse.is_like)); // 设备收藏的状态
								device.setShareType(ShareType.getShareType(deviceResponse.share_type)); // 分享的类型
								device.setProductType(ProductType.getProductType(deviceResponse.class_code)); // 产品类型
								// 设置认证对象
								device.setAccessAuth(Session.userId, Session.password);
								/* 支持的配置信息 */
								List<NetworkConfigureMethod> methods = new ArrayList<NetworkConfigureMethod>();
								// A null sup_netset yields an empty list rather than null.
								// Otherwise the server's order is kept.
								if (deviceResponse.sup_netset != null) {
									for (int i = 0; i < deviceResponse.sup_netset.length; i++) {
										NetworkConfigureMethod method = NetworkConfigureMethod.getNetworkConfigureMethod(deviceResponse.sup_netset[i]);
										methods.add(method);
									}
								}
								device.setSupportNetworkConfigureMethods(methods);
								Set<Feature> featureSet = new HashSet<Feature>();
								// device_feature is a comma-separated list of integer codes. For
								// example, "1,3,x,3" parses 1 and 3, and "x" throws
								// NumberFormatException, which is logged and skipped. The set
								// keeps 3 once, and codes whose lookup returns null are dropped. "
								// 3" with a leading space also fails parseInt and is skipped.
								if (!TextUtils.isEmpty(deviceResponse.device_feature)) {
									String[] fs = deviceResponse.device_feature.split(",");
									if (fs != null) {
										for (String s : fs) {
											try {
												Feature fe = Feature.getFeature(Integer.parseInt(s));
												if (fe != null) {
													featureSet.add(fe);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
								device.setFeatures(featureSet);

								deviceList.add(device);
								/* 预处理 */
								if (device.getGetType() != GetType.PUBLIC && device.getOnlineType() == OnlineType.ONLINE) {
									DevicePretreatInfo pretreatInfo = new DevicePretreatInfo();
									pretreatInfo.deviceId = device.getDeviceId();
									pretreatInfo.userId = userId;
									pretreatInfo.userPass = password;
									preList.add(pretreatInfo);
								}

							}
							if (!preList.isEmpty()) {
								new AsyncTask<List<DevicePretreatInfo>, Void, Void>() {
									protected Void doInBackground(List<DevicePretreatInfo>... params) {
										return null;
									};
								}.execute(preList);
							}
							// The handler is called right away. It does not wait for any
							// background work started above.
							handler.onSuccess(new GetDeviceListResult(requestId, getType, deviceList, result.count));
						}
					} else {
						catchSessionErrorState(result.code);
						if (handler != null) {
							handler.onCommandExecFailure(new GetDeviceListResult(requestId, getType), result.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response response) {
					handlePortsUnreachException(request, new GetDeviceListResult(requestId, getType), handler, this, e);
				}
			});

			isStart = true;
		}

		return isStart;
	}

	/**
	 * 获取设备其他信息<br>
	 * 包括设备的产品编号、是否支持媒体、图片路径及厂商信息等
	 * 
	 * @param requestId
	 * @param deviceIds
	 * @param handler
	 * @return True，开始任务；False，失败
	 */
	public boolean getDeviceOtherInfo(final int requestId,
			final List<String> deviceIds, final PlatformResultHandler handler) {
		boolean isStart = false;
		// A null or empty ID list is rejected. No request is sent.
		if (deviceIds != null && !deviceIds.isEmpty()) {
			// 构造请求设备Request
			final Request request = new Request(SERVER);

			DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest(
					requestId, deviceIds);
			request.setHttpBody(new JsonBody(deviceInfoRequest));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse result, Response response) {
					if (result.code == 0) {
						if (handler != null) {
							List<DeviceInfoResponse> infoResponses = result.getBodyAsList(DeviceInfoResponse.class);
							List<DeviceOtherInfo> list = new ArrayList<DeviceOtherInfo>();
							/* 预连接信息 */
							List<DanaDevSession.DevicePretreatInfo> preList = new ArrayList<DanaDevSession.DevicePretreatInfo>();
							// A null or empty body still ends in onSuccess, with an empty list and
							// no pretreatment.
							if (infoResponses != null && !infoResponses.isEmpty()) {
								for (DeviceInfoResponse deviceInfoResponse : infoResponses) {
									DeviceOtherInfo deviceOtherInfo = new DeviceOtherInfo();
									deviceOtherInfo.setDeviceId(deviceInfoResponse.device_id);
									deviceOtherInfo.setProductCode(deviceInfoResponse.product_code);
									deviceOtherInfo.setSupportMedia(deviceInfoResponse.is_media == 1);
									deviceOtherInfo.setPhotoPath(deviceInfoResponse.photo_path);
									deviceOtherInfo.setFacName(deviceInfoResponse.fac_name);
									deviceOtherInfo.setFacPhoneNumber(deviceInfoResponse.fac_phone);
									deviceOtherInfo.setFacWebSite(deviceInfoResponse.fac_website);
									deviceOtherInfo.setFacMallSite(deviceInfoResponse.fac_mallsite);
									deviceOtherInfo.setFacLogoPath(deviceInfoResponse.fac_logopath);

									list.add(deviceOtherInfo);
									/* 进行预处理的准备 */
									Device device = deviceMap.get(deviceOtherInfo.getDeviceId());
									if (device != null && device.getGetType() != GetType.PUBLIC && device.getOnlineType() == OnlineType.ONLINE) {
										DanaDevSession.DevicePretreatInfo pretreatInfo = new DanaDevSession.DevicePretreatInfo();
										pretreatInfo.deviceId = device.getDeviceId();
										pretreatInfo.userId = userId;
										pretreatInfo.userPass = password;
										// Type is 1 when the server reports is_media == 1,
										// otherwise 0. Every other is_media value gives 0.
										pretreatInfo.type = deviceOtherInfo.isSupportMedia() ? 1 : 0;
										preList.add(pretreatInfo);
									}
								}
								/* 预处理 */
								if (!preList.isEmpty()) {
									// pretreatDeviceConnect runs off the calling thread with the
									// whole batch in one call. onSuccess below may run before or
									// during it.
									new AsyncTask<List<DevicePretreatInfo>, Void, Void>() {
										protected Void doInBackground(
												List<DanaDevSession.DevicePretreatInfo>... params) {
											DanaDevSession.pretreatDeviceConnect(params[0]);
											return null;
										};
									}.execute(preList);
								}
							}
							// The list keeps the server's order and may not match the order or
							// count of the requested IDs.
							handler.onSuccess(new GetDeviceOtherInfoResult(requestId, list));
						}
					} else {
						catchSessionErrorState(result.code);
						if (handler != null) {
							handler.onCommandExecFailure(new GetDeviceOtherInfoResult(requestId), result.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response response) {

					handlePortsUnreachException(request,
							new GetDeviceOtherInfoResult(requestId), handler,
							this, e);
				}
			});

			isStart = true;
		} else {
			if (handler != null) {
				handler.onOtherFailure(new GetDeviceOtherInfoResult(requestId),
						new HttpClientException(
								ClientException.ParameterException));
			}
		}
		return isStart;
	}

    /*
     * session类，实现设备相关接口。
     *
     */
	/**
	 * 
	 * 获取设备列表。
	 * 
	 * @param getType 获取类型
	 * @param page 分页号，大于等于1
	 * @param pageSize 每页数量，大于等于1
	 * @return {@link com.velravik.video.sdk.platform.result.GetDeviceListResult}
	 * 
	 */
	public GetDeviceListResult getDeviceList(final GetType getType, int page, int pageSize) {
		// This call runs the HTTP request on the calling thread and blocks until the response
		// arrives. Invalid arguments return at once with code -1 and a ParameterException, and no
		// request is sent.
		if (getType == null || page < 1 || pageSize < 1) {
			return new GetDeviceListResult(0, getType, 
					-1, new HttpClientException(HttpClientException.ClientException.ParameterException));
		} else {
			// Request id is always 0 here because the result is returned directly, not matched to
			// a callback.
			Request request = new Request(SERVER);
			request.setHttpBody(new JsonBody(new UserDeviceListRequest(0, getType, page, pageSize)));
			
			VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
			Response res = client.execute(request);
			if (res.isSuccess()) {
				// The body is parsed only after a transport-level success.
				BaseResponse baseResponse = res.getObject(BaseResponse.class);
				if (baseResponse == null) {
					return new GetDeviceListResult(0, getType, -1, res.getException());
				} else if (baseResponse.code == 0) {
					List<UserDeviceListResponse> data = baseResponse.getBodyAsList(UserDeviceListResponse.class);
					if (data != null) {
						List<Device> list = new ArrayList<Device>();
						List<DanaDevSession.DevicePretreatInfo> pretreatInfos = new ArrayList<DanaDevSession.DevicePretreatInfo>();
						for (UserDeviceListResponse dev : data) {
							// Devices are cached by device_id, so repeated calls update and return
							// the same Device object; lists handed out earlier see the new fields.
							// Entries are never removed here.
							Device device = deviceMap.get(dev.device_id);
							if (device == null) {
								device = new Device();
								deviceMap.put(dev.device_id, device);
							}
							device.setDeviceId(dev.device_id);
							device.setAlias(dev.like_name);
							device.setSn(dev.sn);
							// Each raw code is converted through its enum lookup before it is
							// stored.
							device.setDeviceType(DeviceType.getDeviceType(dev.device_type));
							device.setChannelNum(dev.channel_num);
							device.setLocation(dev.location);
							device.setIp(dev.ipaddr);
							device.setOwnerAccount(dev.owner_name);
							device.setOwnerAlias(dev.owner_like_name);
							device.setGetType(GetType.getGetType(dev.get_type));
							device.setOnlineType(OnlineType.getOnlineType(dev.online));
							device.setCollectionType(CollectionType.getCollectionType(dev.is_like));
							device.setShareType(ShareType.getShareType(dev.share_type));
							device.setProductType(ProductType.getProductType(dev.class_code));
							device.setProductType(ProductType.getProductType(dev.class_code));
							device.setAccessAuth(userId, password);
							
							// A new list per call replaces the cached device's previous methods.
							List<NetworkConfigureMethod> methodList = new ArrayList<NetworkConfigureMethod>();
							if (dev.sup_netset != null) {
								for (int i=0; i<dev.sup_netset.length; i++) {
									// Codes are mapped one to one, keeping their order and any
									// duplicates; a null array leaves the list empty.
									methodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(dev.sup_netset[i]));
								}
							}
							device.setSupportNetworkConfigureMethods(methodList);

							Set<Feature> features = new HashSet<Feature>();
							// Guards null and "" before splitting. split drops trailing empty
							// tokens, so "1,2," yields two.
							if (!TextUtils.isEmpty(dev.device_feature)) {
								String[] fs = dev.device_feature.split(",");
								if (fs != null) {
									for (String featureStr : fs) {
										try {
											// parseInt does not trim, so a token that is empty,
											// spaced or non-numeric throws and is skipped. A code
											// that getFeature maps to null is dropped. For "1,
											// 2,,x" only "1" is parsed.
											Feature resultFeature = Feature.getFeature(Integer.parseInt(featureStr));
											if (resultFeature != null) {
												features.add(resultFeature);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}
							}
							device.setFeatures(features);
							
							list.add(device);
							
							// Only online devices fetched with a non-PUBLIC request type are
							// queued. This tests the requested getType, whereas the family list
							// tests each device's own get type.
							if (getType != GetType.PUBLIC && device.getOnlineType() == OnlineType.ONLINE) {
								DanaDevSession.DevicePretreatInfo info = new DanaDevSession.DevicePretreatInfo();
								info.deviceId = device.getDeviceId();
								info.userId = userId;
								info.userPass = password;
								pretreatInfos.add(info);
							}
						}
						// The task is started only when at least one device qualified.
						if (!pretreatInfos.isEmpty()) {
							new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>(){
								@Override
								protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... params) {
									return null;
								}
							}.execute(pretreatInfos);
						}
						
						// count is the server's figure, which may differ from list.size() when
						// paging.
						return new GetDeviceListResult(0, getType, list, baseResponse.count);
					} else {
						// A success code with no parseable body is reported as -1 with the
						// response's exception.
						return new GetDeviceListResult(0, getType, 
								-1, res.getException());
					}
				} else {
					// The server error code is checked for session state before it is returned;
					// the exception stays null.
					catchSessionErrorState(baseResponse.code);
					return new GetDeviceListResult(0, getType, 
							baseResponse.code, null);
				}

			} else {
				// Transport failure is reported as -1 plus the client exception.
				return new GetDeviceListResult(0, getType, 
						-1, res.getException());
			}
		}
	}

	/**
	 * 
	 * 获取家庭中的设备列表。
	 * 
	 * @param requestId 请求标识，由接口调用者分配，返回结果中带回。
	 * @param familyId 家庭ID
	 * @param page 分页号，大于等于1
	 * @param pageSize 每页数量，大于等于1
	 * @param handler {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
	 * @return 请求是否成功发起，参数有误时返回false
	 * 
	 */
	public boolean getFamilyDeviceList(final int requestId, int familyId, int page, int pageSize, final PlatformResultHandler handler) {
		// familyId is not checked, only the paging values.
		if (page < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(new GetFamilyDeviceListResult(requestId), 
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			request.setHttpBody(new JsonBody(new FamilyDeviceListRequest(requestId, familyId, page, pageSize)));
			
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse result, Response res) {
					// Only code 0 counts as success; any other value goes to
					// catchSessionErrorState and then to the handler as a command failure.
					if (result.code == 0) {
						// With no handler the body is not parsed, so deviceMap is not updated
						// either.
						if (handler != null) {
							List<FamilyDeviceListResponse> data = result.getBodyAsList(FamilyDeviceListResponse.class);
							List<Device> list = new ArrayList<Device>();
							List<DanaDevSession.DevicePretreatInfo> pretreatInfos = new ArrayList<DanaDevSession.DevicePretreatInfo>();
							for (FamilyDeviceListResponse dev : data) {
								Device device = deviceMap.get(dev.device_id);
								if (device == null) {
									device = new Device();
									deviceMap.put(dev.device_id, device);
								}
								device.setDeviceId(dev.device_id);
								device.setAlias(dev.like_name);
								device.setSn(dev.sn);
								device.setDeviceType(DeviceType.getDeviceType(dev.device_type));
								device.setChannelNum(dev.channel_num);
								device.setLocation(dev.location);
								device.setIp(dev.ipaddr);
								device.setOwnerAccount(dev.owner_name);
								device.setOwnerAlias(dev.owner_like_name);
								device.setGetType(GetType.getGetType(dev.get_type));
								device.setOnlineType(OnlineType.getOnlineType(dev.online));
								device.setCollectionType(CollectionType.getCollectionType(dev.is_like));
								device.setShareType(ShareType.getShareType(dev.share_type));
								device.setProductType(ProductType.getProductType(dev.class_code));
								device.setAccessAuth(userId, password);
								
								List<NetworkConfigureMethod> methodList = new ArrayList<NetworkConfigureMethod>();
								if (dev.sup_netset != null) {
									for (int i=0; i<dev.sup_netset.length; i++) {
										methodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(dev.sup_netset[i]));
									}
								}
								device.setSupportNetworkConfigureMethods(methodList);

								// A fresh set per device, so features from an earlier fetch are
								// replaced, not merged.
								Set<Feature> features = new HashSet<Feature>();
								if (!TextUtils.isEmpty(dev.device_feature)) {
									String[] fs = dev.device_feature.split(",");
									if (fs != null) {
										for (String f : fs) {
											try {
												Feature resultFeature = Feature.getFeature(Integer.parseInt(f));
												if (resultFeature != null) {
													features.add(resultFeature);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
								device.setFeatures(features);
								
								list.add(device);
								
								// Unlike getDeviceList, this tests each device's own get type,
								// since a family request carries no GetType.
								if (device.getGetType() != GetType.PUBLIC && device.getOnlineType() == OnlineType.ONLINE) {
									DanaDevSession.DevicePretreatInfo info = new DanaDevSession.DevicePretreatInfo();
									info.deviceId = device.getDeviceId();
									info.userId = userId;
									info.userPass = password;
									pretreatInfos.add(info);
								}
							}
							if (!pretreatInfos.isEmpty()) {
								new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>(){
									@Override
									protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... params) {
										return null;
									}
								}.execute(pretreatInfos);
							}
							
							// The handler gets the devices before the queued pretreat task has
							// run.
							handler.onSuccess(new GetFamilyDeviceListResult(requestId, list));
						}
					} else {
						catchSessionErrorState(result.code);
						if (handler != null) {
							handler.onCommandExecFailure(new GetFamilyDeviceListResult(requestId), result.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					// The original request and this callback are passed along with an empty
					// result, so the failure path can reuse them.
					handlePortsUnreachException(request, new GetFamilyDeviceListResult(requestId), handler, this, e);
				}
			});
			// true only means the request was dispatched; the outcome arrives through the handler.
			return true;
		}
	}
	
	/**
	 * 
	 * 获取公有设备列表。
	 * 
	 * @param requestId 请求标识，由接口调用者分配，返回结果中带回。
	 * @param page 分页号，大于等于1
	 * @param pageSize 每页数量，大于等于1
	 * @param handler {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
	 * @return 请求是否成功发起，参数有误时返回false
	 * 
	 */
	public static boolean getPublicDeviceList(final int requestId, int page, int pageSize, final PlatformResultHandler handler) {
		// Fixed to PUBLIC; the same value is sent in the request and carried in every result.
		final GetType getType = GetType.PUBLIC;
		if (page < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(new GetPublicDeviceListResult(requestId, getType), 
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			request.setHttpBody(new JsonBody(new UserDeviceListRequest(requestId, getType, page, pageSize)));
			
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse result, Response res) {
					if (result.code == 0) {
						if (handler != null) {
							List<UserDeviceListResponse> data = result.getBodyAsList(UserDeviceListResponse.class);
							List<Device> list = new ArrayList<Device>();
							for (UserDeviceListResponse dev : data) {
								// A fresh Device is built each time: this method is static and
								// cannot reach the instance deviceMap. Public devices get no
								// setAccessAuth call, so they carry no session credentials.
								Device device = new Device();
								device.setDeviceId(dev.device_id);
								device.setAlias(dev.like_name);
								device.setSn(dev.sn);
								device.setDeviceType(DeviceType.getDeviceType(dev.device_type));
								device.setChannelNum(dev.channel_num);
								device.setLocation(dev.location);
								device.setIp(dev.ipaddr);
								device.setOwnerAccount(dev.owner_name);
								device.setOwnerAlias(dev.owner_like_name);
								device.setGetType(GetType.getGetType(dev.get_type));
								device.setOnlineType(OnlineType.getOnlineType(dev.online));
								device.setCollectionType(CollectionType.getCollectionType(dev.is_like));
								device.setShareType(ShareType.getShareType(dev.share_type));
								device.setProductType(ProductType.getProductType(dev.class_code));
								device.setProductType(ProductType.getProductType(dev.class_code));
								
								List<NetworkConfigureMethod> methodList = new ArrayList<NetworkConfigureMethod>();
								if (dev.sup_netset != null) {
									for (int i=0; i<dev.sup_netset.length; i++) {
										methodList.add(NetworkConfigureMethod.getNetworkConfigureMethod(dev.sup_netset[i]));
									}
								}
								device.setSupportNetworkConfigureMethods(methodList);

								Set<Feature> features = new HashSet<Feature>();
								if (!TextUtils.isEmpty(dev.device_feature)) {
									String[] fs = dev.device_feature.split(",");
									if (fs != null) {
										for (String f : fs) {
											try {
												Feature resultFeature = Feature.getFeature(Integer.parseInt(f));
												if (resultFeature != null) {
													features.add(resultFeature);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
								device.setFeatures(features);
								
								list.add(device);
							}
							handler.onSuccess(new GetPublicDeviceListResult(requestId, getType, list, result.count));
						}
					} else {
						if (handler != null) {
							handler.onCommandExecFailure(new GetPublicDeviceListResult(requestId, getType), result.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new GetPublicDeviceListResult(requestId, getType), handler, this, e);
				}
			});
			return true;
		}
	}
	
	/**
	 * 
	 * 获取设备详细信息。
	 * 
	 * @param requestId 请求标识，由接口调用者分配，返回结果中带回。
	 * @param deviceId 设备UID
	 * @param handler {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
	 * @return 请求是否成功发起，参数有误时返回false
	 * 
	 */
	public boolean getDeviceDetailInfo(final int requestId, final String deviceId, final PlatformResultHandler handler) {
		// isEmpty rejects both null and "".
		if (TextUtils.isEmpty(deviceId)) {
			if (handler != null) {
				handler.onOtherFailure(new GetDeviceDetailInfoResult(requestId), 
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			request.setHttpBody(new JsonBody(new UserDeviceDetailInfoRequest(requestId, deviceId)));
			
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							// The detail call returns a single object, so getBody is used instead
							// of getBodyAsList.
							UserDeviceDetailInfoResponse response = data.getBody(UserDeviceDetailInfoResponse.class);
							DeviceDetailInfo info = new DeviceDetailInfo();
							info.setDeviceId(response.device_id);
							info.setAlias(response.like_name);
							info.setSn(response.sn);
							// device_type and online are stored as raw values here, while the list
							// methods convert them to enums.
							info.setDeviceType(response.device_type);
							info.setChannelNum(response.channel_num);
							info.setLocation(response.location);
							info.setIpAddress(response.ipaddr);
							info.setOwnerAccount(response.owner_name);
							info.setOwnerAlias(response.owner_like_name);
							info.setOnline(response.online);
							info.setProductType(ProductType.getProductType(response.class_code));
							
							List<NetworkConfigureMethod> list = new ArrayList<NetworkConfigureMethod>();
							// A null array gives an empty list rather than null.
							if (response.sup_netset != null) {
								for (int i=0; i<response.sup_netset.length; i++) {
									list.add(NetworkConfigureMethod.getNetworkConfigureMethod(response.sup_netset[i]));
								}
							}
							info.setSupportNetworkConfigureMethods(list);
							
							handler.onSuccess(new GetDeviceDetailInfoResult(requestId, info));
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new GetDeviceDetailInfoResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new GetDeviceDetailInfoResult(requestId), handler, this, e);
				}
			});
			return true;
		}
	}

	/**
	 * 
	 * 添加设备。
	 * 
	 * @param requestId 请求标识，由接口调用者分配，返回结果中带回。
	 * @param deviceId 设备UID
	 * @param likeName 用户自定义设备名称，非null
	 * @param handler {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
	 * @return 请求是否成功发起，参数有误时返回false
	 * 
	 */
	public boolean addDevice(final int requestId, final String deviceId, String likeName, final PlatformResultHandler handler) {
		// likeName may be empty but not null; deviceId must be non-empty.
		if (TextUtils.isEmpty(deviceId) || likeName == null) {
			if (handler != null) {
				handler.onOtherFailure(new AddDeviceResult(requestId), 
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			request.setHttpBody(new JsonBody(new UserDeviceAddRequest(requestId, deviceId, likeName)));
			
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							handler.onSuccess(new AddDeviceResult(requestId));
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new AddDeviceResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new AddDeviceResult(requestId), handler, this, e);
				}
			});
			return true;
		}
	}
	
	/**
	 * 
	 * 设置设备昵称。
	 * 
	 * @param requestId 请求标识，由接口调用者分配，返回结果中带回。
	 * @param deviceId 设备UID
	 * @param alias 用户自定义设备名称，非null
	 * @param handler {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
	 * @return 请求是否成功发起，参数有误时返回false
	 * 
	 */
	public boolean setDeviceAlias(final int requestId, final String deviceId, String alias, final PlatformResultHandler handler) {
		// alias may be "" but must not be null.
		if (TextUtils.isEmpty(deviceId) || alias == null) {
			if (handler != null) {
				handler.onOtherFailure(new SetDeviceAliasResult(requestId), 
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			request.setHttpBody(new JsonBody(new UserDeviceEditRequest(requestId, deviceId, alias)));
			
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							handler.onSuccess(new SetDeviceAliasResult(requestId));
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new SetDeviceAliasResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new SetDeviceAliasResult(requestId), handler, this, e);
				}
			});
			return true;
		}
	}
	
	/**
	 * 
	 * 删除设备。
	 * 
	 * @param requestId 请求标识，由接口调用者分配，返回结果中带回。
	 * @param deviceId 设备UID
	 * @param handler {@link com.velravik.video.sdk.platform.handler.PlatformResultHandler}
	 * @return 请求是否成功发起，参数有误时返回false
	 * 
	 */
	public boolean deleteDevice(final int requestId, String deviceId, final PlatformResultHandler handler) {
		if (TextUtils.isEmpty(deviceId)) {
			if (handler != null) {
				handler.onOtherFailure(new DeleteDeviceResult(requestId), 
						new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			return false;
		} else {
			final Request request = new Request(SERVER);
			// This is the only call here that sets the HTTP method explicitly; the others use
			// Request's default.
			request.setMethod(HttpMethod.Post);
			request.setHttpBody(new JsonBody(new UserDeviceDelRequest(requestId, deviceId)));
			
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							handler.onSuccess(new DeleteDeviceResult(requestId));
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new DeleteDeviceResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new DeleteDeviceResult(requestId), handler, this, e);
				}
			});
			return true;
		}
	}

    /*
     * Entry point for the platform and feedback HTTP calls. Each public method checks its arguments
     * first. If they are rejected, it returns false and reports a ParameterException through
     * onOtherFailure before returning, and nothing is sent. Otherwise it posts a JSON body
     * asynchronously and returns true. So true means only that the request was dispatched, and the
     * outcome arrives later through the handler. A null handler is allowed: the request is still sent
     * and its result is dropped.
     */
    /**
     * 获取设备绑定状态，每次需要获取多个设备的绑定状态是使用
     *
     * @param requestId      请求Id,http request的seq
     * @param deviceIdList   请求设备Id的集合
     */
    public boolean getDeviceAddState(final int requestId, final List<String> deviceIdList, int startIndex, int count, final PlatformResultHandler resultHandler) {
        boolean canRequest = true;
        // Paging is 1-based: startIndex 0 or a count of 0 is rejected, not treated as "from the
        // start" or "all".
        if (deviceIdList == null || deviceIdList.isEmpty() || startIndex < 1 || count < 1) {
            canRequest = false;
            if (resultHandler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                resultHandler.onOtherFailure(new GetDeviceAddStateResult(requestId), exception);
            }
        } else {
            final Request request = new Request(SERVER);
            DeviceCheckIsAddedRequest body = new DeviceCheckIsAddedRequest(requestId, deviceIdList, startIndex, count);
            request.setHttpBody(new JsonBody(body));
            // A new executor is created for each call, and nothing here keeps a reference to it.
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
                protected void onSuccess(final BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (resultHandler != null) {
                            // A null body gives an empty addStates list, and that is still
                            // reported as success.
                            List<DeviceCheckIsAddedResponse> responseList = baseResponse.getBodyAsList(DeviceCheckIsAddedResponse.class);
                            List<DeviceAddState> addStates = new ArrayList<>();
                            if (responseList != null) {
                                for (DeviceCheckIsAddedResponse addedResponse : responseList) {
                                    DeviceAddState addState = new DeviceAddState();
                                    addState.setDeviceId(addedResponse.device_id);
                                    addState.setAddType(AddType.getAddType(addedResponse.is_added));
                                    // For a device this user added, the owner name is the local
                                    // username instead of the server's owner_name. owner_like_name
                                    // comes from the server in both branches.
                                    if (addState.getAddType() == AddType.ADDED_BY_ME) {
                                        addState.setOwnerName(username);
                                        addState.setOwnerLikeName(addedResponse.owner_like_name);
                                    } else {
                                        addState.setOwnerName(addedResponse.owner_name);
                                        addState.setOwnerLikeName(addedResponse.owner_like_name);
                                    }
                                    addState.setOnlineType(OnlineType.getOnlineType(addedResponse.online));
                                    List<NetworkConfigureMethod> methods = new ArrayList<>();
                                    // A missing sup_netset gives an empty method list, so
                                    // getSupportNetworkConfigureMethods is never null for these
                                    // entries.
                                    if (addedResponse.sup_netset != null) {
                                        for (int i = 0; i < addedResponse.sup_netset.length; i++) {
                                            methods.add(NetworkConfigureMethod.getNetworkConfigureMethod(addedResponse.sup_netset[i]));
                                        }
                                    }
                                    addState.setSupportNetworkConfigureMethods(methods);
                                    addStates.add(addState);
                                }
                            }
                            // baseResponse.count is passed through with the page so the caller can
                            // request further pages.
                            resultHandler.onSuccess(new GetDeviceAddStateResult(requestId, addStates, baseResponse.count));
                        }
                    } else {
                        // Any nonzero code goes to catchSessionErrorState before the handler is
                        // told, so session-level codes are seen even without a handler.
                        catchSessionErrorState(baseResponse.code);
                        if (resultHandler != null) {
                            resultHandler.onCommandExecFailure(new GetDeviceAddStateResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException error, Response response) {
                    // The request and this handler are passed on together with the error. The
                    // result object carries only the requestId.
                    handlePortsUnreachException(request, new GetDeviceAddStateResult(requestId), resultHandler, this, error);
                }
            });
        }
        return canRequest;
    }

    /**
     * 请求客户端当前最新的版本信息
     *
     * @param requestId      请求Id,http request的seq
     */
    public static boolean getClientVersionInfo(final int requestId, String imei, ClientType type, final PlatformResultHandler resultHandler) {
        boolean canRequest = true;
        if (type == null) {
            canRequest = false;
            if (resultHandler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                resultHandler.onOtherFailure(new GetClientVersionInfoResult(requestId), exception);
            }
        } else {
            final int clientType = type.getNum();
            final String clientOsVersion = android.os.Build.VERSION.RELEASE;
            final String clientVender = android.os.Build.MANUFACTURER;
            final String clientModel = android.os.Build.MODEL;
            final int clientOsType = ClientOsType.ANDROID.getNum();
            int clientOsByte = ClientOsByte._32.getNum();
            // Bitness is taken from the API level alone: API 21 and above is reported as 64-bit,
            // regardless of the device's real ABI.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH){
                clientOsByte = ClientOsByte._64.getNum();
            }
            // Fallback values sent if the package lookup throws, for example when
            // Velravik.getContext() returns null.
            String clientSoftVersion = "1.0.1";
            int clientSoftVersionNo = 1;
            try {
                Context context = Velravik.getContext();
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                clientSoftVersion = packageInfo.versionName;
                clientSoftVersionNo = packageInfo.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Request request = new Request(SERVER);
            AppVerCheckRequest body = new AppVerCheckRequest(requestId, imei, clientType, clientOsVersion, clientVender, clientModel, clientOsType, clientOsByte, clientSoftVersion, clientSoftVersionNo);
            request.setHttpBody(new JsonBody(body));
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
                protected void onSuccess(final BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (resultHandler != null) {
                            ClientUpdateInfo clientUpdateInfo = new ClientUpdateInfo();
                            List<AppVerCheckResponse> responseList = baseResponse.getBodyAsList(AppVerCheckResponse.class);
                            // An empty or missing body still yields onSuccess, with a
                            // ClientUpdateInfo whose fields are left unset. Only the first entry
                            // is read.
                            if (responseList != null && !responseList.isEmpty()) {
                                clientUpdateInfo.setVersion(responseList.get(0).soft_ver);
                                clientUpdateInfo.setUrl(responseList.get(0).downurl);
                                clientUpdateInfo.setFileMD5(responseList.get(0).file_md5);
                                clientUpdateInfo.setUpdateInfo(responseList.get(0).update_log);
                                clientUpdateInfo.setUpdateTime(responseList.get(0).update_time);
                            }
                            resultHandler.onSuccess(new GetClientVersionInfoResult(requestId, clientUpdateInfo));
                        }
                    } else {
                        if (resultHandler != null) {
                            resultHandler.onCommandExecFailure(new GetClientVersionInfoResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException error, Response response) {
                    handlePortsUnreachException(request, new GetClientVersionInfoResult(requestId), resultHandler, this, error);
                }
            });
        }
        return canRequest;
    }

    /**
     * 获取系统消息列表（根据某个设备过滤不传为获取所有设备的列表）
     *
     * @param requestId      请求Id,http request的seq
     */
    public boolean getSystemMsgList(final int requestId, String deviceId, int startIndex, int count, final PlatformResultHandler resultHandler) {
        boolean canRequest = true;
        if (startIndex < 1 || count < 1) {
            canRequest = false;
            if (resultHandler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                resultHandler.onOtherFailure(new GetSystemMsgListResult(requestId), exception);
            }
        } else {
            // A null deviceId is sent as an empty string, which the method description treats as
            // "messages for all devices".
            if (deviceId == null)
                deviceId = "";
            final Request request = new Request(SERVER);
            GetSysPushListRequest body = new GetSysPushListRequest(requestId, deviceId, startIndex, count);
            request.setHttpBody(new JsonBody(body));
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
                protected void onSuccess(final BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (resultHandler != null) {
                            List<GetSysPushListResponse> responseList = baseResponse.getBodyAsList(GetSysPushListResponse.class);
                            List<SystemMsg> systemMsgs = new ArrayList<>();
                            for (GetSysPushListResponse sysPush : responseList) {
                                SystemMsg msg = new SystemMsg();
                                msg.setId(sysPush.id);
                                msg.setDeviceId(sysPush.device_id);
                                msg.setSystemMsgType(SystemMsgType.getSystemMsgType(sysPush.msg_type));
                                msg.setCreateTime(sysPush.create_time);
                                // Only is_read == 1 counts as read. Any other value, including 2
                                // or -1, maps to unread.
                                msg.setHasRead(sysPush.is_read == 1);
                                msg.setMsgBody(sysPush.msg_body);
                                systemMsgs.add(msg);
                            }
                            resultHandler.onSuccess(new GetSystemMsgListResult(requestId, systemMsgs, baseResponse.count));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (resultHandler != null) {
                            resultHandler.onCommandExecFailure(new GetSystemMsgListResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException error, Response response) {
                    handlePortsUnreachException(request, new GetSystemMsgListResult(requestId), resultHandler, this, error);
                }
            });
        }
        return canRequest;
    }

    /**
     * 设置系统消息已阅读
     *
     * @param requestId      请求Id,http request的seq
     * @param msgId          消息ID
     */
    public boolean setSystemMsgRead(final int requestId, int msgId, final PlatformResultHandler resultHandler) {
        boolean canRequest = true;
        // msgId 0 is accepted; only negative ids are rejected.
        if (msgId < 0) {
            canRequest = false;
            if (resultHandler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                resultHandler.onOtherFailure(new SetSystemMsgReadResult(requestId), exception);
            }
        } else {
            final Request request = new Request(SERVER);
            SysPushSetReadRequest body = new SysPushSetReadRequest(requestId, msgId);
            request.setHttpBody(new JsonBody(body));
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
                protected void onSuccess(final BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (resultHandler != null) {
                            resultHandler.onSuccess(new SetSystemMsgReadResult(requestId));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (resultHandler != null) {
                            resultHandler.onCommandExecFailure(new SetSystemMsgReadResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException error, Response response) {
                    handlePortsUnreachException(request, new SetSystemMsgReadResult(requestId), resultHandler, this, error);
                }
            });
        }
        return canRequest;
    }

    /**
     * 获取设备支持的功能
     *
     * @param requestId      请求Id,http request的seq
     */
    public boolean getDeviceFeature(final int requestId, List<String> deviceIds, final PlatformResultHandler resultHandler) {
        boolean canRequest = true;
        if (deviceIds == null || deviceIds.isEmpty()) {
            canRequest = false;
            if (resultHandler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                resultHandler.onOtherFailure(new GetDeviceFeatureResult(requestId), exception);
            }
        } else {
            final Request request = new Request(SERVER);
            GetDeviceFeatureRequest body = new GetDeviceFeatureRequest(requestId, deviceIds);
            request.setHttpBody(new JsonBody(body));
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
                protected void onSuccess(final BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (resultHandler != null) {
                            List<GetDeviceFeatureResponse> responseList = baseResponse.getBodyAsList(GetDeviceFeatureResponse.class);
                            List<DeviceFeature> features = new ArrayList<>();
                            for (GetDeviceFeatureResponse responseFeature : responseList) {
                                DeviceFeature feature = new DeviceFeature();
                                feature.setDeviceId(responseFeature.device_id);
                                Set<Feature> featureSet = new HashSet<>();
                                // device_feature is a comma-separated list of integer codes.
                                // Entries that fail Integer.parseInt, and codes Feature.getFeature
                                // maps to null, are skipped. The Set collapses duplicates.
                                // Example: "1,3,x,3" yields the features for 1 and 3. Because
                                // parseInt does not trim, "1, 3" keeps only 1.
                                if (!TextUtils.isEmpty(responseFeature.device_feature)) {
                                    String[] fs = responseFeature.device_feature.split(",");
                                    if (fs != null) {
                                        for (String f : fs) {
                                            try {
                                                Feature resultFeature = Feature.getFeature(Integer.parseInt(f));
                                                if (resultFeature != null) {
                                                    featureSet.add(resultFeature);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                // A device with an empty or null device_feature still appears in
                                // the result, with an empty feature set.
                                feature.setFeature(featureSet);
                                features.add(feature);
                            }
                            resultHandler.onSuccess(new GetDeviceFeatureResult(requestId, features));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (resultHandler != null) {
                            resultHandler.onCommandExecFailure(new GetDeviceFeatureResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException error, Response response) {
                    handlePortsUnreachException(request, new GetDeviceFeatureResult(requestId), resultHandler, this, error);
                }
            });
        }
        return canRequest;
    }

    /**
     * 获取反馈问题服务类型
     *
     * @param requestId      请求Id,http request的seq
     */
    public boolean getFeedbackService(final int requestId, FeedbackQueryService queryService, final PlatformResultHandler resultHandler) {
        boolean canRequest = true;
        if (queryService == null) {
            canRequest = false;
            if (resultHandler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                // The rejected, null queryService is echoed back in the result so the caller can
                // match the failure.
                resultHandler.onOtherFailure(new GetFeedbackServiceResult(requestId, queryService), exception);
            }
        } else {
            final Request request = new Request(FEEDBACK);
            ServicetypeListRequest body = new ServicetypeListRequest(requestId, queryService.getNum());
            request.setHttpBody(new JsonBody(body));
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
                protected void onSuccess(final BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (resultHandler != null) {
                            List<ServicetypeListResponse> responseList = baseResponse.getBodyAsList(ServicetypeListResponse.class);
                            List<FeedbackService> services = new ArrayList<>();
                            for (ServicetypeListResponse servicetypeListResponse : responseList) {
                                FeedbackService feedbackService = new FeedbackService();
                                feedbackService.setId(servicetypeListResponse.type_id);
                                feedbackService.setDescription(servicetypeListResponse.type_desc);
                                services.add(feedbackService);
                            }
                            resultHandler.onSuccess(new GetFeedbackServiceResult(requestId, queryService, services));
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (resultHandler != null) {
                            resultHandler.onCommandExecFailure(new GetFeedbackServiceResult(requestId, queryService), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException error, Response response) {
                    handlePortsUnreachException(request, new GetFeedbackServiceResult(requestId, queryService), resultHandler, this, error);
                }
            });
        }
        return canRequest;
    }

    /**
     * Sends a feedback issue together with device and network details gathered here. service, a
     * non-empty content and fdAppType are required. Email, mobile, device ids and otherInfo may be
     * null.
     */
    public boolean addFeedbackIssue(final int requestId, FeedbackService service, String fdEmail, String fdMobile, String content, List<String> deviceIds, FeedbackAppType fdAppType, String otherInfo, final PlatformResultHandler resultHandler) {
        boolean canRequest = true;
        if (service == null || TextUtils.isEmpty(content) || fdAppType == null) {
            canRequest = false;
            if (resultHandler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                resultHandler.onOtherFailure(new AddFeedbackIssueResult(requestId), exception);
            }
        } else {
            int servicetype_id = service.getId();
            String name = username;
            int app_type = fdAppType.getNum();
            String app_imei = null;
            // Each piece of device information is gathered in its own try block, so one failure,
            // such as a missing phone-state permission on getDeviceId, leaves only that field
            // empty.
            Context context = Velravik.getContext();
            try {
                TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                app_imei = telManager.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String phone_brand = android.os.Build.BRAND;
            String phone_model = android.os.Build.MODEL;
            String os_version = android.os.Build.VERSION.RELEASE;
            String app_version = null;
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo packageInfo = manager.getPackageInfo(context.getPackageName(), 0);
                app_version = packageInfo.versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            String ip_addr = null;
            String network_mask = null;
            String router = null;
            String dns = null;
            NetworkInfo networkInfo = null;
            try {
                ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectMgr.getActiveNetworkInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // net_type is one of "none", "wifi", "mobile", "ethernet" or "other". "none" covers
            // both a null active network and a failure to read it.
            String net_type = "none";
            if (networkInfo == null) {
                net_type = "none";
            } else {
                int networkType = networkInfo.getType();
                if (networkType == ConnectivityManager.TYPE_WIFI) {
                    net_type = "wifi";
                    try {
                        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        int ipAddress = wifiInfo.getIpAddress();
                        ip_addr = (ipAddress & 0xFF) + "." +
                                ((ipAddress >> 8) & 0xFF) + "." +
                                ((ipAddress >> 16) & 0xFF) + "." +
                                (ipAddress >> 24 & 0xFF);
                        // Netmask, gateway and DNS come from DhcpInfo in the same byte order as
                        // the IP and are decoded the same way. Only dns1 is reported.
                        int mask = wifiManager.getDhcpInfo().netmask;
                        network_mask = (mask & 0xFF) + "." +
                                ((mask >> 8) & 0xFF) + "." +
                                ((mask >> 16) & 0xFF) + "." +
                                (mask >> 24 & 0xFF);
                        int gate = wifiManager.getDhcpInfo().gateway;
                        router = (gate & 0xFF) + "." +
                                ((gate >> 8) & 0xFF) + "." +
                                ((gate >> 16) & 0xFF) + "." +
                                (gate >> 24 & 0xFF);

                        int dns1 = wifiManager.getDhcpInfo().dns1;
                        dns = (dns1 & 0xFF) + "." +
                                ((dns1 >> 8) & 0xFF) + "." +
                                ((dns1 >> 16) & 0xFF) + "." +
                                (dns1 >> 24 & 0xFF);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Off Wi-Fi, only ip_addr is filled in. network_mask, router and dns stay null
                    // and are sent as empty strings.
                    if (networkType == ConnectivityManager.TYPE_MOBILE) {
                        net_type = "mobile";
                    } else if (networkType == ConnectivityManager.TYPE_ETHERNET) {
                        net_type = "ethernet";
                    } else {
                        net_type = "other";
                    }

                    try {
                        // take the first address that is neither loopback nor link-local
                        outer:
                        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                            NetworkInterface intf = en.nextElement();
                            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                                InetAddress inetAddress = enumIpAddr.nextElement();
                                if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                                    // The address found can be IPv6 in text form and may belong to
                                    // an interface other than the active network. Interfaces are
                                    // walked in the order NetworkInterface returns them.
                                    ip_addr = inetAddress.getHostAddress();
                                    break outer;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Every string field is replaced with "" when null, so the body carries empty strings
            // instead of nulls. name and deviceIds are not normalised and may still be null.
            if (fdEmail == null) fdEmail = "";
            if (fdMobile == null) fdMobile = "";
            if (content == null) content = "";
            if (app_imei == null) app_imei = "";
            if (phone_brand == null) phone_brand = "";
            if (phone_model == null) phone_model = "";
            if (os_version == null) os_version = "";
            if (app_version == null) app_version = "";
            if (ip_addr == null) ip_addr = "";
            if (network_mask == null) network_mask = "";
            if (router == null) router = "";
            if (dns == null) dns = "";
            if (net_type == null) net_type = "";
            if (otherInfo == null) otherInfo = "";

            final Request request = new Request(FEEDBACK);
            IssueAddRequest body = new IssueAddRequest(requestId, servicetype_id, name, fdEmail, fdMobile, content, deviceIds, app_type, app_imei, phone_brand, phone_model, os_version, app_version, ip_addr, network_mask, router, dns, net_type, otherInfo);
            request.setHttpBody(new JsonBody(body));
            HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
            asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
                protected void onSuccess(final BaseResponse baseResponse, Response response) {
                    if (baseResponse.code == 0) {
                        if (resultHandler != null) {
                            List<IssueAddResponse> responseList = baseResponse.getBodyAsList(IssueAddResponse.class);
                            // A code of 0 with an empty body counts as a failure and is reported
                            // through onCommandExecFailure with code 0, so handlers cannot treat
                            // code 0 as success on that path.
                            if (responseList.size() > 0) {
                                IssueAddResponse issueAddResponse = responseList.get(0);
                                resultHandler.onSuccess(new AddFeedbackIssueResult(requestId, issueAddResponse.issue_id));
                            } else {
                                resultHandler.onCommandExecFailure(new AddFeedbackIssueResult(requestId), baseResponse.code);
                            }
                        }
                    } else {
                        catchSessionErrorState(baseResponse.code);
                        if (resultHandler != null) {
                            resultHandler.onCommandExecFailure(new AddFeedbackIssueResult(requestId), baseResponse.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException error, Response response) {
                    handlePortsUnreachException(request, new AddFeedbackIssueResult(requestId), resultHandler, this, error);
                }
            });
        }
        return canRequest;
    }

    /**
     * Sends a file as an attachment to a feedback issue. Returns false only when the input is
     * rejected or the file cannot be read, and in that case handler.onOtherFailure has already
     * been called. True means the request was queued and the outcome arrives later through the
     * handler.
     */
    public boolean addFeedbackIssueAttachment(final int requestId, int issueId, File file, final PlatformResultHandler handler) {
        // issueId 0 is accepted; only negative ids are refused. The file must exist, be a regular
        // file and be readable before any bytes are read.
        if (issueId < 0 || file == null || !file.exists() || !file.isFile()
                || !file.canRead()) {
            if (handler != null) {
                handler.onOtherFailure(new AddFeedbackIssueAttachmentResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }

        String fileName = file.getName();
        byte[] data;
        try {
            // The whole file is buffered in memory, then copied again by toByteArray and again as
            // Base64. A file of n bytes costs roughly n + n + 4n/3 bytes at peak.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            FileInputStream fis = new FileInputStream(file);
            int numRead;
            byte[] buf = new byte[1024];
            while (true) {
                numRead = fis.read(buf);
                if (numRead == -1) {
                    break;
                } else {
                    baos.write(buf, 0, numRead);
                }
            }
            fis.close();

            data = baos.toByteArray();
        } catch (Exception ex) {
            ex.printStackTrace();
            // A read error is reported as a ParameterException, the same as an invalid argument,
            // so callers cannot tell the two apart.
            if (handler != null) {
                handler.onOtherFailure(new AddFeedbackIssueAttachmentResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }

        // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so the encoded body
        // the server receives contains line breaks.
        String base64Body = Base64.encodeToString(data, Base64.DEFAULT);

        byte[] digest = null;
        try {
            // The digest is taken over the raw file bytes, not over the Base64 text. The server
            // can check it against the decoded content.
            digest = MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // hex-encode the digest, two digits per byte
        StringBuilder builder = new StringBuilder();
        for (byte b : digest) {
            // The mask turns the signed byte into 0..255 first. Without it, 0xF0 (-16) would print
            // as "fffffff0" instead of "f0". Values below 0x10 get a leading zero, so 0x0A gives
            // "0a" and the 16 MD5 bytes always give exactly 32 characters.
            if ((b & 0xFF) < 0x10)
                builder.append("0");
            builder.append(Integer.toHexString(b & 0xFF));
        }
        String md5 = builder.toString();

        // Feedback attachments go to FEEDBACK, not to SERVER like every other call in this class.
        final Request request = new Request(FEEDBACK);
        request.setHttpBody(new JsonBody(new IssueAddAttRequest(requestId, issueId, fileName, base64Body, md5)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            protected void onSuccess(BaseResponse data, Response res) {
                // Code 0 is the only success value. Any other code passes through
                // catchSessionErrorState before the handler is told, so session-level errors are
                // still processed when no handler was given.
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new AddFeedbackIssueAttachmentResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new AddFeedbackIssueAttachmentResult(
                                requestId), data.code);
                    }
                }
            }

            protected void onFailure(HttpException e, Response res) {
                // Transport failures, as opposed to non-zero server codes, are routed here. The
                // request, an empty result and this callback are passed along.
                handlePortsUnreachException(request, new AddFeedbackIssueAttachmentResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * Asynchronous scene list. It has no arguments to validate, so it always returns true.
     */
    public boolean getSceneList(final int requestId, final PlatformResultHandler handler) {
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetSceneListRequest(requestId)));

        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // The body is only parsed when a handler exists; a success with no handler is
                    // discarded.
                    if (handler != null) {
                        List<GetSceneListResponse> response = data.getBodyAsList(GetSceneListResponse.class);
                        List<Scene> list = new ArrayList<Scene>();
                        Scene scene = null;
                        for (GetSceneListResponse s : response) {
                            scene = new Scene();
                            scene.setId(s.scene_id);
                            scene.setName(s.scene_name);
                            scene.setType(SceneType.getSceneType(s.type));
                            // Only checked == 1 marks a scene open. Any other value, including 0,
                            // leaves it closed.
                            scene.setOpen(s.checked == 1 ? true : false);
                            list.add(scene);
                        }
                        handler.onSuccess(new GetSceneListResult(requestId, list));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetSceneListResult(requestId), data.code);
                    }
                }
            }

            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetSceneListResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * Synchronous variant. It blocks the calling thread for the whole request and always uses
     * request id 0. Every branch assigns result.
     */
    public GetSceneListResult getSceneList() {
        GetSceneListResult result = null;
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetSceneListRequest(0)));
        VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        Response res = client.execute(request);
        DanaLog.d("res:" + res.toString());
        if (res.isSuccess()) {
            BaseResponse data = res.getObject(BaseResponse.class);
            if(data == null) {
                // A successful HTTP response whose body does not parse as BaseResponse is reported
                // with the response's exception, like a transport failure.
                result = new GetSceneListResult(0, res.getException());
            } else {
                if (data.code == 0) {
                    List<GetSceneListResponse> response = data.getBodyAsList(GetSceneListResponse.class);
                    DanaLog.d("response:" + response);
                    List<Scene> list = new ArrayList<Scene>();
                    Scene scene = null;
                    for (GetSceneListResponse s : response) {
                        scene = new Scene();
                        scene.setId(s.scene_id);
                        scene.setName(s.scene_name);
                        scene.setType(SceneType.getSceneType(s.type));
                        scene.setOpen(s.checked == 1 ? true : false);
                        list.add(scene);
                    }
                    result = new GetSceneListResult(0, list);
                } else {
                    catchSessionErrorState(data.code);
                    result = new GetSceneListResult(0, data.code);
                }
            }
        } else {
            result = new GetSceneListResult(0, res.getException());
        }
        return result;
    }

    /**
     * Activates the given scene on the server. A null scene is rejected before any request is
     * sent.
     */
    public boolean switchScene(final int requestId, final Scene scene, final PlatformResultHandler handler) {
        if (scene == null) {
            if (handler != null) {
                handler.onOtherFailure(new SwitchSceneResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }

            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetSceneRequest(requestId, scene.getId())));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        // The local Scene is flagged open only on code 0 and only when a handler
                        // was supplied. Flags on other Scene objects are not changed here.
                        scene.setOpen(true);
                        handler.onSuccess(new SwitchSceneResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SwitchSceneResult(requestId), data.code);
                    }
                }
            }

            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SwitchSceneResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * page and pageSize must both be at least 1. data.count is handed to the result alongside the
     * returned page of states.
     */
    public boolean getSceneDeviceWorkState(final int requestId, final Scene scene, final int page, final int pageSize, final PlatformResultHandler handler) {
        if (scene == null || page < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetSceneDeviceWorkStateResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }

            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetSceneDeviceStateRequest(requestId, scene.getId(), page, pageSize)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<GetSceneDeviceStateResponse> response = data.getBodyAsList(GetSceneDeviceStateResponse.class);
                        List<DeviceWorkState> list = new ArrayList<DeviceWorkState>();
                        DeviceWorkState state = null;
                        for (GetSceneDeviceStateResponse s : response) {
                            state = new DeviceWorkState();
                            state.setDeviceId(s.device_id);
                            state.setWorkState(WorkState.getWorkState(s.device_state));
                            list.add(state);
                        }
                        handler.onSuccess(new GetSceneDeviceWorkStateResult(requestId, list, data.count));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetSceneDeviceWorkStateResult(requestId), data.code);
                    }
                }
            }

            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetSceneDeviceWorkStateResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    public boolean setSceneDeviceWorkState(final int requestId, final Scene scene, final List<DeviceWorkState> list,
                                           final PlatformResultHandler handler) {
        // Rejects a null scene, a null or empty list, and any list that contains an OFFLINE entry.
        // A single OFFLINE entry blocks the whole request and nothing is sent.
        boolean isError = scene == null || list == null || list.isEmpty();
        if (!isError) {
            for (DeviceWorkState state : list) {
                if (state.workState == WorkState.OFFLINE) {
                    isError = true;
                    break;
                }
            }
        }

        if (isError) {
            if (handler != null) {
                handler.onOtherFailure(new SetSceneDeviceWorkStateResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }

            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetSceneDeviceStateRequest(requestId, scene, list)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetSceneDeviceWorkStateResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetSceneDeviceWorkStateResult(requestId), data.code);
                    }
                }
            }

            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetSceneDeviceWorkStateResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * Requires at least one device id; null and empty lists are rejected without a request.
     */
    public boolean getDeviceStatisticalInfo(final int requestId, List<String> deviceIds, final PlatformResultHandler handler) {
        if (deviceIds == null || deviceIds.isEmpty()) {
            if (handler != null) {
                handler.onOtherFailure(new GetDeviceStatisticalInfoResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }

            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetStatisticalInfoRequest(requestId, deviceIds)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<GetStatisticalInfoResponse> response = data.getBodyAsList(GetStatisticalInfoResponse.class);
                        List<StatisticalInfo> list = new ArrayList<StatisticalInfo>();
                        StatisticalInfo info = null;
                        for (GetStatisticalInfoResponse item : response) {
                            info = new StatisticalInfo();
                            info.setDeviceId(item.device_id);
                            info.setCenterDeviceId(item.center_device_id);
                            info.setAbnormalMsg(item.abnormal_msg);
                            // The server's locking_num field feeds setNoResponseNum, while
                            // unlocking_num and refuse_num map to their like-named setters.
                            info.setNoResponseNum(item.locking_num);
                            info.setUnlockingNum(item.unlocking_num);
                            info.setRefuseNum(item.refuse_num);
                            list.add(info);
                        }
                        handler.onSuccess(new GetDeviceStatisticalInfoResult(requestId, list, data.count));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDeviceStatisticalInfoResult(requestId), data.code);
                    }
                }
            }

            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetDeviceStatisticalInfoResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * Synchronous variant with request id 0 and no check on deviceIds. -1 is used as the code for
     * failures that carry no server code.
     */
    public GetDeviceStatisticalInfoResult getDeviceStatisticalInfo(List<String> deviceIds) {
        GetDeviceStatisticalInfoResult result = null;
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetStatisticalInfoRequest(0, deviceIds)));
        VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        Response res = client.execute(request);

        if (res != null && res.isSuccess()) {
            BaseResponse baseResponse = res.getObject(BaseResponse.class);

            if (baseResponse == null) {
                // A body that does not parse is a failure with code -1, like a list that does not.
                result = new GetDeviceStatisticalInfoResult(0, -1, res.getException());
            } else if (baseResponse.code == 0) {
                List<GetStatisticalInfoResponse> response = baseResponse.getBodyAsList(GetStatisticalInfoResponse.class);
                if (response != null) {
                    List<StatisticalInfo> list = new ArrayList<StatisticalInfo>();
                    StatisticalInfo info = null;
                    for (GetStatisticalInfoResponse item : response) {
                        info = new StatisticalInfo();
                        info.setDeviceId(item.device_id);
                        info.setCenterDeviceId(item.center_device_id);
                        info.setAbnormalMsg(item.abnormal_msg);
                        info.setNoResponseNum(item.locking_num);
                        info.setUnlockingNum(item.unlocking_num);
                        info.setRefuseNum(item.refuse_num);
                        list.add(info);
                    }
                    result = new GetDeviceStatisticalInfoResult(0, list, baseResponse.count);
                } else {
                    // A code-0 response whose body yields no list is still treated as a failure,
                    // with code -1.
                    result = new GetDeviceStatisticalInfoResult(0, -1, res.getException());
                }
            } else {
                catchSessionErrorState(baseResponse.code);
                // A server error code is returned with a null exception, which distinguishes it
                // from the -1 transport and parse cases.
                result = new GetDeviceStatisticalInfoResult(0, baseResponse.code, null);
            }
        } else {
            result = new GetDeviceStatisticalInfoResult(0, -1, res.getException());
        }

        return result;
    }

    /**
     * Lists sub-devices under the given central devices. The device list must be non-empty and
     * page and pageSize at least 1; otherwise onOtherFailure is called and false is returned.
     */
    public boolean getCentralSubDeviceList(final int requestId,
                                           final List<String> deviceIds,
                                           final int page, final int pageSize, final PlatformResultHandler handler) {
        boolean isError = deviceIds == null || deviceIds.isEmpty() || page < 1 || pageSize < 1;
        if (isError) {
            if (handler != null) {
                handler.onOtherFailure(new GetCentralSubDeviceListResult(requestId),
                        new HttpClientException(ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SensorDeviceListRequest(requestId, deviceIds, page, pageSize)));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        List<SensorDeviceListResponse> response = data
                                .getBodyAsList(SensorDeviceListResponse.class);
                        List<CentralSubDeviceInfo> list = new ArrayList<CentralSubDeviceInfo>();
                        CentralSubDeviceInfo info = null;
                        for (SensorDeviceListResponse dev : response) {
                            info = new CentralSubDeviceInfo();
                            info.setDeviceId(dev.device_id);
                            info.setCenterDeviceId(dev.center_device_id);
                            info.setDeviceName(dev.device_name);
                            info.setWorkState(WorkState.getWorkState(dev.state));
                            list.add(info);
                        }

                        handler.onSuccess(new GetCentralSubDeviceListResult(requestId, list, data.count));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetCentralSubDeviceListResult(requestId), data.code);
                    }
                }
            }

            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetCentralSubDeviceListResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * Single-device convenience. A null or empty deviceId leaves the list null, so the overload
     * rejects it with a ParameterException.
     */
    public boolean getCentralSubDeviceList(int requestId, String deviceId, int page, int pageSize,
                                           PlatformResultHandler handler) {
        List<String> deviceIds = null;
        if (!TextUtils.isEmpty(deviceId)) {
            deviceIds = new ArrayList<String>();
            deviceIds.add(deviceId);
        }

        return getCentralSubDeviceList(requestId, deviceIds, page, pageSize, handler);
    }

    /**
     * Synchronous variant. Invalid arguments are not sent; they come back as a result with code -1
     * and a ParameterException, the same shape as a transport failure.
     */
    public GetCentralSubDeviceListResult getCentralSubDeviceList(final List<String> deviceIds, final int page, final int pageSize) {
        GetCentralSubDeviceListResult result = null;
        if (deviceIds == null || deviceIds.size() == 0 || page < 1 || pageSize < 1) {
            result = new GetCentralSubDeviceListResult(0, -1, new HttpClientException(ClientException.ParameterException));
            return result;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SensorDeviceListRequest(0, deviceIds, page, pageSize)));
        VelravikHttpClient client = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
        Response res = client.execute(request);

        if (res.isSuccess()) {
            BaseResponse baseResponse = res.getObject(BaseResponse.class);

            if (baseResponse == null) {
                result = new GetCentralSubDeviceListResult(0, -1, res.getException());
            } else if (baseResponse.code == 0) {
                List<SensorDeviceListResponse> response = baseResponse
                        .getBodyAsList(SensorDeviceListResponse.class);
                List<CentralSubDeviceInfo> list = new ArrayList<CentralSubDeviceInfo>();
                CentralSubDeviceInfo info = null;
                for (SensorDeviceListResponse dev : response) {
                    info = new CentralSubDeviceInfo();
                    info.setDeviceId(dev.device_id);
                    info.setCenterDeviceId(dev.center_device_id);
                    info.setDeviceName(dev.device_name);
                    info.setWorkState(WorkState.getWorkState(dev.state));
                    list.add(info);
                }

                // baseResponse.count is passed through with the list, as in the asynchronous
                // variant.
                result = new GetCentralSubDeviceListResult(0, list, baseResponse.count);
            } else {
                catchSessionErrorState(baseResponse.code);
                result = new GetCentralSubDeviceListResult(0, baseResponse.code, null);
            }
        } else {
            // Non-success HTTP responses carry code -1 and the response's exception.
            result = new GetCentralSubDeviceListResult(0, -1, res.getException());
        }

        return result;
    }

    /*
     * Every public method follows one pattern. Invalid arguments are reported synchronously through
     * onOtherFailure with a ParameterException, and the method returns false. Otherwise a JSON request
     * is posted asynchronously and the method returns true. The handler may be null: the request is
     * still sent, but the reply is then only checked for an error code.
     */
	/**
	 * 查询家居设备信息
	 * 
	 * @param deviceIds
	 *            设备标识列表
	 * @param handler
	 *            结果回调
	 * 
	 */
	public boolean getHomeLifeDeviceInfo(final int cSeq, List<String> deviceIds,
			final PlatformResultHandler handler) {
		// A null or empty id list is rejected before any network work. The failure callback runs
		// on the caller's thread, not the executor's.
		if (deviceIds == null || deviceIds.isEmpty()) {
			if (handler != null) {
				handler.onOtherFailure(new GetHomeLifeDeviceInfoResult(cSeq),
						new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		HomeLifeDeviceStatetRequest entity = new HomeLifeDeviceStatetRequest(cSeq, deviceIds);

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(entity));
		// A fresh executor is taken for each call.
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse res, Response response) {
				// Code 0 is the only success value. Every other code goes through
				// catchSessionErrorState, even when no handler was given.
				if (res.code == 0) {
					if (handler != null) {
						// The body is parsed only when a handler exists. Without one, a successful
						// reply is ignored.
						List<HomeLifeDeviceStateResponse> result = res
								.getBodyAsList(HomeLifeDeviceStateResponse.class);

						List<DeviceHomeLifeInfo> list = new ArrayList<>();
						for (HomeLifeDeviceStateResponse resp : result) {
							DeviceHomeLifeInfo ent = new DeviceHomeLifeInfo();
							ent.setDeviceId(resp.device_id);
							ent.setCenterDeviceId(resp.center_device_id);
							ent.setOnlineType(OnlineType.getOnlineType(resp.status));
							// An offline device is always given WorkState.OFFLINE, whatever
							// work_status the server reported.
							if (ent.getOnlineType() == OnlineType.OFFLINE) {
								ent.setWorkStatus(WorkState.OFFLINE);
							}else {
								ent.setWorkStatus(WorkState.getWorkState(resp.work_status));
							}
							ent.setLinkQualit(resp.link_status);
							ent.setDeviceStatus(resp.device_status);

							// Only the value 1 counts as true; 0 or any other number gives false.
							ent.setHasBattery(resp.has_battery == 1);
							ent.setPowerSupply(PowerSupply.getPowerSupply(resp.battery_flag));
							ent.setBatteryElectricity(resp.capacity);
							// Scaled by 1000, so 7200 becomes 7,200,000. on_time is a long, so the
							// multiply does not overflow int for large values: 2,200,000 × 1000 is
							// 2.2e9, which exceeds Integer.MAX_VALUE.
							ent.setBatteryRestTime(resp.on_time * 1000);
							
							ent.setBatteryCapacity(resp.battery_capacity);
							ent.setHumidityAbsolute(resp.abs_humidity);
							ent.setHumidityRelative(resp.pha_humidity);
							ent.setAirQuality(resp.air_quality);
							ent.setPm10(resp.pm10);
							ent.setPm2_5(resp.pm25);
							ent.setNo2(resp.no2);
							ent.setSo2(resp.so2);
							ent.setO3(resp.o3);
							ent.setCo(resp.co);
							ent.setSwitchState(SwitchState.getSwitchState(resp.switch_status));
							ent.setSwitchCurrentPower(resp.power);
							ent.setLightBrightness(resp.brightness);
							ent.setLightColorRed(resp.color_r);
							ent.setLightColorGreen(resp.color_g);
							ent.setLightColorBlue(resp.color_b);
							list.add(ent);
						}

						handler.onSuccess(new GetHomeLifeDeviceInfoResult(cSeq, list));
					}
				} else {
					// This runs before the handler is told of the failure, so both callbacks see
					// the code in that order.
					catchSessionErrorState(res.code);
					if (handler != null) {
						handler.onCommandExecFailure(new GetHomeLifeDeviceInfoResult(cSeq), res.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				// Transport failures get the original request and this handler along with an empty
				// result carrying only cSeq.
				handlePortsUnreachException(request, new GetHomeLifeDeviceInfoResult(cSeq),
						handler, this, e);
			}
		});
		// True means only that the request was queued; the server's answer arrives later through
		// the handler.
		return true;
	}

	/**
	 * 查询传感设备添加状态
	 * 
	 * @param deviceIds
	 *            设备标识列表
	 * @param handler
	 *            结果回调
	 * 
	 */
	public boolean getSensorAddState(final int cSeq, List<String> deviceIds,
			final PlatformResultHandler handler) {
		if (deviceIds == null || deviceIds.isEmpty()) {
			if (handler != null) {
				handler.onOtherFailure(new GetSensorAddStateResult(cSeq),
						new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		SensorCheckIsAddedRequest entity = new SensorCheckIsAddedRequest(cSeq, deviceIds);

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(entity));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse res, Response response) {
				if (res.code == 0) {
					if (handler != null) {
						List<SensorCheckIsAddedRespones> result = res
								.getBodyAsList(SensorCheckIsAddedRespones.class);
						List<SensorAddState> list = new ArrayList<>();
						for (SensorCheckIsAddedRespones resp : result) {
							SensorAddState ent = new SensorAddState();
							ent.setDeviceId(resp.device_id);
							ent.setAddType(AddType.getAddType(resp.is_added));
							ent.setCenterDeviceId(resp.center_device_id);
							ent.setOwnerName(resp.owner_name);
							ent.seteSensorIdLegitimacy(SensorIdLegitimacy.getSensorIdLegitimacy(resp.state));

							list.add(ent);
						}

						// res.count is passed on as the server reported it, not derived from the
						// list size.
						handler.onSuccess(new GetSensorAddStateResult(cSeq, list, res.count));
					}
				} else {
					catchSessionErrorState(res.code);
					if (handler != null) {
						handler.onCommandExecFailure(new GetSensorAddStateResult(cSeq), res.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetSensorAddStateResult(cSeq), handler,
						this, e);
			}
		});
		return true;
	}

	/**
	 * 获取传感设备推送列表
	 * 
	 * @param deviceId
	 *            设备标识
	 * @param handler
	 *            结果回调
	 * 
	 */
	public boolean getSensorDevicePushList(final int cSeq, String centerDeivceId, String deviceId,
			int page, int pageSize, final PlatformResultHandler handler) {
		// Only paging is checked; page numbers start at 1. Both ids are sent unchecked and may be
		// null or empty.
		if (page < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(new GetSensorDevicePushListResult(cSeq),
						new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		PushMsgAdvListRequest entity = new PushMsgAdvListRequest(cSeq, centerDeivceId, deviceId,
				page, pageSize);

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(entity));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse res, Response response) {
				if (res.code == 0) {
					if (handler != null) {
						List<PushMsgAdvListResponse> result = res
								.getBodyAsList(PushMsgAdvListResponse.class);
						List<PushMsg> list = new ArrayList<>();
						for (PushMsgAdvListResponse resp : result) {
							PushMsg ent = new PushMsg();
							ent.setDeviceId(resp.device_id);
							ent.setPushId(resp.push_id);
							ent.setAlarmDeviceId(resp.alarm_rawdevice);
							// The numeric msg_id is exposed as a String.
							ent.setMsgId(String.valueOf(resp.msg_id));
							ent.setMsgType(PushMsgType.getMsgType(resp.msg_type));
							ent.setMsgTitle(resp.msg_title);
							ent.setMsgBody(resp.msg_body);
							ent.setHasAttachment(resp.att_flag == 1);
							ent.setAttType(resp.att_type);
							ent.setAttPath(resp.att_path);
							ent.setHasRecord(resp.record_flag == 1);
							// The same ×1000 scaling in long arithmetic as the battery time.
							// create_time is passed on unscaled.
							ent.setRecordStartTime(resp.start_time * 1000);
							ent.setRecordTimeLen(resp.time_len);
							ent.setRecordSite(RecordStoreSite.getRecordStoreSite(resp.save_site));
							ent.setRecordPath(resp.save_path);
							ent.setCreateTime(resp.create_time);
							ent.setAlarmLevel(AlarmLevel.getAlarmLevel(resp.alarm_level));
							ent.setRead(resp.is_read == 1);
							list.add(ent);
						}

						handler.onSuccess(new GetSensorDevicePushListResult(cSeq, list, res.count));
					}
				} else {
					catchSessionErrorState(res.code);
					if (handler != null) {
						handler.onCommandExecFailure(new GetSensorDevicePushListResult(cSeq),
								res.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetSensorDevicePushListResult(cSeq),
						handler, this, e);
			}
		});
		return true;
	}

	/**
	 * 上报可视门铃状态
	 * 
	 * @param pushId
	 *            推送标识
	 * @param state
	 *            门铃动作
	 * @param handler
	 *            结果回调
	 * 
	 */
	public boolean reportDoorBellAction(final int cSeq, String pushId, DoorbellAction state,
			final PlatformResultHandler handler) {
		// TextUtils.isEmpty rejects both null and "". A null state must be rejected here because
		// state.getNum() below would throw.
		if (TextUtils.isEmpty(pushId) || state == null) {
			if (handler != null) {
				handler.onOtherFailure(new ReportDoorBellActionResult(cSeq),
						new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		// userId is read from the static field at this moment, so a later change does not affect a
		// request already built.
		ReportDoorBellStateRequest entity = new ReportDoorBellStateRequest(cSeq, pushId,userId, state.getNum());

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(entity));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse res, Response response) {
				if (res.code == 0) {
					if (handler != null) {
						// Success carries no payload, only cSeq.
						handler.onSuccess(new ReportDoorBellActionResult(cSeq));
					}
				} else {
					catchSessionErrorState(res.code);
					if (handler != null) {
						handler.onCommandExecFailure(new ReportDoorBellActionResult(cSeq), res.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new ReportDoorBellActionResult(cSeq), handler,
						this, e);
			}
		});
		return true;
	}

	/**
	 * 获取可视门铃状态列表
	 * 
	 * @param cSeq
	 *            消息流水号 deviceIds 设备标识列表
	 * @param handler
	 *            结果回调
	 * 
	 */
	public boolean getDoorBellStateList(final int cSeq, List<String> deviceIds, int page,
			int pageSize, final PlatformResultHandler handler) {
		// Unlike the other list queries, deviceIds is not checked here; null or empty is sent as
		// is.
		if (page < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(new GetDoorBellStateListResult(cSeq),
						new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		GetDoorBellStateListRequest entity = new GetDoorBellStateListRequest(cSeq, deviceIds, page, pageSize);

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(entity));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse res, Response response) {
				if (res.code == 0) {
					if (handler != null) {
						List<GetDoorBellStateListResponse> result = res
								.getBodyAsList(GetDoorBellStateListResponse.class);
						List<DoolBellState> list = new ArrayList<>();
						for (GetDoorBellStateListResponse resp : result) {
							DoolBellState ent = new DoolBellState();
							ent.setDeviceId(resp.device_id);
							ent.setPushId(resp.push_id);
							ent.setAlarmDeviceId(resp.alarm_rawdevice);
							ent.setMsgId(String.valueOf(resp.msg_id));
							ent.setMsgType(PushMsgType.getMsgType(resp.msg_type));
							ent.setMsgTitle(resp.msg_title);
							ent.setMsgBody(resp.msg_body);
							ent.setHasAttachment(resp.att_flag == 1);
							ent.setAttType(resp.att_type);
							ent.setAttPath(resp.att_path);
							ent.setHasRecord(resp.record_flag == 1);
							// Scaled ×1000 in long arithmetic, as in getSensorDevicePushList;
							// create_time again stays unscaled.
							ent.setRecordStartTime(resp.start_time * 1000);
							ent.setRecordTimeLen(resp.time_len);
							ent.setRecordSite(RecordStoreSite.getRecordStoreSite(resp.save_site));
							ent.setRecordPath(resp.save_path);
							ent.setCreateTime(resp.create_time);
							ent.setAlarmLevel(AlarmLevel.getAlarmLevel(resp.alarm_level));
							ent.setRead(resp.is_read == 1);
							ent.setReportId(resp.report_id);
							// report_state carries the action last reported through
							// reportDoorBellAction for this push.
							ent.setDoorbellAction(DoorbellAction.getDoorbellAction(resp.report_state));
							list.add(ent);
						}

						handler.onSuccess(new GetDoorBellStateListResult(cSeq, list, res.count));
					}
				} else {
					catchSessionErrorState(res.code);
					if (handler != null) {
						handler.onCommandExecFailure(new GetDoorBellStateListResult(cSeq), res.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetDoorBellStateListResult(cSeq), handler,
						this, e);
			}
		});
		return true;
	}

	/**
	 * 查询设备是否可用
	 * 
	 * @param deviceIds
	 *            设备标识列表
	 * @param handler
	 *            结果回调
	 * 
	 */
	public boolean queryDeviceState(final int cSeq, List<String> deviceIds,
			final PlatformResultHandler handler) {
		if (deviceIds == null || deviceIds.isEmpty()) {
			if (handler != null) {
				handler.onOtherFailure(new QueryDeviceStateResult(cSeq),
						new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		QueryDeviceStateRequest entity = new QueryDeviceStateRequest(cSeq, deviceIds);

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(entity));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse res, Response response) {
				if (res.code == 0) {
					if (handler != null) {
						List<QueryDeviceStateResponse> result = res
								.getBodyAsList(QueryDeviceStateResponse.class);

						List<DeviceWorkState> list = new ArrayList<>();
						for (QueryDeviceStateResponse resp : result) {
							DeviceWorkState ent = new DeviceWorkState();
							ent.setDeviceId(resp.device_id);
							ent.setWorkState(WorkState.getWorkState(resp.state));

							list.add(ent);
						}

						handler.onSuccess(new QueryDeviceStateResult(cSeq, list, res.count));
					}
				} else {
					catchSessionErrorState(res.code);
					if (handler != null) {
						handler.onCommandExecFailure(new QueryDeviceStateResult(cSeq), res.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new QueryDeviceStateResult(cSeq), handler,
						this, e);
			}
		});
		return true;
	}

	/**
	 * 查询云存储录像列表
	 * 
	 * @param cSeq
	 *            消息流水号 deviceId 设备id channel 查询的通道号 time 查询开始时间 page 查询页数
	 *            pageSize 每页数量
	 * @param handler
	 *            结果回调
	 * 
	 */
	public boolean getCloudRecordList(final int cSeq, String deviceId, int channel, long time,
			int page, int pageSize, final PlatformResultHandler handler) {
		// channel 0 and time 0 are accepted; only negative values, an empty deviceId, or a page or
		// pageSize below 1 are rejected.
		if (TextUtils.isEmpty(deviceId) || channel < 0 || time < 0 || page < 1 || pageSize < 1) {
			if (handler != null) {
				handler.onOtherFailure(new GetCloudRecordListResult(cSeq),
						new HttpClientException(ClientException.ParameterException));
			}
			return false;
		}

		UserRecordListRequest entity = new UserRecordListRequest(cSeq, deviceId, channel, time,
				page, pageSize);

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(entity));
		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse res, Response response) {
				if (res.code == 0) {
					if (handler != null) {
						List<UserRecordListResponse> result = res
								.getBodyAsList(UserRecordListResponse.class);
						List<CloudRecord> list = new ArrayList<>();
						for (UserRecordListResponse resp : result) {
							CloudRecord ent = new CloudRecord();
							ent.setDeviceId(resp.device_id);
							ent.setChannel(resp.chan_no);
							// start_time is stored without the ×1000 scaling applied in the
							// push-message lists, so its unit differs from those.
							ent.setStartTime(resp.start_time);
							ent.setLength(resp.time_len);
							ent.setType(CloudRecordType.getCloudRecordType(resp.record_type));
							// Every parsed record is logged, one line per entry.
							DanaLog.d(ent.toString());
							list.add(ent);
						}

						handler.onSuccess(new GetCloudRecordListResult(cSeq, list, res.count));
					}
				} else {
					catchSessionErrorState(res.code);
					if (handler != null) {
						handler.onCommandExecFailure(new GetCloudRecordListResult(cSeq), res.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetCloudRecordListResult(cSeq), handler,
						this, e);
			}
		});
		return true;
	}

    /*
     * Every public call here follows one pattern. It checks its arguments, posts one JSON request
     * asynchronously and reports through PlatformResultHandler. Every result object carries the
     * caller's sequenceId, on success and on failure alike. A null resultHandler is allowed: the
     * request is still sent and the outcome is dropped.
     */
	/**
	 * 获取录像播放信息
	 * 
	 * @param deviceId
	 *            设备ID
	 * @param channel
	 *            通道
	 * @param playTime
	 *            点播录像的起始时刻
	 * @param resultHandler
	 * @return
	 */
	public boolean getCloudRecordPlayInfo(final int sequenceId,
			String deviceId, int channel, long playTime,
			final PlatformResultHandler resultHandler) {
		// 参数检测
		if (TextUtils.isEmpty(deviceId) || channel < 0 || playTime < 0) {
			// Channel 0 and play time 0 are accepted; only negative values or an empty or null
			// device ID land here. The handler hears of the rejection before the method returns
			// false, and no request is sent.
			if (resultHandler != null) {
				resultHandler
						.onOtherFailure(
								new GetCloudRecordPlayInfoResult(sequenceId),
								new HttpClientException(
										HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserDeviceGetRecordInfoRequest(
				sequenceId, deviceId, channel, playTime)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				// Code 0 is the only success. Any other code goes first to catchSessionErrorState
				// and then to onCommandExecFailure. The body is parsed only when a handler is set,
				// so with no handler only the code of the reply is used.
				if (data.code == 0) {
					if (resultHandler != null) {
						List<UserDeviceGetRecordInfoResponse> response = data
								.getBodyAsList(UserDeviceGetRecordInfoResponse.class);
						List<CloudRecordPlayInfo> list = new ArrayList<CloudRecordPlayInfo>();
						// An empty body list still ends in onSuccess with an empty list.
						for (UserDeviceGetRecordInfoResponse record : response) {
							CloudRecordPlayInfo cloudRecord = new CloudRecordPlayInfo();
							cloudRecord.setSite(RecordStoreSite
									.getRecordStoreSite(record.save_site));
							cloudRecord.setPath(record.save_path);
							// The pos_offset field of each record becomes its play time.
							cloudRecord.setPlayTime(record.pos_offset);
							cloudRecord.setVersion(record.record_version);
							cloudRecord.setAudioType(record.audio_type);
							cloudRecord.setVideoType(record.video_type);
							cloudRecord.setBucket(record.bucket);
							cloudRecord.setSecretId(record.secret_id);
							cloudRecord.setSecretKey(record.secret_key);
							cloudRecord.setHost(record.url);

							list.add(cloudRecord);
						}
						// data.count is forwarded as the server sent it; it is not derived from
						// list.size().
						resultHandler.onSuccess(new GetCloudRecordPlayInfoResult(
								sequenceId, list, data.count));
					}
				} else {
					// This runs before the handler is told and whether or not a handler is set.
					catchSessionErrorState(data.code);

					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new GetCloudRecordPlayInfoResult(sequenceId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				// Transport failures land here, as distinct from non-zero server codes. The same
				// request and this handler are handed over together; request is final so this
				// anonymous class can capture it.
				handlePortsUnreachException(request, new GetCloudRecordPlayInfoResult(
						sequenceId), resultHandler, this, e);
			}
		});

		// True only means the request was queued. The outcome arrives later through resultHandler,
		// or nowhere if it is null.
		return true;
	}

	/**
	 * 删除云服务
	 * 
	 * @param deviceId
	 *            要删除的设备DeviceID
	 * @param channel
	 *            通道
	 * @param resultHandler
	 * @return
	 */
	public boolean deleteCloudService(final int sequenceId, String deviceId,
			int channel, final PlatformResultHandler resultHandler) {
		// 参数检测
		if (TextUtils.isEmpty(deviceId) || channel <= 0) {
			// Channel 0 is rejected here as well as negative channels, unlike
			// getCloudRecordPlayInfo, which accepts 0.
			if (resultHandler != null) {
				resultHandler
						.onOtherFailure(
								new DeleteCloudServiceResult(sequenceId),
								new HttpClientException(
										HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER);
		request.setHttpBody(new JsonBody(new UserDelCloudServiceRequest(
				sequenceId, deviceId, channel)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (resultHandler != null) {
						resultHandler.onSuccess(new DeleteCloudServiceResult(
								sequenceId));
					}
				} else {
					catchSessionErrorState(data.code);

					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new DeleteCloudServiceResult(sequenceId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new DeleteCloudServiceResult(
						sequenceId), resultHandler, this, e);
			}
		});

		return true;
	}

	/**
	 * 获取云服务列表
	 * 
	 * @param resultHandler
	 * @return
	 */
	public boolean getCloudServices(final int sequenceId,
			final PlatformResultHandler resultHandler) {
		// There are no arguments to check, so this method never returns false.
		final Request request = new Request(SERVER_PAY);
		request.setHttpBody(new JsonBody(
				new GetCloudServicesRequest(sequenceId)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (resultHandler != null) {
						List<GetCloudServicesResponse> response = data
								.getBodyAsList(GetCloudServicesResponse.class);

						List<CloudService> list = new ArrayList<CloudService>();
						for (GetCloudServicesResponse service : response) {
							list.add(new CloudService(service.service_id,
									service.service_name));
						}

						resultHandler.onSuccess(new GetCloudServicesResult(
								sequenceId, list));
					}
				} else {
					catchSessionErrorState(data.code);

					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new GetCloudServicesResult(sequenceId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request, new GetCloudServicesResult(
						sequenceId), resultHandler, this, e);

			}

		});
		return true;
	}

	/**
	 * 获取某款云存储套餐的价格
	 * 
	 * @param service
	 * @param days
	 * @param country
	 * @param resultHandler
	 * @return
	 */
	public boolean getCloudServicePrice(final int sequenceId,
			CloudService service, int days, Country country,
			final PlatformResultHandler resultHandler) {
		// 参数检测
		if (service == null || days <= 0 || country == null) {
			// Service and country are required, and days must be at least 1.
			if (resultHandler != null) {
				resultHandler
						.onOtherFailure(
								new GetCloudServicePriceResult(sequenceId),
								new HttpClientException(
										HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER_PAY);
		request.setHttpBody(new JsonBody(new GetServicesPriceInfoRequest(
				sequenceId, service, days, country)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (resultHandler != null) {
						GetServicesPriceInfoResponse response = data
								.getBody(GetServicesPriceInfoResponse.class);

						// total_fee is kept as received and paired with the currency that
						// Currency.getCurrency maps from the reply.
						Price price = new Price(response.total_fee,
								Currency.getCurrency(response.currency));
						resultHandler.onSuccess(new GetCloudServicePriceResult(
								sequenceId, price));
					}
				} else {
					catchSessionErrorState(data.code);
					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new GetCloudServicePriceResult(sequenceId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new GetCloudServicePriceResult(sequenceId),
						resultHandler, this, e);
			}
		});

		return true;
	}

	public boolean getCloudServiceOrderList(final int sequenceId,
			List<DeviceChannel> list, long startTime, long endTime, int page,
			int pageSize, final PlatformResultHandler resultHandler) {

		// 参数检测
		if (startTime < 0 || endTime < startTime || page < 1 || pageSize < 1) {
			// The device list is not checked, so a null or empty list reaches
			// DeviceOrderCloudListRequest as given. A start time equal to the end time passes; a
			// negative start, an end before the start, or a page or page size below 1 is rejected.
			if (resultHandler != null) {
				resultHandler
						.onOtherFailure(
								new GetCloudServiceOrderListResult(sequenceId),
								new HttpClientException(
										HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER_PAY);
		request.setHttpBody(new JsonBody(new DeviceOrderCloudListRequest(
				sequenceId, list, startTime, endTime, page, pageSize)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (resultHandler != null) {
						List<DeviceOrderCloudListResponse> response = data
								.getBodyAsList(DeviceOrderCloudListResponse.class);

						List<HistoryCloudOrder> oderList = new ArrayList<HistoryCloudOrder>();
						// This mapping is repeated in getCloudServiceCurrentOrder, so a field
						// change must be made in both places.
						for (DeviceOrderCloudListResponse item : response) {
							HistoryCloudOrder order = new HistoryCloudOrder();
							order.orderId = item.order_id;
							order.deviceId = item.device_id;
							order.channel = item.chan_no;
							order.cloudService = new CloudService(
									item.service_id, item.service_name);
							order.serviceTime = item.time_len;
							order.price = new Price(item.total_fee,
									Currency.getCurrency(item.currency));
							order.payment = PaymentMethod
									.getPaymentMethod(item.payment_methods);
							order.paymentState = PaymentState
									.getPaymentType(item.state);
							order.startTime = item.start_time;
							order.expireTime = item.expire_time;

							oderList.add(order);
						}

						// data.count is the server's figure and is passed alongside this page of
						// orders, so it can differ from oderList.size().
						resultHandler
								.onSuccess(new GetCloudServiceOrderListResult(
										sequenceId, oderList, data.count));
					}
				} else {
					catchSessionErrorState(data.code);
					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new GetCloudServiceOrderListResult(sequenceId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new GetCloudServiceOrderListResult(sequenceId),
						resultHandler, this, e);
			}
		});
		return true;
	}

	public boolean getCloudServiceCurrentOrder(final int sequenceId,
			DeviceChannel deviceChannel,
			final PlatformResultHandler resultHandler) {

		// 参数检测
		if (deviceChannel == null) {
			if (resultHandler != null) {
				resultHandler
						.onOtherFailure(
								new GetCloudServiceCurrentOrderResult(sequenceId),
								new HttpClientException(
										HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		// A single device channel is wrapped in a one-element list, because the order-list request
		// takes a list.
		List<DeviceChannel> list = new ArrayList<DeviceChannel>();
		list.add(deviceChannel);

		final Request request = new Request(SERVER_PAY);
		// The current order is read through the order-list request with start and end time 0, page
		// 1 and page size 1. These values would also pass the range check in
		// getCloudServiceOrderList, since 0 is not negative and the end is not before the start.
		// Only one row is asked for, and the first row is taken as the current order.
		request.setHttpBody(new JsonBody(new DeviceOrderCloudListRequest(
				sequenceId, list, 0L, 0L, 1, 1)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (resultHandler != null) {
						List<DeviceOrderCloudListResponse> response = data
								.getBodyAsList(DeviceOrderCloudListResponse.class);

						List<HistoryCloudOrder> oderList = new ArrayList<HistoryCloudOrder>();
						for (DeviceOrderCloudListResponse item : response) {
							HistoryCloudOrder order = new HistoryCloudOrder();
							order.orderId = item.order_id;
							order.deviceId = item.device_id;
							order.channel = item.chan_no;
							order.cloudService = new CloudService(
									item.service_id, item.service_name);
							order.serviceTime = item.time_len;
							order.price = new Price(item.total_fee,
									Currency.getCurrency(item.currency));
							order.payment = PaymentMethod
									.getPaymentMethod(item.payment_methods);
							order.paymentState = PaymentState
									.getPaymentType(item.state);
							order.startTime = item.start_time;
							order.expireTime = item.expire_time;

							oderList.add(order);
						}
						// No order found is still reported as a success. The result then holds a
						// null order rather than a failure, so callers must check for null. If
						// more than one row comes back, only the first is used.
						if (oderList.size() == 0) {
							resultHandler
									.onSuccess(new GetCloudServiceCurrentOrderResult(
											sequenceId, null));
						} else {
							resultHandler
									.onSuccess(new GetCloudServiceCurrentOrderResult(
											sequenceId, oderList.get(0)));
						}
					}
				} else {
					catchSessionErrorState(data.code);
					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new GetCloudServiceCurrentOrderResult(
										sequenceId), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new GetCloudServiceCurrentOrderResult(sequenceId),
						resultHandler, this, e);
			}
		});
		return true;
	}

	/**
	 * 获取更新套餐的价格
	 * 
	 * @param sequenceId
	 * @param currentOrder
	 * @param newService
	 * @param country
	 * @param resultHandler
	 * @return
	 */
	public boolean getCloudServiceUpdatePrice(final int sequenceId,
			HistoryCloudOrder currentOrder, CloudService newService,
			Country country, final PlatformResultHandler resultHandler) {

		// 参数检测
		if (currentOrder == null || country == null) {
			if (resultHandler != null) {
				resultHandler
						.onOtherFailure(
								new GetCloudServiceUpdatePriceResult(sequenceId),
								new HttpClientException(
										HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		CloudService service;
		// A null newService prices the update against the service already on the current order.
		// Only currentOrder and country are required.
		if (newService == null) {
			service = currentOrder.getCloudService();
		} else {
			service = newService;
		}

		final Request request = new Request(SERVER_PAY);
		request.setHttpBody(new JsonBody(new DeviceGetUpdateCloudInfoRequest(
				sequenceId, currentOrder, service, country)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (resultHandler != null) {
						DeviceGetUpdateCloudInfoResponse response = data
								.getBody(DeviceGetUpdateCloudInfoResponse.class);

						Price price = new Price(response.total_fee,
								Currency.getCurrency(response.currency));
						resultHandler
								.onSuccess(new GetCloudServiceUpdatePriceResult(
										sequenceId, price));
					}
				} else {
					catchSessionErrorState(data.code);
					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new GetCloudServiceUpdatePriceResult(sequenceId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new GetCloudServiceUpdatePriceResult(sequenceId),
						resultHandler, this, e);
			}
		});

		return true;
	}

	/**
	 * 获取续费套餐的价格
	 * 
	 * @param sequenceId
	 * @param currentOrder
	 * @param days
	 * @param country
	 * @param resultHandler
	 * @return
	 */
	public boolean getCloudServiceRenewPrice(final int sequenceId,
			HistoryCloudOrder currentOrder, int days, Country country,
			final PlatformResultHandler resultHandler) {

		// 参数检测
		if (currentOrder == null || days <= 0 || country == null) {
			// currentOrder and country are required, and days must be at least 1.
			if (resultHandler != null) {
				resultHandler
						.onOtherFailure(
								new GetCloudServiceRenewPriceResult(sequenceId),
								new HttpClientException(
										HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER_PAY);
		request.setHttpBody(new JsonBody(
				new DeviceRenewCloudServicesRequest(sequenceId, currentOrder,
						days, country)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (resultHandler != null) {
						DeviceRenewCloudServicesResponse response = data
								.getBody(DeviceRenewCloudServicesResponse.class);

						Price price = new Price(response.total_fee,
								Currency.getCurrency(response.currency));
						resultHandler
								.onSuccess(new GetCloudServiceRenewPriceResult(
										sequenceId, price));
					}
				} else {
					catchSessionErrorState(data.code);
					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new GetCloudServiceRenewPriceResult(sequenceId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new GetCloudServiceRenewPriceResult(sequenceId),
						resultHandler, this, e);
			}
		});

		return true;
	}

	/**
	 * 创建云服务订单
	 * 
	 * @param sequenceId
	 * @param deviceChannel
	 * @param pOrder
	 * @param service
	 * @param days
	 * @param country
	 * @param resultHandler
	 * @return
	 */
	public boolean createCloudServiceOrder(final int sequenceId,
			DeviceChannel deviceChannel, HistoryCloudOrder pOrder,
			CloudService service, int days, Country country,
			final PlatformResultHandler resultHandler) {

		// 参数检测
		if (deviceChannel == null || service == null || days < 0
				|| country == null) {
			// Zero days passes this check, since only negative days is rejected. The price calls
			// reject zero. pOrder is not checked and goes into the request as given, null
			// included.
			if (resultHandler != null) {
				resultHandler
						.onOtherFailure(
								new CreateCloudServiceOrderResult(sequenceId),
								new HttpClientException(
										HttpClientException.ClientException.ParameterException));
			}
			return false;
		}

		final Request request = new Request(SERVER_PAY);
		request.setHttpBody(new JsonBody(new DeviceOrderCloudAddRequest(
				sequenceId, deviceChannel, pOrder, service, days, country)));

		HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
		asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse data, Response res) {
				if (data.code == 0) {
					if (resultHandler != null) {
						DeviceOrderCloudAddResponse response = data
								.getBody(DeviceOrderCloudAddResponse.class);
						// The payment fields are copied one for one from the reply; it_b_pay
						// becomes the pay timeout.
						PaymentInfo paymenInfo = new PaymentInfo();
						paymenInfo.setPartner(response.partner);
						paymenInfo.setOrderId(response.order_id);
						paymenInfo.setSubject(response.subject);
						paymenInfo.setSellerId(response.seller_id);
						paymenInfo.setTotalFee(response.total_fee);
						paymenInfo.setDetails(response.details);
						paymenInfo.setPayTimeout(response.it_b_pay);
						paymenInfo.setShowUrl(response.show_url);
						paymenInfo.setNotifyUrl(response.notify_url);
						paymenInfo.setExterToken(response.exter_token);

						resultHandler
								.onSuccess(new CreateCloudServiceOrderResult(
										sequenceId, paymenInfo));
					}
				} else {
					catchSessionErrorState(data.code);
					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(
								new CreateCloudServiceOrderResult(sequenceId),
								data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response res) {
				handlePortsUnreachException(request,
						new CreateCloudServiceOrderResult(sequenceId),
						resultHandler, this, e);
			}
		});

		return true;
	}

    /*
     * Each call validates its arguments, posts a JSON body through a fresh HttpAsyncExecutor and
     * returns true once the request is queued. True therefore means dispatched, not succeeded.
     * Outcomes reach the handler, which may be null in every method: onOtherFailure for rejected
     * arguments, onSuccess when the reply code is 0, and onCommandExecFailure with the code otherwise.
     */
    /**
     * 获取服务套餐转换价格（仅供参考）
     *
     * @param requestId 请求消息序列号
     * @param price 服务套餐的价格
     * @param toCurrency 要转换的币种
     * @param handler 结果处理回调
     * @return 请求状态，true表示发送请求成功
     */
    public boolean getCloudServiceConversionPrice(final int requestId, final Price price, final Currency toCurrency, final
    PlatformResultHandler handler) {
        // Both a price and a target currency are required. On rejection the handler is told
        // synchronously and nothing is sent.
        if (price == null || toCurrency == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetCloudServiceConversionPriceResult(requestId), new HttpClientException(HttpClientException
                        .ClientException.ParameterException));
            }
            return false;
        }
        // When no conversion is needed, the original price is reported as the result. The handler
        // runs synchronously on the caller's thread, no request is made, and true is returned.
        if (price.getCurrency() == toCurrency) {
            if (handler != null) {
                handler.onSuccess(new GetCloudServiceConversionPriceResult(requestId, price));
            }
            return true;
        }
        Request request = new Request(SERVER_PAY);
        // The amount is sent as a double together with both currency names, so the server converts
        // from price's own currency.
        request.setHttpBody(new JsonBody(new GetSwapPriceRequest(requestId, price.getMoney().doubleValue(), price.getCurrency().getName(),
                toCurrency.getName())));
        HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
        asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // On success a new Price is built from the server's total_fee and currency. It is
                // not derived from the input price.
                if (data.code == 0) {
                    if (handler != null) {
                        GetSwapPriceResponse response = data.getBody(GetSwapPriceResponse.class);
                        Price price = new Price(response.total_fee, Currency.getCurrency(response.currency));
                        handler.onSuccess(new GetCloudServiceConversionPriceResult(requestId, price));
                    }
                } else {
                    // Any nonzero code is passed to catchSessionErrorState before the caller hears
                    // about it, so session-level errors are handled even with a null handler.
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetCloudServiceConversionPriceResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // Transport failures go to the shared handler along with the original request and
                // this same callback, so the failure is dealt with in terms of the request that
                // was sent.
                handlePortsUnreachException(request, new GetCloudServiceConversionPriceResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取国家区号列表
     *
     * @param requestId 请求消息序列号
     * @param page 页号
     * @param pageSize 每页的记录条数
     * @param handler 结果处理回调
     * @return 请求状态，true表示发送请求成功
     */
    public static boolean getCountryCodes(int requestId, int page, int pageSize, final PlatformResultHandler handler) {
        // Zero is accepted for both page and pageSize here. The family member list instead
        // requires values of 1 or more.
        if (page < 0 || pageSize < 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetCountryCodesResult(requestId), new HttpClientException(HttpClientException
                        .ClientException.ParameterException));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetCountryCodesRequest(requestId, page, pageSize)));
        HttpAsyncExecutor asyncExecutor = HttpAsyncExecutor.newInstance();
        asyncExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // Nonzero codes from this call go straight to the handler without passing through
                // catchSessionErrorState.
                if (data.code == 0) {
                    // The list is parsed and the stored country is updated only inside this block.
                    // With a null handler the reply is discarded and preferences are left
                    // unchanged.
                    if (handler != null) {
                        List<GetCountryCodesResponse> response = data.getBodyAsList(GetCountryCodesResponse.class);
                        List<CountryCode> countryCodeList = new ArrayList<>();
                        for (GetCountryCodesResponse entity : response) {
                            CountryCode code = new CountryCode(entity.country_code, entity.phone_code, entity.phone_code_lan, entity
                                    .is_check == 1);
                            countryCodeList.add(code);
                            // Each checked entry overwrites the "country" preference. If the
                            // server marks several entries, the last one wins. commit() writes
                            // synchronously on the callback thread.
                            if (entity.is_check == 1) {
                                SharedPreferences sp = Velravik.getContext().getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("country", entity.country_code);
                                editor.commit();
                            }
                        }
                        handler.onSuccess(new GetCountryCodesResult(requestId, countryCodeList));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetCountryCodesResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // Same transport-failure path as the other calls, keyed to this request.
                handlePortsUnreachException(request, new GetCountryCodesResult(requestId), handler, this, e);
            }
        });


        return true;
    }

    /**
     * 获取当前国家区号
     *
     * @param requestId 请求消息序列号
     * @param handler 结果处理回调
     * @return 请求状态，true表示发送请求成功
     */
    public static boolean getCurrentCountryCodes(int requestId, final PlatformResultHandler handler) {
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetCurrentCountryCodesRequest(requestId)));
        HttpAsyncExecutor asyncExecutor = HttpAsyncExecutor.newInstance();
        asyncExecutor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // As with the code list, a nonzero code is not routed through
                // catchSessionErrorState here.
                if (data.code == 0) {
                    if (handler != null) {
                        List<GetCurrentCountryCodesResponse> response = data.getBodyAsList(GetCurrentCountryCodesResponse.class);
                        // This stays null when the server returns an empty list. The handler then
                        // gets a success result carrying a null CountryCode.
                        CountryCode code = null;
                        for (GetCurrentCountryCodesResponse entity : response) {
                            // 只取第一条记录
                            code = new CountryCode(entity.country_code, entity.phone_code, entity.phone_code_lan, true);
                            // The current country is persisted under the same preference file and
                            // key that getCountryCodes writes. Whichever reply arrives last
                            // determines the stored value.
                            SharedPreferences sp = Velravik.getContext().getSharedPreferences("Velravik_Session", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("country", entity.country_code);
                            editor.commit();
                            // Only the first entry is used. Any further entries are ignored.
                            break;
                        }
                        // The single entry is always reported with its checked flag set to true.
                        handler.onSuccess(new GetCurrentCountryCodesResult(requestId, code));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetCurrentCountryCodesResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetCurrentCountryCodesResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * 获取安全设置
     *
     * @param requestId 请求消息序列号
     * @param handler 结果处理回调
     * @return 发送请求结果，true表示发送请求成功
     */
    public boolean getSecurity(int requestId, final PlatformResultHandler handler) {
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SecurityGetRequest(requestId)));
        HttpAsyncExecutor exec = HttpAsyncExecutor.newInstance();
        exec.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    // The first element of the reply list is used as the security setting. It is
                    // read before the handler check, so parsing happens even with no handler. An
                    // empty list (nothing set yet) gives an empty setting.
                    List<SecurityGetResponse> list = data.getBodyAsList(SecurityGetResponse.class);
                    SecurityGetResponse resp = list.isEmpty() ? new SecurityGetResponse() : list.get(0);
                    if (handler != null) {
                        // The numeric security_type is mapped to a SecurityType. security_body is
                        // passed through unchanged.
                        handler.onSuccess(new GetSecurityResult(requestId, SecurityType.getSecurityType(resp.security_type), resp
                                .security_body));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetSecurityResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetSecurityResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 设置安全内容
     *
     * @param requestId 请求消息序列号
     * @param type 安全验证类型
     * @param securityBody 验证内容
     * @param handler 结果处理回调
     * @return 发送请求结果，true表示发送请求成功
     */
    public boolean setSecurity(int requestId, SecurityType type, String securityBody, final PlatformResultHandler handler) {
        // Both type and body must be non-null. An empty body string is still accepted and sent.
        if (type == null || securityBody == null) {
            if (handler != null) {
                handler.onOtherFailure(new SetSecurityResult(requestId), new HttpClientException(HttpClientException.ClientException
                        .ParameterException));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SecuritySetRequest(requestId, type, securityBody)));
        HttpAsyncExecutor exec = HttpAsyncExecutor.newInstance();
        exec.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetSecurityResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetSecurityResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response response) {
                handlePortsUnreachException(request, new SetSecurityResult(requestId), handler, this, httpException);
            }
        });
        return true;
    }

    /**
     * 创建家庭
     *
     * @param requestId 请求消息序列号
     * @param familyName 家庭名称
     * @param handler 结果处理回调
     * @return 发送请求结果，true表示发送请求成功
     */
    public boolean createFamily(int requestId, String familyName, final PlatformResultHandler handler) {
        // Null and empty names are both rejected locally, without a request.
        if (TextUtils.isEmpty(familyName)) {
            if (handler != null) {
                handler.onOtherFailure(new CreateFamilyResult(requestId), new HttpClientException(HttpClientException.ClientException
                        .ParameterException));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyAddRequest(requestId, familyName)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new CreateFamilyResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new CreateFamilyResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new CreateFamilyResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取家庭信息列表
     *
     * @param requestId 请求消息序列号
     * @param handler 结果处理回调
     * @return 发送请求结果，true表示发送请求成功
     */
    public boolean getFamilyInfoList(int requestId, final PlatformResultHandler handler) {
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyListRequest(requestId)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // The reply is parsed into FamilyInfo objects whether or not a handler is present.
                if (data.code == 0) {
                    List<FamilyListResponse> responses = data.getBodyAsList(FamilyListResponse.class);
                    ArrayList<FamilyInfo> familyInfoList = new ArrayList<>();
                    for (FamilyListResponse entity : responses) {
                        FamilyInfo info = new FamilyInfo(entity.family_id, entity.name);
                        // The server's is_confirm value is mapped through FamilyConfirmType rather
                        // than treated as a boolean.
                        info.setConfirmType(FamilyConfirmType.getFamilyConfirmType(entity.is_confirm));
                        info.setCreateUserId(entity.creater_uid);
                        info.setCreateUserAccount(entity.creater_user_name);
                        info.setCreateUserPhoneCode(entity.creater_phone_code);
                        info.setCreateUserLikeName(entity.creater_like_name);
                        // The server sends seconds and FamilyInfo stores milliseconds, so
                        // 1500000000 becomes 1500000000000. The 1000L literal keeps the product in
                        // long arithmetic. An int multiplier would overflow for any int value
                        // above 2147483.
                        info.setCreateTime(entity.create_time * 1000L);
                        familyInfoList.add(info);
                    }
                    if (handler != null) {
                        handler.onSuccess(new GetFamilyInfoResult(requestId, familyInfoList));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetFamilyInfoResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetFamilyInfoResult(requestId), handler, this, e);
            }
        });


        return true;
    }

    /**
     * 编辑家庭名
     *
     * @param requestId 请求消息序列号
     * @param familyId 家庭ID
     * @param newFamilyName 新的家庭名称
     * @param handler 结果处理回调
     * @return 发送请求结果，true表示发送请求成功
     */
    public boolean editFamilyName(int requestId, int familyId, String newFamilyName, final PlatformResultHandler handler) {
        // Only the name is checked locally. familyId is sent as given.
        if (TextUtils.isEmpty(newFamilyName)) {
            if (handler != null) {
                handler.onOtherFailure(new EditFamilyNameResult(requestId), new HttpClientException(HttpClientException.ClientException
                        .ParameterException));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyEditRequest(requestId, familyId, newFamilyName)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new EditFamilyNameResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new EditFamilyNameResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new EditFamilyNameResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * 删除家庭
     *
     * @param requestId 请求消息序列号
     * @param familyId 家庭ID
     * @param handler 结果处理回调
     * @return 发送请求结果，true表示发送请求成功
     */
    public boolean deleteFamily(int requestId, int familyId, final PlatformResultHandler handler) {
        // No local argument checks are made. Any familyId is sent, and the server's code decides
        // the outcome.
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new DeleteFamilyRequest(requestId, familyId)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new DeleteFamilyResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DeleteFamilyResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new DeleteFamilyResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 获取家庭成员列表
     *
     * @param requestId 请求消息序列号
     * @param familyId 家庭ID
     * @param page 页号，从1开始
     * @param pageSize 每页所显示成员数  大于0
     * @param handler 结果处理回调
     * @return 发送请求结果，true表示发送请求成功
     */
    public boolean getFamilyMemberList(int requestId, int familyId, int page, int pageSize, final PlatformResultHandler handler) {
        // Pages start at 1 and pageSize must be at least 1. Page 0 or pageSize 0 is rejected
        // before sending.
        if (page < 1 || pageSize < 1) {
            if (handler != null) {
                handler.onOtherFailure(new GetFamilyMemberListResult(requestId), new HttpClientException(HttpClientException
                        .ClientException.ParameterException));
            }
            return false;
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyListMemberRequest(requestId, familyId, page, pageSize)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    List<FamilyListMemberResponse> responses = data.getBodyAsList(FamilyListMemberResponse.class);
                    ArrayList<FamilyMemberInfo> memberList = new ArrayList<>();
                    for (FamilyListMemberResponse entity : responses) {
                        FamilyMemberInfo info = new FamilyMemberInfo();
                        info.setUserId(entity.uid);
                        info.setRemark(entity.remark);
                        // Only an is_confirm of exactly 1 counts as confirmed. Any other value
                        // reads as unconfirmed.
                        info.setIsConfirmed(entity.is_confirm == 1);
                        // Source and status are mapped from their raw server values through their
                        // enum lookups.
                        info.setMemberSource(FamilyMemberSource.getFamilyMemberSource(entity.src_req));
                        // The time is converted from seconds to milliseconds as in the family
                        // list, using long arithmetic.
                        info.setCreateTime(entity.create_time * 1000L);
                        info.setUserAccount(entity.user_name);
                        info.setUserLikeName(entity.like_name);
                        info.setUserPhoneCode(entity.phone_code);
                        info.setFamilyMemberStatus(FamilyMemberStatus.getFamilyMemberStatus(entity.status));
                        memberList.add(info);
                    }
                    if (handler != null) {
                        handler.onSuccess(new GetFamilyMemberListResult(requestId, memberList));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetFamilyMemberListResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetFamilyMemberListResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 添加组织成员
     *
     * @param requestId 请求消息序列号
     * @param familyId 家庭ID
     * @param mark 标注/备注
     * @param friendAccountId 好友ID
     * @param friendEmail 好友邮箱
     * @param friendPhoneCode 好友手机号码
     * @param handler 结果处理回调
     * @return 请求发送结果， true表示请求发送成功
     */
    public boolean addFamilyMember(int requestId, int familyId, String mark, String friendAccountId, String friendEmail, String
            friendPhoneCode, final PlatformResultHandler handler) {
        // At least one of account id or email must be non-empty. Either alone is enough, and the
        // other may be null or empty.
        if (TextUtils.isEmpty(friendAccountId) && TextUtils.isEmpty(friendEmail)) {
            if (handler != null) {
                handler.onOtherFailure(new AddFamilyMemberResult(requestId), new HttpClientException(HttpClientException.ClientException
                        .ParameterException));
            }
            return false;
        }
        // A null phone code is sent as an empty string so the request always carries a value. mark
        // is passed on as given, including null.
        if (friendPhoneCode == null) {
            friendPhoneCode = "";
        }
        Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyAddMemberRequest(requestId, familyId, friendAccountId, friendEmail, friendPhoneCode,
                mark)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new AddFamilyMemberResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new AddFamilyMemberResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new AddFamilyMemberResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * 修改组织成员的备注
     *
     * @param requestId 请求消息序列号
     * @param familyId 家庭ID
     * @param remark 备注
     * @param friendId 好友ID
     * @param handler 结果处理回调
     * @return 发送请求结果，true表示发送请求成功
     */
    public boolean setMemberRemark(int requestId, int familyId, String remark, String friendId, final PlatformResultHandler handler) {
        // An empty friendId or a null remark makes this return false without calling the handler,
        // so callers must check the return value. An empty remark is allowed and is sent.
        if (TextUtils.isEmpty(friendId) || remark == null) {
            return false;
        }
        Request request = new Request(SERVER);
        // The argument order differs from the method signature: remark comes before friendId,
        // matching SetMemRemarksRequest.
        request.setHttpBody(new JsonBody(new SetMemRemarksRequest(requestId, familyId, remark, friendId)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetMemberRemarkResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetMemberRemarkResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetMemberRemarkResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /*
     * Client for the platform's family, user, suspend-level and location calls. Each method sends one
     * JSON request asynchronously and reports through the PlatformResultHandler. The boolean return
     * value only says whether the request was sent. A false return always comes after
     * handler.onOtherFailure has already been called synchronously.
     */
    /**
     * Rejects a null status or an empty userId before any network work. familyId is sent as given,
     * unchecked.
     */
    public boolean setMemberStatus(final int requestId, final int familyId, final FamilyMemberStatus status, final String userId, final PlatformResultHandler handler) {
        if (status == null || TextUtils.isEmpty(userId)) {
            if (handler != null) {
                handler.onOtherFailure(new SetMemberStatusResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        // The request is final because the failure path may resend this same object after a port
        // check.
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetMemStatusRequest(requestId, familyId, userId, status)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetMemberStatusResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetMemberStatusResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                // Passing this handler along means a retried request reports through the same
                // onSuccess/onFailure code as the first attempt.
                handlePortsUnreachException(request, new SetMemberStatusResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * Only userId is validated; familyId is passed through as is.
     */
    public boolean deleteFamilyMember(final int requestId, final int familyId, final String userId, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(userId)) {
            if (handler != null) {
                handler.onOtherFailure(new DeleteFamilyMemberResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyDelMemberRequest(requestId, familyId, userId)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new DeleteFamilyMemberResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DeleteFamilyMemberResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new DeleteFamilyMemberResult(requestId), handler, this, e);
            }
        });
        return true;
    }

    /**
     * action is not checked for null; only an empty userId is rejected up front.
     */
    public boolean confirmFamilyMember(final int requestId, final int familyId, final String userId, final ConfirmAction action, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(userId)) {
            if (handler != null) {
                handler.onOtherFailure(new ConfirmFamilyMemberResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new FamilyConfirmMemberRequest(requestId, familyId, userId, action)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new ConfirmFamilyMemberResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new ConfirmFamilyMemberResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new ConfirmFamilyMemberResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * There is no parameter check here, so this always sends and always returns true.
     */
    public boolean quiteFamily(final int requestId, final int familyId, final PlatformResultHandler handler) {
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new QuiteFamilyRequest(requestId, familyId)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new QuiteFamilyResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new QuiteFamilyResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new QuiteFamilyResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * Like quiteFamily, this never rejects input and always returns true.
     */
    public boolean searchFamily(final int requestId, final int familyId, final PlatformResultHandler handler) {
        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SearchFamilyRequest(requestId, familyId)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                final int SUCCESS = 0;
                if (data.code == SUCCESS) {
                    // Each body entry becomes one FamilyInfo. An empty body list gives an empty
                    // result list, not a failure.
                    List<SearchFamilyResponse> lists = data.getBodyAsList(SearchFamilyResponse.class);
                    ArrayList<FamilyInfo> resultLists = new ArrayList<FamilyInfo>();
                    for (SearchFamilyResponse entity : lists) {
                        FamilyInfo info = new FamilyInfo(entity.family_id, entity.name);
                        info.setCreateTime(entity.create_time);
                        info.setCreateUserAccount(entity.creater_user_name);
                        info.setCreateUserId(entity.creater_uid);
                        info.setCreateUserPhoneCode(entity.creater_phone_code);
                        info.setCreateUserLikeName(entity.creater_like_name);
                        resultLists.add(info);
                    }
                    if (handler != null) {
                        // data.count is passed on separately from the list, so it need not equal
                        // resultLists.size().
                        handler.onSuccess(new SearchFamilyResult(requestId, resultLists,
                                data.count));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SearchFamilyResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SearchFamilyResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * This method is static, unlike the others, so it cannot reach instance state.
     */
    public static boolean getUserInfos(final int requestId, final List<String> userAccList, final List<String> userIdList, final PlatformResultHandler handler) {
        // Only both lists being null is rejected. Either list alone may be null, and empty lists
        // are sent as they are.
        if (userAccList == null && userIdList == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetUserInfosResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new UserInfosRequest(requestId, userAccList, userIdList)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                final int SUCCESS = 0;
                if (data.code == SUCCESS) {
                    List<UserInfosResponse> infoLists = data.getBodyAsList(UserInfosResponse.class);
                    ArrayList<UserInfo> resultLists = new ArrayList<UserInfo>();
                    for (UserInfosResponse info : infoLists) {
                        UserInfo userInfo = new UserInfo(info.user_name, info.like_name, info.sign_text, info.photo_url, info.user_guid);
                        resultLists.add(userInfo);
                    }
                    if (handler != null) {
                        handler.onSuccess(new GetUserInfosResult(requestId, resultLists));
                    }
                } else {
                    // Unlike the other calls, a non-zero code here is not passed to
                    // catchSessionErrorState. It goes straight to the handler.
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetUserInfosResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetUserInfosResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * Both the device and the level must be present; otherwise the handler sees a
     * ParameterException and nothing is sent.
     */
    public boolean setSuspendLevel(final int requestId, final String deviceId, final SuspendLevel level, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(deviceId) || level == null) {
            if (handler != null) {
                handler.onOtherFailure(new SetSuspendLevelResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new SetSuspendLevelRequest(requestId, deviceId, level)));
        HttpAsyncExecutor exec = HttpAsyncExecutor.newInstance();
        exec.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SetSuspendLevelResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SetSuspendLevelResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new SetSuspendLevelResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * Only a null locationList is rejected. addressType may be null, and an empty list is still
     * sent.
     */
    public boolean getLocation(final int requestId, final AddressType addressType, final List<LocationBaseInfo> locationList, final PlatformResultHandler handler) {
        if (locationList == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetLocationResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        final Request request = new Request(SERVER);
        request.setHttpBody(new JsonBody(new GetPosInfoRequest(requestId, addressType, locationList)));
        HttpAsyncExecutor exec = HttpAsyncExecutor.newInstance();
        exec.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    List<GetPosInfoResponse> posInfoLists = data.getBodyAsList(GetPosInfoResponse.class);
                    List<LocationBaseInfo> resultLists = new ArrayList<LocationBaseInfo>();
                    for (GetPosInfoResponse info : posInfoLists) {
                        LocationBaseInfo locationInfo = new LocationBaseInfo(info.location, info.ipaddr, info.address);
                        resultLists.add(locationInfo);
                    }
                    if (handler != null) {
                        handler.onSuccess(new GetLocationResult(requestId, resultLists));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetLocationResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException e, Response res) {
                handlePortsUnreachException(request, new GetLocationResult(requestId), handler, this, e);
            }
        });

        return true;
    }

    /**
     * Returns the current value of the shared static SERVER, not a per-instance URL.
     */
    public String getServerPath() {
        return SERVER;
    }


    /**
     * Chooses the recovery strategy from ServerPorts.isPortsUnreachV2. In V1 mode the failure
     * reaches resultHandler only when handlePortsUnreachExceptionV1 returns false, meaning it did
     * not take over the request.
     */
    static void handlePortsUnreachException(Request req, PlatformResult result, PlatformResultHandler resultHandler, HttpModelHandler modelHandler, HttpException e) {
        if (ServerPorts.isPortsUnreachV2) {
            handlePortsUnreachExceptionV2(req, result, resultHandler, modelHandler, e);
        } else if (!handlePortsUnreachExceptionV1(req, modelHandler, e) && resultHandler != null) {
            resultHandler.onOtherFailure(result, e);
        }
    }

    /**
     * 出现PortsUnreach异常后，V2模式的处理方式
     */
    private static void handlePortsUnreachExceptionV2(final Request req, final PlatformResult result, final PlatformResultHandler resultHandler, final HttpModelHandler modelHandler, final HttpException e) {
        DanaLog.e("TEST_PORT", "handlePort start");

        // getUrl can throw HttpClientException, which is why this check sits in a try. That case
        // is reported as a plain failure with the original exception e.
        try {
            // Only requests to the platform servers are handled by the port check
            if (e == null || !(req.getUrl().equals(SERVER) || req.getUrl().equals(V4_HOME_SERVER) || req.getUrl().equals(V4_DEVICE_SERVER) || req.getUrl().equals(V4_MSG_SERVER) || req.getUrl().equals(V4_REG_SERVER) || req.getUrl().equals(V4_CMD_SERVER))) {
                // A null e also lands here, so onOtherFailure can receive a null exception.
                if (resultHandler != null) {
                    DanaLog.e("TEST_PORT", "onFailure  1");
                    resultHandler.onOtherFailure(result, e);
                }
                return;
            }
        } catch (HttpClientException e1) {
            DanaLog.e("TEST_PORT", "onFailure  2");
            if (resultHandler != null) {
                resultHandler.onOtherFailure(result, e);
            }
            return;
        }

        DanaLog.e("TEST_PORT", "handlePort start one");

        // e is known to be non-null past the check above.
        HttpException.ExceptionType httpType = e.getType();
        // The cast to HttpNetException relies on the type being net. Checking the type first keeps
        // other HttpException kinds from throwing ClassCastException.
        if (httpType == HttpException.ExceptionType.net
                && ((HttpNetException) e).getExceptionType() == HttpNetException.NetException.UnReachable) {
            DanaLog.e("TEST_PORT", "handlePort thread start");

            // The port search runs on a new raw thread, one per unreachable failure. resultHandler
            // and e are handed to CheckPortRunnable; PortCheckHandler points the urls at the port
            // that answers and resends, or redoes the domain lookup when none answers.
            new Thread(new CheckPortRunnable(req, result, resultHandler, e, new PortCheckHandler(req, modelHandler))).start();
        } else {
            // Every non-network failure, and any network failure other than UnReachable, is
            // reported once with no retry.
            DanaLog.e("TEST_PORT", "onFailure  3");
            DanaLog.e("TEST_PORT", "handlePort last......");
            if (resultHandler != null) {
                resultHandler.onOtherFailure(result, e);
            }
        }
    }

    /*
     * Holds the user's session state and devices, and sends the V4 home requests. The base URLs are
     * mutable statics that all share ServerPorts.CMS_SERVER_PORT, so port rotation rewrites them
     * together. Each request reads its URL when it is built.
     */
    /**
     * @hide
     */
    @Deprecated
    private static synchronized boolean handlePortsUnreachExceptionV1(Request v1Request, HttpModelHandler httpModelHandler, HttpException e) {
        // Only network exceptions of type UnReachable trigger rotation and resend. A null
        // exception, any other exception type, or a resend limit that has been reached returns
        // false. The method is synchronized so the base URLs and the shared port change together.
        boolean handleTag = false;
        if (e != null) {
            HttpException.ExceptionType t = e.getType();
            if (t == HttpException.ExceptionType.net) {//网络异常类型
                HttpNetException netException = (HttpNetException) e;
                if (netException.getExceptionType() == HttpNetException.NetException.UnReachable) { //网络可达性异常
                    try {
                        // Rotation happens only when the failed URL equals a current base URL. A
                        // request still holding a URL from before an earlier rotation no longer
                        // matches, so it does not advance the port a second time. It is only
                        // re-pointed below.
                        if (v1Request.getUrl().equals(SERVER) || v1Request.getUrl().equals(V4_HOME_SERVER)
                                || v1Request.getUrl().equals(V4_DEVICE_SERVER) ||
                                v1Request.getUrl().equals(V4_MSG_SERVER) || v1Request.getUrl().equals(V4_REG_SERVER) ||
                                v1Request.getUrl().equals(V4_CMD_SERVER)) {
                            //和web业务后台通信的网络的不可达性异常，切换到下一个端口
                            List<String> list = Arrays.asList(ServerPorts.CMS_SERVER_PORTS_ARRAY);
                            // indexOf gives -1 when the current port is not in the array. -1 + 1
                            // then selects the first port, so an unknown port also restarts the
                            // rotation. Example: with ports [p0, p1, p2], p0 moves to p1, p2 wraps
                            // to p0, and an unlisted port goes to p0.
                            int port_index = list.indexOf(ServerPorts.CMS_SERVER_PORT);
                            if (port_index < list.size() - 1) {
                                // The match includes the colon and the trailing slash, so only the
                                // port segment is replaced and not matching digits elsewhere in
                                // the URL. Example: ":p0/" becomes ":p1/".
                                SERVER = SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + list.get(port_index + 1) + "/");
                                V4_HOME_SERVER = V4_HOME_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + list.get(port_index + 1) + "/");
                                V4_DEVICE_SERVER = V4_DEVICE_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + list.get(port_index + 1) + "/");
                                V4_MSG_SERVER = V4_MSG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + list.get(port_index + 1) + "/");
                                V4_REG_SERVER = V4_REG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + list.get(port_index + 1) + "/");
                                V4_CMD_SERVER = V4_CMD_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + list.get(port_index + 1) + "/");
                                // The port is updated only after every URL is rewritten, because
                                // each replace looks for the old port. Setting it first would make
                                // every replace find nothing.
                                ServerPorts.CMS_SERVER_PORT = list.get(port_index + 1);
                            } else {//已是最后一个端口，回到第一个端口
                                SERVER = SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + list.get(0) + "/");
                                V4_HOME_SERVER = V4_HOME_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + list.get(0) + "/");
                                V4_DEVICE_SERVER = V4_DEVICE_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + list.get(0) + "/");
                                V4_MSG_SERVER = V4_MSG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + list.get(0) + "/");
                                V4_REG_SERVER = V4_REG_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + list.get(0) + "/");
                                V4_CMD_SERVER = V4_CMD_SERVER.replace(":" + ServerPorts.CMS_SERVER_PORT + "/", ":" + list.get(0) + "/");
                                ServerPorts.CMS_SERVER_PORT = list.get(0);
                            }
                        }
                        // Each request is re-pointed to the current base URL for its path, whether
                        // or not this call rotated the port. The suffixes do not overlap:
                        // "/apiv3/user" never occurs in a "/v4/..." path, and home, device, msg,
                        // reg and cmd differ, so branch order does not change the outcome.
                        if (v1Request.getUrl().contains(SERVER_SUFFIX)) {
                            v1Request.setUrl(SERVER);
                        } else if (v1Request.getUrl().contains(V4_HOME_SERVER_SUFFIX)) {
                            v1Request.setUrl(V4_HOME_SERVER);
                        } else if (v1Request.getUrl().contains(V4_DEVICE_SERVER_SUFFIX)) {
                            v1Request.setUrl(V4_DEVICE_SERVER);
                        } else if (v1Request.getUrl().contains(V4_MSG_SERVER_SUFFIX)) {
                            v1Request.setUrl(V4_MSG_SERVER);
                        } else if (v1Request.getUrl().contains(V4_REG_SERVER_SUFFIX)) {
                            v1Request.setUrl(V4_REG_SERVER);
                        } else if (v1Request.getUrl().contains(V4_CMD_SERVER_SUFFIX)) {
                            v1Request.setUrl(V4_CMD_SERVER);
                        }
                    } catch (HttpClientException e1) {
                    }

                    // The resend limit equals the number of ports, so one request tries at most
                    // one resend per port before it is reported as failed.
                    v1Request.setMaxReSendTimes(ServerPorts.CMS_SERVER_PORTS_ARRAY.length);
                    int reSendTime = v1Request.getReSendTimes();
                    // Returning false leaves the failure to the caller. Returning true means the
                    // request was re-sent and its result will arrive at the same handler.
                    if (reSendTime >= v1Request.getMaxReSendTimes()) {
                        //重发送次数达到临界值
                        return handleTag;
                    } else {//重发请求
                        // The counter is increased before sending, so it counts resends already
                        // started.
                        v1Request.setReSendTimes(++reSendTime);
                        // Each resend builds its own client and executor from the SDK context and
                        // does not reuse the executor of the failed call.
                        VelravikHttpClient httpClient = VelravikHttpClient.newApacheHttpClient(Velravik.getContext());
                        HttpAsyncExecutor httpAsyncExecutor = HttpAsyncExecutor.newInstance(httpClient);
                        httpAsyncExecutor.execute(v1Request, httpModelHandler);
                        handleTag = true;
                        return handleTag;
                    }
                }
            }
        }

        return handleTag;
    }

    /**
     * 处理会话异常：会话在线时更新会话状态、停止服务、广播错误并销毁所有设备连接
     */
    public synchronized void catchSessionErrorState(int statusCode) {
        // Only these status codes end the session. Any other non-zero code only reaches the
        // caller's handler.
        if (statusCode == 1001 ||
                statusCode == 1004 ||
                statusCode == 1005 ||
                statusCode == 1007 ||
                statusCode == 80009 ||
                statusCode == Integer.MAX_VALUE) {

            DanaLog.d("error", "error:" + statusCode);
            // The session is torn down only on a change from ONLINE, so several failing requests
            // broadcast and tear down once. The method is synchronized so two callbacks cannot
            // both pass this check.
            if (sessionState != SessionState.ONLINE) {
                DanaLog.d("error", "error:" + statusCode + " line 6109");
                return;
            }

            // The state is set before the broadcast because the intent carries it as an extra.
            sessionState = SessionState.getSessionState(statusCode);
            Context context = Velravik.getContext();
            Intent sdkService = new Intent(context, VelravikService.class);
            // The SDK service is stopped before listeners are told about the error.
            context.stopService(sdkService);

            Intent errorIntent = new Intent();
            errorIntent.setAction(ACTION_SESSION_ERROR);
            errorIntent.putExtra(EXTRA_SESSION_STATE, sessionState);
            errorIntent.putExtra(EXTRA_SESSION_ERROR_CODE, statusCode);
            Velravik.getContext().sendBroadcast(errorIntent);
            DanaLog.d("error", "error:" + statusCode + " sendbroadcast");
            // Each connection is destroyed on a background task, so this synchronized method does
            // not block on teardown. The device map is always empty afterwards.
            Set<Map.Entry<String, Device>> entries = deviceMap.entrySet();
            Iterator<Map.Entry<String, Device>> iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Device> next = iterator.next();
                Device value = next.getValue();
                Connection connection = value.getConnection();
                // Each iteration captures its own connection, so removing the entry below does not
                // affect the pending destroy.
                new SimpleTask<Void>() {

                    @Override
                    protected Void doInBackground() {
                        connection.destroy();
                        return null;
                    }
                }.execute();
                // Removing through the iterator avoids a ConcurrentModificationException while
                // walking the entry set.
                iterator.remove();
            }
        }
    }

    /**
     * V4创建家庭
     */
    public boolean createHomeV4(final int sequence, final String homeName, final Point point, final PlatformResultHandler handler) {
        // true only means the request was queued. The server result arrives later through the
        // handler. An empty name or a null point fails synchronously with ParameterException and
        // returns false.
        boolean result = true;
        if (!TextUtils.isEmpty(homeName) && point != null) {
            // V4_HOME_SERVER is read when the request is built, so calls made after a port
            // rotation use the new port.
            Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new CreateHomeRequest(sequence, homeName, point)));

            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse model, Response response) {
                    // Code 0 is success. Any other code first goes through catchSessionErrorState,
                    // so a session-ending code is broadcast before the handler sees the failure.
                    if (model.code == 0) {
                        if (handler != null) {
                            // The body is parsed only when a handler is present, because nothing
                            // else uses it.
                            CreateHomeResponse createHomeResponse = model.getBody(CreateHomeResponse.class);
                            handler.onSuccess(new CreateHomeResult(sequence, createHomeResponse.home_guid, createHomeResponse.home_id));
                        }
                    } else {
                        catchSessionErrorState(model.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new CreateHomeResult(sequence), model.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    // Transport failures are passed on together with this handler, so a resent
                    // request reports to the same callbacks.
                    handlePortsUnreachException(request, new CreateHomeResult(sequence), handler, this, e);
                }
            });
        } else {
            result = false;
            if (handler != null) {
                handler.onOtherFailure(new CreateHomeResult(sequence), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        }

        return result;
    }

    /**
     * V4删除家庭
     */
    public boolean removeHomeV4(final int sequence, final String homeId, final PlatformResultHandler handler) {
        // An empty or null homeId fails synchronously and returns false. true only means the
        // request was queued.
        boolean result = true;
        if (TextUtils.isEmpty(homeId)) {
            result = false;
            if (handler != null) {
                handler.onOtherFailure(new RemoveHomeResult(sequence), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }

        } else {
            Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new RemoveHomeRequest(sequence, homeId)));

            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse model, Response response) {
                    if (model.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new RemoveHomeResult(sequence));
                        }
                    } else {
                        catchSessionErrorState(model.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new RemoveHomeResult(sequence), model.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request, new RemoveHomeResult(sequence), handler, this, e);
                }
            });
        }

        return result;
    }

    /**
     * V4修改家庭
     */
    public boolean setHomeV4(final int sequence, final String homeId, final String homeName, final Point point, final PlatformResultHandler handler) {
        // All three fields are required. Any empty string or a null point fails synchronously and
        // returns false.
        boolean result = true;
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(homeName) || point == null) {
            result = false;
            if (handler != null) {
                handler.onOtherFailure(new SetHomeResult(sequence), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        } else {
            Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new SetHomeRequest(sequence, homeId, homeName, point)));

            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse model, Response response) {
                    if (model.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new SetHomeResult(sequence));
                        }
                    } else {
                        catchSessionErrorState(model.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new SetHomeResult(sequence), model.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request, new SetHomeResult(sequence), handler, this, e);
                }
            });
        }

        return result;
    }

    /**
     * V4修改家庭分区
     */
    public boolean setHomeAreaV4(final int sequence, final String homeId, final String areaId, final String areaName, final PlatformResultHandler handler) {
        // homeId, areaId and areaName must all be non-empty, or the call fails synchronously and
        // returns false.
        boolean result = true;
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(areaId) || TextUtils.isEmpty(areaName)) {
            result = false;
            if (handler != null) {
                handler.onOtherFailure(new SetHomeAreaResult(sequence), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        } else {
            Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new SetHomeAreaRequest(sequence, homeId, areaId, areaName)));

            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse model, Response response) {
                    if (model.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new SetHomeAreaResult(sequence));
                        }
                    } else {
                        catchSessionErrorState(model.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new SetHomeAreaResult(sequence), model.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request, new SetHomeAreaResult(sequence), handler, this, e);
                }
            });
        }

        return result;
    }

    /**
     * V4创建家庭分区
     */
    public boolean createHomeAreaV4(final int sequence, final String homeId, final String areaName, final PlatformResultHandler handler) {
        // homeId and areaName must both be non-empty, or the call fails synchronously and returns
        // false.
        boolean result = true;
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(areaName)) {
            result = false;
            if (handler != null) {
                handler.onOtherFailure(new CreateHomeAreaResult(sequence), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        } else {
            Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new CreateHomeAreaRequest(sequence, homeId, areaName)));

            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse model, Response response) {
                    if (model.code == 0) {
                        if (handler != null) {
                            // Only area_guid from the response is passed to the result.
                            CreateHomeAreaResponse createHomeAreaResponse = model.getBody(CreateHomeAreaResponse.class);
                            handler.onSuccess(new CreateHomeAreaResult(sequence, createHomeAreaResponse.area_guid));
                        }
                    } else {
                        catchSessionErrorState(model.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new CreateHomeAreaResult(sequence), model.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request, new CreateHomeAreaResult(sequence), handler, this, e);
                }
            });
        }

        return result;
    }

    /**
     * V4删除家庭分区
     */
    public boolean removeHomeAreaV4(final int sequence, final String homeId, final String areaId, final PlatformResultHandler handler) {
        // homeId and areaId must both be non-empty, or the call fails synchronously and returns
        // false.
        boolean result = true;
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(areaId)) {
            result = false;
            if (handler != null) {
                handler.onOtherFailure(new RemoveHomeAreaResult(sequence), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        } else {
            Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new RemoveHomeAreaRequest(sequence, homeId, areaId)));

            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse model, Response response) {
                    if (model.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new RemoveHomeAreaResult(sequence));
                        }
                    } else {
                        catchSessionErrorState(model.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new RemoveHomeAreaResult(sequence), model.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request, new RemoveHomeAreaResult(sequence), handler, this, e);
                }

            });
        }

        return result;
    }

    /**
     * V4邀请家庭成员
     */
    public boolean inviteHomeMemberV4(final int sequence, final String homeId, final String userId, final PlatformResultHandler handler) {
        // homeId and userId must both be non-empty, or the call fails synchronously and returns
        // false.
        boolean result = true;
        if (TextUtils.isEmpty(homeId) || TextUtils.isEmpty(userId)) {
            result = false;
            if (handler != null) {
                handler.onOtherFailure(new InviteHomeMemberResult(sequence), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        } else {
            Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new InviteHomeMemberRequest(sequence, homeId, userId)));

            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse model, Response response) {
                    if (model.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new InviteHomeMemberResult(sequence));
                        }
                    } else {
                        catchSessionErrorState(model.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new InviteHomeMemberResult(sequence), model.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request, new InviteHomeMemberResult(sequence), handler, this, e);
                }

            });
        }

        return result;
    }

    /**
     * V4申请加入家庭成员
     */
    public boolean applyHomeMemberV4(final int sequence, final String homeGuid, final PlatformResultHandler handler) {
        // An empty or null homeGuid fails synchronously and returns false. Unlike the other calls,
        // this one takes a guid, not a home id.
        boolean result = true;
        if (TextUtils.isEmpty(homeGuid)) {
            result = false;
            if (handler != null) {
                handler.onOtherFailure(new ApplyHomeMemberResult(sequence), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        } else {
            Request request = new V4Request(V4_HOME_SERVER);
            request.setHttpBody(new JsonBody(new ApplyHomeMemberRequest(sequence, homeGuid)));

            HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
            executor.execute(request, new HttpModelHandler<BaseResponse>() {

                @Override
                protected void onSuccess(BaseResponse model, Response response) {
                    if (model.code == 0) {
                        if (handler != null) {
                            handler.onSuccess(new ApplyHomeMemberResult(sequence));
                        }
                    } else {
                        catchSessionErrorState(model.code);
                        if (handler != null) {
                            handler.onCommandExecFailure(new ApplyHomeMemberResult(sequence), model.code);
                        }
                    }
                }

                @Override
                protected void onFailure(HttpException e, Response response) {
                    handlePortsUnreachException(request, new ApplyHomeMemberResult(sequence), handler, this, e);
                }

            });
        }

        return result;
    }

    /*
     * Home management calls for CMS v4. Each public method checks its arguments and posts a JSON body
     * asynchronously. It then reports through PlatformResultHandler with a result object that echoes
     * the caller's requestId.
     */
    /**
     * CMSv4.0 处理家庭邀请
     * @param requestId			请求Id
     * @param home_guid			家庭Id
     * @param action			处理对应邀请的动作
     */
    public boolean handleHomeInvitationV4(final int requestId, String home_guid,
                                          InvitationAction action, final PlatformResultHandler handler) {
        // A null or empty home_guid, or a null action, is rejected before any network work.
        // TextUtils.isEmpty covers both null and "".
        if (TextUtils.isEmpty(home_guid) || action == null
        		) {
        	if (handler != null) {
                handler.onOtherFailure(new HandleHomeInvitationResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        	
            // false means nothing was sent, and onOtherFailure has already run synchronously if a
            // handler was given. The handler may be null on every path, in which case results are
            // dropped.
            return false;
        }
        // The request is created per call and is final so the onFailure callback can hand this
        // same request on.
        final V4Request request = new V4Request(V4_HOME_SERVER);
        
        request.setHttpBody(new JsonBody(new HandleHomeInvitationRequest(requestId, home_guid, action)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                // A code of 0 is the only success. Every other value, negatives included, is a
                // command failure.
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new HandleHomeInvitationResult(requestId));
                    }
                
                } else {
                    // Any nonzero code goes to catchSessionErrorState before the handler hears of
                    // it. The session's error state is therefore already updated when
                    // onCommandExecFailure runs.
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new HandleHomeInvitationResult(requestId), data.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException ex, Response res) {
            	// Transport failures are not reported here. The request, a fresh result carrying
            	// requestId, the handler and this callback all go to handlePortsUnreachException.
            	// request is final so this anonymous class can capture it.
            	handlePortsUnreachException(request,new HandleHomeInvitationResult(requestId), handler,this, ex);
            }
        });
        // true only means the request was dispatched. The outcome arrives later through the
        // handler, and each result carries requestId so replies can be matched to calls.
        return true;
    }
    /**
     * CMSv4.0 处理家庭申请
     * @param requestId			请求Id
     * @param home_guid			家庭Guid
     * @param user_guid			用户Guid
     * @param action			处理对应申请的动作
     */
    public boolean handleHomeApplycationV4(final int requestId, String home_guid,String user_guid,
                                          ApplycationAction action, final PlatformResultHandler handler) {
        // user_guid is checked too, since the request carries both guids along with the action.
        if (TextUtils.isEmpty(home_guid) || action == null
        		|| TextUtils.isEmpty(user_guid)
        		) {
        	if (handler != null) {
                handler.onOtherFailure(new HandleHomeApplycationResult(requestId),
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
        	
            return false;
        }
        final V4Request request = new V4Request(V4_HOME_SERVER );
        
        request.setHttpBody(new JsonBody(new HandleHomeApplycationRequest(requestId, home_guid, user_guid, action)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            // The success and failure paths mirror handleHomeInvitationV4. Only the result type
            // differs.
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
                if (data.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new HandleHomeApplycationResult(requestId));
                    }
                } else {
                    catchSessionErrorState(data.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new HandleHomeApplycationResult(requestId), data.code);
                    }
                }
            }
            @Override
            protected void onFailure(HttpException ex, Response res) {
            	handlePortsUnreachException(request,
                		new HandleHomeApplycationResult(requestId), 
                		handler,this, ex); 
            }
        });
        return true;
    }
    /**
     * CMSv4.0 删除家庭设备
     * @param requestId			请求Id
     * @param home_guid			家庭Guid
     * @param iotId				设备的iotId
     * @param area_guid			家庭的区域Guid
     */
    public boolean removeHomeDeviceV4(final int requestId, String home_guid,String iotId,String area_guid,
            final PlatformResultHandler handler) {
    	// All three identifiers must be non-empty. setHomeDeviceV4 and addHomeDeviceV4 use the
    	// same check and send the same four values, each with its own request type.
    	if (TextUtils.isEmpty(home_guid) 
    			|| TextUtils.isEmpty(iotId) 
    			|| TextUtils.isEmpty(area_guid)
        		) {
        	if (handler != null) {
        		handler.onOtherFailure(new RemoveHomeDeviceResult(requestId),
        				new HttpClientException(HttpClientException.ClientException.ParameterException));
        	}
        	
        	return false;
        }
        final V4Request request = new V4Request(V4_HOME_SERVER );
        
        request.setHttpBody(new JsonBody(new RemoveHomeDeviceRequest(requestId, home_guid, iotId, area_guid)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
        	@Override
        	protected void onSuccess(BaseResponse data, Response res) {
        		if (data.code == 0) {
        			if (handler != null) {
        				handler.onSuccess(new RemoveHomeDeviceResult(requestId));
        			}
        		} else {
        			catchSessionErrorState(data.code);
        			if (handler != null) {
        				handler.onCommandExecFailure(new RemoveHomeDeviceResult(requestId), data.code);
        			}
        		}
        	}
        	@Override
        	protected void onFailure(HttpException ex, Response res) {
        		handlePortsUnreachException(request,
        				new RemoveHomeDeviceResult(requestId), 
        				handler,this, ex); 
        	}
        });
        return true;
    }
    /**
     * CMSv4.0 修改家庭设备
     * @param requestId			请求Id
     * @param home_guid			家庭Guid
     * @param iotId				设备的iotId
     * @param area_guid			家庭的区域Guid
     */
    public boolean setHomeDeviceV4(final int requestId, String home_guid,String iotId,String area_guid,
            final PlatformResultHandler handler) {
    	if (TextUtils.isEmpty(home_guid) 
    			|| TextUtils.isEmpty(iotId) 
    			|| TextUtils.isEmpty(area_guid)
    			) {
    		if (handler != null) {
    			handler.onOtherFailure(new SetHomeDeviceResult(requestId),
    					new HttpClientException(HttpClientException.ClientException.ParameterException));
    		}
    		
    		return false;
    	}
    	final V4Request request = new V4Request(V4_HOME_SERVER );
    	
    	request.setHttpBody(new JsonBody(new SetHomeDeviceRequest(requestId,home_guid, iotId, area_guid)));
    	
    	HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
    	
    	executor.execute(request, new HttpModelHandler<BaseResponse>() {
    		@Override
    		protected void onSuccess(BaseResponse data, Response res) {
    			if (data.code == 0) {
    				if (handler != null) {
    					handler.onSuccess(new SetHomeDeviceResult(requestId));
    				}
    			} else {
    				catchSessionErrorState(data.code);
    				if (handler != null) {
    					handler.onCommandExecFailure(new SetHomeDeviceResult(requestId), data.code);
    				}
    			}
    		}
    		@Override
    		protected void onFailure(HttpException ex, Response res) {
    			handlePortsUnreachException(request,
    					new SetHomeDeviceResult(requestId), 
    					handler,this, ex); 
    		}
    	});
    	return true;
    }
    /**
     * CMSv4.0 添加家庭设备
     * @param requestId			请求Id
     * @param home_guid			家庭Guid
     * @param iotId				设备的iotId
     * @param area_guid			家庭的区域Guid
     */
    public boolean addHomeDeviceV4(final int requestId, String home_guid,String iotId,String area_guid,
            final PlatformResultHandler handler) {
    	if (TextUtils.isEmpty(home_guid) 
    			|| TextUtils.isEmpty(iotId) 
    			|| TextUtils.isEmpty(area_guid)
    			) {
    		if (handler != null) {
    			handler.onOtherFailure(new AddHomeDeviceResult(requestId),
    					new HttpClientException(HttpClientException.ClientException.ParameterException));
    		}
    		
    		return false;
    	}
    	final V4Request request = new V4Request(V4_HOME_SERVER );
    	
    	request.setHttpBody(new JsonBody(new AddHomeDeviceRequest(requestId,home_guid, iotId, area_guid)));
    	
    	HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
    	
    	executor.execute(request, new HttpModelHandler<BaseResponse>() {
    		@Override
    		protected void onSuccess(BaseResponse data, Response res) {
    			if (data.code == 0) {
    				if (handler != null) {
    					handler.onSuccess(new AddHomeDeviceResult(requestId));
    				}
    			} else {
    				catchSessionErrorState(data.code);
    				if (handler != null) {
    					handler.onCommandExecFailure(new AddHomeDeviceResult(requestId), data.code);
    				}
    			}
    		}
    		@Override
    		protected void onFailure(HttpException ex, Response res) {
    			handlePortsUnreachException(request,
    					new AddHomeDeviceResult(requestId), 
    					handler,this, ex); 
    		}
    	});
    	return true;
    }
    
    /**
     * CMSv4.0 搜索家庭
     * @param requestId			请求Id
     * @param home_id			家庭Id
     */
    public boolean searchHomeV4(final int requestId, String home_id,
            final PlatformResultHandler handler) {
        // home_id is only checked for emptiness. Its format is not checked here.
        if (TextUtils.isEmpty(home_id)) {
            if (handler != null) {
                handler.onOtherFailure(new SearchHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final V4Request request = new V4Request(V4_HOME_SERVER);
        
        request.setHttpBody(new JsonBody(new SearchHomeRequest(requestId, home_id)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data, Response res) {
            	if (data.code == 0) {
            		// When the body list is empty, the loop adds nothing and onSuccess still runs
            		// with an empty list.
            		List<SearchHomeResponse> resList = data.getBodyAsList(SearchHomeResponse.class);
            		List<HomeInfo> homeInfoList = new ArrayList<HomeInfo>();
            		for (SearchHomeResponse resInfo : resList) {
            			HomeInfo homeInfo = new HomeInfo();
            			homeInfo.setHomeGuid(resInfo.home_guid);
            			// Concatenating with "" turns home_id into a String for setHomeId.
            			// listHomeV4 passes its home_id directly.
            			homeInfo.setHomeId(resInfo.home_id+"");
            			homeInfo.setHomeName(resInfo.home_name);
            			homeInfo.setCreaterGuid(resInfo.creater_guid);
            			// create_time is scaled by 1000, so 1500 becomes 1500000. The long literal
            			// makes the product long, so a large int value cannot overflow before it
            			// is stored.
            			homeInfo.setCreateTime(resInfo.create_time*1000L);
            			homeInfoList.add(homeInfo);
            		}
            		if (handler != null) {
            			handler.onSuccess(new SearchHomeResult(requestId,homeInfoList));
            		}
            		
            	} else {
            		catchSessionErrorState(data.code);
            		if (handler != null) {
            			handler.onCommandExecFailure(new SearchHomeResult(requestId), data.code);
            		}
            	}
            }

            @Override
            protected void onFailure(HttpException ex, Response res) {
            	handlePortsUnreachException(request,
                		new SearchHomeResult(requestId), 
                		handler,this, ex); 
            }
        });
        return true;
    }
    
    
    /**
     * CMSv4.0 查询家庭成员
     * @param requestId			请求Id
     * @param home_guid			家庭Guid
     */
    public boolean listHomeMemberV4(final int requestId, String home_guid,
            final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(home_guid)) {
            if (handler != null) {
                handler.onOtherFailure(new ListHomeMemberResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final V4Request request = new V4Request(V4_HOME_SERVER);
        
        request.setHttpBody(new JsonBody(new ListHomeMemberRequest(requestId, home_guid)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
        	@Override
        	protected void onSuccess(BaseResponse data, Response res) {
        		if (data.code == 0) {
        			List<ListHomeMemberResponse> resList = data.getBodyAsList(ListHomeMemberResponse.class);
        			List<HomeMember> homeMemberList = new ArrayList<HomeMember>();
        			for (ListHomeMemberResponse resInfo : resList) {
        				HomeMember member = new HomeMember();
        				member.setHomeGuid(resInfo.home_guid);
        				// Raw server values are mapped through each enum's getType. join_type,
        				// is_confirm and mem_type are not stored directly.
        				member.setJoinType(JoinType.getType(resInfo.join_type));
        				member.setMemberConfirmType(MemberConfirmType.getType(resInfo.is_confirm));
        				member.setMemberType(MemberType.getType(resInfo.mem_type));
        				member.setRemark(resInfo.remark);
        				member.setUserGuid(resInfo.user_guid);
        				homeMemberList.add(member);
        			}
        			if (handler != null) {
        				handler.onSuccess(new ListHomeMemberResult(requestId,homeMemberList));
        			}
        			
        		} else {
        			catchSessionErrorState(data.code);
        			if (handler != null) {
        				handler.onCommandExecFailure(new ListHomeMemberResult(requestId), data.code);
        			}
        		}
        	}
        	
        	@Override
        	protected void onFailure(HttpException ex, Response res) {
        		handlePortsUnreachException(request,
        				new ListHomeMemberResult(requestId), 
        				handler,this, ex); 
        	}
        });
        return true;
    }
    
    
    /**
     * CMSv4.0 查询家庭区域列表
     * @param requestId			请求Id
     * @param home_guid			家庭Guid
     */
    public boolean listHomeAreaV4(final int requestId, String home_guid,
            final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(home_guid)) {
            if (handler != null) {
                handler.onOtherFailure(new ListHomeAreaResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final V4Request request = new V4Request(V4_HOME_SERVER);
        
        request.setHttpBody(new JsonBody(new ListHomeAreaRequest(requestId, home_guid)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
        	@Override
        	protected void onSuccess(BaseResponse data, Response res) {
        		if (data.code == 0) {
        			List<ListHomeAreaResponse> resList = data.getBodyAsList(ListHomeAreaResponse.class);
        			List<HomeArea> homeAreaList = new ArrayList<HomeArea>();
        			for (ListHomeAreaResponse resInfo : resList) {
        				HomeArea homeArea = new HomeArea();
        				homeArea.setAreaGuid(resInfo.area_guid);
        				homeArea.setAreaName(resInfo.area_name);
        				// The area type is derived from the is_default flag.
        				homeArea.setAreaType(AreaType.getType(resInfo.is_default));
        				homeArea.setHomeGuid(resInfo.home_guid);
        				homeAreaList.add(homeArea);
        			}
        			if (handler != null) {
        				handler.onSuccess(new ListHomeAreaResult(requestId,homeAreaList));
        			}
        			
        		} else {
        			catchSessionErrorState(data.code);
        			if (handler != null) {
        				handler.onCommandExecFailure(new ListHomeAreaResult(requestId), data.code);
        			}
        		}
        	}
        	@Override
        	protected void onFailure(HttpException ex, Response res) {
        		handlePortsUnreachException(request,
        				new ListHomeAreaResult(requestId), 
        				handler,this, ex); 
        	}
        });
        return true;
    }
    
    
    /**
     * CMSv4.0 查询家庭信息
     * @param requestId			请求Id
     */
    public boolean listHomeV4(final int requestId, 
            final PlatformResultHandler handler) {
        
        // There are no parameters to check, so this method always sends and always returns true.
        final V4Request request = new V4Request(V4_HOME_SERVER);
        
        request.setHttpBody(new JsonBody(new ListHomeRequest(requestId)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
        	@Override
        	protected void onSuccess(BaseResponse data, Response res) {
        		if (data.code == 0) {
        			List<ListHomeResponse> resList = data.getBodyAsList(ListHomeResponse.class);
        			List<HomeInfo> homeInfoList = new ArrayList<HomeInfo>();
        			for (ListHomeResponse resInfo : resList) {
        				HomeInfo homeInfo = new HomeInfo();
        				homeInfo.setHomeId(resInfo.home_id);
        				homeInfo.setCreaterGuid(resInfo.creater_guid);
        				// Here create_time is stored as received, with none of the scaling by 1000
        				// that searchHomeV4 applies.
        				homeInfo.setCreateTime(resInfo.create_time);
        				homeInfo.setHomeGuid(resInfo.home_guid);
        				homeInfo.setHomeName(resInfo.home_name);
        				// Member status is mapped from mem_status. searchHomeV4 never sets it on
        				// its HomeInfo objects.
        				homeInfo.setMemberStatus(MemberStatus.getType(resInfo.mem_status));
        				String location = resInfo.home_location;
        				// Both parts default to "" so a Point is always built, even when the
        				// server sends no usable location.
        				String[] locStr = {"",""};
        				if (!TextUtils.isEmpty(location) ) {
        					try {
        						String[] locationArr = location.split(",");
        						locStr[0] =locationArr[0];
        						// With no comma, split returns one element, so this index throws.
        						// The catch keeps the first field already copied and leaves the
        						// second as "": "a" gives Point("", "a"). Fields past the second
        						// are ignored.
        						locStr[1] = locationArr[1];
        					} catch (Exception e) {
        					}
        				}
        				// The two fields go to Point in reverse order: "a,b" becomes Point("b",
        				// "a"). A null or empty location gives Point("", "").
        				Point point = new Point(locStr[1], locStr[0]);
        				homeInfo.setHomeLocation(point);
        				homeInfoList.add(homeInfo);
        			}
        			if (handler != null) {
        				handler.onSuccess(new ListHomeResult(requestId,homeInfoList));
        			}
        			
        		} else {
        			catchSessionErrorState(data.code);
        			if (handler != null) {
        				handler.onCommandExecFailure(new ListHomeResult(requestId), data.code);
        			}
        		}
        	}
        	@Override
        	protected void onFailure(HttpException ex, Response res) {
        		handlePortsUnreachException(request,
        				new ListHomeResult(requestId), 
        				handler,this, ex); 
        	}
        });
        return true;
    }
    
    /**
     * CMSv4.0 退出家庭
     * @param requestId			请求Id
     * @param home_guid			家庭Guid
     */
    public boolean quiteHomeV4(final int requestId, String home_guid,
            final PlatformResultHandler handler) {
        // This is the same single-guid check as in listHomeMemberV4 and listHomeAreaV4.
        if (TextUtils.isEmpty(home_guid)) {
            if (handler != null) {
                handler.onOtherFailure(new QuiteHomeResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final V4Request request = new V4Request(V4_HOME_SERVER);
        
        request.setHttpBody(new JsonBody(new QuiteHomeRequest(requestId, home_guid)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
        	@Override
        	protected void onSuccess(BaseResponse data, Response res) {
        		if (data.code == 0) {
        			if (handler != null) {
        				handler.onSuccess(new QuiteHomeResult(requestId));
        			}
        			
        		} else {
        			catchSessionErrorState(data.code);
        			if (handler != null) {
        				handler.onCommandExecFailure(new QuiteHomeResult(requestId), data.code);
        			}
        		}
        	}
        	@Override
        	protected void onFailure(HttpException ex, Response res) {
        		handlePortsUnreachException(request,
        				new QuiteHomeResult(requestId), 
        				handler,this, ex); 
        	}
        });
        return true;
    }
    
    /**
     * CMSv4.0 设置成员备注
     * @param requestId			请求Id
     * @param home_guid			家庭Guid
     * @param remark			成员的备注
     * @param user_guid			家庭用户的Guid
     */
    public boolean setMemRemarkV4(final int requestId, String home_guid,String remark,String user_guid,
            final PlatformResultHandler handler) {
        // An empty remark is rejected the same way as a missing guid, so this call cannot set a
        // blank remark.
        if (TextUtils.isEmpty(home_guid) 
        		|| TextUtils.isEmpty(remark) 
        		|| TextUtils.isEmpty(user_guid)
        		) {
        	if (handler != null) {
        		handler.onOtherFailure(new SetMemRemarkResult(requestId),
        				new HttpClientException(HttpClientException.ClientException.ParameterException));
        	}
            return false;
        }
        final V4Request request = new V4Request(V4_HOME_SERVER);
        
        request.setHttpBody(new JsonBody(new SetMemRemarkRequest(requestId, home_guid, remark, user_guid)));
        
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        
        executor.execute(request, new HttpModelHandler<BaseResponse>() {
        	@Override
        	protected void onSuccess(BaseResponse data, Response res) {
        		if (data.code == 0) {
        			if (handler != null) {
        				handler.onSuccess(new SetMemRemarkResult(requestId));
        			}
        			
        		} else {
        			catchSessionErrorState(data.code);
        			if (handler != null) {
        				handler.onCommandExecFailure(new SetMemRemarkResult(requestId), data.code);
        			}
        		}
        	}
        	@Override
        	protected void onFailure(HttpException ex, Response res) {
        		handlePortsUnreachException(request,
        				new SetMemRemarkResult(requestId), 
        				handler,this, ex); 
        	}
        });
        return true;
    }

    /*
     * Platform calls to the v4 home, registration and message endpoints. Each call checks its
     * arguments, sends one JSON request, and reports the result to an optional PlatformResultHandler.
     * The handler may be null in every method.
     */
    /**
     * 家庭管理者删除家庭成员
     *
     * @param requestId 请求ID
     * @param homeGuid 家庭ID
     * @param userId 成员ID
     */
    public boolean delHomeMemberV4(int requestId, String homeGuid, String userId, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(homeGuid) || TextUtils.isEmpty(userId)) {
            if (handler != null) {
                handler.onOtherFailure(new DelHomeMemberResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            // False means the request was never sent and onOtherFailure has already run on the
            // calling thread. True only means the request was handed to the executor, and the
            // outcome arrives later through the handler.
            return false;
        }
        // The request is final because the callback captures it and passes it back to
        // handlePortsUnreachException on transport failure.
        final Request request = new V4Request(V4_HOME_SERVER);
        request.setHttpBody(new JsonBody(new DelHomeMemberRequest(requestId, homeGuid, userId)));


        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                // A code of 0 is the only success. Any other value is passed unchanged to
                // onCommandExecFailure so the caller can tell server error codes apart.
                if (result.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new DelHomeMemberResult(requestId));
                    }
                } else {
                    // 检验返回码，捕获用户登录失效事件
                    catchSessionErrorState(result.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new DelHomeMemberResult(requestId), result.code);
                    }
                }

            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                // Every transport failure goes through the shared handlePortsUnreachException with
                // the same request, a fresh result for this requestId, the caller's handler and
                // this callback.
                Session.handlePortsUnreachException(request, new DelHomeMemberResult(requestId), handler, this, httpException);
            }
        });

        // Returning true says nothing about the server result, which arrives later in onSuccess or
        // onFailure.
        return true;
    }

    /**
     * 注册
     *
     * @param requestId 所用请求的ID，结果与请求结果一致
     * @param country_code 国家代码,如果注册方式为邮箱，不需要传入国家代码
     * @param userName 账号
     * @param registType 注册方式，邮箱或电话
     * @param handler 回调接口
     */
    public static boolean userRegistV4(int requestId, String country_code,
                                       String userName, UserRegistType registType,
                                       final PlatformResultHandler handler) {

        // The country code is required only when registering by phone; for email it may be empty
        // or null and is passed through.
        if (TextUtils.isEmpty(userName) || registType == null ||
                (UserRegistType.PHONE.equals(registType) && TextUtils.isEmpty(country_code))) {
            if (handler != null) {
                handler.onOtherFailure(new UserRegistResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }

        final Request request = new V4Request(V4_REG_SERVER);
        // The manufacture code from Velravik is added to every registration body; the caller cannot
        // override it.
        request.setHttpBody(new JsonBody(new UserRegistRequest(requestId, country_code,
                userName, registType, Velravik.getManufactureCode())));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                // The registration and verification calls never call catchSessionErrorState on a
                // nonzero code. A failing code goes only to the handler.
                if (result.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new UserRegistResult(requestId));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserRegistResult(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                Session.handlePortsUnreachException(request, new UserRegistResult(requestId), handler, this, httpException);
            }
        });

        return true;
    }

    /**
     * 验证用户名
     *
     * @param requestId 所用请求的ID，结果与请求结果一致
     * @param country_code 电话时的国家代码
     * @param userName 邮箱或者电话的名字
     * @param code 验证码
     * @param verifyType 验证类型
     * @param handler 回调接口
     */
    public static boolean verifyUserNameV4(int requestId, String country_code,
                                           String userName, String code, com.velravik.video.sdk.platform.constant.v4.VerifyType verifyType,
                                           final PlatformResultHandler handler) {
        // The country code is not checked here, even for phone numbers; only userName, code and
        // verifyType are required.
        if (TextUtils.isEmpty(userName) || verifyType == null || TextUtils.isEmpty(code)) {
            if (handler != null) {
                handler.onOtherFailure(new VerifyUserNameResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new V4Request(V4_REG_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.VerifyUserNameRequest(requestId, country_code, userName, code, verifyType)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                if (result.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new VerifyUserNameResult(requestId));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new VerifyUserNameResult(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                Session.handlePortsUnreachException(request, new VerifyUserNameResult(requestId), handler, this, httpException);
            }
        });

        return true;
    }

    /**
     * 注册 用户注册检查接口
     *
     * @param requestId 请求ID 所用请求的ID，结果与请求结果一致
     * @param countryCode 电话时的国家代码(例如中国：86)
     * @param userName 邮箱/手机
     * @param verifyCode 验证码
     * @param userPass 密码
     * @param handler 回调接口
     * @return 执行结果与请求结果一致
     */
    public static boolean userRegCheckV4(int requestId, String countryCode,
                                         String userName, String verifyCode, String userPass,
                                         final PlatformResultHandler handler) {

        // The country code is optional here as well; userName, userPass and verifyCode must all be
        // non-empty.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPass) || TextUtils.isEmpty(verifyCode)) {
            if (handler != null) {
                handler.onOtherFailure(new UserRegCheckResult(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new V4Request(V4_REG_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserRegCheckRequest(requestId, countryCode, userName, verifyCode, userPass)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                if (result.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new UserRegCheckResult(requestId));
                    }
                } else {
                    if (handler != null) {
                        handler.onCommandExecFailure(new UserRegCheckResult(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                Session.handlePortsUnreachException(request, new UserRegCheckResult(requestId), handler, this, httpException);
            }
        });

        return true;
    }

    /**
     * 获取红点消息列表
     *
     * @param requestId 请求ID，结果与请求结果一致
     * @param deviceId 设备ID
     * @param areaId 消息源
     * @param startTime 消息开始时间
     * @param endTime 消息结束时间
     * @param totalNum 消息条数
     * @param handler 回调接口
     * @return 执行结果与请求结果一致
     */
    public boolean getPushListV4(int requestId, String deviceId, String areaId, long startTime, long endTime, int totalNum, final PlatformResultHandler handler) {

        // Equal start and end times are rejected, but reversed times are not; start 100 with end
        // 50 is still sent. A null or empty deviceId or areaId is not checked either.
        if (totalNum <= 0 || startTime == endTime) {
            if (handler != null) {
                handler.onOtherFailure(new GetPushListReuslut(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }


        final Request request = new V4Request(V4_MSG_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.GetPushListRequest(requestId, deviceId, areaId, startTime, endTime, totalNum)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                if (result.code == 0) {
                    if (handler != null) {
                        // The response body is converted only when a handler exists, since nothing
                        // else receives the list. An empty body gives an empty list, which is
                        // still passed to onSuccess.
                        List<com.velravik.video.sdk.platform.response.v4.GetPushListResponse> resList = result.getBodyAsList(com.velravik.video.sdk.platform.response.v4.GetPushListResponse.class);
                        List<PushMsg> msgInfoList = new ArrayList<>();
                        for (com.velravik.video.sdk.platform.response.v4.GetPushListResponse resInfo : resList) {
                            PushMsg info = new PushMsg();
                            info.setAlarmLevel(AlarmLevel.getAlarmLevel(resInfo.alarm_level));
                            info.setAlarmDeviceId(resInfo.alarm_raw_deviceid);
                            info.setAlarmTime(resInfo.alarm_time);
                            info.setAttPath(resInfo.att_path);
                            info.setAttType(resInfo.att_type);
                            info.setCreateTime(resInfo.create_time);
                            info.setDeviceId(resInfo.device_id);
                            // Any nonzero flag counts as true, so an att_flag of 2 still sets
                            // hasAttachment.
                            info.setHasAttachment(resInfo.att_flag == 0 ? false : true);
                            info.setHasRecord(resInfo.record_flag == 0 ? false : true);
                            info.setMsgBody(resInfo.msg_body);
                            info.setMsgTitle(resInfo.msg_title);
                            // msg_id is turned into a String with String.valueOf before it is
                            // stored, so the PushMsg id is always text.
                            info.setMsgId(String.valueOf(resInfo.msg_id));
                            info.setDoorBellAction(resInfo.state);
                            info.setMsgType(PushMsgType.getMsgType(resInfo.msg_type));
                            info.setPushId(resInfo.push_id);
                            info.setRead(resInfo.is_read == 0 ? false : true);
                            info.setReporterAcc(resInfo.reporter_name);
                            info.setReporterAccLikeName(resInfo.reporter_like_name);
                            info.setReporterAccRemark(resInfo.reporter_remark);
                            info.setRecordPath(resInfo.save_path);
                            info.setRecordSite(RecordStoreSite.getRecordStoreSite(resInfo.save_site));
                            info.setRecordStartTime(resInfo.start_time);
                            info.setRecordTimeLen(resInfo.time_len);
                            msgInfoList.add(info);
                        }
                        // Every result object carries the caller's requestId so responses can be
                        // matched to calls. In the failure branch the result is built without the
                        // list.
                        handler.onSuccess(new GetPushListReuslut(requestId, msgInfoList));
                    }
                } else {
                    // 检验返回码，捕获用户登录失效事件
                    catchSessionErrorState(result.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetPushListReuslut(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                Session.handlePortsUnreachException(request, new GetPushListReuslut(requestId), handler, this, httpException);

            }
        });

        return true;
    }

    /**
     * 获取设备红点列表
     *
     * @param requestId 所用请求的ID，结果与请求结果一致
     * @param deviceIds 需要查询的设备ID
     * @param handler 回调接口
     * @return 执行结果与请求结果一致
     */
    public boolean getDevicePushListV4(int requestId, List<String> deviceIds, final PlatformResultHandler handler) {
        // Only null is rejected; an empty deviceIds list is sent to the server as is.
        if (deviceIds == null) {
            if (handler != null) {
                handler.onOtherFailure(new GetDevicePushListReuslut(requestId), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new V4Request(V4_MSG_SERVER);
        request.setHttpBody(new JsonBody(new GetDevicePushListRequest(requestId, deviceIds)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                if (result.code == 0) {
                    List<GetDevicePushListResponse> resList = result.getBodyAsList(GetDevicePushListResponse.class);
                    Map<String, PushMsg> resultMap = new HashMap<>();

                    // A null body list is tolerated here and gives an empty map. The handler still
                    // gets onSuccess in that case.
                    if (resList != null) {
                        for (GetDevicePushListResponse resp : resList) {
                            PushMsg msg = new PushMsg();
                            msg.setCreateTime(resp.create_time);
                            // Only an is_read of exactly 1 counts as read here; 2 gives false. The
                            // system message list of getSysPushListV4 instead treats any nonzero
                            // value as read.
                            msg.setRead(resp.is_read == 1);
                            msg.setMsgType(PushMsgType.getMsgType(resp.msg_type));
                            // The map is keyed by device_id, so it holds at most one message per
                            // device. If two entries share a device_id, the later one in the
                            // response replaces the earlier.
                            resultMap.put(resp.device_id, msg);
                        }
                    }
                    if (handler != null) {
                        handler.onSuccess(new GetDevicePushListReuslut(requestId, resultMap));
                    }
                } else {
                    // 检验返回码，捕获用户登录失效事件
                    catchSessionErrorState(result.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetDevicePushListReuslut(requestId), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                Session.handlePortsUnreachException(request, new GetDevicePushListReuslut(requestId), handler, this, httpException);

            }
        });

        return true;
    }
    /**
     * 设置消息已读
     *
     * @param RequestID 所用请求的ID，结果与请求结果一致
     * @param pushId 要设置的消息ID
     * @param handler 回调接口
     * @return 执行结果与请求结果一致
     */
    public boolean pushSetReadV4(int RequestID, String pushId, final PlatformResultHandler handler) {
        // An empty or null pushId fails before any request is built.
        if (TextUtils.isEmpty(pushId)) {
            if (handler != null) {
                handler.onOtherFailure(new PushSetReadResult(RequestID), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new V4Request(V4_MSG_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.PushSetReadRequest(RequestID, pushId)));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                if (result.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new PushSetReadResult(RequestID));
                    }
                } else {
                    // 检验返回码，捕获用户登录失效事件
                    catchSessionErrorState(result.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new PushSetReadResult(RequestID), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                Session.handlePortsUnreachException(request, new PushSetReadResult(RequestID), handler, this, httpException);
            }
        });
        return true;
    }

    /**
     * 获取系统消息列表
     *
     * @param RequestID 所用请求的ID，结果与请求结果一致
     * @param requestPage 请求消息页码 从1 开始
     * @param pageNum     请求消息数量
     * @param handler     回调接口
     * @return 执行结果与请求结果一致
     */
    public boolean getSysPushListV4(int RequestID, int requestPage, int pageNum, final PlatformResultHandler handler) {
        // Pages start at 1, so 0 or a negative page is rejected, and so is a pageNum of 0 or less.
        if (requestPage <= 0 || pageNum <= 0) {
            if (handler != null) {
                handler.onOtherFailure(new GetSysPushListResult(RequestID), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new V4Request(V4_MSG_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.GetSysPushListRequest(RequestID, requestPage, pageNum)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                if (result.code == 0) {
                    List<com.velravik.video.sdk.platform.response.v4.GetSysPushListResponse> resList = result.getBodyAsList(com.velravik.video.sdk.platform.response.v4.GetSysPushListResponse.class);
                    List<SysMsgInfo> msgInfoList = new ArrayList<>();

                    // The body list is used without a null check, so an empty body becomes an
                    // empty msgInfoList passed to onSuccess.
                    for (com.velravik.video.sdk.platform.response.v4.GetSysPushListResponse resInfo : resList) {
                        SysMsgInfo info = new SysMsgInfo();
                        info.setCreateTime(resInfo.create_time);
                        info.setDeviceId(resInfo.device_id);
                        info.setId(resInfo.id);
                        info.setMsgBody(resInfo.msg_body);
                        info.setRead(resInfo.is_read == 0 ? false : true);
                        info.setSysMsgType(SysMsgType.getType(resInfo.msg_type));
                        msgInfoList.add(info);
                    }
                    if (handler != null) {
                        handler.onSuccess(new GetSysPushListResult(RequestID, msgInfoList));
                    }
                } else {
                    // 检验返回码，捕获用户登录失效事件
                    catchSessionErrorState(result.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new GetSysPushListResult(RequestID), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                Session.handlePortsUnreachException(request, new GetSysPushListResult(RequestID), handler, this, httpException);

            }
        });
        return true;
    }


    /**
     * 上报门铃状态
     *
     * @param RequestID 所用请求的ID，结果与请求结果一致
     * @param push_id   消息ID
     * @param state     门铃状态
     * @param handler   回调接口
     * @return 执行结果与请求结果一致
     * @see DoorbellAction
     */
    public boolean reportDoorBellStateV4(int RequestID, String push_id, DoorbellAction state, final PlatformResultHandler handler) {
        // Both a non-empty push_id and a non-null state are required. The state is sent as its
        // number from getNum(), not as the enum.
        if (TextUtils.isEmpty(push_id) || state == null) {
            if (handler != null) {
                handler.onOtherFailure(new ReportDoorBellStateResult(RequestID), new HttpClientException
                        (HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        final Request request = new V4Request(V4_MSG_SERVER);
        // The reporter sent with the doorbell state is the class-wide static userId, not a
        // parameter. A static field that was never assigned is null, and null is what gets sent in
        // that case.
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.ReportDoorBellStateRequest(RequestID, push_id, userId, state.getNum())));

        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                if (result.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new ReportDoorBellStateResult(RequestID));
                    }
                } else {
                    // 检验返回码，捕获用户登录失效事件
                    catchSessionErrorState(result.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new ReportDoorBellStateResult(RequestID), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                Session.handlePortsUnreachException(request, new ReportDoorBellStateResult(RequestID), handler, this, httpException);

            }
        });


        return true;
    }

    /**
     * 设置系统消息已读
     *
     * @param RequestID 所用请求的ID，结果与请求结果一致
     * @param id        消息ID
     * @param handler   回调接口
     * @return 执行结果与请求结果一致
     */
    public boolean sysPushSetReadV4(int RequestID, int id, final PlatformResultHandler handler) {
        // The id is not checked, so any int, including 0 or a negative value, is sent as given.
        final Request request = new V4Request(V4_MSG_SERVER);
        request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.result.v4.SysPushSetReadRequest(RequestID, id)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                if (result.code == 0) {
                    if (handler != null) {
                        handler.onSuccess(new SysPushSetReadResult(RequestID));
                    }
                } else {
                    // 检验返回码，捕获用户登录失效事件
                    catchSessionErrorState(result.code);
                    if (handler != null) {
                        handler.onCommandExecFailure(new SysPushSetReadResult(RequestID), result.code);
                    }
                }
            }

            @Override
            protected void onFailure(HttpException httpException, Response res) {
                Session.handlePortsUnreachException(request, new SysPushSetReadResult(RequestID), handler, this, httpException);

            }
        });
        return true;
    }

    /*
     * v4 device management calls: adding, editing, deleting and liking devices,
     * setting suspend state, and fetching the device lists for the account and for a house.
     */
	/**
	 * Every call in this class posts a JSON body to this one v4 device endpoint; only the request
	 * object inside the body differs.
	 */
	public boolean userDeviceAddV4(int requestId, final String deviceId, final String likeName, final PlatformResultHandler resultHandler) {
		boolean canRequest = true;
		// TextUtils.isEmpty treats null and "" alike, so both are rejected here.
		if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(likeName)) {
			canRequest = false;
		}

		if (canRequest) {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			JsonBody body = new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserDeviceAddRequest(requestId, deviceId, likeName));
			request.setHttpBody(body);

			HttpAsyncExecutor httpAsyncActuator = HttpAsyncExecutor.newInstance();
			httpAsyncActuator.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse response, Response httpResponse) {
					// A code of 0 is the only success. Any other code is reported as a command
					// failure carrying that code.
					if (response.code == 0) {
						if (resultHandler != null) {
							resultHandler.onSuccess(new UserDeviceAddResult(requestId));
						}
					} else {
						// The session error state is updated before the caller hears of the
						// failure, so a handler that checks the session sees the new state.
						catchSessionErrorState(response.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new UserDeviceAddResult(requestId), response.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response response) {
					// Transport failures go to the shared handler together with the original
					// request and this same callback object, not a new one.
					handlePortsUnreachException(request, new UserDeviceAddResult(requestId), resultHandler, this, exception);
				}
			});
		} else {
			// Failure results carry only the requestId so the caller can match them to the call
			// that made them.
			UserDeviceAddResult result = new UserDeviceAddResult(requestId);
			if (resultHandler != null) {
				resultHandler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		}
		// The false return and the onOtherFailure callback both happen before this method returns.
		// No network call is made.
		return canRequest;
	}
	
	/**
	 * Same contract as userDeviceAddV4: false plus onOtherFailure on an empty deviceId or
	 * likeName, otherwise true and an async result.
	 */
	public boolean userDeviceEditV4(int requestId, final String deviceId, final String likeName, final PlatformResultHandler resultHandler) {
		boolean canRequest = true;
		if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(likeName)) {
			canRequest = false;
		}

		if (canRequest) {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			JsonBody body = new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserDeviceEditRequest(requestId, deviceId, likeName));
			request.setHttpBody(body);

			HttpAsyncExecutor httpAsyncActuator = HttpAsyncExecutor.newInstance();
			httpAsyncActuator.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse response, Response httpResponse) {
					if (response.code == 0) {
						if (resultHandler != null) {
							resultHandler.onSuccess(new UserDeviceEditResult(requestId));
						}
					} else {
						catchSessionErrorState(response.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new UserDeviceEditResult(requestId), response.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response response) {
					handlePortsUnreachException(request, new UserDeviceEditResult(requestId), resultHandler, this, exception);
				}
			});
		} else {
			UserDeviceEditResult result = new UserDeviceEditResult(requestId);
			if (resultHandler != null) {
				resultHandler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		}
		return canRequest;
	}
	
	/**
	 * Only deviceId is required. Its result types follow the same success, command-failure and
	 * transport-failure split as the add call.
	 */
	public boolean userDeviceDelV4(final int requestId, String deviceId, final PlatformResultHandler resultHandler) {
		boolean canRequest = true;
		if (TextUtils.isEmpty(deviceId)) {
			canRequest = false;
		}
		
		if (canRequest) {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			JsonBody body = new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserDeviceDelRequest(requestId, deviceId));
			request.setHttpBody(body);

			HttpAsyncExecutor httpAsyncActuator = HttpAsyncExecutor.newInstance();
			httpAsyncActuator.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse response, Response httpResponse) {
					if (response.code == 0) {
						if (resultHandler != null) {
							resultHandler.onSuccess(new UserDeviceDelResult(requestId));
						}
					} else {
						catchSessionErrorState(response.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new UserDeviceDelResult(requestId), response.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response response) {
					handlePortsUnreachException(request, new UserDeviceDelResult(requestId), resultHandler, this, exception);
				}
			});
		} else {
			UserDeviceDelResult result = new UserDeviceDelResult(requestId);
			if (resultHandler != null) {
				resultHandler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		}
		return canRequest;
	}
	
	public boolean userSetLikeV4(final int requestId, String deviceId, CollectAction type, final PlatformResultHandler resultHandler) {
		boolean canRequest = true;
		// A null type is rejected here, before type.getValue() below could throw.
		if (TextUtils.isEmpty(deviceId) || type == null) {
			canRequest = false;
		}
		
		if (canRequest) {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			JsonBody body = new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserSetLikeRequest(requestId, deviceId, type.getValue()));
			request.setHttpBody(body);

			HttpAsyncExecutor httpAsyncActuator = HttpAsyncExecutor.newInstance();
			httpAsyncActuator.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse response, Response httpResponse) {
					if (response.code == 0) {
						if (resultHandler != null) {
							resultHandler.onSuccess(new UserSetLikeResult(requestId));
						}
					} else {
						catchSessionErrorState(response.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new UserSetLikeResult(requestId), response.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response response) {
					handlePortsUnreachException(request, new UserSetLikeResult(requestId), resultHandler, this, exception);
				}
			});
		} else {
			UserSetLikeResult result = new UserSetLikeResult(requestId);
			if (resultHandler != null) {
				resultHandler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		}
		return canRequest;
	}
	
	/**
	 * Same checks as userSetLikeV4. deviceId must be non-empty and type non-null, because its
	 * value goes into the request body.
	 */
	public boolean setSuspendV4(final int requestId, String deviceId, SuspendAction type, final PlatformResultHandler resultHandler) {
		boolean canRequest = true;
		if (TextUtils.isEmpty(deviceId) || type == null) {
			canRequest = false;
		}
		
		if (canRequest) {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			JsonBody body = new JsonBody(new SetSuspendRequest(requestId, deviceId, type.getValue()));
			request.setHttpBody(body);

			HttpAsyncExecutor httpAsyncActuator = HttpAsyncExecutor.newInstance();
			httpAsyncActuator.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse response, Response httpResponse) {
					if (response.code == 0) {
						if (resultHandler != null) {
							resultHandler.onSuccess(new SetSuspendResult(requestId));
						}
					} else {
						catchSessionErrorState(response.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new SetSuspendResult(requestId), response.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response response) {
					handlePortsUnreachException(request, new SetSuspendResult(requestId), resultHandler, this, exception);
				}
			});
		} else {
			SetSuspendResult result = new SetSuspendResult(requestId);
			if (resultHandler != null) {
				resultHandler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		}
		return canRequest;
	}
	
	/**
	 * No arguments are checked: pageNum and countPerPage go to the server as given, and this
	 * always returns true. Each returned entry becomes a Device built from its product types and
	 * filled with the current account's credentials.
	 */
	public boolean myDeviceListV4(final int requestId, int pageNum, int countPerPage, final PlatformResultHandler resultHandler) {
		
		final Request request = new V4Request(V4_DEVICE_SERVER);
		JsonBody body = new JsonBody(new MyDeviceListRequest(requestId, pageNum, countPerPage));
		request.setHttpBody(body);

		HttpAsyncExecutor httpAsyncActuator = HttpAsyncExecutor.newInstance();
		httpAsyncActuator.execute(request, new HttpModelHandler<BaseResponse>() {

			@Override
			protected void onSuccess(BaseResponse response, Response httpResponse) {
				if (response.code == 0) {
					// An empty body list yields a successful result with an empty device list.
					List<MyDeviceListResponse> bootstapDeviceLists = response.getBodyAsList(MyDeviceListResponse.class);
					List<com.velravik.video.sdk.platform.entity.v4.Device> deviceList = new ArrayList<com.velravik.video.sdk.platform.entity.v4.Device>();
					for (MyDeviceListResponse bootstrapDevice : bootstapDeviceLists) {
						// 转换productTypes
						List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypeList = new ArrayList<com.velravik.video.sdk.platform.constant.v4.ProductType>();
						String classcodeStr = bootstrapDevice.class_code;
						// Each comma list is parsed inside its own try. A thrown exception stops
						// that list only, keeps the entries added before it, and leaves the device
						// and the other lists untouched. Codes the lookup does not know come back
						// null and are skipped.
						try {
							if (!TextUtils.isEmpty(classcodeStr)) {
								String[] classcodes = classcodeStr.split(",");
								for (String classcode : classcodes) {
									com.velravik.video.sdk.platform.constant.v4.ProductType productType = com.velravik.video.sdk.platform.constant.v4.ProductType.getProductType(classcode);
									if (productType != null) {
										productTypeList.add(productType);
									}
								}
							}
						} catch (Exception e) {
						}

						// The concrete Device subclass depends on the product types, so class_code
						// must be parsed before anything else is set on the device.
						com.velravik.video.sdk.platform.entity.v4.Device device = SuperDeviceFactory.createDeviceByProductType(productTypeList);
						// Every device gets the credentials held in the static fields when the
						// response arrives, not when the request was sent.
						device.setAccessAuth(userId, password);
						device.setAlias(bootstrapDevice.like_name);
						device.setDeviceId(bootstrapDevice.device_id);
						device.setLocation(bootstrapDevice.location);
						device.setGetType(com.velravik.video.sdk.platform.constant.v4.GetType.getGetType(bootstrapDevice.get_type));
						device.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(bootstrapDevice.online));
						device.setChannelNum(bootstrapDevice.channel_num);
						device.setIp(bootstrapDevice.ipaddr);
						device.setOwnerAccount(bootstrapDevice.owner_name);
						device.setOwnerAlias(bootstrapDevice.owner_like_name);

						// 转换支持的命令
						List<DeviceSupportCmd> supportCmds = new ArrayList<DeviceSupportCmd>();
						String supportCmdStr = bootstrapDevice.device_cmd;
						try {
							if (!TextUtils.isEmpty(supportCmdStr)) {
								String[] supportCmdItems = supportCmdStr.split(",");
								for (String cmdItem : supportCmdItems) {
									DeviceSupportCmd cmd = DeviceSupportCmd.getDeviceSupportCmd(cmdItem);
									if (cmd != null) {
										supportCmds.add(cmd);
									}
								}
							}
						} catch (Exception e) {
						}
						device.setSupportCmds(supportCmds);
						// 转换netconfig_method
						List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> netconfigMethods = new ArrayList<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod>();
						// Entries are not trimmed before Integer.parseInt. With "1, 2" the " 2"
						// throws NumberFormatException, so only the method for 1 is kept.
						String netConfigStr = bootstrapDevice.sup_netset;
						try {
							if (!TextUtils.isEmpty(netConfigStr)) {
								String[] netConfigMethodItems = netConfigStr.split(",");
								for (String netConfig : netConfigMethodItems) {
									com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod method = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(netConfig));
									if (method != null) {
										netconfigMethods.add(method);
									}
								}
							}
						} catch (Exception e) {
						}
						device.setSupportNetworkConfigureMethods(netconfigMethods);
						// 转换device_feature
						Set<com.velravik.video.sdk.platform.constant.v4.Feature> deviceFeatureSet = new HashSet<com.velravik.video.sdk.platform.constant.v4.Feature>();
						String featureStr = bootstrapDevice.device_feature;
						try {
							if (!TextUtils.isEmpty(featureStr)) {
								String[] featureItems = featureStr.split(",");
								for (String feature : featureItems) {
									com.velravik.video.sdk.platform.constant.v4.Feature f = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(feature));
									if (f != null) {
										deviceFeatureSet.add(f);
									}
								}
							}
						} catch (Exception e) {
						}
						device.setFeatures(deviceFeatureSet);
						// 设置标签
						device.setProductTypes(productTypeList);
						// 设置分享类型
						device.setShareType(com.velravik.video.sdk.platform.constant.v4.ShareType.getShareType(bootstrapDevice.share_type));
						// 设置收藏类型
						device.setCollectionType(com.velravik.video.sdk.platform.constant.v4.CollectionType.getCollectionType(bootstrapDevice.is_like));

						device.setSn(bootstrapDevice.sn);

						deviceList.add(device);
					}
					// Devices are added in the order the server returned them.
					if (resultHandler != null) {
						resultHandler.onSuccess(new MyDeviceListResult(requestId, deviceList));
					}
				} else {
					// On a non-zero code no devices are built, and the result carries only the
					// requestId.
					catchSessionErrorState(response.code);
					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(new MyDeviceListResult(requestId), response.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException exception, Response response) {
				handlePortsUnreachException(request, new MyDeviceListResult(requestId), resultHandler, this, exception);
			}
		});
		// Always true, because nothing is validated before the request is sent.
		return true;
	}
	
	/**
	 * Fetches one page of devices for a house, optionally narrowed by areaGuid. Devices are built
	 * the same way as in myDeviceListV4, with house, area and hub ids added.
	 */
	public boolean myHomeDeviceListV4(final int requestId, String houseGuid, String areaGuid, int pageNum, int countPerPage, final PlatformResultHandler resultHandler) {

		boolean canRequest = true;
		// houseGuid must be non-empty, and pageNum and countPerPage must be at least 1. areaGuid
		// is not checked and is sent as given, including null or empty.
		if (TextUtils.isEmpty(houseGuid) || pageNum <= 0 || countPerPage <= 0) {
			canRequest = false;
		}

		if (canRequest) {

			final Request request = new V4Request(V4_DEVICE_SERVER);
			JsonBody body = new JsonBody(new HousesDeviceListRequest(requestId, houseGuid, areaGuid, pageNum, countPerPage));
			request.setHttpBody(body);

			HttpAsyncExecutor httpAsyncActuator = HttpAsyncExecutor.newInstance();
			httpAsyncActuator.execute(request, new HttpModelHandler<BaseResponse>() {

				@Override
				protected void onSuccess(BaseResponse response, Response httpResponse) {
					if (response.code == 0) {
						List<HousesDeviceListResponse> bootstapDeviceLists = response.getBodyAsList(HousesDeviceListResponse.class);
						List<com.velravik.video.sdk.platform.entity.v4.Device> deviceList = new ArrayList<com.velravik.video.sdk.platform.entity.v4.Device>();
						for (HousesDeviceListResponse bootstrapDevice : bootstapDeviceLists) {
							// 转换productTypes
							List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypeList = new ArrayList<com.velravik.video.sdk.platform.constant.v4.ProductType>();
							String classcodeStr = bootstrapDevice.class_code;
							// Same per-list parsing rule as the account list. One malformed entry
							// ends that list only.
							try {
								if (!TextUtils.isEmpty(classcodeStr)) {
									String[] classcodes = classcodeStr.split(",");
									for (String classcode : classcodes) {
										com.velravik.video.sdk.platform.constant.v4.ProductType productType = com.velravik.video.sdk.platform.constant.v4.ProductType.getProductType(classcode);
										if (productType != null) {
											productTypeList.add(productType);
										}
									}
								}
							} catch (Exception e) {
							}

							// Device type is again taken from the parsed class codes. An empty or
							// unparsable class_code gives the factory an empty list.
							com.velravik.video.sdk.platform.entity.v4.Device device = SuperDeviceFactory.createDeviceByProductType(productTypeList);
							device.setAccessAuth(userId, password);
							device.setAlias(bootstrapDevice.like_name);
							device.setDeviceId(bootstrapDevice.device_id);
							device.setLocation(bootstrapDevice.location);
							device.setGetType(com.velravik.video.sdk.platform.constant.v4.GetType.getGetType(bootstrapDevice.get_type));
							device.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(bootstrapDevice.online));
							device.setChannelNum(bootstrapDevice.channel_num);
							device.setIp(bootstrapDevice.ipaddr);
							device.setOwnerAccount(bootstrapDevice.owner_name);
							device.setOwnerAlias(bootstrapDevice.owner_like_name);

							// 转换支持的命令
							List<DeviceSupportCmd> supportCmds = new ArrayList<DeviceSupportCmd>();
							String supportCmdStr = bootstrapDevice.device_cmd;
							try {
								if (!TextUtils.isEmpty(supportCmdStr)) {
									String[] supportCmdItems = supportCmdStr.split(",");
									for (String cmdItem : supportCmdItems) {
										DeviceSupportCmd cmd = DeviceSupportCmd.getDeviceSupportCmd(cmdItem);
										if (cmd != null) {
											supportCmds.add(cmd);
										}
									}
								}
							} catch (Exception e) {
							}
							device.setSupportCmds(supportCmds);
							// 转换netconfig_method
							List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> netconfigMethods = new ArrayList<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod>();
							String netConfigStr = bootstrapDevice.sup_netset;
							try {
								if (!TextUtils.isEmpty(netConfigStr)) {
									String[] netConfigMethodItems = netConfigStr.split(",");
									for (String netConfig : netConfigMethodItems) {
										// Unlike class_code and device_cmd, these entries must be
										// decimal integers. Any other text stops the list at that
										// point.
										com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod method = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(netConfig));
										if (method != null) {
											netconfigMethods.add(method);
										}
									}
								}
							} catch (Exception e) {
							}
							device.setSupportNetworkConfigureMethods(netconfigMethods);
							// 转换device_feature
							Set<com.velravik.video.sdk.platform.constant.v4.Feature> deviceFeatureSet = new HashSet<com.velravik.video.sdk.platform.constant.v4.Feature>();
							String featureStr = bootstrapDevice.device_feature;
							try {
								if (!TextUtils.isEmpty(featureStr)) {
									String[] featureItems = featureStr.split(",");
									for (String feature : featureItems) {
										// As above, a non-integer feature code ends parsing. The
										// codes before it stay in the set.
										com.velravik.video.sdk.platform.constant.v4.Feature f = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(feature));
										if (f != null) {
											deviceFeatureSet.add(f);
										}
									}
								}
							} catch (Exception e) {
							}
							device.setFeatures(deviceFeatureSet);
							// 设置标签
							device.setProductTypes(productTypeList);
							// 设置分享类型
							device.setShareType(com.velravik.video.sdk.platform.constant.v4.ShareType.getShareType(bootstrapDevice.share_type));
							// 设置收藏类型
							device.setCollectionType(com.velravik.video.sdk.platform.constant.v4.CollectionType.getCollectionType(bootstrapDevice.is_like));

							device.setSn(bootstrapDevice.sn);
							// 增加为位置信息
							device.setHouseId(bootstrapDevice.house_guid);
							device.setAreaId(bootstrapDevice.area_guid);
							device.setCenterDeviceId(bootstrapDevice.hub_id);
							
							deviceList.add(device);
						}
						if (resultHandler != null) {
							resultHandler.onSuccess(new HousesDeviceListResult(requestId, deviceList));
						}
					} else {
						// The session error state is updated first, then the caller gets the
						// command failure with the server's code.
						catchSessionErrorState(response.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new HousesDeviceListResult(requestId), response.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response response) {
					handlePortsUnreachException(request, new HousesDeviceListResult(requestId), resultHandler, this, exception);
				}
			});
		} else {
			// Invalid input is reported synchronously, with no device list, and the method returns
			// false.
			HousesDeviceListResult result = new HousesDeviceListResult(requestId);
			if (resultHandler != null) {
				resultHandler.onOtherFailure(result, new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		}
		return canRequest;
	}

    /*
     * Issues V4 device-platform requests. Each public method checks its arguments, sends the request
     * asynchronously, converts the reply into v4 entities and reports through a PlatformResultHandler,
     * which may be null.
     */
	/**
	 * 获取家庭下归属“我的”设备列表
	 *
	 * @param resultHandler 用户设备列表结果
	 * @return 发送请求是否成功
	 */
	public boolean myUnionHomeDeviceListV4(final int requestId, String homeId, int page, int count, final PlatformResultHandler resultHandler) {
		boolean isSuccess;
		// page and count must both be positive. Otherwise no request is sent, the handler gets a
		// ParameterException, and false is returned.
		if (page > 0 && count > 0) {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			request.setHttpBody(new JsonBody(new MyUnionHomeDeviceListRequest(requestId, homeId, page, count)));
			final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
			executor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response response) {
					// A code of 0 means the server accepted the request. Any other value is a
					// command failure and carries no device list.
					if (data.code == 0) {
						List<MyUnionHomeDeviceListResponse> resList = data.getBodyAsList(MyUnionHomeDeviceListResponse.class);
						final List<com.velravik.video.sdk.platform.entity.v4.Device> result = new ArrayList<>();
						for (MyUnionHomeDeviceListResponse resInfo : resList) {
							List<com.velravik.video.sdk.platform.constant.v4.ProductType> productTypeList = new ArrayList<>();
							String class_code = resInfo.class_code;
							// One try wraps the whole loop, so the first exception stops parsing
							// of the remaining tokens in this field. Tokens already added are
							// kept, and the other fields are still parsed.
							try {
								if (!TextUtils.isEmpty(class_code)) {
									String[] str = class_code.split(",");
									for (String s : str) {
										com.velravik.video.sdk.platform.constant.v4.ProductType productType = com.velravik.video.sdk.platform.constant.v4.ProductType.getProductType(s);
										// Tokens that getProductType does not recognise are left
										// out, so an unknown class_code can leave the list empty.
										if (productType != null)
											productTypeList.add(productType);
									}
								}
							} catch (Exception e) {
							}
							// The device class is chosen from every parsed product type, and the
							// same list is stored on the device.
							com.velravik.video.sdk.platform.entity.v4.Device device = SuperDeviceFactory.createDeviceByProductType(productTypeList);
							device.setProductTypes(productTypeList);
							// Every device gets the session's static credentials, which all
							// Session instances share.
							device.setAccessAuth(userId, password);
							device.setAlias(resInfo.like_name);
							device.setDeviceId(resInfo.device_id);
							device.setLocation(resInfo.location);
							device.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(resInfo.online));
							device.setChannelNum(resInfo.channel_num);
							device.setIp(resInfo.ipaddr);
							device.setOwnerAccount(resInfo.owner_name);
							device.setOwnerAlias(resInfo.owner_like_name);
							List<DeviceSupportCmd> cmdArrayList = new ArrayList<>();
							String cmdStr = resInfo.device_cmd;
							try {
								if (!TextUtils.isEmpty(cmdStr)) {
									String[] cmdStrs = cmdStr.split(",");
									for (String s : cmdStrs) {
										DeviceSupportCmd cmd = DeviceSupportCmd.getDeviceSupportCmd(s);
										if (cmd != null) cmdArrayList.add(cmd);
									}
								}
							} catch (Exception e) {
							}
							device.setSupportCmds(cmdArrayList);
							List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> netWorkList = new ArrayList<>();
							String netStr = resInfo.sup_netset;
							try {
								if (!TextUtils.isEmpty(netStr)) {
									String[] netStrs = netStr.split(",");
									for (String s : netStrs) {
										// Integer.parseInt throws on a non-numeric token. For
										// "1,x,3" only the method for 1 is added and 3 is never
										// reached.
										com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod method = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(s));
										if (method != null)
											netWorkList.add(method);
									}
								}
							} catch (Exception e) {
							}
							device.setSupportNetworkConfigureMethods(netWorkList);
							// A HashSet drops duplicates and does not keep the server's order, so
							// "2,2,5" yields at most two features.
							Set<com.velravik.video.sdk.platform.constant.v4.Feature> featureSet = new HashSet<>();
							String featureStr = resInfo.device_feature;
							try {
								if (!TextUtils.isEmpty(featureStr)) {
									String[] feaStrs = featureStr.split(",");
									for (String s : feaStrs) {
										com.velravik.video.sdk.platform.constant.v4.Feature fea = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(s));
										if (fea != null) featureSet.add(fea);
									}
								}
							} catch (Exception e) {
							}
							device.setFeatures(featureSet);
							device.setShareType(com.velravik.video.sdk.platform.constant.v4.ShareType.getShareType(resInfo.share_type));
							device.setCollectionType(com.velravik.video.sdk.platform.constant.v4.CollectionType.getCollectionType(resInfo.is_like));
							device.setSn(resInfo.sn);
							device.setHouseId(resInfo.home_guid);
							device.setAreaId(resInfo.area_guid);
							device.setCenterDeviceId(resInfo.hub_id);
							result.add(device);
						}
						if (resultHandler != null) {
							resultHandler.onSuccess(new MyUnionHomeDeviceListResult(requestId, result));
						}
					} else {
						// A non-zero code goes to catchSessionErrorState before the handler hears
						// of the failure.
						catchSessionErrorState(data.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new MyUnionHomeDeviceListResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response response) {
					// Transport failures go to handlePortsUnreachException along with the original
					// request and this handler, instead of straight to resultHandler.
					handlePortsUnreachException(request, new MyUnionHomeDeviceListResult(requestId), resultHandler, this, e);
				}
			});
			// true only means the request was dispatched. The outcome arrives later through
			// resultHandler.
			isSuccess = true;
		} else {
			if (resultHandler != null) {
				resultHandler.onOtherFailure(new MyUnionHomeDeviceListResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
			isSuccess = false;
		}
		return isSuccess;
	}

	public boolean userGetLikeV4(final int requestId, int page, int size, final PlatformResultHandler resultHandler) {
		// This call checks no parameters and always reports the request as dispatched.
		final boolean isSuccess = true;
		final Request request = new V4Request(V4_DEVICE_SERVER);
		request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserGetLikeRequest(requestId, page, size)));
		final HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
		executor.execute(request, new HttpModelHandler<BaseResponse>() {
			@Override
			protected void onSuccess(BaseResponse data, Response response) {
				if (data.code == 0) {
					List<com.velravik.video.sdk.platform.response.v4.UserGetLikeResponse> resList = data.getBodyAsList(com.velravik.video.sdk.platform.response.v4.UserGetLikeResponse.class);
					List<String> result = new ArrayList<>();
					// Only the device ids of liked devices are kept, in the order the server
					// returned them.
					for (com.velravik.video.sdk.platform.response.v4.UserGetLikeResponse resInfo : resList) {
						result.add(resInfo.device_id);
					}
					if (resultHandler != null) {
						resultHandler.onSuccess(new UserGetLikeResult(requestId, result));
					}
				} else {
					catchSessionErrorState(data.code);
					if (resultHandler != null) {
						resultHandler.onCommandExecFailure(new UserGetLikeResult(requestId), data.code);
					}
				}
			}

			@Override
			protected void onFailure(HttpException e, Response response) {
				handlePortsUnreachException(request, new UserGetLikeResult(requestId), resultHandler, this, e);
			}
		});
		return isSuccess;
	}

	public boolean userDeviceDetailInfoV4(final int requestId, String deviceId, final PlatformResultHandler resultHandler) {
		boolean isSuccess;
		// isEmpty rejects both null and "", so no request is made without a device id.
		if (TextUtils.isEmpty(deviceId)) {
			isSuccess = false;
			if (resultHandler != null) {
				resultHandler.onOtherFailure(new UserDeviceDetailInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		} else {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.UserDeviceDetailInfoRequest(requestId, deviceId)));
			HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
			executor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response response) {
					if (data.code == 0) {
						// Without a handler there is no one to receive the result, so the body is
						// not parsed.
						if (resultHandler != null) {
							com.velravik.video.sdk.platform.response.v4.UserDeviceDetailInfoResponse resInfo = data.getBody(com.velravik.video.sdk.platform.response.v4.UserDeviceDetailInfoResponse.class);
							com.velravik.video.sdk.platform.entity.v4.DeviceDetailInfo result = new com.velravik.video.sdk.platform.entity.v4.DeviceDetailInfo();
							result.setAlias(resInfo.like_name);
							result.setDeviceId(resInfo.device_id);
							result.setLocation(resInfo.location);
							result.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(resInfo.online));
							result.setChannelNum(resInfo.channel_num);
							result.setIp(resInfo.ipaddr);
							result.setOwnerAccount(resInfo.owner_name);
							result.setOwnerAlias(resInfo.owner_like_name);
							List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> netWorkList = new ArrayList<>();
							String netStr = resInfo.sup_netset;
							try {
								if (!TextUtils.isEmpty(netStr)) {
									String[] netStrs = netStr.split(",");
									for (String s : netStrs) {
										com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod method = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(s));
										netWorkList.add(method);
									}
								}
							} catch (Exception e) {
							}
							result.setSupportNetworkConfigureMethods(netWorkList);
							result.setProductType(com.velravik.video.sdk.platform.constant.v4.ProductType.getProductType(resInfo.class_code));
							result.setSn(resInfo.sn);
							resultHandler.onSuccess(new UserDeviceDetailInfoResult(requestId, result));
						}
					} else {
						catchSessionErrorState(data.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new UserDeviceDetailInfoResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response response) {
					handlePortsUnreachException(request, new UserDeviceDetailInfoResult(requestId), resultHandler, this, e);
				}
			});
			isSuccess = true;
		}
		return isSuccess;
	}
	
	/**
	 * 查询设备产品特性描述信息
	 * @param deviceIds 设备id集合
	 * @param resultHandler 设备特性集合
	 */
	public boolean getDeviceFeaturesV4(final int requestId, List<String> deviceIds, final PlatformResultHandler resultHandler) {
		boolean isSuccess;
		// A null or empty id list is rejected before any request is built.
		if (deviceIds == null || deviceIds.isEmpty()) {
			isSuccess = false;
			if (resultHandler != null) {
				resultHandler.onOtherFailure(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		} else {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.GetDeviceFeatureRequest(requestId, deviceIds)));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (resultHandler != null) {
							List<com.velravik.video.sdk.platform.response.v4.GetDeviceFeatureResponse> response = data.getBodyAsList(com.velravik.video.sdk.platform.response.v4.GetDeviceFeatureResponse.class);
							List<com.velravik.video.sdk.platform.entity.v4.DeviceFeature> list = new ArrayList<>();
							for (com.velravik.video.sdk.platform.response.v4.GetDeviceFeatureResponse resFeature : response) {
								com.velravik.video.sdk.platform.entity.v4.DeviceFeature feature = new com.velravik.video.sdk.platform.entity.v4.DeviceFeature();
								feature.setDeviceId(resFeature.device_id);
								Set<com.velravik.video.sdk.platform.constant.v4.Feature> features = new HashSet<>();
								if (!TextUtils.isEmpty(resFeature.device_feature)) {
									String[] fs = resFeature.device_feature.split(",");
									if (fs != null) {
										for (String f : fs) {
											// Here each token has its own try, so a bad token is
											// skipped on its own. For "1,x,3", features 1 and 3
											// are kept if getFeature knows them.
											try {
												com.velravik.video.sdk.platform.constant.v4.Feature resultFeature = com.velravik.video.sdk.platform.constant.v4.Feature.getFeature(Integer.parseInt(f));
												if (resultFeature != null) {
													features.add(resultFeature);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}
								}
								feature.setFeature(features);
								list.add(feature);
							}
							// Each returned device id gets one entry, even when its feature set is
							// empty.
							resultHandler.onSuccess(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId, list));
						}
					} else {
						catchSessionErrorState(data.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new com.velravik.video.sdk.platform.result.v4.GetDeviceFeatureResult(requestId), resultHandler, this, e);
				}
			});
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * 批量获取终端其它信息
	 * 对已知的在线且非公开的设备，预先建立连接
	 * @param deviceIds 设备id数组
	 * @param resultHandler 获取终端其它信息回调接口
	 */
	public boolean deviceInfoV4(final int requestId, List<String> deviceIds, int page, int pageSize, final PlatformResultHandler resultHandler) {
		boolean isSuccess;
		// A null or empty id list is rejected before any request is built. page and pageSize are
		// passed through unchecked.
		if (deviceIds == null || deviceIds.isEmpty()) {
			isSuccess = false;
			if (resultHandler != null) {
				resultHandler.onOtherFailure(new DeviceInfoResult(requestId), new HttpClientException(HttpClientException.ClientException.ParameterException));
			}
		} else {
			final Request request = new V4Request(V4_DEVICE_SERVER);
			request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.DeviceInfoRequest(requestId, deviceIds, page, pageSize)));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						// With a null resultHandler the body is never parsed, so no connection
						// pretreatment happens either.
						if (resultHandler != null) {
							List<com.velravik.video.sdk.platform.response.v4.DeviceInfoResponse> response = data.getBodyAsList(com.velravik.video.sdk.platform.response.v4.DeviceInfoResponse.class);
							List<com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo> list = new ArrayList<>();
							List<DanaDevSession.DevicePretreatInfo> pretreatInfos = new ArrayList<>();
							// A null or empty body still reaches onSuccess, carrying an empty
							// list.
							if (response != null && !response.isEmpty()) {
								for (com.velravik.video.sdk.platform.response.v4.DeviceInfoResponse deviceInfo : response) {
									com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo info = new com.velravik.video.sdk.platform.entity.v4.DeviceOtherInfo();
									info.setDeviceId(deviceInfo.device_id);
									info.setProductCode(deviceInfo.product_mode);
									// Only an is_media value of exactly 1 counts as media support.
									// Any other value is false.
									info.setSupportMedia(deviceInfo.is_media == 1);
									info.setPhotoPath(deviceInfo.photo_path);
									info.setFacName(deviceInfo.fac_name);
									info.setFacPhoneNumber(deviceInfo.fac_phone);
									info.setFacWebSite(deviceInfo.fac_website);
									info.setFacMallSite(deviceInfo.fac_mallsite);
									info.setFacLogoPath(deviceInfo.fac_logopath);
									info.setProductType(com.velravik.video.sdk.platform.constant.v4.ProductType.getProductType(deviceInfo.class_code));
									List<com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod> netWorkList = new ArrayList<>();
									String netStr = deviceInfo.sup_netset;
									try {
										if (!TextUtils.isEmpty(netStr)) {
											String[] netStrs = netStr.split(",");
											for (String s : netStrs) {
												com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod method = com.velravik.video.sdk.platform.constant.v4.NetworkConfigureMethod.getNetworkConfigureMethod(Integer.parseInt(s));
												netWorkList.add(method);
											}
										}
									} catch (Exception e) {
									}
									info.setSupportNetworkConfigureMethods(netWorkList);
									list.add(info);
									Device device = deviceMap.get(info.getDeviceId());
									// Connections are prepared only for devices already held in
									// deviceMap that are not PUBLIC and are ONLINE. Ids the server
									// returns that are missing from deviceMap still appear in the
									// result list but get no pretreatment.
									if (device != null && device.getGetType() != GetType.PUBLIC && device.getOnlineType() == OnlineType.ONLINE) {
										DanaDevSession.DevicePretreatInfo pretreatInfo = new DanaDevSession.DevicePretreatInfo();
										pretreatInfo.deviceId = device.getDeviceId();
										pretreatInfo.userId = userId;
										pretreatInfo.userPass = password;
										// The pretreat type is 1 when the device supports media
										// and 0 otherwise.
										pretreatInfo.type = info.isSupportMedia() ? 1 : 0;
										pretreatInfos.add(pretreatInfo);
									}
								}
								if (!pretreatInfos.isEmpty()) {
									// Pretreatment runs through an AsyncTask instead of inline, so
									// the onSuccess call below is delivered without waiting for
									// any connection to be prepared. The list is only built and
									// handed over when at least one device qualifies.
									new AsyncTask<List<DanaDevSession.DevicePretreatInfo>, Void, Void>() {
										@Override
										protected Void doInBackground(List<DanaDevSession.DevicePretreatInfo>... params) {
											DanaDevSession.pretreatDeviceConnect(params[0]);
											return null;
										}
									}.execute(pretreatInfos);
								}
							}
							// The result list follows the server's order and may hold fewer ids
							// than were requested.
							resultHandler.onSuccess(new DeviceInfoResult(requestId, list));
						}
					} else {
						catchSessionErrorState(data.code);
						if (resultHandler != null) {
							resultHandler.onCommandExecFailure(new DeviceInfoResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException e, Response res) {
					handlePortsUnreachException(request, new DeviceInfoResult(requestId), resultHandler, this, e);
				}
			});
			isSuccess = true;
		}
		return isSuccess;
	}

    /*
     * Entry point for the v4 platform calls below. Each method checks its arguments, sends one
     * asynchronous JSON request and reports the outcome only through the PlatformResultHandler.
     */
	/**
	 * v4执行设备命令
	 * 
	 * @param requestId		 请求Id
	 * @param deviceId 		 设备id
	 * @param cmd 	  		 命令内容
	 * @param subDeviceId 	 子设备id，为空时使用设备id
	 * @param arg_int32 	 命令参数
	 * @return 参数有效并已发出请求时返回true
	 */
	public boolean iotRunCmdV4(final int requestId,String deviceId,String cmd,
                               String subDeviceId,final ArrayList<Integer> arg_int32,final ArrayList<Double> arg_double,
                               final ArrayList<String> arg_string,final ArrayList<byte[]> arg_byte,final PlatformResultHandler handler) {
		
		boolean success = true ; 
		// TextUtils.isEmpty treats null and "" alike, so either kind of missing deviceId or cmd
		// takes the parameter-failure branch and sends nothing.
		if (!(TextUtils.isEmpty(deviceId)||TextUtils.isEmpty(cmd))) { 
			
			// An empty sub-device id falls back to the device id, so the request always carries a
			// sub-device id.
			if (TextUtils.isEmpty(subDeviceId)) { 
				subDeviceId = deviceId;
			}
			final Request request = new V4Request(V4_CMD_SERVER);
			request.setHttpBody(new JsonBody(new IotRunCmdRequest(requestId, deviceId,cmd,subDeviceId, arg_int32,arg_double,arg_string,arg_byte)));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					// Code 0 is the only success code. Any other code first goes through
					// catchSessionErrorState and then reaches the handler as onCommandExecFailure.
					if (data.code == 0) {
						
						// With no handler the request is still sent, but the body is never parsed
						// and the result is dropped.
						if (handler != null) {
							List<IotRunCmdResponse> resultList = data.getBodyAsList(IotRunCmdResponse.class);
							List<Integer> result_arg_int32 = new ArrayList<Integer>();
							List<Double> result_arg_double = new ArrayList<Double>();
							List<String> result_arg_string = new ArrayList<String>();
							List<String> result_arg_byte = new ArrayList<String>();
							if(resultList != null&&resultList.size() > 0) {
								IotRunCmdResponse result = resultList.get(0);
								result_arg_int32 = result.arg_int32;
								result_arg_double = result.arg_double;
								result_arg_string = result.arg_string;
								result_arg_byte = result.arg_byte;
								handler.onSuccess(new IotRunCmdResult(requestId,result.cmd_result,result_arg_int32,result_arg_double,result_arg_string,result_arg_byte));
							} else {
								// An empty or missing body is still reported as onSuccess, with
								// cmd_result fixed at 1 and all four argument lists empty rather
								// than null.
								handler.onSuccess(new IotRunCmdResult(requestId,1,result_arg_int32,result_arg_double,result_arg_string,result_arg_byte));
							}
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new IotRunCmdResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response res) {
					// Transport-level failures are handed over together with the request, an empty
					// result carrying the request id, and this callback.
					handlePortsUnreachException(request, new IotRunCmdResult(requestId), handler,this, exception);
				}
			});

		} else {
			// On invalid arguments the handler is called synchronously, before this method returns
			// false.
			if (handler != null) {
				handler.onOtherFailure(new IotRunCmdResult(requestId), new HttpClientException(ClientException.ParameterException));
			}
			success = false;
		}
		
		// True only means the request was dispatched. The actual outcome arrives later through the
		// handler.
		return success;
	}
	/**
	 * 设备是否已添加的查询
	 * 
	 * @param requestId		 请求Id
	 * @param deviceIdList 	 设备id列表
	 * @param page 	  		 页码
	 * @param psize 	     大小
	 * @return 参数有效并已发出请求时返回true
	 */
	public boolean deviceCheckIsAddedV4(final int requestId,List<String> deviceIdList,int page,int psize,final PlatformResultHandler handler) {
		
		boolean success = true ;
		// Page numbering starts at 1, and page and psize must both be at least 1. An empty
		// deviceIdList passes this check and is sent as is.
		if((deviceIdList!=null)&&(page>=1)&&(psize>=1)){
			final Request request = new V4Request(V4_DEVICE_SERVER);
			request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.DeviceCheckIsAddedRequest(requestId, deviceIdList,page,psize)));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							List<com.velravik.video.sdk.platform.response.v4.DeviceCheckIsAddedResponse> resultList = data.getBodyAsList(com.velravik.video.sdk.platform.response.v4.DeviceCheckIsAddedResponse.class);
							List<DeviceCheckInfo> deviceCheckInfoList = new ArrayList<DeviceCheckInfo>();
							// The output list keeps the server's order, one DeviceCheckInfo per
							// response entry.
							for(com.velravik.video.sdk.platform.response.v4.DeviceCheckIsAddedResponse resultInfo : resultList){
								DeviceCheckInfo deviceCheckInfo = new DeviceCheckInfo();
								deviceCheckInfo.setOwnerLikeName(resultInfo.owner_like_name);
								deviceCheckInfo.setOwnerName(resultInfo.owner_name);
								deviceCheckInfo.setOnlineType(com.velravik.video.sdk.platform.constant.v4.OnlineType.getOnlineType(resultInfo.online));
								deviceCheckInfo.setDeviceId(resultInfo.device_id);
								deviceCheckInfo.setAddState(AddState.getType(resultInfo.is_added));
								deviceCheckInfo.setExistState(ExistState.getType(resultInfo.is_exist));
								deviceCheckInfoList.add(deviceCheckInfo);
							}
							handler.onSuccess(new DeviceCheckIsAddedResult(requestId,deviceCheckInfoList));
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new DeviceCheckIsAddedResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response res) {
					handlePortsUnreachException(request, new DeviceCheckIsAddedResult(requestId), handler, this, exception);
				}
			});

		} else {
			if (handler != null) {
				handler.onOtherFailure(new DeviceCheckIsAddedResult(requestId), new HttpClientException(ClientException.ParameterException));
			}
			success = false;
		}
		
		return success;
	}

	/**
	 * 获取设备report数据
	 *
	 * @param requestId		 请求Id
	 * @param deviceId 		 设备id
	 * @param cmd 	  	     命令
	 * @return 参数有效并已发出请求时返回true
	 */
	public boolean getDeviceReportDataV4(final int requestId,String deviceId,String cmd,final PlatformResultHandler handler) {
		
		boolean success = true ;
		if((!TextUtils.isEmpty(deviceId))&&(!TextUtils.isEmpty(cmd))){
			final Request request = new V4Request(V4_DEVICE_SERVER);
			request.setHttpBody(new JsonBody(new GetDeviceReportDataRequest(requestId, deviceId,cmd)));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							List<GetDeviceReportDataResponse> resultList = data.getBodyAsList(GetDeviceReportDataResponse.class);
							// Only the first response entry and its first device_data element are
							// used. An empty body, or an entry without device_data, is reported as
							// success with all four data lists null.
							if(resultList != null&&resultList.size() > 0&&resultList.get(0).device_data != null&&resultList.get(0).device_data.size() > 0) {
								GetDeviceReportDataResponse resultInfo = resultList.get(0);
								handler.onSuccess(new GetDeviceReportDataResult(requestId,resultInfo.device_data.get(0).data_int32,
										resultInfo.device_data.get(0).data_double,resultInfo.device_data.get(0).data_string,
										resultInfo.device_data.get(0).data_byte));
							} else {
								handler.onSuccess(new GetDeviceReportDataResult(requestId,null,null,null,null));
							}
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new GetDeviceReportDataResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response res) {
					handlePortsUnreachException(request, new GetDeviceReportDataResult(requestId), handler, this, exception);
				}
			});

		} else {
			if (handler != null) {
				handler.onOtherFailure(new GetDeviceReportDataResult(requestId), new HttpClientException(ClientException.ParameterException));
			}
			success = false;
		}
		
		return success;
	}
	
	/**
	 * 固件版本更新detection
	 * 
	 * @param requestId		 请求Id
	 * @param deviceIdList 	 设备id列表
	 * @return 参数有效并已发出请求时返回true
	 */
	public boolean deviceRomCheckV4(final int requestId,List<String> deviceIdList,final PlatformResultHandler handler) {
		
		boolean success = true ;
		// Only a null list is rejected here. An empty list is still sent, unlike getDeviceCmdV4,
		// which rejects both.
		if((deviceIdList==null)){
			if (handler != null) {
				handler.onOtherFailure(new DeviceRomCheckResult(requestId), new HttpClientException(ClientException.ParameterException));
			}
			success = false;
		}else{
			final Request request = new V4Request(V4_DEVICE_SERVER);
			request.setHttpBody(new JsonBody(new com.velravik.video.sdk.platform.request.v4.DeviceRomCheckRequest(requestId, deviceIdList)));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							List<com.velravik.video.sdk.platform.response.v4.DeviceRomCheckResponse> resultList = data.getBodyAsList(com.velravik.video.sdk.platform.response.v4.DeviceRomCheckResponse.class);
							List<DeviceRomInfo> deviceRomInfoList = new ArrayList<DeviceRomInfo>();
							for(com.velravik.video.sdk.platform.response.v4.DeviceRomCheckResponse resultInfo : resultList){
								DeviceRomInfo deviceRomInfo = new DeviceRomInfo();
								deviceRomInfo.setDeviceId(resultInfo.device_id);
								deviceRomInfo.setRomStatus(RomStatus.getType(resultInfo.rom_status));
								deviceRomInfo.setRomVersion(resultInfo.rom_ver);
								deviceRomInfo.setRomCurVersion(resultInfo.rom_cur_ver);
								deviceRomInfo.setCreateTime(resultInfo.create_time);
								deviceRomInfo.setChangeLog(resultInfo.change_log);
								deviceRomInfo.setWifiDeviceId(resultInfo.wifi_device_id);
								// The wifi module's ROM status goes through the same RomStatus
								// mapping as the main ROM status.
								deviceRomInfo.setWifiRomStatus(RomStatus.getType(resultInfo.wifi_rom_status));
								deviceRomInfo.setWifiRomVersion(resultInfo.wifi_rom_ver);
								deviceRomInfo.setWifiRomCurVersion(resultInfo.wifi_rom_cur_ver);
								deviceRomInfo.setWifiCreateTime(resultInfo.wifi_create_time);
								deviceRomInfo.setWifiChangeLog(resultInfo.wifi_change_log);
								deviceRomInfoList.add(deviceRomInfo);
							}
							handler.onSuccess(new DeviceRomCheckResult(requestId,deviceRomInfoList));
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new DeviceRomCheckResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response res) {
					handlePortsUnreachException(request, new DeviceRomCheckResult(requestId), handler, this, exception);
				}
			});

		} 
		
		return success;
	}

	/**
	 * 更新设备固件
	 *
	 * @param requestId		请求Id
   * @param deviceId 		设备id
   * @param update_wifi_rom 是否升级wifi固件
   * @param wifi_target_ver wifi升级目标版本
   * @param update_mcu_rom 是否升级设备固件
   * @param mcu_target_ver 设备固件升级目标版本
	 * @return 参数有效并已发出请求时返回true
	 */
	public boolean romUpdateV4(final int requestId,String deviceId,boolean update_wifi_rom,String wifi_target_ver,boolean update_mcu_rom,String mcu_target_ver,final PlatformResultHandler handler) {

		boolean success = true ;
		// A target version is required only for the part being updated. For example,
		// update_wifi_rom=false with an empty wifi_target_ver is accepted, but update_mcu_rom=true
		// with an empty mcu_target_ver is rejected.
		if((TextUtils.isEmpty(deviceId))||(update_wifi_rom&&TextUtils.isEmpty(wifi_target_ver))||(update_mcu_rom&&TextUtils.isEmpty(mcu_target_ver))){
			if (handler != null) {
				handler.onOtherFailure(new RomUpdateResult(requestId), new HttpClientException(ClientException.ParameterException));
			}
			success = false;
		}else{
			final Request request = new V4Request(V4_CMD_SERVER);
			request.setHttpBody(new JsonBody(new RomUpdateRequest(requestId, deviceId,update_wifi_rom,wifi_target_ver,update_mcu_rom,mcu_target_ver)));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							RomUpdateResponse result = data.getBody(RomUpdateResponse.class);
							RomUpdate romUpdate = new RomUpdate();
							// A null body still reports onSuccess, with a RomUpdate whose fields
							// were never set.
							if(result != null) {
								romUpdate.setDeviceId(result.device_id);
								// A result code of 0 means that part updated successfully. Any
								// other value maps to false.
								romUpdate.setWifiUpdateSuccess(result.update_wfi_result==0?true:false);
								romUpdate.setRomUpdateSuccess(result.update_rom_result==0?true:false);
							}
							handler.onSuccess(new RomUpdateResult(requestId,romUpdate));
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new RomUpdateResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response res) {
					handlePortsUnreachException(request, new RomUpdateResult(requestId), handler, this, exception);
				}
			});

		}

		return success;
	}
	/**
	 * 查询服务器支持指令
	 *
	 * @param requestId		 请求Id
	 * @param deviceIdList 	 设备id列表
	 * @return 参数有效并已发出请求时返回true
	 */
	public boolean getDeviceCmdV4(final int requestId,List<String> deviceIdList,final PlatformResultHandler handler) {
		
		boolean success = true ;
		// Both a null list and an empty list are rejected before any request is built.
		if((deviceIdList==null||deviceIdList.isEmpty())){
			if (handler != null) {
				handler.onOtherFailure(new GetDeviceCmdResult(requestId), new HttpClientException(ClientException.ParameterException));
			}
			success = false;
		}else{
			final Request request = new V4Request(V4_DEVICE_SERVER);
			request.setHttpBody(new JsonBody(new GetDeviceCmdRequest(requestId, deviceIdList)));
			HttpAsyncExecutor asyncExcutor = HttpAsyncExecutor.newInstance();
			asyncExcutor.execute(request, new HttpModelHandler<BaseResponse>() {
				@Override
				protected void onSuccess(BaseResponse data, Response res) {
					if (data.code == 0) {
						if (handler != null) {
							List<GetDeviceCmdResponse> resultList = data.getBodyAsList(GetDeviceCmdResponse.class);
							List<DeviceCmdInfo> deviceCmdInfoList = new ArrayList<DeviceCmdInfo>();
							for(GetDeviceCmdResponse resultInfo : resultList){
								DeviceCmdInfo deviceCmdInfo = new DeviceCmdInfo();
								deviceCmdInfo.setDeviceId(resultInfo.device_id);
								List<Cmd> cmds = resultInfo.device_cmds;
								List<DeviceCmd> device_cmds = new ArrayList<DeviceCmd>();
								// A device with no command list still produces a DeviceCmdInfo,
								// with an empty command list rather than null.
								if(cmds != null){
									for(Cmd cmd:cmds){
										// DeviceCmd is an inner class, so each instance is created
										// through its enclosing DeviceCmdInfo.
										DeviceCmd deviceCmd = deviceCmdInfo.new DeviceCmd();
										CmdArgCheckUtil.handleDeviceCmdArg(deviceCmd,cmd.arg_type,cmd.arg_value);
										CmdArgCheckUtil.handlerDeviceRestrictCmdArg(deviceCmd,cmd.arg_value_restrict);
										// cmd_type and cmd_id together select the
										// SupportControlCmd recorded on this command.
										SupportControlCmd supportControlCmd =SupportControlCmd.getSupportControlCmd(cmd.cmd_type, cmd.cmd_id);
										deviceCmd.setSupportCmd(supportControlCmd);
										List<com.velravik.video.sdk.platform.constant.v4.ProductType> prodectTypeList =new ArrayList<com.velravik.video.sdk.platform.constant.v4.ProductType>(); 
										String class_code = cmd.class_code;
										// If an exception is thrown while parsing class_code, the
										// product types collected so far are kept and the command
										// is still added.
										try {
											if(!TextUtils.isEmpty(class_code)){
												// class_code is a comma-separated list, so "a,b"
												// gives two lookups. Codes for which getProductType
												// returns null are skipped.
												String prodectTypes[] = class_code.split(",");
												for(String prodectType:prodectTypes){
													com.velravik.video.sdk.platform.constant.v4.ProductType productType =  com.velravik.video.sdk.platform.constant.v4.ProductType.getProductType(prodectType);
													if(productType != null){
														prodectTypeList.add(productType);
													}
												}
											}
										} catch (Exception e) {
										}
										deviceCmd.setProdectType(prodectTypeList);
										device_cmds.add(deviceCmd);
									}
								}
								deviceCmdInfo.setDeviceCmdList(device_cmds);
								deviceCmdInfoList.add(deviceCmdInfo);
							}
							handler.onSuccess(new GetDeviceCmdResult(requestId,deviceCmdInfoList));
						}
					} else {
						catchSessionErrorState(data.code);
						if (handler != null) {
							handler.onCommandExecFailure(new GetDeviceCmdResult(requestId), data.code);
						}
					}
				}

				@Override
				protected void onFailure(HttpException exception, Response res) {
					handlePortsUnreachException(request, new GetDeviceCmdResult(requestId), handler, this, exception);
				}
			});

		} 
		
		return success;
	}
}

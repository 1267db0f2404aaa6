package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.DeviceServiceState;
import com.velravik.video.sdk.platform.constant.DeviceServiceType;
import com.velravik.video.sdk.platform.constant.RecordTotalDays;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.GetPushListRequest;
import com.velravik.video.sdk.platform.request.GetPushListV2Request;
import com.velravik.video.sdk.platform.request.PushSetReadRequest;
import com.velravik.video.sdk.platform.request.RecordGetRequest;
import com.velravik.video.sdk.platform.request.RecordSetRequest;
import com.velravik.video.sdk.platform.request.UserDeviceServicesApplyRequest;
import com.velravik.video.sdk.platform.request.UserDeviceServicesGetRequest;
import com.velravik.video.sdk.platform.request.UserDeviceShareDelRequest;
import com.velravik.video.sdk.platform.request.UserDevicesShareListRequest;
import com.velravik.video.sdk.platform.response.GetPushListResponse;
import com.velravik.video.sdk.platform.response.GetPushListV2Response;
import com.velravik.video.sdk.platform.response.RecordGetResponse;
import com.velravik.video.sdk.platform.response.UserDeviceServicesGetResponse;
import com.velravik.video.sdk.platform.response.UserDevicesShareListResponse;
import com.velravik.video.sdk.platform.result.DeleteDeviceShareResult;
import com.velravik.video.sdk.platform.result.GetCloudStoragePlanResult;
import com.velravik.video.sdk.platform.result.GetDeviceServicesListResult;
import com.velravik.video.sdk.platform.result.GetDeviceShareListResult;
import com.velravik.video.sdk.platform.result.GetPushMsgListResult;
import com.velravik.video.sdk.platform.result.GetPushMsgListV2Result;
import com.velravik.video.sdk.platform.result.SetCloudStoragePlanResult;
import com.velravik.video.sdk.platform.result.SetDeviceServiceResult;
import com.velravik.video.sdk.platform.result.SetPushMsgReadResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Client for platform server calls. Every public method follows one pattern. Bad arguments call
 * onOtherFailure synchronously with a ParameterException and return false. Otherwise a JSON
 * request is posted to SERVER and the method returns true at once. The result arrives later
 * through onSuccess, onCommandExecFailure (non-zero code) or handlePortsUnreachException
 * (transport failure). The handler may be null throughout.
 */
public class Session {

    // PlatformServerSDK的URL
    static String SERVER = Session.SERVER_PATH;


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

}

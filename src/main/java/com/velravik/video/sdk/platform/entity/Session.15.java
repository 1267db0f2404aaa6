package com.velravik.video.sdk.platform.entity;
import android.text.TextUtils;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.DoorbellAction;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.constant.RecordStoreSite;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.v4.SysMsgType;
import com.velravik.video.sdk.platform.constant.v4.UserRegistType;
import com.velravik.video.sdk.platform.constant.v4.VerifyType;
import com.velravik.video.sdk.platform.entity.v4.SysMsgInfo;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.v4.DelHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.GetDevicePushListRequest;
import com.velravik.video.sdk.platform.request.v4.GetPushListRequest;
import com.velravik.video.sdk.platform.request.v4.GetSysPushListRequest;
import com.velravik.video.sdk.platform.request.v4.PushSetReadRequest;
import com.velravik.video.sdk.platform.request.v4.ReportDoorBellStateRequest;
import com.velravik.video.sdk.platform.request.v4.UserRegCheckRequest;
import com.velravik.video.sdk.platform.request.v4.UserRegistRequest;
import com.velravik.video.sdk.platform.request.v4.VerifyUserNameRequest;
import com.velravik.video.sdk.platform.response.v4.GetDevicePushListResponse;
import com.velravik.video.sdk.platform.response.v4.GetPushListResponse;
import com.velravik.video.sdk.platform.response.v4.GetSysPushListResponse;
import com.velravik.video.sdk.platform.result.v4.DelHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.GetDevicePushListReuslut;
import com.velravik.video.sdk.platform.result.v4.GetPushListReuslut;
import com.velravik.video.sdk.platform.result.v4.GetSysPushListResult;
import com.velravik.video.sdk.platform.result.v4.PushSetReadResult;
import com.velravik.video.sdk.platform.result.v4.ReportDoorBellStateResult;
import com.velravik.video.sdk.platform.result.v4.SysPushSetReadRequest;
import com.velravik.video.sdk.platform.result.v4.SysPushSetReadResult;
import com.velravik.video.sdk.platform.result.v4.UserRegCheckResult;
import com.velravik.video.sdk.platform.result.v4.UserRegistResult;
import com.velravik.video.sdk.platform.result.v4.VerifyUserNameResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Platform calls to the v4 home, registration and message endpoints. Each call checks its
 * arguments, sends one JSON request, and reports the result to an optional PlatformResultHandler.
 * The handler may be null in every method.
 */
public class Session {

    /**
     * Shared by all instances; reportDoorBellStateV4 sends it as the reporter id.
     */
    static String userId;
    static String V4_HOME_SERVER = "https://cms.platform.example:" + ServerPorts.CMS_SERVER_PORT + Session.V4_HOME_SERVER_SUFFIX;
    /**
     * Registration, user name verification and the registration check all post to this one
     * endpoint; only the JSON body tells them apart.
     */
    static String V4_REG_SERVER = "https://cms.platform.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/reg";
    /**
     * All message list, read-flag and doorbell calls share this endpoint.
     */
    static String V4_MSG_SERVER = "https://cms.platform.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/msg";

    /**
     * 家庭管理者删除家庭成员
     *
     * @param requestId 请求ID
     * @param name 家庭ID
     * @param userId 成员ID
     */
    public boolean delHomeMemberV4(int requestId, String name, String userId, final PlatformResultHandler handler) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(userId)) {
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
        request.setHttpBody(new JsonBody(new DelHomeMemberRequest(requestId, name, userId)));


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
                                           String userName, String code, VerifyType verifyType,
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
        request.setHttpBody(new JsonBody(new VerifyUserNameRequest(requestId, country_code, userName, code, verifyType)));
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
        request.setHttpBody(new JsonBody(new UserRegCheckRequest(requestId, countryCode, userName, verifyCode, userPass)));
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
        request.setHttpBody(new JsonBody(new GetPushListRequest(requestId, deviceId, areaId, startTime, endTime, totalNum)));
        HttpAsyncExecutor executor = HttpAsyncExecutor.newInstance();
        executor.execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                if (result.code == 0) {
                    if (handler != null) {
                        // The response body is converted only when a handler exists, since nothing
                        // else receives the list. An empty body gives an empty list, which is
                        // still passed to onSuccess.
                        List<GetPushListResponse> resList = result.getBodyAsList(GetPushListResponse.class);
                        List<PushMsg> msgInfoList = new ArrayList<>();
                        for (GetPushListResponse resInfo : resList) {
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
                            info.setRead(resInfo.record_flag == 0 ? false : true);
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
                            // system message list at 472 instead treats any nonzero value as read.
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
        request.setHttpBody(new JsonBody(new PushSetReadRequest(RequestID, pushId)));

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
        request.setHttpBody(new JsonBody(new GetSysPushListRequest(RequestID, requestPage, pageNum)));

        HttpAsyncExecutor.newInstance().execute(request, new HttpModelHandler<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse result, Response res) {
                if (result.code == 0) {
                    List<GetSysPushListResponse> resList = result.getBodyAsList(GetSysPushListResponse.class);
                    List<SysMsgInfo> msgInfoList = new ArrayList<>();

                    // The body list is used without a null check, so an empty body becomes an
                    // empty msgInfoList passed to onSuccess.
                    for (GetSysPushListResponse resInfo : resList) {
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
        request.setHttpBody(new JsonBody(new ReportDoorBellStateRequest(RequestID, push_id, userId, state.getNum())));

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
        request.setHttpBody(new JsonBody(new SysPushSetReadRequest(RequestID, id)));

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

}

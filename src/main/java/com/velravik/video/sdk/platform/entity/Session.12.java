package com.velravik.video.sdk.platform.entity;

import android.text.TextUtils;
import com.velravik.video.comm.port.CheckPortRunnable;
import com.velravik.video.comm.port.PortAvaliableCallback;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.AddressType;
import com.velravik.video.sdk.platform.constant.ConfirmAction;
import com.velravik.video.sdk.platform.constant.FamilyMemberStatus;
import com.velravik.video.sdk.platform.constant.SuspendLevel;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.FamilyConfirmMemberRequest;
import com.velravik.video.sdk.platform.request.FamilyDelMemberRequest;
import com.velravik.video.sdk.platform.request.GetPosInfoRequest;
import com.velravik.video.sdk.platform.request.QuiteFamilyRequest;
import com.velravik.video.sdk.platform.request.SearchFamilyRequest;
import com.velravik.video.sdk.platform.request.SetMemStatusRequest;
import com.velravik.video.sdk.platform.request.SetSuspendLevelRequest;
import com.velravik.video.sdk.platform.request.UserInfosRequest;
import com.velravik.video.sdk.platform.response.GetPosInfoResponse;
import com.velravik.video.sdk.platform.response.SearchFamilyResponse;
import com.velravik.video.sdk.platform.response.UserInfosResponse;
import com.velravik.video.sdk.platform.result.ConfirmFamilyMemberResult;
import com.velravik.video.sdk.platform.result.DeleteFamilyMemberResult;
import com.velravik.video.sdk.platform.result.GetLocationResult;
import com.velravik.video.sdk.platform.result.GetUserInfosResult;
import com.velravik.video.sdk.platform.result.QuiteFamilyResult;
import com.velravik.video.sdk.platform.result.SearchFamilyResult;
import com.velravik.video.sdk.platform.result.SetMemberStatusResult;
import com.velravik.video.sdk.platform.result.SetSuspendLevelResult;
import com.velravik.video.sdk.utils.DanaLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Client for the platform's family, user, suspend-level and location calls. Each method sends one
 * JSON request asynchronously and reports through the PlatformResultHandler. The boolean return
 * value only says whether the request was sent. A false return always comes after
 * handler.onOtherFailure has already been called synchronously.
 */
public class Session {
    /**
     * These URLs are built once, when the class loads, from the value ServerPorts.CMS_SERVER_PORT
     * has at that moment. They are non-final, so code in this package can replace them. The port
     * check in handlePortsUnreachExceptionV2 compares against whatever they hold at the time of
     * the failure.
     */
    static String V4_DEVICE_SERVER = "https://api.host.example:" + ServerPorts.CMS_SERVER_PORT
            + Session.V4_DEVICE_SERVER_SUFFIX;
    static String V4_HOME_SERVER = "https://api.host.example:" + ServerPorts.CMS_SERVER_PORT
            + Session.V4_HOME_SERVER_SUFFIX;
    static String V4_REG_SERVER = "https://api.host.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/reg";
    static String V4_MSG_SERVER = "https://api.host.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/msg";
    static String V4_CMD_SERVER = "https://api.host.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/iot_user_device";
    /**
     * Every method in this class posts to this one URL, so the JSON body type alone decides which
     * operation the server runs.
     */
    static String SERVER = Session.SERVER_PATH;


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
                    for (SearchFamilyResponse l : lists) {
                        FamilyInfo f = new FamilyInfo(l.family_id, l.name);
                        f.setCreateTime(l.create_time);
                        f.setCreateUserAccount(l.creater_user_name);
                        f.setCreateUserId(l.creater_uid);
                        f.setCreateUserPhoneCode(l.creater_phone_code);
                        f.setCreateUserLikeName(l.creater_like_name);
                        resultLists.add(f);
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
                        UserInfo getInfo = new UserInfo(info.user_name, info.like_name, info.sign_text, info.photo_url, info.user_guid);
                        resultLists.add(getInfo);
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
                        LocationBaseInfo getInfo = new LocationBaseInfo(info.location, info.ipaddr, info.address);
                        resultLists.add(getInfo);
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
            // and e are handed to CheckPortRunnable, and this callback only acts on success.
            new Thread(new CheckPortRunnable(req, result, resultHandler, e,
                    new PortAvaliableCallback() {
                        @Override
                        public void callback(boolean isSuccess, String successPort) {
                            // On success the same Request object is resent with the same
                            // modelHandler. If that attempt also fails as unreachable, its
                            // onFailure comes back here and can start another check thread.
                            if (isSuccess) {
                                // retry the original request once a reachable port was found
                                HttpAsyncExecutor.newInstance().execute(req, modelHandler);
                            }
                        }
                    })).start();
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

}

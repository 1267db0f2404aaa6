package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.SimpleTask;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.exception.HttpNetException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.entity.v4.Point;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.http.request.V4Request;
import com.velravik.video.sdk.platform.request.v4.ApplyHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.CreateHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.CreateHomeRequest;
import com.velravik.video.sdk.platform.request.v4.InviteHomeMemberRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.RemoveHomeRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeAreaRequest;
import com.velravik.video.sdk.platform.request.v4.SetHomeRequest;
import com.velravik.video.sdk.platform.response.v4.CreateHomeAreaResponse;
import com.velravik.video.sdk.platform.response.v4.CreateHomeResponse;
import com.velravik.video.sdk.platform.result.v4.ApplyHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.CreateHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.CreateHomeResult;
import com.velravik.video.sdk.platform.result.v4.InviteHomeMemberResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.RemoveHomeResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeAreaResult;
import com.velravik.video.sdk.platform.result.v4.SetHomeResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the user's session state and devices, and sends the V4 home requests. The base URLs are
 * mutable statics that all share ServerPorts.CMS_SERVER_PORT, so port rotation rewrites them
 * together. Each request reads its URL when it is built.
 */
public class Session {
    /**
     * The suffixes stay fixed while the port inside the full URLs changes. They are used to find
     * which base URL a request belongs to.
     */
    static String V4_HOME_SERVER_SUFFIX = "/v4/user/home";
    static String V4_HOME_SERVER = "https://cms.video-platform.example:" + ServerPorts.CMS_SERVER_PORT + V4_HOME_SERVER_SUFFIX;
    static String SERVER_SUFFIX = "/apiv3/user";
    static String V4_DEVICE_SERVER_SUFFIX = "/v4/user/device";
    static String V4_DEVICE_SERVER = "https://cms.video-platform.example:" + ServerPorts.CMS_SERVER_PORT + V4_DEVICE_SERVER_SUFFIX;

    static String V4_REG_SERVER = "https://cms.video-platform.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/reg";
    static String V4_MSG_SERVER = "https://cms.video-platform.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/user/msg";
    static String V4_CMD_SERVER = "https://cms.video-platform.example:" + ServerPorts.CMS_SERVER_PORT + "/v4/iot_user_device";
    static String SERVER = SERVER_PATH;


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
                        } else if (v1Request.getUrl().contains("/v4/user/msg")) {
                            v1Request.setUrl(V4_MSG_SERVER);
                        } else if (v1Request.getUrl().contains("/v4/user/reg")) {
                            v1Request.setUrl(V4_REG_SERVER);
                        } else if (v1Request.getUrl().contains("/v4/iot_user_device")) {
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

    private SessionState sessionState;
    private Map<String, Device> deviceMap;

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
            errorIntent.setAction("com.velravik.video.sdk.action.ACTION_SESSION_ERROR");
            errorIntent.putExtra("com.velravik.video.sdk.extra.EXTRA_SESSION_STATE", sessionState);
            errorIntent.putExtra("com.velravik.video.sdk.extra.EXTRA_SESSION_ERROR_CODE", statusCode);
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

}

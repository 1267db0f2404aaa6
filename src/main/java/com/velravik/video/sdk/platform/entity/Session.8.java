package com.velravik.video.sdk.platform.entity;

import android.text.TextUtils;
import android.util.Base64;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpClientException.ClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.SceneType;
import com.velravik.video.sdk.platform.constant.WorkState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.GetSceneDeviceStateRequest;
import com.velravik.video.sdk.platform.request.GetSceneListRequest;
import com.velravik.video.sdk.platform.request.GetStatisticalInfoRequest;
import com.velravik.video.sdk.platform.request.IssueAddAttRequest;
import com.velravik.video.sdk.platform.request.SensorDeviceListRequest;
import com.velravik.video.sdk.platform.request.SetSceneDeviceStateRequest;
import com.velravik.video.sdk.platform.request.SetSceneRequest;
import com.velravik.video.sdk.platform.response.GetSceneDeviceStateResponse;
import com.velravik.video.sdk.platform.response.GetSceneListResponse;
import com.velravik.video.sdk.platform.response.GetStatisticalInfoResponse;
import com.velravik.video.sdk.platform.response.SensorDeviceListResponse;
import com.velravik.video.sdk.platform.result.AddFeedbackIssueAttachmentResult;
import com.velravik.video.sdk.platform.result.GetCentralSubDeviceListResult;
import com.velravik.video.sdk.platform.result.GetDeviceStatisticalInfoResult;
import com.velravik.video.sdk.platform.result.GetSceneDeviceWorkStateResult;
import com.velravik.video.sdk.platform.result.GetSceneListResult;
import com.velravik.video.sdk.platform.result.SetSceneDeviceWorkStateResult;
import com.velravik.video.sdk.platform.result.SwitchSceneResult;
import com.velravik.video.sdk.utils.DanaLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class Session {
    /**
     * Package-private and non-final, so other classes in this package can reassign the endpoint
     * used by every SERVER request below.
     */
    static String SERVER = SERVER_PATH;
    private static String FEEDBACK = "https://support.example:8088/dana";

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
        } catch (Exception exx) {
            exx.printStackTrace();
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
                        for (GetStatisticalInfoResponse i : response) {
                            info = new StatisticalInfo();
                            info.setDeviceId(i.device_id);
                            info.setCenterDeviceId(i.center_device_id);
                            info.setAbnormalMsg(i.abnormal_msg);
                            // The server's locking_num field feeds setNoResponseNum, while
                            // unlocking_num and refuse_num map to their like-named setters.
                            info.setNoResponseNum(i.locking_num);
                            info.setUnlockingNum(i.unlocking_num);
                            info.setRefuseNum(i.refuse_num);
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

            if (baseResponse.code == 0) {
                List<GetStatisticalInfoResponse> response = baseResponse.getBodyAsList(GetStatisticalInfoResponse.class);
                if (response != null) {
                    List<StatisticalInfo> list = new ArrayList<StatisticalInfo>();
                    StatisticalInfo info = null;
                    for (GetStatisticalInfoResponse i : response) {
                        info = new StatisticalInfo();
                        info.setDeviceId(i.device_id);
                        info.setCenterDeviceId(i.center_device_id);
                        info.setAbnormalMsg(i.abnormal_msg);
                        info.setNoResponseNum(i.locking_num);
                        info.setUnlockingNum(i.unlocking_num);
                        info.setRefuseNum(i.refuse_num);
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

            if (baseResponse.code == 0) {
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
}

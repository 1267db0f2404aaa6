package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.AddType;
import com.velravik.video.sdk.platform.constant.ClientOsByte;
import com.velravik.video.sdk.platform.constant.ClientOsType;
import com.velravik.video.sdk.platform.constant.ClientType;
import com.velravik.video.sdk.platform.constant.Feature;
import com.velravik.video.sdk.platform.constant.FeedbackAppType;
import com.velravik.video.sdk.platform.constant.FeedbackQueryService;
import com.velravik.video.sdk.platform.constant.NetworkConfigureMethod;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.SystemMsgType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.AppVerCheckRequest;
import com.velravik.video.sdk.platform.request.DeviceCheckIsAddedRequest;
import com.velravik.video.sdk.platform.request.GetDeviceFeatureRequest;
import com.velravik.video.sdk.platform.request.GetSysPushListRequest;
import com.velravik.video.sdk.platform.request.IssueAddRequest;
import com.velravik.video.sdk.platform.request.ServicetypeListRequest;
import com.velravik.video.sdk.platform.request.SysPushSetReadRequest;
import com.velravik.video.sdk.platform.response.AppVerCheckResponse;
import com.velravik.video.sdk.platform.response.DeviceCheckIsAddedResponse;
import com.velravik.video.sdk.platform.response.GetDeviceFeatureResponse;
import com.velravik.video.sdk.platform.response.GetSysPushListResponse;
import com.velravik.video.sdk.platform.response.IssueAddResponse;
import com.velravik.video.sdk.platform.response.ServicetypeListResponse;
import com.velravik.video.sdk.platform.result.AddFeedbackIssueResult;
import com.velravik.video.sdk.platform.result.GetClientVersionInfoResult;
import com.velravik.video.sdk.platform.result.GetDeviceAddStateResult;
import com.velravik.video.sdk.platform.result.GetDeviceFeatureResult;
import com.velravik.video.sdk.platform.result.GetFeedbackServiceResult;
import com.velravik.video.sdk.platform.result.GetSystemMsgListResult;
import com.velravik.video.sdk.platform.result.SetSystemMsgReadResult;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Entry point for the platform and feedback HTTP calls. Each public method checks its arguments
 * first. If they are rejected, it returns false and reports a ParameterException through
 * onOtherFailure before returning, and nothing is sent. Otherwise it posts a JSON body
 * asynchronously and returns true. So true means only that the request was dispatched, and the
 * outcome arrives later through the handler. A null handler is allowed: the request is still sent
 * and its result is dropped.
 */
public class Session {

    /**
     * Null until assigned. It is used as the owner name for devices added by this user and as the
     * reporter name in feedback issues.
     */
    private static String username;
    static String SERVER = Session.SERVER_PATH;
    /**
     * Only getFeedbackService and addFeedbackIssue post to this endpoint. Every other call goes to
     * SERVER.
     */
    private static String FEEDBACK = "https://support.example:8088/feedback";

    /**
     * 获取设备绑定状态，每次需要获取多个设备的绑定状态是使用
     *
     * @param requestId      请求Id,http request的seq
     * @param deviceIdList   请求设备Id的集合
     */
    public boolean getDeviceAddState(final int requestId, final List<String> deviceIdList, int startIndex, int count, final PlatformResultHandler resultHandler) {
        boolean b = true;
        // Paging is 1-based: startIndex 0 or a count of 0 is rejected, not treated as "from the
        // start" or "all".
        if (deviceIdList == null || deviceIdList.isEmpty() || startIndex < 1 || count < 1) {
            b = false;
            if (resultHandler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                resultHandler.onOtherFailure(new GetDeviceAddStateResult(requestId), exception);
            }
        } else {
            final Request request = new Request(SERVER);
            DeviceCheckIsAddedRequest ws = new DeviceCheckIsAddedRequest(requestId, deviceIdList, startIndex, count);
            request.setHttpBody(new JsonBody(ws));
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
                                for (DeviceCheckIsAddedResponse cIA : responseList) {
                                    DeviceAddState das = new DeviceAddState();
                                    das.setDeviceId(cIA.device_id);
                                    das.setAddType(AddType.getAddType(cIA.is_added));
                                    // For a device this user added, the owner name is the local
                                    // username instead of the server's owner_name. owner_like_name
                                    // comes from the server in both branches.
                                    if (das.getAddType() == AddType.ADDED_BY_ME) {
                                        das.setOwnerName(username);
                                        das.setOwnerLikeName(cIA.owner_like_name);
                                    } else {
                                        das.setOwnerName(cIA.owner_name);
                                        das.setOwnerLikeName(cIA.owner_like_name);
                                    }
                                    das.setOnlineType(OnlineType.getOnlineType(cIA.online));
                                    List<NetworkConfigureMethod> methods = new ArrayList<>();
                                    // A missing sup_netset gives an empty method list, so
                                    // getSupportNetworkConfigureMethods is never null for these
                                    // entries.
                                    if (cIA.sup_netset != null) {
                                        for (int i = 0; i < cIA.sup_netset.length; i++) {
                                            methods.add(NetworkConfigureMethod.getNetworkConfigureMethod(cIA.sup_netset[i]));
                                        }
                                    }
                                    das.setSupportNetworkConfigureMethods(methods);
                                    addStates.add(das);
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
        return b;
    }

    /**
     * 请求客户端当前最新的版本信息
     *
     * @param requestId      请求Id,http request的seq
     */
    public static boolean getClientVersionInfo(final int requestId, String imei, ClientType type, final PlatformResultHandler resultHandler) {
        boolean b = true;
        if (type == null) {
            b = false;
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
            int b64 = ClientOsByte._32.getNum();
            // Bitness is taken from the API level alone: API 21 and above is reported as 64-bit,
            // regardless of the device's real ABI.
            if(Build.VERSION.SDK_INT > 20){
                b64 = ClientOsByte._64.getNum();
            }
            final int clientOsByte = b64;
            // Fallback values sent if the package lookup throws, for example when
            // Velravik.getContext() returns null.
            String v1 = "1.0.1";
            int v2 = 1;
            try {
                Context context = Velravik.getContext();
                PackageInfo p = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                v1 = p.versionName;
                v2 = p.versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String clientSoftVersion = v1;
            final int clientSoftVersionNo = v2;
            final Request request = new Request(SERVER);
            AppVerCheckRequest ws = new AppVerCheckRequest(requestId, imei, clientType, clientOsVersion, clientVender, clientModel, clientOsType, clientOsByte, clientSoftVersion, clientSoftVersionNo);
            request.setHttpBody(new JsonBody(ws));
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
        return b;
    }

    /**
     * 获取系统消息列表（根据某个设备过滤不传为获取所有设备的列表）
     *
     * @param requestId      请求Id,http request的seq
     */
    public boolean getSystemMsgList(final int requestId, String deviceId, int startIndex, int count, final PlatformResultHandler resultHandler) {
        boolean b = true;
        if (startIndex < 1 || count < 1) {
            b = false;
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
            GetSysPushListRequest ws = new GetSysPushListRequest(requestId, deviceId, startIndex, count);
            request.setHttpBody(new JsonBody(ws));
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
        return b;
    }

    /**
     * 设置系统消息已阅读
     *
     * @param requestId      请求Id,http request的seq
     * @param msgId          消息ID
     */
    public boolean setSystemMsgRead(final int requestId, int msgId, final PlatformResultHandler resultHandler) {
        boolean b = true;
        // msgId 0 is accepted; only negative ids are rejected.
        if (msgId < 0) {
            b = false;
            if (resultHandler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                resultHandler.onOtherFailure(new SetSystemMsgReadResult(requestId), exception);
            }
        } else {
            final Request request = new Request(SERVER);
            SysPushSetReadRequest ws = new SysPushSetReadRequest(requestId, msgId);
            request.setHttpBody(new JsonBody(ws));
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
        return b;
    }

    /**
     * 获取设备支持的功能
     *
     * @param requestId      请求Id,http request的seq
     */
    public boolean getDeviceFeature(final int requestId, List<String> deviceIds, final PlatformResultHandler resultHandler) {
        boolean b = true;
        if (deviceIds == null || deviceIds.isEmpty()) {
            b = false;
            if (resultHandler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                resultHandler.onOtherFailure(new GetDeviceFeatureResult(requestId), exception);
            }
        } else {
            final Request request = new Request(SERVER);
            GetDeviceFeatureRequest ws = new GetDeviceFeatureRequest(requestId, deviceIds);
            request.setHttpBody(new JsonBody(ws));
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
                                Set<Feature> features2 = new HashSet<>();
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
                                                    features2.add(resultFeature);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                                // A device with an empty or null device_feature still appears in
                                // the result, with an empty feature set.
                                feature.setFeature(features2);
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
        return b;
    }

    /**
     * 获取反馈问题服务类型
     *
     * @param requestId      请求Id,http request的seq
     */
    public boolean getFeedbackService(final int requestId, FeedbackQueryService queryService, final PlatformResultHandler resultHandler) {
        boolean b = true;
        if (queryService == null) {
            b = false;
            if (resultHandler != null) {
                HttpClientException exception = new HttpClientException(
                        HttpClientException.ClientException.ParameterException);
                // The rejected, null queryService is echoed back in the result so the caller can
                // match the failure.
                resultHandler.onOtherFailure(new GetFeedbackServiceResult(requestId, queryService), exception);
            }
        } else {
            final Request request = new Request(FEEDBACK);
            ServicetypeListRequest ws = new ServicetypeListRequest(requestId, queryService.getNum());
            request.setHttpBody(new JsonBody(ws));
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
        return b;
    }

    /**
     * Sends a feedback issue together with device and network details gathered here. service, a
     * non-empty content and fdAppType are required. Email, mobile, device ids and otherInfo may be
     * null.
     */
    public boolean addFeedbackIssue(final int requestId, FeedbackService service, String fdEmail, String fdMobile, String content, List<String> deviceIds, FeedbackAppType fdAppType, String otherInfo, final PlatformResultHandler resultHandler) {
        boolean b = true;
        if (service == null || TextUtils.isEmpty(content) || fdAppType == null) {
            b = false;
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
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // net_type is one of "none", "wifi", "mobile", "ethernet" or "other". "none" covers
            // both a null active network and a failure to read it.
            String net_type = "none";
            if (networkInfo == null) {
                net_type = "none";
            } else {
                int type1 = networkInfo.getType();
                if (type1 == ConnectivityManager.TYPE_WIFI) {
                    net_type = "wifi";
                    try {
                        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        int ipAddress = wifiInfo.getIpAddress();
                        String tmpIp = "";
                        tmpIp = (ipAddress & 0xFF) + "." +
                                ((ipAddress >> 8) & 0xFF) + "." +
                                ((ipAddress >> 16) & 0xFF) + "." +
                                (ipAddress >> 24 & 0xFF);
                        ip_addr = tmpIp;
                        // Netmask, gateway and DNS come from DhcpInfo in the same byte order as
                        // the IP and are decoded the same way. Only dns1 is reported.
                        int mask = wifiManager.getDhcpInfo().netmask;
                        String tmpMask = "";
                        tmpMask = (mask & 0xFF) + "." +
                                ((mask >> 8) & 0xFF) + "." +
                                ((mask >> 16) & 0xFF) + "." +
                                (mask >> 24 & 0xFF);
                        network_mask = tmpMask;
                        int gate = wifiManager.getDhcpInfo().gateway;
                        String tmpGate = "";
                        tmpGate = (gate & 0xFF) + "." +
                                ((gate >> 8) & 0xFF) + "." +
                                ((gate >> 16) & 0xFF) + "." +
                                (gate >> 24 & 0xFF);
                        router = tmpGate;

                        int dns1 = wifiManager.getDhcpInfo().dns1;
                        String tmpDns = "";
                        tmpDns = (dns1 & 0xFF) + "." +
                                ((dns1 >> 8) & 0xFF) + "." +
                                ((dns1 >> 16) & 0xFF) + "." +
                                (dns1 >> 24 & 0xFF);
                        dns = tmpDns;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Off Wi-Fi, only ip_addr is filled in. network_mask, router and dns stay null
                    // and are sent as empty strings.
                    if (type1 == ConnectivityManager.TYPE_MOBILE) {
                        net_type = "mobile";
                    } else if (type1 == ConnectivityManager.TYPE_ETHERNET) {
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
                                    ip_addr = inetAddress.getHostAddress().toString();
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
            IssueAddRequest ws = new IssueAddRequest(requestId, servicetype_id, name, fdEmail, fdMobile, content, deviceIds, app_type, app_imei, phone_brand, phone_model, os_version, app_version, ip_addr, network_mask, router, dns, net_type, otherInfo);
            request.setHttpBody(new JsonBody(ws));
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
        return b;
    }

}

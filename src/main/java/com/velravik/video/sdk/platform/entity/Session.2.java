package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.async.SimpleTask;
import com.velravik.video.sdk.async.TaskExecutor;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.constant.UserType;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.request.UserAuthRequest;
import com.velravik.video.sdk.platform.request.UserHbRequest;
import com.velravik.video.sdk.platform.request.UserLogoutRequest;
import com.velravik.video.sdk.platform.request.UserRegCheckRequest;
import com.velravik.video.sdk.platform.request.UserRegCheckV2Request;
import com.velravik.video.sdk.platform.request.UserRegRequest;
import com.velravik.video.sdk.platform.request.UserRegV2Request;
import com.velravik.video.sdk.platform.response.UserAuthResponse;
import com.velravik.video.sdk.platform.result.CheckRegistResult;
import com.velravik.video.sdk.platform.result.CheckRegistV2Result;
import com.velravik.video.sdk.platform.result.LogoutResult;
import com.velravik.video.sdk.platform.result.ReLoginResult;
import com.velravik.video.sdk.platform.result.RegistGetVerificationCodeResult;
import com.velravik.video.sdk.platform.result.RegistResult;
import com.velravik.video.sdk.platform.result.SendHearbitResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Account session against SERVER: login, heartbeat, logout and registration calls. Each call is
 * sent asynchronously, and its result is delivered through a PlatformResultHandler that may be
 * null.
 */
public class Session {
    /**
     * SERVER is read each time a request is built, so a change to it affects only requests created
     * afterwards.
     */
    static String SERVER = Session.SERVER_PATH;

    /**
     * Set to the instance by a successful reLogin and cleared by logout.
     */
    static Session session;

    /**
     * username and password are static, shared by every Session. reLogin reads them instead of
     * taking them as parameters.
     */
    private static String username;

    private static String password;

    static String userId;

    /**
     * Set to ONLINE by a successful reLogin and to OFFLINE at the start of logout.
     */
    private SessionState sessionState ;

    // <deviceId,Device>
    private Map<String, Device> deviceMap;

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

}

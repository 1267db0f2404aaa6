package com.velravik.video.sdk.platform.entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import com.velravik.video.comm.entity.AppType;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaLogSave;
import com.velravik.video.jni.DanaLogSave.LogLevel;
import com.velravik.video.jni.DanaLogSave.LogMsg;
import com.velravik.video.jni.DanaLogSave.LogType;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.async.HttpAsyncExecutor;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.platform.base.ServerPorts;
import com.velravik.video.sdk.platform.constant.VelravikDnsServer;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.logput.LogPut;
import com.velravik.video.sdk.platform.request.UserAuthRequest;
import com.velravik.video.sdk.platform.result.LoginResult;
import com.velravik.video.sdk.service.VelravikService;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.DnsAnalysisUtil;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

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
    static String V4_DEVICE_SERVER = "https://video-cms.company.example:" + ServerPorts.CMS_SERVER_PORT + V4_DEVICE_SERVER_SUFFIX;
    static String V4_HOME_SERVER_SUFFIX = "/v4/user/home";
    static String V4_HOME_SERVER = "https://video-cms.company.example:" + ServerPorts.CMS_SERVER_PORT + V4_HOME_SERVER_SUFFIX;
    private static final String V4_REG_SERVER_SUFFIX = "/v4/user/reg";
    static String V4_REG_SERVER = "https://video-cms.company.example:" + ServerPorts.CMS_SERVER_PORT + V4_REG_SERVER_SUFFIX;
    private static final String V4_MSG_SERVER_SUFFIX = "/v4/user/msg";
    static String V4_MSG_SERVER = "https://video-cms.company.example:" + ServerPorts.CMS_SERVER_PORT + V4_MSG_SERVER_SUFFIX;
    private static final String V4_CMD_SERVER_SUFFIX = "/v4/iot_user_device";
    static String V4_CMD_SERVER = "https://video-cms.company.example:" + ServerPorts.CMS_SERVER_PORT + V4_CMD_SERVER_SUFFIX;
    static String SERVER = SERVER_PATH;
    private static String SERVER_PAY = "https://cloud-service.company.example:8083/apiv3/video_cloud_service";
    private static String FEEDBACK = "https://support.company.example:8088/dana";
    private static String FEEDBACK_DOWNLOAD = "https://support.company.example:8088/down1";

    static String userId;

    static Session session;

    private static String username;
    private static String password;
    private int appType;
    private Map<String, Device> deviceMap;
    private SessionState sessionState;

    private static long lastQueryDns = 0;

    private static AtomicBoolean startDomain = new AtomicBoolean(false);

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
                Thread.currentThread().setPriority(10);
                DanaLog.d("velravikDnsAnalysis Thread:" + Thread.currentThread().getName());
                List<String> list = new ArrayList<String>();
                list.add(DnsAnalysisUtil.getHost(SERVER_PATH));
                list.add(DnsAnalysisUtil.getHost("https://" + "cloud-service.company.example"
                        + ":" + "8083"
                        + "/apiv3/video_cloud_service"));
                list.add(DnsAnalysisUtil.getHost("https://" + "support.company.example" + ":" + "8088" + "/dana"));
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

                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
                Thread.currentThread().setPriority(5);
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
            SharedPreferences preferences = context.getSharedPreferences("Velravik_Session", 0);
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
        String country = Velravik.getContext().getSharedPreferences("Velravik_Session", 0).getString("country", "CN");
        return country;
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

}

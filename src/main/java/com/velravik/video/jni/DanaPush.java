/*
 * Wraps a native push-message client through static state. setAppInfo registers the app type,
 * environment and a device identifier. start blocks until DanaDevSession is ready and then starts
 * the client, and subscriptions are sent with subMsg or cmdSubscribePush. Native code delivers
 * messages to nativeReceiveMsg, which passes them to the single listener installed by a successful
 * start. isStart tracks whether the client is running, and a login-limit code from native code
 * clears autoStart and stops the client.
 */
package com.velravik.video.jni;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.TelephonyUtil;

import java.util.List;

/**
 * Push功能封装类.
 */
public class DanaPush {

    private static final String TAG = DanaPush.class.getSimpleName();
    private static final int PUSH_AUTH_ERR = 0x01;
    private static final int PUSH_MEM_ERR = 0x02;
    private static final int PUSH_RECONN_NOTICE = 0x03;
    private static final int PUSH_CODE_SUCCESS = 0;
    /**
     * Native error code that makes nativeReceiveMsg clear autoStart and stop the client.
     */
    private static final int PUSH_LOGIN_LIMIT = 1252;
    private static OnReceiveDanaPushMessageListener listener = null;
    private static boolean isStart = false;
    /**
     * Reported by canAutoStart. It is set back to true by setAppInfo after a login-limit error has
     * cleared it.
     */
    private static boolean autoStart = true;

    private static native void nativeStop();

    private static native int nativeSubMsg(int nSubInfoCount, List<SubInfo> suObInfo);

    private static native List<SubInfo> nativeGetSubList();

    private static native int nativeSetAppInfo(int nAppType, int nEnvironment, String pseudoDevId);

    private static native int nativeSetHbInterval(long nHbInterval_s);

    private static native int nativeStart();

    private static native int nativeCheckStatus();

    private static native int nativeLogout();

    public synchronized static void setHbInterval(long nHbInterval_s) {
        DanaLog.d("push setHbInterval:" + nHbInterval_s);
        nativeSetHbInterval(nHbInterval_s);
    }

    /**
     * Returns only after the wait below ends. It polls every 100 ms with no timeout, so the
     * calling thread blocks for as long as the session is not started.
     */
    public static boolean start(OnReceiveDanaPushMessageListener pushMsgListener, long hbIntervalS) {
        // 等待策略服务器地址就绪且会话初始化完成
        while ("video-policy.example".equals(DanaDevSession.VIDEO_POLICY_SERVER)
                || DanaDevSession.getInitState() != DanaDevSession.State.started) {
            SystemClock.sleep(100);
        }
        // The heartbeat interval is applied on every call, even when the client is already
        // running.
        setHbInterval(hbIntervalS);
        // Native start is attempted only while the client is not running. A non-zero result leaves
        // isStart false and the listener unchanged, and the method returns false.
        if (!isStart) {
            int ret = nativeStart();
            DanaLog.d("push start:" + ret);
            isStart = (ret == 0);
        }
        // The listener is replaced on every successful call, including calls made while the client
        // is already running.
        if (isStart)
            listener = pushMsgListener;
        return isStart;
    }

    public synchronized static boolean isStart() {
        return isStart;
    }

    public synchronized static boolean canAutoStart() {
        return autoStart;
    }

    public synchronized static boolean checkStatus() {
        boolean ret = false;
        if (isStart) {
            // Native status is queried only while running. False therefore means either the client
            // is not started or the native status is non-zero.
            int nRet = nativeCheckStatus();
            DanaLog.d(TAG, "push checkStatus:" + nRet);
            if (nRet == 0)
                ret = true;
        }
        return ret;
    }

    public synchronized static boolean setAppInfo(int appType) {
        // The device identifier is the "app_did" preference, falling back to
        // TelephonyUtil.getDeviceId when that preference is absent or empty, or when no context is
        // available.
        String pseudo_devid = null;
        boolean ret = true;
        Context context = Velravik.getContext();
        if (null != context) {
            SharedPreferences prefs = context.getSharedPreferences("Velravik", Context.MODE_PRIVATE);
            pseudo_devid = prefs.getString("app_did", null);
        }
        if (TextUtils.isEmpty(pseudo_devid)) {
            pseudo_devid = TelephonyUtil.getDeviceId(context);
        }
        int nRet = 0;
        // autoStart is re-enabled before registering, whatever the native result turns out to be.
        autoStart = true;
        nRet = nativeSetAppInfo(appType, Velravik.getApiType().getNum(), pseudo_devid);
        DanaLog.d(TAG, "set App info:ret = " + nRet + "; app type = " + appType +
                "; api type = " + Velravik.getApiType().getNum() +
                "; appDid = " + pseudo_devid);
        if (nRet != 0)
            ret = false;

        return ret;
    }

    public synchronized static void stop() {
        // The listener is cleared first, so messages arriving during native stop are not
        // delivered. isStart is reset even when the client was not running.
        listener = null;
        if (isStart) {
            nativeStop();
            DanaLog.d("push stop");
        }

        isStart = false;
    }

    static boolean subMsg(List<SubInfo> subInfos) {
        // Allows at most five subscriptions per call; a larger list returns false without calling
        // native code.
        if (subInfos.size() > 5)
            return false;

        int nRet = nativeSubMsg(subInfos.size(), subInfos);
        if (nRet != 0) return false;

        return true;
    }

    public static void cmdSubscribePush(final List<SubInfo> subInfos) {
        DanaDevSession.setDebugInfo("cmdSubPush:" + subInfos.size() + " num==============");
        // Runs subMsg on AsyncTask's background executor. The boolean result is discarded, so
        // callers get no indication of success or failure.
        AsyncTask<List<SubInfo>, Void, Void> task = new AsyncTask<List<SubInfo>, Void, Void>() {
            @Override
            protected Void doInBackground(List<SubInfo>... params) {
                subMsg(subInfos);
                return null;
            }
        };

        task.execute(subInfos);
    }

    /**
     * Logs the pid of each entry from one native fetch, then returns the result of a second
     * nativeGetSubList call.
     */
    public static List<SubInfo> getSubInfoList() {
        List<SubInfo> tempList = nativeGetSubList();
        if (tempList != null) {
            for (SubInfo info : tempList) {
                DanaLog.d("push", "info pid = " + info.pid);
            }
        }


        return nativeGetSubList();
    }

    /**
     * Called from native code with an error code. On success it logs the message and forwards it
     * to the listener; on PUSH_LOGIN_LIMIT it disables auto start and stops the client. Other
     * codes are ignored.
     */
    private static void nativeReceiveMsg(int ec, PushMsgInfo pushMsgInfo) {
        if (ec == PUSH_CODE_SUCCESS) {
            DanaLog.d(TAG, "push ReceiveMsg---deviceid:" + pushMsgInfo.pid);
            DanaLog.d(TAG, "push ReceiveMsg---pushId:" + pushMsgInfo.danaMsgBody.pushId);
            if (null != listener)
                listener.onReceiveDanaPushMessage(pushMsgInfo);
        } else if (ec == PUSH_LOGIN_LIMIT) {
            autoStart = false;
            stop();
        }
    }

    public interface OnReceiveDanaPushMessageListener {
        /**
         * Dana服务器推送消息
         *
         * @param msgBuffer 推送返回的对象.
         * @see DanaPush#start(OnReceiveDanaPushMessageListener, long)
         * @see DanaPush#stop()
         */
        void onReceiveDanaPushMessage(PushMsgInfo msgBuffer);
    }

    public static class PushMsgInfo {
        /**
         * 推送消息来源
         */
        public int msgType;
        public String topic;
        /**
         * 设备ID
         */
        public String pid;
        /**
         * 推送消息接收者
         */
        public String cid;
        /**
         * 推送消息ID
         */
        public String msgId;
        /**
         * 认证类型
         */
        public int authType;
        /**
         * 推送消息生成的时间戳
         */
        public long createTime;
        /**
         * Dana信令消息体
         */
        public DanaMsgBody danaMsgBody;
        /**
         * 其他来源的消息体
         */
        public OtherMsgBody otherMsgBody;

    }

    public static class DanaMsgBody {
        /**
         * 推送的消息类型
         */
        public int type;
        /**
         * 告警级别
         */
        public int alarmLevel;
        /**
         * 推送的消息内容
         */
        public String body;
        /**
         * 告警原始设备ID
         */
        public String alarmRawDeviceId;
        /**
         * 推送id
         */
        public String pushId;
        /**
         * 附件类型
         */
        public String attType;
        /**
         * 附件路径
         */
        public String attPath;
        /**
         * MessageTitle 推送的消息标题
         */
        public String title;
        /**
         * 录像标志
         */
        public int recordFlag;
        /**
         * 录像开始时间
         */
        public long startTime;
        /**
         * 录像时长
         */
        public long timeLen;
        /**
         * 附件标志
         */
        public int attFlag;
        /**
         * 设备ID
         */
        public String deviceId;
        /**
         * 存储路径
         */
        public String savePath;
        /**
         * 事件发生时间
         */
        public long occurrenceTime;
        /**
         * 通道号
         */
        public int channel;
        /**
         * 存储位置
         */
        public int saveSite;

    }

    public static class OtherMsgBody {
        public long size;
        public byte[] bytes;
    }

    public static class SubInfo {
        public final static String TOPIC_ALERT = "alert";
        /*以下几种订阅操作*/
        /**
         * 订阅
         */
        public final static int ACTION_SUB = 0x01;
        /**
         * 取消订阅
         */
        public final static int ACTION_CANCEL_SUB = 0x02;
        public boolean hasCid;
        public String cid;
        public boolean hasPid;
        public String pid;
        public boolean hasMsgType;
        public int msgType;
        public String topic;// topic(alert)

        /**
         * 订阅动作
         */
        public int subAction;
    }

}

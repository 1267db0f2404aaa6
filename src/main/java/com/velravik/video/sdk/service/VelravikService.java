/*
 * Keeps the signed-in session's push channel alive from the background. A fresh start reads the
 * session and, if it is online with a stored user name and password, starts DanaPush off the main
 * thread and schedules two 20-second ticks: a repeating wakeup alarm that restarts this service
 * with the heartbeat extra, and an in-process Timer. Both ticks go through heartBit, whose
 * throttle keeps heartbeats at least INTERVAL - 10 ms apart; alarm ticks also count time spent in
 * the background. Push messages other than IM and share types are rebroadcast within the app's own
 * package.
 */
package com.velravik.video.sdk.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaPush;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.platform.constant.SessionState;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.SystemUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class VelravikService extends Service implements DanaPush.OnReceiveDanaPushMessageListener {

    /**
     * 退到后台多久后，如果当前仍有p2p在线，则主动掐断所有p2p连接
     */
    private static final int BACKGROUND_CRITICAL_TIME = 3 * 60 * 1000;

    public static final String ACTION_HEART_BIT = "com.velravik.video.sdk.intent.ACTION_HEARBIT";

    /**
     * One period in milliseconds, shared by the alarm, the Timer, the DanaPush start call, the
     * heartbeat throttle and the background-time counter; changing it changes all five.
     */
    private static final long INTERVAL = 20 * 1000;

    private Timer timer;

    private TimerTask task;

    private AlarmManager alarmManager;

    private PendingIntent pendingIntent;

    /**
     * Elapsed realtime of the last heartbeat that passed the throttle; starting at 0 lets the
     * first call through unless the device booted less than about 20 s ago.
     */
    private long lastSendTime = 0;

    private PowerManager.WakeLock wakeLock;

    private int sendTimes = 0;

    private Session session;

    private boolean isAppRuningInForeground = true;

    /**
     * Milliseconds counted in the background, raised by INTERVAL on each alarm tick while the app
     * is not in the foreground and reset to 0 when it is.
     */
    private int backgroundTime = 0;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Starts fired by the alarm carry this extra; any other start, and a wakeup that finds no
        // session because the process was restarted, is handled as a fresh launch.
        boolean isWakeup = intent.getBooleanExtra(ACTION_HEART_BIT, false);
        if (isWakeup && session != null) {
            heartBit(true);
            checkAppRunningState();
        } else {
            // A non-alarm start while a session is already held does nothing, so repeated starts
            // neither restart push nor duplicate the ticks.
            if (session == null) {
                sendTimes = 0;
                session = Velravik.getSession();
                // Push only runs for an online session with both credentials present; otherwise
                // the service stops itself at once.
                if (session != null && session.getSessionState() == SessionState.ONLINE
                        && !TextUtils.isEmpty(session.getUsername()) && !TextUtils.isEmpty(session.getPassword())) {
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            DanaLog.v("DanaPush", "Service onStart:push start");
                            DanaPush.setAppInfo(session.getAppType());
                            DanaPush.start(VelravikService.this, INTERVAL);
                        }
                    });

                    // Cancelling before scheduling keeps a single alarm and a single Timer even if
                    // this branch runs again.
                    stopWakeupAlarm();
                    startWakeupAlarm();
                    stopTimerTask();
                    startTimerTask();

                } else {
                    stopSelf();
                    DanaLog.w("Service stopSelf");
                }
            }
        }
        // Asks the system to restart the service with the last delivered intent if the process is
        // killed, so getBooleanExtra above is not handed a null intent in that case.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {

        // Tears down what onStartCommand set up: the push client, both tick sources and any
        // foreground notification.
        DanaPush.stop();
        stopTimerTask();
        stopWakeupAlarm();
        stopForeground(true);

        super.onDestroy();
    }

    private void startWakeupAlarm() {
        Intent intent = new Intent(this, VelravikService.class);
        intent.putExtra(ACTION_HEART_BIT, true);

        pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME_WAKEUP wakes the device for each tick, the first one INTERVAL from now;
        // each tick reaches onStartCommand with the heartbeat extra set.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL,
                INTERVAL, pendingIntent);
    }

    private void stopWakeupAlarm() {
        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            alarmManager = null;
            pendingIntent = null;
        }
    }

    private void startTimerTask() {
        task = new TimerTask() {
            @Override
            public void run() {
                heartBit(false);
            }
        };

        // The Timer runs its task on its own thread, separate from the main thread that handles
        // alarm starts.
        timer = new Timer();
        timer.scheduleAtFixedRate(task, INTERVAL, INTERVAL);
    }

    private void stopTimerTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * 申请电源锁，防止CPU睡眠
     */
    private void acquireWakeLock() {
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
            wakeLock.acquire();
        }
    }

    /**
     * 释放电源锁
     */
    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * Synchronized because it is reached from both the Timer thread and onStartCommand, and the
     * throttle check and lastSendTime update must not interleave.
     */
    private synchronized void heartBit(boolean isWakeup) {
        if (session == null || session.getSessionState() != SessionState.ONLINE) {
            // 未登陆
            stopSelf();
            return;
        }
        long nowSendTime = SystemClock.elapsedRealtime();
        // A tick within 19,990 ms of the last one is dropped: after a send at 30,000 ms, a tick at
        // 40,000 is skipped while one at 49,995 passes, so a tick arriving a few ms early still
        // counts.
        if (nowSendTime - lastSendTime < (INTERVAL - 10)) {
            // 间隔太短
            return;
        }
        acquireWakeLock();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        DanaLog.v("HeartBit", "SendHeartBit" + "----" + sendTimes + "---->" + sdf.format(new Date())
                + " (" + (isWakeup ? "Wakeup" : "Ordinary") + ")");
        lastSendTime = nowSendTime;

        // If push is running only its status is checked; otherwise it is restarted off this thread
        // when DanaPush reports it may auto-start.
        if (DanaPush.isStart()) {
            DanaLog.v("DanaPush", "service:checkstatus");
            DanaPush.checkStatus();
        } else if (DanaPush.canAutoStart()) {
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    DanaLog.v("DanaPush", "service:start");
                    DanaPush.start(VelravikService.this, INTERVAL);
                }
            });
        }
        releaseWakeLock();
    }

    /**
     * Called only on alarm ticks, so each background call adds one INTERVAL: the total first
     * exceeds 180,000 ms on the tenth consecutive background tick (200,000 ms), and from then on
     * every background tick closes any open device connections.
     */
    private synchronized void checkAppRunningState() {
        isAppRuningInForeground = SystemUtil.isAppRuningInForeground(this.getApplicationContext());
        if (!isAppRuningInForeground) {
            backgroundTime += INTERVAL;
            DanaLog.d("VelravikService", "app is in background and backgroundTime is " + backgroundTime);
            if (backgroundTime > BACKGROUND_CRITICAL_TIME) {
                //app退到后台时间已足够，可以掐断所有p2p连接。
                if (DanaDevSession.getConnectCount() > 0) {
                    // Holding the wake lock lets the disconnect finish even if the device would
                    // otherwise sleep.
                    acquireWakeLock();
                    DanaDevSession.destoryAllConnect();
                    releaseWakeLock();
                    DanaLog.d("VelravikService", "app is long time in background and destory connections");
                }
            }
        } else {
            backgroundTime = 0;
            DanaLog.d("VelravikService", "app is in foreground");
        }
    }

    @Override
    public void onReceiveDanaPushMessage(DanaPush.PushMsgInfo msg) {// 消息类型：1：告警信息推送，2：IM推送，3：分享推送，4：状态透传推送

        // IM messages are dropped before any work; share messages pass this check but are not
        // broadcast either.
        if (msg.msgType == 2) {
            /* 不需要处理im类 */
            return;
        }

        if (msg.msgType == 3) {
            // 分享推送不广播
        } else {
            // setPackage limits delivery to receivers in this app's package.
            Intent intent = new Intent("com.velravik.video.sdk.action.ACTION_PUSH");
            intent.setPackage(getPackageName());
            final PushMsg pushMsg = new PushMsg();
            pushMsg.setPushId(msg.danaMsgBody.pushId);// 删除消息时使用
            pushMsg.setDeviceId(msg.danaMsgBody.deviceId);
            pushMsg.setAttPath(msg.danaMsgBody.attPath);
            pushMsg.setAttType(msg.danaMsgBody.attType);
            // Raw alarm level and type values are mapped through AlarmLevel and PushMsgType before
            // broadcasting.
            pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(msg.danaMsgBody.alarmLevel));
            pushMsg.setChannel(msg.danaMsgBody.channel);
            pushMsg.setCreateTime(msg.danaMsgBody.occurrenceTime);
            pushMsg.setRecordStartTime(msg.danaMsgBody.startTime);
            pushMsg.setMsgBody(msg.danaMsgBody.body);
            pushMsg.setMsgType(PushMsgType.getMsgType(msg.danaMsgBody.type));
            pushMsg.setAlarmDeviceId(msg.danaMsgBody.alarmRawDeviceId);
            intent.putExtra("com.velravik.video.sdk.extra.EXTRA_PUSH_MSG", pushMsg);
            sendBroadcast(intent);
        }


    }
}

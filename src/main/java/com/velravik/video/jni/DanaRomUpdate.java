/*
 * Drives an update of one device through a native session and a Java state machine kept in
 * UpdateState. connect validates the device id, the version and the file path or URL for the
 * chosen type, then creates the native session. prepareToUpdate starts the transfer, native
 * callbacks report progress and abort, and requestUpdateTime confirms the update once the transfer
 * has completed. Progress is broadcast as an Intent at most about every two seconds, with a final
 * broadcast when the sizes match. disConnect destroys the native session and returns to idle.
 */
package com.velravik.video.jni;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.velravik.video.sdk.utils.DanaLog;

public class DanaRomUpdate {
    public static final int INVALID_VALUE = 0;
    /**
     * Native session handle. Java code here only resets it to 0, and prepareToUpdate and
     * requestUpdateTime refuse to proceed while it is 0.
     */
    private long handler = 0;
    private String deviceId;
    private String romVersion;
    /**
     * Returned by requestUpdateTime after a successful confirm; it is set only through
     * setUpdatingTime.
     */
    private int updatingTime;
    private int waitingTime;
    private UpdateState state = UpdateState.STATE_IDEL;
    private UpdateType updateType;
    private String romPath;
    private String url;
    private Context context;
    /**
     * Time of the last intermediate progress broadcast, used to throttle those broadcasts to one
     * per 2000 ms.
     */
    private long lastBroadcastTime;

    public DanaRomUpdate(Context context, String deviceID) {
        this.context = context;
        deviceId = deviceID;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public String getRomVersion() {
        return this.romVersion;
    }

    public void setUpdateType(UpdateType updateType) {
        this.updateType = updateType;
    }

    public UpdateType getUpdateType() {
        return this.updateType;
    }

    public void setRomPath(String romPath) {
        this.romPath = romPath;
    }

    public String getRomPath() {
        return this.romPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public int getUpdatingTime() {
        return updatingTime;
    }

    public void setUpdatingTime(int updatingTime) {
        this.updatingTime = updatingTime;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }

    /**
     * 连接设备并且设置当前状态
     */
    public int connect() {
        int ret = -1;
        // A missing device id or version, or a missing path for TYPE_FILE or URL for TYPE_URL,
        // returns -1 and resets to idle without calling native code.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(romVersion)) {
            ret = -1;
            state = UpdateState.STATE_IDEL;
        } else if ((updateType == UpdateType.TYPE_FILE && TextUtils.isEmpty(romPath))
                || (updateType == UpdateType.TYPE_URL && TextUtils.isEmpty(url))) {
            ret = -1;
            state = UpdateState.STATE_IDEL;
        } else {
            ret = nativeCreate(deviceId, romVersion, updateType.getType(), romPath, url);
            DanaLog.d("rom", "nativeCreate : handler = " + handler + ";ret = " + ret);
            // On success, both native callbacks are registered before the state can move on. On
            // failure the handle is zeroed, so later steps refuse to run.
            if (ret == 0) {
                state = UpdateState.STATE_CREATED;
                nativeSetProgressCallBack();
                nativeSetAbortCallBack();
            } else {
                state = UpdateState.STATE_IDEL;
                handler = 0;
            }
        }
        DanaLog.d("rom", "nativeCreate : result = " + ret);
        return ret;
    }

    /**
     * 准备开始升级程序
     */
    public int prepareToUpdate() {
        int ret;
        // Requires a handle and the CREATED state, so a second call after a successful start
        // returns -1 and drops the state back to idle.
        if (handler == 0 || state != UpdateState.STATE_CREATED) {
            ret = -1;
            DanaLog.d("rom", "prepareToUpdate : handler = " + handler + ";state = " + state.getState());
        } else {
            ret = nativeStart(handler);
            DanaLog.d("rom", "nativeStart : ret =  " + ret);
        }
        if (ret == 0) {
            state = UpdateState.STATE_STARTED;
        } else if (ret == 9502) {
            state = UpdateState.STATE_COMPLETED;
        } else {
            state = UpdateState.STATE_IDEL;
        }
        return ret;
    }

    public void disConnect() {
        // Destroys the session regardless of state, passing the current handle even when it is
        // already 0.
        nativeDestroy(handler);
        state = UpdateState.STATE_IDEL;
        handler = 0;
    }

    /**
     * 分发正在传输数据的广播
     *
     * @param context
     * @param deviceId    设备id
     * @param romVersion  版本号
     * @param currentSize 当前已下载文件的大小
     * @param totalSize   下载文件的总大小
     */
    private void sendProgressingBroadCast(Context context, String deviceId, String romVersion, int currentSize, int totalSize) {
        // Sent to any receiver registered for this action. The sizes arrive as ints, because the
        // caller narrows them from long.
        Intent intent = new Intent("com.velravik.video.action.ROM_UPDATE_TRANS_TO_DEVICE_PROGRESS");
        intent.putExtra("com.velravik.video.extra.ROM_VERSION", romVersion);
        intent.putExtra("com.velravik.video.extra.CURRENT_SIZE", currentSize);
        intent.putExtra("com.velravik.video.extra.TOTAL_SIZE", totalSize);
        intent.putExtra("com.velravik.video.extra.DEVICE_ID", deviceId);
        DanaLog.d("rom", "callBackUpdateProgress: deviceId = " + deviceId + ";currentSize = " + currentSize + "; total_size = " + totalSize);
        context.sendBroadcast(intent);
    }

    /**
     * 请求升级时间, 为-1表示升级出错
     */
    public int requestUpdateTime() {
        // Confirms only from COMPLETED with a handler. On success it returns whatever
        // setUpdatingTime stored; a -1 is returned without being stored, so a later call can still
        // succeed.
        int time = updatingTime;
        if (state == UpdateState.STATE_COMPLETED && handler != 0) {
            int ret = nativeConfirm(handler);
            if (ret != 0) {
                time = -1;
                state = UpdateState.STATE_IDEL;
            } else {
                state = UpdateState.STATE_UPDATING;
            }
        } else {
            time = -1;
        }
        DanaLog.d("rom", "getUpdateTime: time = " + time);
        return time;
    }

    public void setUpdateState(UpdateState state) {
        this.state = state;
    }

    public UpdateState getUpdateState() {
        return this.state;
    }

    public native int nativeCreate(String deviceId, String version, int update_mode, String path, String download_url);

    public native void nativeDestroy(long handler);

    public native int nativeConfirm(long handler);

    public native int nativeStart(long handler);

    public native void nativeSetProgressCallBack();

    /**
     * native 直接回调设备升级进度
     *
     * @param download_size 已下载的文件大小
     * @param total_size    下载文件的总大小
     */
    public void callBackUpdateProgress(long download_size, long total_size) {
        // Called from native code, and any progress report moves the state to TRANSPORTING. An
        // intermediate report is broadcast only if more than 2000 ms have passed since the last
        // one: with the last broadcast at time T, a report at T+1500 ms is skipped and one at
        // T+2100 ms is sent. Because lastBroadcastTime starts at 0, the first report is always
        // sent.
        state = UpdateState.STATE_TRANSPORTING;
        if (download_size != total_size) {
            if (System.currentTimeMillis() - lastBroadcastTime > 2000) {
                sendProgressingBroadCast(context, deviceId, romVersion, (int) download_size, (int) total_size);
                lastBroadcastTime = System.currentTimeMillis();
            }

        } else {
            // The final report, where the downloaded size equals the total, is always broadcast.
            sendProgressingBroadCast(context, deviceId, romVersion, (int) download_size, (int) total_size);
            // The one-second sleep blocks the native callback thread before COMPLETED is set. A
            // requestUpdateTime call during that second still sees TRANSPORTING and returns -1.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            state = UpdateState.STATE_COMPLETED;

        }
    }

    public native void nativeSetAbortCallBack();


    /**
     * Native abort callback. After a one-second delay on AsyncTask's executor, it disconnects
     * unless the state has moved to UPDATING or WAITING, so an abort after a confirmed update
     * keeps the session.
     */
    public void callBackAbort() {
        DanaLog.d("rom", "callBackAbort");
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (state != UpdateState.STATE_UPDATING && state != UpdateState.STATE_WAITING) {
                    disConnect();
                }

            }
        });
    }

    /**
     * 升级类型
     */
    public enum UpdateType {

        /**
         * 本地文件
         */
        TYPE_FILE(0),
        /**
         * 下载地址
         */
        TYPE_URL(1);
        private int type;

        private UpdateType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        /**
         * Instance method, so it is called on an existing constant; values other than 0 and 1 map
         * to TYPE_FILE.
         */
        public UpdateType getUpdateType(int state) {
            return state == TYPE_FILE.getType() ? TYPE_FILE : state == TYPE_URL.getType() ? TYPE_URL : TYPE_FILE;
        }
    }

    /**
     * Nothing in this class assigns STATE_WAITING directly; it arrives through setUpdateState, and
     * callBackAbort treats it like UPDATING.
     */
    public enum UpdateState {
        STATE_IDEL(0), STATE_CREATED(1), STATE_STARTED(2), STATE_TRANSPORTING(3), STATE_COMPLETED(4), STATE_UPDATING(5), STATE_WAITING(6);
        private int state;

        private UpdateState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        /**
         * Instance method like getUpdateType; values outside 0 to 6 map to STATE_IDEL.
         */
        public UpdateState getUpdateState(int state) {
            return state == STATE_IDEL.getState() ? STATE_IDEL :
                    state == STATE_CREATED.getState() ? STATE_CREATED :
                            state == STATE_STARTED.getState() ? STATE_STARTED :
                                    state == STATE_TRANSPORTING.getState() ? STATE_TRANSPORTING :
                                            state == STATE_COMPLETED.getState() ? STATE_COMPLETED :
                                                    state == STATE_UPDATING.getState() ? STATE_UPDATING :
                                                            state == STATE_WAITING.getState() ? STATE_WAITING : STATE_IDEL;

        }
    }


}

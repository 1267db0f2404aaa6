/*
 * Wraps a native cloud-record playback session. init selects the cloud type, playByVideoRaw starts
 * delivering frames to the given video and audio receivers, and writeDataBytes feeds stream bytes
 * to the player. pause, resume, stop and uninit control the session after that. The public session
 * field gates most calls, and this class only ever clears it, in uninit. Native code reports
 * errors and the end of playback through the two private callback methods, which forward to
 * listeners held by weak reference.
 */
package com.velravik.video.jni;

import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlaybackStateListener;
import com.velravik.video.sdk.utils.DanaLog;

import java.lang.ref.WeakReference;

public class CloudPlayback {
    private final String TAG = "DanaDevSession";
    /**
     * Native handle of the playback session; zero means no session. While it is zero,
     * playByVideoRaw, writeDataBytes, stop and uninit return early, with -1 where they return a
     * value.
     */
    public long session;
    /**
     * Listeners are held weakly, so registering one does not keep it alive; once it has been
     * collected, callbacks are silently dropped.
     */
    private WeakReference<ErrorListener> weakRefErrorListener;
    private WeakReference<OnCloudRecordPlaybackStateListener> weakRefStateListener;

    private native boolean nativeInit(int cloudType);

    private native int nativePlayByVideoRaw(boolean isUseSupportP2P, DanaDevSession.VideoRawReceiver videoReceiver, DanaDevSession.AudioReceiver audioReceiver);

    private native int nativeWriteBytes(String fileObjName, byte[] writeBuff, int writeBufflen, boolean isEnd, boolean isBegin);

    private native void nativePause();

    private native void nativeResume();

    private native void nativeStop();

    private native int nativeUninit();

    /**
     * 初始化.
     *
     * @return true 初始化成功
     */
    public boolean init(int sessionType) {
        return nativeInit(sessionType);
    }

    /**
     * Returns -1 without calling native code when there is no session or either receiver is null.
     * Otherwise the native return code is passed through, with isCatchPic handed on as the native
     * isUseSupportP2P flag.
     */
    public int playByVideoRaw(boolean isCatchPic, DanaDevSession.VideoRawReceiver videoReceiver, DanaDevSession.AudioReceiver audioReceiver) {
        if (session == 0 || videoReceiver == null || audioReceiver == null) {
            DanaLog.d(TAG, "Session == 0:" + (session == 0));
            return -1;
        }
        return nativePlayByVideoRaw(isCatchPic, videoReceiver, audioReceiver);
    }

    /**
     * Returns -1 when there is no session or the buffer is null. writeBufflen is passed through
     * without being compared to writeBuff.length, so callers must keep it within the array.
     */
    public int writeDataBytes(String streamId, byte[] writeBuff, int writeBufflen, boolean isEnd, boolean isBegin) {
        if (session == 0 || writeBuff == null) {
            return -1;
        }
        return nativeWriteBytes(streamId, writeBuff, writeBufflen, isEnd, isBegin);
    }

    /**
     * 视频暂停
     */
    public void pause() {
        nativePause();
    }

    /**
     * 视频暂停后继续接收视频
     */
    public void resume() {
        nativeResume();
    }

    /**
     * 结束播放
     */
    public void stop() {
        // Stopping without a session does nothing, whereas pause and resume call native code
        // whether or not a session exists.
        if (session == 0) {
            return;
        }
        nativeStop();
    }

    /**
     * 释放资源
     *
     * @return 成功或者失败.<br>-1:实例不存在;
     */
    public int uninit() {
        // Clearing session after the native call makes a second uninit return -1 without touching
        // native code. It also makes the other session-gated methods refuse further calls.
        int ret = -1;
        if (session == 0) {
            return ret;
        }
        ret = nativeUninit();
        session = 0L;
        return ret;
    }

    public void setOnErrorListener(ErrorListener listener) {
        weakRefErrorListener = new WeakReference<ErrorListener>(listener);
    }

    public void setOnPlaybackStateListener(OnCloudRecordPlaybackStateListener listener) {
        weakRefStateListener = new WeakReference<OnCloudRecordPlaybackStateListener>(listener);
    }

    /**
     * Reached only from native code, since nothing in Java calls it. It does nothing if no
     * listener was set or the listener has been garbage collected.
     */
    private void nativeErrorCallBack() {
        if (weakRefErrorListener != null) {
            ErrorListener listener = weakRefErrorListener.get();
            if (listener != null) {
                listener.onError(this);
            }
        }
    }

    /**
     * Native end-of-playback callback, forwarded to the state listener under the same null and
     * collected-reference checks as nativeErrorCallBack.
     */
    private void nativePlaybackEnd() {
        if (weakRefStateListener != null) {
            OnCloudRecordPlaybackStateListener listener = weakRefStateListener.get();
            if (listener != null) {
                listener.onPlaybackEnd();
            }
        }
    }

    public interface ErrorListener {
        void onError(CloudPlayback playback);
    }


    public interface OnPlaybackEndListener {
        void onPlaybackEnd(CloudPlayback cloudPlayback);
    }

    /**
     * Plain holder for one recorded frame. toString reads data.length, so data must be set before
     * the frame is printed.
     */
    public static class RecordFrameData {
        public int channel;
        public int format;
        public long timeStamp;
        public boolean isKeyFrame;
        public byte[] data;

        @Override
        public String toString() {
            return "RecordFrameData: channel = " + channel + "; format = "
                    + format + "; timeStamp = " + timeStamp + "; isKeyFrame = "
                    + isKeyFrame + "; data.size = " + data.length;
        }
    }
}

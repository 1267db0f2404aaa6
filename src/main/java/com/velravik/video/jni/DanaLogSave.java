/*
 * Exposes a native log store as a lazily created singleton. init starts the native logger and sets
 * a default 3 MiB cache, after which entries can be written, read by type and tag, or erased.
 * Reads, writes and clears are skipped while mHasInit is false, so init must succeed first, and
 * uninit turns them back into no-ops. A LogMsg returned by a read carries a native handle that
 * must be passed to releaseLogMsg; clearLogByType does that release itself. The enums map their
 * members to and from native ints or strings and fall back to a fixed member for unknown input.
 */
package com.velravik.video.jni;

/**
 * Native记录Log封装类.
 */
public class DanaLogSave {

    /**
     * Java单例
     */
    private static volatile DanaLogSave mInstance;
    /**
     * 内存缓存大小: 3M
     */
    private static final int CACHE_DEFAULT_SIZE = 3 * 1024 * 1024;

    private int mCahceSize;

    private boolean mHasInit;

    private DanaLogSave() {
    }

    public static DanaLogSave getInstance() {
        // Double-checked locking: the volatile field ensures that a thread taking the unlocked
        // fast path sees a fully constructed instance.
        if (null == mInstance) {
            synchronized (DanaLogSave.class) {
                if (null == mInstance) {
                    mInstance = new DanaLogSave();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化
     *
     * @return 是否初始化成功
     */
    public synchronized boolean init() {
        // Native init is attempted only until it succeeds once. Later calls skip it but still
        // reset the cache size to the default, overriding any earlier setCacheSize.
        if (!mHasInit) {
            mHasInit = nativeLogInit();
        }
        if (mHasInit) {
            setCacheSize(CACHE_DEFAULT_SIZE);
        }
        return mHasInit;
    }


    /**
     * 设置日志缓存大小(默认：3M)
     *
     * @param cacheSize 缓存大小
     */
    public void setCacheSize(int cacheSize) {
        // Stored and forwarded without checks and without requiring init, so a size set before
        // init is replaced by the default when init succeeds.
        mCahceSize = cacheSize;
        nativeLogCacheSize(mCahceSize);
    }

    /**
     * 释放资源
     *
     * @return true:资源释放成功;<br>false:资源释放失败;
     */
    public synchronized boolean uninit() {
        // mHasInit is cleared even if native uninit reports failure, so the Java side stops
        // issuing native calls either way.
        boolean ret = nativeLogUninit();
        mHasInit = false;
        return ret;
    }

    /**
     * 读取用户日志记录, 调用完成后记得要释放资源
     *
     * @param logType    日志类型
     * @param logTag     日志子项
     * @param readAction 读取后是否删除记录
     * @return LogMsg 实例
     * @see #releaseLogMsg(LogMsg)
     */
    public LogMsg readLogMsg(LogType logType, String logTag, ReadAction readAction) {
        // Returns null when not initialised; otherwise returns whatever the native read returns,
        // which may also be null. Only the enums' int values cross into native code.
        LogMsg ret = null;
        if (mHasInit) {
            ret = nativeLogRead(logType.getType(), logTag, readAction.getAction());
        }
        return ret;
    }

    /**
     * 释放日志记录资源
     *
     * @param logMsg 调用readLogMsg时产生的实例
     * @see #readLogMsg(LogType, String, ReadAction)
     */
    public void releaseLogMsg(LogMsg logMsg) {
        if (mHasInit && null != logMsg) {
            // Frees native memory through the handle filled in by the native read. A LogMsg built
            // with the public constructor keeps handle 0.
            nativeFreeLog(logMsg.logHandler);
        }
    }

    /**
     * 写入一条日志[客户端]
     *
     * @param logMsg Log实例
     */
    public void writeLogMsg(LogMsg logMsg) {
        if (mHasInit && null != logMsg) {
            nativeLogWrite(logMsg.getLogType().getType(), logMsg.getTag(), logMsg.getMsg());
        }
    }

    /**
     * 清除指定类型的日志
     *
     * @param logType 日志类型
     * @param logTag  日志tag
     */
    public void clearLogByType(LogType logType, String logTag) {
        if (mHasInit) {
            // Clearing works as a read with the erase action, followed by releasing the returned
            // entry so the read's buffer does not stay allocated.
            LogMsg ret = nativeLogRead(logType.getType(), logTag, ReadAction.READ_ERASE.getAction());
            if(null != ret) {
                nativeFreeLog(ret.logHandler);
            }

        }
    }

    private native boolean nativeLogInit();

    private native void nativeLogCacheSize(int cacheSize);

    private native LogMsg nativeLogRead(int logType, String tag, int action);

    private native void nativeFreeLog(long logHandler);

    private native boolean nativeLogUninit();

    private native boolean nativeLogWrite(int logType, String tag, String msg);

    /**
     * 读取记录类型
     */
    public enum ReadAction {
        /**
         * 保留
         */
        READ_RETAIN(0),
        /**
         * 删除
         */
        READ_ERASE(1);
        private int action;

        ReadAction(int actoin) {
            action = actoin;
        }

        public int getAction() {
            return this.action;
        }

        /**
         * Any value other than 0 or 1 maps to READ_RETAIN, so unknown input never selects erasing.
         */
        public static ReadAction getReadAction(int action) {
            ReadAction act = READ_RETAIN;
            if (READ_RETAIN.action == action) {
                act = READ_RETAIN;
            } else if (READ_ERASE.action == action) {
                act = READ_ERASE;
            }
            return act;
        }
    }

    /**
     * 读取日志 返回实体类
     */
    public static class LogMsg {
        //成员变量需要与Native对应

        private LogMsg() {
        }

        /**
         * Native指针(指向日志缓存)
         */
        private long logHandler;

        /**
         * 返回日志类型
         */
        private int logType;

        /**
         * 返回日志名字
         */
        private String logTag;

        /**
         * 返回日志内容
         */
        private String logMsg;

        /**
         * Builds an entry for writeLogMsg. logHandler stays 0 here, because only native reads fill
         * it in.
         */
        public LogMsg(LogType type, String tag, String msg) {
            this.logType = type.getType();
            this.logTag = tag;
            this.logMsg = msg;
        }

        public String getMsg() {
            return this.logMsg;
        }

        public LogType getLogType() {
            // Converts the stored int back through LogType.getLogType, so an unknown native type
            // appears as LOG_APP_ERR.
            return LogType.getLogType(logType);
        }

        public String getTag() {
            return this.logTag;
        }
    }

    /**
     * 日志类型
     */
    public static enum LogType {
        /**
         * 公用日志
         */
        LOG_COMM(0, ""),
        /**
         * 连接信息
         */
        LOG_CONN(1, ""),
        /**
         * 视频信息
         */
        LOG_VIDEO(2, ""),
        /**
         * 应用信息
         */
        LOG_APP_INFO(3, ""),
        /**
         * 运行错误信息
         */
        LOG_APP_ERR(4, "");

        /**
         * Numeric value passed to native calls; the tag is empty for every member.
         */
        private int type;
        private String tag;

        private LogType(int logType, String name) {
            type = logType;
            tag = name;
        }

        public int getType() {
            return this.type;
        }

        public String getTag() {
            return this.tag;
        }

        public static LogType getLogType(int type) {
            // Unmatched values fall back to LOG_APP_ERR. For example, getLogType(7) returns
            // LOG_APP_ERR, while getLogType(2) returns LOG_VIDEO.
            LogType ret = LOG_APP_ERR;
            if (LOG_COMM.type == type) {
                ret = LOG_COMM;
            } else if (LOG_CONN.type == type) {
                ret = LOG_CONN;
            } else if (LOG_VIDEO.type == type) {
                ret = LOG_VIDEO;
            } else if (LOG_APP_INFO.type == type) {
                ret = LOG_APP_INFO;
            } else if (LOG_APP_ERR.type == type) {
                ret = LOG_APP_ERR;
            }
            return ret;
        }
    }

    /**
     * 日志级别
     */
    public static enum LogLevel {
        /**
         * 所有信息
         */
        LOG_TRACE("trace"),
        /**
         * debug信息
         */
        LOG_DEBUG("debug"),
        /**
         * 程序流程信息
         */
        LOG_INFO("info"),
        /**
         * 警告信息
         */
        LOG_WARN("warn"),
        /**
         * 错误信息
         */
        LOG_ERROR("error"),
        /**
         * 致命错误信息
         */
        LOG_FATAL("fatal");
        private String level;

        private LogLevel(String logLevel) {
            level = logLevel;
        }

        public String getLevel() {
            return this.level;
        }

        public static LogLevel getLogLevel(String level) {
            // Matching is exact and case-sensitive. Null or unknown text such as "WARN" yields
            // LOG_ERROR, while "warn" yields LOG_WARN.
            LogLevel ret = LOG_ERROR;
            if (LOG_TRACE.level.equals(level)) {
                ret = LOG_TRACE;
            } else if (LOG_DEBUG.level.equals(level)) {
                ret = LOG_DEBUG;
            } else if (LOG_INFO.level.equals(level)) {
                ret = LOG_INFO;
            } else if (LOG_WARN.level.equals(level)) {
                ret = LOG_WARN;
            } else if (LOG_ERROR.level.equals(level)) {
                ret = LOG_ERROR;
            } else if (LOG_FATAL.level.equals(level)) {
                ret = LOG_FATAL;
            }
            return ret;
        }
    }

}

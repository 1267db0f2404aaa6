/*
 * Stand-in for the radio side of the native libraries (Wi-Fi AirLink broadcast, LAN search, the
 * device's access point, the push connection, the firmware transfer). Shared, as static helpers,
 * by the C stand-ins of libVelravikAirLink (stubs/native/airlink) and libVelravik
 * (stubs/native/velravik).
 *
 * Instead of the radio, they talk over loopback TCP to the thermostat stand-in whose address is
 * the Java system property velravik.device ("host:port"). Unset or unreachable, every such call
 * fails: search reports onSearchError, AP config onAPConfigError, AirLink FAILED, push does not
 * start, a firmware transfer aborts.
 *
 * Protocol: one request line per TCP connection, UTF-8, each line ends with '\n'. Fields are
 * separated by one space and percent-encoded: every byte other than A-Z a-z 0-9 - . _ ~ is
 * written %XX, so java.net.URLDecoder.decode(field, "UTF-8") reads one back and an empty field
 * stays empty ("APCONFIG Home \n" carries an empty password). Decoding here also takes '+' as a
 * space, so URLEncoder output reads back too.
 *
 *   SEARCH\n                          -> one line per device id now on Wi-Fi, then close
 *   APCONFIG <ssid> <pwd>\n           -> "OK <deviceId>\n" or "ERR\n"
 *   AIRLINK <ssid> <pwd> <enctype>\n  -> "OK <deviceId>\n" or "ERR\n"  (enctype: WifiEnctype.getNum())
 *   ROM <deviceId> <version>\n        -> "OK\n" once the thermostat of that id (online) runs the
 *                                        version sent, or "ERR\n"
 *   PUSH <userId> <appDid> <appType> <environment>\n
 *                                     -> "OK\n", then the connection stays open; per push the
 *       platform records for a device the account may use one line "MSG key=value key=value ...\n",
 *       where key is a public field of DanaPush.PushMsgInfo (msgType pid msgId createTime) or of
 *       DanaPush.DanaMsgBody (type alarmLevel title body pushId deviceId alarmRawDeviceId
 *       occurrenceTime); unknown keys are ignored. Closing the connection ends the push session:
 *       DanaPush.checkStatus then fails.
 */
#ifndef DEVICE_LINK_H
#define DEVICE_LINK_H

#include <jni.h>
#include <errno.h>
#include <netdb.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

#define DL_LINE_MAX 4096

/* A copy of a Java string as UTF-8 ("" for null); free() it. */
static inline char *dl_string(JNIEnv *env, jstring s) {
    if (s == NULL) {
        return strdup("");
    }
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *copy = strdup(c != NULL ? c : "");
    if (c != NULL) {
        (*env)->ReleaseStringUTFChars(env, s, c);
    }
    return copy;
}

/* System.getProperty("velravik.device"), or NULL when unset; free() it. */
static inline char *dl_device_address(JNIEnv *env) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "velravik.device");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, key);
    char *address = value != NULL ? dl_string(env, value) : NULL;
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, system);
    if (value != NULL) {
        (*env)->DeleteLocalRef(env, value);
    }
    return address;
}

/* Connects to "host:port"; timeout_s (> 0) bounds each later send and receive. -1 on failure. */
static inline int dl_connect(const char *address, long timeout_s) {
    if (address == NULL) {
        return -1;
    }
    char host[256];
    const char *colon = strrchr(address, ':');
    if (colon == NULL || (size_t) (colon - address) >= sizeof(host)) {
        return -1;
    }
    memcpy(host, address, colon - address);
    host[colon - address] = '\0';

    struct addrinfo hints, *res, *ai;
    memset(&hints, 0, sizeof(hints));
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, colon + 1, &hints, &res) != 0) {
        return -1;
    }
    int fd = -1;
    for (ai = res; ai != NULL && fd < 0; ai = ai->ai_next) {
        fd = socket(ai->ai_family, ai->ai_socktype, ai->ai_protocol);
        if (fd >= 0 && connect(fd, ai->ai_addr, ai->ai_addrlen) != 0) {
            close(fd);
            fd = -1;
        }
    }
    freeaddrinfo(res);
    if (fd >= 0 && timeout_s > 0) {
        struct timeval tv = {timeout_s, 0};
        setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof(tv));
        setsockopt(fd, SOL_SOCKET, SO_SNDTIMEO, &tv, sizeof(tv));
    }
    return fd;
}

static inline int dl_send(int fd, const char *text) {
    size_t len = strlen(text);
    while (len > 0) {
        ssize_t n = send(fd, text, len, MSG_NOSIGNAL);
        if (n <= 0) {
            return -1;
        }
        text += n;
        len -= (size_t) n;
    }
    return 0;
}

/*
 * Reads one line without its '\n' (a longer line is cut at cap - 1 bytes). Returns 1 for a line,
 * 0 at the end of the stream, -1 on an error, -2 when the receive timeout passed.
 */
static inline int dl_read_line(int fd, char *buf, size_t cap) {
    size_t len = 0;
    for (;;) {
        char c;
        ssize_t n = recv(fd, &c, 1, 0);
        if (n == 0) {
            buf[len] = '\0';
            return len > 0 ? 1 : 0;
        }
        if (n < 0) {
            if (errno == EINTR) {
                continue;
            }
            return (errno == EAGAIN || errno == EWOULDBLOCK) ? -2 : -1;
        }
        if (c == '\n') {
            break;
        }
        if (c != '\r' && len + 1 < cap) {
            buf[len++] = c;
        }
    }
    buf[len] = '\0';
    return 1;
}

/* Appends the percent-encoded text to out (which must hold 3 * strlen(text) more bytes). */
static inline void dl_encode(const char *text, char *out) {
    static const char hex[] = "0123456789ABCDEF";
    char *p = out + strlen(out);
    for (const unsigned char *s = (const unsigned char *) text; *s; s++) {
        if ((*s >= 'A' && *s <= 'Z') || (*s >= 'a' && *s <= 'z') || (*s >= '0' && *s <= '9')
            || *s == '-' || *s == '.' || *s == '_' || *s == '~') {
            *p++ = (char) *s;
        } else {
            *p++ = '%';
            *p++ = hex[*s >> 4];
            *p++ = hex[*s & 15];
        }
    }
    *p = '\0';
}

static inline int dl_hex(char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
}

/* Decodes a percent-encoded field in place. */
static inline void dl_decode(char *s) {
    char *out = s;
    for (; *s; s++) {
        if (*s == '%' && dl_hex(s[1]) >= 0 && dl_hex(s[2]) >= 0) {
            *out++ = (char) (dl_hex(s[1]) * 16 + dl_hex(s[2]));
            s += 2;
        } else {
            *out++ = *s == '+' ? ' ' : *s;
        }
    }
    *out = '\0';
}

/*
 * One request job (AirLink, a search, an AP config): a new start or a stop bumps gen, and the
 * worker of an older gen stops, reporting nothing. Stop shuts the worker's socket down, so a
 * blocked read returns at once.
 */
typedef struct {
    pthread_mutex_t lock;
    unsigned gen;
    int fd;
} dl_job;

#define DL_JOB_INIT {PTHREAD_MUTEX_INITIALIZER, 0, -1}

static inline unsigned dl_job_next(dl_job *job) {
    pthread_mutex_lock(&job->lock);
    unsigned gen = ++job->gen;
    if (job->fd >= 0) {
        shutdown(job->fd, SHUT_RDWR);
        job->fd = -1;
    }
    pthread_mutex_unlock(&job->lock);
    return gen;
}

static inline int dl_job_current(dl_job *job, unsigned gen) {
    pthread_mutex_lock(&job->lock);
    int current = job->gen == gen;
    pthread_mutex_unlock(&job->lock);
    return current;
}

/* Records the worker's socket; 0 (and the socket is closed) when the job is already stale. */
static inline int dl_job_attach_fd(dl_job *job, unsigned gen, int fd) {
    pthread_mutex_lock(&job->lock);
    int current = job->gen == gen;
    if (current) {
        job->fd = fd;
    }
    pthread_mutex_unlock(&job->lock);
    if (!current) {
        close(fd);
    }
    return current;
}

static inline void dl_job_close_fd(dl_job *job, int fd) {
    pthread_mutex_lock(&job->lock);
    if (job->fd == fd) {
        job->fd = -1;
    }
    pthread_mutex_unlock(&job->lock);
    close(fd);
}

/* Attaches the calling native thread to the JVM as a daemon (it must not hold the JVM open). */
static inline JNIEnv *dl_attach(JavaVM *vm) {
    JNIEnv *env = NULL;
    if ((*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL) != JNI_OK) {
        return NULL;
    }
    return env;
}

/* An exception thrown by a Java callback is printed and cleared, so the native thread goes on. */
static inline void dl_check(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

static inline int dl_starts_with(const char *s, const char *prefix) {
    return strncmp(s, prefix, strlen(prefix)) == 0;
}

#endif

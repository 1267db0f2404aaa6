/*
 * Stand-in for the native log buffer of libVelravik behind com.velravik.video.jni.DanaLogSave.
 *
 * A real in-memory store: every write is kept with its log type and tag; a read returns all the
 * messages of one type and tag in writing order, one per line, as a new DanaLogSave.LogMsg whose
 * logHandler names a native copy of the text until nativeFreeLog; action 1 (READ_ERASE) removes
 * them from the store. When the stored text outgrows the cache size, the oldest messages go.
 */
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#include "velravik.h"

struct log_entry {
    int type;
    char *tag;
    char *msg;
    size_t len;
    struct log_entry *next;
};

struct log_read {
    char *text;
    struct log_read *next;
};

static pthread_mutex_t log_lock = PTHREAD_MUTEX_INITIALIZER;
static int log_inited;
static size_t log_cache_size = 3 * 1024 * 1024;
static size_t log_total;
static struct log_entry *log_head;
static struct log_read *log_reads;

static void entry_free(struct log_entry *e) {
    log_total -= e->len;
    free(e->tag);
    free(e->msg);
    free(e);
}

static void log_trim(void) {
    while (log_total > log_cache_size && log_head != NULL) {
        struct log_entry *e = log_head;
        log_head = e->next;
        entry_free(e);
    }
}

int logstore_append(int type, const char *tag, const char *msg) {
    struct log_entry *e = calloc(1, sizeof(*e));
    e->type = type;
    e->tag = strdup(tag != NULL ? tag : "");
    e->msg = strdup(msg != NULL ? msg : "");
    e->len = strlen(e->msg);
    pthread_mutex_lock(&log_lock);
    if (!log_inited) {
        pthread_mutex_unlock(&log_lock);
        free(e->tag);
        free(e->msg);
        free(e);
        return 0;
    }
    struct log_entry **p = &log_head;
    while (*p != NULL) {
        p = &(*p)->next;
    }
    *p = e;
    log_total += e->len;
    log_trim();
    pthread_mutex_unlock(&log_lock);
    return 1;
}

JNIEXPORT jboolean JNICALL Java_com_velravik_video_jni_DanaLogSave_nativeLogInit(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&log_lock);
    log_inited = 1;
    pthread_mutex_unlock(&log_lock);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_DanaLogSave_nativeLogCacheSize
        (JNIEnv *env, jobject thiz, jint cacheSize) {
    pthread_mutex_lock(&log_lock);
    log_cache_size = cacheSize > 0 ? (size_t) cacheSize : 0;
    log_trim();
    pthread_mutex_unlock(&log_lock);
}

JNIEXPORT jboolean JNICALL Java_com_velravik_video_jni_DanaLogSave_nativeLogWrite
        (JNIEnv *env, jobject thiz, jint logType, jstring tag, jstring msg) {
    const char *t = tag != NULL ? (*env)->GetStringUTFChars(env, tag, NULL) : NULL;
    const char *m = msg != NULL ? (*env)->GetStringUTFChars(env, msg, NULL) : NULL;
    int ok = logstore_append(logType, t, m);
    if (t != NULL) (*env)->ReleaseStringUTFChars(env, tag, t);
    if (m != NULL) (*env)->ReleaseStringUTFChars(env, msg, m);
    return ok ? JNI_TRUE : JNI_FALSE;
}

/* Collects the messages of (type, tag), removing them when erase is set; NULL if there are none. */
static char *log_collect(int type, const char *tag, int erase) {
    size_t size = 0;
    int found = 0;
    for (struct log_entry *e = log_head; e != NULL; e = e->next) {
        if (e->type == type && strcmp(e->tag, tag) == 0) {
            size += e->len + 1;
            found = 1;
        }
    }
    if (!found) {
        return NULL;
    }
    char *text = malloc(size + 1);
    char *p = text;
    struct log_entry **link = &log_head;
    while (*link != NULL) {
        struct log_entry *e = *link;
        if (e->type == type && strcmp(e->tag, tag) == 0) {
            memcpy(p, e->msg, e->len);
            p += e->len;
            if (e->len == 0 || e->msg[e->len - 1] != '\n') {
                *p++ = '\n';
            }
            if (erase) {
                *link = e->next;
                entry_free(e);
                continue;
            }
        }
        link = &e->next;
    }
    *p = '\0';
    return text;
}

JNIEXPORT jobject JNICALL Java_com_velravik_video_jni_DanaLogSave_nativeLogRead
        (JNIEnv *env, jobject thiz, jint logType, jstring tag, jint action) {
    const char *t = tag != NULL ? (*env)->GetStringUTFChars(env, tag, NULL) : NULL;
    pthread_mutex_lock(&log_lock);
    char *text = log_inited ? log_collect(logType, t != NULL ? t : "", action == 1) : NULL;
    struct log_read *read = NULL;
    if (text != NULL) {
        read = calloc(1, sizeof(*read));
        read->text = text;
        read->next = log_reads;
        log_reads = read;
    }
    pthread_mutex_unlock(&log_lock);
    if (t != NULL) (*env)->ReleaseStringUTFChars(env, tag, t);
    if (text == NULL) {
        return NULL;
    }

    jclass cls = (*env)->FindClass(env, "com/velravik/video/jni/DanaLogSave$LogMsg");
    jobject msg = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    (*env)->SetLongField(env, msg, (*env)->GetFieldID(env, cls, "logHandler", "J"),
                         (jlong) (intptr_t) read);
    (*env)->SetIntField(env, msg, (*env)->GetFieldID(env, cls, "logType", "I"), logType);
    (*env)->SetObjectField(env, msg, (*env)->GetFieldID(env, cls, "logTag", "Ljava/lang/String;"),
                           tag != NULL ? tag : (*env)->NewStringUTF(env, ""));
    (*env)->SetObjectField(env, msg, (*env)->GetFieldID(env, cls, "logMsg", "Ljava/lang/String;"),
                           (*env)->NewStringUTF(env, text));
    return msg;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_DanaLogSave_nativeFreeLog
        (JNIEnv *env, jobject thiz, jlong logHandler) {
    pthread_mutex_lock(&log_lock);
    for (struct log_read **link = &log_reads; *link != NULL; link = &(*link)->next) {
        if ((jlong) (intptr_t) *link == logHandler) {
            struct log_read *read = *link;
            *link = read->next;
            free(read->text);
            free(read);
            break;
        }
    }
    pthread_mutex_unlock(&log_lock);
}

JNIEXPORT jboolean JNICALL Java_com_velravik_video_jni_DanaLogSave_nativeLogUninit(JNIEnv *env, jobject thiz) {
    pthread_mutex_lock(&log_lock);
    while (log_head != NULL) {
        struct log_entry *e = log_head;
        log_head = e->next;
        entry_free(e);
    }
    while (log_reads != NULL) {
        struct log_read *read = log_reads;
        log_reads = read->next;
        free(read->text);
        free(read);
    }
    log_inited = 0;
    pthread_mutex_unlock(&log_lock);
    return JNI_TRUE;
}

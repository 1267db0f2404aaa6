/*
 * Stand-in for libVelravik, the main native library of the SDK (loaded by
 * com.velravik.video.jni.DanaDevSession). This file covers DanaDevSession, the device session
 * (P2P/relay) layer; the other files of this folder cover the rest of the library: logsave.c
 * (DanaLogSave), push.c (DanaPush), smartlink.c (DanaSmartLink), romupdate.c (DanaRomUpdate),
 * cloudplayback.c (CloudPlayback).
 *
 * No device is reached here: the layer keeps what it is told (identifier, policy servers, account)
 * and a table of pre-opened device connections (pretreatDeviceConnect adds or replaces by device
 * id, getConnectCount counts them, destoryAllConnect and uninit drop them). Debug lines go to the
 * common log (LOG_COMM) of the log store.
 */
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

#include "velravik.h"
#include "../common/device_link.h"

#define STATE_UNINIT 0
#define STATE_STARTED 1

struct connection {
    char *device_id;
    char *user_id;
    char *user_pass;
    int type;
    struct connection *next;
};

static pthread_mutex_t session_lock = PTHREAD_MUTEX_INITIALIZER;
static int session_state = STATE_UNINIT;
static char *identifier;
static char *conn_policy_server;
static char *video_policy_server;
static char *account_user;
static char *account_pass;
static struct connection *connections;

static void set_string(char **target, char *value) {
    pthread_mutex_lock(&session_lock);
    free(*target);
    *target = value;
    pthread_mutex_unlock(&session_lock);
}

static void connection_free(struct connection *c) {
    free(c->device_id);
    free(c->user_id);
    free(c->user_pass);
    free(c);
}

static void drop_connections(void) {
    pthread_mutex_lock(&session_lock);
    while (connections != NULL) {
        struct connection *c = connections;
        connections = c->next;
        connection_free(c);
    }
    pthread_mutex_unlock(&session_lock);
}

char *devsession_user_id(void) {
    pthread_mutex_lock(&session_lock);
    char *user = strdup(account_user != NULL ? account_user : "");
    pthread_mutex_unlock(&session_lock);
    return user;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaDevSession_nativeInit(JNIEnv *env, jclass clazz) {
    pthread_mutex_lock(&session_lock);
    session_state = STATE_STARTED;
    pthread_mutex_unlock(&session_lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaDevSession_nativeUninit(JNIEnv *env, jclass clazz) {
    drop_connections();
    pthread_mutex_lock(&session_lock);
    session_state = STATE_UNINIT;
    pthread_mutex_unlock(&session_lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaDevSession_nativeGetInitState(JNIEnv *env, jclass clazz) {
    pthread_mutex_lock(&session_lock);
    int state = session_state;
    pthread_mutex_unlock(&session_lock);
    return state;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_DanaDevSession_nativeSetIdentifier
        (JNIEnv *env, jclass clazz, jstring value) {
    set_string(&identifier, dl_string(env, value));
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_DanaDevSession_nativeSetConnPolicyServer
        (JNIEnv *env, jclass clazz, jstring ip) {
    set_string(&conn_policy_server, dl_string(env, ip));
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_DanaDevSession_nativeSetVideoPolicyServer
        (JNIEnv *env, jclass clazz, jstring ip) {
    set_string(&video_policy_server, dl_string(env, ip));
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_DanaDevSession_nativeSetAccountInfo
        (JNIEnv *env, jclass clazz, jstring userId, jstring password) {
    set_string(&account_user, dl_string(env, userId));
    set_string(&account_pass, dl_string(env, password));
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_DanaDevSession_nativeSetDebugInfo
        (JNIEnv *env, jclass clazz, jstring info) {
    char *text = dl_string(env, info);
    logstore_append(LOG_COMM, "", text);
    free(text);
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaDevSession_nativeGetConnectCount(JNIEnv *env, jclass clazz) {
    int count = 0;
    pthread_mutex_lock(&session_lock);
    for (struct connection *c = connections; c != NULL; c = c->next) {
        count++;
    }
    pthread_mutex_unlock(&session_lock);
    return count;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_DanaDevSession_nativeDestoryAllConnect(JNIEnv *env, jclass clazz) {
    drop_connections();
}

static char *string_field(JNIEnv *env, jobject obj, jclass cls, const char *name) {
    jstring value = (jstring) (*env)->GetObjectField(env, obj,
                                                     (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;"));
    char *copy = dl_string(env, value);
    (*env)->DeleteLocalRef(env, value);
    return copy;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaDevSession_nativePretreatDeviceConnect
        (JNIEnv *env, jclass clazz, jobject list) {
    if (Java_com_velravik_video_jni_DanaDevSession_nativeGetInitState(env, clazz) != STATE_STARTED) {
        return -1;
    }
    jclass list_class = (*env)->GetObjectClass(env, list);
    jint size = (*env)->CallIntMethod(env, list, (*env)->GetMethodID(env, list_class, "size", "()I"));
    jmethodID get = (*env)->GetMethodID(env, list_class, "get", "(I)Ljava/lang/Object;");
    for (jint i = 0; i < size; i++) {
        jobject info = (*env)->CallObjectMethod(env, list, get, i);
        if (info == NULL) {
            continue;
        }
        jclass cls = (*env)->GetObjectClass(env, info);
        struct connection *c = calloc(1, sizeof(*c));
        c->device_id = string_field(env, info, cls, "deviceId");
        c->user_id = string_field(env, info, cls, "userId");
        c->user_pass = string_field(env, info, cls, "userPass");
        c->type = (*env)->GetIntField(env, info, (*env)->GetFieldID(env, cls, "type", "I"));
        (*env)->DeleteLocalRef(env, cls);
        (*env)->DeleteLocalRef(env, info);
        if (c->device_id == NULL) {
            connection_free(c);
            continue;
        }
        pthread_mutex_lock(&session_lock);
        struct connection **link = &connections;
        while (*link != NULL && strcmp((*link)->device_id, c->device_id) != 0) {
            link = &(*link)->next;
        }
        if (*link != NULL) {
            struct connection *old = *link;
            c->next = old->next;
            connection_free(old);
        }
        *link = c;
        pthread_mutex_unlock(&session_lock);
    }
    (*env)->DeleteLocalRef(env, list_class);
    return 0;
}

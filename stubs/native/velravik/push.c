/*
 * Stand-in for the push client of libVelravik behind com.velravik.video.jni.DanaPush.
 *
 * nativeStart opens a PUSH connection to the thermostat stand-in at velravik.device (protocol in
 * ../common/device_link.h) with the account of DanaDevSession.setAccountInfo and the app info of
 * nativeSetAppInfo, and succeeds once the stand-in answers OK; a reader thread turns each "MSG" line
 * into a DanaPush.PushMsgInfo handed to DanaPush.nativeReceiveMsg(0, info). The session is up
 * (nativeCheckStatus 0) while that connection is open. Subscriptions are kept here and listed back
 * by nativeGetSubList.
 */
#include "../common/device_link.h"
#include "velravik.h"

#define PUSH_CODE_SUCCESS 0
#define ACTION_SUB 1
#define ACTION_CANCEL_SUB 2

struct push_conn {
    JavaVM *vm;
    int fd;
    pthread_t thread;
    volatile int alive;
    volatile int self_stop;
};

struct sub_info {
    int has_cid, has_pid, has_msg_type, msg_type;
    char *cid, *pid, *topic;
    struct sub_info *next;
};

static pthread_mutex_t push_lock = PTHREAD_MUTEX_INITIALIZER;
static int app_type;
static int environment;
static char *app_did;
static long hb_interval;
static struct push_conn *conn;
static struct sub_info *subs;
static jclass push_class, msg_info_class, msg_body_class;
static jmethodID receive_msg;

/* Sets the field `key` of obj, whichever of String, int or long it is; 0 if obj has no such field. */
static int set_field(JNIEnv *env, jobject obj, jclass cls, const char *key, const char *value) {
    jfieldID id = (*env)->GetFieldID(env, cls, key, "Ljava/lang/String;");
    if (id != NULL) {
        jstring s = (*env)->NewStringUTF(env, value);
        (*env)->SetObjectField(env, obj, id, s);
        (*env)->DeleteLocalRef(env, s);
        return 1;
    }
    (*env)->ExceptionClear(env);
    if ((id = (*env)->GetFieldID(env, cls, key, "I")) != NULL) {
        (*env)->SetIntField(env, obj, id, (jint) atol(value));
        return 1;
    }
    (*env)->ExceptionClear(env);
    if ((id = (*env)->GetFieldID(env, cls, key, "J")) != NULL) {
        (*env)->SetLongField(env, obj, id, (jlong) atoll(value));
        return 1;
    }
    (*env)->ExceptionClear(env);
    return 0;
}

static void deliver_msg(JNIEnv *env, char *fields) {
    jobject info = (*env)->NewObject(env, msg_info_class, (*env)->GetMethodID(env, msg_info_class, "<init>", "()V"));
    jobject body = (*env)->NewObject(env, msg_body_class, (*env)->GetMethodID(env, msg_body_class, "<init>", "()V"));
    (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, msg_info_class, "danaMsgBody",
                                                         "Lcom/velravik/video/jni/DanaPush$DanaMsgBody;"), body);
    for (char *save = NULL, *tok = strtok_r(fields, " ", &save); tok != NULL; tok = strtok_r(NULL, " ", &save)) {
        char *eq = strchr(tok, '=');
        if (eq == NULL) {
            continue;
        }
        *eq = '\0';
        dl_decode(eq + 1);
        if (!set_field(env, info, msg_info_class, tok, eq + 1)) {
            set_field(env, body, msg_body_class, tok, eq + 1);
        }
    }
    (*env)->CallStaticVoidMethod(env, push_class, receive_msg, (jint) PUSH_CODE_SUCCESS, info);
    dl_check(env);
}

static void *push_run(void *arg) {
    struct push_conn *c = arg;
    JNIEnv *env = dl_attach(c->vm);
    char line[DL_LINE_MAX];
    while (env != NULL && dl_read_line(c->fd, line, sizeof(line)) == 1) {
        if ((*env)->PushLocalFrame(env, 16) != 0) {
            break;
        }
        if (dl_starts_with(line, "MSG ")) {
            deliver_msg(env, line + 4);
        }
        (*env)->PopLocalFrame(env, NULL);
    }
    c->alive = 0;
    if (env != NULL) {
        (*c->vm)->DetachCurrentThread(c->vm);
    }
    if (c->self_stop) {
        /* stopped from a callback on this thread: nobody joins it, so it cleans up itself */
        close(c->fd);
        free(c);
    }
    return NULL;
}

static void push_stop(void) {
    pthread_mutex_lock(&push_lock);
    struct push_conn *c = conn;
    conn = NULL;
    pthread_mutex_unlock(&push_lock);
    if (c == NULL) {
        return;
    }
    shutdown(c->fd, SHUT_RDWR);
    if (pthread_equal(pthread_self(), c->thread)) {
        c->self_stop = 1;
        pthread_detach(c->thread);
    } else {
        pthread_join(c->thread, NULL);
        close(c->fd);
        free(c);
    }
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaPush_nativeSetAppInfo
        (JNIEnv *env, jclass clazz, jint nAppType, jint nEnvironment, jstring pseudoDevId) {
    char *did = dl_string(env, pseudoDevId);
    pthread_mutex_lock(&push_lock);
    app_type = nAppType;
    environment = nEnvironment;
    free(app_did);
    app_did = did;
    pthread_mutex_unlock(&push_lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaPush_nativeSetHbInterval
        (JNIEnv *env, jclass clazz, jlong interval) {
    pthread_mutex_lock(&push_lock);
    hb_interval = (long) interval;
    pthread_mutex_unlock(&push_lock);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaPush_nativeStart(JNIEnv *env, jclass clazz) {
    if (push_class == NULL) {
        push_class = (*env)->NewGlobalRef(env, clazz);
        receive_msg = (*env)->GetStaticMethodID(env, clazz, "nativeReceiveMsg",
                                                "(ILcom/velravik/video/jni/DanaPush$PushMsgInfo;)V");
        jclass cls = (*env)->FindClass(env, "com/velravik/video/jni/DanaPush$PushMsgInfo");
        msg_info_class = (*env)->NewGlobalRef(env, cls);
        cls = (*env)->FindClass(env, "com/velravik/video/jni/DanaPush$DanaMsgBody");
        msg_body_class = (*env)->NewGlobalRef(env, cls);
    }
    pthread_mutex_lock(&push_lock);
    int running = conn != NULL && conn->alive;
    pthread_mutex_unlock(&push_lock);
    if (running) {
        return 0;
    }
    push_stop();

    char *address = dl_device_address(env);
    int fd = dl_connect(address, 0);
    free(address);
    if (fd < 0) {
        return -1;
    }
    char *user = devsession_user_id();
    pthread_mutex_lock(&push_lock);
    const char *did = app_did != NULL ? app_did : "";
    char *line = calloc(1, 3 * (strlen(user) + strlen(did)) + 64);
    strcpy(line, "PUSH ");
    dl_encode(user, line);
    strcat(line, " ");
    dl_encode(did, line);
    sprintf(line + strlen(line), " %d %d\n", app_type, environment);
    pthread_mutex_unlock(&push_lock);
    free(user);
    int sent = dl_send(fd, line);
    free(line);
    char ack[DL_LINE_MAX];
    if (sent != 0 || dl_read_line(fd, ack, sizeof(ack)) != 1 || strcmp(ack, "OK") != 0) {
        close(fd);
        return -1;
    }

    struct push_conn *c = calloc(1, sizeof(*c));
    (*env)->GetJavaVM(env, &c->vm);
    c->fd = fd;
    c->alive = 1;
    if (pthread_create(&c->thread, NULL, push_run, c) != 0) {
        close(fd);
        free(c);
        return -1;
    }
    pthread_mutex_lock(&push_lock);
    conn = c;
    pthread_mutex_unlock(&push_lock);
    return 0;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_DanaPush_nativeStop(JNIEnv *env, jclass clazz) {
    push_stop();
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaPush_nativeCheckStatus(JNIEnv *env, jclass clazz) {
    pthread_mutex_lock(&push_lock);
    int alive = conn != NULL && conn->alive;
    pthread_mutex_unlock(&push_lock);
    return alive ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaPush_nativeLogout(JNIEnv *env, jclass clazz) {
    push_stop();
    return 0;
}

/* A String field as UTF-8, NULL for null. */
static char *sub_string(JNIEnv *env, jobject obj, jclass cls, const char *name) {
    jstring value = (jstring) (*env)->GetObjectField(env, obj,
                                                     (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;"));
    char *copy = value != NULL ? dl_string(env, value) : NULL;
    (*env)->DeleteLocalRef(env, value);
    return copy;
}

static int same_string(const char *a, const char *b) {
    return a == NULL || b == NULL ? a == b : strcmp(a, b) == 0;
}

static jstring new_string(JNIEnv *env, const char *s) {
    return s != NULL ? (*env)->NewStringUTF(env, s) : NULL;
}

static int sub_same(const struct sub_info *a, const struct sub_info *b) {
    return a->has_cid == b->has_cid && a->has_pid == b->has_pid && a->has_msg_type == b->has_msg_type
           && a->msg_type == b->msg_type && same_string(a->cid, b->cid) && same_string(a->pid, b->pid)
           && same_string(a->topic, b->topic);
}

static void sub_free(struct sub_info *s) {
    free(s->cid);
    free(s->pid);
    free(s->topic);
    free(s);
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaPush_nativeSubMsg
        (JNIEnv *env, jclass clazz, jint count, jobject list) {
    if (list == NULL) {
        return -1;
    }
    jclass list_class = (*env)->GetObjectClass(env, list);
    jmethodID get = (*env)->GetMethodID(env, list_class, "get", "(I)Ljava/lang/Object;");
    for (jint i = 0; i < count; i++) {
        jobject info = (*env)->CallObjectMethod(env, list, get, i);
        if ((*env)->ExceptionCheck(env)) {
            return -1;
        }
        if (info == NULL) {
            continue;
        }
        jclass cls = (*env)->GetObjectClass(env, info);
        struct sub_info *s = calloc(1, sizeof(*s));
        s->has_cid = (*env)->GetBooleanField(env, info, (*env)->GetFieldID(env, cls, "hasCid", "Z"));
        s->has_pid = (*env)->GetBooleanField(env, info, (*env)->GetFieldID(env, cls, "hasPid", "Z"));
        s->has_msg_type = (*env)->GetBooleanField(env, info, (*env)->GetFieldID(env, cls, "hasMsgType", "Z"));
        s->msg_type = (*env)->GetIntField(env, info, (*env)->GetFieldID(env, cls, "msgType", "I"));
        s->cid = sub_string(env, info, cls, "cid");
        s->pid = sub_string(env, info, cls, "pid");
        s->topic = sub_string(env, info, cls, "topic");
        int action = (*env)->GetIntField(env, info, (*env)->GetFieldID(env, cls, "subAction", "I"));
        (*env)->DeleteLocalRef(env, cls);
        (*env)->DeleteLocalRef(env, info);

        pthread_mutex_lock(&push_lock);
        struct sub_info **link = &subs;
        while (*link != NULL && !sub_same(*link, s)) {
            link = &(*link)->next;
        }
        if (action == ACTION_SUB && *link == NULL) {
            *link = s;
            s = NULL;
        } else if (action == ACTION_CANCEL_SUB && *link != NULL) {
            struct sub_info *old = *link;
            *link = old->next;
            sub_free(old);
        }
        pthread_mutex_unlock(&push_lock);
        if (s != NULL) {
            sub_free(s);
        }
    }
    return 0;
}

JNIEXPORT jobject JNICALL Java_com_velravik_video_jni_DanaPush_nativeGetSubList(JNIEnv *env, jclass clazz) {
    jclass list_class = (*env)->FindClass(env, "java/util/ArrayList");
    jobject list = (*env)->NewObject(env, list_class, (*env)->GetMethodID(env, list_class, "<init>", "()V"));
    jmethodID add = (*env)->GetMethodID(env, list_class, "add", "(Ljava/lang/Object;)Z");
    jclass cls = (*env)->FindClass(env, "com/velravik/video/jni/DanaPush$SubInfo");
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "()V");
    pthread_mutex_lock(&push_lock);
    for (struct sub_info *s = subs; s != NULL; s = s->next) {
        jobject info = (*env)->NewObject(env, cls, init);
        jstring cid = new_string(env, s->cid);
        jstring pid = new_string(env, s->pid);
        jstring topic = new_string(env, s->topic);
        (*env)->SetBooleanField(env, info, (*env)->GetFieldID(env, cls, "hasCid", "Z"), (jboolean) s->has_cid);
        (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, cls, "cid", "Ljava/lang/String;"), cid);
        (*env)->SetBooleanField(env, info, (*env)->GetFieldID(env, cls, "hasPid", "Z"), (jboolean) s->has_pid);
        (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, cls, "pid", "Ljava/lang/String;"), pid);
        (*env)->SetBooleanField(env, info, (*env)->GetFieldID(env, cls, "hasMsgType", "Z"), (jboolean) s->has_msg_type);
        (*env)->SetIntField(env, info, (*env)->GetFieldID(env, cls, "msgType", "I"), s->msg_type);
        (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, cls, "topic", "Ljava/lang/String;"), topic);
        (*env)->SetIntField(env, info, (*env)->GetFieldID(env, cls, "subAction", "I"), ACTION_SUB);
        (*env)->CallBooleanMethod(env, list, add, info);
        (*env)->DeleteLocalRef(env, cid);
        (*env)->DeleteLocalRef(env, pid);
        (*env)->DeleteLocalRef(env, topic);
        (*env)->DeleteLocalRef(env, info);
    }
    pthread_mutex_unlock(&push_lock);
    return list;
}

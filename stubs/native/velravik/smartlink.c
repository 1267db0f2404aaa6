/*
 * Stand-in for the LAN search and AP configuration of libVelravik behind
 * com.velravik.video.jni.DanaSmartLink.
 *
 * The real library multicasts on the LAN and talks to the device's own access point. This one
 * asks the thermostat stand-in at velravik.device (protocol in ../common/device_link.h): a search
 * sends "SEARCH" every SEARCH_PERIOD_S seconds until stopped and reports each id it gets through
 * SearchCallbackListener.onSearchCallback (so ids repeat); a round that cannot reach the stand-in
 * reports onSearchError and ends the search. AP config sends "APCONFIG <ssid> <pwd>" once and
 * reports onAPConfigSuccess(deviceId) for "OK <deviceId>", onAPConfigError otherwise. Listeners
 * are called from the worker threads; nothing is reported after a stop.
 */
#include "../common/device_link.h"

#define SEARCH_PERIOD_S 2
#define REQUEST_TIMEOUT_S 30

static dl_job search = DL_JOB_INIT;
static dl_job apconfig = DL_JOB_INIT;

struct smartlink_request {
    JavaVM *vm;
    dl_job *job;
    unsigned gen;
    char *address;
    char *line;
    jobject listener;
};

static struct smartlink_request *request_new(JNIEnv *env, dl_job *job, const char *line, jobject listener) {
    struct smartlink_request *req = calloc(1, sizeof(*req));
    (*env)->GetJavaVM(env, &req->vm);
    req->job = job;
    req->address = dl_device_address(env);
    req->line = strdup(line);
    req->listener = (*env)->NewGlobalRef(env, listener);
    return req;
}

static void request_free(JNIEnv *env, struct smartlink_request *req) {
    if (env != NULL) {
        (*env)->DeleteGlobalRef(env, req->listener);
    }
    free(req->address);
    free(req->line);
    free(req);
}

/* Calls listener.name(signature) with no argument or one device id, if the job is still current. */
static void notify(JNIEnv *env, struct smartlink_request *req, const char *name, const char *id) {
    if (!dl_job_current(req->job, req->gen)) {
        return;
    }
    jclass cls = (*env)->GetObjectClass(env, req->listener);
    if (id != NULL) {
        jstring s = (*env)->NewStringUTF(env, id);
        (*env)->CallVoidMethod(env, req->listener,
                               (*env)->GetMethodID(env, cls, name, "(Ljava/lang/String;)V"), s);
        (*env)->DeleteLocalRef(env, s);
    } else {
        (*env)->CallVoidMethod(env, req->listener, (*env)->GetMethodID(env, cls, name, "()V"));
    }
    dl_check(env);
    (*env)->DeleteLocalRef(env, cls);
}

/* One search round; 0 when the stand-in answered, -1 when it could not be asked. */
static int search_round(JNIEnv *env, struct smartlink_request *req) {
    int fd = dl_connect(req->address, REQUEST_TIMEOUT_S);
    if (fd < 0) {
        return -1;
    }
    if (!dl_job_attach_fd(req->job, req->gen, fd)) {
        return 0;
    }
    int ok = dl_send(fd, req->line) == 0;
    char line[DL_LINE_MAX];
    int n = 0;
    while (ok && (n = dl_read_line(fd, line, sizeof(line))) == 1) {
        dl_decode(line);
        if (line[0] != '\0') {
            notify(env, req, "onSearchCallback", line);
        }
    }
    if (ok && n != 0 && dl_job_current(req->job, req->gen)) {
        ok = 0;
    }
    dl_job_close_fd(req->job, fd);
    return ok ? 0 : -1;
}

static void *search_run(void *arg) {
    struct smartlink_request *req = arg;
    JNIEnv *env = dl_attach(req->vm);
    while (env != NULL && dl_job_current(req->job, req->gen)) {
        if (search_round(env, req) != 0) {
            notify(env, req, "onSearchError", NULL);
            break;
        }
        for (int i = 0; i < SEARCH_PERIOD_S * 10 && dl_job_current(req->job, req->gen); i++) {
            usleep(100 * 1000);
        }
    }
    JavaVM *vm = req->vm;
    request_free(env, req);
    if (env != NULL) {
        (*vm)->DetachCurrentThread(vm);
    }
    return NULL;
}

static void *apconfig_run(void *arg) {
    struct smartlink_request *req = arg;
    JNIEnv *env = dl_attach(req->vm);
    char reply[DL_LINE_MAX] = "";
    int fd = dl_connect(req->address, REQUEST_TIMEOUT_S);
    if (fd >= 0 && dl_job_attach_fd(req->job, req->gen, fd)) {
        if (dl_send(fd, req->line) != 0 || dl_read_line(fd, reply, sizeof(reply)) != 1) {
            reply[0] = '\0';
        }
        dl_job_close_fd(req->job, fd);
    }
    if (env != NULL) {
        if (dl_starts_with(reply, "OK ") && reply[3] != '\0') {
            dl_decode(reply + 3);
            notify(env, req, "onAPConfigSuccess", reply + 3);
        } else {
            notify(env, req, "onAPConfigError", NULL);
        }
    }
    JavaVM *vm = req->vm;
    request_free(env, req);
    if (env != NULL) {
        (*vm)->DetachCurrentThread(vm);
    }
    return NULL;
}

static int start(struct smartlink_request *req, void *(*run)(void *), JNIEnv *env) {
    req->gen = dl_job_next(req->job);
    pthread_t thread;
    if (pthread_create(&thread, NULL, run, req) != 0) {
        request_free(env, req);
        return -1;
    }
    pthread_detach(thread);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaSmartLink_nativeStartSearch
        (JNIEnv *env, jobject thiz, jobject listener) {
    if (listener == NULL) {
        return -1;
    }
    return start(request_new(env, &search, "SEARCH\n", listener), search_run, env);
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_DanaSmartLink_nativeStopSearch(JNIEnv *env, jobject thiz) {
    dl_job_next(&search);
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaSmartLink_nativeStartAPConfig
        (JNIEnv *env, jobject thiz, jstring ssid, jstring password, jobject listener) {
    if (listener == NULL) {
        return -1;
    }
    char *s = dl_string(env, ssid);
    char *p = dl_string(env, password);
    char *line = calloc(1, 3 * (strlen(s) + strlen(p)) + 16);
    strcpy(line, "APCONFIG ");
    dl_encode(s, line);
    strcat(line, " ");
    dl_encode(p, line);
    strcat(line, "\n");
    free(s);
    free(p);
    struct smartlink_request *req = request_new(env, &apconfig, line, listener);
    free(line);
    return start(req, apconfig_run, env);
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_DanaSmartLink_nativeStopAPConfig(JNIEnv *env, jobject thiz) {
    dl_job_next(&apconfig);
}

/*
 * Stand-in for libVelravikAirLink, the native side of com.velravik.video.jni.DanaAirLink.
 *
 * The real library broadcasts the Wi-Fi settings so that an unconfigured device can pick them up.
 * This one hands them to the thermostat stand-in at velravik.device instead (request
 * "AIRLINK <ssid> <pwd> <enctype>", see ../common/device_link.h) and reports the answer through
 * DanaAirLink.nativeOnReceiveResult: 0 the device took them (AirLinkResult.SUCCESS), 1 refused or
 * no device reachable (FAILED), 2 no answer within timeout_s seconds (TIMEOUT). The AirLink key
 * and the static address settings are not needed on this path and are not sent.
 */
#include "../common/device_link.h"

#define RESULT_SUCCESS 0
#define RESULT_FAILED 1
#define RESULT_TIMEOUT 2

static dl_job airlink = DL_JOB_INIT;
static jclass airlink_class;
static jmethodID on_result;

struct airlink_request {
    JavaVM *vm;
    unsigned gen;
    char *address;
    char *line;
    long timeout_s;
};

static int airlink_exchange(struct airlink_request *req) {
    int fd = dl_connect(req->address, req->timeout_s);
    if (fd < 0) {
        return RESULT_FAILED;
    }
    if (!dl_job_attach_fd(&airlink, req->gen, fd)) {
        return -1;
    }
    int result = RESULT_FAILED;
    char reply[DL_LINE_MAX];
    if (dl_send(fd, req->line) == 0) {
        int n = dl_read_line(fd, reply, sizeof(reply));
        if (n == 1 && dl_starts_with(reply, "OK")) {
            result = RESULT_SUCCESS;
        } else if (n == -2) {
            result = RESULT_TIMEOUT;
        }
    }
    dl_job_close_fd(&airlink, fd);
    return result;
}

static void *airlink_run(void *arg) {
    struct airlink_request *req = arg;
    int result = airlink_exchange(req);
    if (result >= 0 && dl_job_current(&airlink, req->gen)) {
        JNIEnv *env = dl_attach(req->vm);
        if (env != NULL) {
            (*env)->CallStaticVoidMethod(env, airlink_class, on_result, (jint) result);
            dl_check(env);
            (*req->vm)->DetachCurrentThread(req->vm);
        }
    }
    free(req->address);
    free(req->line);
    free(req);
    return NULL;
}

static char *string_field(JNIEnv *env, jobject obj, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jfieldID id = (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;");
    jstring value = (jstring) (*env)->GetObjectField(env, obj, id);
    char *copy = dl_string(env, value);
    (*env)->DeleteLocalRef(env, value);
    (*env)->DeleteLocalRef(env, cls);
    return copy;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaAirLink_nativeStart
        (JNIEnv *env, jclass clazz, jobject info, jboolean isUseKey, jstring key, jlong timeout_s) {
    if (info == NULL) {
        return -1;
    }
    if (airlink_class == NULL) {
        airlink_class = (*env)->NewGlobalRef(env, clazz);
        on_result = (*env)->GetStaticMethodID(env, clazz, "nativeOnReceiveResult", "(I)V");
    }
    char *ssid = string_field(env, info, "ssid");
    char *pwd = string_field(env, info, "pwd");
    jclass cls = (*env)->GetObjectClass(env, info);
    int enctype = (*env)->GetIntField(env, info, (*env)->GetFieldID(env, cls, "enctype", "I"));
    (*env)->DeleteLocalRef(env, cls);

    struct airlink_request *req = calloc(1, sizeof(*req));
    (*env)->GetJavaVM(env, &req->vm);
    req->address = dl_device_address(env);
    req->timeout_s = timeout_s;
    req->line = calloc(1, 3 * (strlen(ssid) + strlen(pwd)) + 64);
    strcpy(req->line, "AIRLINK ");
    dl_encode(ssid, req->line);
    strcat(req->line, " ");
    dl_encode(pwd, req->line);
    sprintf(req->line + strlen(req->line), " %d\n", enctype);
    free(ssid);
    free(pwd);

    req->gen = dl_job_next(&airlink);
    pthread_t thread;
    if (pthread_create(&thread, NULL, airlink_run, req) != 0) {
        free(req->address);
        free(req->line);
        free(req);
        return -1;
    }
    pthread_detach(thread);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaAirLink_nativeStop(JNIEnv *env, jclass clazz) {
    dl_job_next(&airlink);
    return 0;
}

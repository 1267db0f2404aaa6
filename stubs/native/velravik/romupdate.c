/*
 * Stand-in for the firmware transfer of libVelravik behind com.velravik.video.jni.DanaRomUpdate.
 *
 * nativeCreate opens an update record (its address goes into the Java field `handler`);
 * nativeStart reads the local ROM file (update mode 0) in TRANSFER_CHUNK pieces on a worker
 * thread, as a transfer to the device would, and reports each step through
 * callBackUpdateProgress(sent, total). Once the whole file is read, the thermostat stand-in of the
 * device id at velravik.device takes the version (ROM request of ../common/device_link.h) before
 * the last step is reported; nativeConfirm then succeeds. A file that cannot be read, a device
 * that does not take the version, or the download-URL mode (1), which needs the device to fetch
 * the file itself, is reported through callBackAbort. A started record answers 9502 (already
 * done) once its transfer has completed.
 */
#include "../common/device_link.h"
#include <stdint.h>

#define TRANSFER_CHUNK (64 * 1024)
#define ROM_ALREADY_DONE 9502
#define MODE_FILE 0

struct rom_update {
    JavaVM *vm;
    jobject owner;
    int progress_cb;
    int abort_cb;
    int mode;
    char *device_id, *version;
    char *path;
    pthread_t thread;
    int started;
    volatile int cancel;
    volatile int completed;
};

static struct rom_update *rom_of(JNIEnv *env, jobject thiz) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jlong handler = (*env)->GetLongField(env, thiz, (*env)->GetFieldID(env, cls, "handler", "J"));
    (*env)->DeleteLocalRef(env, cls);
    return (struct rom_update *) (intptr_t) handler;
}

static int has_text(JNIEnv *env, jstring s) {
    return s != NULL && (*env)->GetStringUTFLength(env, s) > 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaRomUpdate_nativeCreate
        (JNIEnv *env, jobject thiz, jstring deviceId, jstring version, jint mode, jstring path, jstring url) {
    if (!has_text(env, deviceId) || !has_text(env, version)
        || (mode == MODE_FILE ? !has_text(env, path) : !has_text(env, url))) {
        return -1;
    }
    struct rom_update *rom = calloc(1, sizeof(*rom));
    (*env)->GetJavaVM(env, &rom->vm);
    rom->owner = (*env)->NewGlobalRef(env, thiz);
    rom->mode = mode;
    rom->device_id = dl_string(env, deviceId);
    rom->version = dl_string(env, version);
    if (mode == MODE_FILE) {
        const char *p = (*env)->GetStringUTFChars(env, path, NULL);
        rom->path = strdup(p);
        (*env)->ReleaseStringUTFChars(env, path, p);
    }
    jclass cls = (*env)->GetObjectClass(env, thiz);
    (*env)->SetLongField(env, thiz, (*env)->GetFieldID(env, cls, "handler", "J"), (jlong) (intptr_t) rom);
    (*env)->DeleteLocalRef(env, cls);
    return 0;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_DanaRomUpdate_nativeSetProgressCallBack(JNIEnv *env, jobject thiz) {
    struct rom_update *rom = rom_of(env, thiz);
    if (rom != NULL) {
        rom->progress_cb = 1;
    }
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_DanaRomUpdate_nativeSetAbortCallBack(JNIEnv *env, jobject thiz) {
    struct rom_update *rom = rom_of(env, thiz);
    if (rom != NULL) {
        rom->abort_cb = 1;
    }
}

/* The thermostat of the record's device id takes its version: 1 when it answered OK. */
static int deliver_version(JNIEnv *env, struct rom_update *rom) {
    char *address = dl_device_address(env);
    int fd = dl_connect(address, 10);
    free(address);
    if (fd < 0) {
        return 0;
    }
    char *line = calloc(1, 3 * (strlen(rom->device_id) + strlen(rom->version)) + 8);
    strcpy(line, "ROM ");
    dl_encode(rom->device_id, line);
    strcat(line, " ");
    dl_encode(rom->version, line);
    strcat(line, "\n");
    char reply[DL_LINE_MAX];
    int ok = dl_send(fd, line) == 0 && dl_read_line(fd, reply, sizeof(reply)) == 1 && strcmp(reply, "OK") == 0;
    free(line);
    close(fd);
    return ok;
}

static void *transfer_run(void *arg) {
    struct rom_update *rom = arg;
    JNIEnv *env = NULL;
    if ((*rom->vm)->AttachCurrentThreadAsDaemon(rom->vm, (void **) &env, NULL) != JNI_OK) {
        return NULL;
    }
    jclass cls = (*env)->GetObjectClass(env, rom->owner);
    FILE *file = rom->mode == MODE_FILE ? fopen(rom->path, "rb") : NULL;
    int ok = 0;
    if (file != NULL && fseek(file, 0, SEEK_END) == 0) {
        long total = ftell(file);
        long sent = 0;
        char *chunk = malloc(TRANSFER_CHUNK);
        rewind(file);
        ok = total >= 0;
        jmethodID progress = (*env)->GetMethodID(env, cls, "callBackUpdateProgress", "(JJ)V");
        do {
            size_t n = fread(chunk, 1, TRANSFER_CHUNK, file);
            if (n == 0 && sent < total) {
                ok = 0;
                break;
            }
            sent += (long) n;
            if (sent == total && !deliver_version(env, rom)) {
                ok = 0;
                break;
            }
            if (rom->progress_cb) {
                (*env)->CallVoidMethod(env, rom->owner, progress, (jlong) sent, (jlong) total);
                if ((*env)->ExceptionCheck(env)) {
                    (*env)->ExceptionDescribe(env);
                    (*env)->ExceptionClear(env);
                }
            }
        } while (ok && sent < total && !rom->cancel);
        free(chunk);
        rom->completed = ok && sent == total;
    }
    if (file != NULL) {
        fclose(file);
    }
    if (!rom->completed && !rom->cancel && rom->abort_cb) {
        (*env)->CallVoidMethod(env, rom->owner, (*env)->GetMethodID(env, cls, "callBackAbort", "()V"));
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionDescribe(env);
            (*env)->ExceptionClear(env);
        }
    }
    (*env)->DeleteLocalRef(env, cls);
    (*rom->vm)->DetachCurrentThread(rom->vm);
    return NULL;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaRomUpdate_nativeStart
        (JNIEnv *env, jobject thiz, jlong handler) {
    struct rom_update *rom = (struct rom_update *) (intptr_t) handler;
    if (rom == NULL) {
        return -1;
    }
    if (rom->completed) {
        return ROM_ALREADY_DONE;
    }
    if (rom->started) {
        return 0;
    }
    if (pthread_create(&rom->thread, NULL, transfer_run, rom) != 0) {
        return -1;
    }
    rom->started = 1;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_DanaRomUpdate_nativeConfirm
        (JNIEnv *env, jobject thiz, jlong handler) {
    struct rom_update *rom = (struct rom_update *) (intptr_t) handler;
    return rom != NULL && rom->completed ? 0 : -1;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_DanaRomUpdate_nativeDestroy
        (JNIEnv *env, jobject thiz, jlong handler) {
    struct rom_update *rom = (struct rom_update *) (intptr_t) handler;
    if (rom == NULL) {
        return;
    }
    rom->cancel = 1;
    if (rom->started) {
        if (pthread_equal(pthread_self(), rom->thread)) {
            pthread_detach(rom->thread);
        } else {
            pthread_join(rom->thread, NULL);
        }
    }
    (*env)->DeleteGlobalRef(env, rom->owner);
    free(rom->device_id);
    free(rom->version);
    free(rom->path);
    free(rom);
}

/*
 * Stand-in for the cloud-record player of libVelravik behind com.velravik.video.jni.CloudPlayback.
 *
 * No decoding: nativeInit puts a player's address in the Java field `session`; after
 * nativePlayByVideoRaw each chunk given to nativeWriteBytes is handed, as a
 * CloudPlayback.RecordFrameData (isKeyFrame for the first chunk of a stream), to the
 * VideoRawReceiver; chunks written while paused are held and handed over on resume. A chunk that
 * ends the stream (isEnd) is followed by nativePlaybackEnd. Writing before play, or a chunk that
 * continues no begun stream, is refused with nativeErrorCallBack.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <sys/time.h>

struct chunk {
    jbyteArray data;
    int is_begin;
    int is_end;
    struct chunk *next;
};

struct player {
    int cloud_type;
    int playing;
    int paused;
    int begun;
    jobject video;
    jobject audio;
    struct chunk *held;
};

static struct player *player_of(JNIEnv *env, jobject thiz) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jlong session = (*env)->GetLongField(env, thiz, (*env)->GetFieldID(env, cls, "session", "J"));
    (*env)->DeleteLocalRef(env, cls);
    return (struct player *) (intptr_t) session;
}

static void call_back(JNIEnv *env, jobject thiz, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    (*env)->CallVoidMethod(env, thiz, (*env)->GetMethodID(env, cls, name, "()V"));
    (*env)->DeleteLocalRef(env, cls);
}

static void drop_held(JNIEnv *env, struct player *p) {
    while (p->held != NULL) {
        struct chunk *c = p->held;
        p->held = c->next;
        (*env)->DeleteGlobalRef(env, c->data);
        free(c);
    }
}

static void deliver(JNIEnv *env, jobject thiz, struct player *p, jbyteArray data, int is_begin, int is_end) {
    jclass cls = (*env)->FindClass(env, "com/velravik/video/jni/CloudPlayback$RecordFrameData");
    jobject frame = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    struct timeval now;
    gettimeofday(&now, NULL);
    (*env)->SetLongField(env, frame, (*env)->GetFieldID(env, cls, "timeStamp", "J"),
                         (jlong) now.tv_sec * 1000 + now.tv_usec / 1000);
    (*env)->SetBooleanField(env, frame, (*env)->GetFieldID(env, cls, "isKeyFrame", "Z"), (jboolean) is_begin);
    (*env)->SetObjectField(env, frame, (*env)->GetFieldID(env, cls, "data", "[B"), data);
    jclass receiver = (*env)->GetObjectClass(env, p->video);
    (*env)->CallVoidMethod(env, p->video,
                           (*env)->GetMethodID(env, receiver, "onVideoRawReceived",
                                               "(Lcom/velravik/video/jni/CloudPlayback$RecordFrameData;)V"),
                           frame);
    (*env)->DeleteLocalRef(env, receiver);
    (*env)->DeleteLocalRef(env, frame);
    (*env)->DeleteLocalRef(env, cls);
    if (is_end && !(*env)->ExceptionCheck(env)) {
        p->playing = 0;
        call_back(env, thiz, "nativePlaybackEnd");
    }
}

JNIEXPORT jboolean JNICALL Java_com_velravik_video_jni_CloudPlayback_nativeInit
        (JNIEnv *env, jobject thiz, jint cloudType) {
    struct player *p = calloc(1, sizeof(*p));
    p->cloud_type = cloudType;
    jclass cls = (*env)->GetObjectClass(env, thiz);
    (*env)->SetLongField(env, thiz, (*env)->GetFieldID(env, cls, "session", "J"), (jlong) (intptr_t) p);
    (*env)->DeleteLocalRef(env, cls);
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_CloudPlayback_nativePlayByVideoRaw
        (JNIEnv *env, jobject thiz, jboolean isUseSupportP2P, jobject videoReceiver, jobject audioReceiver) {
    struct player *p = player_of(env, thiz);
    if (p == NULL) {
        return -1;
    }
    if (p->video != NULL) (*env)->DeleteGlobalRef(env, p->video);
    if (p->audio != NULL) (*env)->DeleteGlobalRef(env, p->audio);
    p->video = (*env)->NewGlobalRef(env, videoReceiver);
    p->audio = (*env)->NewGlobalRef(env, audioReceiver);
    p->playing = 1;
    p->paused = 0;
    p->begun = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_CloudPlayback_nativeWriteBytes
        (JNIEnv *env, jobject thiz, jstring fileObjName, jbyteArray buff, jint len, jboolean isEnd, jboolean isBegin) {
    struct player *p = player_of(env, thiz);
    if (p == NULL) {
        return -1;
    }
    if (!p->playing || (!isBegin && !p->begun) || len < 0 || len > (*env)->GetArrayLength(env, buff)) {
        call_back(env, thiz, "nativeErrorCallBack");
        return -1;
    }
    p->begun = !isEnd;
    jbyteArray data = (*env)->NewByteArray(env, len);
    jbyte *bytes = (*env)->GetByteArrayElements(env, buff, NULL);
    (*env)->SetByteArrayRegion(env, data, 0, len, bytes);
    (*env)->ReleaseByteArrayElements(env, buff, bytes, JNI_ABORT);
    if (p->paused) {
        struct chunk *c = calloc(1, sizeof(*c));
        c->data = (*env)->NewGlobalRef(env, data);
        c->is_begin = isBegin;
        c->is_end = isEnd;
        struct chunk **link = &p->held;
        while (*link != NULL) {
            link = &(*link)->next;
        }
        *link = c;
    } else {
        deliver(env, thiz, p, data, isBegin, isEnd);
    }
    (*env)->DeleteLocalRef(env, data);
    return 0;
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_CloudPlayback_nativePause(JNIEnv *env, jobject thiz) {
    struct player *p = player_of(env, thiz);
    if (p != NULL) {
        p->paused = 1;
    }
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_CloudPlayback_nativeResume(JNIEnv *env, jobject thiz) {
    struct player *p = player_of(env, thiz);
    if (p == NULL) {
        return;
    }
    p->paused = 0;
    while (p->held != NULL && !p->paused && !(*env)->ExceptionCheck(env)) {
        struct chunk *c = p->held;
        p->held = c->next;
        deliver(env, thiz, p, c->data, c->is_begin, c->is_end);
        (*env)->DeleteGlobalRef(env, c->data);
        free(c);
    }
}

JNIEXPORT void JNICALL Java_com_velravik_video_jni_CloudPlayback_nativeStop(JNIEnv *env, jobject thiz) {
    struct player *p = player_of(env, thiz);
    if (p != NULL) {
        drop_held(env, p);
        p->playing = 0;
        p->paused = 0;
        p->begun = 0;
    }
}

JNIEXPORT jint JNICALL Java_com_velravik_video_jni_CloudPlayback_nativeUninit(JNIEnv *env, jobject thiz) {
    struct player *p = player_of(env, thiz);
    if (p == NULL) {
        return -1;
    }
    drop_held(env, p);
    if (p->video != NULL) (*env)->DeleteGlobalRef(env, p->video);
    if (p->audio != NULL) (*env)->DeleteGlobalRef(env, p->audio);
    free(p);
    return 0;
}

package com.velravik.video.sdk.http.request.content;

import java.io.File;

/**
 * A file sent with the given content type.
 */
public class FileBody extends HttpBody {

    public File file;

    public FileBody(File file, String contentType) {
        this.file = file;
        this.contentType = contentType;
    }
}

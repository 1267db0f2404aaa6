package com.velravik.video.sdk.http.request.content;

import java.io.InputStream;

/**
 * The bytes of a stream sent as application/octet-stream.
 */
public class InputStreamBody extends HttpBody {

    public InputStream inputStream;

    public InputStreamBody(InputStream inputStream) {
        this.inputStream = inputStream;
        this.contentType = "application/octet-stream";
    }
}

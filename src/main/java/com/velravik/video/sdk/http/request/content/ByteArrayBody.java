/*
 * Wraps a byte array as a body labelled application/octet-stream; MultipartEntity writes the array
 * exactly as given.
 */
package com.velravik.video.sdk.http.request.content;

/**
 * Raw bytes sent as application/octet-stream.
 */
public class ByteArrayBody extends HttpBody {

    public byte[] bytes;

    public ByteArrayBody(byte[] bytes) {
        this.bytes = bytes;
        this.contentType = "application/octet-stream";
    }
}

/*
 * Holds text plus the charset used to encode it. The charset is also appended to the content type.
 */
package com.velravik.video.sdk.http.request.content;

/**
 * Text sent in the given charset.
 */
public class StringBody extends HttpBody {

    public String string;
    public String charset;

    public StringBody(String string, String mimeType, String charset) {
        this.string = string;
        this.charset = charset;
        // ("a", "text/plain", "UTF-8") gives "text/plain; charset=UTF-8".
        this.contentType = mimeType + "; charset=" + charset;
    }
}

/*
 * Turns a request's body into an Apache HttpClient entity, choosing the entity class from the
 * body's concrete type. Before that, it copies the body's content type onto the request as a
 * Content-Type header. Any exception is printed and yields null, as does a request with no body.
 */
package com.velravik.video.sdk.http.impl.apache;

import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.ByteArrayBody;
import com.velravik.video.sdk.http.request.content.FileBody;
import com.velravik.video.sdk.http.request.content.HttpBody;
import com.velravik.video.sdk.http.request.content.InputStreamBody;
import com.velravik.video.sdk.http.request.content.MultipartBody;
import com.velravik.video.sdk.http.request.content.StringBody;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;

public class EntityBuilder {
    public static HttpEntity build(Request req) {

        try {
            HttpBody content = req.getHttpBody();

            // With no body nothing is added to the request and null is returned, so callers must
            // handle a null entity.
            if (content != null) {
// Set content type
                req.addHeader("Content-Type", content.getContentType());

                // The header has already been added at this point, so it stays on the request even
                // when no branch matches and null comes back.
                if (content instanceof StringBody) {
                    StringBody c = (StringBody) content;
                    return new StringEntity(c.string, c.charset);
                } else if (content instanceof ByteArrayBody) {
                    ByteArrayBody c = (ByteArrayBody) content;
                    return new ByteArrayEntity(c.bytes);
                } else if (content instanceof InputStreamBody) {
                    InputStreamBody c = (InputStreamBody) content;
                    // A length of -1 tells HttpClient the stream length is unknown, so the stream
                    // is read to its end when sent.
                    return new InputStreamEntity(c.inputStream, -1);
                } else if (content instanceof FileBody) {
                    FileBody c = (FileBody) content;
                    return new FileEntity(c.file, c.contentType);
                } else if (content instanceof MultipartBody) {
                    MultipartBody c = (MultipartBody) content;
                    return new MultipartEntity(c);
                } else {
                    // Caught just below, so callers see null rather than this exception.
                    throw new RuntimeException("Unpredictable Entity Body(非法实体)");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}

/*
 * Turns a MultipartBody into an in-memory multipart/form-data entity. The constructor renders
 * every part to bytes up front. render adds the delimiter and headers for each part, and bytesOf
 * supplies that part's payload according to its body kind.
 */
package com.velravik.video.sdk.http.impl.apache;

import com.velravik.video.sdk.http.request.content.ByteArrayBody;
import com.velravik.video.sdk.http.request.content.FileBody;
import com.velravik.video.sdk.http.request.content.HttpBody;
import com.velravik.video.sdk.http.request.content.InputStreamBody;
import com.velravik.video.sdk.http.request.content.MultipartBody;
import com.velravik.video.sdk.http.request.content.StringBody;

import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * A MultipartBody written as multipart/form-data: each part gets its Content-Disposition and
 * Content-Type headers, the parts are separated by the body's boundary.
 */
public class MultipartEntity extends ByteArrayEntity {

    public MultipartEntity(MultipartBody body) throws IOException {
        // The parsed content type carries the same boundary that render writes between parts, so
        // the header and the payload match.
        super(render(body), ContentType.parse(body.getContentType()));
    }

    /**
     * For one part "a" holding the StringBody "x" in UTF-8 text/plain, the output is
     * "--B\r\nContent-Disposition: form-data; name=\"a\"\r\nContent-Type: text/plain;
     * charset=UTF-8\r\n\r\nx\r\n--B--\r\n", where B is the boundary.
     */
    private static byte[] render(MultipartBody body) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, HttpBody> part : body.parts.entrySet()) {
            HttpBody content = part.getValue();
            StringBuilder head = new StringBuilder();
            head.append("--").append(body.boundary).append("\r\n");
            head.append("Content-Disposition: form-data; name=\"").append(part.getKey()).append('"');
            if (content instanceof FileBody) {
                // Only file parts get a filename attribute, taken from the file's own name.
                head.append("; filename=\"").append(((FileBody) content).file.getName()).append('"');
            }
            // The empty line after the headers marks where the part's bytes begin.
            head.append("\r\nContent-Type: ").append(content.getContentType()).append("\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            out.write(bytesOf(content));
            // Ends the part's bytes so the next delimiter starts on its own line.
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // The trailing "--" closes the body. With no parts, this closing line is all that is
        // written.
        out.write(("--" + body.boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private static byte[] bytesOf(HttpBody content) throws IOException {
        if (content instanceof StringBody) {
            StringBody c = (StringBody) content;
            // JsonBody is a StringBody, so it takes this branch. An unknown charset name makes
            // getBytes throw an IOException subtype.
            return c.string.getBytes(c.charset);
        } else if (content instanceof ByteArrayBody) {
            return ((ByteArrayBody) content).bytes;
        } else if (content instanceof FileBody) {
            // Reads the whole file into memory; a read failure surfaces as an IOException from the
            // constructor.
            return Files.readAllBytes(((FileBody) content).file.toPath());
        } else if (content instanceof InputStreamBody) {
            InputStream in = ((InputStreamBody) content).inputStream;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // Reads until read returns -1, so the stream is consumed to its end.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
        // Any other body kind, such as a nested MultipartBody, ends the render with this
        // exception.
        throw new IOException("unsupported part body " + content);
    }
}

package com.velravik.video.sdk.http.request;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.request.content.HttpBody;
import com.velravik.video.sdk.http.request.param.HttpMethod;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP call: url, body, headers, method (POST unless set) and the resend bookkeeping that
 * the port-rotation handlers keep on the request itself.
 */
public class Request {

    private String url;
    private HttpBody httpBody;
    private HttpMethod method = HttpMethod.Post;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private int reSendTimes;
    private int maxReSendTimes;

    public Request(String url) {
        this.url = url;
    }

    public String getUrl() throws HttpClientException {
        if (url == null) {
            throw new HttpClientException(HttpClientException.ClientException.UrlIsNull);
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HttpBody getHttpBody() {
        return httpBody;
    }

    public void setHttpBody(HttpBody httpBody) {
        this.httpBody = httpBody;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    /**
     * A header of the same name replaces the earlier one, so building the entity again for a
     * resend does not repeat Content-Type.
     */
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getReSendTimes() {
        return reSendTimes;
    }

    public void setReSendTimes(int reSendTimes) {
        this.reSendTimes = reSendTimes;
    }

    public int getMaxReSendTimes() {
        return maxReSendTimes;
    }

    public void setMaxReSendTimes(int maxReSendTimes) {
        this.maxReSendTimes = maxReSendTimes;
    }
}

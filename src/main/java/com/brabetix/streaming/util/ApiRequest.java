package com.brabetix.streaming.util;

import app.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * One call to the broker's HTTP servers, filled in by the request factories and sent by the
 * dispatchers. params go into a form body, or into the query string of buildUrl() for GET and
 * JSON requests; headerName/headerValue is one extra header, headers the others. The tag names
 * the call so that it can be cancelled and its answer routed.
 */
public class ApiRequest {

    public String url;
    public HttpMethod method;
    public String tag;
    public HashMap<String, String> params = new HashMap<>();
    public HashMap<String, String> headers = new HashMap<>();
    public String headerName = "";
    public String headerValue = "";
    public String jsonBody;
    public byte[] rawBody;
    public boolean json;
    public boolean authRequired;

    /**
     * Sends body as a JSON body; params then go into the query string.
     */
    public void setBody(String body) {
        this.jsonBody = body;
        this.json = true;
    }

    /** Adds one header to those sent after headerName/headerValue (a name given twice keeps the last value). */
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * url followed by params as a query string. Values are appended as they are: callers encode
     * the ones that need it.
     */
    public String buildUrl() {
        if (params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        char separator = url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
            separator = '&';
        }
        return sb.toString();
    }

    /**
     * The OkHttp request for apiRequest. GET sends buildUrl() and no body. Other methods (POST when
     * none is set) send the raw body if there is one, else the JSON body to buildUrl(), else params
     * as a form to url. The extra header goes first, then headers; the tag goes with it.
     */
    public static Request toHttpRequest(ApiRequest apiRequest) {
        Request.Builder builder = new Request.Builder().tag(apiRequest.tag);
        if (apiRequest.method == HttpMethod.GET) {
            builder.url(apiRequest.buildUrl()).get();
        } else {
            RequestBody body;
            if (apiRequest.rawBody != null) {
                body = RequestBody.create(apiRequest.rawBody, null);
            } else if (apiRequest.json) {
                body = RequestBody.create(apiRequest.jsonBody, MediaType.parse("application/json"));
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : apiRequest.params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
                body = form.build();
            }
            builder.url(apiRequest.json ? apiRequest.buildUrl() : apiRequest.url);
            builder.method(apiRequest.method == null ? "POST" : apiRequest.method.name(), body);
        }
        if (!apiRequest.headerName.isEmpty()) {
            builder.addHeader(apiRequest.headerName, apiRequest.headerValue);
        }
        for (Map.Entry<String, String> entry : apiRequest.headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}

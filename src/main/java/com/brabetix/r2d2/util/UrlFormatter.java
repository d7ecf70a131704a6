package com.brabetix.r2d2.util;

import com.squareup.okhttp.Request;

/**
 * Formats an OkHttp 2 request for the engine's DEBUG_URL log lines.
 */
public final class UrlFormatter {
    private UrlFormatter() {
    }

    public static String format(Request request) {
        return request.method() + " " + request.urlString();
    }
}

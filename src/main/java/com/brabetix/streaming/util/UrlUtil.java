/*
 * Appends a map's entries to a URL as query parameters, encoding only the values.
 */
package com.brabetix.streaming.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class UrlUtil {
    public static String appendQueryParams(String baseUrl, HashMap params) {
        StringBuilder builder = new StringBuilder(baseUrl);
        // The order of the parameters follows HashMap iteration order. Keys are appended as they
        // are, without encoding.
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) params.entrySet()) {
            String key = entry.getKey();
            String encoded = Uri.encode(entry.getValue());
            String param = key + "=" + encoded;
            String url = builder.toString();
            String separator = url.contains("?") ? "&" : "?";
            builder.append(separator);
            builder.append(param);
        }
        return builder.toString();
    }
}

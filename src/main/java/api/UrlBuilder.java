package api;

import com.brabetix.streaming.util.SessionUtils;

import java.util.Map;

/** Fills a path template's placeholders: each key of params (with its braces) is replaced by its value. */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String build(String template, Map<String, String> params) {
        return SessionUtils.replacePlaceholders(template, params);
    }
}

package util;

import com.brabetix.streaming.util.SessionUtils;

import java.util.Map;

/** Fills a path template's placeholders. */
public final class UrlTemplate {

    private UrlTemplate() {
    }

    /** Each key of params (with its braces) in template is replaced by its value. */
    public static String expand(String template, Map<String, String> params) {
        return SessionUtils.replacePlaceholders(template, params);
    }
}

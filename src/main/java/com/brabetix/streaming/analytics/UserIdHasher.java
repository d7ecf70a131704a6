package com.brabetix.streaming.analytics;

import java.nio.charset.StandardCharsets;

import app.sdkutil.AppUtils;

/**
 * The user id analytics is given: a SHA-256 hex digest, never the raw id.
 */
public final class UserIdHasher {

    private UserIdHasher() {
    }

    public static String hash(String value) {
        return AppUtils.digest("SHA-256", value.getBytes(StandardCharsets.UTF_8));
    }
}

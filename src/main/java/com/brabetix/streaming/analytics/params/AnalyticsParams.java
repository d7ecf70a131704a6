package com.brabetix.streaming.analytics.params;

import com.brabetix.r2d2.message.SenseTrackingHelper;

import java.util.Map;

/**
 * Analytics parameters for a page that needs a permission: the account details plus
 * isAuthorized "YES" or "NO".
 */
public final class AnalyticsParams {

    @SuppressWarnings("unchecked")
    public static Map<String, String> create(boolean hasPermission) {
        return SenseTrackingHelper.buildAuthorizedAccountInfo(hasPermission);
    }
}

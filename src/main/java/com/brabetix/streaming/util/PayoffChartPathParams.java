package com.brabetix.streaming.util;

import java.util.HashMap;

/**
 * Path placeholders ("{brokerId}" ...) and their values, for SessionUtils.replacePlaceholders.
 */
public final class PayoffChartPathParams extends HashMap<String, String> {
}

/*
 * HashMap subclass holding the placeholder values for the trade-summary URL template.
 */
package com.brabetix.streaming.util;

import java.util.HashMap;

public final class TradeSummaryPathParams extends HashMap<String, String> {
}

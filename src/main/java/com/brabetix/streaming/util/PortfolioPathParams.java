/*
 * HashMap subclass holding the placeholder values for the portfolio URL template.
 */
package com.brabetix.streaming.util;

import java.util.HashMap;

public final class PortfolioPathParams extends HashMap<String, String> {
}

/*
 * String-to-string HashMap holding FundPortfolioRequest's URL placeholder values.
 */
package com.brabetix.streaming.util;

import java.util.HashMap;

public final class PortfolioParams extends HashMap<String, String> {
}

/*
 * String-to-string HashMap holding FundIaPortfolioRequest's URL placeholder values.
 */
package com.brabetix.streaming.util;

import java.util.HashMap;

public final class PortfolioIaParams extends HashMap<String, String> {
}

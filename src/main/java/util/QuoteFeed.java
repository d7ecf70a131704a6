package util;

import com.brabetix.streaming.util.QuoteFieldBinder;

/**
 * The older screens' name for the quote value checks of QuoteFieldBinder.
 */
public final class QuoteFeed {
    private QuoteFeed() {
    }

    public static boolean isValid(int value) {
        return QuoteFieldBinder.isValidValue(value);
    }

    public static String sign(int value) {
        return QuoteFieldBinder.signPrefix(value);
    }
}

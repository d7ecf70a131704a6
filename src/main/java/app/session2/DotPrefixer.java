/*
 * Adds a leading dot when absent: "A" becomes ".A", and ".A" is returned unchanged.
 */
package app.session2;

import java.util.function.Function;

public final class DotPrefixer
        implements Function {
    @Override
    public final Object apply(Object arg) {
        String symbol = (String) arg;
        return symbol.startsWith(".") ? symbol : ".".concat(symbol);
    }
}

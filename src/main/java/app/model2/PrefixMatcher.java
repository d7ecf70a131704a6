/*
 * Tests whether a string starts with a fixed prefix, for use as a Predicate.
 */
package app.model2;

import java.util.function.Predicate;

public final class PrefixMatcher implements Predicate<String> {
    public final String prefix;

    public PrefixMatcher(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public final boolean test(String item) {
        // The check is case-sensitive, and a null item throws NullPointerException.
        return item.startsWith(this.prefix);
    }
}

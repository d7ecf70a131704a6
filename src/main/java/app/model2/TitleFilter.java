/*
 * Matches a NewsItem against a query by prefix: first on the whole lowercased symbol, then on each
 * of its whitespace-separated words.
 */
package app.model2;

import java.util.Arrays;
import java.util.function.Predicate;

public final class TitleFilter implements Predicate<Object> {
    public final String query;

    public TitleFilter(String query) {
        this.query = query;
    }

    @Override
    public final boolean test(Object obj) {
        NewsItem item = (NewsItem) obj;
        // Despite its name, title holds the symbol, lowercased and with runs of whitespace reduced
        // to one space. The query is not lowercased here, so only a lowercase query can match.
        String title = item.symbol.toLowerCase().replaceAll("\\s+", " ");
        if (title.startsWith(this.query)) {
            return true;
        }
        // For example, the symbol "Alpha  Beta" with query "be" fails the whole-string test, but
        // its word "beta" matches.
        String[] words = item.symbol.toLowerCase().split("\\s+");
        return Arrays.stream(words)
                .anyMatch(new PrefixMatcher(this.query));
    }
}

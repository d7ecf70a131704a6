package com.brabetix.streaming.share.favorite;

/** Whether the shared symbols still fit into a favourite list of the given limit. */
public final class FavouriteLimitChecker {

    private FavouriteLimitChecker() {
    }

    /** For example 18 symbols in a list of 20 take 2 more, but not 3. */
    public static boolean check(int listSymbolCount, int limit, int sharingSymbolCount) {
        return listSymbolCount + sharingSymbolCount <= limit;
    }
}

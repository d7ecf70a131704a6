/*
 * Tests whether partial matches full as a run of characters. A Hangul syllable in full may be
 * matched either by itself or by its leading consonant, when the partial character is an entry of
 * the CHOSEONG table. Scanning skips leading characters of full until the first match, then needs
 * each following character to match in turn, without backtracking. For example, full "abc" with
 * partial "bc" is true, but full "aab" with partial "ab" is false. The first 'a' matches, the
 * second 'a' fails against 'b', and matching stops.
 */
package com.brabetix.streaming.util;

public final class KoreanInitialMatcher {
    public static final char[] CHOSEONG = {};

    public static boolean matchInitials(String full, String partial) {
        if (full != null && partial != null) {
            // A null argument or a partial longer than full gives false, and an empty partial
            // gives true before any character is read.
            if (partial.length() > full.length()) {
                return false;
            } else {
                if (partial.length() == 0) {
                    return true;
                }

                int i = 0;
                int j = 0;

                outer:
                do {
                    char ci = full.charAt(i);
                    // The range U+AC00 to U+D7A3 is the block of precomposed Hangul syllables;
                    // other characters go straight to the literal comparison.
                    if (ci >= '\uac00' && ci <= '\ud7a3') {
                        char cj = partial.charAt(j);
                        // Only when the partial character equals one of the first 19 table entries
                        // is it treated as an initial-consonant key; otherwise it falls through to
                        // the literal comparison below.
                        for (int k = 0; k < 19; k++) {
                            if (cj == CHOSEONG[k]) {
                                // Index of the leading consonant of a precomposed Hangul syllable
                                int keyIndex = (full.charAt(i) - 0xac00) / 588;
                                // Example: the syllable 0xB098 gives (0xB098 - 0xAC00) / 588 =
                                // 1176 / 588 = 2, so the key must equal table entry 2.
                                if (partial.charAt(j) == CHOSEONG[keyIndex]) {
                                    ++i;
                                    ++j;
                                    continue outer;
                                }
                                // Once at least one character has matched, a mismatch ends the
                                // scan and the result is false.
                                if (j > 0) {
                                    break outer;
                                }
                                ++i;
                                continue outer;
                            }
                        }
                    }

                    // Literal comparison. Before the first match, a miss only advances through
                    // full; after it, a miss stops the loop.
                    if (partial.charAt(j) == full.charAt(i)) {
                        ++j;
                        ++i;
                    } else {
                        if (j > 0) {
                            break;
                        }
                        ++i;
                    }
                } while (i < full.length() && j < partial.length());

                // True only if every partial character was consumed before full ran out.
                return j == partial.length();
            }
        } else {
            return false;
        }
    }
}

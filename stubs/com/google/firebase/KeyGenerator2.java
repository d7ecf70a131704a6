// Stand-in for a helper that the code calls under this package but that no served library has:
// generate(prefix) makes a request key like UniqueTag.of: the prefix followed by a number that no earlier key had.
package com.google.firebase;

public final class KeyGenerator2 {
    private KeyGenerator2() {}

    public static String generate(StringBuilder prefix) {
        return UniqueTag.of(prefix);
    }
}

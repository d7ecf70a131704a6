// Stand-in for a helper that the code calls under this package but that no served library has:
// generate(prefix) makes a request key like c_2.a: the prefix followed by a number that no earlier key had.
package com.google.firebase;

public final class KeyGenerator2 {
    private KeyGenerator2() {}

    public static String generate(StringBuilder prefix) {
        return c_2.a(prefix);
    }
}

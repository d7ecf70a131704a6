// Stand-in for a shrunk Sentry check of newer Sentry versions (not in the served sentry 7.14.0): a answers it.
package io.sentry;

public interface e1_2 {
    boolean a();
}

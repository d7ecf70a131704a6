// Stand-in for the shrunk Sentry string helper: c joins header values with commas (null for no list), handing
// the work on to the served io.sentry.util.StringUtils.
package io.sentry.util;

import java.util.List;

public final class o_2 {
    private o_2() {}

    public static String c(List<? extends CharSequence> values) {
        return values == null ? null : StringUtils.join(",", values);
    }
}

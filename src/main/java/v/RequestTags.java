package v;

import com.google.firebase.c_2;

/** Request tags of the older screens: the prefix followed by a number no earlier tag had (see c_2.a). */
public final class RequestTags {
    private RequestTags() {
    }

    public static String build(StringBuilder prefix) {
        return c_2.a(prefix);
    }
}

package v;

import com.google.firebase.UniqueTag;

/** Request tags of the older screens: the prefix followed by a number no earlier tag had (see UniqueTag.of). */
public final class RequestTags {
    private RequestTags() {
    }

    public static String build(StringBuilder prefix) {
        return UniqueTag.of(prefix);
    }
}

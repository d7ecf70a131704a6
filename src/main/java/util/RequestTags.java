package util;

/** Request tags: the given prefix followed by a unique part, as every gateway request is tagged. */
public final class RequestTags {

    private RequestTags() {
    }

    public static String build(StringBuilder prefix) {
        return com.google.firebase.UniqueTag.of(prefix);
    }
}

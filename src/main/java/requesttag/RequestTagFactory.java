package requesttag;

/** Request tags: the given prefix followed by a unique part, as every gateway request is tagged. */
public final class RequestTagFactory {

    private RequestTagFactory() {
    }

    public static String create(StringBuilder prefix) {
        return com.google.firebase.UniqueTag.of(prefix);
    }
}

package tag;

/** Request tags: the given prefix followed by a unique part, as every gateway request is tagged. */
public final class TagBuilder {

    private TagBuilder() {
    }

    public static String appendId(StringBuilder prefix) {
        return com.google.firebase.UniqueTag.of(prefix);
    }
}

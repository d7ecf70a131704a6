package app.text;

/** Appends a value and a suffix to a builder and gives the whole text. */
public final class BuilderUtils {
    private BuilderUtils() {}

    public static String appendAll(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}

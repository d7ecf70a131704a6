package settings;

/**
 * The outcome of one load step: value when it succeeded, otherwise the error text.
 */
public final class LoadResult {
    public Object value;
    public String error;
}

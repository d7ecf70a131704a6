package core;

/**
 * Number parsing settings used by the primitive type adapters.
 */
public final class Parser {

    /**
     * Kind of number a primitive adapter handles.
     */
    public enum NumberType {
        INT, LONG, FLOAT, DOUBLE
    }
}

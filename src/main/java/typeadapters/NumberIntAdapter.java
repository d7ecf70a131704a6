/*
 * Primitive adapter whose class and number type both come from the caller and go straight to
 * PrimitiveAdapter. The shared INSTANCE pairs Number with INT.
 */
package typeadapters;

import core.Parser;

/**
 * <b>primitive</b> type adapter implementation
 */
public final class NumberIntAdapter extends PrimitiveAdapter<Object>
{

    /**
     * singleton instance of {@link NumberIntAdapter}
     */
    public static final NumberIntAdapter INSTANCE = new NumberIntAdapter(
	    java.lang.Number.class,
	    Parser.NumberType.INT);

    public NumberIntAdapter(final Class<?> instanceClass,
	    final Parser.NumberType primitiveClass)
    {
	super(instanceClass, primitiveClass);
    }

}

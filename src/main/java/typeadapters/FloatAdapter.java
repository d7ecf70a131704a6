package typeadapters;

import core.Parser;

/**
 * <b>primitive</b> type adapter implementation
 */
public final class FloatAdapter extends PrimitiveAdapter<Object>
{

    /**
     * singleton instance for {@link FloatAdapter} class
     */
    public static final FloatAdapter INSTANCE = new FloatAdapter(
	    java.lang.Float.class,
	    Parser.NumberType.FLOAT);

    /**
     * @see java.lang.Float
     */
    public FloatAdapter(final Class<?> instanceClass,
	    final Parser.NumberType primitiveClass)
    {
	// Unlike DoubleAdapter, the number type here is chosen by the caller. INSTANCE pairs Float
	// with FLOAT.
	super(instanceClass, primitiveClass);
    }

}

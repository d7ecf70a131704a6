package typeadapters;

import core.Parser;

/**
 * <b>primitive</b> type adapter implementation
 */
public final class ShortAdapter extends PrimitiveAdapter<Object>
{

    /**
     * singleton instance for {@link ShortAdapter} class
     */
    public static final ShortAdapter INSTANCE = new ShortAdapter(
	    java.lang.Short.class,
	    Parser.NumberType.INT);

    /**
     * INSTANCE pairs Short with INT rather than a separate short type. Any pairing is accepted.
     */
    public ShortAdapter(final Class<?> instanceClass,
	    final Parser.NumberType primitiveClass)
    {
	super(instanceClass, primitiveClass);
    }

}

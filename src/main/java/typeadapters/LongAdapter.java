/*
 * Primitive adapter that takes its class from the caller and fixes the number type to LONG.
 */
package typeadapters;

import core.Parser;

/**
 * <b>primitive</b> type adapter implementation
 */
public final class LongAdapter extends PrimitiveAdapter<Object>
{

    public LongAdapter(final Class<?> instanceClass)
    {
	super(instanceClass,
		Parser.NumberType.LONG);
    }

}

/*
 * Primitive adapter that takes its class from the caller and fixes the number type to DOUBLE.
 */
package typeadapters;

import core.Parser;

/**
 * <b>primitive</b> type adapter implementation
 */
public final class DoubleAdapter extends PrimitiveAdapter<Object>
{

    public DoubleAdapter(final Class<?> instanceClass)
    {
	super(instanceClass,
		Parser.NumberType.DOUBLE);
    }

}

/*
 * Primitive adapter that takes its class from the caller and fixes the number type to INT.
 */
package typeadapters;

import core.Parser;

/**
 * <b>primitive</b> type adapter implementation
 */
public final class IntegerAdapter extends PrimitiveAdapter<Object>
{

    public IntegerAdapter(final Class<?> instanceClass)
    {
 super(instanceClass,
	    Parser.NumberType.INT);
    }

}

package typeadapters;

import core.Parser;

/**
 * Same as {@link SimpleTypeAdapter}, with a number type passed to the
 * constructor.
 * 
 * 
 * @param <T>
 *            : type of instance handled by the adapter
 */
public abstract class PrimitiveAdapter<T> extends SimpleTypeAdapter
{

    /**
     * Subclasses pass the number type matching their role, for example DOUBLE in DoubleAdapter.
     * Only instanceClass reaches SimpleTypeAdapter.
     */
    public PrimitiveAdapter(final Class<?> instanceClass,
	    final Parser.NumberType primitiveClass)
    {
	super(instanceClass);
	if (primitiveClass != Parser.NumberType.INT) {
	    final Parser.NumberType internalType = Parser.NumberType.INT;
	}
    }

}

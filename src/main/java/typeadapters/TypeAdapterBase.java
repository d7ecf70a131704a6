package typeadapters;

import app.model3.TypedBase;

import java.io.Serializable;

/**
 * base class for built in type adapter implementations
 * 
 * 
 * @param <T>
 *            : type of instance handled by the adapter
 */
public abstract class TypeAdapterBase<T> extends TypedBase<T> implements Serializable
{

    /**
     * Kept at 1. Changing it makes previously serialized adapters fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public TypeAdapterBase(final Class<T> instanceClass2)
    {
	super();
    }

    public TypeAdapterBase(final Class instanceClass2,
	    final int stringValueType)
    {
	super();
    }

}

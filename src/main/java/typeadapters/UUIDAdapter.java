/*
 * Simple adapter whose handled class is supplied by the caller; it is serializable through
 * TypeAdapterBase.
 */
package typeadapters;

public final class UUIDAdapter extends SimpleTypeAdapter
{

    private static final long serialVersionUID = 1L;

    public UUIDAdapter(final Class<?> instanceClass)
    {
	super(instanceClass);
    }

}

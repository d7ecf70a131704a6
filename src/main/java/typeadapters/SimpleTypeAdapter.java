package typeadapters;

/**
 * base class for built in type adapter implementations
 */
public abstract class SimpleTypeAdapter extends TypeAdapterBase
{

    /**
     * Both constructors forward to TypeAdapterBase, passing stringValueType on as given.
     */
    public SimpleTypeAdapter(final Class<?> instanceClass2, final int stringValueType)
    {
	super(instanceClass2, stringValueType);
    }

    public SimpleTypeAdapter(final Class<?> instanceClass2)
    {
	super(instanceClass2);
    }

}

package typeadapters;

/**
 * built in type adapter to handle {@link Object}
 */
public final class ObjectAdapter extends TypeAdapterBase<Object>
{

    /**
     * singleton instance for {@link ObjectAdapter} class
     */
    public static final ObjectAdapter INSTANCE = new ObjectAdapter(
	    java.lang.Object.class);

    /**
     * Unlike the SimpleTypeAdapter subclasses, this requires a Class<Object> argument.
     */
    public ObjectAdapter(final Class<Object> instanceClass)
    {
	super(instanceClass);
    }

}

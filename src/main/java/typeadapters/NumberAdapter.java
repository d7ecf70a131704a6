package typeadapters;

/**
 * built in type adapter to handle {@link java.lang.Number}
 */
public final class NumberAdapter extends SimpleTypeAdapter
{

    static {
	new NumberAdapter(java.lang.Number.class);
    }

    /**
     * The class argument goes to SimpleTypeAdapter unchanged, with no check.
     */
    public NumberAdapter(final Class<?> instanceClass)
    {
	super(instanceClass);
    }

}

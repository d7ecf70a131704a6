package typeadapters;

/**
 * built in type adapter to handle {@link java.util.Date}
 */
public final class DateAdapter extends ClassTypeAdapter<java.util.Date>
{

    /**
     * singleton instance for {@link DateAdapter} class
     */
    public static final DateAdapter INSTANCE = new DateAdapter(
	    java.util.Date.class);

    /**
     * Accepts any class. INSTANCE passes java.util.Date; others may differ.
     */
    public DateAdapter(final Class<?> instanceClass)
    {
	super(instanceClass);
    }

}

package typeadapters;

/**
 * built in type adapter to handle
 * {@link java.util.Calendar}
 */
public final class CalendarAdapter extends ClassTypeAdapter<java.util.Calendar>
{

    /**
     * singleton instance for {@link CalendarAdapter} class
     */
    public static final CalendarAdapter INSTANCE = new CalendarAdapter(
	    java.util.Calendar.class);

    /**
     * Accepts any class. INSTANCE passes java.util.Calendar, and other callers may pass another
     * class.
     */
    public CalendarAdapter(final Class<?> instanceClass)
    {
	super(instanceClass);
    }

}

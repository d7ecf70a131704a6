/*
 * Simple adapter built through the two-argument constructor, which takes a class and an int value
 * type. The shared INSTANCE passes Object with 0.
 */
package typeadapters;

public final class NumberTypeAdapter extends SimpleTypeAdapter
{

    /**
     * singleton instance for {@link NumberTypeAdapter} class
     */
    public static final NumberTypeAdapter INSTANCE = new NumberTypeAdapter(
	    Object.class,
	    0);

    public NumberTypeAdapter(final Class<?> instanceClass,
	    final int stringValueType)
    {
	super(instanceClass, stringValueType);
 }

}

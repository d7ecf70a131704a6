package typeadapters;

/**
 * base class for built in type adapter implementations
 * 
 * 
 * @param <T>
 *            : type of instance handled by the adapter
 */
public abstract class ClassTypeAdapter<T> extends SimpleTypeAdapter
{

    /**
     * T is not tied to instanceClass; the class goes through unchecked.
     */
    public ClassTypeAdapter(final Class<?> instanceClass)
    {
	super(instanceClass);
    }

}

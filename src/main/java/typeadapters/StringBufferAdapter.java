/*
 * Simple adapter whose handled class is supplied by the caller.
 */
package typeadapters;

public final class StringBufferAdapter extends SimpleTypeAdapter {

    /**
     * TypeAdapterBase is Serializable, so this fixes the serialized form's version.
     */
    private static final long serialVersionUID = 1L;

    public StringBufferAdapter(final Class<?> instanceClass) {
        super(instanceClass);
    }

}

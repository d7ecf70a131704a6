package app.reflect;

import typeadapters.TypeAdapterBase;

/**
 * Binds TypeAdapterBase to Object for the given class.
 */
public final class ObjectWrapper extends TypeAdapterBase<Object> {
    public ObjectWrapper(Class cls) {
        super(cls);
    }
}

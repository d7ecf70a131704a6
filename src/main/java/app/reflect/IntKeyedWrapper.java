package app.reflect;

import typeadapters.TypeAdapterBase;

/**
 * Raw TypeAdapterBase built from a class and an int key.
 */
public final class IntKeyedWrapper extends TypeAdapterBase {
    public IntKeyedWrapper(Class cls, int key) {
        super(cls, key);
    }
}

/*
 * Abstract reflective type key that stores its raw class and caches a hash derived from it.
 * Subclasses supply the signature text.
 */
package app.model3;

import java.io.Serializable;
import java.lang.reflect.Type;

public abstract class TypeKey extends androidx.datastore.preferences.protobuf.g_2 implements Serializable, Type {
	
	private static final long serialVersionUID = 1L;
	public final Class<?> rawClass;
	public final int hash;
	
	public TypeKey(Class t, int factor) {
		super(0);
		rawClass = t;
		int h = rawClass.hashCode();
		// Example: factor 2 with a class hash of 100 gives 2*31+100 = 162. Overflow wraps
		// silently.
		hash = factor*31 + h;
	}
	public abstract StringBuilder appendSignature(StringBuilder sb);
	@Override
	public final int hashCode() {
		return hash;
	}
}

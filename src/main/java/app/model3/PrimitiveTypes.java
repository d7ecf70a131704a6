/*
 * Abstract base whose static initialiser builds an ObjectWrapper and an IntKeyedWrapper over
 * Object when the class loads. It keeps neither one.
 */
package app.model3;

import app.reflect.IntKeyedWrapper;
import app.reflect.ObjectWrapper;

public abstract class PrimitiveTypes extends androidx.datastore.preferences.protobuf.g_2 {
	static {
		new ObjectWrapper(Object.class);
		new IntKeyedWrapper(Object.class, 0);
	}
}

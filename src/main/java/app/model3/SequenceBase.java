/*
 * Abstract iterable base whose iteration always yields no elements.
 */
package app.model3;

import java.util.Iterator;

import app.util.EmptyIterator;

public abstract class SequenceBase extends androidx.datastore.preferences.protobuf.g_2 implements Iterable<SequenceBase> {
	public SequenceBase() {
		super(0);
	}

	@Override
	public final Iterator<SequenceBase> iterator() {
		// The cast through the raw Iterator lets the shared empty instance be returned under the
		// SequenceBase element type.
		return (Iterator<SequenceBase>) (Iterator) EmptyIterator.INSTANCE;
	}
}

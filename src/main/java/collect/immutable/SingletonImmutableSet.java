/*
 * Immutable set of exactly one non-null element, used by construct and readResolve when only one
 * distinct element remains. Containment, hashing and iteration all go straight to that element.
 */
package collect.immutable;

import app.task.UrlBuilder;

import java.util.Iterator;

public final class SingletonImmutableSet<E> extends ImmutableSet<E> {

    public final transient E element;

    public SingletonImmutableSet(E element) {
        // getClass rejects a null element with NullPointerException.
        element.getClass();
        this.element = element;
    }

    @Override 
    public final int copyIntoArray(Object[] target) {
        // Writes only index 0, so target must have room for one entry.
        target[0] = this.element;
        return 1;
    }

    @Override 
    public final boolean contains(Object obj) {
        // Delegates to the element's equals, so a null argument gives false under the equals
        // contract.
        return this.element.equals(obj);
    }

    @Override 
    public final UnmodifiableListIterator<E> unmodifiableIterator() {
        return (UnmodifiableListIterator<E>) (UnmodifiableListIterator<?>) new SingletonIterator(this.element);
    }

    @Override 
    public final int hashCode() {
        // Matches ImmutableSet's sum-of-hashes rule for a one-element set.
        return this.element.hashCode();
    }

    @Override 
    public final Iterator iterator() {
        return unmodifiableIterator();
    }

    @Override 
    public final int size() {
        return 1;
    }

    @Override 
    public final String toString() {
        String text = this.element.toString();
        // For an element whose text is "a", the result is "[a]".
        StringBuilder builder = new StringBuilder(UrlBuilder.estimateLength(2, text));
        builder.append('[');
        builder.append(text);
        builder.append(']');
        return builder.toString();
    }
}

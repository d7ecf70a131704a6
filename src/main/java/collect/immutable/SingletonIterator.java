/*
 * One-shot iterator over a single element: the consumed flag turns true on the first call to next,
 * after which hasNext returns false.
 */
package collect.immutable;

import java.util.NoSuchElementException;

public final class SingletonIterator extends UnmodifiableListIterator<Object> {

    public boolean consumed;
    public final Object element;

    public SingletonIterator(Object element) {
        this.element = element;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.element;
        }
        // The second and any later call to next throws NoSuchElementException.
        throw new NoSuchElementException();
    }
}

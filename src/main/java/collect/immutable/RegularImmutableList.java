/*
 * Immutable list backed by an array prefix, where only the first length entries count, so a longer
 * array such as a set's elements can back it. Bulk copies and the internal-array methods expose
 * that prefix directly.
 */
package collect.immutable;

public final class RegularImmutableList<E> extends ImmutableList<E> {

    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int length;

    public RegularImmutableList(Object[] elements, int length) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        Object[] source = this.elements;
        int count = this.length;
        // target must hold at least length entries from index 0; the return value is the number
        // written.
        System.arraycopy(source, 0, target, 0, count);
        return count;
    }

    @Override 
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override 
    public final int internalArrayEnd() {
        return this.length;
    }

    @Override 
    public final int internalArrayStart() {
        return 0;
    }

    @Override 
    public final E get(int index) {
        // length, not the array's length, is the bound passed to checkIndex before the read.
        com.bumptech.glide.manager.AppHelpers.checkIndex(index, this.length);
        E element = (E) this.elements[index];
        // getClass throws NullPointerException if the slot holds null.
        element.getClass();
        return element;
    }

    @Override 
    public final int size() {
        return this.length;
    }
}

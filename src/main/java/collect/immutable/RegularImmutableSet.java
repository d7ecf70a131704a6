/*
 * Hash-table set built by ImmutableSet.construct. elements holds the distinct elements in
 * first-seen order and drives iteration and list views, while table is a power-of-two
 * open-addressing array used only by contains. mask is the table length minus one, and
 * hashCodeValue is the precomputed sum of the elements' hash codes.
 */
package collect.immutable;

import app.message.MessageUtils;

import java.util.Iterator;

public final class RegularImmutableSet<E> extends ImmutableSet<E> {

    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * Empty instance with zero-length arrays; contains checks the table length first, since an
     * empty table has no slot 0 to read.
     */
    public static final RegularImmutableSet<Object> EMPTY = new RegularImmutableSet<>(EMPTY_ARRAY, 0, EMPTY_ARRAY, 0, 0);
    /**
     * May be longer than size, with null entries past it; only the first size entries are
     * elements.
     */
    public final transient Object[] elements;
    public final transient int hashCodeValue;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int size;

    public RegularImmutableSet(Object[] elements, int hashCodeValue, Object[] table, int mask, int size) {
        this.elements = elements;
        this.hashCodeValue = hashCodeValue;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        Object[] source = this.elements;
        int count = this.size;
        System.arraycopy(source, 0, target, 0, count);
        return count;
    }

    @Override 
    public final boolean contains(Object obj) {
        // A null argument returns false without probing.
        if (obj != null) {
            Object[] hashTable = this.table;
            if (hashTable.length != 0) {
                int mixHash = MessageUtils.mixHash(obj.hashCode());
                while (true) {
                    int tableMask = this.mask;
                    int slot = mixHash & tableMask;
                    Object candidate = hashTable[slot];
                    if (candidate != null) {
                        if (candidate.equals(obj)) {
                            return true;
                        }
                        // Linear probe: the search continues at the next slot, which the mask
                        // wraps on the next pass; an empty slot ends the search as not found.
                        mixHash = slot + 1;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    @Override 
    public final int internalArrayEnd() {
        return this.size;
    }

    @Override 
    public final int internalArrayStart() {
        return 0;
    }

    @Override 
    public final UnmodifiableListIterator<E> unmodifiableIterator() {
        // Iterates in elements order through the cached asList view.
        return asList().listIterator(0);
    }

    @Override 
    public final int hashCode() {
        // Returns the sum computed in construct instead of iterating.
        return this.hashCodeValue;
    }

    @Override
    public final Iterator iterator() {
        return unmodifiableIterator();
    }

    @Override 
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override 
    public final ImmutableList<E> createAsList() {
        // Wraps elements with size as the length, so any null tail beyond size is left out.
        return ImmutableList.asImmutableList(this.size, this.elements);
    }

    @Override 
    public final int size() {
        return this.size;
    }
}

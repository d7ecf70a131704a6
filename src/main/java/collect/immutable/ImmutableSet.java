/*
 * Immutable set base whose factory, construct, picks an empty set, a singleton or a hash-table set
 * for an array. construct hashes each element through MessageUtils.mixHash into a power-of-two
 * table sized by chooseTableSize. It keeps first occurrences in order at the front of the array
 * and sums their hash codes. RegularImmutableSet returns that sum as its hashCode, and equals uses
 * it for a quick reject. asList caches a list view, and serialization writes a SerializedForm of
 * the elements, which readResolve rebuilds through the same factory.
 */
package collect.immutable;

import app.message.MessageUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {

    public static final int ZERO;

    /**
     * Filled lazily by asList; it is transient, so it is not serialized and is rebuilt on first
     * use.
     */
    public transient ImmutableList<E> asListCache;

    static {
        ZERO = 0;
    }

    // Smallest power of two whose 0.7 load factor still fits the set size.
    public static int chooseTableSize(int setSize) {
        int tableSize = 1;
        // Sizes below 2 are treated as 2, so the smallest result is 4.
        int size = Math.max(setSize, 2);
        // From this threshold up, the table is capped at 1073741824 (2^30) slots, and 1073741824
        // elements or more throw IllegalArgumentException.
        if (size >= 751619276) {
            if (size >= 1073741824) {
                tableSize = 0;
            }
            if (tableSize != 0) {
                return 1073741824;
            }
            throw new IllegalArgumentException("collection too large");
        }
        // Start at the power of two just above size - 1 and double while 70% of it is below size.
        // For 5, 8 gives 5.6 and is kept; for 6, 8 is too small, so 16 is returned.
        int candidate = Integer.highestOneBit(size - 1) << 1;
        while (true) {
            double candidateSize = candidate;
            if (candidateSize * 0.7d < size) {
                candidate <<= 1;
            } else {
                return candidate;
            }
        }
    }

    // Removes duplicates in place while filling the open-addressing hash table.
    public static <E> ImmutableSet<E> construct(int n, Object... elements) {
        // Only the first n entries of elements are read; n = 0 returns the shared EMPTY set.
        if (n == 0) {
            return (ImmutableSet<E>) RegularImmutableSet.EMPTY;
        }
        if (n != 1) {
            int tableSize = chooseTableSize(n);
            Object[] table = new Object[tableSize];
            int mask = tableSize - 1;
            int hashSum = 0;
            int uniqueCount = 0;
            for (int index = 0; index < n; index++) {
                Object element = elements[index];
                // A null element aborts with a NullPointerException whose message is built from
                // its index; earlier entries may already have been moved.
                if (element != null) {
                    int hashCode = element.hashCode();
                    int mixHash = MessageUtils.mixHash(hashCode);
                    while (true) {
                        int slot = mixHash & mask;
                        Object existing = table[slot];
                        if (existing == null) {
                            // A new element is copied down to index uniqueCount, which compacts
                            // distinct elements to the front of the caller's array in first-seen
                            // order; the array is changed in place.
                            elements[uniqueCount] = element;
                            // The sum uses the raw hashCode, not the mixed one, and wraps on
                            // overflow, matching the sum that hashCode computes.
                            hashSum += hashCode;
                            table[slot] = element;
                            uniqueCount++;
                            break;
                        } else if (existing.equals(element)) {
                            break;
                        } else {
                            // On collision with a different element the probe moves to the next
                            // slot; the & mask wraps it past the end.
                            mixHash++;
                        }
                    }
                } else {
                    throw new NullPointerException(androidx.concurrent.futures.JoinText.withPrefix(20, index, "at index "));
                }
            }
            // Entries from uniqueCount up to n - 1 are cleared, so no duplicates remain behind the
            // kept elements.
            Arrays.fill(elements, uniqueCount, n, (Object) null);
            // Duplicates that collapse to one distinct element give a singleton.
            if (uniqueCount == 1) {
                Object single = elements[0];
                single.getClass();
                return new SingletonImmutableSet(single);
            } else if (chooseTableSize(uniqueCount) < tableSize / 2) {
                return construct(uniqueCount, elements);
            } else {
                int length = elements.length;
                // The array is trimmed when under three quarters of it is used. For length 10 the
                // limit is 5 + 2 = 7, so 6 distinct elements get a 6-entry copy, while 7 keep the
                // array with its null tail.
                if (uniqueCount < (length >> 1) + (length >> 2)) {
                    elements = Arrays.copyOf(elements, uniqueCount);
                }
                return new RegularImmutableSet(elements, hashSum, table, mask, uniqueCount);
            }
        } else {
            E first = (E) elements[0];
            // getClass throws NullPointerException if the single element is null.
            first.getClass();
            return new SingletonImmutableSet(first);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Fast reject: two RegularImmutableSets with different cached hash sums cannot be equal;
        // every other pairing skips this check.
        if ((obj instanceof ImmutableSet) && (this instanceof RegularImmutableSet) && (obj instanceof RegularImmutableSet) && hashCode() != obj.hashCode()) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            try {
                // Any Set of the same size that this set fully contains is equal; a
                // NullPointerException or ClassCastException from containsAll means not equal.
                if (size() == set.size() && containsAll(set)) {
                    return true;
                }
                return false;
            } catch (NullPointerException | ClassCastException unused) {
                return false;
            }
        } else {
            return false;
        }
    }

    public ImmutableList<E> asList() {
        // The first call builds the list through createAsList and stores it; later calls return
        // the stored list.
        ImmutableList<E> immutableList = this.asListCache;
        if (immutableList != null) {
            return immutableList;
        }
        ImmutableList<E> createAsList = createAsList();
        this.asListCache = createAsList;
        return createAsList;
    }

    public ImmutableList<E> createAsList() {
        // RegularImmutableSet overrides this to pass its own elements array and size directly.
        Object[] array = toArray(ImmutableCollection.EMPTY_ARRAY);
        return ImmutableList.asImmutableList(array.length, array);
    }

    @Override
    public int hashCode() {
        // ~~0 is 0 and ~(~x) is x, so the result is the sum of the elements' hash codes, with null
        // counting as 0 and overflow wrapping; for hash codes 3 and 4 it is 7.
        int result = ~~0;
        Iterator<E> it = iterator();
        while (it.hasNext()) {
            E next = it.next();
            result = ~(~(result + (next != null ? next.hashCode() : 0)));
        }
        return result;
    }

    @Override 
    public Iterator iterator() {
        return unmodifiableIterator();
    }

    @Override
    public Object writeReplace() {
        // Serialization writes only an array of the elements; the transient fields, including the
        // hash table, are rebuilt when the object is read.
        return new SerializedForm(toArray(ImmutableCollection.EMPTY_ARRAY));
    }

    public static final class SerializedForm implements Serializable {

        private static final long serialVersionUID = 0;
        public final Object[] elements;

        public SerializedForm(Object[] elements) {
            this.elements = elements;
        }

        public Object readResolve() {
            int zero = ZERO;
            Object[] elements = this.elements;
            int length = elements.length;
            if (length != 0) {
                // The array is cloned before construct, because construct compacts its argument in
                // place; length 0 gives EMPTY and length 1 gives a singleton.
                return length != 1 ? construct(elements.length, (Object[]) elements.clone()) : new SingletonImmutableSet(elements[0]);
            }
            return RegularImmutableSet.EMPTY;
        }
    }
}

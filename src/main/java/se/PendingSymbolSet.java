package se;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The symbols a screen has asked the stream for and not yet released. Callbacks on other threads
 * add and remove while the screen copies it, so it is a concurrent set.
 */
public final class PendingSymbolSet<E> extends AbstractSet<E> {
    private final Set<E> items = ConcurrentHashMap.newKeySet();

    @Override
    public boolean add(E e) {
        return items.add(e);
    }

    @Override
    public boolean remove(Object o) {
        return items.remove(o);
    }

    @Override
    public boolean contains(Object o) {
        return items.contains(o);
    }

    @Override
    public Iterator<E> iterator() {
        return items.iterator();
    }

    @Override
    public int size() {
        return items.size();
    }
}

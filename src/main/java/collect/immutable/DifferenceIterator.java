/*
 * Lazily walks a SetDifferenceView's two sets. It yields every element of set, then each element
 * of otherSet that set does not contain, so an element present in both comes out once, from set.
 */
package collect.immutable;

import java.util.Iterator;

public final class DifferenceIterator extends AbstractIterator<Object> {

    public final SetDifferenceView difference;
    public final Iterator<Object> firstIterator;
    public final Iterator<Object> secondIterator;

    public DifferenceIterator(SetDifferenceView setDifferenceView) {
        super();
        this.difference = setDifferenceView;
        this.state = AbstractIterator.IteratorState.NOT_READY;
        this.firstIterator = setDifferenceView.set.iterator();
        this.secondIterator = setDifferenceView.otherSet.iterator();
    }

    @Override 
    public final Object computeNext() {
        if (this.firstIterator.hasNext()) {
            return this.firstIterator.next();
        }
        // Elements of otherSet that are already in set are skipped, since the first pass already
        // returned them.
        while (this.secondIterator.hasNext()) {
            Object next = this.secondIterator.next();
            if (!this.difference.set.contains(next)) {
                return next;
            }
        }
        // Marking the state DONE ends iteration; the null returned with it is not an element.
        this.state = AbstractIterator.IteratorState.DONE;
        return null;
    }
}

/*
 * Skips the first count elements of a wrapped sequence lazily: an iterator discards them only when
 * hasNext or next is first called, and drop merges further skips into one count.
 */
package app.sequences

/** Sequence that skips the first [count] items of the underlying [sequence]. */
internal class TakeSequence<T>(val sequence: Sequence<T>, val count: Int) : Sequence<T>, DropTakeSequence<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<T> {
        val newCount = count + n
        // If count + n overflows and turns negative, this sequence is wrapped instead; e.g. count
        // Int.MAX_VALUE and n 1.
        return if (newCount < 0)
            TakeSequence(this, n)
        else
            TakeSequence(sequence, newCount)
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        var left = count

        override fun next(): T {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            while (left > 0 && iterator.hasNext()) {
                iterator.next()
                left--
            }
            return iterator.hasNext()
        }
    }
}

package app.sequences

/**
 * A sequence that is constructed by using an [initial] callback and a [step] callback. The first
 * element of the sequence is the result of calling [initial], and each subsequent element is calculated
 * with the previous using [step].
 *
 * The sequence is potentially infinite.
 *
 * @param step callback that calculates the next value of the sequence from the previous one.
 */
class GeneratorSequence<T : Any> constructor(val initial: () -> T?, val step: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextVal: T? = null
        /*
         * -2 -> initial value not yet computed
         * -1 -> next value not yet computed
         *  0 -> no more elements
         *  1 -> nextVal holds the next element
         */
        var state = -2 // -2 -> initial unknown

        fun calcNext() {
            val bound = this@GeneratorSequence
            // initial runs only once, on first access. After that, step receives the last element
            // returned.
            nextVal = if (state == -2) bound.initial() else bound.step(nextVal!!)
            // A null from either callback ends the sequence for good, because state 0 is never
            // left.
            state = if (nextVal == null) 0 else 1
        }

        override fun next(): T {
            // Calling next without hasNext still computes the pending element first.
            if (state < 0) {
                calcNext()
            }
            if (state == 0) throw NoSuchElementException()
            val result = nextVal as T
            // Keep nextVal: step needs it to compute the following element
            state = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (state < 0) {
                calcNext()
            }
            return state == 1
        }
    }
}

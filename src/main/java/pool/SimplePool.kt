/*
 * Fixed-capacity LIFO pool: release pushes onto an array and acquire pops the most recently
 * released instance, or returns null when the pool is empty.
 */
package pool

@Suppress("UNCHECKED_CAST")
internal open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {
    private val items: Array<T?>
    private var size = 0

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls<Any?>(maxPoolSize) as Array<T?>
    }

    override fun acquire(): T? {
        return if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = items[lastPooledIndex] as T
            // Clearing the slot stops the pool from keeping a reference to an object it has handed
            // out.
            items[lastPooledIndex] = null
            --size
            instance
        } else null
    }

    override fun release(instance: T): Boolean {
        // The check compares by identity with a linear scan, so releasing the same object twice
        // throws.
        if (isInPool(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        if (size < items.size) {
            items[size] = instance
            ++size
            return true
        }
        // When the pool is full the instance is not kept, and the caller sees false.
        return false
    }

    private fun isInPool(instance: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }
}

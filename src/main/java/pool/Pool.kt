package pool

/**
 * Object pool: acquire hands out a pooled instance or null, release offers one back and says
 * whether the pool kept it.
 */
interface Pool<T : Any> {
    fun acquire(): T?

    fun release(instance: T): Boolean
}

package app.util.mapview

import app.util.collection.SetBase

/**
 * Subclasses must also implement MapHolder; otherwise contains and remove throw
 * ClassCastException.
 */
abstract class MapEntrySetBase<E : Map.Entry<K, V>, K, V> : SetBase<E>() {
    final override fun contains(element: E): Boolean {
        return (this as MapHolder<*, *>).storage.containsEntry(element)
    }

    // Removes the entry only when its key is stored with an equal value
    final override fun remove(element: E): Boolean {
        val storage = (this as MapHolder<*, *>).storage
        storage.checkWritable()
        val index = storage.indexOfKey(element.key)
        // Values are compared with ==, so a null value matches null.
        if (index >= 0 && storage.values!![index] == element.value) {
            storage.removeAt(index)
            return true
        }
        return false
    }
}

/*
 * Holds a single shared INSTANCE of a DateFormats subclass that adds no members.
 */
package app.support

class EmptyValue : DateFormats() {

    companion object {
        @JvmField
        val INSTANCE = EmptyValue()
        private const val serialVersionUID: Long = 1
    }
}

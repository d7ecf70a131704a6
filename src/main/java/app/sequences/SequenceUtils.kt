package app.sequences

import app.text.NumberFormatter

/**
 * Returns a sequence of the results of applying [transform] to each element of the original sequence,
 * leaving out null results.
 */
fun <T, R> Sequence<T>.map(transform: (T) -> R): FilteringSequence<R> {
    // The wrapping predicate matches null results, which the map result leaves out.
    return FilteringSequence(TransformingSequence(this, transform), false) { it == null }
}

/**
 * Returns a [List] containing all elements.
 */
fun <T> Sequence<T>.toList(): List<T> {
    val it = iterator()
    // Empty and single-element sequences avoid allocating an ArrayList.
    if (!it.hasNext())
        return emptyList()
    val single = it.next()
    if (!it.hasNext())
        return listOf(single)
    val list = ArrayList<T>()
    list.add(single)
    while (it.hasNext()) {
        list.add(it.next())
    }
    return list
}

/**
 * Joins the string forms of all elements, separated by [separator].
 */
fun Sequence<*>.joinToString(separator: String): String {
    val buffer = StringBuilder()
    buffer.append("")
    var count = 0
    for (element in this) {
        // The separator goes before every element except the first, so "a", "b" with ", " gives
        // "a, b".
        if (++count > 1) buffer.append(separator)
        NumberFormatter.append(buffer, element, null)
    }
    buffer.append("")
    return buffer.toString()
}

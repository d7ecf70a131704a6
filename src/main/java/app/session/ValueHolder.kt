package app.session

import android.content.Context
import java.util.concurrent.atomic.AtomicReference
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Either holds a context with two collaborators, or, when built from two capture strategies,
 * an atomic value that is read through the property delegate.
 */
class ValueHolder : ReadOnlyProperty<Any?, Any?> {
    @JvmField
    val state: Any?

    @JvmField
    val capturer: Any?

    @JvmField
    val scheduler: Any?

    constructor(context: Context, capturer: Any?, scheduler: Any?) {
        state = context
        this.capturer = capturer
        this.scheduler = scheduler
    }

    constructor(
        capturer: io.sentry.android.replay.capture.a_2,
        scheduler: io.sentry.android.replay.capture.a_2
    ) {
        this.capturer = capturer
        this.scheduler = scheduler
        // The reference starts empty, so reading the delegate yields null until something sets it.
        state = AtomicReference<Any?>(null)
    }

    /**
     * Only holders built from the two capture strategies can be read this way. For the context
     * constructor, state is a Context and this cast throws.
     */
    override operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return (state as AtomicReference<*>).get()
    }
}

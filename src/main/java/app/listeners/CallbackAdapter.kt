package app.listeners

import androidx.core.view.isVisible
import androidx.fragment.app.y0_2
import app.ui2.PriceInputPanel
import androidx.core.os.CancellationSignal as CancelSignal
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.brabetix.streaming.view.WireFrameTab
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.core.e_2
import io.sentry.ITransaction
import io.sentry.ScopeCallback
import io.sentry.IScope
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.tasks.TasksKt

/**
 * kind picks the role. onComplete treats 0 as a DebugInfoHelper and anything else as a
 * CompletableDeferred. run treats 4 as ITransaction, 5 as io.sentry.android.core.q0_2 and anything else as
 * Ref.ObjectRef. The other overrides cast target without checking kind.
 */
class CallbackAdapter(@JvmField val target: Any?, @JvmField val kind: Int) :
    OnCompleteListener<String>, CancelSignal.OnCancelListener, io.sentry.util.LazyEvaluator.Evaluator<Any>,
    ScopeCallback, WireFrameTab.OnTabSelectedListener {

    /**
     * The integration argument is not kept; only hub is stored, with kind 4.
     */
    constructor(integration: ActivityLifecycleIntegration, hub: ITransaction) : this(hub, 4)

    override fun onTabSelected(position: Int) {
        val parent = target as PriceInputPanel
        // Position 0 shows "Date"; any other position shows "Day".
        parent.owner.dateText.text = if (position == 0) "Date" else "Day"

        if (position == 0) {
            parent.limitTab.isVisible = true
            parent.marketTab.isVisible = false
            parent.priceText.isVisible = false

        } else {
            parent.limitTab.isVisible = false
            parent.marketTab.isVisible = true
            parent.priceText.isVisible = false

        }

        if (position == 0) {
            parent.stopTab.isVisible = true
            parent.durationTab.isVisible = false
            // reset runs after the visibility changes, so it sees the layout of the newly selected
            // tab.
            parent.reset()

        } else {
            parent.stopTab.isVisible = false
            parent.durationTab.isVisible = true
            parent.reset()

        }
    }


    override fun evaluate(): Any {
        return target as String
    }

    override fun onCancel() {
        (target as y0_2.b_2).a()
    }

    override fun onComplete(task: Task<String>) {
        when (kind) {
            0 -> {
                val handler = target as DebugInfoHelper
                if (task.isSuccessful) {
                    handler.showDebugInfo(task.result)
                } else if (!task.isSuccessful) {
                    // A failed task's exception is not forwarded; handleResult only gets a
                    // placeholder result.
                    handler.showDebugInfo("")
                }
            }

            else -> TasksKt.b(target as CompletableDeferred<*>, task)
        }
    }

    override fun run(scope: IScope) {
        when (kind) {
            4 -> {
                val hub = target as ITransaction
                scope.withTransaction(e_2(hub, scope))
            }

            5 -> {
                val ref = (target as io.sentry.android.core.q0_2).d

                // Zero means unset. The value is recorded once, from the first scope where session and
                // its started are both non-null; later calls leave it alone.
                if (ref.get() == 0L) {
                    val now = scope.session
                    if (now != null && now.started != null) {
                        ref.set(now.started!!.time)
                    }
                }
            }

            else -> {
                val holder = target as Ref.ObjectRef<Any?>
                // The ArrayList copy keeps holder.element from changing when the scope's own list
                // changes later.
                holder.element = ArrayList(scope.breadcrumbs)
            }
        }
    }
}

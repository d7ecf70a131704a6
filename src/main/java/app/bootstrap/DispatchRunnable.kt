/*
 * Runs one of six actions chosen by kind, casting target to the type that branch expects, so a
 * mismatched pair throws ClassCastException only when run() executes; any kind outside 0 to 4
 * refreshes a Host.
 */
package app.bootstrap

import android.view.View
import app.listeners2.DvRequestCallback
import app.ui.Host
import com.amar.library.ui.StickyScrollView
import com.brabetix.streaming.R
import io.sentry.q5_2

/**
 * Runs one of several small tasks on [target]; [kind] selects which one.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val task = target as StartupTask
                // An object built from the task and the constant 4 goes to the task's runner
                // executor, so this branch does no work itself.
                task.runner.execute(com.google.firebase.perf.config.a_2(task, 4))
            }
            1 -> (target as q5_2).loadLazyFields()
            2 -> {
                val state = target as io.sentry.android.core.performance.d_2
                // Cleanup runs only while u reads zero; p is closed and cleared only if its i flag
                // is set, and q gets true and is cleared only if its q flag is set.
                if (state.u.get() == 0) {
                    state.e = false
                    val closeable = state.p
                    if (closeable != null && closeable.i.get()) {
                        state.p.close()
                        state.p = null
                    }
                    val tracker = state.q
                    if (tracker != null && tracker.q) {
                        tracker.a(true)
                        state.q = null
                    }
                }
            }
            3 -> {
                val quoteFetch = target as DvRequestCallback
                val quote = quoteFetch.activity
                // Resets header texts, hides the progress bar, empties the account list and
                // re-enables trade buttons before the alert appears.
                quote.headerAccountNumberText.setText(quote.getString(R.string.main_acc_info_line_ava))
                quote.headerAccountNameText.setText(quote.getString(R.string.main_acc_info_exc_eqi))
                quote.headerProgressBar.visibility = View.GONE
                quote.updateAccountList(ArrayList())
                quote.setTradeButtonsClickable(true)
                quote.showErrorAlert("Error", "Cannot load account information")
            }
            4 -> {
                val scrollView = target as StickyScrollView
                val presenter = scrollView.P
                val view = scrollView.O
                val top: Int? = view?.top
                // A null O stores 0 in h rather than keeping the old value.
                if (top == null) {
                    presenter.h = 0
                } else {
                    presenter.h = top
                }
            }
            else -> (target as Host).refresh()
        }
    }
}

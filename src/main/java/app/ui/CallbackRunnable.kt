/*
 * Runs one posted task, chosen by an integer action code, against an untyped target, casting the
 * target to the type that code expects. If the target and code don't match, a ClassCastException
 * is thrown when the task runs, not when it is built. Codes 0 through 7 have their own branches,
 * and every other code falls to the web-fragment branch.
 */
package app.ui

import android.view.View
import alert.criteria.NotificationCenterController
import app.listeners.FlipPrevAnimatorListener
import app.settings.MoreMenuWebFragment
import com.google.firebase.perf.metrics.AppStartTrace
import com.brabetix.streaming.template.TopMenuFragment
import app.crashguard.CrashGuard
import io.netty.channel.DefaultChannelPipeline
import userdata.UserDataCache

class CallbackRunnable(val target: Any, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> (target as OrderRefreshCallback).owner.followScreener(true)
            1 -> {
                val frg = target as TopMenuFragment
                // The flip starts only while the header flipper is visible and showing its child
                // at index 1; in any other state this task does nothing. The animation turns the
                // view 90 degrees about the X axis over 200 ms and passes its events to
                // FlipPrevAnimatorListener.
                if (frg.headerFlipper.visibility == View.VISIBLE &&
                    frg.headerFlipper.indexOfChild(frg.headerFlipper.currentView) == 1) {
                    synchronized(frg){
                        frg.headerFlipper.animate()
                            .rotationX(90f)
                            .setDuration(200L)
                            .setListener(FlipPrevAnimatorListener(frg))
                    }
                }
            }
            2 -> AppStartTrace.e(this.target as AppStartTrace)
            3 -> {
                val runnable = (target as androidx.activity.FullyDrawnRunnable)
                // The field is cleared after the call, so running this task again finds null and
                // skips the call.
                runnable.e?.run()
                runnable.e = null  }

            4 -> (target as DefaultChannelPipeline).fireChannelRegistered()
            5 -> {
                val reporter = target as io.sentry.android.core.o_2
                reporter.a(null, true)
            }
            6 -> {
                val controller = target as NotificationCenterController
                // Hide the loading bar
                controller.loadingBar.visibility = View.GONE
            }
            7 -> (target as String).let {
                // Returns without touching the cache while CrashGuard reports it disabled; any
                // throwable from initialization or the write goes to CrashGuard instead of
                // escaping run.
                if (CrashGuard.isDisabled(UserDataCache::class.java)) return
                try {
                    if (!UserDataCache.initialized.get()) UserDataCache.instance.initialize()
                    UserDataCache.sharedPreferences.edit().putString("com.facebook.appevents.UserDataStore.internalUserData", it).apply() } catch (t: Throwable) { CrashGuard.handle(t, UserDataCache::class.java) }}
            else -> (target as MoreMenuWebFragment).apply {  webClient.pageLoading = false
                                                             webClient.loadingDialog.dismiss()
                                                             moreMenuFragment.selectPage(30) }
        }
    }
}

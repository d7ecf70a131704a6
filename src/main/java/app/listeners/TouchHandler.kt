/*
 * Dispatches touch events by kind. With kind 0, target is a TopMenuFragment, and a touch-down logs
 * an event and opens the notification screen; with any other kind, target is a
 * ConditionOrderFragment whose rapid-tap state is updated on touch-up.
 */
package app.listeners

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.deeplink.AppLink
import app.input.ConditionOrderFragment
import com.brabetix.streaming.MainActivity
import com.brabetix.streaming.template.TopMenuFragment
import kotlin.jvm.internal.AnalyticsAndTextHelpers

class TouchHandler(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnTouchListener {

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val fragment = target as TopMenuFragment
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    AnalyticsAndTextHelpers.logEvent(fragment.activity, "INBOX")
                    (fragment.activity as MainActivity).handleIntent(
                        AppLink(AppLink.AppScreen.noti, AppLink.LinkSource.internal)
                    )
                }
            }

            else -> {
                val fragment = target as ConditionOrderFragment
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // A tap more than 300 ms after the previous one starts a new series
                    val uptimeMillis = SystemClock.uptimeMillis() - fragment.lastTapTime
                    if (uptimeMillis < 0L || uptimeMillis > 300L) {
                        fragment.rapidTap = false
                    }
                    fragment.handleTap()
                    // rapidTap is cleared for a new series before handleTap runs, then set so that
                    // a quick next tap sees it.
                    fragment.rapidTap = true
                    fragment.lastTapTime = SystemClock.uptimeMillis()
                }
            }
        }
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false
    }
}

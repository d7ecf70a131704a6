/*
 * Runs follow-up work posted as a Runnable: each action code casts the target to one concrete type
 * and applies that code's effect, mostly view, adapter and dialog updates. The largest branch,
 * code 0, rebuilds a screener detail screen from the fragment's screenerDetail model. It sets the
 * texts and tags, adds one inflated criteria row per criterion, then fills the stock table and its
 * empty-state label. Codes 0 through 12 have their own branches; any other code runs a
 * ScheduledTask under CrashGuard.
 */
package app.ui

import android.app.AlertDialog
import android.database.DataSetObservable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import alert.criteria.NotificationCenterController
import androidx.activity.UiText
import androidx.fragment.app.ViewVisibility
import app.buysell.ResponseCallback2
import app.dialog3.FingerprintValidateCallback
import app.gesture.CriteriaView
import app.listeners2.DvRequestCallback
import app.message.RealtimeDispatcher
import app.orderview.PortfolioDvItemView
import app.pagemenu.PageMenuFragment
import app.payoff.PayoffChartFragment
import app.tdx.account.BigChartDismissListener
import app.tdx.account.TdxRequestCallback
import androidx.viewbinding.ViewBindings
import com.google.protobuf.TwoFaRequests
import com.brabetix.streaming.R
import com.brabetix.streaming.template.TopMenuFragment
import com.brabetix.streaming.view.text.AutofitTextView
import app.crashguard.CrashGuard
import io.netty.channel.DefaultChannelPipeline
import io.sentry.SentryOptions
import io.sentry.Sentry
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import notification.NotificationManager2
import app.screener2.ScreenerDetailStore
import tasks.ScheduledTask

// Runs one of several posted tasks, selected by [action], against [target].
class DispatchRunnable(val target: Any, val action: Int) : Runnable {

    /**
     * Fixes the action code at 9, so the task calls onAgree on the callback's parent listener.
     */
    constructor(callback: FingerprintValidateCallback, label: String) : this(callback, 9)

    /**
     * Needed for the cast of the target to ArrayList<View> in code 2, which cannot be checked at
     * run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (action) {
            0 -> {
                    val fragment  = (target as MessagePoster).owner
                // Both store flags are cleared before the screen is rebuilt from
                // screenerDetail.
                ScreenerDetailStore.getInstance().refreshed = false
                ScreenerDetailStore.getInstance().loaded = false

                fragment.showContent()

                // Only an existing stored detail gets the new title; when the store holds none,
                // nothing is created.
                ScreenerDetailStore.getInstance().detail?.apply {
                    this.title = fragment.screenerDetail.title
                }

                fragment.screenerNameText.text = fragment.screenerDetail.title
                fragment.descriptionText.text = fragment.screenerDetail.description
                fragment.stockFoundText.text = fragment.screenerDetail.numberOfStocks.toString()
                val sdf = SimpleDateFormat("HH:mm:ss")
                // lastUpdate is in seconds and is scaled to milliseconds for Date, so a value of
                // 3600 becomes 3,600,000 ms, which formats as one hour after the epoch in the
                // device's default time zone.
                fragment.lastUpdateText.text = fragment.getString(R.string.label_last_update) +
                        sdf.format(Date(fragment.screenerDetail.lastUpdate.toLong() * 1000L))
                fragment.screenerTags.setTags(fragment.screenerDetail)

                fragment.updateFollowButton()

                if (fragment.criteriaBubble.visibility == View.VISIBLE) {
                    fragment.criteriaBubble.visibility = View.GONE
                }

                // Old rows are removed first, so each run lists only the current criteria rather
                // than adding to earlier ones.
                fragment.criteriaListLayout.removeAllViews()
                // With null criteria the list is left empty.
                if (fragment.screenerDetail.criteria != null) {
                    var i = 0
                    while (i < fragment.screenerDetail.criteria.size) {
                        val criteria = fragment.screenerDetail.criteria[i]
                        val criteriaView = CriteriaView(fragment.activity)
                        val view = LayoutInflater.from(criteriaView.context)
                            .inflate(R.layout.stock_screener_criteria_item, criteriaView, false)
                        criteriaView.addView(view)

                        // missingId tracks which lookup is in progress, so the exception names the
                        // first view the inflated row lacks: criteria_detail if that is absent,
                        // otherwise criteria_name.
                        var missingId = R.id.criteria_detail
                        val view1 = ViewBindings.findChildViewById(view, R.id.criteria_detail) as AutofitTextView?
                        if (view1 != null) {
                            missingId = R.id.criteria_name
                            val view2 = ViewBindings.findChildViewById(view, R.id.criteria_name) as AutofitTextView?
                            if (view2 != null) {
                                val layout = view as LinearLayout

                                criteriaView.titleView = view2
                                criteriaView.valueView = view1
                                criteriaView.criteriaCode = ""
                                criteriaView.setData(criteria)
                                criteriaView.setOnCriteriaClickListener(MultiCallback(fragment, 0))
                                fragment.criteriaListLayout.addView(criteriaView)
                                // The index advances only after a complete row is added; a row
                                // missing either view throws below and ends the whole rebuild.
                                i++
                                continue
                            }
                        }
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                }

                fragment.waitBar.visibility = View.VISIBLE
                fragment.outerLayout.setEnabled(false)
                fragment.sortStocks()

                val adapter = fragment.tableAdapter
                val model = fragment.screenerDetail
                val code = model.id
                val columns = model.headers
                val rows = model.rows
                // The adapter receives id, headers and rows only when all three are present; if
                // any is null, all three are reset to empty values so no old data stays paired
                // with new.
                if (code != null && columns != null && rows != null) {
                    adapter.symbol = code
                    adapter.columns = columns
                    adapter.rows = rows
                } else {
                    adapter.symbol = ""
                    adapter.columns = ArrayList()
                    adapter.rows = ArrayList()
                }

                // Both adapter hooks get fresh MultiCallback instances with code 0 bound to this
                // fragment.
                fragment.tableAdapter.hostHolder = MultiCallback(fragment, 0)
                fragment.tableAdapter.fragmentHost = MultiCallback(fragment, 0)

                fragment.adjustListHeight()
                (fragment.tableAdapter.dataSetObservable as DataSetObservable).notifyInvalidated()
                fragment.tableAdapter.notifyDataSetChanged()

                // The not-found label shows when rows are null or empty; for example, a screener
                // with zero matching rows shows it.
                if (fragment.screenerDetail != null &&
                        fragment.screenerDetail.rows != null &&
                        !fragment.screenerDetail.rows.isEmpty()) {
                    fragment.stockNotFoundText.visibility = View.GONE
                } else {
                    fragment.stockNotFoundText.visibility = View.VISIBLE
                }

                fragment.waitBar.visibility = View.GONE
                fragment.outerLayout.isEnabled = true
            }
            1 -> {
                val fragment  = (target as TopMenuFragment)
                NotificationManager2.getInstance()
                fragment.badgeView.setCount(NotificationManager2.getUnreadCount())
            }
            // Every view in the list is set to INVISIBLE, which keeps its layout space.
            2 -> ViewVisibility.setAll(View.INVISIBLE, target as ArrayList<View>)
            3 -> {
                val controller = (target as TdxRequestCallback).controller
                val context     = controller.context
                val title       = context.getString(R.string.tdx_request_success_title)
                val message     = context.getString(R.string.tdx_request_success_message)
                // The success dialog uses a custom title view built from both strings and offers
                // only a neutral close button.
                AlertDialog.Builder(context)
                    .setCustomTitle(controller.createTitleView(title, message))
                    .setNeutralButton(context.getString(R.string.alert_close_thai), BigChartDismissListener(0))
                    .create()
                    .show()
            }
            4 -> {
                val fragment  = (target as PayoffChartFragment)
                fragment.valueAdapter.notifyDataSetChanged()
                fragment.simulateAdapter.notifyDataSetChanged()
            }
            5 -> {
                val fragment  = (target as PageMenuFragment)
                TwoFaRequests.updateMoreTabIndicator()
                fragment.adapter.notifyDataSetChanged()
            }
            6 -> (target as DefaultChannelPipeline).fireChannelWritabilityChanged()
            7 -> {
                val flushTimeoutMillis = (target as SentryOptions).flushTimeoutMillis
                // Sentry.flush blocks the calling thread until queued events are sent or the
                // configured timeout elapses.
                Sentry.flush(flushTimeoutMillis)
            }
            8 -> {
                val activity    = (target as DvRequestCallback).activity
                // Restores the default labels, hides the progress line, replaces the account list
                // with an empty one and re-enables the trade buttons.
                activity.accountLineAvailableLabel.text        = activity.getString(R.string.main_acc_info_line_ava)
                activity.accountCashBalanceLabel.text  = activity.getString(R.string.main_acc_info_exc_eqi)
                activity.linlaHeaderProgressLine.visibility         = View.GONE
                activity.updateAccountList(ArrayList())
                activity.tradeButtonsClickable(true)
            }
            9 -> (target as FingerprintValidateCallback).parent.listener.onAgree()
            10 -> {
                val activity = (target as ResponseCallback2).owner
                activity.setContentVisible(false)
                // Hides the content area before showing the fixed error text through the
                // activity's API holder helper.
                UiText.showError("Cannot get derivatives trading user detail.(Request Lost)", activity.apiHolder.helper as RealtimeDispatcher)
            }
            11 -> (target as NotificationCenterController).reloadMessages(false)
            12 -> {
                val portfolioDvItemView = (target as PortfolioDvItemView)

                // Only INVISIBLE texts are revealed; a text set to GONE stays hidden.
                if (portfolioDvItemView.portCaText.getVisibility() == View.INVISIBLE)
                    portfolioDvItemView.portCaText.setVisibility(View.VISIBLE)

                if (portfolioDvItemView.portLtdText.getVisibility() == View.INVISIBLE)
                    portfolioDvItemView.portLtdText.setVisibility(View.VISIBLE)
            }
            else -> {
                val owner = (target as ScheduledTask)
                // Every code above 12, and any negative code, arrives here. It returns early while
                // CrashGuard reports ScheduledTask disabled; otherwise any throwable from perform
                // is passed to CrashGuard instead of escaping run.
                if (CrashGuard.isDisabled(ScheduledTask::class.java)) return
                try { owner.perform() } catch (t: Throwable) { CrashGuard.handle(t, ScheduledTask::class.java) }
            }
        }
    }
}

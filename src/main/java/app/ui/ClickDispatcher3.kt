/*
 * Routes clicks from many screens through one View.OnClickListener. The kind fixed at construction
 * picks a branch in onClick, and that branch casts target to the one class it drives. Most
 * branches forward to that object: they hide the keyboard, dismiss a dialog, go back, navigate to
 * a menu tab, or flip adapter state and then call notifyDataSetChanged. The two constructor fields
 * are the only state, so one instance can serve several views, and only kinds 10, 17 and 19 use
 * the clicked view v. Any kind outside 0..21 falls through to the branch that adds criteria.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import app.adapter.SummaryAdapter
import app.adapter2.CriteriaAdapter
import app.alert.RealtimeWatchFragment
import app.backtest.DcaOrderFragment
import com.brabetix.streaming.buysell.BuySellDerivFragment
import app.buysell.BuySellFragment2
import app.condition.ConditionPlaceOrderFragment
import app.dalnetix.CondiSeosTabFragment
import app.config.ConfigEntry
import app.config.NamedValue
import app.data.ViewUtils
import app.dialog3.FollowingSuccessDialog
import app.dialog5.OptionsDialog
import app.gesture.SenseTextView
import alert.criteria.NotificationCenterController
import app.orderview.PieSummaryHolder
import app.payoff.OptionInfoFragment
import app.popup.SummaryItemView
import app.sdkutil.BrowserDialog
import analytics.StatBuilderFactory as SenseEventBuilder
import app.session2.Session
import app.twofa.DeleteDeviceDialog
import app.twofa.LoginPcTokenFragment
import app.twofa.SelectAccountFragment
import com.brabetix.streaming.LoginActivity
import com.brabetix.streaming.MainActivity
import com.brabetix.streaming.R
import com.brabetix.streaming.customize.TemplateCustomActivity
import com.brabetix.streaming.popupactivity.PortfolioSorterActivity
import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity
import notificationview.SenseNotificationView

/**
 * One click listener serving many views. kind picks the action and fixes the type target must
 * have. A mismatched target throws ClassCastException on click.
 */
class ClickDispatcher3(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as CriteriaEditFragment
                // The keyboard is hidden first, and only then does focus move to focusField.
                ViewUtils.hideKeyboard(fragment.activity, fragment.rootView)

                fragment.focusField.requestFocus()
            }
            1 -> {
                val fragment = target as RealtimeWatchFragment

                // Moves the tab forward and wraps around, so from tab 5 the value (5+1)%6 = 0
                // returns to the first tab. The layout is updated from the new selectedTab before
                // the adapter redraws its rows.
                fragment.selectedTab = (fragment.selectedTab + 1) % 6 // 0-5
                fragment.updateLayoutVisibility()
                fragment.adapter.notifyDataSetChanged()
            }
            2 -> {
                val fragment = target as OptionInfoFragment
                val activity = fragment.activity

                // Returns to the More tab. If activity is null, the click does nothing.
                activity?.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false)
            }
            3 -> {
                val fragment = target as ConditionPlaceOrderFragment
                // Selecting Buy gives the submit button the buy background and disables the Buy
                // tab while it is the current side. Sell becomes pressable again, and the side is
                // recorded as 'B' in orderState and as 0 in the price dialog.
                fragment.hideKeyboardAndDropdown()

                fragment.textSubmit.setBackgroundResource(R.drawable.bs_buy_button)
                fragment.tabBuy.isEnabled = false
                fragment.tabSell.isEnabled = true

                fragment.orderState.side = 'B'
                fragment.priceDialog.setCurrentSide(0)

                // When conditionType is 0, the order type is recomputed. Any other condition type
                // clears every condition row.
                if (fragment.orderState.conditionType == 0) {
                    fragment.updateOrderType()
                    for (row in fragment.conditionRows.rows) {
                        row.javaClass
                    }
                } else {
                    fragment.clearAllRows()
                }
            }
            4 -> {
                val btn = target as SenseTextView

                // Sets up the tooltip using this view's own removeIcon.
                btn.setupTooltip(btn.removeIcon)
            }
            5 -> {
                val dlg = target as DeleteDeviceDialog

                dlg.dismiss()
            }
            6 -> {
                val fragment = target as LoginPcTokenFragment

                // Back navigation goes through the fragment's listener rather than being handled
                // here.
                fragment.listener.goBack()
            }
            7 -> {
                val fragment = target as SelectAccountFragment

                fragment.host.goBack()
            }
            8 ->  {
                val activity = target as PortfolioSorterActivity

                // Switches the sort to descending. The descending arrow is shown, the ascending
                // arrow is hidden, and the key "order" is stored as "desc".
                activity.ascImage.setVisibility(View.GONE)
                activity.descImage.setVisibility(View.VISIBLE)
                activity.sortValues.setSortValue("order", "desc")
            }
            9 -> {
                val activity = target as RealtimeBigChartActivity

                // The "page" extra decides which analytics event is logged, SUM or QUOTE. A
                // missing or different value logs nothing, but the chart still opens below.
                val page = activity.intent.getStringExtra("page")
                if ("SUM" == page) {
                    kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(activity, "SUM_HISTORICAL_TECHNICAL_CHART")
                    val map = HashMap<String, Any>()
                    // Each event is recorded twice: once through logEvent and once as an event
                    // built with an empty parameter map and list.
                    val event = SenseEventBuilder.buildSenseApi("SUM_HISTORICAL_TECHNICAL_CHART", "HISTORICAL_CHART", map, ArrayList<Any>())
                    activity.sessionManager.recordEvent(event)
                } else if ("QUOTE" == page) {
                    kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(activity, "QUOTE_HISTORICAL_TECHNICAL_CHART")
                    val map: HashMap<String, Any> = HashMap()

                    val event = SenseEventBuilder.buildSenseApi("QUOTE_HISTORICAL_TECHNICAL_CHART", "HISTORICAL_CHART", map, ArrayList<Any>())
                    activity.sessionManager.recordEvent(event)
                }

                // The standard technical chart URL is wrapped in a ConfigEntry tagged
                // TECHNICAL_CHART with sortOrder 6. It travels as the "webviewData" extra to
                // TemplateCustomActivity.
                val config = ConfigEntry(Session.getInstance().dataCache.getStandardTechChartUrl())
                config.value = NamedValue("TECHNICAL_CHART")
                config.sortOrder = 6

                val intent = Intent(activity, TemplateCustomActivity::class.java)
                intent.putExtra("webviewData", config)

                // Assigning flags replaces every flag already on the intent with this combined
                // value.
                intent.flags = 557842432

                activity.startActivity(intent)
            }
            10 -> {
                val activity = target as LoginActivity
                activity.doOpenAccount(v)
            }
            11 -> {
                val fragment = target as DcaOrderFragment

                // The keyboard is hidden only when the focused view is an EditText. The activity!!
                // calls throw if the fragment has no activity.
                if ((fragment.activity!!.getCurrentFocus() != null) && (fragment.activity!!.getCurrentFocus() is EditText)) {
                    val imm = fragment.activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(fragment.activity!!.getCurrentFocus()!!.getWindowToken(), 0)
                }

                fragment.mainActivity!!.
                navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false)

            }
            12 -> {
                val boxView = target as SummaryItemView

                // The item's listener must be a SummaryAdapter. dealMode flips on every click
                // (false → true → false), and the whole list redraws to match.
                val adapter = boxView.listener as SummaryAdapter
                adapter.dealMode = !adapter.dealMode
                adapter.notifyDataSetChanged()
            }
            13 -> {
                val dialog = target as FollowingSuccessDialog
                val checkBox: CompoundButton = dialog.cbNotShowAgain

                // Inverts the checkbox's current state.
                checkBox.setChecked(!checkBox.isChecked())
            }
            14 -> {
                val dialog = target as BrowserDialog
                dialog.cancel()
            }
            15 -> {
                val fragment = target as CondiSeosTabFragment
                fragment.mainActivity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 0, false)
            }
            16 -> {
                val btnView = target as SenseNotificationView

                btnView.setupTooltip(btnView.removeIcon)
            }
            17 -> {
                val dialog = target as OptionsDialog
                // Maps the clicked view's id to a tier index: login_ip gives 3, login_prod 2,
                // login_qa 1, and any other id 0.
                val index = when(v.id) {
                    R.id.login_ip -> 3
                    R.id.login_prod -> 2
                    R.id.login_qa -> 1
                    else -> 0
                }

                dialog.selectTier(index)
            }
            18 -> {
                val fragment = target as BuySellDerivFragment

                fragment.datePickerDialog.show()
            }
            19 -> {
                val fragment = target as BuySellFragment2

                // v must be a CheckBox. Its checked state has already been toggled by the click
                // when it is passed on together with true.
                fragment.togglePinEntry((v as CheckBox).isChecked, true)
            }
            20 -> {
                val controller = target as NotificationCenterController
                // The controller's fragment must sit in a MainActivity. This navigation passes 4
                // where the other menu navigations pass 0.
                val activity = controller.fragment.activity as MainActivity
                activity.navigateTo(Session.getInstance().searchHistory.menuConfig.iconResourceId, 4, false)
            }
            21 -> {
                val holder = target as PieSummaryHolder

                // Shows the flipper's child at index 4.
                holder.flipper.displayedChild = 4
            }
            else ->  {
                // Adds an empty criteria row only while the list has fewer than 10 items. At 9
                // items a tenth is added; at 10 the click changes nothing. updateTitle runs after
                // the list redraws.
                val adapter = target as CriteriaAdapter

                val list = adapter.items
                if (list.size < 10) {
                    list.add(CriteriaAdapter.CriteriaItem())
                    adapter.notifyDataSetChanged()
                    adapter.updateTitle()
                }
            }
        }
    }
}

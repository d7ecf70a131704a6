/*
 * Shows a list of PolicyOrder rows in a RecyclerView with symbol, amount, period and a status
 * coloured by group. The adapter is its own click listener, and each row's root carries its holder
 * as tag so onClick can find the item. In selection mode a click toggles isCheck on a cancellable
 * order, and updateSelectionSummary pushes the counts, button text and cancel-all state into the
 * fragment. Outside selection mode a click sends a GET for the policy's detail and hands the reply
 * to DcaDetailCallback2. items and fragment are lateinit and must be assigned before binding or
 * clicks.
 */
package app.dca.status

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.backtest.DcaOrderStatusFragment
import app.binding.DetailItemBinding
import app.http.HttpMethod
import app.message.RealtimeDispatcher
import app.message.ResultHandler
import app.session2.Session
import app.theme.ThemeManager
import trade.policy.PolicyOrder
import com.bumptech.glide.manager.f_2
import androidx.viewbinding.ViewBindings
import com.google.firebase.UniqueTag
import com.google.gson.internal.UiUtils
import com.brabetix.streaming.R
import com.brabetix.streaming.moremenu.dca.presenter.DcaDetailCallback2
import com.brabetix.streaming.moremenu.dca.presenter.DcaPolicyState
import com.brabetix.streaming.util.ClientInfoParams
import com.brabetix.streaming.util.NumberFormatter
import com.brabetix.streaming.util.PriceRowMap
import com.brabetix.streaming.util.SessionUtils
import com.brabetix.streaming.view.StreamingTextView
import com.brabetix.streaming.view.text.AutofitTextView
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.AnalyticsAndTextHelpers

class DcaStatusAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * When true, cancellable rows show a checkbox and clicks toggle selection instead of opening
     * details. Call refresh() after changing it so the rows are redrawn.
     */
    @JvmField var selectionMode = false
    @JvmField var selectAll = false
    /**
     * Rows are indexed by holder.itemPosition. Reading this before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<PolicyOrder>
    /**
     * Receives the selection counts and serves as the view for the detail request. It must be set
     * before the first click.
     */
    lateinit var fragment: DcaOrderStatusFragment

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dcaItemHolder = holder as DcaStatusViewHolder
        // onClick finds the row through the tag and the stored position. The position is fixed at
        // bind time, so it is only valid until the list changes without a rebind.
        dcaItemHolder.itemPosition = position
        dcaItemHolder.rootView.tag = dcaItemHolder
        dcaItemHolder.rootView.setOnClickListener(this)

        val dcaItem = items[position]

        // The checkbox is visible only if both conditions hold. isChecked is still set from
        // isCheck even when the box is hidden.
        if (selectionMode && dcaItem.isCanCancel) {
            dcaItemHolder.checkBox.visibility = View.VISIBLE
        } else {
            dcaItemHolder.checkBox.visibility = View.GONE
        }
        dcaItemHolder.checkBox.isChecked = dcaItem.isCheck


        var strSymbol = dcaItem.symbol
        // An NVDR order gets a suffix, so a symbol "ABC" shows as "ABC-R".
        if (dcaItem.isNVDR) {
            strSymbol += "-R"
        }
        dcaItemHolder.symbolText.text = strSymbol
        // dateText holds the order amount formatted with integerFormat, not a date.
        dcaItemHolder.dateText.text = NumberFormatter.integerFormat.format(dcaItem.amount)
        // A null periodType becomes an empty string. The text is lowercased in the default locale
        // before it is passed to capitalize.
        dcaItemHolder.periodText.text = AnalyticsAndTextHelpers.capitalize((dcaItem.periodType ?: "").lowercase(Locale.getDefault()))
        dcaItemHolder.statusText.text = AnalyticsAndTextHelpers.capitalize(dcaItem.status.lowercase(Locale.getDefault()))

        val status = dcaItem.status
        // The status is matched ignoring case. waiting, pending and activating get unchange; done
        // and activated get gainer; cancelled, p-cancelled, rejected and expired get loser;
        // anything else gets defaultText.
        when {
            status.equals("waiting", ignoreCase = true) -> UiUtils.setTextColor(dcaItemHolder.statusText, ThemeManager.QuoteColor.unchange.toString())
            status.equals("pending", ignoreCase = true) -> UiUtils.setTextColor(dcaItemHolder.statusText, ThemeManager.QuoteColor.unchange.toString())
            status.equals("activating", ignoreCase = true) -> UiUtils.setTextColor(dcaItemHolder.statusText, ThemeManager.QuoteColor.unchange.toString())
            status.equals("done", ignoreCase = true) -> UiUtils.setTextColor(dcaItemHolder.statusText, ThemeManager.QuoteColor.gainer.toString())
            status.equals("activated", ignoreCase = true) -> UiUtils.setTextColor(dcaItemHolder.statusText, ThemeManager.QuoteColor.gainer.toString())
            status.equals("cancelled", ignoreCase = true) -> UiUtils.setTextColor(dcaItemHolder.statusText, ThemeManager.QuoteColor.loser.toString())
            status.equals("p-cancelled", ignoreCase = true) -> UiUtils.setTextColor(dcaItemHolder.statusText, ThemeManager.QuoteColor.loser.toString())
            status.equals("rejected", ignoreCase = true) -> UiUtils.setTextColor(dcaItemHolder.statusText, ThemeManager.QuoteColor.loser.toString())
            status.equals("expired", ignoreCase = true) -> UiUtils.setTextColor(dcaItemHolder.statusText, ThemeManager.QuoteColor.loser.toString())
            else -> UiUtils.setTextColor(dcaItemHolder.statusText, ThemeManager.QuoteColor.defaultText.toString())
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_mo_dca_status_cancel_item, parent, false)
        // Id of the first required child that could not be found
        var missingId = R.id.icon_cancelled_all_checkbox_item
        // Each successful lookup moves missingId to the next required id, so a failure leaves it
        // naming the first absent child. For example, if the checkbox and row_content are found
        // but the amount view is not, missingId stays text_view_dca_order_amount_item.
        val checkBox = ViewBindings.findChildViewById(view, R.id.icon_cancelled_all_checkbox_item) as CheckBox?
        if (checkBox != null) {
            missingId = R.id.row_content
            // row_content is only checked for presence and is not passed to the binding.
            if (ViewBindings.findChildViewById<View>(view, R.id.row_content) != null) {
                missingId = R.id.text_view_dca_order_amount_item
                val amountView = ViewBindings.findChildViewById(view, R.id.text_view_dca_order_amount_item) as AutofitTextView?
                if (amountView != null) {
                    missingId = R.id.text_view_dca_order_period_item
                    val periodView = ViewBindings.findChildViewById(view, R.id.text_view_dca_order_period_item) as StreamingTextView?
                    if (periodView != null) {
                        missingId = R.id.text_view_dca_order_status_item
                        val statusView = ViewBindings.findChildViewById(view, R.id.text_view_dca_order_status_item) as AutofitTextView?
                        if (statusView != null) {
                            missingId = R.id.text_view_dca_order_symbol_item
                            val symbolView = ViewBindings.findChildViewById(view, R.id.text_view_dca_order_symbol_item) as AutofitTextView?
                            if (symbolView != null) {
                                // The root must be a RelativeLayout or this cast throws
                                // ClassCastException.
                                val binding = DetailItemBinding(
                                    view as RelativeLayout, checkBox, amountView, periodView, statusView, symbolView, 1
                                )
                                val holder = DcaStatusViewHolder(binding)
                                return holder
                            }
                        }
                    }
                }
            }
        }
        // The exception message carries the full resource name of the first missing id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    class DcaStatusViewHolder(binding: DetailItemBinding) :
        RecyclerView.ViewHolder(binding.root as RelativeLayout) {

        /**
         * Each field re-casts a binding property to the widget the layout declares. If a type does
         * not match, the holder fails with ClassCastException at creation.
         */
        val rootView = binding.root as RelativeLayout
        val checkBox = binding.titleText as CheckBox
        val symbolText = binding.tokenLabelText as AutofitTextView
        val dateText = binding.projectText as AutofitTextView
        val periodText = binding.projectIdLabelText as StreamingTextView
        val statusText = binding.tokenText as AutofitTextView
        /**
         * Rewritten on every bind and used by onClick to index items.
         */
        var itemPosition = 0
    }

    /** Redraws every row, e.g. after the items or selectionMode changed. */
    fun refresh() {
        notifyDataSetChanged()
    }

    /**
     * Only cancellable orders count, so a checked order that cannot be cancelled is ignored. For
     * example, 5 cancellable orders with 2 checked set selectedCount to 5 and stepIndex to 2, show
     * the button and leave cancel-all unticked.
     */
    fun updateSelectionSummary() {
        val checked = items.count { it.isCheck && it.isCanCancel } //Checked for cancellation
        val cancellable = items.count { it.isCanCancel } //Cancellable orders

        fragment.selectedCount = cancellable
        fragment.stepIndex = checked

        if (checked > 0) {
            fragment.submitButton.visibility = View.VISIBLE
            // The string resource is formatted with checked, and "s" is appended only when more
            // than one order is checked.
            fragment.submitButton.text = "${fragment.resources.getString(R.string.submit_to_cancel_d_order,checked)}${if (checked > 1)"s" else ""}"
        } else {
            fragment.submitButton.visibility = View.GONE
        }

        // Cancel-all is ticked exactly when the checked count equals the cancellable count.
        fragment.cancelAllCheckbox.isChecked = (cancellable == checked)

    }

    override fun onClick(view: View?) {
        // Only row roots registered in onBindViewHolder carry a holder tag, so any other source
        // fails here.
        val holder = view!!.tag as DcaStatusViewHolder
        if (selectionMode) {

            // A click on a non-cancellable row changes nothing, but the summary is still
            // recomputed.
            if (items[holder.itemPosition].isCanCancel) {
                if (items[holder.itemPosition].isCheck) {
                    // The checkbox is updated directly, so no rebind of the row is needed.
                    holder.checkBox.isChecked = false
                    items[holder.itemPosition].isCheck = false
                } else {
                    holder.checkBox.isChecked = true
                    items[holder.itemPosition].isCheck = true
                }
            }

            updateSelectionSummary()
        } else {
            val item = items[holder.itemPosition]

            // With no activity the fragment is detached, so no request is sent.
            if (fragment.activity == null) return

            val fragmentActivity = fragment.activity

            // cxt bundles the request client, fragment and activity for the detail callback.
            val cxt = DcaPolicyState()
            SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US)
            SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)

            val requestClient = ResultHandler.instance
            cxt.requestClient = requestClient
            cxt.view = fragment
            cxt.fragment = fragmentActivity

            val policyNo = item.policyId
            val sd = Session.getInstance()
            // The account number in the URL comes from the future info looked up with the default
            // instrument's account.
            val future = sd.getFutureInfo(sd.defaultInstrument.accountNo)
            val accountNo = future.accountNo


            // If f_2.isLoggedIn() returns false, a message is shown and no request is built.
            if (!f_2.isLoggedIn()) {
                Toast.makeText(view.context, "Pls login!", Toast.LENGTH_SHORT).show()
                return
            }
            val brokerId = SessionUtils.getUserName()

            // Keys keep their braces to match the template, so "{policyNo}" is replaced by
            // item.policyId.
            val map = PriceRowMap()
            map.put("{brokerId}", brokerId)
            map.put("{accountNo}", accountNo)
            map.put("{policyNo}", policyNo)
            // The final URL is the gateway base followed by the filled-in path.
            val baseUrl = f_2.gatewayBaseUrl()
            var resource = "/api/dca/v3/{brokerId}/accounts/{accountNo}/policies/{policyNo}"
            resource = SessionUtils.replacePlaceholders(resource, map as Map<String, String>)

            val request = ClientInfoParams()
            request.url = baseUrl + resource
            request.method = HttpMethod.GET
            // The request tag is derived from the "dca.status.detail." prefix.
            request.tag = UniqueTag.of(StringBuilder("dca.status.detail."))

            // Throws ClassCastException unless the helper is a RealtimeDispatcher. The callback
            // gets the context, activity, fragment, future info and policy number.
            val rtClient = requestClient.helper as RealtimeDispatcher
            rtClient.dispatchAsync(request, DcaDetailCallback2(cxt, fragmentActivity,fragment,future,policyNo))
        }
    }
}

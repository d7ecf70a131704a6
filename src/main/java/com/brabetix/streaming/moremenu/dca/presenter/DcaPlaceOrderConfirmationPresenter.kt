/*
 * Handles the server's reply to a DCA order and, on success, shows a confirmation dialog built
 * from the order fragment's current inputs. onErrorResponse shows the parsed error message or a
 * generic one. onSuccess combines the reply's transaction count and effective date with the
 * fragment's symbols, amounts, PIN, schedule and total, and fills the dialog layout. It then wires
 * the confirm button to PlaceOrderClickListener and the cancel button to DialogClickListener. The
 * holding items passed to the confirm listener are parsed from the amount fields at the moment the
 * dialog is built, so later edits don't change them.
 */
package com.brabetix.streaming.moremenu.dca.presenter

import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.binding.DialogSymbolRowBinding
import androidx.viewbinding.ViewBindings
import com.brabetix.streaming.R
import com.brabetix.streaming.moremenu.model.PagedState
import com.brabetix.streaming.util.ParseUtils
import com.brabetix.streaming.util.NumberFormatter
import com.brabetix.streaming.view.text.AutofitTextView
import com.brabetix.streaming.view.text.StreamingButton
import androidx.core.content.ContextCompat
import dca.DcaSummary
import app.backtest.DcaOrderFragment2
import app.model8.TransactionInfo
import app.dca.order.DialogHost
import app.dca.order.DialogClickListener
import app.dca.order.DialogShowListener
import app.dca.order.PlaceOrderClickListener
import errors.ErrorResponse
import app.account2.HoldingItem
import kotlin.jvm.internal.AnalyticsAndTextHelpers
import network.JsonCallback
import app.session2.Session
import java.text.NumberFormat
import java.util.ArrayList

/**
 * presenter.view is the order fragment whose fields feed the dialog, and presenter.fragment
 * supplies the fallback error string.
 */
class DcaPlaceOrderConfirmationPresenter(
    @JvmField val presenter: DcaViewDependencies,
    activity: FragmentActivity?,
    fragment: DcaOrderFragment2?
) : JsonCallback<TransactionInfo>(activity, TransactionInfo::class.java, fragment) {

    /**
     * When ErrorResponse.parse returns null for the body, the generic msg_invalid_response string
     * is shown instead.
     */
    override fun onErrorResponse(code: Int, body: String?) {
        val errorResponse = ErrorResponse.parse(body)
        val presenter = this.presenter
        presenter.view.onTextResult(if (errorResponse != null) errorResponse.getMessage() else presenter.fragment.getString(R.string.msg_invalid_response))
    }

    override fun onSuccess(result: TransactionInfo?) {
        // The result must be non-null, or this cast throws before any dialog is built.
        val transactionInfo = result as TransactionInfo
        val dcaSummary = DcaSummary().apply {
            setTotalTransaction(transactionInfo.getTotalTransaction())
            // The effective date is shown reformatted from the yyyy-MM-dd pattern to dd/MM/yyyy.
            setEffectiveDate(ParseUtils.reformatDate(transactionInfo.getEffectiveDate(), "yyyy-MM-dd", "dd/MM/yyyy", "-"))
        }
        val dcaOrderFragment = presenter.view
        val activity = dcaOrderFragment.requireActivity()
        val orderPresenter = DialogHost(activity, dcaOrderFragment.orderPresenter)
        val dcaOrder = dcaOrderFragment.dcaItem
        // symbols and amountEdits are read together by index, so amountEdits needs at least as
        // many entries as symbols.
        val selectedSymbols: ArrayList<PagedState> = dcaOrderFragment.symbols
        val symbolsAmountTexts: ArrayList<EditText> = dcaOrderFragment.amountEdits
        val pinInput: EditText = dcaOrderFragment.pinInput
        val totalAmount = dcaOrderFragment.totalAmount
        val submitButton: StreamingButton = dcaOrderFragment.submitButton

        val builder = AlertDialog.Builder(activity)
        // symbolsAmountText is the PIN field's text, read once here, so the confirm listener gets
        // the PIN as it was typed when the dialog opened.
        val symbolsAmountText = pinInput.text.toString()
        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_more_dca_place_order_comfirmation, null, false)

        // Throws with the resource name of the first view found missing, which stops the dialog
        // from being built.
        fun missingView(id: Int): Nothing {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Look up the required child views in layout order; the first missing one is reported
        val layout = ViewBindings.findChildViewById(view, R.id.linear_layout_container_symbol_dialog) as LinearLayout?
            ?: missingView(R.id.linear_layout_container_symbol_dialog)
        // Label views are only checked for presence; apart from the day label, their text is not
        // changed here.
        if (ViewBindings.findChildViewById<View>(view, R.id.linear_layout_group_detail) == null) {
            missingView(R.id.linear_layout_group_detail)
        }
        val textViewDcaDay = ViewBindings.findChildViewById(view, R.id.text_view_dca_day) as TextView?
            ?: missingView(R.id.text_view_dca_day)
        val textViewDcaDayLabel: TextView = ViewBindings.findChildViewById(view, R.id.text_view_dca_day_label) as AutofitTextView?
            ?: missingView(R.id.text_view_dca_day_label)
        val textViewDcaDuration = ViewBindings.findChildViewById(view, R.id.text_view_dca_duration) as TextView?
            ?: missingView(R.id.text_view_dca_duration)
        if (ViewBindings.findChildViewById<View>(view, R.id.text_view_dca_duration_label) == null) {
            missingView(R.id.text_view_dca_duration_label)
        }
        val textViewDcaEffectiveDate = ViewBindings.findChildViewById(view, R.id.text_view_dca_effective_date) as TextView?
            ?: missingView(R.id.text_view_dca_effective_date)
        if (ViewBindings.findChildViewById<View>(view, R.id.text_view_dca_effective_date_label) == null) {
            missingView(R.id.text_view_dca_effective_date_label)
        }
        val textViewDcaSession = ViewBindings.findChildViewById(view, R.id.text_view_dca_session) as TextView?
            ?: missingView(R.id.text_view_dca_session)
        if (ViewBindings.findChildViewById<View>(view, R.id.text_view_dca_session_label) == null) {
            missingView(R.id.text_view_dca_session_label)
        }
        val textViewDcaTotalAmountAll = ViewBindings.findChildViewById(view, R.id.text_view_dca_total_amount_all) as TextView?
            ?: missingView(R.id.text_view_dca_total_amount_all)
        if (ViewBindings.findChildViewById<View>(view, R.id.text_view_dca_total_amount_label) == null) {
            missingView(R.id.text_view_dca_total_amount_label)
        }
        val textViewDcaTotalTransaction = ViewBindings.findChildViewById(view, R.id.text_view_dca_total_transaction) as TextView?
            ?: missingView(R.id.text_view_dca_total_transaction)
        if (ViewBindings.findChildViewById<View>(view, R.id.text_view_dca_total_transaction_label) == null) {
            missingView(R.id.text_view_dca_total_transaction_label)
        }
        val textViewDcaType = ViewBindings.findChildViewById(view, R.id.text_view_dca_type) as TextView?
            ?: missingView(R.id.text_view_dca_type)
        if (ViewBindings.findChildViewById<View>(view, R.id.text_view_dca_type_label) == null) {
            missingView(R.id.text_view_dca_type_label)
        }
        val textViewTotalAmount = ViewBindings.findChildViewById(view, R.id.text_view_total_amount) as TextView?
            ?: missingView(R.id.text_view_total_amount)
        if (ViewBindings.findChildViewById<View>(view, R.id.text_view_total_amount_label) == null) {
            missingView(R.id.text_view_total_amount_label)
        }

        // The layout's root must be a ScrollView, and it becomes the dialog body.
        val scrollView = view as ScrollView

        val titleText = TextView(activity).apply {
            setText(R.string.dca_place_order_confirmation)
            setTextColor(ContextCompat.getColor(activity, R.color.txt_alert_title))
            textSize = 23f
            setPadding(40, 40, 40, 40)
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        }
        // A custom title view with 40-pixel padding on each side replaces the builder's default
        // title.
        builder.setCustomTitle(titleText)
        // Back press and outside taps can't dismiss the dialog, so only its two buttons close it.
        builder.setCancelable(false)

        // Clears the symbol container before one row is added for each selected symbol.
        layout.removeAllViews()
        val holdingItems = ArrayList<HoldingItem>()
        val context: Context? = activity
        for (i2 in 0 until selectedSymbols.size) {
            val dialogSymbolRowBinding = DialogSymbolRowBinding.inflate(inflater, layout)
            val textViewDialogSymbol = dialogSymbolRowBinding.selectedItems as TextView
            val textViewDialogSymbolAmount = dialogSymbolRowBinding.dispatcher as TextView
            val linearLayoutDialogSymbol = dialogSymbolRowBinding.root as LinearLayout
            val holdingItem = HoldingItem()
            holdingItem.setSymbol(selectedSymbols[i2].getSymbol())
            val text: Editable = symbolsAmountTexts[i2].text
            // Each amount is trimmed and stripped of commas before parsing, e.g. " 1,000 " becomes
            // 1000. Text that doesn't parse as an Int throws NumberFormatException, and then the
            // dialog is never shown.
            holdingItem.setAmount(text.toString().trim { it <= ' ' }.replace(",", "").toInt())
            holdingItems.add(holdingItem)
            var displaySymbolText = selectedSymbols[i2].getSymbol()
            val config = Session.getInstance().settings
            // With the nvdr setting on, the row shows the symbol with a -R suffix, while the
            // holding item keeps the plain symbol.
            if (config.nvdr) {
                displaySymbolText = displaySymbolText + "-R"
            }
            textViewDialogSymbol.text = displaySymbolText
            // The row shows the amount as typed, commas included.
            textViewDialogSymbolAmount.text = text
            layout.addView(linearLayoutDialogSymbol)
        }
        builder.setView(scrollView)

        // This is the fragment's total as a Long; the grand total below multiplies it by the
        // reply's transaction count, e.g. 12 × 5,000 = 60,000.
        val total: Long = totalAmount.toLong()
        val format: NumberFormat = NumberFormatter.amountFormat
        textViewTotalAmount.text = format.format(total)
        textViewDcaType.text = AnalyticsAndTextHelpers.capitalize(dcaOrder.getDcaType())
        // Monthly orders show the date with an English ordinal: 1, 21 and 31 take st, 2 and 22
        // take nd, 3 and 23 take rd, and all others take th, so 11 shows as 11th.
        if (dcaOrder.getDcaType().equals("monthly", ignoreCase = true)) {
            val day: String = dcaOrder.getDate()
            val result = when (day) {
                "1", "21", "31" -> day + "st"
                "2", "22" -> day + "nd"
                "3", "23" -> day + "rd"
                else -> day + "th"
            }
            textViewDcaDay.text = result
            textViewDcaDayLabel.text = "Date:"
        } else {
            val day = dcaOrder.getDate()
            // Other types map the lower-case codes mon to fri to full weekday names, and any other
            // value is shown unchanged.
            val result = when (day) {
                "mon" -> "Monday"
                "tue" -> "Tuesday"
                "wed" -> "Wednesday"
                "thu" -> "Thursday"
                "fri" -> "Friday"
                else -> day
            }
            textViewDcaDay.text = result
            textViewDcaDayLabel.text = "Day:"
        }
        textViewDcaSession.text = AnalyticsAndTextHelpers.capitalize(dcaOrder.getSession())
        val sb = StringBuilder().append(dcaOrder.getDuration()).append(" ")
        val b = dcaOrder.getDcaType()
        // The unit follows the type: a duration of 6 gives "6 months" for monthly orders and "6
        // weeks" for any other type.
        val str2 = if ("monthly".equals(b, ignoreCase = true)) "months" else "weeks"
        textViewDcaDuration.text = sb.append(str2).toString()
        textViewDcaTotalTransaction.text = dcaSummary.getTotalTransaction().toString()
        textViewDcaTotalAmountAll.text = format.format(dcaSummary.getTotalTransaction() * total)
        textViewDcaEffectiveDate.text = dcaSummary.getEffectiveDate()

        // context is the activity from requireActivity, so it is non-null here. The confirm
        // listener receives the dialog host, the PIN text, the parsed holding items, the order and
        // the submit button.
        builder.setPositiveButton(
            context!!.resources.getString(R.string.alert_confirm),
            PlaceOrderClickListener(
                orderPresenter,
                symbolsAmountText,
                holdingItems,
                dcaOrder,
                submitButton
            )
        )
        builder.setNegativeButton("Cancel", DialogClickListener(submitButton, 0))
        val create = builder.create()
        // The show listener is attached before show() so that it runs when the dialog appears.
        create.setOnShowListener(DialogShowListener(create))
        create.show()
    }
}

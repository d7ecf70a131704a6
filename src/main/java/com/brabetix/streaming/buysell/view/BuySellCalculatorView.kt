/*
 * Shows a one-line Volume x Price summary for an order form, with an optional error line under it,
 * and hides the panel when the input is too thin. The host calls showBuy or onInputChanged on each
 * edit. Both parse the raw text and choose a full, price-only or volume-only summary through
 * updateSummary. They then set the error line: showBuy checks the credit line and onInputChanged
 * checks the available volume. Both store the side and the parsed inputs in the last* fields, so
 * the callback fires only when a complete input differs from the previous call or the side has
 * changed.
 */
package com.brabetix.streaming.buysell.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.emoji2.text.QuoteHelpers
import androidx.viewbinding.ViewBindings
import com.brabetix.streaming.R
import kotlin.jvm.internal.AnalyticsAndTextHelpers
import util.AppUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

class BuySellCalculatorView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /** Told when the panel shows a new buy or sell input, so that the host can log it. */
    interface SellCalculatorCallback {
        fun onBuyCalculated()

        fun onSellCalculated()
    }

    @JvmField
    var callback: SellCalculatorCallback? = null

    /**
     * Records which method ran last: 1 after showBuy, 2 after onInputChanged, 0 before either; it
     * is compared together with the last* values to hold back repeated callbacks.
     */
    @JvmField
    var lastState: Int = 0
    /**
     * These hold the symbol, volume and price from the previous call as parsed (null when missing
     * or unparseable), and they are stored even when that input was incomplete.
     */
    @JvmField
    var lastSymbol: String? = null
    @JvmField
    var lastVolume: Long? = null
    @JvmField
    var lastPrice: Double? = null

    /**
     * This is the inflated layout root, so hiding it hides the whole panel, error line included.
     */
    @JvmField
    var summaryContainer: LinearLayout
    @JvmField
    var volumePriceText: AppCompatTextView
    @JvmField
    var errorText: AppCompatTextView

    init {
        // The layout is inflated without attaching and then added, so its root can be kept as
        // summaryContainer.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.buy_sell_calculator_view, this, false)
        addView(view)

        // Look up the required child views; report the first one that is missing
        var missingId = R.id.com_vat_calculator_text
        var layout: LinearLayout? = null
        var priceView: AppCompatTextView? = null
        var errorView: AppCompatTextView? = null
        // missingId is moved forward before each lookup, so a failed lookup is reported by its own
        // ID; the vat text view is only checked for presence and is not kept.
        if (ViewBindings.findChildViewById<View>(view, R.id.com_vat_calculator_text) != null) {
            missingId = R.id.error_calculator_text
            errorView = ViewBindings.findChildViewById(view, R.id.error_calculator_text) as AppCompatTextView?
            if (errorView != null) {
                // The layout's root must be a LinearLayout, or this cast fails.
                layout = view as LinearLayout
                priceView = ViewBindings.findChildViewById(view, R.id.price_calculator_text) as AppCompatTextView?
                if (priceView == null) {
                    missingId = R.id.price_calculator_text
                }
            }
        }
        // A null here means a lookup failed, and the message names the ID left in missingId, e.g.
        // the error text view when only that one is absent.
        if (layout == null || priceView == null || errorView == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        summaryContainer = layout
        volumePriceText = priceView
        errorText = errorView
    }

    /**
     * Updates the panel for the side that checks volume against maxVol. Commas are stripped before
     * parsing, so "1,500" becomes 1500; null, non-numeric or negative text counts as absent. The
     * summary shows only when the symbol is non-empty and both priceEnough and volumeEnough are
     * true. maxVol must be non-null whenever a volume is present, because it is unwrapped with !!.
     */
    fun onInputChanged(symbol: String?, price: String?, priceEnough: Boolean, volume: String?, volumeEnough: Boolean, maxVol: Long?) {
        val priceDouble: Double? = try {
            price!!.replace(",", "").toDouble()
        } catch (e: Exception) {
            null
        }

        val volumeLong: Long? = try {
            volume!!.replace(",", "").toLong()
        } catch (e: Exception) {
            null
        }

        val hasSymbol = symbol != null && symbol.isNotEmpty()
        val hasPrice = priceDouble != null && priceDouble >= 0.0
        val hasVolume = volumeLong != null && volumeLong >= 0L

        val inputsValid = priceEnough && volumeEnough

        // For a complete input with maxVol 1000, a volume of "1,500" shows the summary plus the
        // exceed-available error, while 800 shows the summary with the error hidden.
        if (hasSymbol && hasPrice && hasVolume && inputsValid) {
            if (volumeLong!! <= maxVol!!) {
                summaryContainer.visibility = VISIBLE
                updateSummary(volumeLong, priceDouble)
                errorText.visibility = GONE
            } else if (volumeLong > maxVol) {
                summaryContainer.visibility = VISIBLE
                updateSummary(volumeLong, priceDouble)
                errorText.visibility = VISIBLE
                errorText.setText(R.string.order_volume_exceed_current_available)
            } else {
                summaryContainer.visibility = VISIBLE
                updateSummary(volumeLong, priceDouble)
                errorText.visibility = GONE
            }
            // The host is told only when this call follows showBuy or differs from the previous
            // call in symbol, price or volume, so the same input entered again is reported once.
            if (lastState != 2 || !Objects.equals(symbol, lastSymbol) || !Objects.equals(priceDouble, lastPrice) || !Objects.equals(volumeLong, lastVolume)) {
                val cb = this.callback
                if (cb != null) {
                    // The callback is implemented by the hosting fragment, which logs the event
                    cb.onSellCalculated()
                }
            }
        } else if (hasSymbol && hasPrice && inputsValid) {
            summaryContainer.visibility = VISIBLE
            updateSummary(null, priceDouble)
            errorText.visibility = GONE
        } else if (hasSymbol && hasVolume && inputsValid) {
            if (volumeLong!! > maxVol!!) {
                summaryContainer.visibility = VISIBLE
                updateSummary(volumeLong, null)
                errorText.visibility = VISIBLE
                errorText.setText(R.string.order_volume_exceed_current_available)
            } else {
                summaryContainer.visibility = VISIBLE
                updateSummary(volumeLong, null)
                errorText.visibility = GONE
            }
        } else {
            // When the symbol is missing, a flag is false or neither value parsed, the whole panel
            // is hidden.
            summaryContainer.visibility = GONE
        }

        // These are recorded after every call, complete or not, so a complete input that follows a
        // partial one counts as new if its values differ.
        lastState = 2
        lastSymbol = symbol
        lastPrice = priceDouble
        lastVolume = volumeLong
    }

    /**
     * The buy side of the panel, as the equity form shows it: price × volume against the account's
     * credit line (null when the account has none, and then no limit is checked). An amount over the
     * line shows the shortfall, e.g. 10,500 against 8,000 gives "Exceed line available = -2,500.00 THB".
     * The host is told of each new complete input.
     */
    fun showBuy(symbol: String?, price: String?, priceEnough: Boolean, volume: String?, volumeEnough: Boolean, creditLimit: Double?) {
        val priceValue: Double? = try {
            price!!.replace(",", "").toDouble()
        } catch (e: Exception) {
            null
        }
        val volumeValue: Long? = try {
            volume!!.replace(",", "").toLong()
        } catch (e: Exception) {
            null
        }
        val hasSymbol = symbol != null && symbol.isNotEmpty()
        val hasPrice = priceValue != null && priceValue >= 0.0
        val hasVolume = volumeValue != null && volumeValue >= 0L
        val inputsValid = priceEnough && volumeEnough

        if (hasSymbol && hasPrice && hasVolume && inputsValid) {
            // For example, a price of 10.5 times a volume of 1,000 gives 10,500.
            val amount = priceValue!! * volumeValue!!
            summaryContainer.visibility = VISIBLE
            updateSummary(volumeValue, priceValue)
            // Only a complete input is checked against the line; the partial branches below never
            // show an error.
            if (creditLimit != null && amount > creditLimit) {
                errorText.visibility = VISIBLE
                errorText.setText("Exceed line available = " + QuoteHelpers.formatDecimals(2, creditLimit - amount) + " THB")
            } else {
                errorText.visibility = GONE
            }
            // This follows the same rule as onInputChanged but is keyed on lastState 1, so coming
            // from the sell side fires onBuyCalculated even when the values are unchanged.
            if (lastState != 1 || !Objects.equals(symbol, lastSymbol) || !Objects.equals(priceValue, lastPrice) || !Objects.equals(volumeValue, lastVolume)) {
                callback?.onBuyCalculated()
            }
        } else if (hasSymbol && hasPrice && inputsValid) {
            summaryContainer.visibility = VISIBLE
            updateSummary(null, priceValue)
            errorText.visibility = GONE
        } else if (hasSymbol && hasVolume && inputsValid) {
            summaryContainer.visibility = VISIBLE
            updateSummary(volumeValue, null)
            errorText.visibility = GONE
        } else {
            summaryContainer.visibility = GONE
        }
        lastState = 1
        lastSymbol = symbol
        lastPrice = priceValue
        lastVolume = volumeValue
    }

    /** Hides the panel, for a side or account where nothing is calculated. */
    fun reset() {
        summaryContainer.visibility = GONE
    }

    /**
     * Writes the summary line and puts a run of underscores in place of each missing value. With
     * both values the total is volume × price, e.g. 1,000 × 12.5 = 12,500; the price and total are
     * formatted to two decimals, and the volume goes through AppUtils.formatCount.
     */
    fun updateSummary(volume: Long?, price: Double?) {
        val highlightColor = Color.parseColor("#6a6a6a")
        if (volume != null && price != null) {
            val volStr = AppUtils.formatCount(volume)
            val priceFormat = QuoteHelpers.formatDecimals(2, price)
            val total = volume.toDouble() * price
            val formattedTotal = QuoteHelpers.formatDecimals(2, total)
            val text = "Volume x Price = $volStr x $priceFormat = $formattedTotal THB"
            volumePriceText.text = highlightText(highlightColor, text)
        } else if (volume != null) {
            val volStr = AppUtils.formatCount(volume)
            val text = "Volume x Price = $volStr x _____ = _____ THB"
            volumePriceText.text = highlightText(highlightColor, text)
        } else if (price != null) {
            val priceFormat = QuoteHelpers.formatDecimals(2, price)
            val text = "Volume x Price = _____ x $priceFormat = _____ THB"
            volumePriceText.text = highlightText(highlightColor, text)
        } else {
            val text = "Volume x Price = _____ x _____ = _____ THB"
            volumePriceText.text = highlightText(highlightColor, text)
        }
    }

    /**
     * Has the same effect as assigning the public field directly.
     */
    fun setCallback(callback: SellCalculatorCallback?) {
        this.callback = callback
    }

    companion object {
        /**
         * Colours the first "Volume x Price" label, whose 14 characters end at start + 14, but
         * only when the label is found and more text follows it. Any other text comes back as a
         * plain SpannableString. Every text from updateSummary starts with the label, so there the
         * span covers indices 0 to 14.
         */
        @JvmStatic
        fun highlightText(color: Int, text: String): SpannableString {
            if (text.isNotEmpty()) {
                val len = text.length
                val start = text.indexOf("Volume x Price")
                val end = start + 14
                if (start >= 0 && end < len) {
                    val s = SpannableString(text)
                    val fcsSpan = ForegroundColorSpan(color)
                    s.setSpan(fcsSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    return s
                }
            }
            return SpannableString(if (text.isEmpty()) "" else text)
        }
    }
}

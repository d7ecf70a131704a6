package app.buysell

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipDescription
import android.os.Bundle
import android.os.Parcelable
import android.view.GestureDetector
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.brabetix.r2d2.message.InstrumentDetail
import com.brabetix.r2d2.message.PriceOrder
import com.brabetix.streaming.MainActivity
import com.brabetix.streaming.R
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog
import com.brabetix.streaming.util.BuyClickListener
import com.brabetix.streaming.util.ClickOrderListHelper
import com.brabetix.streaming.util.LongClickListener
import com.brabetix.streaming.util.SellClickListener
import com.brabetix.streaming.util.ShortClickListener
import com.brabetix.streaming.view.text.AutofitTextView
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView
import com.brabetix.streaming.view.text.CustomEditText
import app.message.RealtimeDispatcher
import app.message.ResultHandler
import app.pin.CheckPinDialog
import app.session2.Session
import app.tabs.BaseFragment
import app.twofa.DialogButtonListener
import app.i18n.LocalizedNameProvider
import app.i18n.OrderStateListener

open class BuySellFragment2 : BaseFragment(), LocalizedNameProvider, OrderStateListener, CheckPinDialog.PinDialogListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener
{

    lateinit var symbol: String

    lateinit var apiHolder: ResultHandler

  lateinit  var session2: Session

    var equityMode: Boolean = false

    lateinit var mainActivity: MainActivity

    var autoDerivativeOn: Boolean = false

    // One map per ladder row, holding up to 12 entries. Keys "buy" and "sell" map to the lists of
    // orders or positions matched to that row.
    val priceRows : ArrayList<HashMap<String, Any>> = ArrayList<HashMap<String, Any>>(12)

    lateinit var contentLayout: LinearLayout

    lateinit var symbolInput: ClearableAutoCompleteTextView
    lateinit var buyPinInput: CustomEditText
    lateinit var derivPin: CustomEditText
    lateinit var  buyVolumeDialog: QuickVolumeDialog

    lateinit var buyBackgrounds: Array<LinearLayout>
    lateinit var bidLabels: Array<AutofitTextView>
    lateinit var buyRows: Array<LinearLayout>
    lateinit var buyRows2: Array<LinearLayout>

    lateinit var buyCountViews: Array<AutofitTextView>
    lateinit var sellCountViews: Array<AutofitTextView>
    lateinit var buyDropZone: LinearLayout
    lateinit var sellDropZone: LinearLayout
    lateinit var bidRowViews: Array<LinearLayout>

    lateinit var askLabels: Array<AutofitTextView>
    lateinit var askLabels2: Array<AutofitTextView>
    lateinit var sellRows: Array<LinearLayout>
    lateinit var askRowViews: Array<LinearLayout>

    lateinit var buySellHelper: ClickOrderListHelper

    lateinit var bidLabels2: Array<AutofitTextView>
    lateinit var bidPrices: Array<AutofitTextView>

    // Marks rows with at least one buy entry. It is indexed like the row view arrays and cleared
    // by resetBuySellRows.
    val buyFlags: BooleanArray = booleanArrayOf(false, false, false, false, false, false, false, false, false, false, false, false)
    // The sell-side counterpart of buyFlags: it marks rows with at least one sell entry.
    val rowEnabled: BooleanArray  = booleanArrayOf(false, false, false, false, false, false, false, false, false, false, false, false)

    inner class BuyLongClickListener : View.OnLongClickListener
    {

        override fun onLongClick(view: View): Boolean {

            // The buy drop target is shown before the drag starts, so it is visible while the
            // shadow is moving.
            buyDropZone.visibility = View.VISIBLE

            when (view.id)
            {
                else ->
                {
                    // Stays -1 if the pressed view is not one of buyRows2. If ids repeat, the last
                    // match wins.
                    var indb = -1

                    for (index in buyRows2.indices)
                    {
                        if (buyRows2[index].id == view.id)
                        {
                            indb = index
                        }
                    }

                    // The drag carries the row index as plain text, labelled "BuyOrder". The
                    // pressed view is passed as the drag's local state.
                    val item = ClipData.Item(indb.toString() + "")
                    val dragData = ClipData("BuyOrder", arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), item)
                    val shadow = View.DragShadowBuilder(view)
                    view.startDrag(dragData, shadow, view, 0)
                }
            }
            return true
        }
    }

    // Rebuilds the ladder from pending derivative positions, summing totalValue per row. Listeners
    // built here use derivPin.
    fun updateDerivativeOrders() {
        // Every row label, colour, flag and listener is cleared before rebuilding. Without this,
        // totals and counts from the previous pass would be added onto again.
        ClickOrderListHelper.resetBuySellRows(
            bidLabels2,
            buyBackgrounds,
            buyCountViews,
            bidRowViews,
            bidPrices,
            askLabels2,
            buyRows,
            sellCountViews,
            askRowViews,
            bidLabels,
            buyRows2,
            askLabels,
            sellRows,
            buyFlags,
            rowEnabled
        )
        ClickOrderListHelper.removeBuySellEntries(priceRows)
        val helper = derivPin
        val formatWhole = buySellHelper.wholeFormat
        val allPendingPositions = buySellHelper.pendingPositions as ArrayList<InstrumentDetail>

        val allPendingPositionsCount = allPendingPositions.size

        for (positionIndex in 0 until allPendingPositionsCount) {
            // Only positions on the pending quote's board that are marginable or suspended are
            // placed on the ladder.
            if (allPendingPositions[positionIndex].board.equals(
                    buySellHelper.pendingQuote.symbol,
                    ignoreCase = true
                )
                && (allPendingPositions[positionIndex].isMarginable
                        || allPendingPositions[positionIndex].isSuspended
                        )
            ) {
                for (t_board in bidPrices.indices) {
                    // A row matches when its price text, without commas, equals the position's
                    // priceType string, or when the position is a Limit whose price is within
                    // 0.00001 of the row price. Blank rows never match.
                    if (!bidPrices[t_board].text.toString().equals("")
                        && (bidPrices[t_board].text.toString()
                            .replace(",", "").equals(allPendingPositions[positionIndex].priceType)
                                || allPendingPositions[positionIndex].priceType.equals(
                            "Limit",
                            ignoreCase = true
                        )
                                && Math.abs(
                            bidPrices[t_board].text.toString().replace(",", "")
                                .toDouble() - allPendingPositions[positionIndex].price
                        ) < 0.00001)
                    ) {

                        // Long/L positions go to the buy side and Short/S to the sell side. Any
                        // other industry value matches a row but changes nothing.
                        if (allPendingPositions[positionIndex].industry.equals(
                                "Long",
                                ignoreCase = true
                            ) || allPendingPositions[positionIndex].industry.equals(
                                "L",
                                ignoreCase = true
                            )
                        ) {
                            buyFlags[t_board] = true

                            if (priceRows[t_board].containsKey("buy")) {
                                val list1 = priceRows[t_board]["buy"] as ArrayList<InstrumentDetail>
                                list1.add(allPendingPositions[positionIndex])
                                val map = priceRows[t_board]
                                map["buy"] = list1

                                // Reinserting at the same index keeps each map aligned with its
                                // on-screen row. priceRows must already hold an entry at every row
                                // index that carries a price.
                                priceRows.removeAt(t_board)
                                priceRows.add(t_board, map)
                            } else {
                                val temp = ArrayList<InstrumentDetail>()
                                temp.add(allPendingPositions[positionIndex])
                                val map = priceRows[t_board]
                                map["buy"] = temp

                                priceRows.removeAt(t_board)
                                priceRows.add(t_board, map)
                            }

                            buyBackgrounds[t_board].setBackgroundColor(
                                buyBackgrounds[t_board].resources.getColor(
                                    R.color.bs_click_buy_bg_highlight
                                )
                            )

                            // Labels hold running totals. An empty label takes the first value;
                            // later positions are added to the number parsed from the label with
                            // commas stripped. For example, "1,500" plus 200 gives wholeFormat of
                            // 1700. This parse needs wholeFormat to emit only digits and commas.
                            if (bidLabels2[t_board].text.toString().equals("")) {
                                bidLabels2[t_board].setText(formatWhole.format(allPendingPositions[positionIndex].totalValue))
                                bidLabels[t_board].setText(formatWhole.format(allPendingPositions[positionIndex].totalValue))
                            } else {
                                bidLabels2[t_board].setText(
                                    formatWhole.format(
                                        bidLabels2[t_board].text.toString().replace(",", "").toLong()
                                                + allPendingPositions[positionIndex].totalValue
                                    )
                                )
                                bidLabels[t_board].setText(
                                    formatWhole.format(
                                        bidLabels[t_board].text.toString().replace(",", "").toLong()
                                                + allPendingPositions[positionIndex].totalValue
                                    )
                                )
                            }

                            bidRowViews[t_board].visibility = View.VISIBLE

                            // An empty count means this is the first entry at the row, so the
                            // click listener is attached once here. Later entries only bump the
                            // count, e.g. "2" becomes "3".
                            if (buyCountViews[t_board].text.toString().equals("")) {
                                buyCountViews[t_board].text = "1"
                                bidRowViews[t_board].setOnClickListener(
                                    LongClickListener(
                                        buySellHelper,
                                        bidPrices[t_board].text.toString(),
                                        helper
                                    )
                                )
                            } else {
                                buyCountViews[t_board].text =
                                    (Integer.parseInt(buyCountViews[t_board].text.toString()) + 1).toString() + ""
                            }

                        } else if (allPendingPositions[positionIndex].industry.equals(
                                "Short",
                                ignoreCase = true
                            ) || allPendingPositions[positionIndex].industry.equals(
                                "S",
                                ignoreCase = true
                            )
                        ) {
                            rowEnabled[t_board] = true

                            if (priceRows[t_board].containsKey("sell")) {
                                val list1 = priceRows[t_board]["sell"] as ArrayList<InstrumentDetail>
                                list1.add(allPendingPositions[positionIndex])
                                val map = priceRows[t_board]
                                map.put("sell", list1)

                                priceRows.removeAt(t_board)
                                priceRows.add(t_board, map)
                            } else {
                                val temp = ArrayList<InstrumentDetail>()
                                temp.add(allPendingPositions[positionIndex])
                                val map = priceRows[t_board]
                                map.put("sell", (temp))

                                priceRows.removeAt(t_board)
                                priceRows.add(t_board, map)
                            }

                            // Sell highlighting is applied to buyRows, while the totals go to
                            // askLabels and askLabels2.
                            buyRows[t_board].setBackgroundColor(
                                buyRows[t_board].resources.getColor(
                                    R.color.bs_click_sell_bg_highlight
                                )
                            )

                            if (askLabels2[t_board].text.toString().equals("")) {
                                askLabels2[t_board].setText(formatWhole.format(allPendingPositions[positionIndex].totalValue))
                                askLabels[t_board].setText(formatWhole.format(allPendingPositions[positionIndex].totalValue))
                            } else {
                                askLabels2[t_board].setText(
                                    formatWhole.format(
                                        askLabels2[t_board].text.toString().replace(",", "").toLong()
                                                + allPendingPositions[positionIndex].totalValue
                                    )
                                )
                                askLabels[t_board].setText(
                                    formatWhole.format(
                                        askLabels[t_board].text.toString().replace(",", "").toLong()
                                                + allPendingPositions[positionIndex].totalValue
                                    )
                                )
                            }

                            askRowViews[t_board].visibility = View.VISIBLE

                            if (sellCountViews[t_board].text.toString().equals("")) {
                                sellCountViews[t_board].text = ("1")
                                askRowViews[t_board].setOnClickListener(
                                    ShortClickListener(
                                        buySellHelper,
                                        bidPrices[t_board].text.toString(),
                                        helper
                                    )
                                )
                            } else {
                                sellCountViews[t_board].text =
                                    (Integer.parseInt(sellCountViews[t_board].text.toString()) + 1).toString() + ""
                            }
                        }
                    }
                }
            }
        }

        // Hide the rows beyond the available price levels
        val priceLevels = buySellHelper.quote.priceLevels
        if (priceLevels != null) {
            // Rows from priceLevels.size up to 11 are hidden, so the view arrays need at least 12
            // entries. With 5 levels, rows 5 to 11 go; with 12 or more, none do. A null
            // priceLevels hides nothing.
            for (rowIndex in priceLevels.size until 12) {
                buyRows2[rowIndex].visibility = View.GONE
                sellRows[rowIndex].visibility = View.GONE
            }
        }
        // Runs after all rows are filled, so listeners see the final flags and counts.
        updateRowListeners()
    }

    // Rebuilds the ladder from pending stock orders, summing cancelledVolume per row. Listeners
    // built here use buyPinInput.
    fun updateStockOrders() {

        ClickOrderListHelper.resetBuySellRows(
            bidLabels2,
            buyBackgrounds,
            buyCountViews,
            bidRowViews,
            bidPrices,
            askLabels2,
            buyRows,
            sellCountViews,
            askRowViews,
            bidLabels,
            buyRows2,
            askLabels,
            sellRows,
            buyFlags,
            rowEnabled
        )
        ClickOrderListHelper.removeBuySellEntries(priceRows)

        val helper = buyPinInput
        val formatWhole = buySellHelper.wholeFormat
        val pendingOrderList = buySellHelper.pendingOrders as ArrayList<PriceOrder>
        val pendingOrderCount = pendingOrderList.size

        for (r in 0 until pendingOrderCount) {
            // Reads as symbolMismatch || (!isAmend && !isMarket): an order is skipped when it is
            // for another symbol, or when it is neither amendable nor a market order.
            if (!pendingOrderList[r].symbol.equals(buySellHelper.pendingQuote.symbol, ignoreCase = true)
                || !pendingOrderList[r].isAmend && !pendingOrderList[r].isMarket
            ) {
                continue
            }

            var note = pendingOrderList[r].toString()
            val stock_amend = "S" == pendingOrderList[r].note || "T" == pendingOrderList[r].note || "AS" == pendingOrderList[r].orderType || "AT" == pendingOrderList[r].orderType

            for (t_board in bidPrices.indices)
            {
                val price = bidPrices[t_board].text.toString().replace(",", "")

                if (price.equals("")) {
                    continue
                }

                // A row whose text equals the order's validity string matches outright, with no
                // numeric check. Otherwise the row must hold a number within 0.00001 of the order
                // price.
                if (!price.equals(pendingOrderList[r].validity)) {
                    if ((price.equals("ATO", ignoreCase = true) || price.equals(
                                "ATC",
                                ignoreCase = true
                            ))
                        && !price.equals(pendingOrderList[r].validity)
                        || !(Math.abs(
                            price.toDouble() - pendingOrderList[r].price
                        ) < 0.00001)
                    ) {
                        continue
                    }
                    // Orders with note S or T and order type AS or AT are placed only on a row
                    // that matched by validity, never on one that matched by price.
                    if (("S" == pendingOrderList[r].note || "T" == pendingOrderList[r].note)
                        && ("AS" == pendingOrderList[r].orderType || "AT" == pendingOrderList[r].orderType)
                    ) {
                        continue
                    }
                }

                // B/Buy orders fill the buy side and S/Sell orders the sell side. An order with
                // any other side is not shown.
                if (pendingOrderList[r].side.equals("B", ignoreCase = true)
                    || pendingOrderList[r].side.equals("Buy", ignoreCase = true)
                ) {
                    buyFlags[t_board] = true

                    if (priceRows[t_board].containsKey("buy")) {
                        val list1 = priceRows[t_board]["buy"] as ArrayList<PriceOrder>
                        list1.add(pendingOrderList[r])
                        val map = priceRows[t_board]
                        map.put("buy", list1)

                        priceRows.removeAt(t_board)
                        priceRows.add(t_board, map)
                    } else {
                        val temp = ArrayList<PriceOrder>()
                        temp.add(pendingOrderList[r])
                        val map = priceRows[t_board]
                        map.put("buy", temp)

                        priceRows.removeAt(t_board)
                        priceRows.add(t_board, map)
                    }

                    buyBackgrounds[t_board].setBackgroundColor(
                        buyBackgrounds[t_board].resources.getColor(
                            R.color.bs_click_buy_bg_highlight
                        )
                    )

                    // Same running-total rule as the derivative path: the existing label with
                    // commas removed, plus this order's cancelledVolume.
                    if (bidLabels2[t_board].text.toString().equals("")) {
                        bidLabels2[t_board].setText(formatWhole.format(pendingOrderList[r].cancelledVolume))
                        bidLabels[t_board].setText(formatWhole.format(pendingOrderList[r].cancelledVolume))
                    } else {
                        bidLabels2[t_board].setText(
                            formatWhole.format(
                                bidLabels2[t_board].text.toString()
                                    .replace(",", "").toLong() + pendingOrderList[r].cancelledVolume
                            )
                        )
                        bidLabels[t_board].setText(
                            formatWhole.format(
                                bidLabels[t_board].text.toString()
                                    .replace(",", "").toLong() + pendingOrderList[r].cancelledVolume
                            )
                        )
                    }

                    bidRowViews[t_board].visibility = View.VISIBLE

                    // The listener is bound to the row's displayed price text when the first order
                    // lands there; later orders only raise the count.
                    if (buyCountViews[t_board].text.toString().equals("")) {
                        buyCountViews[t_board].text = ("1")
                        bidRowViews[t_board].setOnClickListener(
                            BuyClickListener(
                                buySellHelper,
                                bidPrices[t_board].text.toString(),
                                helper
                            )
                        )
                    } else {
                        buyCountViews[t_board].text =
                            (Integer.parseInt(buyCountViews[t_board].text.toString()) + 1).toString() + ""
                    }
                } else if (pendingOrderList[r].side.equals(
                        "S",
                        ignoreCase = true
                    ) || pendingOrderList[r].side.equals(
                        "Sell",
                        ignoreCase = true
                    )
                ) {
                    rowEnabled[t_board] = true

                    if (priceRows[t_board].containsKey("sell")) {
                        val list1 = priceRows[t_board]["sell"] as ArrayList<PriceOrder>
                        list1.add(pendingOrderList[r])
                        val map = priceRows[t_board]
                        map.put("sell", list1)

                        priceRows.removeAt(t_board)
                        priceRows.add(t_board, map)
                    } else {
                        val temp = ArrayList<PriceOrder>()
                        temp.add(pendingOrderList[r])
                        val map = priceRows[t_board]
                        map.put("sell", (temp))

                        priceRows.removeAt(t_board)
                        priceRows.add(t_board, map)
                    }

                    buyRows[t_board].setBackgroundColor(
                        buyRows[t_board].resources.getColor(
                            R.color.bs_click_sell_bg_highlight
                        )
                    )

                    if (askLabels2[t_board].text.toString().equals("")) {
                        askLabels2[t_board].setText(formatWhole.format(pendingOrderList[r].cancelledVolume))
                        askLabels[t_board].setText(formatWhole.format(pendingOrderList[r].cancelledVolume))
                    } else {
                        askLabels2[t_board].setText(
                            formatWhole.format(
                                askLabels2[t_board].text.toString()
                                    .replace(",", "").toLong() + pendingOrderList[r].cancelledVolume
                            )
                        )
                        askLabels[t_board].setText(
                            formatWhole.format(
                                askLabels[t_board].text.toString()
                                    .replace(",", "").toLong() + pendingOrderList[r].cancelledVolume
                            )
                        )
                    }

                    askRowViews[t_board].visibility = View.VISIBLE

                    if (sellCountViews[t_board].text.toString().equals("")) {
                        sellCountViews[t_board].text = ("1")
                        askRowViews[t_board].setOnClickListener(
                            SellClickListener(
                                buySellHelper,
                                bidPrices[t_board].text.toString(),
                                helper
                            )
                        )
                    } else {
                        sellCountViews[t_board].text =
                            (Integer.parseInt(sellCountViews[t_board].text.toString()) + 1).toString() + ""
                    }
                }

            }

        }

        // Hide the rows beyond the available price levels
        val priceLevels = buySellHelper.quote.priceLevels
        if (priceLevels != null) {
            for (rowIndex in priceLevels.size until 12) {
                buyRows2[rowIndex].visibility = View.GONE
                sellRows[rowIndex].visibility = View.GONE
            }
        }
        updateRowListeners()
    }

    fun showPinDialog(result_list: ArrayList<Parcelable>) {
        // This fragment is set as the listener so that it receives the PIN result. The orders to
        // act on travel in the arguments under "cancelList".
        val pinDialog = CheckPinDialog()
        pinDialog.listener = this

        val bundle = Bundle()
        bundle.putParcelableArrayList("cancelList", result_list)
        pinDialog.setArguments(bundle)

        pinDialog.show(mainActivity.getFragmentManager(), "CheckPINDialogFragment")
    }

    fun setContentVisible(visible: Boolean) {
        if (visible) {
            contentLayout.setVisibility(View.VISIBLE)
        } else {
            contentLayout.setVisibility(View.GONE)
        }
    }

    fun showOrderChoices(symbol: String, autoDerivativeOn: Boolean) {
        // The fragment field and the session flag are set together so both agree on the mode. Auto
        // mode offers one choice, manual mode offers open and close, and "Cancel" is always last.
        if (autoDerivativeOn) {
            this.autoDerivativeOn = true
            session2.autoDerivativeEnabled = true


            val options = ArrayList<String>()
            options.add(getResourceText(R.string.buysell_deriv_auto_dgw))
            options.add("Cancel")

            setPriceTypes(symbol, options)
        } else {
            this.autoDerivativeOn = false
            session2.autoDerivativeEnabled = false


            val options = ArrayList<String>()
            options.add(getResourceText(R.string.buysell_deriv_open))
            options.add(getResourceText(R.string.buysell_deriv_close))
            options.add("Cancel")


            setPriceTypes(symbol, options)
        }


    }

    fun showAlertWithInput(Title: String, Body: String, Input: EditText) {
        val alert = AlertDialog.Builder(getActivity())
        alert.setTitle(Title)
        alert.setMessage(Body)
        // The positive button hands the input field to DialogButtonListener with mode 1.
        alert.setPositiveButton("Ok", DialogButtonListener(Input, 1))
        alert.show()
    }

    override fun getType():String {
        return "BUY_SELL-CLICK"
    }

    override fun onActivated() {

        getId()
        // Activation clears the previous symbol and its input text, so the screen never shows a
        // stale instrument.
        this.symbol = ""
        symbolInput.setText("" as CharSequence)
        (apiHolder.helper as RealtimeDispatcher).publishByteStatus("buysell.click", 1.toByte())
        apiHolder.emitEntries(this)
        apiHolder.removeDelivery(this)
        if (equityMode) {
            (apiHolder.helper as RealtimeDispatcher).publishByteStatus("buysell.click", 35.toByte())
        } else {
            (apiHolder.helper as RealtimeDispatcher).publishByteStatus("buysell.click", 24.toByte())
        }
        // Content stays hidden after activation until setContentVisible(true) is called.
        setContentVisible(false)


    }
}

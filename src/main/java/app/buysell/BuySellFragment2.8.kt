package app.buysell

import android.content.ClipData
import android.content.ClipDescription
import android.view.DragEvent
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import app.binding.BuySellFormBinding2
import app.i18n.LocalizedNameProvider
import app.i18n.OrderStateListener
import app.pin.CheckPinDialog
import app.session2.SettingManager
import app.tabs.BaseFragment
import com.brabetix.r2d2.message.OrderAccountInfo
import com.brabetix.streaming.R
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog
import com.brabetix.streaming.util.ClickOrderListHelper
import com.brabetix.streaming.util.QuoteTextFormatter
import com.brabetix.streaming.view.StreamingImageView
import com.brabetix.streaming.view.text.AutofitTextView
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView
import com.brabetix.streaming.view.text.CustomEditText
import com.brabetix.streaming.view.text.StreamingButton
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap

// Buy/sell order fragment: binds the order form views and holds the long-press and drag
// listeners that let an order row be dropped onto the buy or sell cancel zone.
open class BuySellFragment2 : BaseFragment(), LocalizedNameProvider, OrderStateListener, CheckPinDialog.PinDialogListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    // ----------------------------
    // Views
    // ----------------------------
    lateinit var container: FrameLayout
    lateinit var symbolInput: ClearableAutoCompleteTextView
    lateinit var chartImage: StreamingImageView
    lateinit var bidLabel: AutofitTextView
    lateinit var changeLabel: AutofitTextView
    lateinit var buyLabel: AutofitTextView
    lateinit var feeLabel: AutofitTextView
    lateinit var buyPriceInput: CustomEditText
    lateinit var buyPinInput: CustomEditText
    lateinit var derivVolume: CustomEditText
    lateinit var derivPin: CustomEditText
    lateinit var buyCheckBox: CheckBox
    lateinit var cancelCheckBoxAlt: CheckBox
    lateinit var buyButton: StreamingButton
    lateinit var refreshIcon: ImageView
    lateinit var accountSpinner: Spinner
    lateinit var sellButton: StreamingButton
    lateinit var buyVolumeDialog: QuickVolumeDialog
    lateinit var sellVolumeDialog: QuickVolumeDialog
    lateinit var scrollView: ScrollView
    lateinit var contentLayout: LinearLayout

    lateinit var buyDropZone: LinearLayout
    lateinit var buyCancelIcon: ImageView
    lateinit var sellDropZone: LinearLayout
    lateinit var sellCancelIcon: ImageView

    lateinit var bidVolumes: Array<AutofitTextView>
    lateinit var bidLabels: Array<AutofitTextView>
    lateinit var askLabels: Array<AutofitTextView>
    // state
    val buyFlags = booleanArrayOf(false, false, false, false, false, false, false, false, false, false, false, false)

    lateinit var buyBackgrounds: Array<LinearLayout>
    lateinit var sellRows: Array<LinearLayout>

    lateinit var buyRows: Array<LinearLayout>
    lateinit var buyRows2: Array<LinearLayout>

    lateinit var bidRowViews: Array<LinearLayout>
    lateinit var sellCountViews: Array<AutofitTextView>

    lateinit var bidPrices: Array<AutofitTextView>
    lateinit var askRowViews: Array<LinearLayout>
    lateinit var offerPrices: Array<AutofitTextView>
    lateinit var bidLabels2: Array<AutofitTextView>
    lateinit var askLabels2: Array<AutofitTextView>
    lateinit var buyCountViews: Array<AutofitTextView>
    // ----------------------------
    // State / helpers
    // ----------------------------
    val volumeFormat = DecimalFormat("#,##0")
    /**
     * This holds one flag per row for the 12 rows bound in bindViews. An index of 12 or more
     * throws ArrayIndexOutOfBoundsException.
     */
    val rowEnabled = booleanArrayOf(false, false, false, false, false, false, false, false, false, false, false, false)
    lateinit var accountState2: SettingManager
    lateinit var gestureDetector: GestureDetector
    lateinit var buySellHelper: ClickOrderListHelper
    lateinit var quoteHelper: QuoteTextFormatter
    lateinit var session: OrderAccountInfo
    /**
     * The value 12 is only the initial capacity and the list starts empty. Each map is read
     * through its "buy", "sell" and "price" keys.
     */
    val orderMaps: ArrayList<HashMap<String, Any?>> = ArrayList(12)

    /**
     * This must run before any of the lateinit views are read, or the read throws
     * UninitializedPropertyAccessException. It does not set session, accountState2, buySellHelper,
     * gestureDetector or quoteHelper, so these must be assigned separately before the first drag
     * or touch.
     */
    fun bindViews(binding: BuySellFormBinding2) {

        container = binding.buySellViewMain

        symbolInput = binding.symbolInput
        chartImage = binding.chartImage
        bidLabel = binding.bidLabel
        changeLabel = binding.changeLabel

        buyPriceInput = binding.buyPriceInput
        buyPinInput = binding.buyPinInput
        buyCheckBox = binding.buyCheckBox
        buyButton = binding.buyButton

        refreshIcon = binding.refreshIcon
        accountSpinner = binding.accountSpinner

        derivVolume = binding.derivVolume
        derivPin = binding.derivPin
        cancelCheckBoxAlt = binding.cancelOrderCheckBox
        sellButton = binding.sellButton

        buyVolumeDialog = binding.buyVolumeDialog
        sellVolumeDialog = binding.sellVolumeDialog

        scrollView = binding.scrollView
        contentLayout = binding.contentLayout
        buyLabel = binding.buyLabel
        feeLabel = binding.feeHint

        // Each row array holds 12 views in row order. The same index i refers to the same row
        // across all of them, and also to buyFlags, rowEnabled and orderMaps.
        bidVolumes = arrayOf<AutofitTextView>(
            binding.bidVolume1, binding.bidVolume2, binding.bidVolume3,
            binding.bidVolume4, binding.bidVolume5, binding.bidVolume6,
            binding.bidVolume7, binding.bidVolume8, binding.bidVolume9,
            binding.bidVolume10, binding.bidVolume11, binding.bidVolume12
        )

        bidLabels = arrayOf<AutofitTextView>(
            binding.bidLabel1, binding.bidLabel2, binding.bidLabel3,
            binding.bidLabel4, binding.bidLabel5, binding.bidLabel6,
            binding.bidLabel7, binding.bidLabel8, binding.bidLabel9,
            binding.bidLabel10, binding.bidLabel11, binding.bidLabel12
        )

        askLabels = arrayOf<AutofitTextView>(
            binding.askLabel1, binding.askLabel2, binding.askLabel3,
            binding.askLabel4, binding.askLabel5, binding.askLabel6,
            binding.askLabel7, binding.askLabel8, binding.askLabel9,
            binding.askLabel10, binding.askLabel11, binding.askLabel12
        )

        bidLabels2 = arrayOf<AutofitTextView>(
            binding.bidSubLabel1, binding.bidSubLabel2, binding.bidSubLabel3,
            binding.bidSubLabel4, binding.bidSubLabel5, binding.bidSubLabel6,
            binding.bidSubLabel7, binding.bidSubLabel8, binding.bidSubLabel9,
            binding.bidSubLabel10, binding.bidSubLabel11, binding.bidSubLabel12
        )

        askLabels2 = arrayOf<AutofitTextView>(
            binding.askSubLabel1, binding.askSubLabel2, binding.askSubLabel3,
            binding.askSubLabel4, binding.askSubLabel5, binding.askSubLabel6,
            binding.askSubLabel7, binding.askSubLabel8, binding.askSubLabel9,
            binding.askSubLabel10, binding.askSubLabel11, binding.askSubLabel12
        )

        sellCountViews = arrayOf<AutofitTextView>(
            binding.sellCount1, binding.sellCount2, binding.sellCount3,
            binding.sellCount4, binding.sellCount5, binding.sellCount6,
            binding.sellCount7, binding.sellCount8, binding.sellCount9,
            binding.sellCount10, binding.sellCount11, binding.sellCount12
        )

        buyCountViews = arrayOf<AutofitTextView>(
            binding.buyCount1, binding.buyCount2, binding.buyCount3,
            binding.buyCount4, binding.buyCount5, binding.buyCount6,
            binding.buyCount7, binding.buyCount8, binding.buyCount9,
            binding.buyCount10, binding.buyCount11, binding.buyCount12
        )

        bidPrices = arrayOf<AutofitTextView>(
            binding.bidPrice1, binding.bidPrice2, binding.bidPrice3,
            binding.bidPrice4, binding.bidPrice5, binding.bidPrice6,
            binding.bidPrice7, binding.bidPrice8, binding.bidPrice9,
            binding.bidPrice10, binding.bidPrice11, binding.bidPrice12
        )

        offerPrices = arrayOf<AutofitTextView>(
            binding.offerPrice1, binding.offerPrice2, binding.offerPrice3,
            binding.offerPrice4, binding.offerPrice5, binding.offerPrice6,
            binding.offerPrice7, binding.offerPrice8, binding.offerPrice9,
            binding.offerPrice10, binding.offerPrice11, binding.offerPrice12
        )

        bidRowViews = arrayOf<LinearLayout>(
            binding.bidRow1, binding.bidRow2, binding.bidRow3,
            binding.bidRow4, binding.bidRow5, binding.bidRow6,
            binding.bidRow7, binding.bidRow8, binding.bidRow9,
            binding.bidRow10, binding.bidRow11, binding.bidRow12
        )
        askRowViews = arrayOf<LinearLayout>(
            binding.askRow1, binding.askRow2, binding.askRow3,
            binding.askRow4, binding.askRow5, binding.askRow6,
            binding.askRow7, binding.askRow8, binding.askRow9,
            binding.askRow10, binding.askRow11, binding.askRow12
        )

        buyBackgrounds = arrayOf<LinearLayout>(
            binding.buyBackground1, binding.buyBackground2, binding.buyBackground3,
            binding.buyBackground4, binding.buyBackground5, binding.buyBackground6,
            binding.buyBackground7, binding.buyBackground8, binding.buyBackground9,
            binding.buyBackground10, binding.buyBackground11, binding.buyBackground12
        )
        buyRows = arrayOf<LinearLayout>(
            binding.buyRow1, binding.buyRow2, binding.buyRow3,
            binding.buyRow4, binding.buyRow5, binding.buyRow6,
            binding.buyRow7, binding.buyRow8, binding.buyRow9,
            binding.buyRow10, binding.buyRow11, binding.buyRow12
        )
        // Drag row indices come from the position in this array, not from the binding names.
        // Reordering the entries changes which orderMaps entry a drop reads.
        buyRows2 = arrayOf<LinearLayout>(
            binding.buyOrderRow1, binding.buyOrderRow2,
            binding.buyOrderRow3, binding.buyOrderRow4, binding.buyOrderRow5,
            binding.buyOrderRow6, binding.buyOrderRow7, binding.buyOrderRow8,
            binding.buyOrderRow9, binding.buyOrderRow10, binding.buyOrderRow11,
            binding.buyOrderRow12
        )
        // The sell drag index is the position in this array and must line up with orderMaps in the
        // same way as buyRows2.
        sellRows = arrayOf<LinearLayout>(
            binding.sellOrderRow1, binding.sellOrderRow2, binding.sellOrderRow3,
            binding.sellOrderRow4, binding.sellOrderRow5, binding.sellOrderRow6,
            binding.sellOrderRow7, binding.sellOrderRow8, binding.sellOrderRow9,
            binding.sellOrderRow10, binding.sellOrderRow11, binding.sellOrderRow12
        )

        buyDropZone = binding.buyCancelZone
        buyCancelIcon = binding.buyCancelIcon

        sellDropZone = binding.sellCancelZone
        sellCancelIcon = binding.sellCancelIcon

    }

    inner class BuyLongClickListener : View.OnLongClickListener {
        /**
         * The buy cancel zone is made visible before the drag starts, so it is already showing
         * when DRAG_STARTED is delivered.
         */
        override fun onLongClick(view: View): Boolean {
            buyDropZone.visibility = View.VISIBLE
            val id = view.id
            var selectedRow = -1
            // The row is found by comparing view ids. If two rows share an id, the last match
            // wins.
            for (i in buyRows2.indices) {
                if (buyRows2[i].id == id)
                    selectedRow = i
            }
            val data = ClipData.Item("" + selectedRow)
            val clipData = ClipData("BuyOrder", arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), data)
            val dragger = View.DragShadowBuilder(view)
            // The dragged view is passed as local state. The clip item carries the row index as
            // text, so the drop handler does not need to look at the view.
            view.startDrag(clipData, dragger, view, 0)
            return true
        }
    }

    inner class BuyDragListener : View.OnDragListener {
        override fun onDrag(v: View?, event: DragEvent?): Boolean {
            when(event?.action) {
                // The listener must return true on DRAG_STARTED. Otherwise Android sends this view
                // no further events for the drag, including the DROP and the DRAG_ENDED that hides
                // the zone.
                DragEvent.ACTION_DRAG_STARTED -> {
                    return true
                }
                // ENTERED and EXITED only swap the cancel icon, so the highlight follows the
                // shadow in and out of the zone.
                DragEvent.ACTION_DRAG_ENTERED -> {
                    buyCancelIcon.setImageResource(R.drawable.bs_click_cancel_order_active)
                    return true
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    buyCancelIcon.setImageResource(R.drawable.bs_click_cancel_order)
                    return true
                }
                DragEvent.ACTION_DROP -> {
                    // The clip text is the row index written by BuyLongClickListener, so it always
                    // parses as an integer. -1 means the dragged view matched no entry in
                    // buyRows2, and the drop is then consumed without cancelling anything.
                    val data = event!!.clipData.getItemAt(0).text.toString().toInt()
                    if (data == -1)
                        return true

                    // orderMaps is indexed by the same row position as buyRows2. It is created
                    // with a capacity of 12 but a size of 0, so it must already hold an entry for
                    // this row, or the lookup throws IndexOutOfBoundsException.
                    val info = orderMaps[data]
                    // A missing "buy" entry returns false, so the drop is reported as not
                    // accepted. An empty list falls through both size checks and is consumed with
                    // no action.
                    val orderNos: ArrayList<*>? = (info["buy"] as ArrayList<*>?)
                    if (orderNos != null) {
                        // With more than one order at this price, the helper is given the price
                        // and side so it can list the matching orders. No cancel is sent from
                        // here. Account type 0 passes buyPinInput, types 1 and 2 pass derivPin,
                        // and any other type does nothing.
                        if (orderNos.size > 1) {
                            when(session.accountType.toInt()) {
                                0 -> {
                                    buySellHelper.showMatchingOrders(info["price"]!!.toString(), "Buy", buyPinInput)
                                }
                                2, 1 -> {
                                    buySellHelper.showMatchingOrders(info["price"]!!.toString(), "Long", derivPin)
                                }
                            }
                        } else if (orderNos.size == 1) {
                            // This is true when the PIN field for the account's own type is
                            // non-empty: buyPinInput for type 0, derivPin for types 1 and 2. For
                            // any other type both halves are true, the when below matches no
                            // branch, and the drop is consumed without a cancel.
                            if ((session.accountType.toInt() != 0 || buyPinInput.text.isNotEmpty()) && ((session.accountType.toInt() != 2 && session.accountType.toInt() != 1) || derivPin.text.isNotEmpty()))  {
                                when(session.accountType.toInt()) {
                                    0 -> {
                                        cancelEquityOrders(buyPinInput.text.toString(), orderNos)
                                    }
                                    1, 2 -> {
                                        cancelDerivOrders(derivPin.text.toString(), orderNos)
                                    }
                                }
                                return true
                            }
                            // The PIN is taken in this order: the typed field first, then the
                            // saved PIN, and only if neither is available is the dialog shown. The
                            // same single-order list reaches each path.
                            if (accountState2.isSavePin) {
                                when(session.accountType.toInt()) {
                                    0 -> {
                                        cancelEquityOrders(accountState2.savePinOption.pin, orderNos)
                                    }
                                    1, 2 -> {
                                        cancelDerivOrders(accountState2.savePinOption.pin, orderNos)
                                    }
                                }
                                return true
                            }
                            showPinDialog(orderNos)
                        }
                        return true
                    } else
                        return false
                }
                // DRAG_ENDED arrives whether or not the drop landed here. Hiding the zone and
                // resetting the icon here covers drops outside the zone and cancelled drags.
                DragEvent.ACTION_DRAG_ENDED -> {
                    buyDropZone.visibility = View.GONE

                    buyCancelIcon.setImageResource(R.drawable.bs_click_cancel_order)

                    return true
                }
                else -> {
                    return false
                }
            }
        }
    }

    inner class SellLongClickListener : View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            sellDropZone.visibility = View.VISIBLE
            val id = view.id
            var selectedRow = -1
            for (i in sellRows.indices) {
                if (sellRows[i].id == id)
                    selectedRow = i
            }
            val data = ClipData.Item("" + selectedRow)
            val clipData = ClipData("SellOrder", arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), data)
            val dragger = View.DragShadowBuilder(view)
            view.startDrag(clipData, dragger, view, 0)
            return true
        }
    }

    inner class SellDragListener : View.OnDragListener {
        override fun onDrag(v: View?, event: DragEvent?): Boolean {
            when(event?.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    return true
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    sellCancelIcon.setImageResource(R.drawable.bs_click_cancel_order_active)
                    return true
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    sellCancelIcon.setImageResource(R.drawable.bs_click_cancel_order)
                    return true
                }
                DragEvent.ACTION_DROP -> {
                    // The same rules apply as on the buy side, with sellRows, the "sell" entry and
                    // the "Sell"/"Short" labels.
                    val data = event!!.clipData.getItemAt(0).text.toString().toInt()
                    if (data == -1)
                        return true
                    val info = orderMaps[data]
                    val orderNos: ArrayList<*>? = (info["sell"] as ArrayList<*>?)
                    if (orderNos != null) {
                        if (orderNos.size > 1) {
                            when(session.accountType.toInt()) {
                                0 -> {
                                    buySellHelper.showMatchingOrders(info["price"]!!.toString(), "Sell", buyPinInput)
                                }
                                2, 1 -> {
                                    buySellHelper.showMatchingOrders(info["price"]!!.toString(), "Short", derivPin)
                                }
                            }
                        } else if (orderNos.size == 1) {
                            // This is the same PIN test as the buy side. The sell side also reads
                            // buyPinInput for type 0 accounts.
                            if ((session.accountType.toInt() != 0 || buyPinInput.text.isNotEmpty()) && ((session.accountType.toInt() != 2 && session.accountType.toInt() != 1) || derivPin.text.isNotEmpty()))  {
                                when(session.accountType.toInt()) {
                                    0 -> {
                                        cancelEquityOrders(buyPinInput.text.toString(), orderNos)
                                    }
                                    1, 2 -> {
                                        cancelDerivOrders(derivPin.text.toString(), orderNos)
                                    }
                                }
                                return true
                            }
                            if (accountState2.isSavePin) {
                                when(session.accountType.toInt()) {
                                    0 -> {
                                        cancelEquityOrders(accountState2.savePinOption.pin, orderNos)
                                    }
                                    1, 2 -> {
                                        cancelDerivOrders(accountState2.savePinOption.pin, orderNos)
                                    }
                                }
                                return true
                            }
                            showPinDialog(orderNos)
                        }
                        return true
                    } else
                        return false
                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    sellCancelIcon.setImageResource(R.drawable.bs_click_cancel_order)
                    sellDropZone.visibility = View.GONE
                    return true
                }
                else -> {
                    return false
                }
            }
        }
    }

    inner class OrderTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // The input source field is overwritten with the touched view's id. The gesture
            // callbacks, which receive only the MotionEvent, can then read back which view was
            // touched through getSource().
            event.setSource(view.id)
            // The touch is consumed only when the detector reports that it handled the event.
            return gestureDetector.onTouchEvent(event)
        }
    }

}

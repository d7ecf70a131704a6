package app.buysell

import android.app.AlertDialog
import android.app.DialogFragment
import android.content.ClipData
import android.content.ClipDescription
import android.os.Parcelable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.LinearLayout
import app.account4.AccountSelection
import app.account4.StatusRecord
import app.binding.BuySellFormBinding2
import app.common.FragmentDialogClickListener
import app.event.ScreenEnterEvent
import app.i18n.LocalizedNameProvider
import app.i18n.OrderStateListener
import app.message.ResultHandler
import app.pin.CheckPinDialog
import app.session2.Session
import app.session2.SettingManager
import app.session2.SubscriptionBook
import app.tabs.BaseFragment
import app.tracking.BuySellClickEvent
import app.trading.ConnectionState
import app.twofa.DialogClickListener
import com.brabetix.r2d2.message.OrderAccountInfo
import com.brabetix.streaming.R
import com.brabetix.streaming.util.ClickOrderListHelper
import com.brabetix.streaming.view.text.AutofitTextView
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView
import com.brabetix.streaming.view.text.CustomEditText
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class BuySellFragment2 : BaseFragment(), LocalizedNameProvider, OrderStateListener,
    CheckPinDialog.PinDialogListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    var symbol: String? = null

    var bidLabel: AutofitTextView? = null
    var changeLabel: AutofitTextView? = null

    var session2: Session? = null
    var accountState2: SettingManager? = null
    var accountState: SubscriptionBook? = null

    var symbolInput: ClearableAutoCompleteTextView? = null

    var buyPinInput: CustomEditText? = null
    var buyCheckBox: CheckBox? = null
    var derivPin: CustomEditText? = null
    var cancelCheckBoxAlt: CheckBox? = null
    var buySellHelper: ClickOrderListHelper? = null
    var symbolAdapter: ArrayAdapter<String>? = null

    var apiHolder: ResultHandler? = null
    var connectionState = ConnectionState.DISCONNECTED

    /**
     * Each flag array holds one entry per price row, twelve in all, matching priceRows' capacity.
     * Both arrays are reset together when the symbol is cleared.
     */
    val buyFlags: BooleanArray = booleanArrayOf(
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false
    )
    val rowEnabled: BooleanArray = booleanArrayOf(
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false,
        false
    )
    var initialized = false

    var presenter: BuySellFormBinding2? = null
    lateinit var bidPrices: Array<AutofitTextView>
    lateinit var offerPrices: Array<AutofitTextView>
    lateinit var bidVolumes: Array<AutofitTextView>
    lateinit var bidLabels2: Array<AutofitTextView>
    lateinit var askLabels2: Array<AutofitTextView>
    lateinit var sellRows: Array<LinearLayout>
    lateinit var bidLabels: Array<AutofitTextView>
    lateinit var askLabels: Array<AutofitTextView>
    lateinit var buyRows2: Array<LinearLayout>
    var pendingPrice = ""
    var messageText = ""
    var feeLabel: AutofitTextView? = null
    var session: OrderAccountInfo? = null
    val derivSymbols = ArrayList<String>()
    val accounts = ArrayList<String>()
    val excludedNames = ArrayList<String>()
    val priceRows = ArrayList<HashMap<String, Any>>(12)

    companion object {
        var instance: BuySellFragment2? = null
    }

    /**
     * Long-pressing a buy row shows the drop zone and starts a drag. The row's index in buyRows2
     * travels as plain text, with the pressed view as local state. If the view's id matches no
     * row, the index sent is -1.
     */
    inner class BuyLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            buyDropZone!!.visibility = View.VISIBLE
            val dragItemIndex = v.id
            var shuffleItemIndex = -1

            var i = 0
            // The last row with a matching id wins, so row ids are expected to be unique.
            while (i < buyRows2!!.size) {
                if (buyRows2?.get(i)!!.id == dragItemIndex) {
                    shuffleItemIndex = i
                }
                i++
            }

            val item = ClipData.Item("$shuffleItemIndex")
            val dragData = ClipData(
                "BuyOrder",
                arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                item
            )
            val myShadow = View.DragShadowBuilder(v)

            v.startDrag(dragData, myShadow, v, 0)

            return true
        }
    }

    /**
     * The binding is released along with the view, so presenter!! throws until the view is created
     * again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter = null
    }

    /**
     * Double-tap submits an order at the tapped row's price. Mode 0 uses "S"/"B", and modes 1 and
     * 2 use "Short"/"Long". Buy rows are scanned after sell rows, so a match in both sides ends up
     * as a buy. Other modes submit nothing.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {

        symbolInput!!.clearFocus()
        var id = ""
        var tempIndex = -1
        var i = 0

        while (i < sellRows.size) {
            if (sellRows[i].id == e.source) {
                when (session!!.mode.toInt()) {
                    0 -> id = "S"
                    1, 2 -> id = "Short"
                }
                tempIndex = i
            }
            i++
        }

        var j = 0

        while (j < buyRows2.size) {
            if (buyRows2[j].id == e.source) {
                when (session!!.mode.toInt()) {
                    0 -> id = "B"
                    1, 2 -> id = "Long"
                }
                tempIndex = j
            }
            j++
        }

        // The price comes from priceRows at the same index as the matched row, so priceRows and
        // the row arrays must stay aligned.
        val price = priceRows[tempIndex]["price"]!!.toString()
        when (session!!.mode.toInt()) {
            0 -> submitEquityOrder(price, id)
            1, 2 -> submitDerivOrder(price, id)
            else -> {}
        }

        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Any touch on the form takes focus from the symbol input. Returning false leaves the gesture
     * unconsumed.
     */
    override fun onDown(e: MotionEvent): Boolean {
        symbolInput!!.clearFocus()
        return false
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onPause() {
        super.onPause()
        apiHolder!!.emitEntries(this)
        apiHolder!!.removeRecord(this)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    /**
     * This rebuilds the autocomplete sources. Equity uses the labels from selectionList, and
     * derivatives use the keys from activeList followed by inactiveList. Both lists are sorted, so
     * suggestions appear in alphabetical order.
     */
    override fun indicatorColors() {
        super.indicatorColors()
        derivSymbols.clear()
        excludedNames.clear()

        val paramList = accountState!!.selectionList

        var j = 0
        while (j < paramList.size) {
            val item = paramList[j] as AccountSelection
            derivSymbols.add(item.label)
            j++
        }

        var k = 0

        while (k < accountState!!.activeList.size) {
            val item = accountState!!.activeList[k] as StatusRecord
            accounts.add(item.key)
            k++
        }

        var l = 0

        while (l < accountState!!.inactiveList.size) {
            val item = accountState!!.inactiveList[l] as StatusRecord
            accounts.add(item.key)
            l++
        }

        // excludedNames ends up as keyList minus every entry found in the aux, extra, archive and
        // legacy lists.
        excludedNames.addAll(accountState!!.keyList)
        excludedNames.removeAll(accountState!!.auxList)
        excludedNames.removeAll(accountState!!.extraList)
        excludedNames.removeAll(accountState!!.archiveList)
        excludedNames.removeAll(accountState!!.legacyList)

        Collections.sort(derivSymbols)
        Collections.sort(accounts)

        if (session2!!.getDefaultInstrument().isEquity()) {
            symbolAdapter = ArrayAdapter(
                activity,
                R.layout.autocomplete_item,
                derivSymbols
            )

            symbolInput!!.setAdapter(symbolAdapter)
            symbolInput!!.setIsEquityOnly(true)
            symbolInput!!.setIsDerivOnly(false)
        } else {
            symbolAdapter = ArrayAdapter(
                activity,
                R.layout.autocomplete_item,
                accounts
            )

            symbolInput!!.setIsEquityOnly(false)
            symbolInput!!.setIsDerivOnly(true)
            symbolInput!!.setAdapter(symbolAdapter)
        }

        apiHolder!!.helper!!.publishEvent(ScreenEnterEvent())
        // This registration is undone in onPause, so each screen entry must pair with one pause.
        apiHolder!!.addRecord(this)
        apiHolder!!.state.pushBus.register(this, true)

        val clickEvent = BuySellClickEvent.getInstance()
        apiHolder!!.helper!!.publishStatus("buysell.click", clickEvent)
        connectionState = apiHolder!!.helper!!.clientHolder.networkType

        updateStreamIcon()

        // Any exception here is printed and swallowed. The PIN and stream-icon steps after the
        // failing line are then skipped.
        try {
            refreshOrderForm()
            val code = session2!!.pendingCode

            // && binds tighter than ||. The pending code is loaded only if it is non-empty, does
            // not start with '.', and is in the list for the default instrument. For equity that
            // list is derivSymbols, and for derivatives it is accounts. A code that is only in
            // derivSymbols is rejected when the default is a derivative.
            if (code != null && code.isNotEmpty() && code[0] != '.' && (session2!!.getDefaultInstrument().isEquity() && derivSymbols.contains(
                    code
                ) || session2!!.getDefaultInstrument().isDerivative() && accounts.contains(code))
            ) {
                symbolInput!!.setText(code)
                initialized = false
                symbolInput!!.dismissDropDown()
                setSymbol(Session.getInstance().pendingCode)
                symbol = code
            } else {
                symbol = ""
                symbolInput!!.setText("")
                bidLabel!!.text = ""
                changeLabel!!.text = ""
                ClickOrderListHelper.resetClickPriceRows(
                    bidLabels2,
                    offerPrices,
                    bidPrices,
                    askLabels2,
                    bidVolumes,
                    buyRows2,
                    bidLabels,
                    sellRows,
                    askLabels
                )
                for (i in buyFlags.indices) {
                    buyFlags[i] = false
                    rowEnabled[i] = false
                }
                presenter!!.linearLayout2.visibility = View.INVISIBLE
                for (item in bidPrices)
                    (item.parent.parent as View).visibility = View.GONE
                ClickOrderListHelper.resetMapValues(priceRows)
            }

            // With a saved PIN, both the equity and derivative PIN fields are filled and locked.
            // Without one, both are emptied and made editable.
            val savePin = accountState2!!.savePin
            buyCheckBox!!.isChecked = savePin
            cancelCheckBoxAlt!!.isChecked = savePin

            if (savePin) {
                buyPinInput!!.setText(accountState2!!.savePinOption.pin)
                derivPin!!.setText(accountState2!!.savePinOption.pin)
                buyPinInput!!.isEnabled = false
                derivPin!!.isEnabled = false
            } else {
                buyPinInput!!.setText("")
                buyPinInput!!.isEnabled = true
                derivPin!!.setText("")
                derivPin!!.isEnabled = true
            }
            // The network type is read again after the form work, so the icon reflects the state
            // at the end of setup.
            connectionState = apiHolder!!.helper!!.clientHolder.networkType
            updateStreamIcon()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun textUnselectedColors(): String {
        return "CLICK"
    }

    /**
     * The dialog tag selects the action and is matched ignoring case. Unknown tags do nothing.
     */
    override fun onPinEntered(dialog: DialogFragment, pin: String) {

        symbolInput!!.clearFocus()

        if (dialog.tag!!.equals("CheckPINDialogFragment", true)) {

            //Get cancel list
            val list = dialog.arguments!!.getParcelableArrayList<Parcelable>("cancelList")

            // An empty PIN shows an error whose OK handler receives the cancel list and code 2. A
            // non-empty PIN cancels the listed orders for the current mode.
            if (pin.isEmpty()) {
                val builderAuthPin = AlertDialog.Builder(activity)
                builderAuthPin.setTitle("Error!")
                builderAuthPin.setMessage("Please enter PIN.")
                builderAuthPin.setPositiveButton("OK", DialogClickListener(this, list, 2))
                builderAuthPin.show()

            } else {
                when (session!!.mode.toInt()) {
                    0 -> cancelEquityOrders(pin, list)
                    1, 2 -> cancelDerivOrders(pin, list)
                }
            }

        } else if (dialog.tag!!.equals("FillPINDialogFragmentEQ", true)) {
            if (pin.isEmpty()) {
                val builderAuthPin = AlertDialog.Builder(activity)
                builderAuthPin.setTitle("Error!")
                builderAuthPin.setMessage("Please enter PIN.")
                builderAuthPin.setPositiveButton("OK", BuySellDialogClickListener(this, 0))
                builderAuthPin.show()
            } else {
                // The PIN is stored in the field before resubmitting, using the price and side
                // saved before the dialog opened.
                buyPinInput!!.setText(pin)
                submitEquityOrder(pendingPrice, messageText)
            }
        } else if (dialog.tag!!.equals("FillPINDialogFragmentDV", true)) {
            if (pin.isEmpty()) {
                val builderAuthPin = AlertDialog.Builder(activity)
                builderAuthPin.setTitle("Error!")
                builderAuthPin.setMessage("Please enter PIN.")
                builderAuthPin.setPositiveButton("OK", FragmentDialogClickListener(this, 4))
                builderAuthPin.show()
            } else {
                derivPin!!.setText(pin)
                submitDerivOrder(pendingPrice, messageText)
            }
        }

    }

}

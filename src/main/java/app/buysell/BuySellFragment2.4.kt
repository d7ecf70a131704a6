package app.buysell

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ClipData
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import app.account4.CountedItem
import app.account4.DerivativesAccountInfo
import app.account4.EquityAccountInfo
import app.binding.BuySellFormBinding2
import androidx.core.content.ContextCompat
import app.dialog3.SavePinDialog
import app.event.ErrorMessage
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import app.i18n.LocalizedNameProvider
import app.i18n.OrderStateListener
import app.listeners2.NoOpDialogListener
import app.message.ApiClient
import app.message.ResultHandler
import app.order.form.ValueLabel
import app.order.types.PriceTypeLabel
import app.order.types.QuickPriceType
import app.order.types.ValidityType
import app.order6.OrderPlacer
import app.pin.CheckPinDialog.PinDialogListener
import com.brabetix.streaming.util.ApiRequest
import app.request.RequestBatch
import app.request.RequestItem
import app.session2.Session
import app.session2.SettingManager
import app.tabs.BaseFragment
import app.trading.dto.OrderRequestHolder
import app.trading.dto.PlaceOrderRequest
import app.ui.DispatchRunnable2
import com.brabetix.r2d2.message.InstrumentDetail
import com.brabetix.r2d2.message.PriceOrder
import com.brabetix.streaming.MainActivity
import com.brabetix.streaming.R
import com.brabetix.streaming.util.ApiRequestFactory
import com.brabetix.streaming.util.ClickOrderListHelper
import com.brabetix.streaming.util.ServiceRequest
import com.brabetix.streaming.view.text.AutofitTextView
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView
import com.brabetix.streaming.view.text.CustomEditText
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

// Drives the buy and sell order form: row touch and drag handling, cancelling orders,
// placing orders and showing confirmation dialogs. Members used here and declared
// elsewhere in the class:
//   val gestureDetector: GestureDetector
//   fun resetInputs()
//   fun requestAccountDetail(refresh: Boolean)
//   fun setSymbol(symbol: String)
//   fun updateDerivativeOrders()
//   inner class BuyDragListener : View.OnDragListener
//   inner class SellDragListener : View.OnDragListener
open class BuySellFragment2 :
    BaseFragment(),
    LocalizedNameProvider,
    OrderStateListener,
    PinDialogListener,
    GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener {
    lateinit var buySellFormBinding2: BuySellFormBinding2

    lateinit var session2: Session

    lateinit var activity2: MainActivity

    lateinit var accountState2: SettingManager

    lateinit var apiHolder: ResultHandler
    var symbol: String? = null
    var side: Byte = 0
    var marketType: String? = null
    lateinit var buyRows: Array<LinearLayout>
    lateinit var sellBackgrounds: Array<LinearLayout>
    lateinit var sellRows: Array<LinearLayout>
    lateinit var buyBackgrounds: Array<LinearLayout>
    lateinit var buyDropZone: LinearLayout
    lateinit var sellDropZone: LinearLayout
    lateinit var sellCancelIcon: ImageView
    var equityPriceType: QuickPriceType? = null
    var derivPriceType: PriceTypeLabel? = null
    var conditionType: ValidityType? = null
    lateinit var container: FrameLayout
    lateinit var symbolInput: ClearableAutoCompleteTextView
    lateinit var buyPriceInput: CustomEditText
    lateinit var buyPinInput: CustomEditText
    lateinit var derivVolume: CustomEditText
    lateinit var derivPin: CustomEditText
    lateinit var accountSpinner: Spinner
    lateinit var buyLabel: AutofitTextView
    lateinit var feeLabel: AutofitTextView
    lateinit var buySellHelper: ClickOrderListHelper
    /**
     * Ids of cancel requests are added just before sending, so an id is present before its
     * callback can run.
     */
    val pendingRequestIds: HashSet<String?> = HashSet<String?>()
    val derivSymbols = ArrayList<String>()
    val accounts = ArrayList<String>()
    /**
     * Each row is a map read here under "price", "buy" and "sell". A null entry means the row has
     * no data. Under a flagged row the entry must be non-null and "buy"/"sell" must hold
     * PriceOrder lists for equity accounts or InstrumentDetail lists for derivatives accounts, or
     * the casts and !! below throw.
     */
    val priceRows = ArrayList<HashMap<String?, Any?>?>(12)
    var autoDerivativeOn = false
    /**
     * The two flag arrays, priceRows, and the row and background arrays share one index per price
     * row. updateRowListeners walks them together, so they must all be the same length: 12 here.
     */
    val buyFlags = booleanArrayOf(false, false, false, false, false, false, false, false, false, false, false, false)
    val rowEnabled = booleanArrayOf(false, false, false, false, false, false, false, false, false, false, false, false)

    inner class BuyLongClickListener : View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            buyDropZone.setVisibility(View.VISIBLE)
            val id = view.getId()
            // Stays -1 if the pressed view is not one of buyRows. The index travels as plain text
            // in the drag clip, and the clip label "BuyOrder" marks which side started the drag.
            var index = -1
            for (i in buyRows.indices) {
                if (buyRows[i].getId() == id) {
                    index = i
                }
            }
            val item = ClipData.Item("" + index)
            val dataShadowBuilder = View.DragShadowBuilder(view)
            val clipData = ClipData("BuyOrder", arrayOf<String?>("text/plain"), item)
            // The row view itself is passed as the drag's local state, alongside its index in the
            // clip.
            view.startDrag(clipData, dataShadowBuilder, view, 0)
            return true
        }
    }

    inner class OrderTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // The touched row's id travels to the gesture callbacks as the event source.
            event.setSource(view.getId())
            return gestureDetector.onTouchEvent(event)
        }
    }

    inner class SellLongClickListener : View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            sellDropZone.setVisibility(View.VISIBLE)
            val id = view.getId()
            var index = -1
            for (i in sellRows.indices) {
                if (sellRows[i].getId() == id) {
                    index = i
                }
            }

            val item = ClipData.Item("" + index)
            val dataShadowBuilder = View.DragShadowBuilder(view)
            val clipData = ClipData("SellOrder", arrayOf<String?>("text/plain"), item)
            view.startDrag(clipData, dataShadowBuilder, view, 0)
            return true
        }
    }

    fun updateRowListeners() {
        for (i in buyBackgrounds.indices) {
            // Both listeners are cleared first, so a row that no longer qualifies loses drag and
            // tap handling on this pass.
            buyRows[i].setOnLongClickListener(null)
            buyRows[i].setOnTouchListener(null)
            (buyBackgrounds[i].getBackground() as ColorDrawable).getColor()
            if (buyFlags[i]) {
                // A row becomes draggable when it holds an order that can still be cancelled.
                var isInList = false
                if (session2.currentAccount().isEquity()) {
                    val orderList: ArrayList<PriceOrder?> = priceRows[i]!!.get("buy") as ArrayList<PriceOrder?>
                    for (j in orderList.indices) {
                        val order = orderList.get(j)
                        if (!order!!.cancelRequested && order.cancellable) {
                            isInList = true
                        }
                    }
                } else if (session2.currentAccount().isDerivatives()) {
                    val orderList2: ArrayList<InstrumentDetail?> = priceRows[i]!!.get("buy") as ArrayList<InstrumentDetail?>
                    for (k in orderList2.indices) {
                        val order2 = orderList2.get(k)
                        if (!order2!!.cancelRequested && order2.cancellable) {
                            isInList = true
                        }
                    }
                }
                // Long-press dragging needs at least one order that is still cancellable and has
                // no cancel pending. Once any row qualifies, the drop zone gets its drag listener.
                if (isInList) {
                    buyRows[i].setOnLongClickListener(BuyLongClickListener())
                    buyDropZone.setOnDragListener(BuyDragListener())
                }
                buyRows[i].setOnTouchListener(OrderTouchListener())
            } else if (priceRows[i] != null && priceRows[i]!!.get("price") != null && priceRows[i]!!.get("price") != "") {
                buyRows[i].setOnTouchListener(OrderTouchListener())
            }
        }
        // The sell rows follow the same rules as the buy rows, keyed by rowEnabled and the "sell"
        // entry.
        var i = 0
        while (i < sellBackgrounds.size) {
            sellRows[i].setOnLongClickListener(null)
            sellRows[i].setOnTouchListener(null)
            (sellBackgrounds[i].getBackground() as ColorDrawable).getColor()
            if (rowEnabled[i]) {
                var isInList2 = false
                if (session2.currentAccount().isEquity()) {
                    val orderList3: ArrayList<PriceOrder?> = priceRows[i]!!.get("sell") as ArrayList<PriceOrder?>
                    for (l in orderList3.indices) {
                        val order3 = orderList3.get(l)
                        if (!order3!!.cancelRequested && order3.cancellable) {
                            isInList2 = true
                        }
                    }
                } else if (session2.currentAccount().isDerivatives()) {
                    val orderList4: ArrayList<InstrumentDetail?> = priceRows[i]!!.get("sell") as ArrayList<InstrumentDetail?>
                    for (j in orderList4.indices) {
                        val order4 = orderList4.get(j)
                        if (!order4!!.cancelRequested && order4.cancellable) {
                            isInList2 = true
                        }
                    }
                }
                if (isInList2) {
                    sellRows[i].setOnLongClickListener(SellLongClickListener())
                    sellDropZone.setOnDragListener(SellDragListener())
                }
                sellRows[i].setOnTouchListener(OrderTouchListener())
            } else if (priceRows[i] != null && priceRows[i]!!.get("price") != null && priceRows[i]!!.get("price") != "") {
                sellRows[i].setOnTouchListener(OrderTouchListener())
            }
            i += 1
        }
    }

    fun isSymbolInMarket(symbol: String): Boolean {
        if ("D" == this.marketType) {
            return accounts.contains(symbol.uppercase(Locale.getDefault()))
        }
        if ("E" == this.marketType) {
            return derivSymbols.contains(symbol.uppercase(Locale.getDefault()))
        }
        return false
    }

    fun cancelDerivOrders(str: String, orderList: ArrayList<InstrumentDetail?>) {
        val instance = Session.getInstance()
        val deriAccountInfo = instance.getDerivativesAccount(instance.currentAccount().accountNo)
        val listOrderNo = ArrayList<String?>()
        val listSeriesId = ArrayList<String?>()
        val listSendDate = ArrayList<String?>()
        // The three lists are filled in one pass, so position k in each comma list describes the
        // same order. Two orders give, for example, orderNo "1001,1002" with matching seriesId and
        // sendDate lists. An empty orderList leaves all three as "".
        for (orderInDetail in orderList) {
            listOrderNo.add(orderInDetail!!.orderNo)
            listSeriesId.add(orderInDetail.seriesId)
            listSendDate.add(orderInDetail.sendDate)
        }

        var orderNo = ""
        if (!listOrderNo.isEmpty()) {
            val builder = StringBuilder()
            for (i in listOrderNo.indices) {
                builder.append(listOrderNo.get(i))
                if (i != listOrderNo.size - 1) {
                    builder.append(",")
                }
            }
            orderNo = builder.toString()
        }

        var seriesId = ""
        if (!listSeriesId.isEmpty()) {
            val builder2 = StringBuilder()
            for (j in listSeriesId.indices) {
                builder2.append(listSeriesId.get(j))
                if (j != listSeriesId.size - 1) {
                    builder2.append(",")
                }
            }
            seriesId = builder2.toString()
        }

        var sendDate = ""
        if (!listSendDate.isEmpty()) {
            val builder3 = StringBuilder()
            for (k in listSendDate.indices) {
                builder3.append(listSendDate.get(k))
                if (k != listSendDate.size - 1) {
                    builder3.append(",")
                }
            }
            sendDate = builder3.toString()
        }

        try {
            val request: ApiRequest = ServiceRequest()
            val info = request.params
            request.url = "https://" + Session.getInstance().server.baseUrl + instance.endpoints.queryString()
            info!!.put("apiService", "iPhone")
            info.put("accountNo", deriAccountInfo.accountNo)
            info.put("mode", "cancel")
            info.put("pin", str)
            info.put("seriesId", seriesId)
            info.put("orderNo", orderNo)
            info.put("sendDate", sendDate)

            val builder4: AlertDialog.Builder = AlertDialog.Builder(activity2)
            builder4.setTitle("Cancel Order")
            builder4.setMessage("Processing...")
            val show = builder4.show()
            (show.findViewById<View?>(android.R.id.message) as TextView).setGravity(17)
            // Touching outside will not close the "Processing..." dialog. Only the request
            // callbacks deal with it.
            show.setCanceledOnTouchOutside(false)
            pendingRequestIds.add(request.requestId)
            (apiHolder.client as ApiClient).post(request, object : HttpCallback {
                override fun onFailure(call: HttpCall, e: IOException) {
                    Handler(Looper.getMainLooper()).post(com.google.firebase.messaging.e_2(5, this, show))
                }

                override fun onResponse(call: HttpCall, response: HttpResponse) {
                    show.dismiss()
                    // Kotlin's String(ByteArray) decodes as UTF-8. The body is read once, here,
                    // and the result is handed to the main thread.
                    val string2 = String(response.body.bytes()!!)
                    Handler(Looper.getMainLooper()).post(DispatchRunnable2(7, this, string2))
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            androidx.concurrent.futures.b_2.d("Cannot connect to server[2]", apiHolder.client as ApiClient)
        }
    }

    fun cancelEquityOrders(str: String?, orderList: ArrayList<PriceOrder?>) {
        val instance: Session = Session.getInstance()
        val equityAccountInfo = instance.getEquityAccount(instance.currentAccount().accountNo)
        try {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle("Cancel Order")
            builder.setMessage("Processing...")
            val show = builder.show()
            (show.findViewById<View?>(android.R.id.message) as TextView).setGravity(17)
            show.setCanceledOnTouchOutside(false)
            // The request is built after the dialog is shown. DialogRequestCallback receives the
            // dialog, so the response path can close it.
            val buildCancelEquityOrderRequest: ServiceRequest =
                ApiRequestFactory.buildCancelEquityOrderRequest(equityAccountInfo, orderList, str)
            pendingRequestIds.add(buildCancelEquityOrderRequest.requestId)
            (apiHolder.client as ApiClient)
                .send(
                    buildCancelEquityOrderRequest,
                    DialogRequestCallback(this, buildCancelEquityOrderRequest, show)
                )
        } catch (e: Exception) {
            androidx.concurrent.futures.b_2.d("Cannot connect to server", apiHolder.client as ApiClient)
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshOrderForm() {
        // The form is rebuilt only when the current account's market type differs from the one
        // stored at 409. Repeated calls for the same market type only reload account detail and
        // log the event below.
        if (session2.currentAccount().marketType != marketType) {
            val symbolAdapter = ArrayAdapter<String>(
                activity, R.layout.autocomplete_item, derivSymbols
            )
            val accountAdapter = ArrayAdapter<String>(
                activity, R.layout.autocomplete_item, accounts
            )
            // Defaults to equity-only symbol input. The derivatives branch flips both flags.
            symbolInput.setIsEquityOnly(true)
            symbolInput.setIsDerivOnly(false)
            if (session2.currentAccount().isEquity() || session2.currentAccount().isDerivatives()) {
                if (session2.currentAccount().isDerivatives()) {
                    symbolInput.setIsEquityOnly(false)
                    symbolInput.setIsDerivOnly(true)
                    container.setVisibility(View.VISIBLE)
                    // A previous symbol is kept only if it is in the list adapted for the new
                    // market. Otherwise the field is cleared.
                    if (accounts.contains(symbol)) {
                        symbolInput.setText(symbol)
                        setSymbol(symbol!!)
                    } else {
                        symbolInput.setText("")
                    }
                    symbolInput.setAdapter(accountAdapter)
                    derivVolume.setText("")
                    buySellFormBinding2.derivOptionsLayout.setVisibility(View.VISIBLE)
                    buySellFormBinding2.equityOptionsLayout.setVisibility(View.GONE)
                    buyLabel.setText("Long")
                    feeLabel.setText("Short")
                } else {
                    container.setVisibility(View.VISIBLE)
                    if (derivSymbols.contains(symbol)) {
                        symbolInput.setText(symbol)
                        setSymbol(symbol!!)
                    } else {
                        symbolInput.setText("")
                    }
                    symbolInput.setAdapter(symbolAdapter)
                    buyPriceInput.setText("")
                    buySellFormBinding2.derivOptionsLayout.setVisibility(View.GONE)
                    buySellFormBinding2.equityOptionsLayout.setVisibility(View.VISIBLE)
                    buyLabel.setText("Buy")
                    feeLabel.setText("Sell")
                }
            } else {
                // For an account that is neither equity nor derivatives, the form is hidden with
                // INVISIBLE, which keeps its layout space, and every input is cleared.
                container.setVisibility(View.INVISIBLE)
                symbolInput.setText("")
                symbolInput.setAdapter(symbolAdapter)
                buyPriceInput.setText("")
                derivVolume.setText("")
                buySellFormBinding2.derivOptionsLayout.setVisibility(View.GONE)
                buySellFormBinding2.equityOptionsLayout.setVisibility(View.GONE)
                buyLabel.setText("Buy")
                feeLabel.setText("Sell")
            }
            marketType = session2.currentAccount().marketType
            buySellFormBinding2.detailPanel.setVisibility(View.GONE)
            buySellFormBinding2.messagePanel.setVisibility(View.GONE)
            resetInputs()
        }
        session2.currentAccount()
        requestAccountDetail(true)
        val symbols = arrayOf(Session.getInstance().profile.brokerId)
        var accountNumbers: Array<String>? = arrayOf()
        val accountType = ArrayList<String>()
        if (session2.currentAccount().isEquity()) {
            val equityAccount: EquityAccountInfo =
                session2.getEquityAccount(session2.currentAccount().accountNo)

            if (equityAccount.isDgw()) {
                accountType.add("DGW")
            } else if (equityAccount.isFis()) {
                accountType.add("FIS")
            } else if (equityAccount.isSeos()) {
                accountType.add("SEOS")
            }
        } else if (session2.currentAccount().isDerivatives()) {
            val derivAccount: DerivativesAccountInfo =
                session2.getDerivativesAccount(session2.currentAccount().accountNo)

            if (derivAccount.isDgw()) {
                accountType.add("DGW")
            } else if ("FIS" == derivAccount.brokerType) {
                accountType.add("FISD")
            } else if (derivAccount.isSeos()) {
                accountType.add("SEOSD")
            }
        }

        if (!accountType.isEmpty()) {
            accountNumbers = accountType.toTypedArray()
        }
        if (accountNumbers == null) {
            throw IllegalArgumentException("null")
        }
        // Exactly one tag is required. An account matching none of the broker types leaves the
        // array empty and throws here, after the form has already been updated.
        if (accountNumbers.size != 1) {
            throw IllegalArgumentException("length")
        }
        val batch = RequestBatch()
        // The event carries one item, [brokerId, account tag].
        val items = arrayOfNulls<String>(2)
        items[0] = symbols[0]
        items[1] = accountNumbers[0]
        batch.items.add(RequestItem(*items))
        (apiHolder.client as ApiClient)
            .trackEvent("buysell.click", batch)
    }

    fun togglePinEntry(active: Boolean, equity: Boolean) {
        if (active) {
            // The dialog is shown only while the fragment is attached. It starts from the pin
            // typed in the field for the chosen market, and it cannot be cancelled, so the
            // listener always gets a decision.
            if (activity != null) {
                val dialog: SavePinDialog
                if (equity) {
                    dialog = SavePinDialog.newInstance(buyPinInput.getText().toString())
                } else {
                    dialog = SavePinDialog.newInstance(derivPin.getText().toString())
                }
                dialog.listener = ProgressCallback(this, equity)
                dialog.isCancelable = false
                dialog.show(activity!!.supportFragmentManager, "SavePINDialogFragment")
            }
        } else {
            // Turning the saved pin off stores an empty CountedItem with count 0 and re-enables
            // the pin field for manual entry.
            accountState2.pinSaved = false
            val item = CountedItem()
            item.count = 0
            item.label = ""
            accountState2.savedPin = item
            // Only the field for the given market is reset. The early return skips the derivatives
            // field.
            if (equity) {
                buyPinInput.setEnabled(true)
                buyPinInput.setText("")
                return
            }
            derivPin.setEnabled(true)
            derivPin.setText("")
        }
    }

    fun resetForm() {
        // Throws if no symbol has been set yet.
        setSymbol(symbol!!)
        requestAccountDetail(false)
    }

    fun placeDerivOrder(pin: String, side: String) {
        val request = PlaceOrderRequest()
        request.setData(
            PlaceOrderRequest.PlaceOrderData(
                session2.currentAccount().accountNo,
                if (side.equals("Long", ignoreCase = true)) "B" else "S",
                if (this.autoDerivativeOn) "A" else (accountSpinner.selectedItem as ValueLabel).label.substring(0, 1),
                symbolInput.getText().toString(),
                derivVolume.getText().toString().replace(",", ""),
                "" + androidx.emoji2.text.o_2.o(this.side.toInt(), pin), derivPin.getText()
                    .toString(), derivPriceType, conditionType, "", "", "", "", "",
                "", "", "", if (accountState2.orderFlag) "Y" else ""
            )
        )
        try {
            OrderPlacer.getInstance().placeDerivativesOrder(
                request, activity!!.getString(R.string.click_page_id), activity, null
            )
            resetInputs()
            // The pending derivatives order is cleared on success and on failure alike. Inputs are
            // reset only on success.
            session2.pendingDerivativesOrder = null
        } catch (e: Exception) {
            (apiHolder.client as ApiClient)
                .showError(ErrorMessage("Place Order Error: \n\n" + e.message))
            session2.pendingDerivativesOrder = null
        }
    }

    fun placeEquityOrder(pin: String, stlAccount: String?) {
        // An empty settlement account returns without placing anything. A null one throws.
        if (stlAccount!!.isEmpty()) {
            return
        }
        val orderFormInput = OrderRequestHolder()
        val str = session2.currentAccount().accountNo
        val symbol = symbolInput.getText().toString()
        val replace =
            buyPriceInput.getText().toString().replace(",", "")
        val num =
            "" + androidx.emoji2.text.o_2.o(2, pin)
        val obj = buyPinInput.getText().toString()
        val quickPriceType2 = equityPriceType
        val priceFlag = accountState2.priceFlag
        val equityOrderDuration = conditionType
        val marginFlag: String =
            if (!accountState2.orderFlag) "Y" else ""
        if (session2.currentAccount().accountNo != null) {
            if (session2.getEquityAccount(session2.currentAccount().accountNo) != null) {
                val accountType = session2.getEquityAccount(session2.currentAccount().accountNo).accountType
            }
        }
        orderFormInput.formInput =
            OrderRequestHolder.OrderFormInput(
                stlAccount, symbol, replace, num, obj, quickPriceType2, priceFlag, equityOrderDuration, "",
                marginFlag, "", ""
            )
        try {
            OrderPlacer.getInstance().placeEquityOrder(
                orderFormInput,
                activity!!.getString(R.string.click_page_id),
                activity,
                null
            )
            // Order matters: inputs are reset first, then resetForm reapplies the field symbol and
            // reloads account detail without forcing a refresh.
            resetInputs()
            resetForm()
            session2.pendingEquityOrder = null
        } catch (e: Exception) {
            Log.e("Place Order Exception", e.message.toString())
            e.printStackTrace()
            androidx.concurrent.futures.b_2.d("Can't Connect To Server", apiHolder.client as ApiClient)
        }
    }

    fun showConfirmDialog(
        message: String?,
        estimatedFee: String?,
        stlAccount: String?
    ) {
        // No confirmation is shown for an empty settlement account.
        if (stlAccount!!.isEmpty()) {
            return
        }
        val textView = TextView(activity)
        textView.setText(message)
        textView.setPadding(30, 30, 30, 30)
        textView.setGravity(17)
        val textView2 = TextView(activity)
        textView2.setText("Place Order Confirmation")
        textView2.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.txt_alert_title
            )
        )
        textView2.setTextSize(23.0f)
        textView2.setPadding(40, 40, 40, 40)
        textView2.setGravity(17)
        val builder = AlertDialog.Builder(activity)
        builder.setView(textView)
        builder.setCustomTitle(textView2)
        // Confirm hands estimatedFee and stlAccount to the listener. Cancel and back do nothing
        // further.
        builder.setPositiveButton(
            "Confirm",
            ConfirmOrderListener(this, estimatedFee, stlAccount)
        )
        builder.setNegativeButton("Cancel", NoOpDialogListener(1))
        builder.setOnCancelListener(NoOpCancelListener())
        builder.show()
    }

    fun updateOrderList(deriList: ArrayList<InstrumentDetail?>) {
        val helper = buySellHelper
        val orders = helper.items
        // The list is refreshed before it is cleared only if data was loaded earlier. The first
        // load instead refreshes once after filling and marks the helper initialized.
        if (helper.dataLoaded) {
            helper.refresh()
        }
        // The contents of the list returned by helper.items are replaced, not appended to.
        orders.clear()
        orders.addAll(deriList)
        helper.dataLoaded = true
        if (!helper.initialized) {
            helper.refresh()
            helper.initialized = true
        }
        // Row data is rebuilt before the final refresh. Listeners come last because cancellable
        // and cancel-requested states may have changed.
        updateDerivativeOrders()
        buySellHelper.refresh()
        updateRowListeners()
    }

    companion object {
        var instance: BuySellFragment2? = null
    }
}

package app.buysell

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import app.account4.AccountInfo
import app.binding.BuySellFormBinding
import app.event.ErrorMessage
import app.event.RefreshEvent
import app.event.ResultWithMessage
import app.i18n.LocalizedNameProvider
import app.i18n.OrderStateListener
import app.message.RealtimeDispatcher
import app.message.ResultHandler
import app.network.NetworkChangeEvent
import app.order.form.ValueLabel
import app.order.types.PriceTypeLabel
import app.order.types.QuickPriceType
import app.order.types.ValidityType
import app.pin.CheckPinDialog
import app.session2.Session
import app.session2.SettingManager
import app.tabs.BaseFragment
import app.trading.ConnectionState
import app.trading.NetworkMode
import com.brabetix.r2d2.message.ConfigMessage
import com.brabetix.r2d2.message.InstrumentDetail
import com.brabetix.r2d2.message.OrderAccountInfo
import com.brabetix.r2d2.message.PriceOrder
import com.brabetix.r2d2.message.ReferenceDataMessage
import com.brabetix.r2d2.message.SecurityInfoMessage
import com.brabetix.streaming.MainActivity
import com.brabetix.streaming.R
import com.brabetix.streaming.util.ClickOrderListHelper
import com.brabetix.streaming.view.text.AutofitTextView
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView
import com.brabetix.streaming.view.text.CustomEditText
import java.text.DecimalFormat
import java.util.Locale

// Buy/sell screen with click-to-order for equity and derivatives accounts.
class BuySellFragment2 : BaseFragment(), LocalizedNameProvider, OrderStateListener, CheckPinDialog.Callback,
                             GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    // Starts dragging a buy order row; the clip carries the row's index
    inner class BuyLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean
        {
            // The buy drop zone is made visible before the drag begins.
            buyDropZone!!.setVisibility(View.VISIBLE)
            val resourceID = v!!.getId()
            var index = -1
            // The loop does not break, so the last row with a matching id wins. If no row matches,
            // index stays -1.
            for (i in buyRows2!!.indices) {
                if (buyRows2!![i].getId() == resourceID) index = i
            }
            // The drag payload is the row index as plain text, and it can be "-1".
            val data: ClipData = ClipData("BuyOrder", arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), ClipData.Item("" + index))
            val shadow = View.DragShadowBuilder(v)
            v.startDrag(data, shadow, v, 0)
            return true
        }
    }

    fun onEventMainThread(event: RefreshEvent) {
        this.refreshOrderForm()
    }

    fun onEventMainThread(event: ReferenceDataMessage) {
        this.accountNo = event.symbol
        this.label = event.name
        orderSourceTag =
            if (label!!.equals("SEOS", ignoreCase = true)) "PUSH-SEOS" else event.description
        updateStreamIcon()
    }

    fun onEventMainThread(event: ConfigMessage) {
        val marketId = event.market
        // Config messages with an empty market are ignored.
        if (marketId.isEmpty()) return
        val rows = buySellHelper!!.orders
        // rowIndex stays -1 when no existing row has this market as its reference, and -1 is
        // passed on unchanged.
        var rowIndex = -1
        var i = 0
        while (i < rows.size) {
            if (marketId == rows[i].reference) { rowIndex = i; break }
            ++i
        }
        val priceTypeCode = event.priceTypeCode.toInt()
        var side = ""
        // Unknown price type codes leave priceType as an empty string rather than failing.
        val priceType: String = when (priceTypeCode) {
            1 -> "MP"
            2 -> "ATO"
            3 -> "ATC"
            4 -> "MP-MKT"
            5 -> "MP-MTL"
            else -> ""
        }
        // Side codes 0 to 3 map to B, S, H and C. Any other code leaves side empty and the order
        // is still stored.
        val orderFlag = event.sideCode.toInt()
        if (orderFlag == 0)
        {
            side = "B"
        }
        else if (orderFlag == 1)
        {
            side = "S"
        }
        else if (orderFlag == 2)
        {
            side = "H"
        }
        else if (orderFlag == 3)
        {
            side = "C"
        }
        val newOrder = PriceOrder()
        newOrder.volume = event.volume
        newOrder.symbol = event.symbol
        newOrder.clientId = event.clientId
        // The event carries price in hundredths, so 1525 becomes 15.25.
        newOrder.price = event.price / 100.0
        newOrder.side = side
        newOrder.priceType = priceType
        // Locale.US keeps the digits ASCII, and the padding turns 9, 5, 3 into "09:05:03".
        newOrder.orderTime = String.format(Locale.US, "%02d", event.hour) + ":" + String.format(Locale.US, "%02d", event.minute) + ":" + String.format(Locale.US,
                                       "%02d", event.second)
        newOrder.openVolume = event.openVolume
        newOrder.matchedVolume = event.matchedVolume
        newOrder.cancelledVolume = event.cancelledVolume
        newOrder.timestamp = event.timestamp
        newOrder.orderType = event.orderType
        newOrder.amend = event.amend
        newOrder.remark = event.remark
        newOrder.orderNo = event.orderNo
        newOrder.exchange = event.market
        newOrder.reference = event.name
        newOrder.cancelled = event.cancelled
        // The pending order is updated, the view is refreshed, and only then is it committed. Row
        // listeners are reattached after the commit, and account detail is requested last. The
        // position handler follows the same order.
        buySellHelper!!.updatePendingOrder(rowIndex, newOrder)
        updateStockOrders()
        buySellHelper!!.commitPendingOrders()
        updateRowListeners()
        requestAccountDetail(true)
    }

    fun onEventMainThread(event: SecurityInfoMessage) {
        val code = "" + event.sharesOutstanding
        if (code.isEmpty()) return
        val entries = buySellHelper!!.positions
        var rowIndex = -1
        var i = 0
        while (i < entries.size) {
            if (android.support.v4.media.session.a_2.f(StringBuilder(), event.sharesOutstanding, "") == entries[i].symbol) { rowIndex = i; break }
            ++i
        }
        val info = InstrumentDetail()
        info.symbol = event.symbol
        info.industryCode = android.support.v4.media.session.a_2.f(StringBuilder(), event.sharesOutstanding, "")
        info.subSectorCode = event.isin
        info.listingDate = event.companyName
        info.sectorCode = event.listingDate
        info.listingMarket = event.currency
        info.sector = event.boardCode
        info.board = event.industry
        info.industry = event.tradingFlag
        info.tickSize = event.shortSellFlag
        // A marketType of 0 uses priceUnit as is. Any other value is treated as a count of decimal
        // places, so priceUnit 12345 with marketType 2 gives a price of 123.45.
        if (event.marketType.toInt() == 0) info.price = event.priceUnit.toDouble() else info.price = event.priceUnit / Math.pow(10.0, event.marketType.toDouble())
        info.priceType = event.category
        info.volume = event.parValue
        info.totalValue = event.minVolume
        info.lotSize = event.maxVolume
        info.trades = event.priceScale
        info.tradeTime = event.nameEn
        info.status = event.nameTh
        info.isMarginable = event.isTradable
        info.isShortable = event.isMarginable
        info.currency = event.sector
        info.issuedShares = event.marketType
        // The boolean is stored as "Y" or "N".
        info.isin = if (event.isShortable) "Y" else "N"
        info.listedDateMillis = event.issuedShares
        buySellHelper!!.updatePendingPosition(rowIndex, info)
        updateDerivativeOrders()
        buySellHelper!!.commitPendingPositions()
        updateRowListeners()
        requestAccountDetail(true)
    }

    fun onEventMainThread(event: NetworkChangeEvent) {
        connectionState = event.state
        connectionState.toString()
        updateStreamIcon()
    }

    fun onEventMainThread(event: ResultWithMessage) {
        val appSession = Session.getInstance()
        val settings = appSession.settings
        val fis = appSession.getFirstIndex()
        val iType = appSession.getSymbolInfo(fis!!.accountNo)!!.frontType

        val fType = settings.defaultAutoPosition
        val order = event.message
        val info = appSession.getFirstIndex()
        val symInfo = if (info != null) appSession.getSymbolInfo(info.accountNo) else null
        if (if (symInfo != null) symInfo.isDerivatives() else false) {
            autoDerivativeOn = false
            val choices = ArrayList<String>()
            // The auto choice is offered only when the setting is on and the result is AUTO_NET.
            val autoOn = settings.autoPosition && event.result == NetworkMode.AUTO_NET
            if (autoOn) choices.add(getResourceText(R.string.buysell_deriv_auto))
            choices.add(getResourceText(R.string.buysell_deriv_open))
            choices.add(getResourceText(R.string.buysell_deriv_close))
            choices.add("Cancel")
            val secondary = appSession.secondaryCode
            // When selectedInstrument does not match the secondary code, defaultSide is reloaded
            // from settings. Account and market are copied only if a secondary code exists.
            if (!selectedInstrument.matchesAccount(secondary)) {
                defaultSide = settings.defaultAutoPosition
                if (secondary != null) { selectedInstrument.accountNo = secondary.accountNo; selectedInstrument.market = secondary.market }
            }
            // A default of "A" falls back to "O" when auto is not offered.
            showPositionChoices(if (!autoOn && "A" == defaultSide) "O" else defaultSide,
                             choices
            )
        } else if (appSession.isFirstIndexFis()) {
            // On the first-index-FIS path, "A" is likewise shown as "O".
            showOrderChoices(if ("A" == fType) "O" else fType, false)
        } else if (appSession.isFirstIndexActive()) showOrderChoices(null, "Y" == order)
    }

    override fun getDisplayName(): String {
        return "buysell.click"
    }

    fun validateNotEmpty(input: EditText, message: String): Boolean {
        // This returns true when the field is empty and an alert has been shown, so callers stop
        // on true.
        if (input.getText().length == 0) { this.showAlertWithInput("Error!", message, input); return true }
        return false
    }

    fun clearFocusExcept(exceptView: View) {
        symbolInput!!.clearFocus()
        // symbolInput is always cleared. The other inputs are compared by reference and left
        // focused only if they are exceptView.
        if (exceptView != equityVolumeInput) equityVolumeInput!!.clearFocus()
        if (exceptView != equityPinInput) equityPinInput!!.clearFocus()
        if (exceptView != derivVolumeInput) derivVolumeInput!!.clearFocus()
        if (exceptView != derivPinInput) derivPinInput!!.clearFocus()
    }

    fun resetInputs() {
        val saved = settingManager!!
        // PIN fields are emptied and re-enabled only when the PIN is not saved. A saved PIN stays
        // in place.
        if (!saved.isSavePin) {
            equityPinInput!!.isEnabled = true
            equityPinInput!!.setText("")
            derivPinInput!!.isEnabled = true
            derivPinInput!!.setText("")
        }
        symbolInput!!.clearFocus()
        equityVolumeInput!!.clearFocus()
        derivVolumeInput!!.clearFocus()
        equityPinInput!!.clearFocus()
        derivPinInput!!.clearFocus()
    }

    fun submitDerivOrder(enterPrice: String, side: String) {
        // An empty side aborts before the keyboard is hidden or any validation runs.
        if (side.isEmpty()) return

        hideKeyboard()

        if (this.validateNotEmpty(symbolInput!!, "Please enter a symbol.")) return

        var event: String? = null
        // Equity profiles cannot submit derivatives orders.
        if (session!!.getProfile().isEquity()) {
            this.showAlertWithInput("Notice!", "Derivatives Only", null)
            return
        }
        if (session!!.getProfile().isDerivatives()) {
            // Instruments with account system 0 are refused for derivatives orders. Equity orders
            // refuse 1 and 2 instead.
            if (currentInstrument!!.accountSystem.toInt() == 0) {
                androidx.concurrent.futures.b_2.d(
                    "Error : Current Instrument is not along with your current account system!",
                    resultHandler!!.helper as RealtimeDispatcher
                )
                return
            }
            // The series must be in derivSeries. It is matched against the symbol field, not the
            // text in symbolInput.
            if (!derivSeries.contains(this.symbol)) {
                androidx.concurrent.futures.b_2.d("Series not found.", resultHandler!!.helper as RealtimeDispatcher)
                return
            }
            if (this.validateNotEmpty(derivVolumeInput!!, getResourceText(R.string.bs_validate_volume))) return

            // If the PIN is empty and not saved, the order stops here. Price and side are kept in
            // pendingPrice and pendingSide while the PIN dialog is open.
            if (this.derivPinInput!!.getText().length == 0) {
                val accountState = Session.getInstance().settings
                if (!accountState.isSavePin) {
                    this.pendingPrice = enterPrice
                    this.pendingSide = side
                    val dialog = CheckPinDialog()
                    dialog.callback = this
                    dialog.submitOrders = true
                    dialog.show(mainActivity!!.getFragmentManager(), "FillPINDialogFragmentDV")
                    return
                }
                // If a PIN is saved, it is filled in without prompting and submission continues.
                this.derivPinInput!!.setText(accountState.savePinOption.pin)
            }
            this.derivVolumeInput!!.clearFocus()
            this.derivPinInput!!.clearFocus()
        }

        val prompt = getResourceText(R.string.bs_validate_price)
        if (enterPrice.isEmpty()) {
            this.showAlertWithInput("Error!", prompt, null)
            return
        }
        // ATO and ATC both set derivPriceType to ATO, which then forces IOC validity. Every other
        // accepted price becomes a LIMIT order with DAY_DV validity.
        if ("ATO" != enterPrice && "ATC" != enterPrice) {
            // Market price variants are refused for click orders in both the derivatives and
            // equity paths.
            if (PriceTypeLabel.MP.getShow() == enterPrice || PriceTypeLabel.MP_MKT.getShow() == enterPrice || PriceTypeLabel.MP_MTL.getShow() == enterPrice) {
                val msg = "This price type is not supported in Click function."
                this.showAlertWithInput("Error!", msg, null)
                return
            }
            this.derivPriceType = PriceTypeLabel.LIMIT
        } else this.derivPriceType = PriceTypeLabel.ATO
        if (this.derivPriceType == PriceTypeLabel.ATO) this.conditionType =
            ValidityType.IOC else this.conditionType = ValidityType.DAY_DV
        symbolInput!!.clearFocus()
        derivVolumeInput!!.clearFocus()
        derivPinInput!!.clearFocus()

        if ("Long".equals(side, ignoreCase = true)) event = "CLICK_LONG" else if ("Short".equals(
                side,
                ignoreCase = true
            )
        ) event = "CLICK_SHORT"
        kotlin.jvm.internal.j.u(activity, event)

        if (settingManager!!.isConfirmationPopup) {
            val positionLabel = (positionSpinner!!.getSelectedItem() as ValueLabel).label
            var volumeStr = derivVolumeInput!!.getText().toString()
            var price = ""
            volumeStr = volumeStr.replace(",", "")
            // Commas are stripped before parsing, so "1,000" gives 1000, which formats back to
            // "1,000". Non-numeric text makes toLong throw.
            val volumeNum = volumeStr.toLong()
            val volume = volumeFormat.format(volumeNum)
            if ("Limit".equals(this.derivPriceType!!.getData(), ignoreCase = true)) {
                try {
                    // If the price does not parse, price stays empty and the confirmation still
                    // shows.
                    price = priceFormat.format(enterPrice.replace(",", "").toDouble())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else price = derivPriceType!!.getShow()
            val msg = android.support.v4.media.session.a_2.g(side, ":\t").append(symbolInput!!.getText())
                .append("\nPosition:\t").append(positionLabel).append("\nVolume:\t").append(volume).append("\nPrice:\t")
                .append(price).append("\n").toString()
            // With confirmation on, the order is not placed here. It goes through the confirm
            // dialog with the same price and side.
            this.showConfirmDialog(msg, enterPrice, side)
            return
        }
        this.placeDerivOrder(enterPrice, side)
    }

    fun submitEquityOrder(enterPrice: String, side: String) {
        if (side.isEmpty()) return

        hideKeyboard()

        if (this.validateNotEmpty(symbolInput!!, getResourceText(R.string.bs_validate_symbol))) return

        var event: String? = null
        val volume: String
        if (session!!.getProfile().isEquity()) {
            val accountSystem = currentInstrument!!.accountSystem
            // Equity orders are refused for account systems 1 and 2.
            if (accountSystem.toInt() == 2 || accountSystem.toInt() == 1) {
                androidx.concurrent.futures.b_2.d(
                    "Error : Current Instrument is not along with your current account system!",
                    resultHandler!!.helper as RealtimeDispatcher
                )
                return
            }
            // The symbol must be in equitySymbols. Otherwise an ErrorMessage is published instead
            // of an alert.
            if (!this.equitySymbols.contains(this.symbol)) {
                val msg = getResourceText(R.string.bs_validate_symbol_not_found)
                (this.resultHandler!!.helper as RealtimeDispatcher).publishEvent(
                    ErrorMessage(
                        msg
                    )
                )
                return
            }
            if (this.validateNotEmpty(equityVolumeInput!!, getResourceText(R.string.bs_validate_volume))) return
            if (equityPinInput!!.getText().length == 0) {
                val accountState = Session.getInstance().settings
                if (!accountState.isSavePin) {
                    this.pendingPrice = enterPrice
                    this.pendingSide = side
                    val dialog = CheckPinDialog()
                    dialog.callback = this
                    dialog.submitOrders = true
                    dialog.show(mainActivity!!.getFragmentManager(), "FillPINDialogFragmentEQ")
                    return
                }
                equityPinInput!!.setText(accountState.savePinOption.pin)
            }
            equityVolumeInput!!.clearFocus()
            equityPinInput!!.clearFocus()
            volume = equityVolumeInput!!.getText().toString()
        } else {
            // A profile that is neither equity nor derivatives continues with an empty volume.
            if (session!!.getProfile().isDerivatives()) {
                this.showAlertWithInput("Notice!", "Equity Only", null)
                return
            }
            volume = ""
        }

        val msg = getResourceText(R.string.bs_validate_price)
        if (enterPrice.isEmpty()) {
            this.showAlertWithInput("Error!", msg, null)
            return
        }
        symbolInput!!.clearFocus()

        var totalValue = "N/A"
        val price: String
        // ATO and ATC show the price type plus a confirm note, and totalValue stays "N/A".
        if ("ATO" == enterPrice) {
            this.equityPriceType = QuickPriceType.EQ_ATO
            price = this.equityPriceType!!.getShow() + getString(R.string.place_order_eq_ato_confirm)
        } else if ("ATC" == enterPrice) {
            this.equityPriceType = QuickPriceType.EQ_ATC
            price = this.equityPriceType!!.getShow() + getString(R.string.place_order_eq_atc_confirm)
        } else {
            if (QuickPriceType.MP.getShow() == enterPrice || QuickPriceType.MP_MKT.getShow() == enterPrice || QuickPriceType.MP_MTL.getShow() == enterPrice) {
                val emsg = "This price type is not supported in Click function."
                this.showAlertWithInput("Error!", emsg, null)
                return
            }
            this.equityPriceType = QuickPriceType.LIMIT
            price = priceFormat.format(java.lang.Double.parseDouble(enterPrice))
            val volumeValue = java.lang.Double.parseDouble(volume.replace(",", ""))
            // The total is price times volume after commas are stripped. For example, 12.5 ×
            // "1,000" gives 12500, shown as "12,500.00".
            totalValue = priceFormat.format(java.lang.Double.parseDouble(enterPrice.replace(",", "")) * volumeValue)
        }
        // Limit orders get DAY_EQ validity, and ATO and ATC get IOC.
        if (this.equityPriceType != QuickPriceType.EQ_ATO && this.equityPriceType != QuickPriceType.EQ_ATC) this.conditionType =
            ValidityType.DAY_EQ else this.conditionType = ValidityType.IOC

        if ("B".equals(side, ignoreCase = true)) event = "CLICK_BUY" else if ("S".equals(
                side,
                ignoreCase = true
            )
        ) event = "CLICK_SELL"
        kotlin.jvm.internal.j.u(activity, event)

        val accountState = this.settingManager!!
        val confirm = accountState.isConfirmationPopup
        val nvdr = accountState.isNvdr
        if (confirm) {
            val builder = StringBuilder()
            // Sides other than B or S are labelled "Click".
            builder.append(if (side.equals("B", ignoreCase = true)) "Buy" else if (side.equals(
                    "S",
                    ignoreCase = true
                )
            ) "Sell" else "Click")
            builder.append(":\t")
            builder.append(symbolInput!!.getText())
            // The "-R" suffix is added only to the confirmation text when NVDR is on.
            if (nvdr) builder.append("-R")
            this.showConfirmDialog(
                androidx.datastore.preferences.protobuf.e_2.d(
                    builder.append("\nVolume:\t").append(volume).append("\nPrice:\t").append(price),
                    "\n\nTotal:\t", totalValue, " baht\n(Commission and VAT not include)"
                ), enterPrice, side
            )
            return
        }
        this.placeEquityOrder(enterPrice, side)
    }

    fun getResourceText(textID: Int): String {
        val res = resources
        return res.getString(textID)
    }

    fun hideKeyboard() {
        // The keyboard is hidden only when the focused view is an EditText.
        if (activity!!.currentFocus != null && activity!!.currentFocus is EditText) {
            val inputManager = activity!!
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                activity!!.currentFocus!!.windowToken, 0
            )
        }
    }

    companion object {
        /**
         * This holds the most recently created fragment and is replaced on each newInstance call.
         */
        var instance : BuySellFragment2? = null

        fun newInstance(tabIndex: Int): BuySellFragment2 {
            instance = BuySellFragment2()
            val args = Bundle()
            args.putInt("tabIndex", tabIndex)
            // The subtab is always 1 for this screen.
            args.putInt("subtabIndex", 1)
            instance!!.setArguments(args)
            return instance!!
        }
    }

    var symbol: String? = null
    var buyRows: Array<LinearLayout>? = null
    var buyRows2: Array<LinearLayout>? = null
    var sellRows: Array<LinearLayout>? = null
    var askLabels: Array<AutofitTextView>? = null
    var bidLabels: Array<AutofitTextView>? = null
    var buyDropZone: LinearLayout? = null
    var buyCancelIcon: ImageView? = null
    var sellDropZone: LinearLayout? = null
    var symbolAdapter: ArrayAdapter<String>? = null
    var equityPriceType: QuickPriceType? = null
    var derivPriceType: PriceTypeLabel? = null
    var conditionType: ValidityType? = null
    var symbolInput: ClearableAutoCompleteTextView? = null
    var equityVolumeInput: CustomEditText? = null
    var equityPinInput: CustomEditText? = null
    var formBinding: BuySellFormBinding? = null
    var positionSpinner: Spinner? = null
    var derivVolumeInput: CustomEditText? = null
    var derivPinInput: CustomEditText? = null
    var buySellHelper: ClickOrderListHelper? = null
    var currentInstrument: OrderAccountInfo? = null
    var session: Session? = null
    var mainActivity: MainActivity? = null
    var settingManager: SettingManager? = null
    var resultHandler: ResultHandler? = null
    var connectionState: ConnectionState? = ConnectionState.DISCONNECTED
    var accountNo: String? = ""
    var label: String? = ""
    var orderSourceTag: String? = ""

    // Order held back while the PIN dialog is open
    var pendingPrice: String? = ""
    var pendingSide: String? = ""
    val equitySymbols: ArrayList<String> = ArrayList()
    val derivSeries: ArrayList<String> = ArrayList()
    /**
     * Prices show two or three decimals, so 12.5 becomes "12.50" and 12.345 becomes "12.345".
     */
    val priceFormat = DecimalFormat("#,##0.00#")
    /**
     * Volumes are whole numbers with grouping, so 1000 becomes "1,000".
     */
    val volumeFormat = DecimalFormat("#,##0")
    /**
     * This starts with empty fields and is synced to the secondary code when a result arrives.
     */
    val selectedInstrument = AccountInfo("", "")
    var autoDerivativeOn = false
    /**
     * "O" is the default. "A" means auto and is mapped to "O" when auto is unavailable.
     */
    var defaultSide: String? = "O"
}

/*
 * Runs a one-tap trading ladder. Quote messages for the chosen symbol become up to twelve price
 * rows, and the user's working orders are laid over the rows whose price they match. A double tap
 * on a row sends a buy or sell (long or short) order at that price, and dragging a marked row onto
 * a drop zone cancels its orders. Quotes pass from the SessionMessage handler into the helper's
 * pendingQuote and out through updatePriceTable; orders pass through updateStockOrders or
 * updateDerivativeOrders, then updateRowListeners. The twelve-slot view arrays, priceRows,
 * buyFlags and rowEnabled share one row index, and rows must carry prices before orders can be
 * matched to them.
 */
package app.buysell

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DialogFragment
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.DragEvent
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.UiText
import androidx.core.content.ContextCompat
import app.account4.AccountInfo
import app.account4.AccountSelection
import app.account4.CountedItem
import app.account4.DerivativesAccountInfo
import app.account4.AccountEquityInfo
import app.account4.StatusRecord
import app.analytics.RecentQuoteSymbols
import app.binding.BuySellFormBinding
import app.binding.BuySellFormBinding2
import app.dca.order.DialogClickListener as FragmentDialogClickListener
import app.dialog3.SavePinDialog
import app.event.ErrorMessage
import app.event.FakeOrderPush
import app.event.FakeOrderPushDeriv
import app.event.RefreshEvent
import app.event.ResultWithMessage
import app.event.ScreenEnterEvent
import app.http.HttpCall
import app.http.HttpCallback
import app.http.HttpResponse
import app.i18n.LocalizedNameProvider
import app.i18n.OrderStateListener
import app.listeners2.NoOpDialogListener
import app.message.RealtimeDispatcher
import app.message.ResultHandler
import events.NetworkChangeEvent
import app.order.form.ValueLabel
import app.order.types.PriceTypeLabel
import app.order.types.QuickPriceType
import app.order.types.ValidityType
import app.order6.OrderDialogHelper
import app.pin.CheckPinDialog
import app.pin.CheckPinDialog.PinDialogListener
import app.api.EventParams
import app.subscription.QuoteSubscription
import app.subscription.RequestBatch
import app.status.RequestItem
import app.session2.Session
import app.session2.SettingManager
import app.session2.SubscriptionBook
import app.tabs.BaseFragment
import app.theme.ThemeManager
import app.subscription.SubscriptionRequest as BuySellClickEvent
import app.trading.ConnectionState
import app.trading.NetworkMode
import app.trading.RankedItem
import app.trading.dto.OrderRequestHolder
import app.trading.dto.PlaceOrderRequest
import app.twofa.DialogButtonListener
import app.twofa.DialogClickListener
import app.ui.DispatchRunnable2
import app.ui3.LanguageSpinnerAdapter
import com.brabetix.r2d2.message.ConfigMessage
import com.brabetix.r2d2.message.InstrumentDetail
import com.brabetix.r2d2.message.OrderAccountInfo
import com.brabetix.r2d2.message.PriceOrder
import com.brabetix.r2d2.message.ReferenceDataMessage
import com.brabetix.r2d2.message.SecurityInfoMessage
import com.brabetix.r2d2.message.SessionMessage
import com.brabetix.streaming.MainActivity
import com.brabetix.streaming.R
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog
import com.brabetix.streaming.util.AccountApiImpl
import com.brabetix.streaming.util.ApiRequest
import com.brabetix.streaming.util.ApiRequestFactory
import com.brabetix.streaming.util.BuyClickListener
import com.brabetix.streaming.util.ClickOrderListHelper
import com.brabetix.streaming.util.ClientInfoParams
import com.brabetix.streaming.util.LongClickListener
import com.brabetix.streaming.util.QuoteTextFormatter
import com.brabetix.streaming.util.SellClickListener
import com.brabetix.streaming.util.ServerClock
import request.ServiceRequest
import com.brabetix.streaming.util.ShortClickListener
import com.brabetix.streaming.view.StreamingImageView
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout
import com.brabetix.streaming.view.text.AutofitTextView
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView
import com.brabetix.streaming.view.text.CustomEditText
import com.brabetix.streaming.view.text.StreamingButton
import com.bumptech.glide.manager.AppHelpers
import com.google.gson.internal.UiUtils
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

/**
 * The fragment is its own gesture and double-tap listener: OrderTouchListener feeds each row's
 * touches into the one gestureDetector built in onCreateView, and onDoubleTap turns a double tap
 * into an order. As the PIN dialog listener it receives onPinEntered both for placing and for
 * cancelling orders, and tells the two apart by the dialog tag.
 */
class BuySellFragment2 : BaseFragment(), LocalizedNameProvider, OrderStateListener, CheckPinDialog.PinDialogListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ClickOrderListHelper.BookControllerListener {

    /**
     * Prints at least two and at most three decimals with grouping, so 1234.5 becomes "1,234.50"
     * and 12.345 stays "12.345". Used for the price and total value in confirmation texts.
     */
    val priceFormat = DecimalFormat("#,##0.00#")
    val integerFormat = DecimalFormat("#,##0")
    /**
     * Remembers the secondary account last seen by the ResultWithMessage handler, so defaultSide
     * is reset from settings only when that account changes, not on every message.
     */
    val selectedInstrument = AccountInfo("", "")

    lateinit var mainActivity: MainActivity

    /**
     * One map per ladder row, filled with twelve empty maps in onCreateView. Key "price" holds the
     * row's displayed price text or an ATO, ATC or MP label, and keys "buy" and "sell" hold the
     * orders matched to that price. Double tap reads the price, drag-and-drop reads the order
     * lists, and updatePriceTable and the two order overlays rewrite the maps on every redraw.
     */
    val priceRows = ArrayList<HashMap<String, Any?>>(12)
    /**
     * Filled in onVisible from the labels of the catalog's stateItems and then sorted. It backs
     * the symbol autocomplete when the default instrument is in the equity market and is the list
     * that isSymbolInMarket checks for market type E.
     */
    @JvmField val derivSymbols = ArrayList<String>()
    /**
     * Filled in onVisible from the keys of both the active and the inactive catalog lists, then
     * sorted. It is the series list for the derivative market, used by the autocomplete,
     * submitDerivOrder and isSymbolInMarket for market type D.
     */
    @JvmField val accounts = ArrayList<String>()
    @JvmField val sides = ArrayList<String>()
    /**
     * Rebuilt in onVisible as the catalog keyList minus its aux, extra, archive and legacy lists.
     */
    val excludedNames = ArrayList<String>()

    /**
     * Set by submitEquityOrder just before an order is confirmed or placed, and read by
     * placeEquityOrder. Being lateinit, it must be assigned by a submit before placeEquityOrder
     * reads it.
     */
    lateinit var equityPriceType: QuickPriceType
    /**
     * Set by submitDerivOrder to LIMIT or ATO before placeDerivOrder reads it; conditionType below
     * is chosen from it, or from equityPriceType on the equity path.
     */
    lateinit var derivPriceType: PriceTypeLabel
    lateinit var conditionType: ValidityType

    /**
     * Copied from the version byte of each SessionMessage for the current symbol; placeDerivOrder
     * passes it as the first argument to parseRounded together with the row price.
     */
    var side: Byte = 0
    /**
     * Taken from ReferenceDataMessage.symbol; updateStreamIcon shows the pull icon whenever this
     * differs from the connection's brokerId.
     */
    var accountNo = ""
    /**
     * Taken from ReferenceDataMessage.name and compared case-insensitively with DGW, FIS, SEOS and
     * SEOSD in updateStreamIcon; SEOS also switches orderSourceTag to PUSH-SEOS.
     */
    var label = ""
    @JvmField var selectedIndex = 0
    var messageText = ""

    /**
     * The symbol the ladder follows. The SessionMessage handler drops quotes whose sessionId
     * differs from it; setSymbol and onVisible set it and onInvisible clears it.
     */
    @JvmField var symbol: String = ""
    lateinit var selectedText: String
    /**
     * Together with pendingSide, holds the row price of an order whose PIN dialog is open;
     * onPinEntered fills the PIN field and replays submitEquityOrder or submitDerivOrder with
     * these two values.
     */
    var pendingPrice = ""

    /**
     * One-letter position code that setPriceTypes turns into a spinner label: A maps to Auto, O to
     * Open and C to Close.
     */
    @JvmField var defaultSide: String? = "O"

    /**
     * Holds quote and pendingQuote (the drawn and the incoming ladder), the pending order and
     * position lists, the number formats and the blink animator. Assigned in onCreateView.
     */
    lateinit var buySellHelper: ClickOrderListHelper
    /**
     * Created on the first SessionMessage; after that only its symbol is updated. It writes the
     * last price into bidLabel and the change into changeLabel.
     */
    var quoteHelper: QuoteTextFormatter? = null

    lateinit var session2: Session
    /**
     * Set to ResultHandler.instance. Its helper is cast to RealtimeDispatcher for every publish,
     * post and send in this class.
     */
    lateinit var apiHolder: ResultHandler
    /**
     * The inflated form binding. onDestroyView sets it to null, so code that reaches presenter!!
     * must run only while the view exists.
     */
    var presenter: BuySellFormBinding2? = null
    /**
     * The session catalog; onVisible reads its lists to build derivSymbols, accounts and
     * excludedNames.
     */
    lateinit var accountState: SubscriptionBook
    /**
     * The session settings. savePin and savePinOption decide whether a PIN dialog is needed,
     * confirmationPopup decides whether a confirmation dialog appears, and nvdr decides whether
     * the equity symbol gets the -R suffix.
     */
    lateinit var accountState2: SettingManager
    /**
     * The ladder snapshot built by the last SessionMessage. Its quoteStatus picks the path
     * wherever an order is placed or cancelled: 0 goes to the equity methods, 1 and 2 to the
     * derivative ones. Being lateinit, it requires a quote to have arrived before a double tap or
     * a drop.
     */
    lateinit var session: OrderAccountInfo

    /**
     * Bound in onCreateView: buyVolumeDialog in mode 0 to buyPriceInput, and sellVolumeDialog in
     * mode 1 to derivVolume.
     */
    lateinit var buyVolumeDialog: QuickVolumeDialog
    lateinit var sellVolumeDialog: QuickVolumeDialog

    lateinit var gestureDetector: GestureDetector

    /**
     * Tags of the HTTP requests sent from this screen, each added just before its request goes
     * out.
     */
    @JvmField val pendingRequestIds = HashSet<String>()

    /**
     * Set by requestAccountDetail: true for the equity market and false for derivatives.
     * onInvisible picks which byte status to publish from it.
     */
    var equityMode = false
    /**
     * When true, placeDerivOrder sends position code A instead of the first letter of the
     * spinner's label. Set by the ResultWithMessage handler and by showOrderChoices.
     */
    var autoDerivativeOn = false
    var fromPendingPage = false
    /**
     * Updated by NetworkChangeEvent and read from the dispatcher in onVisible; only
     * ConnectionState.PUSH shows the push icon.
     */
    var connectionState: ConnectionState? = ConnectionState.DISCONNECTED

    /**
     * Set from ReferenceDataMessage: PUSH-SEOS when the label is SEOS, otherwise the event
     * description. updateStreamIcon compares it with PUSH-SEOS and push.
     */
    var orderSourceTag = ""
    /**
     * Read by updatePriceTable to decide whether to scroll the ladder to the last price. It is
     * reset to false at the end of each pass, so a true value lasts for one redraw.
     */
    @JvmField var editing = false

    // ── Views ──

    lateinit var symbolFrame: FrameLayout
    /**
     * Symbol entry field. onVisible and refreshOrderForm swap its adapter between derivSymbols and
     * accounts, together with its equity-only and derivative-only flags.
     */
    lateinit var symbolInput: ClearableAutoCompleteTextView
    lateinit var symbolImage: StreamingImageView
    lateinit var nameText: AutofitTextView
    lateinit var statusText: AutofitTextView
    /**
     * bindViews also stores this view as equityVolumeInput, so the equity volume checks and
     * placeEquityOrder read their volume from it.
     */
    lateinit var buyPriceInput: CustomEditText
    lateinit var buyVolumeInput: CustomEditText
    lateinit var buyCheckBox: CheckBox
    lateinit var buyButton: StreamingButton
    lateinit var formIcon: ImageView
    lateinit var sellSpinner: Spinner
    lateinit var sellPriceInput: CustomEditText
    lateinit var sellVolumeInput: CustomEditText
    lateinit var sellCheckBox: CheckBox
    lateinit var sellButton: StreamingButton
    lateinit var scrollView: ScrollView
    lateinit var contentLayout: LinearLayout
    lateinit var headerText: AutofitTextView
    lateinit var footerText: AutofitTextView

    /**
     * Per-row overlay labels. bidLabels and bidLabels2 show the summed volume of the buy orders
     * matched to a row, askLabels and askLabels2 show the sell volume, and buyCountViews and
     * sellCountViews show how many orders were matched.
     */
    lateinit var bidLabels: Array<AutofitTextView>
    lateinit var askLabels: Array<AutofitTextView>
    /**
     * The ladder's columns, as written by updatePriceTable: bidPrices shows each row's price,
     * offerPrices shows the item's key volume, and bidVolumes shows the item's amount volume.
     */
    lateinit var bidPrices: Array<AutofitTextView>
    lateinit var offerPrices: Array<AutofitTextView>
    lateinit var bidVolumes: Array<AutofitTextView>
    lateinit var bidLabels2: Array<AutofitTextView>
    lateinit var askLabels2: Array<AutofitTextView>
    /**
     * Receives the sell highlight colour in the order overlays; bindViews also assigns this same
     * array to sellBackgrounds.
     */
    lateinit var buyRows: Array<LinearLayout>
    /**
     * Receives the buy highlight colour when a row holds buy orders.
     */
    lateinit var buyBackgrounds: Array<LinearLayout>
    /**
     * Made visible when a row holds buy orders, and given a click listener by the first order
     * matched to the row; askRowViews plays the same part for sell orders.
     */
    lateinit var bidRowViews: Array<LinearLayout>
    lateinit var askRowViews: Array<LinearLayout>
    /**
     * Buy-side touch targets. updateRowListeners attaches the touch listener, and for rows with
     * cancellable orders also the long-press drag starter. Their ids identify the row in
     * onDoubleTap and in BuyLongClickListener.
     */
    lateinit var buyRows2: Array<LinearLayout>
    lateinit var sellRows2: Array<LinearLayout>
    lateinit var buyCountViews: Array<AutofitTextView>
    lateinit var sellCountViews: Array<AutofitTextView>

    /**
     * Drop target for cancelling buy orders. A long press on a buy row shows it, and
     * BuyDragListener hides it when the drag ends. sellDropZone works the same way for sell rows.
     */
    lateinit var buyDropZone: LinearLayout
    lateinit var buyDropIcon: ImageView
    lateinit var sellDropZone: LinearLayout
    lateinit var sellDropIcon: ImageView

    lateinit var accountAdapter: ArrayAdapter<String>

    /**
     * Sell-side marker per row. The order overlays set it when a row holds a sell or short order
     * and pass it to resetBuySellRows before each overlay pass; updateRowListeners uses it to wire
     * sellRows.
     */
    val rowEnabled = booleanArrayOf(false, false, false, false, false, false, false, false, false, false, false, false)
    /**
     * Buy-side counterpart of rowEnabled, used to wire buyRows2.
     */
    val buyFlags = booleanArrayOf(false, false, false, false, false, false, false, false, false, false, false, false)

    // ── Event handlers ──

    // Adds a "Pending(S)" derivative row for a just-sent order unless one with the same number is already listed.
    fun onEventMainThread(event: FakeOrderPushDeriv) {
        // A missing or empty order number ends the handler with nothing added.
        val data = event.orderNo ?: return
        if (data.isEmpty()) return

        // Pending derivative rows carry the order number in their symbol field (see below), so
        // this check compares like with like and keeps a second push from adding another row for
        // the same order.
        for (existing in buySellHelper.positions) {
            if (data == existing.symbol) return
        }

        val orderData = event.orderData
        var priceVal = "0.0"
        var priceType: String

        // Market-style types get a fixed label and a price of 0.0; any other type keeps the
        // order's price and an empty label. For example, an ATO order gives priceType "ATO" and
        // price 0.0.
        when (orderData.data.priceType) {
            PriceTypeLabel.MP -> priceType = "MP"
            PriceTypeLabel.MP_MKT -> priceType = "MP-MKT"
            PriceTypeLabel.MP_MTL -> priceType = "MP-MTL"
            PriceTypeLabel.ATO -> priceType = "ATO"
            else -> {
                priceType = ""
                priceVal = orderData.data.price
            }
        }

        // The send time is read from the server clock, formatted as HH:mm:ss in the US locale, and
        // stored in the sector field.
        val now = ServerClock.instance.serverCalendar.time
        val formatter = SimpleDateFormat("HH:mm:ss", Locale.US)
        val timeStr = formatter.format(now)

        // InstrumentDetail serves as a carrier here: symbol holds the order number, board the
        // series, sector the time and industry the Long or Short side. board and industry are
        // among the fields updateDerivativeOrders matches on.
        val position = InstrumentDetail()
        position.symbol = data
        position.board = orderData.data.seriesId
        position.sector = timeStr

        val side = orderData.data.side
        // B and S become Long and Short, and any other code is kept as it is.
        // updateDerivativeOrders recognises only Long, L, Short and S, so a row with another code
        // marks neither side of the ladder.
        if ("B".equals(side)) {
            position.industry = "Long"
        } else if ("S".equals(side)) {
            position.industry = "Short"
        } else {
            position.industry = side
        }

        // A quantity that does not parse is only logged; volume and totalValue then keep their
        // defaults and the row is still added.
        try {
            val volStr = orderData.data.qty
            position.volume = java.lang.Long.parseLong(volStr)
            position.totalValue = java.lang.Long.parseLong(volStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        position.price = java.lang.Double.parseDouble(priceVal)
        position.priceType = priceType
        // updateDerivativeOrders accepts a position when isMarginable or isSuspended holds, so
        // setting isSuspended lets this unconfirmed Pending(S) row show before the server reports
        // the order.
        position.currency = "Pending(S)"
        position.tickSize = orderData.data.position
        position.isSuspended = true

        // -1 is the index the SecurityInfoMessage handler passes when no existing row matches, and
        // the duplicate check above has already ruled out a match. The redraw reads
        // pendingPositions between the update and the commit, and the listeners are rewired last
        // so newly marked rows respond to touch.
        buySellHelper.updatePendingPosition(-1, position)
        updateDerivativeOrders()
        buySellHelper.commitPendingPositions()
        updateRowListeners()
    }

    // Adds a "Pending(S)" stock row for a just-sent order unless one with the same number is already listed.
    fun onEventMainThread(event: FakeOrderPush) {
        val refNo = event.orderNo ?: return
        if (refNo.isEmpty()) return

        // Stock rows keep the order number in reference, so duplicates are looked for there.
        for (existing in buySellHelper.orders) {
            if (refNo == existing.reference) return
        }

        val orderData = event.orderData
        val input = orderData.input

        var priceType: String
        var priceVal = "0.0"

        when (input.priceType) {
            QuickPriceType.MP -> priceType = "MP"
            QuickPriceType.MP_MKT -> priceType = "MP-MKT"
            QuickPriceType.MP_MTL -> priceType = "MP-MTL"
            // ATO_ATC becomes ATC when the session's selectedCode is Call, and ATO otherwise.
            QuickPriceType.ATO_ATC -> priceType = if ("Call" == Session.getInstance().selectedCode) "ATC" else "ATO"
            else -> {
                priceType = ""
                priceVal = input.price
            }
        }

        val now = ServerClock.instance.serverCalendar.time
        val formatter = SimpleDateFormat("HH:mm:ss", Locale.US)
        val timeStr = formatter.format(now)

        val order = PriceOrder()
        order.reference = refNo
        order.symbol = input.symbol
        // An NVDR order is tagged -R in exchange, while brokerCode carries the HH:mm:ss send time.
        order.exchange = if (input.nvdr) "-R" else ""
        order.brokerCode = timeStr
        order.side = input.side

        try {
            val volStr = input.volume
            // openVolume and cancelledVolume both get the order volume. updateStockOrders sums
            // cancelledVolume into the row's volume labels, so this is what makes the pending
            // volume visible.
            order.openVolume = java.lang.Long.parseLong(volStr)
            order.cancelledVolume = java.lang.Long.parseLong(orderData.input.volume)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        order.price = java.lang.Double.parseDouble(priceVal)
        // validity holds the price-type label, which updateStockOrders compares directly with a
        // row's price text, so an ATO order lands on the ATO row.
        order.validity = priceType
        order.orderType = "Pending(S)"
        // Setting isMarket keeps this row in the overlay, because updateStockOrders skips any
        // order for which neither isAmend nor isMarket holds.
        order.isMarket = true

        // Same sequence as the derivative handler: record with index -1, redraw from
        // pendingOrders, commit, then rewire the row listeners.
        buySellHelper.updatePendingOrder(-1, order)
        updateStockOrders()
        buySellHelper.commitPendingOrders()
        updateRowListeners()
    }

    companion object {
        /**
         * This holds the most recently created fragment until it is destroyed, and is replaced on
         * each newInstance call.
         */
        var instance : BuySellFragment2? = null

        @JvmStatic
        fun newInstance(tabIndex: Int): BuySellFragment2 {
            instance = BuySellFragment2()
            val args = Bundle()
            args.putInt("tabIndex", tabIndex)
            args.putInt("subtabIndex", 1)
            instance!!.setArguments(args)
            return instance!!
        }
    }

    // ── Inner classes ──

    inner class BuyLongClickListener : View.OnLongClickListener {
        /**
         * Shows the buy drop zone, finds the pressed view's position in buyRows2 and starts a drag
         * whose clip text is that position. If several positions match, the last one wins; an
         * unmatched view sends -1, which BuyDragListener ignores. The view itself travels as the
         * drag's local state.
         */
        override fun onLongClick(view: View): Boolean {
            this@BuySellFragment2.buyDropZone.visibility = View.VISIBLE
            val id = view.id
            var selected = -1
            var i = 0
            while (i < buyRows2.size) {
                if (buyRows2[i].id == id) selected = i
                i++
            }
            val clipData = ClipData("BuyOrder", arrayOf("text/plain"), ClipData.Item("" + selected))
            view.startDrag(clipData, View.DragShadowBuilder(view), view, 0)
            return true
        }
    }

    /**
     * bidLabel receives the last price and changeLabel the change formatted as "%s (%s)";
     * quoteHelper writes both.
     */
    var bidLabel: AutofitTextView? = null
    var changeLabel: AutofitTextView? = null

    /**
     * Turns one quote message into a ladder. It copies the depth into OrderAccountInfo's static
     * fields, cleans and merges the levels, and lays them out as a list of RankedItem. It then
     * pushes that list into the helper's pendingQuote, redraws the table, and overlays the working
     * orders of the default account.
     */
    open fun onEventMainThread(message: SessionMessage?) {
        if (buySellHelper == null) {
            buySellHelper = ClickOrderListHelper(mainActivity)
            buySellHelper!!.dataSource = this
        }
        if (this.quoteHelper == null) this.quoteHelper = QuoteTextFormatter(this.symbol)
        else this.quoteHelper!!.symbol = this.symbol
        val quoteHelper: QuoteTextFormatter? = this.quoteHelper
        // Quotes for any other session stop here, after the quote helper's symbol has already been
        // synced above.
        if (message != null && message.sessionId != symbol) {
            return
        }
        // side takes the message version. The last-price and change labels are refreshed even when
        // the message carries no account depth.
        this.side = message!!.version
        quoteHelper!!.update(message)
        quoteHelper.showLastPrice(bidLabel)
        quoteHelper.showChangeFormatted(changeLabel, "%s (%s)")
        quoteHelper.clearHighlight()
        quoteHelper.applyPending()
        // Without account depth nothing below runs, so the table, the snapshot and the order
        // overlays keep their previous state.
        val newQuote = message.account
        if (newQuote != null) {
            val ln2 = presenter!!.linearLayout2
            ln2.visibility = View.VISIBLE
            presenter!!.linearLayout1.visibility = View.VISIBLE
            var newQuoteData = OrderAccountInfo()
            // Only statuses 0, 1 and 2 rebuild the ladder. Any other status skips this block, and
            // the unfilled OrderAccountInfo created just above becomes the snapshot and is copied
            // into pendingQuote below.
            val status = message.status.toInt()
            if (status == 0 || status == 1 || status == 2) {
                // These are static fields, shared by every OrderAccountInfo and kept between
                // messages. A value a message does not carry, such as totalVolume when portfolio
                // is absent, stays at what the previous message set.
                OrderAccountInfo.priceScale = newQuote.priceScale.toInt()
                OrderAccountInfo.volumeScale = newQuote.volumeScale.toInt()
                OrderAccountInfo.bidPrice1 = newQuote.bidPrice1
                OrderAccountInfo.bidPrice2 = newQuote.bidPrice2
                OrderAccountInfo.bidPrice3 = newQuote.bidPrice3
                OrderAccountInfo.bidPrice4 = newQuote.bidPrice4
                OrderAccountInfo.bidPrice5 = newQuote.bidPrice5

                OrderAccountInfo.offerPrice1 = newQuote.offerPrice1
                OrderAccountInfo.offerPrice2 = newQuote.offerPrice2
                OrderAccountInfo.offerPrice3 = newQuote.offerPrice3
                OrderAccountInfo.offerPrice4 = newQuote.offerPrice4
                OrderAccountInfo.offerPrice5 = newQuote.offerPrice5

                OrderAccountInfo.bidVolume1 = newQuote.bidVolume1
                OrderAccountInfo.bidVolume2 = newQuote.bidVolume2
                OrderAccountInfo.bidVolume3 = newQuote.bidVolume3
                OrderAccountInfo.bidVolume4 = newQuote.bidVolume4
                OrderAccountInfo.bidVolume5 = newQuote.bidVolume5

                OrderAccountInfo.offerVolume1 = newQuote.offerVolume1
                OrderAccountInfo.offerVolume2 = newQuote.offerVolume2
                OrderAccountInfo.offerVolume3 = newQuote.offerVolume3
                OrderAccountInfo.offerVolume4 = newQuote.offerVolume4
                OrderAccountInfo.offerVolume5 = newQuote.offerVolume5

                // Without a header, bidVol and askVol fall back to the last real values kept in
                // the defaults.
                val header = message.header
                if (header != null) {
                    OrderAccountInfo.bidVol = header.bidVol
                    OrderAccountInfo.askVol = header.askVol
                    OrderAccountInfo.last = header.last
                    OrderAccountInfo.maxLot = header.maxLot
                } else {
                    OrderAccountInfo.bidVol = OrderAccountInfo.defaultBidVol
                    OrderAccountInfo.askVol = OrderAccountInfo.defaultAskVol
                }

                // Int.MIN_VALUE marks an absent value throughout this handler, and only real
                // values replace the stored defaults.
                if (OrderAccountInfo.bidVol != Int.MIN_VALUE) OrderAccountInfo.defaultBidVol =
                    OrderAccountInfo.bidVol
                if (OrderAccountInfo.askVol != Int.MIN_VALUE) OrderAccountInfo.defaultAskVol =
                    OrderAccountInfo.askVol

                val portfolio = message.portfolio
                if (portfolio != null) {
                    OrderAccountInfo.totalVolume = portfolio.totalVolume
                    OrderAccountInfo.closePrice = portfolio.closePrice
                }
                val settings = message.settings
                if (settings != null) {
                    OrderAccountInfo.kind = settings.kind.toInt()
                }

                OrderAccountInfo.version = message.version.toInt()
                val sessionId = message.sessionId
                OrderAccountInfo.status = status

                val type = OrderAccountInfo.kind

                // Kinds 11, 9, 1, 3 and 5 take the second branch, which sorts all levels together.
                // Every other kind takes this branch, which lists offers and bids in a fixed
                // order.
                if (type != 11 && type != 9 && type != 1 && type != 3 && type != 5) {
                    newQuoteData = OrderAccountInfo()
                    newQuoteData.sessionId = sessionId

                    // A priceScale of 2 or 3 removes the first bid price, and a volumeScale of 2
                    // or 3 removes the first offer price, from the list built below.
                    if (OrderAccountInfo.priceScale == 2 || OrderAccountInfo.priceScale == 3) {
                        OrderAccountInfo.bidPrice1 = Int.MIN_VALUE
                    }
                    if (OrderAccountInfo.volumeScale == 2 || OrderAccountInfo.volumeScale == 3) {
                        OrderAccountInfo.offerPrice1 = Int.MIN_VALUE
                    }
                    // With status 0, every non-positive price becomes Int.MIN_VALUE, so that level
                    // is left out of the list.
                    if (status == 0) {
                        if (OrderAccountInfo.offerPrice1 <= 0) {
                            OrderAccountInfo.offerPrice1 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.offerPrice2 <= 0) {
                            OrderAccountInfo.offerPrice2 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.offerPrice3 <= 0) {
                            OrderAccountInfo.offerPrice3 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.offerPrice4 <= 0) {
                            OrderAccountInfo.offerPrice4 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.offerPrice5 <= 0) {
                            OrderAccountInfo.offerPrice5 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.bidPrice1 <= 0) {
                            OrderAccountInfo.bidPrice1 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.bidPrice2 <= 0) {
                            OrderAccountInfo.bidPrice2 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.bidPrice3 <= 0) {
                            OrderAccountInfo.bidPrice3 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.bidPrice4 <= 0) {
                            OrderAccountInfo.bidPrice4 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.bidPrice5 <= 0) {
                            OrderAccountInfo.bidPrice5 = Int.MIN_VALUE
                        }
                    }
                    if (java.lang.Double.isNaN(OrderAccountInfo.bidVolume1.toDouble())) OrderAccountInfo.bidVolume1 =
                        0
                    if (java.lang.Double.isNaN(OrderAccountInfo.bidVolume2.toDouble())) OrderAccountInfo.bidVolume2 =
                        0
                    if (java.lang.Double.isNaN(OrderAccountInfo.bidVolume3.toDouble())) OrderAccountInfo.bidVolume3 =
                        0
                    if (java.lang.Double.isNaN(OrderAccountInfo.bidVolume4.toDouble())) OrderAccountInfo.bidVolume4 =
                        0
                    if (java.lang.Double.isNaN(OrderAccountInfo.bidVolume5.toDouble())) OrderAccountInfo.bidVolume5 =
                        0
                    if (java.lang.Double.isNaN(OrderAccountInfo.offerVolume1.toDouble())) OrderAccountInfo.offerVolume1 =
                        0
                    if (java.lang.Double.isNaN(OrderAccountInfo.offerVolume2.toDouble())) OrderAccountInfo.offerVolume2 =
                        0
                    if (java.lang.Double.isNaN(OrderAccountInfo.offerVolume3.toDouble())) OrderAccountInfo.offerVolume3 =
                        0
                    if (java.lang.Double.isNaN(OrderAccountInfo.offerVolume4.toDouble())) OrderAccountInfo.offerVolume4 =
                        0
                    if (java.lang.Double.isNaN(OrderAccountInfo.offerVolume5.toDouble())) OrderAccountInfo.offerVolume5 =
                        0

                    // bidVol is dropped when it equals any offer or bid price, so a value already
                    // shown as a level is not added as an extra row. For example, bidVol 1050 with
                    // offerPrice3 1050 becomes Int.MIN_VALUE. Each chain stops at its first match,
                    // and any match gives the same result.
                    if (OrderAccountInfo.offerPrice5 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.offerPrice4 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.offerPrice3 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.offerPrice2 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.offerPrice1 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    }

                    if (OrderAccountInfo.bidPrice5 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.bidPrice4 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.bidPrice3 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.bidPrice2 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.bidPrice1 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    }


                    // verify AskVol with offer and bid price clusters
                    if (OrderAccountInfo.offerPrice5 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.offerPrice4 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.offerPrice3 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.offerPrice2 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.offerPrice1 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    }

                    if (OrderAccountInfo.bidPrice5 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.bidPrice4 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.bidPrice3 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.bidPrice2 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.bidPrice1 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    }

                    // The static values are copied into the new instance so the snapshot survives
                    // the next message overwriting the statics.
                    newQuoteData.quotePriceScale = OrderAccountInfo.priceScale
                    newQuoteData.quoteVolumeScale = OrderAccountInfo.volumeScale
                    newQuoteData.quoteStatus = OrderAccountInfo.status
                    newQuoteData.quoteVersion = OrderAccountInfo.version
                    newQuoteData.quoteTotalVolume = OrderAccountInfo.totalVolume
                    newQuoteData.quoteLast = OrderAccountInfo.last
                    newQuoteData.quoteMaxLot = OrderAccountInfo.maxLot
                    newQuoteData.quoteClosePrice = OrderAccountInfo.closePrice

                    // RankedItem takes key, priority and amount. Priority is the price; a bid puts
                    // its volume in key and an offer puts its volume in amount. updatePriceTable
                    // shows key in the offerPrices column and amount in the bidVolumes column.
                    val bids: Array<RankedItem> =
                        arrayOf<RankedItem>(
                            RankedItem(
                                OrderAccountInfo.bidVolume1,
                                OrderAccountInfo.bidPrice1,
                                0.toLong()
                            ),
                            RankedItem(
                                OrderAccountInfo.bidVolume2,
                                OrderAccountInfo.bidPrice2,
                                0.toLong()
                            ),
                            RankedItem(
                                OrderAccountInfo.bidVolume3,
                                OrderAccountInfo.bidPrice3,
                                0.toLong()
                            ),
                            RankedItem(
                                OrderAccountInfo.bidVolume4,
                                OrderAccountInfo.bidPrice4,
                                0.toLong()
                            ),
                            RankedItem(
                                OrderAccountInfo.bidVolume5,
                                OrderAccountInfo.bidPrice5,
                                0.toLong()
                            )
                        )

                    val offers: Array<RankedItem> =
                        arrayOf<RankedItem>(
                            RankedItem(
                                0.toLong(),
                                OrderAccountInfo.offerPrice1,
                                OrderAccountInfo.offerVolume1
                            ),
                            RankedItem(
                                0.toLong(),
                                OrderAccountInfo.offerPrice2,
                                OrderAccountInfo.offerVolume2
                            ),
                            RankedItem(
                                0.toLong(),
                                OrderAccountInfo.offerPrice3,
                                OrderAccountInfo.offerVolume3
                            ),
                            RankedItem(
                                0.toLong(),
                                OrderAccountInfo.offerPrice4,
                                OrderAccountInfo.offerVolume4
                            ),
                            RankedItem(
                                0.toLong(),
                                OrderAccountInfo.offerPrice5,
                                OrderAccountInfo.offerVolume5
                            )
                        )
                    // A bid level whose price also appears on the offer side is dropped;
                    // the offer level takes over the bid's volume.
                    for (oi in offers.indices) {
                        // If two bid levels share one offer's price, both are dropped, and the
                        // offer ends up with the volume of the later bid.
                        for (bi in bids.indices) {
                            if (offers[oi].priority == Int.MIN_VALUE) continue
                            if (bids[bi].priority == Int.MIN_VALUE) continue
                            if (offers[oi].priority == bids[bi].priority) {
                                bids[bi].priority = Int.MIN_VALUE
                                // The merged offer keeps its own price and amount and takes the
                                // bid's key. Example: an offer at 1000 with amount 300 and a bid
                                // at 1000 with key 200 become one entry (200, 1000, 300), which
                                // shows both volumes on one row.
                                offers[oi] = RankedItem(bids[bi].key, offers[oi].priority, offers[oi].amount)
                            }
                        }
                    }
                    // Display order: BidVol, offers 5 down to 1, bids 1 to 5, AskVol.
                    val tem = ArrayList<RankedItem>()
                    newQuoteData.items = tem
                    var oIdx = 0
                    // Each add goes at the current end. The longest possible list is bidVol, five
                    // offers, five bids and askVol: twelve entries, one per ladder row.
                    if (OrderAccountInfo.bidVol != Int.MIN_VALUE) {
                        tem.add(oIdx, RankedItem(0, OrderAccountInfo.bidVol, 0))
                        oIdx++
                    }
                    for (k in 4 downTo 0) {
                        if (offers[k].priority == Int.MIN_VALUE) continue
                        tem.add(oIdx, offers[k])
                        oIdx++
                    }
                    for (i in 0..4) {
                        if (bids[i].priority == Int.MIN_VALUE) continue
                        tem.add(oIdx, bids[i])
                        oIdx++
                    }
                    if (OrderAccountInfo.askVol != Int.MIN_VALUE) {
                        tem.add(oIdx, RankedItem(0, OrderAccountInfo.askVol, 0))
                    }
                } else {
                    // This branch does not blank the first bid or offer by priceScale or
                    // volumeScale; here those scales instead decide the leading entry added
                    // further down.
                    newQuoteData = OrderAccountInfo()
                    newQuoteData.sessionId = sessionId

                    if (status == 0) {
                        if (OrderAccountInfo.offerPrice1 <= 0) {
                            OrderAccountInfo.offerPrice1 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.offerPrice2 <= 0) {
                            OrderAccountInfo.offerPrice2 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.offerPrice3 <= 0) {
                            OrderAccountInfo.offerPrice3 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.offerPrice4 <= 0) {
                            OrderAccountInfo.offerPrice4 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.offerPrice5 <= 0) {
                            OrderAccountInfo.offerPrice5 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.bidPrice1 <= 0) {
                            OrderAccountInfo.bidPrice1 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.bidPrice2 <= 0) {
                            OrderAccountInfo.bidPrice2 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.bidPrice3 <= 0) {
                            OrderAccountInfo.bidPrice3 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.bidPrice4 <= 0) {
                            OrderAccountInfo.bidPrice4 = Int.MIN_VALUE
                        }
                        if (OrderAccountInfo.bidPrice5 <= 0) {
                            OrderAccountInfo.bidPrice5 = Int.MIN_VALUE
                        }
                    }
                    // verify BidVol with offer and bid price clusters
                    if (OrderAccountInfo.offerPrice5 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.offerPrice4 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.offerPrice3 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.offerPrice2 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.offerPrice1 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    }

                    if (OrderAccountInfo.bidPrice5 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.bidPrice4 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.bidPrice3 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.bidPrice2 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.bidPrice1 == OrderAccountInfo.bidVol) {
                        OrderAccountInfo.bidVol = Int.MIN_VALUE
                    }

                    // verify AskVol with offer and bid price clusters
                    if (OrderAccountInfo.offerPrice5 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.offerPrice4 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.offerPrice3 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.offerPrice2 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.offerPrice1 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    }

                    if (OrderAccountInfo.bidPrice5 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.bidPrice4 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.bidPrice3 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.bidPrice2 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    } else if (OrderAccountInfo.bidPrice1 == OrderAccountInfo.askVol) {
                        OrderAccountInfo.askVol = Int.MIN_VALUE
                    }

                    val bids: Array<RankedItem> = arrayOf<RankedItem>(
                        RankedItem(
                            OrderAccountInfo.bidVolume1,
                            OrderAccountInfo.bidPrice1,
                            0
                        ),
                        RankedItem(
                            OrderAccountInfo.bidVolume2,
                            OrderAccountInfo.bidPrice2,
                            0
                        ),
                        RankedItem(
                            OrderAccountInfo.bidVolume3,
                            OrderAccountInfo.bidPrice3,
                            0
                        ),
                        RankedItem(
                            OrderAccountInfo.bidVolume4,
                            OrderAccountInfo.bidPrice4,
                            0
                        ),
                        RankedItem(
                            OrderAccountInfo.bidVolume5,
                            OrderAccountInfo.bidPrice5,
                            0
                        )
                    )

                    val offers: Array<RankedItem> = arrayOf<RankedItem>(
                        RankedItem(
                            0,
                            OrderAccountInfo.offerPrice1,
                            OrderAccountInfo.offerVolume1
                        ),
                        RankedItem(
                            0,
                            OrderAccountInfo.offerPrice2,
                            OrderAccountInfo.offerVolume2
                        ),
                        RankedItem(
                            0,
                            OrderAccountInfo.offerPrice3,
                            OrderAccountInfo.offerVolume3
                        ),
                        RankedItem(
                            0,
                            OrderAccountInfo.offerPrice4,
                            OrderAccountInfo.offerVolume4
                        ),
                        RankedItem(
                            0,
                            OrderAccountInfo.offerPrice5,
                            OrderAccountInfo.offerVolume5
                        )
                    )
                    // An offer level whose price also appears on the bid side is dropped;
                    // the bid level takes over the offer's amount.
                    for (bi in bids.indices) {
                        for (oi in offers.indices) {
                            if (bids[bi].priority == Int.MIN_VALUE) continue
                            if (offers[oi].priority == Int.MIN_VALUE) continue
                            if (bids[bi].priority == offers[oi].priority) {
                                offers[oi].priority = Int.MIN_VALUE
                                // The bid keeps its key volume and takes the offer's amount in
                                // place, so a price present on both sides shows as one row with
                                // both volumes.
                                bids[bi].amount = offers[oi].amount
                            }
                        }
                    }

                    // Remaining levels, padded to ten entries, sorted together.
                    val tem: Array<RankedItem?> = arrayOfNulls<RankedItem>(10)
                    var i = 0
                    for (ri in bids) if (ri.priority != Int.MIN_VALUE) tem[i++] =
                        ri
                    for (ri in offers) if (ri.priority != Int.MIN_VALUE) tem[i++] =
                        ri
                    while (i < 10) {
                        if (tem[i] == null) tem[i] =
                            RankedItem(0, Int.MIN_VALUE, 0)
                        i++
                    }
                    // Arrays.sort relies on RankedItem being Comparable. The padding entries carry
                    // Int.MIN_VALUE as price and are skipped when the list is built below.
                    Arrays.sort(tem)

                    newQuoteData.quoteStatus = OrderAccountInfo.status
                    newQuoteData.quoteVersion = OrderAccountInfo.version
                    newQuoteData.quoteTotalVolume = OrderAccountInfo.totalVolume
                    newQuoteData.quoteLast = OrderAccountInfo.last
                    newQuoteData.quoteMaxLot = OrderAccountInfo.maxLot
                    newQuoteData.quoteClosePrice = OrderAccountInfo.closePrice
                    val tem2 = ArrayList<RankedItem>()
                    newQuoteData.items = tem2
                    newQuoteData.quotePriceScale = OrderAccountInfo.priceScale
                    newQuoteData.quoteVolumeScale = OrderAccountInfo.volumeScale
                    var index = 0
                    // A leading entry with price 0 carries the first-level volumes: bidVolume1 and
                    // offerVolume1 when both scales are 2 or 3, only offerVolume1 when just
                    // volumeScale is, and only bidVolume1 when just priceScale is.
                    // updatePriceTable draws such an entry in row 0 as ATO, ATC or MP. Example:
                    // priceScale 2, volumeScale 0 and bidVolume1 500 give (500, 0, 0), shown as
                    // ATO.
                    if ((OrderAccountInfo.priceScale == 2 || OrderAccountInfo.priceScale == 3) && (OrderAccountInfo.volumeScale == 2 || OrderAccountInfo.volumeScale == 3)) {
                        tem2.add(
                            index++, RankedItem(
                                OrderAccountInfo.bidVolume1,
                                0, OrderAccountInfo.offerVolume1
                            )
                        )
                    } else if ((OrderAccountInfo.priceScale != 2 && OrderAccountInfo.priceScale != 3)
                        && (OrderAccountInfo.volumeScale == 2 || OrderAccountInfo.volumeScale == 3)
                    ) {
                        tem2.add(0, RankedItem(0, 0, OrderAccountInfo.offerVolume1))
                        index += 1
                    } else if ((OrderAccountInfo.priceScale == 2 || OrderAccountInfo.priceScale == 3)
                        && (OrderAccountInfo.volumeScale != 2 && OrderAccountInfo.volumeScale != 3)
                    ) {
                        tem2.add(0, RankedItem(OrderAccountInfo.bidVolume1, 0, 0))
                        index += 1
                    }
                    // With a leading entry, bidVol, ten levels and askVol, the list can reach
                    // thirteen entries; updatePriceTable draws at most twelve of them.
                    if (OrderAccountInfo.bidVol != Int.MIN_VALUE) {
                        tem2.add(index++, RankedItem(0, OrderAccountInfo.bidVol, 0))
                    }

                    for (item2 in tem) {
                        if (item2 != null) {
                            if (item2.priority == Int.MIN_VALUE) {
                                continue
                            }
                            tem2.add(index++, item2)
                        }
                    }
                    if (OrderAccountInfo.askVol != Int.MIN_VALUE) {
                        tem2.add(index, RankedItem(0, OrderAccountInfo.askVol, 0))
                    }
                }
            }

            // The snapshot is kept in session for the order paths. When quoteChanged is still set
            // from the previous message, applyPendingQuote runs first, before pendingQuote is
            // overwritten with the new values.
            session = newQuoteData
            val biSell = buySellHelper!!
            if (biSell.quoteChanged) {
                biSell.applyPendingQuote()
            }
            val bix: OrderAccountInfo = biSell.pendingQuote
            bix.items = newQuoteData.items
            bix.quoteStatus = newQuoteData.quoteStatus
            bix.sessionId = newQuoteData.sessionId
            bix.quoteVersion = newQuoteData.quoteVersion
            bix.quoteTotalVolume = newQuoteData.quoteTotalVolume
            bix.quoteLast = newQuoteData.quoteLast
            bix.quoteMaxLot = newQuoteData.quoteMaxLot
            bix.quoteVolumeScale = newQuoteData.quoteVolumeScale
            bix.quotePriceScale = newQuoteData.quotePriceScale
            bix.quoteClosePrice = newQuoteData.quoteClosePrice
            biSell.quoteChanged = true
            // On the first message applyPendingQuote also runs before the draw, and loaded is set
            // so this happens only once.
            if (!biSell.loaded) {
                biSell.applyPendingQuote()
                biSell.loaded = true
            }
            // updatePriceTable draws pendingQuote and marks cells that differ from quote. The
            // blink animation starts only from the second draw, and applyPendingQuote runs again
            // afterwards.
            this.updatePriceTable()
            if (!this.initialized) {
                this.initialized = true
            } else {
                buySellHelper!!.orderTracker.startAnimation()
            }
            buySellHelper!!.applyPendingQuote()
            // Order overlays are redrawn only for a default instrument that has an account number,
            // choosing stock orders or derivative positions by the instrument's market.
            val instrumentSession = Session.getInstance()
            session2 = instrumentSession
            val instrument = instrumentSession.getDefaultInstrument()
            if (instrument != null && instrument.accountNo != null && !instrument.accountNo.isEmpty()) {
                if (instrument.isEquityMarket()) {
                    this.updateStockOrders()
                } else if (instrument.isDerivativeMarket()) {
                    this.updateDerivativeOrders()
                }
            }
        }
    }

    /**
     * False until the first quote has been drawn, which keeps the blink animation off for that
     * draw. onVisible sets it back to false when it switches to a pending symbol.
     */
    @JvmField var initialized: Boolean = false

    /**
     * A refresh event rebuilds the form and re-requests the account's orders through
     * refreshOrderForm.
     */
    fun onEventMainThread(event: RefreshEvent) {
        this.refreshOrderForm()
    }

    fun onEventMainThread(event: ReferenceDataMessage) {
        // The reference data sets the three values updateStreamIcon decides from: accountNo is
        // compared with the broker id, label with the account type, and orderSourceTag with the
        // push tags.
        this.accountNo = event.symbol
        this.label = event.name
        orderSourceTag =
            if (label!!.equals("SEOS", ignoreCase = true)) "PUSH-SEOS" else event.description
        updateStreamIcon()
    }

    /**
     * Applies one equity order update pushed by the server. The row is found by matching the
     * event's market value against each order's reference, and -1 is passed when none matches.
     */
    fun onEventMainThread(event: ConfigMessage) {
        val marketId = event.market
        // An empty market value cannot identify an order, so the update is ignored.
        if (marketId.isEmpty()) return
        val rows = buySellHelper!!.orders
        var rowIndex = -1
        var i = 0
        while (i < rows.size) {
            if (marketId == rows[i].reference) { rowIndex = i; break }
            ++i
        }
        val priceTypeCode = event.priceType.toInt()
        var side = ""
        // Price type codes 1 to 5 map to MP, ATO, ATC, MP-MKT and MP-MTL. Any other code gets an
        // empty label, and updateStockOrders then matches the order by numeric price.
        val priceType: String = when (priceTypeCode) {
            1 -> "MP"
            2 -> "ATO"
            3 -> "ATC"
            4 -> "MP-MKT"
            5 -> "MP-MTL"
            else -> ""
        }
        // Side codes 0 to 3 map to B, S, H and C, and any other code leaves side empty.
        // updateStockOrders places only B and S orders on the ladder.
        val orderFlag = event.side.toInt()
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
        newOrder.volume = event.code.toInt()
        newOrder.symbol = event.symbol
        newOrder.clientId = event.clientId
        // The price arrives scaled by 100, so 12345 becomes 123.45.
        newOrder.price = event.scaledPrice / 100.0
        newOrder.side = side
        newOrder.validity = priceType
        // The send time is rebuilt as zero-padded HH:mm:ss, so hour 9, minute 5 and second 3 give
        // 09:05:03.
        newOrder.brokerCode = String.format(Locale.US, "%02d", event.hour) + ":" + String.format(Locale.US, "%02d", event.minute) + ":" + String.format(Locale.US,
                                       "%02d", event.second)
        newOrder.openVolume = event.openVolume.toLong()
        newOrder.matchedVolume = event.matchedVolume.toLong()
        newOrder.cancelledVolume = event.cancelledVolume.toLong()
        newOrder.timestamp = event.timestamp.toLong()
        newOrder.orderType = event.orderStatus
        newOrder.isAmend = event.isAmend
        newOrder.remark = event.board
        newOrder.orderNo = event.orderNo
        newOrder.exchange = event.market
        newOrder.reference = event.market
        newOrder.cancelled = event.cancelled
        // After the overlay is refreshed, requestAccountDetail(true) asks for the account's order
        // status again.
        buySellHelper!!.updatePendingOrder(rowIndex, newOrder)
        updateStockOrders()
        buySellHelper!!.commitPendingOrders()
        updateRowListeners()
        requestAccountDetail(true)
    }

    /**
     * Applies one derivative order update. The key built from sharesOutstanding is compared with
     * each position's symbol to find the row, and -1 is passed when none matches.
     */
    fun onEventMainThread(event: SecurityInfoMessage) {
        val code = "" + event.sharesOutstanding
        if (code.isEmpty()) return
        val entries = buySellHelper!!.positions
        var rowIndex = -1
        var i = 0
        while (i < entries.size) {
            if (android.support.v4.media.session.BuilderText.finish(StringBuilder(), event.sharesOutstanding, "") == entries[i].symbol) { rowIndex = i; break }
            ++i
        }
        // The event is stored in InstrumentDetail fields under other names. cancelDerivOrders
        // sends industryCode as the order number, board as the series and sectorCode as the send
        // date. updateDerivativeOrders matches board, industry, priceType and price against the
        // ladder.
        val info = InstrumentDetail()
        info.symbol = event.symbol
        info.industryCode = android.support.v4.media.session.BuilderText.finish(StringBuilder(), event.sharesOutstanding, "")
        info.subSectorCode = event.isin
        info.listingDate = event.companyName
        info.sectorCode = event.listingDate
        info.listingMarket = event.currency
        info.sector = event.boardCode
        info.board = event.industry
        info.industry = event.tradingFlag
        info.tickSize = event.shortSellFlag
        // marketType gives the number of decimals: priceUnit 12345 with marketType 2 gives 123.45,
        // and with marketType 0 gives 12345.0.
        if (event.marketType.toInt() == 0) info.price = event.priceUnit.toDouble() else info.price = event.priceUnit / Math.pow(10.0, event.marketType.toDouble())
        info.priceType = event.category
        info.volume = event.parValue.toLong()
        info.totalValue = event.minVolume.toLong()
        info.lotSize = event.maxVolume
        info.trades = event.priceScale
        info.tradeTime = event.nameEn
        info.status = event.nameTh
        // updateRowListeners allows dragging a derivative entry when isShortable is false and
        // isMarginable is true; here those two flags come from the event's isMarginable and
        // isTradable.
        info.isMarginable = event.isTradable
        info.isShortable = event.isMarginable
        info.currency = event.sector
        info.issuedShares = event.marketType.toInt()
        // isin holds Y or N for the event's shortable flag.
        info.isin = if (event.isShortable) "Y" else "N"
        info.listedDateMillis = event.issuedShares
        buySellHelper!!.updatePendingPosition(rowIndex, info)
        updateDerivativeOrders()
        buySellHelper!!.commitPendingPositions()
        updateRowListeners()
        requestAccountDetail(true)
    }

    fun onEventMainThread(event: NetworkChangeEvent) {
        // Only the state is stored here; updateStreamIcon then picks the push or pull icon from
        // it.
        connectionState = event.state
        connectionState.toString()
        updateStreamIcon()
    }

    /**
     * Decides which position choices the spinner offers. A SEOS derivative account gets Auto (only
     * with auto-position on and an AUTO_NET result), Open, Close and Cancel. A FIS first index
     * gets Open, Close and Cancel. An active first index gets only Auto DGW and Cancel when the
     * message is Y, and Open, Close and Cancel otherwise.
     */
    fun onEventMainThread(event: ResultWithMessage) {
        val appSession = Session.getInstance()
        val settings = appSession.settings
        val fis = appSession.getFirstIndex()
        val iType = if (fis != null) appSession.getSymbolInfo(fis.accountNo)?.frontType else null

        val fType = settings.defaultAutoPosition
        val order = event.message
        val info = appSession.getFirstIndex()
        val symInfo = if (info != null) appSession.getSymbolInfo(info.accountNo) else null
        if (if (symInfo != null) symInfo.isSeos() else false) {
            autoDerivativeOn = false
            val choices = ArrayList<String>()
            val autoOn = settings.autoPosition && event.result == NetworkMode.AUTO_NET
            if (autoOn) choices.add(getResourceText(R.string.buysell_deriv_auto))
            choices.add(getResourceText(R.string.buysell_deriv_open))
            choices.add(getResourceText(R.string.buysell_deriv_close))
            choices.add("Cancel")
            val secondary = appSession.secondaryCode
            // defaultSide is reloaded from settings only when the secondary account differs from
            // the one remembered in selectedInstrument, which is then updated. Otherwise the
            // earlier default stands.
            if (!selectedInstrument.matchesAccount(secondary)) {
                defaultSide = settings.defaultAutoPosition
                if (secondary != null) { selectedInstrument.accountNo = secondary.accountNo; selectedInstrument.market = secondary.market }
            }
            // When Auto is not offered, a default of A is shown as Open instead.
            setPriceTypes(if (!autoOn && "A" == defaultSide) "O" else defaultSide,
                             choices
            )
        } else if (appSession.isFirstIndexFis()) {
            // A FIS account is never offered Auto, so a default of A falls back to O.
            showOrderChoices(if ("A" == fType) "O" else fType, false)
        } else if (appSession.isFirstIndexActive()) showOrderChoices(null, "Y" == order)
    }

    override fun getDisplayName(): String {
        return "buysell.click"
    }

    /**
     * Returns true after showing an error alert when the field is empty. Callers return on true,
     * so an empty field stops the submit.
     */
    fun validateNotEmpty(input: EditText, message: String): Boolean {
        if (input.getText().length == 0) { this.showAlertWithInput("Error!", message, input); return true }
        return false
    }

    /**
     * Clears focus from the symbol field and from every volume and PIN field except the given one.
     */
    fun clearFocusExcept(exceptView: View) {
        symbolInput!!.clearFocus()
        if (exceptView != equityVolumeInput) equityVolumeInput!!.clearFocus()
        if (exceptView != equityPinInput) equityPinInput!!.clearFocus()
        if (exceptView != derivVolumeInput) derivVolumeInput!!.clearFocus()
        if (exceptView != derivPinInput) derivPinInput!!.clearFocus()
    }

    fun resetInputs() {
        val saved = accountState2!!
        // PIN fields are cleared and enabled only when no PIN is saved; a saved PIN stays in the
        // disabled fields where onVisible put it.
        if (!saved.savePin) {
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

    /**
     * Places a derivative order from a double tap; enterPrice is the row's price text and side is
     * Long or Short. Checks run in this order: symbol, market, status, series, volume, PIN, then
     * price type. A missing PIN opens a dialog and the call is replayed from onPinEntered. The
     * method ends in showConfirmDialog or placeDerivOrder.
     */
    fun submitDerivOrder(enterPrice: String, side: String) {
        if (side.isEmpty()) return

        hideKeyboard()

        if (this.validateNotEmpty(symbolInput!!, "Please enter a symbol.")) return

        var event: String? = null
        // An equity default instrument cannot take a derivative order.
        if (session2!!.getDefaultInstrument().isEquityMarket()) {
            this.showAlertWithInput("Notice!", "Derivatives Only", null)
            return
        }
        if (session2!!.getDefaultInstrument().isDerivativeMarket()) {
            // Status 0 is the equity status, which does not fit a derivative account.
            if (session!!.quoteStatus.toInt() == 0) {
                androidx.activity.UiText.showError(
                    "Error : Current Instrument is not along with your current account system!",
                    apiHolder!!.helper as RealtimeDispatcher
                )
                return
            }
            // The series must be in the series list (accounts, filled by onVisible). It is
            // matched against the symbol field, not the text in symbolInput.
            if (!accounts.contains(this.symbol)) {
                androidx.activity.UiText.showError("Series not found.", apiHolder!!.helper as RealtimeDispatcher)
                return
            }
            if (this.validateNotEmpty(derivVolumeInput!!, getResourceText(R.string.bs_validate_volume))) return

            // With no PIN typed and none saved, the price and side are kept and a PIN dialog
            // tagged FillPINDialogFragmentDV opens. onPinEntered fills derivPin and calls this
            // method again, which then passes this check. A saved PIN is copied into the field
            // instead.
            if (this.derivPinInput!!.getText().length == 0) {
                val accountState = Session.getInstance().settings
                if (!accountState.savePin) {
                    this.pendingPrice = enterPrice
                    this.pendingSide = side
                    val dialog = CheckPinDialog()
                    dialog.callback = this
                    dialog.submitOrders = true
                    dialog.show(mainActivity!!.getFragmentManager(), "FillPINDialogFragmentDV")
                    return
                }
                this.derivPinInput!!.setText(accountState.savePinOption.label)
            }
            this.derivVolumeInput!!.clearFocus()
            this.derivPinInput!!.clearFocus()
        }

        val prompt = getResourceText(R.string.bs_validate_price)
        if (enterPrice.isEmpty()) {
            this.showAlertWithInput("Error!", prompt, null)
            return
        }
        // Row text ATO or ATC gives PriceTypeLabel.ATO with IOC validity, and the MP labels are
        // refused. Any other text is sent as LIMIT with DAY_DV validity.
        if ("ATO" != enterPrice && "ATC" != enterPrice) {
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

        // The analytics event is CLICK_LONG or CLICK_SHORT, and stays null for any other side.
        if ("Long".equals(side, ignoreCase = true)) event = "CLICK_LONG" else if ("Short".equals(
                side,
                ignoreCase = true
            )
        ) event = "CLICK_SHORT"
        kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(activity, event)

        // With confirmation on, the dialog lists side, symbol, position label, volume and price. A
        // volume of "1000" is reformatted to "1,000"; a Limit price of "12.5" shows as "12.50",
        // while ATO shows its type label.
        if (accountState2!!.confirmationPopup) {
            val positionLabel = (positionSpinner!!.getSelectedItem() as ValueLabel).label
            var volumeStr = derivVolumeInput!!.getText().toString()
            var price = ""
            volumeStr = volumeStr.replace(",", "")
            val volumeNum = volumeStr.toLong()
            val volume = volumeFormat.format(volumeNum)
            if ("Limit".equals(this.derivPriceType!!.getData(), ignoreCase = true)) {
                try {
                    price = priceFormat.format(enterPrice.replace(",", "").toDouble())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else price = derivPriceType!!.getShow()
            val msg = android.support.v4.media.session.BuilderText.builder(side, ":\t").append(symbolInput!!.getText())
                .append("\nPosition:\t").append(positionLabel).append("\nVolume:\t").append(volume).append("\nPrice:\t")
                .append(price).append("\n").toString()
            this.showConfirmDialog(msg, enterPrice, side)
            return
        }
        // Without confirmation the order goes out at once, with the row price text as the first
        // argument.
        this.placeDerivOrder(enterPrice, side)
    }

    /**
     * Places an equity order from a double tap; enterPrice is the row's price text and side is B
     * or S. It mirrors submitDerivOrder, but with equity checks, a PIN dialog tagged
     * FillPINDialogFragmentEQ, and a total value in the confirmation text.
     */
    fun submitEquityOrder(enterPrice: String, side: String) {
        if (side.isEmpty()) return

        hideKeyboard()

        if (this.validateNotEmpty(symbolInput!!, getResourceText(R.string.bs_validate_symbol))) return

        var event: String? = null
        val volume: String
        if (session2!!.getDefaultInstrument().isEquityMarket()) {
            val accountSystem = session!!.quoteStatus
            // Statuses 1 and 2 are the derivative statuses and are refused for an equity account.
            if (accountSystem.toInt() == 2 || accountSystem.toInt() == 1) {
                androidx.activity.UiText.showError(
                    "Error : Current Instrument is not along with your current account system!",
                    apiHolder!!.helper as RealtimeDispatcher
                )
                return
            }
            // The symbol must be in the equity list (derivSymbols, filled by onVisible).
            // Otherwise an ErrorMessage is published instead of an alert.
            if (!this.derivSymbols.contains(this.symbol)) {
                val msg = getResourceText(R.string.bs_validate_symbol_not_found)
                (this.apiHolder!!.helper as RealtimeDispatcher).publishEvent(
                    ErrorMessage(
                        msg
                    )
                )
                return
            }
            if (this.validateNotEmpty(equityVolumeInput!!, getResourceText(R.string.bs_validate_volume))) return
            // With no PIN typed and none saved, the price and side are kept for onPinEntered,
            // which fills buyPinInput and calls this method again.
            if (equityPinInput!!.getText().length == 0) {
                val accountState = Session.getInstance().settings
                if (!accountState.savePin) {
                    this.pendingPrice = enterPrice
                    this.pendingSide = side
                    val dialog = CheckPinDialog()
                    dialog.callback = this
                    dialog.submitOrders = true
                    dialog.show(mainActivity!!.getFragmentManager(), "FillPINDialogFragmentEQ")
                    return
                }
                equityPinInput!!.setText(accountState.savePinOption.label)
            }
            equityVolumeInput!!.clearFocus()
            equityPinInput!!.clearFocus()
            volume = equityVolumeInput!!.getText().toString()
        } else {
            // In neither market, a derivative account is refused and any other account goes on
            // with an empty volume.
            if (session2!!.getDefaultInstrument().isDerivativeMarket()) {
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
        // ATO and ATC append a confirmation note to the price text and leave the total as N/A; any
        // other non-MP text is a limit price. Example: price 12.5 with volume 1,000 gives a total
        // of 12500.0, printed as 12,500.00.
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
            totalValue = priceFormat.format(java.lang.Double.parseDouble(enterPrice.replace(",", "")) * volumeValue)
        }
        // Limit orders are DAY_EQ, while ATO and ATC orders are IOC.
        if (this.equityPriceType != QuickPriceType.EQ_ATO && this.equityPriceType != QuickPriceType.EQ_ATC) this.conditionType =
            ValidityType.DAY_EQ else this.conditionType = ValidityType.IOC

        if ("B".equals(side, ignoreCase = true)) event = "CLICK_BUY" else if ("S".equals(
                side,
                ignoreCase = true
            )
        ) event = "CLICK_SELL"
        kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(activity, event)

        val accountState = this.accountState2!!
        val confirm = accountState.confirmationPopup
        val nvdr = accountState.nvdr
        // The confirmation starts with Buy or Sell, then the symbol (with -R when the NVDR setting
        // is on), then volume, price and the total in baht.
        if (confirm) {
            val builder = StringBuilder()
            builder.append(if (side.equals("B", ignoreCase = true)) "Buy" else if (side.equals(
                    "S",
                    ignoreCase = true
                )
            ) "Sell" else "Click")
            builder.append(":\t")
            builder.append(symbolInput!!.getText())
            if (nvdr) builder.append("-R")
            this.showConfirmDialog(
                androidx.datastore.preferences.protobuf.TextAndMath.append(
                    builder.append("\nVolume:\t").append(volume).append("\nPrice:\t").append(price),
                    "\n\nTotal:\t", totalValue, " baht\n(Commission and VAT not include)"
                ), enterPrice, side
            )
            return
        }
        // side is passed as placeEquityOrder's second parameter, and that method returns at once
        // if it is empty.
        this.placeEquityOrder(enterPrice, side)
    }

    fun getResourceText(textID: Int): String {
        val res = resources
        return res.getString(textID)
    }

    /**
     * Hides the soft keyboard only when the focused view is an EditText.
     */
    fun hideKeyboard() {
        if (activity!!.currentFocus != null && activity!!.currentFocus is EditText) {
            val inputManager = activity!!
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                activity!!.currentFocus!!.windowToken, 0
            )
        }
    }

    lateinit var sellRows: Array<LinearLayout>
    lateinit var buyCancelIcon: ImageView
    /**
     * Adapter created in onVisible over derivSymbols or accounts, depending on the market.
     */
    @JvmField var symbolAdapter: ArrayAdapter<String>? = null
    /**
     * These four names alias the form's views and are set in bindViews: equityVolumeInput and
     * equityPinInput are buyPriceInput and buyPinInput, and derivVolumeInput and derivPinInput are
     * derivVolume and derivPin.
     */
    var equityVolumeInput: CustomEditText? = null
    var equityPinInput: CustomEditText? = null
    var formBinding: BuySellFormBinding? = null
    /**
     * Same spinner as accountSpinner; submitDerivOrder reads the selected position label from it.
     */
    var positionSpinner: Spinner? = null
    var derivVolumeInput: CustomEditText? = null
    var derivPinInput: CustomEditText? = null
    /**
     * The side waiting for the PIN dialog; onPinEntered replays with an empty string if it is
     * null.
     */
    var pendingSide: String? = ""
    val equitySymbols: ArrayList<String> = ArrayList()
    val derivSeries: ArrayList<String> = ArrayList()
    /**
     * Whole numbers with grouping, so 1000 becomes "1,000"; used for the volume in the derivative
     * confirmation.
     */
    val volumeFormat = DecimalFormat("#,##0")
    /**
     * Market of the default instrument the form was last built for; refreshOrderForm rebuilds the
     * form only when it changes. isSymbolInMarket reads D and E from it.
     */
    var marketType: String? = null
    /**
     * Set to buyRows in bindViews, so updateRowListeners reads the same views that carry the sell
     * highlight.
     */
    lateinit var sellBackgrounds: Array<LinearLayout>
    lateinit var sellCancelIcon: ImageView
    lateinit var container: FrameLayout
    /**
     * Equity PIN field. With a saved PIN it holds the saved label and is disabled.
     */
    lateinit var buyPinInput: CustomEditText
    lateinit var derivVolume: CustomEditText
    lateinit var derivPin: CustomEditText
    /**
     * Position spinner filled by setPriceTypes; placeDerivOrder reads the first letter of its
     * selected label.
     */
    lateinit var accountSpinner: Spinner
    /**
     * buyLabel and feeLabel read Buy and Sell for equities and Long and Short for derivatives, as
     * set by refreshOrderForm.
     */
    lateinit var buyLabel: AutofitTextView
    lateinit var feeLabel: AutofitTextView
    /**
     * Passes every touch on a ladder row to the shared gestureDetector, whose double-tap callback
     * places the order.
     */
    inner class OrderTouchListener : View.OnTouchListener {
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // The touched row's id travels to the gesture callbacks as the event source.
            event.setSource(view.getId())
            return gestureDetector.onTouchEvent(event)
        }
    }

    inner class SellLongClickListener : View.OnLongClickListener {
        /**
         * Sell-side twin of BuyLongClickListener: it shows sellDropZone and starts a drag labelled
         * SellOrder with the row's position in sellRows, or with -1 when the view is not found.
         */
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

    /**
     * Rewires the touch and long-press listeners on all twelve rows after an overlay change. Each
     * row first loses both listeners. A marked row gets the touch listener, plus the long-press
     * drag when it holds a cancellable order; an unmarked row with a price gets only the touch
     * listener; a blank row gets none.
     */
    fun updateRowListeners() {
        for (i in buyBackgrounds.indices) {
            buyRows2[i].setOnLongClickListener(null)
            buyRows2[i].setOnTouchListener(null)
            (buyBackgrounds[i].getBackground() as ColorDrawable).getColor()
            if (buyFlags[i]) {
                // A row becomes draggable when it holds an order that can still be cancelled.
                var isInList = false
                if (session2.defaultInstrument.isEquityMarket()) {
                    // A marked row is expected to hold a list under "buy", since the overlays put
                    // one there whenever they set buyFlags. Equity orders qualify when they are
                    // not cancelled and isAmend holds.
                    val orderList: ArrayList<PriceOrder?> = priceRows[i]!!.get("buy") as ArrayList<PriceOrder?>
                    for (j in orderList.indices) {
                        val order = orderList.get(j)
                        if (!order!!.cancelled && order.isAmend) {
                            isInList = true
                        }
                    }
                } else if (session2.defaultInstrument.isDerivativeMarket()) {
                    val orderList2: ArrayList<InstrumentDetail?> = priceRows[i]!!.get("buy") as ArrayList<InstrumentDetail?>
                    for (k in orderList2.indices) {
                        val order2 = orderList2.get(k)
                        if (!order2!!.isShortable && order2.isMarginable) {
                            isInList = true
                        }
                    }
                }
                // The drop zone's listener is set each time a qualifying row is found; setting it
                // again replaces the previous one.
                if (isInList) {
                    buyRows2[i].setOnLongClickListener(BuyLongClickListener())
                    buyDropZone.setOnDragListener(BuyDragListener())
                }
                buyRows2[i].setOnTouchListener(OrderTouchListener())
            } else if (priceRows[i] != null && priceRows[i]!!.get("price") != null && priceRows[i]!!.get("price") != "") {
                buyRows2[i].setOnTouchListener(OrderTouchListener())
            }
        }
        var i = 0
        while (i < sellBackgrounds.size) {
            sellRows[i].setOnLongClickListener(null)
            sellRows[i].setOnTouchListener(null)
            (sellBackgrounds[i].getBackground() as ColorDrawable).getColor()
            // The same rules apply to the sell side, keyed by rowEnabled and the "sell" list.
            if (rowEnabled[i]) {
                var isInList2 = false
                if (session2.defaultInstrument.isEquityMarket()) {
                    val orderList3: ArrayList<PriceOrder?> = priceRows[i]!!.get("sell") as ArrayList<PriceOrder?>
                    for (l in orderList3.indices) {
                        val order3 = orderList3.get(l)
                        if (!order3!!.cancelled && order3.isAmend) {
                            isInList2 = true
                        }
                    }
                } else if (session2.defaultInstrument.isDerivativeMarket()) {
                    val orderList4: ArrayList<InstrumentDetail?> = priceRows[i]!!.get("sell") as ArrayList<InstrumentDetail?>
                    for (j in orderList4.indices) {
                        val order4 = orderList4.get(j)
                        if (!order4!!.isShortable && order4.isMarginable) {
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

    /**
     * Market D checks the series list and E the equity list, both with the symbol in upper case;
     * any other market type returns false.
     */
    fun isSymbolInMarket(symbol: String): Boolean {
        if ("D" == this.marketType) {
            return accounts.contains(symbol.uppercase(Locale.getDefault()))
        }
        if ("E" == this.marketType) {
            return derivSymbols.contains(symbol.uppercase(Locale.getDefault()))
        }
        return false
    }

    /**
     * Cancels derivative orders in one request. The order numbers, series and send dates of the
     * entries are each joined with commas, so two orders A and B give orderNo "A,B". A Processing
     * dialog that outside touches cannot close stays up until CancelOrderCallback's onResponse
     * dismisses it.
     */
    fun cancelDerivOrders(str: String, orderList: ArrayList<*>?) {
        val instance = Session.getInstance()
        val deriAccountInfo = instance.getSymbolInfo(instance.defaultInstrument.accountNo)
        val listOrderNo = ArrayList<String?>()
        val listSeriesId = ArrayList<String?>()
        val listSendDate = ArrayList<String?>()
        for (orderInDetail in orderList as ArrayList<InstrumentDetail?>) {
            listOrderNo.add(orderInDetail!!.industryCode)
            listSeriesId.add(orderInDetail.board)
            listSendDate.add(orderInDetail.sectorCode)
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
            val request = ApiRequest()
            val info = request.params
            // The URL is the stream host plus the derivatives order path from the data cache; the
            // form carries mode cancel and the given PIN.
            request.url = "https://" + Session.getInstance().streamHandler.host + instance.dataCache.orderDerivativesUrl
            info!!.put("apiService", "iPhone")
            info.put("accountNo", deriAccountInfo.accountNo)
            info.put("mode", "cancel")
            info.put("pin", str)
            info.put("seriesId", seriesId)
            info.put("orderNo", orderNo)
            info.put("sendDate", sendDate)

            val builder4: AlertDialog.Builder = AlertDialog.Builder(mainActivity)
            builder4.setTitle("Cancel Order")
            builder4.setMessage("Processing...")
            val show = builder4.show()
            (show.findViewById<View?>(android.R.id.message) as TextView).setGravity(Gravity.CENTER)
            show.setCanceledOnTouchOutside(false)
            // The tag is recorded before the async post. A failure while building or posting the
            // request shows an error instead.
            pendingRequestIds.add(request.tag)
            (apiHolder.helper as RealtimeDispatcher).postAsync(request, CancelOrderCallback(this, show))
        } catch (e: Exception) {
            e.printStackTrace()
            androidx.activity.UiText.showError("Cannot connect to server[2]", apiHolder.helper as RealtimeDispatcher)
        }
    }

    /**
     * The reply handler of cancelDerivOrders. DispatchRunnable2 (case 7) gets the fragment, and e_2 (case 5) reaches
     * it through this callback.
     */
    class CancelOrderCallback(@JvmField val fragment: BuySellFragment2, @JvmField val show: AlertDialog) : HttpCallback {
        override fun onFailure(call: HttpCall, e: IOException) {
            Handler(Looper.getMainLooper()).post(com.google.firebase.messaging.e_2(5, this, show))
        }

        /**
         * Dismisses the progress dialog, decodes the whole body as UTF-8, and hands it with the
         * fragment to the main thread.
         */
        override fun onResponse(call: HttpCall, response: HttpResponse) {
            show.dismiss()
            val string2 = String(response.body.bytes()!!)
            Handler(Looper.getMainLooper()).post(DispatchRunnable2(7, fragment, string2))
        }
    }

    /**
     * Cancels equity orders. ApiRequestFactory builds one request from the whole list and the PIN,
     * and a Processing dialog is handed with the request to DialogRequestCallback. The request tag
     * is recorded before sending, and a failure shows a connection error.
     */
    fun cancelEquityOrders(str: String?, orderList: ArrayList<*>?) {
        val instance: Session = Session.getInstance()
        // Account info for the default instrument's account number, read through getFutureInfo.
        val equityAccountInfo = instance.getFutureInfo(instance.defaultInstrument.accountNo)
        try {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle("Cancel Order")
            builder.setMessage("Processing...")
            val show = builder.show()
            (show.findViewById<View?>(android.R.id.message) as TextView).setGravity(Gravity.CENTER)
            show.setCanceledOnTouchOutside(false)
            val buildCancelEquityOrderRequest: ApiRequest =
                ApiRequestFactory.buildCancelMultiOrderRequest(equityAccountInfo, orderList as ArrayList<PriceOrder>?, str)
            pendingRequestIds.add(buildCancelEquityOrderRequest.tag)
            (apiHolder.helper as RealtimeDispatcher)
                .send(
                    buildCancelEquityOrderRequest,
                    DialogRequestCallback(this, buildCancelEquityOrderRequest, show)
                )
        } catch (e: Exception) {
            androidx.activity.UiText.showError("Cannot connect to server", apiHolder.helper as RealtimeDispatcher)
        }
    }

    /**
     * Rebuilds the form when the default instrument's market differs from marketType, then always
     * requests the account's orders and publishes the broker id with the account-type tag. After a
     * market switch the two depth panels stay hidden until the next quote with account depth shows
     * them.
     */
    @SuppressLint("SetTextI18n")
    fun refreshOrderForm() {
        if (session2.defaultInstrument.market != marketType) {
            val symbolAdapter = ArrayAdapter<String>(
                requireActivity(), R.layout.autocomplete_item, derivSymbols
            )
            val accountAdapter = ArrayAdapter<String>(
                requireActivity(), R.layout.autocomplete_item, accounts
            )
            // The form starts out equity-only and switches to derivative-only for a derivative
            // account; any other market hides the form and clears its fields.
            symbolInput.setIsEquityOnly(true)
            symbolInput.setIsDerivOnly(false)
            if (session2.defaultInstrument.isEquityMarket() || session2.defaultInstrument.isDerivativeMarket()) {
                if (session2.defaultInstrument.isDerivativeMarket()) {
                    symbolInput.setIsEquityOnly(false)
                    symbolInput.setIsDerivOnly(true)
                    container.setVisibility(View.VISIBLE)
                    // The current symbol is kept only if it exists in the new market's list.
                    if (accounts.contains(symbol)) {
                        symbolInput.setText(symbol)
                        setSymbol(symbol!!)
                    } else {
                        symbolInput.setText("")
                    }
                    symbolInput.setAdapter(accountAdapter)
                    derivVolume.setText("")
                    presenter!!.linearLayout6.setVisibility(View.VISIBLE)
                    presenter!!.linearLayout7.setVisibility(View.GONE)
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
                    presenter!!.linearLayout6.setVisibility(View.GONE)
                    presenter!!.linearLayout7.setVisibility(View.VISIBLE)
                    buyLabel.setText("Buy")
                    feeLabel.setText("Sell")
                }
            } else {
                container.setVisibility(View.INVISIBLE)
                symbolInput.setText("")
                symbolInput.setAdapter(symbolAdapter)
                buyPriceInput.setText("")
                derivVolume.setText("")
                presenter!!.linearLayout6.setVisibility(View.GONE)
                presenter!!.linearLayout7.setVisibility(View.GONE)
                buyLabel.setText("Buy")
                feeLabel.setText("Sell")
            }
            marketType = session2.defaultInstrument.market
            presenter!!.linearLayout2.setVisibility(View.GONE)
            presenter!!.linearLayout1.setVisibility(View.GONE)
            // Inputs are reset after the switch, so the other market's PIN and focus are cleared
            // unless a PIN is saved.
            resetInputs()
        }
        session2.defaultInstrument
        requestAccountDetail(true)
        val symbols = arrayOf(Session.getInstance().connection.brokerId)
        var accountNumbers: Array<String>? = arrayOf()
        val accountType = ArrayList<String>()
        // The tag is DGW, FIS or SEOS for equity accounts, and DGW, FISD or SEOSD for derivative
        // accounts.
        if (session2.defaultInstrument.isEquityMarket()) {
            val equityAccount: AccountEquityInfo =
                session2.getFutureInfo(session2.defaultInstrument.accountNo)

            if (equityAccount.isDgw()) {
                accountType.add("DGW")
            } else if (equityAccount.isFis()) {
                accountType.add("FIS")
            } else if (equityAccount.isSeos()) {
                accountType.add("SEOS")
            }
        } else if (session2.defaultInstrument.isDerivativeMarket()) {
            val derivAccount: DerivativesAccountInfo =
                session2.getSymbolInfo(session2.defaultInstrument.accountNo)

            if (derivAccount.isDataGateway()) {
                accountType.add("DGW")
            } else if ("FIS" == derivAccount.frontType) {
                accountType.add("FISD")
            } else if (derivAccount.isSeos()) {
                accountType.add("SEOSD")
            }
        }

        // An account that matches none of the types leaves the array empty, so the length check
        // throws IllegalArgumentException; onVisible catches it, which also skips the rest of its
        // setup.
        if (!accountType.isEmpty()) {
            accountNumbers = accountType.toTypedArray()
        }
        if (accountNumbers == null) {
            throw IllegalArgumentException("null")
        }
        if (accountNumbers.size != 1) {
            throw IllegalArgumentException("length")
        }
        // One item made of two strings, the broker id and the tag, goes out as a status under
        // buysell.click.
        val batch = RequestBatch()
        val items = arrayOfNulls<String>(2)
        items[0] = symbols[0]
        items[1] = accountNumbers[0]
        batch.parameters.add(RequestItem(*items))
        (apiHolder.helper as RealtimeDispatcher)
            .publishStatus("buysell.click", batch)
    }

    /**
     * Turning PIN saving on opens a non-cancellable SavePinDialog seeded with the typed PIN, whose
     * ProgressCallback is given the market flag. Turning it off clears the saved PIN and
     * re-enables only the field of the given market.
     */
    fun togglePinEntry(active: Boolean, equity: Boolean) {
        if (active) {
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
            accountState2.savePin = false
            val item = CountedItem()
            item.count = 0
            item.label = ""
            accountState2.savePinOption = item
            if (equity) {
                buyPinInput.setEnabled(true)
                buyPinInput.setText("")
                return
            }
            derivPin.setEnabled(true)
            derivPin.setText("")
        }
    }

    override fun resetForm() {
        // Re-sends the subscription for the current symbol and refreshes the orders without
        // publishing the click status.
        setSymbol(symbol!!)
        requestAccountDetail(false)
    }

    /**
     * Builds and sends a derivative order. Side Long becomes B and anything else S. The position
     * code is A in auto mode, otherwise the first letter of the spinner label, so Open sends O.
     * Volume loses its commas (1,000 becomes 1000), and the last flag is Y when the confirmation
     * popup is on.
     */
    fun placeDerivOrder(pin: String, side: String) {
        val request = PlaceOrderRequest()
        request.setData(
            PlaceOrderRequest.PlaceOrderData(
                session2.defaultInstrument.accountNo,
                if (side.equals("Long", ignoreCase = true)) "B" else "S",
                if (this.autoDerivativeOn) "A" else (accountSpinner.selectedItem as ValueLabel).label.substring(0, 1),
                symbolInput.getText().toString(),
                derivVolume.getText().toString().replace(",", ""),
                "" + androidx.emoji2.text.QuoteHelpers.parseRounded(this.side.toInt(), pin), derivPin.getText()
                    .toString(), derivPriceType, conditionType, "", "", "", "", "",
                "", "", "", if (accountState2.confirmationPopup) "Y" else ""
            )
        )
        try {
            OrderDialogHelper.getInstance().placeDerivOrder(
                request, activity!!.getString(R.string.click_page_id), activity, null
            )
            resetInputs()
            // pendingDerivativesOrder is cleared whether the order went out or failed; a failure
            // posts an ErrorMessage carrying the exception text.
            session2.pendingDerivativesOrder = null
        } catch (e: Exception) {
            (apiHolder.helper as RealtimeDispatcher)
                .post(ErrorMessage("Place Order Error: \n\n" + e.message))
            session2.pendingDerivativesOrder = null
        }
    }

    /**
     * Builds and sends an equity order from the side, the symbol, the volume from buyPriceInput
     * without commas, the price passed through parseRounded with 2, the PIN, the price type, the
     * NVDR flag and the validity. The flag is Y only when the confirmation popup is off. On
     * success the inputs and the form are reset, which also re-subscribes the symbol.
     */
    fun placeEquityOrder(pin: String, stlAccount: String?) {
        if (stlAccount!!.isEmpty()) {
            return
        }
        val orderFormInput = OrderRequestHolder()
        val str = session2.defaultInstrument.accountNo
        val symbol = symbolInput.getText().toString()
        val replace =
            buyPriceInput.getText().toString().replace(",", "")
        val num =
            "" + androidx.emoji2.text.QuoteHelpers.parseRounded(2, pin)
        val obj = buyPinInput.getText().toString()
        val quickPriceType2 = equityPriceType
        val priceFlag = accountState2.nvdr
        val equityOrderDuration = conditionType
        val marginFlag: String =
            if (!accountState2.confirmationPopup) "Y" else ""
        if (session2.defaultInstrument.accountNo != null) {
            if (session2.getFutureInfo(session2.defaultInstrument.accountNo) != null) {
                val accountType = session2.getFutureInfo(session2.defaultInstrument.accountNo).accountType
            }
        }
        orderFormInput.input =
            OrderRequestHolder.OrderFormInput(
                stlAccount, symbol, replace, num, obj, quickPriceType2, priceFlag, equityOrderDuration, "",
                marginFlag, "", ""
            )
        try {
            OrderDialogHelper.getInstance().placeEquityOrder(
                orderFormInput,
                activity!!.getString(R.string.click_page_id),
                activity,
                null
            )
            resetInputs()
            resetForm()
            session2.pendingEquityOrder = null
        } catch (e: Exception) {
            Log.e("Place Order Exception", e.message.toString())
            e.printStackTrace()
            androidx.activity.UiText.showError("Can't Connect To Server", apiHolder.helper as RealtimeDispatcher)
        }
    }

    /**
     * Shows the order summary with a custom title. Confirm passes the price and side to
     * ConfirmOrderListener, while Cancel and back do nothing; an empty side shows no dialog at
     * all.
     */
    fun showConfirmDialog(
        message: String?,
        estimatedFee: String?,
        stlAccount: String?
    ) {
        if (stlAccount!!.isEmpty()) {
            return
        }
        val textView = TextView(activity)
        textView.setText(message)
        textView.setPadding(30, 30, 30, 30)
        textView.setGravity(Gravity.CENTER)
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
        textView2.setGravity(Gravity.CENTER)
        val builder = AlertDialog.Builder(activity)
        builder.setView(textView)
        builder.setCustomTitle(textView2)
        builder.setPositiveButton(
            "Confirm",
            ConfirmOrderListener(this, estimatedFee, stlAccount)
        )
        builder.setNegativeButton("Cancel", NoOpDialogListener(1))
        builder.setOnCancelListener(NoOpCancelListener())
        builder.show()
    }

    /**
     * Replaces the derivative position list with a fresh one. Uncommitted changes are committed
     * first. On the first fill the list is committed once and buyOrderInit is set; the overlay is
     * then redrawn and committed.
     */
    fun updateOrderList(deriList: ArrayList<InstrumentDetail?>) {
        val helper = buySellHelper
        val orders = helper.pendingPositions
        if (helper.buyOrderDirty) {
            helper.commitPendingPositions()
        }
        // The contents of the list returned by helper.pendingPositions are replaced, not appended to.
        orders.clear()
        orders.addAll(deriList)
        helper.buyOrderDirty = true
        if (!helper.buyOrderInit) {
            helper.commitPendingPositions()
            helper.buyOrderInit = true
        }
        updateDerivativeOrders()
        buySellHelper.commitPendingPositions()
        updateRowListeners()
    }

    lateinit var refreshIcon: ImageView
    /**
     * Requests the default account's working orders. Equity accounts use an order-status request
     * with OrderStatusCallback. Derivative accounts use AccountApiImpl with OrderInfoCallback when
     * AppHelpers.isJsonApiAccount holds, and a form post with ResponseCallback2 otherwise. With
     * reportClick true, the account number is first published with E or D. Any failure hides the
     * content and shows an error.
     */
    fun requestAccountDetail(reportClick: Boolean) {
        session2 = Session.getInstance()
        val instrument = session2.getDefaultInstrument()
        if (instrument != null) {
            val accountNo = instrument.accountNo
            if (!accountNo.isNullOrEmpty()) {
                if (instrument.isEquityMarket) {
                    val future = session2.getFutureInfo(accountNo)
                    equityMode = true
                    if (reportClick) {
                        val keys = arrayOf<String?>(future.accountNo)
                        val values = arrayOf<String>("E")
                        val params = EventParams.of(keys, values)
                        (apiHolder.helper as RealtimeDispatcher).publishStatus("buysell.click", params)
                    }
                    try {
                        val apiRequest = ApiRequestFactory.buildOrderStatusRequest(future)
                        pendingRequestIds.add(apiRequest.tag)
                        (apiHolder.helper as RealtimeDispatcher).dispatchAsync(apiRequest, OrderStatusCallback(this, future))
                    } catch (e: Exception) {
                        setContentVisible(false)
                        e.printStackTrace()
                        UiText.showError("Cannot get equity trading user detail.(Request Lost2)", apiHolder.helper as RealtimeDispatcher)
                    }
                } else if (instrument.isDerivativeMarket) {
                    val symbol = session2.getSymbolInfo(accountNo)
                    equityMode = false
                    if (reportClick) {
                        val keys = arrayOf<String?>(symbol.accountNo)
                        val values = arrayOf<String>("D")
                        val params = EventParams.of(keys, values)
                        (apiHolder.helper as RealtimeDispatcher).publishStatus("buysell.click", params)
                    }
                    if (AppHelpers.isJsonApiAccount(symbol)) {
                        try {
                            val accountApi = AccountApiImpl()
                            val apiRequest = accountApi.orderStatusRequest(symbol)
                            pendingRequestIds.add(apiRequest.tag)
                            (apiHolder.helper as RealtimeDispatcher).dispatchAsync(apiRequest, OrderInfoCallback(this, symbol))
                        } catch (e: Exception) {
                            setContentVisible(false)
                            e.printStackTrace()
                            UiText.showError("Cannot get derivatives trading user detail.(Request Lost2)", apiHolder.helper as RealtimeDispatcher)
                        }
                    } else {
                        try {
                            val session = Session.getInstance()
                            val apiRequest = ClientInfoParams()
                            val params = apiRequest.params
                            // The pull-mode form asks the derivatives order-data URL for OrderInfo
                            // on this account.
                            apiRequest.url = "https://" + Session.getInstance().streamHandler.host + session.dataCache.orderDataDerivativesUrl
                            params["Service"] = "OrderInfo"
                            params["OrderMode"] = "OrderInfo"
                            params["accountNo"] = symbol.accountNo
                            params["NewMode"] = "Pull"
                            pendingRequestIds.add(apiRequest.tag)
                            (apiHolder.helper as RealtimeDispatcher).postAsync(apiRequest, ResponseCallback2(this, symbol))
                        } catch (e: Exception) {
                            setContentVisible(false)
                            e.printStackTrace()
                            UiText.showError("Cannot get derivatives trading user detail.(Request Lost2)", apiHolder.helper as RealtimeDispatcher)
                        }
                    }
                }
            }
        }
    }

    override fun onDismissed() {
        this.symbolInput.clearFocus()
    }

    /**
     * Sets the symbol, subscribes to it, and closes the dropdown that setText may have opened on
     * the autocomplete field.
     */
    fun setSymbol(symbol: String) {
        this.symbol = symbol
        this.symbolInput.setText(symbol)
        trackSymbol(symbol, false)
        this.symbolInput.dismissDropDown()
    }

    fun trackSymbol(symbol: String?, autoSelected: Boolean) {
        RecentQuoteSymbols.getInstance().selectSymbol(symbol, autoSelected)
        val session = Session.getInstance()
        val firstParams = session.pendingCode
        val secondParams = QuoteSubscription.create(arrayOf(symbol, symbol), arrayOf("I", "M"))
        (apiHolder.helper as RealtimeDispatcher).publishStatus("buysell.click", secondParams)
    }

    /**
     * Chooses the streaming icon. A broker id other than accountNo shows pull. For equities with a
     * label matching the account type, PUSH-SEOS hides the icon, and push shows the push icon only
     * while connected in PUSH mode, else pull; a mismatched label changes nothing. For derivatives
     * only the SEOSD label changes the icon. Example: a FIS account with label FIS, tag push and
     * state PUSH shows push.
     */
    fun updateStreamIcon() {
        if (!session2.connection.brokerId.equals(accountNo)) {
            refreshIcon.setImageResource(com.brabetix.streaming.R.drawable.icon_pull)
            return
        }
        if (session2.getDefaultInstrument().isEquityMarket) {
            val future = session2.getFutureInfo(session2.getDefaultInstrument().accountNo)
            if (future.isDgw() && label.equals("DGW", ignoreCase = true) ||
                future.isFis() && label.equals("FIS", ignoreCase = true) ||
                future.isSeos() && label.equals("SEOS", ignoreCase = true)
            ) {
                if (orderSourceTag.equals("PUSH-SEOS", ignoreCase = true)) {
                    refreshIcon.visibility = View.INVISIBLE
                    return
                }
                if (orderSourceTag.equals("push", ignoreCase = true)) {
                    refreshIcon.visibility = View.VISIBLE
                    if (connectionState === ConnectionState.PUSH) {
                        refreshIcon.setImageResource(com.brabetix.streaming.R.drawable.icon_push)
                    } else {
                        refreshIcon.setImageResource(com.brabetix.streaming.R.drawable.icon_pull)
                    }
                    return
                }
                refreshIcon.visibility = View.VISIBLE
                refreshIcon.setImageResource(com.brabetix.streaming.R.drawable.icon_pull)
                return
            }
            return
        } else if (session2.getDefaultInstrument().isDerivativeMarket) {
            if (label.equals("SEOSD", ignoreCase = true)) {
                if (orderSourceTag.equals("push", ignoreCase = true)) {
                    if (connectionState === ConnectionState.PUSH) {
                        refreshIcon.setImageResource(com.brabetix.streaming.R.drawable.icon_push)
                    } else {
                        refreshIcon.setImageResource(com.brabetix.streaming.R.drawable.icon_pull)
                    }
                    return
                }
                refreshIcon.setImageResource(com.brabetix.streaming.R.drawable.icon_pull)
            }
            return
        }

        refreshIcon.setImageResource(com.brabetix.streaming.R.drawable.icon_pull)
    }

    /**
     * Fills the position spinner with one entry per choice. The spinner is enabled only with more
     * than two entries, so Auto DGW plus Cancel is fixed, while Open, Close and Cancel can be
     * changed. The default code is looked up as the words Auto, Open or Close, so it is selected
     * only when the resource texts read exactly that way.
     */
    fun setPriceTypes(defaultPriceType: String?, priceTypes: ArrayList<String>) {
        val typeNames = priceTypes.toTypedArray()
        // Each price type is both the value and the label of its spinner entry
        val valueLabels = if (typeNames.size != typeNames.size) {
            arrayOf<ValueLabel>()
        } else {
            Array(typeNames.size) { ValueLabel(typeNames[it], typeNames[it]) }
        }
        val derivTypeAdapter = LanguageSpinnerAdapter(activity, valueLabels)
        accountSpinner.adapter = derivTypeAdapter
        accountSpinner.prompt = getResourceText(com.brabetix.streaming.R.string.bs_click_select_position)
        accountSpinner.onItemSelectedListener = DerivTypeSelectListener(this, priceTypes)
        accountSpinner.isEnabled = priceTypes.size > 2
        if (defaultPriceType != null) {
            val defaultPriceTypeTmp =
                if ("A".equals(defaultPriceType, ignoreCase = true)) "Auto" else if ("O".equals(
                        defaultPriceType,
                        ignoreCase = true
                    )
                ) "Open" else if ("C".equals(defaultPriceType, ignoreCase = true)) "Close" else ""
            val position = priceTypes.indexOf(defaultPriceTypeTmp)
            if (position >= 0 && position < priceTypes.size) {
                accountSpinner.setSelection(position)
            }
        }
    }

    /**
     * Redraws the ladder from pendingQuote. Every row is first made visible and cleared. Each
     * item, up to twelve, then gets its price, colours and volumes, and blink marks where it
     * differs from quote; rows past the list are hidden.
     */
    fun updatePriceTable() {
        val buySellHelper = buySellHelper!!
        val volumes = bidVolumes
        val offers = offerPrices
        val prices = bidPrices
        val editing = editing
        val fi = buySellHelper.wholeFormat
        val f2 = buySellHelper.plainFormat
        val animator = buySellHelper.orderTracker
        val quote = buySellHelper.quote
        val secondQuote = buySellHelper.pendingQuote
        var yOffset = 0f

        for (i in prices.indices) {
            (prices[i].parent.parent as View).visibility = View.VISIBLE
        }

        for (i in prices.indices) {
            prices[i].text = ""
            offers[i].text = ""
            volumes[i].text = ""
            ClickOrderListHelper.setDefaultTextColor(prices[i])
            val toSet = ThemeManager.UiColor.subHeaderBg.toString().uppercase()
            UiUtils.setBackgroundColor(prices[i].parent as StreamingTopMenuLinearLayout, toSet)
        }
        ClickOrderListHelper.resetMapValues(priceRows)

        // Session state 3 leaves the table empty; price types 2, 3 and 1 mark ATO, ATC and MP
        if (secondQuote.quoteVersion != 3) {
            // Row 0 gets an ATO, ATC or MP label when its entry has price 0 and some volume, as
            // the SessionMessage handler builds it; otherwise the price is formatted.
            for (i in 0 until minOf(secondQuote.items.size, prices.size)) {
                if ((secondQuote.quotePriceScale.toInt() == 2 ||
                            secondQuote.quoteVolumeScale.toInt() == 2) &&
                    i == 0 && secondQuote.items[i].priority == 0 &&
                    (secondQuote.items[i].amount > 0 || secondQuote.items[i].key > 0)
                ) {
                    prices[i].text = "ATO"
                    val map = priceRows[i]
                    map["price"] = "ATO"
                    priceRows.removeAt(i)
                    priceRows.add(i, map)
                    ClickOrderListHelper.setDefaultTextColor(prices[i])
                } else if ((secondQuote.quotePriceScale.toInt() == 3 ||
                            secondQuote.quoteVolumeScale.toInt() == 3) &&
                    i == 0 && secondQuote.items[i].priority == 0 &&
                    (secondQuote.items[i].amount > 0 || secondQuote.items[i].key > 0)
                ) {
                    prices[i].text = "ATC"
                    val map = priceRows[i]
                    map["price"] = "ATC"
                    priceRows.removeAt(i)
                    priceRows.add(i, map)
                    ClickOrderListHelper.setDefaultTextColor(prices[i])
                } else if ((secondQuote.quotePriceScale.toInt() == 1 ||
                            secondQuote.quoteVolumeScale.toInt() == 1) &&
                    i == 0 && secondQuote.items[i].priority == 0 &&
                    (secondQuote.items[i].amount > 0 || secondQuote.items[i].key > 0)
                ) {
                    prices[i].text = "MP"
                    val map = priceRows[i]
                    map["price"] = "MP"
                    priceRows.removeAt(i)
                    priceRows.add(i, map)
                    ClickOrderListHelper.setDefaultTextColor(prices[i])
                } else {
                    prices[i].text = f2.format(secondQuote.items[i].priority / buySellHelper.priceScale)
                    // The row holding the last traded price decides the scroll while editing: the
                    // view scrolls to row i-2's y, so the last price sits two rows below the top.
                    if (secondQuote.items[i].priority == secondQuote.quoteLast) {
                        val toSet = ThemeManager.UiColor.subHeaderBg.toString().uppercase()
                        UiUtils.setBackgroundColor(prices[i].parent as StreamingTopMenuLinearLayout, toSet)
                        if (i >= 2 && editing) {
                            yOffset = (prices[i - 2].parent.parent as View).y
                            // A y of zero, as for the first row or a view not yet laid out, sets
                            // paused.
                            if ((yOffset - 0) < 1e-10) {
                                buySellHelper.paused = true
                            }
                            // With any scale of 2 or 3, the row 0 label is present, and the view
                            // scrolls to the top instead.
                            if (secondQuote.quotePriceScale.toInt() == 2 ||
                                secondQuote.quoteVolumeScale.toInt() == 2 ||
                                secondQuote.quotePriceScale.toInt() == 3 ||
                                secondQuote.quoteVolumeScale.toInt() == 3
                            ) {
                                (prices[i].parent.parent.parent.parent.parent as ScrollView).scrollTo(
                                    0,
                                    0
                                )
                            } else {
                                (prices[i].parent.parent.parent.parent.parent as ScrollView).scrollTo(
                                    0, Math.round(yOffset)
                                )
                            }
                        }
                    } else {
                        val toSet = ThemeManager.UiColor.subHeaderBg.toString().uppercase()
                        UiUtils.setBackgroundColor(prices[i].parent as StreamingTopMenuLinearLayout, toSet)
                    }
                    val price = secondQuote.items[i].priority
                    val sessionState = secondQuote.quoteVersion
                    // The reference price for colouring is maxLot when the version is not 0 or 3,
                    // and closePrice otherwise. Example: with a reference of 1000, price 1010 is
                    // gainer, 990 is loser and 1000 is unchanged; a zero or missing reference
                    // gives the default colour.
                    val basePrice = if (sessionState != 0 && sessionState != 3) {
                        secondQuote.quoteMaxLot
                    } else {
                        secondQuote.quoteClosePrice
                    }
                    val priceColorCode = if (basePrice != Int.MIN_VALUE && basePrice != 0 && price != 0) {
                        if (price == basePrice) {
                            ThemeManager.QuoteColor.unchange
                        } else if (price > basePrice) {
                            ThemeManager.QuoteColor.gainer
                        } else {
                            ThemeManager.QuoteColor.loser
                        }
                    } else {
                        ThemeManager.QuoteColor.defaultText
                    }
                    prices[i].setCurrentColor(priceColorCode.toString())
                    val map = priceRows[i]
                    map["price"] = f2.format(secondQuote.items[i].priority / buySellHelper.priceScale)
                    priceRows.removeAt(i)
                    priceRows.add(i, map)
                }
                // Zero volumes are left blank.
                if (secondQuote.items[i].key != 0L) {
                    offers[i].text = fi.format(secondQuote.items[i].key)
                }
                if (secondQuote.items[i].amount != 0L) {
                    volumes[i].text = fi.format(secondQuote.items[i].amount)
                }
                // Every cell that changed against quote blinks. A rising volume is marked gainer;
                // a falling one is marked match if the total volume changed and the row is at the
                // last price, and loser otherwise.
                if (i < quote.items.size) {
                    if (secondQuote.items[i].priority != quote.items[i].priority) {
                        animator.addBlinkView(prices[i])
                    }
                }
                if (i < quote.items.size) {
                    if (secondQuote.items[i].key != quote.items[i].key) {
                        animator.addBlinkView(offers[i])
                        if (secondQuote.items[i].key > quote.items[i].key) {
                            animator.addGainerView(offers[i])
                        } else {
                            if (quote.quoteTotalVolume != secondQuote.quoteTotalVolume &&
                                secondQuote.items[i].priority == secondQuote.quoteLast
                            ) {
                                animator.addMatchView(offers[i])
                            } else {
                                animator.addLoserView(offers[i])
                            }
                        }
                    }
                }
                if (i < quote.items.size) {
                    if (secondQuote.items[i].amount != quote.items[i].amount) {
                        animator.addBlinkView(volumes[i])
                        if (secondQuote.items[i].amount > quote.items[i].amount) {
                            animator.addGainerView(volumes[i])
                        } else {
                            if (quote.quoteTotalVolume != secondQuote.quoteTotalVolume &&
                                secondQuote.items[i].priority == secondQuote.quoteLast
                            ) {
                                animator.addMatchView(volumes[i])
                            } else {
                                animator.addLoserView(volumes[i])
                            }
                        }
                    }
                }
            }
            // When no last-price row set a scroll and there are more than six items, the view
            // centres instead; with twelve items the middle index is (12 - 6) / 2 = 3.
            if (yOffset == 0f && secondQuote.items.size > 6 && (editing || (buySellHelper.paused && buySellHelper.active))) {
                if (buySellHelper.paused && buySellHelper.active) {
                    buySellHelper.paused = false
                    buySellHelper.active = false
                }
                val middleIndex = (secondQuote.items.size - 6) / 2
                val yOffset = (prices[middleIndex].parent.parent as View).y
                if ((yOffset - 0) < 1e-10) {
                    buySellHelper.active = true
                }
                if (buySellHelper.active) {
                    if (editing) buySellHelper.paused = true
                }
                if (secondQuote.quotePriceScale.toInt() == 2 ||
                    secondQuote.quoteVolumeScale.toInt() == 2 ||
                    secondQuote.quotePriceScale.toInt() == 3 ||
                    secondQuote.quoteVolumeScale.toInt() == 3
                ) {
                    (prices[middleIndex].parent.parent.parent.parent.parent as ScrollView).scrollTo(
                        0,
                        0
                    )
                } else {
                    (prices[middleIndex].parent.parent.parent.parent.parent as ScrollView).scrollTo(
                        0,
                        Math.round(yOffset)
                    )
                }
            }
            // Rows beyond the item count are hidden.
            for (i in secondQuote.items.size until 12) {
                prices[i].text = ""
                (prices[i].parent.parent as View).visibility = View.GONE
            }

        } else {
            // In the version-3 case only row 0 is touched: its price is blanked, its volumes show
            // the default zero text, and it is hidden.
            if (prices.size > 0) {
                prices[0].text = ""
                offers[0].text = offers[0].context.getString(com.brabetix.streaming.R.string.default_zero)
                volumes[0].text = volumes[0].context.getString(com.brabetix.streaming.R.string.default_zero)
                (prices[0].parent.parent as View).visibility = View.GONE
                val map = priceRows[0]
                map["price"] = ""
                priceRows.removeAt(0)
                priceRows.add(0, map)
                ClickOrderListHelper.setDefaultTextColor(prices[0])
            }
        }
        this.editing = false
    }


    /**
     * Overlays derivative positions on the ladder. A position counts when its board equals the
     * quote's session id and isMarginable or isSuspended holds. It matches each row whose price
     * text equals its priceType, or, for a Limit position, whose number is within 0.00001 of its
     * price. Long or L marks the buy side; Short or S marks the sell side.
     */
    fun updateDerivativeOrders() {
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
            if (allPendingPositions[positionIndex].board.equals(
                    buySellHelper.pendingQuote.sessionId,
                    ignoreCase = true
                )
                && (allPendingPositions[positionIndex].isMarginable
                        || allPendingPositions[positionIndex].isSuspended
                        )
            ) {
                for (t_board in bidPrices.indices) {
                    if (!bidPrices[t_board].text.toString().equals("")
                        && (bidPrices[t_board].text.toString()
                            .replace(",", "").equals(allPendingPositions[positionIndex].priceType)
                                || allPendingPositions[positionIndex].priceType.equals(
                            "Limit",
                            ignoreCase = true
                        )
                                && Math.abs(
                            (bidPrices[t_board].text.toString().replace(",", "")
                                .toDoubleOrNull() ?: Double.NaN) - allPendingPositions[positionIndex].price
                        ) < 0.00001)
                    ) {

                        if (allPendingPositions[positionIndex].industry.equals(
                                "Long",
                                ignoreCase = true
                            ) || allPendingPositions[positionIndex].industry.equals(
                                "L",
                                ignoreCase = true
                            )
                        ) {
                            // A buy match marks the row, adds the position to the row's buy list,
                            // highlights the row, adds totalValue to both buy labels and raises
                            // the count; a label showing 1,000 plus 500 becomes 1,500.
                            buyFlags[t_board] = true

                            if (priceRows[t_board].containsKey("buy")) {
                                val list1 = priceRows[t_board]["buy"] as ArrayList<InstrumentDetail>
                                list1.add(allPendingPositions[positionIndex])
                                val map = priceRows[t_board]
                                map["buy"] = list1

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

                            // Only the first position on a row installs the click listener, with
                            // the row's price and derivPin; later ones only raise the count.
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
                            // Sell-side twin of the buy match: it sets rowEnabled, fills the sell
                            // list, puts the sell highlight on buyRows and updates the ask labels.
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
        val priceLevels = buySellHelper.quote.items
        if (priceLevels != null) {
            for (rowIndex in priceLevels.size until 12) {
                buyRows2[rowIndex].visibility = View.GONE
                sellRows[rowIndex].visibility = View.GONE
            }
        }
        // Listeners are rewired here so the new marks take effect.
        updateRowListeners()
    }

    /**
     * Overlays equity orders on the ladder. An order counts only for the quote's symbol, and only
     * when isAmend or isMarket holds. A row matches when its price text equals the order's
     * validity (for example ATO on the ATO row), or when the two prices are numbers within 0.00001
     * of each other. B or Buy marks the buy side, S or Sell the sell side, and volumes come from
     * cancelledVolume.
     */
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
            if (!pendingOrderList[r].symbol.equals(buySellHelper.pendingQuote.sessionId, ignoreCase = true)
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

                // Past this point the row price differs from the validity text. An ATO or ATC row
                // is skipped, and so is a row whose number is not the order's price or is not a
                // number at all (NaN).
                if (!price.equals(pendingOrderList[r].validity)) {
                    if ((price.equals("ATO", ignoreCase = true) || price.equals(
                                "ATC",
                                ignoreCase = true
                            ))
                        && !price.equals(pendingOrderList[r].validity)
                        || !(Math.abs(
                            (price.toDoubleOrNull() ?: Double.NaN) - pendingOrderList[r].price
                        ) < 0.00001)
                    ) {
                        continue
                    }
                    // Orders with note S or T and order type AS or AT are placed only by an exact
                    // validity match, never by numeric price.
                    if (("S" == pendingOrderList[r].note || "T" == pendingOrderList[r].note)
                        && ("AS" == pendingOrderList[r].orderType || "AT" == pendingOrderList[r].orderType)
                    ) {
                        continue
                    }
                }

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

                    // The first order on a row installs BuyClickListener with the row price and
                    // buyPinInput; later ones only raise the count.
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

                    // Sell orders do the same with SellClickListener.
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
        val priceLevels = buySellHelper.quote.items
        if (priceLevels != null) {
            for (rowIndex in priceLevels.size until 12) {
                buyRows2[rowIndex].visibility = View.GONE
                sellRows[rowIndex].visibility = View.GONE
            }
        }
        updateRowListeners()
    }

    /**
     * Opens a PIN dialog tagged CheckPINDialogFragment that carries the orders as a parcelable
     * list under cancelList; onPinEntered uses the tag to take the cancel branch. The cast
     * requires every element to be Parcelable.
     */
    fun showPinDialog(result_list: ArrayList<*>) {
        val pinDialog = CheckPinDialog()
        pinDialog.callback = this

        val bundle = Bundle()
        bundle.putParcelableArrayList("cancelList", result_list as ArrayList<Parcelable>)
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

    /**
     * Auto mode offers only Auto DGW and Cancel and sets the session's autoDerivativeEnabled;
     * otherwise Open, Close and Cancel are offered with auto off. The symbol argument is the
     * default code handed to setPriceTypes.
     */
    fun showOrderChoices(symbol: String?, autoDerivativeOn: Boolean) {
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

    /**
     * Single-button alert; the input field is handed to DialogButtonListener.
     */
    fun showAlertWithInput(Title: String, Body: String, Input: EditText?) {
        val alert = AlertDialog.Builder(getActivity())
        alert.setTitle(Title)
        alert.setMessage(Body)
        alert.setPositiveButton("Ok", DialogButtonListener(Input, 1))
        alert.show()
    }

    override fun getType():String {
        return "BUY_SELL-CLICK"
    }

    /**
     * Leaving the screen clears the symbol and publishes byte status 1. It then drops this
     * fragment's record and delivery, publishes 35 in equity mode or 24 otherwise, and hides the
     * content.
     */
    override fun onInvisible() {

        getId()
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
        setContentVisible(false)


    }

    /**
     * Order matters here: the session, settings and activity are read before the listeners that
     * take accountState2; bindViews runs before any view is touched; the helper exists before
     * quotes arrive; and priceRows gets its twelve maps before any redraw indexes it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        session2 = Session.getInstance()
        accountState2 = session2.settings
        mainActivity = activity as MainActivity
        apiHolder = ResultHandler.instance
        val binding = BuySellFormBinding2.inflate(inflater, container, false)
        presenter = binding
        bindViews(binding)
        accountState = session2.catalog
        buySellHelper = ClickOrderListHelper(mainActivity)
        buySellHelper.dataSource = this
        // The listeners the ladder's views take, as the older click screen wires them.
        scrollView.setOnTouchListener(TouchClearFocusListener(this, 1))
        symbolInput.setOnKeyListener(DropdownKeyListener(this, 1))
        symbolInput.onFocusChangeListener = app.payoff.SymbolFocusListener(this, 1)
        symbolInput.onItemClickListener = app.quote.ItemClickListener(this, 1)
        buyPinInput.onFocusChangeListener = KeyboardFocusListener(0, this, accountState2)
        buyPinInput.setOnKeyListener(FocusKeyListener(this, 1))
        derivPin.onFocusChangeListener = KeyboardToggleFocusListener(this, accountState2)
        derivPin.setOnKeyListener(app.payoff.EnterKeyListener(this, 1))
        chartImage.setOnClickListener(app.ui.ActionClickListener5(this, 16))
        // Each volume dialog and its field are attached both ways: the dialog binds the field, and
        // the field is given the dialog.
        buyVolumeDialog.setMode(0)
        buyVolumeDialog.bind(buyPriceInput, requireActivity(), "bs_outer_click")
        buyPriceInput.setAttached(buyVolumeDialog)
        sellVolumeDialog.setMode(1)
        sellVolumeDialog.bind(derivVolume, requireActivity(), "bs_outer_click")
        derivVolume.setAttached(sellVolumeDialog)
        buyCheckBox.setOnClickListener(app.ui.ClickDispatcher3(this, 19))
        cancelCheckBoxAlt!!.setOnClickListener(app.payoff.ClickActionHandler(this, 13))
        buyButton.setOnClickListener(app.ui.ActionClickListener3(this, 16))
        sellButton.setOnClickListener(app.ui.SecondaryClickListener(this, 16))
        symbolInput.setThreshold(1)
        // Twelve empty maps, one per ladder row.
        for (i in 0 until 12) priceRows.add(i, HashMap())
        // The detector gets this fragment as both its gesture listener and its double-tap
        // listener.
        gestureDetector = GestureDetector(inflater.context, this)
        gestureDetector.setOnDoubleTapListener(this)
        return binding.root
    }

    @JvmField var cancelCheckBoxAlt: CheckBox? = null
    override fun onDestroyView() {
        // presenter is dropped together with the view.
        super.onDestroyView()
        presenter = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (instance === this) instance = null
    }

    /**
     * Finds the tapped row by comparing the event source, which OrderTouchListener set to the row
     * id, with the sell rows and then the buy rows. Status 0 gives sides S and B for
     * submitEquityOrder; statuses 1 and 2 give Short and Long for submitDerivOrder. Example: with
     * status 0, a double tap on buyRows2[4] showing 12.50 calls submitEquityOrder("12.50", "B").
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {

        symbolInput!!.clearFocus()
        var id = ""
        var tempIndex = -1
        var i = 0

        while (i < sellRows.size) {
            if (sellRows[i].id == e.source) {
                when (session!!.quoteStatus.toInt()) {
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
                when (session!!.quoteStatus.toInt()) {
                    0 -> id = "B"
                    1, 2 -> id = "Long"
                }
                tempIndex = j
            }
            j++
        }

        val price = priceRows[tempIndex]["price"]!!.toString()
        when (session!!.quoteStatus.toInt()) {
            0 -> submitEquityOrder(price, id)
            1, 2 -> submitDerivOrder(price, id)
            else -> {}
        }

        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Any touch on a row takes focus away from the symbol field.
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
        // Same unregistering as onInvisible, but without the status messages.
        apiHolder!!.emitEntries(this)
        apiHolder!!.removeDelivery(this)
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
     * Prepares the screen each time it is shown. It rebuilds the sorted symbol lists, sets the
     * autocomplete for the market, publishes ScreenEnterEvent, registers for pushes and publishes
     * a subscription request under buysell.click. It then rebuilds the form, picks up a pending
     * symbol, and fills the PIN fields from the saved PIN.
     */
    override fun onVisible() {
        super.onVisible()
        derivSymbols.clear()
        accounts.clear()
        excludedNames.clear()

        val paramList = accountState!!.stateItems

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

        // excludedNames starts from the key list and then loses the names found in the other four
        // lists.
        excludedNames.addAll(accountState!!.keyList as ArrayList<String>)
        excludedNames.removeAll(accountState!!.auxList)
        excludedNames.removeAll(accountState!!.extraList)
        excludedNames.removeAll(accountState!!.archiveList)
        excludedNames.removeAll(accountState!!.legacyList)

        Collections.sort(derivSymbols)
        Collections.sort(accounts)

        if (session2!!.getDefaultInstrument().isEquityMarket()) {
            symbolAdapter = ArrayAdapter(
                requireActivity(),
                R.layout.autocomplete_item,
                derivSymbols
            )

            symbolInput!!.setAdapter(symbolAdapter)
            symbolInput!!.setIsEquityOnly(true)
            symbolInput!!.setIsDerivOnly(false)
        } else {
            symbolAdapter = ArrayAdapter(
                requireActivity(),
                R.layout.autocomplete_item,
                accounts
            )

            symbolInput!!.setIsEquityOnly(false)
            symbolInput!!.setIsDerivOnly(true)
            symbolInput!!.setAdapter(symbolAdapter)
        }

        (apiHolder.helper as RealtimeDispatcher).publishEvent(ScreenEnterEvent())
        // Registers this fragment with the dispatcher and with its push bus; onPause and
        // onInvisible undo the dispatcher registration.
        apiHolder!!.addRecord(this)
        (apiHolder.helper as RealtimeDispatcher).clientHolder.pushBus.registerSticky(this)

        val clickEvent = BuySellClickEvent.create()
        (apiHolder.helper as RealtimeDispatcher).publishStatus("buysell.click", clickEvent)
        connectionState = (apiHolder.helper as RealtimeDispatcher).clientHolder.networkType

        updateStreamIcon()

        try {
            refreshOrderForm()
            val code = session2!!.pendingCode

            // A pending code is taken only when it is non-empty, does not start with a dot, and is
            // in the list for the current market; initialized is then reset so the first quote for
            // it does not animate. Otherwise the ladder, the overlays and the price rows are
            // cleared.
            if (code != null && code.isNotEmpty() && code[0] != '.' && (session2!!.getDefaultInstrument().isEquityMarket() && derivSymbols.contains(
                    code
                ) || session2!!.getDefaultInstrument().isDerivativeMarket() && accounts.contains(code))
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

            // Both check boxes mirror the saved-PIN setting; a saved PIN fills both PIN fields and
            // disables them.
            val savePin = accountState2!!.savePin
            buyCheckBox!!.isChecked = savePin
            cancelCheckBoxAlt!!.isChecked = savePin

            if (savePin) {
                buyPinInput!!.setText(accountState2!!.savePinOption.label)
                derivPin!!.setText(accountState2!!.savePinOption.label)
                buyPinInput!!.isEnabled = false
                derivPin!!.isEnabled = false
            } else {
                buyPinInput!!.setText("")
                buyPinInput!!.isEnabled = true
                derivPin!!.setText("")
                derivPin!!.isEnabled = true
            }
            // The connection state and the icon are read again after the form rebuild.
            connectionState = (apiHolder.helper as RealtimeDispatcher).clientHolder.networkType
            updateStreamIcon()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun textUnselectedColors(): String {
        return "CLICK"
    }

    /**
     * Routes the PIN by dialog tag. CheckPINDialogFragment cancels the orders stored in its
     * arguments, choosing equity or derivative by quoteStatus. The two Fill tags put the PIN into
     * the matching field and replay the held order. An empty PIN shows an error alert instead.
     */
    override fun onPinEntered(dialog: DialogFragment, pin: String) {

        symbolInput!!.clearFocus()

        if (dialog.tag!!.equals("CheckPINDialogFragment", true)) {

            //Get cancel list
            val list = dialog.arguments!!.getParcelableArrayList<Parcelable>("cancelList")

            if (pin.isEmpty()) {
                val builderAuthPin = AlertDialog.Builder(activity)
                builderAuthPin.setTitle("Error!")
                builderAuthPin.setMessage("Please enter PIN.")
                builderAuthPin.setPositiveButton("OK", DialogClickListener(this, list, 2))
                builderAuthPin.show()

            } else {
                when (session!!.quoteStatus.toInt()) {
                    0 -> cancelEquityOrders(pin, list)
                    1, 2 -> cancelDerivOrders(pin, list)
                }
            }

        } else if (dialog.tag!!.equals("FillPINDialogFragmentEQ", true)) {
            if (pin.isEmpty()) {
                val builderAuthPin = AlertDialog.Builder(activity)
                builderAuthPin.setTitle("Error!")
                builderAuthPin.setMessage("Please enter PIN.")
                builderAuthPin.setPositiveButton("OK", app.buysell.DialogClickListener(this, 0))
                builderAuthPin.show()
            } else {
                buyPinInput!!.setText(pin)
                submitEquityOrder(pendingPrice, pendingSide ?: "")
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
                submitDerivOrder(pendingPrice, pendingSide ?: "")
            }
        }

    }


    lateinit var chartImage: StreamingImageView
    val orderMaps: ArrayList<HashMap<String, Any?>> = ArrayList(12)

    /**
     * Maps the binding's views to fields and builds the twelve-row arrays, whose binding numbers
     * do not follow row order.
     */
    fun bindViews(binding: BuySellFormBinding2) {

        container = binding.frameLayout

        symbolInput = binding.clearableAutoCompleteText
        chartImage = binding.streamingImageView
        bidLabel = binding.autofitText3
        changeLabel = binding.autofitText2

        buyPriceInput = binding.customEditText3
        buyPinInput = binding.customEditText1
        buyCheckBox = binding.checkBox1
        buyButton = binding.streamingButton1

        refreshIcon = binding.imageView1
        accountSpinner = binding.spinner
        // positionSpinner and the four input names below are aliases of fields already set, not
        // separate views.
        positionSpinner = accountSpinner

        derivVolume = binding.customEditText4
        derivPin = binding.customEditText2
        equityVolumeInput = buyPriceInput
        equityPinInput = buyPinInput
        derivVolumeInput = derivVolume
        derivPinInput = derivPin
        cancelCheckBoxAlt = binding.checkBox2
        sellButton = binding.streamingButton2

        buyVolumeDialog = binding.quickVolumeDialog2
        sellVolumeDialog = binding.quickVolumeDialog1

        scrollView = binding.scrollView
        contentLayout = binding.linearLayout3
        buyLabel = binding.autofitText1
        feeLabel = binding.autofitText4

        // Each row array holds 12 views in row order. The same index i refers to the same row
        // across all of them, and also to buyFlags, rowEnabled and priceRows.
        bidVolumes = arrayOf<AutofitTextView>(
            binding.autofitText65, binding.autofitText69, binding.autofitText70,
            binding.autofitText71, binding.autofitText72, binding.autofitText73,
            binding.autofitText74, binding.autofitText75, binding.autofitText76,
            binding.autofitText66, binding.autofitText67, binding.autofitText68
        )

        bidLabels = arrayOf<AutofitTextView>(
            binding.autofitText29, binding.autofitText33, binding.autofitText34,
            binding.autofitText35, binding.autofitText36, binding.autofitText37,
            binding.autofitText38, binding.autofitText39, binding.autofitText40,
            binding.autofitText30, binding.autofitText31, binding.autofitText32
        )

        askLabels = arrayOf<AutofitTextView>(
            binding.autofitText89, binding.autofitText93, binding.autofitText94,
            binding.autofitText95, binding.autofitText96, binding.autofitText97,
            binding.autofitText98, binding.autofitText99, binding.autofitText100,
            binding.autofitText90, binding.autofitText91, binding.autofitText92
        )

        bidLabels2 = arrayOf<AutofitTextView>(
            binding.autofitText41, binding.autofitText45, binding.autofitText46,
            binding.autofitText47, binding.autofitText48, binding.autofitText49,
            binding.autofitText50, binding.autofitText51, binding.autofitText52,
            binding.autofitText42, binding.autofitText43, binding.autofitText44
        )

        askLabels2 = arrayOf<AutofitTextView>(
            binding.autofitText101, binding.autofitText105, binding.autofitText106,
            binding.autofitText107, binding.autofitText108, binding.autofitText109,
            binding.autofitText110, binding.autofitText111, binding.autofitText112,
            binding.autofitText102, binding.autofitText103, binding.autofitText104
        )

        sellCountViews = arrayOf<AutofitTextView>(
            binding.autofitText77, binding.autofitText81, binding.autofitText82,
            binding.autofitText83, binding.autofitText84, binding.autofitText85,
            binding.autofitText86, binding.autofitText87, binding.autofitText88,
            binding.autofitText78, binding.autofitText79, binding.autofitText80
        )

        buyCountViews = arrayOf<AutofitTextView>(
            binding.autofitText17, binding.autofitText21, binding.autofitText22,
            binding.autofitText23, binding.autofitText24, binding.autofitText25,
            binding.autofitText26, binding.autofitText27, binding.autofitText28,
            binding.autofitText18, binding.autofitText19, binding.autofitText20
        )

        bidPrices = arrayOf<AutofitTextView>(
            binding.autofitText53, binding.autofitText57, binding.autofitText58,
            binding.autofitText59, binding.autofitText60, binding.autofitText61,
            binding.autofitText62, binding.autofitText63, binding.autofitText64,
            binding.autofitText54, binding.autofitText55, binding.autofitText56
        )

        offerPrices = arrayOf<AutofitTextView>(
            binding.autofitText5, binding.autofitText9, binding.autofitText10,
            binding.autofitText11, binding.autofitText12, binding.autofitText13,
            binding.autofitText14, binding.autofitText15, binding.autofitText16,
            binding.autofitText6, binding.autofitText7, binding.autofitText8
        )

        bidRowViews = arrayOf<LinearLayout>(
            binding.topMenu13, binding.topMenu17, binding.topMenu18,
            binding.topMenu19, binding.topMenu20, binding.topMenu21,
            binding.topMenu22, binding.topMenu23, binding.topMenu24,
            binding.topMenu14, binding.topMenu15, binding.topMenu16
        )
        askRowViews = arrayOf<LinearLayout>(
            binding.topMenu37, binding.topMenu41, binding.topMenu42,
            binding.topMenu43, binding.topMenu44, binding.topMenu45,
            binding.topMenu46, binding.topMenu47, binding.topMenu48,
            binding.topMenu38, binding.topMenu39, binding.topMenu40
        )

        buyBackgrounds = arrayOf<LinearLayout>(
            binding.topMenu1, binding.topMenu5, binding.topMenu6,
            binding.topMenu7, binding.topMenu8, binding.topMenu9,
            binding.topMenu10, binding.topMenu11, binding.topMenu12,
            binding.topMenu2, binding.topMenu3, binding.topMenu4
        )
        buyRows = arrayOf<LinearLayout>(
            binding.topMenu25, binding.topMenu29, binding.topMenu30,
            binding.topMenu31, binding.topMenu32, binding.topMenu33,
            binding.topMenu34, binding.topMenu35, binding.topMenu36,
            binding.topMenu26, binding.topMenu27, binding.topMenu28
        )
        // Drag row indices come from the position in this array, not from the binding names.
        // Reordering the entries changes which priceRows entry a drop reads.
        buyRows2 = arrayOf<LinearLayout>(
            binding.linearLayout8, binding.linearLayout12,
            binding.linearLayout13, binding.linearLayout14, binding.linearLayout15,
            binding.linearLayout16, binding.linearLayout17, binding.linearLayout18,
            binding.linearLayout19, binding.linearLayout9, binding.linearLayout10,
            binding.linearLayout11
        )
        // The sell drag index is the position in this array and must line up with priceRows in the
        // same way as buyRows2.
        sellRows = arrayOf<LinearLayout>(
            binding.linearLayout20, binding.linearLayout24, binding.linearLayout25,
            binding.linearLayout26, binding.linearLayout27, binding.linearLayout28,
            binding.linearLayout29, binding.linearLayout30, binding.linearLayout31,
            binding.linearLayout21, binding.linearLayout22, binding.linearLayout23
        )
        sellBackgrounds = buyRows

        buyDropZone = binding.linearLayout4
        buyCancelIcon = binding.imageView2

        sellDropZone = binding.linearLayout5
        sellCancelIcon = binding.imageView3

    }

    /**
     * Handles drops on the buy drop zone. Returning true for DRAG_STARTED keeps the zone receiving
     * the drag's later events. A drop reads the row position from the clip text and cancels that
     * row's buy orders; the end of a drag hides the zone and resets its icon.
     */
    inner class BuyDragListener : View.OnDragListener {
        override fun onDrag(v: View?, event: DragEvent?): Boolean {
            when(event?.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    return true
                }
                DragEvent.ACTION_DRAG_ENTERED -> {
                    buyCancelIcon.setImageResource(R.drawable.bs_click_cancel_order_active)
                    return true
                }
                DragEvent.ACTION_DRAG_EXITED -> {
                    buyCancelIcon.setImageResource(R.drawable.bs_click_cancel_order)
                    return true
                }
                DragEvent.ACTION_DROP -> {
                    val data = event!!.clipData.getItemAt(0).text.toString().toInt()
                    if (data == -1)
                        return true

                    // priceRows is indexed by the same row position as buyRows2 and holds each
                    // row's price and its "buy"/"sell" order lists.
                    val info = priceRows[data]
                    val orderNos: ArrayList<*>? = (info["buy"] as ArrayList<*>?)
                    if (orderNos != null) {
                        // Several orders on the row open a list to choose from, given the row
                        // price, Buy or Long, and the PIN field for the current status.
                        if (orderNos.size > 1) {
                            when(session.quoteStatus.toInt()) {
                                0 -> {
                                    buySellHelper.showMatchingOrders(info["price"]!!.toString(), "Buy", buyPinInput)
                                }
                                2, 1 -> {
                                    buySellHelper.showMatchingOrders(info["price"]!!.toString(), "Long", derivPin)
                                }
                            }
                        } else if (orderNos.size == 1) {
                            // A single order is cancelled at once when the PIN field for the
                            // status is filled: status 0 needs buyPinInput, and statuses 1 and 2
                            // need derivPin. Otherwise a saved PIN is used, and failing that a PIN
                            // dialog opens. Any other status passes this check but cancels
                            // nothing.
                            if ((session.quoteStatus.toInt() != 0 || buyPinInput.text.isNotEmpty()) && ((session.quoteStatus.toInt() != 2 && session.quoteStatus.toInt() != 1) || derivPin.text.isNotEmpty()))  {
                                when(session.quoteStatus.toInt()) {
                                    0 -> {
                                        cancelEquityOrders(buyPinInput.text.toString(), orderNos)
                                    }
                                    1, 2 -> {
                                        cancelDerivOrders(derivPin.text.toString(), orderNos)
                                    }
                                }
                                return true
                            }
                            if (accountState2.savePin) {
                                when(session.quoteStatus.toInt()) {
                                    0 -> {
                                        cancelEquityOrders(accountState2.savePinOption.label, orderNos)
                                    }
                                    1, 2 -> {
                                        cancelDerivOrders(accountState2.savePinOption.label, orderNos)
                                    }
                                }
                                return true
                            }
                            showPinDialog(orderNos)
                        }
                        // A row without a buy list rejects the drop.
                        return true
                    } else
                        return false
                }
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

    inner class SellDragListener : View.OnDragListener {
        /**
         * Sell-side twin of BuyDragListener: it reads the row's sell list and uses Sell or Short
         * for the choice list.
         */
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
                    val data = event!!.clipData.getItemAt(0).text.toString().toInt()
                    if (data == -1)
                        return true
                    val info = priceRows[data]
                    val orderNos: ArrayList<*>? = (info["sell"] as ArrayList<*>?)
                    if (orderNos != null) {
                        if (orderNos.size > 1) {
                            when(session.quoteStatus.toInt()) {
                                0 -> {
                                    buySellHelper.showMatchingOrders(info["price"]!!.toString(), "Sell", buyPinInput)
                                }
                                2, 1 -> {
                                    buySellHelper.showMatchingOrders(info["price"]!!.toString(), "Short", derivPin)
                                }
                            }
                        } else if (orderNos.size == 1) {
                            // Same PIN rule as on the buy side.
                            if ((session.quoteStatus.toInt() != 0 || buyPinInput.text.isNotEmpty()) && ((session.quoteStatus.toInt() != 2 && session.quoteStatus.toInt() != 1) || derivPin.text.isNotEmpty()))  {
                                when(session.quoteStatus.toInt()) {
                                    0 -> {
                                        cancelEquityOrders(buyPinInput.text.toString(), orderNos)
                                    }
                                    1, 2 -> {
                                        cancelDerivOrders(derivPin.text.toString(), orderNos)
                                    }
                                }
                                return true
                            }
                            if (accountState2.savePin) {
                                when(session.quoteStatus.toInt()) {
                                    0 -> {
                                        cancelEquityOrders(accountState2.savePinOption.label, orderNos)
                                    }
                                    1, 2 -> {
                                        cancelDerivOrders(accountState2.savePinOption.label, orderNos)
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

}

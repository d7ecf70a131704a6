package app.buysell

import android.content.ClipData
import android.view.GestureDetector
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import app.account4.AccountInfo
import app.binding.BuySellFormBinding2
import app.event.FakeOrderPush
import app.event.FakeOrderPushDeriv
import app.i18n.LocalizedNameProvider
import app.i18n.OrderStateListener
import app.message.ResultHandler
import app.order.types.PriceTypeLabel
import app.order.types.QuickPriceType
import app.order.types.ValidityType
import app.pin.CheckPinDialog
import app.session2.SettingManager
import app.session2.Session
import app.session2.SubscriptionBook
import app.tabs.BaseFragment
import app.trading.ConnectionState
import com.brabetix.r2d2.message.InstrumentDetail
import com.brabetix.r2d2.message.OrderAccountInfo
import com.brabetix.r2d2.message.PriceOrder
import com.brabetix.streaming.MainActivity
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog
import com.brabetix.streaming.util.ClickOrderListHelper
import com.brabetix.streaming.util.QuoteTextFormatter
import com.brabetix.streaming.util.ServerClock
import com.brabetix.streaming.view.StreamingImageView
import com.brabetix.streaming.view.text.AutofitTextView
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView
import com.brabetix.streaming.view.text.CustomEditText
import com.brabetix.streaming.view.text.StreamingButton
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

class BuySellFragment2 : BaseFragment(), LocalizedNameProvider, OrderStateListener, CheckPinDialog.PinDialogListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * Two to three decimals with grouping: 1234.5 becomes "1,234.50" and 1.125 becomes "1.125".
     */
    val priceFormat = DecimalFormat("#,##0.00#")
    /**
     * Whole numbers with grouping: 1234567 becomes "1,234,567".
     */
    val integerFormat = DecimalFormat("#,##0")
    val selectedInstrument = AccountInfo("", "")

    lateinit var mainActivity: MainActivity

    val priceRows = ArrayList<HashMap<*, *>>(12)
    val derivSymbols = ArrayList<String>()
    val accounts = ArrayList<String>()
    val sides = ArrayList<String>()
    val excludedNames = ArrayList<String>()

    lateinit var equityPriceType: QuickPriceType
    lateinit var derivPriceType: PriceTypeLabel
    lateinit var conditionType: ValidityType

    var side: Byte = 0
    var accountNo = ""
    var label = ""
    var selectedIndex = 0
    var messageText = ""

    lateinit var symbol: String
    lateinit var selectedText: String
    var pendingPrice = ""

    var defaultSide: String? = "O"

    lateinit var buySellHelper: ClickOrderListHelper
    lateinit var quoteHelper: QuoteTextFormatter

    lateinit var session2: Session
    lateinit var apiHolder: ResultHandler
    lateinit var presenter: BuySellFormBinding2
    lateinit var accountState: SubscriptionBook
    lateinit var accountState2: SettingManager
    lateinit var session: OrderAccountInfo

    lateinit var buyVolumeDialog: QuickVolumeDialog
    lateinit var sellVolumeDialog: QuickVolumeDialog

    lateinit var gestureDetector: GestureDetector

    val pendingRequestIds = HashSet<String>()

    var equityMode = false
    var autoDerivativeOn = false
    var fromPendingPage = false
    var connectionState = ConnectionState.DISCONNECTED

    var orderSourceTag = ""
    var editing = false

    // ── Views ──

    lateinit var symbolFrame: FrameLayout
    lateinit var symbolInput: ClearableAutoCompleteTextView
    lateinit var symbolImage: StreamingImageView
    lateinit var nameText: AutofitTextView
    lateinit var statusText: AutofitTextView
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

    lateinit var bidLabels: Array<AutofitTextView>
    lateinit var askLabels: Array<AutofitTextView>
    lateinit var bidPrices: Array<AutofitTextView>
    lateinit var offerPrices: Array<AutofitTextView>
    lateinit var bidVolumes: Array<AutofitTextView>
    lateinit var bidLabels2: Array<AutofitTextView>
    lateinit var askLabels2: Array<AutofitTextView>
    lateinit var buyRows: Array<LinearLayout>
    lateinit var buyBackgrounds: Array<LinearLayout>
    lateinit var bidRowViews: Array<LinearLayout>
    lateinit var askRowViews: Array<LinearLayout>
    lateinit var buyRows2: Array<LinearLayout>
    lateinit var sellRows2: Array<LinearLayout>
    lateinit var buyCountViews: Array<AutofitTextView>
    lateinit var sellCountViews: Array<AutofitTextView>

    lateinit var buyDropZone: LinearLayout
    lateinit var buyDropIcon: ImageView
    lateinit var sellDropZone: LinearLayout
    lateinit var sellDropIcon: ImageView

    lateinit var accountAdapter: ArrayAdapter<String>

    /**
     * Each array has 12 slots, the same as the initial capacity of priceRows.
     */
    val rowEnabled = booleanArrayOf(false, false, false, false, false, false, false, false, false, false, false, false)
    val buyFlags = booleanArrayOf(false, false, false, false, false, false, false, false, false, false, false, false)

    // ── Event handlers ──

    // Adds a "Pending(S)" derivative row for a just-sent order unless one with the same number is already listed.
    fun onEventMainThread(event: FakeOrderPushDeriv) {
        // Nothing is added when the event carries no order number, or an empty one.
        val data = event.orderNo ?: return
        if (data.isEmpty()) return

        // The order number is stored in the row's symbol field, so a match there means this order
        // is already listed.
        for (existing in buySellHelper.positions) {
            if (data == existing.symbol) return
        }

        val orderData = event.orderData
        // Market-style price types keep "0.0", which parses to a price of 0. Only the other types
        // take the order's own price text.
        var priceVal = "0.0"
        var priceType: String

        when (orderData.data.priceType()) {
            PriceTypeLabel.MP -> priceType = "MP"
            PriceTypeLabel.MP_MKT -> priceType = "MP-MKT"
            PriceTypeLabel.MP_MTL -> priceType = "MP-MTL"
            PriceTypeLabel.ATO -> priceType = "ATO"
            else -> {
                priceType = ""
                priceVal = orderData.data.priceText()
            }
        }

        val now = ServerClock.instance.serverCalendar.time
        // Locale.US keeps the time digits ASCII on any device locale. The time comes from the
        // server clock, not the device clock.
        val formatter = SimpleDateFormat("HH:mm:ss", Locale.US)
        val timeStr = formatter.format(now)

        val position = InstrumentDetail()
        position.symbol = data
        position.board = orderData.data.board()
        // The sector field carries the send time for this row.
        position.sector = timeStr

        val side = orderData.data.side()
        // "B" is shown as "Long" and "S" as "Short". Any other side value is shown as it is.
        if ("B".equals(side)) {
            position.industry = "Long"
        } else if ("S".equals(side)) {
            position.industry = "Short"
        } else {
            position.industry = side
        }

        // If the volume text is not a whole number, the row is still added and both volume fields
        // keep their defaults.
        try {
            val volStr = orderData.data.volumeText()
            position.volume = java.lang.Long.parseLong(volStr)
            // Total value holds the same parsed volume as volume.
            position.totalValue = java.lang.Long.parseLong(volStr)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        position.price = java.lang.Double.parseDouble(priceVal)
        position.priceType = priceType
        // "Pending(S)" together with isSuspended marks the row as a locally made placeholder.
        position.currency = "Pending(S)"
        position.tickSize = orderData.data.tickSize()
        position.isSuspended = true

        // The steps run in a fixed order: stage the row, refresh the derivative list, commit, and
        // only then rebind the row listeners.
        buySellHelper.updatePendingPosition(-1, position)
        updateDerivativeOrders()
        buySellHelper.commitPendingPositions()
        updateRowListeners()
    }

    // Adds a "Pending(S)" stock row for a just-sent order unless one with the same number is already listed.
    fun onEventMainThread(event: FakeOrderPush) {
        val refNo = event.orderNo ?: return
        if (refNo.isEmpty()) return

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
            // ATO_ATC is shown as "ATC" when the session's selected code is "Call", and as "ATO"
            // otherwise.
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
        // NVDR orders get the "-R" suffix. Other orders get an empty exchange.
        order.exchange = if (input.isNvdr) "-R" else ""
        // The broker code field carries the send time for this row.
        order.brokerCode = timeStr
        order.side = input.side

        try {
            val volStr = input.volume
            order.openVolume = java.lang.Long.parseLong(volStr)
            // Cancelled volume is parsed from the same input volume string as open volume, so both
            // hold equal values.
            order.cancelledVolume = java.lang.Long.parseLong(orderData.input.volume)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        order.price = java.lang.Double.parseDouble(priceVal)
        order.validity = priceType
        order.orderType = "Pending(S)"
        order.isMarket = true

        // The steps mirror the derivative handler: stage, refresh the stock list, commit, then
        // rebind the listeners.
        buySellHelper.updatePendingOrder(-1, order)
        updateStockOrders()
        buySellHelper.commitPendingOrders()
        updateRowListeners()
    }

    // ── Instance ──

    companion object {
        /**
         * This holds null until it is assigned, so callers must check it first.
         */
        var instance: BuySellFragment2? = null
    }

    // ── Inner classes ──

    inner class BuyLongClickListener : View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            this@BuySellFragment2.buyDropZone.visibility = View.VISIBLE
            // The pressed view is found in buyRows2 by id. If no row matches, -1 is sent. If ids
            // repeat, the last match wins.
            val id = view.id
            var selected = -1
            var i = 0
            while (i < buyRows2.size) {
                if (buyRows2[i].id == id) selected = i
                i++
            }
            // The row index travels as plain text in the clip. The dragged view itself is passed
            // as the drag's local state.
            val clipData = ClipData("BuyOrder", arrayOf("text/plain"), ClipData.Item("" + selected))
            view.startDrag(clipData, View.DragShadowBuilder(view), view, 0)
            // Returning true consumes the long press, so no click follows it.
            return true
        }
    }
}

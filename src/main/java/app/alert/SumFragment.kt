/*
 * Shows a scrolling market summary whose rows come from fixed index entries plus contracts taken
 * from the session catalog, and keeps those rows filled with streamed quotes. buildItems fills
 * `items`, which SummaryAdapter renders. Each onEventMainThread overload finds the rows for an
 * incoming message by row symbol or subtitle, stores the message on the row's binding, and redraws
 * the row at once or marks a deferred redraw while the list scrolls. ScrollClickListener toggles
 * row kinds on tap and passes the visible range to publishVisibleRange, which sends subscription
 * messages only when the visible symbol lists change. onVisible and onInvisible start and stop the
 * subscriptions, clock ticker and rotation listener, and rotating to landscape opens the big
 * chart.
 */
package app.alert

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import app.adapter.SummaryAdapter
import app.i18n.LocalizedNameProvider
import app.message.RealtimeDispatcher
import app.message.ResultHandler
import app.session2.Session
import app.session2.SubscriptionBook
import app.tabs.BaseFragment
import app.marketdata2.MarketDataItem as MarketItem
import app.analytics2.ApiEvent
import analytics.AlertStatFactory
import analytics.StatBuilderFactory
import app.sense.action.ActionClient
import app.account4.StatusRecord
import app.binding.FmCustomizeWebviewBinding
import app.subscription.SubscriptionRequest as BuySellClickEvent
import app.subscription.DepthSubscription
import app.subscription.SectionSubscription
import com.brabetix.r2d2.message.OrderRecord
import com.brabetix.r2d2.message.IntradayChart
import com.brabetix.r2d2.message.IntradayChartPoint
import com.brabetix.r2d2.message.ListMessage
import com.brabetix.r2d2.message.NameValuePair
import com.brabetix.r2d2.message.ResponseMessage
import com.brabetix.r2d2.message.SequenceHolder
import com.brabetix.streaming.MainActivity
import com.brabetix.streaming.R
import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity
import com.brabetix.streaming.util.BackgroundExecutor
import com.brabetix.streaming.util.QuoteFieldBinder
import com.brabetix.streaming.util.ServerClock
import com.brabetix.streaming.view.StreamingTextView
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/**
 * The expected order is onCreate (session, catalog, time zone), then onCreateView (views, adapter,
 * rows, listeners), then onVisible and onInvisible, which may alternate many times while the view
 * exists.
 */
class SumFragment : BaseFragment(), LocalizedNameProvider {

    /**
     * Created only once, in onCreateView, and kept across view recreation. It is enabled in
     * onVisible only when the device can report orientation.
     */
    lateinit var rotationListener: RotationListener

    /**
     * Set in onCreate from the session catalog. buildItems reads its contract array and match
     * lists, and onVisible looks up the subtitle for a replaced row here.
     */
    lateinit var marketData: SubscriptionBook

    lateinit var sessionManager: Session

    /**
     * Row model, addressed by position everywhere. Update handlers write the changed row back into
     * this list and, in most paths, into adapter.items as well.
     */
    @JvmField var items: ArrayList<MarketItem> = arrayListOf()

    lateinit var requestBuilder: AlertStatFactory

    /**
     * Used only by openBigChart, to record the analytics event.
     */
    lateinit var connectionManager: ActionClient

    /**
     * Set once when the view is created, then refreshed every second by ClockTicker while visible.
     */
    lateinit var sysTimeView: StreamingTextView
    /**
     * Shows the "EQSM" value carried by OrderRecord updates and keeps its old text when an update
     * lacks it.
     */
    lateinit var marketStatusView: StreamingTextView

    lateinit var adapter: SummaryAdapter
    lateinit var rootLayout: LinearLayout
    lateinit var listView: ListView

    /**
     * Set whenever an update arrives while the list is moving. When scrolling stops,
     * onScrollStateChanged redraws every visible row and clears this flag.
     */
    var refreshPending: Boolean = false
    /**
     * Set by a row click. It lets publishVisibleRange pass its unchanged-range check and makes the
     * next onScroll call publish once.
     */
    var scrollRequested: Boolean = false

    /**
     * Positions redrawn on each OrderRecord update. They are computed once after buildItems, so
     * later kind changes from clicks do not alter them.
     */
    var sectionIndices: IntArray = intArrayOf()

    /**
     * Concurrent set, so it can be changed off the main thread. onInvisible copies it, clears it
     * and hands the copy to a background task.
     */
    val pendingKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Range last sent by publishVisibleRange. Setting both to -1 makes the next call differ from
     * any real range, so it always publishes.
     */
    var firstVisibleIndex = 0
    var lastVisibleIndex = 0
    /**
     * Its time zone is set to GMT+7 in onCreate, so the clock shows that zone whatever the device
     * zone is.
     */
    val timeFormat = SimpleDateFormat("dd MMM yyyy HH:mm:ss")

    /**
     * True between onVisible and onInvisible; isTrackingEnabled reports it.
     */
    @JvmField var active: Boolean = true
    /**
     * True from the moment openBigChart starts the chart until its result returns to
     * onActivityResult. This stops rotation from opening a second chart.
     */
    var userRequested = false

    companion object {
        /**
         * A null record yields "" rather than null, so buildItems still gets a row symbol string.
         */
        fun getSymbolCode(item: StatusRecord?): String? = if (item == null) "" else item.key

        /**
         * Same null rule as getSymbolCode, for the suffix that becomes a selectable row's
         * subtitle.
         */
        fun getSymbolSuffix(item: StatusRecord?): String? = if (item == null) "" else item.value

        /**
         * Copies the list in order into the array form that the subscription factories take.
         */
        fun toStringArray(list: List<String>): Array<String> =
            Array(list.size) { i -> list[i] }

        /**
         * Drops one leading dot, so ".SET50" becomes "SET50", and ".MAI" becomes "mai" to match
         * the row symbol buildItems uses. Null, empty or undotted ids come back unchanged.
         */
        fun stripDotPrefix(instrumentId: String?): String? {
            var clean = instrumentId
            if (clean != null && clean.isNotEmpty() && clean[0] == '.') {
                clean = clean.substring(1)
                if ("MAI" == clean) {
                    clean = clean.lowercase(Locale.getDefault())
                }
            }
            return clean
        }
    }

    /**
     * 0 while the list is idle and 1 otherwise, mirrored from onScrollStateChanged. Update
     * handlers redraw rows directly only at 0.
     */
    var scrollState = 0

    /**
     * Row that onVisible replaces with the session's pending type; -1 means no row is to be
     * replaced.
     */
    @JvmField var pendingPosition = -1

    /**
     * Symbol lists last sent. publishVisibleRange compares new lists with these by element, and
     * onVisible clears both so that everything is sent again.
     */
    var lastSymbols = ArrayList<String>()
    var lastSectionSymbols = ArrayList<String>()

    /**
     * Shared handler. Its helper is cast to RealtimeDispatcher for each publish, so that cast must
     * hold whenever this fragment publishes.
     */
    val bus: ResultHandler = ResultHandler.instance
    /**
     * Rows the user toggled on, in click order, used by rotation when none is visible. 20 is only
     * the starting capacity; java.util.ArrayDeque grows without limit.
     */
    val recentItems = ArrayDeque<MarketItem>(20)

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment. It
     * runs clockTicker.
     */
    val handler = Handler()

    /**
     * Server-time source for the clock text.
     */
    val clock: ServerClock = ServerClock.instance

    /**
     * Linear scan for the first row whose symbol equals code, ignoring case. Null or no match
     * gives -1. Spacer rows have a null symbol and never match.
     */
    fun indexOfCode(code: String?): Int {
        if (code != null) {
            for (i in items.indices) {
                if (code.equals(items[i].symbol, ignoreCase = true)) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Like indexOfCode but returns every matching position in list order. Null or no match gives
     * [-1], so callers test only element 0 before looping.
     */
    fun indicesOfCode(code: String?): IntArray {
        if (code != null) {
            val results = ArrayList<Int>()
            for (i in items.indices) {
                if (code.equals(items[i].symbol, ignoreCase = true)) {
                    results.add(i)
                }
            }
            if (results.isNotEmpty()) {
                val result = results.toIntArray()
                results.clear()
                return result
            }
        }
        return intArrayOf(-1)
    }

    /**
     * Matches item.subtitle ignoring case. No match returns [-1], like indicesOfCode.
     */
    fun indicesOfSymbol(symbol: String?): IntArray {
        if (symbol != null) {
            val results = ArrayList<Int>()
            for (i in items.indices) {
                if (symbol.equals(items[i].subtitle, ignoreCase = true)) {
                    results.add(i)
                }
            }
            if (results.isNotEmpty()) {
                val result = results.toIntArray()
                results.clear()
                return result
            }
        }
        return intArrayOf(-1)
    }

    // Rows whose kind marks them as headers or collapsed entries.
    fun collectTradableIndices(): IntArray {
        // For example, a list of a kind-2 SET row, a kind-5 spacer and a kind-1 row gives [0, 2].
        val indices = ArrayList<Int>()
        for (i in items.indices) {
            val kind = items[i].kind
            if (kind == 8 || kind == 6 || kind == 7 ||
                kind == 0 || kind == 1 || kind == 2) {
                indices.add(i)
            }
        }

        return indices.toIntArray()
    }

    /**
     * Rebuilds the whole list. Three index rows (group 0) come first, separated by kind-5 spacer
     * rows with group -1 and a null symbol. Unless the session separator is 'E', group headers
     * (kind 0) follow, each with contract rows (kind 1) taken from fixed slots of
     * marketData.itemArray. Without the optional groups, slots 0 through 14 must exist.
     */
    fun buildItems() {
        val indices = marketData.itemArray
        val separator = sessionManager.separator
        val scriptCount = sessionManager.catalog.dividendMatches.size
        items.clear()
        // SET starts as kind 2, the toggled-on state for group-0 rows, so its section is
        // subscribed from the first publish.
        items.add(MarketItem(
            "SET", 0, FmCustomizeWebviewBinding(".SET"), 2, false, null))
        items.add(MarketItem(null, -1, null, 5, false, null))
        items.add(MarketItem(
            "SET50", 0, FmCustomizeWebviewBinding(".SET50"), 1, false, null))
        items.add(MarketItem(null, -1, null, 5, false, null))
        items.add(MarketItem(
            "mai", 0, FmCustomizeWebviewBinding(".MAI"), 1, false, null))
        // With separator 'E' the list holds only the three index rows and two spacers.
        if (sessionManager.separator != 'E') {
            items.add(MarketItem(null, -1, null, 5, false, null))
            items.add(MarketItem(
                "TFEX", 11, FmCustomizeWebviewBinding(), 6, false, null))
            items.add(MarketItem(
                "Total Market", 11, FmCustomizeWebviewBinding(), 7, false, null))
            items.add(MarketItem(
                "Equity Index Futures", 1, FmCustomizeWebviewBinding(), 0, false, null))
            // Selectable rows (groups 1, 2, 7, 8 and 12) carry the catalog suffix as subtitle.
            // Groups 1, 2, 8 and 12 prefix it with a dot in the binding, while group 7 keeps it
            // bare.
            items.add(MarketItem(
                getSymbolCode(indices[0]),
                1,
                FmCustomizeWebviewBinding(
                    getSymbolCode(indices[0]),
                    ".${getSymbolSuffix(indices[0])}"
                ), 1, true, getSymbolSuffix(indices[0])))
            items.add(MarketItem(null, -1, null, 5, false, null))
            items.add(MarketItem(
                getSymbolCode(indices[1]),
                2,
                FmCustomizeWebviewBinding(
                    getSymbolCode(indices[1]),
                    ".${getSymbolSuffix(indices[1])}"
                ), 1, true, getSymbolSuffix(indices[1])))
            items.add(MarketItem(
                "Precious Metal Futures", 3, FmCustomizeWebviewBinding(), 0, false, null))
            items.add(MarketItem(
                getSymbolCode(indices[2]), 3, FmCustomizeWebviewBinding(
                    getSymbolCode(indices[2])
                ), 1, false, null))
            items.add(MarketItem(null, -1, null, 5, false, null))
            items.add(MarketItem(
                getSymbolCode(indices[3]),
                3,
                FmCustomizeWebviewBinding(getSymbolCode(indices[3])), 1, false, null))
            // The Energy group and slots 4 and 5 are added only when the catalog has watchlist
            // matches.
            val watchlistCount = marketData.watchlistMatches.size
            if (watchlistCount != 0) {
                items.add(MarketItem(
                    "Energy Futures",
                    4,
                    FmCustomizeWebviewBinding(),
                    0,
                    false,
                    null))
                items.add(MarketItem(
                    getSymbolCode(indices[4]),
                    4,
                    FmCustomizeWebviewBinding(
                        getSymbolCode(indices[4])
                    ), 1, false, null))
                items.add(MarketItem(null, -1, null, 5, false, null))
                items.add(MarketItem(
                    getSymbolCode(indices[5]),
                    4,
                    FmCustomizeWebviewBinding(
                        getSymbolCode(indices[5])
                    ), 1, false, null))
            }
            items.add(MarketItem(
                "Currency Futures", 5, FmCustomizeWebviewBinding(), 0, false, null))
            items.add(MarketItem(getSymbolCode(indices[6]), 5, FmCustomizeWebviewBinding(
                getSymbolCode(indices[6])
            ), 1, false, null))
            items.add(MarketItem(null, -1, null, 5, false, null))
            items.add(MarketItem(getSymbolCode(indices[7]), 5, FmCustomizeWebviewBinding(
                getSymbolCode(indices[7])
            ), 1, false, null))
            items.add(MarketItem(
                "Interest Rate Futures", 6, FmCustomizeWebviewBinding(), 0, false, null))
            items.add(MarketItem(getSymbolCode(indices[8]), 6, FmCustomizeWebviewBinding(
                getSymbolCode(indices[8])
            ), 1, false, null))
            items.add(MarketItem(null, -1, null, 5, false, null))
            items.add(MarketItem(getSymbolCode(indices[9]), 6, FmCustomizeWebviewBinding(
                getSymbolCode(indices[9])
            ), 1, false, null))
            items.add(MarketItem(
                "Single Stock Futures", 7, FmCustomizeWebviewBinding(), 0, false, null))
            items.add(MarketItem(getSymbolCode(indices[10]), 7,
                FmCustomizeWebviewBinding(
                    getSymbolCode(indices[10]),
                    getSymbolSuffix(indices[10])
                ), 1, true, getSymbolSuffix(indices[10])))
            items.add(MarketItem(null, -1, null, 5, false, null))
            items.add(MarketItem(
                getSymbolCode(indices[11]),
                7,
                FmCustomizeWebviewBinding(
                    getSymbolCode(indices[11]),
                    getSymbolSuffix(indices[11])
                ), 1, true, getSymbolSuffix(indices[11])))
            items.add(MarketItem(
                "Agricultural Futures", 9, FmCustomizeWebviewBinding(), 0, false, null))
            items.add(MarketItem(
                getSymbolCode(indices[13]), 9, FmCustomizeWebviewBinding(
                    getSymbolCode(indices[13])
                ), 1, false, null))
            items.add(MarketItem(null, -1, null, 5, false, null))
            items.add(MarketItem(
                getSymbolCode(indices[14]), 9, FmCustomizeWebviewBinding(
                    getSymbolCode(indices[14])
                ), 1, false, null))
            // Slot 15 is read only when the catalog has dividend matches, and only then is the
            // Deferred Contract group shown.
            if (sessionManager.catalog.dividendMatches.size != 0) {
                items.add(MarketItem(
                    "Deferred Contract", 10, FmCustomizeWebviewBinding(), 0, false, null))
                items.add(MarketItem(getSymbolCode(indices[15]), 10,
                    FmCustomizeWebviewBinding(
                        getSymbolCode(indices[15])
                    ), 1, false, null))
            }
            // Index Options uses slot 12 but is placed after the slot 13 and 14 rows, so list
            // order does not follow slot order.
            items.add(MarketItem(
                "Index Options", 8, FmCustomizeWebviewBinding(), 0, false, null))
            items.add(MarketItem(getSymbolCode(indices[12]), 8, FmCustomizeWebviewBinding(
                getSymbolCode(indices[12]),
                ".${getSymbolSuffix(indices[12])}"), 1, true, getSymbolSuffix(indices[12])))
            val ipoCount = marketData.ipoMatches.size
            // Slot 16 and the Currency Options group depend on the catalog having IPO matches.
            if (ipoCount != 0) {

                items.add(MarketItem(
                    "Currency Options",
                    12,
                    FmCustomizeWebviewBinding(),
                    0,
                    false,
                    null))
                items.add(MarketItem(
                    getSymbolCode(indices[16]),
                    12,
                    FmCustomizeWebviewBinding(
                        getSymbolCode(indices[16]),
                        ".${getSymbolSuffix(indices[16])}"), 1, true, getSymbolSuffix(indices[16])))
            }
        }

        // Hands the rebuilt list to the adapter and notifies it. This needs `adapter` to be
        // assigned first, which is why onCreateView builds the adapter before calling here.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /**
     * Returns at once when the fragment is detached. Otherwise it logs the analytics event,
     * records an API event with empty parameters, and starts the chart with the symbol and page
     * "SUM".
     */
    fun openBigChart(symbol: String) {
        if (activity == null) {
            return
        }

        kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(requireContext(), "SUM_HISTORICAL")

        val data = HashMap<String, String>()
        val paramOrder = ArrayList<String>()
        val apiEvent: ApiEvent = StatBuilderFactory.buildSenseApi("SUM_HISTORICAL", "REALTIME-SUM", data, paramOrder)
        connectionManager.recordEvent(apiEvent)

        val intent = Intent(activity, RealtimeBigChartActivity::class.java)
        intent.putExtra("symbol", symbol)
        intent.putExtra("page", "SUM")

        // onActivityResult clears userRequested only for this request code, 7005.
        startActivityForResult(intent, 7005)
        userRequested = true
    }

    // Re-subscribes only when the visible rows or their symbols have changed, and only once the page
    // has loaded: onVisible registers it for the answers and resubscribes, so a range sent
    // before (the list's first selection) would have its one-off chart answer lost, and the resend,
    // unchanged, would not be asked again.
    fun publishVisibleRange(start: Int, end: Int) {
        // Example: after onVisible the range is -1..-1, so a first call for 0..9 passes this
        // check, and an identical later call returns here unless a click set scrollRequested.
        if (start == firstVisibleIndex && end == lastVisibleIndex && !scrollRequested) return
        if (items.isEmpty() || !dataLoaded) return

        val visibleSymbols = ArrayList<String>()
        val visibleSectionSymbols = ArrayList<String>()
        val visibleSectionLabels = ArrayList<String>()
        val visibleSectionFlags = ArrayList<Int>()

        // Builds the lists for one range. Spacers are skipped. Group-0 rows send their symbol
        // uppercased and dotted, so "mai" becomes ".MAI". A kind-2 group-0 row also adds a section
        // entry with flag 3 and label "". Other rows add only for kinds 1, 3 and 4; headers add
        // nothing.
        for (i in start..end) {
            val item = adapter.getItem(i)
            val group = item.code

            if (group == -1 || group == 0) {
                if (group == 0) {

                    if (item.kind == 2) {
                        visibleSymbols.add(".${item.symbol!!.uppercase(Locale.getDefault())}")
                        visibleSectionSymbols.add(".${item.symbol!!.uppercase(Locale.getDefault())}")
                        visibleSectionLabels.add("")
                        visibleSectionFlags.add(3)
                    } else {
                        visibleSymbols.add(".${item.symbol!!.uppercase(Locale.getDefault())}")
                    }
                }
                continue
            }

            val symbol = item.symbol
            // A row without a symbol cannot be subscribed, so it contributes nothing.
            if (symbol == null) continue

            when (item.kind) {
                1 -> visibleSymbols.add(symbol)
                // Kind 3 and 4 rows add a section entry with flag 0. Its label is the row code
                // when the row is selectable, with a leading dot for groups 1, 2, 8 and 12, and ""
                // otherwise.
                3, 4 -> {
                    visibleSymbols.add(symbol)
                    visibleSectionSymbols.add(item.symbol)
                    visibleSectionFlags.add(0)
                    if (item.selectable && item.subtitle != null) {
                        val code = item.subtitle!!
                        val sectionCode = if (item.code == 1 || item.code == 2 || item.code == 8 || item.code == 12) ".${code}" else code
                        if (!visibleSymbols.contains(sectionCode)) visibleSymbols.add(sectionCode)
                        visibleSectionLabels.add(sectionCode)
                    } else {
                        visibleSectionLabels.add("")
                    }
                }
            }
        }

        // A depth subscription is sent only for a non-empty list. lastSymbols is updated even when
        // the list is empty, so that empty state is not reported again.
        if (visibleSymbols != lastSymbols) {
            val currentSymbols = toStringArray(visibleSymbols)
            if (currentSymbols.isNotEmpty()) {
                val firstSymbol = currentSymbols[0]
                val msg = DepthSubscription.create(currentSymbols)
                (bus.helper as RealtimeDispatcher)
                    .publishStatus("fragment.sum", msg)
            }
            lastSymbols = visibleSymbols
        }

        // The three section lists gain one element each per section entry, so flags, symbols and
        // labels stay parallel when passed to SectionSubscription.create.
        if (visibleSectionSymbols != lastSectionSymbols) {
            if (visibleSectionSymbols.isNotEmpty()) {
                val subSymbols = toStringArray(visibleSectionSymbols)
                val labels = toStringArray(visibleSectionLabels)
                val flags = IntArray(visibleSectionFlags.size) { visibleSectionFlags[it] }
                val firstSymbol = subSymbols[0]
                if (subSymbols.isNotEmpty()) {
                    val msg = SectionSubscription.create(flags, subSymbols, labels)
                    (bus.helper as RealtimeDispatcher)
                        .publishStatus("fragment.sum", msg)
                }
            } else {
                (bus.helper as RealtimeDispatcher)
                    .publishByteStatus("fragment.sum", 16.toByte())
                (bus.helper as RealtimeDispatcher)
                    .publishByteStatus("fragment.sum", 32.toByte())
            }
            lastSectionSymbols = visibleSectionSymbols
        }

        // Stored only after publishing, so a call that returned early does not move the remembered
        // range.
        firstVisibleIndex = start
        lastVisibleIndex = end
    }

    /**
     * Redraws one row in place by passing its current child view to getView as convertView,
     * without a full notifyDataSetChanged. Example: with first visible position 10, position 12
     * uses child 2. Rows off screen are ignored and redraw when scrolled into view.
     */
    fun refreshRow(position: Int) {
        if (position in listView.firstVisiblePosition..listView.lastVisiblePosition) {
            val view = listView.getChildAt(position - listView.firstVisiblePosition)
            adapter.getView(position, view, listView)
        }
    }

    /**
     * Page identifier; openBigChart uses the same "REALTIME-SUM" value as the analytics screen
     * name.
     */
    override fun getType(): String = "REALTIME-SUM"

    /**
     * Ignored when null or when the fragment is not the visible page. The quote goes to the
     * adapter, and every position in sectionIndices is redrawn, or the redraw is deferred while
     * scrolling.
     */
    fun onEventMainThread(quote: OrderRecord?) {
        Objects.toString(quote)
        if (quote == null || !userVisibleHint) {
            return
        }
        (listView.adapter as SummaryAdapter).quote = quote
        if (items.isNotEmpty()) {
            for (i in sectionIndices) {
                if (scrollState == 0) {
                    refreshRow(i)

                } else {
                    refreshPending = true
                }
            }
        }
        val extra = quote.detail.extra
        // A missing "EQSM" entry makes statusPair null, and the elvis return leaves the status
        // view unchanged.
        val statusPair: NameValuePair? = if (!extra.containsKey("EQSM")) null else extra["EQSM"]
        val marketStatus = statusPair?.value ?: return
        this.marketStatusView.text = marketStatus
    }

    /**
     * The response symbol must be non-null and non-empty. A dotted symbol is stripped so that
     * ".SET50" finds the row whose symbol is "SET50". Symbol matches (first row only) and subtitle
     * matches (every row) are handled separately below.
     */
    fun onEventMainThread(response: ResponseMessage) {
        if (!userVisibleHint) {
            return
        }

        var code: String? = response.symbol

        if (code!![0] == '.') {
            code = stripDotPrefix(code)
        }

        var itemIndex: Int = this.indexOfCode(code)
        val indices: IntArray = this.indicesOfSymbol(code)

        // The first row whose symbol matches gets its quote in rootLayout. A missing binding is
        // created with the binder already attached.
        if (itemIndex > -1) {
            val item: MarketItem = items[itemIndex]

            val title: FmCustomizeWebviewBinding? = item.binding
            if (title != null) {
                if (title.rootLayout == null) {
                    // The binder is keyed by the symbol as received, dot included, not by the
                    // stripped code.
                    title.rootLayout = QuoteFieldBinder(response.symbol)
                }
                (title.rootLayout as QuoteFieldBinder).applyUpdate(response)
            } else {
                val webview2: FmCustomizeWebviewBinding = FmCustomizeWebviewBinding()
                val binder: QuoteFieldBinder = QuoteFieldBinder(response.symbol)
                webview2.rootLayout = binder
                binder.applyUpdate(response)
                webview2.customBack = null
                item.binding = webview2
            }


            // Written back to both the fragment list and the adapter list so they hold the same
            // row object.
            this.items.set(itemIndex, item)
            adapter.items.set(itemIndex, item)

            if (scrollState == 0) {
                refreshRow(itemIndex)
            } else {
                refreshPending = true
            }
        }

        // Every row whose code matches gets its quote in webView. The binder is keyed by the
        // dotted code for groups 1, 2, 8 and 12.
        if (indices[0] > -1) {
            // Example: a group-1 row with subtitle "X" gets a binder keyed ".X", while a group-7
            // row keeps "X" as is.
            var i = 0
            val length = indices.size
            while (i < length) {
                itemIndex = indices[i]
                val item: MarketItem = items[itemIndex]
                if (itemIndex > -1) {
                    if (item.binding != null) {
                        if (item.binding!!.webView == null) {
                            val tsString = when (item.code) {
                                1, 2, 8, 12 -> ".${item.subtitle}"
                                else -> item.subtitle
                            }
                            item.binding!!.webView = QuoteFieldBinder(tsString)
                        }
                    } else {
                        item.binding = FmCustomizeWebviewBinding()

                    }
                    (item.binding!!.webView as QuoteFieldBinder).applyUpdate(response)

                    items.set(itemIndex, item)
                    if (scrollState == 0) {
                        refreshRow(itemIndex)
                    } else {
                        refreshPending = true
                    }
                }

                ++i
            }
        }
    }

    /**
     * The label must be non-null and non-empty; a leading dot is stripped as for quotes. Rows
     * matched by symbol store the message as customBack only if they already have a binding. Rows
     * matched by subtitle only get an empty binding and a redraw.
     */
    fun onEventMainThread(event: ListMessage?) {
        if (event == null || !userVisibleHint) {
            return
        }

        var symbol: String? = event.label
        if (symbol!![0] == '.') {
            symbol = stripDotPrefix(symbol)
        }

        val itemIndex = indexOfCode(symbol)
        val symbolIndices = indicesOfSymbol(symbol)
        val codeIndices = indicesOfCode(symbol)

        // Rows without a binding are skipped here, so a list message never creates a binding for a
        // symbol match.
        if (codeIndices[0] > -1) {
            for (idx in codeIndices) {
                val item = items[idx]
                if (item.binding != null) {
                    val webViewHolder = item.binding
                    webViewHolder!!.customBack = event

                    for (j in 0 until (webViewHolder.customBack as ListMessage).entries.size) {
                        val entryValue = ((webViewHolder.customBack as ListMessage).entries[j] as SequenceHolder).value
                    }

                    item.binding = webViewHolder
                    items.set(idx, item)
                    (listView.adapter as SummaryAdapter).items.set(idx, item)

                    if (scrollState == 0) {
                        refreshRow(idx)
                    } else {
                        refreshPending = true
                    }
                }
            }
        }

        // The message itself is not stored for subtitle matches. These rows are only given a
        // binding when missing and redrawn.
        if (symbolIndices[0] > -1) {
            for (idx in symbolIndices) {
                val item = items.get(idx)
                if (idx > -1) {
                    if (item.binding == null) {
                        item.binding = FmCustomizeWebviewBinding()
                    }

                    items.set(idx, item)
                    if (scrollState == 0) {
                        refreshRow(idx)
                    } else {
                        refreshPending = true
                    }
                }
            }
        }
    }

    /**
     * The instrument id must be non-empty. For symbol-matched rows that already have a binding,
     * the chart goes into binding.title. For subtitle-matched rows, a binding is created if needed
     * and the chart goes into titleBar.
     */
    fun onEventMainThread(message: IntradayChart?) {
        if (message != null && userVisibleHint) {
            message.toString()

            var instrumentId: String? = message.instrumentId
            if (instrumentId!!.get(0) == '.') {
                instrumentId = stripDotPrefix(instrumentId)
            }
            for (i in 0 until message.pointCount) {
                (message.valueList.get(i) as IntradayChartPoint).toString()
            }
            val itemIndex: Int = indexOfCode(instrumentId)
            val itemIndiceList: IntArray = indicesOfSymbol(instrumentId)
            val itemRowIndices: IntArray = indicesOfCode(instrumentId)
            if (itemRowIndices.get(0) > -1) {
                var i = 0
                val length = itemRowIndices.size
                while (i < length) {
                    val itemIndex2: Int = itemRowIndices.get(i)
                    val item: MarketItem = items.get(itemIndex2)
                    if (item.binding != null) {
                        val string: FmCustomizeWebviewBinding? = item.binding
                        string!!.title = message

                        item.binding = string
                        items.set(itemIndex2, item)
                        (listView.adapter as SummaryAdapter).items.set(itemIndex2, item)

                        if (scrollState == 0) {
                            refreshRow(itemIndex2)
                        } else {
                            refreshPending = true
                        }
                    }
                    ++i
                }
            }
            if (itemIndiceList.get(0) > -1) {
                var i = 0
                val length = itemIndiceList.size
                while (i < length) {
                    val itemIndex2: Int = itemIndiceList.get(i)
                    val item: MarketItem = items.get(itemIndex2)
                    if (itemIndex2 > -1) {
                        if (item.binding == null) {
                            item.binding = FmCustomizeWebviewBinding()
                        }

                        item.binding!!.titleBar = message

                        items.set(itemIndex2, item)
                        if (scrollState == 0) {
                            refreshRow(itemIndex2)
                        } else {
                            refreshPending = true
                        }
                    }
                    ++i
                }
            }
        }
    }

    /**
     * One instance is registered as the scroll, layout, click and selection listener. firstVisible
     * keeps the start of the range last handed to publishVisibleRange.
     */
    inner class ScrollClickListener : AbsListView.OnScrollListener, View.OnLayoutChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

        var firstVisible = -1

        /**
         * Toggles the tapped row's kind: 5 and 0 stay as they are; 1 becomes 2 for group-0 rows, 3
         * for selectable rows and 4 otherwise; 2, 3 and 4 return to 1; 6 stays 6; 8 and 7 swap;
         * any other kind becomes -1. Position 0 is never toggled. Adapter exceptions are
         * swallowed.
         */
        override fun onItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
            val fragment = this@SumFragment
            val recent: ArrayDeque<MarketItem> = fragment.recentItems
            val adapter = fragment.adapter
            if (position != 0) {
                try {
                    val groupType = adapter.getItem(position).kind
                    if (groupType == 5 || groupType == 0) {
                    } else if (groupType == 1) {
                        // Example: an unselectable kind-1 row in group 3 becomes kind 4; a
                        // selectable group-7 row becomes kind 3.
                        var toggleMode = if (adapter.getItem(position).code == 0) 2 else if (adapter.getItem(position).selectable) 3 else 4
                        adapter.getItem(position).kind = toggleMode
                        val item = adapter.getItem(position)
                        adapter.items.set(position, item)
                        adapter.notifyDataSetChanged()
                    } else if (groupType == 2 || groupType == 4 || groupType == 3) {
                        var toggleMode = 1
                        adapter.getItem(position).kind = toggleMode
                        val item = adapter.getItem(position)
                        adapter.items.set(position, item)
                        adapter.notifyDataSetChanged()
                    } else if (groupType == 6) {
                        var toggleMode = 6
                        adapter.getItem(position).kind = toggleMode
                        val item = adapter.getItem(position)
                        adapter.items.set(position, item)
                        adapter.notifyDataSetChanged()
                    } else if (groupType == 8) {
                        var toggleMode = 7
                        adapter.getItem(position).kind = toggleMode
                        val item = adapter.getItem(position)
                        adapter.items.set(position, item)
                        adapter.notifyDataSetChanged()
                    } else if (groupType == 7) {
                        var toggleMode = 8
                        adapter.getItem(position).kind = toggleMode
                        val item = adapter.getItem(position)
                        adapter.items.set(position, item)
                        adapter.notifyDataSetChanged()
                    } else {
                        var toggleMode = -1
                        adapter.getItem(position).kind = toggleMode
                        val item = adapter.getItem(position)
                        adapter.items.set(position, item)
                        adapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                }
            }
            // The row is redrawn even at position 0. Rows toggled on are appended to recentItems,
            // and rows toggled back to kind 1 are removed (first equal element only).
            fragment.refreshRow(position)
            val item = fragment.adapter.getItem(position)
            if (position != 0) {
                val groupType = item.kind
                if (groupType == 2 || groupType == 3 || groupType == 4) {
                    recent.add(item)
                } else if (groupType == 1) {
                    recent.remove(item)
                }
            }
            // The flag makes the onScroll caused by the smooth scroll publish the new
            // subscriptions even if the visible range ends up the same. The row stops one
            // fifteenth of the root height below the top.
            fragment.scrollRequested = true
            fragment.listView.smoothScrollToPositionFromTop(position, fragment.rootLayout.height / 15)
        }

        /**
         * Selection, for example by keyboard, publishes the current visible range straight away.
         */
        override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
            val fragment = this@SumFragment
            this.firstVisible = fragment.listView.firstVisiblePosition
            fragment.publishVisibleRange(this.firstVisible, fragment.listView.lastVisiblePosition)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}

        override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {}

        /**
         * Ordinary scrolling publishes nothing here. Only the scroll started by a click does,
         * once, after which the flag is cleared.
         */
        override fun onScroll(view: AbsListView?, firstVisible: Int, visibleCount: Int, totalCount: Int) {
            val fragment = this@SumFragment
            if (fragment.scrollRequested) {
                this.firstVisible = fragment.listView.firstVisiblePosition
                fragment.publishVisibleRange(this.firstVisible, fragment.listView.lastVisiblePosition)
                fragment.scrollRequested = false
            }
        }

        /**
         * SCROLL_STATE_IDLE is 0. Touch and fling states both map to 1. On reaching idle, rows
         * whose updates were deferred are redrawn across the visible range, and the final range is
         * published.
         */
        override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
            val fragment = this@SumFragment
            if (scrollState == 0) {
                fragment.scrollState = 0
                if (fragment.refreshPending) {
                    var pos = fragment.listView.firstVisiblePosition
                    while (pos <= fragment.listView.lastVisiblePosition) {
                        fragment.refreshRow(pos)
                        pos += 1
                    }
                    fragment.refreshPending = false
                }
                this.firstVisible = fragment.listView.firstVisiblePosition
                fragment.publishVisibleRange(this.firstVisible, fragment.listView.lastVisiblePosition)
                return
            }
            fragment.scrollState = 1
        }

    }

    /**
     * Started in onVisible one second after the page appears. Each run formats the server time in
     * the GMT+7 format and reposts itself.
     */
    private inner class ClockTicker : Runnable {
        override fun run() {
            // Reposts itself every second until onInvisible removes it.
            sysTimeView.text = timeFormat.format(clock.getServerCalendar().time)
            handler.postDelayed(this, 1000L)
        }
    }

    private val clockTicker = ClockTicker()

    // Turning to landscape opens the big chart for the most visible expanded row.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val orientation = newConfig.orientation
        val shown = userVisibleHint && isParentVisible()

        if (orientation == Configuration.ORIENTATION_LANDSCAPE && shown && !userRequested) {

            var symbolToOpen: String? = ".SET"

            try {
                val first = listView.firstVisiblePosition
                val last = listView.lastVisiblePosition

                val candidates = ArrayList<String?>()
                for (i in first..last) {
                    val item = adapter.getItem(i)
                    val kind = item.kind
                    if (kind == 2 || kind == 3 || kind == 4) {
                        candidates.add(item.symbol)
                    }
                }

                if (candidates.isEmpty()) {

                    if (!recentItems.isEmpty()) {
                        symbolToOpen = recentItems.last.symbol
                        if (recentItems.last.code == 0) {
                            symbolToOpen = ".$symbolToOpen"
                        }
                    }
                } else {
                    // At the top of the list "SET" joins the candidates, so the index row can
                    // compete for visible area.
                    if (listView.firstVisiblePosition == 0) {
                        candidates.add("SET")
                    }

                    // Example: the only candidate is "SET"; indexOfCode finds row 0 with group 0,
                    // so ".SET" is opened.
                    if (candidates.size == 1) {
                        symbolToOpen = candidates[0]
                        if (adapter.getItem(indexOfCode(symbolToOpen)).code == 0) {
                            symbolToOpen = ".$symbolToOpen"
                        }
                    } else {
                        symbolToOpen = candidates[0]

                        var maxVisible = Int.MIN_VALUE
                        var bestIndex = 0

                        // Visible height is the view height minus any part above the list or below
                        // its bottom. Example: height 100 with top -40 gives 60; height 100 with
                        // bottom 130 in a 100-pixel list gives 70, so the second wins. On a tie
                        // the earlier candidate is kept.
                        for (j in candidates.indices) {
                            val pos = indexOfCode(candidates[j]) - listView.firstVisiblePosition
                            val view = listView.getChildAt(pos)

                            val viewHeight = view.height
                            val top = view.top
                            val bottom = view.bottom

                            val listHeight = listView.height

                            var visible = viewHeight

                            if (top < 0) {
                                visible -= abs(top)
                            }

                            if (bottom > listHeight) {
                                visible -= abs(bottom - listHeight)
                            }

                            if (visible > maxVisible) {
                                maxVisible = visible
                                bestIndex = j
                            }
                        }

                        symbolToOpen = candidates[bestIndex]
                        if (adapter.getItem(indexOfCode(symbolToOpen)).code == 0) {
                            symbolToOpen = ".$symbolToOpen"
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception, such as a candidate with no row or child view, keeps whatever
                // symbolToOpen held at that moment, starting from ".SET".
                e.printStackTrace()
            }

            // The symbol is uppercased, so the lowercase "mai" row opens as "MAI".
            openBigChart(symbolToOpen!!.uppercase(Locale.getDefault()))
        }
    }

    /**
     * Clears the flag for the chart's request code only, so rotation can open a chart again after
     * the user returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7005) {
            userRequested = false
        }
    }

    /**
     * Calls bus.emitEntries(this), as onInvisible also does.
     */
    override fun onPause() {
        super.onPause()
        bus.emitEntries(this)
    }

    /**
     * Marks the page active, registers with the bus and schedules a delayed task. It then resets
     * the scroll flags, the remembered range and the last symbol lists, so the next
     * publishVisibleRange sends full subscriptions.
     */
    override fun onVisible() {
        active = true

        // The rotation listener runs only while streaming and is disabled in onInvisible.
        if (rotationListener.canDetectOrientation()) {
            rotationListener.enable()
        }

        super.onVisible()

        bus.addRecord(this)

        // The posted task runs 300 ms later on a new Handler bound to the current thread's Looper.
        Handler().postDelayed(SettingsFragment(this, 0), 300L)
        refreshPending = false
        scrollRequested = false
        firstVisibleIndex = -1
        lastVisibleIndex = -1
        lastSymbols.clear()
        lastSectionSymbols.clear()

        val bridge = bus.helper as RealtimeDispatcher
        bridge.publishStatus("fragment.sum", BuySellClickEvent.create())
        // Applies a pending replacement once: the row at pendingPosition takes the dot-stripped
        // pending symbol and, when selectable, the catalog value as subtitle. findItem must find
        // the pending type because of `!!`.
        if (Session.getInstance().pendingType != null && pendingPosition != -1) {
            val descriptor = Session.getInstance().pendingType
            val actionBar = items[pendingPosition]
            actionBar.symbol = stripDotPrefix(descriptor)
            if (actionBar.selectable) {
                actionBar.subtitle = marketData.findItem(descriptor)!!.value
            }
            // A fresh binding drops the quotes of the previous symbol. The range is reset again so
            // the new symbol is subscribed, and pendingType is cleared so the replacement is not
            // repeated.
            actionBar.binding = FmCustomizeWebviewBinding()
            items[pendingPosition] = actionBar
            (listView.adapter as SummaryAdapter).items[pendingPosition] = actionBar
            refreshRow(pendingPosition)
            firstVisibleIndex = -1
            lastVisibleIndex = -1
            Session.getInstance().pendingType = null
        }
        adapter.notifyDataSetChanged()
        // The clock starts one second after becoming visible; onInvisible removes it.
        handler.postDelayed(clockTicker, 1000L)
    }

    /**
     * Marks the page inactive and publishes three byte statuses through the dispatcher. Pending
     * keys are handed off, the bus is called, and rotation detection and the clock are stopped.
     */
    override fun onInvisible() {
        getId()
        active = false
        val bridge = bus.helper as RealtimeDispatcher
        bridge.publishByteStatus("fragment.sum", 33.toByte())
        bridge.publishByteStatus("fragment.sum", 2.toByte())
        bridge.publishByteStatus("fragment.sum", 16.toByte())
        // Copying before clearing gives the background task a fixed set, while keys added
        // afterwards remain for the next handoff.
        val snapshot = HashSet(pendingKeys)
        pendingKeys.clear()

        // The executor is initialized before use because it is read straight after.
        BackgroundExecutor.ensureInitialized()
        BackgroundExecutor.executor.execute(UiActionRunnable2(0, this, snapshot))

        bridge.publishEvent(com.bumptech.glide.manager.a_2())
        bus.emitEntries(this)

        if (rotationListener.canDetectOrientation()) {
            rotationListener.disable()
        }

        handler.removeCallbacks(clockTicker)
        getId()
    }

    /**
     * Returns the "REALTIME_SUM" name.
     */
    override fun textUnselectedColors(): String = "REALTIME_SUM"

    /**
     * Follows `active`, so it is true only between onVisible and onInvisible.
     */
    override val isTrackingEnabled: Boolean get() = active

    /**
     * Starts with an empty list and the -1 range, and takes the session and its catalog before any
     * view exists. onCreateView and buildItems depend on both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        items = arrayListOf()
        firstVisibleIndex = -1
        lastVisibleIndex = -1
        sessionManager = Session.getInstance()

        marketData = sessionManager.catalog
        val utc7 = TimeZone.getTimeZone("GMT+7")
        timeFormat.timeZone = utc7
    }

    /**
     * Finds the three required views. If any is missing, it throws a NullPointerException naming
     * the first missing ID. Otherwise the root must be a LinearLayout, and it wires the adapter,
     * rows and listeners before returning the root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val mainActivity = activity as MainActivity?
        val root = inflater.inflate(R.layout.fm_rt_sum, container, false)

        val marketStatusView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.mktStatusMain) as StreamingTextView?
        val listView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.rt_sum_listView) as ListView?
        val sysTimeView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.txtSystemTime) as StreamingTextView?

        var missingId = when {
            marketStatusView == null -> R.id.mktStatusMain
            listView == null -> R.id.rt_sum_listView
            sysTimeView == null -> R.id.txtSystemTime
            else -> {
                this.rootLayout = root as LinearLayout
                this.sysTimeView = sysTimeView
                this.listView = listView
                this.marketStatusView = marketStatusView
                connectionManager = ActionClient.getInstance()
                requestBuilder = ActionClient.getInstance().connector


                // Sets the clock text at once, so it is not blank during the second before
                // ClockTicker first runs.
                val time: Date = clock.getServerCalendar().time
                this.sysTimeView.text = timeFormat.format(time)
                scrollState = 0
                lastSymbols = arrayListOf()
                lastSectionSymbols = arrayListOf()

                try {
                    // The adapter must exist before buildItems, which notifies it. A failure
                    // anywhere in this block is printed and the view is still returned, possibly
                    // without rows or listeners.
                    val listAdapter = SummaryAdapter(0)
                    listAdapter.dealMode = false
                    listAdapter.fragment = this
                    listAdapter.items = items
                    this.adapter = listAdapter
                    this.listView.adapter = listAdapter
                    this.buildItems()
                    val listener = ScrollClickListener()
                    this.listView.setOnScrollListener(listener)
                    this.listView.addOnLayoutChangeListener(listener)
                    this.listView.onItemClickListener = listener
                    this.listView.onItemSelectedListener = listener
                    // Computed from the freshly built list, so OrderRecord updates redraw the rows
                    // of kinds 0, 1, 2, 6, 7 and 8 as built.
                    this.sectionIndices = collectTradableIndices()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Checked so that a recreated view reuses the existing listener instead of making
                // a new one.
                if (!::rotationListener.isInitialized) {
                    rotationListener = RotationListener(this, requireActivity().applicationContext)
                }

                return this.rootLayout
            }
        }

        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(missingId)))
    }

    /**
     * The same "fragment.sum" tag this fragment uses for every dispatcher publish.
     */
    override fun getDisplayName(): String {
        return "fragment.sum"
    }

}

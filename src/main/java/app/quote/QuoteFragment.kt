/*
 * Shows a realtime quote screen for one symbol: a header with symbol, name, last price and change,
 * plus a RecyclerView of detail sections rendered by QuoteAdapter from the shared QuoteItem in
 * quoteState. loadSymbol checks a symbol against the catalog list, calls unsubscribeAll to drop
 * the previous feeds, resets quoteState and the text formatters, and then either schedules HTTP
 * polls or publishes stream subscriptions through the RealtimeDispatcher. Every onEventMainThread
 * overload except the TextEvent one first compares the message's symbol field with
 * quoteState.symbol. Most of them store the payload and a timestamp in the adapter's quoteData and
 * refresh only the section that shows it. onCreateView must run first because it binds the
 * lateinit views and builds quoteState and quoteAdapter. After that, onVisible registers with the
 * ResultHandler and reloads Session.pendingCode, while onInvisible unsubscribes and unregisters.
 */
package app.quote

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.concurrent.futures.AppendText
import androidx.emoji2.text.QuoteHelpers
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account4.SelectionGroup
import app.actions.MoreActionListener
import app.actions.TextActionListener
import app.adapter.TickerQtAdapter
import app.alert.TradeRecord
import app.alert.UiActionRunnable
import app.analytics.RecentQuoteSymbols
import app.config.ConfigEntry
import app.config.NamedValue
import app.dialog2.DialogHelper
import app.event.BooleanEvent
import app.event.TextEvent
import app.favorite.QuoteAdapter
import app.i18n.LocalizedNameProvider
import app.i18n.OrderStateListener
import app.listeners.MenuLongClickListener
import app.market.fracapi.IntradayChartQuery
import app.market.fracapi.SymbolInfoQuery
import app.message.PushStats
import app.message.RealtimeDispatcher
import app.message.ResultHandler
import app.model4.ValueHolder
import app.quote2.ChartHolder
import app.quote2.QuoteButtonHolder
import app.quotemodel.PriceCellModel
import app.quotemodel.SectionModel
import app.quotedata.QuoteItem
import app.session2.Session
import app.session2.SubscriptionBook
import app.sense.action.ActionClient
import app.subscription.DepthSubscription
import app.subscription.QuoteSubscription
import app.subscription.RequestBatch
import app.status.RequestItem
import app.subscription.TradeSubscription
import app.tabs.BaseFragment
import app.ui.ActionClickListener
import app.ui.ActionClickListener3
import app.ui.ActionClickListener6
import app.ui.ClickActionHandler
import app.ui.ClickHandler3
import androidx.viewbinding.ViewBindings
import com.brabetix.r2d2.message.IntradayChart
import com.brabetix.r2d2.message.MarketDataSnapshot
import com.brabetix.r2d2.message.OrderBookMessage3
import com.brabetix.r2d2.message.ReplyMessage
import com.brabetix.r2d2.message.ResponseMessage
import com.brabetix.r2d2.message.ServerInfo
import com.brabetix.r2d2.message.SessionMessage
import com.brabetix.r2d2.message.StreamHeaderMessage
import com.brabetix.streaming.MainActivity
import com.brabetix.streaming.R
import com.brabetix.streaming.customize.TemplateCustomActivity
import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity
import com.brabetix.streaming.storage.StoragePrefs
import com.brabetix.streaming.util.QuoteTextFormatter
import com.brabetix.streaming.util.SessionUtils
import com.brabetix.streaming.view.StreamingImageView
import com.brabetix.streaming.view.StreamingTextView
import com.brabetix.streaming.view.text.AutofitTextView
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView
import analytics.AlertStatFactory
import analytics.StatBuilderFactory
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class QuoteFragment : BaseFragment(), LocalizedNameProvider, OrderStateListener, ChartHolder.ChartListener, QuoteButtonHolder.QuoteListener {
    /**
     * True from onCreateView or onVisible until onInvisible. isTrackingEnabled returns it, and
     * loadSymbol forwards it to MainActivity as a BooleanEvent.
     */
    @JvmField var active: Boolean = false
    /**
     * Set when openBigChart launches the chart with request code 7005 and cleared when that result
     * returns. While it is set, onConfigurationChanged does not launch a second chart on another
     * landscape rotation.
     */
    var chartOpened: Boolean = false
    /**
     * Built by the ResponseMessage handler from the host, port and name of each server level, with
     * later levels on new lines. Whether it is empty decides caText's visibility, and loadSymbol
     * resets it to empty.
     */
    @JvmField var quoteDetailText: String? = null
    /**
     * Holds "LTD: " followed by the quote's market and status when the quote flags equal 1, and is
     * empty otherwise. ltdText is shown only while it is non-empty.
     */
    @JvmField var ltdDetailText: String? = null
    /**
     * Any open popup is dismissed, and popupPending is cleared, each time loadSymbol switches
     * symbol.
     */
    @JvmField var popupWindow: PopupWindow? = null
    @JvmField var popupPending: Boolean = false
    @JvmField var refreshPending: Boolean = false
    /**
     * Shared result handler. Every publish and schedule call casts its helper to
     * RealtimeDispatcher, so a helper of another type makes those calls throw ClassCastException.
     */
    @JvmField val streamManager: ResultHandler = ResultHandler.instance
    var mainActivity: MainActivity? = null
    lateinit var appContext: Session
    /**
     * Catalog taken from the session and reassigned by loadSymbolList on each onVisible. It
     * resolves display names, and its displayNames map selects the HTTP polling path in
     * loadSymbol.
     */
    lateinit var ticketManagerState: SubscriptionBook
    lateinit var orientationListener: OrientationWatcher
    lateinit var quotePanel: QuoteTextFormatter
    lateinit var quoteAdapter: QuoteAdapter
    /**
     * Created in onCreateView and passed to QuoteAdapter. Its symbol is the filter that every data
     * handler compares against, and onInvisible empties it so later messages for the old symbol
     * fail that check.
     */
    lateinit var quoteState: QuoteItem
    lateinit var loadingBar: ProgressBar
    lateinit var searchAdapter: ArrayAdapter<String>
    lateinit var searchInput: ClearableAutoCompleteTextView
    lateinit var searchButton: StreamingImageView
    lateinit var favoriteButton: StreamingImageView
    lateinit var moreButton: StreamingImageView
    lateinit var symbolText: StreamingTextView
    lateinit var fullNameText: StreamingTextView
    lateinit var lastPriceText: AutofitTextView
    lateinit var quoteInfoImage: AppCompatImageView
    lateinit var percentChangeText: AppCompatTextView
    lateinit var timestampText: StreamingTextView
    lateinit var caText: StreamingTextView
    lateinit var ltdText: StreamingTextView
    lateinit var detailRecycler: RecyclerView
    /**
     * Case-insensitively sorted copy of the catalog keys. It feeds the autocomplete adapter, and
     * loadSymbol requires the resolved name to be in it.
     */
    lateinit var symbolList: ArrayList<String>
    lateinit var requestFactory: AlertStatFactory
    lateinit var requestSender: ActionClient

    override fun getDisplayName(): String {
        return "realtime.quote"
    }

    /**
     * Passes the message and the fragment's context to AnalyticsAndTextHelpers.logEvent.
     * requireContext throws when the fragment is not attached.
     */
    fun showToast(message: String) {
        kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(requireContext(), message)
    }

    /**
     * Builds a stat record for the given type under the "REALTIME-QUOTE" page, with an empty map
     * and an empty list, and records it through requestSender, which onCreateView assigns.
     */
    fun sendQuoteRequest(type: String) {
        val stats = HashMap<String, Any?>()
        val tags = ArrayList<Any?>()
        val statBuilder = StatBuilderFactory.buildSenseApi(type, "REALTIME-QUOTE", stats, tags)
        requestSender.recordEvent(statBuilder)
    }

    /**
     * Runs only when the fragment has an activity and the symbol is absent from
     * catalog.displayNames. That is the same map whose membership makes loadSymbol poll a symbol
     * over HTTP. The log and stat calls use the same "QUOTE_HISTORICAL" label.
     */
    fun openBigChart(symbol: String) {
        val catalog = Session.getInstance().catalog
        if (activity != null && !catalog.displayNames.containsKey(symbol)) {
            this.showToast("QUOTE_HISTORICAL")
            this.sendQuoteRequest("QUOTE_HISTORICAL")
            // onVisible reloads pendingCode, so coming back from the chart shows this symbol
            // again.
            appContext.pendingCode = symbol
            val intent = Intent(activity, RealtimeBigChartActivity::class.java)
            intent.putExtra("symbol", symbol)
            intent.putExtra("page", "QUOTE")
            // Request code 7005 must match the check in onActivityResult, otherwise chartOpened
            // would never be cleared.
            startActivityForResult(intent, 7005)
            chartOpened = true
        }
    }

    /**
     * Clears chartOpened for request 7005 whatever the resultCode is, so a cancelled chart also
     * re-enables the landscape auto-open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7005) {
            chartOpened = false
        }
    }

    /**
     * Wraps the URL in a ConfigEntry tagged "OTHER" and starts the activity through
     * requireActivity(). The result for request code 3 therefore goes to the activity's
     * onActivityResult, not to this fragment's.
     */
    fun openWebView(url: String) {
        val intent = Intent(requireActivity(), TemplateCustomActivity::class.java)
        val configEntry = ConfigEntry(url)
        configEntry.value = NamedValue("OTHER")
        intent.putExtra("webviewData", configEntry)
        intent.flags = 557842432
        requireActivity().startActivityForResult(intent, 3)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Example: rotating to landscape
        // while this tab and its parent are visible and no chart is open calls openBigChart with
        // the current symbol; rotating again while the chart is open does nothing.
        val rotatedLandscape = newConfig.orientation == 2
        val visible = userVisibleHint && this.isParentVisible()
        if (rotatedLandscape && visible && !chartOpened) {
            openBigChart(quoteState.symbol)
        }
    }

    /**
     * Rebuilds the section list only while sectionsDirty is set, then clears the flag, so later
     * session messages for the same symbol only refresh texts and holders.
     */
    fun onEventMainThread(response: SessionMessage) {
        if (quoteState.symbol == response.sessionId) {
            val adapter = quoteAdapter
            val candidate = response.sessionId
            val sessionType = response.status.toInt()
            val info = adapter.quoteData
            if (info.sectionsDirty) {
                // True when the session separator is 'D'. It only matters for session type 3,
                // where it reduces the list to section 2.
                val intraday = Session.getInstance().separator == 'D'
                val index = ".SET50".equals(candidate, true)
                // The visible sections depend on the session type of the symbol
                val sectionModels = if (sessionType == -1) {
                    val intArrayList: ArrayList<ValueHolder?> = ArrayList<ValueHolder?>()
                    intArrayList.add(ValueHolder(1))
                    intArrayList.add(ValueHolder(2))
                    intArrayList.add(ValueHolder(3))
                    intArrayList.add(ValueHolder(102))
                    intArrayList
                } else if (index) {
                    val intArrayList: ArrayList<ValueHolder?> = ArrayList<ValueHolder?>()
                    intArrayList.add(ValueHolder(1))
                    intArrayList.add(ValueHolder(2))
                    intArrayList.add(ValueHolder("Volume By Date", 6))
                    intArrayList.add(ValueHolder(6))
                    intArrayList
                } else {
                    when (sessionType) {
                        0 -> {
                            // Twelve entries. Each titled ValueHolder comes right before the plain
                            // entry with the same number.
                            val intArrayList: ArrayList<ValueHolder?> = ArrayList<ValueHolder?>()
                            intArrayList.add(ValueHolder(1))
                            intArrayList.add(ValueHolder(103))
                            intArrayList.add(ValueHolder(2))
                            intArrayList.add(ValueHolder(3))
                            intArrayList.add(ValueHolder("Ticker", 4))
                            intArrayList.add(ValueHolder(4))
                            intArrayList.add(ValueHolder("Volume By Price", 5))
                            intArrayList.add(ValueHolder(5))
                            intArrayList.add(ValueHolder("%Buy / %Sell", 7))
                            intArrayList.add(ValueHolder(7))
                            intArrayList.add(ValueHolder("Volume By Date", 6))
                            intArrayList.add(ValueHolder(6))
                            intArrayList
                        }
                        1 -> QuoteHelpers.derivativeSections()
                        2 -> QuoteHelpers.derivativeSections()
                        3 -> if (intraday) {
                            val intArrayList: ArrayList<ValueHolder?> = ArrayList<ValueHolder?>()
                            intArrayList.add(ValueHolder(2))
                            intArrayList
                        } else {
                            val intArrayList: ArrayList<ValueHolder?> = ArrayList<ValueHolder?>()
                            intArrayList.add(ValueHolder(1))
                            intArrayList.add(ValueHolder(2))
                            intArrayList.add(ValueHolder("Volume By Date", 6))
                            intArrayList.add(ValueHolder(6))
                            intArrayList
                        }
                        else -> ArrayList<ValueHolder?>()
                    }
                }
                // updateItems followed by notifyDataSetChanged rebinds every row, because
                // positions can all change when the list is replaced.
                adapter.updateItems(sectionModels)
                adapter.notifyDataSetChanged()
                info.sectionsDirty = false
            }
            // The header formatter takes the message first and then applies precision. The price
            // and bid/offer helpers below follow the same order.
            quotePanel.update(response)
            quotePanel.applyPrecision()
            // Hides the loading bar that loadSymbol showed, so it stays visible until the first
            // session message for the new symbol arrives.
            loadingBar.setVisibility(View.GONE)
            val adapter2 = quoteAdapter
            val items = adapter2.items
            val sessionHelper = adapter2.priceHelper
            sessionHelper.update(response)
            sessionHelper.applyPrecision()
            val bidOfferHelper = adapter2.bidOfferHelper
            bidOfferHelper.update(response)
            bidOfferHelper.applyPrecision()
            val info2 = adapter2.quoteData
            info2.message = response
            val priceModel = info2.priceCell
            val status = response.status.toInt()
            // Statuses 1 and 2 mark a restricted session. These are the same two types whose
            // section list comes from QuoteHelpers.derivativeSections().
            priceModel.settled = status == 1 || status == 2
            priceModel.visible = true
            // A fresh version timestamp, set after message and priceCell have been updated.
            info2.version = System.currentTimeMillis()
            // Sections 1 and 3 are rebound directly through their holders rather than through
            // adapter notifications. Nothing happens if the section is not in the list or its
            // holder has not been created yet.
            if (QuoteHelpers.indexOfSection(1, items) != -1) {
                val quoteHolder = adapter2.quoteHolder
                if (quoteHolder != null) {
                    quoteHolder.bind(info2)
                }
            }
            if (QuoteHelpers.indexOfSection(3, items) != -1) {
                val bidOfferHolder = adapter2.bidOfferHolder
                if (bidOfferHolder != null) {
                    bidOfferHolder.bindQuote(info2)
                }
            }
            // Refreshes the header views. The order is: clear highlight, apply pending values,
            // then write the name, symbol, price and "%s (%s)" change text.
            quotePanel.clearHighlight()
            quotePanel.applyPending()
            quotePanel.showTradeDescription(fullNameText)
            val infoStatus = response.status.toInt()
            // The info icon and, below, the more button are shown only for status 0 or -1.
            // loadSymbol hides both until this message arrives.
            quoteInfoImage.setVisibility(if ((infoStatus == 0 || infoStatus == -1)) View.VISIBLE else View.GONE)
            quotePanel.showSymbol(symbolText)
            quotePanel.showLowPrice(lastPriceText)
            quotePanel.showChangeFormatted(percentChangeText, "%s (%s)")
            val moreStatus = response.status.toInt()
            moreButton.setVisibility(if ((moreStatus == 0 || moreStatus == -1)) View.VISIBLE else View.GONE)
        }
    }

    /**
     * The timestamp row shows the catalog state item's market when one exists; otherwise it is
     * hidden and emptied.
     */
    fun onEventMainThread(response: ResponseMessage) {
        if (quoteState.symbol == response.symbol) {
            val account = ticketManagerState.findStateItem(quoteState.symbol)
            if (account != null && account.hasMarket()) {
                timestampText.setVisibility(View.VISIBLE)
                timestampText.setText(account.market)
            } else {
                timestampText.setVisibility(View.GONE)
                timestampText.setText("")
            }
            val entries = response.quote
            if (entries != null) {
                quoteDetailText = ""
                // The counter i keeps the first level from getting a leading newline, so the
                // levels end up one per line. An empty server name adds no ", " suffix.
                val ehserver = entries.levels as ArrayList<ServerInfo>?
                if (ehserver != null) {
                    var i = 0
                    val iterator = ehserver.iterator()
                    while (iterator.hasNext()) {
                        val server = iterator.next()
                        var name = ""
                        if (server.name.length > 0) {
                            name = ", " + server.name
                        }
                        if (i == 0) {
                            quoteDetailText = AppendText.append(StringBuilder().append(quoteDetailText).append(server.host)
                                    .append(" : "), server.port, name)
                        } else {
                            quoteDetailText = AppendText.append(StringBuilder().append(quoteDetailText).append("\n")
                                    .append(server.host).append(" : "), server.port, name)
                        }
                        i++
                    }
                }
                // VISIBLE shows the view, while GONE removes it from the layout. A detail text
                // that is present is therefore shown here.
                if (quoteDetailText!!.length > 0) {
                    caText.setVisibility(View.VISIBLE)
                } else {
                    caText.setVisibility(View.GONE)
                }
                ltdDetailText = ""
                // response.quote is already known to be non-null at this point. Only a flags value
                // of 1 produces the LTD line.
                if (response.quote != null && response.quote.flags.toInt() == 1) {
                    ltdDetailText = "LTD: " + response.quote.market + " " + response.quote.status
                }
                if (ltdDetailText!!.length > 0) {
                    ltdText.setVisibility(View.VISIBLE)
                } else {
                    ltdText.setVisibility(View.GONE)
                }
                // A width of 0 with weight 1.0 makes the enlarged symbol text take the remaining
                // width of its LinearLayout row.
                symbolText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_size_xxxxbig))
                symbolText.setLayoutParams(LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f))
                // Posting to the main looper runs the action with code 5 after the current handler
                // returns, that is, after these layout changes have been queued.
                Handler(Looper.getMainLooper()).post(UiActionRunnable(this, 5))
            }
        }
    }

    /**
     * The only handler that matches the symbol ignoring case. It stores the chart with a new
     * chartVersion and notifies section 2 only if that section is in the list.
     */
    fun onEventMainThread(history: IntradayChart?) {
        if (history != null && quoteState.symbol.equals(history.instrumentId, ignoreCase = true)) {
            val overview = quoteAdapter
            val displayState = overview.quoteData
            displayState.singleChartData = history
            displayState.chartVersion = System.currentTimeMillis()
            val sectionPos = QuoteHelpers.indexOfSection(2, overview.items)
            if (sectionPos != -1) {
                overview.notifyItemChanged(sectionPos)
            }
        }
    }

    /**
     * Trades are merged only when the message sequence is greater than the last one seen. An equal
     * or lower sequence is dropped, so duplicate or stale batches are not written twice.
     */
    fun onEventMainThread(response: ReplyMessage) {
        if (quoteState.symbol == response.name) {
            val tickerList = quoteAdapter
            val quoteStateLocal = tickerList.quoteData
            val cache = quoteStateLocal.sectionModel
            val newRecords = TradeRecord.fromMessage(response)
            if (cache.lastSequence < response.sequenceNumber) {
                // The last ten trades are kept in a ring buffer
                for (record in newRecords) {
                    cache.hasData = true
                    // The cursor advances before each write and wraps after 9. Example: cursor 8
                    // and three records write slots 9, 0 and 1 and leave the cursor at 1. items
                    // must already have ten slots, because set() cannot grow a list.
                    cache.cursor = cache.cursor + 1
                    if (cache.cursor > 9) {
                        cache.cursor = 0
                    }
                    cache.items.set(cache.cursor, record)
                }
                cache.lastSequence = response.sequenceNumber
            }
            // The timestamp and ticker rebind run even when the batch was dropped as stale.
            quoteStateLocal.timestamp = System.currentTimeMillis()
            if (QuoteHelpers.indexOfSection(4, tickerList.items) != -1) {
                val tickerHolder = tickerList.tickerHolder
                if (tickerHolder != null) {
                    tickerHolder.bind(quoteStateLocal)
                }
            }
        }
    }

    /**
     * A null or empty level list is ignored, so the previous depth data stays on screen. Otherwise
     * section 5 is notified if present.
     */
    fun onEventMainThread(response: OrderBookMessage3?) {
        if (response != null && quoteState.symbol == response.symbol) {
            val dispData = response.levels
            if (dispData != null && !dispData.isEmpty()) {
                val depthAdapter = quoteAdapter
                val orderInfo = depthAdapter.quoteData
                orderInfo.volumeByPrice = response
                orderInfo.depthVersion = System.currentTimeMillis()
                val sectionPos = QuoteHelpers.indexOfSection(5, depthAdapter.items)
                if (sectionPos != -1) {
                    depthAdapter.notifyItemChanged(sectionPos)
                }
            }
        }
    }

    /**
     * Stores the snapshot with a fresh timestamp and notifies section 7 only when that section is
     * in the list.
     */
    fun onEventMainThread(response: MarketDataSnapshot?) {
        if (response != null && quoteState.symbol == response.symbol) {
            val dataTable = quoteAdapter
            val dataState = dataTable.quoteData
            dataState.marketSnapshot = response
            dataState.marketTimestamp = System.currentTimeMillis()
            val sectionPos = QuoteHelpers.indexOfSection(7, dataTable.items)
            if (sectionPos != -1) {
                dataTable.notifyItemChanged(sectionPos)
            }
        }
    }

    fun onEventMainThread(response: StreamHeaderMessage) {
        if (quoteState.symbol == response.symbol) {
            (streamManager.helper as RealtimeDispatcher).publishByteStatus("realtime.quote", 21.toByte())
            val streamEntry = quoteAdapter
            val streamInfoLocal = streamEntry.quoteData
            streamInfoLocal.streamHeader = response
            val streamInfo3 = streamInfoLocal.priceCell
            val entries = response.entries
            if (entries != null && entries.size > 0) {
                // available is only ever set to true here. An empty entry list leaves its previous
                // value unchanged.
                streamInfo3.available = true
            }
            streamInfoLocal.priceTimestamp = System.currentTimeMillis()
            // The changed range starts at the last section position and spans it and the
            // visibleCount() rows after it. When nothing is visible, no notification is sent.
            if (streamInfoLocal.visibleCount() > 0) {
                streamEntry.notifyItemRangeChanged(streamEntry.sectionCount - 1, streamInfoLocal.visibleCount() + 1, null)
            }
        }
    }

    /**
     * Loads the event's symbol without toggling favorites and without comparing it to the current
     * symbol, after scrolling the details back to the top.
     */
    fun onEventMainThread(response: TextEvent) {
        val listener = response.value
        detailRecycler.scrollToPosition(0)
        this.loadSymbol(listener, false)
    }

    /**
     * Validation comes first, so an unknown symbol shows an error dialog and leaves the current
     * symbol and its subscriptions untouched. Example: a name not in the catalog, or one missing
     * from symbolList, returns right after the dialog.
     */
    fun loadSymbol(symbol: String, shouldToggleFavorites: Boolean) {
        searchInput.clearFocus()
        val normalized = ticketManagerState.findDisplayName(symbol)
        if (normalized == null || !symbolList.contains(normalized)) {
            DialogHelper.showError(activity, this.getString(R.string.quote_symbol_not_found))
            return
        }
        loadingBar.setVisibility(View.VISIBLE)
        favoriteButton.setVisibility(View.VISIBLE)
        moreButton.setVisibility(View.GONE)
        quoteInfoImage.setVisibility(View.INVISIBLE)
        // The old feeds are dropped before quoteState and the helpers are reset to the new symbol,
        // so late messages for the old one no longer pass the symbol checks.
        unsubscribeAll()
        val window = popupWindow
        if (window != null) {
            window.dismiss()
        }
        popupPending = false
        timestampText.setVisibility(View.GONE)
        caText.setVisibility(View.GONE)
        ltdText.setVisibility(View.GONE)
        quoteDetailText = ""
        quoteState.loadFor(normalized)
        quotePanel.reset(normalized)
        val adapter = quoteAdapter
        adapter.priceHelper.reset(normalized)
        adapter.bidOfferHelper.reset(normalized)
        // ".MAI" is displayed in lowercase, and every other symbol is shown as resolved.
        symbolText.setText(if (".MAI" == normalized) ".mai" else normalized)
        fullNameText.setText("")
        lastPriceText.setText("")
        percentChangeText.setText("")
        RecentQuoteSymbols.getInstance().selectSymbol(normalized, shouldToggleFavorites)
        // These symbols are polled over HTTP instead of the realtime stream
        if (ticketManagerState.displayNames.containsKey(normalized)) {
            val host = "https://" + Session.getInstance().dataCache.fracGwHost
            val user = SessionUtils.getUserName()
            val symbols = arrayOf(normalized)
            // Both queries are scheduled under the same "realtime.quote" key: symbol info at the
            // session refresh interval and the intraday chart at its own interval.
            val delayed = SessionUtils.getRefreshInterval()
            // When no refresh period is configured, the chart poll falls back to 60. The quote
            // poll uses SessionUtils.getRefreshInterval() instead.
            var interval = Session.getInstance().dataCache.fracChartFeedInterval
            if (interval == null) {
                interval = 60
            }
            val quotePeriod = SymbolInfoQuery(delayed, host, user, symbols)
            (streamManager.helper as RealtimeDispatcher).scheduleRepeat("realtime.quote", quotePeriod)
            val chartPeriod = IntradayChartQuery(interval, host, user, symbols)
            (streamManager.helper as RealtimeDispatcher).scheduleRepeat("realtime.quote", chartPeriod)
        } else {
            val symbols = arrayOf(normalized)
            // The streaming path subscribes to quote, depth and trade feeds for the one symbol,
            // all under the "realtime.quote" key.
            val subscribe = QuoteSubscription.create(arrayOf(normalized), arrayOf("I"))
            val publish = streamManager.helper as RealtimeDispatcher
            publish.publishStatus("realtime.quote", subscribe)
            publish.publishStatus("realtime.quote", DepthSubscription.create(arrayOf(normalized)))
            publish.publishStatus("realtime.quote", TradeSubscription.create(intArrayOf(0), symbols, arrayOf("")))
            // Symbols starting with "." skip the extra RequestBatch. For all others, the symbol's
            // PushStats entry is removed before the request is published.
            if (!normalized.startsWith(".")) {
                val req = RequestBatch()
                val firstSymbol = arrayOf(symbols[0])
                val item = RequestItem(*firstSymbol)
                req.parameters.add(item)
                PushStats.INSTANCE.entries.remove(normalized)
                publish.publishStatus("realtime.quote", req)
            }
            // The follow-up task runs 150 ms later on the looper of the calling thread.
            Handler().postDelayed(androidx.fragment.app.SubscribeOrRefusalTask(this, normalized, symbols, 1), 150L)
        }
        hideKeyboard(searchInput)
        // mainActivity is set from the host activity in onCreateView. The !! throws if the host is
        // not a MainActivity.
        mainActivity!!.onEventMainThread(BooleanEvent(active))
        quoteAdapter.notifyDataSetChanged()
        // The ticker holder gets a new TickerQtAdapter bound to its section model, replacing the
        // previous symbol's adapter.
        val popupProvider = quoteAdapter.tickerHolder
        if (popupProvider != null) {
            val popup = TickerQtAdapter(popupProvider.itemView.context, popupProvider.sectionModel)
            popupProvider.adapter = popup
            popupProvider.listView.setAdapter(popup)
        }
        updateFavoriteIcon(quoteState.symbol)
    }

    /**
     * Called from onCreateView and again from each onVisible. It needs an attached activity,
     * because activity!! throws otherwise.
     */
    fun loadSymbolList() {
        ticketManagerState = appContext.catalog
        symbolList = ArrayList()
        symbolList.addAll(ticketManagerState.keyList as ArrayList<String>)
        symbolList.sortWith(String.CASE_INSENSITIVE_ORDER)
        searchAdapter = ArrayAdapter(activity!!, R.layout.autocomplete_item, symbolList)
        searchInput.setAdapter(searchAdapter)
    }

    fun onSearchSubmitted(searchView: ClearableAutoCompleteTextView) {
        hideKeyboard(searchView)
        // The query is trimmed and uppercased with the default locale. Loading happens only when
        // its resolved display name differs from the current symbol, so resubmitting the current
        // symbol just clears the box. An unknown name resolves to null, which differs from any
        // symbol, so loadSymbol runs and shows the error.
        val symbol = searchView.text.toString().trim().uppercase(Locale.getDefault())
        if (quoteState.symbol != ticketManagerState.findDisplayName(symbol)) {
            detailRecycler.scrollToPosition(0)
            this.loadSymbol(symbol, true)
        }
        searchView.setText("")
        searchView.clearFocus()
    }

    /**
     * Publishes a fixed sequence of byte statuses and two pushByte calls under "realtime.quote".
     * Both loadSymbol and onInvisible call it.
     */
    fun unsubscribeAll() {
        (streamManager.helper as RealtimeDispatcher).publishByteStatus("realtime.quote", 1.toByte())
        val publisher = streamManager.helper as RealtimeDispatcher
        publisher.publishByteStatus("realtime.quote", 16.toByte())
        publisher.publishByteStatus("realtime.quote", 32.toByte())
        publisher.publishByteStatus("realtime.quote", 3.toByte())
        publisher.publishByteStatus("realtime.quote", 10.toByte())
        publisher.publishByteStatus("realtime.quote", 11.toByte())
        publisher.publishByteStatus("realtime.quote", 21.toByte())
        publisher.publishByteStatus("realtime.quote", 2.toByte())
        publisher.pushByte("realtime.quote", 1.toByte())
        publisher.pushByte("realtime.quote", 32.toByte())
    }

    override fun getType(): String {
        return "REALTIME-QUOTE"
    }

    /**
     * Clearing the recycled view pool and notifying the adapter drops the cached rows. Emptying
     * quoteState's symbol and then unsubscribing stops updates from reaching the old symbol.
     */
    override fun onInvisible() {
        id
        detailRecycler.stopScroll()
        detailRecycler.getRecycledViewPool().clear()
        quoteAdapter.notifyDataSetChanged()
        active = false
        hideKeyboard(searchInput)
        searchInput.dismissDropDown()
        quoteState.loadFor("")
        unsubscribeAll()
        // These two calls undo the addRecord and addDelivery registration made in onVisible.
        streamManager.emitEntries(this)
        streamManager.removeDelivery(this)
        if (orientationListener.canDetectOrientation()) {
            orientationListener.disable()
        }
    }

    /**
     * active is set before super.onVisible and before any symbol load, so loadSymbol forwards true
     * to MainActivity.
     */
    override fun onVisible() {
        active = true
        super.onVisible()
        loadSymbolList()
        streamManager.addRecord(this)
        streamManager.addDelivery(this)
        val intent = Session.getInstance()
        // openBigChart stores its symbol in pendingCode, so returning to this tab reloads that
        // symbol. With no pending symbol, the favorite button stays hidden.
        val pending = intent.pendingCode
        if (pending != null && pending.length > 0) {
            val symbol = intent.pendingCode
            detailRecycler.scrollToPosition(0)
            this.loadSymbol(symbol, false)
        } else {
            favoriteButton.setVisibility(View.GONE)
        }
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable()
        }
    }

    override fun textUnselectedColors(): String {
        return "REALTIME_QUOTE"
    }

    override val isTrackingEnabled: Boolean get() {
        return active
    }

    /**
     * The first group whose items contain the symbol selects the active icon and returns. If no
     * group matches, the normal icon is used. Each entry must be a SelectionGroup for the cast to
     * succeed.
     */
    fun updateFavoriteIcon(symbol: String) {
        val allGroups = Session.getInstance().favoriteList
        for (i in allGroups.indices) {
            val items = (allGroups[i] as SelectionGroup).items
            if (items.contains(symbol)) {
                favoriteButton.setImageResource(R.drawable.ic_favorite_active_selector)
                return
            }
        }
        favoriteButton.setImageResource(R.drawable.ic_favorite_normal_selector)
    }

    /**
     * Inflates the layout and fails with the missing view's resource name when a required child is
     * absent. The three layouts that are looked up but not stored are only checked for presence.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, group, savedInstanceState)
        val view = inflater.inflate(R.layout.fm_rt_quote, group, false)
        // Every required child view must exist; the first missing one is reported by its resource name
        val searchInputView = ViewBindings.findChildViewById(view, R.id.act_search_input) as ClearableAutoCompleteTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.act_search_input))
        val layout = view as LinearLayout
        val favoriteView = ViewBindings.findChildViewById(view, R.id.image_favorite) as StreamingImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_favorite))
        val moreView = ViewBindings.findChildViewById(view, R.id.image_more) as StreamingImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_more))
        val searchButtonView = ViewBindings.findChildViewById(view, R.id.image_search_button) as StreamingImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_search_button))
        val quoteInfoView = ViewBindings.findChildViewById(view, R.id.img_quote_info) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.img_quote_info))
        val loadingView = ViewBindings.findChildViewById(view, R.id.pb_search_loading) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pb_search_loading))
        val caView = ViewBindings.findChildViewById(view, R.id.quote_ca) as StreamingTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.quote_ca))
        ViewBindings.findChildViewById(view, R.id.quote_ca_layout) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.quote_ca_layout))
        ViewBindings.findChildViewById(view, R.id.quote_info_layout) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.quote_info_layout))
        val ltdView = ViewBindings.findChildViewById(view, R.id.quote_ltd) as StreamingTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.quote_ltd))
        ViewBindings.findChildViewById(view, R.id.quote_symbol_layout) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.quote_symbol_layout))
        val timestampView = ViewBindings.findChildViewById(view, R.id.quote_ts) as StreamingTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.quote_ts))
        val recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_quote_detail) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_quote_detail))
        val symbolLayout: View = ViewBindings.findChildViewById(view, R.id.symbolQuote) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.symbolQuote))
        val fullNameView = ViewBindings.findChildViewById(view, R.id.text_full_name) as StreamingTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_full_name))
        val lastPriceView = ViewBindings.findChildViewById(view, R.id.text_last_price) as AutofitTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_last_price))
        val percentChangeView = ViewBindings.findChildViewById(view, R.id.text_percent_change) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_percent_change))
        val symbolView = ViewBindings.findChildViewById(view, R.id.text_symbol) as StreamingTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.text_symbol))
        appContext = Session.getInstance()
        quotePanel = QuoteTextFormatter(null)
        requestSender = ActionClient.getInstance()
        requestFactory = ActionClient.getInstance().connector
        mainActivity = activity as MainActivity?
        active = true
        chartOpened = false
        // Created once and kept across view recreation, so enable and disable in onVisible and
        // onInvisible always act on the same watcher.
        if (!::orientationListener.isInitialized) {
            orientationListener = OrientationWatcher(this, requireActivity().applicationContext)
        }
        searchButton = searchButtonView
        favoriteButton = favoriteView
        moreButton = moreView
        searchInput = searchInputView
        loadingBar = loadingView
        symbolText = symbolView
        fullNameText = fullNameView
        quoteInfoImage = quoteInfoView
        lastPriceText = lastPriceView
        percentChangeText = percentChangeView
        detailRecycler = recyclerView
        timestampText = timestampView
        caText = caView
        ltdText = ltdView
        symbolLayout.setOnLongClickListener(MenuLongClickListener(this, 1))
        caView.setOnClickListener(TextActionListener(this, 4))
        ltdView.setOnClickListener(ClickHandler3(this, 3))
        favoriteView.setOnClickListener(ActionClickListener6(this, 4))
        moreView.setOnClickListener(MoreActionListener(this, 2))
        quoteInfoView.setOnClickListener(ActionClickListener(this, 4))
        // Fills the autocomplete list before the search input gets its listeners. A threshold of 1
        // shows suggestions after one typed character.
        this.loadSymbolList()
        searchInput.setThreshold(1)
        searchInput.setOnClickListener(ClickActionHandler(this, 7))
        searchInput.setOnItemClickListener(ItemClickListener(this, 0))
        searchInput.setOnKeyListener(KeyPressListener(this, 0))
        searchInput.setKeepScreenOn(false)
        searchButton.setOnClickListener(ActionClickListener3(this, 8))
        val connection = appContext.connection
        // Section row types to hide are read from preferences for the session's username and
        // broker id, and passed to the adapter.
        val quoteHideSecList = StoragePrefs.loadQuoteHideSectionRowTypes(requireContext(), connection.sttUsername, connection.brokerId)
        // The initial state has an empty symbol and a hidden, unavailable price cell. Nothing is
        // subscribed until loadSymbol sets a real symbol.
        quoteState = QuoteItem()
        quoteState.symbol = ""
        quoteState.tickerReady = false
        quoteState.loaded = true
        quoteState.sectionModel = SectionModel()
        val model = PriceCellModel()
        model.visible = false
        model.available = false
        quoteState.priceCell = model
        quoteState.refreshing = false
        quoteAdapter = QuoteAdapter(quoteState, quoteHideSecList)
        quoteAdapter.chartListener = this
        quoteAdapter.gotoListener = this
        quoteAdapter.buySellListener = SearchCallbackA(this)
        quoteAdapter.sectionListener = SearchCallbackB(this)
        quoteAdapter.formatter = com.google.gson.internal.d_2(this)
        detailRecycler.layoutManager = LinearLayoutManager(this.context)
        // Attached last, after quoteState and every listener are in place, so the first bind sees
        // a complete adapter.
        detailRecycler.adapter = quoteAdapter
        return layout
    }

}

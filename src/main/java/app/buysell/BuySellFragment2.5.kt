package app.buysell

import android.content.ClipData
import android.content.ClipDescription
import android.view.GestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Spinner
import androidx.concurrent.futures.b_2
import app.binding.BuySellFormBinding2
import app.i18n.LocalizedNameProvider
import app.i18n.OrderStateListener
import app.message.RealtimeDispatcher
import app.message.ResultHandler
import app.pin.CheckPinDialog
import app.request.EventParams
import app.request.QuoteSubscription
import app.session2.Session
import app.tabs.BaseFragment
import app.theme.ThemeManager
import app.trading.ConnectionState
import app.analytics.RecentQuoteSymbols
import app.order.form.ValueLabel
import app.ui3.LanguageSpinnerAdapter
import com.bumptech.glide.manager.g_2
import com.google.gson.internal.m_2
import com.brabetix.streaming.util.AccountApiImpl
import com.brabetix.streaming.util.ApiRequestFactory
import com.brabetix.streaming.util.ClickOrderListHelper
import com.brabetix.streaming.util.ClientInfoParams
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout
import com.brabetix.streaming.view.text.AutofitTextView
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView

// This excerpt is one section of the BuySellFragment2 class. It covers the drag start for
// buy rows, the account detail request, the symbol and price-type setters, the stream icon
// and the refresh of the price table.
// Members it uses that are declared in other sections:
//   var buyRows2: Array<LinearLayout>
//   fun getResourceText(resId: Int): String
//   fun setContentVisible(visible: Boolean)
class BuySellFragment2 : BaseFragment(), LocalizedNameProvider, OrderStateListener,
    CheckPinDialog.PinDialogListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    lateinit var presenter: BuySellFormBinding2

    lateinit var accountSpinner: Spinner

    lateinit var apiHolder: ResultHandler
    lateinit var session2: Session

    lateinit var refreshIcon: ImageView
    var symbol: String? = null
    var accountNo = ""
    var label = ""

    var defaultSide = "O"

    lateinit var buyDropZone: LinearLayout
    lateinit var symbolInput: ClearableAutoCompleteTextView
    var equityMode = false

    var connectionState = ConnectionState.DISCONNECTED
    val pendingRequestIds = hashSetOf<String>()

    lateinit var buyLabel: AutofitTextView

    /**
     * Entries are read by index in updatePriceTable, so the list must already hold one map per
     * displayed level; the 12 is only the initial capacity.
     */
    val priceRows = ArrayList<HashMap<String, String>>(12)

    lateinit var bidVolumes: Array<AutofitTextView>
    lateinit var bidPrices: Array<AutofitTextView>
    lateinit var offerPrices: Array<AutofitTextView>
    var editing = false

    var buySellHelper: ClickOrderListHelper? = null

    var orderSourceTag = ""

    inner class BuyLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            buyDropZone.visibility = View.VISIBLE
            // Position stays -1 when the view is not one of the buy rows. If several rows share
            // the id, the last one wins.
            var position = -1
            for (i in buyRows2.indices) {
                if (buyRows2[i].id == v.id) position = i
            }
            // The drag carries the row index as text, for example "2", or "-1" for an unknown
            // view.
            val item = ClipData.Item("" + position)
            val clipData = ClipData("BuyOrder", arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), item)
            val shadowBuilder = View.DragShadowBuilder(v)
            v.startDrag(clipData, shadowBuilder, v, 0)
            return true
        }
    }

    fun requestAccountDetail(reportClick: Boolean) {
        session2 = Session.getInstance()
        val instrument = session2.getDefaultInstrument()
        // Nothing is requested when there is no default instrument, when its account number is
        // null or empty, or when it is neither equity nor derivative.
        if (instrument != null) {
            val accountNo = instrument.accountNo
            if (!accountNo.isNullOrEmpty()) {
                if (instrument.isEquityMarket) {
                    val future = session2.getFutureInfo(accountNo)
                    equityMode = true
                    if (reportClick) {
                        // The click event pairs the account number with "E" for equity or "D" for
                        // derivatives.
                        val keys = arrayOf<String?>(future.accountNo)
                        val values = arrayOf<String>("E")
                        val params = EventParams.of(keys, values)
                        (apiHolder.helper as RealtimeDispatcher).publishStatus("buysell.click", params)
                    }
                    try {
                        val apiRequest = ApiRequestFactory.buildOrderStatusRequest(future)
                        // The request id is recorded before dispatch. If building or dispatching
                        // throws, the content is hidden and an error is reported.
                        pendingRequestIds.add(apiRequest.requestId)
                        (apiHolder.helper as RealtimeDispatcher).dispatchAsync(apiRequest, OrderStatusCallback(this, future))
                    } catch (e: Exception) {
                        setContentVisible(false)
                        e.printStackTrace()
                        b_2.d("Cannot get equity trading user detail.(Request Lost2)", apiHolder.helper as RealtimeDispatcher)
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
                    // When this check fails, an OrderInfo pull request is built by hand and posted
                    // to the streaming host over https.
                    if (g_2.m(symbol)) {
                        try {
                            val accountApi = AccountApiImpl()
                            val apiRequest = accountApi.orderStatusRequest(symbol)
                            pendingRequestIds.add(apiRequest.requestId)
                            (apiHolder.helper as RealtimeDispatcher).dispatchAsync(apiRequest, OrderInfoCallback(this, symbol))
                        } catch (e: Exception) {
                            setContentVisible(false)
                            e.printStackTrace()
                            b_2.d("Cannot get derivatives trading user detail.(Request Lost2)", apiHolder.helper as RealtimeDispatcher)
                        }
                    } else {
                        try {
                            val session = Session.getInstance()
                            val apiRequest = ClientInfoParams()
                            val params = apiRequest.params
                            apiRequest.url = "https://" + Session.getInstance().streamHandler.host + session.dataCache.servicePath
                            params["Service"] = "OrderInfo"
                            params["OrderMode"] = "OrderInfo"
                            params["accountNo"] = symbol.accountNo
                            params["NewMode"] = "Pull"
                            pendingRequestIds.add(apiRequest.requestId)
                            (apiHolder.helper as RealtimeDispatcher).postAsync(apiRequest, ResponseCallback2(this, symbol))
                        } catch (e: Exception) {
                            setContentVisible(false)
                            e.printStackTrace()
                            b_2.d("Cannot get derivatives trading user detail.(Request Lost2)", apiHolder.helper as RealtimeDispatcher)
                        }
                    }
                }
            }
        }
    }

    override fun onDismissed() {
        this.symbolInput.clearFocus()
    }

    fun setSymbol(symbol: String?) {
        this.symbol = symbol
        this.symbolInput.setText(symbol)
        trackSymbol(symbol, false)
        // setText on an auto-complete field can start filtering, so the suggestion list is
        // dismissed afterwards.
        this.symbolInput.dismissDropDown()
    }

    fun trackSymbol(symbol: String?, autoSelected: Boolean) {
        RecentQuoteSymbols.getInstance().selectSymbol(symbol, autoSelected)
        val session = Session.getInstance()
        val firstParams = session.pendingCode
        // The symbol is subscribed twice, once with "I" and once with "M".
        val secondParams = QuoteSubscription.of(arrayOf(symbol, symbol), arrayOf("I", "M"))
        (apiHolder.helper as RealtimeDispatcher).publishStatus("buysell.click", secondParams)
    }

    fun updateStreamIcon() {
        // A connection for another account always shows the pull icon and leaves visibility
        // unchanged.
        if (!session2.connection.accountNo.equals(accountNo)) {
            refreshIcon.setImageResource(com.brabetix.streaming.R.drawable.icon_pull)
            return
        }
        if (session2.getDefaultInstrument().isEquityMarket) {
            val future = session2.getFutureInfo(session2.getDefaultInstrument().accountNo)
            // The icon is updated only when the future's kind matches the label. When nothing
            // matches, the icon is left as it was.
            if (future.isDgw() && label.equals("DGW", ignoreCase = true) ||
                future.isFis() && label.equals("FIS", ignoreCase = true) ||
                future.isSeos() && label.equals("SEOS", ignoreCase = true)
            ) {
                // The PUSH-SEOS source hides the icon entirely. The push source shows the push
                // image only while the connection state is PUSH.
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
            // For derivatives only the SEOSD label changes the icon, and visibility is never
            // touched here.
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

        // An instrument that is neither equity nor derivative gets the pull icon.
        refreshIcon.setImageResource(com.brabetix.streaming.R.drawable.icon_pull)
    }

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
        // The selector is enabled only when there are more than two price types.
        accountSpinner.isEnabled = priceTypes.size > 2
        if (defaultPriceType != null) {
            // Codes A, O and C map to "Auto", "Open" and "Close". Any other code maps to "", and
            // when the mapped name is not in the list the selection is left unchanged.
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

    fun updatePriceTable() {
        // This throws if no helper has been assigned yet.
        val buySellHelper = buySellHelper!!
        val volumes = bidVolumes
        val offers = offerPrices
        val prices = bidPrices
        // The snapshot keeps the value read at entry for the whole refresh, even though the field
        // is reset at the end.
        val editing = editing
        val fi = buySellHelper.wholeFormat
        val f2 = buySellHelper.plainFormat
        val animator = buySellHelper.orderTracker
        val quote = buySellHelper.quote
        val secondQuote = buySellHelper.pendingQuote
        var yOffset = 0f

        // Every row is made visible first. Rows past the level count are hidden again after
        // filling, so a shorter quote never leaves old rows showing.
        for (i in prices.indices) {
            (prices[i].parent.parent as View).visibility = View.VISIBLE
        }

        // All cells are cleared and recoloured before filling, so levels missing from the new
        // quote show blank instead of stale numbers.
        for (i in prices.indices) {
            prices[i].text = ""
            offers[i].text = ""
            volumes[i].text = ""
            ClickOrderListHelper.setDefaultTextColor(prices[i])
            val toSet = ThemeManager.UiColor.subHeaderBg.toString().uppercase()
            m_2.k(prices[i].parent as StreamingTopMenuLinearLayout, toSet)
        }
        ClickOrderListHelper.resetMapValues(priceRows)

        // Session state 3 leaves the table empty; price types 2, 3 and 1 mark ATO, ATC and MP
        if (secondQuote.sessionState.toInt() != 3) {
            for (i in secondQuote.levels.indices) {
                // Zero-price volume on level 0 is labelled by price type. Type 2 is tested before
                // 3 and 3 before 1, so when bid and offer types differ the first match decides the
                // label.
                if ((secondQuote.bidPriceType.toInt() == 2 ||
                            secondQuote.offerPriceType.toInt() == 2) &&
                    i == 0 && secondQuote.levels[i].price == 0 &&
                    (secondQuote.levels[i].offerVolume > 0 || secondQuote.levels[i].bidVolume > 0)
                ) {
                    prices[i].text = "ATO"
                    val map = priceRows[i]
                    map["price"] = "ATO"
                    // Removing and re-adding at the same index keeps the list order and size
                    // unchanged.
                    priceRows.removeAt(i)
                    priceRows.add(i, map)
                    ClickOrderListHelper.setDefaultTextColor(prices[i])
                } else if ((secondQuote.bidPriceType.toInt() == 3 ||
                            secondQuote.offerPriceType.toInt() == 3) &&
                    i == 0 && secondQuote.levels[i].price == 0 &&
                    (secondQuote.levels[i].offerVolume > 0 || secondQuote.levels[i].bidVolume > 0)
                ) {
                    prices[i].text = "ATC"
                    val map = priceRows[i]
                    map["price"] = "ATC"
                    priceRows.removeAt(i)
                    priceRows.add(i, map)
                    ClickOrderListHelper.setDefaultTextColor(prices[i])
                } else if ((secondQuote.bidPriceType.toInt() == 1 ||
                            secondQuote.offerPriceType.toInt() == 1) &&
                    i == 0 && secondQuote.levels[i].price == 0 &&
                    (secondQuote.levels[i].offerVolume > 0 || secondQuote.levels[i].bidVolume > 0)
                ) {
                    prices[i].text = "MP"
                    val map = priceRows[i]
                    map["price"] = "MP"
                    priceRows.removeAt(i)
                    priceRows.add(i, map)
                    ClickOrderListHelper.setDefaultTextColor(prices[i])
                } else {
                    prices[i].text = f2.format(secondQuote.levels[i].price / buySellHelper.priceScale)
                    if (secondQuote.levels[i].price == secondQuote.lastPrice) {
                        val toSet = ThemeManager.UiColor.subHeaderBg.toString().uppercase()
                        m_2.k(prices[i].parent as StreamingTopMenuLinearLayout, toSet)
                        // Scrolling happens only while editing and from level 2 down: the row two
                        // places above the last-price row is scrolled to the top. A y of zero or
                        // less marks the helper paused. ATO and ATC types scroll to the top
                        // instead.
                        if (i >= 2 && editing) {
                            yOffset = (prices[i - 2].parent.parent as View).y
                            if ((yOffset - 0) < 1e-10) {
                                buySellHelper.paused = true
                            }
                            if (secondQuote.bidPriceType.toInt() == 2 ||
                                secondQuote.offerPriceType.toInt() == 2 ||
                                secondQuote.bidPriceType.toInt() == 3 ||
                                secondQuote.offerPriceType.toInt() == 3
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
                        (prices[i].parent as StreamingTopMenuLinearLayout).setThemeBackground(toSet)
                    }
                    val price = secondQuote.levels[i].price
                    val sessionState = secondQuote.sessionState.toInt()
                    // The colour base is the reference price in every session state except 0 and
                    // 3, which use the prior price.
                    val basePrice = if (sessionState != 0 && sessionState != 3) {
                        secondQuote.referencePrice
                    } else {
                        secondQuote.priorPrice
                    }
                    // A base of Int.MIN_VALUE or 0, or a zero price, gives the default colour. For
                    // example, base 100 gives unchanged at 100, gainer at 101 and loser at 99.
                    val priceColorCode = if (basePrice != Int.MIN_VALUE && basePrice != 0 && price != 0) {
                        if (price == basePrice) {
                            ThemeManager.TextColor.unchange
                        } else if (price > basePrice) {
                            ThemeManager.TextColor.gainer
                        } else {
                            ThemeManager.TextColor.loser
                        }
                    } else {
                        ThemeManager.TextColor.defaultText
                    }
                    prices[i].setCurrentColor(priceColorCode.toString())
                    val map = priceRows[i]
                    map["price"] = f2.format(secondQuote.levels[i].price / buySellHelper.priceScale)
                    priceRows.removeAt(i)
                    priceRows.add(i, map)
                }
                // The bid volume of a level is written to offers[i] and the offer volume to
                // volumes[i]; the blink checks below follow the same pairing. A zero volume leaves
                // the cell blank from the clearing pass.
                if (secondQuote.levels[i].bidVolume != 0L) {
                    offers[i].text = fi.format(secondQuote.levels[i].bidVolume)
                }
                if (secondQuote.levels[i].offerVolume != 0L) {
                    volumes[i].text = fi.format(secondQuote.levels[i].offerVolume)
                }
                // Only levels that also existed in the previous quote are compared. A changed
                // price blinks. A volume rise is marked gainer. A fall counts as a match only when
                // total volume changed and the level is at the last price; otherwise it is marked
                // loser.
                if (i < quote.levels.size) {
                    if (secondQuote.levels[i].price != quote.levels[i].price) {
                        animator.addBlinkView(prices[i])
                    }
                }
                if (i < quote.levels.size) {
                    if (secondQuote.levels[i].bidVolume != quote.levels[i].bidVolume) {
                        animator.addBlinkView(offers[i])
                        if (secondQuote.levels[i].bidVolume > quote.levels[i].bidVolume) {
                            animator.addGainerView(offers[i])
                        } else {
                            if (quote.totalVolume != secondQuote.totalVolume &&
                                secondQuote.levels[i].price == secondQuote.lastPrice
                            ) {
                                animator.addMatchView(offers[i])
                            } else {
                                animator.addLoserView(offers[i])
                            }
                        }
                    }
                }
                if (i < quote.levels.size) {
                    if (secondQuote.levels[i].offerVolume != quote.levels[i].offerVolume) {
                        animator.addBlinkView(volumes[i])
                        if (secondQuote.levels[i].offerVolume > quote.levels[i].offerVolume) {
                            animator.addGainerView(volumes[i])
                        } else {
                            if (quote.totalVolume != secondQuote.totalVolume &&
                                secondQuote.levels[i].price == secondQuote.lastPrice
                            ) {
                                animator.addMatchView(volumes[i])
                            } else {
                                animator.addLoserView(volumes[i])
                            }
                        }
                    }
                }
            }
            // This fallback centring runs only when no last-price scroll set yOffset, there are
            // more than 6 levels, and either editing is on or the helper is both paused and
            // active. For example, 10 levels give middleIndex (10 - 6) / 2 = 2.
            if (yOffset == 0f && secondQuote.levels.size > 6 && (editing || (buySellHelper.paused && buySellHelper.active))) {
                if (buySellHelper.paused && buySellHelper.active) {
                    buySellHelper.paused = false
                    buySellHelper.active = false
                }
                val middleIndex = (secondQuote.levels.size - 6) / 2
                val yOffset = (prices[middleIndex].parent.parent as View).y
                // A middle row at y zero or less sets active. Together with editing, that sets
                // paused, which lets the fallback run again on a later refresh.
                if ((yOffset - 0) < 1e-10) {
                    buySellHelper.active = true
                }
                if (buySellHelper.active) {
                    if (editing) buySellHelper.paused = true
                }
                if (secondQuote.bidPriceType.toInt() == 2 ||
                    secondQuote.offerPriceType.toInt() == 2 ||
                    secondQuote.bidPriceType.toInt() == 3 ||
                    secondQuote.offerPriceType.toInt() == 3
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
            // Rows from the level count up to 12 are hidden after all rows were shown above. This
            // needs prices to hold at least 12 entries, and the level loop needs no more levels
            // than prices has.
            for (i in secondQuote.levels.size until 12) {
                prices[i].text = ""
                (prices[i].parent.parent as View).visibility = View.GONE
            }

        } else {
            // In session state 3 the first row is hidden, its price is cleared and both volumes
            // show the default zero text. The other rows stay cleared from the pass above.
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
        // Editing affects one refresh only. It was read into a local at the start and is cleared
        // here, so later refreshes do not scroll again unless it is set again.
        this.editing = false
    }

}

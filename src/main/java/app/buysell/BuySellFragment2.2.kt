package app.buysell

import android.content.ClipData
import android.content.ClipDescription
import android.view.GestureDetector
import android.view.View
import app.binding.BuySellFormBinding2
import app.i18n.LocalizedNameProvider
import app.i18n.OrderStateListener
import app.message.ResultHandler
import app.pin.CheckPinDialog
import app.session2.Session
import app.session2.SettingManager
import app.session2.SubscriptionBook
import app.tabs.BaseFragment
import app.trading.RankedItem
import com.brabetix.r2d2.message.OrderAccountInfo
import com.brabetix.r2d2.message.SessionMessage
import com.brabetix.streaming.MainActivity
import com.brabetix.streaming.util.ClickOrderListHelper
import com.brabetix.streaming.util.QuoteTextFormatter
import com.brabetix.streaming.view.text.AutofitTextView
import java.util.Arrays

open class BuySellFragment2 : BaseFragment(),
    OrderStateListener,
    LocalizedNameProvider,
    CheckPinDialog.PinDialogListener,
    GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener {

    var session2: Session? = null
    var accountState2: SettingManager? = null
    var subscriptionBook: SubscriptionBook? = null
    var resultHandler: ResultHandler? = null

    var symbol: String? = null
    var label: String = ""
    var side: Byte = 0

    var buySellHelper: ClickOrderListHelper? = null
    lateinit var presenter: BuySellFormBinding2
    var bidLabel: AutofitTextView? = null
    var changeLabel: AutofitTextView? = null

    var quoteHelper: QuoteTextFormatter? = null

    var mainActivity: MainActivity? = null

    /**
     * Holds the most recent quote built in onEventMainThread.
     */
    var session: OrderAccountInfo? = null

    /**
     * Starts a drag for a buy row on long press. The row's position in buyRows2, found by view id,
     * travels as plain text under the label "BuyOrder", and the view itself is the local state.
     */
    inner class BuyLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            // The drop zone is shown before the drag begins so it is visible when the drag starts.
            buyDropZone.visibility = View.VISIBLE
            var dragIndex = -1
            val id = v.id
            // If ids repeat, the last matching row wins. With no match, "-1" is still sent and the
            // drag still starts.
            for (i in buyRows2.indices) {
                if (buyRows2[i].id == id) {
                    dragIndex = i
                }
            }
            val item = ClipData.Item("" + dragIndex)
            val dragData =
                ClipData("BuyOrder", arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), item)
            val myShadow = View.DragShadowBuilder(v)
            v.startDrag(dragData, myShadow, v, 0)
            // Returning true consumes the long press so no click follows.
            return true
        }
    }

    /**
     * Rebuilds the price table for this fragment's symbol from one session message. The result
     * goes into the shared OrderAccountInfo fields, session, and the helper's pending quote.
     */
    open fun onEventMainThread(message: SessionMessage?) {
        if (buySellHelper == null) {
            buySellHelper = ClickOrderListHelper(mainActivity)
            buySellHelper!!.dataSource = this
        }
        if (this.quoteHelper == null) this.quoteHelper = QuoteTextFormatter(this.symbol)
        else this.quoteHelper!!.symbol = this.symbol
        val quoteHelper: QuoteTextFormatter? = this.quoteHelper
        // Helper setup runs before this filter, so a message for another symbol still creates the
        // helpers and updates quoteHelper's symbol. Only messages whose sessionId equals symbol go
        // further, and a null message passes this test, so callers must never send null.
        if (message != null && message.sessionId != symbol) {
            return
        }
        // side takes the message version for every message that passes the filter, even when
        // account is null.
        this.side = message!!.version
        quoteHelper!!.updateQuote(message)
        quoteHelper.showLastChange(bidLabel)
        quoteHelper.showLastChangeInComma(changeLabel, "%s (%s)")
        quoteHelper.resetHighlight()
        quoteHelper.postUpdateQuote()
        // Without an account, only the quote labels above change; the table, session and order
        // lists keep their previous state.
        val newQuote = message.account
        if (newQuote != null) {
            val ln2 = presenter.linearLayout2
            ln2.visibility = View.VISIBLE
            presenter.linearLayout1.visibility = View.VISIBLE
            // This empty instance is what gets published when the status is not handled below.
            var newQuoteData = OrderAccountInfo()
            val status = message.status
            // Statuses other than 0, 1 and 2 leave the shared fields untouched and publish the
            // empty OrderAccountInfo built above.
            if (status == 0 || status == 1 || status == 2) {
                // These are class-level fields on OrderAccountInfo, shared by every instance and
                // kept between calls. A field not reassigned in this pass keeps its value from the
                // previous message.
                OrderAccountInfo.priceScale = newQuote.priceScale
                OrderAccountInfo.volumeScale = newQuote.volumeScale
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

                // With no header, bidVol and askVol fall back to the last real values remembered
                // below, while last and maxLot keep their previous values.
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

                // This runs before the sentinel checks further down, so the fallback keeps the
                // header value even when that value is later cleared for matching a price level.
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
                    OrderAccountInfo.kind = settings.kind
                }

                OrderAccountInfo.version = message.version
                val sessionId = message.sessionId
                OrderAccountInfo.status = status

                // If settings was null, kind still holds the value from an earlier message, which
                // may have been for another symbol. Kinds 11, 9, 1, 3 and 5 take the sorted layout
                // in the else branch, and all other kinds take the fixed layout.
                val type = OrderAccountInfo.kind

                if (type != 11 && type != 9 && type != 1 && type != 3 && type != 5) {
                    newQuoteData = OrderAccountInfo()
                    newQuoteData.sessionId = sessionId

                    // In the fixed layout, priceScale 2 or 3 removes bid level 1 and volumeScale 2
                    // or 3 removes offer level 1. The shared fields are overwritten, not only this
                    // quote.
                    if (OrderAccountInfo.priceScale == 2 || OrderAccountInfo.priceScale == 3) {
                        OrderAccountInfo.bidPrice1 = Int.MIN_VALUE
                    }
                    if (OrderAccountInfo.volumeScale == 2 || OrderAccountInfo.volumeScale == 3) {
                        OrderAccountInfo.offerPrice1 = Int.MIN_VALUE
                    }
                    // Only status 0 treats a zero or negative price as no level. Under status 1 or
                    // 2 such prices stay and are shown as rows.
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

                    // The else-if chain amounts to "equals any offer price": any match clears
                    // bidVol. The next chain clears it on any bid price match. BidVol is shown as
                    // its own row only when its value is not already a price level. A value that
                    // is already Int.MIN_VALUE matches an empty level and simply stays cleared.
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

                    newQuoteData.quotePriceScale = OrderAccountInfo.priceScale
                    newQuoteData.quoteVolumeScale = OrderAccountInfo.volumeScale
                    newQuoteData.quoteStatus = OrderAccountInfo.status
                    newQuoteData.quoteVersion = OrderAccountInfo.version
                    newQuoteData.quoteTotalVolume = OrderAccountInfo.totalVolume
                    newQuoteData.quoteLast = OrderAccountInfo.last
                    newQuoteData.quoteMaxLot = OrderAccountInfo.maxLot
                    newQuoteData.quoteClosePrice = OrderAccountInfo.closePrice

                    // Bid volume goes in the first constructor slot and offer volume in the third,
                    // so every row keeps its side. Unused slots are 0.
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
                    // the offer level takes over the bid's amount.
                    for (oi in offers.indices) {
                        // If two bid levels share one offer's price, both are dropped, and the
                        // offer ends up with the amount of the later bid.
                        for (bi in bids.indices) {
                            if (offers[oi].priority == Int.MIN_VALUE) continue
                            if (bids[bi].priority == Int.MIN_VALUE) continue
                            if (offers[oi].priority == bids[bi].priority) {
                                bids[bi].priority = Int.MIN_VALUE
                                offers[oi].amount = bids[bi].amount
                            }
                        }
                    }
                    // Display order: BidVol, offers 5 down to 1, bids 1 to 5, AskVol.
                    val tem = ArrayList<RankedItem>()
                    newQuoteData.items = tem
                    var oIdx = 0
                    if (OrderAccountInfo.bidVol != Int.MIN_VALUE) {
                        tem.add(oIdx, RankedItem(0, OrderAccountInfo.bidVol, 0))
                        oIdx++
                    }
                    // Offers run from level 5 down to level 1, so the list is not sorted here.
                    // Example: with offer levels 3 and 4 empty and BidVol present, the order is
                    // BidVol, o5, o2, o1, b1..b5, AskVol.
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
                    // The null check always passes here, since slots from i onward were never
                    // filled.
                    while (i < 10) {
                        if (tem[i] == null) tem[i] =
                            RankedItem(0, Int.MIN_VALUE, 0)
                        i++
                    }
                    // The order comes from RankedItem's own comparison, so its compareTo sets the
                    // row order in this layout.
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
                    // index always equals tem2.size, so every add appends.
                    var index = 0
                    // An extra leading row is added from the level-1 volumes, with a middle slot
                    // of 0. Both scales at 2 or 3 give one row carrying both volumes. Only
                    // volumeScale at 2 or 3 gives an offer-only row, and only priceScale at 2 or 3
                    // gives a bid-only row. With neither, no row is added. Unlike the fixed
                    // layout, no price is blanked for these scales.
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
                    if (OrderAccountInfo.bidVol != Int.MIN_VALUE) {
                        tem2.add(index++, RankedItem(0, OrderAccountInfo.bidVol, 0))
                    }

                    // Fillers and cleared levels sort somewhere inside tem, so they are filtered
                    // out here rather than by position.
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

            // This is replaced on every message carrying an account, including the empty instance
            // for an unhandled status.
            session = newQuoteData
            val biSell = buySellHelper!!
            // pendingQuote is overwritten field by field below, so a quote still waiting is
            // applied first and not lost.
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
            // The first quote is applied at once instead of waiting for the next change.
            if (!biSell.loaded) {
                biSell.applyPendingQuote()
                biSell.loaded = true
            }
            this.updatePriceTable()
            // The first processed quote only sets the flag; later quotes also refresh the order
            // tracker.
            if (!this.initialized) {
                this.initialized = true
            } else {
                buySellHelper!!.orderTracker.refresh()
            }
            buySellHelper!!.applyPendingQuote()
            val instrumentSession = Session.getInstance()
            session2 = instrumentSession
            val instrument = instrumentSession.getDefaultInstrument()
            // Order lists refresh only when the default instrument has a non-empty account number.
            // An instrument in neither market gets no refresh.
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
     * Stays false until the first quote with an account has been handled.
     */
    var initialized: Boolean = false
}

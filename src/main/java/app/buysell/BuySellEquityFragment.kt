/*
 * Runs an equity order form with swipeable buy, sell and SBL pages; the integer side (0, 1, 2) and
 * sblMode (0 short, 1 cover) choose labels, auto-filled prices, position matching and the side
 * code sent. Streaming SessionMessage events for the chosen symbol refresh the quote panel through
 * quoteBinder and may fill the price. Price and volume edits re-run updateCalculator, which reads
 * cached account summaries and portfolios; fetchSymbolInfo sends the portfolio query. onInvisible
 * saves the form into appState.quoteConfig, and onVisible restores it or applies a deep link.
 * placeOrder validates and confirms, storing priceType, validity and expiryDate, which submitOrder
 * reads to build the request.
 */
package app.buysell

import analytics.AlertStatFactory
import analytics.StatBuilderFactory
import analytics.StatTracker
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import androidx.activity.UiText
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.protobuf.TextAndMath
import androidx.emoji2.text.QuoteHelpers
import app.account4.AccountEquityInfo
import app.account4.AccountSelection
import app.alert.TickerDelayFunc
import app.analytics.AppSettings
import app.analytics.RecentQuoteSymbols
import app.binding.BuySellFormBinding
import appcontext.AppContextHolder
import app.deeplink.AppLink
import app.dialog2.DialogHelper
import app.dialog3.SavePinDialog
import app.event.AccountSelectedEvent
import app.event.ChangeSideBuySell
import app.event.ErrorMessage
import app.event.RefreshEvent
import app.i18n.OrderStateListener
import app.i18n.LocalizedNameProvider
import app.input.FocusListener
import app.format.AmountFormatter
import app.message.RealtimeDispatcher
import app.message.ResultHandler
import app.order.form.EqOrderForm
import app.order.form.ValueLabel
import app.order.types.OrderOptionLabels
import app.order.types.QuickPriceType
import app.order.types.ValidityType
import app.order6.AccountInfoCache
import app.order6.OrderDialogHelper
import app.order6.PortfolioCache
import app.order6.PortfolioCallback
import app.subscription.QuoteSubscription
import app.sense.action.ActionClient
import app.session2.Session
import app.session2.SettingManager
import app.session2.SubscriptionBook
import app.state2.EmptyState
import app.tabs.BaseFragment
import app.tabs.FocusChangeListener
import app.tick.TickSizeLoader
import app.trading.dto.OrderRequestHolder
import app.twofa.ActionDialogClickListener
import app.ui.ActionClickListener
import app.ui.ActionClickListener5
import app.ui.ClickDispatcher
import app.ui.FocusChangeHandler
import app.ui.ClickHandler3
import app.ui3.LanguageSpinnerAdapter
import app.web.StringKeys
import com.google.gson.Gson
import com.brabetix.r2d2.message.PortfolioPosition
import com.brabetix.r2d2.message.QueryResponse
import com.brabetix.r2d2.message.SenseTrackingHelper
import com.brabetix.r2d2.message.SessionMessage
import com.brabetix.streaming.MainActivity
import com.brabetix.streaming.R
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog
import com.brabetix.streaming.buysell.view.BuySellCalculatorView
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity
import com.brabetix.streaming.util.ApiRequestFactory
import com.brabetix.streaming.util.PreferenceStore
import com.brabetix.streaming.util.QuoteTextFormatter
import com.brabetix.streaming.util.listener.ImageTintTouchListener
import com.brabetix.streaming.view.BounceScrollView
import com.brabetix.streaming.view.BuySellFrameLayout
import com.brabetix.streaming.view.StreamingImageView
import com.brabetix.streaming.view.WireFrameTab
import com.brabetix.streaming.view.text.AutofitTextView
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView
import com.brabetix.streaming.view.text.CustomEditText
import com.brabetix.streaming.view.text.StreamingButton
import fingerprint.CancelListener
import io.sentry.util.SellTypeTabListener
import kotlin.jvm.internal.AnalyticsAndTextHelpers
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections

/**
 * Receives its own view clicks, the save-PIN dialog results and order callbacks, and is handed to
 * many small listener classes as their target. Several paths cast parentFragment to
 * BuySellFragment with !!, so the fragment must be hosted by one; selectTab, pageIndex,
 * needsRefresh and tabLayout all come from that parent.
 */
class BuySellEquityFragment : BaseFragment(), OrderStateListener, LocalizedNameProvider, OrderDialogHelper.OrderCallback,
    View.OnClickListener, SavePinDialog.SavePinListener {

    /** Hands a portfolio query's result back to the form; shouldUpdate also refreshes the calculator. */
    class PortfolioQueryListener(@JvmField val outer: BuySellEquityFragment, @JvmField val shouldUpdate: Boolean)

    /**
     * Submit button. Its text and background follow the current page and sblMode. onClick disables
     * it before placeOrder runs, and it is enabled again by resetForm, by onVisible and when
     * placeOrder rejects a symbol missing from symbolList.
     */
    lateinit var sideButton: Button
    lateinit var symbolInput: ClearableAutoCompleteTextView
    lateinit var volumeInput: CustomEditText
    lateinit var priceInput: CustomEditText
    lateinit var pinInput: CustomEditText
    lateinit var pinCheckBox: CheckBox
    /**
     * Price-type choices built from OrderOptionLabels.priceTypesWithCancel and priceTypesNoCancel.
     * The value of its selected ValueLabel drives updateConditionSpinner, and its label is matched
     * against QuickPriceType.show in placeOrder.
     */
    lateinit var sideSpinner: Spinner
    lateinit var icebergInput: CustomEditText
    /**
     * Validity choices. updateConditionSpinner swaps its adapter and fixes its position whenever
     * the price type changes, and a selected value of "Date" reveals expiryLayout.
     */
    lateinit var conditionSpinner: Spinner
    lateinit var expiryLayout: LinearLayout
    lateinit var expiryInput: CustomEditText
    lateinit var quantityButton: StreamingButton
    lateinit var searchImage: StreamingImageView
    lateinit var conditionButton: StreamingButton
    lateinit var conditionLayout: LinearLayout
    lateinit var quoteLayout: LinearLayout
    lateinit var rootLayout: BuySellFrameLayout

    //สำหรับหา List
    lateinit var symbolAdapter: ArrayAdapter<String>
    /**
     * Symbols the user may trade, rebuilt and sorted on every onVisible. isSymbolValid,
     * loadSymbol, placeOrder and the pending-code checks test membership by exact string, so a
     * symbol must match its entry character for character, including case.
     */
    @JvmField
    val symbolList = ArrayList<String>()
    /**
     * Sent with symbolList to SymbolSelectorActivity under BLACKLIST_KEY when the search icon is
     * tapped.
     */
    val blacklist = ArrayList<String>()

    /**
     * Records the calculator's sense events. It is assigned at the end of onCreateView, after the
     * calculator callback that reads it is registered; this works because the callback reads it
     * only when it fires.
     */
    lateinit var eventDispatcher: ActionClient

    lateinit var openPriceText: AutofitTextView
    lateinit var highPriceText: AutofitTextView
    lateinit var lowPriceText: AutofitTextView
    lateinit var totalVolumeText: AutofitTextView
    lateinit var prevCloseText: AutofitTextView
    lateinit var changeText: AutofitTextView
    lateinit var ceilingText: AutofitTextView
    lateinit var floorPriceText: AutofitTextView
    lateinit var lastPriceText: AutofitTextView
    lateinit var referenceText: AutofitTextView
    lateinit var sessionVolumeText: AutofitTextView
    /**
     * Bid and ask views are held as four parallel arrays of five, where index i is depth level i +
     * 1; onEventMainThread and clearFields walk all four arrays with the same index.
     */
    lateinit var bidVolumeViews: Array<AutofitTextView>
    lateinit var bidPriceViews: Array<AutofitTextView>
    lateinit var askPriceViews: Array<AutofitTextView>
    lateinit var askVolumeViews: Array<AutofitTextView>
    /**
     * Formats the streaming quote for the current symbol. loadSymbol replaces it for each new
     * symbol, and onEventMainThread creates one for symbol if none exists yet; refreshQuote and
     * the price auto-fill read its previousMessage.
     */
    var quoteBinder: QuoteTextFormatter? = null

    /**
     * Current page: 0 buy, 1 sell, 2 SBL. showBuyMode and showSellMode set 0 and 1, the swipe
     * listener sets 2, and onVisible copies the parent's pageIndex. The calculator, auto-fill,
     * position matching and submitOrder all branch on it.
     */
    @JvmField
    var side = 0
    /**
     * Symbol the form is trading. It can differ from symbolInput's text: selectSymbol's
     * displayNames branch sets it while blanking the field, and applyQuotePrice compares quotes
     * with the text, not with this field.
     */
    var symbol: String? = null
    /**
     * True once a price has been auto-filled or taken from a deep link or saved form. After that,
     * incoming quotes fill the price only if the field is empty; loadSymbol sets it back to false
     * so the next quote fills it.
     */
    var priceFilled = false
    /**
     * Set by the search icon and by onSymbolSubmitted; onVisible reads it to pick which saved-form
     * restore to run and then clears it.
     */
    var fromSearch = false

    /**
     * SBL sub-mode: 0 short sell, 1 cover. It only matters while side is 2, where it picks the
     * button label and drawable, the price source, the position flag "(B)" or "(S)" and the side
     * code H or C.
     */
    @JvmField
    var sblMode = 0

    /**
     * Bound from the layout in onCreateView; most later uses go through !!, while showBuyMode,
     * showSellMode and the SBL page null-check it before passing the side.
     */
    @JvmField
    var quickPriceDialog: QuickPriceDialog? = null
    lateinit var quickVolumeDialog: QuickVolumeDialog
    lateinit var datePicker: DatePickerDialog
    @JvmField
    val dateFormat = SimpleDateFormat("dd/MM/yyyy")
    /**
     * Last accepted positions of sideSpinner and conditionSpinner. Choosing the last entry of
     * either spinner re-selects the stored position instead.
     */
    var lastBuyIndex: Int = 0
    var lastSellIndex: Int = 0
    lateinit var analyticsTracker: AlertStatFactory
    lateinit var touchLayout: LinearLayout
    lateinit var swipeLayout: BuySellFrameLayout
    lateinit var wireFrameLayout: LinearLayout
    /**
     * Holds the sell-type tab strip built by loadSellType in sell mode. The strip's selected value
     * is "-", "(D)" or "(C)"; submitOrder and findPositionVolume read it, the latter with !! when
     * side is 1 and sell types are supported.
     */
    var wireFrameHolder: TickerDelayFunc? = null
    lateinit var tradeLayout: LinearLayout
    lateinit var noPermissionText: TextView
    lateinit var noPermissionLayout: RelativeLayout
    lateinit var calculatorView: BuySellCalculatorView
    lateinit var bidRow: TableRow
    lateinit var askRow: TableRow
    lateinit var scrollView: BounceScrollView
    lateinit var messenger: ResultHandler
    /**
     * Preference file "SELL_TYPE" holding the saved sell-type tab for an account. An account
     * change and resetForm wipe it, so loadSellType then falls back to tab 0.
     */
    lateinit var sellTypePrefs: PreferenceStore

    lateinit var sblSellButton: Button
    lateinit var sblBuyButton: Button

    lateinit var appState: Session
    lateinit var stockRepository: SubscriptionBook
    @JvmField
    var orderPreferences: SettingManager? = null
    lateinit var tradingSession: AppSettings
    /**
     * priceType, validity and expiryDate are written by placeOrder and read by submitOrder, so
     * submitOrder sends the intended values only after placeOrder has run for the current form.
     */
    var priceType: QuickPriceType? = null
    var validity: ValidityType? = null
    /**
     * Formats the Limit order total with grouping and two to three decimals, e.g. 12500.0 becomes
     * "12,500.00" and 1.23456 becomes "1.235".
     */
    val priceFormat = DecimalFormat("#,##0.00#")
    var expiryDate: String? = null
    /**
     * Loads the tick-size table for each symbol loadSymbol accepts, reporting to SpreadListener.
     */
    lateinit var symbolSearcher: TickSizeLoader

    /**
     * The same "buysell.equity" string is passed when publishing status in loadSymbol, onInvisible
     * and the DRX-warning paths.
     */
    override fun getDisplayName(): String {
        return "buysell.equity"
    }

    fun resolveString(resId: Int): String {
        return resources.getString(resId)
    }

    /**
     * Hides the soft keyboard only when the focused view is an EditText; with no focus or another
     * kind of focused view it does nothing.
     */
    fun hideKeyboard() {
        if (requireActivity().currentFocus != null && requireActivity().currentFocus is EditText) {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireActivity().currentFocus!!.windowToken, 0)
        }
    }

    override fun createAdapter(): Boolean = false

    /**
     * On account change the SBL permission view is refreshed even when hidden, but the rest runs
     * only while visible. The saved sell-type choice is wiped because it belongs to the previous
     * account, the tabs are rebuilt for the new account, and the portfolio is refetched when a
     * symbol is loaded.
     */
    fun onEventMainThread(action: AccountSelectedEvent?) {
        if (this.side == 2) {
            updatePermission()
        }

        if (!userVisibleHint) {
            return
        }
        val pref = sellTypePrefs.prefs
        val editor = pref.edit()
        editor.clear()
        editor.commit()

        loadSellType()

        val currentSymbol = this.symbol
        if (currentSymbol != null && !currentSymbol.isEmpty()) {
            fetchSymbolInfo(true)
        }
    }

    /**
     * Wires session singletons, binds every view from the layout, attaches listeners and builds
     * the spinners, date picker and swipe pages. Session objects are read first because
     * showBuyMode, called part way through, already uses orderPreferences and appState.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val session = Session.getInstance()
        appState = session
        tradingSession = session.dataCache
        stockRepository = session.catalog
        orderPreferences = session.settings
        symbolSearcher = TickSizeLoader(activity)
        messenger = ResultHandler.instance

        // Inflated without attaching to container; the root bound here is what the method returns
        // at the end.
        val binding = BuySellFormBinding.bind(inflater.inflate(R.layout.fm_bs_buysell_equity, container, false))
        rootLayout = binding.rootView
        conditionButton = binding.buyBtnCond
        searchImage = binding.bsSearchStock
        symbolInput = binding.bsEqSymbol
        volumeInput = binding.bsEqVolume
        priceInput = binding.bsEqPrice
        pinInput = binding.pin
        pinCheckBox = binding.bsEqSavePinCheckBox
        sideSpinner = binding.orderType
        icebergInput = binding.iceberg
        conditionSpinner = binding.validityType
        expiryLayout = binding.bsBuyCondDate
        expiryInput = binding.validityDate
        quoteLayout = binding.bidOfferPane
        openPriceText = binding.symbol
        highPriceText = binding.stockPrice
        lowPriceText = binding.chg
        totalVolumeText = binding.pChg
        prevCloseText = binding.high
        changeText = binding.low
        ceilingText = binding.ceil
        floorPriceText = binding.floor
        lastPriceText = binding.proj
        referenceText = binding.avg
        sessionVolumeText = binding.inPortVol
        // Each array lists depth levels 1 to 5 in order, so index i in one array lines up with
        // index i in the others.
        bidVolumeViews = arrayOf(binding.bPrice1, binding.bPrice2, binding.bPrice3, binding.bPrice4, binding.bPrice5)
        bidPriceViews = arrayOf(binding.bVolume1, binding.bVolume2, binding.bVolume3, binding.bVolume4, binding.bVolume5)
        askPriceViews = arrayOf(binding.oPrice1, binding.oPrice2, binding.oPrice3, binding.oPrice4, binding.oPrice5)
        askVolumeViews = arrayOf(binding.oVolume1, binding.oVolume2, binding.oVolume3, binding.oVolume4, binding.oVolume5)
        sideButton = binding.buyBtn
        quantityButton = binding.clear
        quickPriceDialog = binding.quickPriceDialog
        quickVolumeDialog = binding.quickVolDialog
        conditionLayout = binding.buyCond
        scrollView = binding.buysellEqScroll
        swipeLayout = binding.outerLayout
        bidRow = binding.tableRow2
        askRow = binding.tableRow
        touchLayout = binding.innerScroll
        wireFrameLayout = binding.sellTypeView
        sblSellButton = binding.buttonSblCover
        sblBuyButton = binding.buttonSblShort
        tradeLayout = binding.viewGroupSbl
        noPermissionLayout = binding.layoutNoAccess
        noPermissionText = binding.tvNoTradeSbl
        calculatorView = binding.buySellCalculatorView

        sblSellButton.setOnClickListener(ClickHandler3(this, 18))
        sblBuyButton.setOnClickListener(ActionClickListener5(this, 15))
        pinCheckBox.setOnClickListener(ClickDispatcher(this, 15))

        // Sets side to 0 and shows the buy layout before most listeners are attached, so the form
        // starts on the buy page.
        showBuyMode()
        // A View keeps only one OnClickListener, so the listeners set further down for
        // volumeInput, conditionButton, sideButton and sessionVolumeText replace this fragment as
        // their click target.
        rootLayout.setOnClickListener(this)
        conditionButton.setOnClickListener(this)
        symbolInput.setOnClickListener(this)
        volumeInput.setOnClickListener(this)
        quantityButton.setOnClickListener(this)
        priceInput.setOnClickListener(this)
        pinInput.setOnClickListener(this)
        icebergInput.setOnClickListener(this)
        searchImage.setOnClickListener(this)
        sideButton.setOnClickListener(this)
        sessionVolumeText.setOnClickListener(this)

        // Created before loadSellType, which reads it, using the context from AppContextHolder.
        sellTypePrefs = PreferenceStore(AppContextHolder.getInstance().context as Context, "SELL_TYPE")
        loadSellType()

        volumeInput.setOnClickListener(DialogClickListener2(this, 1))
        touchLayout.setOnTouchListener(TouchFocusListener(this))
        conditionButton.setOnClickListener(app.buysell.ActionClickListener(this, 0))
        // Suggestions appear after a single typed character.
        symbolInput.threshold = 1
        symbolInput.setOnKeyListener(SymbolKeyListener(this))
        symbolInput.onFocusChangeListener = FocusListener(this, 2)
        symbolInput.onItemClickListener = ItemClickListener(this)
        pinInput.onFocusChangeListener = FocusKeyboardListener(this)
        pinInput.setOnKeyListener(DropdownKeyListener(this, 0))
        icebergInput.setOnKeyListener(FocusKeyListener(this, 0))
        icebergInput.onFocusChangeListener = FocusChangeHandler(this, 5)

        val image = searchImage
        image.setOnTouchListener(ImageTintTouchListener(image, R.drawable.std_button_search, R.drawable.std_button_search_active))

        sideButton.setOnClickListener(ActionClickListener(this, 17))
        sessionVolumeText.setOnClickListener(app.buysell.ActionClickListener(this, 1))

        // Quick-volume picker bound to the volume field under the tag "bs_outer_equity"; closing
        // it re-runs the calculator because the volume may have changed.
        quickVolumeDialog.bind(volumeInput, activity, "bs_outer_equity")
        volumeInput.setAttached(quickVolumeDialog)
        quickVolumeDialog.setQuickVolumeDialogListener(object : QuickVolumeDialog.QuickVolumeDialogListener {
            override fun onDismissed() {
                updateCalculator()
            }

            override fun onShown() {
            }
        })

        // Quick-price picker bound to the price field; it is given the scroll view and the first
        // depth cell, and clearing it re-runs the calculator.
        quickPriceDialog!!.attachTo(priceInput, activity, "bs_outer_equity")
        quickPriceDialog!!.setParentScroll(scrollView)
        quickPriceDialog!!.setFirstBidRow(bidVolumeViews[0])
        priceInput.setAttached(quickPriceDialog)
        quickPriceDialog!!.setQuickPriceDialogListener(object : QuickPriceDialog.QuickPriceListener {
            override fun onPriceSelected() {
            }

            override fun onDismiss() {
            }

            override fun onClear() {
                updateCalculator()
            }
        })

        // Options pair the two OrderOptionLabels arrays by index; if they differ in length
        // buildSpinnerOptions returns an empty array and the spinner has no entries.
        val spinnerAdapter = LanguageSpinnerAdapter(activity, buildSpinnerOptions(OrderOptionLabels.priceTypesWithCancel, OrderOptionLabels.priceTypesNoCancel))
        sideSpinner.setAdapter(spinnerAdapter)
        sideSpinner.setOnTouchListener(TouchClearFocusListener(this, 0))
        sideSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                clearOtherFocus(view)

                // the last entry cannot be selected; restore the previous choice
                val unlock = sideSpinner.count - 1
                // setSelection delivers onItemSelected again with the restored index, which then
                // takes the else branch. Example: with six entries, choosing position 5 puts back
                // lastBuyIndex.
                if (position == unlock) {
                    sideSpinner.setSelection(lastBuyIndex)
                } else {
                    lastBuyIndex = position
                }

                // Every accepted price-type change re-derives validity options, enabled fields and
                // the calculator.
                updateConditionSpinner()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // initialise validation spinners
        loadPriceTypes()
        conditionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                clearOtherFocus(view)

                val unlock = conditionSpinner.count - 1
                if (position == unlock) {
                    conditionSpinner.setSelection(lastSellIndex)
                } else {
                    lastSellIndex = position
                }

                // updateExpiryVisibility also blanks the expiry text, so changing validity drops a
                // previously picked date.
                updateExpiryVisibility()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // initialise date picker
        val currentDate = Calendar.getInstance()
        // Dates run from today to 29 days ahead: opened on 1 March, the last day the picker allows
        // is 30 March.
        val nextMonthDate = Calendar.getInstance()
        nextMonthDate.add(Calendar.DAY_OF_MONTH, 29)
        datePicker = DatePickerDialog(requireActivity(), DateSetListener(this), currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH), currentDate.get(Calendar.DAY_OF_MONTH))
        datePicker.getDatePicker().setMinDate(currentDate.timeInMillis)
        datePicker.getDatePicker().setMaxDate(nextMonthDate.timeInMillis)
        expiryInput.setOnFocusChangeListener(FocusChangeListener(this, 1))
        expiryInput.setOnClickListener(DialogClickListener2(this, 0))

        // On side 0 the button reads Buy when the default instrument is valid and Sell otherwise;
        // the remaining branches style the button for sell and the two SBL modes.
        val accountInfo = appState.getDefaultInstrument()
        if (this.side == 0) {
            if (accountInfo.isValid) {
                sideButton.setText(resources.getString(R.string.bs_side_buy))
                sideButton.setBackgroundResource(R.drawable.bs_buy_button)
            } else {
                sideButton.setText(resources.getString(R.string.bs_side_sell))
                sideButton.setBackgroundResource(R.drawable.bs_sell_button)
            }
        } else if (this.side == 1) {
            sideButton.setText(resources.getString(R.string.bs_side_sell))
            sideButton.setBackgroundResource(R.drawable.bs_sell_button)
        } else if (this.side == 2 && sblMode == 0) {
            sideButton.setBackgroundResource(R.drawable.bs_sbl_short_sell_button)
        } else if (this.side == 2 && sblMode == 1) {
            sideButton.setBackgroundResource(R.drawable.bs_sbl_cover_short_button)
        } else {
            val label = if (sblMode == 0) "Short" else "Cover"
            sideButton.setText(label)
            sideButton.setBackgroundResource(R.drawable.bs_buy_button)
        }

        // Three swipe pages when appState.supportSbl, otherwise two. Page 2, the SBL page, can only
        // be reached with three.
        val pageLimit = if (appState.supportSbl) 3 else 2

        swipeLayout.setTotalInternalTab(pageLimit)
        swipeLayout.setSwipeListener(object : BuySellFrameLayout.SwipeListener {
            override fun onPageSelected(position: Int) {
                // Popups and focus are reset on every page change so a dialog opened on one side
                // does not stay open over another.
                quickVolumeDialog.dismiss()
                quickPriceDialog!!.hide()

                // A typed symbol that is not in symbolList is reported and erased before focus
                // leaves the field.
                if (symbolInput.hasFocus() && !isSymbolValid()) {
                    (messenger.helper as RealtimeDispatcher).publishEvent(ErrorMessage(resolveString(R.string.bs_validate_symbol_not_found)))
                    symbolInput.setText("")
                }

                symbolInput.clearFocus()
                hideKeyboard()

                // Label and drawable follow the new page: 0 Buy, 1 Sell, 2 Short or Cover by
                // sblMode.
                val label = if (position == 0) resources.getString(R.string.bs_side_buy) else if (position == 1) resources.getString(R.string.bs_side_sell) else if (sblMode == 0) "Short" else "Cover"
                sideButton.setText(label)
                var bg = R.drawable.bs_buy_button
                if (position == 0) {
                    bg = R.drawable.bs_buy_button
                } else if (position == 1) {
                    bg = R.drawable.bs_sell_button
                } else if (position == 2 && sblMode == 0) {
                    bg = R.drawable.bs_sbl_short_sell_button
                } else if (position == 2 && sblMode == 1) {
                    bg = R.drawable.bs_sbl_cover_short_button
                }
                sideButton.setBackgroundResource(bg)

                scrollView.setSide(position)
                scrollView.setSblMode(sblMode)
                scrollView.setBackgroundResource(if (position == 0) R.drawable.bs_buy_bg else if (position == 1) R.drawable.bs_sell_bg else R.drawable.bs_buy_bg)
                // Pages 0 and 1 go through showBuyMode or showSellMode, which set side, then
                // select the parent tab, refetch the portfolio with the refresh flag set, and hide
                // the SBL views.
                if (position == 0) {
                    showBuyMode()
                    (parentFragment as BuySellFragment?)!!.selectTab(0)
                    fetchSymbolInfo(true)
                    noPermissionLayout.visibility = View.GONE
                    tradeLayout.visibility = View.GONE
                    scrollView.visibility = View.VISIBLE
                } else if (position == 1) {
                    showSellMode()
                    (parentFragment as BuySellFragment?)!!.selectTab(1)
                    fetchSymbolInfo(true)
                    noPermissionLayout.visibility = View.GONE
                    tradeLayout.visibility = View.GONE
                    scrollView.visibility = View.VISIBLE
                } else if (position == 2) {
                    // The SBL page sets side directly instead of through a show method. Permission
                    // is checked first; updatePermission decides whether the trade views or the
                    // no-permission notice are visible.
                    updatePermission()
                    side = 2
                    wireFrameLayout.visibility = View.GONE
                    val dialog = quickPriceDialog
                    if (dialog != null) {
                        dialog.setCurrentSide(side)
                        quickPriceDialog!!.setSBLMode(sblMode)
                    }
                    refreshQuote()
                    updateCalculator()
                    if (userVisibleHint && isTrackingEnabled) {
                        StatTracker.getInstance().track(StatTracker.Snapshot("BUY_SELL-SBL", null, SenseTrackingHelper.buildAccountInfo()), true)
                        // AnalyticsAndTextHelpers.logScreenView runs only under the same visibility and tracking check as the stat
                        // above.
                        AnalyticsAndTextHelpers.logScreenView(activity, "SBL")
                    }

                    (parentFragment as BuySellFragment?)!!.selectTab(2)
                    // Fetched with the flag false, so per PortfolioQueryListener the calculator is
                    // not refreshed from this result.
                    fetchSymbolInfo(false)
                }
            }

            override fun onPageScrolled(positionOffset: Float, position: Int) {
                // Mirrors the swipe progress on the parent's tab strip so the indicator tracks the
                // finger; nothing happens when the parent has no tabLayout.
                val tabs = (parentFragment as BuySellFragment?)!!.tabLayout
                if (tabs != null) {
                    val indicator = tabs.tabStrip
                    indicator.selectedPosition = position
                    indicator.positionOffset = positionOffset
                    indicator.invalidate()
                }
            }
        })

        //Listener คำนวณ Calculator
        calculatorView.setCallback(object : BuySellCalculatorView.SellCalculatorCallback {
            // Called from updateCalculator when the buy inputs change; logs the event locally and
            // records it through eventDispatcher with empty parameters.
            override fun onBuyCalculated() {
                AnalyticsAndTextHelpers.logEvent(requireContext(), "BUY_CAL_TEXT")
                val params = HashMap<String, String>()
                val items = ArrayList<String>()
                val event = StatBuilderFactory.buildSenseApi("BUY_CAL_TEXT", "OTHER", params, items)
                eventDispatcher.recordEvent(event)
            }

            // Same pair of records as onBuyCalculated under the SELL_CAL_TEXT name.
            override fun onSellCalculated() {
                AnalyticsAndTextHelpers.logEvent(requireContext(), "SELL_CAL_TEXT")
                val event = StatBuilderFactory.buildSenseApi("SELL_CAL_TEXT", "OTHER", HashMap<String, String>(), ArrayList<String>())
                eventDispatcher.recordEvent(event)
            }
        })

        eventDispatcher = ActionClient.getInstance()
        analyticsTracker = ActionClient.getInstance().connector

        return rootLayout
    }

    /**
     * Runs when the form becomes visible: rebuilds the symbol list, refreshes SBL permission,
     * registers for messages, then applies a pending code with a deep link or saved form, or
     * resets the form. Exceptions in that restore are printed and swallowed, and the page
     * background and swipe position are still set afterwards.
     */
    override fun onVisible() {
        super.onVisible()

        symbolList.clear()
        var i = 0
        // Symbol labels come from the catalog's stateItems; pendingItems are added only when
        // fractional DRs are shown. Sorting keeps the autocomplete list alphabetical.
        while (i < stockRepository.stateItems.size) {
            val p = stockRepository.stateItems[i] as AccountSelection
            symbolList.add(p.label)
            i++
        }
        if (tradingSession.getShowFractionalDr()) {
            @Suppress("UNCHECKED_CAST")
            val l = stockRepository.pendingItems as Collection<String>
            symbolList.addAll(l)
        }
        Collections.sort(symbolList)

        symbolAdapter = ArrayAdapter<String>(requireActivity(), R.layout.autocomplete_item, symbolList)
        symbolInput.setAdapter(symbolAdapter)

        updatePermission()

        // When the parent asks for it, a RefreshEvent is broadcast before the form restores
        // itself.
        val fullRefresh = (parentFragment as BuySellFragment?)!!.needsRefresh
        if (fullRefresh) {
            (messenger.helper as RealtimeDispatcher).publishEvent(RefreshEvent())
        }

        // side follows the parent's page index, overriding whatever the last page change set.
        side = (parentFragment as BuySellFragment?)!!.pageIndex

        // Registers for results and deliveries. onInvisible removes the delivery
        // registration when the form is left.
        messenger.addRecord(this)
        messenger.addDelivery(this)
        try {
            val appState = appState
            var deepLink = appState.appLink
            // A deep link is used only for the buy, sell or default buy-sell screens, and appLink
            // is cleared right away so the link is applied once.
            if (deepLink != null) {
                val screen = deepLink.screen
                if (screen != AppLink.AppScreen.buy && screen != AppLink.AppScreen.sell && screen != AppLink.AppScreen.buySellDefault) {
                    deepLink = null
                }
            }
            appState.appLink = null
            val pendingCode = appState.pendingCode
            // A pending code is accepted only if non-empty, not starting with '.', and in
            // symbolList; anything else resets the form and hides the quote panel.
            if (pendingCode != null && !pendingCode.isEmpty() && pendingCode[0] != '.' && symbolList.contains(pendingCode)) {
                selectSymbol(pendingCode)

                if (deepLink != null) {
                    // Deep-link values apply only to symbols absent from displayNames; for the
                    // others selectSymbol has already shown the DRX warning. Example: price "ATO"
                    // or "ATC" selects price-type position 1 and leaves the price empty, while
                    // "12.50" selects position 0 and fills the price.
                    if (!stockRepository.displayNames.containsKey(pendingCode)) {
                        val linkPrice = deepLink.price
                        if (linkPrice != null) {
                            if ("ATO" != linkPrice && "ATC" != linkPrice) {
                                sideSpinner.setSelection(0)
                                setPriceText(linkPrice, false)
                            } else {
                                sideSpinner.setSelection(1)
                            }
                            priceFilled = true
                        }
                        val linkVolume = deepLink.volume
                        if (linkVolume != null) {
                            setVolumeText(linkVolume, false)
                        }
                    }
                } else if (fromSearch) {
                    quoteLayout.visibility = View.VISIBLE
                    val config = appState.quoteConfig
                    if (config != null) {
                        val configSymbol = config.symbol
                        if (configSymbol != null && configSymbol.equals(symbol)) {
                            setPriceText(config.price, false)
                        } else {
                            setPriceText("", false)
                        }
                        setVolumeText(config.volume, false)
                        setConditionVisible(config.isConditionShow)
                        sideSpinner.setSelection(config.priceTypeEnum)
                        conditionSpinner.setSelection(config.validityTypeEnum)
                        icebergInput.setText(config.iceberg)

                        priceFilled = config.isPerformAutoPrice
                    }
                } else {
                    // Otherwise the saved form is restored only as a whole and only when its
                    // symbol matches the current one.
                    quoteLayout.visibility = View.VISIBLE
                    val config = appState.quoteConfig
                    if (config != null) {
                        val configSymbol = config.symbol
                        if (configSymbol != null && configSymbol.equals(symbol)) {
                            quoteLayout.visibility = View.VISIBLE
                            setPriceText(config.price, false)
                            setVolumeText(config.volume, false)
                            setConditionVisible(config.isConditionShow)
                            sideSpinner.setSelection(config.priceTypeEnum)
                            conditionSpinner.setSelection(config.validityTypeEnum)
                            icebergInput.setText(config.iceberg)

                            priceFilled = config.isPerformAutoPrice
                        }
                    }
                }
                // fromSearch is consumed here; updateConditionSpinner then reapplies the enabled
                // fields and validity choices for the restored price type.
                fromSearch = false
                updateConditionSpinner()
            } else {
                resetForm()
                sessionVolumeText.setText("0")
                quoteLayout.visibility = View.INVISIBLE
            }

            // With a saved PIN the field shows the saved option's label and is locked; otherwise
            // it is emptied for entry.
            val savePinChecked = orderPreferences!!.savePin
            pinCheckBox.setChecked(savePinChecked)
            if (savePinChecked) {
                pinInput.setText(orderPreferences!!.savePinOption.label)
                pinInput.setEnabled(false)
            } else {
                pinInput.setText("")
                pinInput.setEnabled(true)
            }

            setEnabledState(sideButton, true)

            updateCalculator()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The background is buy for page 0 and sell for every other page, including SBL.
        if (this.side == 0) {
            scrollView.setBackgroundResource(R.drawable.bs_buy_bg)
            swipeLayout.setCurrentSwipeToPage(this.side)
        } else {
            scrollView.setBackgroundResource(R.drawable.bs_sell_bg)
            swipeLayout.setCurrentSwipeToPage(this.side)
        }
    }

    /**
     * Saves the form into appState.quoteConfig so that onVisible can restore it on return.
     * The volume is stored without commas, and the price is stored as typed.
     */
    override fun onInvisible() {
        id
        (messenger.helper as RealtimeDispatcher).publishByteStatus("buysell.equity", 1)

        messenger.emitEntries(this)
        messenger.removeDelivery(this)

        val formView = EqOrderForm()
        formView.symbol = symbol
        formView.price = priceInput.text.toString()
        formView.volume = volumeInput.text.toString().replace(",", "")
        // The condition panel is saved as a visibility flag and the spinners as positions, so the
        // restore depends on the adapters listing the same options in the same order.
        formView.isConditionShow = conditionLayout.visibility == View.VISIBLE
        formView.priceTypeEnum = sideSpinner.selectedItemPosition
        formView.validityTypeEnum = conditionSpinner.selectedItemPosition
        formView.iceberg = icebergInput.text.toString()
        formView.isPerformAutoPrice = priceFilled

        appState.quoteConfig = formView
    }

    /**
     * Refreshes the calculator panel, only when the setting enables it. The buy side compares
     * price × volume against a credit limit from the cached account summary; the sell side passes
     * the held volume of the matching position; SBL hides the panel.
     */
    fun updateCalculator() {
        val settings = appState.dataCache
        if (settings != null && settings.getEnableBuySellCal()) {
            var fInfo: AccountEquityInfo?
            try {
                val account = appState.getDefaultInstrument()
                fInfo = appState.getFutureInfo(account.accountNo)
            } catch (e: Exception) {
                e.printStackTrace()
                fInfo = null
            }

            if (this.side == 0) {
                val symbol = this.symbol
                val volume = volumeInput.text.toString()
                val price = priceInput.text.toString()
                var creditLimit: Double? = null

                if (fInfo != null) {
                    val otherType = fInfo.otherType
                    // A credit limit is looked up only for the three cash account types, under key
                    // accountNo|frontType; other account types or an uncached summary leave it
                    // null, and the summary then shows without a limit check.
                    if ("CASH_ACCOUNT" == otherType || "CASH_BALANCE" == otherType || "CASH_BALANCE_FOR_TURNOVERLIST" == otherType) {
                        if (AccountInfoCache.instance == null) {
                            AccountInfoCache.instance = AccountInfoCache()
                        }
                        val accountInfoCache = AccountInfoCache.instance
                        val key = StringKeys.join(fInfo.accountNo, "|", fInfo.frontType)
                        val summaryResponse = accountInfoCache.infoMap.get(key) as QueryResponse?
                        if (summaryResponse != null) {
                            creditLimit = summaryResponse.accountSummary.creditLimit
                        }
                    }
                }

                val calculator = calculatorView
                val priceEnabled = priceInput.isEnabled
                val volumeEnabled = volumeInput.isEnabled
                var priceValue: Double? = null
                // Text that does not parse, such as an empty field, leaves the value null; commas
                // are removed first, so "1,250.50" gives 1250.5.
                try {
                    priceValue = price.replace(",", "").toDouble()
                } catch (e: Exception) {
                }
                var volumeValue: Long? = null
                try {
                    volumeValue = volume.replace(",", "").toLong()
                } catch (e: Exception) {
                }
                val hasSymbol = symbol != null && !symbol.isEmpty()
                val hasPrice = priceValue != null && priceValue >= 0.0
                val hasVolume = volumeValue != null && volumeValue >= 0L
                // Both inputs must be enabled; with a market price type the price field is
                // disabled, so the panel stays hidden.
                val inputsEnabled = priceEnabled && volumeEnabled

                if (hasSymbol && hasPrice && hasVolume && inputsEnabled) {
                    val amount = priceValue!! * volumeValue!!
                    // Example: price 12.50 and volume 1,000 give amount 12500; with a credit limit
                    // of 10000 the second branch runs, and the error shows creditLimit − amount,
                    // here −2500, through QuoteHelpers.formatDecimals with two places.
                    if (creditLimit != null && amount <= creditLimit) {
                        calculator.summaryContainer.visibility = View.VISIBLE
                        calculator.updateSummary(volumeValue, priceValue)
                        calculator.errorText.visibility = View.GONE
                    } else if (creditLimit != null && amount > creditLimit) {
                        calculator.summaryContainer.visibility = View.VISIBLE
                        calculator.updateSummary(volumeValue, priceValue)
                        calculator.errorText.visibility = View.VISIBLE
                        val remaining = QuoteHelpers.formatDecimals(2, creditLimit - amount)
                        calculator.errorText.setText("Exceed line available = " + remaining + " THB")
                    } else {
                        calculator.summaryContainer.visibility = View.VISIBLE
                        calculator.updateSummary(volumeValue, priceValue)
                        calculator.errorText.visibility = View.GONE
                    }
                    // report only when the calculated input differs from the last one
                    if (calculator.lastState != 1 || symbol != calculator.lastSymbol
                        || !priceValue.equals(calculator.lastPrice) || !volumeValue.equals(calculator.lastVolume)
                    ) {
                        val callback = calculator.callback
                        if (callback != null) {
                            callback.onBuyCalculated()
                        }
                    }
                } else if (hasSymbol && hasPrice && inputsEnabled) {
                    calculator.summaryContainer.visibility = View.VISIBLE
                    calculator.updateSummary(null, priceValue)
                    calculator.errorText.visibility = View.GONE
                } else if (hasSymbol && hasVolume && inputsEnabled) {
                    calculator.summaryContainer.visibility = View.VISIBLE
                    calculator.updateSummary(volumeValue, null)
                    calculator.errorText.visibility = View.GONE
                } else {
                    calculator.summaryContainer.visibility = View.GONE
                }
                // The inputs are remembered after every buy-side run, so the next call fires
                // onBuyCalculated only if something changed.
                calculator.lastState = 1
                calculator.lastSymbol = symbol
                calculator.lastPrice = priceValue
                calculator.lastVolume = volumeValue
            } else if (this.side == 1) {
                val symbol = this.symbol
                val volume = volumeInput.text.toString()
                val price = priceInput.text.toString()
                // Sell side: the held volume comes from the cached portfolio under the same
                // accountNo|frontType key; with no cached response 0 is passed.
                if (PortfolioCache.instance == null) {
                    PortfolioCache.instance = PortfolioCache()
                }
                val portfolioCache = PortfolioCache.instance
                val key = StringKeys.join(fInfo!!.accountNo, "|", fInfo.frontType)
                val summaryResponse = portfolioCache.entries.get(key) as QueryResponse?
                if (summaryResponse != null) {
                    val portfolioPositions = summaryResponse.portfolioItems
                    val portVolume = findPositionVolume(portfolioPositions)
                    calculatorView.onInputChanged(symbol, price, priceInput.isEnabled, volume, volumeInput.isEnabled, portVolume)
                } else {
                    calculatorView.onInputChanged(symbol, price, priceInput.isEnabled, volume, volumeInput.isEnabled, 0L)
                }
            } else {
                calculatorView.summaryContainer.visibility = View.GONE
            }
        } else {
            calculatorView.summaryContainer.visibility = View.GONE
        }
    }

    /**
     * Re-applies the last quote's price when auto-fill is on; the show methods call it after a
     * side change so the price follows the new side's best bid or offer.
     */
    fun refreshQuote() {
        val prefs = orderPreferences
        if (prefs != null) {
            val binder = quoteBinder
            if (binder != null) {
                val message = binder.previousMessage
                if (message != null && message.sessionId != null && prefs.autoFillPrice) {
                    applyQuotePrice(message)
                }
            }
        }
    }

    /**
     * Handles streaming quotes and ignores messages for any other symbol. It refreshes every quote
     * cell and the five depth levels, auto-fills the price when allowed, feeds the quick-price
     * dialog, and re-formats an unfocused price.
     */
    fun onEventMainThread(message: SessionMessage?) {
        if (quoteBinder == null) {
            quoteBinder = QuoteTextFormatter(symbol)
        }
        if (message != null && message.sessionId == symbol) {
            quoteBinder!!.update(message)
            quoteBinder!!.showVersion(openPriceText)
            quoteBinder!!.showLowPrice(highPriceText)
            quoteBinder!!.showChange(lowPriceText)
            quoteBinder!!.showPercentFormatted(totalVolumeText, "(%s)")
            quoteBinder!!.showBidPrice(floorPriceText)
            quoteBinder!!.showAdjustedPrice(prevCloseText)
            quoteBinder!!.showRefPrice(changeText)
            quoteBinder!!.showAskPrice(ceilingText)

            val current = quoteBinder!!.currentMessage
            // The last price shows only when settings exist, qty is a valid int and status is not
            // 3; it is qty divided by the binder's priceScale, formatted with its priceFormat.
            if (current.settings != null && QuoteTextFormatter.isValidInt(current.settings.qty) && current.status.toInt() != 3) {
                lastPriceText.setText(quoteBinder!!.priceFormat.format(current.settings.qty / quoteBinder!!.priceScale))
                quoteBinder!!.setTrendColor(lastPriceText)
            } else {
                lastPriceText.setText("")
            }

            val prevSettings = if (quoteBinder!!.previousMessage.settings != null) quoteBinder!!.previousMessage.settings.qty else null
            val currSettings = if (quoteBinder!!.currentMessage.settings != null) quoteBinder!!.currentMessage.settings.qty else null
            // The cell blinks only when qty changed between the previous and current message.
            if (!QuoteTextFormatter.equalsNullable(prevSettings, currSettings)) {
                quoteBinder!!.highlighter.addBlinkView(lastPriceText)
            }

            quoteBinder!!.showWeightedPrice(referenceText)
            var i = 0
            while (i < 5) {
                quoteBinder!!.showBidAskLevel(bidVolumeViews[i], bidPriceViews[i], true, i)
                quoteBinder!!.showBidAskLevel(askPriceViews[i], askVolumeViews[i], false, i)
                ++i
            }

            quoteBinder!!.clearHighlight()
            quoteBinder!!.applyPending()

            quoteBinder!!.clearHighlight()
            quoteBinder!!.applyPending()

            // Auto-fill runs when enabled and either nothing has been filled yet or the price
            // field is empty, so a filled price is not overwritten by later quotes until the field
            // is cleared.
            if (orderPreferences!!.autoFillPrice && !priceFilled || orderPreferences!!.autoFillPrice && priceFilled && priceInput.text.length < 1) {
                applyQuotePrice(quoteBinder!!.previousMessage)
            }

            quickPriceDialog!!.setupSmartPrice(quoteBinder!!.previousMessage)

            // The price is run back through QuoteHelpers.formatDecimals only while the field is not focused, so a value
            // being typed is not rewritten under the cursor. Text that fails to parse is left as
            // it is.
            if (priceInput.text.length > 0 && !priceInput.isFocused) {
                try {
                    val price = priceInput.text.toString().toDouble()
                    setPriceText(QuoteHelpers.formatDecimals(2, price), false)
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * An empty field counts as valid; non-empty text must equal a symbolList entry exactly,
     * including case.
     */
    fun isSymbolValid(): Boolean {
        if (!symbolInput.text.toString().isEmpty()) {
            if (!symbolList.contains(symbolInput.text.toString())) {
                return false
            }
        }
        return true
    }

    /**
     * Handles a symbol typed and confirmed in the field. Text is uppercased and trimmed, e.g. "
     * ptt " becomes "PTT". Symbols absent from displayNames load normally; those present clear the
     * form and go through the DRX warning dialog instead of loading.
     */
    fun onSymbolSubmitted(view: AutoCompleteTextView) {
        val currentText = view.text.toString().uppercase().trim { it <= ' ' }
        if (!stockRepository.displayNames.containsKey(currentText)) {
            fromSearch = true
            hideKeyboard(view)

            val symbol = view.text.toString().uppercase().trim { it <= ' ' }

            symbolInput.dismissDropDown()
            // The quote subscription is rebuilt only for a different symbol, but the portfolio is
            // refetched either way.
            if (symbol != this.symbol) {
                this.symbol = symbol
                loadSymbol(symbol, true, true)
            }
            fetchSymbolInfo(true)

            // Focus is pushed forward and then cleared so the field no longer holds it.
            symbolInput.requestFocus(View.FOCUS_FORWARD)
            symbolInput.clearFocus()
        } else {
            fromSearch = true
            hideKeyboard(view)

            val symbol = view.text.toString().uppercase().trim { it <= ' ' }

            symbolInput.dismissDropDown()
            symbolInput.requestFocus(View.FOCUS_FORWARD)
            symbolInput.clearFocus()

            clearFields()
            this.symbol = symbol

            calculatorView.summaryContainer.visibility = View.GONE

            RecentQuoteSymbols.getInstance().selectSymbol(symbol, true)

            (messenger.helper as RealtimeDispatcher).publishByteStatus("buysell.equity", 1)
            DialogHelper.showDrxWarning(requireContext(), app.listeners2.ActionDialogClickListener(this, symbol, 1))
        }
    }

    /**
     * Switches the form to symbol, with the same displayNames split as onSymbolSubmitted. For an
     * ordinary symbol the form is reset; newSymbol is computed before loadSymbol overwrites
     * this.symbol, so picking the current symbol again skips loadSymbol's calculator refresh and
     * passes false to fetchSymbolInfo.
     */
    fun selectSymbol(symbol: String) {
        val displayInfo = symbol
        if (!stockRepository.displayNames.containsKey(displayInfo)) {
            resetForm()
            sessionVolumeText.setText("0")
            symbolInput.setText(displayInfo)
            symbolInput.dismissDropDown()
            val newSymbol = displayInfo != this.symbol
            loadSymbol(displayInfo, newSymbol, false)
            fetchSymbolInfo(newSymbol)
        } else {
            symbolInput.setText("")
            symbolInput.dismissDropDown()
            clearFields()
            this.symbol = symbol

            calculatorView.summaryContainer.visibility = View.GONE

            RecentQuoteSymbols.getInstance().selectSymbol(symbol, false)

            (messenger.helper as RealtimeDispatcher).publishByteStatus("buysell.equity", 1)
            DialogHelper.showDrxWarning(requireContext(), app.listeners2.ActionDialogClickListener(this, symbol, 1))
        }
    }

    /**
     * Resets the inputs and calculator, then blanks every quote cell and all five depth levels.
     */
    fun clearFields() {
        resetForm()
        updateCalculator()
        sessionVolumeText.setText("0")
        openPriceText.setText("")
        highPriceText.setText("")
        lowPriceText.setText("")
        totalVolumeText.setText("")
        floorPriceText.setText("")
        prevCloseText.setText("")
        changeText.setText("")
        ceilingText.setText("")
        lastPriceText.setText("")
        referenceText.setText("")
        var i = 0
        while (i < 5) {
            bidVolumeViews[i].setText("")
            bidPriceViews[i].setText("")
            askPriceViews[i].setText("")
            askVolumeViews[i].setText("")
            ++i
        }
    }

    /**
     * Requests the default account's portfolio asynchronously; PortfolioCallback receives the
     * cache and the key accountNo|frontType, and PortfolioQueryListener carries fetchSellOption as
     * its flag.
     */
    fun fetchSymbolInfo(fetchSellOption: Boolean) {
        val account = appState.getDefaultInstrument()
        val fInfo = appState.getFutureInfo(account.accountNo)

        if (PortfolioCache.instance == null) {
            PortfolioCache.instance = PortfolioCache()
        }
        val cache = PortfolioCache.instance
        val fragmentActivity = activity
        val dispatcherOwner = messenger
        val listener = PortfolioQueryListener(this, fetchSellOption)

        val key = StringKeys.join(fInfo.accountNo, "|", fInfo.frontType)
        val infoResponse = cache.entries.get(key) as QueryResponse?

        val request = ApiRequestFactory.tradingSessionHelper.portfolioRequest(fInfo)
        (dispatcherOwner.helper as RealtimeDispatcher).dispatchAsync(request, PortfolioCallback(cache, fragmentActivity, listener, fInfo, key))
    }

    /**
     * Pairs titles[i] with values[i] into a ValueLabel. Example: two titles and two values give
     * two options; two titles and three values give an empty array.
     */
    fun buildSpinnerOptions(titles: Array<String>, values: Array<String>): Array<ValueLabel?> {
        if (titles.size != values.size) return arrayOfNulls(0)
        val options = arrayOfNulls<ValueLabel>(values.size)
        for (i in values.indices) {
            options[i] = ValueLabel(titles[i], values[i])
        }
        return options
    }

    /**
     * Shows the SBL no-permission notice when the default account's info has canTransfer false,
     * using the configured message or a built-in string when that is empty; otherwise shows the
     * trade layout and scroll view.
     */
    fun updatePermission() {
        var notify: String = tradingSession.getSblNoPermissionMessage()
        if (notify.isEmpty()) {
            notify = getString(R.string.no_permission_account_sbl)
        }
        val account = appState.getDefaultInstrument()
        if (!appState.getFutureInfo(account.accountNo).canTransfer) {
            noPermissionText.text = notify
            noPermissionLayout.visibility = View.VISIBLE
            tradeLayout.visibility = View.GONE
            scrollView.visibility = View.GONE
        } else {
            noPermissionLayout.visibility = View.GONE
            tradeLayout.visibility = View.VISIBLE
            scrollView.visibility = View.VISIBLE
        }
    }

    /**
     * Toggles a field's look and state. Disabling an EditText also erases its text, and enabling
     * it does not bring the text back. Spinners must use LanguageSpinnerAdapter; getView is called
     * on the selected view so it redraws with the new enabled flag.
     */
    fun setEnabledState(component: View, enabled: Boolean) {
        if (!enabled) {
            if (component is EditText) {
                component.alpha = 0.33f
                component.isEnabled = false
                component.setText("")
            }

            if (component is Spinner) {
                val spinner = component
                val adapter = spinner.adapter as LanguageSpinnerAdapter
                spinner.isEnabled = false
                val position = spinner.selectedItemPosition
                val selection = spinner.selectedView
                adapter.enabled = false
                adapter.getView(position, selection, spinner)
            }

            if (component is Button) {
                component.alpha = 0.33f
                component.isEnabled = false
            }
        } else {
            if (component is EditText) {
                component.alpha = 1.0f
                component.isEnabled = true
            }
            if (component is Spinner) {
                val spinner = component
                val adapter = spinner.adapter as LanguageSpinnerAdapter
                spinner.isEnabled = true
                val position = spinner.selectedItemPosition
                val selection = spinner.selectedView
                adapter.enabled = true
                adapter.getView(position, selection, spinner)
            }
            if (component is Button) {
                component.alpha = 1.0f
                component.isEnabled = true
            }
        }
    }

    /**
     * Loads text as the active symbol. A symbol not in symbolList shows an error, clears the field
     * and leaves symbol unchanged. Otherwise it records the recent symbol, starts a fresh quote
     * binder, resets priceFilled so the next quote fills the price, subscribes to fields "I" and
     * "M" for the symbol and loads its tick table.
     */
    fun loadSymbol(text: String, fullLoad: Boolean, fromTab: Boolean) {
        if (!symbolList.contains(text)) {
            val message = "Symbol not found."
            UiText.showError(message, messenger.helper as RealtimeDispatcher)
            symbolInput.setText("")
            return
        }
        symbol = text
        RecentQuoteSymbols.getInstance().selectSymbol(text, fromTab)

        quoteBinder = QuoteTextFormatter(text)
        priceFilled = false

        val symbols = arrayOf(text, text)
        val fields = arrayOf("I", "M")
        val subscription = QuoteSubscription.create(symbols, fields)
        (messenger.helper as RealtimeDispatcher).publishStatus("buysell.equity", subscription)

        // The price text is always cleared; this flag only decides whether setPriceText re-runs
        // the calculator.
        val shouldResetPrice = fullLoad || fromTab

        setPriceText("", shouldResetPrice)

        // The tick table is loaded for the text argument.
        val tickSizeName = text
        symbolSearcher.loadTickTable(tickSizeName, SpreadListener(this))
        symbolInput.dismissDropDown()
        quoteLayout.visibility = View.VISIBLE
    }

    /**
     * Fills the price from a quote only when the quote's symbol equals the field's text and the
     * price is editable. Buy and SBL cover take the best offer first; sell and SBL short take the
     * best bid first. priceFilled is set whenever the price field is enabled.
     */
    fun applyQuotePrice(message: SessionMessage) {
        if (!message.sessionId.equals(symbolInput.text.toString())) return

        if (priceInput.isEnabled) {
            if (this.side == 0) {
                applyBidPrice(message)
            } else if (this.side == 1) {
                applySellPrice(message)
            } else if (this.side == 2 && sblMode == 0) {
                applySellPrice(message)
            } else if (this.side == 2 && sblMode == 1) {
                applyBidPrice(message)
            } else if (message.portfolio.closePrice != 0 && message.portfolio.closePrice != Int.MIN_VALUE) {
                setPriceText(QuoteHelpers.toDecimalText(message.portfolio.closePrice, 2), true)
            } else if (message.settings.qty != 0 && message.settings.qty != Int.MIN_VALUE) {
                setPriceText(QuoteHelpers.toDecimalText(message.settings.qty, 2), true)
            } else {
                setPriceText(QuoteHelpers.toDecimalText(message.header.last, 2), true)
            }

            priceFilled = true
        }
    }

    /**
     * Tries the best offer, then the close price, then settings.qty, then header.last, each turned
     * into text with two decimals. 0 and Int.MIN_VALUE count as missing; a negative offer leaves
     * the price untouched.
     */
    fun applyBidPrice(message: SessionMessage) {
        if (message.account.offerPrice1 != 0 && message.account.offerPrice1 != Int.MIN_VALUE) {
            if (message.account.offerPrice1 < 0) return
            setPriceText(QuoteHelpers.toDecimalText(message.account.offerPrice1, 2), true)
            return
        }
        if (message.portfolio.closePrice != 0 && message.portfolio.closePrice != Int.MIN_VALUE) {
            setPriceText(QuoteHelpers.toDecimalText(message.portfolio.closePrice, 2), true)
            return
        }
        if (message.settings.qty != 0 && message.settings.qty != Int.MIN_VALUE) {
            setPriceText(QuoteHelpers.toDecimalText(message.settings.qty, 2), true)
            return
        }
        setPriceText(QuoteHelpers.toDecimalText(message.header.last, 2), true)
    }

    fun applySellPrice(message: SessionMessage) {
        // Same order as applyBidPrice, but it starts from the best bid (account.bidPrice1) instead of the best offer.
        if (message.account.bidPrice1 != 0 && message.account.bidPrice1 != Int.MIN_VALUE) {
            if (message.account.bidPrice1 < 0) return
            setPriceText(QuoteHelpers.toDecimalText(message.account.bidPrice1, 2), true)
            return
        }
        if (message.portfolio.closePrice != 0 && message.portfolio.closePrice != Int.MIN_VALUE) {
            setPriceText(QuoteHelpers.toDecimalText(message.portfolio.closePrice, 2), true)
            return
        }
        if (message.settings.qty != 0 && message.settings.qty != Int.MIN_VALUE) {
            setPriceText(QuoteHelpers.toDecimalText(message.settings.qty, 2), true)
            return
        }
        setPriceText(QuoteHelpers.toDecimalText(message.header.last, 2), true)
    }

    /**
     * A generic refresh event re-runs the calculator on the buy and sell pages only.
     */
    fun onEventMainThread(event: EmptyState?) {
        if (this.side == 0) {
            updateCalculator()
        } else if (this.side == 1) {
            updateCalculator()
        }
    }

    /**
     * Callers pass false when they set several fields in a row and run the calculator once
     * afterwards.
     */
    fun setPriceText(aText: String?, updateCalcu: Boolean) {
        priceInput.setText(aText)
        if (updateCalcu) updateCalculator()
    }

    fun setVolumeText(aText: String?, updateCalcu: Boolean) {
        volumeInput.setText(aText)
        if (updateCalcu) updateCalculator()
    }

    // sets the default validity options on the condition spinner
    fun loadPriceTypes() {
        // A new adapter is created on each call, so callers set the selection afterwards.
        val adapter = LanguageSpinnerAdapter(activity, buildSpinnerOptions(OrderOptionLabels.validityWithCancel, OrderOptionLabels.validityNoCancel))
        conditionSpinner.setAdapter(adapter)
    }

    // updates condition spinner whenever order type spinner changes
    fun updateConditionSpinner() {
        // Maps the price type to field states. Limit: price, validity and iceberg enabled,
        // validity position 0. MP-MKT: FOK/IOC options at position 1. MP-MTL: default options at
        // 0. ATO or ATC: position 4, locked. Anything else: position 0, locked. Every non-Limit
        // type disables, and so empties, the price.
        val value = (sideSpinner.selectedItem as ValueLabel).value
        if ("Limit" == value) {
            setEnabledState(priceInput, true)
            setEnabledState(conditionSpinner, true)
            loadPriceTypes()
            conditionSpinner.setSelection(0)
            setEnabledState(icebergInput, true)
            updateExpiryVisibility()
        } else {
            if ("MP-MKT" == value) {
                val adapter = LanguageSpinnerAdapter(activity, buildSpinnerOptions(OrderOptionLabels.fokIocCancel, OrderOptionLabels.fokIocOnly))
                conditionSpinner.setAdapter(adapter)
                conditionSpinner.setSelection(1)
                setEnabledState(conditionSpinner, true)
            } else if ("MP-MTL" == value) {
                loadPriceTypes()
                conditionSpinner.setSelection(0)
                setEnabledState(conditionSpinner, true)
            } else if ("ATC" == value || "ATO" == value) {
                loadPriceTypes()
                conditionSpinner.setSelection(4)
                setEnabledState(conditionSpinner, false)
            } else {
                loadPriceTypes()
                conditionSpinner.setSelection(0)
                setEnabledState(conditionSpinner, false)
            }
            setEnabledState(priceInput, false)
            setEnabledState(icebergInput, true)
        }
        updateCalculator()
    }

    // updates visibility of expiry section whenever order type or condition fields change
    fun updateExpiryVisibility() {
        sideSpinner.selectedItem as ValueLabel
        val value = (conditionSpinner.selectedItem as ValueLabel).value
        // The expiry text is blanked either way; the date row shows only for the value "Date".
        if ("Date" == value) {
            expiryInput.setText("")
            expiryLayout.visibility = View.VISIBLE
        } else {
            expiryInput.setText("")
            expiryLayout.visibility = View.GONE
        }
    }

    /**
     * Locks the PIN field with the saved value. With save-PIN on and a saved option whose count is
     * 1, the activity's idle timer is restarted; otherwise it is only cancelled.
     */
    override fun onPinSaved(pin: String) {
        pinInput.isEnabled = false
        pinInput.setText(pin)

        val mainActivity = activity as MainActivity?
        if (mainActivity != null) {
            if (orderPreferences!!.savePin && orderPreferences!!.savePinOption.count == 1) {
                mainActivity.idleTimer.cancel()
                mainActivity.idleTimer.start()
                return
            }
            mainActivity.idleTimer.cancel()
        }
    }

    /**
     * Unchecks save-PIN when the dialog closes without saving.
     */
    override fun onCancelled() {
        pinCheckBox.isChecked = false
    }

    /**
     * Reports an invalid focused symbol, without erasing it, then clears focus from every input
     * other than view.
     */
    fun clearOtherFocus(view: View?) {
        if (symbolInput.hasFocus() && !isSymbolValid()) {
            (messenger.helper as RealtimeDispatcher).publishEvent(ErrorMessage(resolveString(R.string.bs_validate_symbol_not_found)))
        }
        if (view != null) {
            if (!view.equals(symbolInput)) symbolInput.clearFocus()
            if (!view.equals(volumeInput)) volumeInput.clearFocus()
            if (!view.equals(priceInput)) priceInput.clearFocus()
            if (!view.equals(icebergInput)) icebergInput.clearFocus()
            if (!view.equals(pinInput)) pinInput.clearFocus()
        }
    }

    /**
     * Switches to the buy page: side 0, sell-type tabs and SBL views hidden, the quick-price
     * dialog told the side, price re-filled from the last quote and the calculator refreshed.
     * Tracking is sent only while visible and enabled.
     */
    fun showBuyMode() {
        side = 0
        wireFrameLayout.visibility = View.GONE
        tradeLayout.visibility = View.GONE
        noPermissionLayout.visibility = View.GONE
        scrollView.visibility = View.VISIBLE
        val dialog = quickPriceDialog
        if (dialog != null) {
            dialog.setCurrentSide(side)
        }

        refreshQuote()
        updateCalculator()

        if (userVisibleHint && isTrackingEnabled) {
            StatTracker.getInstance().track(StatTracker.Snapshot("BUY_SELL-BUY", null, SenseTrackingHelper.buildAccountInfo()), true)
            AnalyticsAndTextHelpers.logScreenView(activity, "BUY")
        }
    }

    /**
     * Like showBuyMode for side 1. side is set before loadSellType, which builds the sell-type
     * tabs only when side is 1.
     */
    fun showSellMode() {
        side = 1
        tradeLayout.visibility = View.GONE
        noPermissionLayout.visibility = View.GONE
        scrollView.visibility = View.VISIBLE
        loadSellType()
        val dialog = quickPriceDialog
        if (dialog != null) {
            dialog.setCurrentSide(side)
        }

        refreshQuote()
        updateCalculator()

        if (userVisibleHint && isTrackingEnabled) {
            StatTracker.getInstance().track(StatTracker.Snapshot("BUY_SELL-SELL", null, SenseTrackingHelper.buildAccountInfo()), true)
            AnalyticsAndTextHelpers.logScreenView(activity, "SELL")
        }
    }

    /**
     * Clears all inputs and returns spinners and the condition panel to defaults; the PIN is kept
     * when save-PIN is on. The symbol field is emptied but this.symbol is left as it was. The
     * saved sell-type choice is wiped and the tabs rebuilt.
     */
    fun resetForm() {
        setEnabledState(sideButton, true)
        setEnabledState(volumeInput, true)

        symbolInput.setText("")
        setVolumeText("", false)
        setPriceText("", false)

        if (!orderPreferences!!.savePin) {
            pinInput.isEnabled = true
            pinInput.setText("")
        }

        sideSpinner.setSelection(0)
        icebergInput.setText("")
        conditionSpinner.setSelection(0)
        setConditionVisible(false)

        symbolInput.clearFocus()
        volumeInput.clearFocus()
        priceInput.clearFocus()
        pinInput.clearFocus()
        icebergInput.clearFocus()

        val pref = sellTypePrefs.prefs
        val editor = pref.edit()
        editor.clear()
        editor.commit()

        loadSellType()
    }

    /**
     * Handles clicks on the form's views. A focused invalid symbol is reported and erased first,
     * whichever view was clicked.
     */
    override fun onClick(v: View) {
        if (symbolInput.hasFocus() && !isSymbolValid()) {
            (messenger.helper as RealtimeDispatcher).publishEvent(ErrorMessage(resolveString(R.string.bs_validate_symbol_not_found)))
            symbolInput.setText("")
        }

        if (v.id == R.id.bs_buy_btn_cond) {
            setConditionVisible(conditionLayout.visibility == View.GONE)
        } else if (v.id == R.id.bs_eq_symbol) {
            priceInput.clearFocus()
            pinInput.clearFocus()
            icebergInput.clearFocus()
            volumeInput.clearFocus()
        } else if (v.id == R.id.bs_eq_volume) {
        } else if (v.id == R.id.bs_eq_price) {
            clearOtherFocus(v)
        } else if (v.id == R.id.pin) {
            clearOtherFocus(v)
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(v, 0)
        } else if (v.id == R.id.iceberg) {
            clearOtherFocus(v)
        } else if (v.id == R.id.bs_search_stock) {
            // fromSearch tells onVisible, when the user comes back, to run the search-return
            // restore for the chosen symbol.
            fromSearch = true
            val mainIntent = Intent(requireActivity(), SymbolSelectorActivity::class.java)
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            mainIntent.putExtra("SYMBOL_LIST_KEY", symbolList)
            mainIntent.putExtra("BLACKLIST_KEY", blacklist)
            requireActivity().startActivity(mainIntent)
        } else if (v.id == R.id.buyBtn) {
            setEnabledState(v, false)
            placeOrder()
        } else if (v.id == R.id.in_port_vol) {
            // Tapping the held-volume cell copies it into the volume field on the sell page only:
            // "1,500" parses to 1500 and is copied as shown, while "0" or text that does not parse
            // does nothing.
            val remain = sessionVolumeText.text.toString()
            var vl = 0
            try {
                vl = remain.replace(",", "").toInt()
            } catch (e: Exception) {
            }
            if (side == 1 && vl > 0) {
                setVolumeText(remain, true)
            }
        } else if (v.id == R.id.clear) {
            resetForm()
            updateCalculator()

            sessionVolumeText.setText("0")

            // Reset quoteconfig
            appState.quoteConfig = null
        }
    }

    // validate required field
    // return true if it is empty
    fun validateRequired(view: EditText, errorMessage: String?): Boolean {
        // Shows an error dialog for an empty field and disables the submit button; the caller
        // stops when this returns true.
        if (view.text.length == 0) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle("Error!")
                .setMessage(errorMessage)
                .setPositiveButton("Ok", null)
                .setOnDismissListener(DismissFocusListener(this, view))
                .show()

            setEnabledState(sideButton, false)
            return true
        }
        return false
    }

    /**
     * Returns the current volume of the first position matching the symbol, the NVDR suffix and
     * the sell-type flag, or 0 when none matches. Example: NVDR off on the sell page with the
     * Deposit tab, a position with an empty trimmed NVDR flag and flag "(D)" matches; the Normal
     * tab value "-" matches an empty flag.
     */
    fun findPositionVolume(symbolPortfolio: List<*>): Long {
        val nvdrFlag = (if (orderPreferences!!.nvdr) "-R" else "")
        for (item in symbolPortfolio) {
            val position = item as PortfolioPosition
            if (position.symbol.equals(symbol) && nvdrFlag.equals(position.nvdrFlag.trim { it <= ' ' })) {
                // the position's flag must match the selected sell type or SBL mode
                var matchSellType: Boolean
                if (this.side == 1 && tradingSession.supportSellType) {
                    val selectedValue = (wireFrameHolder!!.fragment as WireFrameTab).getSelectedValue()
                    matchSellType = position.flag.trim { it <= ' ' }.equals(if (selectedValue.equals("-")) "" else selectedValue)
                } else if (this.side == 2 && sblMode == 0) {
                    matchSellType = "(B)".equals(position.flag.trim { it <= ' ' })
                } else if (this.side == 2 && sblMode == 1) {
                    matchSellType = "(S)".equals(position.flag.trim { it <= ' ' })
                } else {
                    matchSellType = position.flag.trim { it <= ' ' }.isEmpty()
                }
                if (matchSellType) {
                    return position.currentVolume
                }
            }
        }
        return 0L
    }

    /**
     * Validates in order: symbol text, symbol in symbolList, volume, for Limit the price and then
     * a Date validity's expiry, then PIN. It derives priceType, validity, a display price and a
     * total, then shows a confirmation dialog or submits at once.
     */
    fun placeOrder() {
        hideKeyboard()

        if (validateRequired(symbolInput, resolveString(R.string.bs_validate_symbol))) return

        // check symbolList
        if (!symbolList.contains(symbol)) {
            val message = resolveString(R.string.bs_validate_symbol_not_found)
            (messenger.helper as RealtimeDispatcher).publishEvent(ErrorMessage(message))
            setEnabledState(sideButton, true)
            return
        }

        if (validateRequired(volumeInput, resolveString(R.string.bs_validate_volume))) return

        val priceTypeValue = (sideSpinner.selectedItem as ValueLabel).label
        val validityValue = (conditionSpinner.selectedItem as ValueLabel).label
        // For Limit orders the expiry is checked only when the price is present, because the ||
        // stops at an empty price.
        if (("Limit" == priceTypeValue) &&
            (validateRequired(priceInput, resolveString(R.string.bs_validate_price)) ||
                    (ValidityType.DATE.show == validityValue) &&
                    (validateRequired(expiryInput, resolveString(R.string.bs_validate_date))))
        ) return

        if (validateRequired(pinInput, resolveString(R.string.bs_validate_pin))) return

        symbolInput.clearFocus()
        volumeInput.clearFocus()
        priceInput.clearFocus()
        pinInput.clearFocus()

        val vol = volumeInput.text.toString()
        var total = "N/A"
        val priceText: String

        if (QuickPriceType.ATO_ATC.show == priceTypeValue) {
            priceType = QuickPriceType.ATO_ATC
            priceText = (priceType as QuickPriceType).show
        } else if (QuickPriceType.EQ_ATO.show == priceTypeValue) {
            priceType = QuickPriceType.EQ_ATO
            priceText = (priceType as QuickPriceType).show + getString(R.string.place_order_eq_ato_confirm)
        } else if (QuickPriceType.EQ_ATC.show == priceTypeValue) {
            priceType = QuickPriceType.EQ_ATC
            priceText = (priceType as QuickPriceType).show + getString(R.string.place_order_eq_atc_confirm)
        } else if (QuickPriceType.MP.show == priceTypeValue) {
            priceType = QuickPriceType.MP
            priceText = (priceType as QuickPriceType).show
        } else if (QuickPriceType.MP_MKT.show == priceTypeValue) {
            priceType = QuickPriceType.MP_MKT
            priceText = (priceType as QuickPriceType).show
        } else if (QuickPriceType.MP_MTL.show == priceTypeValue) {
            priceType = QuickPriceType.MP_MTL
            priceText = (priceType as QuickPriceType).show
        } else {
            // Only Limit orders compute a total, e.g. volume "1,000" and price "12.50" give
            // 12500.0, shown as "12,500.00"; other types show "N/A".
            priceType = QuickPriceType.LIMIT
            priceText = priceInput.text.toString()
            val volNoCommas = volumeInput.text.toString().replace(",", "").toDouble()
            val priceNoCommas = priceInput.text.toString().replace(",", "").toDouble()
            total = priceFormat.format(priceNoCommas * volNoCommas)
        }

        if (ValidityType.DAY_EQ.show == validityValue) {
            validity = ValidityType.DAY_EQ
        } else if (ValidityType.FOK.show == validityValue) {
            validity = ValidityType.FOK
        } else if (ValidityType.IOC.show == validityValue) {
            validity = ValidityType.IOC
        } else if (ValidityType.DATE.show == validityValue) {
            validity = ValidityType.DATE
            expiryDate = expiryInput.text.toString()
        } else if (ValidityType.CANCEL.show == validityValue) {
            validity = ValidityType.CANCEL
        }

        val orderSide = this.side
        // No event name is logged for the SBL page.
        val orderEvent = if (orderSide == 0) "BUY_BUY" else if (orderSide == 1) "SELL_SELL" else null
        AnalyticsAndTextHelpers.logEvent(activity, orderEvent)

        val config = orderPreferences!!
        val commissionConfirm = config.confirmationPopup
        val averageDirect = config.nvdr
        // With the confirmation popup on, the summary lists side, symbol with "-R" when NVDR is
        // set, volume, price, iceberg when given, any non-day validity and the total.
        if (commissionConfirm) {
            val confirmMessage = StringBuilder()
            val currentSide = this.side
            confirmMessage.append(
                if (currentSide == 0) resources.getString(R.string.bs_side_buy)
                else if (currentSide == 1) resources.getString(R.string.bs_side_sell)
                else if (currentSide == 2 && sblMode == 0) resources.getString(R.string.bs_side_short_sell)
                else if (currentSide == 2 && sblMode == 1) resources.getString(R.string.bs_side_cover_short)
                else resources.getString(R.string.bs_side_buy)
            ).append(" :\t").append(symbol)
            if (averageDirect) confirmMessage.append("-R")
            confirmMessage.append("\nVolume:\t").append(vol).append("\nPrice:\t").append(priceText)
            if (icebergInput.text.length > 0) {
                confirmMessage.append("\nIceberg Volume:\t").append(icebergInput.text.toString())
            }
            if (ValidityType.FOK.equals(validity)) {
                confirmMessage.append("\nValidity:\tFOK")
            } else if (ValidityType.IOC.equals(validity)) {
                confirmMessage.append("\nValidity:\tIOC")
            } else if (ValidityType.CANCEL.equals(validity)) {
                confirmMessage.append("\nValidity:\tCancel")
            } else if (ValidityType.DATE.equals(validity)) {
                confirmMessage.append("\nValidity:\tDate\nDate:\t")
                confirmMessage.append(expiryDate)
            }
            val message = TextAndMath.append(confirmMessage, "\n\nTotal:\t", total, " baht\n(Commission and VAT not include)")

            // Confirmation Dialog
            val confirmSide = this.side
            val textTV = TextView(requireActivity())
            textTV.text = message
            textTV.setPadding(30, 30, 30, 30)
            textTV.gravity = Gravity.CENTER

            // Custom Title
            val tv = TextView(requireActivity())
            tv.text = "Place Order Confirmation"
            tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.txt_alert_title))
            tv.textSize = 23f
            tv.setPadding(40, 40, 40, 40)
            tv.gravity = Gravity.CENTER

            val builder = AlertDialog.Builder(requireActivity())
            builder.setView(textTV)
                .setCustomTitle(tv)
                .setPositiveButton("Confirm", ConfirmOrderListener(this, confirmSide, 0))
                .setNegativeButton("Cancel", ActionDialogClickListener(this, 3))
                .setOnCancelListener(CancelListener(this, 1))
                .show()
        } else {
            submitOrder()
        }
    }

    /**
     * Applies an external side change and an optional symbol, price and volume. Only modes 0 and 1
     * switch the page; the SBL page is not reached through this event.
     */
    fun onEventMainThread(event: ChangeSideBuySell) {
        event.toString()
        val side = event.mode
        if (side == 0 || side == 1) {//0-buy 1-sell
            val label = if (side == 0) resources.getString(R.string.bs_side_buy) else if (side == 1) resources.getString(R.string.bs_side_sell) else if (sblMode == 0) "Short" else "Cover"

            sideButton.setText(label)
            var bg = R.drawable.bs_buy_button
            if (side == 0) {
                bg = R.drawable.bs_buy_button
            } else if (side == 1) {
                bg = R.drawable.bs_sell_button
            } else if (side == 2 && sblMode == 0) {
                bg = R.drawable.bs_sbl_short_sell_button
            } else if (side == 2 && sblMode == 1) {
                bg = R.drawable.bs_sbl_cover_short_button
            }
            sideButton.setBackgroundResource(bg)

            if (side == 0) {
                scrollView.setBackgroundResource(R.drawable.bs_buy_bg)
            } else {
                scrollView.setBackgroundResource(R.drawable.bs_sell_bg)
            }
            if (side == 0) {
                showBuyMode()
            } else {
                showSellMode()
            }
            (parentFragment as BuySellFragment?)!!.selectTab(side)
            swipeLayout.setCurrentSwipeToPage(side)
        }

        event.toString()
        val symbolCode = event.symbol

        // Uses the same acceptance rule as the pending code in onVisible: non-empty, no
        // leading '.', and in symbolList.
        if (symbolCode != null && !symbolCode.isEmpty() && symbolCode[0] != '.' && symbolList.contains(symbolCode)) {
            selectSymbol(symbolCode)
            if (!stockRepository.displayNames.containsKey(symbolCode)) {
                val price = event.price
                if (price != null) {
                    if ("ATO" != price && "ATC" != price) {
                        sideSpinner.setSelection(0)
                        setPriceText(price, false)
                    } else {
                        // ATO or ATC selects price-type position 1 and re-derives the validity
                        // options straight away.
                        sideSpinner.setSelection(1)
                        updateConditionSpinner()
                    }
                    priceFilled = true
                }
                val volume = event.volume
                if (volume != null) {
                    setVolumeText(volume, false)
                }
            }
        }

        // The calculator runs once here because the setters above pass false.
        updateCalculator()
    }

    /**
     * Builds and sends the order from the form and the values placeOrder stored. The sell-type
     * code is the character at index 1 of the tab value, e.g. "(D)" gives "D"; "-" or an empty
     * value gives "".
     */
    fun submitOrder() {
        var order_type = ""

        val holder = wireFrameHolder
        if (holder != null && !"-".equals((holder.fragment as WireFrameTab).getSelectedValue()) && !(holder.fragment as WireFrameTab).getSelectedValue().isEmpty()) {
            order_type = "" + ((holder.fragment as WireFrameTab).getSelectedValue()[1])
        }

        var side = ""
        // Side codes: B buy, S sell, H SBL short, C SBL cover; any other combination leaves an
        // empty string.
        if (this.side == 0) {
            side = "B"
        } else if (this.side == 1) {
            side = "S"
        } else if (this.side == 2 && sblMode == 0) {
            side = "H"
        } else if (this.side == 2 && sblMode == 1) {
            side = "C"
        }
        val symbolCode = symbol

        val orderRequest = OrderRequestHolder()
        val accountID = appState.getDefaultInstrument().accountNo
        val volume = volumeInput.text.toString().replace(",", "")
        // The price is rounded to two places by QuoteHelpers.parseRounded and turned into a
        // string; the volume is sent without commas.
        val price = "" + QuoteHelpers.parseRounded(2, priceInput.text.toString())

        val marketPasscode = pinInput.text.toString()
        val priceTypeValue = priceType
        val averageDirect = orderPreferences!!.nvdr
        val validityValue = validity
        val icebergVolume = icebergInput.text.toString()
        val clientType = ""
        if (appState.getDefaultInstrument().accountNo != null) {
            if (appState.getFutureInfo(appState.getDefaultInstrument().accountNo) != null) {
                val clientOption = appState.getFutureInfo(appState.getDefaultInstrument().accountNo).clientType
            }
        }
        val expiry = expiryDate
        val formInput = OrderRequestHolder.OrderFormInput(side, symbolCode, volume, price, marketPasscode, priceTypeValue, averageDirect, validityValue, icebergVolume, clientType, order_type, expiry)

        orderRequest.input = formInput

        // On success the form is reset but the symbol text is put back, so the next order starts
        // from the same symbol. Any exception is logged and shown as a connection error, leaving
        // the form as it was.
        try {
            OrderDialogHelper.getInstance().placeEquityOrder(orderRequest, "", activity, this)

            resetForm()
            updateCalculator()

            symbolInput.setText(symbolCode)

            // Reset quoteconfig
            appState.quoteConfig = null
        } catch (e: Exception) {
            Log.e("Place Order Exception", e.message.toString())
            e.printStackTrace()
            UiText.showError("Can't Connect To Server", messenger.helper as RealtimeDispatcher)
        }
    }

    /**
     * Opening the condition panel dims its button and hides the bid and ask rows; closing restores
     * them.
     */
    fun setConditionVisible(visible: Boolean) {
        if (visible) {
            conditionButton.alpha = 0.33f
            conditionLayout.visibility = View.VISIBLE

            bidRow.visibility = View.GONE
            askRow.visibility = View.GONE
        } else {
            conditionButton.alpha = 1.0f
            conditionLayout.visibility = View.GONE

            bidRow.visibility = View.VISIBLE
            askRow.visibility = View.VISIBLE
        }
    }

    /**
     * Highlights the short (mode 0) or cover (mode 1) button and sets the submit button to match;
     * other modes change nothing, and sblMode itself is not set here.
     */
    fun updateSblButtons(mode: Int) {
        if (mode == 0) {
            sblSellButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tabBarColor))
            sblBuyButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bs_sbl_short_bg))
            sideButton.setBackgroundResource(R.drawable.bs_sbl_short_sell_button)
            sideButton.setText("Short")
            return
        }
        if (mode == 1) {
            sblSellButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bs_sbl_cover_bg))
            sblBuyButton.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.tabBarColor))
            sideButton.setBackgroundResource(R.drawable.bs_sbl_cover_short_button)
            sideButton.setText("Cover")
        }
    }

    /**
     * Builds the sell-type tabs in sell mode when the session supports them, restoring the
     * account's saved tab. Outside sell mode the tab row is hidden; on the sell page without
     * sell-type support it returns without changing anything.
     */
    fun loadSellType() {
        val account = appState.getDefaultInstrument()
        val info: AccountEquityInfo = appState.getFutureInfo(account.accountNo)
        if (side == 1) {
            if (!tradingSession.supportSellType) return

            val AccountId = info.accountNo
            val canSwitch = info.canSwitch

            // restore the sell type saved for this account
            val store = sellTypePrefs
            val gson = Gson()
            val key = "sellType".replace("/", "SlashSign")
            // The saved value is a JSON Pair of account number and tab index, with the index read
            // back as a Double, hence the 0.0 default and toInt. The index is used only when the
            // saved account equals the current one, otherwise tab 0.
            val stored = store.prefs.getString(key, null)
            var sellTypeItem: Any? = null
            if (stored != null) {
                sellTypeItem = AmountFormatter.fromJson(Pair::class.java, gson, stored)
            }
            if (sellTypeItem == null) {
                val defaultIndex = 0.0
                sellTypeItem = Pair(AccountId, defaultIndex)
            }
            val pair = sellTypeItem as Pair<*, *>
            val itemIndex = if ((pair.first as String).equals(info.accountNo)) (pair.second as Double).toInt() else 0

            val v = this.rootLayout
            val newHolder = TickerDelayFunc()
            newHolder.fragment = BuySellFormBinding.bind(v).tabBuySellType
            wireFrameHolder = newHolder
            wireFrameLayout.visibility = View.VISIBLE
            val canMargin = info.canMargin
            // The tab set follows the account: margin and switch give Normal, Deposit, Collateral;
            // margin only gives Normal, Collateral; switch only gives Normal, Deposit; neither
            // hides the row. Example: saved index 2 on a margin-and-switch account selects
            // Collateral.
            if (canMargin && canSwitch) {
                val tab = this.wireFrameHolder!!.fragment as WireFrameTab
                tab.removeAllViewsInLayout()
                tab.tabsLaidOut = false
                tab.tabList = tab.TabList()
                tab.setTabChildLayout(R.layout.wireframe_tab_text_buysell)
                tab.addTab("Normal", "-")
                tab.addTab("Deposit", "(D)")
                tab.addTab("Collateral", "(C)")
                tab.setSelected(0)
                tab.layoutTabs()
                tab.setVisibility(View.VISIBLE)
            } else if (canMargin) {
                val tab = this.wireFrameHolder!!.fragment as WireFrameTab
                tab.removeAllViewsInLayout()
                tab.tabsLaidOut = false
                tab.tabList = tab.TabList()
                tab.setTabChildLayout(R.layout.wireframe_tab_text_buysell)
                tab.addTab("Normal", "-")
                tab.addTab("Collateral", "(C)")
                tab.setSelected(0)
                tab.layoutTabs()
                tab.setVisibility(View.VISIBLE)
            } else if (canSwitch) {
                val tab = this.wireFrameHolder!!.fragment as WireFrameTab
                tab.removeAllViewsInLayout()
                tab.tabsLaidOut = false
                tab.tabList = tab.TabList()
                tab.setTabChildLayout(R.layout.wireframe_tab_text_buysell)
                tab.addTab("Normal", "-")
                tab.addTab("Deposit", "(D)")
                tab.setSelected(0)
                tab.layoutTabs()
                tab.setVisibility(View.VISIBLE)
            } else {
                val tab = this.wireFrameHolder!!.fragment as WireFrameTab
                tab.setVisibility(View.GONE)
                wireFrameLayout.visibility = View.GONE
            }

            val selectedTab = this.wireFrameHolder!!.fragment as WireFrameTab?
            if (selectedTab != null) {
                // The restored index is applied after the tabs are built, replacing the
                // setSelected(0) made while building them.
                selectedTab.setSelected(itemIndex)
            }
            (this.wireFrameHolder!!.fragment as WireFrameTab).setWireFrameTabListener(SellTypeTabListener(this, info))
            return
        }
        wireFrameLayout.visibility = View.GONE
    }
}

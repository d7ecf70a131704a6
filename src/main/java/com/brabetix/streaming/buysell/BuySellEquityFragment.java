/*
 * Drives an equity order-entry screen with buy and sell pages, plus a third page (side 2) with
 * Short and Cover modes that appears when the session supports SBL. The pages are swiped through
 * the outer BuySellFrameLayout. Main-thread event handlers react to side changes, quote session
 * messages, account refreshes and reloads. The quote handler fills the header and five bid/offer
 * levels through a QuoteTextFormatter and, when enabled, fills the price from the quote for the
 * current side. placeOrder validates the fields, maps the spinner labels to QuickPriceType and
 * ValidityType, and either confirms in a dialog or goes straight to submitOrder, which builds an
 * OrderRequestHolder for OrderDialogHelper. The shared fields side, sblMode, symbol and
 * priceEdited steer pricing, in-port lookup and the calculator; onInvisible stores the form in
 * dataManager.quoteConfig and onVisible rebuilds the symbol list and restores it.
 */
package com.brabetix.streaming.buysell;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.buysell.view.BuySellCalculatorView;
import com.brabetix.streaming.moremenu.dialog.SavePINDialogFragment;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.util.listener.ImageTintTouchListener;
import com.brabetix.streaming.view.BounceScrollView;
import com.brabetix.streaming.view.BuySellFrameLayout;
import com.brabetix.streaming.view.StreamingBSSlidingTabLayout;
import com.brabetix.streaming.view.TabIndicatorView;
import com.brabetix.streaming.view.WireFrameTab;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.CustomEditText;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import app.analytics.AppSettings;
import app.ui3.LanguageSpinnerAdapter;
import analytics.AlertStatFactory;
import appcontext.AppContextHolder;
import app.deeplink.AppLink;
import app.i18n.LocalizedNameProvider;
import app.i18n.OrderStateListener;
import androidx.core.content.ContextCompat;
import app.message.ResultHandler;
import app.account4.AccountInfo;
import app.account4.CountedItem;
import app.account4.AccountEquityInfo;
import app.account4.AccountSelection;
import app.dialog2.DialogHelper;
import events.AccountRefreshEvent;
import app.event.ChangeSideBuySell;
import app.event.ErrorMessage;
import app.event.RefreshEvent;
import listener.DialogCloseClickListener;
import listener.SellTypeTabListener;
import listener.SymbolQueryCallback;
import app.tick.TickSizeLoader;
import app.order.form.EqOrderForm;
import app.order.form.ValueLabel;
import app.message.RealtimeDispatcher;
import app.order.types.OrderOptionLabels;
import app.order6.AccountInfoCache;
import app.order6.OrderDialogHelper;
import app.order6.PortfolioCache;
import order.SellInPortResponseHandler;
import app.order.types.ValidityType;
import app.order.types.QuickPriceType;
import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.r2d2.message.QueryResponse;
import com.brabetix.r2d2.message.PortfolioPosition;
import com.brabetix.r2d2.message.OrderStatus;
import events.ReloadEvent;
import app.trading.dto.OrderRequestHolder;
import app.tabs.BaseFragment;
import app.session2.SettingManager;
import app.session2.Session;
import app.analytics.RecentQuoteSymbols;
import app.session2.SubscriptionBook;
import app.subscription.QuoteSubscription;
import app.sense.action.ActionClient;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.QuoteTextFormatter;
import com.brabetix.streaming.util.PreferenceStore;
import util.NumberFormatter;
import androidx.emoji2.text.QuoteHelpers;

/**
 * onVisible registers the fragment with connection through addRecord and addDelivery; onInvisible
 * calls emitEntries and removeDelivery on it.
 */
@SuppressLint("NonConstantResourceId")
public class BuySellEquityFragment extends BaseFragment implements LocalizedNameProvider,
							OrderStateListener, OrderDialogHelper.OrderCallback, View.OnClickListener,
							SavePINDialogFragment.PinDialogListener {

	/**
	 * Equals the buy value of side.
	 */
	public static final int DEFAULT_SIDE = 0;

	/**
	 * Session singleton taken in onCreateView; the next three fields and settings are read from it
	 * there, so they are set only after the view is created.
	 */
	public Session dataManager;
	/**
	 * The session's dataCache; supplies the calculator switch, sell-type support, fractional-DR
	 * listing and the SBL no-permission message.
	 */
	public AppSettings accountManager;
	/**
	 * The session's catalog. Its displayNames keys send a symbol down the
	 * DialogHelper.showDrxWarning path instead of loadSymbol, and its stateItems and pendingItems
	 * feed symbolList.
	 */
	public SubscriptionBook symbolManager;
	/**
	 * ResultHandler.instance; its helper is cast to RealtimeDispatcher to post error events,
	 * publish quote status and send portfolio requests.
	 */
	public ResultHandler connection;

	/**
	 * Holds the autoFillPrice, savePin, savePinOption, confirmationPopup and nvdr flags read
	 * throughout the form.
	 */
	public SettingManager settings;

	public View rootView;

	// 0 = buy, 1 = sell, 2 = SBL
	public int side;

	/**
	 * Symbol currently loaded for quotes and orders. It can differ from the text in symbolInput,
	 * because resetForm clears the input but leaves this field unchanged.
	 */
	public String symbol;

	/**
	 * Rebuilt and sorted on every onVisible. Membership is a case-sensitive exact match and
	 * decides whether a typed or pushed symbol is accepted.
	 */
	public final ArrayList<String> symbolList = new ArrayList<String>();
	/**
	 * Passed to SymbolSelectorActivity with symbolList; nothing in this class adds to it.
	 */
	public final ArrayList<String> blacklist = new ArrayList<String>();

	/**
	 * Last real selection of each spinner, restored when the user picks the spinner's final entry.
	 */
	public int orderTypeIndex;
	public int validityTypeIndex;
	/**
	 * Set by placeOrder from the order-type label and read by submitOrder, so submitOrder relies
	 * on placeOrder having run first.
	 */
	public QuickPriceType orderCondition;
	/**
	 * Also set in placeOrder. When the validity label matches none of the five checked types, the
	 * value from the previous order stays.
	 */
	public ValidityType validity;
	/**
	 * Assigned only when Date validity is chosen; submitOrder passes whatever value it holds.
	 */
	public String expiryDate;
	/**
	 * Built in onCreateView and limited to a 30-day window that starts today.
	 */
	public DatePickerDialog datePicker;

	//Buy side
	@BindView(R.id.bs_buy_cond_date)LinearLayout condDate;
	/**
	 * Toggled by conditionBtn through setConditionVisible; the two high/low table rows are hidden
	 * while it is shown.
	 */
	@BindView(R.id.bs_buy_cond_section)LinearLayout condSection;
	@BindView(R.id.bs_buy_btn_cond)Button conditionBtn;
	/**
	 * Autocomplete over symbolList, starting after one typed character.
	 */
	@BindView(R.id.bs_eq_symbol)AutoCompleteTextView symbolInput;
	@BindView(R.id.bs_eq_volume)CustomEditText volume;
	@BindView(R.id.bs_eq_price)CustomEditText price;
	@BindView(R.id.fm_buy_vol)LinearLayout inPortBtn;
	@BindView(R.id.order_type)Spinner orderType;
	@BindView(R.id.validity_type)Spinner validityType;
	/**
	 * Visible only while the selected validity value is "Date"; updateValidityUi empties it on
	 * every validity change.
	 */
	@BindView(R.id.validity_date)CustomEditText validityDate;
	@BindView(R.id.iceberg)CustomEditText iceberg;
	@BindView(R.id.pin)CustomEditText pin;
	@BindView(R.id.bs_eq_save_pin_check_box)CheckBox savePinCheckBox;
	/**
	 * Its label and background follow side and sblMode. It is disabled on each press and enabled
	 * again by the paths described in onClick.
	 */
	@BindView(R.id.buyBtn)Button submitBtn;
	/**
	 * Shown once a symbol is loaded, and set invisible by onVisible when no pending symbol is
	 * present.
	 */
	@BindView(R.id.bid_offer_pane)LinearLayout bidOfferPane;

	//Header Pane
	@BindView(R.id.buysell_eq_scroll) ScrollView scroll;
	/**
	 * Header texts filled by the SessionMessage handler and blanked by clearQuote.
	 */
	@BindView(R.id.symbol)AutofitTextView symbolTxt;
	@BindView(R.id.stock_price)AutofitTextView priceTxt;
	@BindView(R.id.chg)AutofitTextView chgTxt;
	@BindView(R.id.p_chg)AutofitTextView pChgTxt;
	@BindView(R.id.floor)AutofitTextView floorTxt;
	@BindView(R.id.high)AutofitTextView highTxt;
	@BindView(R.id.low)AutofitTextView lowTxt;
	@BindView(R.id.ceil)AutofitTextView ceilTxt;
	@BindView(R.id.proj)AutofitTextView projTxt;
	@BindView(R.id.avg)AutofitTextView avgTxt;
	@BindView(R.id.in_port_vol)AutofitTextView inPortTxt;
	/**
	 * Five depth levels per array; index i holds level i, and the SessionMessage handler fills
	 * each one.
	 */
	@BindViews(value={R.id.b_p_1,R.id.b_p_2,R.id.b_p_3,R.id.b_p_4,R.id.b_p_5}) AutofitTextView[] bidPxs;
	@BindViews(value={R.id.b_v_1,R.id.b_v_2,R.id.b_v_3,R.id.b_v_4,R.id.b_v_5}) AutofitTextView[] bidQtys;
	@BindViews(value={R.id.o_p_1,R.id.o_p_2,R.id.o_p_3,R.id.o_p_4,R.id.o_p_5}) AutofitTextView[] offerPxs;
	@BindViews(value={R.id.o_v_1,R.id.o_v_2,R.id.o_v_3,R.id.o_v_4,R.id.o_v_5}) AutofitTextView[] offerQtys;

	/**
	 * Swipe container whose page count is 2, or 3 when the session supports SBL; onPageSelected
	 * switches the form's side.
	 */
	@BindView(R.id.outer_outer_layout) BuySellFrameLayout outerOuter;


	/**
	 * Recreated on each onVisible over the fresh symbolList.
	 */
	public ArrayAdapter<String> symbolAdapter;

	//Order Pane
	@BindView(R.id.tableRow2)TableRow highLow1;
	/**
	 * This row and highLow1 are swapped with condSection by setConditionVisible.
	 */
	@BindView(R.id.tableRow)TableRow highLow2;

	/**
	 * Shows buy cost or sell proceeds inputs; fed by refreshCalculator and reset on side 2 or when
	 * the calculator is switched off.
	 */
	@BindView(R.id.buy_sell_calculator_view)BuySellCalculatorView buySellCalculatorView;
	@BindView(R.id.clear)Button clear;

	/**
	 * Marks that the price came from the user, an event or a quote fill. While true and the price
	 * field is not empty, incoming quotes do not overwrite the price. loadSymbol sets it back to
	 * false, so the first quote for a new symbol fills the price once.
	 */
	public boolean priceEdited;
	@BindView(R.id.blank_area)LinearLayout blankArea;

	/**
	 * Loads the tick table for each symbol accepted by loadSymbol.
	 */
	public TickSizeLoader symbolLookup;

	public ActionClient marketDataManager;

	public AlertStatFactory fragmentHelper;

	/**
	 * Applies a pushed side and optional symbol, price and volume. Only modes 0 and 1 switch the
	 * page; a symbol is applied only when it passes the same checks onVisible uses for a pending
	 * code.
	 */
	public void onEventMainThread(ChangeSideBuySell event) {
		event.toString();

		// Other modes leave the page, button and scroll background as they are and go on to the
		// symbol step.
		if (event.mode == 0 || event.mode == 1) {
			final int seletedType = event.mode;

			this.submitBtn.setText(event.mode == 0 ? getResources()
					.getString(R.string.bs_side_buy) : event.mode == 1 ? getResources()
					.getString(R.string.bs_side_sell) :  sblMode == 0 ?"Short":
					"Cover");

			this.submitBtn.setBackgroundResource(
					seletedType == 1 ? R.drawable.bs_sell_button
							: seletedType == 0 ? R.drawable.bs_buy_button
							: seletedType == 2 && sblMode == 0 ?R.drawable.bs_sbl_short_sell_button
							: seletedType == 2 && sblMode == 1 ?R.drawable.bs_sbl_cover_short_button:
							R.drawable.bs_buy_button);

			// Buy gets the buy background; every other value gets the sell background.
			this.scroll.setBackgroundResource(seletedType == 0 ? R.drawable.bs_buy_bg
							: R.drawable.bs_sell_bg);

			// These calls set side, refresh the quote fill and the calculator, and log the screen
			// before the parent tab and the swipe page are moved to match.
			if(seletedType == 0) {
				showBuyMode();
			}else {
				showSellMode();
			}
			getParentTabFragment().selectSubTab(seletedType);
			this.outerOuter.setCurrentSwipeToPage(seletedType);
		}

		event.toString();

		String symbol = event.symbol;

		// A symbol is skipped when it is empty, starts with '.', or is not in symbolList.
		if(symbol != null && symbol.length() > 0 && symbol.charAt(0) != '.' && this.symbolList.contains(symbol)) {

			selectSymbol(symbol);

			// For displayNames symbols, selectSymbol takes the warning-dialog path and clears the
			// form, so the event's price and volume are used only for other symbols.
			if (!symbolManager.displayNames.containsKey(symbol)) {
				String priceTmp = event.price;
				if(priceTmp != null) {

					// For example, price "12.50" selects order type 0 and writes the text. "ATO"
					// or "ATC" selects order type 1, and updateOrderTypeUi then disables and
					// clears the price field.
					if(!"ATO".equals(priceTmp) && !"ATC".equals(priceTmp)) {
						this.orderType.setSelection(0);
						setPrice(priceTmp, false);
					}
					else {
						this.orderType.setSelection(1);
						updateOrderTypeUi();	//this will override price
					}

					// Prevents the next quote message from replacing the pushed price.
					this.priceEdited = true;
				}
				String volumeTmp = event.volume;
				if(volumeTmp != null) {
					setVolume(volumeTmp, false);
				}
			}
		}
		// Runs on every event, even when nothing above changed.
		refreshCalculator();

	}


	/**
	 * Repaints the header, projected price and depth from a quote message. It then auto-fills and
	 * reformats the price. Messages whose sessionId is not the current symbol are dropped.
	 */
	public void onEventMainThread(SessionMessage info) {
		// Created lazily for the first message; loadSymbol replaces it with a new formatter for
		// every accepted symbol.
		if(quoteHolder == null) quoteHolder = new QuoteTextFormatter(this.symbol);
		if(info != null){
			if(!info.sessionId.equals(this.symbol)) return;
			quoteHolder.update(info);
			quoteHolder.showVersion(this.symbolTxt);
			quoteHolder.showLowPrice(this.priceTxt);
			quoteHolder.showChange(this.chgTxt);
			quoteHolder.showPercentFormatted(this.pChgTxt, "(%s)");
			// Each view shows what its show call names, not what its id suggests: floorTxt shows
			// the bid price, highTxt the adjusted price, lowTxt the reference price and ceilTxt
			// the ask price.
			quoteHolder.showBidPrice(this.floorTxt);
			quoteHolder.showAdjustedPrice(this.highTxt);
			quoteHolder.showRefPrice(this.lowTxt);
			quoteHolder.showAskPrice(this.ceilTxt);

			// projected price, blinking when it changes
			QuoteTextFormatter holder = quoteHolder;
			// The projected value is read from currentMessage.settings.qty. It is shown, divided
			// by priceScale and trend-coloured, only when it is a valid int and the message status
			// is not 3; otherwise the text is cleared.
			OrderStatus projected = holder.currentMessage.settings;
			SessionMessage incoming;
			if (projected != null && QuoteTextFormatter.isValidInt(projected.qty) && (incoming = holder.currentMessage).status != 3) {
				this.projTxt.setText(holder.priceFormat.format(incoming.settings.qty / holder.priceScale));
				holder.setTrendColor(this.projTxt);
			} else {
				this.projTxt.setText("");
			}
			// The comparison allows nulls, so a value that appears or disappears also makes the
			// view blink.
			OrderStatus previousProjected = holder.previousMessage.settings;
			Integer previousValue = previousProjected != null ? Integer.valueOf(previousProjected.qty) : null;
			OrderStatus currentProjected = holder.currentMessage.settings;
			if (!QuoteTextFormatter.equalsNullable(previousValue, currentProjected != null ? Integer.valueOf(currentProjected.qty) : null)) {
				holder.highlighter.addBlinkView(this.projTxt);
			}

			quoteHolder.showWeightedPrice(this.avgTxt);
			// The boolean selects the bid row (true) or the offer row (false) at the same depth
			// index.
			for(int i=0;i<5;i++) {
				quoteHolder.showBidAskLevel(this.bidPxs[i], this.bidQtys[i], true, i);
				quoteHolder.showBidAskLevel(this.offerPxs[i], this.offerQtys[i], false, i);
			}

			quoteHolder.clearHighlight();
			quoteHolder.applyPending();

			quoteHolder.clearHighlight();
			quoteHolder.applyPending();

			// Example: with autoFillPrice on, a new symbol (priceEdited false) gets its price from
			// the quote; after that the price is refilled only if the user empties the field.
			if(settings.autoFillPrice) {
				if(!this.priceEdited || price.getText().length() < 1) {
					applyQuote(quoteHolder.previousMessage);
				}
			}

			// The quick price dialog works from the same previousMessage used for the auto-fill.
			quickPriceDialog.setupSmartPrice(quoteHolder.previousMessage);
			// A price the user is not editing is reparsed and rewritten with two decimals. Text
			// that does not parse, such as one with a comma, stays as typed.
			if(price.getText().length() > 0 && !price.isFocused()) {
				try {
					setPrice(QuoteHelpers.formatDecimals(2,Double.parseDouble(this.price.getText().toString())), false);
				}catch(Exception ex) {
					/*just keep edited price*/
				}
			}
		}
	}

	/**
	 * An account change can alter SBL access, sell types and holdings, so each of these is
	 * refreshed.
	 */
	public void onEventMainThread(AccountRefreshEvent event) {
		// Only the SBL page depends on the access check.
		if(this.side == 2){
			this.updateAccessVisibility();
		}

		// The sell-type reset and in-port refresh run only while the fragment is visible to the
		// user.
		if(getUserVisibleHint()) {
			// Clearing the whole SELL_TYPE store makes loadSellType fall back to tab index 0 for
			// the new account.
			SharedPreferences.Editor editor = this.sellTypePrefs.prefs.edit();
			editor.clear();
			editor.commit();
			this.loadSellType();

			// The portfolio request is sent only once a symbol has been loaded.
			if (this.symbol != null && this.symbol.length() > 0) {
				this.refreshInPort(true);
			}
		}
	}

	//Calculator
	@BindView(R.id.quick_vol_dialog) QuickVolumeDialog quickVolDialog;

	/**
	 * Popup of price choices tied to the price field; it tracks side and SBL mode and takes smart
	 * prices from quote messages.
	 */
	@BindView(R.id.quick_price_dialog) QuickPriceDialog quickPriceDialog;
	/**
	 * Quote state for the current symbol; refreshQuote reads previousMessage from it to redo the
	 * price fill.
	 */
	public QuoteTextFormatter quoteHolder;
	//Pin SBL
	@BindView(R.id.tv_no_trade_sbl)	TextView tvNoTradeSBLMessage;
	/**
	 * Shown when the account may trade on the SBL page; updateAccessVisibility swaps it with
	 * layout_no_access_sbl.
	 */
	@BindView(R.id.view_group_sbl) LinearLayout view_group_sbl;
	@BindView(R.id.layout_no_access) RelativeLayout layout_no_access_sbl;

	/**
	 * Opens SymbolSelectorActivity through onClick; the touch listener swaps its drawable while
	 * pressed.
	 */
	@BindView(R.id.bs_search_stock)	ImageView searchBtn;
	@BindView(R.id.inner_scroll)	LinearLayout innerScroll;

	/**
	 * Visible only on the sell side when the account supports sell types and has a deposit or
	 * collateral option.
	 */
	@BindView(R.id.sell_type_view) LinearLayout sellTypeGroupView;
	/**
	 * Null until loadSellType runs on the sell side with sell-type support. submitOrder checks for
	 * null, but findInPortVolume uses it whenever that sell condition holds.
	 */
	public BuySellTypeTabManager typeTabManager;

	/**
	 * Switches the SBL page to Cover. sblMode is set before refreshQuote so that applyQuote picks
	 * the offer-side price for covering.
	 */
	@OnClick({R.id.bs_sbl_btn_cover_short})
	public void selectCoverShortSBL() {
		sblMode = 1;
		quickPriceDialog.setSBLMode(1);
		quickPriceDialog.hide();
		quickVolDialog.dismiss();
		((BounceScrollView)scroll).setSblMode(sblMode);
		// The in-port refresh skips the calculator because refreshCalculator resets the calculator
		// on side 2.
		updateSblButtons(sblMode);
		refreshInPort(false);
		refreshQuote();
	}

	/**
	 * Switches the SBL page to Short; refreshQuote then fills the price from the bid side.
	 */
	@OnClick({R.id.bs_sbl_btn_short_sell})
	public void selectShortSellSBL() {
		sblMode = 0;
		quickPriceDialog.setSBLMode(0);
		quickPriceDialog.hide();
		quickVolDialog.dismiss();
		((BounceScrollView)scroll).setSblMode(sblMode);
		updateSblButtons(sblMode);
		refreshInPort(false);
		refreshQuote();
	}

	@BindView(R.id.button_sbl_short) Button button_sbl_short;
	@BindView(R.id.button_sbl_cover) Button button_sbl_cover;

	/**
	 * Highlights the pressed mode button, dims the other to the tab bar colour, and restyles the
	 * submit button. Values other than 0 and 1 change nothing.
	 */
	public final void updateSblButtons(int mode){
		if(mode == 0){
			button_sbl_cover.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.tabBarColor));
			button_sbl_short.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.bs_sbl_short_bg));
			submitBtn.setBackgroundResource(R.drawable.bs_sbl_short_sell_button);
			submitBtn.setText("Short");
		} else if(mode == 1) {
			button_sbl_cover.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.bs_sbl_cover_bg));
			button_sbl_short.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.tabBarColor));
			submitBtn.setBackgroundResource(R.drawable.bs_sbl_cover_short_button);
			submitBtn.setText("Cover");
		}
	}

	/**
	 * 0 means Short and 1 means Cover. Only read when side is 2; it also keeps its value across
	 * page swipes.
	 */
	public int sblMode = 0;// default mode is Short_Sell

	/**
	 * Formats the confirmation total with grouping and two to three decimals. For example, price
	 * 12.50 times volume 1000 gives "12,500.00".
	 */
	public final DecimalFormat priceFormat = new DecimalFormat("#,##0.00#");
	public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 * Set when the user enters a symbol, picks one or opens the selector. onVisible then restores
	 * the saved volume and settings even for a different symbol, and clears the flag.
	 */
	public boolean symbolSelecting = false;

	public final void onDataCleared() {
	}

	/**
	 * Decides from the account's canTransfer whether the SBL page shows its trading views or the
	 * no-access message. The scroll view is hidden as well when access is missing.
	 */
	public final void updateAccessVisibility() {
		String message = accountManager.getSblNoPermissionMessage();

		// An empty server message falls back to the bundled resource text.
		if (message.equals("")) {
			message =  getString(R.string.no_permission_account_sbl);
		}

		final AccountInfo accountInfo = dataManager.getDefaultInstrument();

		if(!Boolean.valueOf(dataManager.getFutureInfo(accountInfo.accountNo).canTransfer)) {
			this.tvNoTradeSBLMessage.setText(message);
			this.layout_no_access_sbl.setVisibility(View.VISIBLE);
			this.view_group_sbl.setVisibility(View.GONE);
			this.scroll.setVisibility(View.GONE);
		}else {
			this.layout_no_access_sbl.setVisibility(View.GONE);
			this.view_group_sbl.setVisibility(View.VISIBLE);
			this.scroll.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Sets the buy side and hides the sell-type and SBL views. Quote fill and calculator are then
	 * redone for buying. When called from onCreateView, quoteHolder is still null, so the quote
	 * refresh does nothing there.
	 */
	public final void showBuyMode() {
		this.side = 0;
		this.sellTypeGroupView.setVisibility(View.GONE);
		this.view_group_sbl.setVisibility(View.GONE);
		this.layout_no_access_sbl.setVisibility(View.GONE);
		this.scroll.setVisibility(View.VISIBLE);
		if(quickPriceDialog !=null) quickPriceDialog.setCurrentSide(side);
		refreshQuote();
		refreshCalculator();
		// Tracking and screen logging happen only when both this fragment and its parent are
		// visible.
		if (getUserVisibleHint() && isParentVisible()) {
			analytics.StatTracker.getInstance().track(new analytics.StatTracker.Snapshot("BUY_SELL-BUY", null, com.brabetix.r2d2.message.SenseTrackingHelper.buildAccountInfo()), true);
			kotlin.jvm.internal.AnalyticsAndTextHelpers.logScreenView(getActivity(),"BUY");
		}
	}

	/**
	 * Same steps as showBuyMode for the sell side, plus loadSellType, which decides whether the
	 * sell-type tabs are shown.
	 */
	public final void showSellMode() {
		this.side = 1;
		this.view_group_sbl.setVisibility(View.GONE);
		this.layout_no_access_sbl.setVisibility(View.GONE);
		this.scroll.setVisibility(View.VISIBLE);
		loadSellType();
		if(quickPriceDialog !=null) quickPriceDialog.setCurrentSide(side);
		refreshQuote();
		refreshCalculator();
		if (getUserVisibleHint() && isParentVisible()) {
			analytics.StatTracker.getInstance().track(new analytics.StatTracker.Snapshot("BUY_SELL-SELL", null, com.brabetix.r2d2.message.SenseTrackingHelper.buildAccountInfo()), true);
			kotlin.jvm.internal.AnalyticsAndTextHelpers.logScreenView(getActivity(),"SELL");
		}
	}

	/**
	 * The parent must be a BuySellFragment, or the cast throws ClassCastException.
	 */
	public final BuySellFragment getParentTabFragment() {
		return (BuySellFragment) this.getParentFragment();
	}

	public final String getStringRes(int resId) {
		return getResources().getString(resId);
	}

	/**
	 * Fills the price from the best offer, falling back to close price, then the projected value
	 * (settings.qty), then the last price. A field equal to 0 or Integer.MIN_VALUE counts as
	 * absent. A negative best offer leaves the price untouched and skips the fallbacks.
	 */
	public final void setPriceFromOffer(SessionMessage info) {
		if(info.account.offerPrice1 != 0 && info.account.offerPrice1 != Integer.MIN_VALUE) {
			if(info.account.offerPrice1 >= 0) {
				setPrice("" + QuoteHelpers.toDecimalText(info.account.offerPrice1, 2), true);
			}
		}
		else if(info.portfolio.closePrice != 0 && info.portfolio.closePrice != Integer.MIN_VALUE) {
			setPrice("" + QuoteHelpers.toDecimalText(info.portfolio.closePrice, 2), true);
		}
		else if(info.settings.qty != 0 && info.settings.qty != Integer.MIN_VALUE) {
			// settings.qty is the same value the quote handler shows as the projected price.
			setPrice("" + QuoteHelpers.toDecimalText(info.settings.qty, 2), true);
		}
		else {
			// The last price is used without the absent-value check.
			setPrice("" + QuoteHelpers.toDecimalText(info.header.last, 2), true);
		}
	}

	/**
	 * Mirror of setPriceFromOffer using the best bid; used for selling and for Short on the SBL
	 * page.
	 */
	public final void setPriceFromBid(SessionMessage info) {
		if(info.account.bidPrice1 != 0 && info.account.bidPrice1 != Integer.MIN_VALUE) {
			if(info.account.bidPrice1 >= 0) {
				setPrice("" + QuoteHelpers.toDecimalText(info.account.bidPrice1, 2), true);
			}
		}
		else if(info.portfolio.closePrice != 0 && info.portfolio.closePrice != Integer.MIN_VALUE) {
			setPrice("" + QuoteHelpers.toDecimalText(info.portfolio.closePrice, 2), true);
		}
		else if(info.settings.qty != 0 && info.settings.qty != Integer.MIN_VALUE) {
			setPrice("" + QuoteHelpers.toDecimalText(info.settings.qty, 2), true);
		}
		else {
			setPrice("" + QuoteHelpers.toDecimalText(info.header.last, 2), true);
		}
	}

	/**
	 * Returns true when the field is empty, which means validation failed and the caller must
	 * stop. On failure it shows an alert and disables the submit button, which stays disabled
	 * until a later path enables it.
	 */
	public final boolean validateRequired(EditText field, String errorMsg) {
		if (field.getText().length() == 0) {
			AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
			alert.setTitle("Error!");
			alert.setMessage(errorMsg);
			alert.setPositiveButton("Ok", null);
			alert.setOnDismissListener(new ValidationDismissListener(this, field, 1));

			alert.show();
			setEnabledState((View)this.submitBtn, false);
			return true;
		}
		return false;
	}

	/**
	 * Clears the order inputs, resets both spinners to their first entry, closes the condition
	 * section and resets the stored sell type. this.symbol and the quote header are left as they
	 * are.
	 */
	public final void resetForm() {
		setEnabledState((View)this.submitBtn, true);
		setEnabledState((View)volume, true);

		this.symbolInput.setText("");
		setVolume("", false);
		setPrice("", false);
		// A saved PIN stays filled and locked.
		if(!settings.savePin) {
			this.pin.setEnabled(true);
			this.pin.setText("");
		}
		this.orderType.setSelection(0);
		this.iceberg.setText("");
		this.validityType.setSelection(0);
		setConditionVisible(false);
		this.symbolInput.clearFocus();
		this.volume.clearFocus();
		this.price.clearFocus();
		this.pin.clearFocus();
		this.iceberg.clearFocus();

		// Clearing every key in SELL_TYPE makes the reloaded sell-type tabs start at index 0.
		SharedPreferences.Editor editor = this.sellTypePrefs.prefs.edit();
		editor.clear();
		editor.commit();
		this.loadSellType();
	}

	/**
	 * Checks run in a fixed order: symbol text, symbol known, volume, then price and date for
	 * Limit orders, then PIN. The first failure returns. The known-symbol check uses this.symbol,
	 * not the input text.
	 */
	public final void placeOrder() {
		hideKeyboard();

		if (validateRequired(this.symbolInput, getStringRes(R.string.bs_validate_symbol))) {
			return;
		}
		else if(!this.symbolList.contains(symbol)) {
			//show alert not valid stock
			((RealtimeDispatcher)connection.helper).post(new ErrorMessage(getStringRes(R.string.bs_validate_symbol_not_found)));
			// This failure re-enables the submit button itself, since validateRequired did not
			// run.
			setEnabledState((View)this.submitBtn, true);
			return;
		}
		else if (validateRequired(this.volume, getStringRes(R.string.bs_validate_volume))) {
			return;
		}
		// Matching here uses the display labels, while updateOrderTypeUi matches on the values.
		String orderTypeShow = ((ValueLabel) orderType.getSelectedItem()).label;
		String validityShow = ((ValueLabel) validityType.getSelectedItem()).label;
		// Price, and a date when Date validity is chosen, are required only for Limit orders.
		if ("Limit".equals(orderTypeShow)) {
			if (validateRequired(this.price, getStringRes(R.string.bs_validate_price))) {
				return;
			} else if (ValidityType.DATE.getShow().equals(validityShow) && validateRequired(this.validityDate, getStringRes(R.string.bs_validate_date))) {
				return;
			}
		}
		// A saved PIN fills this field in onVisible, so the check passes without typing.
		if (validateRequired(this.pin, getStringRes(R.string.bs_validate_pin))) {
			return;
		}

		this.symbolInput.clearFocus();
		this.volume.clearFocus();
		this.price.clearFocus();
		this.pin.clearFocus();

		// Volume is shown as typed, including any thousands separators.
		String volumeValue = this.volume.getText().toString();
		String totalShow = "N/A";
		String priceShow;
		// Each market type stores its condition and a display price. The confirmation text for
		// EQ_ATO and EQ_ATC adds an extra resource string. Any other label is treated as LIMIT.
		if (QuickPriceType.ATO_ATC.getShow().equals(orderTypeShow)) {
			orderCondition = QuickPriceType.ATO_ATC;
			priceShow = QuickPriceType.ATO_ATC.getShow();
		} else if (QuickPriceType.EQ_ATO.getShow().equals(orderTypeShow)) {
			orderCondition = QuickPriceType.EQ_ATO;
			priceShow = QuickPriceType.EQ_ATO.getShow() + getString(R.string.place_order_eq_ato_confirm);
		} else if (QuickPriceType.EQ_ATC.getShow().equals(orderTypeShow)) {
			orderCondition = QuickPriceType.EQ_ATC;
			priceShow = QuickPriceType.EQ_ATC.getShow() + getString(R.string.place_order_eq_atc_confirm);
		} else if (QuickPriceType.MP.getShow().equals(orderTypeShow)) {
			orderCondition = QuickPriceType.MP;
			priceShow = QuickPriceType.MP.getShow();
		} else if (QuickPriceType.MP_MKT.getShow().equals(orderTypeShow)) {
			orderCondition = QuickPriceType.MP_MKT;
			priceShow = QuickPriceType.MP_MKT.getShow();
		} else if (QuickPriceType.MP_MTL.getShow().equals(orderTypeShow)) {
			orderCondition = QuickPriceType.MP_MTL;
			priceShow = QuickPriceType.MP_MTL.getShow();
		} else {
			// Commas are stripped before parsing, so "1,000" at "12.50" gives a total of 12500.
			orderCondition = QuickPriceType.LIMIT;
			priceShow = this.price.getText().toString();
			double volShow = Double.parseDouble(this.volume.getText().toString().replaceAll(",", ""));
			double priceValue = Double.parseDouble(this.price.getText().toString().replaceAll(",", ""));
			totalShow = this.priceFormat.format(priceValue * volShow);
		}

		//---------------------------validity type------------------
		if (ValidityType.DAY_EQ.getShow().equals(validityShow)) {
			// Date is the only validity that copies the date text into expiryDate.
			validity = ValidityType.DAY_EQ;
		} else if (ValidityType.FOK.getShow().equals(validityShow)) {
			validity = ValidityType.FOK;
		} else if (ValidityType.IOC.getShow().equals(validityShow)) {
			validity = ValidityType.IOC;
		} else if (ValidityType.DATE.getShow().equals(validityShow)) {
			validity = ValidityType.DATE;
			this.expiryDate = this.validityDate.getText().toString();
		} else if (ValidityType.CANCEL.getShow().equals(validityShow)) {
			validity = ValidityType.CANCEL;
		}

		// Side 2 logs with a null tag.
		String actionTag = side == 0 ? "BUY_BUY" : side == 1 ? "SELL_SELL" : null;
		kotlin.jvm.internal.AnalyticsAndTextHelpers.logEvent(getActivity(), actionTag);

		// With the confirmation popup off, the order goes straight to submitOrder.
		boolean hasConfirm = settings.confirmationPopup;
		boolean isRetail = settings.nvdr;
		String symbolInfo = symbol;
		if(hasConfirm) {
			StringBuilder message = new StringBuilder();

			// Side 2 uses the short-sell or cover-short label by sblMode; any other value falls
			// back to the buy label.
			message.append(side == 0 ? getResources()
									.getString(R.string.bs_side_buy) : side == 1 ? getResources()
									.getString(R.string.bs_side_sell) : side == 2 && sblMode == 0 ? getResources()
									.getString(R.string.bs_side_short_sell) : side == 2 && sblMode == 1 ? getResources()
									.getString(R.string.bs_side_cover_short) :
									getResources().getString(R.string.bs_side_buy) );
			message.append(" :\t");
			message.append(symbolInfo);
			// The "-R" suffix marks an order with the nvdr setting on.
			if(isRetail) message.append("-R");
			message.append("\nVolume:\t");
			message.append(volumeValue);
			message.append("\nPrice:\t");
			message.append(priceShow);
			if(this.iceberg.getText().length() > 0) {
				message.append("\nIceberg Volume:\t");
				message.append(this.iceberg.getText().toString());
			}
			// Day validities add no validity line.
			if(ValidityType.FOK.equals(validity)) message.append("\nValidity:\tFOK");
			else if(ValidityType.IOC.equals(validity)) message.append("\nValidity:\tIOC");
			else if(ValidityType.CANCEL.equals(validity)) message.append("\nValidity:\tCancel");
			else if(ValidityType.DATE.equals(validity)) {
				message.append("\nValidity:\tDate");
				message.append("\nDate:\t");
				message.append(this.expiryDate);
			}
			// Non-limit orders show "N/A" because no total is computed for them.
			message.append("\n\nTotal:\t");
			message.append(totalShow);
			message.append(" baht\n"+ "(Commission and VAT not include)");
			// The side is captured now, so the Confirm listener receives the side that was
			// confirmed.
			final int sideConfirm = this.side;

			TextView msg = new TextView(getActivity());
			msg.setText(message.toString());
			msg.setPadding(30, 30, 30, 30);
			msg.setGravity(Gravity.CENTER);
			TextView title = new TextView(getActivity());
			title.setText("Place Order Confirmation");
			title.setTextColor(getResources().getColor(R.color.txt_alert_title));
			title.setTextSize(23);
			title.setPadding(40, 40, 40, 40);
			title.setGravity(Gravity.CENTER);

			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setView(msg);
			builder.setCustomTitle(title);
			builder.setPositiveButton("Confirm",
					new ConfirmClickListener(BuySellEquityFragment.this, sideConfirm));
			builder.setNegativeButton("Cancel",
					new CancelClickListener(BuySellEquityFragment.this));
			builder.setOnCancelListener(new CancelDismissListener(BuySellEquityFragment.this));
			builder.show();

		} else {
			submitOrder();
		}
	}

	/**
	 * Builds the order request from the current fields and hands it to OrderDialogHelper. The
	 * sell-type code is the second character of the selected tab value: "(D)" gives "D", "(C)"
	 * gives "C", and "-" or an empty value gives an empty string.
	 */
	public final void submitOrder() {
		String tabDataGSF = "";

		if(typeTabManager != null) {
			if(!"-".equals(typeTabManager.tabType.getSelectedValue()) &&
					!typeTabManager.tabType.getSelectedValue().isEmpty()) {
				tabDataGSF = "" + typeTabManager.tabType.getSelectedValue().charAt(1);
			}else{
				tabDataGSF = "";
			}
		}
		// Side letters: B for buy, S for sell, H for SBL Short, C for SBL Cover; any other
		// combination gives an empty string.
		String buySellGSF = (side == 0) ? "B": (side == 1) ? "S" : (side == 2 && sblMode == 0) ? "H": (side == 2 && sblMode == 1) ? "C" : "";
		String symBol = symbol;
		OrderRequestHolder request = new OrderRequestHolder();

		String accountId = dataManager.getDefaultInstrument().accountNo;
		// Thousands separators are removed, so "1,500" is sent as "1500".
		String volume = this.volume.getText().toString().replaceAll(",", "");
		// The price is sent as QuoteHelpers.parseRounded(2, text). For market types, the price field is
		// empty because it was disabled.
		String price = "" + QuoteHelpers.parseRounded(2, this.price.getText().toString());

		String pin = this.pin.getText().toString();
		QuickPriceType condition = orderCondition;
		boolean isRetail = settings.nvdr;
		ValidityType validity = this.validity;

		String iceberg = this.iceberg.getText().toString();

		// The client type read into name is not placed in the request.
		String name = "";
		String accountToken = dataManager.getDefaultInstrument().accountNo;
		if(accountToken != null){
			AccountEquityInfo accountEquity = dataManager.getFutureInfo(accountToken);
			if(accountEquity != null){
				name = accountEquity.clientType;
			}
		}
		String expiryDate = this.expiryDate;

		// Argument order must match OrderFormInput's constructor; the empty string fills a slot
		// this form never sets.
		request.input = new OrderRequestHolder.OrderFormInput(buySellGSF, symBol, volume, price, pin, condition, isRetail, validity, iceberg,
				"", tabDataGSF, expiryDate);
		try {
			OrderDialogHelper.getInstance().placeEquityOrder(request, "", getActivity(), BuySellEquityFragment.this);

			// resetForm clears the symbol text, so the symbol is written back after the reset and
			// the next order can reuse it.
			this.resetForm();
			this.refreshCalculator();
			this.symbolInput.setText(symBol);

			// Drops the saved form so a later onVisible does not restore the order that was
			// just sent.
			dataManager.quoteConfig = null;
		} catch (Exception e) {
			// Any exception from placing the order is logged and reported as a connection error,
			// and the form is left as it was.
			Log.e("Place Order Exception", ""+e.getMessage());
			e.printStackTrace();
			androidx.activity.UiText.showError("Can't Connect To Server", (RealtimeDispatcher) connection.helper);
		}
	}

	/**
	 * Locks the PIN field with the entered PIN. When the save-PIN option has count 1, the
	 * activity's pinTimer restarts; otherwise it is only cancelled.
	 */
	@Override
	public final void onPinEntered(String pin) {
		this.pin.setEnabled(false);
		this.pin.setText(pin);

		MainActivity activity = (MainActivity) getActivity();
		if (activity != null) {
			if(settings.savePin && settings.savePinOption.count == 1) {
				activity.pinTimer.cancel();
				activity.pinTimer.start();
			}else {
				activity.pinTimer.cancel();
			}
		}
	}

	/**
	 * Unticks the save-PIN box when the dialog is declined.
	 */
	@Override
	public final void onDisagree() {
		savePinCheckBox.setChecked(false);
	}

	public final void onPinCleared() {
	}

	public final void onConnectionRestored() {
	}

	public final void onConnectionLost() {
	}

	public final void onOrderFinished() {
	}

	/**
	 * Always reports false to the base fragment.
	 */
	@Override
	public final boolean createAdapter() {
		return false;
	}

	/**
	 * Greys out or restores a view by type. Disabling an EditText also clears its text, so
	 * disabling the price erases it, and enabling it again does not bring the text back.
	 */
	public final void setEnabledState(View button, boolean enabled) {
		if(!enabled) {
			if(button instanceof EditText) {
				button.setAlpha(.33f);
				button.setEnabled(false);
				((EditText) button).setText("");
			}
			// The spinner's adapter must be a LanguageSpinnerAdapter, or the cast throws. Its
			// selected view is redrawn so that the adapter's enabled flag takes effect at once.
			if(button instanceof Spinner) {
				Spinner spinner = (Spinner) button;
				LanguageSpinnerAdapter adapter = (LanguageSpinnerAdapter) spinner.getAdapter();
				spinner.setEnabled(false);
				int currentItemIndex = spinner.getSelectedItemPosition();
				View currentView = spinner.getSelectedView();
				adapter.enabled = false;
				adapter.getView(currentItemIndex, currentView, spinner);
			}
			if(button instanceof Button) {
				button.setAlpha(.33f);
				button.setEnabled(false);
			}
		}
		else {
			// Enabling restores alpha and the enabled state only.
			if(button instanceof EditText) {
				button.setAlpha(1f);
				button.setEnabled(true);
			}
			if(button instanceof Spinner) {
				Spinner spinner = (Spinner) button;
				LanguageSpinnerAdapter adapter = (LanguageSpinnerAdapter) spinner.getAdapter();
				spinner.setEnabled(true);
				int currentItemIndex = spinner.getSelectedItemPosition();
				View currentView = spinner.getSelectedView();
				adapter.enabled = true;
				adapter.getView(currentItemIndex, currentView, spinner);
			}
			if(button instanceof Button) {
				button.setAlpha(1f);
				button.setEnabled(true);
			}
		}

	}

	/**
	 * Fills the price from a quote. It acts only when the quote's sessionId equals the typed
	 * symbol and the price field is enabled, so market order types that disable the price are
	 * never filled. Buying and Cover take the offer side; selling and Short take the bid side. Any
	 * other side uses close, then the projected value, then the last price.
	 */
	public final void applyQuote(SessionMessage info) {
		if(info.sessionId.equals(symbolInput.getText().toString()) && price.isEnabled()) {

			if(side == 0) {
				setPriceFromOffer(info);
			}
			else if(side == 1) {
				setPriceFromBid(info);
			}
			else if(side == 2 && sblMode == 0){
				setPriceFromBid(info);
			}
			else if(side == 2 && sblMode == 1) {
				setPriceFromOffer(info);
			}
			else {
				if(info.portfolio.closePrice != 0 && info.portfolio.closePrice != Integer.MIN_VALUE) {
					setPrice("" + QuoteHelpers.toDecimalText(info.portfolio.closePrice, 2), true);
				}
				else if(info.settings.qty != 0 && info.settings.qty != Integer.MIN_VALUE) {
					setPrice("" + QuoteHelpers.toDecimalText(info.settings.qty, 2), true);
				}
				else {
					setPrice("" + QuoteHelpers.toDecimalText(info.header.last, 2), true);
				}
			}
			// Set even when a negative best price left the field unchanged, which stops further
			// automatic fills.
			priceEdited = true;
		}
	}

	/**
	 * Runs applyQuote again with the last stored message, provided auto-fill is on and a message
	 * with a sessionId exists.
	 */
	public final void refreshQuote(){
		if(settings != null && this.quoteHolder != null && quoteHolder.previousMessage != null && quoteHolder.previousMessage.sessionId != null && settings.autoFillPrice){
			applyQuote(quoteHolder.previousMessage);
		}
	}

	/**
	 * Updates the calculator with the current inputs, or resets it when the session switches it
	 * off. On buy it passes a cash balance for cash accounts. On sell it passes the in-port volume
	 * from the portfolio cache, or 0 when nothing is cached. On side 2 it resets the calculator.
	 */
	public final void refreshCalculator() {
		AppSettings session = this.dataManager.dataCache;
		if (session != null && session.getEnableBuySellCal()) {
			Double cashBalance = null;
			AccountEquityInfo account;
			// A failing account lookup leaves account null: buy then passes no cash balance, and
			// sell passes 0.
			try {
				AccountInfo accountInfo = this.dataManager.getDefaultInstrument();
				account = this.dataManager.getFutureInfo(accountInfo.accountNo);
			} catch (Exception ex) {
				ex.printStackTrace();
				account = null;
			}
			if (side == 0) {
				String s = symbol;
				String v = this.volume.getText().toString();
				String p = this.price.getText().toString();
				boolean cashAccount = false;
				if (account != null) {
					String accountType = account.accountType;
					// Only these three account types look up a cash balance; for any other type
					// the buy calculator gets null.
					cashAccount = "CASH_ACCOUNT".equals(accountType) || "CASH_BALANCE".equals(accountType)
							|| "CASH_BALANCE_FOR_TURNOVERLIST".equals(accountType);
				}
				if (cashAccount) {
					// The caches are created lazily, so the first lookup finds an empty cache and
					// no entry.
					if (AccountInfoCache.instance == null) {
						AccountInfoCache.instance = new AccountInfoCache();
					}
					AccountInfoCache cache = AccountInfoCache.instance;
					// The key joins accountNo and frontType with "|", the same form refreshInPort
					// hands to the portfolio response handler.
					String key = androidx.activity.UiText.builder(account.accountNo, "|").append(account.frontType).toString();
					QueryResponse entry = (QueryResponse) cache.infoMap.get(key);
					if (entry != null) {
						cashBalance = entry.accountSummary.creditLimit;
					}
				}
				// The enabled flags tell the calculator whether price and volume are editable; a
				// disabled field means a market order type.
				this.buySellCalculatorView.showBuy(s, p, this.price.isEnabled(), v, this.volume.isEnabled(), cashBalance);
			}
			else if (side == 1) {
				String s = symbol;
				String v = this.volume.getText().toString();
				String p = this.price.getText().toString();

				// Reads the cache that refreshInPort's response handler receives, so the value can
				// be from an earlier portfolio request.
				if (PortfolioCache.instance == null) {
					PortfolioCache.instance = new PortfolioCache();
				}
				PortfolioCache cache = PortfolioCache.instance;
				String key = account == null ? null : androidx.activity.UiText.builder(account.accountNo, "|").append(account.frontType).toString();
				QueryResponse entry = key == null ? null : (QueryResponse) cache.entries.get(key);

				if (entry != null) {
					long inPort = findInPortVolume(entry.portfolioItems);
					this.buySellCalculatorView.onInputChanged(s, p, this.price.isEnabled(), v, this.volume.isEnabled(), inPort);
				}
				else {
					this.buySellCalculatorView.onInputChanged(s, p, this.price.isEnabled(), v, this.volume.isEnabled(), 0L);
				}
			}
			else {
				this.buySellCalculatorView.reset();
			}
		}
		else {
			this.buySellCalculatorView.reset();
		}
	}

	/**
	 * Setup order matters. Session fields come before the layout, binding comes before
	 * showBuyMode, sellTypePrefs comes before loadSellType, and the spinners get adapters before
	 * their listeners. Several views get the fragment as click listener and then a specialised
	 * listener; a View keeps only the last one set.
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.dataManager = Session.getInstance();
		this.accountManager = this.dataManager.dataCache;
		this.symbolManager = this.dataManager.catalog;
		this.settings = this.dataManager.settings;

		this.symbolLookup = new TickSizeLoader(getActivity());
		this.connection = ResultHandler.instance;
		this.rootView = inflater.inflate(R.layout.fm_bs_buysell_equity, container, false);
		ButterKnife.bind(this, rootView);
		// Runs right after binding, so side is 0 for the rest of setup.
		showBuyMode();
		rootView.setOnClickListener(this);
		conditionBtn.setOnClickListener(this);
		symbolInput.setOnClickListener(this);
		volume.setOnClickListener(this);
		clear.setOnClickListener(this);
		price.setOnClickListener(this);
		pin.setOnClickListener(this);
		iceberg.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		inPortTxt.setOnClickListener(this);

		// Must be created before loadSellType and resetForm, which both read sellTypePrefs.
		sellTypePrefs = new PreferenceStore(AppContextHolder.getInstance().context, "SELL_TYPE");
		loadSellType();
		//volume
		volume.setOnClickListener(new IndexedClickListener(this, 0));
		// Replaces the earlier click listener on volume, since a View holds one click listener.
		innerScroll.setOnTouchListener(new BuySellTouchListener(this, 1));

		//Condition area
		conditionBtn.setOnClickListener(new IndexedClickListener(this, 3));

		//Text Field
		symbolInput.setThreshold(1);
		// Key and focus listeners for the symbol field; the trailing number picks the listener's
		// mode.
		symbolInput.setOnKeyListener(new BuySellKeyListener(this, 0));
		symbolInput.setOnFocusChangeListener(new FieldFocusListener(this, 0));

		symbolInput.setOnItemClickListener(new SymbolItemClickListener(this, 1));
		pin.setOnFocusChangeListener( new FieldFocusListener(BuySellEquityFragment.this, 1));
		pin.setOnKeyListener(new BuySellKeyListener(this, 1));
		iceberg.setOnKeyListener(new IcebergKeyListener(this, 0));
		iceberg.setOnFocusChangeListener(new EditFocusListener(this, 1));

		searchBtn.setOnTouchListener(new ImageTintTouchListener(this.searchBtn, R.drawable.std_button_search, R.drawable.std_button_search_active));

		//Button
		submitBtn.setOnClickListener(new DialogCloseClickListener(this, 0));
		// Replaces the fragment as click listener for inPortTxt and submitBtn.
		inPortTxt.setOnClickListener(new IndexedClickListener(this, 1));


		// Closing the quick volume popup refreshes the calculator with whatever volume was picked.
		quickVolDialog.bind(volume, getActivity(),"bs_outer_equity");
		volume.setAttached(quickVolDialog);
		quickVolDialog.setQuickVolumeDialogListener(new QuickVolumeDialog.QuickVolumeDialogListener() {
			@Override
			public final void onDismissed() {
				refreshCalculator();
			}

			@Override
			public final void onShown() {
				// do nothing
			}
		});

		// The price popup gets the scroll view and the first bid row so it can place itself in the
		// layout.
		quickPriceDialog.attachTo(this.price, getActivity(),"bs_outer_equity");
		quickPriceDialog.setParentScroll(scroll);
		quickPriceDialog.setFirstBidRow(bidPxs[0]);
		this.price.setAttached(this.quickPriceDialog);

		// Only clearing the price refreshes the calculator; picking a price does not.
		quickPriceDialog.setQuickPriceDialogListener(new QuickPriceDialog.QuickPriceListener() {
			@Override
			public final void onPriceSelected() {

			}

			@Override
			public final void onClear() {
				refreshCalculator();
			}

			@Override
			public final void onDismiss() {

			}
		});

		// Values come from the first array and labels from the second. Mismatched lengths give an
		// empty list.
		LanguageSpinnerAdapter orderTypeAdapter = new LanguageSpinnerAdapter(BuySellEquityFragment.this.getActivity(), buildOptions(OrderOptionLabels.priceTypesWithCancel, OrderOptionLabels.priceTypesNoCancel));
		orderType.setAdapter(orderTypeAdapter);
		orderType.setOnTouchListener(new BuySellTouchListener(this, 0));
		orderType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public final void onItemSelected(AdapterView<?> parent, View view, int selectedIndex, long id) {
				// With 8 entries, choosing entry 7 restores orderTypeIndex; any other pick becomes
				// the new index. updateOrderTypeUi runs in both cases.
				clearFocusExcept(view);
				int lastIndex = orderType.getCount() - 1;
				//the last entry restores the previous selection
				if(selectedIndex == lastIndex) {
					orderType.setSelection(orderTypeIndex);
				}
				else {
					orderTypeIndex = selectedIndex;
				}

				updateOrderTypeUi();
			}

			@Override
			public final void onNothingSelected(AdapterView<?> adapterView) {}
		});

		// The validity spinner uses the same restore-on-last-entry rule as the order type spinner.
		loadValidityAdapter();
		validityType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public final void onItemSelected(AdapterView<?> parent, View view, int selectedIndex, long id) {
				clearFocusExcept(view);
				int lastIndex = validityType.getCount() - 1;
				//the last entry restores the previous selection
				if(selectedIndex == lastIndex) {
					validityType.setSelection(validityTypeIndex);
				}
				else {
					validityTypeIndex = selectedIndex;
				}

				updateValidityUi();
			}

			@Override
			public final void onNothingSelected(AdapterView<?> adapterView) {}
		});

		Calendar fromDateCal = Calendar.getInstance();
		// The picker starts on today's date; DateSetListener receives the chosen date.
		datePicker = new DatePickerDialog(
				getActivity(),
				new DateSetListener(BuySellEquityFragment.this),
				fromDateCal.get(Calendar.YEAR),
				fromDateCal.get(Calendar.MONTH),
				fromDateCal.get(Calendar.DAY_OF_MONTH));

		Calendar toDateCal = Calendar.getInstance();
		// Adding 29 days makes the range 30 days including today.
		toDateCal.add(Calendar.DAY_OF_MONTH, 29);
		datePicker.getDatePicker().setMinDate(fromDateCal.getTimeInMillis());
		datePicker.getDatePicker().setMaxDate(toDateCal.getTimeInMillis());

		validityDate.setOnFocusChangeListener(new EditFocusListener(this, 0));
		validityDate.setOnClickListener(new IndexedClickListener(this, 2));

		//Setup after this point
		AccountInfo accountInfo = this.dataManager.getDefaultInstrument();
		// side is 0 here because showBuyMode already ran, so the label follows
		// accountInfo.isEquityMarket(): buy when true, sell otherwise.
		if (side == 0) {
			if (accountInfo.isEquityMarket()) {
				this.submitBtn.setText(getResources().getString(R.string.bs_side_buy));
				this.submitBtn.setBackgroundResource(R.drawable.bs_buy_button);
			}
			else {
				this.submitBtn.setText(getResources().getString(R.string.bs_side_sell));
				this.submitBtn.setBackgroundResource(R.drawable.bs_sell_button);
			}
		}else if(side == 1){
			this.submitBtn.setText(getResources().getString(R.string.bs_side_sell));
			this.submitBtn.setBackgroundResource(R.drawable.bs_sell_button);
		}else if(side == 2 && sblMode == 0) {
			this.submitBtn.setBackgroundResource(R.drawable.bs_sbl_short_sell_button);
		}else if(side == 2 && sblMode == 1){
			this.submitBtn.setBackgroundResource(R.drawable.bs_sbl_cover_short_button);
		}else{
			this.submitBtn.setText(sblMode == 0 ? "Short" : "Cover");
			this.submitBtn.setBackgroundResource(R.drawable.bs_buy_button);
		}

		// Adds the third, SBL page only when the session supports SBL.
		int countTab =  !(dataManager.supportSbl) ? 2 : 3;
		outerOuter.setTotalInternalTab(countTab);
		outerOuter.setSwipeListener(new BuySellFrameLayout.SwipeListener() {
			@Override
			public final void onPageScrolled(float percentOffset, int position) {
				// Moves the parent's tab indicator with the swipe by writing its position and
				// offset directly.
				StreamingBSSlidingTabLayout slidingTab = getParentTabFragment().slidingTab;
				if(slidingTab != null) {
					TabIndicatorView indicator = slidingTab.tabStrip;
					indicator.selectedPosition = position;
					indicator.positionOffset = percentOffset;
					indicator.invalidate();
				}
			}

			// On each page change the popups are closed and an unknown typed symbol is rejected
			// and cleared. The button, scroll and side are then set for the new page.
			@Override
			public final void onPageSelected(int position) {
				quickVolDialog.dismiss();
				quickPriceDialog.hide();

				if(symbolInput.hasFocus() && !isSymbolValid()) {
					((RealtimeDispatcher)connection.helper).post(new ErrorMessage(getStringRes(R.string.bs_validate_symbol_not_found)));
					symbolInput.setText("");
				}
				symbolInput.clearFocus();
				hideKeyboard();

				// Positions 0 and 1 give Buy and Sell; the SBL page uses sblMode for Short or
				// Cover.
				submitBtn.setText(position == 0 ? getResources().getString(R.string.bs_side_buy)
						: position == 1 ? getResources().getString(R.string.bs_side_sell) : sblMode == 0 ? "Short" : "Cover");
				submitBtn.setBackgroundResource(position == 0 ? R.drawable.bs_buy_button
						: position == 1 ? R.drawable.bs_sell_button : position == 2 && sblMode == 0 ? R.drawable.bs_sbl_short_sell_button : position == 2 && sblMode == 1 ? R.drawable.bs_sbl_cover_short_button  : R.drawable.bs_buy_button);
				((BounceScrollView)scroll).setSide(position);
				((BounceScrollView)scroll).setSblMode(sblMode);
				// Only the sell page gets the sell background; the SBL page uses the buy
				// background.
				scroll.setBackgroundResource(position == 0 ? R.drawable.bs_buy_bg
						: position == 1 ? R.drawable.bs_sell_bg : R.drawable.bs_buy_bg);

				if (position == 0) {
					showBuyMode();
					getParentTabFragment().selectSubTab(0);
					// In-port volume is reloaded with a calculator update for both the buy and the
					// sell page.
					refreshInPort(true);
					layout_no_access_sbl.setVisibility(View.GONE);
					view_group_sbl.setVisibility(View.GONE);
					scroll.setVisibility(View.VISIBLE);
				} else if (position == 1) {
					showSellMode();
					getParentTabFragment().selectSubTab(1);
					refreshInPort(true);
					layout_no_access_sbl.setVisibility(View.GONE);
					view_group_sbl.setVisibility(View.GONE);
					scroll.setVisibility(View.VISIBLE);
				} else if(position == 2) {
					// The SBL page sets side without a show method. It refreshes access, quote and
					// calculator itself, then reloads in-port volume without a calculator update.
					updateAccessVisibility();
					side = 2;
					sellTypeGroupView.setVisibility(View.GONE);
					if(quickPriceDialog !=null) {
						quickPriceDialog.setCurrentSide(side);
						quickPriceDialog.setSBLMode(sblMode);
					}
					refreshQuote();
					refreshCalculator();
					if (getUserVisibleHint() && isParentVisible()) {
						analytics.StatTracker.getInstance().track(new analytics.StatTracker.Snapshot("BUY_SELL-SBL", null, com.brabetix.r2d2.message.SenseTrackingHelper.buildAccountInfo()), true);
						kotlin.jvm.internal.AnalyticsAndTextHelpers.logScreenView(getActivity(),"SBL");
					}
					getParentTabFragment().selectSubTab(2);
					refreshInPort(false);
				}
			}
		});
		buySellCalculatorView.setCallback(new BuySellCalculatorView.SellCalculatorCallback() {
			@Override
			public final void onBuyCalculated() {
			}

			@Override
			public final void onSellCalculated() {
			}
		});

		// Both references come from the ActionClient singleton.
		this.marketDataManager = ActionClient.getInstance();
		this.fragmentHelper = ActionClient.getInstance().connector;

		return rootView;
	}

	/**
	 * Pairs value[i] with show[i] into a ValueLabel. For example, {"Limit","ATO"} with
	 * {"Limit","ATO"} gives two options. Arrays of different lengths give an empty array.
	 */
	public final ValueLabel[] buildOptions(String [] value, String[] show) {
		int valuesCount = value.length;
		int showCount = show.length;
		if (valuesCount != showCount) {
			return new ValueLabel[0];
		}

		ValueLabel[] options = new ValueLabel[show.length];
		for (int i = 0; i < show.length; ++i) {
			options[i] = new ValueLabel(value[i], show[i]);
		}
		return options;
	}

	/**
	 * Sets a fresh adapter with the full validity list, which also moves the spinner back to the
	 * first item.
	 */
	public final void loadValidityAdapter() {
		final LanguageSpinnerAdapter adapter = new LanguageSpinnerAdapter(
				BuySellEquityFragment.this.getActivity(), buildOptions(OrderOptionLabels.validityWithCancel, OrderOptionLabels.validityNoCancel));
		this.validityType.setAdapter(adapter);

	}

	/**
	 * Switches the price, validity and iceberg controls to match the selected order type value.
	 * Limit enables price and the full validity list. MP-MKT gets a shorter validity list with
	 * entry 1 selected. MP-MTL keeps the full list but disables price. ATO and ATC lock validity
	 * at entry 4. Every other value locks validity at entry 0. Disabling the price also empties
	 * it.
	 */
	public final void updateOrderTypeUi() {
		String orderTypeValue = ((ValueLabel) orderType.getSelectedItem()).value;

		if (orderTypeValue.equals("Limit")) {
			setEnabledState(this.price, true);
			setEnabledState(validityType, true);
			loadValidityAdapter();
			this.validityType.setSelection(0);
			setEnabledState(iceberg, true);
			updateValidityUi();
		} else if (orderTypeValue.equals("MP-MKT")) {
			// The shorter validity list used only for MP-MKT orders.
			final ValueLabel[] items = buildOptions(OrderOptionLabels.fokIocCancel, OrderOptionLabels.fokIocOnly);
			final LanguageSpinnerAdapter adapter = new LanguageSpinnerAdapter(
					BuySellEquityFragment.this.getActivity(), items);
			this.validityType.setAdapter(adapter);
			this.validityType.setSelection(1);
			setEnabledState(this.validityType, true);
			setEnabledState(this.price, false);
			setEnabledState(iceberg, true);
		} else if (orderTypeValue.equals("MP-MTL")) {
			loadValidityAdapter();
			this.validityType.setSelection(0);
			setEnabledState(this.validityType, true);
			setEnabledState(this.price, false);
			setEnabledState(iceberg, true);
		} else if (orderTypeValue.equals("ATO") || orderTypeValue.equals("ATC")) {
			loadValidityAdapter();
			// Index 4 refers to the full validity list that loadValidityAdapter just set.
			this.validityType.setSelection(4);
			setEnabledState(validityType, false);
			setEnabledState(price, false);
			setEnabledState(iceberg, true);
		}
		else {
			loadValidityAdapter();
			this.validityType.setSelection(0);
			setEnabledState(validityType, false);
			setEnabledState(price, false);
			setEnabledState(iceberg, true);

		}

		// The calculator is refreshed at the end of every branch, since price may have been
		// cleared.
		refreshCalculator();
	}

	/**
	 * Both branches empty the date text, so changing validity always discards a picked date.
	 */
	public final void updateValidityUi() {
		final String validity = ((ValueLabel) this.validityType.getSelectedItem()).value;

		if (validity.equals("Date")) {
			this.validityDate.setText("");
			this.condDate.setVisibility(View.VISIBLE);
		}
		else {
			this.validityDate.setText("");
			this.condDate.setVisibility(View.GONE);
		}
	}

	/**
	 * The condition section and the high/low rows share space: opening the section hides both rows
	 * and dims the button.
	 */
	public final void setConditionVisible(boolean visible) {
		if (visible) {
			conditionBtn.setAlpha(.33f);
			condSection.setVisibility(View.VISIBLE);
			highLow1.setVisibility(View.GONE);
			highLow2.setVisibility(View.GONE);
		}
		else {
			conditionBtn.setAlpha(1f);
			condSection.setVisibility(View.GONE);
			highLow1.setVisibility(View.VISIBLE);
			highLow2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Handles a typed symbol after it is uppercased and trimmed, so " abc " becomes "ABC". Other
	 * symbols load through loadSymbol only when they differ from the current one. displayNames
	 * symbols clear the form and open the warning dialog, whose callback continues the selection.
	 */
	public final void onSymbolEntered(AutoCompleteTextView view) {
		String typed = view.getText().toString().toUpperCase().trim();
		if (!this.symbolManager.displayNames.containsKey(typed)) {
			this.symbolSelecting = true;
			hideKeyboard(view);
			String entered = view.getText().toString().toUpperCase().trim();
			this.symbolInput.dismissDropDown();
			// Retyping the current symbol skips the reload but still refreshes in-port volume.
			if (!entered.equals(this.symbol)) {
				this.symbol = entered;
				loadSymbol(entered, true, true);
			}
			refreshInPort(true);
			// Requesting focus forward and then clearing it moves focus off the symbol field.
			this.symbolInput.requestFocus(View.FOCUS_FORWARD);
			this.symbolInput.clearFocus();
		}
		else {
			this.symbolSelecting = true;
			hideKeyboard(view);
			String entered = view.getText().toString().toUpperCase().trim();
			this.symbolInput.dismissDropDown();
			this.symbolInput.requestFocus(View.FOCUS_FORWARD);
			this.symbolInput.clearFocus();
			// clearQuote calls resetForm, so the form is emptied before the warning dialog opens.
			this.clearQuote();
			this.symbol = entered;
			this.buySellCalculatorView.reset();
			RecentQuoteSymbols.getInstance().selectSymbol(entered, true);
			((RealtimeDispatcher) this.connection.helper).publishByteStatus("buysell.equity", (byte) 1);
			DialogHelper.showDrxWarning(requireContext(), new SymbolQueryCallback(1, this, entered));
		}
	}

	/**
	 * Ticking opens a PIN dialog that cannot be cancelled, prefilled with the current PIN;
	 * onPinEntered or onDisagree then answers. Unticking drops the saved PIN at once and frees the
	 * field.
	 */
	@OnClick(R.id.bs_eq_btn_save_pin)
	public void onClickSavePin(View v){
		if(((CheckBox)v).isChecked()) {
			if(getActivity() != null ) {
				SavePINDialogFragment savePinDialog = SavePINDialogFragment.newInstance(pin.getText().toString());
				savePinDialog.listener = this;
				savePinDialog.setCancelable(false);
				savePinDialog.show(getActivity().getFragmentManager(), "SavePINDialogFragment");
			}
		}
		else {
			// The cleared option has count 0 and an empty label, so onVisible no longer fills the
			// PIN.
			this.settings.savePin = false;
			CountedItem accountKey = new CountedItem();
			accountKey.count = 0;
			accountKey.label = "";
			this.settings.savePinOption = accountKey;

			pin.setEnabled(true);
			pin.setText("");
		}
	}

	/**
	 * The same key is used for the status published to the realtime dispatcher.
	 */
	@Override
	public final String getDisplayName() {
		return "buysell.equity";
	}

	/**
	 * Only hides the keyboard when an EditText holds focus.
	 */
	public final void hideKeyboard() {
		if(this.getActivity().getCurrentFocus() != null && this.getActivity().getCurrentFocus() instanceof EditText) {
			InputMethodManager imm = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * Drops focus from every input except v. An invalid typed symbol is reported but, unlike in
	 * onClick, not cleared. A null v only runs the symbol check.
	 */
	public final void clearFocusExcept(View v) {
		if(this.symbolInput.hasFocus() && !isSymbolValid()) {
			((RealtimeDispatcher)this.connection.helper).post(new ErrorMessage(getStringRes(R.string.bs_validate_symbol_not_found)));
		}

		if(v == null) return;

		if (!v.equals(this.symbolInput)) {
			this.symbolInput.clearFocus();
		}
		if (!v.equals(this.volume)) {
			this.volume.clearFocus();
		}
		if (!v.equals(this.price)) {
			this.price.clearFocus();
		}
		if (!v.equals(this.iceberg)) {
			this.iceberg.clearFocus();
		}
		if (!v.equals(this.pin)) {
			this.pin.clearFocus();
		}
	}

	@Override
	public final void onClick(View v) {
		// Every click first rejects and empties an unknown typed symbol.
		if(symbolInput.hasFocus() && !isSymbolValid()) {
			((RealtimeDispatcher)connection.helper).post(new ErrorMessage(getStringRes(R.string.bs_validate_symbol_not_found)));
			symbolInput.setText("");
		}

		// Toggles the condition section by its current visibility.
		if (v.getId() == R.id.bs_buy_btn_cond) {
			setConditionVisible(condSection.getVisibility() == View.GONE);
		}else if (v.getId() == R.id.bs_eq_symbol) {
			price.clearFocus();
			pin.clearFocus();
			iceberg.clearFocus();
			volume.clearFocus();
		}else if (v.getId() == R.id.bs_eq_volume) {
			// handled by the volume's own click listener
		}else if(v.getId() == R.id.bs_eq_price) {
			clearFocusExcept(v);
		}else if (v.getId() == R.id.pin) {
			clearFocusExcept(v);
			InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(v, 0);
		}else if (v.getId() == R.id.iceberg) {
			clearFocusExcept(v);
		}else if (v.getId() == R.id.bs_search_stock) {
			// Flags the selection so onVisible, on return from the selector, restores the saved
			// form.
			this.symbolSelecting = true;

			Intent intent = new Intent(this.getActivity(), SymbolSelectorActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			intent.putExtra("SYMBOL_LIST_KEY", this.symbolList);
			intent.putExtra("BLACKLIST_KEY", this.blacklist);
			this.getActivity().startActivity(intent);
		}else if (v.getId() == R.id.buyBtn) {
			// A disabled button gets no further clicks. Validation failures in placeOrder leave it
			// disabled, the unknown-symbol path enables it again, and onVisible always enables
			// it.
			setEnabledState((View)v, false);
			placeOrder();
		}else if (v.getId() == R.id.in_port_vol) {
			// Copies the in-port volume into the volume field on the sell side when the quantity
			// is positive. For example, "1,500" parses to 1500 after the commas are removed, and
			// volume gets "1,500". Text that cannot be parsed counts as 0 and is ignored.
			String qty = inPortTxt.getText().toString();
			int inport = 0;
			try {
				inport = Integer.parseInt(qty.replace(",", ""));
			}
			catch(Exception ex) {
				//ignore it.
			}
			if(side == 1 && inport > 0) {
				setVolume(qty, true);
			}
		}	else if (v.getId() == R.id.clear) {
			// Clearing also drops the saved form, so returning to the screen restores nothing.
			resetForm();
			refreshCalculator();
			inPortTxt.setText("0");
			dataManager.quoteConfig = null;
		}
	}

	/**
	 * Pass doRefresh false when more fields follow and the caller refreshes the calculator once at
	 * the end.
	 */
	public final void setVolume(String vol, boolean doRefresh) {
		this.volume.setText(vol);
		if(doRefresh) {
			refreshCalculator();
		}
	}

	public final void setPrice(String p, boolean doRefresh) {
		this.price.setText(p);
		if(doRefresh) {
			refreshCalculator();
		}
	}

	/**
	 * An empty field counts as valid, so leaving the symbol blank never raises the not-found
	 * error.
	 */
	public final boolean isSymbolValid() {
		return "".equals(this.symbolInput.getText().toString()) || this.symbolList.contains(this.symbolInput.getText().toString());
	}

	/**
	 * Requests the portfolio of the default account. The callback writes the in-port volume for
	 * the current symbol and side, and refreshes the calculator when asked. The response handler
	 * also receives the cache and the "accountNo|frontType" key that refreshCalculator reads.
	 */
	public final void refreshInPort(final boolean doUpdateCalculator) {
		String accountToken = dataManager.getDefaultInstrument().accountNo;
		AccountEquityInfo acc = dataManager.getFutureInfo(accountToken);
		if(PortfolioCache.instance == null) {
			PortfolioCache.instance = new PortfolioCache();
		}

		PortfolioCache cache = PortfolioCache.instance;
		FragmentActivity activity = getActivity();
		ResultHandler appContext = this.connection;
		SellInPortResponseHandler.InPortCallback callback = new SellInPortResponseHandler.InPortCallback() {

			// Reads this.symbol and side when the response arrives, not when the request was sent.
			public final void onLoaded(QueryResponse entry) {
				ArrayList<PortfolioPosition> rows = entry.portfolioItems;
				long inPortVolume = findInPortVolume(rows);
				inPortTxt.setText(NumberFormatter.formatVolume(inPortVolume));

				if(doUpdateCalculator) {
					refreshCalculator();
				}
			}
		};
		String key = androidx.activity.UiText.builder(acc.accountNo, "|").append(acc.frontType).toString();
		ApiRequest request = com.brabetix.streaming.util.ApiRequestFactory.tradingSessionHelper.portfolioRequest(acc);
		((RealtimeDispatcher) appContext.helper).send(request, new SellInPortResponseHandler(cache, activity, callback, acc, key));
	}

	/**
	 * Applies a symbol chosen elsewhere. Other symbols reset the form and load; in-port and
	 * calculator refresh only when the symbol changed. displayNames symbols clear the quote and go
	 * through the warning dialog, as in onSymbolEntered.
	 */
	public final void selectSymbol(String symbol) {
		if (!this.symbolManager.displayNames.containsKey(symbol)) {
			this.resetForm();
			this.inPortTxt.setText("0");
			this.symbolInput.setText(symbol);
			this.symbolInput.dismissDropDown();

			// Compared with the old symbol before loadSymbol overwrites this.symbol.
			boolean isSymbolChanged = !symbol.equals(this.symbol);
			loadSymbol(symbol, isSymbolChanged, false);
			refreshInPort(isSymbolChanged);
		}
		else {
			//clear Old Quote
			this.symbolInput.setText("");
			this.symbolInput.dismissDropDown();
			this.clearQuote();

			this.symbol = symbol;
			this.buySellCalculatorView.reset();
			RecentQuoteSymbols.getInstance().selectSymbol(symbol, false);
			((RealtimeDispatcher) this.connection.helper).publishByteStatus("buysell.equity", (byte) 1);
			DialogHelper.showDrxWarning(requireContext(), new SymbolQueryCallback(1, this, symbol));
		}
	}

	/**
	 * Accepts a symbol only if it is in symbolList; otherwise it shows an error, empties the input
	 * and keeps the old symbol. On success it resets the quote state and subscribes to the symbol
	 * on markets "I" and "M". It also clears the price and loads the tick table.
	 */
	public final void loadSymbol(String symbol, boolean isSymbolChanged, boolean doRefresh) {
		if (!this.symbolList.contains(symbol)) {
			//symbol not found
			androidx.activity.UiText.showError("Symbol not found.", (RealtimeDispatcher) connection.helper);
			this.symbolInput.setText("");
			return;
		}

		this.symbol = symbol;

		RecentQuoteSymbols.getInstance().selectSymbol(symbol, doRefresh);

		// A new formatter is needed because the quote handler drops messages whose sessionId is
		// not the formatter's symbol.
		this.quoteHolder = new QuoteTextFormatter(symbol);
		this.priceEdited = false;

		String[] symbols = new String[] {symbol, symbol};
		String[] markets = new String[] {"I", "M"};
		QuoteSubscription request = QuoteSubscription.create(symbols, markets);

		((RealtimeDispatcher)this.connection.helper).publishStatus("buysell.equity", request);
		// The calculator is refreshed only when the symbol changed or the caller asked for it.
		this.setPrice("", isSymbolChanged || doRefresh);

		this.symbolLookup.loadTickTable(symbol, new SymbolLoadCallback(this));
		this.symbolInput.dismissDropDown();
		this.bidOfferPane.setVisibility(View.VISIBLE);

	}

	/**
	 * Resets the form, then blanks the header and all five depth rows.
	 */
	public final void clearQuote() {
		this.resetForm();
		this.refreshCalculator();
		this.inPortTxt.setText("0");

		this.symbolTxt.setText("");
		this.priceTxt.setText("");
		this.chgTxt.setText("");
		this.pChgTxt.setText("");
		this.floorTxt.setText("");
		this.highTxt.setText("");
		this.lowTxt.setText("");
		this.ceilTxt.setText("");
		this.projTxt.setText("");
		this.avgTxt.setText("");
		for(int i=0;i<5;i++) {
			this.bidPxs[i].setText("");
			this.bidQtys[i].setText("");
			this.offerPxs[i].setText("");
			this.offerQtys[i].setText("");
		}
	}

	/**
	 * Unregisters from delivery and stores the form for onVisible to restore. Volume is saved
	 * without commas.
	 */
	@Override
	public final void onInvisible() {
		((RealtimeDispatcher) connection.helper).publishByteStatus("buysell.equity", (byte) 1);
		connection.emitEntries(this);
		connection.removeDelivery(this);
		// keep the form so it can be restored when the screen is shown again
		EqOrderForm state = new EqOrderForm();
		state.symbol = this.symbol;
		state.price = this.price.getText().toString();
		state.volume = this.volume.getText().toString().replaceAll(",", "");
		state.isConditionShow = condSection.getVisibility() == View.VISIBLE;
		state.priceTypeEnum = orderType.getSelectedItemPosition();
		state.validityTypeEnum = validityType.getSelectedItemPosition();
		state.iceberg = this.iceberg.getText().toString();
		// Saving priceEdited keeps a restored price from being overwritten by the next quote.
		state.isPerformAutoPrice = this.priceEdited;
		dataManager.quoteConfig = state;
	}

	/**
	 * Rebuilds the symbol list and registers for events. It then applies, in this order, a pending
	 * app link, a saved form after a symbol pick, or a saved form for the same symbol. Finally it
	 * restores the PIN and re-enables the submit button. Any exception in that part is printed and
	 * the rest still runs.
	 */
	@Override
	public final void onVisible() {
		super.onVisible();

		// Each stateItems entry contributes its label; pendingItems are added when fractional DRs
		// are shown, and the list is then sorted.
		this.symbolList.clear();
		for (int i=0;i<this.symbolManager.stateItems.size();i++) {
			this.symbolList.add(((AccountSelection) this.symbolManager.stateItems.get(i)).label);
		}
		if(accountManager.getShowFractionalDr()) {
			this.symbolList.addAll(this.symbolManager.pendingItems);
		}
		Collections.sort(this.symbolList);


		this.symbolAdapter = new ArrayAdapter<String>(
				this.getActivity(),
				R.layout.autocomplete_item,
				this.symbolList);
		symbolInput.setAdapter(this.symbolAdapter);
		updateAccessVisibility();

		if(getParentTabFragment().firstLoad) {
			((RealtimeDispatcher)connection.helper).post(new RefreshEvent());
		}

		// The side follows the parent's current page, not the value kept by this fragment.
		this.side = this.getParentTabFragment().currentPage;

		connection.addRecord(this);
		connection.addDelivery(this);
		try {
			Session si = this.dataManager;

			AppLink eoc = si.appLink;
			// An app link is used only for buy, sell or buySellDefault screens. It is removed from
			// the session either way, so it applies once.
			if(eoc != null &&
					eoc.screen != AppLink.AppScreen.buy &&
					eoc.screen != AppLink.AppScreen.sell &&
					eoc.screen != AppLink.AppScreen.buySellDefault) {
				eoc = null;
			}
			si.appLink = null;

			//check symbol entry when go to other page
			String symbol = si.pendingCode;
			// The pending symbol must pass the same checks as a pushed one: non-empty, no leading
			// '.', and present in symbolList.
			if(symbol != null && symbol.length() > 0 && symbol.charAt(0) != '.'&& symbolList.contains(symbol)) {
				selectSymbol(symbol);

				if (eoc != null) {
					// As with pushed events, displayNames symbols skip the link's price and
					// volume.
					if (!this.symbolManager.displayNames.containsKey(symbol)) {
						String priceTmp = eoc.price;
						if(priceTmp != null){
							if(!"ATO".equals(priceTmp) && !"ATC".equals(priceTmp)) {
								this.orderType.setSelection(0);
								setPrice(priceTmp, false);
							}
							else {
								// Selects the second order type; updateOrderTypeUi below then
								// applies its controls.
								this.orderType.setSelection(1);
							}
							this.priceEdited = true;
						}
						String volTmp = eoc.volume;
						if(volTmp != null){
							setVolume(volTmp, false);
						}
					}
				}
				else if(this.symbolSelecting) {
					this.bidOfferPane.setVisibility(View.VISIBLE);
					if(dataManager.quoteConfig != null) {
						// After a symbol pick, volume and settings are restored even for a
						// different symbol; only the price needs the same symbol.
						if(dataManager.quoteConfig.symbol != null && dataManager.quoteConfig.symbol.equals(this.symbol)) {
							setPrice(dataManager.quoteConfig.price, false);
						}
						else {
							setPrice("", false);
						}
						setVolume(dataManager.quoteConfig.volume, false);
						setConditionVisible(dataManager.quoteConfig.isConditionShow);
						this.orderType.setSelection(dataManager.quoteConfig.priceTypeEnum);
						this.validityType.setSelection(dataManager.quoteConfig.validityTypeEnum);
						this.iceberg.setText(dataManager.quoteConfig.iceberg);
						this.priceEdited = dataManager.quoteConfig.isPerformAutoPrice;
					}


				}
				else {
					this.bidOfferPane.setVisibility(View.VISIBLE);
					if(dataManager.quoteConfig != null) {
						// Without a pick, the saved form is restored only for the same symbol.
						if(dataManager.quoteConfig.symbol != null && dataManager.quoteConfig.symbol.equals(this.symbol)) {
							this.bidOfferPane.setVisibility(View.VISIBLE);
							setPrice(dataManager.quoteConfig.price, false);
							setVolume(dataManager.quoteConfig.volume, false);
							setConditionVisible(dataManager.quoteConfig.isConditionShow);
							this.orderType.setSelection(dataManager.quoteConfig.priceTypeEnum);
							this.validityType.setSelection(dataManager.quoteConfig.validityTypeEnum);
							this.iceberg.setText(dataManager.quoteConfig.iceberg);
							this.priceEdited = dataManager.quoteConfig.isPerformAutoPrice;
						}
					}
				}

				// The flag is cleared so that the next return without a pick uses the same-symbol
				// rule.
				this.symbolSelecting = false;

				// Reapplies control states for whichever order type is now selected.
				this.updateOrderTypeUi();
			}
			else {
				// With no pending symbol, the form is emptied and the depth pane hidden.
				this.resetForm();
				this.inPortTxt.setText("0");
				this.bidOfferPane.setVisibility(View.INVISIBLE);
			}

			// A saved PIN is filled and locked; otherwise the field is emptied and editable.
			boolean hasPin = settings.savePin;
			this.savePinCheckBox.setChecked(hasPin);
			if(hasPin) {
				this.pin.setText(settings.savePinOption.label);
				this.pin.setEnabled(false);
			}
			else {
				this.pin.setText("");
				this.pin.setEnabled(true);
			}

			// Always re-enabled here, including after a validation failure left it disabled.
			this.setEnabledState((View)this.submitBtn, true);

			refreshCalculator();
		}
		catch (Exception e) {
			e.printStackTrace();
		}


		// Side 2 also gets the sell background; the swipe page follows side in both branches.
		if(this.side == 0) {
			scroll.setBackgroundResource(R.drawable.bs_buy_bg);
			outerOuter.setCurrentSwipeToPage(side);
		}else{
			scroll.setBackgroundResource(R.drawable.bs_sell_bg);
			outerOuter.setCurrentSwipeToPage(side);
		}
	}

	/**
	 * Returns currentVolume of the first row for the current symbol whose nvdr flag matches the
	 * setting ("-R" when on, "" when off) and whose flag fits the side. Sell with sell-type
	 * support needs the flag to match the selected tab value. SBL Short needs "(B)" and Cover
	 * needs "(S)". Any other case accepts only rows with an empty flag. No match gives 0.
	 */
	public final long findInPortVolume(ArrayList<PortfolioPosition> rows) {
		final String suffix = settings.nvdr ? "-R" : "";

		for(PortfolioPosition r : rows) {
			if(r.symbol.equals(this.symbol) && suffix.equals(r.nvdrFlag.trim())) {
				boolean pass = true;
				if(side == 1 && this.accountManager.getSupportSellType()) {
					// typeTabManager must exist here; loadSellType creates it on the sell side
					// whenever sell types are supported.
					String sellType = typeTabManager.tabType.getSelectedValue() == "-"?"":typeTabManager.tabType.getSelectedValue();
					pass = r.flag.trim().equals(sellType);
				}
				else if(side == 2 && sblMode == 0) // short sell page
				{
					pass = "(B)".equals(r.flag.trim());
				}
				else if(side == 2 && sblMode == 1) // cover short sell page
				{
					pass = "(S)".equals(r.flag.trim());
				}
				else if(r.flag.trim().length() != 0) {
					// Buy, and sell without sell-type support, ignore rows that carry any flag.
					pass = false;
				}

				if(pass){
					return r.currentVolume;
				}
			}
		}

		return 0L;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Backed by the "SELL_TYPE" store; resetForm and account refreshes clear it completely.
	 */
	public PreferenceStore sellTypePrefs;

	/**
	 * Builds the sell-type tabs for the default account on the sell side. Every option gets a
	 * "Normal" tab ("-"). A "Deposit" tab ("(D)") is added when canSwitch is true and a
	 * "Collateral" tab ("(C)") when canMargin is true. The group is hidden when neither is true.
	 * The stored index is applied only when it was saved for the same account.
	 */
	public final void loadSellType() {
		final AccountEquityInfo account =  dataManager.getFutureInfo(dataManager.getDefaultInstrument().accountNo);

		if (side == 1) {
			if (accountManager.getSupportSellType()) {
				String accountNo = account.accountNo;

				// last selected sell type, stored as a (account, index) pair
				Gson gson = new Gson();
				// The stored entry is read under the key "sellType".
				String key = "sellType".replaceAll("/", "SlashSign");
				SharedPreferences preferences = sellTypePrefs.prefs;
				Object stored = null;
				String json = preferences.getString(key, null);
				if (json != null) {
					// Gson reads the stored pair's numbers as Double, hence the Double cast below.
					stored = gson.fromJson(json, Pair.class);
				}
				Pair pair = (Pair) (stored == null ? new Pair<>(accountNo, Double.valueOf(0.0)) : stored);
				// A pair saved for another account is ignored and the first tab used. For example,
				// pair (own account, 2.0) with both options selects "Collateral".
				int selected = ((String) pair.first).equals(account.accountNo) ? ((Double) pair.second).intValue() : 0;

				// A new manager is created on each call, replacing the tabs that findInPortVolume
				// and submitOrder read.
				typeTabManager = new BuySellTypeTabManager(this.rootView);
				sellTypeGroupView.setVisibility(View.VISIBLE);
				boolean deposit = account.canSwitch;
				boolean collateral = account.canMargin;

				if(collateral && deposit){
					WireFrameTab sellTypeTab = typeTabManager.tabType;
					// Each branch empties the tab strip and gives it a new tab list before adding
					// tabs, so repeated calls do not stack tabs.
					sellTypeTab.removeAllViewsInLayout();
					sellTypeTab.tabsLaidOut = false;
					sellTypeTab.tabList = sellTypeTab.new TabList();
					typeTabManager.tabType.setTabChildLayout(R.layout.wireframe_tab_text_buysell);
					typeTabManager.tabType.addTab("Normal", "-");
					typeTabManager.tabType.addTab("Deposit", "(D)");
					typeTabManager.tabType.addTab("Collateral", "(C)");
					typeTabManager.tabType.setSelected(0);
					typeTabManager.tabType.layoutTabs();
					typeTabManager.tabType.setVisibility(View.VISIBLE);
				} else if(collateral) {
					WireFrameTab sellTypeTab = typeTabManager.tabType;
					sellTypeTab.removeAllViewsInLayout();
					sellTypeTab.tabsLaidOut = false;
					sellTypeTab.tabList = sellTypeTab.new TabList();
					typeTabManager.tabType.setTabChildLayout(R.layout.wireframe_tab_text_buysell);
					typeTabManager.tabType.addTab("Normal", "-");
					typeTabManager.tabType.addTab("Collateral", "(C)");
					typeTabManager.tabType.setSelected(0);
					typeTabManager.tabType.layoutTabs();
					typeTabManager.tabType.setVisibility(View.VISIBLE);
				} else if(deposit) {
					WireFrameTab sellTypeTab = typeTabManager.tabType;
					sellTypeTab.removeAllViewsInLayout();
					sellTypeTab.tabsLaidOut = false;
					sellTypeTab.tabList = sellTypeTab.new TabList();
					typeTabManager.tabType.setTabChildLayout(R.layout.wireframe_tab_text_buysell);
					typeTabManager.tabType.addTab("Normal", "-");
					typeTabManager.tabType.addTab("Deposit", "(D)");
					typeTabManager.tabType.setSelected(0);
					typeTabManager.tabType.layoutTabs();
					typeTabManager.tabType.setVisibility(View.VISIBLE);
				}else {
					// With neither option, the whole group is hidden, but the selection and
					// listener below are still set.
					typeTabManager.tabType.setVisibility(View.GONE);
					sellTypeGroupView.setVisibility(View.GONE);
				}

				WireFrameTab selectedTab = typeTabManager.tabType;
				if(selectedTab != null) {
					selectedTab.setSelected(selected);
				}

				// The listener receives the account used to build the tabs.
				typeTabManager.tabType.setWireFrameTabListener(new SellTypeTabListener(this, account));
			}
		} else {
			// Buy and SBL pages never show sell types.
			sellTypeGroupView.setVisibility(View.GONE);
		}
	}

	/**
	 * Reload events refresh the calculator only on the buy and sell pages; the SBL page has no
	 * calculator values to update.
	 */
	public void onEventMainThread(ReloadEvent event) {
		if(side==0)refreshCalculator();
		else if(side==1)refreshCalculator();
	}
}

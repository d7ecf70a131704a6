/*
 * Runs the derivatives order form: it takes streaming quotes and trades for a main series and an
 * optional stop series, fills the price from the book, and sends the finished form as a
 * PlaceOrderRequest. onCreateView binds the views and wires the listeners. onVisible rebuilds the
 * symbol lists, registers with eventBus and then restores either a pending deep link or the saved
 * draft. onInvisible unregisters and stores the draft in appSession.tradeConfig. Symbol entry goes
 * through setSymbol and setStopSymbol, which check the lists, create quote formatters, subscribe
 * and request spreads. refreshOrderType, onValiditySelected and setViewEnabled decide which fields
 * are usable for the chosen order type and validity.
 */
package com.brabetix.streaming.buysell;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.util.Strings;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.moremenu.dialog.SavePINDialogFragment;
import com.brabetix.streaming.view.BounceScrollView;
import com.brabetix.streaming.view.BuySellFrameLayout;
import com.brabetix.streaming.view.StreamingBSSlidingTabLayout;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView1;
import com.brabetix.streaming.view.text.CustomEditText;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

import app.order.form.ValueLabel;
import com.brabetix.streaming.util.ApiRequest;

/**
 * Derivatives order form with a long page (side 0) and a short page (side 1), an optional stop
 * order and validity rules. The form survives pauses through appSession.tradeConfig.
 * onEventMainThread handlers are registered in onVisible and dropped in onInvisible.
 */
@SuppressLint("NonConstantResourceId")
public class BuySellDerivFragment extends app.tabs.BaseFragment implements app.i18n.LocalizedNameProvider, app.i18n.OrderStateListener,
        app.order6.OrderDialogHelper.OrderCallback, SavePINDialogFragment.PinDialogListener,
        app.dialog3.SavePinDialog.SavePinListener {

    public static BuySellDerivFragment current;
    /**
     * The main series. Incoming quotes and trades are matched against it by exact string equality,
     * so it holds the upper-cased, trimmed text that symbol entry produces.
     */
    public String symbol;
    /**
     * The stop series. It is assigned only inside setStopSymbol, after the text passes the
     * stopSymbolList check, so it is either null or a listed symbol.
     */
    public String stopSymbol;
    /**
     * Series codes offered in the main input. onVisible clears and rebuilds this list, and
     * setSymbol rejects any text it does not contain.
     */
    public final ArrayList<String> symbolList = new ArrayList<>();
    /**
     * Underlyings plus series codes offered in the stop input. setStopSymbol rejects any text it
     * does not contain.
     */
    public final ArrayList<String> stopSymbolList = new ArrayList<>();
    public final ArrayList<String> allSymbolList = new ArrayList<>();
    /**
     * The main quote's version byte. The code passes it as the scale when formatting prices into
     * the field and when parsing the field back in placeOrder.
     */
    public byte priceScale;
    /**
     * Formatter for the main series. setSymbol replaces it, the quote handler creates it lazily,
     * and swapQuoteSide can point it at the same object as stopQuote.
     */
    public com.brabetix.streaming.util.QuoteTextFormatter mainQuote;
    public com.brabetix.streaming.util.QuoteTextFormatter stopQuote;
    /**
     * Paired by index with sessionValues in buildItems; arrays of unequal length produce an empty,
     * disabled session spinner.
     */
    public String[] sessionLabels;
    public String[] sessionValues;
    public app.session2.SubscriptionBook symbolRepository;
    public app.session2.Session appSession;
    public app.session2.SettingManager userSettings;
    public app.analytics.AppSettings featureFlags;
    /**
     * Tags of requests still in flight. requestSpread and the HTTP branch of requestPortInfo add
     * to it, and the spread callbacks remove from it.
     */
    public final HashSet pendingTokens = new HashSet<>();
    /**
     * The most recently built HTTP request. Each requestSpread call and each non-JSON
     * requestPortInfo call overwrites it.
     */
    public ApiRequest pendingRequest;
    public app.message.ResultHandler eventBus;
    public com.brabetix.streaming.util.QuoteFieldBinder snapshotQuote;
    public com.brabetix.streaming.util.QuoteFieldBinder stopSnapshotQuote;
    /**
     * placeOrder copies this and validityMode into the request as they stand; nothing in this
     * class derives them from the spinners.
     */
    public app.order.types.PriceTypeLabel orderType;
    public app.order.types.ValidityType validityMode;
    /**
     * Parses the quote's expiry date in the main quote handler, so that field must read as
     * dd/MM/yyyy. If parsing fails, the exception is logged and the date picker is left unchanged.
     */
    public final java.text.SimpleDateFormat dateFormat;
    /**
     * Renders the time chosen in setValidTilTime, for example 9, 5, 0 as "09:05:00".
     */
    public final java.text.SimpleDateFormat timeFormat;
    public final java.text.DecimalFormat volumeFormat;
    public View rootView;
    /**
     * The account that the ResultWithMessage handler last saw. When the secondary code no longer
     * matches it, its number and market are copied in and the open/close flag goes back to the
     * user's default, so the reset happens once per account change.
     */
    public final app.account4.AccountInfo accountKey;
    /**
     * Stays NA until a ResultWithMessage arrives. The auto button is shown only when this is
     * AUTO_NET and the user's autoPosition setting is on.
     */
    public app.trading.NetworkMode autoMode;
    /**
     * updateOpenCloseButtons writes only "O", "C" or "A" here; any other flag, including null, is
     * stored as "O".
     */
    public String openCloseFlag;
    /**
     * Set in onCreateView when the form opens on side 0. The first "O" render for an equity-market
     * account consumes it and then clears it.
     */
    public boolean initialOpenFlag;
    /**
     * 0 for the long page and 1 for the short page. It picks the button colours, the side of the
     * book used for auto-fill, and "B" or "S" in placeOrder.
     */
    public int currentSide;
    /**
     * True once the price was filled from a quote or a deep link. While it is true and the field
     * has text, a new quote does not overwrite the user's price.
     */
    public boolean priceAutoFilled;
    public boolean conditionVisible;
    /**
     * When set before onVisible, the whole draft is restored; onVisible clears it after
     * one use.
     */
    public boolean restoringState = false;
    /**
     * Last accepted position of the order type spinner. Choosing the spinner's last item reverts
     * the selection to this index instead of storing the new one.
     */
    public int orderTypeIndex;
    public int validityIndex;
    public int sessionIndex;
    /**
     * Last accepted stop condition position, kept the same way, so the last condition row can
     * never stay selected.
     */
    public int stopCondIndex;
    public int stopSessionIndex;
    public com.brabetix.streaming.buysell.dialog.TimePickerAlertDialog timePickerDialog;
    public DatePickerDialog datePickerDialog;

    @BindView(R.id.outer_outer_layout)
    public BuySellFrameLayout outerOuter;
    @BindView(R.id.fm_buy_form)
    LinearLayout innerScroll;
    @BindView(R.id.buysell_deriv_scroll)
    LinearLayout scroll;
    @BindView(R.id.quick_price_dialog)
    public QuickPriceDialog quickPriceDialog;
    @BindView(R.id.quick_stop_price_dialog)
    public QuickPriceDialog quickStopPriceDialog;
    @BindView(R.id.buy_sell_deriv_scroll)
    ScrollView scrollView;
    @BindView(R.id.quick_vol_dialog)
    public QuickVolumeDialog quickVolDialog;
    @BindView(R.id.blank_area)
    LinearLayout blankArea;
    @BindView(R.id.symbol)
    AutofitTextView symbolTxt;
    @BindView(R.id.stock_price)
    AutofitTextView priceTxt;
    @BindView(R.id.chg)
    AutofitTextView chgTxt;
    @BindView(R.id.p_chg)
    AutofitTextView pChgTxt;
    @BindView(R.id.bs_deriv_price)
    public CustomEditText price;
    @BindView(R.id.bid_offer_pane)
    public LinearLayout bidOfferPane;
    /**
     * The four ladder arrays hold five levels each, and refreshBidOffer and clearQuotes walk them
     * with the same index from 0 to 4.
     */
    @BindViews({R.id.o_p_1, R.id.o_p_2, R.id.o_p_3, R.id.o_p_4, R.id.o_p_5})
    AutofitTextView[] offerPxs;
    @BindViews({R.id.o_v_1, R.id.o_v_2, R.id.o_v_3, R.id.o_v_4, R.id.o_v_5})
    AutofitTextView[] offerQtys;
    @BindViews({R.id.b_p_1, R.id.b_p_2, R.id.b_p_3, R.id.b_p_4, R.id.b_p_5})
    AutofitTextView[] bidPxs;
    @BindViews({R.id.b_v_1, R.id.b_v_2, R.id.b_v_3, R.id.b_v_4, R.id.b_v_5})
    AutofitTextView[] bidQtys;
    @BindView(R.id.buyBtn)
    public Button submitBtn;
    @BindView(R.id.in_port_btn)
    LinearLayout inPortBtn;
    @BindView(R.id.in_port_vol)
    public AutofitTextView inPortTxt;
    @BindView(R.id.bs_dv_buy_btn_cond)
    Button conditionBtn;
    @BindView(R.id.bs_dv_buy_cond_section)
    public LinearLayout condSection;
    @BindView(R.id.bs_dv_save_pin_check_box)
    CheckBox savePinCheckBox;
    @BindView(R.id.bs_dv_stop_order)
    public CheckBox hasStopOrder;
    @BindView(R.id.snapshot_pane)
    LinearLayout snapshotPane;
    @BindView(R.id.snap_series_symbol)
    AutofitTextView snapSymbol; //Snapshot Pane
    @BindView(R.id.snap_series_last)
    AutofitTextView snapLast;
    @BindView(R.id.snap_series_chg)
    AutofitTextView snapChg;
    @BindView(R.id.snap_stop_symbol)
    AutofitTextView snapStopSymbol;
    @BindView(R.id.snap_stop_last)
    AutofitTextView snapStopLast;
    @BindView(R.id.snap_stop_chg)
    AutofitTextView snapStopChg;
    @BindView(R.id.bs_dv_buy_stop_order)
    LinearLayout stopOrderLayoutOrder;
    @BindView(R.id.bs_dv_buy_stop_ins)
    LinearLayout stopOrderLayoutSymbol; //Stop Order Pane
    @BindView(R.id.bs_dv_buy_stop_price)
    LinearLayout stopOrderLayoutPrice;
    @BindView(R.id.bs_dv_buy_stop_session)
    LinearLayout stopOrderLayoutSession;
    @BindView(R.id.valid_til_date)
    public EditText validTilDate;
    @BindView(R.id.valid_til_time)
    public EditText validTilTime;
    @BindView(R.id.bs_dv_buy_series)
    public ClearableAutoCompleteTextView1 symbolInput;
    @BindView(R.id.bs_search_series)
    ImageView searchBtn;
    @BindView(R.id.valid_til_session)
    public Spinner validTilSession;
    @BindView(R.id.stop_valid_til_session)
    public Spinner stopValidTilSession;
    @BindView(R.id.pin)
    public CustomEditText pin;
    @BindView(R.id.bs_dv_stop_ins)
    public ClearableAutoCompleteTextView1 stopOrderSymbol; //Stop Order Pane
    @BindView(R.id.volume)
    public CustomEditText volume;
    @BindView(R.id.iceberg)
    public CustomEditText iceberg;
    @BindView(R.id.valid_til_date_frame)
    FrameLayout validTilDateFrame;
    @BindView(R.id.valid_til_time_frame)
    FrameLayout validTilTimeFrame;
    @BindView(R.id.order_type_deriv)
    public Spinner orderTypeDeriv;
    @BindView(R.id.validity_type_deriv)
    public Spinner validityTypeDeriv;
    @BindView(R.id.bs_dv_buy_datetime_section)
    LinearLayout validityDateTimeSession;
    @BindView(R.id.stop_order_cond)
    public Spinner stopOrderCond;
    @BindView(R.id.stop_session_position)
    RadioGroup stopSessionPosition;
    /**
     * positionPrice and positionSession select whether the stop is triggered by a price or by a
     * session. placeOrder and the visibility code read their checked state.
     */
    @BindView(R.id.stop_price)
    public ToggleButton positionPrice;
    @BindView(R.id.stop_session)
    public ToggleButton positionSession;
    @BindView(R.id.bs_dv_stop_ins_lookup)
    ImageView stopOrderSearch;
    @BindView(R.id.txt_btn_open)
    AutofitTextView openPosBtn;
    @BindView(R.id.txt_btn_close)
    AutofitTextView closePosBtn;
    @BindView(R.id.txt_btn_auto)
    AutofitTextView autoPosBtn;
    @BindView(R.id.bs_dv_buy_stop_price_input)
    public CustomEditText stopPrice;
    @BindView(R.id.valid_val_label)
    AutofitTextView validDateTimeSessionLabel;
    @BindView(R.id.clear)
    Button clear;

    /**
     * Both formats are fixed to Locale.US, so the digits and separators do not follow the device
     * locale. volumeFormat groups thousands, turning 1500 into "1,500".
     */
    public BuySellDerivFragment() {
        Locale locale = Locale.US;
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", locale);
        timeFormat = new SimpleDateFormat("HH:mm:ss", locale);
        volumeFormat = new DecimalFormat("#,##0");
        accountKey = new app.account4.AccountInfo("", "");
        autoMode = app.trading.NetworkMode.NA;
    }

    /**
     * Handles quotes for the main and the stop series. For the main series it redraws the labels
     * and the ladder, fills the price when allowed, prepares the smart price, reformats a typed
     * price and bounds the date picker by expiry. For the stop series it updates the stop
     * formatter and the stop smart price. The two tests are independent, so a message whose series
     * is both main and stop feeds both parts.
     */
    public void onEventMainThread(com.brabetix.r2d2.message.SessionMessage updatedQuote) {
        Objects.toString(updatedQuote);
        if (updatedQuote.sessionId.equals(symbol)) {
            if (mainQuote == null) {
                mainQuote = new com.brabetix.streaming.util.QuoteTextFormatter(symbol);
            }
            if (!updatedQuote.sessionId.equals(symbol)) {
                return;
            }
            // The scale is stored before the update so that all formatting below, including the
            // reformat of the typed price, uses the new scale.
            priceScale = updatedQuote.version;
            mainQuote.update(updatedQuote);
            refreshQuoteLabels();
            refreshBidOffer();
            if (!hasStopOrder.isChecked()) {
                // With a stop order checked, the snapshot pane takes the place of the ladder, so
                // the ladder is only made visible here when no stop is set.
                bidOfferPane.setVisibility(View.VISIBLE);
            }
            mainQuote.clearHighlight();
            mainQuote.applyPending();
            // Example: with autoFillPrice on, priceAutoFilled true and "12.5" in the field, the
            // quote leaves the price alone; once the user empties the field, the next quote fills
            // it again.
            if (userSettings.autoFillPrice && (!priceAutoFilled || price.getText().length() < 1)) {
                applyLastPrice(mainQuote.previousMessage);
            }
            quickPriceDialog.setupSmartPrice(mainQuote.previousMessage);
            // A smart price of zero resets the quick price dialog instead of leaving a zero
            // suggestion in it.
            if (quickPriceDialog.smartPrice == 0.0) {
                quickPriceDialog.reset();
            }
            // Rewrites the user's number at the quote's scale. The rewrite is skipped while the
            // field has focus so typing is not disturbed, and text that does not parse as a double
            // stays as it is.
            if (price.getText().length() > 0 && !price.isFocused()) {
                try {
                    double val = Double.parseDouble(price.getText().toString());
                    String newText = androidx.emoji2.text.QuoteHelpers.formatDecimals(priceScale, val);
                    price.setText(newText);
                } catch (Exception ignored) {
                }
            }
            try {
                // Builds a new date picker on every main quote; its latest selectable day is the
                // series expiry and its earliest is today.
                long time = dateFormat.parse(mainQuote.previousMessage.body.expiryDate).getTime();
                showSettlementDatePicker(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (updatedQuote.sessionId.equals(stopSymbol)) {
            if (stopQuote == null) {
                stopQuote = new com.brabetix.streaming.util.QuoteTextFormatter(stopSymbol);
            }
            if (!updatedQuote.sessionId.equals(stopSymbol)) {
                return;
            }
            stopQuote.symbol = stopSymbol;
            stopQuote.update(updatedQuote);
            stopQuote.applyPending();
            quickStopPriceDialog.setupSmartPrice(stopQuote.previousMessage);
            // The stop dialog is reset only when the smart price is zero and the stop series has a
            // non-zero best offer.
            if (quickStopPriceDialog.smartPrice == 0.0 && stopQuote.previousMessage.account.offerPrice1 != 0) {
                quickStopPriceDialog.reset();
            }
        }
    }

    /**
     * After the account changes, the in-port value is fetched again, but only while this page is
     * visible and a symbol is set.
     */
    public void onEventMainThread(app.event.AccountSelectedEvent event) {
        if (getUserVisibleHint() && !Strings.isEmptyOrWhitespace(symbol)) {
            requestPortInfo();
        }
    }

    /**
     * Trade ticks feed the snapshot pane. A new QuoteFieldBinder is made when none exists or it belongs
     * to another symbol, so a previous symbol's values are not carried over.
     */
    public void onEventMainThread(com.brabetix.r2d2.message.ResponseMessage trade) {
        if (trade.symbol.equals(symbol)) {
            if (snapshotQuote == null || !trade.symbol.equals(snapshotQuote.symbol)) {
                snapshotQuote = new com.brabetix.streaming.util.QuoteFieldBinder(symbol);
            }
            snapshotQuote.applyUpdate(trade);
            snapshotQuote.bindTitleOrSymbol(snapSymbol, true);
            snapshotQuote.bindLastPrice(snapLast);
            snapshotQuote.bindChange(snapChg);
            snapshotQuote.resetHighlight();
            snapshotQuote.refreshFormats();
        }
        // The stop snapshot pane follows the same rule as the main one: its QuoteFieldBinder is
        // replaced whenever it belongs to another symbol.
        if (trade.symbol.equals(stopSymbol)) {
            if (stopSnapshotQuote == null || !trade.symbol.equals(stopSnapshotQuote.symbol)) {
                stopSnapshotQuote = new com.brabetix.streaming.util.QuoteFieldBinder(stopSymbol);
            }
            stopSnapshotQuote.applyUpdate(trade);
            stopSnapshotQuote.bindTitleOrSymbol(snapStopSymbol, true);
            stopSnapshotQuote.bindLastPrice(snapStopLast);
            stopSnapshotQuote.bindChange(snapStopChg);
            stopSnapshotQuote.resetHighlight();
            stopSnapshotQuote.refreshFormats();
        }
    }

    /**
     * Applies a side, position or symbol request from elsewhere in the app. A mode other than 0 or
     * 1 leaves the side unchanged, but the position and the symbol are still applied.
     */
    public void onEventMainThread(app.event.ChangeSideBuySell event) {
        if (event.mode == 0 || event.mode == 1) {
            submitBtn.setText(getString(event.mode == 0 ? R.string.buysell_deriv_long : R.string.buysell_deriv_short));
            submitBtn.setBackgroundResource(event.mode == 0 ? R.drawable.bs_buy_button : R.drawable.bs_sell_button);
            scrollView.setBackgroundResource(event.mode == 0 ? R.drawable.bs_buy_bg : R.drawable.bs_sell_bg);
            if (event.mode == 0) {
                setLongSide();
            } else {
                setShortSide();
            }
            // Keeps the parent's tab strip and this page's swipe position on the same side that
            // was just set.
            parentPager().selectTab(event.mode);
            outerOuter.setCurrentSwipeToPage(event.mode);
        }
        String openClose = event.position;
        if (openClose != null) {
            updateOpenCloseButtons(rootView, openClose);
        }
        event.toString();
        String sym = event.symbol;
        // Same guard as in onVisible: non-empty, not starting with '.', and present in
        // symbolList.
        if (sym != null && !sym.isEmpty() && sym.charAt(0) != '.' && symbolList.contains(sym)) {
            selectSymbol(sym);
            // A symbol listed in displayNames goes through the warning dialog in selectSymbol
            // instead, so the event's price and volume are applied only to other symbols.
            if (!symbolRepository.displayNames.containsKey(sym)) {
                String orderValue = event.price;
                if (orderValue != null) {
                    // Same mapping as onVisible: "ATO" and "ATC" go to index 1, "MP" to index
                    // 2, and anything else is a limit price.
                    if ("ATO".equals(orderValue) || "ATC".equals(orderValue)) {
                        orderTypeDeriv.setSelection(1);
                        refreshOrderType();
                    } else if ("MP".equals(orderValue)) {
                        orderTypeDeriv.setSelection(2);
                        refreshOrderType();
                    } else {
                        orderTypeDeriv.setSelection(0);
                        price.setText(orderValue);
                    }
                    priceAutoFilled = true;
                }
                String volumeValue = event.volume;
                if (volumeValue != null) {
                    volume.setText(volumeValue);
                }
                // Runs after the price text has been set, so a limit order keeps the event's
                // price. ATO and MP have already cleared it, because setViewEnabled empties a
                // disabled field.
                refreshOrderType();
            }
        }
    }

    /**
     * Shows the open/close controls for the kind of front the first index uses: SEOS stores the
     * network mode and may show the auto button, FIS hides the auto button, and the active front
     * switches on auto-net when the message is "Y".
     */
    public void onEventMainThread(app.event.ResultWithMessage event) {
        if (isFirstIndexSeos()) {
            autoMode = event.result;
            boolean autoNet = userSettings.autoPosition && autoMode == app.trading.NetworkMode.AUTO_NET;
            autoPosBtn.setVisibility(autoNet ? View.VISIBLE : View.GONE);
            app.account4.AccountInfo acc = appSession.secondaryCode;
            if (!accountKey.matchesAccount(acc)) {
                openCloseFlag = userSettings.defaultAutoPosition;
                if (acc != null) {
                    accountKey.accountNo = acc.accountNo;
                    accountKey.market = acc.market;
                }
            }
            String flag = openCloseFlag;
            // Auto flag falls back to "O" when auto-net is unavailable
            String shownFlag = autoNet || !"A".equals(flag) ? flag : "O";
            updateOpenCloseButtons(rootView, shownFlag);
        } else if (appSession.isFirstIndexFis()) {
            autoPosBtn.setVisibility(View.GONE);
        } else if (appSession.isFirstIndexActive()) {
            updatePositionButtons("O", "Y".equals(event.message));
        }
    }

    /**
     * Both session spinners share one adapter built from sessionLabels and sessionValues, and each
     * is disabled when the adapter is empty. Any exception is only logged, so the spinners may
     * keep their old adapter.
     */
    public static void loadSessionSpinners(BuySellDerivFragment fragment) {
        try {
            app.ui3.LanguageSpinnerAdapter adapter = new app.ui3.LanguageSpinnerAdapter(fragment.getActivity(),
                    fragment.buildItems(fragment.sessionLabels, fragment.sessionValues));
            fragment.validTilSession.setAdapter(adapter);
            fragment.validTilSession.setEnabled(adapter.getCount() > 0);
            fragment.validTilSession.setOnItemSelectedListener(new app.buysell.PrimarySpinnerListener(fragment));
            fragment.stopValidTilSession.setAdapter(adapter);
            fragment.stopValidTilSession.setEnabled(adapter.getCount() > 0);
            fragment.stopValidTilSession.setOnItemSelectedListener(new app.buysell.SecondarySpinnerListener(fragment));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the hour, minute and second are set on today's calendar, and only the time part is
     * written to the field. Clearing focus afterwards keeps the field's focus listener from
     * reopening the picker.
     */
    public static void setValidTilTime(BuySellDerivFragment fragment, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        fragment.validTilTime.setText(fragment.timeFormat.format(calendar.getTime()));
        fragment.validTilTime.clearFocus();
    }

    /**
     * Goes through setViewEnabled so that the button's alpha returns to full along with its
     * enabled state.
     */
    public static void enableSubmitButton(BuySellDerivFragment fragment) {
        fragment.setViewEnabled(fragment.submitBtn, true);
    }

    public static void setPortValue(BuySellDerivFragment fragment, long value) {
        fragment.inPortTxt.setText(util.AppUtils.formatCount(value));
    }

    /**
     * A port-info reply for the account: the in-port value becomes the available long position held
     * in the form's symbol (0 when none is held). A reply that does not parse leaves the value as it
     * is; failed entries publish their message.
     */
    public static void showPortInfo(BuySellDerivFragment fragment, app.account4.DerivativesAccountInfo account, byte[] body) {
        ArrayList responses = com.brabetix.r2d2.message.TradeResponse.parseResponse(com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(account),
                com.brabetix.r2d2.message.TradeResponse.ResponseType.PortInfo, body);
        if (responses == null || responses.isEmpty()) {
            return;
        }
        // Starts at 0, so a reply with no "Long" row for the form's symbol shows 0. When several
        // rows match, the last one wins.
        long available = 0;
        for (Object item : responses) {
            com.brabetix.r2d2.message.TradeResponse response = (com.brabetix.r2d2.message.TradeResponse) item;
            if (!response.success) {
                ((app.message.RealtimeDispatcher) fragment.eventBus.helper).publishEvent(new app.event.ErrorMessage(response.message));
            } else if (response.type == com.brabetix.r2d2.message.TradeResponse.ResponseType.PortInfo) {
                for (Object row : response.portItems) {
                    com.brabetix.r2d2.message.QuoteDetail detail = (com.brabetix.r2d2.message.QuoteDetail) row;
                    // Example: for the form's symbol, rows "Long" 5 and "Short" 2 give 5. The
                    // quantity is read from the row's timeStamp field.
                    if ("Long".equals(detail.name) && detail.symbol != null && detail.symbol.equals(fragment.symbol)) {
                        available = detail.timeStamp;
                    }
                }
            }
        }
        setPortValue(fragment, available);
    }

    public final void onScreenDestroy() {
    }

    /**
     * Switches to the long page. It fetches port info again, tells the quick price dialog the
     * side, and fills the price from the new side of the book. Unlike the quote handler, this fill
     * ignores priceAutoFilled.
     */
    public final void setLongSide() {
        currentSide = 0;
        if (getUserVisibleHint() && symbol != null && !symbol.isEmpty()) {
            requestPortInfo();
        }
        if (quickPriceDialog != null) {
            quickPriceDialog.setCurrentSide(currentSide);
        }
        if (userSettings != null && mainQuote != null && mainQuote.previousMessage != null && mainQuote.previousMessage.sessionId != null && userSettings.autoFillPrice) {
            applyLastPrice(mainQuote.previousMessage);
        }
        if (getUserVisibleHint() && isTrackingEnabled()) {
            // Tracking runs only while the page is visible, so a switch made while the page is
            // hidden records nothing.
            analytics.StatTracker.getInstance().track(new analytics.StatTracker.Snapshot("BUY_SELL-LONG", null, com.brabetix.r2d2.message.SenseTrackingHelper.buildAccountInfo()), true);
            kotlin.jvm.internal.AnalyticsAndTextHelpers.logScreenView(getActivity(), "LONG");
        }
    }

    /**
     * Mirror of setLongSide for the short page. Side 1 makes applyLastPrice read the best bid
     * instead of the best offer.
     */
    public final void setShortSide() {
        currentSide = 1;
        if (getUserVisibleHint() && symbol != null && !symbol.isEmpty()) {
            requestPortInfo();
        }
        if (quickPriceDialog != null) {
            quickPriceDialog.setCurrentSide(currentSide);
        }
        if (userSettings != null && mainQuote != null && mainQuote.previousMessage != null && mainQuote.previousMessage.sessionId != null && userSettings.autoFillPrice) {
            applyLastPrice(mainQuote.previousMessage);
        }
        if (getUserVisibleHint() && isTrackingEnabled()) {
            analytics.StatTracker.getInstance().track(new analytics.StatTracker.Snapshot("BUY_SELL-SHORT", null, com.brabetix.r2d2.message.SenseTrackingHelper.buildAccountInfo()), true);
            kotlin.jvm.internal.AnalyticsAndTextHelpers.logScreenView(getActivity(), "SHORT");
        }
    }

    /**
     * Called when the main and stop inputs name the same series: setSymbol passes 0 and
     * setStopSymbol passes 1. Afterwards both fields refer to the same formatter and the same
     * snapshot binder, so data already received for that series is shown at once. On the 0 path
     * stopQuote is set, because stopSymbol is assigned only together with it.
     */
    public final void swapQuoteSide(int next) {
        if (next == 0) {
            mainQuote = stopQuote;
            refreshQuoteLabels();
            refreshBidOffer();
            mainQuote.clearHighlight();
            if (userSettings.autoFillPrice && (!priceAutoFilled || price.getText().length() < 1)) {
                applyLastPrice(mainQuote.previousMessage);
            }
            quickPriceDialog.setupSmartPrice(mainQuote.previousMessage);
            snapshotQuote = stopSnapshotQuote;
            if (snapshotQuote != null) {
                snapshotQuote.bindTitleOrSymbol(snapSymbol, true);
                snapshotQuote.bindLastPrice(snapLast);
                snapshotQuote.bindChange(snapChg);
                snapshotQuote.resetHighlight();
            }
        } else {
            stopQuote = mainQuote;
            quickStopPriceDialog.setupSmartPrice(stopQuote.previousMessage);
            stopSnapshotQuote = snapshotQuote;
            if (stopSnapshotQuote != null) {
                stopSnapshotQuote.bindTitleOrSymbol(snapStopSymbol, true);
                stopSnapshotQuote.bindLastPrice(snapStopLast);
                stopSnapshotQuote.bindChange(snapStopChg);
                stopSnapshotQuote.resetHighlight();
            }
        }
    }

    /**
     * Three layouts: without a stop, the ladder is shown; a price stop shows the stop symbol and
     * price rows with the snapshot pane; a session stop shows only the session row with the
     * snapshot pane.
     */
    public final void updateStopOrderVisibility() {
        if (!hasStopOrder.isChecked()) {
            stopOrderLayoutSymbol.setVisibility(View.GONE);
            stopOrderLayoutPrice.setVisibility(View.GONE);
            stopOrderLayoutSession.setVisibility(View.GONE);
            snapshotPane.setVisibility(View.GONE);
            bidOfferPane.setVisibility(View.VISIBLE);
        } else if (positionPrice.isChecked()) {
            stopOrderLayoutSymbol.setVisibility(View.VISIBLE);
            stopOrderLayoutPrice.setVisibility(View.VISIBLE);
            stopOrderLayoutSession.setVisibility(View.GONE);
            snapshotPane.setVisibility(View.VISIBLE);
            bidOfferPane.setVisibility(View.GONE);
        } else {
            stopOrderLayoutSymbol.setVisibility(View.GONE);
            stopOrderLayoutPrice.setVisibility(View.GONE);
            stopOrderLayoutSession.setVisibility(View.VISIBLE);
            snapshotPane.setVisibility(View.VISIBLE);
            bidOfferPane.setVisibility(View.GONE);
        }
    }

    /**
     * The boolean picks the side: true draws the bid level and false the offer level at the same
     * depth index.
     */
    public final void refreshBidOffer() {
        for (int i = 0; i < 5; i++) {
            mainQuote.showBidAskLevel(bidPxs[i], bidQtys[i], true, i);
            mainQuote.showBidAskLevel(offerPxs[i], offerQtys[i], false, i);
        }
        mainQuote.clearHighlight();
        mainQuote.applyPending();
    }

    /**
     * The percentage change is passed through the "(%s)" pattern, so it appears in parentheses
     * next to the absolute change.
     */
    public final void refreshQuoteLabels() {
        mainQuote.showVersion(symbolTxt);
        mainQuote.showLowPrice(priceTxt);
        mainQuote.showChange(chgTxt);
        mainQuote.showPercentFormatted(pChgTxt, "(%s)");
    }

    /**
     * Builds the default validity list. refreshOrderType selects index 2 or 4 in this list, and
     * resetOrderForm selects index 2, so those indexes assume this list's order.
     */
    public final void loadValidityTypes() {
        app.ui3.LanguageSpinnerAdapter adapter = new app.ui3.LanguageSpinnerAdapter(getActivity(), buildItems(app.order.types.OrderOptionLabels.cancelFirstValidity, app.order.types.OrderOptionLabels.gtcGtdDayValidity));
        validityTypeDeriv.setAdapter(adapter);
    }

    @Override
    public final void onDisagree() {
        // Only the checkbox is cleared; the saved PIN settings are left untouched.
        savePinCheckBox.setChecked(false);
    }

    /** The app's save-PIN dialog reports here as the older dialog does to onDisagree and onPinEntered. */
    @Override
    public final void onCancelled() {
        onDisagree();
    }

    @Override
    public final void onPinSaved(String pin) {
        onPinEntered(pin);
    }

    /**
     * Opening the section restores the stop rows that match the stop checkbox and the trigger
     * mode. Closing it hides every stop row and unchecks the stop, so a hidden stop cannot reach
     * placeOrder, which reads hasStopOrder.
     */
    public final void setConditionVisible(boolean visible) {
        conditionVisible = visible;
        if (visible) {
            // The condition button is dimmed while the section is open.
            conditionBtn.setAlpha(0.33f);
            condSection.setVisibility(View.VISIBLE);
            stopOrderLayoutOrder.setVisibility(View.VISIBLE);
            if (hasStopOrder.isChecked()) {
                if (positionPrice.isChecked()) {
                    stopOrderLayoutSymbol.setVisibility(View.VISIBLE);
                    stopOrderLayoutPrice.setVisibility(View.VISIBLE);
                    stopOrderLayoutSession.setVisibility(View.GONE);
                } else {
                    stopOrderLayoutSymbol.setVisibility(View.GONE);
                    stopOrderLayoutPrice.setVisibility(View.GONE);
                    stopOrderLayoutSession.setVisibility(View.VISIBLE);
                }
                snapshotPane.setVisibility(View.VISIBLE);
                bidOfferPane.setVisibility(View.GONE);
            } else {
                bidOfferPane.setVisibility(View.VISIBLE);
            }
        } else {
            conditionBtn.setAlpha(1.0f);
            condSection.setVisibility(View.GONE);
            stopOrderLayoutOrder.setVisibility(View.GONE);
            stopOrderLayoutSymbol.setVisibility(View.GONE);
            stopOrderLayoutPrice.setVisibility(View.GONE);
            stopOrderLayoutSession.setVisibility(View.GONE);
            snapshotPane.setVisibility(View.GONE);
            bidOfferPane.setVisibility(View.VISIBLE);
            hasStopOrder.setChecked(false);
        }
    }

    public final void showKeyboard(View v) {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, 0);
    }

    /**
     * Re-entering the current stop symbol returns early, so the quote subscription and the spread
     * request are not repeated.
     */
    public final void onStopSymbolEntered() {
        hideKeyboard(stopOrderSymbol);
        stopOrderSymbol.dismissDropDown();
        String text = stopOrderSymbol.getText().toString().trim();
        if (text.equals(stopSymbol)) {
            return;
        }
        setStopSymbol(text);
    }

    /**
     * Upper-cases and trims the typed text. A plain series is validated and subscribed through
     * setSymbol. A symbol listed in displayNames clears the form, drops this screen's quote
     * statuses and waits for the warning dialog's callback. In both paths the autofill flag is
     * reset so the next quote can fill the price.
     */
    public final void onSymbolEntered(AutoCompleteTextView view) {
        String input = view.getText().toString().toUpperCase().trim();
        if (!symbolRepository.displayNames.containsKey(input)) {
            hideKeyboard(view);
            String text = view.getText().toString().toUpperCase().trim();
            symbolInput.dismissDropDown();
            priceAutoFilled = false;
            // Port info is requested on this path even when the symbol did not change, so
            // confirming the same symbol refreshes the in-port value.
            if (!text.equals(symbol)) {
                symbol = text;
                setSymbol(text, true);
            }
            requestPortInfo();
            symbolInput.requestFocus(View.FOCUS_UP);
            symbolInput.clearFocus();
        } else {
            hideKeyboard(view);
            String text = view.getText().toString().toUpperCase().trim();
            symbolInput.dismissDropDown();
            priceAutoFilled = false;
            symbolInput.requestFocus(View.FOCUS_UP);
            symbolInput.clearFocus();
            clearQuotes();
            symbol = text;
            app.analytics.RecentQuoteSymbols.getInstance().selectSymbol(text, true);
            ((app.message.RealtimeDispatcher) eventBus.helper).removeStatus("buysell.deriv", (byte) 1);
            ((app.message.RealtimeDispatcher) eventBus.helper).removeStatus("buysell.deriv", (byte) 2);
            app.dialog2.DialogHelper.showDrxWarning(requireContext(), new app.buysell.SymbolLookupCallback(0, this, text));
        }
    }

    /**
     * Builds parallel symbol and type arrays. Example: symbol "X" with no stop symbol gives
     * symbols ["X","X"] and types ["I","M"], and with stop symbol "Y" it gives ["X","X","Y","Y"]
     * and ["I","M","I","M"]. When both are null, nothing is subscribed. A depth subscription for
     * the same symbols is added only while a stop order is checked.
     */
    public final void subscribeQuotes() {
        String[] symbols;
        String[] types;
        if (symbol != null && stopSymbol == null) {
            symbols = new String[]{symbol, symbol};
            types = new String[]{"I", "M"};
        } else if (symbol == null && stopSymbol != null) {
            symbols = new String[]{stopSymbol, stopSymbol};
            types = new String[]{"I", "M"};
        } else if (symbol == null || stopSymbol == null) {
            return;
        } else {
            symbols = new String[]{symbol, symbol, stopSymbol, stopSymbol};
            types = new String[]{"I", "M", "I", "M"};
        }
        app.subscription.QuoteSubscription req = app.subscription.QuoteSubscription.create(symbols, types);
        ((app.message.RealtimeDispatcher) eventBus.helper).subscribe("buysell.deriv", req);
        if (hasStopOrder.isChecked()) {
            app.subscription.DepthSubscription symbolReq = app.subscription.DepthSubscription.create(symbols);
            ((app.message.RealtimeDispatcher) eventBus.helper).subscribe("buysell.deriv", symbolReq);
        }
    }

    /**
     * Stores the flag and colours the three position buttons from the buy palette on side 0 and
     * the sell palette on side 1. The chosen button gets the selected colour and the other two the
     * unselected one.
     */
    public final void updateOpenCloseButtons(View rootView, String flag) {
        app.account4.AccountInfo account = appSession.getDefaultInstrument();
        View btnOpen = rootView.findViewById(R.id.txt_btn_open);
        View btnClose = rootView.findViewById(R.id.txt_btn_close);
        View btnAuto = rootView.findViewById(R.id.txt_btn_auto);
        rootView.findViewById(R.id.fm_buy_openclose);
        app.theme.ThemeManager.getInstance();
        app.theme.ThemeManager.UiColor bgColor = app.theme.ThemeManager.UiColor.buyPageBg;
        app.theme.ThemeManager.getUiColor(bgColor);
        app.theme.ThemeManager.getInstance();
        app.theme.ThemeManager.parseColorValue(bgColor.toString());
        app.theme.ThemeManager.getInstance();
        app.theme.ThemeManager.parseColorValue(bgColor.toString());
        app.theme.ThemeManager.getInstance();
        app.theme.ThemeManager.parseColorValue(bgColor.toString());
        if (currentSide == 0) {  // buy
            if ("A".equals(flag)) {
                openCloseFlag = "A";
                btnOpen.setBackgroundColor(getResources().getColor(R.color.bs_buy_openclose_unselect));
                btnClose.setBackgroundColor(getResources().getColor(R.color.bs_buy_openclose_unselect));
                btnAuto.setBackgroundColor(getResources().getColor(R.color.bs_buy_openclose_selected));
            } else if ("C".equals(flag)) {
                openCloseFlag = "C";
                btnOpen.setBackgroundColor(getResources().getColor(R.color.bs_buy_openclose_unselect));
                btnClose.setBackgroundColor(getResources().getColor(R.color.bs_buy_openclose_selected));
                btnAuto.setBackgroundColor(getResources().getColor(R.color.bs_buy_openclose_unselect));
            } else {
                openCloseFlag = "O";
                // On side 0, the first "O" render for an equity-market account uses the sell
                // palette, matching the sell-styled submit button that onCreateView gives such
                // accounts. The flag is then cleared, so later renders use the buy palette.
                if (account.isEquityMarket() && initialOpenFlag) {
                    btnOpen.setBackgroundColor(getResources().getColor(R.color.bs_sell_openclose_selected));
                    btnClose.setBackgroundColor(getResources().getColor(R.color.bs_sell_openclose_unselect));
                    btnAuto.setBackgroundColor(getResources().getColor(R.color.bs_sell_openclose_unselect));
                    initialOpenFlag = false;
                } else {
                    btnOpen.setBackgroundColor(getResources().getColor(R.color.bs_buy_openclose_selected));
                    btnClose.setBackgroundColor(getResources().getColor(R.color.bs_buy_openclose_unselect));
                    btnAuto.setBackgroundColor(getResources().getColor(R.color.bs_buy_openclose_unselect));
                }
            }
        } else {
            if ("A".equals(flag)) {
                openCloseFlag = "A";
                btnOpen.setBackgroundColor(getResources().getColor(R.color.bs_sell_openclose_unselect));
                btnClose.setBackgroundColor(getResources().getColor(R.color.bs_sell_openclose_unselect));
                btnAuto.setBackgroundColor(getResources().getColor(R.color.bs_sell_openclose_selected));
            } else if ("C".equals(flag)) {
                openCloseFlag = "C";
                btnOpen.setBackgroundColor(getResources().getColor(R.color.bs_sell_openclose_unselect));
                btnClose.setBackgroundColor(getResources().getColor(R.color.bs_sell_openclose_selected));
                btnAuto.setBackgroundColor(getResources().getColor(R.color.bs_sell_openclose_unselect));
            } else {
                openCloseFlag = "O";
                btnOpen.setBackgroundColor(getResources().getColor(R.color.bs_sell_openclose_selected));
                btnClose.setBackgroundColor(getResources().getColor(R.color.bs_sell_openclose_unselect));
                btnAuto.setBackgroundColor(getResources().getColor(R.color.bs_sell_openclose_unselect));
            }
        }
    }

    /** Whether the first index's derivatives account is on the SEOS front. */
    public final boolean isFirstIndexSeos() {
        // Returns false when there is no first index or when its account has no derivatives info.
        app.account4.AccountInfo first = appSession.getFirstIndex();
        app.account4.DerivativesAccountInfo info = first != null ? appSession.getSymbolInfo(first.accountNo) : null;
        return info != null && info.isSeos();
    }

    /**
     * Writes appSession.autoDerivativeEnabled, which onCreateView and onVisible read back.
     * With autoNet on, the open and close buttons are disabled and the flag is forced to "A",
     * whatever flag was passed.
     */
    public final void updatePositionButtons(String flag, boolean autoNet) {
        if (autoNet) {
            appSession.autoDerivativeEnabled = true;
            autoPosBtn.setVisibility(autoNet ? View.VISIBLE : View.GONE);
            autoPosBtn.setText("Open/Close");
            openPosBtn.setEnabled(false);
            closePosBtn.setEnabled(false);
            updateOpenCloseButtons(rootView, "A");
        } else {
            appSession.autoDerivativeEnabled = false;
            autoPosBtn.setVisibility(View.GONE);
            openPosBtn.setEnabled(true);
            closePosBtn.setEnabled(true);
            updateOpenCloseButtons(rootView, flag);
        }
    }

    /**
     * checkRequiredField passes the empty field as viewIn, and it is handed to the dismiss
     * listener together with this fragment.
     */
    public final void showError(String message, final View viewIn) {
        AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
        b.setTitle("Error!");
        b.setMessage(message);
        b.setPositiveButton("Ok", null);
        b.setOnDismissListener(new app.buysell.KeyboardDismissListener(this, viewIn));
        b.show();
    }

    /**
     * Snapshots the form into appSession.tradeConfig for onVisible and setSymbol. Volume is
     * stored without grouping commas, so "1,500" becomes "1500". The stop symbol comes from its
     * text field, not from the stopSymbol field.
     */
    @Override
    public final void onInvisible() {
        // Drops this screen's quote statuses and event delivery before saving the draft. onVisible
        // registers again through addRecord and addDelivery.
        getId();
        ((app.message.RealtimeDispatcher) eventBus.helper).removeStatus("buysell.deriv", (byte) 1);
        ((app.message.RealtimeDispatcher) eventBus.helper).removeStatus("buysell.deriv", (byte) 2);
        eventBus.emitEntries(this);
        eventBus.removeDelivery(this);
        app.order.form.DvOrderForm draft = new app.order.form.DvOrderForm();
        String symbol = this.symbol;
        String price = this.price.getText().toString();
        String volume = this.volume.getText().toString().replaceAll(",", "");
        // Condition visibility is read from the section's actual visibility, not from the
        // conditionVisible field.
        boolean conditionVisible = this.condSection.getVisibility() == View.VISIBLE;
        int orderTypeIndex = orderTypeDeriv.getSelectedItemPosition();
        int validityIndex = validityTypeDeriv.getSelectedItemPosition();
        String iceberg = this.iceberg.getText().toString();
        boolean priceAutoFilled = this.priceAutoFilled;
        String validDate = validTilDate.getText().toString();
        String validTime = validTilTime.getText().toString();
        int sessionIndex = validTilSession.getSelectedItemPosition();
        boolean hasStopOrder = this.hasStopOrder.isChecked();
        String stopSymbol = stopOrderSymbol.getText().toString();
        int stopCondIndex = stopOrderCond.getSelectedItemPosition();
        String stopPrice = this.stopPrice.getText().toString();
        String openClose = openCloseFlag;
        draft.symbol = symbol;
        draft.price = price;
        draft.volume = volume;
        draft.isConditionShow = conditionVisible;
        draft.priceTypeEnum = orderTypeIndex;
        draft.validityTypeEnum = validityIndex;
        draft.iceberg = iceberg;
        draft.isPerformAutoPrice = priceAutoFilled;
        draft.validTilDate = validDate;
        draft.validTilTime = validTime;
        draft.validTilSession = sessionIndex;
        draft.hasStopOrder = hasStopOrder;
        draft.stopSymbol = stopSymbol;
        draft.condition = stopCondIndex;
        draft.stopPrice = stopPrice;
        draft.position = openClose;
        appSession.tradeConfig = draft;
    }

    @Override
    public final void onVisible() {
        // Rebuilds the symbol lists and registers for events, sets the page colours for the
        // current side, and then restores the form. A pending symbol with a deep link takes
        // priority, then a draft being restored, then a draft for the same symbol; with no usable
        // pending symbol the form is reset. It finishes by loading the saved PIN and the search
        // history.
        super.onVisible();
        symbolList.clear();
        stopSymbolList.clear();
        // Active and inactive records are merged only for the underlying pass; the series keys
        // below are added list by list.
        ArrayList<Object> derivatives = new ArrayList<Object>(symbolRepository.activeList);
        derivatives.addAll(symbolRepository.inactiveList);
        for (int i = 0; i < derivatives.size(); i++) {
            // Underlyings are deduplicated, since many series share one. The futures and options
            // below are appended without a check.
            if (!stopSymbolList.contains(((app.account4.StatusRecord) derivatives.get(i)).value)) {
                stopSymbolList.add(((app.account4.StatusRecord) derivatives.get(i)).value);
            }
        }
        for (int i = 0; i < symbolRepository.activeList.size(); i++) {
            symbolList.add(((app.account4.StatusRecord) symbolRepository.activeList.get(i)).key);
            stopSymbolList.add(((app.account4.StatusRecord) symbolRepository.activeList.get(i)).key);
        }
        for (int i = 0; i < symbolRepository.inactiveList.size(); i++) {
            symbolList.add(((app.account4.StatusRecord) symbolRepository.inactiveList.get(i)).key);
            stopSymbolList.add(((app.account4.StatusRecord) symbolRepository.inactiveList.get(i)).key);
        }
        // Extra symbols go only into symbolList and underlyings only into stopSymbolList.
        // Main input is checked against the first list, stop input against the second.
        if (featureFlags.getShowFractionalDr()) {
            symbolList.addAll(symbolRepository.pendingItems);
        }
        Collections.sort(symbolList);
        Collections.sort(stopSymbolList);
        // The inputs get copies, so the clear() at the start of the next onVisible does not empty
        // lists that were already handed over.
        ArrayList<String> toInput = new ArrayList<>(symbolList);
        ArrayList<String> toStop = new ArrayList<>(stopSymbolList);
        symbolInput.setSuggestions(toInput);
        stopOrderSymbol.setSuggestions(toStop);
        if (parentPager().needsRefresh) {
            ((app.message.RealtimeDispatcher) eventBus.helper).publishEvent(new app.event.RefreshEvent());
        }
        int initialSide = parentPager().pageIndex;
        // Example: a parent page index of 2 is treated as side 0, so only 0 and 1 reach
        // currentSide.
        currentSide = initialSide > 1 ? 0 : initialSide;
        // Registration comes before the restore below, so quotes from the subscriptions that
        // setSymbol makes there reach the handlers.
        eventBus.addRecord(this);
        eventBus.addDelivery(this);
        if (currentSide == 0) {
            scrollView.setBackgroundResource(R.drawable.bs_buy_bg);
            submitBtn.setBackgroundResource(R.drawable.bs_buy_button);
            submitBtn.setText("Long");
            outerOuter.setCurrentSwipeToPage(currentSide);
        } else {
            scrollView.setBackgroundResource(R.drawable.bs_sell_bg);
            submitBtn.setBackgroundResource(R.drawable.bs_sell_button);
            submitBtn.setText("Short");
            outerOuter.setCurrentSwipeToPage(currentSide);
        }
        try {
            app.session2.Session session = appSession;
            app.deeplink.AppLink pendingOrder = session.appLink;
            if (pendingOrder != null) {
                app.deeplink.AppLink.AppScreen side = pendingOrder.screen;
                // Only links aimed at the buy, sell or default order screen are kept; the link is
                // removed from the session in every case, so it is applied at most once.
                if (side != app.deeplink.AppLink.AppScreen.buy && side != app.deeplink.AppLink.AppScreen.sell
                        && side != app.deeplink.AppLink.AppScreen.buySellDefault) {
                    pendingOrder = null;
                }
            }
            session.appLink = null;
            String pendingSymbol = session.pendingCode;
            // The same symbol guard as in the side-change handler: not empty, not starting with
            // '.', and present in symbolList.
            if (pendingSymbol != null && !pendingSymbol.isEmpty() && pendingSymbol.charAt(0) != '.' && symbolList.contains(pendingSymbol)) {
                selectSymbol(pendingSymbol);
                if (pendingOrder != null) {
                    String openCloseFlag = pendingOrder.position;
                    if (!symbolRepository.displayNames.containsKey(pendingSymbol)) {
                        String orderValue = pendingOrder.price;
                        if (orderValue != null) {
                            if ("ATO".equals(orderValue) || "ATC".equals(orderValue)) {
                                orderTypeDeriv.setSelection(1);
                                refreshOrderType();
                            } else if ("MP".equals(orderValue)) {
                                orderTypeDeriv.setSelection(2);
                                refreshOrderType();
                            } else {
                                orderTypeDeriv.setSelection(0);
                                price.setText(orderValue);
                            }
                            priceAutoFilled = true;
                        }
                        String volumeValue = pendingOrder.volume;
                        if (volumeValue != null) {
                            volume.setText(volumeValue);
                        }
                        // The link's position is applied according to the first index's front
                        // type, and only when the link carries one.
                        if (isFirstIndexSeos() && openCloseFlag != null) {
                            boolean visibility = userSettings.autoPosition && autoMode == app.trading.NetworkMode.AUTO_NET;
                            autoPosBtn.setVisibility(visibility ? View.VISIBLE : View.GONE);
                            updateOpenCloseButtons(rootView, openCloseFlag);
                        } else if (appSession.isFirstIndexFis() && openCloseFlag != null) {
                            autoPosBtn.setVisibility(View.GONE);
                            updateOpenCloseButtons(rootView, openCloseFlag);
                        } else if (appSession.isFirstIndexActive() && openCloseFlag != null) {
                            updatePositionButtons(openCloseFlag, appSession.autoDerivativeEnabled);
                        }
                    }
                } else if (restoringState) {
                    if (appSession.tradeConfig != null) {
                        if (appSession.tradeConfig.symbol != null && appSession.tradeConfig.symbol.equals(symbol)) {
                            price.setText(appSession.tradeConfig.price);
                        } else {
                            price.setText("");
                        }
                        volume.setText(appSession.tradeConfig.volume);
                        hasStopOrder.setChecked(appSession.tradeConfig.hasStopOrder);
                        setConditionVisible(appSession.tradeConfig.isConditionShow);
                        orderTypeDeriv.setSelection(appSession.tradeConfig.priceTypeEnum);
                        validityTypeDeriv.setSelection(appSession.tradeConfig.validityTypeEnum);
                        iceberg.setText(appSession.tradeConfig.iceberg);
                        priceAutoFilled = appSession.tradeConfig.isPerformAutoPrice;
                        refreshOrderType();
                        validTilDate.setText(appSession.tradeConfig.validTilDate);
                        validTilTime.setText(appSession.tradeConfig.validTilTime);
                        stopOrderSymbol.setText(appSession.tradeConfig.stopSymbol);
                        stopOrderCond.setSelection(appSession.tradeConfig.condition);
                        stopPrice.setText(appSession.tradeConfig.stopPrice);
                        if (appSession.tradeConfig.hasStopOrder && appSession.tradeConfig.isConditionShow) {
                            snapshotPane.setVisibility(View.VISIBLE);
                            bidOfferPane.setVisibility(View.GONE);
                        } else {
                            bidOfferPane.setVisibility(View.VISIBLE);
                            snapshotPane.setVisibility(View.GONE);
                        }
                        blankArea.setVisibility(View.GONE);
                        updateOpenCloseButtons(rootView, appSession.tradeConfig.position);
                    }
                } else {
                    if (appSession.tradeConfig != null && appSession.tradeConfig.symbol != null
                            && appSession.tradeConfig.symbol.equals(symbol)) {
                        price.setText(appSession.tradeConfig.price);
                        volume.setText(appSession.tradeConfig.volume);
                        hasStopOrder.setChecked(appSession.tradeConfig.hasStopOrder);
                        setConditionVisible(appSession.tradeConfig.isConditionShow);
                        orderTypeDeriv.setSelection(appSession.tradeConfig.priceTypeEnum);
                        validityTypeDeriv.setSelection(appSession.tradeConfig.validityTypeEnum);
                        iceberg.setText(appSession.tradeConfig.iceberg);
                        priceAutoFilled = appSession.tradeConfig.isPerformAutoPrice;
                        refreshOrderType();
                        validTilDate.setText(appSession.tradeConfig.validTilDate);
                        validTilTime.setText(appSession.tradeConfig.validTilTime);
                        stopOrderSymbol.setText(appSession.tradeConfig.stopSymbol);
                        stopOrderCond.setSelection(appSession.tradeConfig.condition);
                        stopPrice.setText(appSession.tradeConfig.stopPrice);
                        if (appSession.tradeConfig.hasStopOrder && appSession.tradeConfig.isConditionShow) {
                            snapshotPane.setVisibility(View.VISIBLE);
                            bidOfferPane.setVisibility(View.GONE);
                        } else {
                            bidOfferPane.setVisibility(View.VISIBLE);
                            snapshotPane.setVisibility(View.GONE);
                        }
                        blankArea.setVisibility(View.GONE);
                        updateOpenCloseButtons(rootView, appSession.tradeConfig.position);
                    }
                }
                // The restore request is used once. refreshOrderType runs again so field
                // enablement follows the order type that was finally selected.
                restoringState = false;
                refreshOrderType();
            } else {
                resetOrderForm();
            }
            // A stop symbol handed over through the session fills the stop input once and is then
            // removed from the session.
            String pending = appSession.pendingType;
            if (pending != null) {
                stopOrderSymbol.setText(pending);
                app.session2.Session.getInstance().pendingType = null;
            }
            // Any non-empty stop text, restored or handed over, goes through setStopSymbol, which
            // subscribes to it or clears the field when it is not listed.
            if (stopOrderSymbol.getText().length() > 0) {
                setStopSymbol(stopOrderSymbol.getText().toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            io.sentry.Sentry.captureException(e, com.bumptech.glide.manager.a_2.tagStep("BUY_SELL_DERIV_RESUME_STATE"));
        }
        try {
            boolean pinSaved = userSettings.savePin;
            savePinCheckBox.setChecked(pinSaved);
            // A saved PIN fills the field with the saved option's label and locks it, so the order
            // is sent with that label as the PIN.
            if (pinSaved) {
                pin.setText(userSettings.savePinOption.label);
                pin.setEnabled(false);
            } else {
                pin.setText("");
                pin.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            io.sentry.Sentry.captureException(e, com.bumptech.glide.manager.a_2.tagStep("BUY_SELL_DERIV_LOAD_PIN"));
        }
        symbolInput.getAdapter().loadHistory(app.analytics.RecentQuoteSymbols.getInstance().filterRecentSymbols(symbolInput));
        stopOrderSymbol.getAdapter().loadHistory(app.analytics.RecentQuoteSymbols.getInstance().filterRecentSymbols(stopOrderSymbol));
        String pendingSymbol = appSession.pendingCode;
        // When there is no pending code, contains(null) is false and the history is left
        // unchanged.
        if (symbolList.contains(pendingSymbol)) {
            symbolInput.getAdapter().addToHistory(pendingSymbol);
            stopOrderSymbol.getAdapter().addToHistory(pendingSymbol);
        }
    }

    @Override
    public final void onPinEntered(String pin) {
        this.pin.setEnabled(false);
        this.pin.setText(pin);
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            if (userSettings.savePin && userSettings.savePinOption.count == 1) {
                mainActivity.timer.cancel();
                mainActivity.timer.start();
            } else {
                mainActivity.timer.cancel();
            }
        }
    }

    public final void onScreenStart() {
    }

    public final void onScreenStop() {
    }

    /**
     * Returns true when the field is empty and an error dialog was shown, so callers stop on true.
     */
    public final boolean checkRequiredField(EditText field, String msg) {
        if (field.getText().length() == 0) {
            showError(msg, field);
            return true;
        }
        return false;
    }

    /**
     * Clears focus from every editable field except the given one. Spinner listeners pass the
     * selected row view, and a null view makes no change.
     */
    public final void clearOtherFocus(View view) {
        if (view == null) {
            return;
        }
        if (!view.equals(symbolInput)) {
            symbolInput.clearFocus();
        }
        if (!view.equals(volume)) {
            volume.clearFocus();
        }
        if (!view.equals(price)) {
            price.clearFocus();
        }
        if (!view.equals(iceberg)) {
            iceberg.clearFocus();
        }
        if (!view.equals(stopOrderSymbol)) {
            stopOrderSymbol.clearFocus();
        }
        if (!view.equals(stopPrice)) {
            stopPrice.clearFocus();
        }
        if (!view.equals(pin)) {
            pin.clearFocus();
        }
    }

    /**
     * Empties every input and selects limit with validity index 2. A saved PIN and the symbol
     * field contents are the exceptions for the PIN, and the symbol field is cleared too, so
     * callers that keep the series type it back afterwards, as selectSymbol and placeOrder do. The
     * symbol and quote fields are not touched.
     */
    public final void resetOrderForm() {
        setViewEnabled(volume, true);
        setViewEnabled(stopPrice, true);
        symbolInput.setText("");
        volume.setText("");
        price.setText("");
        inPortTxt.setText("");
        if (!userSettings.savePin) {
            pin.setEnabled(true);
            pin.setText("");
        }
        iceberg.setText("");
        validTilDate.setText("");
        validTilTime.setText("");
        hasStopOrder.setChecked(false);
        stopOrderSymbol.setText("");
        stopPrice.setText("");
        orderTypeDeriv.setSelection(0);
        validityTypeDeriv.setSelection(2);
        validTilSession.setSelection(0);
        // Closes the condition section only when it is open: with the section visible the
        // comparison is false, so setConditionVisible(false) runs and also unchecks the stop.
        if (condSection.getVisibility() == View.VISIBLE) {
            setConditionVisible(condSection.getVisibility() == View.GONE);
        }
        refreshOrderType();
        setViewEnabled(submitBtn, true);
    }

    /**
     * A plain series resets the form, fills the input and subscribes through setSymbol as a
     * non-lookup selection. A symbol listed in displayNames instead clears the quotes, drops the
     * statuses and waits for the warning dialog's callback.
     */
    public final void selectSymbol(String symbol) {
        if (!symbolRepository.displayNames.containsKey(symbol)) {
            resetOrderForm();
            symbolInput.setText(symbol);
            symbolInput.dismissDropDown();
            setSymbol(symbol, false);
            requestPortInfo();
        } else {
            clearQuotes();
            symbolInput.setText(symbol);
            symbolInput.dismissDropDown();
            this.symbol = symbol;
            app.analytics.RecentQuoteSymbols.getInstance().selectSymbol(symbol, false);
            ((app.message.RealtimeDispatcher) eventBus.helper).removeStatus("buysell.deriv", (byte) 1);
            ((app.message.RealtimeDispatcher) eventBus.helper).removeStatus("buysell.deriv", (byte) 2);
            app.dialog2.DialogHelper.showDrxWarning(requireContext(), new app.buysell.SymbolLookupCallback(0, this, symbol));
        }
    }

    /**
     * Resets the form and also blanks the headline labels and all five ladder levels, so no
     * figures from the previous series stay on screen.
     */
    public final void clearQuotes() {
        resetOrderForm();
        symbolTxt.setText("");
        priceTxt.setText("");
        chgTxt.setText("");
        pChgTxt.setText("");
        for (int i = 0; i < 5; i++) {
            bidPxs[i].setText("");
            bidQtys[i].setText("");
            offerPxs[i].setText("");
            offerQtys[i].setText("");
        }
    }

    /**
     * Pairs labels[i] with values[i]. Example: two labels with one value give an empty array, as
     * do null arrays, so a spinner built on the result is empty rather than misaligned.
     */
    public final ValueLabel[] buildItems(String[] labels, String[] values) {
        if (labels == null || values == null) {
            return new ValueLabel[0];
        }
        if (labels.length != values.length) {
            return new ValueLabel[0];
        }
        ValueLabel[] items = new ValueLabel[values.length];
        for (int i = 0; i < values.length; i++) {
            items[i] = new ValueLabel(labels[i], values[i]);
        }
        return items;
    }

    /**
     * Assumes the parent fragment is a BuySellFragment; any other parent type makes the cast
     * throw.
     */
    public final app.buysell.BuySellFragment parentPager() {
        return (app.buysell.BuySellFragment) getParentFragment();
    }

    public final void onScreenAttach() {
    }

    /**
     * Requests the fixed spread for a series. The reply body is split on "|" and applied only to
     * the quick dialog whose input still shows the requested symbol, so a late reply for a
     * replaced symbol is ignored. A failed or unsuccessful call only drops the tag.
     */
    public final void requestSpread(String symbol) {
        pendingRequest = com.brabetix.streaming.util.ApiRequestFactory.buildSpreadRequest("D", symbol, null);
        final ApiRequest spreadRequest = pendingRequest;
        pendingTokens.add(pendingRequest.tag);
        ((app.message.RealtimeDispatcher) eventBus.helper).dispatchAsync(pendingRequest, new app.http.HttpCallback() {
            @Override
            public final void onFailure(app.http.HttpCall call, IOException exception) {
                exception.printStackTrace();
                pendingTokens.remove(spreadRequest.tag);
            }

            @Override
            public final void onResponse(app.http.HttpCall call, app.http.HttpResponse response) {
                pendingTokens.remove(spreadRequest.tag);
                if (!response.isSuccessful()) {
                    return;
                }
                String[] parts = response.body.string().split("\\|");
                if (symbol.equals(symbolInput.getText().toString())) {
                    quickPriceDialog.setFixedSpreadFromBackend(parts);
                }
                if (symbol.equals(stopOrderSymbol.getText().toString())) {
                    quickStopPriceDialog.setFixedSpreadFromBackend(parts);
                }
                pendingTokens.remove(spreadRequest.tag);
            }
        });
    }

    @OnClick(R.id.bs_dv_save_pin_check_box)
    public void onClickSavePin(View v) {
        // Ticking the box opens a non-cancellable dialog with the current PIN, whose answer
        // arrives at onPinEntered or onDisagree. Unticking clears the saved PIN setting to count 0
        // with an empty label and unlocks the field.
        if (((CheckBox) v).isChecked()) {
            if (getActivity() != null) {
                SavePINDialogFragment dialogFragment = SavePINDialogFragment.newInstance(pin.getText().toString());
                dialogFragment.listener = this;
                dialogFragment.setCancelable(false);
                dialogFragment.show(getActivity().getFragmentManager(), "SavePINDialogFragment");
            }
        } else {
            userSettings.savePin = false;
            app.account4.CountedItem savedPin = new app.account4.CountedItem();
            savedPin.count = 0;
            savedPin.label = "";
            userSettings.savePinOption = savedPin;
            pin.setEnabled(true);
            pin.setText("");
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All shared state comes from the session singleton here, so the other methods depend on
        // onCreateView having run first.
        app.session2.Session session = app.session2.Session.getInstance();
        appSession = session;
        featureFlags = session.dataCache;
        symbolRepository = session.catalog;
        userSettings = session.settings;
        priceAutoFilled = false;
        conditionVisible = false;
        eventBus = app.message.ResultHandler.instance;
        rootView = inflater.inflate(R.layout.fm_bs_buysell_deriv, container, false);
        ButterKnife.bind(this, rootView);
        volume.setOnClickListener(new app.ui.ActionClickListener3(this, 15));
        innerScroll.setOnTouchListener(new app.listeners2.KeyboardDismissTouchListener(this, 1));
        // On side 0, an equity-market default account gets the sell-styled Short button, and
        // initialOpenFlag makes the first position render use the matching sell colours.
        if (currentSide == 0) {
            app.account4.AccountInfo account = appSession.getDefaultInstrument();
            scrollView.setBackgroundResource(R.drawable.bs_buy_bg);
            initialOpenFlag = true;
            updateOpenCloseButtons(rootView, "O");
            if (account.isEquityMarket()) {
                submitBtn.setBackgroundResource(R.drawable.bs_sell_button);
                submitBtn.setText(getString(R.string.buysell_deriv_short));
            } else {
                submitBtn.setBackgroundResource(R.drawable.bs_buy_button);
                submitBtn.setText(getString(R.string.buysell_deriv_long));
            }
        } else {
            scrollView.setBackgroundResource(R.drawable.bs_sell_bg);
            updateOpenCloseButtons(rootView, "O");
            submitBtn.setBackgroundResource(R.drawable.bs_sell_button);
            submitBtn.setText(getString(R.string.buysell_deriv_short));
        }
        // These calls override the "O" set above. Type A uses the user's default, type B turns a
        // default "A" into "O", and type C follows autoDerivativeEnabled.
        if (isFirstIndexSeos()) {
            autoPosBtn.setVisibility(View.GONE);
            updateOpenCloseButtons(rootView, userSettings.defaultAutoPosition);
        } else if (appSession.isFirstIndexFis()) {
            autoPosBtn.setVisibility(View.GONE);
            updateOpenCloseButtons(rootView, "A".equals(userSettings.defaultAutoPosition) ? "O" : userSettings.defaultAutoPosition);
        } else if (appSession.isFirstIndexActive()) {
            updatePositionButtons("O", appSession.autoDerivativeEnabled);
        }
        conditionBtn.setOnClickListener(new app.buysell.StopOrderClickListener(this, 0));
        symbolInput.setThreshold(1);
        symbolInput.setOnKeyListener(new app.quote.KeyPressListener(this, 1));
        symbolInput.setOnItemClickListener(new app.buysell.SearchItemClickListener(this));
        quickVolDialog.bind(volume, getActivity(), "bs_outer_deriv");
        quickVolDialog.setMode(1);
        volume.setAttached(quickVolDialog);
        quickPriceDialog.attachTo(price, getActivity(), "bs_outer_deriv");
        quickPriceDialog.setMode(1);
        quickPriceDialog.setNextFocusView(pin);
        quickPriceDialog.setParentScroll(scrollView);
        price.setAttached(quickPriceDialog);
        iceberg.setOnFocusChangeListener(new app.ui.FocusChangeHandler(this, 4));
        pin.setOnFocusChangeListener(new app.condition.FocusChangeListener(this, 1));
        pin.setOnKeyListener(new app.buysell.ClearFocusOnEnterListener(this));
        app.ui3.LanguageSpinnerAdapter adapter = new app.ui3.LanguageSpinnerAdapter(getActivity(), buildItems(app.order.types.OrderOptionLabels.limitAtoMarketPriceTypes, app.order.types.OrderOptionLabels.upperLimitPriceTypes));
        orderTypeDeriv.setAdapter(adapter);
        loadValidityTypes();
        validityTypeDeriv.setSelection(2);
        app.ui3.LanguageSpinnerAdapter sessionAdapter = new app.ui3.LanguageSpinnerAdapter(getActivity(), new ValueLabel[0]);
        validTilSession.setAdapter(sessionAdapter);
        validTilSession.setEnabled(sessionAdapter.getCount() > 0);
        String[] stopCondLabels = app.order.types.OrderOptionLabels.conditionLabels;
        String[] stopCondValues = app.order.types.OrderOptionLabels.conditionCodes;
        String[] stopCondExtras = app.order.types.OrderOptionLabels.conditionDescriptions;
        // The condition spinner holds exactly eight rows, so each of the three option arrays must
        // have at least eight entries or the loop throws.
        ValueLabel[] stopCondItems = new ValueLabel[8];
        for (int i = 0; i < 8; i++) {
            stopCondItems[i] = new ValueLabel(stopCondLabels[i], stopCondValues[i], stopCondExtras[i]);
        }
        app.ui3.LanguageSpinnerAdapter stopCondAdapter = new app.ui3.LanguageSpinnerAdapter(getActivity(), stopCondItems);
        stopOrderCond.setAdapter(stopCondAdapter);
        stopOrderCond.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                clearOtherFocus(view);
                // The spinner's last row cannot be kept: selecting it puts back the previous
                // condition. The order type and validity listeners below follow the same rule.
                if (position == stopOrderCond.getCount() - 1) {
                    stopOrderCond.setSelection(stopCondIndex);
                } else {
                    stopCondIndex = position;
                }
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
        orderTypeDeriv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                clearOtherFocus(view);
                if (position == orderTypeDeriv.getCount() - 1) {
                    orderTypeDeriv.setSelection(orderTypeIndex);
                } else {
                    orderTypeIndex = position;
                }
                refreshOrderType();
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
        validityTypeDeriv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                clearOtherFocus(view);
                ValueLabel item = (ValueLabel) parent.getAdapter().getItem(position);
                if (position == validityTypeDeriv.getCount() - 1) {
                    validityTypeDeriv.setSelection(validityIndex);
                } else {
                    validityIndex = position;
                }
                // The validity layout is built from the spinner's selection after any revert, not
                // from the row that was tapped.
                onValiditySelected((ValueLabel) validityTypeDeriv.getSelectedItem());
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
            }
        });
        hasStopOrder.setOnCheckedChangeListener(new app.payoff.FragmentCheckListener2(this, 5));
        stopOrderSymbol.setThreshold(1);
        stopOrderSymbol.setOnKeyListener(new app.buysell.SearchEnterListener(this));
        stopOrderSymbol.setOnItemClickListener(new app.buysell.StopSymbolItemClickListener(this));
        stopOrderSymbol.setOnFocusChangeListener(new app.buysell.SearchFocusListener(this));
        quickStopPriceDialog.attachTo(stopPrice, getActivity(), "bs_outer_deriv");
        quickStopPriceDialog.setMode(3);
        quickStopPriceDialog.setParentScroll(scrollView);
        quickPriceDialog.setFirstBidRow(bidPxs[0]);
        stopPrice.setAttached(quickStopPriceDialog);
        stopOrderSearch.setOnClickListener(new app.buysell.SymbolSelectorLaunchListener(this, 1));
        openPosBtn.setOnClickListener(new app.buysell.StopOrderClickListener(this, 1));
        closePosBtn.setOnClickListener(new app.ui.ActionClickListener4(this, 13));
        autoPosBtn.setOnClickListener(new app.ui.DispatchClickListener(this, 12));
        // Stop by price is the starting mode. Its toggle is disabled while the session toggle
        // stays enabled, so only the unselected mode can be tapped.
        positionPrice.setChecked(true);
        positionSession.setChecked(false);
        positionPrice.setEnabled(false);
        positionSession.setEnabled(true);
        stopSessionPosition.setVisibility(View.VISIBLE);
        positionPrice.setOnClickListener(new app.payoff.ActionClickListener(this, 16));
        positionSession.setOnClickListener(new app.ui.ClickHandler3(this, 17));
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(getActivity(), new app.buysell.DatePickerListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Dates before today cannot be picked. The quote handler replaces this dialog with one
        // that also has a latest date.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
        validTilDate.setOnFocusChangeListener(new FormFocusListener(this, 1));
        validTilDate.setOnClickListener(new app.ui.ClickDispatcher3(this, 18));
        timePickerDialog = new com.brabetix.streaming.buysell.dialog.TimePickerAlertDialog(getActivity(), new com.brabetix.streaming.buysell.dialog.TokenCallback(this, 8),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        validTilTime.setOnFocusChangeListener(new app.pagemenu.FocusChangeListener(this, 1));
        validTilTime.setOnClickListener(new app.ui.ActionClickListener(this, 16));
        searchBtn.setOnClickListener(new app.buysell.SymbolSelectorClickListener(this, 0));
        searchBtn.setOnTouchListener(new com.brabetix.streaming.util.listener.ImageTintTouchListener(searchBtn,
                R.drawable.std_button_search, R.drawable.std_button_search_active));
        submitBtn.setOnClickListener(new app.ui.ClickHandler(this, 15));
        inPortBtn.setOnClickListener(new app.ui.SecondaryClickListener(this, 15));
        clear.setOnClickListener(new app.buysell.SymbolSelectorLaunchListener(this, 0));
        scrollView.setBackgroundResource(R.drawable.bs_buy_bg);
        scrollView.setBackgroundResource(R.drawable.bs_sell_bg);
        // Two internal pages, matching sides 0 (long) and 1 (short).
        outerOuter.setTotalInternalTab(2);
        outerOuter.setSwipeListener(new BuySellFrameLayout.SwipeListener() {
            @Override
            public final void onPageSelected(int side) {
                quickVolDialog.dismiss();
                quickPriceDialog.hide();
                symbolInput.clearFocus();
                hideKeyboard();
                submitBtn.setText(getString(side == 0 ? R.string.buysell_deriv_long : R.string.buysell_deriv_short));
                submitBtn.setBackgroundResource(side == 0 ? R.drawable.bs_buy_button : R.drawable.bs_sell_button);
                ((BounceScrollView) scrollView).setSide(side);
                if (side == 0) {
                    setLongSide();
                    parentPager().selectTab(0);
                } else {
                    setShortSide();
                    parentPager().selectTab(1);
                }
                updateOpenCloseButtons(rootView, openCloseFlag);
            }

            @Override
            public final void onPageScrolled(float offset, int page) {
                StreamingBSSlidingTabLayout tabStrip = parentPager().tabLayout;
                if (tabStrip != null) {
                    com.brabetix.streaming.view.TabIndicatorView indicator = tabStrip.tabStrip;
                    indicator.selectedPosition = page;
                    indicator.positionOffset = offset;
                    indicator.invalidate();
                }
            }
        });
        return rootView;
    }

    @Override
    public final String getDisplayName() {
        // The same key under which this screen subscribes quotes and removes statuses.
        return "buysell.deriv";
    }

    public final void hideKeyboard() {
        // Only an EditText that has focus hides the keyboard; with any other focused view nothing
        // happens.
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus() instanceof EditText) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Time mode splits the row 2 : 4.7 : 3.3 between the label, the date and the time. Other modes
     * give the label 1.5 and the date 3.5 and leave the time frame's weights unchanged. The stop
     * checkbox also switches between two captions.
     */
    public final void updateValidityLayout(String mode) {
        if (getString(R.string.buysell_cond_time).equals(mode)) {
            validDateTimeSessionLabel.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 2.0f));
            validTilDateFrame.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 4.7f));
            validTilTimeFrame.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 3.3f));
            hasStopOrder.setText(getString(R.string.buysell_cond_stop));
        } else {
            validDateTimeSessionLabel.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.5f));
            validTilDateFrame.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 3.5f));
            hasStopOrder.setText(getString(R.string.buysell_cond_stop_order));
        }
    }

    public final void onValiditySelected(ValueLabel item) {
        // A disabled validity spinner (the ATO case) hides the date, time and session controls and
        // blanks the label, but leaves the section's own visibility as it was.
        if (validityTypeDeriv.isEnabled()) {
            String mode = item.value;
            if (mode.equals(app.order.types.ValidityType.DATE.getShow()) || mode.equals(app.order.types.ValidityType.TIME.getShow()) || mode.equals(app.order.types.ValidityType.SESSION.getShow())) {
                validityDateTimeSession.setVisibility(View.VISIBLE);
                updateValidityLayout(mode);
                if (mode.equals(app.order.types.ValidityType.DATE.getShow())) {
                    validDateTimeSessionLabel.setText(getString(R.string.buysell_date));
                    validTilTimeFrame.setVisibility(View.GONE);
                    validTilSession.setVisibility(View.GONE);
                    validTilDateFrame.setVisibility(View.VISIBLE);
                } else if (mode.equals(app.order.types.ValidityType.TIME.getShow())) {
                    validDateTimeSessionLabel.setText(getString(R.string.buysell_datetime));
                    validTilTimeFrame.setVisibility(View.VISIBLE);
                    validTilSession.setVisibility(View.GONE);
                    validTilDateFrame.setVisibility(View.VISIBLE);
                } else if (mode.equals(app.order.types.ValidityType.SESSION.getShow())) {
                    validDateTimeSessionLabel.setText(getString(R.string.buysell_session));
                    validTilSession.setVisibility(View.VISIBLE);
                    validTilTimeFrame.setVisibility(View.GONE);
                    validTilDateFrame.setVisibility(View.GONE);
                }
            } else {
                updateValidityLayout("");
                validityDateTimeSession.setVisibility(View.GONE);
            }
        } else {
            validDateTimeSessionLabel.setText("");
            updateValidityLayout("");
            validTilSession.setVisibility(View.GONE);
            validTilTimeFrame.setVisibility(View.GONE);
            validTilDateFrame.setVisibility(View.GONE);
        }
    }

    public final void applyLastPrice(com.brabetix.r2d2.message.SessionMessage quote) {
        // Skips quotes for any series other than the one typed in the input, and skips any time
        // the price field is disabled, which is the case for non-limit types.
        if (!quote.sessionId.equals(symbolInput.getText().toString()) || !price.isEnabled()) {
            return;
        }

        // Side 0 reads the best offer and side 1 the best bid. A value of 0 or Integer.MIN_VALUE
        // counts as absent and falls back to the last price, then the projected price, then the
        // reference price; the reference is used without that check. Any other negative value leaves the field
        // unchanged.
        if (currentSide == 0) {
            // Example: on side 0 with offerPrice1 equal to Integer.MIN_VALUE, closePrice 0 and qty
            // 25050, the field gets toDecimalText(25050, priceScale).
            if (quote.account.offerPrice1 == 0 || quote.account.offerPrice1 == Integer.MIN_VALUE) {
                if (quote.portfolio.closePrice != 0 && quote.portfolio.closePrice != Integer.MIN_VALUE) {
                    price.setText(androidx.emoji2.text.QuoteHelpers.toDecimalText(quote.portfolio.closePrice, priceScale));
                } else if (quote.settings.qty != 0 && quote.settings.qty != Integer.MIN_VALUE) {
                    price.setText(androidx.emoji2.text.QuoteHelpers.toDecimalText(quote.settings.qty, priceScale));
                } else {
                    price.setText(androidx.emoji2.text.QuoteHelpers.toDecimalText(quote.header.last, priceScale));
                }
            } else if (quote.account.offerPrice1 >= 0) {
                price.setText(androidx.emoji2.text.QuoteHelpers.toDecimalText(quote.account.offerPrice1, priceScale));
            }
        } else if (currentSide == 1) {
            if (quote.account.bidPrice1 == 0 || quote.account.bidPrice1 == Integer.MIN_VALUE) {
                if (quote.portfolio.closePrice != 0 && quote.portfolio.closePrice != Integer.MIN_VALUE) {
                    price.setText(androidx.emoji2.text.QuoteHelpers.toDecimalText(quote.portfolio.closePrice, priceScale));
                } else if (quote.settings.qty != 0 && quote.settings.qty != Integer.MIN_VALUE) {
                    price.setText(androidx.emoji2.text.QuoteHelpers.toDecimalText(quote.settings.qty, priceScale));
                } else {
                    price.setText(androidx.emoji2.text.QuoteHelpers.toDecimalText(quote.header.last, priceScale));
                }
            } else if (quote.account.bidPrice1 >= 0) {
                price.setText(androidx.emoji2.text.QuoteHelpers.toDecimalText(quote.account.bidPrice1, priceScale));
            }
        } else if (quote.portfolio.closePrice != 0 && quote.portfolio.closePrice != Integer.MIN_VALUE) {
            price.setText(androidx.emoji2.text.QuoteHelpers.toDecimalText(quote.portfolio.closePrice, priceScale));
        } else if (quote.settings.qty != 0 && quote.settings.qty != Integer.MIN_VALUE) {
            price.setText(androidx.emoji2.text.QuoteHelpers.toDecimalText(quote.settings.qty, priceScale));
            price.setText(androidx.emoji2.text.QuoteHelpers.toDecimalText(quote.settings.qty, priceScale));
        } else {
            price.setText(androidx.emoji2.text.QuoteHelpers.toDecimalText(quote.header.last, priceScale));
        }
        // Set whenever the method gets past the first check, including the case where a negative
        // best price left the field unchanged.
        priceAutoFilled = true;
    }

    /**
     * Reads every field into one PlaceOrderRequest and hands it to OrderDialogHelper. Validity and
     * stop fields are sent as empty strings unless their mode is active. On success the form is
     * reset, the symbol is typed back and the draft is discarded; on failure an error is posted
     * and the form is reset without keeping the symbol.
     */
    public final void placeOrder() {
        boolean checked = hasStopOrder.isChecked();
        boolean stopByPrice = checked && positionPrice.isChecked();
        boolean stopBySession = hasStopOrder.isChecked() && positionSession.isChecked();
        // A session-triggered stop sends the fixed condition "7" instead of a row from the
        // condition spinner.
        String sessionCond = stopBySession ? "7" : "";
        String orderSymbol = symbolInput.getText().toString();
        app.trading.dto.PlaceOrderRequest batch = new app.trading.dto.PlaceOrderRequest();
        String accountNo = appSession.getDefaultInstrument().accountNo;
        String side = currentSide == 0 ? "B" : "S";
        String position = openCloseFlag;
        // Grouping commas are removed, so "12,000" is sent as "12000".
        String volumeValue = volume.getText().toString().replaceAll(",", "");
        String priceText = price.getText().toString();
        // The price text is parsed at the main quote's scale, while the stop price below uses the
        // quick stop dialog's digit count.
        String priceValue = "" + androidx.emoji2.text.QuoteHelpers.parseRounded(priceScale, priceText);
        String pinValue = pin.getText().toString();
        app.order.types.PriceTypeLabel type = orderType;
        app.order.types.ValidityType validity = validityMode;
        String validDate = app.order.types.ValidityType.DATE.equals(validity) ? validTilDate.getText().toString() : "";
        // In time mode, the date text, a space and the time text are sent as one value.
        String validDateTime = app.order.types.ValidityType.TIME.equals(validityMode)
                ? validTilDate.getText().toString() + " " + validTilTime.getText().toString() : "";
        String validSession = app.order.types.ValidityType.SESSION.equals(validityMode)
                ? ((ValueLabel) validTilSession.getSelectedItem()).label : "";
        String icebergValue = iceberg.getText().toString();
        String stopPriceValue;
        if (stopByPrice) {
            String stopPriceText = stopPrice.getText().toString();
            stopPriceValue = "" + androidx.emoji2.text.QuoteHelpers.parseRounded(quickStopPriceDialog.getPriceDigit(), stopPriceText);
        } else {
            stopPriceValue = "";
        }
        String stopSymbolValue = stopByPrice ? stopOrderSymbol.getText().toString() : "";
        // The condition's code is the item's label (its value is the text the spinner shows).
        String stopCond = stopByPrice ? ((ValueLabel) stopOrderCond.getSelectedItem()).label : sessionCond;
        String stopSession = stopBySession ? ((ValueLabel) stopValidTilSession.getSelectedItem()).label : "";
        batch.setData(new app.trading.dto.PlaceOrderRequest.PlaceOrderData(accountNo, side, position, orderSymbol, volumeValue, priceValue, pinValue,
                type, validity, validDate, validDateTime, validSession, icebergValue, stopPriceValue, stopSymbolValue,
                stopCond, stopSession, ""));
        try {
            app.order6.OrderDialogHelper.getInstance().placeDerivOrder(batch, "", getActivity(), this);
            resetOrderForm();
            symbolInput.setText(orderSymbol);
            // The draft is discarded so onVisible does not bring the values of a submitted order
            // back.
            appSession.tradeConfig = null;
        } catch (Exception e) {
            app.message.RealtimeDispatcher client = (app.message.RealtimeDispatcher) eventBus.helper;
            String message = "Place Order Error: \n\n" + e.getMessage();
            client.post(new app.event.ErrorMessage(message));
            resetOrderForm();
            appSession.tradeConfig = null;
        }
    }

    /**
     * Applies the selected order type. Any type other than LIMIT disables the price, which also
     * empties it. "MP-MKT" swaps in the alternative validity list at index 1. "ATO" reloads the
     * default list, locks validity at index 4 and disables the stop checkbox. Every other type
     * reloads the default list at index 2. The validity layout is then redrawn for whatever is
     * selected.
     */
    public final void refreshOrderType() {
        // Re-enable fields for caller-driven enable/disable below
        setViewEnabled(price, true);
        setViewEnabled(iceberg, true);
        setViewEnabled(validityTypeDeriv, true);
        setViewEnabled(hasStopOrder, true);
        ValueLabel item = (ValueLabel) orderTypeDeriv.getSelectedItem();
        String type = item.value;
        if (!app.order.types.PriceTypeLabel.LIMIT.getShow().equals(type)) {
            setViewEnabled(price, false);
        }
        switch (type) {
            case "MP-MKT":
                app.ui3.LanguageSpinnerAdapter adapter = new app.ui3.LanguageSpinnerAdapter(getActivity(), buildItems(app.order.types.OrderOptionLabels.fokIocCancelAlt, app.order.types.OrderOptionLabels.fokIocOnlyAlt));
                validityTypeDeriv.setAdapter(adapter);
                validityTypeDeriv.setSelection(1);
                break;
            case "ATO":
                loadValidityTypes();
                validityTypeDeriv.setSelection(4);
                // With a stop already checked, ATO hides the stop symbol and price rows, although
                // the checkbox stays ticked.
                if (hasStopOrder.isChecked()) {
                    stopOrderLayoutSymbol.setVisibility(View.GONE);
                    stopOrderLayoutPrice.setVisibility(View.GONE);
                }
                setViewEnabled(validityTypeDeriv, false);
                setViewEnabled(hasStopOrder, false);
                break;
            default:
                loadValidityTypes();
                validityTypeDeriv.setSelection(2);
                break;
        }
        onValiditySelected((ValueLabel) validityTypeDeriv.getSelectedItem());
    }

    public final void onEnterForeground() {
    }

    /**
     * Rejects symbols not in symbolList with an error and an empty input. Otherwise it stores the
     * symbol, makes a fresh formatter, subscribes, clears the price so the next quote can fill it,
     * and requests the spread. When the stop input names the same series, the stop's formatter is
     * shared. The session spinner is then reset to the draft's index, if a draft exists.
     */
    public final void setSymbol(String newSymbol, boolean isFromLookup) {
        if (!symbolList.contains(newSymbol)) {
            androidx.activity.UiText.showError("Symbol Not Found.", (app.message.RealtimeDispatcher) eventBus.helper);
            symbolInput.setText("");
            return;
        }
        symbol = newSymbol;
        mainQuote = new com.brabetix.streaming.util.QuoteTextFormatter(newSymbol);
        app.analytics.RecentQuoteSymbols.getInstance().selectSymbol(newSymbol, isFromLookup);
        subscribeQuotes();
        price.setText("");
        requestSpread(symbolInput.getText().toString());
        if (symbolInput.getText().toString().equals(stopSymbol)) {
            swapQuoteSide(0);
        }
        symbolInput.dismissDropDown();
        app.order.form.DvOrderForm draft = appSession.tradeConfig;
        if (draft != null) {
            validTilSession.setSelection(draft.validTilSession);
        }
    }

    public final void requestPortInfo() {
        String accountNo = appSession.getDefaultInstrument().accountNo;
        app.account4.DerivativesAccountInfo account = appSession.getSymbolInfo(accountNo);
        // JSON API accounts fetch port info through AccountApiImpl. Other accounts send an HTTP
        // pull with OrderInfo and PortInfo headers, whose reply is handled by ResponseCallback
        // with the account.
        if (com.bumptech.glide.manager.AppHelpers.isJsonApiAccount(account)) {
            ApiRequest request = new com.brabetix.streaming.util.AccountApiImpl().portfolioRequest(account);
            ((app.message.RealtimeDispatcher) eventBus.helper).send(request, new app.buysell.PendingRequestCallback(this, request, account));
        } else {
            pendingRequest = new ApiRequest();
            // The URL joins the HTTPS prefix string, the stream handler's host and the derivatives
            // order-data path from featureFlags.
            pendingRequest.url = getString(R.string.url_https) + app.session2.Session.getInstance().streamHandler.getHost() + featureFlags.getOrderDataDerivativesUrl();
            pendingRequest.headers.put("Service", "OrderInfo");
            pendingRequest.headers.put("OrderMode", "PortInfo");
            pendingRequest.headers.put("NewMode", "Pull");
            pendingRequest.headers.put("accountNo", appSession.getDefaultInstrument().accountNo);
            pendingRequest.tag = com.google.firebase.UniqueTag.of(new StringBuilder("Port.DV."));
            pendingTokens.add(pendingRequest.tag);
            ((app.message.RealtimeDispatcher) eventBus.helper).dispatchAsync(pendingRequest, new app.buysell.ResponseCallback(this, account));
        }
    }

    /**
     * Validates against stopSymbolList, which also holds underlyings, then creates a fresh stop
     * formatter, subscribes again and requests the spread. A stop that names the main series
     * shares the main formatter through swapQuoteSide(1).
     */
    public final void setStopSymbol(String stopSymbol) {
        if (!stopSymbolList.contains(stopSymbol)) {
            androidx.activity.UiText.showError("Symbol not found.", (app.message.RealtimeDispatcher) eventBus.helper);
            stopOrderSymbol.setText("");
            return;
        }
        this.stopSymbol = stopSymbol;
        stopQuote = new com.brabetix.streaming.util.QuoteTextFormatter(stopSymbol);
        subscribeQuotes();
        requestSpread(stopOrderSymbol.getText().toString());
        if (stopOrderSymbol.getText().toString().equals(symbol)) {
            swapQuoteSide(1);
        }
    }

    public final void showSettlementDatePicker(long time) {
        Calendar calendar = Calendar.getInstance();
        // Replaces the dialog built in onCreateView with one that uses a different date listener
        // and limits the choice to the days from today through the given time.
        datePickerDialog = new DatePickerDialog(requireActivity(), new app.buysell.DatePickerUpdateListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(time);
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
    }

    /**
     * Disabling an EditText also empties it, and enabling does not bring the text back. A spinner
     * has both itself and its adapter switched. CheckBox is a subclass of Button, so a checkbox
     * passes through both of those branches with the same effect. Views of any other type are left
     * unchanged.
     */
    public final void setViewEnabled(View v, boolean enabled) {
        if (!enabled) {
            if (v instanceof EditText) {
                v.setAlpha(0.33f);
                v.setEnabled(false);
                ((EditText) v).setText("");
            }
            // For a spinner, the adapter's enabled flag is switched and the selected row is
            // redrawn through getView, so the visible item shows the new state without
            // reselecting. The adapter must be an app.ui3.LanguageSpinnerAdapter, or the cast fails.
            if (v instanceof Spinner) {
                Spinner spinner = (Spinner) v;
                app.ui3.LanguageSpinnerAdapter adapter = (app.ui3.LanguageSpinnerAdapter) spinner.getAdapter();
                spinner.setEnabled(false);
                int selectedItemPosition = spinner.getSelectedItemPosition();
                View selectedView = spinner.getSelectedView();
                adapter.enabled = false;
                adapter.getView(selectedItemPosition, selectedView, spinner);
            }
            if (v instanceof Button) {
                v.setAlpha(0.33f);
                v.setEnabled(false);
            }
            if (v instanceof CheckBox) {
                v.setEnabled(false);
                v.setAlpha(0.33f);
            }
        } else {
            if (v instanceof EditText) {
                v.setAlpha(1.0f);
                v.setEnabled(true);
            }
            if (v instanceof Spinner) {
                Spinner spinner = (Spinner) v;
                app.ui3.LanguageSpinnerAdapter adapter = (app.ui3.LanguageSpinnerAdapter) spinner.getAdapter();
                spinner.setEnabled(true);
                int selectedItemPosition = spinner.getSelectedItemPosition();
                View selectedView = spinner.getSelectedView();
                adapter.enabled = true;
                adapter.getView(selectedItemPosition, selectedView, spinner);
            }
            if (v instanceof Button) {
                v.setAlpha(1.0f);
                v.setEnabled(true);
            }
            if (v instanceof CheckBox) {
                v.setEnabled(true);
                v.setAlpha(1.0f);
            }
        }
    }
}

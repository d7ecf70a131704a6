/*
 * Screen for entering a conditional order of one of three kinds (stop order, trailing stop or
 * bracket order) and sending it after validation and a confirmation dialog. All form state lives
 * in orderController.order. Pickers and holders write into it, and redraw helpers rebuild views
 * from it; updateStopOrderFields, setupTrailingStopFields and clearBracketPrices return early
 * unless their own type is active. Quote messages from the event bus fill the symbol summary and
 * feed smart prices to the quick price dialogs. onCreate builds the controller before onCreateView
 * builds the holders that every select and reset call uses.
 */
package com.brabetix.streaming.moremenu.condiseos.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.SymbolItemClickListener;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialogTop;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialogTop;
import com.brabetix.streaming.moremenu.condiseos.holder.ConfirmationHolderSeos;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.CustomEditText;

import app.account4.AccountEquityInfo;
import app.data.DialogUtils;
import ui.DateDialog;
import app.message.ResultHandler;
import base.BaseFragment;
import app.i18n.LocalizedNameProvider;
import app.i18n.OrderStateListener;
import condilistener.CancelClickListener;
import condilistener.ConfirmClickListener;
import app.dalnetix.QuickVolumeDialogListener;
import condilistener.TooltipClickListener;
import app.order4.OrderCodes;
import condition.ConditionOrder;
import app.order4.OrderType;
import app.data.DateFormats;
import app.dialog4.DialogHelper;
import ui2.CalendarUtil;
import android.app.DatePickerDialog;
import android.widget.DatePicker;
import display.QuoteBinder;
import display.ViewUtils;
import events.AccountRefreshEvent;
import form.FormViews;
import com.brabetix.r2d2.message.SessionMessage;
import app.tdx.account.IndexedDismissListener;
import app.subscription.QuoteSubscription;
import app.message.RealtimeDispatcher;
import orderform.OrderController;
import androidx.core.content.ContextCompat;
import app.session2.SettingManager;
import app.session2.Session;
import app.analytics.RecentQuoteSymbols;
import shared.MoreInfoDataListener;
import util.FragmentTracker;
import util.NumberFormatter;
import app.tick.TickSizeTable;
import com.brabetix.r2d2.message.SenseTrackingHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;

public class CondiSeosPlaceOrderFragment extends BaseFragment implements LocalizedNameProvider, OrderStateListener, OrderController.ConditionCallback {

    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.holder_content)
    View holderContent;
    @BindView(R.id.root_content)
    ScrollView rootContent;

    @BindView(R.id.image_condition_stoporder_preview)
    ImageView imageConditionStopOrderPreview;
    @BindView(R.id.image_condition_trailingstop_preview)
    ImageView imageConditionTrailingStopPreview;
    @BindView(R.id.image_condition_bracket_preview)
    ImageView imageConditionBracketPreview;

    @BindView(R.id.act_search_input)
    ClearableAutoCompleteTextView editSymbol;
    @BindView(R.id.symbol)
    TextView textSummarySymbol;
    @BindView(R.id.symbol_long_name)
    TextView getTextSummarySymbolLongName;
    @BindView(R.id.stock_price)
    TextView textSummaryPrice;
    @BindView(R.id.chg)
    TextView textChange;
    @BindView(R.id.p_chg)
    TextView textPercentChange;

    @BindView(R.id.text_side)
    TextView textSide;
    @BindView(R.id.text_submit)
    TextView submitButton;
    @BindView(R.id.edit_volume)
    CustomEditText editVolume;

    @BindView(R.id.quick_price1)
    QuickPriceDialogTop quickPriceDialog1;
    @BindView(R.id.quick_price2)
    QuickPriceDialogTop quickPriceDialog2;
    @BindView(R.id.quick_vol_dialog)
    QuickVolumeDialogTop quickVolDialog;

    @BindView(R.id.group_price)
    LinearLayout groupPrice;
    /**
     * Upper of the two price rows built in onCreateView. It is labelled "Price" for stop and
     * trailing orders and "Upper Price" for bracket orders, and its edit is the target for price
     * validation errors.
     */
    public PriceViewHolder primaryPriceHolder;
    /**
     * Lower price row, shown only for bracket orders. It is labelled "Lower Price" and drawn from
     * order.price2 and priceType2.
     */
    public PriceViewHolder secondaryPriceHolder;

    @BindView(R.id.text_pin)
    TextView textPin;
    @BindView(R.id.text_condition)
    TextView textCondition;
    @BindView(R.id.text_valid_til)
    TextView textValidTil;

    /**
     * The three condition holders share the main layout. hideConditionViews hides all of them
     * before a selection shows the one for order.conditionType.
     */
    public ConditionStopOrderViewHolder stopOrderHolder;
    public ConditionTrailingStopViewHolder trailingStopHolder;
    public ConditionBracketOrderViewHolder bracketOrderHolder;

    /**
     * Holds the ConditionOrder being edited, the symbol list used for validation and the spread
     * loader. It is created in onCreate, so it exists before any view does.
     */
    public OrderController orderController;
    /**
     * Formats the latest quote into the summary views. It starts with an empty symbol and receives
     * currentSymbol on each quote message.
     */
    public QuoteBinder quoteBinder;
    public OrderCodes conditionOptions;
    /**
     * Symbol whose quote is shown and which is submitted. It stays null until a symbol is loaded
     * or onResumeFragment sets it to the empty string, and quote messages are ignored only while
     * it is null.
     */
    public String currentSymbol;
    /**
     * Maps each validated value to the view an error should point at. clickSubmit re-points
     * triggerPriceView to the active condition's trigger edit.
     */
    public FormViews fieldViews;
    public AlertDialog loadingDialog;
    public DialogHelper dialogHelper;
    /**
     * Spread handed to every quick price dialog and to the tick stepping in updatePrice. It is NaN
     * after being cleared or after a load for another symbol, and 0.0 before any spread callback.
     */
    public double fixedSpread;

    /**
     * Shared bus instance. The fragment registers on it while resumed and reaches the realtime
     * dispatcher through its helper.
     */
    public final ResultHandler eventBus = ResultHandler.instance;

    @SuppressWarnings("unused")
    public void onEventMainThread(SessionMessage quote) {
        // Quotes are ignored until a symbol has been set, and null messages are dropped too.
        if (currentSymbol == null) {
            return;
        }

        if (quote == null) {
            return;
        }

        this.quoteBinder.symbol = currentSymbol;
        this.quoteBinder.setQuote(quote);
        this.quoteBinder.bindSymbol(textSummarySymbol);
        this.quoteBinder.bindLongName(this.getTextSummarySymbolLongName);
        this.quoteBinder.bindPrice(textSummaryPrice);
        this.quoteBinder.bindChange(textChange);
        this.quoteBinder.bindPercentChange(textPercentChange, "%s");
        this.quoteBinder.bindPercentChange(textPercentChange, "(%s)");
        this.quoteBinder.refreshColors();
        this.quoteBinder.refreshStatus();

        // The same smart price goes to the five quick price dialogs. The trailing-stop trigger has
        // no quick dialog, so it gets none.
        primaryPriceHolder.quickPriceDialog.setupSmartPrice(quoteBinder.smartPrice);
        secondaryPriceHolder.quickPriceDialog.setupSmartPrice(quoteBinder.smartPrice);
        stopOrderHolder.quickTriggerPriceDialog.setupSmartPrice(quoteBinder.smartPrice);
        bracketOrderHolder.quickTriggerPriceUpperDialog.setupSmartPrice(quoteBinder.smartPrice);
        bracketOrderHolder.quickTriggerPriceLowerDialog.setupSmartPrice(quoteBinder.smartPrice);
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AccountRefreshEvent event) {
        // An account change resets all condition data and entries but keeps the symbol input, then
        // asks the tracker to refresh this fragment.
        resetForm(false);
        FragmentTracker.getInstance().refresh(this, true);
    }

    /**
     * Handles a typed symbol. Popups are closed, then the trimmed, upper-cased input is validated;
     * for example " abc " is checked as "ABC" against the case-insensitive symbol list.
     */
    public static void onSymbolEntered(CondiSeosPlaceOrderFragment fragment) {
        fragment.dismissPopups();
        fragment.validateAndLoadSymbol(fragment.editSymbol.getText().toString().trim().toUpperCase());
    }

    @Override
    public final String getScreenName() {
        return "COND_ORDER_STD-PLACE_ORDER";
    }

    @Override
    public final String getDisplayName() {
        return "CondiSeosPlaceOrderFragment";
    }

    /**
     * Creates the controller, dialog helper, quote binder and option lists, all of which
     * onCreateView and the click handlers rely on.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.orderController = new OrderController(getActivity(), this, eventBus);
        this.dialogHelper = new DialogHelper();
        this.quoteBinder = new QuoteBinder("");
        this.conditionOptions = OrderCodes.getInstance();
    }

    /**
     * Inflates the main layout and two copies of the price row, binds the fragment's fields, then
     * builds the three condition holders and two price holders. The holders must exist before
     * selectStopOrderCondition, selectBuySide and resetForm run, because those methods read and
     * write holder views. The quick dialogs are then attached to their edits. A last reset and
     * clearing of the summary leave an empty stop-order buy form.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view_condi_seos_place_order = inflater.inflate(R.layout.condi_seos_place_order, container, false);
        View view_condi_seos_place_order_price1 = inflater.inflate(R.layout.condi_seos_place_order_price, container, false);
        View view_condi_seos_place_order_price2 = inflater.inflate(R.layout.condi_seos_place_order_price, container, false);

        ButterKnife.bind(this, view_condi_seos_place_order);

        this.stopOrderHolder = new ConditionStopOrderViewHolder(view_condi_seos_place_order);
        // The stop and bracket holders later cast their tooltip listener to TooltipClickListener,
        // and the trailing holder casts its own to MoreInfoDataListener, so these assigned types
        // must match those casts.
        this.stopOrderHolder.tooltipListener = new TooltipClickListener(this, 0);
        this.trailingStopHolder = new ConditionTrailingStopViewHolder(view_condi_seos_place_order);
        this.trailingStopHolder.tooltipListener = new MoreInfoDataListener(this, 14);
        this.bracketOrderHolder = new ConditionBracketOrderViewHolder(view_condi_seos_place_order);
        this.bracketOrderHolder.tooltipListener = new TooltipClickListener(this, 1);

        // symbol input
        this.editSymbol.setThreshold(1);
        this.editSymbol.dismissDropDown();
        this.editSymbol.setOnItemClickListener(new SymbolItemClickListener(this, 4));
        this.editSymbol.setOnEditorActionListener(new EditorActionListener(this));
        this.editSymbol.setOnFocusChangeListener(new EditorFocusListener(this));

        // set up form views
        fieldViews = new FormViews();

        // Both price rows start hidden; refreshPriceRows later shows the rows the active condition
        // needs. The primary row's edit becomes priceView and the secondary's becomes price2View,
        // the targets for price errors.
        this.primaryPriceHolder = new PriceViewHolder(view_condi_seos_place_order_price1, quickPriceDialog1);
        this.primaryPriceHolder.rootView.setVisibility(View.GONE);
        this.groupPrice.addView(view_condi_seos_place_order_price1);
        this.fieldViews.priceView = this.primaryPriceHolder.editPrice;
        this.primaryPriceHolder.listener = new FirstPriceListener(this);

        this.secondaryPriceHolder = new PriceViewHolder(view_condi_seos_place_order_price2, quickPriceDialog2);
        this.secondaryPriceHolder.rootView.setVisibility(View.GONE);
        this.groupPrice.addView(view_condi_seos_place_order_price2);
        this.fieldViews.price2View = this.secondaryPriceHolder.editPrice;
        this.secondaryPriceHolder.listener = new SecondPriceListener(this);

        // These are the remaining error targets. The trigger entries start on the stop-order
        // holder, and clickSubmit re-points triggerPriceView when a trailing stop is submitted.
        this.fieldViews.symbolView = this.textSummarySymbol;
        this.fieldViews.volumeView = this.editVolume;
        this.fieldViews.pinView = this.textPin;
        this.fieldViews.validityView = this.textValidTil;
        this.fieldViews.triggerPriceView = this.stopOrderHolder.editTriggerPrice;
        this.fieldViews.triggerCondView = this.stopOrderHolder.textTriggerCondition;
        this.fieldViews.lowerPriceView = this.bracketOrderHolder.editLowerTriggerPrice;
        this.fieldViews.upperPriceView = this.bracketOrderHolder.editUpperTriggerPrice;

        // set default order condition & side
        this.selectStopOrderCondition();
        // Buy is selected after the stop-order type is set, so the type-guarded helpers it calls
        // already see a type. resetForm(true) then empties everything, including the symbol input.
        this.selectBuySide();
        this.resetForm(true);

        // setup quick volume dialog
        this.quickVolDialog.bind(this.editVolume, this.getActivity(), "relative_root_condi_seos");
        // The volume edit and the quick volume dialog are linked both ways. Both price rows are
        // then given their quick dialogs on side 0, matching the buy default above.
        this.editVolume.setAttached(this.quickVolDialog);
        this.quickVolDialog.setQuickVolumeDialogListener(new QuickVolumeDialogListener());

        // setup quick price dialog
        primaryPriceHolder.setupPriceDialog();
        secondaryPriceHolder.setupPriceDialog();

        // setup quick trigger price dialog
        this.stopOrderHolder.quickTriggerPriceDialog.attachTo(this.stopOrderHolder.editTriggerPrice, this.getActivity(), "relative_root_condi_seos");
        // Stop trigger dialog setup: attached to the trigger edit and back-linked, started on side
        // 0, watching the edit's text and reporting to StopOrderPriceListener. The two bracket
        // trigger dialogs below follow the same steps, each with its own listener.
        this.stopOrderHolder.editTriggerPrice.setAttached(this.stopOrderHolder.quickTriggerPriceDialog);
        this.stopOrderHolder.quickTriggerPriceDialog.setCurrentSide(0);
        this.stopOrderHolder.quickTriggerPriceDialog.setupTextChangeWatcher(this.stopOrderHolder.editTriggerPrice);
        this.stopOrderHolder.quickTriggerPriceDialog.setQuickPriceDialogListener(new StopOrderPriceListener(this.stopOrderHolder));

        // setup quick trigger upper dialog
        this.bracketOrderHolder.quickTriggerPriceUpperDialog.attachTo(this.bracketOrderHolder.editUpperTriggerPrice, this.getActivity(), "relative_root_condi_seos");
        this.bracketOrderHolder.editUpperTriggerPrice.setAttached(this.bracketOrderHolder.quickTriggerPriceUpperDialog);
        this.bracketOrderHolder.quickTriggerPriceUpperDialog.setCurrentSide(0);
        this.bracketOrderHolder.quickTriggerPriceUpperDialog.setupTextChangeWatcher(this.bracketOrderHolder.editUpperTriggerPrice);
        this.bracketOrderHolder.quickTriggerPriceUpperDialog.setQuickPriceDialogListener(new BracketUpperPriceListener(this.bracketOrderHolder));

        // setup quick trigger lower dialog
        this.bracketOrderHolder.quickTriggerPriceLowerDialog.attachTo(this.bracketOrderHolder.editLowerTriggerPrice, this.getActivity(), "relative_root_condi_seos");
        this.bracketOrderHolder.editLowerTriggerPrice.setAttached(this.bracketOrderHolder.quickTriggerPriceLowerDialog);
        this.bracketOrderHolder.quickTriggerPriceLowerDialog.setCurrentSide(0);
        this.bracketOrderHolder.quickTriggerPriceLowerDialog.setupTextChangeWatcher(this.bracketOrderHolder.editLowerTriggerPrice);
        this.bracketOrderHolder.quickTriggerPriceLowerDialog.setQuickPriceDialogListener(new BracketLowerPriceListener(this.bracketOrderHolder));

        // A second reset runs once every dialog is attached. Clearing the summary views afterwards
        // leaves no stale quote on screen.
        resetForm(false);
        clearSymbolFields();

        return view_condi_seos_place_order;
    }

    /**
     * On each resume the symbol list is refreshed, the fragment registers on the bus, and the
     * session's pending symbol is reloaded if it is in the list.
     */
    @Override
    public final void onResumeFragment() {
        final ResultHandler self = this.eventBus;
        super.onResumeFragment();

        // A missing catalog list becomes an empty one, so later searches simply find nothing. The
        // list is sorted in place and shared by the controller and the autocomplete adapter.
        ArrayList<String> symbols = Session.getInstance().catalog.orders;
        if (symbols == null) {
            symbols = new ArrayList<>();
        }
        this.orderController.symbols = symbols;
        Collections.sort(symbols);

        ArrayAdapter<String> autoAdapter = new ArrayAdapter<>(getActivity(), R.layout.autocomplete_item, symbols);
        this.editSymbol.setAdapter(autoAdapter);

        // Any exception from registering on the bus is swallowed and the resume carries on.
        try {
            self.addRecord(this);
            self.addDelivery(this);
        } catch (Exception e) {
        }

        // attempt to reload recently opened symbol
        String symbol = Session.getInstance().pendingCode;
        // A pending code counts only if it matches a listed symbol ignoring case. A null code
        // never matches, because equalsIgnoreCase(null) is false, so it takes the clearing branch.
        boolean isValidSymbol = false;
        Iterator iterator = this.orderController.symbols.iterator();
        while (iterator.hasNext()) {
            if (((String) iterator.next()).equalsIgnoreCase(symbol)) {
                isValidSymbol = true;
                break;
            }
        }
        if(isValidSymbol) {
            // A different symbol is put in the input and loaded with cleared entries. The same
            // symbol is resubscribed but keeps what the user already typed.
            if(!symbol.equalsIgnoreCase(this.currentSymbol)) {
                this.currentSymbol = symbol;
                this.editSymbol.setText(symbol);

                this.loadSymbol(this.currentSymbol, true);
            } else {
                this.loadSymbol(this.currentSymbol, false);
            }
        } else {
            // No valid pending symbol: currentSymbol becomes the empty string and the summary
            // views are blanked.
            this.currentSymbol = "";
            this.clearSymbolFields();
        }

        // The PIN field is re-read from the session settings on every resume.
        this.updatePinField();
    }

    @Override
    public final void onFragmentShown() {
        super.onFragmentShown();

        // Focus moves to the root view so no edit starts focused when the screen appears.
        this.rootView.requestFocus();
    }

    @Override
    public final void showError(String message) {
        // Errors are dropped once the fragment is detached. Otherwise the loading dialog is closed
        // before the message goes to the realtime dispatcher.
        if(getActivity()==null) return;

        this.dismissLoadingDialog();
        androidx.activity.UiText.showError(message, (RealtimeDispatcher) this.eventBus.helper);
    }

    @Override
    public final void onConnectFailed() {
        if(getActivity()==null) return;
        this.showError(getString(R.string.cannot_connectserver));
    }

    @Override
    public final void onServerDisconnected() {
        if(getActivity()==null) return;
        this.showError(getString(R.string.cannot_connectserver));
    }

    /**
     * Leaves the event bus, sends this screen's status byte 1 to the dispatcher and then closes
     * all popups. Exceptions from the bus or the dispatcher are swallowed.
     */
    @Override
    public final void onPauseFragment() {
        final ResultHandler self = this.eventBus;

        try {
            self.emitEntries(this);
            self.removeDelivery(this);
        } catch (Exception e) {
        }
        // stop streaming
        try {
            ((RealtimeDispatcher) self.helper).publishByteStatus("CondiSeosPlaceOrderFragment", (byte) 1);
        } catch (Exception e) {
            e.getMessage();
        }

        this.dismissPopups();
    }

    /**
     * Any touch-down on the background closes popups and the keyboard. Returning false leaves the
     * event unconsumed for normal handling.
     */
    @OnTouch(R.id.root_view)
    public boolean clickRootView(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            dismissPopups();
        }

        return false;
    }

    /**
     * Opens the symbol selector with a sorted copy of the catalog list, so the session list itself
     * is not reordered here, unlike in onResumeFragment.
     */
    @OnClick(2131297301)
    public void openSymbolSelector() {
        ArrayList<String> symbols = Session.getInstance().catalog.orders;
        if (symbols == null) {
            symbols = new ArrayList<>();
        }
        this.orderController.symbols = symbols;
        ArrayList<String> symbolList = new ArrayList<>(symbols);
        Collections.sort(symbolList);

        FragmentActivity activity = getActivity();
        Intent i = new Intent(activity, SymbolSelectorActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP
                | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        i.putExtra("SYMBOL_LIST_KEY", symbolList);
        i.putExtra("IS_SET_CURRENT", true);
        startActivity(i);
    }

    @OnClick(R.id.text_side)
    public void changeSide() {
        this.dismissPopups();

        this.dialogHelper.show(getActivity(), "Select Side", this.conditionOptions.sides,
                new DialogHelper.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int which, String side) {
                        // Index 0 of the side list selects buy; any other index switches to sell
                        // inline.
                        if(which == 0) {
                            selectBuySide();
                        } else {
                            // The sell branch mirrors selectBuySide: side 'S', the sell button
                            // drawable, and side 1 on every quick dialog. As for buy, trigger
                            // entries and price rows are cleared.
                            orderController.order.side = 'S';

                            textSide.setText("Sell");

                            submitButton.setBackgroundResource(R.drawable.bs_sell_button);
                            primaryPriceHolder.quickPriceDialog.setCurrentSide(1);
                            secondaryPriceHolder.quickPriceDialog.setCurrentSide(1);
                            stopOrderHolder.quickTriggerPriceDialog.setCurrentSide(1);
                            bracketOrderHolder.quickTriggerPriceUpperDialog.setCurrentSide(1);
                            bracketOrderHolder.quickTriggerPriceLowerDialog.setCurrentSide(1);

                            clearTriggerPrices();
                            resetPriceFields();

                            ConditionOrder order = orderController.order;
                            // Side 'B' takes offsetTriggers[0] and 'S' takes [1]; since the side
                            // was just set to 'S', index 1 is used here.
                            String trailingDirection = OrderCodes.offsetTriggers['B' == order.side ? 0 : 1];
                            order.trailingTrigger.condition = trailingDirection;

                            // The trailing unit returns to percent. setupTrailingStopFields(false)
                            // redraws it without clearing the trigger edit, which
                            // clearTriggerPrices has already emptied.
                            order.trailingTrigger.unit = "%";
                            setupTrailingStopFields(false);
                        }
                    }
                });
    }

    @OnClick(R.id.text_condition)
    public void changeCondition() {
        this.dismissPopups();

        this.dialogHelper.show(getActivity(), "Select Condition", this.conditionOptions.stopTypes,
                new DialogHelper.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int which, String choice) {
                        ConditionOrder order;
                        // Indexes 0, 1 and 2 of the stop types pick stop order, trailing stop and
                        // bracket order; any other index changes nothing.
                        switch (which) {
                            case 0:
                                selectStopOrderCondition();
                                break;
                            case 1:
                                // Trailing stop: only the trailing group is shown, its trigger is
                                // reset and its edit emptied. Both price slots get the trailing
                                // stop's default price type before the rows are redrawn.
                                order = orderController.order;
                                order.conditionType = OrderType.TRAILING_STOP;
                                textCondition.setText(order.conditionType.toString());

                                resetPriceFields();
                                hideConditionViews();
                                trailingStopHolder.view.setVisibility(View.VISIBLE);

                                orderController.resetTrailingTrigger();
                                setupTrailingStopFields(true);

                                order.price = null;
                                order.priceType = conditionOptions.priceTypeOf(order.conditionType);
                                order.price2 = null;
                                order.priceType2 = conditionOptions.priceTypeOf(order.conditionType);

                                refreshPriceRows();
                                break;
                            case 2:
                                // Bracket order: only the bracket group is shown and the trigger
                                // unit becomes "Baht". clearBracketPrices acts here because the
                                // type is already bracket, emptying both trigger edits and
                                // restoring the preview image.
                                order = orderController.order;
                                order.conditionType = OrderType.BRACKET_ORDER;
                                textCondition.setText(order.conditionType.toString());

                                resetPriceFields();
                                hideConditionViews();
                                bracketOrderHolder.view.setVisibility(View.VISIBLE);

                                ConditionOrder.BracketTrigger bracketTrigger = orderController.order.bracketTrigger;
                                bracketTrigger.unit = "Baht";

                                clearBracketPrices();
                                order.price = null;
                                order.priceType = conditionOptions.priceTypeOf(order.conditionType);
                                order.price2 = null;
                                order.priceType2 = conditionOptions.priceTypeOf(order.conditionType);

                                refreshPriceRows();
                                break;
                        }
                    }
                });
    }

    /**
     * Opens a date picker seeded with the current validity and limited to today through 180 days
     * ahead. The chosen day is written back to order.validity and the validity text.
     */
    @OnClick(R.id.text_valid_til)
    public void clickValidTil() {
        this.dismissPopups();

        ConditionOrder order = this.orderController.order;

        // default to the current validity date
        Calendar defaultDate;
        // Any exception while parsing, such as a value not in DATE_FORMAT, lands in the catch, and
        // the picker then opens on today.
        try {
            Date defaultDateObj = DateFormats.DATE_FORMAT.parse(order.validity);

            defaultDate = Calendar.getInstance();
            defaultDate.set(Calendar.ERA, GregorianCalendar.AD);
            defaultDate.setTime(defaultDateObj);
        } catch (Exception e) {
            e.printStackTrace();
            defaultDate = null;
        }

        if (defaultDate == null) {
            // if still null, use current date
            defaultDate = Calendar.getInstance();
        }

        // earliest selectable date is today
        Calendar minDate = Calendar.getInstance();

        // latest selectable date is 180 days from today
        Calendar maxDate = Calendar.getInstance();
        // Calendar.add rolls over months and years, so the 180-day limit can fall in the next
        // year.
        maxDate.add(Calendar.DATE, 180);

        DateDialog valDatePickerDialog = DateDialog.newInstance(new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are 0-based like Calendar's, so monthOfYear goes into set
                // unchanged.
                Calendar tempDate = Calendar.getInstance();
                tempDate.set(year, monthOfYear, dayOfMonth);

                // If formatting fails, validity stays null and the text is blanked, which
                // clickSubmit then reports as missing validity.
                String validity = null;
                try {
                    validity = DateFormats.DATE_FORMAT.format(tempDate.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                order.validity = validity;

                String val = CondiSeosPlaceOrderFragment.this.orderController.order.validity;
                if (val == null) {
                    CondiSeosPlaceOrderFragment.this.textValidTil.setText("");
                } else {
                    CondiSeosPlaceOrderFragment.this.textValidTil.setText(val);
                }
            }
        }, defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH));
        // Bounds are applied after prepare. Each bound has its time cleared, and the picker
        // controller, when present, is refreshed to pick up the new limit.
        valDatePickerDialog.prepare();

        CalendarUtil.clearTime(minDate);
        valDatePickerDialog.minDate = minDate;
        DateDialog.PickerController controller = valDatePickerDialog.pickerController;
        if (controller != null) {
            controller.refresh();
        }

        CalendarUtil.clearTime(maxDate);
        valDatePickerDialog.maxDate = maxDate;
        DateDialog.PickerController controller2 = valDatePickerDialog.pickerController;
        if (controller2 != null) {
            controller2.refresh();
        }

        valDatePickerDialog.show(getActivity().getFragmentManager(), "Select Date");
    }

    /**
     * Copies the form into the order and validates it. It then shows either the first error or a
     * confirmation dialog whose confirm button passes the order to ConfirmClickListener.
     */
    @OnClick(R.id.text_submit)
    public void clickSubmit() {
        this.dismissPopups();

        ConditionOrder order = this.orderController.order;

        // retrieve form values
        String account = Session.getInstance().getDefaultInstrument().accountNo;
        // Price and price2 are read from both rows even when a row is hidden. The account comes
        // from the session's default instrument.
        String volume = editVolume.getText().toString();
        String price = primaryPriceHolder.editPrice.getText().toString();
        String limitPrice2 = secondaryPriceHolder.editPrice.getText().toString();
        String pin = textPin.getText().toString().trim();


        order.account = account;
        order.symbol = this.currentSymbol;

        OrderType conditionType = order.conditionType;
        ConditionOrder.TriggerCondition sTrigger = order.stopTrigger;
        ConditionOrder.BracketTrigger bTrigger = order.bracketTrigger;
        ConditionOrder.TriggerCondition tTrigger = order.trailingTrigger;

        // Only the active condition's trigger is filled. For stop and trailing orders,
        // triggerPriceView is re-pointed so a trigger error targets the visible edit.
        if (OrderType.STOP_ORDER == conditionType) {
            String triggerPrice = stopOrderHolder.editTriggerPrice.getText().toString();
            String triggerPriceType = stopOrderHolder.textTriggerPriceType.getText().toString();
            sTrigger.price = triggerPrice;
            sTrigger.unit = triggerPriceType;

            fieldViews.triggerPriceView = stopOrderHolder.editTriggerPrice;
        } else if (OrderType.TRAILING_STOP == conditionType) {
            String triggerPrice = this.trailingStopHolder.editTriggerPrice.getText().toString();
            String triggerPriceType = this.trailingStopHolder.textTriggerPriceType.getText().toString();
            tTrigger.price = triggerPrice;
            tTrigger.unit = triggerPriceType;

            fieldViews.triggerPriceView = this.trailingStopHolder.editTriggerPrice;
        } else if (OrderType.BRACKET_ORDER == conditionType) {
            // Bracket reference price, taken from the upper trigger dialog's quote. The tick is
            // the last price; when that is not positive it is the close price; when neither is
            // positive, or there is no quote, it is Integer.MIN_VALUE. For example, last 0 with
            // close 1250 gives tick 1250.
            SessionMessage quote = this.bracketOrderHolder.quickTriggerPriceUpperDialog.quote;

            // last price, falling back to the close price
            int smartPriceTick = Integer.MIN_VALUE;
            if (quote != null) {
                smartPriceTick = quote.header.last;
                if (smartPriceTick <= 0) {
                    smartPriceTick = quote.portfolio.closePrice;
                    if (smartPriceTick <= 0) {
                        smartPriceTick = Integer.MIN_VALUE;
                    }
                }
            }

            // The digit count defaults to 2. With status 0 the quote's version is used unless it
            // is 0, status 3 keeps the default, and any other status takes version as is.
            byte priceDigit = 2;
            if (quote != null) {
                if (quote.status == 0) {
                    priceDigit = quote.version;
                    if (priceDigit == 0) {
                        priceDigit = 2;
                    }
                } else if (quote.status != 3) {
                    priceDigit = quote.version;
                }
            }
            // lastPrice is stored on the bracket trigger. The checks below skip the last-price
            // comparisons unless it is positive.
            double quotePrice = ViewUtils.tickToPrice(smartPriceTick, priceDigit);

            String upperPrice = bracketOrderHolder.editUpperTriggerPrice.getText().toString();
            String lowerPrice = bracketOrderHolder.editLowerTriggerPrice.getText().toString();

            bTrigger.lastPrice = quotePrice;
            bTrigger.upperPrice = upperPrice;
            bTrigger.lowerPrice = lowerPrice;
        }

        order.volume = volume;
        order.price = price;
        order.price2 = limitPrice2;
        order.pin = pin;

        // validate order
        FormViews views = this.fieldViews;
        // Validation stops at the first failure and keeps an error holding the target view and the
        // message. Checks run in this order: symbol, trigger, volume, limit prices, validity, then
        // PIN.
        ResultHandler errorValidation = null;
        String orderSymbol = order.symbol;
        // A null or empty symbol is rejected before any condition check.
        if (orderSymbol == null || "".equals(orderSymbol)) {
            errorValidation = new ResultHandler(6, views.symbolView, "Please enter symbol.");
        } else if (OrderType.STOP_ORDER == order.conditionType) {
            // A stop order needs a condition and a trigger that NumberFormatter parses; its unit
            // is not checked.
            if (sTrigger.condition == null) {
                errorValidation = new ResultHandler(6, views.triggerCondView, "Please enter trigger cond.");
            } else if (NumberFormatter.toDouble(sTrigger.price) == null) {
                errorValidation = new ResultHandler(6, views.triggerPriceView, "Please enter trigger price.");
            }
        } else if (OrderType.TRAILING_STOP == order.conditionType) {
            if (NumberFormatter.toDouble(tTrigger.price) == null) {
                errorValidation = new ResultHandler(6, views.triggerPriceView, "Please enter trigger price.");
            }
        } else if (OrderType.BRACKET_ORDER == order.conditionType) {
            // Bracket rules: both triggers must parse and upper must be strictly above lower. When
            // lastPrice is positive, upper must be at least last and lower at most last. For
            // example, upper 10.5, lower 10.0, last 10.2 passes; upper 10.0, lower 10.0 fails as
            // upper <= lower; upper 10.1 with last 10.2 fails the upper check.
            Double upperTrigger = NumberFormatter.toDouble(bTrigger.upperPrice);
            Double lowerTrigger = NumberFormatter.toDouble(bTrigger.lowerPrice);
            double lastPrice = bTrigger.lastPrice;
            if (upperTrigger == null) {
                errorValidation = new ResultHandler(6, views.upperPriceView, "Please enter upper trigger price.");
            } else if (lowerTrigger == null) {
                errorValidation = new ResultHandler(6, views.lowerPriceView, "Please enter lower trigger price.");
            } else if (upperTrigger <= lowerTrigger) {
                errorValidation = new ResultHandler(6, views.lowerPriceView, "Lower price value must be lower than upper price value.");
            } else if (lastPrice > 0.0 && upperTrigger < lastPrice) {
                errorValidation = new ResultHandler(6, views.upperPriceView, "Upper price must be higher or equal than last price.");
            } else if (lastPrice > 0.0 && lowerTrigger > lastPrice) {
                errorValidation = new ResultHandler(6, views.lowerPriceView, "Lower price must be lower or equal than last price.");
            }
        }

        if (errorValidation == null) {
            String orderVolume = order.volume;
            // Volume must be non-empty and must parse through NumberFormatter.toInteger.
            if (orderVolume == null || orderVolume.isEmpty()) {
                errorValidation = new ResultHandler(6, views.volumeView, "Please enter volume.");
            } else if (NumberFormatter.toInteger(order.volume) == null) {
                errorValidation = new ResultHandler(6, views.volumeView, "Please enter volume in number format.");
            } else {
                // Limit-price checks run only when the price type is "Limit". A stop order checks
                // its price against priceRange when that range is set, and trailing stops skip
                // this block.
                if (OrderType.STOP_ORDER == order.conditionType) {
                    if ("Limit".equals(order.priceType)) {
                        ConditionOrder.PriceRange range = order.priceRange;
                        String limitPrice = order.price;
                        if (limitPrice == null || limitPrice.isEmpty()) {
                            errorValidation = new ResultHandler(6, views.priceView, "Please enter price.");
                        } else if (NumberFormatter.toDouble(order.price) == null) {
                            errorValidation = new ResultHandler(6, views.priceView, "Please enter price in number format.");
                        } else if (range != null) {
                            Double priceValue = NumberFormatter.toDouble(order.price);
                            if (priceValue != null && (ViewUtils.isLess(priceValue, range.floor)
                                    || ViewUtils.isGreater(priceValue, range.ceiling))) {
                                String message = String.format("Price should be between %s and %s.",
                                        ViewUtils.formatPrice(range.digits, range.floor),
                                        ViewUtils.formatPrice(range.digits, range.ceiling));
                                errorValidation = new ResultHandler(6, views.priceView, message);
                            }
                        }
                    }
                } else if (OrderType.TRAILING_STOP != order.conditionType
                        && OrderType.BRACKET_ORDER == order.conditionType) {
                    // A bracket order checks the upper price against priceRange first. Only if
                    // that passes is the lower price checked against priceRange2.
                    if ("Limit".equals(order.priceType)) {
                        ConditionOrder.PriceRange range = order.priceRange;
                        String upperLimitPrice = order.price;
                        if (upperLimitPrice == null || upperLimitPrice.isEmpty()) {
                            errorValidation = new ResultHandler(6, views.priceView, "Please enter upper price.");
                        } else if (NumberFormatter.toDouble(order.price) == null) {
                            errorValidation = new ResultHandler(6, views.priceView, "Please enter upper price in number format.");
                        } else if (range != null) {
                            Double priceValue = NumberFormatter.toDouble(order.price);
                            if (priceValue != null && (ViewUtils.isLess(priceValue, range.floor)
                                    || ViewUtils.isGreater(priceValue, range.ceiling))) {
                                String message = String.format("Price should be between %s and %s.",
                                        ViewUtils.formatPrice(range.digits, range.floor),
                                        ViewUtils.formatPrice(range.digits, range.ceiling));
                                errorValidation = new ResultHandler(6, views.priceView, message);
                            }
                        }
                    }
                    if (errorValidation == null && "Limit".equals(order.priceType2)) {
                        ConditionOrder.PriceRange range2 = order.priceRange2;
                        String lowerLimitPrice = order.price2;
                        if (lowerLimitPrice == null || lowerLimitPrice.isEmpty()) {
                            errorValidation = new ResultHandler(6, views.price2View, "Please enter lower price.");
                        } else if (NumberFormatter.toDouble(order.price2) == null) {
                            errorValidation = new ResultHandler(6, views.price2View, "Please enter lower price in number format.");
                        } else if (range2 != null) {
                            Double priceValue = NumberFormatter.toDouble(order.price2);
                            if (priceValue != null && (ViewUtils.isLess(priceValue, range2.floor)
                                    || ViewUtils.isGreater(priceValue, range2.ceiling))) {
                                String message = String.format("Price should be between %s and %s.",
                                        ViewUtils.formatPrice(range2.digits, range2.floor),
                                        ViewUtils.formatPrice(range2.digits, range2.ceiling));
                                errorValidation = new ResultHandler(6, views.price2View, message);
                            }
                        }
                    }
                }

                if (errorValidation == null) {
                    // Validity is checked before the PIN, so a form missing both reports validity
                    // first.
                    String validity = order.validity;
                    if (validity != null && !validity.isEmpty()) {
                        String orderPin = order.pin;
                        if (orderPin == null || "".equals(orderPin)) {
                            errorValidation = new ResultHandler(6, views.pinView, "Please enter your PIN.");
                        }
                    } else {
                        errorValidation = new ResultHandler(6, views.validityView, "Please enter validity.");
                    }
                }
            }
        }

        // On error, an OK dialog shows the message and ErrorCallback receives the error with its
        // target view.
        if (errorValidation != null) {
            DialogUtils.showOk(getActivity(), "Error!", (String) errorValidation.value,
                    new ErrorCallback(this, errorValidation));
        } else {
            // create confirm dialog
            FragmentActivity activity = this.getActivity();
            final TextView title = new TextView(activity);
            title.setText(R.string.title_conditional_order_confirmation);
            title.setTextColor(ContextCompat.getColor(this.getActivity(), R.color.txt_alert_title));

            title.setTextSize(20.5f);
            title.setPadding(40, 40, 40, 40);
            title.setGravity(Gravity.CENTER);

            // The confirmation layout is bound to a ConfirmationHolderSeos and filled from the
            // order and session, not from the form views.
            View view = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_condi_seos_place_order_comfirmation, null);

            // bind the holder and load values into the confirmation dialog
            ConfirmationHolderSeos holder = new ConfirmationHolderSeos();
            ButterKnife.bind(holder, view);
            String displaySymbol = order.symbol;
            // With the session's nvdr setting on, the displayed symbol gets the "-R" suffix;
            // order.symbol itself is unchanged.
            if (Session.getInstance().settings.nvdr) {
                displaySymbol = androidx.activity.UiText.concat(displaySymbol, "-R");
            }
            holder.textViewAccountValue.setText(order.account);
            holder.textViewBuySellLabel.setText('B' == order.side ? "Buy:" : "Sell:");
            holder.textViewBuyValue.setText(displaySymbol);
            holder.textViewVolumeValue.setText(order.volume);

            // The total is shown only for Limit prices: price times integer volume, formatted with
            // 2 digits plus " baht". For example, 12.5 and 100 give 1250.0 before formatting. Any
            // parse failure falls back to "N/A".
            String totalValue = "N/A";
            if (order.priceType.equalsIgnoreCase("Limit")) {
                try {
                    Double totalValueDouble = NumberFormatter.toDouble(order.price) * NumberFormatter.toInteger(order.volume).intValue();
                    totalValue = ViewUtils.formatPrice(2, totalValueDouble);
                    totalValue = totalValue + " baht";
                } catch (Exception e) {
                    e.printStackTrace();
                    totalValue = "N/A";
                }
            }
            holder.textViewTotalValue.setText(totalValue);

            // The validity label depends on the account: "Day" when getFutureInfo returns an
            // account whose isDgw() is true, otherwise "GTC" with its remark shown. The chosen
            // date still appears further down.
            AccountEquityInfo account2 = Session.getInstance().getFutureInfo(order.account);
            if (account2 != null && account2.isDgw()) {
                holder.textValidityValue.setText("Day");
                holder.textValidityRemark.setVisibility(View.GONE);
            } else {
                holder.textValidityValue.setText("GTC (Good Til Cancel)");
                holder.textValidityRemark.setVisibility(View.VISIBLE);
            }

            holder.textViewCondTypeValue.setText(order.conditionType.toString());

            // The price shows "MP-MTL" for that price type and the entered price otherwise. The
            // trigger line joins the price and the lower-cased unit.
            if (order.conditionType == OrderType.STOP_ORDER) {
                // Condition = Stop Order
                holder.textViewPriceValue.setText("MP-MTL".equals(order.priceType) ? "MP-MTL" : order.price);
                holder.textViewTriggerCondValue.setText(order.stopTrigger.condition);

                String triggerPrice = order.stopTrigger.price + " " + order.stopTrigger.unit.toLowerCase();
                holder.textViewTriggerPriceValue.setText(triggerPrice);
            } else if (order.conditionType == OrderType.TRAILING_STOP) {
                // Condition = Trailing Stop
                holder.textViewPriceValue.setText("MP-MTL".equals(order.priceType) ? "MP-MTL" : order.price);
                holder.textViewTriggerCondValue.setText(order.trailingTrigger.condition);

                // Trailing units: "%" is appended directly ("5" gives "5%"), while any other unit
                // follows a space in lower case ("5" with "Baht" gives "5 baht").
                String triggerPrice = order.trailingTrigger.price;
                if("%".equals(order.trailingTrigger.unit)) {
                    triggerPrice += order.trailingTrigger.unit;
                } else {
                    triggerPrice += " " + order.trailingTrigger.unit.toLowerCase();
                }

                holder.textViewTriggerPriceValue.setText(triggerPrice);
            } else if (order.conditionType == OrderType.BRACKET_ORDER) {
                // Condition = Bracket Order
                holder.textViewPriceValue.setText(String.format("%s/%s",
                        ("MP-MTL".equals(order.priceType) ? "MP-MTL" : order.price),
                        ("MP-MTL".equals(order.priceType2) ? "MP-MTL" : order.price2)
                ));

                // For brackets the price line above reads "upper/lower", each "MP-MTL" when its
                // type is. The single trigger rows give way to upper and lower rows, each showing
                // its trigger with the lower-cased bracket unit.
                holder.layoutTriggerCond.setVisibility(View.GONE);
                holder.layoutTriggerPrice.setVisibility(View.GONE);

                holder.layoutUpperPrice.setVisibility(View.VISIBLE);
                holder.layoutLowerPrice.setVisibility(View.VISIBLE);
                holder.textViewUpperPriceValue.setText(order.bracketTrigger.upperPrice + " " + order.bracketTrigger.unit.toLowerCase());
                holder.textViewLowerPriceValue.setText(order.bracketTrigger.lowerPrice + " " + order.bracketTrigger.unit.toLowerCase());
            }

            holder.textViewValidValue.setText(order.validity);

            // create confirm dialog
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setCustomTitle(title);

            // The dialog is not cancelable, so it closes only through confirm or cancel.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(R.string.alert_confirm,
                    new ConfirmClickListener(this, order));
            dialogBuilder.setNegativeButton(R.string.alert_cancel, new CancelClickListener());
            dialogBuilder.setView(view);

            // display alert dialog
            dialogBuilder.show();
        }
    }

    /**
     * Resets all three trigger records in the controller, but each redraw helper touches its views
     * only when its type is active. Edits of inactive groups keep their text until that type is
     * selected and its own setup clears them. The symbol input is cleared only when clearSymbol is
     * true; volume, prices and validity always are.
     */
    public final void resetForm(boolean clearSymbol) {
        if (clearSymbol) {
            this.editSymbol.setText("");
        }

        // reset stop condition order
        this.orderController.resetStopTrigger();
        updateStopOrderFields(true);

        // reset trailing stop
        this.orderController.resetTrailingTrigger();
        setupTrailingStopFields(true);

        // reset bracket order
        ConditionOrder.BracketTrigger bracketTrigger = orderController.order.bracketTrigger;
        bracketTrigger.unit = "Baht";
        clearBracketPrices();

        // reset various fields
        editVolume.setText("");
        resetPriceFields();
        orderController.order.validity = null;
        textValidTil.setText("");

        // reset PIN #
        this.updatePinField();
    }

    /**
     * Empties every trigger edit whatever the active type, unlike the type-guarded helpers.
     */
    public final void clearTriggerPrices() {
        stopOrderHolder.editTriggerPrice.setText("");
        trailingStopHolder.editTriggerPrice.setText("");

        bracketOrderHolder.editUpperTriggerPrice.setText("");
        bracketOrderHolder.editLowerTriggerPrice.setText("");
    }

    /**
     * Both price slots take the default price type for the current conditionType, so call this
     * after the type is set. refreshPriceRows then redraws the rows from those values.
     */
    public final void resetPriceFields() {
        orderController.order.price = null;
        orderController.order.priceType = conditionOptions.priceTypeOf(
                orderController.order.conditionType);
        orderController.order.price2 = null;
        orderController.order.priceType2 = conditionOptions.priceTypeOf(
                orderController.order.conditionType);

        refreshPriceRows();
    }

    /**
     * Blanks the symbol input and every summary view; quoteBinder is left untouched.
     */
    public final void clearSymbolFields() {
        editSymbol.setText("");
        getTextSummarySymbolLongName.setText("");
        textSummarySymbol.setText("");
        textSummaryPrice.setText("");
        textChange.setText("");
        textPercentChange.setText("");
    }

    public final void hideConditionViews() {
        stopOrderHolder.view.setVisibility(View.GONE);
        trailingStopHolder.view.setVisibility(View.GONE);
        bracketOrderHolder.view.setVisibility(View.GONE);
    }

    /**
     * Closes every quick dialog, the suggestion dropdown and the soft keyboard, then gives focus
     * to the root view. It reads getActivity(), so the fragment must be attached.
     */
    public final void dismissPopups() {
        this.quickVolDialog.dismiss();

        primaryPriceHolder.quickPriceDialog.hide();
        secondaryPriceHolder.quickPriceDialog.hide();
        stopOrderHolder.quickTriggerPriceDialog.hide();
        bracketOrderHolder.quickTriggerPriceUpperDialog.hide();
        bracketOrderHolder.quickTriggerPriceLowerDialog.hide();

        this.editSymbol.dismissDropDown();

        InputMethodManager inputManager = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);

        rootView.requestFocus();
    }

    /**
     * Only a showing dialog is dismissed, and any exception from dismissal is swallowed.
     */
    public final void dismissLoadingDialog() {
        try {
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final Map<String, String> getTrackingParams() {
        return SenseTrackingHelper.buildAccountInfo();
    }

    /**
     * Clearing the spread stores NaN and pushes it to all five quick price dialogs.
     */
    @Override
    public final void onFixedSpreadCleared() {
        this.fixedSpread = Double.NaN;
        primaryPriceHolder.quickPriceDialog.setFixedSpread(this.fixedSpread);
        secondaryPriceHolder.quickPriceDialog.setFixedSpread(this.fixedSpread);
        stopOrderHolder.quickTriggerPriceDialog.setFixedSpread(this.fixedSpread);
        bracketOrderHolder.quickTriggerPriceUpperDialog.setFixedSpread(this.fixedSpread);
        bracketOrderHolder.quickTriggerPriceLowerDialog.setFixedSpread(this.fixedSpread);
    }

    /**
     * A spread is applied only when its symbol equals currentSymbol exactly (case-sensitive). A
     * spread for another symbol sets the field to NaN but leaves the dialogs with their previous
     * value.
     */
    @Override
    public final void onFixedSpreadLoaded(String symbol, double fixedSpread) {
        if (symbol.equals(this.currentSymbol)) {
            this.fixedSpread = fixedSpread;
            primaryPriceHolder.quickPriceDialog.setFixedSpread(this.fixedSpread);
            secondaryPriceHolder.quickPriceDialog.setFixedSpread(this.fixedSpread);
            stopOrderHolder.quickTriggerPriceDialog.setFixedSpread(this.fixedSpread);
            bracketOrderHolder.quickTriggerPriceUpperDialog.setFixedSpread(this.fixedSpread);
            bracketOrderHolder.quickTriggerPriceLowerDialog.setFixedSpread(this.fixedSpread);
        } else {
            this.fixedSpread = Double.NaN;
        }
    }

    /**
     * Searches the controller's list ignoring case. A match that differs from currentSymbol
     * becomes current and is loaded with cleared fields, and the same symbol does nothing. An
     * unknown symbol shows an error and empties the input. For example, with "ABC" current,
     * entering "abc" does nothing.
     */
    public final void validateAndLoadSymbol(String symbol) {
        boolean isValidSymbol = false;
        Iterator iterator = this.orderController.symbols.iterator();
        while (iterator.hasNext()) {
            if (((String) iterator.next()).equalsIgnoreCase(symbol)) {
                isValidSymbol = true;
                break;
            }
        }
        if (isValidSymbol) {
            if (!symbol.equalsIgnoreCase(this.currentSymbol)) {
                this.currentSymbol = symbol;

                loadSymbol(symbol, true);
            }
        } else {
            this.showError(getString(R.string.bs_validate_symbol_not_found));
            this.editSymbol.setText("");
        }
    }

    /**
     * Marks the symbol as recent, sends the dispatcher status byte 1, starts the spread load
     * through orderController.spreadListener and subscribes to topic "I" for the symbol.
     * Dispatcher exceptions are swallowed. With clearFields, the entries for the new symbol are
     * reset.
     */
    public final void loadSymbol(String symbol, boolean clearFields) {
        final ResultHandler instance = this.eventBus;

        // subscribe to the quote
        RecentQuoteSymbols.getInstance().selectSymbol(symbol, true);
        try {
            ((RealtimeDispatcher) instance.helper).publishByteStatus("CondiSeosPlaceOrderFragment", (byte) 1);
        } catch (Exception e) {
            e.getMessage();
        }

        this.orderController.spreadLoader.load(symbol, this.orderController.spreadListener);

        String[] topics = new String[]{"I"};
        try {
            QuoteSubscription subMessage = QuoteSubscription.create(new String[]{symbol},
                    topics);
            ((RealtimeDispatcher) instance.helper).subscribe("CondiSeosPlaceOrderFragment", subMessage);
        } catch (Exception e) {
            e.getMessage();
        }

        if (clearFields) {
            // The trailing unit is set to "%" before the type-guarded helpers run, so
            // setupTrailingStopFields shows it. Those helpers then clear only the active group's
            // entries.
            this.orderController.order.trailingTrigger.unit = "%";

            updateStopOrderFields(true);

            setupTrailingStopFields(true);

            clearBracketPrices();

            editVolume.setText("");
            resetPriceFields();
        }
    }

    /**
     * With savePin on, the PIN text shows the saved option's label and cannot be edited; otherwise
     * it is empty and editable.
     */
    public final void updatePinField() {
        // set from account info
        SettingManager accountState = Session.getInstance().settings;
        textPin.setText(accountState.savePin ? accountState.savePinOption.label : "");
        textPin.setEnabled(!accountState.savePin);
    }

    /**
     * Does nothing unless the bracket type is active. Otherwise it clears both trigger edits and
     * resets the bracket preview image.
     */
    public final void clearBracketPrices() {
        ConditionOrder order = this.orderController.order;
        if (OrderType.BRACKET_ORDER != order.conditionType) {
            return;
        }

        this.bracketOrderHolder.editUpperTriggerPrice.setText("");
        this.bracketOrderHolder.editLowerTriggerPrice.setText("");
        this.imageConditionBracketPreview.setImageResource(R.drawable.condi_seos_condition_bracket_order);
    }

    /**
     * Makes stop order the active type. It sets the label, resets the price slots, shows only the
     * stop group, resets the stop trigger and empties its edit, then redraws the price rows.
     */
    public final void selectStopOrderCondition() {
        ConditionOrder o = orderController.order;
        o.conditionType = OrderType.STOP_ORDER;
        textCondition.setText(o.conditionType.toString());

        resetPriceFields();
        hideConditionViews();
        stopOrderHolder.view.setVisibility(View.VISIBLE);

        this.orderController.resetStopTrigger();
        updateStopOrderFields(true);

        o.price = null;
        o.priceType = conditionOptions.priceTypeOf(o.conditionType);
        o.price2 = null;
        o.priceType2 = conditionOptions.priceTypeOf(o.conditionType);

        refreshPriceRows();
    }

    /**
     * Buy is side 'B' with index 0 on every quick dialog. Trigger and price entries are cleared,
     * and the trailing condition becomes offsetTriggers[0] with unit "%".
     */
    public final void selectBuySide() {
        ConditionOrder order = this.orderController.order;
        order.side = 'B';
        this.textSide.setText("Buy");

        submitButton.setBackgroundResource(R.drawable.bs_buy_button);
        primaryPriceHolder.quickPriceDialog.setCurrentSide(0);
        secondaryPriceHolder.quickPriceDialog.setCurrentSide(0);
        stopOrderHolder.quickTriggerPriceDialog.setCurrentSide(0);
        bracketOrderHolder.quickTriggerPriceUpperDialog.setCurrentSide(0);
        bracketOrderHolder.quickTriggerPriceLowerDialog.setCurrentSide(0);

        clearTriggerPrices();
        resetPriceFields();

        String trailingDirection = OrderCodes.offsetTriggers['B' == order.side ? 0 : 1];
        order.trailingTrigger.condition = trailingDirection;

        order.trailingTrigger.unit = "%";
        setupTrailingStopFields(false);
    }

    /**
     * Stop: the primary row is labelled "Price" with an editable price banded around the stop
     * trigger. Trailing: the primary row shows the MP-MTL text instead of an edit, the secondary
     * row is hidden, and updatePrice is not called. Bracket: "Upper Price" is banded around the
     * upper trigger and "Lower Price" around the lower one, each with its own type. Any other type
     * leaves both rows unchanged.
     */
    public final void refreshPriceRows() {
        ConditionOrder order = this.orderController.order;
        OrderType type = order.conditionType;

        if (type == OrderType.STOP_ORDER) {
            primaryPriceHolder.rootView.setVisibility(View.VISIBLE);
            primaryPriceHolder.showPriceLabel("Price", true);
            primaryPriceHolder.updatePrice(this.stopOrderHolder.editTriggerPrice.getText().toString(), order.priceType, order.price);

            secondaryPriceHolder.rootView.setVisibility(View.GONE);

        } else if (type == OrderType.TRAILING_STOP) {
            primaryPriceHolder.rootView.setVisibility(View.VISIBLE);
            primaryPriceHolder.showPriceLabel("Price", false);

            secondaryPriceHolder.rootView.setVisibility(View.GONE);

        } else if (type == OrderType.BRACKET_ORDER) {
            primaryPriceHolder.rootView.setVisibility(View.VISIBLE);
            primaryPriceHolder.showPriceLabel("Upper Price", true);
            primaryPriceHolder.updatePrice(this.bracketOrderHolder.editUpperTriggerPrice.getText().toString(), order.priceType, order.price);

            secondaryPriceHolder.rootView.setVisibility(View.VISIBLE);
            secondaryPriceHolder.showPriceLabel("Lower Price", true);
            secondaryPriceHolder.updatePrice(this.bracketOrderHolder.editLowerTriggerPrice.getText().toString(), order.priceType2, order.price2);
        }
    }

    /**
     * One price row: a label, either an editable price or the MP-MTL text, a price type picker and
     * a remark showing the 5% band. Its quick price dialog comes from the main layout, not from
     * the row.
     */
    public class PriceViewHolder {
        public final CondiSeosPlaceOrderFragment owner = CondiSeosPlaceOrderFragment.this;
        @BindView(R.id.txt_price_label)
        TextView textPriceLabel;

        @BindView(R.id.txt_mp_mtl)
        View textMpMtl;

        @BindView(R.id.group_normal_price)
        View normalPrice;

        @BindView(R.id.text_price_type)
        TextView textPriceType;

        @BindView(R.id.edit_price)
        CustomEditText editPrice;

        @BindView(R.id.group_price_remark)
        View priceRemark;

        @BindView(R.id.txt_price_remark)
        TextView txtPriceRemark;

        public final QuickPriceDialogTop quickPriceDialog;
        public final View rootView;
        /**
         * Set by the fragment after construction. Null is allowed and skips every callback.
         */
        public PriceListener listener;

        public PriceViewHolder(View rootView, QuickPriceDialogTop quickPriceDialog) {
            ButterKnife.bind(this, rootView);

            this.rootView = rootView;

            this.quickPriceDialog = quickPriceDialog;
        }

        /**
         * Shows the price type list. The choice is only passed to the listener; this method
         * changes no view itself.
         */
        @OnClick(R.id.text_price_type)
        public void changePriceType() {
            dismissPopups();

            dialogHelper.show(getActivity(), "Select Price Type", conditionOptions.priceTypes,
                    new DialogHelper.ItemSelectListener() {
                        @Override
                        public void onItemSelected(int i, String priceType) {
                            if (null != listener) {
                                listener.onPriceTypeChanged(priceType);
                            }
                        }
                    });
        }

        /**
         * The remark is always hidden here, and updatePrice shows it again for Limit prices.
         * isShowEditPrice chooses between the price group and the MP-MTL text.
         */
        public final void showPriceLabel(String priceLabel, boolean isShowEditPrice) {
            this.textPriceLabel.setText(priceLabel);

            this.priceRemark.setVisibility(View.GONE);
            if (isShowEditPrice) {
                this.normalPrice.setVisibility(View.VISIBLE);
                this.textMpMtl.setVisibility(View.GONE);
            } else {
                this.normalPrice.setVisibility(View.GONE);
                this.textMpMtl.setVisibility(View.VISIBLE);
            }
        }

        /**
         * The price type text is always set and enabled. For Limit, the edit shows the given price
         * and is enabled only when the trigger text parses, and a 5% band around the trigger goes
         * into the remark and the quick dialog. Without a parsable trigger, the remark states the
         * rule without numbers.
         */
        public final void updatePrice(String triggerPriceStr, String priceType, String price) {
            this.textPriceType.setText(priceType != null ? priceType : "");
            this.textPriceType.setEnabled(true);

            if ("Limit".equalsIgnoreCase(priceType)) {
                Double triggerPrice = NumberFormatter.toDouble(triggerPriceStr);

                this.editPrice.setText(price);
                this.editPrice.setEnabled(triggerPrice != null);
                if (triggerPrice != null) {
                    // The band is plus or minus 5% of the trigger: a trigger of 10.00 gives 10.50
                    // and 9.50. TickSizeTable.stepUp and stepDown then adjust these using the
                    // trigger and fixedSpread.
                    double maxPrice = triggerPrice + (triggerPrice * 0.05); // 5% of Trigger price.
                    double minPrice = triggerPrice - (triggerPrice * 0.05); // 5% of Trigger price.

                    maxPrice = TickSizeTable.stepUp(triggerPrice, fixedSpread, maxPrice);
                    minPrice = TickSizeTable.stepDown(triggerPrice, fixedSpread, minPrice);

                    byte digit = this.quickPriceDialog.getPriceDigit();
                    String priceRemarkStr = String.format("Order Price cannot be higher or lower than 5%% of Trigger Price (%s-%s)",
                            ViewUtils.formatPrice(digit, minPrice),
                            ViewUtils.formatPrice(digit, maxPrice)
                    );

                    this.priceRemark.setVisibility(View.VISIBLE);
                    this.txtPriceRemark.setText(priceRemarkStr);

                    // The quick dialog is put in mode 1 and given the trigger and both band edges.
                    this.quickPriceDialog.setPriceMode(1);
                    this.quickPriceDialog.tickSize = triggerPrice;
                    this.quickPriceDialog.lowerLimit = minPrice;
                    this.quickPriceDialog.upperLimit = maxPrice;
                } else {
                    this.priceRemark.setVisibility(View.VISIBLE);
                    this.txtPriceRemark.setText("Order Price cannot be higher or lower than 5% of Trigger Price");
                }
            } else {
                // Non-Limit types empty and disable the edit and hide the remark.
                this.editPrice.setText("");
                this.editPrice.setEnabled(false);

                this.priceRemark.setVisibility(View.GONE);
            }

            // The listener is told on every path, with the raw trigger text, the type and the
            // dialog's digit count.
            if (null != this.listener) {
                this.listener.onPriceChanged(triggerPriceStr, priceType, this.quickPriceDialog.getPriceDigit());
            }
        }

        /**
         * Attaches this row's quick dialog to its edit with both sides linked, starting on side 0.
         * QuickPriceCallback receives the dialog's events for this holder.
         */
        public void setupPriceDialog() {
            this.quickPriceDialog.attachTo(this.editPrice,
                    getActivity(), "relative_root_condi_seos");
            this.editPrice.setAttached(this.quickPriceDialog);
            this.quickPriceDialog.setCurrentSide(0);

            this.quickPriceDialog.setupTextChangeWatcher(this.editPrice);
            this.quickPriceDialog.setQuickPriceDialogListener(new QuickPriceCallback(this));
        }

    }

    /**
     * Stop-order group: a trigger condition picker, a trigger price with quick dialog, a fixed
     * price type text and a tooltip image.
     */
    public class ConditionStopOrderViewHolder {
        public final CondiSeosPlaceOrderFragment owner = CondiSeosPlaceOrderFragment.this;

        @BindView(R.id.group_stop_order_condition)
        View view;

        @BindView(R.id.text_stop_order_trigger_condition)
        TextView textTriggerCondition;

        @BindView(R.id.edit_stop_order_trigger_price)
        CustomEditText editTriggerPrice;

        @BindView(R.id.text_stop_order_trigger_price_type)
        TextView textTriggerPriceType;

        @BindView(R.id.quick_trigger_price_stop_order)
        QuickPriceDialogTop quickTriggerPriceDialog;

        @BindView(R.id.image_condition_stoporder_tooltip)
        View imageConditionStopOrderTooltip;

        /**
         * Assigned in onCreateView. clickToolTip casts it to TooltipClickListener.
         */
        public StopOrderTooltipListener tooltipListener;

        public ConditionStopOrderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The picked condition is stored on the stop trigger. updateStopOrderFields(false) then
         * redraws the text, preview and tooltip while keeping the typed trigger price.
         */
        @OnClick(R.id.text_stop_order_trigger_condition)
        public void clickTriggerCondition() {
            dismissPopups();

            dialogHelper.show(getActivity(), "Select Trigger Condition.",
                    conditionOptions.triggerConditions,
                    new DialogHelper.ItemSelectListener() {
                        @Override
                        public void onItemSelected(int which, String triggerCondition) {
                            orderController.order.stopTrigger.condition = triggerCondition;
                            updateStopOrderFields(false);
                        }
                    });
        }

        @OnClick(R.id.image_condition_stoporder_tooltip)
        public void clickToolTip() {
            if (null != this.tooltipListener) {
                ((TooltipClickListener) this.tooltipListener).show();
            }
        }
    }

    /**
     * Trailing-stop group: the condition text is filled but hidden, and the trigger edit is a
     * plain numeric field with a focus listener instead of a quick dialog.
     */
    public class ConditionTrailingStopViewHolder {
        @BindView(R.id.group_trailing_stop_condition)
        View view;

        @BindView(R.id.text_trailing_stop_trigger_condition)
        TextView textTriggerCondition;

        @BindView(R.id.edit_trailing_stop_trigger_price)
        EditText editTriggerPrice;

        @BindView(R.id.text_trailing_stop_trigger_price_type)
        TextView textTriggerPriceType;

        /**
         * Assigned in onCreateView. clickToolTip expects a MoreInfoDataListener whose target is
         * this fragment.
         */
        public TrailingStopTooltipListener tooltipListener;

        public ConditionTrailingStopViewHolder(View view) {
            ButterKnife.bind(this, view);

            this.editTriggerPrice.setOnFocusChangeListener(new TriggerFocusListener(this));
        }

        /**
         * The picked unit is written to the trailing trigger. setupTrailingStopFields(true) then
         * shows it and empties the trigger edit.
         */
        @OnClick(R.id.text_trailing_stop_trigger_price_type)
        public void clickTriggerPriceType() {
            dismissPopups();

            dialogHelper.show(getActivity(), "Select Trigger price(unit).",
                    conditionOptions.trailUnits,
                    new DialogHelper.ItemSelectListener() {
                        @Override
                        public void onItemSelected(int which, String triggerUnit) {
                            orderController.order.trailingTrigger.unit = triggerUnit;
                            setupTrailingStopFields(true);
                        }
                    });
        }

        /**
         * Reads the side from the fragment held by the listener and shows a fixed description
         * under a "Buy" or "Sell" subtitle. Sides other than 'B' and 'S' show nothing.
         */
        @OnClick(R.id.image_condition_trailingstop_tooltip)
        public void clickToolTip() {
            if (null != this.tooltipListener) {
                CondiSeosPlaceOrderFragment fragment = (CondiSeosPlaceOrderFragment) ((MoreInfoDataListener) this.tooltipListener).target;
                char side = fragment.orderController.order.side;
                if ('B' == side) {
                    String description = "Trailing Stop \u0e1d\u0e31\u0e48\u0e07 Buy \u0e40\u0e1b\u0e47\u0e19\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02\u0e41\u0e1a\u0e1a\u0e22\u0e01\u0e23\u0e30\u0e14\u0e31\u0e1a\u0e23\u0e32\u0e04\u0e32\u0e2d\u0e31\u0e15\u0e42\u0e19\u0e21\u0e31\u0e15\u0e34 \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e2a\u0e48\u0e07\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e0b\u0e37\u0e49\u0e2d\u0e40\u0e02\u0e49\u0e32\u0e15\u0e25\u0e32\u0e14\u0e2d\u0e31\u0e15\u0e42\u0e19\u0e21\u0e31\u0e15\u0e34\u0e40\u0e21\u0e37\u0e48\u0e2d\u0e2b\u0e38\u0e49\u0e19\u0e21\u0e35\u0e23\u0e32\u0e04\u0e32\u0e25\u0e48\u0e32\u0e2a\u0e38\u0e14 (Last Price) \u0e01\u0e25\u0e31\u0e1a\u0e15\u0e31\u0e27\u0e16\u0e36\u0e07\u0e2a\u0e48\u0e27\u0e19\u0e15\u0e48\u0e32\u0e07\u0e23\u0e32\u0e04\u0e32 (Trigger Amount) \u0e17\u0e35\u0e48\u0e15\u0e31\u0e49\u0e07\u0e44\u0e27\u0e49 \u0e42\u0e14\u0e22\u0e2a\u0e48\u0e27\u0e19\u0e15\u0e48\u0e32\u0e07\u0e23\u0e32\u0e04\u0e32\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e44\u0e14\u0e49\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e19\u0e48\u0e27\u0e22 \u0e1a\u0e32\u0e17 \u0e2b\u0e23\u0e37\u0e2d \u0e40\u0e1b\u0e2d\u0e23\u0e4c\u0e40\u0e0b\u0e47\u0e19\u0e15\u0e4c \u0e41\u0e25\u0e30\u0e23\u0e32\u0e04\u0e32\u0e17\u0e35\u0e48\u0e08\u0e30\u0e2a\u0e48\u0e07\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e40\u0e02\u0e49\u0e32\u0e15\u0e25\u0e32\u0e14\u0e08\u0e30\u0e40\u0e1b\u0e47\u0e19 MP-MTL";

                    fragment.showTooltipDialog("Trailing Stop", "Buy", description);
                } else if ('S' == side) {
                    String description = "Trailing Stop \u0e1d\u0e31\u0e48\u0e07 Sell \u0e40\u0e1b\u0e47\u0e19\u0e01\u0e32\u0e23\u0e15\u0e31\u0e49\u0e07\u0e40\u0e07\u0e37\u0e48\u0e2d\u0e19\u0e44\u0e02\u0e41\u0e1a\u0e1a\u0e22\u0e01\u0e23\u0e30\u0e14\u0e31\u0e1a\u0e23\u0e32\u0e04\u0e32\u0e2d\u0e31\u0e15\u0e42\u0e19\u0e21\u0e31\u0e15\u0e34 \u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e2a\u0e48\u0e07\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e02\u0e32\u0e22\u0e40\u0e02\u0e49\u0e32\u0e15\u0e25\u0e32\u0e14\u0e2d\u0e31\u0e15\u0e42\u0e19\u0e21\u0e31\u0e15\u0e34\u0e40\u0e21\u0e37\u0e48\u0e2d\u0e2b\u0e38\u0e49\u0e19\u0e21\u0e35\u0e23\u0e32\u0e04\u0e32\u0e25\u0e48\u0e32\u0e2a\u0e38\u0e14 (Last Price) \u0e01\u0e25\u0e31\u0e1a\u0e15\u0e31\u0e27\u0e16\u0e36\u0e07\u0e2a\u0e48\u0e27\u0e19\u0e15\u0e48\u0e32\u0e07\u0e23\u0e32\u0e04\u0e32 (Trigger Amount) \u0e17\u0e35\u0e48\u0e15\u0e31\u0e49\u0e07\u0e44\u0e27\u0e49 \u0e42\u0e14\u0e22\u0e2a\u0e48\u0e27\u0e19\u0e15\u0e48\u0e32\u0e07\u0e23\u0e32\u0e04\u0e32\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e44\u0e14\u0e49\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e19\u0e48\u0e27\u0e22 \u0e1a\u0e32\u0e17 \u0e2b\u0e23\u0e37\u0e2d \u0e40\u0e1b\u0e2d\u0e23\u0e4c\u0e40\u0e0b\u0e47\u0e19\u0e15\u0e4c \u0e41\u0e25\u0e30\u0e23\u0e32\u0e04\u0e32\u0e17\u0e35\u0e48\u0e08\u0e30\u0e2a\u0e48\u0e07\u0e04\u0e33\u0e2a\u0e31\u0e48\u0e07\u0e40\u0e02\u0e49\u0e32\u0e15\u0e25\u0e32\u0e14\u0e08\u0e30\u0e40\u0e1b\u0e47\u0e19 MP-MTL";

                    fragment.showTooltipDialog("Trailing Stop", "Sell", description);
                }
            }
        }
    }

    /**
     * Bracket group: upper and lower trigger edits, each with its own quick price dialog.
     */
    public class ConditionBracketOrderViewHolder {
        public final CondiSeosPlaceOrderFragment owner = CondiSeosPlaceOrderFragment.this;
        @BindView(R.id.group_bracket_order_condition)
        View view;

        @BindView(R.id.edit_bracket_order_upper_trigger_price)
        CustomEditText editUpperTriggerPrice;

        @BindView(R.id.edit_bracket_order_lower_trigger_price)
        CustomEditText editLowerTriggerPrice;

        @BindView(R.id.quick_trigger_price_upper_bracket_order)
        QuickPriceDialogTop quickTriggerPriceUpperDialog;

        @BindView(R.id.quick_trigger_price_lower_bracket_order)
        QuickPriceDialogTop quickTriggerPriceLowerDialog;

        /**
         * Assigned in onCreateView and cast to TooltipClickListener when the tooltip is clicked.
         */
        public BracketTooltipListener tooltipListener;

        public ConditionBracketOrderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.image_condition_bracket_tooltip)
        public void clickToolTip() {
            if (this.tooltipListener != null) {
                ((TooltipClickListener) this.tooltipListener).show();
            }
        }
    }

    /**
     * Acts only for stop orders. The condition "Last Price >= Trigger Price" selects the "more"
     * preview, and any other non-null condition selects the "less" one. A null condition shows the
     * default preview and hides the tooltip. The trigger price is emptied only when
     * shouldUpdatePrice is true, and the unit text is filled from the trigger and disabled.
     */
    public final void updateStopOrderFields(boolean shouldUpdatePrice) {
        ConditionOrder orderController = this.orderController.order;

        OrderType stopOrderType = orderController.conditionType;
        if (OrderType.STOP_ORDER != stopOrderType) {
            return;
        }

        ConditionOrder.TriggerCondition stopTrigger = orderController.stopTrigger;
        if (stopTrigger.condition != null) {
            this.stopOrderHolder.textTriggerCondition.setText(stopTrigger.condition);

            boolean isMoreTriggerCondition = "Last Price >= Trigger Price".equals(stopTrigger.condition);
            int imageSource = isMoreTriggerCondition ? R.drawable.condi_seos_condition_stop_order_more
                    : R.drawable.condi_seos_condition_stop_order_less;
            this.imageConditionStopOrderPreview.setImageResource(imageSource);
            this.stopOrderHolder.imageConditionStopOrderTooltip.setVisibility(View.VISIBLE);
        } else {
            this.stopOrderHolder.textTriggerCondition.setText("");

            this.imageConditionStopOrderPreview.setImageResource(R.drawable.condi_seos_condition_default);
            this.stopOrderHolder.imageConditionStopOrderTooltip.setVisibility(View.GONE);
        }

        if (shouldUpdatePrice) {
            this.stopOrderHolder.editTriggerPrice.setText("");
        }

        this.stopOrderHolder.textTriggerPriceType.setText(stopTrigger.unit);
        this.stopOrderHolder.textTriggerPriceType.setEnabled(false);
    }

    /**
     * Acts only for trailing stops. The condition text is filled, disabled and hidden. "Last Price
     * >= Low + Trigger Price" selects the buy preview and anything else the sell preview. The
     * trigger edit accepts decimal numbers and is emptied when shouldUpdatePrice is true.
     */
    public final void setupTrailingStopFields(boolean shouldUpdatePrice) {
        ConditionOrder orderController = this.orderController.order;

        OrderType stopOrderType = orderController.conditionType;
        if (OrderType.TRAILING_STOP != stopOrderType) {
            return;
        }

        this.trailingStopHolder.textTriggerCondition.setVisibility(View.GONE);
        this.trailingStopHolder.textTriggerCondition.setText(orderController.trailingTrigger.condition);
        this.trailingStopHolder.textTriggerCondition.setEnabled(false);

        ConditionOrder.TriggerCondition trailingTrigger = orderController.trailingTrigger;
        boolean isBuyTriggerCondition = "Last Price >= Low + Trigger Price".equals(trailingTrigger.condition);
        int imageSource = isBuyTriggerCondition ? R.drawable.condi_seos_trailing_condition_buy
                : R.drawable.condi_seos_trailing_condition_sell;
        this.imageConditionTrailingStopPreview.setImageResource(imageSource);
        this.trailingStopHolder.editTriggerPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        if (shouldUpdatePrice) {
            this.trailingStopHolder.editTriggerPrice.setText("");
        }

        this.trailingStopHolder.textTriggerPriceType.setText(orderController.trailingTrigger.unit);
    }

    /**
     * Inflates the tooltip layout and puts subTitle in its title text and description in its body.
     * It shows the layout in an alert titled with the title argument, whose Close button uses
     * IndexedDismissListener(3).
     */
    public final void showTooltipDialog(String title, String subTitle, String description) {
        View condi_seos_tooltip = getActivity().getLayoutInflater().inflate(R.layout.condi_seos_tooltip, null);

        TextView textView = (TextView) condi_seos_tooltip.findViewById(R.id.textTitle);
        textView.setText(subTitle);

        TextView textView2 = (TextView) condi_seos_tooltip.findViewById(R.id.textDesc);
        textView2.setText(description);

        new AlertDialog.Builder(getActivity())
                .setTitle(title).setView(condi_seos_tooltip).setPositiveButton("Close", new IndexedDismissListener(3)).show();
    }

    /**
     * These three interfaces declare no methods. They only type the holders' tooltip fields, and
     * clickToolTip casts each field to a concrete listener class.
     */
    public interface StopOrderTooltipListener {
    }

    public interface TrailingStopTooltipListener {
    }

    public interface BracketTooltipListener {
    }

    /**
     * Callbacks for a price row. onPriceChanged follows every updatePrice with the trigger text,
     * type and digit count, and onPriceTypeChanged receives the item picked in changePriceType.
     */
    public interface PriceListener {
        void onPriceChanged(String triggerPrice, String priceType, Byte digit);

        void onPriceEdited(String priceType);

        void onPriceTypeChanged(String str);
    }
}

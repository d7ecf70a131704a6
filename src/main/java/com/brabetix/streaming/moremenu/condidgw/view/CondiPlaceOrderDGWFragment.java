/*
 * Runs a conditional-order entry screen. The user picks a symbol, a side (buy or sell) and a mode:
 * a stop order (type 0) with symbol-based trigger rows, or a trailing stop (type 1) whose rows
 * have no trigger symbol. The user then enters volume, price type, validity and PIN, and submits.
 * Form choices live in orderForm, and the trigger rows live in the ConditionViewHolder's
 * conditionViews. onCreate builds the form and helpers before onCreateView binds the views and
 * seeds defaults. onResume registers realtime listeners and calls refreshScreen, which checks
 * trading permission and loads the pending symbol. submitPlaceOrder validates the fields in a
 * fixed order and reports the first failure. Otherwise it shows a confirmation dialog whose
 * confirm button carries a fully built order request.
 */
package com.brabetix.streaming.moremenu.condidgw.view;

import analytics.StatTracker;
import com.brabetix.r2d2.message.SenseTrackingHelper;
import util.NumberFormatter;

import app.account4.AccountInfo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import app.tabs.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.SymbolItemClickListener;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialogTop;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialogTop;
import com.brabetix.streaming.moremenu.condidgw.holder.ConfirmationHolderDgw;
import com.brabetix.streaming.moremenu.condidgw.holder.RowDGWDialogSymbolHolder;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.CustomEditText;

import androidx.core.content.ContextCompat;

import ui2.CalendarUtil;

import events.AccountRefreshEvent;
import app.event.ConditionOrderShownEvent;

import app.message.ResultHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import form.Option;
import form.OptionPicker;
import form.OrderForm;
import form.OrderOptions;

import com.brabetix.r2d2.message.SessionMessage;

import listener.CancelListener;
import listener.ConfirmOrderListener;
import listener.ConfirmStopOrderListener;
import listener.ErrorClickListener;
import listener.PinEditorListener;
import listener.PriceEditorListener;

import trade.conditional.TriggerCondition;
import trade.conditional.SymbolTriggerCondition;
import trade.conditional.MultiConditionOrder;
import trade.conditional.ConditionalOrder;
import trade.conditional.SingleConditionOrder;

import quote.QuoteSummary;

import realtime.ConnectionListener;
import realtime.QuoteListener;

import app.session2.SettingManager;
import app.session2.Session;
import app.analytics.RecentQuoteSymbols;
import app.session2.SubscriptionBook;

import app.message.RealtimeDispatcher;

import app.subscription.QuoteSubscription;

import symbol.SymbolChecker;

import app.data.DialogUtils;
import app.data.CursorToEndRunnable;
import ui.DateDialog;
import app.data.ViewUtils;

import dalnetix.ValidationResult;

/**
 * Implements the quote, connection, symbol-check, condition-row and quick price/volume callbacks
 * itself, so every helper built here is given this fragment as its listener and reports back
 * through the methods below.
 */
public class CondiPlaceOrderDGWFragment extends BaseFragment implements QuoteListener, ConnectionListener, SymbolChecker.Callback, ConditionView.ConditionChangeListener, ConditionViewHolder.ConditionHost, QuickPriceDialog.QuickPriceListener,
        QuickVolumeDialog.QuickVolumeDialogListener {

    /**
     * The process-wide ResultHandler instance, fixed in the constructor. Its helper is cast to
     * RealtimeDispatcher wherever the screen subscribes, publishes events or publishes topic
     * status.
     */
    public final ResultHandler realtimeHub;

    /**
     * Holds the user's choices: type 0 for a stop order or 1 for a trailing stop, side 'B' or 'S',
     * price type, condition operator and validity options. It is created in onCreate, so
     * onCreateView depends on onCreate having run first.
     */
    public OrderForm orderForm;

    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.root_content)
    ScrollView rootContent;
    @BindView(R.id.no_permission_view)
    View noPermissionView;
    @BindView(R.id.holder_content)
    View holderContent;
    @BindView(R.id.quick_vol_dialog)
    QuickVolumeDialogTop quickVolDialog;
    @BindView(R.id.quick_price_dialog)
    QuickPriceDialogTop quickPriceDialog;
    /**
     * This field never holds user input. dismissInputs moves focus onto it so no real input keeps
     * the cursor or reopens its keyboard.
     */
    @BindView(R.id.edit_empty)
    EditText editEmpty;

    @BindView(R.id.tab_stop_order)
    ImageView tabStopOrder;
    @BindView(R.id.tab_trailing_stop)
    ImageView tabTrailingStop;
    @BindView(R.id.tab_buy)
    TextView tabBuy;
    @BindView(R.id.tab_sell)
    TextView tabSell;
    @BindView(R.id.text_dgw_pin)
    TextView textPin;
    @BindView(R.id.edit_symbol_place_order)
    ClearableAutoCompleteTextView editSymbol;
    @BindView(R.id.text_summary_stock_name)
    TextView textSummaryStockName;
    @BindView(R.id.text_summary_price)
    TextView textSummaryPrice;
    @BindView(R.id.text_summary_high)
    TextView textSummaryHigh;
    @BindView(R.id.text_summary_low)
    TextView textSummaryLow;
    @BindView(R.id.text_summary_change)
    TextView textSummaryChange;
    @BindView(R.id.text_summary_symbol)
    TextView textSummarySymbol;

    @BindView(R.id.edit_volume)
    CustomEditText editVolume;
    @BindView(R.id.edit_price)
    CustomEditText editPrice;
    @BindView(R.id.text_price_type)
    TextView textPriceType;

    /**
     * Visible only for a stop order with more than one trigger row; updateConditionLayout toggles
     * it.
     */
    @BindView(R.id.group_condition_operation)
    View groupConditionOperation;
    @BindView(R.id.text_condition_operator)
    TextView textConditionOperator;
    @BindView(R.id.space_group_validity_operation)
    Space spaceGroupValidityOperation;
    @BindView(R.id.text_valid_til)
    TextView textValidTil;
    @BindView(R.id.text_valid_til_cond)
    TextView textValidTilCond;
    @BindView(R.id.text_add_condition)
    TextView textAddCondition;

    @BindView(R.id.text_submit)
    TextView submitButton;
    /**
     * Inputs are dismissed first so the keyboard or a quick dialog does not stay open over the
     * newly added row.
     */
    @OnClick(R.id.text_add_condition)
    public void addCondition() {
        dismissInputs();
        conditionHolder.addCondition();
    }

    @OnClick(R.id.icon_back)
    public void backToMore() {
        // Returns to the menu page whose id is stored in the session's menu configuration, at
        // position 0.
        mainActivity.showPage(Session.getInstance().searchHistory.menuConfig.menuNameId, 0, false);
    }

    @OnClick(R.id.text_condition_operator)
    public void changeConditionOperator() {
        dismissInputs();
        // The chosen operator is written to orderForm and shown as its label. Submit only requires
        // it when there is more than one trigger row.
        final OptionPicker picker = optionPicker;
        picker.showOptions(getActivity(), "Select Operator", orderOptions.operators, new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(Option option) {
                orderForm.condition = option;
                textConditionOperator.setText(option.label);
            }
        });
    }

    @OnClick(R.id.text_price_type)
    public void changePriceType() {
        dismissInputs();
        final OptionPicker picker = optionPicker;
        // Any new price type empties the price box. A "limit" choice enables the box for typing,
        // and every other type disables it, because fillOrderRequest only sends a price for limit
        // orders.
        picker.showOptions(getActivity(), "Select Price Type", orderOptions.priceTypes, new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(Option option) {
                orderForm.priceType = option;
                textPriceType.setText(option.label);
                if ("limit".equalsIgnoreCase(option.value)) {
                    editPrice.setText("");
                    editPrice.setEnabled(true);
                } else {
                    editPrice.setText("");
                    editPrice.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.tab_buy)
    public void changeToBuy() {
        dismissInputs();
        submitButton.setBackgroundResource(R.drawable.bs_buy_button);
        tabBuy.setEnabled(false);
        tabSell.setEnabled(true);
        // The quick price dialog uses 0 for buy and 1 for sell, matching the 'B' and 'S' stored in
        // orderForm.side.
        orderForm.side = 'B';
        quickPriceDialog.setCurrentSide(0);
        // For a stop order only the price type is reset. For a trailing stop, resetConditionViews
        // resets the price type and also clears each row's trigger symbol and condition views.
        if (orderForm.type == 0) {
            resetPriceType();
        } else {
            resetConditionViews();
        }
    }

    @OnClick(R.id.tab_sell)
    public void changeToSell() {
        dismissInputs();
        submitButton.setBackgroundResource(R.drawable.bs_sell_button);
        tabBuy.setEnabled(true);
        tabSell.setEnabled(false);
        orderForm.side = 'S';
        quickPriceDialog.setCurrentSide(1);
        if (orderForm.type == 0) {
            resetPriceType();
        } else {
            resetConditionViews();
        }
    }

    @OnClick(R.id.tab_stop_order)
    public void changeToStopOrder() {
        dismissInputs();
        tabStopOrder.setEnabled(false);
        tabTrailingStop.setEnabled(true);
        // Switching to stop order puts the holder in mode 0, restores the saved PIN and clears
        // validity. It also drops the operator and resets every row's side and trigger fields. The
        // current symbol is then reapplied to the rows.
        orderForm.type = 0;
        conditionHolder.setMode(0);
        updatePin(true);
        resetValidTil();
        resetPriceType();
        orderForm.condition = null;
        textConditionOperator.setText("");
        for (final com.brabetix.streaming.moremenu.condidgw.view.ConditionView c : conditionHolder.conditionViews) {
            c.buySide = null;
            c.textTriggerSymbol.setText("");
            c.updateCondition();
            c.updatePriceType();
        }
        this.conditionHolder.applySymbol(currentSymbol);
    }

    @OnClick(R.id.tab_trailing_stop)
    public void changeToTrailingStop() {
        dismissInputs();
        tabStopOrder.setEnabled(true);
        tabTrailingStop.setEnabled(false);
        // Mirrors changeToStopOrder for mode 1, but leaves the operator untouched and empties the
        // volume field instead of reapplying the symbol.
        orderForm.type = 1;
        conditionHolder.setMode(1);
        updatePin(true);
        resetValidTil();
        resetPriceType();
        for (final com.brabetix.streaming.moremenu.condidgw.view.ConditionView c : conditionHolder.conditionViews) {
            c.buySide = null;
            c.textTriggerSymbol.setText("");
            c.updateCondition();
            c.updatePriceType();
        }
        editVolume.setText("");
    }

    @OnClick(R.id.text_valid_til)
    public void changeValidTil() {
        dismissInputs();
        final OptionPicker picker = optionPicker;
        picker.showOptions(getActivity(), "Select Valid Til", orderOptions.validTil, new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(Option option) {
                // "day" needs no extra condition, so the condition field is emptied and dimmed.
                // "date" clears it and enables it for the date picker. "session" stores a
                // placeholder option with a null value and empty label until the session list
                // supplies a real choice.
                orderForm.validTil = option;
                textValidTil.setText(option.label);
                String value = option.value;
                if ("day".equalsIgnoreCase(value)) {
                    orderForm.validTilCond = null;
                    textValidTilCond.setText("");
                    ViewUtils.setEnabledDimmed(textValidTilCond, false);
                } else if ("date".equalsIgnoreCase(value)) {
                    orderForm.validTilCond = null;
                    textValidTilCond.setText("");
                    ViewUtils.setEnabledDimmed(textValidTilCond, true);
                } else if ("session".equalsIgnoreCase(value)) {
                    orderForm.validTilCond = new Option(null, "");
                    textValidTilCond.setText(orderForm.validTilCond.label);
                    ViewUtils.setEnabledDimmed(textValidTilCond, true);
                }
            }
        });
    }

    @OnClick(R.id.text_valid_til_cond)
    public void changeValidTilCond() {
        dismissInputs();
        // Dates apply only when validity is "date", and session lists only when it is "session".
        // For any other validity, including none, the tap does nothing.
        if ("date".equalsIgnoreCase(NumberFormatter.optionValue(orderForm.validTil))) {
            this.dismissInputs();
            Calendar selectedCal = Calendar.getInstance();
            Calendar maxCal = Calendar.getInstance();
            // With no date chosen yet the picker opens on today. Otherwise it reopens on the
            // stored pickerYear, pickerMonth and pickerDay.
            if (NumberFormatter.optionValue(orderForm.validTilCond) == null) {
                pickerYear = selectedCal.get(Calendar.YEAR);
                pickerMonth = selectedCal.get(Calendar.MONTH);
                pickerDay = selectedCal.get(Calendar.DATE);
            }

            DateSelectListener dislistener = new DateSelectListener(this);
            final DateDialog dialog =
                    DateDialog.newInstance(dislistener, pickerYear, pickerMonth, pickerDay);
            dialog.prepare();
            // earliest selectable date is today
            CalendarUtil.clearTime(selectedCal);
            dialog.minDate = selectedCal;
            // The picker controller is refreshed after each bound is set so the calendar redraws
            // with the new limit. The controller may be null, so it is checked each time.
            if (dialog.pickerController != null)
                dialog.pickerController.refresh();
            // latest selectable date is 90 days ahead
            maxCal.add(Calendar.DATE, 90);
            CalendarUtil.clearTime(maxCal);
            dialog.maxDate = maxCal;
            if (dialog.pickerController != null)
                dialog.pickerController.refresh();

            dialog.show(getActivity().getFragmentManager(), "Select Date");
        } else if ("session".equalsIgnoreCase(NumberFormatter.optionValue(orderForm.validTil))) {
            dismissInputs();
            final OptionPicker picker = optionPicker;
            // Offers the natureOfDay options. SessionSelectListener receives the choice.
            picker.showOptions(getActivity(), "Select Validity", orderOptions.natureOfDay, new SessionSelectListener(this));
        }
    }

    @OnClick(R.id.text_clear)
    public void clear() {
        dismissInputs();
        ConditionViewHolder holder = conditionHolder;
        // Rows are removed from the highest index down to 1 so each removal leaves the lower
        // indexes unchanged, and row 0 always survives. For example, with three rows, index 2 goes
        // first and then index 1.
        for (int i = holder.adapter.getCount() - 1; i > 0; i--) {
            holder.groupCondition.removeViewAt(i);
            holder.conditionViews.remove(i);
        }
        com.brabetix.streaming.moremenu.condidgw.view.ConditionView view = holder.conditionViews.get(0);

        // In stop-order mode the remaining row is fully reset and retitled as the first condition.
        // In trailing mode only its side and trigger fields are cleared.
        if (holder.mode == 0) {
            view.reset();
            view.updateTitle(0);
        } else if (holder.mode == 1) {
            view.buySide = null;
            view.textTriggerSymbol.setText("");
            view.updateCondition();
            view.updatePriceType();
        }
        ((CondiPlaceOrderDGWFragment) holder.host).updateConditionLayout(holder.mode, holder.adapter.getCount());

        editVolume.setText("");
        editPrice.setText("");
        resetPriceType();
        resetValidTil();
        updatePin(true);

        // The symbol is reapplied to the fresh row only when it still passes the checker, so an
        // empty or unknown symbol is not pushed into the rows.
        if (symbolChecker.isValidSymbol(currentSymbol)) {
            conditionHolder.applySymbol(currentSymbol);
        }
    }

    @OnClick(R.id.root_view)
    public void clickRootView() {
        // A tap on the background commits a symbol typed but not yet confirmed, but only while the
        // symbol box still has focus.
        String text = editSymbol.getText().toString().trim();
        if (text.length() > 0 && editSymbol.hasFocus()) {
            selectSymbol(text);
        }
        dismissInputs();
    }

    /**
     * Empties the symbol box and every quote summary label. It does not touch currentSymbol or the
     * quote subscription.
     */
    public final void clearSummary() {
        editSymbol.setText("");
        textSummaryStockName.setText("");
        textSummaryHigh.setText("");
        textSummaryLow.setText("");
        textSummarySymbol.setText("");
        textSummaryPrice.setText("");
        textSummaryChange.setText("");
        editSymbol.setText("");
    }

    /**
     * The symbol the order is placed on. It is null until refreshScreen or selectSymbol sets it,
     * and "" when the pending symbol was not valid.
     */
    public String currentSymbol;
    /**
     * The trigger row waiting for a pending symbol, or -1 for none. refreshScreen consumes it and
     * always resets it to -1.
     */
    public int pendingConditionIndex;
    /**
     * Rebuilt on each onResume from the order symbols plus two extra entries that are not added to
     * the checker's list.
     */
    public ArrayList<String> symbolSuggestions;
    /**
     * The processing dialog currently shown, if any. showProcessingDialog and hideProcessingDialog
     * manage it so at most one is open.
     */
    public AlertDialog processingDialog;

    public ConditionViewHolder conditionHolder;

    public OptionPicker optionPicker;
    public OrderOptions orderOptions;

    public MainActivity mainActivity;
    /**
     * The date the picker reopens on. It is set to today whenever no validity date has been chosen
     * yet.
     */
    public int pickerYear;
    public int pickerDay;
    public int pickerMonth;

    public SymbolChecker symbolChecker;
    public QuoteSummary quoteSummary;

    public CondiPlaceOrderDGWFragment() {
        this.realtimeHub = ResultHandler.instance;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding needs the form and options from onCreate. The fields below are reset here
        // because the view can be rebuilt while the fragment instance is kept.
        View rootView = inflater.inflate(R.layout.condi_dgw_place_order, container, false);
        mainActivity = (MainActivity) getActivity();
        ButterKnife.bind(this, rootView);

        // Each quick dialog is bound to its edit field and that field is told about the dialog, so
        // focusing the field can open it. The price dialog starts on the buy side to match the
        // default form.
        quickVolDialog.bind(editVolume, getActivity(),
                "relative_root");
        editVolume.setAttached(quickVolDialog);

        quickPriceDialog.attachTo(editPrice, getActivity(), "relative_root");
        editPrice.setAttached(quickPriceDialog);
        quickPriceDialog.setCurrentSide(0);
        quickPriceDialog.setupTextChangeWatcher(editPrice);

        clearSummary();

        tabStopOrder.setEnabled(false);
        tabBuy.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.bs_buy_button);

        // Defaults are a buy stop order with the first price type and an editable price. Operator
        // and validity stay empty until the user picks them.
        orderForm.type = 0;
        orderForm.side = 'B';
        orderForm.priceType = orderForm.options.priceTypes.get(0);
        orderForm.condition = null;
        orderForm.validTil = null;
        orderForm.validTilCond = null;

        editVolume.setText("");
        editPrice.setText("");
        editPrice.setEnabled(true);
        textPriceType.setText(orderOptions.priceTypes.get(0).label);
        textValidTil.setText("");
        textValidTilCond.setText("");
        ViewUtils.setEnabledDimmed(textValidTilCond, false);

        // Suggestions appear after one typed character.
        editSymbol.setThreshold(1);
        editSymbol.dismissDropDown();
        editSymbol.setOnEditorActionListener(new SymbolEditorListener(this));
        editSymbol.setOnItemClickListener(new SymbolItemClickListener(this, 3));
        textPin.setOnEditorActionListener(new PinEditorListener(this));
        editPrice.setOnEditorActionListener(new PriceEditorListener(this));

        // A new holder is made on every view creation with this fragment as both host and change
        // listener, so old rows never carry over to a rebuilt view.
        conditionHolder = new ConditionViewHolder(rootView, this, this);
        // Hidden because the screen starts with a single trigger row, so no operator is needed.
        groupConditionOperation.setVisibility(View.GONE);

        quickVolDialog.setQuickVolumeDialogListener(this);
        quickPriceDialog.setQuickPriceDialogListener(this);
        return rootView;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quoteSummary = new QuoteSummary("");
        // OrderOptions is created once and shared through its static instance, so every screen
        // sees the same option lists.
        if (OrderOptions.instance == null) {
            OrderOptions.instance = new OrderOptions();
        }
        orderOptions = OrderOptions.instance;
        optionPicker = new OptionPicker();
        symbolChecker = new SymbolChecker(getActivity(), this, realtimeHub);
        orderForm = new OrderForm();
        // Marks no trigger row as waiting for a pending symbol.
        pendingConditionIndex = -1;

    }

    @Override
    public final void onResume() {
        super.onResume();
        SymbolChecker checker = this.symbolChecker;
        // A missing order list becomes an empty list. When the session's list exists it is sorted
        // in place, so the same sorted object backs the checker, the dropdown adapter and the
        // session catalog.
        ArrayList<String> symbols = Session.getInstance().catalog.orders;
        if (symbols == null) {
            symbols = new ArrayList<>();
        }
        checker.symbols = symbols;
        Collections.sort(symbols);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.autocomplete_item, symbols);
        editSymbol.setAdapter(adapter);

        symbolSuggestions = new ArrayList<String>();
        SubscriptionBook symbolList = Session.getInstance().catalog;
        symbolSuggestions.addAll(symbols);
        // These two entries go only into the suggestion list; the checker's valid-symbol list does
        // not get them.
        symbolSuggestions.add(".SET");
        symbolSuggestions.add(".SET50");
        Collections.sort(symbolSuggestions);

        // Listeners are registered here and dropped again in onInvisible. The exception only means
        // they were registered already.
        try {
            this.realtimeHub.addDelivery(this);
            this.realtimeHub.addRecord(this);
        } catch (Exception e) {
            // already registered
        }

        // true keeps the saved PIN label rather than the text currently in the PIN box.
        this.refreshScreen(true);
    }

    /**
     * Trading is allowed only when the default account is an equity-market account whose future
     * info reports canTrade. Every call records a tracking snapshot with that flag before the
     * screen is shown or hidden.
     */
    public final void refreshScreen(boolean keepPinText) {
        AccountInfo account = Session.getInstance().getDefaultInstrument();
        boolean isAllowed = false;
        if (account.isEquityMarket()) {
            isAllowed =
                    Session.getInstance().getFutureInfo(account.accountNo).canTrade;
        }

        StatTracker.getInstance().track(new StatTracker.Snapshot("COND_ORDER_DGW",
                null, SenseTrackingHelper.buildAuthorizedAccountInfo(isAllowed)), true);
        if (!isAllowed) {
            rootContent.setVisibility(View.GONE);
            noPermissionView.setVisibility(View.VISIBLE);
        } else {
            ((RealtimeDispatcher) realtimeHub.helper).publishEvent(new ConditionOrderShownEvent());
            rootContent.setVisibility(View.VISIBLE);
            noPermissionView.setVisibility(View.GONE);
            updatePin(keepPinText);

            // Loads the symbol left in the session as pending. A valid one is subscribed, written
            // to the box and applied to the rows; an invalid one clears everything to "".
            String symbol = Session.getInstance().pendingCode;
            if (this.symbolChecker.isValidSymbol(symbol)) {
                currentSymbol = symbol;
                subscribeQuote(symbol);
                editSymbol.setText(currentSymbol);
                conditionHolder.applySymbol(currentSymbol);
                ClearableAutoCompleteTextView ref = editSymbol;
                // The cursor is hidden, and CursorToEndRunnable is posted to run after layout so
                // the caret is placed at the end of the newly set text.
                if (ref instanceof EditText) {
                    ref.setCursorVisible(false);
                    ref.post(new CursorToEndRunnable(ref));
                }
            } else {
                currentSymbol = "";
                conditionHolder.applySymbol("");
                clearSummary();
            }
            dismissInputs();

            // A pending trigger symbol goes to the waiting row, together with whether the catalog
            // knows it as a state key. The index is then cleared whether or not it was used.
            if (pendingConditionIndex != -1 && Session.getInstance().pendingType != null) {
                String pend = Session.getInstance().pendingType;
                boolean isVaild = Session.getInstance().catalog.containsStateKey(pend);
                conditionHolder.conditionViews.get(pendingConditionIndex).setSymbol(pend, isVaild);
            }
            pendingConditionIndex = -1;
        }
    }

    /**
     * Scrolls so the view sits about centred in the scroll area. The target offset is the view's
     * top relative to the content holder, minus half the height difference, taken as absolute. For
     * example, a 1000 px scroll area, a 100 px view and a view 1500 px below the holder's top give
     * |1500 - 900/2| = 1050.
     */
    public final void scrollToView(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        int scrollHalf = rootContent.getHeight();
        int viewHalf = view.getHeight();

        int[] location = new int[2];
        holderContent.getLocationOnScreen(location);
        int absoluteTop = location[1];

        location = new int[2];
        view.getLocationOnScreen(location);

        absoluteTop = Math.abs((location[1] - absoluteTop) - Math.abs(scrollHalf - viewHalf) / 2);
        rootContent.smoothScrollTo(0, absoluteTop);
    }

    @Override
    public final void onQuoteReset() {
    }

    @Override
    public final void onConnectionError() {
        // A detached fragment has no activity for resources, so connection errors are dropped
        // silently.
        if (getActivity() == null) { return; }
        showError(getString(R.string.cannot_connectserver));
    }

    @Override
    public final void onServerConnectFailed() {
        if (getActivity() == null) { return; }
        showError(getString(R.string.cannot_connectserver));
    }

    /**
     * The processing dialog is hidden first so the error is not shown behind it.
     */
    @Override
    public final void showError(String errMsg) {
        if (getActivity() == null) {
            return;
        }
        hideProcessingDialog();
        androidx.activity.UiText.showError(errMsg, (RealtimeDispatcher) realtimeHub.helper);
    }

    /**
     * Called at the start of almost every tap. It hides the keyboard, both quick dialogs and the
     * symbol dropdown, then parks focus on the hidden editEmpty.
     */
    public final void dismissInputs() {
        ViewUtils.hideKeyboard(getActivity(), this.rootView);
        quickVolDialog.dismiss();
        quickPriceDialog.hide();
        editSymbol.dismissDropDown();
        editEmpty.requestFocus();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Always false.
     */
    @Override
    public final boolean createAdapter() {
        return false;
    }

    /**
     * Scrolls the price field into view when the quick price dialog picks a price, and the volume
     * field when the volume dialog appears.
     */
    @Override
    public final void onPriceSelected() {
        scrollToView(editPrice);
    }

    @Override
    public final void onShown() {
        scrollToView(editVolume);
    }

    @Override
    public final String getQuoteTopic() {
        // The realtime topic this screen uses for quote subscription and status publishing.
        return "realtime.quote";
    }

    /**
     * The reported spread becomes the quick price dialog's fixed spread. The symbol argument is
     * not checked against currentSymbol.
     */
    @Override
    public final void onSpreadChanged(String symbol, double spread) {
        quickPriceDialog.setFixedSpread(spread);
    }

    /**
     * Undoes onResume's registration. Failures mean the listeners were not registered and are
     * ignored. A status byte of 1 is then published on the quote topic, as selectSymbol also does
     * before subscribing to a new symbol.
     */
    @Override
    public final void onInvisible() {
        getId();
        try {
            this.realtimeHub.removeDelivery(this);
            this.realtimeHub.emitEntries(this);
        } catch (Exception e) {
            // not registered
        }

        try {
            ((RealtimeDispatcher) this.realtimeHub.helper).publishByteStatus("realtime.quote",
                    (byte) 1);
        } catch (Exception e) {
            e.getMessage();
        }
        this.dismissInputs();
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void onDismiss() {
        dismissInputs();
    }

    @Override
    public final void onClear() {
        dismissInputs();
    }

    /**
     * false keeps whatever the user has typed in the PIN box instead of restoring the saved PIN.
     */
    public void onEventMainThread(AccountRefreshEvent event) {
        refreshScreen(false);
    }

    /**
     * Ignores quote data until a symbol has been chosen. The summary is rebound to the labels on
     * each update, and its price info drives the quick price dialog.
     */
    public void onEventMainThread(SessionMessage instrumentInfo) {
        if (currentSymbol == null) {
            return;
        }
        if (instrumentInfo == null) {
            return;
        }
        quoteSummary.symbol = currentSymbol;
        quoteSummary.update(instrumentInfo);
        quoteSummary.bindStockName(textSummaryStockName);
        quoteSummary.bindHigh(textSummaryHigh);
        quoteSummary.bindLow(textSummaryLow);
        quoteSummary.bindSymbol(textSummarySymbol);
        quoteSummary.bindPrice(textSummaryPrice);
        quoteSummary.bindChange(textSummaryChange, "%s (%s)");
        quoteSummary.refresh();

        quickPriceDialog.setupSmartPrice(quoteSummary.priceInfo);
    }

    // the add button is hidden once a stop order has three conditions and for trailing stops
    public final void updateConditionLayout(int mode, int count) {
        // Operator group and delete icons follow the row count. For example, mode 0 with 2 rows
        // shows the add button, the operator group and the delete icons. Mode 0 with 1 row, or
        // mode 1, hides the operator group and clears any chosen operator. A mode other than 0 or
        // 1 leaves visibility untouched.
        if (mode == 0 && count < 3) {
            textAddCondition.setVisibility(View.VISIBLE);
            spaceGroupValidityOperation.setVisibility(View.GONE);
        } else if (mode == 0 && count >= 3) {
            textAddCondition.setVisibility(View.GONE);
            spaceGroupValidityOperation.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            textAddCondition.setVisibility(View.GONE);
            spaceGroupValidityOperation.setVisibility(View.VISIBLE);
        }
        if (mode == 0 && count > 1) {
            groupConditionOperation.setVisibility(View.VISIBLE);
        } else if (mode == 0 && count <= 1) {
            groupConditionOperation.setVisibility(View.GONE);
            orderForm.condition = null;
            textConditionOperator.setText("");
        } else if (mode == 1) {
            groupConditionOperation.setVisibility(View.GONE);
            orderForm.condition = null;
            textConditionOperator.setText("");
        }
        ConditionViewHolder holder = conditionHolder;
        if (holder != null) {
            // Delete icons use the holder's own row count rather than the count argument.
            boolean showDelete = holder.adapter.getCount() > 1;
            for (ConditionView view : holder.conditionViews) {
                view.imageDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Unlike the mode tabs, this keeps each row's buySide. It only clears the trigger symbol text
     * and refreshes the condition and price-type views.
     */
    public final void resetConditionViews() {
        resetPriceType();
        for (final com.brabetix.streaming.moremenu.condidgw.view.ConditionView c : conditionHolder.conditionViews) {
            c.textTriggerSymbol.setText("");
            c.updateCondition();
            c.updatePriceType();
        }
    }

    /**
     * A stop order uses the first price type with an editable price. A trailing stop uses the
     * second with the price box disabled. OrderOptions must therefore hold at least two price
     * types.
     */
    public final void resetPriceType() {
        if (orderForm.type == 0) {
            orderForm.priceType = orderOptions.priceTypes.get(0);
            textPriceType.setText(orderForm.priceType.label);
            editPrice.setText("");
            editPrice.setEnabled(true);
        } else {
            orderForm.priceType = orderOptions.priceTypes.get(1);
            textPriceType.setText(orderForm.priceType.label);
            editPrice.setText("");
            editPrice.setEnabled(false);
        }
    }

    /**
     * Clears both validity fields and dims the condition field, so a new validity choice is needed
     * before submit.
     */
    public final void resetValidTil() {
        orderForm.validTil = null;
        orderForm.validTilCond = null;
        textValidTil.setText("");
        textValidTilCond.setText("");
        ViewUtils.setEnabledDimmed(textValidTilCond, false);
    }

    /**
     * With a saved PIN, its label is shown and the box is locked; without one, the box is emptied
     * and editable. When keepPinText is false, the typed text stays but the lock state is still
     * reapplied.
     */
    public final void updatePin(boolean keepPinText) {
        SettingManager accountState = Session.getInstance().settings;
        boolean isLocked = accountState.savePin;
        String pin;
        if (isLocked) {
            pin = accountState.savePinOption.label;
        } else {
            pin = "";
        }

        if (!keepPinText) {
            pin = textPin.getText().toString();
        }

        textPin.setText(pin);
        textPin.setEnabled(!isLocked);
    }

    @OnClick(R.id.text_submit)
    public void submitPlaceOrder() {
        dismissInputs();

        int type = orderForm.type;
        // Each value is paired with its view so a failed check can report which view to focus
        // through ErrorClickListener.
        Pair<String, ?> symbolPair = new Pair<String, Object>(currentSymbol, editSymbol);
        // Thousands separators are stripped before checks and parsing, so "1,000" becomes "1000".
        String strVolume = editVolume.getText().toString().trim().replace(",", "");
        String strPrice = editPrice.getText().toString().trim().replace(",", "");

        Pair<String, ?> volumePair = new Pair<String, Object>(strVolume, editVolume);
        Pair<String, ?> pricePair = new Pair<String, Object>(strPrice, editPrice);
        Pair<Option, ?> priceTypePair = new Pair<Option, Object>(orderForm.priceType, textPriceType);

        ConditionViewHolder holder = conditionHolder;
        ArrayList<ConditionView.ConditionViewRefs> conditions = new ArrayList<>();
        for (ConditionView view : holder.conditionViews) {
            ConditionView.ConditionViewRefs refs = new ConditionView.ConditionViewRefs();
            refs.conditionPair = new Pair<>(view.selectedCondition, view.textTriggerCondition);
            refs.priceTypePair = new Pair<>(view.selectedPriceType, view.textTriggerPriceType);
            String triggerPrice = view.textTriggerPrice.getText().toString().trim().replaceAll(",", "");
            refs.pricePair = new Pair<>(triggerPrice, view.textTriggerPrice);
            // Prior-price rows get the literal text "Prior Price". That text passes the
            // empty-price check and is shown as is on the confirmation row.
            if ("prior_price".equalsIgnoreCase(NumberFormatter.optionValue(view.selectedPriceType))) {
                refs.pricePair = new Pair<>("Prior Price", view.textTriggerPrice);
            }
            // Only stop-order rows record a trigger symbol. The trigger-symbol check below reads
            // it only when type is 0, relying on the short-circuit &&.
            if (view.mode == 0) {
                String triggerSymbol = view.textTriggerSymbol.getText().toString().trim();
                refs.symbolPair = new Pair<>(triggerSymbol, view.textTriggerSymbol);
            }
            conditions.add(refs);
        }
        Pair<?, ?> conditionPair = new Pair<Option, Object>(orderForm.condition,
                textConditionOperator);
        Pair<Option, ?> validTilPair = new Pair<Option, Object>(orderForm.validTil, textValidTil);
        Pair<Option, ?> validTilCondPair = new Pair<Option, Object>(orderForm.validTilCond,
                textValidTilCond);
        String pin = textPin.getText().toString().trim();
        Pair<String, ?> pinPair = new Pair<String, Object>(pin, textPin);

        // Checks run in a fixed order, and only the first failure is reported. The order is
        // symbol, volume, limit price, then each row in turn, then operator, validity, validity
        // condition and PIN.
        ValidationResult result;
        if ("".equals(symbolPair.first)) {
            result = new ValidationResult((View) symbolPair.second, "Please enter symbol.", false);
        } else if ("".equals(volumePair.first)) {
            result = new ValidationResult((View) volumePair.second, "Please enter volume.", false);
        } else if ("limit".equals(NumberFormatter.optionValue((Option) priceTypePair.first)) && "".equals(pricePair.first)) {
            result = new ValidationResult((View) pricePair.second, "Please enter price.", false);
        } else {
            result = new ValidationResult(null, null, true);
            // Rows are checked in order and the loop stops at the first row with a missing field.
            // Row 2 is therefore only checked when row 1 is complete.
            for (ConditionView.ConditionViewRefs c : conditions) {
                if (type == 0 && "".equalsIgnoreCase((String) c.symbolPair.first)) {
                    result = new ValidationResult(c.symbolPair.second, "Please enter trigger symbol.",
                            false);
                    break;
                } else if (NumberFormatter.optionValue(c.conditionPair.first) == null) {
                    result = new ValidationResult(c.conditionPair.second,
                            "Please enter trigger condition.",
                            false);
                    break;
                } else if (NumberFormatter.optionValue(c.priceTypePair.first) == null) {
                    result = new ValidationResult(c.priceTypePair.second,
                            "Please enter trigger price.", false);
                    break;
                } else if ("price".equals(NumberFormatter.optionValue((Option) c.priceTypePair.first))
                        && "".equals(c.pricePair.first)) {
                    result = new ValidationResult(c.pricePair.second,
                            "Please enter trigger price.", false);
                    break;
                } else if ("percentage".equals(NumberFormatter.optionValue((Option) c.priceTypePair.first))
                        && "".equals(c.pricePair.first)) {
                    result = new ValidationResult(c.pricePair.second,
                            "Please enter trigger price.", false);
                    break;
                } else if ("prior_percentage".equals(NumberFormatter.optionValue((Option) c.priceTypePair.first))
                        && "".equals(c.pricePair.first)) {
                    result = new ValidationResult(c.pricePair.second,
                            "Please enter trigger price.", false);
                    break;
                } else if ("spread".equals(NumberFormatter.optionValue((Option) c.priceTypePair.first))
                        && "".equals(c.pricePair.first)) {
                    result = new ValidationResult(c.pricePair.second,
                            "Please enter trigger price.", false);
                    break;
                }
            }

            // These checks run only when every row passed. The operator is needed only with two or
            // more rows, and "date" or "session" validity also needs its condition option.
            if (result.valid) {
                if (conditions.size() > 1
                        && NumberFormatter.optionValue((Option) conditionPair.first) == null) {
                    result = new ValidationResult((View) conditionPair.second,
                            "Please enter condition operator.", false);
                } else if (NumberFormatter.optionValue((Option) validTilPair.first) == null) {
                    result = new ValidationResult((View) validTilPair.second,
                            "Please enter valid til.", false);
                } else if ("date".equals(NumberFormatter.optionValue((Option) validTilPair.first))
                        && NumberFormatter.optionValue((Option) validTilCondPair.first) == null) {
                    result = new ValidationResult((View) validTilCondPair.second,
                            "Please enter valid til.",
                            false);
                } else if ("session".equals(NumberFormatter.optionValue((Option) validTilPair.first))
                        && NumberFormatter.optionValue((Option) validTilCondPair.first) == null) {
                    result = new ValidationResult((View) validTilCondPair.second,
                            "Please enter valid til.", false);
                } else if ("".equals(pinPair.first)) {
                    result = new ValidationResult((View) pinPair.second, "Please enter your PIN.",
                            false);
                } else {
                    result = new ValidationResult(null, null, true);
                }
            }
        }
        // The error dialog gets the failing result so its listener can act on the view that
        // failed.
        if (!result.valid) {
            DialogUtils.showOk(getActivity(), "Error!",
                    (String) result.message,
                    new ErrorClickListener(this, result));
            return;
        }

        boolean isStopOrder = (orderForm.type == 0);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View confirmView =
                inflater.inflate(R.layout.dialog_more_dgw_place_order_comfirmation, null);

        TextView textView = new TextView(getActivity());
        textView.setText(R.string.title_conditional_order_confirmation);
        textView.setTextColor(
                ContextCompat.getColor(getActivity(), R.color.txt_alert_title));
        textView.setTextSize(20.5F);
        textView.setPadding(40, 40, 40, 40);
        textView.setGravity(Gravity.CENTER);
        builder.setCustomTitle(textView);
        builder.setCancelable(false);

        // The confirmation layout is bound to a fresh holder on every submit.
        ConfirmationHolderDgw confirmDgw = new ConfirmationHolderDgw();
        ButterKnife.bind(confirmDgw, confirmView);
        // remove old symbolTriggers
        confirmDgw.linearLayoutContainerSymbolDialogDGW.removeAllViews();

        if (orderForm.side == 'B') {
            confirmDgw.textViewBuySellLabel.setText(R.string.label_side_buy);
        } else {
            confirmDgw.textViewBuySellLabel.setText(R.string.label_side_sell);
        }

        String finalSymbol = (String) symbolPair.first;
        String priceConfirm;
        String volumeConfirm;
        double volume;
        double price;
        double amount;

        // The nvdr suffix is added only to the displayed symbol. The request sends currentSymbol
        // and passes the flag through setNvdr instead.
        if (Session.getInstance().settings.nvdr) {
            finalSymbol = androidx.activity.UiText.concat(finalSymbol, "-R");
        }
        // start set volume value
        volumeConfirm =
                NumberFormatter.formatVolume(NumberFormatter.parseNumber((String) volumePair.first));

        // start set price value
        Option priceTypeConfirm = (Option) priceTypePair.first;
        // For limit orders the total is price times volume. For example, price 2.50 and volume
        // 1,000 give 2,500 followed by the unit string. strVolume is reused to hold this total
        // text.
        if ("limit".equals(NumberFormatter.optionValue(priceTypeConfirm))) {
            price = NumberFormatter.parseNumber((String) pricePair.first);
            volume = NumberFormatter.parseNumber((String) volumePair.first);

            priceConfirm = NumberFormatter.formatNumber(price);
            amount = price * volume;
            strVolume = NumberFormatter.formatNumber(amount) + this.getString(R.string.unit_baht);
        } else {
            // Non-limit types show a fixed label and "N/A" as the total. Any value not listed
            // shows an empty price.
            switch (priceTypeConfirm.value) {
                case "mp":
                    priceConfirm = "MP";
                    break;
                case "atc":
                    priceConfirm = "ATC (At the Close)";
                    break;
                case "ato":
                    priceConfirm = "ATO (At the Open)";
                    break;
                case "mtl":
                    priceConfirm = "MP-MTL";
                    break;
                case "mkt":
                    priceConfirm = "MP-MKT";
                    break;
                default:
                    priceConfirm = "";
            }
            strVolume = "N/A";
        }

        confirmDgw.textViewBuyValue.setText(finalSymbol);
        confirmDgw.textViewVolumeValue.setText(volumeConfirm);
        confirmDgw.textViewPriceValue.setText(priceConfirm);
        confirmDgw.textViewTotalValue.setText(strVolume);

        // The operator row appears only for stop orders with more than one condition.
        if (isStopOrder && conditions.size() > 1) {
            confirmDgw.linearLayoutConditionalOperationDGW.setVisibility(View.VISIBLE);
            Option operator = (Option) conditionPair.first;
            confirmDgw.textViewConditionalOpValue.setText(operator == null ? null : operator.label);
        } else {
            confirmDgw.linearLayoutConditionalOperationDGW.setVisibility(View.GONE);
        }

        confirmDgw.textViewCondTypeValue
                .setText(getString(isStopOrder ? R.string.stop_order_label : R.string.trailing_stop_label));
        // "day" validity shows its own label, while "date" and "session" show the chosen
        // condition's label.
        if ("day".equalsIgnoreCase(NumberFormatter.optionValue((Option) validTilPair.first))) {
            Option validTil = (Option) validTilPair.first;
            confirmDgw.textViewValidValue.setText(validTil == null ? null : validTil.label);
        } else {
            Option validTilCond = (Option) validTilCondPair.first;
            confirmDgw.textViewValidValue.setText(validTilCond == null ? null : validTilCond.label);
        }

        // One confirmation row is inflated per condition. Stop-order rows are numbered from 1 and
        // show their trigger symbol, while trailing-stop rows hide the symbol row.
        for (int ic = 0, ne = conditions.size(); ic < ne; ic++) {
            ConditionView.ConditionViewRefs c = conditions.get(ic);
            View view = inflater.inflate(R.layout.row_dgw_condi_in_dialog_confirm,
                    confirmDgw.linearLayoutContainerSymbolDialogDGW, false);

            RowDGWDialogSymbolHolder symbolHolderConfirm = new RowDGWDialogSymbolHolder();
            ButterKnife.bind(symbolHolderConfirm, view);

            if (!isStopOrder) {
                symbolHolderConfirm.triggerSymbolRow.setVisibility(View.GONE);
            } else {
                symbolHolderConfirm.textViewConditionCountValue.setText((ic + 1) + "");
                symbolHolderConfirm.textViewtriggerSymbol.setText((CharSequence) c.symbolPair.first);
            }
            Option triggerCondition = c.conditionPair.first;
            symbolHolderConfirm.textViewtriggerCond.setText(triggerCondition == null ? null : triggerCondition.label);

            // start set trigger price
            String tp = NumberFormatter.formatNumber(NumberFormatter.parseNumber(c.pricePair.first));

            String tpText;
            // A suffix is appended according to the trigger price type. Any other type, such as
            // prior price, shows the raw row text instead of the formatted number.
            if ("price".equalsIgnoreCase(NumberFormatter.optionValue(c.priceTypePair.first))) {
                tpText = tp + " baht";
            } else if ("percentage".equalsIgnoreCase(NumberFormatter.optionValue(c.priceTypePair.first))) {
                tpText = tp + "%";
            } else if ("prior_percentage".equals(NumberFormatter.optionValue(c.priceTypePair.first))) {
                tpText = tp + "% (Prior Percentage)";
            } else if ("spread".equalsIgnoreCase(NumberFormatter.optionValue(c.priceTypePair.first))) {
                tpText = tp + " spread";
            } else {
                tpText = c.pricePair.first;
            }
            symbolHolderConfirm.textViewtriggerPrice.setText(tpText);
            confirmDgw.linearLayoutContainerSymbolDialogDGW.addView(view);
        }

        DialogInterface.OnClickListener confirmListener;
        // The request is built now but sent only from the confirm listener. Cancel closes the
        // dialog and the request is discarded.
        if (orderForm.type == 0) {
            MultiConditionOrder request = new MultiConditionOrder();

            request.setConditionOperator(NumberFormatter.optionValue(orderForm.condition));
            request.setConditions(conditionHolder.buildParams());
            fillOrderRequest(request);

            confirmListener = new ConfirmOrderListener(this, request);
        } else {
            SingleConditionOrder request = new SingleConditionOrder();
            // For a trailing stop, only the trigger condition, price and price type are copied
            // from each built param into the single-condition request.
            for (SymbolTriggerCondition param : conditionHolder.buildParams()) {
                TriggerCondition item = new TriggerCondition();
                item.setTriggerCond(param.getTriggerCond());
                item.setTriggerPrice(param.getTriggerPrice());
                item.setTriggerPriceType(param.getTriggerPriceType());
                request.setCondition(item);
            }
            fillOrderRequest(request);

            confirmListener = new ConfirmStopOrderListener(this, request);
        }

        builder.setPositiveButton(getResources().getString(R.string.alert_confirm),
                confirmListener);
        builder.setNegativeButton("Cancel", new CancelListener());

        builder.setView(confirmView);
        builder.show();
    }

    /**
     * The fields the two request types share are all filled from orderForm and the views. Volume
     * is parsed as a whole number after removing commas, so "1,500" becomes 1500. A price is
     * parsed and set only for limit orders.
     */
    public final void fillOrderRequest(ConditionalOrder request) {
        request.setSide("" + orderForm.side);
        request.setSymbol(currentSymbol);
        request.setVolume(Long.valueOf(editVolume.getText().toString().replace(",", "")));
        if ("limit".equalsIgnoreCase(orderForm.priceType.value)) {
            request.setPrice(Double.valueOf(editPrice.getText().toString().replace(",", "")));
        }
        request.setPriceType(orderForm.priceType.value);
        request.setValidityType(NumberFormatter.optionValue(orderForm.validTil));
        request.setValidityCondition(NumberFormatter.optionValue(orderForm.validTilCond));
        request.setAccountNo(Session.getInstance().getDefaultInstrument().accountNo);
        request.setPin(textPin.getText().toString().trim());
        request.setConfirmedWarning(false);
        // The NVDR setting is sent as "2" when on and a single space when off.
        request.setNvdr(Session.getInstance().settings.nvdr ? "2" : " ");
    }

    /**
     * A failed subscription is ignored, and the symbol is still handed to the checker's loader
     * with this fragment as its callback.
     */
    public final void subscribeQuote(String symbol) {
        String[] intrest = {symbol};
        try {
            QuoteSubscription subreq = QuoteSubscription.create(intrest, new String[]{"I"});
            ((RealtimeDispatcher) realtimeHub.helper).subscribe("realtime.quote", subreq);
        } catch (Exception e) {
            e.getMessage();
        }

        symbolChecker.loader.load(symbol, this);
    }

    /**
     * Dismisses the inputs and selects the typed symbol, trimmed and upper-cased before the check.
     */
    public static void submitTypedSymbol(CondiPlaceOrderDGWFragment fragment) {
        fragment.dismissInputs();
        fragment.selectSymbol(fragment.editSymbol.getText().toString().trim().toUpperCase());
    }

    /**
     * A valid symbol becomes current, is recorded as recently selected and gets a new quote
     * subscription. Volume and price type are reset, and the symbol is applied to the rows. An
     * invalid symbol shows an error and empties the box, leaving currentSymbol as it was.
     */
    public final void selectSymbol(String symbol) {
        if (symbolChecker.isValidSymbol(symbol)) {
            currentSymbol = symbol;
            RecentQuoteSymbols.getInstance().selectSymbol(symbol, true);

            try {
                ((RealtimeDispatcher) realtimeHub.helper).publishByteStatus("realtime.quote", (byte) 1);
            } catch (Exception e) {
                e.getMessage();
            }
            subscribeQuote(symbol);

            editVolume.setText("");
            resetPriceType();
            conditionHolder.applySymbol(symbol);
        } else {
            showError(getString(R.string.bs_validate_symbol_not_found));
            editSymbol.setText("");
        }
    }

    public static void showProcessingDialog(CondiPlaceOrderDGWFragment fragment) {
        // Any earlier processing dialog is dismissed first, so only one is ever open.
        fragment.hideProcessingDialog();
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            builder.setTitle(R.string.place_order);
            builder.setMessage(R.string.processing);
            fragment.processingDialog = builder.create();
            fragment.processingDialog.show();

            // The message view is looked up only after show(), since AlertDialog builds its
            // content views when shown. It is then centred.
            TextView dialogMessage = (TextView) fragment.processingDialog.findViewById(android.R.id.message);
            dialogMessage.setGravity(Gravity.CENTER);

            // The dialog cannot be closed by touch or the back key; only hideProcessingDialog
            // removes it.
            fragment.processingDialog.setCanceledOnTouchOutside(false);
            fragment.processingDialog.setCancelable(false);
        } catch (Exception e) {
            // the dialog is optional feedback
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing. Exceptions are swallowed because the
     * dialog may already be detached.
     */
    public final void hideProcessingDialog() {
        try {
            if (processingDialog != null && processingDialog.isShowing()) {
                processingDialog.dismiss();
            }
        } catch (Exception e) {
            // the dialog may already be detached
        }
    }
}

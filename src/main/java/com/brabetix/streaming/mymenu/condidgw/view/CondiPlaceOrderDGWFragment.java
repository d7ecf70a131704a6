package com.brabetix.streaming.mymenu.condidgw.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.r2d2.ConnectionListener;
import com.brabetix.r2d2.FeedListener;
import com.brabetix.r2d2.StreamClient;
import com.brabetix.r2d2.feed.FeedRequest;
import com.brabetix.r2d2.impl.EventDispatcher;
import com.brabetix.r2d2.message.StreamMessage;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.analytics.params.AnalyticsParams;
import com.brabetix.streaming.analytics.SensePageTracker;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialogTop;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialogTop;
import com.brabetix.streaming.event.AccountChangedEvent;
import app.event.ErrorMessage;
import com.brabetix.streaming.event.PermissionChangedEvent;
import com.brabetix.streaming.mymenu.condidgw.helper.OptionPicker;
import com.brabetix.streaming.mymenu.condidgw.helper.OptionProvider;
import com.brabetix.streaming.mymenu.condidgw.helper.OrderHelper;
import com.brabetix.streaming.mymenu.condidgw.helper.OrderState;
import com.brabetix.streaming.mymenu.condidgw.helper.SelectOption;
import com.brabetix.streaming.mymenu.condidgw.util.ViewPositionCalculator;
import com.brabetix.streaming.moremenu.condidgw.holder.ConfirmationHolderDgw;
import com.brabetix.streaming.moremenu.condidgw.holder.RowDGWDialogSymbolHolder;
import com.brabetix.streaming.mymenu.condidgw.model.BaseCondiDGWPlaceOrderRequest;
import com.brabetix.streaming.mymenu.condidgw.model.CondiDGWPlaceOrderResponse;
import com.brabetix.streaming.mymenu.condidgw.model.CondiDGWPlaceStopOrderRequest;
import com.brabetix.streaming.mymenu.condidgw.model.CondiDGWPlaceTrailingStopRequest;
import com.brabetix.streaming.mymenu.condidgw.model.Condition;
import com.brabetix.streaming.mymenu.condidgw.model.ConditionTrailingStop;
import com.brabetix.streaming.mymenu.condidgw.order.OrderPayload;
import com.brabetix.streaming.mymenu.condidgw.order.OrderValidator;
import com.brabetix.streaming.mymenu.condidgw.order.SymbolManager;
import dalnetix.ValidationResult;
import com.brabetix.streaming.mymenu.dca.util.DCAFormatter;
import com.brabetix.streaming.mymenu.stockscreener.utils.DeferredTaskUtils;
import com.brabetix.streaming.mymenu.stockscreener.utils.DialogUtils;
import com.brabetix.streaming.mymenu.stockscreener.utils.WeekdayDatePickerDialog;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.user.DataClient;
import com.brabetix.streaming.user.SettingManager;
import app.analytics.RecentQuoteSymbols;
import com.brabetix.streaming.user.UserSession;
import com.brabetix.streaming.user.value.AccountInfo;
import com.brabetix.streaming.util.SummaryFormatter;
import com.brabetix.streaming.view.StreamingSubTabFragment;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.CustomEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own listener for connection state, quote feed routing, the two quick entry dialogs,
 * SymbolManager results (spread, success, failure, warnings) and the condition rows.
 */
public class CondiPlaceOrderDGWFragment
            extends StreamingSubTabFragment implements
        ConnectionListener,
        FeedListener,
        QuickPriceDialog.Listener,
        QuickVolumeDialog.Listener,
        SymbolManager.Listener,
        ConditionView.Listener,
        ConditionViewHolder.Listener

{
    /**
     * Built on the shared EventDispatcher. It is registered in doResumeFragment and unregistered
     * in doLeaveFragment, and the same client is handed to SymbolManager in onCreate.
     */
    private StreamClient streamClient = new StreamClient(EventDispatcher.getInstance());

    /**
     * Factory that stores the tab and sub-tab positions in the argument bundle under "tabIndex"
     * and "subtabIndex".
     */
    public static CondiPlaceOrderDGWFragment newInstance(int tabIndex, int subTabIndex) {
        CondiPlaceOrderDGWFragment frag = new CondiPlaceOrderDGWFragment();
        Bundle arg = new Bundle();
        arg.putInt("tabIndex", tabIndex);
        arg.putInt("subtabIndex", subTabIndex);
        frag.setArguments(arg);
        return frag;
    }


    /**
     * Creates only helpers that need no views. It must run before onCreateView, which sorts and
     * reads orderAdapter.symbols. A pendingSymbolIndex of -1 means no condition row is waiting for
     * a symbol from the selector.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        summaryFormatter = new SummaryFormatter("");
        priceTypeProvider = OptionProvider.getInstance();
        dialogHelper = new OptionPicker();
        orderAdapter = new SymbolManager(getActivity(),this, this.streamClient);
        orderState = new OrderState();
        pendingSymbolIndex = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.condi_dgw_place_order, container, false);
        mainActivity =  (MainActivity) getActivity();
        // Fills every @BindView field. Until this runs those fields are null, so no view work may
        // come before it.
        ButterKnife.bind(this, view);

        // setup symbol auto-complete
        final ClearableAutoCompleteTextView edit = editSymbol;
        List<String> symbols = orderAdapter.symbols;
        // Collections.sort sorts the SymbolManager list in place, so the adapter below suggests
        // from that same list in alphabetical order.
        Collections.sort(symbols);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.autocomplete_item, symbols);
        edit.setAdapter(adapter);
        // A threshold of 1 shows suggestions as soon as one character is typed.
        edit.setThreshold(1);
        edit.dismissDropDown();

        // Picking a suggestion writes it into the field and loads it right away, so no GO press is
        // needed.
        edit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedText = (String) adapterView.getAdapter().getItem(i);
                if (selectedText == null) {
                    return;
                }
                edit.setText(selectedText);
                edit.dismissDropDown();
                loadSymbol(selectedText);
            }
        });
        // load symbol list
        symbolList = new ArrayList<>();
        // Builds the list handed to SymbolSelectorActivity in openSymbolSelector from every stock
        // code held by the session's data client, plus two index names, sorted afterwards.
        if (symbolList.size() == 0) {
            DataClient dataClient = UserSession.getInstance().dataClient;
            symbolList.addAll(dataClient.stockCodes);
            symbolList.add(".SET");
            symbolList.add(".SET50");
        }
        Collections.sort(symbolList);

        // Anchors the quick volume dialog to the volume field. setAttached links the field back to
        // the dialog so the two can work together.
        quickVolDialog.setupQuickVolumeDialog(editVolume, getActivity(), "relative_root");
        editVolume.setAttached(quickVolDialog);

        quickPriceDialog.setupQuickPriceDialog(editPrice, getActivity(), "relative_root");
        editPrice.setAttached(quickPriceDialog);
        // Side 0 matches the initial side 'B' set below; changeToSell switches the dialog to side
        // 1.
        quickPriceDialog.setCurrentSide(0);
        quickPriceDialog.setupTextChangeWatcher(editPrice);

        // reset form
        clearSymbolSummary();
        // A disabled tab marks the current choice, as changeToStopOrder and changeToBuy show, so
        // the form starts as a stop order on the buy side.
        tabStopOrder.setEnabled(false);
        tabBuy.setEnabled(false);
        submitButton.setBackgroundResource(R.drawable.bs_buy_button);

        // Defaults: stop order (0), buy side, the provider's default price type. Operator and
        // validity stay null until the user picks them, and the validator sees those nulls.
        OrderState state = orderState;
        state.orderType = 0;
        state.side = 'B';
        state.priceType = state.provider.defaultPriceType();
        state.conditionOperator = null;
        state.validType = null;
        state.validCondition = null;

        editVolume.setText("");
        editPrice.setText("");
        editPrice.setEnabled(true);
        textPriceType.setText(priceTypeProvider.defaultPriceType().label);
        textValidTil.setText("");
        textValidTilCond.setText("");

        // The second validity field stays hidden until a validity type that needs a date or
        // session is chosen in changeValidTil.
        DialogUtils.setVisible(textValidTilCond, false);

        // GO on the keyboard loads the trimmed text. Returning false lets the text view carry on
        // with its default action handling.
        editSymbol.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    edit.dismissDropDown();
                    loadSymbol(editSymbol.getText().toString().trim());
                }
                return false;
            }
        });
        // GO on the PIN field submits the order, the same as tapping the submit button.
        textPin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    submitPlaceOrder();
                }
                return false;
            }
        });
        // GO on the price field copies the quick dialog's current price into the field before
        // hiding the dialog.
        editPrice.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    QuickPriceDialogTop quickDialog = quickPriceDialog;
                    editPrice.setText(quickDialog.getPrice());
                    quickDialog.hide();
                }
                return false;
            }
        });
        // The fragment is passed as both listeners, so the condition rows call back into
        // openSymbolSelector, onConditionChanged, getSide and updateConditionCount.
        conditionViewHolder = new ConditionViewHolder(view, this, this);
        // Hidden at start; updateConditionCount shows it only for stop orders that have more than
        // one condition.
        groupConditionOperation.setVisibility(View.GONE);
        quickVolDialog.setQuickVolumeDialogListener(this);
        quickPriceDialog.setQuickPriceDialogListener(this);

        return view;
    }

    @Override
    public final void scheduleResumeCheck() {
        super.scheduleResumeCheck();
    }

    /**
     * Registration errors are swallowed so the page still refreshes. Passing true to refreshPage
     * makes updatePin load the PIN from settings rather than keep the typed text.
     */
    @Override
    public final void doResumeFragment() {
        super.doResumeFragment();
        try {
            streamClient.register((FeedListener) this);
            streamClient.register((ConnectionListener) this);
        } catch (Exception ex) {
        }
        refreshPage(true);
    }

    /**
     * Returns to the "my menu" tab at sub-tab 0.
     */
    @OnClick(R.id.close_detail)
    public void backToMore(){
        mainActivity.switchToTab(UserSession.getInstance().customizeManager.getMymenuPosition(),0,false);
    }

    /**
     * An account switch refreshes with connected=false, so updatePin keeps whatever PIN text is
     * already in the field.
     */
    public void onEventMainThread(AccountChangedEvent event) {
        refreshPage(false);
    }

    /**
     * Only equity accounts can pass; any other account type yields false. Every check also records
     * a page view with the result.
     */
    private boolean checkPermission() {
        AccountInfo account = UserSession.getInstance().getActiveAccount();
        boolean hasPermission = false;
        if(account.isEquity()) {
            hasPermission = UserSession.getInstance().getEquityAccount(account.accountNo).hasConditionalOrderPermission();
        }
        trackPageView(hasPermission);
        return hasPermission;
    }

    /**
     * Without permission the whole form is swapped for noPermissionView. With permission the steps
     * run in a fixed order: restoreSymbol pushes the main symbol to the condition rows first, and
     * applyPendingSymbol runs last so a trigger symbol returned by the selector is set on its row
     * afterwards.
     */
    private void refreshPage(boolean connected) {
        boolean hasPermission = checkPermission();
        if (!hasPermission) {
            rootContent.setVisibility(View.GONE);
            noPermissionView.setVisibility(View.VISIBLE);
        } else {
            streamClient.getStreamSession().post(new PermissionChangedEvent());
            rootContent.setVisibility(View.VISIBLE);
            noPermissionView.setVisibility(View.GONE);

            updatePin(connected);


            restoreSymbol();
            hideKeyboardAndQuickDialogs();
            applyPendingSymbol();
        }
    }

    /**
     * Clears the symbol input and the quote summary texts only; the symbol field and the feed
     * subscription are left unchanged.
     */
    private void clearSymbolSummary() {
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
     * Runs on each refresh but acts only after openSymbolSelector has stored a row index. The
     * symbol comes from the session's sessionSymbol, and the row is told whether the data client
     * knows it. The index is reset even when no symbol came back, so one selection is applied at
     * most once.
     */
    private void applyPendingSymbol() {
        if (pendingSymbolIndex != -1) {
            if (UserSession.getInstance().sessionSymbol != null){
                String symbol = UserSession.getInstance().sessionSymbol;
                boolean isValidSymbol = UserSession.getInstance().dataClient.containsStock(symbol);

                ConditionView targetView = conditionViewHolder.getView(pendingSymbolIndex);

                targetView.setTriggerSymbol(isValidSymbol,symbol);
            }

            pendingSymbolIndex = -1;
        }
    }

    /**
     * Stops feed and connection callbacks and drops the quote subscription while the page is not
     * shown; doResumeFragment restores them.
     */
    @Override
    public final void doLeaveFragment() {
        super.doLeaveFragment();
        try {
            streamClient.unregister((FeedListener) this);
            streamClient.unregister((ConnectionListener) this);
        } catch (Exception ex) {
        }
        unsubscribeQuoteFeed();
        hideKeyboardAndQuickDialogs();
    }

    //region loading support

    private void loadSymbol(String symbol) {
        if (orderAdapter.isValidSymbol(symbol)) {
            this.symbol = symbol;
            RecentQuoteSymbols.getInstance().selectSymbol(this.symbol, true);
            unsubscribeQuoteFeed();
            subscribeSymbol(this.symbol);
            onSymbolLoaded();
        } else {
            showError(getString(R.string.bs_validate_symbol_not_found));
            editSymbol.setText("");
        }
    }

    /**
     * Clears the volume, resets price type and price for the current order type, and passes the
     * symbol on to the condition rows.
     */
    private void onSymbolLoaded() {
        editVolume.setText("");
        updatePriceType();
        conditionViewHolder.setSymbol(symbol);
    }

    private void unsubscribeQuoteFeed() {
        try {
            streamClient.getStreamSession().unsubscribe("realtime.quote", (byte) 1);
        } catch (Exception ex) {
            // feed errors are ignored
        }
    }

    /**
     * Requests only the "I" field of the quote feed for the given symbols.
     */
    private void subscribeQuoteFeed(String[] symbols) {
        try {
            String[] fields = new String[]{"I"};
            FeedRequest request = FeedRequest.create(symbols, fields);
            streamClient.getStreamSession().subscribe("realtime.quote", request);
        } catch (Exception ex) {
            // feed errors are ignored
        }
    }

    /**
     * Also hands the symbol to SymbolManager with this fragment as its listener.
     */
    private void subscribeSymbol(String symbol) {
        String [] sym = new String[1];
        sym[0] = symbol;
        subscribeQuoteFeed(sym);
        orderAdapter.selectSymbol(symbol,this);
    }

    /**
     * No action is needed on connect; data is requested in refreshPage and loadSymbol.
     */
    @Override
    public final void onConnected() {
    }

    /**
     * Fragment.getString fails when the fragment has no host, so a detached fragment returns
     * early.
     */
    @Override
    public final void onServerError() {
        if (getActivity() == null) { return; }
        showError(getString(R.string.cannot_connectserver));
    }

    @Override
    public final void onConnectionFailed() {
        if (getActivity() == null) { return; }
        showError(getString(R.string.cannot_connectserver));
    }

    /**
     * Events are ignored only while symbol is null, which lasts from creation until restoreSymbol
     * or loadSymbol first sets it; the empty symbol set by restoreSymbol still lets events
     * through. The formatter then writes each summary view and passes its smart price on to the
     * quick price dialog.
     */
    public void onEventMainThread(StreamMessage event) {
        String symbol = this.symbol;
        if (symbol == null) {
            return;
        }
        if (event == null) {
            return;
        }

        SummaryFormatter formatter = this.summaryFormatter;
        formatter.symbol = symbol;
        formatter.update(event);
        formatter.setStockName(textSummaryStockName);
        formatter.setHigh(textSummaryHigh);
        formatter.setLow(textSummaryLow);
        formatter.setSymbolText(textSummarySymbol);
        formatter.setPriceText(textSummaryPrice);
        formatter.setChangeText(textSummaryChange, "%s (%s)");
        formatter.apply();
        quickPriceDialog.setupSmartPrice(formatter.smartPrice);
    }

    //endregion

    //region general UI logic

    @OnClick(R.id.root_view)
    public void clickRootView() {
        // load the symbol if the symbol edit text has content and is in focus
        String symbol = editSymbol.getText().toString().trim();
        if (symbol.length() > 0 && editSymbol.hasFocus()) {
            loadSymbol(symbol);
        }
        hideKeyboardAndQuickDialogs();
    }

    /**
     * Moving focus to editEmpty takes it off the real inputs, so a later clickRootView does not
     * reload the symbol unless the user has focused the symbol field again.
     */
    @Override
    public final void hideKeyboardAndQuickDialogs() {
        DialogUtils.hideKeyboard(getActivity(), rootView);
        hideQuickDialogs();
        editSymbol.dismissDropDown();
        editEmpty.requestFocus();
    }

    private void hideQuickDialogs() {
        quickVolDialog.hide();
        quickPriceDialog.hide();
    }

    /**
     * With a saved PIN and connected=true the field shows the saved PIN and is locked. Without one
     * it is blanked and left editable. With connected=false the current text is kept, and only the
     * enabled state follows the setting.
     */
    private void updatePin(boolean connected) {
        UserSession session = UserSession.getInstance();
        SettingManager sm = session.settingManager;

        // setup pin form
        boolean savePin = sm.isSavePin;
        String remember = savePin ? sm.savePINOption.pin : "";
        String newText = !connected ? textPin.getText().toString() : remember;
        textPin.setText(newText);
        textPin.setEnabled(!savePin);
    }

    /**
     * A last selected symbol that SymbolManager rejects leaves symbol as "" and clears the
     * summary, so the condition rows get an empty symbol as well.
     */
    private void restoreSymbol() {
        String lastSymbol = UserSession.getInstance().lastSelectedSymbol;
        if (orderAdapter.isValidSymbol(lastSymbol)) {
            symbol = lastSymbol;
            subscribeSymbol(symbol);
            editSymbol.setText(symbol);
            conditionViewHolder.setSymbol(symbol);
            DialogUtils.hideKeyboard(editSymbol);
        } else {
            symbol = "";
            conditionViewHolder.setSymbol(symbol);
            clearSymbolSummary();
        }
    }
    //endregion


    //region quick controls sections

    @OnClick(R.id.text_price_type)
    public void changePriceType() {
        hideKeyboardAndQuickDialogs();
        OptionProvider priceProvider = priceTypeProvider;
        dialogHelper.show(getActivity(), "Select Price Type", priceProvider.priceTypes, new OptionPicker.Listener() {
            @Override
            public final void onSelected(SelectOption option) {
                orderState.priceType = option;
                textPriceType.setText(option.label);
                if ("limit".equalsIgnoreCase(option.code)) {
                    editPrice.setText("");
                    editPrice.setEnabled(true);
                } else {
                    editPrice.setText("");
                    editPrice.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.text_valid_til)
    public void changeValidTil() {
        hideKeyboardAndQuickDialogs();
        dialogHelper.show(getActivity(),"Select Valid Til", priceTypeProvider.validTilOptions, new OptionPicker.Listener() {
            @Override
            public final void onSelected(SelectOption option) {
                orderState.validType = option;
                textValidTil.setText(option.label);
                if ("day".equalsIgnoreCase(option.code)) {
                    orderState.validCondition = null;
                    textValidTilCond.setText("");
                    DialogUtils.setVisible(textValidTilCond, false);
                } else if ("date".equalsIgnoreCase(option.code)) {
                    orderState.validCondition = null;
                    textValidTilCond.setText("");
                    DialogUtils.setVisible(textValidTilCond, true);
                } else if ("session".equalsIgnoreCase(option.code)) {
                    OrderState state = orderState;
                    state.validCondition = new SelectOption(null, "");
                    textValidTilCond.setText(orderState.validCondition.label);
                    DialogUtils.setVisible(textValidTilCond, true);
                }
            }
        });
    }

    @OnClick(R.id.text_condition_operator)
    public void changeConditionOperator() {
        hideKeyboardAndQuickDialogs();
        dialogHelper.show(getActivity(), "Select Operator", priceTypeProvider.operators, new OptionPicker.Listener() {
            @Override
            public final void onSelected(SelectOption option) {
                orderState.conditionOperator = option;
                textConditionOperator.setText(option.label);
            }
        });
    }

    @OnClick(R.id.text_valid_til_cond)
    public void changeValidTilCond() {
        hideKeyboardAndQuickDialogs();

        if ("date".equalsIgnoreCase(OrderHelper.getCode(orderState.validType))) {
            hideKeyboardAndQuickDialogs();
            Calendar minDate = Calendar.getInstance();
            WeekdayDatePickerDialog dialog;
            Calendar maxDate = Calendar.getInstance();
            String code = OrderHelper.getCode(orderState.validCondition);
            // start the picker at today when no date has been chosen yet
            if (code == null) {
                pickerYear = minDate.get(Calendar.YEAR);
                pickerMonth = minDate.get(Calendar.MONTH);
                pickerDay = minDate.get(Calendar.DAY_OF_MONTH);
            }
            dialog = WeekdayDatePickerDialog.newInstance(new WeekdayDatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(WeekdayDatePickerDialog weekdayDatePickerDialog) {
                    pickerYear = weekdayDatePickerDialog.getSelectedYear();
                    pickerMonth = weekdayDatePickerDialog.getSelectedMonth();
                    pickerDay = weekdayDatePickerDialog.getSelectedDayOfMonth();
                    orderState.validCondition = OrderHelper.createValidityDateSelection(pickerDay, pickerMonth, pickerYear);
                    textValidTilCond.setText(orderState.validCondition.label);
                }
            }, pickerYear, pickerMonth, pickerDay);
            dialog.setDefaults();
            dialog.setMinDate(minDate);
            // For example, opened on the 1st of a month, the latest selectable day is 90 calendar
            // days later; the picker's own weekday rule still applies.
            maxDate.add(Calendar.DAY_OF_MONTH, 90);
            dialog.setMaxDate(maxDate);
            dialog.show(getActivity().getSupportFragmentManager(), "Select Date");
        } else if ("session".equalsIgnoreCase(OrderHelper.getCode(orderState.validType))) {
            hideKeyboardAndQuickDialogs();
            dialogHelper.show(getActivity(), "Select Validity", priceTypeProvider.sessionValidities, new OptionPicker.Listener() {
                @Override
                public final void onSelected(SelectOption validity) {
                    orderState.validCondition = validity;
                    textValidTilCond.setText(validity.label);
                }
            });
        }
    }

    //endregion

    //region symbol selector

    @Override
    public final void openSymbolSelector(int index) {
        pendingSymbolIndex = index;
        Intent intent = new Intent(getActivity(), SymbolSelectorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("SYMBOL_LIST_KEY", symbolList);
        intent.putExtra("IS_SET_CURRENT", false);
        getActivity().startActivity(intent);
    }
    //endregion

    //region submit order
    @OnClick(R.id.text_submit)
    public void submitPlaceOrder() {
        hideKeyboardAndQuickDialogs();

        OrderPayload payload = new OrderPayload();
        payload.orderType = orderState.orderType;
        payload.symbol = new Pair<>(symbol, editSymbol);
        String volume = editVolume.getText().toString().trim().replace(",", "");
        String price = editPrice.getText().toString().trim().replace(",", "");
        payload.volume = new Pair<>(volume, editVolume);
        payload.price = new Pair<>(price, editPrice);
        payload.priceType = new Pair<>(orderState.priceType, textPriceType);
        payload.conditions = conditionViewHolder.getConditions();
        payload.conditionOperator = new Pair<>(orderState.conditionOperator, textConditionOperator);
        payload.validType = new Pair<>(orderState.validType, textValidTil);
        payload.validCondition = new Pair<>(orderState.validCondition, textValidTilCond);
        String pin = textPin.getText().toString().trim();
        payload.pin = new Pair<>(pin, textPin);
        new OrderValidator();
        final ValidationResult result = OrderValidator.validate(payload);
        if (!result.valid) {
            DeferredTaskUtils.showAlert(getActivity(), "Error!", result.message,
                    new DeferredTaskUtils.DeferredTask() {
                        @Override
                        public final void run() {
                            CondiPlaceOrderDGWFragment.this.scrollToView(result.target);
                        }
                    });
            return;
        }
        boolean isStop = orderState.orderType == 0;
        showConfirmation(isStop, payload);
    }

    /**
     * The last date chosen in the validity picker. Kept as fields so the picker reopens on that
     * date.
     */
    int pickerYear;
    int pickerMonth;
    int pickerDay;

    /**
     * Builds a summary of the payload for a final check; nothing is sent until the positive button
     * is tapped. The order request is then rebuilt from orderState, the views and the condition
     * rows, not from the payload.
     */
    private void showConfirmation(boolean isStop, OrderPayload payload) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_more_dgw_place_order_comfirmation, null);

        TextView textviewTitle = new TextView(getActivity());
        textviewTitle.setText(R.string.title_conditional_order_confirmation);
        textviewTitle.setTextColor(ContextCompat.getColor(this.getActivity(), R.color.txt_alert_title));
        textviewTitle.setTextSize(20.5f);
        textviewTitle.setPadding(40, 40, 40, 40);
        textviewTitle.setGravity(Gravity.CENTER);

        builder.setCustomTitle(textviewTitle);
        // Not cancelable, so the dialog closes only through Confirm or Cancel.
        builder.setCancelable(false);
        final ConfirmationHolderDgw holderDgw = new ConfirmationHolderDgw();
        ButterKnife.bind(holderDgw, dialogView);

        // Emptied first so the condition rows added below are the only ones in the container.
        holderDgw.linearLayoutContainerSymbolDialogDGW.removeAllViews();

        if(orderState.side == 'B') {
            holderDgw.textViewBuySellLabel.setText(R.string.label_side_buy);
        }
        else {
            holderDgw.textViewBuySellLabel.setText(R.string.label_side_sell);
        }

        String symbol = payload.symbol.first;
        // With the isNvdr setting on, the symbol shown gets the "-R" suffix, while fillRequest
        // sends the plain symbol together with an nvdr flag.
        boolean isNvdr = UserSession.getInstance().settingManager.isNvdr;
        if (isNvdr) {
            symbol += "-R";
        }

        String volumeText = DCAFormatter.formatVolume(OrderHelper.getValue(payload.volume.first));

        String priceText;
        String totalText;
        // Only limit orders have a known price. For example, price 10.5 and volume 1,000 give a
        // total of 10,500 followed by the baht unit text.
        if ("limit".equals(OrderHelper.getCode(payload.priceType.first))) {
            // limit
            double price = OrderHelper.getValue(payload.price.first);
            double volume = OrderHelper.getValue(payload.volume.first);
            priceText = DCAFormatter.formatAmount(price);
            totalText = DCAFormatter.formatAmount(price * volume) + getString(R.string.unit_baht);
        } else {
            // market
                switch (payload.priceType.first.code) {
                    case "mtl":
                        priceText = "MP-MTL";
                        break;
                    case "mkt":
                        priceText = "MP-MKT";
                        break;
                    case "mp":
                        priceText = "MP";
                        break;
                    case "ato":
                        priceText = "ATO (At the Open)";
                        break;
                    case "atc":
                        priceText = "ATC (At the Close)";
                        break;
                    default:
                        priceText = "";
                        break;
                }

                // Without a fixed price no total can be computed.
                totalText = "N/A";
        }


        holderDgw.textViewBuyValue.setText(symbol);
        holderDgw.textViewVolumeValue.setText(volumeText);
        holderDgw.textViewPriceValue.setText(priceText);
        holderDgw.textViewTotalValue.setText(totalText);

        ArrayList<ConditionView.Model> models = payload.conditions;

        int model_size = models.size();

        // Same rule as updateConditionCount: the operator appears only for a stop order with two
        // or more conditions.
        if (isStop && model_size > 1) {
            holderDgw.linearLayoutConditionalOperationDGW.setVisibility(View.VISIBLE);
            holderDgw.textViewConditionalOpValue.setText(OrderHelper.getLabel(payload.conditionOperator.first));
        }

        else
        {
            holderDgw.linearLayoutConditionalOperationDGW.setVisibility(View.GONE);
        }

        holderDgw.textViewCondTypeValue.setText(isStop ? R.string.stop_order_label : R.string.trailing_stop_label);

        // A "day" validity shows its own label. Any other type shows the label of the date or
        // session picked in validCondition.
        final String validityCode = OrderHelper.getCode(payload.validType.first);
        if ("day".equalsIgnoreCase(validityCode)) {
            holderDgw.textViewValidValue.setText(OrderHelper.getLabel(payload.validType.first));
        } else {
            holderDgw.textViewValidValue.setText(OrderHelper.getLabel(payload.validCondition.first));
        }

        // Row numbers start at 1 and go up with each condition added to the dialog.
        int conditionCount = 1;

        for (ConditionView.Model model : models)
        {
            View rowView = inflater.inflate(R.layout.row_dgw_condi_in_dialog_confirm
            ,holderDgw.linearLayoutContainerSymbolDialogDGW
            ,false);

            final RowDGWDialogSymbolHolder rowDGWDialogSymbolHolder = new RowDGWDialogSymbolHolder();
            ButterKnife.bind(rowDGWDialogSymbolHolder,rowView);

            // Trailing stops have no trigger symbol, so their row hides it; numbering is shown
            // only for stop orders.
            if (isStop)
            {
                rowDGWDialogSymbolHolder.textViewConditionCountValue.setText(String.valueOf(conditionCount));
                rowDGWDialogSymbolHolder.textViewtriggerSymbol.setText(model.symbol.first);
            }
            else
            {
                rowDGWDialogSymbolHolder.triggerSymbolRow.setVisibility(View.GONE);
            }
            rowDGWDialogSymbolHolder.textViewtriggerCond.setText(OrderHelper.getLabel(model.triggerCond.first));
            String amount = DCAFormatter.formatAmount(OrderHelper.getValue(model.triggerPrice.first));

            String myTriggerPrice;
             // Adds a unit for the trigger type. For example, 5 with type "percentage" shows the
             // formatted amount followed by "%". An unknown type shows the raw trigger text from
             // the model unformatted.
             if ("price".equalsIgnoreCase(OrderHelper.getCode(model.triggerType.first))) {
                // price
                myTriggerPrice = amount + " baht";
            } else if ("percentage".equalsIgnoreCase(OrderHelper.getCode(model.triggerType.first))) {
                // percentage
                myTriggerPrice =  amount + "%";
            }
             else if ("prior_percentage".equals(OrderHelper.getCode(model.triggerType.first))) {
                 // prior percentage
                 myTriggerPrice =  amount + "% (Prior Percentage)";
            }
             else if ("spread".equalsIgnoreCase(OrderHelper.getCode(model.triggerType.first))) {
                // spread
                 myTriggerPrice =  amount + " spread";
            }
             else {
                 myTriggerPrice = model.triggerPrice.first;
             }

            rowDGWDialogSymbolHolder.textViewtriggerPrice.setText(myTriggerPrice);
            holderDgw.linearLayoutContainerSymbolDialogDGW.addView(rowView);
            conditionCount++;
        }

        // A stop order sends the operator code and all condition models. A trailing stop copies
        // each model's trigger condition, price type and price into a ConditionTrailingStop. The
        // processing dialog is shown before submit so each result callback has a dialog to
        // dismiss.
        builder.setPositiveButton(getResources().getString(R.string.alert_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // submit
                BaseCondiDGWPlaceOrderRequest request;

                if (orderState.orderType == 0) {
                    request = new CondiDGWPlaceStopOrderRequest();
                    ((CondiDGWPlaceStopOrderRequest) request).setConditionOperator(OrderHelper.getCode(orderState.conditionOperator));
                    ((CondiDGWPlaceStopOrderRequest) request).setConditions(conditionViewHolder.getConditionModels());
                    fillRequest(request);
                    showProcessingDialog();
                    orderAdapter.submit((CondiDGWPlaceStopOrderRequest) request);
                } else {
                    request = new CondiDGWPlaceTrailingStopRequest();
                    for (Condition condition : conditionViewHolder.getConditionModels()) {
                        ConditionTrailingStop c = new ConditionTrailingStop();
                        c.setTriggerCond(condition.getTriggerCond());
                        c.setTriggerPriceType(condition.getTriggerPriceType());
                        c.setTriggerPrice(condition.getTriggerPrice());
                        ((CondiDGWPlaceTrailingStopRequest) request).setCondition(c);
                    }
                    fillRequest(request);
                    showProcessingDialog();
                    orderAdapter.submit((CondiDGWPlaceTrailingStopRequest) request);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        builder.setView(dialogView);
        builder.show();
    }

    /**
     * Scrolls the content view so that the given view is visible on user's screen. It can
     * accept null parameter for convenient. In that case, the call is no-op.
     */
    public final void scrollToView(View targetView) {
        if (targetView == null) {
            return;
        }
        targetView.requestFocus();

        int containerHeight = rootContent.getHeight();
        int targetHeight = targetView.getHeight();

        new ViewPositionCalculator();
        int offsetY = ViewPositionCalculator.getOffsetY(holderContent);

        // find the position of target
        int y = ViewPositionCalculator.getOffsetY(targetView);
        // Centres the target in the scroll container. For example, target at 1200, content top at
        // 200, container 800 and target 100 high gives 1200 - 200 - 350 = 650. Math.max keeps
        // targetY from ever being negative.
        int a = y - offsetY - Math.abs(containerHeight - targetHeight) / 2;
        int targetY = Math.max(0, a);

        rootContent.smoothScrollTo(0, targetY);
    }

    //endregion

    //region order type and side tabs

    @OnClick(R.id.tab_stop_order)
    public void changeToStopOrder() {
        hideKeyboardAndQuickDialogs();
        tabStopOrder.setEnabled(false);
        tabTrailingStop.setEnabled(true);
        orderState.orderType = 0;
        conditionViewHolder.setConditionType(0);
        updatePin(true);
        clearValidity();
        updatePriceType();
        clearConditionOperator();
        for (ConditionView view : conditionViewHolder.views) {
            view.selectedSymbol = null;
            view.textTriggerSymbol.setText("");
            view.clearTriggerCondition();
            view.clearTriggerPrice();
        }
        conditionViewHolder.setSymbol(symbol);
    }

    @OnClick(R.id.tab_trailing_stop)
    public void changeToTrailingStop() {
        hideKeyboardAndQuickDialogs();
        tabStopOrder.setEnabled(true);
        tabTrailingStop.setEnabled(false);
        orderState.orderType = 1;
        conditionViewHolder.setConditionType(1);
        updatePin(true);
        clearValidity();
        updatePriceType();
        for (ConditionView view : conditionViewHolder.views) {
            view.selectedSymbol = null;
            view.textTriggerSymbol.setText("");
            view.clearTriggerCondition();
            view.clearTriggerPrice();
        }
        editVolume.setText("");
    }

    @OnClick(R.id.tab_buy)
    public void changeToBuy() {
        hideKeyboardAndQuickDialogs();
        submitButton.setBackgroundResource(R.drawable.bs_buy_button);
        tabBuy.setEnabled(false);
        tabSell.setEnabled(true);
        orderState.side = 'B';
        quickPriceDialog.setCurrentSide(0);
        if (orderState.orderType == 0) {
            showStopOrderMode();
        } else {
            showTrailingStopMode();
        }
    }

    @OnClick(R.id.tab_sell)
    public void changeToSell() {
        hideKeyboardAndQuickDialogs();
        submitButton.setBackgroundResource(R.drawable.bs_sell_button);
        tabBuy.setEnabled(true);
        tabSell.setEnabled(false);
        orderState.side = 'S';
        quickPriceDialog.setCurrentSide(1);
        if (orderState.orderType == 0) {
            showStopOrderMode();
        } else {
            showTrailingStopMode();
        }
    }

    //endregion

    //region request parsing


    private void fillRequest(BaseCondiDGWPlaceOrderRequest request) {
        request.setSide(orderState.side+"");
        request.setSymbol(symbol);
        request.setVolume(Long.valueOf(editVolume.getText().toString().trim().replace(",", "")));
        if ("limit".equalsIgnoreCase(orderState.priceType.code)) {
            request.setPrice(Double.valueOf(editPrice.getText().toString().replace(",", "")));
        }
        request.setPriceType(orderState.priceType.code);
        request.setValidityType(OrderHelper.getCode(orderState.validType));
        request.setValidityCondition(OrderHelper.getCode(orderState.validCondition));

        request.setAccountNo(UserSession.getInstance().getActiveAccount().accountNo);
        request.setPin(textPin.getText().toString().trim());
        request.setConfirmedWarning(false);
        String nvdr = UserSession.getInstance().settingManager.isNvdr ? "2" : " ";
        request.setNvdr(nvdr);
    }

    //endregion

    //region submit callbacks

    @Override
    public final void showError(String message) {
        if (getActivity() == null) {
            return;
        }
        dismissProcessingDialog();
        // publish error
        streamClient.getStreamSession().post(new ErrorMessage(message));
    }

    /**
     * Resets the form through clear() before showing the server's message.
     */
    @Override
    public final void onPlaceOrderSuccess(CondiDGWPlaceOrderResponse response) {
        clear();
        dismissProcessingDialog();
        DeferredTaskUtils.showAlert(getActivity(),
                getString(R.string.alert),
                response.getMessage(), null);
    }

    /**
     * Reloads the PIN field from settings before the error is posted.
     */
    @Override
    public final void onPlaceOrderFailed(CondiDGWPlaceOrderResponse response) {
        updatePin(true);
        showError(response.getMessage());
    }

    /**
     * The same request object is resubmitted with confirmedWarning set, so every other field goes
     * out exactly as first sent.
     */
    @Override
    public final void onStopOrderWarning(final CondiDGWPlaceStopOrderRequest request, CondiDGWPlaceOrderResponse response) {
        updatePin(true);
        dismissProcessingDialog();
        String message = response.getMessage();
        DeferredTaskUtils.showConfirm(getActivity(),
                getString(R.string.warning),
                message, new DeferredTaskUtils.DeferredTask() {
            @Override
            public final void run() {
                // on ok, submit again with warning flag enabled
                showProcessingDialog();
                request.setConfirmedWarning(true);
                orderAdapter.submit(request);
            }
        });
    }

    /**
     * Same flow as onStopOrderWarning, for a trailing-stop request.
     */
    @Override
    public final void onTrailingStopWarning(final CondiDGWPlaceTrailingStopRequest request, CondiDGWPlaceOrderResponse response) {
        updatePin(true);
        dismissProcessingDialog();
        String message = response.getMessage();
        DeferredTaskUtils.showConfirm(getActivity(),
                getString(R.string.warning),
                message, new DeferredTaskUtils.DeferredTask() {
            @Override
            public final void run() {
                // on ok, submit again with warning flag enabled
                showProcessingDialog();
                request.setConfirmedWarning(true);
                orderAdapter.submit(request);
            }
        });
    }

    /**
     * At most one processing dialog exists, because showProcessingDialog dismisses the previous
     * one first.
     */
    private AlertDialog processingDialog;

    /**
     * Any failure while building or showing the dialog is swallowed, and the submission carries on
     * without it.
     */
    private void showProcessingDialog() {
        dismissProcessingDialog();
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setTitle(R.string.place_order);
            dialogBuilder.setMessage(R.string.processing);
            processingDialog = dialogBuilder.create();
            processingDialog.show();
            TextView message = (TextView) processingDialog.findViewById(android.R.id.message);
            message.setGravity(Gravity.CENTER);
            processingDialog.setCanceledOnTouchOutside(false);
            processingDialog.setCancelable(false);
        } catch (Exception ignored) {}
    }

    /**
     * May be called when no dialog exists or it is already hidden; it then does nothing.
     */
    private void dismissProcessingDialog() {
        try {
            if (processingDialog != null && processingDialog.isShowing()) {
                processingDialog.dismiss();
            }
        } catch (Exception ignored) {}
    }

    //endregion

    //region support to condition view

    // Stop order: [add] is shown while there are fewer than three conditions
    // Trailing stop: [add] is hidden

    @OnClick(R.id.text_add_condition)
    public void addCondition() {
        hideKeyboardAndQuickDialogs();
        conditionViewHolder.addCondition();
    }


    @OnClick(2131298079)
    public void clear() {
        hideKeyboardAndQuickDialogs();
        conditionViewHolder.clearAll();
        ConditionView view = conditionViewHolder.getView(0);
        if (conditionViewHolder.conditionType == 0) {
            view.reset();
            view.setType(0);
        } else if (conditionViewHolder.conditionType == 1) {
            view.setTrailingMode();
        }
        conditionViewHolder.listener.updateConditionCount(conditionViewHolder.conditionType, conditionViewHolder.adapter.getCount());
        editVolume.setText("");
        editPrice.setText("");
        updatePriceType();
        clearValidity();
        updatePin(true);
        if (orderAdapter.isValidSymbol(symbol)) {
            conditionViewHolder.setSymbol(symbol);
        }
    }

    /**
     * Stop orders use the provider's default price type with an editable price. Trailing stops use
     * its fixed price type with the price locked. Both clear the price text.
     */
    private void updatePriceType() {
        boolean isStop = orderState.orderType == 0;
        if (isStop) {
            setDefaultPriceType();
        } else {
            setFixedPriceType();
        }
    }

    private void setDefaultPriceType() {
        orderState.priceType = priceTypeProvider.defaultPriceType();
        textPriceType.setText(orderState.priceType.label);
        editPrice.setText("");
        editPrice.setEnabled(true);
    }

    private void setFixedPriceType() {
        orderState.priceType = priceTypeProvider.fixedPriceType();
        textPriceType.setText(orderState.priceType.label);
        editPrice.setText("");
        editPrice.setEnabled(false);
    }

    private void clearConditionOperator() {
        orderState.conditionOperator = null;
        textConditionOperator.setText("");
    }

    /**
     * Clears both validity values and hides the second field, matching the state before any
     * validity is chosen.
     */
    private void clearValidity() {
        orderState.validType = null;
        orderState.validCondition = null;
        textValidTil.setText("");
        textValidTilCond.setText("");
        DialogUtils.setVisible(textValidTilCond, false);
    }

    private void showStopOrderMode() {
        updatePriceType();
        conditionViewHolder.showStopOrderMode();
    }

    private void showTrailingStopMode() {
        updatePriceType();
        conditionViewHolder.showTrailingStopMode();
    }

    @Override
    public final void onQuickPriceDone() {
        hideKeyboardAndQuickDialogs();
    }

    /**
     * Scrolls the price field into view when the quick price dialog asks to edit it.
     */
    @Override
    public final void onPriceEditRequested() {
        View priceEdit = this.editPrice;
        scrollToView((View) priceEdit);
    }

    @Override
    public final void onQuickVolumeDone() {
        hideKeyboardAndQuickDialogs();
    }

    @Override
    public final void onConditionChanged() {
        hideKeyboardAndQuickDialogs();
    }

    /**
     * Gives condition rows the current side, 'B' or 'S'.
     */
    @Override
    public final char getSide() {
        return orderState.side;
    }

    @Override
    public final void onVolumeEditRequested() {
        View volEdit = this.editVolume;
        scrollToView((View) volEdit);
    }

    /**
     * Sent on every permission check, so each refresh logs one page view with whether access was
     * granted.
     */
    private static void trackPageView(boolean hasPermission) {
        SensePageTracker.Data paramData = new SensePageTracker.Data("COND_ORDER_DGW", null,
                AnalyticsParams.create(hasPermission));
        SensePageTracker.getInstance().track(paramData,true);
    }

    /**
     * The spread reported by SymbolManager for the loaded symbol is passed to the quick price
     * dialog; the symbol argument is not used.
     */
    @Override
    public final void onSpreadLoaded(String symbol, double spread) {
        quickPriceDialog.setFixedSpread(spread);
    }

    /**
     * For stop orders (type 0), the add button shows while there are fewer than three conditions
     * and the spacer takes its place at three. The operator group shows only above one condition
     * and is cleared otherwise. For trailing stops (type 1) both stay hidden and the operator is
     * cleared. Any other type changes none of these.
     */
    @Override
    public final void updateConditionCount(int type, int count) {
        if ((type == 0) && (count < 3)) {
            textAddCondition.setVisibility(View.VISIBLE);
            spaceGroupValidityOperation.setVisibility(View.GONE);
        } else if ((type == 0) && (count >= 3)) {
            textAddCondition.setVisibility(View.GONE);
            spaceGroupValidityOperation.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            textAddCondition.setVisibility(View.GONE);
            spaceGroupValidityOperation.setVisibility(View.VISIBLE);
        }

        if ((type == 0) && (count > 1)) {
            groupConditionOperation.setVisibility(View.VISIBLE);
        } else if ((type == 0) && (count <= 1)) {
            groupConditionOperation.setVisibility(View.GONE);
            clearConditionOperator();
        } else if (type == 1) {
            groupConditionOperation.setVisibility(View.GONE);
            clearConditionOperator();
        }

        // conditionViewHolder stays null until its constructor returns in onCreateView, so a call
        // made before then skips this step. Delete icons appear only when more than one condition
        // exists, so the last row cannot be removed.
        if (conditionViewHolder != null) {
            boolean isVisible = conditionViewHolder.adapter.getCount() > 1;
            for (ConditionView view : conditionViewHolder.views) {
                view.imageDelete.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Matches the feed name used in subscribeQuoteFeed and unsubscribeQuoteFeed.
     */
    @Override
    public final String getFeedName() {
        return "realtime.quote";
    }

    @Override
    public final boolean isFeedCached() {
        return false;
    }

    /**
     * Filled by ButterKnife.bind in onCreateView; null before that.
     */
    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.tab_stop_order)
    ImageView tabStopOrder;
    @BindView(R.id.tab_trailing_stop)
    ImageView tabTrailingStop;
    @BindView(R.id.tab_buy)
    TextView tabBuy;
    @BindView(R.id.tab_sell)
    TextView tabSell;
    @BindView(R.id.edit_symbol_place_order)
    ClearableAutoCompleteTextView editSymbol;
    @BindView(R.id.text_summary_stock_name)
    TextView textSummaryStockName;
    @BindView(R.id.text_summary_high)
    TextView textSummaryHigh;
    @BindView(R.id.text_summary_low)
    TextView textSummaryLow;
    @BindView(R.id.text_summary_symbol)
    TextView textSummarySymbol;
    @BindView(R.id.text_summary_price)
    TextView textSummaryPrice;
    @BindView(R.id.text_summary_change)
    TextView textSummaryChange;
    @BindView(R.id.edit_empty)
    EditText editEmpty;
    @BindView(R.id.edit_volume)
    CustomEditText editVolume;
    @BindView(R.id.edit_price)
    CustomEditText editPrice;
    @BindView(R.id.text_price_type)
    TextView textPriceType;
    @BindView(R.id.text_valid_til)
    TextView textValidTil;
    @BindView(R.id.text_valid_til_cond)
    TextView textValidTilCond;
    @BindView(R.id.text_add_condition)
    TextView textAddCondition;

    @BindView(R.id.group_condition_operation)
    View groupConditionOperation;
    @BindView(R.id.space_group_validity_operation)
    Space spaceGroupValidityOperation;
    @BindView(R.id.text_condition_operator)
    TextView textConditionOperator;

    @BindView(R.id.text_dgw_pin)
    TextView textPin;
    @BindView(R.id.text_submit)
    TextView submitButton;
    @BindView(R.id.no_permission_view)
    View noPermissionView;
    @BindView(R.id.root_content)
    ScrollView rootContent;
    @BindView(R.id.holder_content)
    View holderContent;
    /**
     * Quick entry dialogs anchored to the volume and price fields in onCreateView.
     */
    @BindView(R.id.quick_vol_dialog)
    QuickVolumeDialogTop quickVolDialog;
    @BindView(R.id.quick_price_dialog)
    QuickPriceDialogTop quickPriceDialog;

    private MainActivity mainActivity;
    private OptionProvider priceTypeProvider;
    /**
     * Null until restoreSymbol or loadSymbol first sets it, and "" when no valid symbol is loaded.
     */
    private String symbol;
    private SummaryFormatter summaryFormatter;
    /**
     * Package-private and shared by every handler. Its orderType and side decide the tab states,
     * the price type rule and which request is built.
     */
    OrderState orderState;
    /**
     * Checks symbols, provides the symbol list, reports spread and order results back to this
     * fragment, and submits requests.
     */
    private SymbolManager orderAdapter;
    private ConditionViewHolder conditionViewHolder;
    private ArrayList<String> symbolList;
    private OptionPicker dialogHelper;
    /**
     * Index of the condition row waiting for a symbol from SymbolSelectorActivity, or -1 when none
     * is waiting.
     */
    private int pendingSymbolIndex;
    //endregion
}

/*
 * Screen that collects a conditional stock order: symbol, buy or sell side, volume, price type and
 * price, one or more condition rows, validity and a PIN, which fillOrderRequest copies into a
 * ConditionalOrder. onCreate builds the ConditionOrderManager and the ConditionSelection that hold
 * allowed symbols and current choices. onCreateView looks up the views, wires click and editor
 * listeners and resets the form. onVisible loads the allowed symbols, registers with the shared
 * ResultHandler and calls updateConditionView; onInvisible unregisters. Choosing an allowed symbol
 * subscribes to its realtime quote and loads its tick table, and incoming SessionMessage events
 * then refresh the summary labels and the quick price dialog.
 */
package app.condition;

import app.ui.ActionClickListener3;
import app.ui.ClickDispatcher3;
import app.ui.ClickHandler;
import app.ui.SecondaryClickListener;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.account4.AccountInfo;
import app.settrade.adapter.ConditionListAdapter;
import app.analytics.RecentQuoteSymbols;
import app.event.ConditionOrderShownEvent;
import app.event.RefreshConditionEvent;
import app.i18n.LocalizedNameProvider;
import app.i18n.OrderStateListener;
import app.message.NoPermissionHolder;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import trade.conditional.ConditionalOrder;
import app.payoff.ActionClickListener;
import app.subscription.QuoteSubscription;
import app.session2.Session;
import app.session2.SettingManager;
import app.tabs.BaseFragment;
import app.tick.TickSizeLoader;
import app.data.CursorToEndRunnable;
import app.data.ViewUtils;
import analytics.StatTracker;
import dalnetix.ConditionOrderManager;
import com.brabetix.r2d2.message.SenseTrackingHelper;
import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialogTop;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialogTop;
import com.brabetix.streaming.util.QuoteTextFormatter;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.ClearableEditTextView;
import com.brabetix.streaming.view.text.CustomEditText;
import order.condition.ConditionCatalog;
import order.condition.ConditionDialog;
import order.condition.ConditionSelection;
import order.condition.TriggerCondition;

import java.util.ArrayList;
import java.util.Collections;

public class ConditionPlaceOrderFragment extends BaseFragment implements LocalizedNameProvider, OrderStateListener, TickSizeLoader.TickCallback, QuickPriceDialog.QuickPriceListener, QuickVolumeDialog.QuickVolumeDialogListener {
    public StreamingTextView textValidTil;
    public StreamingTextView textValidTilCond;
    public CustomEditText editVolume;
    public CustomEditText editPrice;
    public EditText editEmpty;
    public ImageView tabStopOrder;
    public ImageView tabTrailingStop;
    public StreamingTextView tabBuy;
    public StreamingTextView tabSell;
    public StreamingTextView textAddCondition;
    public StreamingTextView textCondOperator;
    public LinearLayout conditionOperationGroup;
    public QuickVolumeDialogTop volDialog;
    public QuickPriceDialogTop priceDialog;
    public StreamingTextView textSubmit;
    public RelativeLayout holderContent;
    public Space spaceValidityOperation;
    public AlertDialog mProgress;
    /**
     * Symbol applied to the form; "" when the session's pending code is not allowed, and null
     * until updateConditionView or onSymbolSelected first sets it, so quote messages are ignored
     * until then.
     */
    public String symbol;
    /**
     * Allowed symbols plus ".SET" and ".SET50", sorted; rebuilt on each onVisible as a list
     * separate from the one the autocomplete adapter uses.
     */
    public ArrayList<String> symbolSuggestions;
    public QuoteTextFormatter quoteModel;
    public ConditionCatalog conditionConfig;
    public ConditionDialog priceConfig;
    /**
     * Holds the allowed codes, the tick-size loader and references back to this fragment and its
     * activity; its contains check decides whether a symbol may be used anywhere in this class.
     */
    public ConditionOrderManager symbolController;
    public ConditionRowList conditionRows;
    /**
     * Current choices (condition type, side, price, quantity, trigger and time conditions), reset
     * in onCreateView and resetOrderForm and read by fillOrderRequest.
     */
    public ConditionSelection orderState;
    /**
     * -1 means no row is waiting; any other value is the index of a condition row that
     * updateConditionView fills from the session's pendingType and then sets back to -1.
     */
    public int pendingIndex;
    public MainActivity mainActivity;
    /** The validity date last picked (year, zero-based month, day); the date picker opens on it. */
    public int pendingLimit;
    public int pendingMode;
    public int pendingCount;
    public ScrollView scrollView;
    public RelativeLayout noPermissionView;
    public LinearLayout rootView;
    public ClearableAutoCompleteTextView editSymbol;
    public AutofitTextView textSummarySymbol;
    public StreamingTextView textSummaryPrice;
    public AutofitTextView textSummaryStockName;
    public StreamingTextView textSummaryChange;
    public StreamingTextView textSummaryHigh;
    public StreamingTextView textSummaryLow;
    public ClearableEditTextView textPin;
    public StreamingTextView textPriceType;
    /**
     * Shared singleton used both to register for events and, through its helper cast to
     * RealtimeDispatcher, to publish quote status and events.
     */
    public final ResultHandler eventBus = ResultHandler.instance;

    /**
     * Passes false so a PIN the user typed is kept instead of being reloaded from settings.
     */
    public void onEventMainThread(RefreshConditionEvent event) {
        this.updateConditionView(false);
    }

    public void onEventMainThread(SessionMessage topic) {
        // Quote messages are dropped while no symbol is set, which keeps the summary empty after
        // clearInputs.
        if (this.symbol == null || topic == null) return;
        // The formatter is re-pointed at the current symbol on every message, so a symbol change
        // needs no new formatter.
        this.quoteModel.symbol = this.symbol;
        this.quoteModel.update(topic);
        this.quoteModel.showTradeDescription(this.textSummaryStockName);
        this.quoteModel.showAdjustedPrice(this.textSummaryHigh);
        this.quoteModel.showRefPrice(this.textSummaryLow);
        this.quoteModel.showSymbol(this.textSummarySymbol);
        this.quoteModel.showLowPrice(this.textSummaryPrice);
        this.quoteModel.showChangeFormatted(this.textSummaryChange, "%s (%s)");
        // Applying pending values comes after all labels are set; the price dialog then receives
        // the formatter's previous message for its smart-price values.
        this.quoteModel.applyPending();
        this.priceDialog.setupSmartPrice(this.quoteModel.previousMessage);
    }

    /**
     * Same key used when publishing quote status in subscribeQuote, onSymbolSelected and
     * onInvisible.
     */
    @Override
    public final String getDisplayName() {
        return "realtime.quote";
    }

    /**
     * Clears only the symbol input and the summary labels; the symbol member and orderState keep
     * their values.
     */
    public final void clearInputs() {
        this.editSymbol.setText("");
        this.textSummaryStockName.setText("");
        this.textSummaryHigh.setText("");
        this.textSummaryLow.setText("");
        this.textSummarySymbol.setText("");
        this.textSummaryPrice.setText("");
        this.textSummaryChange.setText("");
        this.editSymbol.setText("");
    }

    /**
     * Refreshes the screen after visibility or a refresh event. z true comes from onVisible and
     * reloads the saved PIN; false keeps the typed PIN.
     */
    public final void updateConditionView(boolean z) {
        AccountInfo account = Session.getInstance().getDefaultInstrument();
        boolean isAuthen;
        // Permission requires an equity-market default account whose future info reports canTrade;
        // any other account gets false.
        if (account.isEquityMarket()) {
            isAuthen = Session.getInstance().getFutureInfo(account.accountNo).canTrade;
        } else {
            isAuthen = false;
        }
        // Tracking runs before the permission branch, so both outcomes are recorded with the
        // authorization flag.
        StatTracker.Snapshot tracking = new StatTracker.Snapshot("COND_ORDER_DGW", null, SenseTrackingHelper.buildAuthorizedAccountInfo(isAuthen));
        StatTracker.getInstance().track(tracking, true);
        // Returning here leaves pendingIndex and the form untouched, so a waiting row is still
        // filled on a later call that has permission.
        if (!isAuthen) {
            this.scrollView.setVisibility(View.GONE);
            this.noPermissionView.setVisibility(View.VISIBLE);
            return;
        }
        ((RealtimeDispatcher) this.eventBus.helper).publishEvent(new ConditionOrderShownEvent());
        this.scrollView.setVisibility(View.VISIBLE);
        this.noPermissionView.setVisibility(View.GONE);
        this.updatePinField(z);
        String defaultSymbol = Session.getInstance().pendingCode;
        // The session's pending code is used only if it is an allowed symbol; otherwise symbol
        // becomes "" and the rows and inputs are cleared.
        if (this.symbolController.contains(defaultSymbol)) {
            this.symbol = defaultSymbol;
            this.subscribeQuote(defaultSymbol);
            this.editSymbol.setText(this.symbol);
            this.conditionRows.applyInitialValue(this.symbol);
            ClearableAutoCompleteTextView symbolView = this.editSymbol;
            if (symbolView != null) {
                // Cursor is hidden and the caret move is posted so it runs after the new text has
                // been laid out.
                symbolView.setCursorVisible(false);
                symbolView.post(new CursorToEndRunnable(symbolView));
            }
        } else {
            this.symbol = "";
            this.conditionRows.applyInitialValue("");
            clearInputs();
        }
        // Closes the keyboard, both quick dialogs and the symbol dropdown so the refreshed form
        // starts with no open popup.
        this.hideKeyboardAndDropdown();
        // Both a row index and a session pendingType are needed; if either is missing,
        // pendingIndex is still reset below.
        if (this.pendingIndex != -1 && Session.getInstance().pendingType != null) {
            String pendingCondKey = Session.getInstance().pendingType;
            // The catalog's state-key lookup decides the row's second flag, passed with the key to
            // setValue.
            boolean pendingIsTrailing = Session.getInstance().catalog.containsStateKey(pendingCondKey);
            this.conditionRows.rows.get(this.pendingIndex).setValue(pendingCondKey, pendingIsTrailing);
        }
        this.pendingIndex = -1;
    }

    /**
     * Scrolls so the view sits about mid-screen. Example: scroll height 800, view height 100,
     * holder at y 200, view at y 900 gives |900 - 200 - 350| = 350.
     */
    public final void scrollToView(View view) {
        if (view == null) return;
        view.requestFocus();
        int parentHeight = this.scrollView.getHeight();
        int contentHeight = view.getHeight();
        View holdContentView = this.holderContent;
        int[] coords = new int[2];
        holdContentView.getLocationOnScreen(coords);
        int holderY = coords[1];
        int[] fieldLocation = new int[2];
        view.getLocationOnScreen(fieldLocation);
        int locationY = fieldLocation[1];
        // Math.abs keeps the target non-negative when the view is already above the centre line;
        // the outer value is then a distance, not a signed offset.
        int scrollY = Math.abs(locationY - holderY - Math.abs(parentHeight - contentHeight) / 2);
        this.scrollView.smoothScrollTo(0, scrollY);
    }

    public final void hideKeyboardAndDropdown() {
        ViewUtils.hideKeyboard(this.getActivity(), this.rootView);
        this.volDialog.dismiss();
        this.priceDialog.hide();
        this.editSymbol.dismissDropDown();
        // Moving focus to the hidden empty field keeps any real input from holding focus and
        // reopening the keyboard.
        this.editEmpty.requestFocus();
    }

    /**
     * Dismisses only a dialog that exists and is showing; any exception from dismissing is
     * ignored.
     */
    public final void dismissProgressDialog() {
        try {
            if (this.mProgress != null && this.mProgress.isShowing()) {
                this.mProgress.dismiss();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public final void onLoaded(String symbol, double spread) {
        this.priceDialog.setFixedSpread(spread);
    }

    /**
     * With z true the field shows the saved PIN label when savePin is set, else ""; with z false
     * the current text is written back unchanged. The field is disabled whenever a PIN is saved.
     */
    public final void updatePinField(boolean z) {
        SettingManager settingsData = Session.getInstance().settings;
        boolean pinSaved = settingsData.savePin;
        String savedPin = pinSaved ? settingsData.savePinOption.label : "";
        String pinValue = z ? savedPin : this.textPin.getText().toString();
        this.textPin.setText(pinValue);
        this.textPin.setEnabled(!pinSaved);
    }

    /**
     * Mode 0 allows up to three rows: with count 2 the add button, operator group and remove
     * buttons all show; with count 3 the add button gives way to the spacer. Mode 1 hides adding
     * and the operator.
     */
    public final void updateLayoutForCount(int mode, int count) {
        if (mode == 0 && count < 3) {
            this.textAddCondition.setVisibility(View.VISIBLE);
            this.spaceValidityOperation.setVisibility(View.GONE);
        } else if (mode == 0 && count >= 3) {
            this.textAddCondition.setVisibility(View.GONE);
            this.spaceValidityOperation.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            this.textAddCondition.setVisibility(View.GONE);
            this.spaceValidityOperation.setVisibility(View.VISIBLE);
        }
        // Hiding the operator group also clears the chosen quantity condition and its label, so a
        // single row never carries an operator from an earlier multi-row state. Modes other than 0
        // and 1 change nothing here.
        if (mode == 0 && count > 1) {
            this.conditionOperationGroup.setVisibility(View.VISIBLE);
        } else if (mode == 0 && count <= 1) {
            this.conditionOperationGroup.setVisibility(View.GONE);
            this.orderState.quantityCondition = null;
            this.textCondOperator.setText("");
        } else if (mode == 1) {
            this.conditionOperationGroup.setVisibility(View.GONE);
            this.orderState.quantityCondition = null;
            this.textCondOperator.setText("");
        }
        ConditionRowList rows = this.conditionRows;
        if (rows != null) {
            // Remove buttons show only while the adapter holds more than one item, so the last row
            // can never be removed.
            boolean showRemove = rows.adapter.items.size() > 1;
            for (ConditionRow row : rows.rows) {
                row.removeButton.setVisibility(showRemove ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Resets the price type first, then blanks every row's value and refreshes its price and date
     * labels from that state.
     */
    public final void clearAllRows() {
        this.updateOrderType();
        for (ConditionRow r : this.conditionRows.rows) {
            r.valueEdit.setText("");
            r.refreshPriceLabel();
            r.refreshDateLabel();
        }
    }

    /**
     * Condition type 0 uses the first limit condition and an editable price; any other type uses
     * the second entry and a disabled price. Both paths clear the price text.
     */
    public final void updateOrderType() {
        if (this.orderState.conditionType == 0) {
            this.orderState.priceCondition = this.conditionConfig.limitConditions.get(0);
            this.textPriceType.setText(this.orderState.priceCondition.label);
            this.editPrice.setText("");
            this.editPrice.setEnabled(true);
            return;
        }
        this.orderState.priceCondition = this.conditionConfig.limitConditions.get(1);
        this.textPriceType.setText(this.orderState.priceCondition.label);
        this.editPrice.setText("");
        this.editPrice.setEnabled(false);
    }

    @Override
    public final void onHttpError() {
        // Shares the connection error message with onNetworkError.
        this.onTextResult(this.getString(R.string.cannot_connectserver));
    }

    /**
     * Clears both validity choices and their labels, then dims the second validity field so it
     * cannot be used until re-enabled.
     */
    public final void clearPriceFields() {
        this.orderState.triggerCondition = null;
        this.orderState.timeCondition = null;
        this.textValidTil.setText("");
        this.textValidTilCond.setText("");
        ViewUtils.setEnabledDimmed(this.textValidTilCond, false);
    }

    /**
     * Copies the form into the request. Volume and, for the limit price key, price must already
     * hold numeric text: commas are stripped, so "1,000" gives 1000, but empty text throws
     * NumberFormatException.
     */
    public final void fillOrderRequest(ConditionalOrder request) {
        // The side char is sent as a one-character string, for example 'B' becomes "B".
        request.setSide("" + this.orderState.side);
        request.setSymbol(this.symbol);
        request.setVolume(Long.parseLong(this.editVolume.getText().toString().replace(",", "")));
        // Price is sent only when the price condition key equals "limit" ignoring case; other
        // price types carry no price.
        if ("limit".equalsIgnoreCase(this.orderState.priceCondition.key)) {
            request.setPrice(Double.parseDouble(this.editPrice.getText().toString().replace(",", "")));
        }
        request.setPriceType(this.orderState.priceCondition.key);
        TriggerCondition trigger = this.orderState.triggerCondition;
        // A missing trigger or time condition is sent as null rather than an empty key.
        request.setValidityType(trigger == null ? null : trigger.key);
        TriggerCondition time = this.orderState.timeCondition;
        request.setValidityCondition(time != null ? time.key : null);
        request.setAccountNo(Session.getInstance().getDefaultInstrument().accountNo);
        // PIN is trimmed before sending; the warning flag starts false on every request.
        request.setPin(this.textPin.getText().toString().trim());
        request.setConfirmedWarning(false);
        // NVDR setting maps to "2", otherwise a single space.
        request.setNvdr(Session.getInstance().settings.nvdr ? "2" : " ");
    }

    /**
     * Closes any previous progress dialog first, so at most one is held in mProgress; failures
     * while building or showing it are ignored.
     */
    public final void showProgressDialog() {
        this.dismissProgressDialog();
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
            builder.setTitle(R.string.place_order);
            builder.setMessage(R.string.processing);
            this.mProgress = builder.create();
            this.mProgress.show();
            // The message view is looked up after show(), when the AlertDialog has created its
            // content.
            TextView textView = (TextView) this.mProgress.findViewById(android.R.id.message);
            textView.setGravity(Gravity.CENTER);
            // Neither touches outside nor the back button can close it; dismissProgressDialog or
            // onTextResult must do so.
            this.mProgress.setCanceledOnTouchOutside(false);
            this.mProgress.setCancelable(false);
        } catch (Exception ex) {
        }
    }

    /**
     * Publishes a realtime subscription for one symbol with quote type "I", then starts loading
     * its tick table.
     */
    public final void subscribeQuote(String symbol) {
        String[] symbols = {symbol};
        try {
            String[] types = new String[1];
            // Fills one type per symbol; the array length matches the single-element symbols
            // array.
            for (int i = 0; i < 1; i++) {
                types[i] = "I";
            }
            QuoteSubscription sc = QuoteSubscription.create(symbols, types);
            ((RealtimeDispatcher) this.eventBus.helper).publishStatus("realtime.quote", sc);
        } catch (Exception ex) {
            ex.getMessage();
        }
        // The result comes back through onLoaded or onFailed.
        this.symbolController.tradingSession.loadTickTable(symbol, this);
    }

    /**
     * Applies a symbol picked from the dropdown or typed. An allowed symbol is recorded as recent,
     * the quote status is republished, the quote subscribed, and volume, price type and rows
     * reset; anything else shows an error and clears the input.
     */
    public final void onSymbolSelected(String symbol) {
        if (this.symbolController.contains(symbol)) {
            this.symbol = symbol;
            RecentQuoteSymbols.getInstance().selectSymbol(symbol, true);
            try {
                ((RealtimeDispatcher) this.eventBus.helper).publishByteStatus("realtime.quote", (byte) 1);
            } catch (Exception ex) {
                ex.getMessage();
            }
            // Subscribing comes after the status publish above, so the new subscription is the
            // last message sent for this key.
            this.subscribeQuote(symbol);
            this.editVolume.setText("");
            this.updateOrderType();
            this.conditionRows.applyInitialValue(symbol);
            return;
        }
        // Unknown symbols leave the member symbol as it was; only the input text is cleared.
        this.onTextResult(this.getString(R.string.bs_validate_symbol_not_found));
        this.editSymbol.setText("");
    }

    @Override
    public final void onClear() {
        this.hideKeyboardAndDropdown();
    }

    @Override
    public final void onPriceSelected() {
        this.scrollToView(this.editPrice);
    }

    @Override
    public final void onTextResult(String message) {
        // Without an attached activity the message is dropped, since dismissing the dialog and
        // showing the error need it.
        if (this.getActivity() == null) {
            return;
        }
        // Progress dialog is closed before the error appears so the error is not hidden behind it.
        this.dismissProgressDialog();
        androidx.activity.UiText.showError(message, (RealtimeDispatcher) this.eventBus.helper);
    }

    @Override
    public final void onNetworkError() {
        this.onTextResult(this.getString(R.string.cannot_connectserver));
    }

    /**
     * Tick table failed to load; nothing changes and the price dialog keeps any spread it already
     * had.
     */
    @Override
    public final void onFailed() {
    }

    /**
     * Counterpart of onVisible: unregisters from the event bus, republishes quote status for
     * "realtime.quote" and closes popups; errors from each step are ignored separately so later
     * steps still run.
     */
    @Override
    public final void onInvisible() {
        getId();
        try {
            this.eventBus.removeDelivery(this);
            this.eventBus.emitEntries(this);
        } catch (Exception ex) {
        }
        try {
            ((RealtimeDispatcher) this.eventBus.helper).publishByteStatus("realtime.quote", (byte) 1);
        } catch (Exception ex) {
            ex.getMessage();
        }
        this.hideKeyboardAndDropdown();
    }

    @Override
    public final boolean createAdapter() {
        return false;
    }

    /**
     * Creates the non-view state before views exist: the quote formatter, the condition catalog, a
     * symbol manager wired to this fragment, its activity and the event bus, and an empty
     * selection.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.quoteModel = new QuoteTextFormatter("");
        this.conditionConfig = ConditionCatalog.getInstance();
        this.priceConfig = new ConditionDialog();
        FragmentActivity activity = this.getActivity();
        ConditionOrderManager manager = new ConditionOrderManager();
        manager.activity = activity;
        manager.fragment = this;
        manager.apiClient = this.eventBus;
        // Tick loader is kept on the manager; subscribeQuote reaches it through symbolController.
        manager.tradingSession = new TickSizeLoader(activity);
        this.symbolController = manager;
        ConditionSelection selection = new ConditionSelection();
        selection.catalog = ConditionCatalog.getInstance();
        this.orderState = selection;
        // -1 marks that no condition row is waiting for a pending value.
        this.pendingIndex = -1;
    }

    /**
     * Inflates the layout, requires each listed view, stores them in fields, wires listeners and
     * puts the form into its initial Buy, condition-type-0 state.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.condi_dgw_place_order, viewGroup, false);
        // i always holds the id of the lookup in progress, so after a break the error below names
        // that view; for example, a missing tab_sell leaves i equal to R.id.tab_sell.
        int i;
        // Each missing view stops the lookup; its id is reported below
        lookup:
        {
            // Lookups run in a fixed order and stop at the first missing view; views not kept in
            // variables are only checked for existence.
            i = R.id.btn_back;
            ImageView btnBack = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (btnBack == null) break lookup;
            i = R.id.edit_empty;
            EditText editEmpty = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (editEmpty == null) break lookup;
            i = R.id.edit_price;
            CustomEditText editPrice = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (editPrice == null) break lookup;
            i = R.id.edit_symbol_place_order;
            ClearableAutoCompleteTextView editSymbol = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (editSymbol == null) break lookup;
            i = R.id.edit_volume;
            CustomEditText editVolume = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (editVolume == null) break lookup;
            // Checked only for presence; the result is not stored.
            i = R.id.group_banner_stop_trailing;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, i) == null) break lookup;
            i = R.id.group_condition;
            LinearLayout conditionGroup = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (conditionGroup == null) break lookup;
            i = R.id.group_condition_operation;
            LinearLayout conditionOperationGroup = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (conditionOperationGroup == null) break lookup;
            i = R.id.group_pin;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, i) == null) break lookup;
            i = R.id.group_price;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, i) == null) break lookup;
            i = R.id.group_sector_buy_sell;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, i) == null) break lookup;
            i = R.id.group_submit;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, i) == null) break lookup;
            i = R.id.group_summary_stock;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, i) == null) break lookup;
            i = R.id.group_valid_til;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, i) == null) break lookup;
            i = R.id.group_validity_operation;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, i) == null) break lookup;
            i = R.id.group_volume;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, i) == null) break lookup;
            i = R.id.holder_content;
            RelativeLayout holderContent = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (holderContent == null) break lookup;
            i = R.id.no_permission_view;
            View noPermissionRoot = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (noPermissionRoot == null) break lookup;
            // Inner no-permission text is checked inside its own parent with a separate throw,
            // because i is not updated for that lookup.
            RelativeLayout noPermissionView = (RelativeLayout) noPermissionRoot;
            if (androidx.viewbinding.ViewBindings.findChildViewById(noPermissionRoot, R.id.text_view_no_permission) == null) {
                String resourceName = noPermissionRoot.getResources().getResourceName(R.id.text_view_no_permission);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Holder is built only after its inner text view is known to exist.
            NoPermissionHolder noPermissionHolder = new NoPermissionHolder(noPermissionView);
            i = R.id.quick_price_dialog;
            QuickPriceDialogTop priceDialog = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (priceDialog == null) break lookup;
            i = R.id.quick_vol_dialog;
            QuickVolumeDialogTop volDialog = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (volDialog == null) break lookup;
            i = R.id.root_content;
            ScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (scrollView == null) break lookup;
            i = R.id.root_view;
            LinearLayout rootView = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (rootView == null) break lookup;
            i = R.id.space_group_validity_operation;
            Space spaceValidityOperation = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (spaceValidityOperation == null) break lookup;
            i = R.id.tab_buy;
            StreamingTextView tabBuy = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (tabBuy == null) break lookup;
            i = R.id.tab_sell;
            StreamingTextView tabSell = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (tabSell == null) break lookup;
            i = R.id.tab_stop_order;
            ImageView tabStopOrder = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (tabStopOrder == null) break lookup;
            i = R.id.tab_trailing_stop;
            ImageView tabTrailingStop = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (tabTrailingStop == null) break lookup;
            i = R.id.text_add_condition;
            StreamingTextView textAddCondition = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textAddCondition == null) break lookup;
            i = R.id.text_clear;
            StreamingTextView textClear = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textClear == null) break lookup;
            i = R.id.text_condition_operator;
            StreamingTextView textCondOperator = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textCondOperator == null) break lookup;
            i = R.id.text_dgw_pin;
            ClearableEditTextView textPin = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textPin == null) break lookup;
            i = R.id.text_price_type;
            StreamingTextView textPriceType = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textPriceType == null) break lookup;
            i = R.id.text_submit;
            StreamingTextView textSubmit = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textSubmit == null) break lookup;
            i = R.id.text_summary_change;
            StreamingTextView textSummaryChange = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textSummaryChange == null) break lookup;
            i = R.id.text_summary_high;
            StreamingTextView textSummaryHigh = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textSummaryHigh == null) break lookup;
            i = R.id.text_summary_low;
            StreamingTextView textSummaryLow = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textSummaryLow == null) break lookup;
            i = R.id.text_summary_price;
            StreamingTextView textSummaryPrice = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textSummaryPrice == null) break lookup;
            i = R.id.text_summary_stock_name;
            AutofitTextView textSummaryStockName = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textSummaryStockName == null) break lookup;
            i = R.id.text_summary_symbol;
            AutofitTextView textSummarySymbol = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textSummarySymbol == null) break lookup;
            i = R.id.text_valid_til;
            StreamingTextView textValidTil = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textValidTil == null) break lookup;
            i = R.id.text_valid_til_cond;
            StreamingTextView textValidTilCond = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textValidTilCond == null) break lookup;
            i = R.id.tv_title;
            if (androidx.viewbinding.ViewBindings.findChildViewById(view, i) == null) break lookup;

            // Layout root is a LinearLayout and is both what the binding wraps and what this
            // method returns.
            LinearLayout layoutRoot = (LinearLayout) view;
            // The binding groups the found views; ConditionRowList receives it below to build its
            // rows.
            app.binding.CondiPlaceOrderBinding binding = new app.binding.CondiPlaceOrderBinding(layoutRoot,
                    btnBack, editEmpty, editPrice, editSymbol, editVolume,
                    conditionGroup, conditionOperationGroup, holderContent, noPermissionHolder, priceDialog, volDialog,
                    scrollView, rootView, spaceValidityOperation, tabBuy, tabSell,
                    tabStopOrder, tabTrailingStop, textAddCondition, textClear, textCondOperator,
                    textPin, textPriceType, textSubmit, textSummaryChange, textSummaryHigh,
                    textSummaryLow, textSummaryPrice, textSummaryStockName, textSummarySymbol, textValidTil,
                    textValidTilCond);
            this.scrollView = scrollView;
            this.noPermissionView = noPermissionView;
            this.rootView = rootView;
            this.editSymbol = editSymbol;
            this.textSummarySymbol = textSummarySymbol;
            this.textSummaryPrice = textSummaryPrice;
            this.textSummaryStockName = textSummaryStockName;
            this.textSummaryChange = textSummaryChange;
            this.textSummaryHigh = textSummaryHigh;
            this.textSummaryLow = textSummaryLow;
            this.textPin = textPin;
            this.textPriceType = textPriceType;
            this.textValidTil = textValidTil;
            this.textValidTilCond = textValidTilCond;
            this.editVolume = editVolume;
            this.editPrice = editPrice;
            this.editEmpty = editEmpty;
            this.tabStopOrder = tabStopOrder;
            this.tabTrailingStop = tabTrailingStop;
            this.tabBuy = tabBuy;
            this.tabSell = tabSell;
            this.textAddCondition = textAddCondition;
            this.textCondOperator = textCondOperator;
            this.conditionOperationGroup = conditionOperationGroup;
            this.volDialog = volDialog;
            this.priceDialog = priceDialog;
            this.textSubmit = textSubmit;
            this.holderContent = holderContent;
            this.spaceValidityOperation = spaceValidityOperation;
            // Listener classes take this fragment and an integer; the same class is used with
            // different integers on different views, such as SideSelectListener with 0 on the back
            // button and 1 on the sell tab.
            btnBack.setOnClickListener(new SideSelectListener(this, 0));
            this.rootView.setOnClickListener(new SearchClickListener(this, 1));
            this.textPriceType.setOnClickListener(new PriceTypeClickListener(this, 1));
            this.textValidTil.setOnClickListener(new ValidTilClickListener(this, 1));
            this.textCondOperator.setOnClickListener(new ClickHandler(this, 3));
            this.textValidTilCond.setOnClickListener(new SecondaryClickListener(this, 6));
            this.textSubmit.setOnClickListener(new ActionClickListener3(this, 6));
            this.textAddCondition.setOnClickListener(new SearchClickListener(this, 0));
            textClear.setOnClickListener(new PriceTypeClickListener(this, 0));
            this.tabStopOrder.setOnClickListener(new ValidTilClickListener(this, 0));
            this.tabTrailingStop.setOnClickListener(new ActionClickListener(this, 1));
            this.tabBuy.setOnClickListener(new ClickDispatcher3(this, 3));
            this.tabSell.setOnClickListener(new SideSelectListener(this, 1));
            this.mainActivity = (MainActivity) this.getActivity();
            // Suggestions open after one typed character; the dropdown is dismissed right away so
            // none shows at start.
            this.editSymbol.setThreshold(1);
            this.editSymbol.dismissDropDown();
            this.editSymbol.setOnItemClickListener(new ItemClickListener(this, 0));
            // Quick volume and price dialogs are bound to their edit fields in both directions so
            // each field knows its dialog.
            this.volDialog.bind(this.editVolume, this.getActivity(), "relative_root");
            this.editVolume.setAttached(this.volDialog);
            this.priceDialog.attachTo(this.editPrice, this.getActivity(), "relative_root");
            this.editPrice.setAttached(this.priceDialog);
            // Price dialog starts on side 0, matching the initial Buy side set below.
            this.priceDialog.setCurrentSide(0);
            this.priceDialog.setupTextChangeWatcher(this.editPrice);
            this.clearInputs();
            // Stop-order and buy tabs start disabled alongside the Buy side and buy-styled submit
            // button chosen below.
            this.tabStopOrder.setEnabled(false);
            this.tabBuy.setEnabled(false);
            this.textSubmit.setBackgroundResource(R.drawable.bs_buy_button);
            // Initial order state: condition type 0, side 'B', first limit price condition, and no
            // quantity, trigger or time condition.
            ConditionSelection state = this.orderState;
            state.conditionType = 0;
            state.side = 'B';
            state.priceCondition = state.catalog.limitConditions.get(0);
            state.quantityCondition = null;
            state.triggerCondition = null;
            state.timeCondition = null;
            this.editVolume.setText("");
            this.editPrice.setText("");
            this.editPrice.setEnabled(true);
            // Price label shows the same first limit condition stored in the state above.
            this.textPriceType.setText(this.conditionConfig.limitConditions.get(0).label);
            this.textValidTil.setText("");
            this.textValidTilCond.setText("");
            ViewUtils.setEnabledDimmed(this.textValidTilCond, false);
            this.editSymbol.setOnEditorActionListener(new EditorActionListener(this, 0));
            this.textPin.setOnEditorActionListener(new OrderFormDoneListener(this));
            this.editPrice.setOnEditorActionListener(new OrderFormDoneActionListener(this));
            // Rows are built last, after the state they read is set; ConditionRowList gets this
            // fragment twice, once per callback role it needs.
            this.conditionRows = new ConditionRowList(binding, this, this);
            // Operator group starts hidden because the form opens with a single row.
            this.conditionOperationGroup.setVisibility(View.GONE);
            this.volDialog.setQuickVolumeDialogListener(this);
            this.priceDialog.setQuickPriceDialogListener(this);
            return layoutRoot;
        }
        // Reached only through a break; reports the resource name of the view that was not found.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        ConditionOrderManager manager = this.symbolController;
        ArrayList<String> symbols = Session.getInstance().catalog.orders;
        if (symbols == null) {
            symbols = new ArrayList<>();
        }
        // Manager, adapter and session catalog all share this list object, so the in-place sort
        // below changes all three.
        manager.allowedCodes = symbols;
        // Sorts the session's own list in place. manager.allowedCodes and the adapter share the same
        // instance.
        Collections.sort(symbols);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.getActivity(), R.layout.autocomplete_item, symbols);
        this.editSymbol.setAdapter(adapter);
        // Suggestions are a copy, so adding the two index entries does not add them to the allowed
        // codes or the dropdown.
        this.symbolSuggestions = new ArrayList<>();
        this.symbolSuggestions.addAll(symbols);
        this.symbolSuggestions.add(".SET");
        this.symbolSuggestions.add(".SET50");
        Collections.sort(this.symbolSuggestions);
        try {
            // Registration failures are ignored; updateConditionView still runs.
            this.eventBus.addDelivery(this);
            this.eventBus.addRecord(this);
        } catch (Exception ex) {
        }
        // Passing true reloads the saved PIN each time the screen becomes visible.
        this.updateConditionView(true);
    }

    @Override
    public final void onDismiss() {
        this.hideKeyboardAndDropdown();
    }

    @Override
    public final void onDismissed() {
    }

    @Override
    public final void onShown() {
        this.scrollToView(this.editVolume);
    }

    /**
     * Returns the form to one empty row: extra rows are removed, the first is reset for the
     * current mode, and volume, price, price type, validity and PIN are reset; rows get the
     * current symbol again if it is still allowed.
     */
    public final void resetOrderForm() {
        this.hideKeyboardAndDropdown();
        ConditionRowList rm = this.conditionRows;
        ConditionListAdapter ad = rm.adapter;
        ArrayList<ConditionRow> rows = rm.rows;
        // Removes from the end down to index 1, keeping index 0; with three items, index 2 then
        // index 1 are removed from both the container and the row list.
        for (int i = ad.items.size() - 1; i > 0; i--) {
            rm.container.removeViewAt(i);
            rows.remove(i);
        }
        ConditionRow first = rows.get(0);
        int mode = rm.mode;
        // Mode 0 fully resets the first row and renumbers it 0; mode 1 only clears its prior value
        // and text and refreshes its labels.
        if (mode == 0) {
            first.reset();
            first.setIndex(0);
        } else if (mode == 1) {
            first.usePrior = null;
            first.valueEdit.setText("");
            first.refreshPriceLabel();
            first.refreshDateLabel();
        }
        // Layout is recomputed with the new item count, hiding the operator group and remove
        // buttons when one row remains.
        rm.fragment.updateLayoutForCount(rm.mode, rm.adapter.items.size());
        this.editVolume.setText("");
        this.editPrice.setText("");
        this.updateOrderType();
        this.clearPriceFields();
        // true reloads the saved PIN label, or "" when no PIN is saved.
        this.updatePinField(true);
        // An empty or unknown symbol leaves the rows as reset above.
        if (this.symbolController.contains(this.symbol)) {
            this.conditionRows.applyInitialValue(this.symbol);
        }
    }
}

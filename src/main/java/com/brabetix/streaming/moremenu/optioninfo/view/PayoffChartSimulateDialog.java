/*
 * Shows a dialog where the user enters a derivative series, volume, price, position and side, and
 * on save puts a simulated position item at the top of the payoff chart fragment's lists.
 * onViewCreated wires the quick volume and price pickers, fills the series autocomplete from the
 * underlying's groups in the session catalog, and builds the two spinners. Choosing a known symbol
 * asks the presenter for its details and subscribes to its quotes. onEventMainThread then passes
 * matching session messages to a quote formatter and the quick price picker. onStart registers the
 * dialog with the shared result handler, and onStop calls emitEntries on it and publishes a status
 * byte under the display name.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.CustomEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import analytics.Analytics;
import analytics.EventSubscriber;
import app.message.ResultHandler;
import com.brabetix.streaming.util.QuoteTextFormatter;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;
import common.ViewUtils;
import app.session2.Session;
import app.session2.SubscriptionBook;
import app.session2.SettingManager;
import com.brabetix.r2d2.message.SessionMessage;
import payoffmodel.PayoffSymbolItem;
import app.message.RealtimeDispatcher;
import payoff.SimulateAddedCallback;
import app.i18n.LocalizedNameProvider;
import app.account4.StatusRecord;
import spinner.SpinnerItem;
import app.options.ItemSpinnerAdapter;

import app.subscription.QuoteSubscription;

@SuppressLint("NonConstantResourceId")
public class PayoffChartSimulateDialog extends DialogFragment
        implements LocalizedNameProvider, PayoffChartSimulatePresenter.SimulateListener, EventSubscriber {

    @BindView(R.id.et_dv_series)
    ClearableAutoCompleteTextView etDvSeries;
    @BindView(R.id.et_volume)
    CustomEditText etVolume;
    @BindView(R.id.et_price)
    CustomEditText etPrice;
    @BindView(R.id.sp_position)
    Spinner spPosition;
    @BindView(R.id.sp_side)
    Spinner spSide;

    @BindView(R.id.quick_vol_dialog)
    QuickVolumeDialog quickVolDialog;
    @BindView(R.id.quick_price_dialog)
    QuickPriceDialog quickPriceDialog;

    /**
     * clickSave casts this to SimulateAddedCallback to reach the fragment; while it is null, a
     * valid save does nothing and the dialog stays open.
     */
    public Callback callback;
    public PayoffChartSimulatePresenter presenter;

    /**
     * Last symbol accepted by selectSymbol; onEventMainThread processes only messages whose
     * sessionId equals it.
     */
    public String symbol;
    /**
     * Sorted autocomplete source built in onViewCreated; selectSymbol and clickSave treat any text
     * not in this list as an unknown symbol.
     */
    public List<String> symbols;
    /**
     * Created on the first matching session message and reused for later ones.
     */
    public QuoteTextFormatter quote;
    /**
     * Key used both for the catalog group lookups in onViewCreated and for the symbol adapter's
     * cache in clickSave.
     */
    public String underlying;
    public final ResultHandler eventBus;
    /**
     * Decimal places for the price that clickSave stores; 0 unless set by the caller.
     */
    public int decimals;

    public PayoffChartSimulateDialog() {
        // Shared singleton; its helper is cast to RealtimeDispatcher for quote subscription, error
        // display and status publishing.
        eventBus = ResultHandler.instance;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter keeps this dialog as its view, so presenter.view read further down is this
        // same instance.
        presenter = new PayoffChartSimulatePresenter(this, this.eventBus);

        // volume
        quickVolDialog.bind(etVolume, getActivity(), "bs_outer_deriv");
        quickVolDialog.setMode(1);
        quickVolDialog.setQuickVolumeDialogListener(new VolumeDialogListener(this));
        etVolume.setAttached(quickVolDialog);
        etVolume.setOnClickListener(v -> quickVolDialog.show());

        // price
        quickPriceDialog.attachTo(etPrice, getActivity(), "bs_outer_deriv");
        quickPriceDialog.setMode(3);
        quickPriceDialog.setQuickPriceDialogListener(new PriceDialogListener(this));
        etPrice.setAttached(quickPriceDialog);

        // symbol
        etDvSeries.setThreshold(1);
        etDvSeries.setIsEquityOnly(false);
        etDvSeries.setIsDerivOnly(true);
        etDvSeries.setShowRecent(false);
        // On Enter, only ACTION_DOWN does anything, and ACTION_UP returns true so the key is
        // consumed without selecting twice. Input is trimmed and upper-cased, e.g. " abc " becomes
        // "ABC". Empty input only closes the dropdown. Other keys return false so default handling
        // continues.
        etDvSeries.setOnKeyListener((v, keyCode, event) -> {
            boolean isDone = false;
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true;
                }
                String inputSymbol = etDvSeries.getText().toString().trim().toUpperCase();
                if (inputSymbol.isEmpty()) {
                    etDvSeries.dismissDropDown();
                } else {
                    etDvSeries.setText(inputSymbol);
                    selectSymbol(inputSymbol);
                }
                isDone = true;
            }
            return isDone;
        });
        // Dropdown entries come from the symbols list, so this selection always passes the
        // contains check in selectSymbol.
        etDvSeries.setOnItemClickListener((parent, view1, position, id) -> {
            selectSymbol((String) parent.getItemAtPosition(position));

            etDvSeries.clearFocus();
        });

        // series of the underlying, sorted, as autocomplete source
        SubscriptionBook marketData = Session.getInstance().catalog;
        // Keys from activeGroups come first and then those from inactiveGroups for the underlying;
        // either group may be absent. The combined list is sorted by String.compareTo.
        ArrayList<String> symbolList = new ArrayList<>();
        List<StatusRecord> futures = marketData.activeGroups.get(underlying);
        if (futures != null) {
            for (int i = 0; i < futures.size(); i++) {
                symbolList.add(futures.get(i).key);
            }
        }
        List<StatusRecord> options = marketData.inactiveGroups.get(underlying);
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                symbolList.add(options.get(i).key);
            }
        }
        Collections.sort(symbolList);
        PayoffChartSimulateDialog target = (PayoffChartSimulateDialog) presenter.view;
        target.symbols = symbolList;
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(target.getActivity(), R.layout.autocomplete_item, target.symbols);
        target.etDvSeries.setAdapter(arrayAdapter);

        SettingManager permissionProvider = Session.getInstance().settings;
        ArrayList<SpinnerItem> side = new ArrayList<>();
        // The position spinner has three entries when the settings' autoPosition flag is on,
        // otherwise two.
        if (permissionProvider.autoPosition) {
            side.add(new SpinnerItem("Auto", "Auto"));
        }
        side.add(new SpinnerItem("Open", "Open"));
        side.add(new SpinnerItem("Close", "Close"));

        ItemSpinnerAdapter spSideAdapter = new ItemSpinnerAdapter(target.getActivity(), R.layout.item_spinner, side);
        target.spPosition.setAdapter(spSideAdapter);

        ArrayList<SpinnerItem> list = new ArrayList<>();
        list.add(new SpinnerItem("Long", "Buy"));
        list.add(new SpinnerItem("Short", "Sell"));
        ItemSpinnerAdapter spOptionsAdapter = new ItemSpinnerAdapter(target.getActivity(), R.layout.item_spinner, list);
        target.spSide.setAdapter(spOptionsAdapter);

        Analytics.getInstance().register(this, true);
    }

    @SuppressLint("DefaultLocale")
    public final void selectSymbol(String selectedSymbol) {
        // Unknown text shows an error and clears the field. For a known symbol, a spread request
        // built with "D" is dispatched asynchronously with a SymbolDetailCallback wrapping the
        // presenter. A one-symbol quote subscription with field "M" is then registered under
        // getDisplayName.
        if (symbols.contains(selectedSymbol)) {
            symbol = selectedSymbol;
            ApiRequest request = ApiRequestFactory.buildSpreadRequest("D", selectedSymbol, null);
            ((RealtimeDispatcher) presenter.appContext.helper).dispatchAsync(request, new SymbolDetailCallback(presenter));

            if (symbol != null) {
                ((RealtimeDispatcher) eventBus.helper).subscribe(getDisplayName(),
                        QuoteSubscription.create(new String[]{symbol}, new String[]{"M"}));
            }
        } else {
            androidx.activity.UiText.showError("Symbol not found.", (RealtimeDispatcher) eventBus.helper);
            etDvSeries.setText("");
        }
    }

    @OnClick(R.id.btn_close)
    public void clickClose() {
        dismiss();
    }

    @OnClick(R.id.btn_cancel)
    public void clickCancel() {
        dismiss();
    }

    @OnClick(R.id.btn_save)
    public void clickSave() {
        // Missing-field messages are joined into one newline-separated string so every problem
        // appears in one error, e.g. an empty symbol and price give "Please insert symbol.\nPlease
        // insert price.\n".
        boolean valid = true;
        String msg = "";

        //Check series.
        String symbol = etDvSeries.getText().toString().toUpperCase();
        if (symbol.isEmpty()) {
            msg += "Please insert symbol.\n";
        } else if (!symbols.contains(symbol)) {
            msg += "Symbol not found.\n";
        }

        //Get volume.
        String vol = etVolume.getText().toString();
        if (vol.isEmpty()) {
            msg += "Please insert volume.\n";
        }

        //Get price.
        String price = etPrice.getText().toString();
        if (price.isEmpty()) {
            msg += "Please insert price.\n";
        }

        if (!msg.isEmpty()) {
            androidx.activity.UiText.showError(msg, (RealtimeDispatcher) eventBus.helper);
            valid = false;
        }

        if (valid) {
            if (callback != null) {
                double dbPrice;
                try {
                    // Rounds the price to decimals places for storage; if parsing fails the trace
                    // is printed and the raw text is kept.
                    dbPrice = Double.parseDouble(etPrice.getText().toString());
                    price = ViewUtils.formatDecimal(decimals, dbPrice);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // New items are marked selected and typed "Sim"; side and position take the value
                // of the chosen spinner entries.
                PayoffSymbolItem item = new PayoffSymbolItem();
                item.side = ((SpinnerItem) spSide.getSelectedItem()).value;
                item.position = ((SpinnerItem) spPosition.getSelectedItem()).value;
                item.price = price;
                item.costPrice = price;
                item.volume = etVolume.getText().toString();
                item.symbol = etDvSeries.getText().toString().toUpperCase();
                item.selected = true;
                item.type = "Sim";

                // add the item on top of the fragment's lists
                PayoffChartFragment fragment = ((SimulateAddedCallback) callback).fragment;
                String key = underlying;
                PayoffChartSimulateSymbolAdapter symbolAdapter = fragment.symbolAdapter;
                // The cache keeps one list per underlying. The new item goes first in that list,
                // or into a new one, and also first in the adapter's visible items. The value
                // adapter is then pointed at that same items list, so both recycler views show
                // rows in the same order.
                ArrayList<PayoffSymbolItem> keyItems = (ArrayList<PayoffSymbolItem>) symbolAdapter.cache.get(key);
                if (keyItems != null) {
                    keyItems.add(0, item);
                } else {
                    keyItems = new ArrayList<>();
                    keyItems.add(item);
                }
                symbolAdapter.cache.put(key, keyItems);
                symbolAdapter.items.add(0, item);
                symbolAdapter.notifyDataSetChanged();
                ArrayList<PayoffSymbolItem> items = symbolAdapter.items;
                PayoffChartSimulateValueAdapter valueAdapter = fragment.valueAdapter;
                valueAdapter.items = items;
                valueAdapter.notifyDataSetChanged();
                // Counted after the insert, so the add button stays enabled while there are fewer
                // than 50 simulated items, e.g. 49 leaves it enabled and 50 disables it.
                fragment.btnAdd.setEnabled(symbolAdapter.copySimulatedItems().size() < 50);
                // The handler uses the current thread's looper. The task, built with 11, runs 200
                // ms later, after the dismiss below has already happened.
                new Handler().postDelayed(new androidx.activity.FollowUpTask(fragment, 11), 200L);
                dismiss();
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // With cancelable false and outside touches ignored, back presses and taps outside do not
        // close the dialog; only close, cancel or a save that reaches dismiss do.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payoff_chart_simulate, container);
        // Runs the generated binding, so every @BindView field and button listener is in place
        // before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public String getDisplayName() {
        // Also used as the quote subscription key in selectSymbol and the status key published in
        // onStop.
        return "fragment.add_simulate";
    }

    @Override
    public String getScreenName() {
        return "OPTIONS_INFORMATION-ADD_SIMULATED";
    }

    @Override
    public Map<String, String> getExtras() {
        return null;
    }

    @Override
    public List<String> getSymbols() {
        return null;
    }

    @Override
    public int getTheme() {
        return R.style.TransparentDialog;
    }

    /**
     * Ignores messages for other session ids, including every message before a symbol is chosen.
     * Each matching message updates the formatter. Its previousMessage then seeds the smart price.
     * The quick price picker is reset when its fixedSpread is 0.0 and that message's status is
     * nonzero.
     */
    public void onEventMainThread(SessionMessage event) {
        if (event.sessionId.equals(symbol)) {
            if (this.quote == null) {
                this.quote = new QuoteTextFormatter(symbol);
            }
            this.quote.symbol = symbol;
            this.quote.update(event);
            this.quote.applyPending();
            quickPriceDialog.setupSmartPrice(this.quote.previousMessage);
            if (quickPriceDialog.fixedSpread == 0.0 && this.quote.previousMessage.status != 0)
                quickPriceDialog.reset();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with emitEntries in onStop, so the dialog is registered with the result handler
        // only while it is started.
        eventBus.addRecord(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.emitEntries(this);
        ((RealtimeDispatcher) eventBus.helper).publishByteStatus(getDisplayName(), (byte) 1);
    }

    /**
     * Declares no methods; clickSave reaches the fragment by casting the callback to
     * SimulateAddedCallback.
     */
    public interface Callback {

    }
}

/*
 * A non-cancellable dialog where the user picks a derivative series of one underlying, an open or
 * close choice, a side, a price and a volume for a simulated payoff entry. onCreateView binds
 * every required view and fails with the id of the first one missing. onViewCreated then wires the
 * quick price and volume pads, builds the sorted list of series offered for autocomplete, and
 * fills both spinners. A series chosen by Enter or from the suggestions goes through selectSymbol,
 * which checks it against that list, requests its spread and subscribes to its quotes under this
 * dialog's key. Quote messages for the chosen series arrive in onEventMainThread, which feeds the
 * quote model and the price pad.
 */
package app.payoff;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.streaming.R;
import com.brabetix.streaming.buysell.dialog.QuickPriceDialog;
import com.brabetix.streaming.buysell.dialog.QuickVolumeDialog;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.util.QuoteTextFormatter;
import com.brabetix.streaming.view.text.ClearableAutoCompleteTextView;
import com.brabetix.streaming.view.text.CustomEditText;

import app.account4.StatusRecord;
import analytics.StatData;
import analytics.StatTracker;
import app.i18n.LocalizedNameProvider;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.subscription.QuoteSubscription;
import app.session2.Session;
import app.session2.SettingManager;
import app.session2.SubscriptionBook;
import app.common.ViewPagerInsetsListener;
import app.options.ItemSpinnerAdapter;
import spinner.SpinnerItem;
import app.ui.CallbackAdapter;
import app.ui.ClickDispatcher;
import app.ui.ClickDispatcher2;
import app.ui.SecondaryClickDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AddSimulateDialog extends DialogFragment implements LocalizedNameProvider, StatData {

    /**
     * Holds the shared store and this dialog. It is created in onViewCreated, so selectSymbol must
     * not run before then: the getClass call there throws NullPointerException while this is null.
     */
    public ViewPagerInsetsListener symbolController;
    public CallbackAdapter presenter;
    /**
     * Decimal places that QuickPriceListener.onClear passes when reformatting the price; Java
     * starts it at 0 unless a caller sets it.
     */
    public int priceDigits;
    /**
     * The accepted series, null until selectSymbol accepts one; onEventMainThread handles only
     * session messages for this series.
     */
    public String symbol;
    /**
     * Sorted series keys built in onViewCreated; selectSymbol rejects any symbol not in this list,
     * and the same list backs the autocomplete adapter.
     */
    public ArrayList symbols;
    /**
     * Key into the catalog's active and inactive groups. It must be set before onViewCreated, and
     * a code with no groups leaves the list empty, so every symbol is then rejected.
     */
    public String underlyingCode;
    /**
     * Created on the first matching session message and reused for later ones.
     */
    public QuoteTextFormatter payoffModel;
    public ClearableAutoCompleteTextView symbolInput;
    public Spinner openCloseSpinner, sideSpinner;
    public CustomEditText priceInput, volumeInput;
    public QuickVolumeDialog quickVolumeDialog;
    public QuickPriceDialog quickPriceDialog;
    /**
     * Shared singleton whose helper is the dispatcher for errors, statuses and requests, and which
     * onStart and onStop call with this dialog.
     */
    public final ResultHandler store = ResultHandler.instance;

    @Override
    public final String getDisplayName() {
        // The same key names the quote subscription in selectSymbol and the byte status published
        // in onStop.
        return "fragment.add_simulate";
    }

    @Override
    public final Map<String, String> getAttributes() {
        return null;
    }

    @Override
    public final int getTheme() {
        return R.style.TransparentDialog;
    }

    @Override
    public final String getType() {
        return "OPTIONS_INFORMATION-ADD_SIMULATED";
    }

    /**
     * An unknown symbol shows an error, empties the input and leaves the previous selection in
     * place. An accepted one is stored first, then used for the spread request and the quote
     * subscription.
     */
    public final void selectSymbol(String symbol2) {
        if (!symbols.contains(symbol2)) {
            androidx.activity.UiText.showError("Symbol not found.", (RealtimeDispatcher) this.store.helper);
            symbolInput.setText("");
            return;
        }
        symbol = symbol2;
        ViewPagerInsetsListener controller = this.symbolController;
        controller.getClass();
        // Spread data for the symbol is requested, and the result is handled by FixedSpreadCallback
        // on the presenter.
        ApiRequest request = ApiRequestFactory.buildSpreadRequest("D", symbol2, null);
        ((RealtimeDispatcher) ((ResultHandler) controller.insetsRect).helper).dispatchAsync(request, new FixedSpreadCallback(controller));
        // Subscribes under this dialog's key, passing the series key with the single request code
        // shown.
        String key = this.symbol;
        if (key != null) {
            ((RealtimeDispatcher) this.store.helper).publishStatus("fragment.add_simulate", QuoteSubscription.create(new String[]{key}, new String[]{"M"}));
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside taps both leave the dialog open, so the user leaves it through
        // its own buttons.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_payoff_chart_simulate, container, false);
        // Each lookup first stores its id, so a missing view is named exactly. For example, with
        // btn_cancel and btn_close found but btn_position absent, the exception message names
        // btn_position.
        int id = R.id.btn_cancel;
        Button cancel = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_cancel);
        if (cancel != null) {
            id = R.id.btn_close;
            ImageView close = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_close);
            if (close != null) {
                id = R.id.btn_position;
                RelativeLayout openClose = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_position);
                if (openClose != null) {
                    id = R.id.btn_save;
                    Button save = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_save);
                    if (save != null) {
                        id = R.id.btn_side;
                        RelativeLayout side = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.btn_side);
                        if (side != null) {
                            id = R.id.et_dv_series;
                            ClearableAutoCompleteTextView symbol = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.et_dv_series);
                            if (symbol != null) {
                                id = R.id.et_price;
                                CustomEditText price = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.et_price);
                                if (price != null) {
                                    id = R.id.et_volume;
                                    CustomEditText volume = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.et_volume);
                                    if (volume != null) {
                                        id = R.id.quick_price_dialog;
                                        QuickPriceDialog quickPrice = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.quick_price_dialog);
                                        if (quickPrice != null) {
                                            id = R.id.quick_vol_dialog;
                                            QuickVolumeDialog quickVol = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.quick_vol_dialog);
                                            if (quickVol != null) {
                                                // The layout's root is cast to FrameLayout and
                                                // returned as the dialog's content.
                                                FrameLayout root = (FrameLayout) view;
                                                id = R.id.sp_position;
                                                Spinner openCloseSave = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.sp_position);
                                                if (openCloseSave != null) {
                                                    id = R.id.sp_side;
                                                    Spinner sideSave = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.sp_side);
                                                    if (sideSave != null) {
                                                        // Insets and fields are set only once every required
                                                        // view exists, so the listeners never see a partly
                                                        // bound dialog.
                                                        EdgeToEdgeUtil.setupInsetsListener(root, null);
                                                        this.symbolInput = symbol;
                                                        this.volumeInput = volume;
                                                        this.priceInput = price;
                                                        this.openCloseSpinner = openCloseSave;
                                                        this.sideSpinner = sideSave;
                                                        this.quickVolumeDialog = quickVol;
                                                        this.quickPriceDialog = quickPrice;
                                                        // Each dispatcher gets this dialog and mode 2; what
                                                        // a click does is decided in those classes.
                                                        close.setOnClickListener(new ClickDispatcher(this, 2));
                                                        cancel.setOnClickListener(new SecondaryClickDispatcher(this, 2));
                                                        save.setOnClickListener(new ClickDispatcher2(this, 2));
                                                        return root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public void onEventMainThread(SessionMessage message) {
        // Messages for any other series are ignored, and while no series is chosen, none match.
        if (message.sessionId.equals(this.symbol)) {
            if (this.payoffModel == null) {
                this.payoffModel = new QuoteTextFormatter(this.symbol);
            }
            QuoteTextFormatter model = this.payoffModel;
            // The symbol is written again each time, because the model may have been built for an
            // earlier selection.
            model.symbol = this.symbol;
            model.update(message);
            // Pending changes are applied before the price pad reads previousMessage.
            this.payoffModel.applyPending();
            this.quickPriceDialog.setupSmartPrice(this.payoffModel.previousMessage);
            QuickPriceDialog dialog = this.quickPriceDialog;
            // The pad is reset only when its fixed spread is exactly 0.0 and the last message's
            // status is non-zero.
            if (dialog.fixedSpread == 0.0d && this.payoffModel.previousMessage.status != 0) {
                dialog.reset();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.store.addRecord(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // This call mirrors addRecord in onStart and is followed by a byte status under the
        // display-name key.
        this.store.emitEntries(this);
        ((RealtimeDispatcher) this.store.helper).publishByteStatus("fragment.add_simulate", (byte) 1);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built before any symbol can be selected. insetsRect carries the store whose dispatcher
        // selectSymbol uses, and viewPager points back at this dialog.
        ViewPagerInsetsListener controller = new ViewPagerInsetsListener();
        controller.insetsRect = this.store;
        controller.viewPager = this;
        this.symbolController = controller;
        // The pad and the input reference each other; the pad's dismiss listener blanks a lone 0.
        this.quickVolumeDialog.bind(this.volumeInput, getActivity(), "bs_outer_deriv");
        this.quickVolumeDialog.setMode(1);
        this.quickVolumeDialog.setQuickVolumeDialogListener(new QuickVolumeListener(this));
        this.volumeInput.setAttached(this.quickVolumeDialog);
        this.volumeInput.setOnClickListener(new ActionClickListener(this, 0));
        // The price pad is tied to the price input the same way; its clear action reformats the
        // price.
        this.quickPriceDialog.attachTo(this.priceInput, getActivity(), "bs_outer_deriv");
        this.quickPriceDialog.setMode(3);
        this.quickPriceDialog.setQuickPriceDialogListener(new QuickPriceListener(this));
        this.priceInput.setAttached(this.quickPriceDialog);
        // Suggestions start after one typed character and come from derivative series only,
        // without recent entries.
        this.symbolInput.setThreshold(1);
        this.symbolInput.setIsEquityOnly(false);
        this.symbolInput.setIsDerivOnly(true);
        this.symbolInput.setShowRecent(false);
        // Both the Enter key and a picked suggestion end in selectSymbol.
        this.symbolInput.setOnKeyListener(new EnterKeyListener(this, 0));
        this.symbolInput.setOnItemClickListener(new ItemClickHandler(this, 0));
        // presenter2 is this same dialog, reached through the controller.
        AddSimulateDialog presenter2 = (AddSimulateDialog) this.symbolController.viewPager;
        String str = this.underlyingCode;
        SubscriptionBook catalog = Session.getInstance().catalog;
        // Series of the underlying, active and inactive, offered for autocomplete
        ArrayList list = new ArrayList();
        // Active series come first, then inactive ones; a key present in both groups is added
        // twice, and either group may be absent.
        List securities = catalog.activeGroups.get(str);
        if (securities != null) {
            for (int i = 0; i < securities.size(); i++) {
                list.add(((StatusRecord) securities.get(i)).key);
            }
        }
        List securities2 = catalog.inactiveGroups.get(str);
        if (securities2 != null) {
            for (int i2 = 0; i2 < securities2.size(); i2++) {
                list.add(((StatusRecord) securities2.get(i2)).key);
            }
        }
        // Natural String order, e.g. keys B2 and A1 become A1, B2; a null key would make the sort
        // throw.
        Collections.sort(list);
        presenter2.symbols = list;
        ArrayAdapter adapter = new ArrayAdapter(presenter2.getActivity(), R.layout.autocomplete_item, presenter2.symbols);
        presenter2.symbolInput.setAdapter(adapter);
        SettingManager settings = Session.getInstance().settings;
        ArrayList items = new ArrayList();
        // Auto is listed first only when the session setting allows it, so Open sits at position 0
        // or 1. Code that reads the spinner by position must allow for both.
        if (settings.autoPosition) {
            items.add(new SpinnerItem("Auto", "Auto"));
        }
        items.add(new SpinnerItem("Open", "Open"));
        items.add(new SpinnerItem("Close", "Close"));
        ItemSpinnerAdapter openClose = new ItemSpinnerAdapter(presenter2.getActivity(), R.layout.item_spinner, items);
        presenter2.openCloseSpinner.setAdapter(openClose);
        ArrayList items2 = new ArrayList();
        // Side entries pair Long with Buy and Short with Sell.
        items2.add(new SpinnerItem("Long", "Buy"));
        items2.add(new SpinnerItem("Short", "Sell"));
        ItemSpinnerAdapter side = new ItemSpinnerAdapter(presenter2.getActivity(), R.layout.item_spinner, items2);
        presenter2.sideSpinner.setAdapter(side);
        // Tracking is reported last, after every view is filled.
        StatTracker.getInstance().track(this, true);
    }

    @Override
    public final List<String> getSymbols() {
        return null;
    }
}

/*
 * Fragment for the payoff chart of an option strategy. It shows the simulated trades in a symbol
 * list and a value list whose vertical scrolling is kept in step. onViewCreated creates the
 * presenter and wires the controls; onShow starts the first load through the presenter.
 * applyStrategy sets the underlying and strategy, then checks the trade symbols against the
 * session catalog and warns when some are gone. requestPayoff posts the underlying to the
 * account's payoff endpoint when a default derivatives account exists. The whole view is hidden
 * when there is no such account.
 */
package com.brabetix.streaming.moremenu.optioninfo.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;

import java.util.ArrayList;
import java.util.List;

import analytics.AlertStatFactory;
import api.AccountPathParams;
import com.brabetix.streaming.util.AccountApiImpl;
import com.brabetix.streaming.util.SessionUtils;
import app.message.ResultHandler;
import base.BaseFragment;
import calculator.CalculatorRequest;
import dialogs.ConfirmClickListener;
import app.http.HttpMethod;
import app.message.RealtimeDispatcher;
import messaging.MessageView;
import payoffmodel.PayoffSymbolItem;
import payoffmodel.UnderlyingSymbol;
import optionutil.OptionUtils;
import payoff.PayoffRequest;
import payoff.Strategy;
import payoff.Trade;
import com.brabetix.streaming.util.ApiRequest;
import app.session2.Session;
import app.session2.SubscriptionBook;
import app.account4.DerivativesAccountInfo;
import app.account4.StatusRecord;

import app.sense.action.ActionClient;

@SuppressLint("NonConstantResourceId")
public class PayoffChartFragment extends BaseFragment implements MessageView, PayoffChartPresenter.Contract {

    /**
     * Shared result handler; its helper is cast to RealtimeDispatcher for both error display and
     * request dispatch.
     */
    public final ResultHandler environment = ResultHandler.instance;

    @BindView(R.id.root_view) View rootView;
    @BindView(R.id.tv_no_permission) View tvNoPermission;
    @BindView(R.id.rv_simulate_symbol) RecyclerView rvSimulateSymbol;
    @BindView(R.id.rv_simulate_value) RecyclerView rvSimulateValue;
    @BindView(R.id.tv_underlying) TextView tvUnderlying;
    @BindView(R.id.tv_cost_settle) TextView tvCostSettle;
    @BindView(R.id.tv_strategy) TextView tvStrategy;
    @BindView(R.id.tv_last_update) TextView tvLastUpdate;
    @BindView(R.id.btn_add) Button btnAdd;
    @BindView(R.id.btn_save) Button btnSave;
    @BindView(R.id.btn_draw) Button btnDraw;
    @BindView(R.id.btn_edit) ImageView btnEdit;
    @BindView(R.id.btn_refresh) ImageView btnRefresh;
    @BindView(R.id.layout_value) HorizontalScrollView layoutValue;
    @BindView(R.id.side_event_view) View targetEventView;
    @BindView(R.id.tv_done) TextView tvDone;
    @BindView(R.id.cb_check_all) CheckBox cbCheckAll;
    @BindView(R.id.btn_strategy) View btnStrategy;
    @BindView(R.id.btn_underlying) View btnUnderlying;

    public MainActivity mainActivity;
    public final PayoffChartSimulateSymbolAdapter symbolAdapter = new PayoffChartSimulateSymbolAdapter();
    public final PayoffChartSimulateValueAdapter valueAdapter = new PayoffChartSimulateValueAdapter();

    public PayoffChartPresenter presenter;

    public ActionClient eventLogger;
    public AlertStatFactory settingsSource;
    public static final int defaultMode = 0;
    /**
     * onShow asks the presenter to load data only while this is false.
     */
    public boolean loaded = false;

    /**
     * Starting underlying; its name is shown in tvUnderlying and converted to a code for payoff
     * requests.
     */
    public UnderlyingSymbol underlying = new UnderlyingSymbol(".SET50 Index");

    public List<Strategy> strategies;
    public Strategy currentStrategy;

    /**
     * Drops every trade whose symbol is in removedList and keeps the rest in their order, e.g.
     * trades A,B,C with removed [B] leave A,C. It then replaces strategy.trades, makes the
     * strategy current and opens the calculator with the filtered trades. It needs fm's presenter
     * and bound views.
     */
    public static void updateStrategy(PayoffChartFragment fm, Strategy strategy, List<String> removedList) {
        // Remove trades that removed from tfex
        List<Trade> tradeList = strategy.trades;
        ArrayList<Trade> updateList = new ArrayList<>();
        for (Trade t : tradeList) {
            if (!removedList.contains(t.symbol)) {
                updateList.add(t);
            }
        }
        strategy.trades = updateList;
        fm.currentStrategy = strategy;

        // Builds the same calculator request as openStrategyEditor, but takes trades from the
        // filtered list instead of the adapter.
        CalculatorRequest req = new CalculatorRequest(3);
        req.strategyId = strategy.id;
        req.strategyName = strategy.name;
        req.underlying = fm.tvUnderlying.getText().toString();
        req.trades = updateList;
        fm.presenter.openCalculator(req);
    }

    @Override
    public final void showMessage(String message) {
        // Errors go through the dispatcher held by the shared result handler rather than through
        // this fragment's own views.
        androidx.activity.UiText.showError(message, (RealtimeDispatcher) environment.helper);
    }

    @Override
    public final void onConnectFailed() {
        showMessage(getString(R.string.cannot_connectserver));
    }

    @Override
    public final void showConnectionError() {
        showMessage(getString(R.string.cannot_connectserver));
    }

    @Override
    public final String getScreenName() {
        return "OPTIONS_INFORMATION-PAY_OFF_CHART";
    }

    @Override
    public final String getTrackingName() {
        return "fragment.payoff_chart";
    }

    @Override
    public final void onRefresh() {
        getId();
    }

    @Override
    public final void onShow() {
        super.onShow();
        // The underlying text is set before loading, so the first load sees the current underlying
        // name.
        if (!loaded) {
            tvUnderlying.setText(underlying.name);
            presenter.loadData();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // mainActivity stays null when the host is another activity; onDetach clears it again.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            this.mainActivity = (MainActivity) activity;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        final View parent = inflater.inflate(R.layout.fm_mo_payoff_chart, container, false);
        ButterKnife.bind(this, parent);
        return parent;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.mainActivity = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter only exists from here on; onShow, requestPayoff and the editor methods all
        // dereference it.
        presenter = new PayoffChartPresenter(getActivity(), this, environment);

        eventLogger = ActionClient.getInstance();
        settingsSource = ActionClient.getInstance().connector;

        SimulateSymbolListener listener = new SimulateSymbolListener(this);
        symbolAdapter.listener = listener;
        rvSimulateSymbol.setAdapter(symbolAdapter);
        rvSimulateValue.setAdapter(valueAdapter);

        // Each listener class is shared by several buttons, and the integer tells those buttons
        // apart inside the shared class.
        btnSave.setOnClickListener(new PayoffButtonListener(this, 0));
        btnAdd.setOnClickListener(new PayoffControlListener(this, 0));
        tvCostSettle.setOnClickListener(new PayoffButtonListener(this, 1));
        btnEdit.setOnClickListener(new PayoffControlListener(this, 1));
        tvDone.setOnClickListener(new PayoffButtonListener(this, 2));
        cbCheckAll.setOnClickListener(new PayoffControlListener(this, 2));
        tvUnderlying.setOnClickListener(new PayoffButtonListener(this, 3));
        btnRefresh.setOnClickListener(new PayoffControlListener(this, 3));
        btnDraw.setOnClickListener(new PayoffButtonListener(this, 4));

        // Each list mirrors its vertical scroll onto the other; see the two listeners below.
        rvSimulateSymbol.addOnScrollListener(symbolScrollListener);
        rvSimulateValue.addOnScrollListener(valueScrollListener);

        btnStrategy.setOnClickListener(new PayoffControlListener(this, 4));

        // Runs after wiring, so when there is no default account the controls exist but the root
        // view is hidden and the no-permission view is shown.
        checkPermission();
    }

    private void checkPermission() {
        if (Session.getInstance().getDefaultIndex() == null) {
            rootView.setVisibility(View.GONE);
            tvNoPermission.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors vertical scroll from the symbol list to the value list. The value list's own
     * listener is removed during scrollBy so the mirrored scroll does not echo back; e.g. dy=40
     * here moves the value list by 40 once. Horizontal movement is not copied.
     */
    public final RecyclerView.OnScrollListener symbolScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            rvSimulateValue.removeOnScrollListener(valueScrollListener);
            rvSimulateValue.scrollBy(0, dy);
            rvSimulateValue.addOnScrollListener(valueScrollListener);
        }
    };

    /**
     * Mirror image of symbolScrollListener, copying the value list's vertical scroll onto the
     * symbol list.
     */
    public final RecyclerView.OnScrollListener valueScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            rvSimulateSymbol.removeOnScrollListener(symbolScrollListener);
            rvSimulateSymbol.scrollBy(0, dy);
            rvSimulateSymbol.addOnScrollListener(symbolScrollListener);
        }
    };

    /**
     * Turns each trade into a row marked "Sim" and copies volume, expiry, side, position, strike,
     * cost price, symbol and option type. The adapter's title and rows change only when trades is
     * non-null, but the payoff is requested in both cases.
     */
    public final void loadSimulateSymbols(Strategy strategy) {
        if(strategy.trades != null){
            String sectionTitle = strategy.getTitle();

            ArrayList<PayoffSymbolItem> result = new ArrayList<>();
            List<Trade> trades = strategy.trades;
            if(trades != null)
                for(Trade trade : trades){
                    PayoffSymbolItem item = new PayoffSymbolItem();
                    item.volume = trade.quantity;
                    item.expiry = trade.expiry;
                    item.side = trade.side;
                    item.position = trade.position;
                    item.strike = trade.strike;
                    item.costPrice = trade.price;
                    item.symbol = trade.symbol;
                    item.optionType = trade.optionType;
                    item.type = "Sim";
                    result.add(item);
                }

            symbolAdapter.title = sectionTitle;
            symbolAdapter.items = result;
        }
        requestPayoff();
    }

    /**
     * Does nothing when there is no default derivatives account, and shows a message instead of
     * sending when the API is logged out. Otherwise it POSTs a JSON body that includes orders and
     * portfolio. The URL placeholders are filled from the account, and the response is handed to
     * PayoffResponseCallback with the presenter.
     */
    public final void requestPayoff() {
        PayoffChartPresenter presenter = this.presenter;
        // Computed before the account check, from the underlying's current name.
        String underlyingCode = OptionUtils.toUnderlyingCode(underlying.name);
        DerivativesAccountInfo account = Session.getInstance().getDefaultIndex();
        if (account != null) {
            PayoffRequest payoffRequest = new PayoffRequest();
            payoffRequest.underlying = underlyingCode;
            payoffRequest.includeOrders = true;
            payoffRequest.includePortfolio = true;
            RealtimeDispatcher apiClient = (RealtimeDispatcher) presenter.appContext.helper;
            AccountApiImpl api = presenter.api;
            // Reports it instead of sending a request while logged out.
            if (!api.isLoggedIn()) {
                showMessage("Pls login!");
                return;
            }
            AccountPathParams pathParams = new AccountPathParams(api, account);
            ApiRequest httpRequest = new ApiRequest();
            httpRequest.url = AccountApiImpl.baseUrl() + SessionUtils.replacePlaceholders("/api/{frontType}/v3/{brokerId}/accounts/{accountNo}/payoff/port-order", pathParams);
            httpRequest.method = HttpMethod.POST;
            httpRequest.setBody(new Gson().toJson(payoffRequest));
            // Each request gets a unique tag built from the same payoff prefix.
            httpRequest.tag = com.google.firebase.UniqueTag.of(new StringBuilder("payoff.port-order.dv."));
            apiClient.dispatchAsync(httpRequest, new PayoffResponseCallback(presenter, presenter.activity, presenter.view));
        }
    }

    /**
     * Sends the trades currently in the symbol adapter, not strategy.trades, so on-screen edits
     * reach the calculator.
     */
    public final void openStrategyEditor(Strategy strategy) {
        currentStrategy = strategy;
        CalculatorRequest req = new CalculatorRequest(3);
        req.strategyId = strategy.id;
        req.strategyName = strategy.name;
        req.underlying = tvUnderlying.getText().toString();
        req.trades = symbolAdapter.getTrades();
        presenter.openCalculator(req);
    }

    /**
     * Flips edit mode and rebinds all rows so they redraw in the new mode. In edit mode, done
     * replaces the edit button and check-all becomes invisible, which keeps its layout space.
     * Every other control is disabled until edit mode ends.
     */
    public final void toggleEditMode() {
        PayoffChartSimulateSymbolAdapter adapter = this.symbolAdapter;
        adapter.editMode = !adapter.editMode;
        adapter.notifyDataSetChanged();
        if (adapter.editMode) {
            tvDone.setVisibility(View.VISIBLE);
            btnEdit.setVisibility(View.GONE);
            cbCheckAll.setVisibility(View.INVISIBLE);
        } else {
            tvDone.setVisibility(View.GONE);
            btnEdit.setVisibility(View.VISIBLE);
            cbCheckAll.setVisibility(View.VISIBLE);
        }

        // Disable controls
        boolean isEditMode = adapter.editMode;
        btnRefresh.setEnabled(!isEditMode);
        btnAdd.setEnabled(!isEditMode);
        btnSave.setEnabled(!isEditMode);
        btnStrategy.setEnabled(!isEditMode);
        tvUnderlying.setEnabled(!isEditMode);
        btnDraw.setEnabled(!isEditMode);
        btnUnderlying.setEnabled(!isEditMode);
    }

    /**
     * A null strategy underlying keeps the previous one, both the field and its text.
     */
    public final void applyStrategy(Strategy strategy) {
        // Set underlying
        String strUnderlying = strategy.underlying;
        if (strUnderlying != null) {
            underlying = new UnderlyingSymbol(strUnderlying);
            tvUnderlying.setText(underlying.name);
        }

        currentStrategy = strategy;
        tvStrategy.setText(strategy.getDisplayName());
        reloadSymbol(strategy);
    }

    /**
     * Collects the keys of the active and inactive catalog groups for the strategy's underlying
     * code; any trade symbol missing from them counts as removed. With no underlying, every trade
     * symbol counts as removed. E.g. active A,B, inactive C and trades A,D give removed [D]. When
     * nothing is removed, no dialog appears and nothing else happens.
     */
    private void reloadSymbol(Strategy strategy) {
        SubscriptionBook symbolList = Session.getInstance().catalog;
        ArrayList<String> symbols = new ArrayList<>();

        String strUnderlying = strategy.underlying;
        if (strUnderlying != null) {
            String key = OptionUtils.toUnderlyingCode(strUnderlying);
            List<StatusRecord> symbolInfoList = symbolList.activeGroups.get(key);
            if (symbolInfoList != null) {
                for (int index = 0; index < symbolInfoList.size(); index++) {
                    symbols.add(symbolInfoList.get(index).key);
                }
            }
            symbolInfoList = symbolList.inactiveGroups.get(key);
            if (symbolInfoList != null) {
                for (int index = 0; index < symbolInfoList.size(); index++) {
                    symbols.add(symbolInfoList.get(index).key);
                }
            }
        }

        ArrayList<String> removedList = new ArrayList<>();
        List<Trade> tradeList = strategy.trades;
        if (tradeList != null) {
            for (Trade trade : tradeList) {
                // Duplicate symbols among the trades each add an entry, so a symbol can appear
                // twice in the warning.
                if (!symbols.contains(trade.symbol)) {
                    removedList.add(trade.symbol);
                }
            }
        }
        if (!removedList.isEmpty()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(requireContext());
            dialog.setTitle("Warning");
            StringBuilder removedSymbolSb = new StringBuilder();
            if(removedList.size() > 0){
                // Joins with ", ", e.g. [D,E] gives "Symbol: D, E is(are) removed from TFEX".
                for(int x = 0 ; x < removedList.size() ; x++){
                    removedSymbolSb.append(removedList.get(x));
                    if(x != (removedList.size()-1)){
                        removedSymbolSb.append(", ");
                    }
                }
            }
            dialog.setMessage("Symbol: " + removedSymbolSb + " is(are) removed from TFEX");
            // The OK button passes this fragment, the strategy and the removed symbols to
            // ConfirmClickListener with action code 1.
            dialog.setPositiveButton("OK", new ConfirmClickListener(1, this, strategy, removedList));
            dialog.show();
        }
    }
}

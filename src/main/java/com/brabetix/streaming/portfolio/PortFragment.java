/*
 * Drives the portfolio screen. It binds the list, total and chart holders, and loads one account's
 * equity or derivatives portfolio through asynchronous requests whose callbacks write back into
 * its row lists and price maps. Trade events then reprice those rows in place. In summary mode,
 * one AsyncTask calls every equity, derivatives, frac and fund account synchronously and folds the
 * results into per-type totals. onShown sets isActive, which every callback and runnable checks
 * before touching views. onLeave clears isActive, cancels outstanding work through pendingRequests
 * and loadTask, and empties the caches.
 */
package com.brabetix.streaming.portfolio;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.account4.AccountInfo;
import app.account4.DerivativesAccountInfo;
import app.account4.AccountEquityInfo;
import app.account4.AccountNumber;
import app.account4.AccountMarketPair;

import adapters.BarAdapter;
import adapters.PortfolioAdapter;
import app.portfolio3.PortfolioListener;
import bc.PortDVAdapter;
import adapter.PortEQAdapter;

import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.util.StringParams;
import com.brabetix.streaming.util.AccountApiImpl;
import com.brabetix.streaming.util.DataMap;
import com.brabetix.streaming.util.SortOrder;

import app.message.ResultHandler;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;
import app.format.AmountFormatter;
import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.PortfolioSorterActivity;
import com.brabetix.streaming.portfolio.holder.PortConsolidateList;
import com.brabetix.streaming.portfolio.holder.PortDVList;
import com.brabetix.streaming.portfolio.holder.PortEQList;
import com.brabetix.streaming.portfolio.holder.PortTotal;
import com.brabetix.streaming.portfolio.holder.PortTotalAccount;
import com.brabetix.streaming.portfolio.holder.PortTotalBar;
import com.brabetix.streaming.portfolio.holder.PortTotalPie;
import com.brabetix.streaming.portfolio.holder.PortTotalPort;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.listview.RefreshListView;

import app.session2.Session;

import com.brabetix.r2d2.message.AccountSummary;
import com.brabetix.r2d2.message.QuoteDetail;
import app.pin.OrderRow;
import com.brabetix.r2d2.message.QuoteRecord;
import com.brabetix.r2d2.message.ResponseMessage;
import com.brabetix.r2d2.message.MarketStatistics;

import trading.model.PortfolioResponse;
import trading.model.PortfolioTotal;
import trading.model.PortfolioPosition;

import dialogs.PinFillListener;

import app.api.PortfolioItem;

import events.AccountRefreshEvent;
import app.event.PlaceholderEventP;

import portfolio.model.AccountBalance;
import portfolio.model.PortfolioSummary;


import portfolio.consolidate.ConsolidateType;

import app.http.HttpMethod;

import app.i18n.LocalizedNameProvider;
import app.i18n.OrderStateListener;

import app.pin.ProfitSummary;
import app.pin.LabeledValue;
import app.pin.PriceFormatter;
import app.pin.TradeRow;
import portmodel.PieSlice;
import portmodel.PortBarData;

import app.pin.PriceFlags;
import app.pin.PositionTotals;

import app.message.RealtimeDispatcher;

import portdata.DerivRefreshTask;
import portdata.EquityRefreshTask;

import com.brabetix.streaming.util.ApiRequest;

import app.api.ApiResponse;

import com.google.firebase.UniqueTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Portfolio page with two view modes. NORMAL shows one selected account's equity or derivative
 * positions and reprices them from live trade events. SUMMARY builds one consolidated row per
 * holding type across all accounts. All fields are touched on the main thread; loadSummary's
 * background task collects its issues in its own list.
 */
@SuppressLint("NonConstantResourceId")
public class PortFragment extends BaseFragment implements LocalizedNameProvider, OrderStateListener {
    public static final int DEFAULT_CODE = 0;
    @BindView(R.id.back_label)
    TextView backLabel;
    @BindView(R.id.consolidate_list)
    View consolidateList;
    @BindView(R.id.cost_label)
    TextView costLabel;
    @BindView(R.id.dv_list)
    View derivativeList;
    @BindView(R.id.detail_expand)
    StreamingImageView detailExpand;
    @BindView(R.id.eq_list)
    View equityList;
    @BindView(R.id.flipper_ports)
    ViewFlipper flipperPorts;
    @BindView(R.id.flipper_total)
    ViewFlipper flipperTotal;
    @BindView(R.id.port_consolidate_loading)
    View loadingAccount;
    @BindView(R.id.port_dv_loading)
    View loadingDeriv;
    @BindView(R.id.port_eq_loading)
    View loadingEquity;
    @BindView(R.id.settle_label)
    TextView settleLabel;
    @BindView(R.id.sort_by_icon)
    ImageView sortByIcon;
    @BindView(R.id.sort_by_label)
    TextView sortByLabel;
    @BindView(R.id.sort_by_layout)
    View sortByLayout;
    @BindView(R.id.summary_label)
    TextView summaryLabel;
    @BindView(R.id.total)
    View total;
    @BindView(R.id.total_ac)
    View totalAccount;
    @BindView(R.id.total_bar)
    View totalBar;
    @BindView(R.id.total_pie)
    View totalPie;
    @BindView(R.id.total_port)
    View totalPort;
    /**
     * These are the pull-to-refresh lists found inside the equity, derivatives and consolidate
     * containers. mainListView belongs to equities and derivListView to derivatives.
     */
    public RefreshListView mainListView;
    public RefreshListView derivListView;
    public RefreshListView consolidateListView;
    /**
     * Set by onShown and refreshList. While it is set, refreshView keeps the current rows and the
     * load methods skip the full-page spinner. refreshView and each load method clear it again.
     */
    public boolean loadPending;
    // True between onShown and onAvailable; loads that finish after the page stops are dropped.
    public boolean isActive;

    /**
     * Callbacks arrive off the main thread and post all of their view work through this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Maps each symbol to the last applied market price of the equity rows. Its keys also decide
     * which trade events the equity tab reacts to.
     */
    public final HashMap<String, Double> equityQuantities = new HashMap<>();
    /**
     * Holds symbols whose rows loaded with differing prices (see EquityLoadRunnable). Each symbol
     * is removed after its first repricing event.
     */
    public final HashSet<String> changedSymbols = new HashSet<>();

    /**
     * Maps each symbol to the last applied price (the position's high field) of the derivative
     * rows. It is filled only when the derivatives default account can trade.
     */
    public final HashMap<String, Double> derivQuantities = new HashMap<>();

    // normal
    public final ArrayList<TradeRow> equityRows = new ArrayList<>();
    public final ArrayList<OrderRow> derivRows = new ArrayList<>();
    // account
    public final ArrayList<PriceFlags> accountEquityRows = new ArrayList<>();
    public final ArrayList<PriceFlags> accountDerivRows = new ArrayList<>();
    /**
     * Accounts whose portfolio or balance request failed in the last summary load. onPostExecute
     * fills it from the background task's results.
     */
    public final ArrayList<LabeledValue> consolidateIssues = new ArrayList<>();

    /**
     * Totals for the NORMAL view, recomputed from equityRows or derivRows after each load and each
     * repricing.
     */
    public final PositionTotals portTotals = new PositionTotals();
    /**
     * Totals for SUMMARY mode, rebuilt in place by loadSummary's onPostExecute and bound by
     * updateCharts.
     */
    public final ProfitSummary accountTotals = new ProfitSummary();

    /**
     * Holds the same three lists, so onCreateView can attach one refresh listener to each.
     */
    public final ArrayList<RefreshListView> listViews = new ArrayList<>();

    public final ResultHandler session = ResultHandler.instance;
    /**
     * Holds the tags of requests in flight. Callbacks remove their tag before posting to the main
     * handler, so this set is touched from their thread as well as from the main thread; a
     * concurrent set allows that.
     */
    public final ConcurrentHashMap.KeySetView<String, Boolean> pendingRequests = ConcurrentHashMap.newKeySet();
    /**
     * The account last shown in NORMAL mode. refreshView compares it with the default account to
     * decide whether to clear rows. toNormalMode and the AccountRefreshEvent handler blank it to
     * force that comparison to fail.
     */
    public final AccountInfo selectedPort = new AccountInfo("", "");
    public ViewMode viewMode = ViewMode.NORMAL;
    public PortTab portTab = PortTab.EQ;
    public ValueMode valueMode = ValueMode.COST;
    /**
     * The running summary task, or null. cancelPendingLoads cancels it with interruption and drops
     * the reference.
     */
    public AsyncTask<Void, Void, ArrayList<PriceFlags>> loadTask = null;
    /**
     * Read in onCreateView. It decides whether the summary queries frac accounts and what
     * accountTotals reports as hasData.
     */
    public boolean fracEnabled = false;
    public Unbinder unbinder;

    @Override
    public final String getTrackingName() {
        return "PORTFOLIO-PORTFOLIO";
    }

    @Override
    public final String getDisplayName() {
        return "portfolio.ports";
    }

    @Override
    public final String getScreenName() {
        return "PORTFOLIO_PORTFOLIO";
    }

    @Override
    public final boolean isPersistent() {
        return true;
    }

    @Override
    public final void onLeave() {
        getId();
        // The flag is cleared before anything else, so runnables still queued on the handler see
        // an inactive page and drop their results.
        this.isActive = false;
        cancelPendingLoads();
        // The price maps and row lists are emptied, so a later show starts without stale symbols
        // matching trade events.
        this.equityQuantities.clear();
        this.derivQuantities.clear();
        this.equityRows.clear();
        this.derivRows.clear();
        this.accountEquityRows.clear();
        this.accountDerivRows.clear();
        this.session.emitEntries(this);
        this.session.removeDelivery(this);
    }

    @Override
    public final void onShown() {
        super.onShown();
        ResultHandler session = this.session;
        session.addRecord(this);
        session.addDelivery(this);
        // Both flags are set before any load starts. The callbacks then see an active page, and
        // refreshView keeps the existing rows instead of clearing them.
        this.isActive = true;
        this.loadPending = true;
        ((RealtimeDispatcher) session.helper).post(new PlaceholderEventP());
        // A page left in SUMMARY mode comes back on the consolidate view without reloading. NORMAL
        // mode reloads the default account.
        if (viewMode == ViewMode.SUMMARY) {
            summaryMode();
        } else {
            refreshView();
        }
    }

    // Pull-to-refresh on one of the three lists.
    public static void refreshList(PortFragment fragment, RefreshListView view, Session appSession) {
        // The flag makes the load methods skip the full-page spinner, because the pulled list is
        // already refreshing.
        fragment.loadPending = true;
        // The pulled list is disabled while its load runs. The summary path re-enables it in
        // onPostExecute.
        view.setEnabled(false);
        if (fragment.viewMode == ViewMode.SUMMARY) {
            fragment.loadSummary();
        } else {
            AccountInfo accountInfo = appSession.getDefaultInstrument();
            Handler handler = fragment.mainHandler;
            if (fragment.portTab == PortTab.EQ) {
                // The equity account info for the default account is looked up by account number.
                // If it is not available yet, a refresh task for this list is posted 200 ms later
                // instead of loading.
                AccountEquityInfo equityAccount = appSession.getFutureInfo(accountInfo.accountNo);
                if (equityAccount != null) {
                    fragment.loadEquities(equityAccount);
                } else {
                    handler.postDelayed(new EquityRefreshTask(view), 200L);
                }
            } else {
                // The derivatives side works the same way, using the derivatives account info and
                // its own delayed task.
                DerivativesAccountInfo derivAccount = appSession.getSymbolInfo(accountInfo.accountNo);
                if (derivAccount != null) {
                    fragment.loadDerivatives(derivAccount);
                } else {
                    handler.postDelayed(new DerivRefreshTask(view), 200L);
                }
            }
        }
        // Any expanded detail rows are reset, so the toggle icon returns to its expand state.
        fragment.detailExpand.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_expand));
    }

    @OnClick({2131298277})
    public final void costMode() {
        // The choice is saved in the shared sort settings, so refreshView restores COST for market
        // "D". The derivative adapter and the charts are then re-rendered with it.
        this.valueMode = ValueMode.COST;
        this.costLabel.setVisibility(View.VISIBLE);
        this.settleLabel.setVisibility(View.INVISIBLE);
        SortOrder portfolioSettings = Session.getInstance().tracker;
        portfolioSettings.showCost = true;
        refreshDerivCostMode();
        this.updateCharts();
    }

    @SuppressLint("StaticFieldLeak")
    public final void cancelPendingLoads() {
        // The tags are copied before the set is cleared because the background cancel runs after
        // this method returns. The load methods add a new tag right after calling this, and that
        // new tag must not be cancelled.
        final HashSet<String> pending = new HashSet<>();
        pending.addAll(this.pendingRequests);
        this.pendingRequests.clear();
        new AsyncTask<Void, Void, Object>() {

            @Override
            public final Object doInBackground(Void... voidArray) {
                ((RealtimeDispatcher) PortFragment.this.session.helper).cancelTags(pending);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // Cancelling with interruption makes the summary's isCancelled checks end its loops.
        // AsyncTask then calls onCancelled instead of onPostExecute, so partial results are
        // discarded.
        if (this.loadTask != null && !this.loadTask.isCancelled()) {
            this.loadTask.cancel(true);
        }
        this.loadTask = null;
        ((RealtimeDispatcher) this.session.helper).publishByteStatus("portfolio.ports", (byte) 2);
        // All three spinners are hidden here. Each load method shows its own again afterwards when
        // its list is empty.
        this.loadingAccount.setVisibility(View.GONE);
        this.loadingDeriv.setVisibility(View.GONE);
        this.loadingEquity.setVisibility(View.GONE);
    }

    public final void showDerivatives() {
        this.portTab = PortTab.DV;
        // Child 1 of flipperPorts holds the derivatives list, child 0 the equity list and child 2
        // the consolidate list.
        this.flipperPorts.setDisplayedChild(1);
        this.showSortControls();
        this.updateSortLabel();
    }

    public final void updateTotalBar(ArrayList<PortBarData> barData) {
        Collections.sort(barData);
        // The shared range always includes -10 to 10 and widens to fit the data. For example,
        // values -3 and 25 give every bar min -10 and max 25.
        double d = -10.0;
        double d2 = 10.0;
        for (PortBarData portBarData : barData) {
            d = Math.min(portBarData.value, d);
            d2 = Math.max(portBarData.value, d2);
        }
        for (PortBarData portBarData : barData) {
            portBarData.minValue = d;
            portBarData.maxValue = d2;
        }
        PortTotalBar portTotalBar = (PortTotalBar) this.totalBar.getTag();
        BarAdapter barAdapter = portTotalBar.adapter;
        barAdapter.items.clear();
        barAdapter.items.addAll(barData);
        barAdapter.notifyDataSetInvalidated();
    }

    public final void updatePieChart(ArrayList<PieSlice> arrayList) {
        Collections.sort(arrayList);
        // With more than five slices, the slice at index 4 is replaced by "Other", which holds the
        // absolute sum of indices 4 onward, and only the first five are passed on. For example,
        // seven sorted slices keep indices 0 to 3, and index 4 becomes the sum of the absolute
        // values at indices 4, 5 and 6.
        if (arrayList.size() > 5) {
            PieSlice pieSlice = new PieSlice();
            pieSlice.label = "Other";
            for (int i = 4; i < arrayList.size(); ++i) {
                pieSlice.value += Math.abs((arrayList.get(i)).value);
            }
            arrayList.set(4, pieSlice);
        }

        ((PortTotalPie) this.totalPie.getTag()).updateBullets(arrayList.subList(0, Math.min(5, arrayList.size())));
    }

    public final void showEquities() {
        this.portTab = PortTab.EQ;
        this.flipperPorts.setDisplayedChild(0);
        this.showSortControls();
        this.updateSortLabel();
    }

    public final void refreshView() {
        Session session = Session.getInstance();
        AccountInfo accountInfo = session.getDefaultInstrument();
        // Rows are cleared only when the default account differs from the last shown one and no
        // load is pending. A resumed page or a pull-to-refresh keeps its rows until new ones
        // arrive.
        if (!this.selectedPort.matchesAccount(accountInfo) && !this.loadPending) {
            PortEQList portEQList = (PortEQList) this.equityList.getTag();
            portEQList.PortEQList.items.clear();
            portEQList.PortEQList.notifyDataSetChanged();
            PortDVList portDVList = (PortDVList) this.derivativeList.getTag();
            portDVList.adapter.items.clear();
            portDVList.adapter.notifyDataSetChanged();
            if (accountInfo != null) {
                this.selectedPort.accountNo = accountInfo.accountNo;
                this.selectedPort.market = accountInfo.market;
            }
        }
        this.loadPending = false;
        Session currentSession = Session.getInstance();
        SortOrder portfolioSettings = Session.getInstance().tracker;
        this.detailExpand.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_expand));
        // For market "D", the value mode comes from the saved showCost setting; other markets keep
        // the current valueMode.
        if ("D".equals(currentSession.getDefaultInstrument().market)) {
            ValueMode valueMode = portfolioSettings.showCost ? ValueMode.COST : ValueMode.SETTLE;
            this.valueMode = valueMode;
            this.refreshDerivCostMode();
            this.updateCharts();
        }
        this.updateSortLabel();
        // If the matching account info is null, nothing is loaded and the tab and mode stay as
        // they were. The tab switch, the reset and the load happen together only once the info
        // exists.
        if (accountInfo.isDerivativeMarket()) {
            DerivativesAccountInfo derivAccount = session.getSymbolInfo(accountInfo.accountNo);
            if (derivAccount != null) {
                this.showDerivatives();
                this.resetToNormal();
                this.loadDerivatives(derivAccount);
            }
        } else if (accountInfo.isEquityMarket()) {
            AccountEquityInfo equityAccount = session.getFutureInfo(accountInfo.accountNo);
            if (equityAccount != null) {
                this.showEquities();
                this.resetToNormal();
                this.loadEquities(equityAccount);
            }
        }
    }

    public final void resetToNormal() {
        this.viewMode = ViewMode.NORMAL;
        // The consolidate link is shown only when the cached setting allows it.
        if (Session.getInstance().dataCache.getShowConsolidatePort()) {
            this.summaryLabel.setVisibility(View.VISIBLE);
        } else {
            this.summaryLabel.setVisibility(View.INVISIBLE);
        }
        this.backLabel.setVisibility(View.INVISIBLE);
        if (this.portTab == PortTab.EQ) {
            this.showEquities();
        } else {
            this.showDerivatives();
        }
        // The totals return to their first page with every expandable holder collapsed.
        this.flipperTotal.setVisibility(View.VISIBLE);
        this.flipperTotal.setDisplayedChild(0);
        ((PortTotal) this.total.getTag()).expanded = false;
        ((PortTotalPie) this.totalPie.getTag()).expanded = false;
        ((PortTotalBar) this.totalBar.getTag()).expanded = false;
    }

    public final void refreshDerivCostMode() {
        PortDVList portDVList = (PortDVList) this.derivativeList.getTag();
        boolean bl = this.valueMode == ValueMode.COST;
        PortDVAdapter portDVAdapter = portDVList.adapter;
        // The adapter renders cost or settle figures from this flag, and the notify call redraws
        // the visible rows.
        portDVAdapter.costMode = bl;
        portDVAdapter.notifyDataSetChanged();
    }

    public final void showSortControls() {
        this.costLabel.setVisibility(View.INVISIBLE);
        this.settleLabel.setVisibility(View.INVISIBLE);
        this.sortByLayout.setVisibility(View.VISIBLE);
        this.detailExpand.setVisibility(View.VISIBLE);
    }

    public final void updateSortLabel() {
        TextView textView = this.sortByLabel;
        Session appSession = Session.getInstance();
        SortOrder portFolioSettings = appSession.tracker;
        textView.setText(portFolioSettings.toString());
    }

    public final void loadDerivatives(DerivativesAccountInfo derivAccount) {
        // Any running equity, derivatives or summary load is cancelled first. The spinner appears
        // only for an empty list outside a pull-to-refresh.
        this.cancelPendingLoads();
        if ((this.derivativeList == null || ((PortDVList) this.derivativeList.getTag()).adapter.getCount() <= 0) && !this.loadPending) {
            this.loadingDeriv.setVisibility(View.VISIBLE);
        }
        this.loadPending = false;
        ResultHandler appContext = this.session;
        ((RealtimeDispatcher) appContext.helper).publishByteStatus("portfolio.ports", (byte) 2);
        // The endpoints are chosen per account here, whereas loadEquities always uses the shared
        // trading helper.
        ApiRequest httpRequest = ApiRequestFactory.selectEndpoints(derivAccount).portfolioRequest(derivAccount);
        String string = httpRequest.tag;
        // The tag is registered before sending, so a cancel issued before the callback can find
        // it. The callback removes it.
        this.pendingRequests.add(string);
        ((RealtimeDispatcher) appContext.helper).send(httpRequest, new DerivCallback(this, httpRequest, derivAccount));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fm_pf_port, viewGroup, false);
        // ButterKnife fills the @BindView fields, so everything below depends on the layout
        // containing those ids.
        this.unbinder = ButterKnife.bind(this, view);
        PortEQList portEQList = new PortEQList(this.getActivity(), this.equityList);
        // Each container view carries its holder as its tag. This class and the runnables fetch
        // adapters through getTag, so the tags must be set before any load.
        this.equityList.setTag(portEQList);
        PortDVList portDVList = new PortDVList(this.getActivity(), this.derivativeList);
        this.derivativeList.setTag(portDVList);
        PortConsolidateList portConsolidateList = new PortConsolidateList(this.consolidateList);
        // The consolidate adapter's listener receives a reference back to this fragment.
        PortfolioListener listener = new PortfolioListener() {{ fragment = PortFragment.this; }};
        portConsolidateList.adapter.listener = listener;
        this.consolidateList.setTag(portConsolidateList);
        PortTotal portTotal = new PortTotal(this.total, this.flipperTotal);
        this.total.setTag(portTotal);
        PortTotalAccount portTotalAccount = new PortTotalAccount(this.totalAccount, this.flipperTotal);
        this.totalAccount.setTag(portTotalAccount);
        PortTotalPort portTotalPort = new PortTotalPort(this.totalPort, this.flipperTotal);
        this.totalPort.setTag(portTotalPort);
        PortTotalPie portTotalPie = new PortTotalPie(this.totalPie, this.flipperTotal);
        this.totalPie.setTag(portTotalPie);
        PortTotalBar portTotalBar = new PortTotalBar(this.totalBar, this.flipperTotal);
        this.totalBar.setTag(portTotalBar);
        this.mainListView = (RefreshListView) this.equityList.findViewById(R.id.listView);
        this.listViews.add(this.mainListView);
        this.derivListView = (RefreshListView) this.derivativeList.findViewById(R.id.listView);
        this.listViews.add(this.derivListView);
        this.consolidateListView = (RefreshListView) this.consolidateList.findViewById(R.id.listView);
        this.listViews.add(this.consolidateListView);
        Session appSession = Session.getInstance();
        for (RefreshListView refreshListView : this.listViews) {
            // Each listener captures its own list, so refreshList disables exactly the list that
            // was pulled.
            refreshListView.setRefreshListener(listView -> refreshList(this, refreshListView, appSession));
        }
        this.fracEnabled = appSession.dataCache.getShowFractionalDr();
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @OnClick({2131298314, 2131298315, 2131298316})
    public final void openSortSetting() {
        Intent intent = new Intent(this.getActivity(), PortfolioSorterActivity.class);
        // SINGLE_TOP reuses a sorter activity already on top instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        this.getActivity().startActivity(intent);
    }

    public final void loadEquities(AccountEquityInfo equityAccount) {
        // The sequence is the same as in loadDerivatives: cancel, maybe show the spinner, publish
        // the status, register the tag, send.
        this.cancelPendingLoads();
        if ((this.equityList == null || ((PortEQList) this.equityList.getTag()).PortEQList.getCount() <= 0) && !this.loadPending) {
            this.loadingEquity.setVisibility(View.VISIBLE);
        }
        this.loadPending = false;
        ResultHandler appContext = this.session;
        ((RealtimeDispatcher) appContext.helper).publishByteStatus("portfolio.ports", (byte) 2);
        ApiRequest httpRequest = ApiRequestFactory.tradingSessionHelper.portfolioRequest(equityAccount);
        this.pendingRequests.add(httpRequest.tag);
        ((RealtimeDispatcher) appContext.helper).send(httpRequest, new EquityCallback(this, httpRequest, equityAccount));
    }

    @SuppressLint("StaticFieldLeak")
    public final void loadSummary() {
        // All other loads are cancelled, then one AsyncTask on the thread pool issues every
        // request synchronously, one account at a time.
        this.cancelPendingLoads();
        if (!this.loadPending) {
            this.loadingAccount.setVisibility(View.VISIBLE);
        }
        this.loadPending = false;
        ((RealtimeDispatcher) this.session.helper).publishByteStatus("portfolio.ports", (byte) 2);
        (this.loadTask = new AsyncTask<Void, Void, ArrayList<PriceFlags>>() {

            // Issues of this run, copied into consolidateIssues on the main thread.
            final ArrayList<LabeledValue> pendingIssues = new ArrayList<>();

            @Override
            public final ArrayList<PriceFlags> doInBackground(Void... voidArray) {
                PortFragment portFragment = PortFragment.this;
                this.pendingIssues.clear();
                Session appSession = Session.getInstance();
                List<AccountEquityInfo> equityAccounts = appSession.futureList;
                ArrayList<PriceFlags> equityItems = new ArrayList<>();
                ArrayList<LabeledValue> issues = this.pendingIssues;
                ResultHandler appContext = portFragment.session;
                // Equity accounts for which isCreditBalance is true are skipped and get no row.
                // Each remaining account costs up to two calls, portfolio then balance, with a
                // cancel check around each call.
                for (AccountEquityInfo equityAccount : equityAccounts) {
                    if (equityAccount.isCreditBalance()) {
                        continue;
                    }
                    // A cancel breaks this loop, and each later loop checks again at its start, so
                    // a cancelled task returns quickly.
                    if (this.isCancelled()) break;
                    ApiRequest httpRequest = ApiRequestFactory.tradingSessionHelper.portfolioRequest(equityAccount);
                    ApiResponse httpResponse = ((RealtimeDispatcher) appContext.helper).executeSync(httpRequest);
                    if (this.isCancelled()) break;
                    // buyFlag marks an equity row, so onPostExecute can split the combined list by
                    // type.
                    PriceFlags portItem = new PriceFlags();
                    String accountNo = portItem.tag = equityAccount.accountNo;
                    portItem.buyFlag = true;
                    boolean failed;
                    if (httpResponse.isSuccess()) {
                        byte[] byArray = (byte[]) httpResponse.body;
                        double cost = 0.0;
                        double marketValue = 0.0;
                        double unrealizedPL = 0.0;
                        double realizedPL = 0.0;
                        for (PortfolioItem position : ((app.api.PortfolioResponse) AmountFormatter.fromJson(app.api.PortfolioResponse.class, new Gson(), new String(byArray))).getItems()) {
                            // A position counts only if its type is neither "S" nor "B", it is not
                            // cleared, and its absolute volume is above 1e-05. Market value and
                            // cost add absolute values, while both P/L figures keep their sign.
                            // For example, market values 100 and -40 give open = 140.
                            if (!position.getPositionType().equals("S") && !position.getPositionType().equals("B")
                                    && !position.isCleared() && Math.abs(position.getVolume()) > 1e-05) {
                                marketValue = Math.abs(position.getMarketValue()) + marketValue;
                                unrealizedPL = position.getUnrealizedPl() + unrealizedPL;
                                realizedPL = position.getRealizedPl() + realizedPL;
                                cost = Math.abs(position.getAmount()) + cost;
                            }
                        }
                        // Equity rows store market value in open, unrealized P/L in high, realized
                        // P/L in low, cost in close, and the credit limit in avg.
                        portItem.open = marketValue;
                        portItem.high = unrealizedPL;
                        portItem.low = realizedPL;
                        portItem.close = cost;
                        failed = false;
                    } else {
                        failed = true;
                    }
                    // The balance request runs only after a successful portfolio request. If the
                    // balance fails, the row is zeroed and an issue recorded, so each account
                    // yields one row unless the task is cancelled.
                    if (!failed) {
                        ApiRequest balanceRequest = ApiRequestFactory.tradingSessionHelper.accountRequest(equityAccount);
                        ApiResponse balanceResponse = ((RealtimeDispatcher) appContext.helper).executeSync(balanceRequest);
                        if (this.isCancelled()) break;
                        if (balanceResponse.isSuccess()) {
                            byte[] byArray = (byte[]) balanceResponse.body;
                            String string = new String(byArray);
                            portItem.avg = AccountSummary.parse(equityAccount.frontType, string).creditLimit;
                            equityItems.add(portItem);
                        } else {
                            failed = true;
                        }
                    }
                    // Failed accounts keep a zeroed row, so onPostExecute can compare row counts
                    // with issue counts per type.
                    if (failed) {
                        portItem.open = 0.0;
                        portItem.high = 0.0;
                        portItem.low = 0.0;
                        portItem.close = 0.0;
                        portItem.avg = 0.0;
                        equityItems.add(portItem);
                        issues.add(new LabeledValue(accountNo, ConsolidateType.EQUITY));
                    }
                }
                ArrayList<PriceFlags> allItems = new ArrayList<>(equityItems);
                List<DerivativesAccountInfo> derivAccounts = appSession.indexList;
                ArrayList<PriceFlags> derivItems;
                // Only derivative accounts for which isSeos is true are queried. A null or empty
                // account list yields no derivative rows.
                if (derivAccounts != null && !derivAccounts.isEmpty()) {
                    derivItems = new ArrayList<>();
                    AccountApiImpl derivTradingRequestBuilder = new AccountApiImpl();
                    for (DerivativesAccountInfo derivAccount : derivAccounts) {
                        if (!derivAccount.isSeos()) {
                            continue;
                        }
                        if (this.isCancelled()) break;
                        ApiRequest httpRequest = derivTradingRequestBuilder.portfolioRequest(derivAccount);
                        ApiResponse httpResponse = ((RealtimeDispatcher) appContext.helper).executeSync(httpRequest);
                        if (this.isCancelled()) break;
                        PriceFlags portItem = new PriceFlags();
                        String accountNo = portItem.tag = derivAccount.accountNo;
                        // sellFlag marks a derivative row.
                        portItem.sellFlag = true;
                        boolean failed;
                        if (httpResponse.isSuccess()) {
                            byte[] byArray = (byte[]) httpResponse.body;
                            PortfolioResponse portfolio = (PortfolioResponse) AmountFormatter.fromJson(PortfolioResponse.class, new Gson(), new String(byArray));
                            PortfolioTotal summary = portfolio.getTotalPortfolio();
                            boolean hasOpenPosition = false;
                            for (PortfolioPosition position : portfolio.getPortfolioList()) {
                                // dirty becomes true when any position has available long or
                                // actual short quantity above zero.
                                if (position.getHasLongPosition() && position.getAvailableLongPosition() > 0 || position.getHasShortPosition() && position.getActualShortPosition() > 0) {
                                    hasOpenPosition = true;
                                    break;
                                }
                            }
                            portItem.dirty = hasOpenPosition;
                            // Derivative rows store market value in open, unrealized P/L in high
                            // (and by cost in bid), realized P/L in low (and by cost in ask), and
                            // the amount in close.
                            portItem.open = summary.getMarketValue();
                            portItem.high = summary.getUnrealizePL();
                            portItem.bid = summary.getUnrealizePLByCost();
                            portItem.low = summary.getRealizePL();
                            portItem.ask = summary.getRealizePLByCost();
                            portItem.close = summary.getAmount();
                            double costValue = 0.0;
                            // vwap holds the net options value: long values are added and short
                            // values subtracted. For example, long 500 and short 200 give 300.
                            for (PortfolioPosition position : portfolio.getPortfolioList()) {
                                if (position.getHasLongPosition()) {
                                    costValue = position.getLongOptionsValue() + costValue;
                                }
                                if (position.getHasShortPosition()) {
                                    costValue -= position.getShortOptionsValue();
                                }
                            }
                            portItem.vwap = costValue;
                            failed = false;
                        } else {
                            failed = true;
                        }
                        if (!failed) {
                            ApiRequest balanceRequest = derivTradingRequestBuilder.accountInfoRequest(derivAccount);
                            ApiResponse balanceResponse = ((RealtimeDispatcher) appContext.helper).executeSync(balanceRequest);
                            if (this.isCancelled()) break;
                            if (balanceResponse.isSuccess()) {
                                byte[] byArray = (byte[]) balanceResponse.body;
                                portItem.avg = ((trading.model.AccountSummary) AmountFormatter.fromJson(trading.model.AccountSummary.class, new Gson(), new String(byArray))).getCashBalance();
                                derivItems.add(portItem);
                            } else {
                                failed = true;
                            }
                        }
                        if (failed) {
                            portItem.open = 0.0;
                            portItem.high = 0.0;
                            portItem.bid = 0.0;
                            portItem.low = 0.0;
                            portItem.ask = 0.0;
                            portItem.close = 0.0;
                            portItem.dirty = false;
                            portItem.vwap = 0.0;
                            portItem.avg = 0.0;
                            derivItems.add(portItem);
                            issues.add(new LabeledValue(accountNo, ConsolidateType.DERIVATIVE));
                        }
                    }
                } else {
                    derivItems = new ArrayList<>();
                }
                allItems.addAll(derivItems);
                // Frac accounts are queried only when fracEnabled is set, and each of their rows
                // gets enabled = true.
                if (portFragment.fracEnabled) {
                    List<AccountNumber> fracAccounts = appSession.warrantList;
                    ArrayList<PriceFlags> fracItems = new ArrayList<>();
                    for (AccountNumber fracAccount : fracAccounts) {
                        if (this.isCancelled()) break;
                        // With no auth token this account gets a zeroed row and is listed as failed.
                        if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
                            PriceFlags missingItem = new PriceFlags();
                            missingItem.tag = fracAccount.value;
                            missingItem.enabled = true;
                            fracItems.add(missingItem);
                            issues.add(new LabeledValue(fracAccount.value, ConsolidateType.DRX));
                            continue;
                        }
                        // The path placeholders are filled with the session user name and the
                        // account number, and the host is built from the session account.
                        DataMap fracPathParams = new DataMap();
                        fracPathParams.put("{brokerId}", SessionUtils.getUserName());
                        fracPathParams.put("{accountNo}", fracAccount.value);
                        ApiRequest httpRequest = new ApiRequest();
                        String host = "https://" + SessionUtils.getSessionAccount();
                        httpRequest.url = host + SessionUtils.replacePlaceholders("/api/frac/v1/{brokerId}/accounts/{accountNo}/portfolio", fracPathParams);
                        HttpMethod method = httpRequest.method = HttpMethod.GET;
                        // These tags are never added to pendingRequests, so this loop stops only
                        // through task cancellation.
                        httpRequest.tag = UniqueTag.of(new StringBuilder("portfolio.frac."));
                        ApiResponse httpResponse = ((RealtimeDispatcher) appContext.helper).executeSync(httpRequest);
                        if (this.isCancelled()) break;
                        PriceFlags portItem = new PriceFlags();
                        String accountNo = portItem.tag = fracAccount.value;
                        portItem.enabled = true;
                        boolean failed;
                        if (httpResponse.isSuccess()) {
                            byte[] byArray = (byte[]) httpResponse.body;
                            PortfolioSummary fracPortfolio = (PortfolioSummary) AmountFormatter.fromJson(PortfolioSummary.class, new Gson(), new String(byArray));
                            // Frac rows store total market value in open, unrealized P/L in high,
                            // 0 in low, total cost in close, and the actual balance in avg.
                            portItem.open = fracPortfolio.getSumTotalMarketValue();
                            portItem.high = fracPortfolio.getSumUnrealizedProfitAndLoss();
                            portItem.low = 0.0;
                            portItem.close = fracPortfolio.getSumTotalCost();
                            failed = false;
                        } else {
                            failed = true;
                        }
                        if (!failed) {
                            // The token is checked again before the balance call. If it is missing
                            // at this point, an IllegalStateException is thrown instead of an
                            // issue being recorded.
                            if (((RealtimeDispatcher) ResultHandler.instance.helper).clientHolder.firmware == null) {
                                throw new IllegalStateException("Pls login!");
                            }
                            StringParams balancePathParams = new StringParams();
                            balancePathParams.put("{brokerId}", SessionUtils.getUserName());
                            balancePathParams.put("{accountNo}", fracAccount.value);
                            ApiRequest balanceRequest = new ApiRequest();
                            String balanceHost = "https://" + SessionUtils.getSessionAccount();
                            balanceRequest.url = balanceHost + SessionUtils.replacePlaceholders("/api/frac/v1/{brokerId}/accounts/{accountNo}/balance", balancePathParams);
                            // The balance request reuses the GET method set on the portfolio
                            // request.
                            balanceRequest.method = method;
                            balanceRequest.tag = UniqueTag.of(new StringBuilder("balance.frac."));
                            ApiResponse balanceResponse = ((RealtimeDispatcher) appContext.helper).executeSync(balanceRequest);
                            if (this.isCancelled()) break;
                            if (balanceResponse.isSuccess()) {
                                byte[] byArray = (byte[]) balanceResponse.body;
                                portItem.avg = ((AccountBalance) AmountFormatter.fromJson(AccountBalance.class, new Gson(), new String(byArray))).getActualBalance();
                                fracItems.add(portItem);
                            } else {
                                failed = true;
                            }
                        }
                        if (failed) {
                            portItem.open = 0.0;
                            portItem.high = 0.0;
                            portItem.low = 0.0;
                            portItem.close = 0.0;
                            portItem.avg = 0.0;
                            fracItems.add(portItem);
                            issues.add(new LabeledValue(accountNo, ConsolidateType.DRX));
                        }
                    }
                    allItems.addAll(fracItems);
                }
                List<AccountMarketPair> fundAccounts = appSession.optionList;
                ArrayList<PriceFlags> fundItems = new ArrayList<>();
                // Fund accounts are always queried, with one request each and no balance call.
                // Their rows are marked hidden and their avg stays 0.
                for (AccountMarketPair fundAccount : fundAccounts) {
                    if (this.isCancelled()) break;
                    ApiRequest httpRequest = ApiRequestFactory.sessionUrls.convert(fundAccount);
                    ApiResponse httpResponse = ((RealtimeDispatcher) appContext.helper).executeSync(httpRequest);
                    if (this.isCancelled()) break;
                    PriceFlags portItem = new PriceFlags();
                    portItem.tag = fundAccount.accountNo;
                    // failed starts out true and is cleared only on success, so each fund account
                    // adds exactly one row unless the task is cancelled.
                    boolean failed = true;
                    portItem.hidden = true;
                    if (httpResponse.isSuccess()) {
                        byte[] byArray = (byte[]) httpResponse.body;
                        app.portfolio2.AccountSummary fundPortfolio = (app.portfolio2.AccountSummary) AmountFormatter.fromJson(app.portfolio2.AccountSummary.class, new Gson(), new String(byArray));
                        portItem.open = fundPortfolio.getTotalMarketValue();
                        portItem.high = fundPortfolio.getTotalUnrealized();
                        portItem.low = 0.0;
                        portItem.close = fundPortfolio.getTotalCost();
                        portItem.avg = 0.0;
                        fundItems.add(portItem);
                        failed = false;
                    }
                    if (failed) {
                        portItem.open = 0.0;
                        portItem.high = 0.0;
                        portItem.low = 0.0;
                        portItem.close = 0.0;
                        portItem.avg = 0.0;
                        fundItems.add(portItem);
                        issues.add(new LabeledValue(fundAccount.accountNo, ConsolidateType.FUND));
                    }
                }
                allItems.addAll(fundItems);
                return allItems;
            }

            @Override
            public final void onCancelled() {
                // A cancelled load leaves the consolidate list on screen with whatever it showed
                // before.
                if (PortFragment.this.viewMode == ViewMode.SUMMARY) {
                    PortFragment.this.flipperPorts.setDisplayedChild(2);
                }
            }

            @Override
            public final void onPostExecute(ArrayList<PriceFlags> portItems) {
                PortFragment fragment = PortFragment.this;
                // Results arriving after the page has stopped are dropped, issues included.
                if (fragment.isActive) {
                    ArrayList<PriceFlags> equityItems = new ArrayList<>();
                    ArrayList<PriceFlags> derivItems = new ArrayList<>();
                    ArrayList<PriceFlags> fundItems = new ArrayList<>();
                    ArrayList<PriceFlags> drxItems = new ArrayList<>();
                    // Each path above sets exactly one of the four flags, so every row lands in a
                    // single bucket.
                    for (PriceFlags portItem : portItems) {
                        if (portItem.buyFlag) {
                            equityItems.add(portItem);
                        }
                        if (portItem.sellFlag) {
                            derivItems.add(portItem);
                        }
                        if (portItem.hidden) {
                            fundItems.add(portItem);
                        }
                        if (portItem.enabled) {
                            drxItems.add(portItem);
                        }
                    }
                    ArrayList<PriceFlags> accountEquityRows = fragment.accountEquityRows;
                    accountEquityRows.clear();
                    accountEquityRows.addAll(equityItems);
                    ArrayList<PriceFlags> accountDerivRows = fragment.accountDerivRows;
                    accountDerivRows.clear();
                    accountDerivRows.addAll(derivItems);
                    ProfitSummary totals = fragment.accountTotals;
                    totals.items.clear();
                    totals.hasData = fragment.fracEnabled;
                    ArrayList<LabeledValue> issues = fragment.consolidateIssues;
                    issues.clear();
                    // The task's issues are copied into the shared field here, on the main thread.
                    issues.addAll(this.pendingIssues);
                    totals.numeratorB = 0.0;
                    totals.eqTotal = 0.0;
                    totals.denominatorE = 0.0;
                    totals.eqCost = 0.0;
                    totals.eqAverage = 0.0;
                    // In the equity totals, eqCost sums market value, numeratorB unrealized P/L,
                    // eqTotal realized P/L, denominatorE cost and eqAverage the credit limit.
                    // percentB is unrealized P/L over cost, so 50 over 1000 gives 5.0.
                    for (PriceFlags portItem : equityItems) {
                        totals.eqCost += portItem.open;
                        totals.numeratorB += portItem.high;
                        totals.eqTotal += portItem.low;
                        totals.denominatorE += portItem.close;
                        totals.eqAverage += portItem.avg;
                    }
                    if (totals.denominatorE != 0.0) {
                        totals.percentB = totals.numeratorB / totals.denominatorE * 100.0;
                    } else {
                        totals.percentB = 0.0;
                    }
                    ArrayList rows = totals.items;
                    // A type's row is added only when that type has at least one account.
                    // showDetail is true when every account of the type failed: for example, three
                    // equity rows and three equity issues.
                    if (!equityItems.isEmpty()) {
                        PriceFormatter row = new PriceFormatter();
                        ConsolidateType holdingType = ConsolidateType.EQUITY;
                        ArrayList typeIssues = ProfitSummary.collectByKind(issues, holdingType);
                        row.detail = holdingType;
                        row.change = totals.eqCost;
                        row.openValue = totals.numeratorB;
                        row.lastValue = totals.percentB;
                        row.highValue = totals.denominatorE;
                        row.lowValue = totals.eqAverage;
                        row.showDetail = equityItems.size() == typeIssues.size();
                        rows.add(row);
                    }
                    totals.numeratorT = 0.0;
                    totals.drxValue = 0.0;
                    totals.denominatorW = 0.0;
                    totals.drxCost = 0.0;
                    totals.drxAverage = 0.0;
                    // Frac totals use the same field mapping and formula as equity.
                    for (PriceFlags portItem : drxItems) {
                        totals.drxCost += portItem.open;
                        totals.numeratorT += portItem.high;
                        totals.drxValue += portItem.low;
                        totals.denominatorW += portItem.close;
                        totals.drxAverage += portItem.avg;
                    }
                    if (totals.denominatorW != 0.0) {
                        totals.percentT = totals.numeratorT / totals.denominatorW * 100.0;
                    } else {
                        totals.percentT = 0.0;
                    }
                    if (!drxItems.isEmpty()) {
                        PriceFormatter row = new PriceFormatter();
                        ConsolidateType holdingType = ConsolidateType.DRX;
                        ArrayList typeIssues = ProfitSummary.collectByKind(issues, holdingType);
                        row.detail = holdingType;
                        row.change = totals.drxCost;
                        row.openValue = totals.numeratorT;
                        row.lastValue = totals.percentT;
                        row.highValue = totals.denominatorW;
                        row.lowValue = totals.drxAverage;
                        row.showDetail = drxItems.size() == typeIssues.size();
                        rows.add(row);
                    }
                    totals.numeratorH = 0.0;
                    totals.dvValue = 0.0;
                    totals.denominatorK = 0.0;
                    totals.dvAverageAll = 0.0;
                    totals.dvAverage = 0.0;
                    boolean hasOpenPosition = false;
                    // The derivative totals use the by-cost figures. dvValue sums realized P/L by
                    // cost, numeratorH unrealized P/L by cost and denominatorK the net options
                    // value. dvAverageAll sums every cash balance, while dvAverage sums only the
                    // balances of accounts without open positions.
                    for (PriceFlags portItem : derivItems) {
                        totals.dvValue += portItem.ask;
                        totals.numeratorH += portItem.bid;
                        totals.denominatorK += portItem.vwap;
                        totals.dvAverageAll += portItem.avg;
                        if (portItem.dirty) {
                            totals.dvAverage += 0.0;
                            hasOpenPosition = true;
                            continue;
                        }
                        totals.dvAverage += portItem.avg;
                    }
                    // With open positions the cash balance counts toward the derivative cost
                    if (hasOpenPosition) {
                        totals.denominatorK += totals.dvAverageAll;
                    }
                    double dvCost = totals.denominatorK;
                    double dvUnrealizedPL = totals.numeratorH;
                    // dvTotal is cost plus unrealized P/L. For example, options 300 plus cash 700
                    // with open positions give a cost of 1000; P/L 50 then gives dvTotal 1050 and
                    // percentH 5.0.
                    totals.dvTotal = dvCost + dvUnrealizedPL;
                    if (dvCost != 0.0) {
                        totals.percentH = dvUnrealizedPL / dvCost * 100.0;
                    } else {
                        totals.percentH = 0.0;
                    }
                    if (!derivItems.isEmpty()) {
                        PriceFormatter row = new PriceFormatter();
                        ConsolidateType holdingType = ConsolidateType.DERIVATIVE;
                        ArrayList typeIssues = ProfitSummary.collectByKind(issues, holdingType);
                        row.detail = holdingType;
                        row.change = totals.dvTotal;
                        row.openValue = totals.numeratorH;
                        row.lastValue = totals.percentH;
                        row.highValue = totals.denominatorK;
                        row.lowValue = totals.dvAverageAll;
                        row.showDetail = derivItems.size() == typeIssues.size();
                        rows.add(row);
                    }
                    totals.numeratorO = 0.0;
                    totals.fundValue = 0.0;
                    totals.denominatorR = 0.0;
                    totals.fundCost = 0.0;
                    // Fund totals have no balance, and their row's lowValue is always 0.
                    for (PriceFlags portItem : fundItems) {
                        totals.fundCost += portItem.open;
                        totals.numeratorO += portItem.high;
                        totals.fundValue += portItem.low;
                        totals.denominatorR += portItem.close;
                    }
                    if (totals.denominatorR != 0.0) {
                        totals.percentO = totals.numeratorO / totals.denominatorR * 100.0;
                    } else {
                        totals.percentO = 0.0;
                    }
                    if (!fundItems.isEmpty()) {
                        PriceFormatter row = new PriceFormatter();
                        ConsolidateType holdingType = ConsolidateType.FUND;
                        ArrayList typeIssues = ProfitSummary.collectByKind(issues, holdingType);
                        row.detail = holdingType;
                        row.change = totals.fundCost;
                        row.openValue = totals.numeratorO;
                        row.lastValue = totals.percentO;
                        row.highValue = totals.denominatorR;
                        row.lowValue = 0.0;
                        row.showDetail = fundItems.size() == typeIssues.size();
                        rows.add(row);
                    }
                    // The adapter receives the totals and issue list objects themselves. Both are
                    // fields cleared in place on each load, so the adapter sees later results
                    // through the same references.
                    PortfolioAdapter adapter = ((PortConsolidateList) fragment.consolidateList.getTag()).adapter;
                    adapter.portfolio = totals;
                    adapter.positionDetails = issues;
                    adapter.notifyDataSetChanged();
                    fragment.consolidateListView.onRefreshComplete();
                    fragment.consolidateListView.setEnabled(true);
                    fragment.loadingAccount.setVisibility(View.GONE);
                    // When any account failed, a warning lists them as "[a], [b]". Continue only
                    // dismisses the dialog, while Cancel hands off to PinFillListener.
                    if (!issues.isEmpty()) {
                        ArrayList<String> accountNames = new ArrayList<>();
                        for (LabeledValue issue : issues) {
                            accountNames.add("[" + issue.label + "]");
                        }
                        String accounts = String.join(", ", accountNames);
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                        builder.setTitle(fragment.getString(R.string.alert_warning));
                        builder.setMessage(fragment.getString(R.string.alert_consolidate_error, accounts));
                        builder.setPositiveButton(fragment.getString(R.string.alert_continue), null);
                        builder.setNegativeButton(fragment.getString(R.string.alert_cancel), new PinFillListener(fragment, 5));
                        builder.show();
                    }
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public final void updateCharts() {
        // NORMAL charts come from the visible tab's rows, and SUMMARY charts from the account rows
        // built by loadSummary.
        if (this.viewMode == ViewMode.NORMAL) {
            ((PortTotal) this.total.getTag()).updateChange(this.portTotals);
            ((PortTotalPort) this.totalPort.getTag()).bindTotals(this.portTotals);
            if (this.portTab == PortTab.EQ) {
                ArrayList<PieSlice> arrayList = new ArrayList<>();
                for (TradeRow pair : this.equityRows) {
                    // Only equity rows for which hasChange is true are charted. The pie uses
                    // absolute market value and the bars use percent profit.
                    if (!pair.hasChange()) continue;
                    PieSlice pieSlice = new PieSlice();
                    pieSlice.value = Math.abs(pair.trade.marketValue);
                    pieSlice.label = pair.trade.symbol;
                    arrayList.add(pieSlice);
                }
                this.updatePieChart(arrayList);
                ArrayList<PortBarData> barData = new ArrayList<>();
                for (TradeRow pair : this.equityRows) {
                    if (!pair.hasChange()) continue;
                    PortBarData bar = new PortBarData();
                    bar.value = pair.trade.percentProfit;
                    if (pair.trade.nvdrFlag != null && pair.trade.nvdrFlag.trim().length() > 0) {
                        bar.label = pair.trade.symbol + pair.trade.nvdrFlag.trim();
                    } else {
                        bar.label = pair.trade.symbol;
                    }
                    barData.add(bar);
                }
                this.updateTotalBar(barData);
            } else {
                ArrayList<PieSlice> arrayList = new ArrayList<>();
                for (OrderRow pair : this.derivRows) {
                    // Derivative slices include only rows whose close is positive. The bars use
                    // last in COST mode and changePercent otherwise, and onEventMainThread derives
                    // both of those values.
                    if (pair.order.close <= 0.0) continue;
                    PieSlice pair2 = new PieSlice();
                    pair2.value = Math.abs(pair.order.close);
                    pair2.label = pair.order.symbol;
                    arrayList.add(pair2);
                }
                this.updatePieChart(arrayList);
                ArrayList<PortBarData> barData = new ArrayList<>();
                for (OrderRow pair : this.derivRows) {
                    PortBarData bar = new PortBarData();
                    if (this.valueMode == ValueMode.COST) {
                        bar.value = pair.order.last;
                    } else {
                        bar.value = pair.order.changePercent;
                    }
                    bar.label = pair.order.symbol;
                    barData.add(bar);
                }
                this.updateTotalBar(barData);
            }
        } else {
            double d;
            ((PortTotal) this.total.getTag()).updateValues(this.accountTotals);
            ((PortTotalAccount) this.totalAccount.getTag()).bindAccount(this.accountTotals);
            ArrayList<PieSlice> arrayList = new ArrayList<>();
            for (PriceFlags portItem : this.accountEquityRows) {
                PieSlice pieSlice = new PieSlice();
                // The summary pie sizes equity accounts by absolute cost. Derivative accounts are
                // sized by absolute net options value in COST mode and by amount otherwise, and
                // their labels get a "(D)" suffix.
                pieSlice.value = Math.abs(portItem.close);
                pieSlice.label = portItem.tag;
                arrayList.add(pieSlice);
            }
            for (PriceFlags portItem : this.accountDerivRows) {
                PieSlice pieSlice = new PieSlice();
                if (this.valueMode == ValueMode.COST) {
                    pieSlice.value = Math.abs(portItem.vwap);
                } else {
                    pieSlice.value = Math.abs(portItem.close);
                }
                pieSlice.label = portItem.tag + "(D)";
                arrayList.add(pieSlice);
            }
            this.updatePieChart(arrayList);
            ArrayList<PortBarData> barData = new ArrayList<>();
            for (PriceFlags portItem : this.accountEquityRows) {
                PortBarData bar = new PortBarData();
                // Each bar is unrealized P/L over its base, guarded against a non-positive base.
                // For example, 50 over 1000 gives 5.0, and a base of 0 or below gives 0.
                d = portItem.close > 0.0 ? portItem.high / portItem.close * 100.0 : 0.0;
                bar.value = d;
                bar.label = portItem.tag;
                barData.add(bar);
            }
            for (PriceFlags portItem : this.accountDerivRows) {
                PortBarData bar = new PortBarData();
                if (this.valueMode == ValueMode.COST) {
                    d = portItem.vwap > 0.0 ? portItem.bid / portItem.vwap * 100.0 : 0.0;
                    bar.value = d;
                } else {
                    d = portItem.close > 0.0 ? portItem.high / portItem.close * 100.0 : 0.0;
                    bar.value = d;
                }
                bar.label = portItem.tag + "(D)";
                barData.add(bar);
            }
            this.updateTotalBar(barData);
        }
    }

    @OnClick({2131296962})
    public final void settleMode() {
        // This mirrors costMode: it saves showCost = false and re-renders the derivative adapter
        // and charts.
        this.valueMode = ValueMode.SETTLE;
        this.costLabel.setVisibility(View.INVISIBLE);
        this.settleLabel.setVisibility(View.VISIBLE);
        SortOrder portfolioSettings = Session.getInstance().tracker;
        portfolioSettings.showCost = false;
        this.refreshDerivCostMode();
        this.updateCharts();
    }

    public final void summaryMode() {
        // Only the views change here; the caller decides whether to load. toSummaryMode loads and
        // onShown does not. The value mode is forced to COST.
        this.viewMode = ViewMode.SUMMARY;
        this.valueMode = ValueMode.COST;
        this.summaryLabel.setVisibility(View.INVISIBLE);
        this.backLabel.setVisibility(View.VISIBLE);
        this.costLabel.setVisibility(View.INVISIBLE);
        this.settleLabel.setVisibility(View.INVISIBLE);
        this.flipperPorts.setDisplayedChild(2);
        this.flipperTotal.setVisibility(View.GONE);
    }

    @OnClick({2131296421})
    public final void toNormalMode() {
        this.resetToNormal();
        this.updateCharts();
        AccountInfo accountInfo = this.selectedPort;
        // Blanking selectedPort makes refreshView treat the default account as new, so it clears
        // the lists and reloads them.
        accountInfo.accountNo = "";
        accountInfo.market = "";
        this.refreshView();
        this.showSortControls();
        this.updateSortLabel();
    }

    @OnClick({2131298384})
    public final void toSummaryMode() {
        this.summaryMode();
        this.loadSummary();
        this.detailExpand.setVisibility(View.INVISIBLE);
        this.sortByLayout.setVisibility(View.INVISIBLE);
    }

    @OnClick({2131297027})
    public final void toggleCollapseExpand() {
        boolean bl = false;
        if (this.portTab == PortTab.EQ) {
            PortEQList viewHolder = (PortEQList) this.equityList.getTag();
            PortEQAdapter portEQAdapter = viewHolder.PortEQList;
            // The adapter's expanded flag is flipped and copied into every row, so all rows expand
            // or collapse together. The icon then shows collapse while the rows are expanded.
            portEQAdapter.expanded ^= true;
            for (int i = 0; i < portEQAdapter.items.size(); ++i) {
                ((TradeRow) portEQAdapter.items.get(i)).selected = portEQAdapter.expanded;
            }
            bl = portEQAdapter.expanded;
            portEQAdapter.notifyDataSetChanged();
        } else if (this.portTab == PortTab.DV) {
            PortDVList portDVList = (PortDVList) this.derivativeList.getTag();
            PortDVAdapter portDVAdapter = portDVList.adapter;
            portDVAdapter.expanded ^= true;
            for (int i = 0; i < portDVAdapter.items.size(); ++i) {
                ((OrderRow) portDVAdapter.items.get(i)).highlighted = portDVAdapter.expanded;
            }
            bl = portDVAdapter.expanded;
            portDVAdapter.notifyDataSetChanged();
        }
        if (bl) {
            this.detailExpand.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_collapse));
        } else {
            this.detailExpand.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_expand));
        }
        Session appSession = Session.getInstance();
        SortOrder portfolioSettings = appSession.tracker;
    }

    public void onEventMainThread(AccountRefreshEvent accountRefreshEvent) {
        // Blanking selectedPort forces refreshView to clear the rows and load the current default
        // account again.
        this.selectedPort.accountNo = "";
        this.selectedPort.market = "";
        this.refreshView();
    }

    /**
     * A trade event is handled in two passes. The first pass stores the event's quote and
     * statistics symbol on every row of that symbol in the visible tab. The second derives a
     * price, and if it is non-zero and differs from the last applied one, or the symbol is marked
     * changed, it reprices those rows and refreshes totals and charts.
     */
    public void onEventMainThread(ResponseMessage tradeEvent) {
        String string = tradeEvent.symbol;
        if (this.portTab == PortTab.EQ) {
            // Only symbols recorded by the last load are touched. Other events still derive a
            // price, but the containsKey checks below then stop them.
            if (this.equityQuantities.containsKey(string)) {
                PortEQList portEQList = (PortEQList) this.equityList.getTag();
                for (TradeRow equityItem : this.equityRows) {
                    if (!(equityItem.trade.symbol).equals(string)) continue;
                    if (tradeEvent.quote != null) {
                        equityItem.orderStatus = tradeEvent.quote;
                    }
                    if (tradeEvent.statistics != null) {
                        equityItem.symbolKey = tradeEvent.statistics.symbol;
                    }
                    portEQList.updateRowsForSymbol(string);
                }
            }
        } else if (this.derivQuantities.containsKey(string)) {
            PortDVList portDVList = (PortDVList) this.derivativeList.getTag();
            for (OrderRow portDVItem : this.derivRows) {
                if (!(portDVItem.order.symbol).equals(string)) continue;
                if (tradeEvent.quote != null) {
                    portDVItem.orderStatus = tradeEvent.quote;
                }
                if (tradeEvent.statistics != null) {
                    portDVItem.note = tradeEvent.statistics.symbol;
                }
                portDVList.refreshSymbol(string);
            }
        }

        // Equity prices (types 0 and 3) come with two decimals, others carry their own precision
        double d5;
        MarketStatistics tick = tradeEvent.statistics;
        QuoteRecord quote = tradeEvent.quote;
        // Integer.MIN_VALUE and 0 both mean "no value" and move on to the next source. For
        // example, status 0 with bidPrice 2550 gives 25.5. Status 1 with no bidQuantity, bidPrice
        // 12345 and priceScale 3 gives 12.345.
        if (tradeEvent.status != 0 && tradeEvent.status != 3) {
            if (tick != null && tick.bidQuantity != Integer.MIN_VALUE && tick.bidQuantity != 0) {
                d5 = tick.bidQuantity / Math.pow(10.0, tradeEvent.volumeScale);
            } else if (tick != null && tick.bidPrice != Integer.MIN_VALUE && tick.bidPrice != 0) {
                d5 = tick.bidPrice / Math.pow(10.0, tradeEvent.priceScale);
            } else if (quote != null && quote.previousPrice != Integer.MIN_VALUE && quote.previousPrice != 0) {
                d5 = quote.previousPrice / Math.pow(10.0, tradeEvent.priceScale);
            } else {
                d5 = 0.0;
            }
        } else if (tick != null && tick.bidPrice != Integer.MIN_VALUE && tick.bidPrice != 0) {
            d5 = tick.bidPrice / 100.0;
        } else if (quote != null && quote.lastPrice != Integer.MIN_VALUE && quote.lastPrice != 0) {
            d5 = quote.lastPrice / 100.0;
        } else {
            d5 = 0.0;
        }

        // The last applied price is taken from the map matching the event's status. It is 0 when
        // the symbol is unknown.
        double d = 0.0;
        if (tradeEvent.status != 0 && tradeEvent.status != 3) {
            Double d6 = this.derivQuantities.get(tradeEvent.symbol);
            if (d6 != null) {
                d = d6;
            }
        } else {
            Double d6 = this.equityQuantities.get(tradeEvent.symbol);
            if (d6 != null) {
                d = d6;
            }
        }
        // A zero price never reprices anything. With equal prices, only a symbol in changedSymbols
        // gets through.
        if (d5 != 0.0 && (d5 != d || this.changedSymbols.contains(tradeEvent.symbol))) {
            boolean bl = false;
            if (this.portTab == PortTab.EQ) {
                if (this.equityQuantities.containsKey(string)) {
                    PortEQList portEQList = (PortEQList) this.equityList.getTag();
                    for (TradeRow equityItem : this.equityRows) {
                        if (!(equityItem.trade.symbol).equals(string)) continue;
                        com.brabetix.r2d2.message.PortfolioPosition position = equityItem.trade;
                        // Only rows whose price actually differs are recomputed. Those rows get
                        // hiddenRow set, and bl collects that flag across the symbol's rows.
                        if (position.marketPrice != d5) {
                            equityItem.hiddenRow = true;
                            position.marketPrice = d5;
                            // Worked example with 100 shares at 10.0, amount 950, commRate 0.001
                            // and vatRate 0.07. Market value is 1000, commission 1.0 and VAT 0.07.
                            // Profit is 1000 - 950 - 1.0 - 0.07 = 48.93, about 5.15% of the
                            // amount.
                            position.marketValue = position.actualVolume * d5;
                            position.showNA = false;
                            double d10 = Math.abs(position.marketValue);
                            double d11 = d10 * position.commRate;
                            double d12 = position.vatRate * d11;
                            position.profit = position.marketValue - position.amount - d11 - d12;
                            position.percentProfit = Math.abs(position.amount) < 1.0E-5 ? 0.0 : position.profit / Math.abs(position.amount) * 100.0;
                            // Code "B" zeroes profit and code "S" flips its sign. Afterwards,
                            // values below 0.001 in magnitude snap to 0.
                            if ("B".equalsIgnoreCase(equityItem.code)) {
                                position.profit = 0.0;
                                position.percentProfit = 0.0;
                            } else if ("S".equalsIgnoreCase(equityItem.code)) {
                                position.profit = -position.profit;
                                position.percentProfit = -position.percentProfit;
                            }
                            if (Math.abs(position.profit) < 0.001) {
                                position.profit = 0.0;
                            }
                            if (Math.abs(position.percentProfit) < 0.001) {
                                position.percentProfit = 0.0;
                            }
                        }
                        bl |= equityItem.hiddenRow;
                        if (tradeEvent.statistics != null) {
                            equityItem.symbolKey = tradeEvent.statistics.symbol;
                        }
                        portEQList.updateRowsForSymbol(string);
                    }
                    // Totals and the stored price update only when some row changed.
                    // changedSymbols drops the symbol either way.
                    if (bl) {
                        this.portTotals.accumulateSelected(this.equityRows);
                        this.equityQuantities.put(string, d5);
                    }
                    this.changedSymbols.remove(tradeEvent.symbol);
                }
            } else if (this.derivQuantities.containsKey(string)) {
                PortDVList portDVList = (PortDVList) this.derivativeList.getTag();
                for (OrderRow portDVItem : this.derivRows) {
                    if (!(portDVItem.order.symbol).equals(string)) continue;
                    QuoteDetail position = portDVItem.order;
                    if (position.high != d5) {
                        portDVItem.showStyle = true;
                        position.high = d5;
                        // A position whose currency is not "THB" converts the price with fxRate,
                        // rounded to two decimals; for example, 2.5 at 35.0 becomes 87.5. close
                        // uses the converted price and floor uses the raw one, each multiplied by
                        // bidVolume and volume.
                        double d13 = !"THB".equals(position.currency) ? OrderRow.roundTo2(position.high * position.fxRate) : position.high;
                        position.close = OrderRow.roundTo2(position.bidVolume * d13) * position.volume;
                        position.floor = OrderRow.roundTo2(position.high * position.bidVolume) * position.volume;
                        position.change = portDVItem.calcProfitInCurrency(position.open, d13, position.fxBuy, position.name);
                        position.reference = portDVItem.calcSideProfit(position.name, position.open, position.high);
                        position.askVolume = portDVItem.calcProfitInCurrency(position.totalValue, d13, position.fxSell, position.name);
                        position.low52Week = portDVItem.calcSideProfit(position.name, position.totalValue, position.high);
                        // Both percentages become 0 when their divisor is below 1e-05 in
                        // magnitude. Otherwise they are profit over the absolute base, times 100.
                        position.changePercent = Math.abs(position.low) < 1.0E-5 ? 0.0 : position.change / Math.abs(position.low) * 100.0;
                        position.last = Math.abs(position.averagePrice) < 1.0E-5 ? 0.0 : position.askVolume / Math.abs(position.averagePrice) * 100.0;
                    }
                    bl |= portDVItem.showStyle;
                    if (tradeEvent.statistics != null) {
                        portDVItem.note = tradeEvent.statistics.symbol;
                    }
                    portDVList.refreshSymbol(string);
                }
                if (bl) {
                    // The totals are recomputed with the current value mode, as DerivLoadRunnable
                    // does after a load.
                    boolean costMode = this.valueMode == ValueMode.COST;
                    this.portTotals.accumulate(this.derivRows, costMode);
                    this.derivQuantities.put(string, d5);
                }
            }
            if (bl) {
                this.updateCharts();
            }
        }
    }

    /**
     * Chooses cost or settle figures for the derivative adapter, the totals and the charts.
     */
    public enum ValueMode {
        COST,
        SETTLE
    }

    /**
     * Chooses which NORMAL list is shown and which price map onEventMainThread consults.
     */
    public enum PortTab {
        EQ,
        DV
    }

    public enum ViewMode {
        NORMAL,
        SUMMARY
    }

}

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

import accounts.AccountInfo;
import accounts.DerivAccount;
import accounts.EquityAccount;
import accounts.FracAccount;
import accounts.FundAccount;

import adapters.BarAdapter;
import adapters.ConsolidateListAdapter;
import adapters.PortDVAdapter;
import adapters.PortEQAdapter;

import api.AlertItemFactory;
import api.ApiHost;
import api.BalancePathParams;
import api.DerivTradingRequestBuilder;
import api.FracPathParams;
import api.PortfolioSettings;

import app.message.ResultHandler;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import collections.PendingSymbolSet;

import com.google.gson.Gson;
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

import data.CashBalance;
import data.DerivQuantity;
import data.EquityQuantity;
import data.QuoteSnapshot;
import data.TradeEvent;
import data.TradeTick;

import derivdto.DerivBalance;
import derivdto.DerivPortfolioResponse;
import derivdto.DerivPortfolioSummary;
import derivdto.DerivPositionDto;

import dialogs.PinFillListener;

import equitydto.EquityPortfolioResponse;
import equitydto.EquityPositionDto;

import events.AccountRefreshEvent;
import events.QuoteRequestEvent;

import fracdto.FracBalance;
import fracdto.FracPortfolio;

import funddto.FundPortfolio;

import holding.HoldingType;

import app.http.HttpMethod;

import listeners.PageListener;
import listeners.SubscriptionListener;

import model.ConsolidateHeaderModel;
import model.ConsolidateIssue;
import model.ConsolidateItemModel;
import model.EquityItem;
import portmodel.PieSlice;
import portmodel.PortBarData;
import model.PortDVItem;
import model.PortItem;
import model.PortfolioTotals;

import app.message.RealtimeDispatcher;

import portdata.DerivRefreshTask;
import portdata.EquityRefreshTask;

import com.brabetix.streaming.util.ApiRequest;

import responses.HttpResponse;

import util.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Portfolio page with two view modes. NORMAL shows one selected account's equity or derivative
 * positions and reprices them from live trade events. SUMMARY builds one consolidated row per
 * holding type across all accounts. All fields are touched on the main thread, except
 * consolidateIssues, which loadSummary's background task clears and fills.
 */
@SuppressLint("NonConstantResourceId")
public class PortFragment extends BaseFragment implements PageListener, SubscriptionListener {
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
     * The three pull-to-refresh lists. onCreateView fills these, and they also go into listViews
     * in this order.
     */
    public RefreshListView mainListView;
    public RefreshListView derivListView;
    public RefreshListView consolidateListView;
    /**
     * Set by onShown and refreshList before a load starts. While true, the full-page loading
     * indicators stay hidden and refreshView keeps the current rows. Every load method resets it
     * to false.
     */
    public boolean loadPending;
    // True between onShown and onAvailable; loads that finish after the page stops are dropped.
    public boolean isActive;

    /**
     * HTTP callbacks run off the main thread and post all view work through this handler.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Maps each equity symbol to the last price applied to its rows. Despite the name, it holds no
     * volume. Its keys decide which trade events are handled and which symbols are subscribed.
     */
    public final HashMap<String, Double> equityQuantities = new HashMap<>();
    /**
     * Symbols that appeared on several rows with different prices in one load. Each one forces a
     * single reprice on its next trade event, even if the price matches the stored one.
     */
    public final HashSet<String> changedSymbols = new HashSet<>();

    /**
     * Derivative counterpart of equityQuantities, mapping symbol to last applied price.
     * DerivLoadRunnable fills it only when the selected account is a non-suspended derivative
     * account.
     */
    public final HashMap<String, Double> derivQuantities = new HashMap<>();

    // normal
    public final ArrayList<EquityItem> equityRows = new ArrayList<>();
    /**
     * Rows backing the derivative list in NORMAL mode. They stay in parse order; the adapter holds
     * its own sorted copy.
     */
    public final ArrayList<PortDVItem> derivRows = new ArrayList<>();
    // account
    public final ArrayList<PortItem> accountEquityRows = new ArrayList<>();
    /**
     * Per-account rows from the last summary load. updateCharts reads them in SUMMARY mode.
     */
    public final ArrayList<PortItem> accountDerivRows = new ArrayList<>();
    /**
     * Accounts whose portfolio or balance request failed in the last summary load. The background
     * task writes it and onPostExecute reads it.
     */
    public final ArrayList<ConsolidateIssue> consolidateIssues = new ArrayList<>();

    /**
     * portTotals feeds the NORMAL-mode total panels. accountTotals feeds the SUMMARY header and
     * list.
     */
    public final PortfolioTotals portTotals = new PortfolioTotals();
    public final ConsolidateHeaderModel accountTotals = new ConsolidateHeaderModel();

    public final ArrayList<RefreshListView> listViews = new ArrayList<>();

    public final ResultHandler session = ResultHandler.instance;
    /**
     * Tags of in-flight async portfolio requests. Each callback removes its own tag, and
     * cancelPendingLoads cancels whatever is left.
     */
    public final PendingSymbolSet pendingRequests = new PendingSymbolSet<>();
    /**
     * The account whose rows are on screen. Blanking both fields makes the next refreshView treat
     * the account as changed and clear both lists.
     */
    public final AccountInfo selectedPort = new AccountInfo("", "");
    public ViewMode viewMode = ViewMode.NORMAL;
    public PortTab portTab = PortTab.EQ;
    public ValueMode valueMode = ValueMode.COST;
    /**
     * The running summary task, if any. cancelPendingLoads cancels it and sets this to null.
     */
    public AsyncTask<Void, Void, ArrayList<PortItem>> loadTask = null;
    /**
     * Read once in onCreateView. Frac accounts join the summary only when this is true.
     */
    public boolean fracEnabled = false;
    public Unbinder unbinder;

    @Override
    public final String getAnalyticsName() {
        return "PORTFOLIO-PORTFOLIO";
    }

    @Override
    public final String getPageKey() {
        return "portfolio.ports";
    }

    @Override
    public final String getScreenName() {
        return "PORTFOLIO_PORTFOLIO";
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    /**
     * Stops every pending load, drops cached rows and unregisters this page. onShown registers it
     * again and reloads.
     */
    @Override
    public final void onAvailable() {
        getId();
        this.isActive = false;
        cancelPendingLoads();
        this.equityQuantities.clear();
        this.derivQuantities.clear();
        this.equityRows.clear();
        this.derivRows.clear();
        this.accountEquityRows.clear();
        this.accountDerivRows.clear();
        this.session.removeListener(this);
        this.session.removeSubscriber(this);
    }

    /**
     * Registers for events before requesting quotes. Setting loadPending keeps the current rows
     * and avoids the full-page spinner until the reload replaces them.
     */
    @Override
    public final void onShown() {
        super.onShown();
        ResultHandler session = this.session;
        session.addListener(this);
        session.addSubscriber(this);
        this.isActive = true;
        this.loadPending = true;
        ((RealtimeDispatcher) session.helper).post(new QuoteRequestEvent());
        if (viewMode == ViewMode.SUMMARY) {
            summaryMode();
        } else {
            refreshView();
        }
    }

    // Pull-to-refresh on one of the three lists.
    public static void refreshList(PortFragment fragment, RefreshListView view, Session appSession) {
        // The pull gesture already shows progress, so loadPending suppresses the full-page
        // indicator.
        fragment.loadPending = true;
        // The list stays disabled until its load completes. onPostExecute re-enables the
        // consolidate list.
        view.setEnabled(false);
        if (fragment.viewMode == ViewMode.SUMMARY) {
            fragment.loadSummary();
        } else {
            AccountInfo accountInfo = appSession.getSelectedAccount();
            Handler handler = fragment.mainHandler;
            if (fragment.portTab == PortTab.EQ) {
                // If the account is not yet known to the session, the view goes to a delayed task
                // after 200 ms instead of loading now.
                EquityAccount equityAccount = appSession.findEquityAccount(accountInfo.accountNo);
                if (equityAccount != null) {
                    fragment.loadEquities(equityAccount);
                } else {
                    handler.postDelayed(new EquityRefreshTask(view), 200L);
                }
            } else {
                DerivAccount derivAccount = appSession.findDerivAccount(accountInfo.accountNo);
                if (derivAccount != null) {
                    fragment.loadDerivatives(derivAccount);
                } else {
                    handler.postDelayed(new DerivRefreshTask(view), 200L);
                }
            }
        }
        fragment.detailExpand.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_expand));
    }

    @OnClick({2131298277})
    public final void costMode() {
        this.valueMode = ValueMode.COST;
        this.costLabel.setVisibility(View.VISIBLE);
        this.settleLabel.setVisibility(View.INVISIBLE);
        PortfolioSettings portfolioSettings = Session.getInstance().portfolioSettings;
        portfolioSettings.costMode = true;
        refreshDerivCostMode();
        this.updateCharts();
    }

    @SuppressLint("StaticFieldLeak")
    public final void cancelPendingLoads() {
        final HashSet<String> pending = new HashSet<>();
        pending.addAll(this.pendingRequests);
        this.pendingRequests.clear();
        new AsyncTask<Void, Void, Object>() {

            @Override
            public final Object doInBackground(Void... voidArray) {
                ((RealtimeDispatcher) PortFragment.this.session.helper).cancelAll(pending);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        if (this.loadTask != null && !this.loadTask.isCancelled()) {
            // true lets the running summary task be interrupted during its blocking calls.
            this.loadTask.cancel(true);
        }
        this.loadTask = null;
        ((RealtimeDispatcher) this.session.helper).publishByteStatus("portfolio.ports", (byte) 2);
        // 8 is View.GONE.
        this.loadingAccount.setVisibility(8);
        this.loadingDeriv.setVisibility(8);
        this.loadingEquity.setVisibility(8);
    }

    public final void showDerivatives() {
        this.portTab = PortTab.DV;
        this.flipperPorts.setDisplayedChild(1);
        this.showSortControls();
        this.updateSortLabel();
    }

    /**
     * Sorts the bars, then gives every bar one shared range. The range starts at -10..10 and
     * widens to cover all values. For example, values 3 and -25 give min -25 and max 10.
     */
    public final void updateTotalBar(ArrayList<PortBarData> barData) {
        Collections.sort(barData);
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

    /**
     * Sorts the slices and shows at most five. With more than five, the slices from index 4 onward
     * are summed by absolute value into an "Other" slice at index 4. For example, 7 slices keep
     * indexes 0-3 and fold 4, 5 and 6 into "Other". The list passed in is changed in place.
     */
    public final void updatePieChart(ArrayList<PieSlice> arrayList) {
        Collections.sort(arrayList);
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

    /**
     * Reloads the selected account's portfolio. It clears both lists only when the account differs
     * from selectedPort and no show or pull refresh is pending. This keeps the previous account's
     * rows from flashing.
     */
    public final void refreshView() {
        Session session = Session.getInstance();
        AccountInfo accountInfo = session.getSelectedAccount();
        if (!this.selectedPort.isSame(accountInfo) && !this.loadPending) {
            PortEQList portEQList = (PortEQList) this.equityList.getTag();
            portEQList.adapter.items.clear();
            portEQList.adapter.notifyDataSetChanged();
            PortDVList portDVList = (PortDVList) this.derivativeList.getTag();
            portDVList.adapter.items.clear();
            portDVList.adapter.notifyDataSetChanged();
            if (accountInfo != null) {
                this.selectedPort.accountNo = accountInfo.accountNo;
                this.selectedPort.type = accountInfo.type;
            }
        }
        this.loadPending = false;
        Session currentSession = Session.getInstance();
        PortfolioSettings portfolioSettings = Session.getInstance().portfolioSettings;
        this.detailExpand.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_expand));
        // Only "D" accounts restore cost or settle mode from settings. Other accounts keep the
        // current valueMode.
        if ("D".equals(currentSession.getSelectedAccount().type)) {
            ValueMode valueMode = portfolioSettings.costMode ? ValueMode.COST : ValueMode.SETTLE;
            this.valueMode = valueMode;
            this.refreshDerivCostMode();
            this.updateCharts();
        }
        this.updateSortLabel();
        // If the account lookup returns null, nothing loads and the list keeps its current rows.
        if (accountInfo.isDerivative()) {
            DerivAccount derivAccount = session.findDerivAccount(accountInfo.accountNo);
            if (derivAccount != null) {
                this.showDerivatives();
                this.resetToNormal();
                this.loadDerivatives(derivAccount);
            }
        } else if (accountInfo.isEquity()) {
            EquityAccount equityAccount = session.findEquityAccount(accountInfo.accountNo);
            if (equityAccount != null) {
                this.showEquities();
                this.resetToNormal();
                this.loadEquities(equityAccount);
            }
        }
    }

    /**
     * Returns to the single-account layout on the current tab. The summary button appears only
     * when the config enables it, and all total panels collapse.
     */
    public final void resetToNormal() {
        this.viewMode = ViewMode.NORMAL;
        if (Session.getInstance().config.isSummaryEnabled()) {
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
        this.flipperTotal.setVisibility(View.VISIBLE);
        this.flipperTotal.setDisplayedChild(0);
        ((PortTotal) this.total.getTag()).expanded = false;
        ((PortTotalPie) this.totalPie.getTag()).expanded = false;
        ((PortTotalBar) this.totalBar.getTag()).expanded = false;
    }

    /**
     * The derivative adapter shows cost-based figures when valueMode is COST and settle-based
     * figures otherwise.
     */
    public final void refreshDerivCostMode() {
        PortDVList portDVList = (PortDVList) this.derivativeList.getTag();
        boolean bl = this.valueMode == ValueMode.COST;
        PortDVAdapter portDVAdapter = portDVList.adapter;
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
        PortfolioSettings portFolioSettings = appSession.portfolioSettings;
        textView.setText(portFolioSettings.toString());
    }

    public final void loadDerivatives(DerivAccount derivAccount) {
        // Cancelling first means only this request's result can fill the list.
        this.cancelPendingLoads();
        // The full-page spinner appears only when the list is empty and the load did not come from
        // a show or pull refresh.
        if ((this.derivativeList == null || ((PortDVList) this.derivativeList.getTag()).adapter.getCount() <= 0) && !this.loadPending) {
            this.loadingDeriv.setVisibility(View.VISIBLE);
        }
        this.loadPending = false;
        ResultHandler appContext = this.session;
        ((RealtimeDispatcher) appContext.helper).publishByteStatus("portfolio.ports", (byte) 2);
        ApiRequest httpRequest = AlertItemFactory.derivBuilder(derivAccount).portfolioRequest(derivAccount);
        String string = httpRequest.tag;
        // Records the tag so a later cancelPendingLoads can abort this request.
        this.pendingRequests.add(string);
        ((RealtimeDispatcher) appContext.helper).send(httpRequest, new DerivCallback(this, httpRequest, derivAccount));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fm_pf_port, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, view);
        // Each bound container stores its holder in its tag. The other methods fetch holders
        // through getTag, so these must be set before any load or chart update.
        PortEQList portEQList = new PortEQList(this.getActivity(), this.equityList);
        this.equityList.setTag(portEQList);
        PortDVList portDVList = new PortDVList(this.getActivity(), this.derivativeList);
        this.derivativeList.setTag(portDVList);
        PortConsolidateList portConsolidateList = new PortConsolidateList(this.consolidateList);
        ConsolidateListAdapter.Listener listener = new ConsolidateListAdapter.Listener() {};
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
        // All three lists use the same view id, looked up inside each container.
        this.mainListView = (RefreshListView) this.equityList.findViewById(R.id.listView);
        this.listViews.add(this.mainListView);
        this.derivListView = (RefreshListView) this.derivativeList.findViewById(R.id.listView);
        this.listViews.add(this.derivListView);
        this.consolidateListView = (RefreshListView) this.consolidateList.findViewById(R.id.listView);
        this.listViews.add(this.consolidateListView);
        Session appSession = Session.getInstance();
        for (RefreshListView refreshListView : this.listViews) {
            refreshListView.setRefreshListener(() -> refreshList(this, refreshListView, appSession));
        }
        // Later config changes have no effect until the view is created again.
        this.fracEnabled = appSession.config.isFracEnabled();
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
        intent.setFlags(553648128);
        this.getActivity().startActivity(intent);
    }

    public final void loadEquities(EquityAccount equityAccount) {
        // Same sequence as loadDerivatives. Earlier loads are cancelled, the spinner appears only
        // for an empty list without a pending refresh, and the tag is tracked for cancellation.
        this.cancelPendingLoads();
        if ((this.equityList == null || ((PortEQList) this.equityList.getTag()).adapter.getCount() <= 0) && !this.loadPending) {
            this.loadingEquity.setVisibility(View.VISIBLE);
        }
        this.loadPending = false;
        ResultHandler appContext = this.session;
        ((RealtimeDispatcher) appContext.helper).publishByteStatus("portfolio.ports", (byte) 2);
        ApiRequest httpRequest = AlertItemFactory.equityPortfolioRequest(equityAccount);
        this.pendingRequests.add(httpRequest.tag);
        ((RealtimeDispatcher) appContext.helper).send(httpRequest, new EquityCallback(this, httpRequest, equityAccount));
    }

    @SuppressLint("StaticFieldLeak")
    public final void loadSummary() {
        this.cancelPendingLoads();
        if (!this.loadPending) {
            this.loadingAccount.setVisibility(View.VISIBLE);
        }
        // Each account is checked for cancellation after every blocking call. A cancelled task
        // stops before adding a partial row.
        this.loadPending = false;
        ((RealtimeDispatcher) this.session.helper).publishByteStatus("portfolio.ports", (byte) 2);
        (this.loadTask = new AsyncTask<Void, Void, ArrayList<PortItem>>() {

            @Override
            public final ArrayList<PortItem> doInBackground(Void... voidArray) {
                PortFragment portFragment = PortFragment.this;
                portFragment.consolidateIssues.clear();
                Session appSession = Session.getInstance();
                List<EquityAccount> equityAccounts = appSession.equityAccounts;
                ArrayList<PortItem> equityItems = new ArrayList<>();
                ArrayList<ConsolidateIssue> issues = portFragment.consolidateIssues;
                ResultHandler appContext = portFragment.session;
                for (EquityAccount equityAccount : equityAccounts) {
                    // Suspended equity accounts are skipped entirely. They get no row and no
                    // issue.
                    if (equityAccount.isSuspended()) {
                        continue;
                    }
                    if (this.isCancelled()) break;
                    ApiRequest httpRequest = AlertItemFactory.equity.portfolioRequest(equityAccount);
                    HttpResponse httpResponse = ((RealtimeDispatcher) appContext.helper).send(httpRequest);
                    if (this.isCancelled()) break;
                    PortItem portItem = new PortItem();
                    String accountNo = portItem.accountNo = equityAccount.accountNo;
                    portItem.equity = true;
                    boolean failed;
                    if (httpResponse.isSuccess()) {
                        byte[] byArray = (byte[]) httpResponse.body;
                        double cost = 0.0;
                        double marketValue = 0.0;
                        double unrealizedPL = 0.0;
                        double realizedPL = 0.0;
                        for (EquityPositionDto position : ((EquityPortfolioResponse) new Gson().b(EquityPortfolioResponse.class, new String(byArray))).getPositions()) {
                            // A position counts only if its side is neither "S" nor "B", it is not
                            // closed, and its actual volume is above 1e-5. Market value and cost
                            // add up as absolute values; P/L keeps its sign.
                            if (!position.getSide().equals("S") && !position.getSide().equals("B")
                                    && !position.isClosed() && Math.abs(position.getActualVolume()) > 1e-05) {
                                marketValue = Math.abs(position.getMarketValue()) + marketValue;
                                unrealizedPL = position.getUnrealizedPL() + unrealizedPL;
                                realizedPL = position.getRealizedPL() + realizedPL;
                                cost = Math.abs(position.getCost()) + cost;
                            }
                        }
                        portItem.marketValue = marketValue;
                        portItem.unrealizedPL = unrealizedPL;
                        portItem.realizedPL = realizedPL;
                        portItem.cost = cost;
                        failed = false;
                    } else {
                        failed = true;
                    }
                    // The balance is fetched only after the portfolio succeeds. The account counts
                    // as failed if either request fails.
                    if (!failed) {
                        ApiRequest balanceRequest = AlertItemFactory.equity.balanceRequest(equityAccount);
                        HttpResponse balanceResponse = ((RealtimeDispatcher) appContext.helper).send(balanceRequest);
                        if (this.isCancelled()) break;
                        if (balanceResponse.isSuccess()) {
                            byte[] byArray = (byte[]) balanceResponse.body;
                            String string = new String(byArray);
                            portItem.cashBalance = CashBalance.parse(equityAccount.type, string).amount;
                            equityItems.add(portItem);
                        } else {
                            failed = true;
                        }
                    }
                    // A failed account still gets a row with every amount zeroed, so it stays
                    // listed. It is also recorded as an issue.
                    if (failed) {
                        portItem.marketValue = 0.0;
                        portItem.unrealizedPL = 0.0;
                        portItem.realizedPL = 0.0;
                        portItem.cost = 0.0;
                        portItem.cashBalance = 0.0;
                        equityItems.add(portItem);
                        issues.add(new ConsolidateIssue(accountNo, HoldingType.EQUITY));
                    }
                }
                ArrayList<PortItem> allItems = new ArrayList<>(equityItems);
                List<DerivAccount> derivAccounts = appSession.derivAccounts;
                ArrayList<PortItem> derivItems;
                // A null or empty derivative account list yields no derivative rows.
                if (derivAccounts != null && !derivAccounts.isEmpty()) {
                    derivItems = new ArrayList<>();
                    DerivTradingRequestBuilder derivTradingRequestBuilder = new DerivTradingRequestBuilder();
                    for (DerivAccount derivAccount : derivAccounts) {
                        // Only accounts reporting isDerivative get a row.
                        if (!derivAccount.isDerivative()) {
                            continue;
                        }
                        if (this.isCancelled()) break;
                        ApiRequest httpRequest = derivTradingRequestBuilder.portfolioRequest(derivAccount);
                        HttpResponse httpResponse = ((RealtimeDispatcher) appContext.helper).send(httpRequest);
                        if (this.isCancelled()) break;
                        PortItem portItem = new PortItem();
                        String accountNo = portItem.accountNo = derivAccount.accountNo;
                        portItem.derivative = true;
                        boolean failed;
                        if (httpResponse.isSuccess()) {
                            byte[] byArray = (byte[]) httpResponse.body;
                            DerivPortfolioResponse portfolio = (DerivPortfolioResponse) new Gson().b(DerivPortfolioResponse.class, new String(byArray));
                            DerivPortfolioSummary summary = portfolio.getSummary();
                            boolean hasOpenPosition = false;
                            for (DerivPositionDto position : portfolio.getPositions()) {
                                // An account has an open position if any position is long with a
                                // positive long quantity, or short with a positive short quantity.
                                if (position.isLong() && position.getLongQty() > 0 || position.isShort() && position.getShortQty() > 0) {
                                    hasOpenPosition = true;
                                    break;
                                }
                            }
                            portItem.hasOpenPosition = hasOpenPosition;
                            portItem.marketValue = summary.getMarketValue();
                            portItem.unrealizedPL = summary.getUnrealizedPL();
                            portItem.costUnrealizedPL = summary.getCostUnrealizedPL();
                            portItem.realizedPL = summary.getRealizedPL();
                            portItem.costRealizedPL = summary.getCostRealizedPL();
                            portItem.cost = summary.getCost();
                            double costValue = 0.0;
                            // costValue adds long values and subtracts short values. For example,
                            // long 500 and short 200 give 300.
                            for (DerivPositionDto position : portfolio.getPositions()) {
                                if (position.isLong()) {
                                    costValue = position.getLongValue() + costValue;
                                }
                                if (position.isShort()) {
                                    costValue -= position.getShortValue();
                                }
                            }
                            portItem.costValue = costValue;
                            failed = false;
                        } else {
                            failed = true;
                        }
                        if (!failed) {
                            ApiRequest balanceRequest = derivTradingRequestBuilder.balanceRequest(derivAccount);
                            HttpResponse balanceResponse = ((RealtimeDispatcher) appContext.helper).send(balanceRequest);
                            if (this.isCancelled()) break;
                            if (balanceResponse.isSuccess()) {
                                byte[] byArray = (byte[]) balanceResponse.body;
                                portItem.cashBalance = ((DerivBalance) new Gson().b(DerivBalance.class, new String(byArray))).getCashBalance();
                                derivItems.add(portItem);
                            } else {
                                failed = true;
                            }
                        }
                        if (failed) {
                            portItem.marketValue = 0.0;
                            portItem.unrealizedPL = 0.0;
                            portItem.costUnrealizedPL = 0.0;
                            portItem.realizedPL = 0.0;
                            portItem.costRealizedPL = 0.0;
                            portItem.cost = 0.0;
                            portItem.hasOpenPosition = false;
                            portItem.costValue = 0.0;
                            portItem.cashBalance = 0.0;
                            derivItems.add(portItem);
                            issues.add(new ConsolidateIssue(accountNo, HoldingType.DERIVATIVE));
                        }
                    }
                } else {
                    derivItems = new ArrayList<>();
                }
                allItems.addAll(derivItems);
                if (portFragment.fracEnabled) {
                    List<FracAccount> fracAccounts = appSession.fracAccounts;
                    ArrayList<PortItem> fracItems = new ArrayList<>();
                    for (FracAccount fracAccount : fracAccounts) {
                        if (this.isCancelled()) break;
                        // With no auth token this throws, which ends the whole summary task rather
                        // than marking just this account failed.
                        if (((RealtimeDispatcher) ResultHandler.instance.helper).auth.token == null) {
                            throw new IllegalStateException("Pls login!");
                        }
                        FracPathParams fracPathParams = new FracPathParams(fracAccount);
                        ApiRequest httpRequest = new ApiRequest();
                        String host = "https://" + ApiHost.host();
                        httpRequest.url = host + ApiHost.expand("/api/frac/v1/{brokerId}/accounts/{accountNo}/portfolio", fracPathParams);
                        HttpMethod method = httpRequest.method = HttpMethod.GET;
                        httpRequest.tag = Strings.build(new StringBuilder("portfolio.frac."));
                        HttpResponse httpResponse = ((RealtimeDispatcher) appContext.helper).send(httpRequest);
                        if (this.isCancelled()) break;
                        PortItem portItem = new PortItem();
                        String accountNo = portItem.accountNo = fracAccount.accountNo;
                        portItem.drx = true;
                        boolean failed;
                        if (httpResponse.isSuccess()) {
                            byte[] byArray = (byte[]) httpResponse.body;
                            FracPortfolio fracPortfolio = (FracPortfolio) new Gson().b(FracPortfolio.class, new String(byArray));
                            portItem.marketValue = fracPortfolio.getMarketValue();
                            portItem.unrealizedPL = fracPortfolio.getUnrealizedPL();
                            portItem.realizedPL = 0.0;
                            portItem.cost = fracPortfolio.getCost();
                            failed = false;
                        } else {
                            failed = true;
                        }
                        if (!failed) {
                            if (((RealtimeDispatcher) ResultHandler.instance.helper).auth.token == null) {
                                throw new IllegalStateException("Pls login!");
                            }
                            BalancePathParams balancePathParams = new BalancePathParams(fracAccount);
                            ApiRequest balanceRequest = new ApiRequest();
                            String balanceHost = "https://" + ApiHost.host();
                            balanceRequest.url = balanceHost + ApiHost.expand("/api/frac/v1/{brokerId}/accounts/{accountNo}/balance", balancePathParams);
                            // The balance request reuses the GET method set for the portfolio
                            // request.
                            balanceRequest.method = method;
                            balanceRequest.tag = Strings.build(new StringBuilder("balance.frac."));
                            HttpResponse balanceResponse = ((RealtimeDispatcher) appContext.helper).send(balanceRequest);
                            if (this.isCancelled()) break;
                            if (balanceResponse.isSuccess()) {
                                byte[] byArray = (byte[]) balanceResponse.body;
                                portItem.cashBalance = ((FracBalance) new Gson().b(FracBalance.class, new String(byArray))).getCashBalance();
                                fracItems.add(portItem);
                            } else {
                                failed = true;
                            }
                        }
                        if (failed) {
                            portItem.marketValue = 0.0;
                            portItem.unrealizedPL = 0.0;
                            portItem.realizedPL = 0.0;
                            portItem.cost = 0.0;
                            portItem.cashBalance = 0.0;
                            fracItems.add(portItem);
                            issues.add(new ConsolidateIssue(accountNo, HoldingType.DRX));
                        }
                    }
                    allItems.addAll(fracItems);
                }
                List<FundAccount> fundAccounts = appSession.fundAccounts;
                ArrayList<PortItem> fundItems = new ArrayList<>();
                // Fund accounts make a single request with no balance call. Their cash is always
                // 0.
                for (FundAccount fundAccount : fundAccounts) {
                    if (this.isCancelled()) break;
                    ApiRequest httpRequest = AlertItemFactory.fund.portfolioRequest(fundAccount);
                    HttpResponse httpResponse = ((RealtimeDispatcher) appContext.helper).send(httpRequest);
                    if (this.isCancelled()) break;
                    PortItem portItem = new PortItem();
                    portItem.accountNo = fundAccount.accountNo;
                    // Starts as failed and is cleared only after the response parses.
                    boolean failed = true;
                    portItem.fund = true;
                    if (httpResponse.isSuccess()) {
                        byte[] byArray = (byte[]) httpResponse.body;
                        FundPortfolio fundPortfolio = (FundPortfolio) new Gson().b(FundPortfolio.class, new String(byArray));
                        portItem.marketValue = fundPortfolio.getMarketValue();
                        portItem.unrealizedPL = fundPortfolio.getUnrealizedPL();
                        portItem.realizedPL = 0.0;
                        portItem.cost = fundPortfolio.getCost();
                        portItem.cashBalance = 0.0;
                        fundItems.add(portItem);
                        failed = false;
                    }
                    if (failed) {
                        portItem.marketValue = 0.0;
                        portItem.unrealizedPL = 0.0;
                        portItem.realizedPL = 0.0;
                        portItem.cost = 0.0;
                        portItem.cashBalance = 0.0;
                        fundItems.add(portItem);
                        issues.add(new ConsolidateIssue(fundAccount.accountNo, HoldingType.FUND));
                    }
                }
                allItems.addAll(fundItems);
                return allItems;
            }

            @Override
            public final void onCancelled() {
                PortFragment.this.flipperPorts.setDisplayedChild(3);
            }

            @Override
            public final void onPostExecute(ArrayList<PortItem> portItems) {
                PortFragment fragment = PortFragment.this;
                // If the page is no longer active, the results are discarded.
                if (fragment.isActive) {
                    ArrayList<PortItem> equityItems = new ArrayList<>();
                    ArrayList<PortItem> derivItems = new ArrayList<>();
                    ArrayList<PortItem> fundItems = new ArrayList<>();
                    ArrayList<PortItem> drxItems = new ArrayList<>();
                    // The background task sets exactly one type flag per row, so each row lands in
                    // one list.
                    for (PortItem portItem : portItems) {
                        if (portItem.equity) {
                            equityItems.add(portItem);
                        }
                        if (portItem.derivative) {
                            derivItems.add(portItem);
                        }
                        if (portItem.fund) {
                            fundItems.add(portItem);
                        }
                        if (portItem.drx) {
                            drxItems.add(portItem);
                        }
                    }
                    ArrayList<PortItem> accountEquityRows = fragment.accountEquityRows;
                    accountEquityRows.clear();
                    accountEquityRows.addAll(equityItems);
                    ArrayList<PortItem> accountDerivRows = fragment.accountDerivRows;
                    accountDerivRows.clear();
                    accountDerivRows.addAll(derivItems);
                    ConsolidateHeaderModel totals = fragment.accountTotals;
                    totals.rows.clear();
                    totals.fracEnabled = fragment.fracEnabled;
                    ArrayList<ConsolidateIssue> issues = fragment.consolidateIssues;
                    totals.eqUnrealizedPL = 0.0;
                    totals.eqRealizedPL = 0.0;
                    totals.eqCost = 0.0;
                    totals.eqMarketValue = 0.0;
                    totals.eqCash = 0.0;
                    for (PortItem portItem : equityItems) {
                        totals.eqMarketValue += portItem.marketValue;
                        totals.eqUnrealizedPL += portItem.unrealizedPL;
                        totals.eqRealizedPL += portItem.realizedPL;
                        totals.eqCost += portItem.cost;
                        totals.eqCash += portItem.cashBalance;
                    }
                    // Percent P/L is unrealized over cost times 100, and zero cost gives 0. For
                    // example, 500 on a cost of 10000 gives 5.
                    if (totals.eqCost != 0.0) {
                        totals.eqPercentPL = totals.eqUnrealizedPL / totals.eqCost * 100.0;
                    } else {
                        totals.eqPercentPL = 0.0;
                    }
                    ArrayList rows = totals.rows;
                    if (!equityItems.isEmpty()) {
                        ConsolidateItemModel row = new ConsolidateItemModel();
                        HoldingType holdingType = HoldingType.EQUITY;
                        ArrayList typeIssues = ConsolidateHeaderModel.filterIssues(issues, holdingType);
                        row.type = holdingType;
                        row.marketValue = totals.eqMarketValue;
                        row.unrealizedPL = totals.eqUnrealizedPL;
                        row.percentPL = totals.eqPercentPL;
                        row.cost = totals.eqCost;
                        row.cashBalance = totals.eqCash;
                        // The row is marked allFailed when every account of this type is listed as
                        // an issue.
                        row.allFailed = equityItems.size() == typeIssues.size();
                        rows.add(row);
                    }
                    totals.drxUnrealizedPL = 0.0;
                    totals.drxRealizedPL = 0.0;
                    totals.drxCost = 0.0;
                    totals.drxMarketValue = 0.0;
                    totals.drxCash = 0.0;
                    for (PortItem portItem : drxItems) {
                        totals.drxMarketValue += portItem.marketValue;
                        totals.drxUnrealizedPL += portItem.unrealizedPL;
                        totals.drxRealizedPL += portItem.realizedPL;
                        totals.drxCost += portItem.cost;
                        totals.drxCash += portItem.cashBalance;
                    }
                    if (totals.drxCost != 0.0) {
                        totals.drxPercentPL = totals.drxUnrealizedPL / totals.drxCost * 100.0;
                    } else {
                        totals.drxPercentPL = 0.0;
                    }
                    if (!drxItems.isEmpty()) {
                        ConsolidateItemModel row = new ConsolidateItemModel();
                        HoldingType holdingType = HoldingType.DRX;
                        ArrayList typeIssues = ConsolidateHeaderModel.filterIssues(issues, holdingType);
                        row.type = holdingType;
                        row.marketValue = totals.drxMarketValue;
                        row.unrealizedPL = totals.drxUnrealizedPL;
                        row.percentPL = totals.drxPercentPL;
                        row.cost = totals.drxCost;
                        row.cashBalance = totals.drxCash;
                        row.allFailed = drxItems.size() == typeIssues.size();
                        rows.add(row);
                    }
                    totals.dvUnrealizedPL = 0.0;
                    totals.dvRealizedPL = 0.0;
                    totals.dvCost = 0.0;
                    totals.dvCash = 0.0;
                    totals.dvFreeCash = 0.0;
                    boolean hasOpenPosition = false;
                    // Derivative totals always use the cost-based figures, whatever valueMode is.
                    // dvFreeCash adds only the cash of accounts with no open position.
                    for (PortItem portItem : derivItems) {
                        totals.dvRealizedPL += portItem.costRealizedPL;
                        totals.dvUnrealizedPL += portItem.costUnrealizedPL;
                        totals.dvCost += portItem.costValue;
                        totals.dvCash += portItem.cashBalance;
                        if (portItem.hasOpenPosition) {
                            totals.dvFreeCash += 0.0;
                            hasOpenPosition = true;
                            continue;
                        }
                        totals.dvFreeCash += portItem.cashBalance;
                    }
                    // With open positions the cash balance counts toward the derivative cost
                    if (hasOpenPosition) {
                        totals.dvCost += totals.dvCash;
                    }
                    double dvCost = totals.dvCost;
                    double dvUnrealizedPL = totals.dvUnrealizedPL;
                    // Derivative market value is derived rather than summed. For example, dvCost
                    // 10000 and unrealized -500 give a market value of 9500 and -5 percent.
                    totals.dvMarketValue = dvCost + dvUnrealizedPL;
                    if (dvCost != 0.0) {
                        totals.dvPercentPL = dvUnrealizedPL / dvCost * 100.0;
                    } else {
                        totals.dvPercentPL = 0.0;
                    }
                    if (!derivItems.isEmpty()) {
                        ConsolidateItemModel row = new ConsolidateItemModel();
                        HoldingType holdingType = HoldingType.DERIVATIVE;
                        ArrayList typeIssues = ConsolidateHeaderModel.filterIssues(issues, holdingType);
                        row.type = holdingType;
                        row.marketValue = totals.dvMarketValue;
                        row.unrealizedPL = totals.dvUnrealizedPL;
                        row.percentPL = totals.dvPercentPL;
                        row.cost = totals.dvCost;
                        row.cashBalance = totals.dvCash;
                        row.allFailed = derivItems.size() == typeIssues.size();
                        rows.add(row);
                    }
                    totals.fundUnrealizedPL = 0.0;
                    totals.fundRealizedPL = 0.0;
                    totals.fundCost = 0.0;
                    totals.fundMarketValue = 0.0;
                    for (PortItem portItem : fundItems) {
                        totals.fundMarketValue += portItem.marketValue;
                        totals.fundUnrealizedPL += portItem.unrealizedPL;
                        totals.fundRealizedPL += portItem.realizedPL;
                        totals.fundCost += portItem.cost;
                    }
                    if (totals.fundCost != 0.0) {
                        totals.fundPercentPL = totals.fundUnrealizedPL / totals.fundCost * 100.0;
                    } else {
                        totals.fundPercentPL = 0.0;
                    }
                    if (!fundItems.isEmpty()) {
                        ConsolidateItemModel row = new ConsolidateItemModel();
                        HoldingType holdingType = HoldingType.FUND;
                        ArrayList typeIssues = ConsolidateHeaderModel.filterIssues(issues, holdingType);
                        row.type = holdingType;
                        row.marketValue = totals.fundMarketValue;
                        row.unrealizedPL = totals.fundUnrealizedPL;
                        row.percentPL = totals.fundPercentPL;
                        row.cost = totals.fundCost;
                        // Fund rows carry no cash.
                        row.cashBalance = 0.0;
                        row.allFailed = fundItems.size() == typeIssues.size();
                        rows.add(row);
                    }
                    ConsolidateListAdapter adapter = ((PortConsolidateList) fragment.consolidateList.getTag()).adapter;
                    adapter.totals = totals;
                    adapter.issues = issues;
                    adapter.notifyDataSetChanged();
                    fragment.consolidateListView.onRefreshComplete();
                    fragment.consolidateListView.setEnabled(true);
                    fragment.loadingAccount.setVisibility(8);
                    // Lists the failed accounts as "[no], [no]" in a warning dialog. Continue only
                    // dismisses it.
                    if (!issues.isEmpty()) {
                        ArrayList<String> accountNames = new ArrayList<>();
                        for (ConsolidateIssue issue : issues) {
                            accountNames.add("[" + issue.accountNo + "]");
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

    /**
     * NORMAL mode charts the current tab's rows per symbol. SUMMARY mode charts per account, with
     * derivative accounts labelled with "(D)".
     */
    public final void updateCharts() {
        if (this.viewMode == ViewMode.NORMAL) {
            ((PortTotal) this.total.getTag()).bindPortTotals(this.portTotals);
            ((PortTotalPort) this.totalPort.getTag()).bind(this.portTotals);
            if (this.portTab == PortTab.EQ) {
                ArrayList<PieSlice> arrayList = new ArrayList<>();
                for (EquityItem pair : this.equityRows) {
                    // Rows that are not holdings are left out of both charts.
                    if (!pair.isHolding()) continue;
                    PieSlice pieSlice = new PieSlice();
                    pieSlice.value = Math.abs(pair.position.marketValue);
                    pieSlice.label = pair.position.symbol;
                    arrayList.add(pieSlice);
                }
                this.updatePieChart(arrayList);
                ArrayList<PortBarData> barData = new ArrayList<>();
                for (EquityItem pair : this.equityRows) {
                    if (!pair.isHolding()) continue;
                    PortBarData bar = new PortBarData();
                    bar.value = pair.position.percentUnrealizedPL;
                    if (pair.position.suffix != null && pair.position.suffix.trim().length() > 0) {
                        bar.label = pair.position.symbol + pair.position.suffix.trim();
                    } else {
                        bar.label = pair.position.symbol;
                    }
                    bar.label = pair.position.symbol;
                    barData.add(bar);
                }
                this.updateTotalBar(barData);
            } else {
                ArrayList<PieSlice> arrayList = new ArrayList<>();
                for (PortDVItem pair : this.derivRows) {
                    // The derivative pie shows only positions with a positive market value. The
                    // bar chart shows every position.
                    if (pair.position.marketValue <= 0.0) continue;
                    PieSlice pair2 = new PieSlice();
                    pair2.value = Math.abs(pair.position.marketValue);
                    pair2.label = pair.position.symbol;
                    arrayList.add(pair2);
                }
                this.updatePieChart(arrayList);
                ArrayList<PortBarData> barData = new ArrayList<>();
                for (PortDVItem pair : this.derivRows) {
                    PortBarData bar = new PortBarData();
                    // Bars follow valueMode: the cost-based percent in COST mode, the settle-based
                    // percent otherwise.
                    if (this.valueMode == ValueMode.COST) {
                        bar.value = pair.position.costPercentUnrealizedPL;
                    } else {
                        bar.value = pair.position.percentUnrealizedPL;
                    }
                    bar.label = pair.position.symbol;
                    barData.add(bar);
                }
                this.updateTotalBar(barData);
            }
        } else {
            double d;
            ((PortTotal) this.total.getTag()).bindAccountTotals(this.accountTotals);
            ((PortTotalAccount) this.totalAccount.getTag()).bind(this.accountTotals);
            ArrayList<PieSlice> arrayList = new ArrayList<>();
            for (PortItem portItem : this.accountEquityRows) {
                PieSlice pieSlice = new PieSlice();
                // Equity account slices are sized by cost, not market value.
                pieSlice.value = Math.abs(portItem.cost);
                pieSlice.label = portItem.accountNo;
                arrayList.add(pieSlice);
            }
            for (PortItem portItem : this.accountDerivRows) {
                PieSlice pieSlice = new PieSlice();
                // In COST mode derivative slices use costValue. In SETTLE mode they use cost.
                if (this.valueMode == ValueMode.COST) {
                    pieSlice.value = Math.abs(portItem.costValue);
                } else {
                    pieSlice.value = Math.abs(portItem.cost);
                }
                pieSlice.label = portItem.accountNo + "(D)";
                arrayList.add(pieSlice);
            }
            this.updatePieChart(arrayList);
            ArrayList<PortBarData> barData = new ArrayList<>();
            for (PortItem portItem : this.accountEquityRows) {
                PortBarData bar = new PortBarData();
                // Zero or negative cost gives 0 percent. For example, unrealized 250 on cost 5000
                // gives 5.
                d = portItem.cost > 0.0 ? portItem.unrealizedPL / portItem.cost * 100.0 : 0.0;
                bar.value = d;
                bar.label = portItem.accountNo;
                barData.add(bar);
            }
            for (PortItem portItem : this.accountDerivRows) {
                PortBarData bar = new PortBarData();
                if (this.valueMode == ValueMode.COST) {
                    // Same rule on the cost-based pair. A costValue of 0 or below gives 0.
                    d = portItem.costValue > 0.0 ? portItem.costUnrealizedPL / portItem.costValue * 100.0 : 0.0;
                    bar.value = d;
                } else {
                    d = portItem.cost > 0.0 ? portItem.unrealizedPL / portItem.cost * 100.0 : 0.0;
                    bar.value = d;
                }
                bar.label = portItem.accountNo + "(D)";
                barData.add(bar);
            }
            this.updateTotalBar(barData);
        }
    }

    @OnClick({2131296962})
    public final void settleMode() {
        this.valueMode = ValueMode.SETTLE;
        this.costLabel.setVisibility(View.INVISIBLE);
        this.settleLabel.setVisibility(View.VISIBLE);
        PortfolioSettings portfolioSettings = Session.getInstance().portfolioSettings;
        portfolioSettings.costMode = false;
        this.refreshDerivCostMode();
        this.updateCharts();
    }

    /**
     * Changes only the layout and loading must be started separately. COST is forced here but not
     * saved to settings.
     */
    public final void summaryMode() {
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
        accountInfo.accountNo = "";
        accountInfo.type = "";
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
            PortEQAdapter portEQAdapter = viewHolder.adapter;
            portEQAdapter.expanded ^= true;
            for (int i = 0; i < portEQAdapter.items.size(); ++i) {
                ((EquityItem) portEQAdapter.items.get(i)).expanded = portEQAdapter.expanded;
            }
            bl = portEQAdapter.expanded;
            portEQAdapter.notifyDataSetChanged();
        } else if (this.portTab == PortTab.DV) {
            PortDVList portDVList = (PortDVList) this.derivativeList.getTag();
            PortDVAdapter portDVAdapter = portDVList.adapter;
            portDVAdapter.expanded ^= true;
            for (int i = 0; i < portDVAdapter.items.size(); ++i) {
                ((PortDVItem) portDVAdapter.items.get(i)).expanded = portDVAdapter.expanded;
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
        PortfolioSettings portfolioSettings = appSession.portfolioSettings;
    }

    /**
     * Behaves like toNormalMode's reload: selectedPort is blanked so the rows are cleared and
     * loaded again.
     */
    public void onEventMainThread(AccountRefreshEvent accountRefreshEvent) {
        this.selectedPort.accountNo = "";
        this.selectedPort.type = "";
        this.refreshView();
    }

    /**
     * First copies the event's quote and tick onto matching rows of the active tab. Then it works
     * out a price and reprices the rows if that price is new.
     */
    public void onEventMainThread(TradeEvent tradeEvent) {
        String string = tradeEvent.symbol;
        if (this.portTab == PortTab.EQ) {
            if (this.equityQuantities.containsKey(string)) {
                PortEQList portEQList = (PortEQList) this.equityList.getTag();
                for (EquityItem equityItem : this.equityRows) {
                    if (!(equityItem.position.symbol).equals(string)) continue;
                    if (tradeEvent.quote != null) {
                        equityItem.quote = tradeEvent.quote;
                    }
                    if (tradeEvent.tick != null) {
                        equityItem.tickDirection = tradeEvent.tick.tickDirection;
                    }
                    portEQList.updateSymbol(string);
                }
            }
        } else if (this.derivQuantities.containsKey(string)) {
            PortDVList portDVList = (PortDVList) this.derivativeList.getTag();
            for (PortDVItem portDVItem : this.derivRows) {
                if (!(portDVItem.position.symbol).equals(string)) continue;
                if (tradeEvent.quote != null) {
                    portDVItem.quote = tradeEvent.quote;
                }
                if (tradeEvent.tick != null) {
                    portDVItem.tickDirection = tradeEvent.tick.tickDirection;
                }
                portDVList.updateSymbol(string);
            }
        }

        // Equity prices (types 0 and 3) come with two decimals, others carry their own precision
        double d5;
        TradeTick tick = tradeEvent.tick;
        QuoteSnapshot quote = tradeEvent.quote;
        if (tradeEvent.securityType != 0 && tradeEvent.securityType != 3) {
            // Integer.MIN_VALUE and 0 both mean no value. Derivatives use settle price, then last
            // price, then reference price, each scaled by its decimals. For example, settlePrice
            // 123450 with 2 decimals gives 1234.50.
            if (tick != null && tick.settlePrice != Integer.MIN_VALUE && tick.settlePrice != 0) {
                d5 = tick.settlePrice / Math.pow(10.0, tradeEvent.settleDecimals);
            } else if (tick != null && tick.lastPrice != Integer.MIN_VALUE && tick.lastPrice != 0) {
                d5 = tick.lastPrice / Math.pow(10.0, tradeEvent.priceDecimals);
            } else if (quote != null && quote.referencePrice != Integer.MIN_VALUE && quote.referencePrice != 0) {
                d5 = quote.referencePrice / Math.pow(10.0, tradeEvent.priceDecimals);
            } else {
                d5 = 0.0;
            }
        } else if (tick != null && tick.lastPrice != Integer.MIN_VALUE && tick.lastPrice != 0) {
            d5 = tick.lastPrice / 100.0;
        } else if (quote != null && quote.basePrice != Integer.MIN_VALUE && quote.basePrice != 0) {
            d5 = quote.basePrice / 100.0;
        } else {
            d5 = 0.0;
        }

        // d is the price stored for the symbol, or 0 when the symbol is not held.
        double d = 0.0;
        if (tradeEvent.securityType != 0 && tradeEvent.securityType != 3) {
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
        // Reprices only when the price is usable and either differs from the stored one or the
        // symbol is flagged in changedSymbols.
        if (d5 != 0.0 && (d5 != d || this.changedSymbols.contains(tradeEvent.symbol))) {
            boolean bl = false;
            if (this.portTab == PortTab.EQ) {
                if (this.equityQuantities.containsKey(string)) {
                    PortEQList portEQList = (PortEQList) this.equityList.getTag();
                    for (EquityItem equityItem : this.equityRows) {
                        if (!(equityItem.position.symbol).equals(string)) continue;
                        EquityQuantity position = equityItem.position;
                        if (position.lastPrice != d5) {
                            equityItem.changed = true;
                            position.lastPrice = d5;
                            // Market value is volume times price. Commission is taken on the
                            // absolute market value, and VAT on the commission. For example, 1000
                            // shares at 10 give 10000. A commission rate of 0.0015 gives 15 and
                            // VAT 0.07 gives 1.05. With cost 9000, unrealized P/L is 983.95, or
                            // about 10.93 percent.
                            position.marketValue = position.actualVolume * d5;
                            position.fromServer = false;
                            double d10 = Math.abs(position.marketValue);
                            double d11 = d10 * position.commissionRate;
                            double d12 = position.vatRate * d11;
                            position.unrealizedPL = position.marketValue - position.cost - d11 - d12;
                            // A cost below 1e-5 gives 0 percent rather than dividing by almost
                            // zero.
                            position.percentUnrealizedPL = Math.abs(position.cost) < 1.0E-5 ? 0.0 : position.unrealizedPL / Math.abs(position.cost) * 100.0;
                            // "B" rows always show zero P/L, and "S" rows show the negated
                            // figures.
                            if ("B".equalsIgnoreCase(equityItem.side)) {
                                position.unrealizedPL = 0.0;
                                position.percentUnrealizedPL = 0.0;
                            } else if ("S".equalsIgnoreCase(equityItem.side)) {
                                position.unrealizedPL = -position.unrealizedPL;
                                position.percentUnrealizedPL = -position.percentUnrealizedPL;
                            }
                            // Rounding noise below 0.001 is shown as 0.
                            if (Math.abs(position.unrealizedPL) < 0.001) {
                                position.unrealizedPL = 0.0;
                            }
                            if (Math.abs(position.percentUnrealizedPL) < 0.001) {
                                position.percentUnrealizedPL = 0.0;
                            }
                        }
                        // bl also counts rows whose changed flag was set by earlier updates.
                        bl |= equityItem.changed;
                        if (tradeEvent.tick != null) {
                            equityItem.tickDirection = tradeEvent.tick.tickDirection;
                        }
                        portEQList.updateSymbol(string);
                    }
                    if (bl) {
                        this.portTotals.updateEquity(this.equityRows);
                        // The stored price moves forward only when some row changed. Otherwise the
                        // next event at this price is tried again.
                        this.equityQuantities.put(string, d5);
                    }
                    // The forced reprice is used once, even if no row changed.
                    this.changedSymbols.remove(tradeEvent.symbol);
                }
            } else if (this.derivQuantities.containsKey(string)) {
                PortDVList portDVList = (PortDVList) this.derivativeList.getTag();
                for (PortDVItem portDVItem : this.derivRows) {
                    if (!(portDVItem.position.symbol).equals(string)) continue;
                    DerivQuantity position = portDVItem.position;
                    if (position.lastPrice != d5) {
                        portDVItem.changed = true;
                        position.lastPrice = d5;
                        // Prices in a currency other than "THB" are converted by exchangeRate and
                        // rounded before valuing. localMarketValue uses the unconverted price. For
                        // example, price 2.5 at rate 35 values at 87.5 per unit before quantity
                        // and multiplier.
                        double d13 = !"THB".equals(position.currency) ? PortDVItem.round(position.lastPrice * position.exchangeRate) : position.lastPrice;
                        position.marketValue = PortDVItem.round(position.positionQty * d13) * position.multiplier;
                        position.localMarketValue = PortDVItem.round(position.lastPrice * position.positionQty) * position.multiplier;
                        // Two parallel sets are worked out. The settle set uses actual quantity
                        // and average price. The cost set uses cost quantity and average cost. The
                        // adapter's costMode picks which one is shown.
                        position.unrealizedPL = portDVItem.calcUnrealizedPL(position.actualQty, d13, position.averagePrice, position.instrumentType);
                        position.settleValue = portDVItem.calcValue(position.instrumentType, position.actualQty, position.lastPrice);
                        position.costUnrealizedPL = portDVItem.calcUnrealizedPL(position.costQty, d13, position.averageCost, position.instrumentType);
                        position.costValue = portDVItem.calcValue(position.instrumentType, position.costQty, position.lastPrice);
                        position.percentUnrealizedPL = Math.abs(position.cost) < 1.0E-5 ? 0.0 : position.unrealizedPL / Math.abs(position.cost) * 100.0;
                        // Each percent has its own base: cost for settle and costBasis for cost. A
                        // base below 1e-5 gives 0.
                        position.costPercentUnrealizedPL = Math.abs(position.costBasis) < 1.0E-5 ? 0.0 : position.costUnrealizedPL / Math.abs(position.costBasis) * 100.0;
                    }
                    bl |= portDVItem.changed;
                    if (tradeEvent.tick != null) {
                        portDVItem.tickDirection = tradeEvent.tick.tickDirection;
                    }
                    portDVList.updateSymbol(string);
                }
                if (bl) {
                    // The totals follow the current valueMode at the time of the trade.
                    boolean costMode = this.valueMode == ValueMode.COST;
                    this.portTotals.updateDerivative(this.derivRows, costMode);
                    this.derivQuantities.put(string, d5);
                }
            }
            if (bl) {
                this.updateCharts();
            }
        }
    }

    /**
     * Chooses the cost-based or settle-based derivative figures in the list, totals and charts.
     */
    public enum ValueMode {
        COST,
        SETTLE
    }

    /**
     * The tab shown in NORMAL mode, equity or derivative. Trade events reprice only the active
     * tab.
     */
    public enum PortTab {
        EQ,
        DV
    }

    /**
     * NORMAL shows one account's positions. SUMMARY shows consolidated rows for all accounts.
     */
    public enum ViewMode {
        NORMAL,
        SUMMARY
    }

}

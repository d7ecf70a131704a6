/*
 * Shows deal summaries on a three-page ViewFlipper: page 0 for an equity account, page 1 for a
 * derivative account and page 2 for every account in the session. onVisible registers for event
 * delivery and calls refreshView, which picks page 0 or 1 from the default account's market.
 * loadTabData then sends one asynchronous deal summary request, while loadAllData sends one per
 * account and buildSummary fills the summary list. Request tags go into pendingRequests, and
 * cancelPendingRequests hands them to a background task before a new load and when the fragment
 * becomes invisible. Row lists, equity total, current tab and selected account are static, so
 * instances share them.
 */
package app.portfolio3;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.brabetix.r2d2.message.DealSummaryTotal;
import com.brabetix.r2d2.message.DvDealSummary;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.BackgroundExecutor;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.listview.RefreshListView;
import com.brabetix.streaming.view.text.AutofitTextView;

import app.account4.AccountEquityInfo;
import app.account4.AccountInfo;
import app.account4.DerivativesAccountInfo;
import app.alert.CallbackTaskRunnable;
import app.alert.ProgressTask;
import app.model.DealSummaryBinding;
import app.bootstrap.ListRefreshListener;
import app.event.RefreshEvent;
import app.event.PlaceholderEventP;
import app.i18n.OrderStateListener;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.orderview.DealSumEqHelper;
import app.orderview.DealSummaryHelper;
import app.orderview.PortfolioListViewHolder;
import app.pagemenu.RunnableTask;
import app.payoff.ActionClickListener;
import app.pin.DealSummaryHolder;
import app.pin.StatementFormats;
import app.pin.ViewFormats;
import app.session2.Session;
import app.tabs.BaseFragment;
import app.ui.ActionClickListener4;
import app.ui.ClickHandler3;
import app.ui.DispatchClickListener;
import adapters.AccountDetailAdapter;
import adapters.DvDealSumAdapter;
import adapters.EqDealSumAdapter;

import com.brabetix.streaming.util.ApiRequest;

import io.sentry.DealSumAcListBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class DealSumFragment extends BaseFragment implements
        OrderStateListener {
    public ViewFlipper flipper;
    public LinearLayout summaryLayout;
    public LinearLayout equityLayout;
    public LinearLayout derivLayout;
    public StreamingTextView backLabel;
    public RefreshListView equityList;
    public RefreshListView derivList;
    public RefreshListView summaryList;
    public AutofitTextView equityDateLabel;
    public AutofitTextView derivDateLabel;
    public StreamingTextView summaryLabel;
    /**
     * Set by onVisible so that the first refreshView after it skips showing the page's loading
     * panel; refreshView clears it at its end.
     */
    public boolean suppressLoading;
    /**
     * True while the summary page is shown: loadAllData sets it and loadTabData clears it.
     */
    public boolean isLoading;
    /**
     * When true, the next loadTabData first redraws the previously shown tab from the static
     * lists, then clears the flag.
     */
    public boolean hasPendingData;
    /**
     * The row lists and the equity total are static, so every instance shares them; onCreateView
     * replaces them with empty ones.
     */
    public static ArrayList equityItems;
    public static StatementFormats totalSummary;
    public static ArrayList derivItems;
    /**
     * Account number of the default account, written by refreshView; loadTabData looks the account
     * up only when this is non-empty.
     */
    public static String selectedAccount = "";
    /**
     * Tab the last loadTabData call targeted: 0 for equity, 1 for derivatives.
     */
    public static int currentTab;
    /**
     * Number of accounts loadAllData requested: the size of indexList plus the size of futureList.
     */
    public int itemCount;
    /**
     * Empty until showTab(0) sets it to "All"; it is passed to every tab request callback.
     */
    public String selectedSettlement;
    /**
     * Dates offered by the settlement picker; with more than one, the picker icon shows and
     * showSettlementDialog opens.
     */
    public ArrayList settlementDates;
    public String selectedSubtab;
    /**
     * Tags of requests in flight; cancelPendingRequests empties it.
     */
    public final HashSet pendingRequests = new HashSet();
    public final Session portfolioManager = Session.getInstance();
    public final ResultHandler eventBus = ResultHandler.instance;
    /**
     * Bound to the main looper in the constructor, so the delayed retry tasks run on the UI
     * thread.
     */
    public final Handler mainHandler;
    /**
     * The equity, derivative and summary lists, in that order, added by onCreateView.
     */
    public final ArrayList<RefreshListView> listViews = new ArrayList<>();
    /**
     * Per-account rows for the summary page, cleared by loadAllData and read by buildSummary.
     */
    public final ArrayList equityRows = new ArrayList();
    public final ArrayList derivRows = new ArrayList();

    /**
     * Both date labels get the small picker drawable on their right side when there are two or
     * more settlement dates. For example, 2 dates show it, while 0 or 1 dates remove it.
     */
    public static void updatePickerIcons(DealSumFragment fragment) {
        if (fragment.settlementDates.size() > 1) {
            fragment.equityDateLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.std_button_picker_small, 0);
            fragment.derivDateLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.std_button_picker_small, 0);
        } else {
            fragment.equityDateLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            fragment.derivDateLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * selectedSettlement starts empty, so showTab(0) later replaces it with "All".
     */
    public DealSumFragment() {
        Handler handler = new Handler(Looper.getMainLooper());
        this.mainHandler = handler;
        this.selectedSettlement = "";
        this.settlementDates = new ArrayList();
    }

    @Override
    public final String getType() {
        return "PORTFOLIO-DEALSUM";
    }

    @Override
    public final String textUnselectedColors() {
        return "PORTFOLIO_DEAL_SUMMARY";
    }

    @Override
    public final boolean isRootFragment() {
        return true;
    }

    /**
     * Inflates the layout, binds its child views and wires up listeners, helpers and lists. The
     * root is returned only when every required view was found.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_pf_dealsum, container, false);
        // Bind the required child views; a missing one is reported by its resource name
        int id = R.id.ac_list;
        View viewById = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ac_list);
        if (viewById != null) {
            DealSumAcListBinding binding = DealSumAcListBinding.bind(viewById);
            // id always holds the view being looked up. The dv_list and eq_list ids are set only
            // in the else branches, after their lookup has failed.
            id = R.id.back_label;
            StreamingTextView backLabel = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.back_label);
            if (backLabel != null) {
                View viewById2 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.dv_list);
                if (viewById2 != null) {
                    DealSummaryBinding dealSummaryBinding = DealSummaryBinding.bind(viewById2);
                    View viewById3 = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.eq_list);
                    if (viewById3 != null) {
                        app.binding.DealSummaryBinding dealSummaryBinding2 = app.binding.DealSummaryBinding.bind(viewById3);
                        id = R.id.flipper_dealsum;
                        ViewFlipper viewFlipper = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.flipper_dealsum);
                        if (viewFlipper != null) {
                            id = R.id.line_at_bottom;
                            // line_at_bottom is only checked for presence; it is not kept.
                            if (((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.line_at_bottom)) != null) {
                                id = R.id.summary_label;
                                StreamingTextView summaryLabel = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.summary_label);
                                if (summaryLabel != null) {
                                    RelativeLayout rootView = (RelativeLayout) view;

                                    // The equity and derivative pages come from the eq_list and
                                    // dv_list bindings; the summary page is the ac_list binding's
                                    // e view.
                                    this.equityLayout = dealSummaryBinding2.rootView;
                                    this.derivLayout = (LinearLayout) dealSummaryBinding.rootView;
                                    this.summaryLayout = (LinearLayout) binding.e;
                                    this.equityDateLabel = dealSummaryBinding2.settlementDate;
                                    this.derivDateLabel = (AutofitTextView) dealSummaryBinding.settlementDateView;
                                    this.backLabel = backLabel;
                                    this.summaryLabel = summaryLabel;
                                    this.flipper = viewFlipper;

                                    // Each listener gets this fragment and an action code; what
                                    // each code does is decided inside the listener class.
                                    summaryLabel.setOnClickListener(new ActionClickListener4(this, 14));
                                    this.equityDateLabel.setOnClickListener(new DispatchClickListener(this, 13));
                                    this.derivDateLabel.setOnClickListener(new ActionClickListener(this, 17));
                                    this.backLabel.setOnClickListener(new ClickHandler3(this, 19));

                                    // The shared lists and total are reset on every view creation.
                                    // The total starts loaded with an empty DealSummaryTotal, so
                                    // updateEquityRows can draw it before any response arrives.
                                    equityItems = new ArrayList();
                                    totalSummary = new StatementFormats();
                                    totalSummary.loaded = true;
                                    totalSummary.reportData = new DealSummaryTotal();
                                    derivItems = new ArrayList();

                                    // Each page's helper is stored as its layout's tag. Later
                                    // methods cast getTag back to these exact types, so a tag of
                                    // another type would throw ClassCastException.
                                    DealSumEqHelper eqHelper = new DealSumEqHelper(getActivity(), this.equityLayout);
                                    this.equityLayout.setTag(eqHelper);
                                    DealSummaryHelper dvHelper = new DealSummaryHelper(getActivity(), this.derivLayout);
                                    this.derivLayout.setTag(dvHelper);
                                    this.settlementDates = new ArrayList();
                                    PortfolioListViewHolder acHelper = new PortfolioListViewHolder(this.summaryLayout);
                                    this.summaryLayout.setTag(acHelper);

                                    // Each page holds a child with the id listView; the add order
                                    // fixes the order in listViews.
                                    this.equityList = (RefreshListView) this.equityLayout.findViewById(R.id.listView);
                                    this.listViews.add(this.equityList);
                                    this.derivList = (RefreshListView) this.derivLayout.findViewById(R.id.listView);
                                    this.listViews.add(this.derivList);
                                    this.summaryList = (RefreshListView) this.summaryLayout.findViewById(R.id.listView);
                                    this.listViews.add(this.summaryList);

                                    Iterator<RefreshListView> iterator = this.listViews.iterator();
                                    while (iterator.hasNext()) {
                                        RefreshListView listView = iterator.next();
                                        // Each refresh listener is bound to its own list as well
                                        // as to this fragment.
                                        listView.setRefreshListener(new ListRefreshListener(this, listView));
                                    }

                                    return rootView;
                                }
                            }
                        }
                    } else {
                        id = R.id.eq_list;
                    }
                } else {
                    id = R.id.dv_list;
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns id into its
        // package:type/name form for the message.
        String missingName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingName);
    }

    /**
     * Reloads the current tab for each RefreshEvent delivered to this fragment.
     */
    public void onEventMainThread(RefreshEvent event) {
        refreshView();
    }

    @Override
    public final void onVisible() {
        System.currentTimeMillis();
        super.onVisible();
        // The fragment is added for delivery here and removed again in onInvisible.
        this.eventBus.addDelivery(this);
        // Keeps the first refresh after becoming visible from reopening the page's loading panel.
        this.suppressLoading = true;
        ((RealtimeDispatcher) this.eventBus.helper).publishEvent(new PlaceholderEventP());
        refreshView();
    }

    @Override
    public final void onInvisible() {
        System.currentTimeMillis();
        getId();
        // In-flight requests are cancelled before the fragment stops receiving deliveries.
        cancelPendingRequests();
        this.eventBus.removeDelivery(this);
    }

    /**
     * The set is copied and then cleared at once, so new tags can be added while a background
     * CallbackTaskRunnable, code 5, handles the old ones. An event is then published on the
     * dispatcher.
     */
    public final void cancelPendingRequests() {
        HashSet toCancel = new HashSet(this.pendingRequests);
        this.pendingRequests.clear();
        BackgroundExecutor.ensureInitialized();
        BackgroundExecutor.executor.execute(new CallbackTaskRunnable(5, this, toCancel));
        ((RealtimeDispatcher) this.eventBus.helper).publishEvent(new com.bumptech.glide.manager.a_2());
    }

    public final void refreshView() {
        // The tab follows the market of the default account. An account that is neither equity nor
        // derivatives sends no request and hides all three loading panels.
        AccountInfo defaultInstrument = this.portfolioManager.getDefaultInstrument();
        selectedAccount = defaultInstrument.accountNo;
        if (defaultInstrument.isEquityMarket()) {
            if (!this.suppressLoading) {
                ((DealSumEqHelper) this.equityLayout.getTag()).rootLayout.setVisibility(View.VISIBLE);
            }
            // showTab(0) is used for equity accounts and showTab(1) for derivative accounts.
            showTab(0);
        } else if (defaultInstrument.isDerivativeMarket()) {
            if (!this.suppressLoading) {
                ((DealSummaryHelper) this.derivLayout.getTag()).rootLayout.setVisibility(View.VISIBLE);
            }
            showTab(1);
        } else {
            hideEquityProgress();
            hideDerivProgress();
            hideSummaryProgress();
        }
        // Cleared so that later refreshes, such as one from a RefreshEvent, show the loading panel
        // again.
        this.suppressLoading = false;
    }

    /**
     * Only the equity tab replaces an empty settlement with "All"; the derivative tab passes the
     * current value, which may be empty.
     */
    public final void showTab(int tabIndex) {
        if (tabIndex == 0 && this.selectedSettlement.isEmpty()) {
            this.selectedSettlement = "All";
        }
        loadTabData(tabIndex, this.selectedSettlement);
    }

    public final void loadTabData(int tabIndex, String settlementDate) {
        this.isLoading = false;
        // This runs before currentTab is overwritten, so it redraws the tab that was shown, with
        // an empty date label, and makes that tab's panel visible.
        if (this.hasPendingData) {
            this.hasPendingData = false;
            if (currentTab == 1) {
                updateDerivRows("", derivItems);
                ((DealSummaryHelper) this.derivLayout.getTag()).rootLayout.setVisibility(View.VISIBLE);
            } else if (currentTab == 0) {
                updateEquityRows(equityItems, totalSummary, "");
                ((DealSumEqHelper) this.equityLayout.getTag()).rootLayout.setVisibility(View.VISIBLE);
            }
        }
        currentTab = tabIndex;
        this.summaryLabel.setVisibility(View.VISIBLE);
        // The back label is visible only on the summary page, where loadAllData
        // reverses these two settings.
        this.backLabel.setVisibility(View.INVISIBLE);
        ApiRequest request;

        if (tabIndex == 1) { // Derivative
            DerivativesAccountInfo accountInfo = null;
            // The account is looked up by its number. If that gives null, the first entry of
            // indexList is used; with no entries, no request is sent.
            if (!selectedAccount.isEmpty()) {
                accountInfo = this.portfolioManager.getSymbolInfo(selectedAccount);
            }
            this.flipper.setDisplayedChild(1);
            // With an empty default account number no request is sent; a task is posted to run 200
            // ms later instead.
            if (this.portfolioManager.getDefaultInstrument().accountNo.isEmpty()) {
                this.mainHandler.postDelayed(new io.sentry.android.core.internal.modules.a_2(this, 6), 200L);
            } else {
                if (accountInfo == null && !this.portfolioManager.indexList.isEmpty()) {
                    accountInfo = (DerivativesAccountInfo) this.portfolioManager.indexList.get(0);
                }
                if (accountInfo != null) {
                    // Earlier tags are cancelled first, so pendingRequests holds only this
                    // request's tag.
                    cancelPendingRequests();
                    ((RealtimeDispatcher) this.eventBus.helper).publishEvent(new com.bumptech.glide.manager.f_2());
                    // The endpoint set is chosen from the account, and the callback gets the
                    // request, the account and the settlement date.
                    ApiRequest apiRequest = ApiRequestFactory.selectEndpoints(accountInfo).dealSummaryRequest(accountInfo);
                    this.pendingRequests.add(apiRequest.tag);
                    ((RealtimeDispatcher) this.eventBus.helper).dispatchAsync(apiRequest,
                            new DealSummaryCallback2(this, apiRequest, accountInfo, settlementDate));
                }
            }
        } else if (tabIndex == 0) { // Equity
            AccountEquityInfo equityInfo = null;
            if (!selectedAccount.isEmpty()) {
                equityInfo = this.portfolioManager.getFutureInfo(selectedAccount);
            }
            this.flipper.setDisplayedChild(0);
            if (this.portfolioManager.getDefaultInstrument().accountNo.isEmpty()) {
                // Same 200 ms delayed task as the derivative branch, using the equity task type.
                this.mainHandler.postDelayed(new ProgressTask(this, 8), 200L);
            } else {
                if (equityInfo == null && !this.portfolioManager.futureList.isEmpty()) {
                    equityInfo = (AccountEquityInfo) this.portfolioManager.futureList.get(0);
                }
                if (equityInfo != null) {
                    cancelPendingRequests();
                    ((RealtimeDispatcher) this.eventBus.helper).publishEvent(new com.bumptech.glide.manager.f_2());
                    request = ApiRequestFactory.buildDealSummaryRequest(equityInfo);
                    this.pendingRequests.add(request.tag);
                    ((RealtimeDispatcher) this.eventBus.helper).dispatchAsync(request,
                            new DealSummaryCallback(this, request, equityInfo, settlementDate));
                }
            }
        }
    }

    /**
     * Switches to the summary page and requests a deal summary from every account in the session.
     */
    public final void loadAllData() {
        this.isLoading = true;
        this.summaryLabel.setVisibility(View.INVISIBLE);
        this.backLabel.setVisibility(View.VISIBLE);
        this.flipper.setDisplayedChild(2);
        cancelPendingRequests();

        RealtimeDispatcher eventer = (RealtimeDispatcher) this.eventBus.helper;
        eventer.publishEvent(new com.bumptech.glide.manager.f_2());

        Session sessionInstance = this.portfolioManager;
        // For example, 3 entries in indexList and 2 in futureList give 5 requests.
        this.itemCount = sessionInstance.indexList.size() + sessionInstance.futureList.size();
        this.equityRows.clear();
        this.derivRows.clear();

        Iterator<AccountEquityInfo> equityIter;
        
        // With no accounts, an empty summary is built right away and a task is posted to run 200
        // ms later.
        if (this.itemCount == 0) {
            buildSummary();
            this.mainHandler.postDelayed(new RunnableTask(this, 4), 200L);
        } else {
            // futureList holds AccountEquityInfo entries and indexList holds
            // DerivativesAccountInfo entries. Each request's tag is recorded, and no request
            // cancels the ones sent before it.
            if (!sessionInstance.futureList.isEmpty()) {
                equityIter = sessionInstance.futureList.iterator();
                while (equityIter.hasNext()) {
                    AccountEquityInfo info = equityIter.next();
                    ClientInfoParams apiRequest = ApiRequestFactory.buildDealSummaryRequest(info);
                    this.pendingRequests.add(apiRequest.tag);
                    eventer.dispatchAsync(apiRequest, new SummaryCallback(this, apiRequest, info));
                }
            }
            if (!sessionInstance.indexList.isEmpty()) {
                Iterator<DerivativesAccountInfo> derivIter = sessionInstance.indexList.iterator();
                while (derivIter.hasNext()) {
                    DerivativesAccountInfo info = derivIter.next();
                    ApiRequest apiRequest = ApiRequestFactory.selectEndpoints(info).dealSummaryRequest(info);
                    this.pendingRequests.add(apiRequest.tag);
                    eventer.dispatchAsync(apiRequest, new DerivativeInfoCallback(this, apiRequest, info));
                }
            }
        }
    }
    
    // Fills the summary list: equity header, equity rows and total, then derivative header, rows and total
    public final void buildSummary() {
        ArrayList rows = new ArrayList();
        rows.add(DealSummaryHolder.HEADER);
        rows.addAll(this.equityRows);
        
        DealSummaryHolder rowHolder = new DealSummaryHolder();
        DealSummaryTotal dealSummaryTotal = new DealSummaryTotal();
        dealSummaryTotal.name = "_TOTAL";
        // NaN stays when there are no equity rows. Otherwise the total is the sum of getBid over
        // the rows, stored as netPaidReceived; for example, 100.5 and -20.0 give 80.5.
        double              totalValue = Double.NaN;
        
        
        if (this.equityRows != null) {
        	if(this.equityRows.size() != 0)   {
            Iterator<DealSummaryHolder> hIterator = this.equityRows.iterator();
            totalValue = 0.0;
            while (hIterator.hasNext()) {
                totalValue += hIterator.next().dealSummary.getBid();
            }
        	}
        }
        dealSummaryTotal.netPaidReceived = totalValue;
        rowHolder.total = true;
        rowHolder.active = true;
        rowHolder.dealSummary = dealSummaryTotal;
        rows.add(rowHolder);
        rows.add(DealSummaryHolder.TOTAL);
        rows.addAll(this.derivRows);
        DealSummaryHolder derivRowHolder = new DealSummaryHolder();
        DvDealSummary dvDealSummary = new DvDealSummary();
        new ArrayList(); 
        
        dvDealSummary.seriesId = "_TOTAL";
        // The derivative total is not summed: its amount is NaN, and its row is marked pending
        // instead of active.
        dvDealSummary.amount = Double.NaN;
        derivRowHolder.total = true;
        derivRowHolder.pending = true;
        derivRowHolder.dealSummary = dvDealSummary;
        rows.add(derivRowHolder);

        PortfolioListViewHolder accountHolder = (PortfolioListViewHolder) this.summaryLayout.getTag();
        AccountDetailAdapter accountAdapter = accountHolder.adapter;
        ArrayList adapterList = accountAdapter.items;
        // The adapter's list is replaced in place, then the adapter is told to redraw.
        adapterList.clear();
        adapterList.addAll(rows);
        accountAdapter.notifyDataSetChanged();
        // The click listener is set again on each build, replacing the previous one.
        accountHolder.listView.setOnItemClickListener(new PositionItemClickListener(this, accountHolder));
        hideSummaryProgress();
        this.summaryList.onRefreshComplete();
        // Any requests still in flight are cancelled once the summary is drawn.
        cancelPendingRequests();
        ((RealtimeDispatcher) this.eventBus.helper).publishEvent(new com.bumptech.glide.manager.a_2());
    }

    /**
     * Shows the derivative rows under date. The footer total is the sum of each row's
     * orderInfo.closePrice, so 1.5 and 2.25 show 3.75 formatted by PRICE_FORMAT, and an empty list
     * shows 0.0 formatted.
     */
    public final void updateDerivRows(String date, List rows) {
        this.derivDateLabel.setText(date);
        DealSummaryHelper derivHelper = (DealSummaryHelper) this.derivLayout.getTag();
        DvDealSumAdapter rowAdapter = derivHelper.adapter;
        ArrayList adapterItems = rowAdapter.items;
        adapterItems.clear();
        adapterItems.addAll(rows);

        double totalAmount = 0.0;
        Iterator rowIterator = rows.iterator();
        while (rowIterator.hasNext()) {
            totalAmount += ((ViewFormats) rowIterator.next()).orderInfo.closePrice;
        }
        ((TextView) derivHelper.footerView.findViewById(R.id.total_dv))
                .setText(ViewFormats.PRICE_FORMAT.format(totalAmount));
        rowAdapter.notifyDataSetChanged();
        this.derivList.onRefreshComplete();
        hideDerivProgress();
    }

    /**
     * Shows the equity rows under date. The fee and net-paid fields change only when
     * summary.loaded is true; otherwise they keep their earlier text.
     */
    public final void updateEquityRows(List<StatementFormats> rows, StatementFormats summary, String date) {
        this.equityDateLabel.setText(date);
        DealSumEqHelper equityHelper = (DealSumEqHelper) this.equityLayout.getTag();
        EqDealSumAdapter rowAdapter = equityHelper.adapter;
        ArrayList adapterItems = rowAdapter.items;
        adapterItems.clear();
        adapterItems.addAll(rows);

        if (summary.loaded) {
            double accountFee = summary.reportData.accountFee;
            TextView acFeeView = equityHelper.accountFeeView;
            StringBuilder sb = new StringBuilder();
            // A positive value gets an explicit plus sign, so 12.5 becomes "+" followed by the
            // formatted number. Zero and negative values get no prefix from this code.
            sb.append(accountFee > 0.0 ? "+" : "");
            sb.append(StatementFormats.PRICE_FORMAT.format(accountFee));
            acFeeView.setText(sb.toString());

            double netPaid = summary.reportData.netPaidReceived;
            TextView netPaidView = equityHelper.netPaidView;
            sb = new StringBuilder();
            sb.append(netPaid > 0.0 ? "+" : "");
            sb.append(StatementFormats.PRICE_FORMAT.format(netPaid));
            netPaidView.setText(sb.toString());
        }
        rowAdapter.notifyDataSetChanged();
        this.equityList.onRefreshComplete();
        hideEquityProgress();
    }

    public final void hideSummaryProgress() {
        // Any exception is swallowed, such as a tag that is not set yet or a layout that is null
        // before onCreateView, so hiding never throws.
        try {
            ((PortfolioListViewHolder) this.summaryLayout.getTag()).root.setVisibility(View.GONE);
        } catch (Exception e) { }
    }

    /**
     * Swallows any exception, in the same way as hideSummaryProgress.
     */
    public final void hideDerivProgress() {
        try {
            ((DealSummaryHelper) this.derivLayout.getTag()).rootLayout.setVisibility(View.GONE);
        } catch (Exception e) { }
    }

    public final void hideEquityProgress() {
        try {
            ((DealSumEqHelper) this.equityLayout.getTag()).rootLayout.setVisibility(View.GONE);
        } catch (Exception e) { }
    }

    /**
     * Opens a cancelable dialog listing the settlement dates in list order. With 0 or 1 dates it
     * does nothing, matching the case where updatePickerIcons hides the picker icon.
     */
    public final void showSettlementDialog() {
        int dateCount = this.settlementDates.size();
        if (dateCount <= 1) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String[] dateArray = new String[dateCount];
        int index = 0;
        Iterator dateIter = this.settlementDates.iterator();
        while (dateIter.hasNext()) {
            dateArray[index++] = (String) dateIter.next();
        }
        builder.setCancelable(true);
        // The cancel button has no listener, so tapping it only dismisses the dialog.
        builder.setPositiveButton(getString(R.string.cancel), null);
        builder.setTitle(getString(R.string.settlement_date));
        // A chosen item goes to the listener together with the whole date array and code 1.
        builder.setItems(dateArray, new app.listeners2.ActionClickListener(this, dateArray, 1));
        builder.show().setCanceledOnTouchOutside(true);
    }
}

/*
 * Shows a list of symbols for the account or list held in the session's market status item, with a
 * spinner that picks 3, 5 or 10 bids per row. onVisible works out where the symbols come from and
 * feeds them to setSymbols, which resets the adapter and calls loadBids. The sources are a
 * favourite section, an equity or derivatives portfolio request, resolved sub data, or a published
 * request. Streamed SessionMessage updates are matched to rows by symbol and rebound in place,
 * while scroll stops and spinner changes call loadBids again. The dataLoaded2, needsRefresh,
 * currentAccount, subscribedSymbols and activeRequests fields carry state between onVisible and
 * onInvisible.
 */
package app.alert;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BidAdapter;
import app.adapter.Choice;
import app.adapter.ChoiceAdapter;
import app.analytics.FavouriteSection;
import app.account4.AccountEquityInfo;
import app.account4.DerivativesAccountInfo;
import app.account4.SelectionGroup;
import androidx.core.content.ContextCompat;
import app.i18n.LocalizedNameProvider;
import app.marketdata2.DataItem;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.popup.OrderBookViewHolder;
import com.brabetix.streaming.util.ApiRequest;
import app.session2.Session;
import app.tabs.BaseFragment;
import app.ui.ActionClickListener3;
import app.ui.ClickHandler;
import app.ui.SecondaryClickListener;
import app.task.DispatchRunnable;

import androidx.viewbinding.ViewBindings;
import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.r2d2.message.TextMessage;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ActivityNavigator;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.BackgroundExecutor;
import com.brabetix.streaming.util.ClientInfoParams;
import com.brabetix.streaming.util.QuoteTextFormatter;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class BidsFragment extends BaseFragment implements LocalizedNameProvider {
    /**
     * Zero, used as the first index: the field read from a TextMessage, the loop start, the
     * initial spinner position and the ActionRunnable argument in cancelLoads.
     */
    public static final int DEFAULT_FLAG = 0;
    public AutofitTextView accountView;
    public RecyclerView bidsList;
    public AutofitTextView filterView;
    public Spinner countSpinner;
    public FrameLayout progressLayout;
    public BidAdapter bidsAdapter;
    public ChoiceAdapter spinnerAdapter;
    public final ResultHandler streamClient = ResultHandler.instance;
    public final Session appState = Session.getInstance();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ActivityNavigator prefs = ActivityNavigator.getInstance();
    /**
     * Copy of the current symbol list, used to map a streamed sessionId to its row index;
     * setSymbols replaces its contents.
     */
    public final ArrayList bidSymbols = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * Symbols of the visible window last subscribed, which BidsTask compares before resubscribing;
     * cleared in onInvisible so the next pass subscribes again even when the window is unchanged.
     */
    public final ArrayList subscribedSymbols = new ArrayList<>();
    /**
     * True while the tab is shown, and BidsTask skips subscribing when it is false; set by
     * onVisible and setSymbols, cleared by onInvisible.
     */
    public boolean dataLoaded2 = false;
    /**
     * Name of the account last shown by bindAccount; onVisible compares it with the session item
     * to decide whether a light reload is enough.
     */
    public String currentAccount = null;
    /**
     * Set by setSymbols and cleared by onVisible before a full reload; the light reload path in
     * onVisible requires it.
     */
    public boolean needsRefresh = false;
    /**
     * Concurrent set of tags of portfolio requests in flight, filled in onVisible and drained by
     * cancelLoads.
     */
    public final ConcurrentHashMap.KeySetView activeRequests = ConcurrentHashMap.newKeySet();

    /**
     * Applies a reply carrying the symbol list, but only while dataLoaded is set; the progress
     * overlay is hidden in every case.
     */
    public void onEventMainThread(TextMessage message) {
        if (dataLoaded) {
            // The list is the String array stored in fieldMap under the first field name; a null
            // or failed message gives an empty list, which still goes through setSymbols and
            // clears the rows.
            List symbols = message != null && message.ok ? Arrays.asList((String[]) message.fieldMap.get(message.fields.get(DEFAULT_FLAG))) : new ArrayList<>();
            setSymbols(symbols);
            appState.marketStatus.updateFromMessage(message);
        }
        setLoading(false);
    }

    /**
     * Routes a streamed quote to its row by matching sessionId against bidSymbols; symbols not in
     * the list are ignored.
     */
    public void onEventMainThread(SessionMessage message) {
        int index = bidSymbols.indexOf(message.sessionId);
        if (index >= 0) {
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            // Visible rows are rebound at once with the adapter's bid count; rows outside
            // first..last only update their formatter and call applyPending, and are never looked
            // up as view holders.
            if (index >= first && index <= last) {
                QuoteTextFormatter formatter = bidsAdapter.getBid(index);
                formatter.update(message);
                OrderBookViewHolder holder = (OrderBookViewHolder) bidsList.findViewHolderForAdapterPosition(index);
                // The holder may be null, in which case only the formatter is updated.
                if (holder != null) {
                    holder.bind(formatter, bidsAdapter.decimals);
                }
            } else {
                QuoteTextFormatter formatter = bidsAdapter.getBid(index);
                formatter.update(message);
                formatter.applyPending();
            }
        }
    }

    /**
     * Same key as the channel name passed to every dispatcher call in this class.
     */
    @Override
    public final String getDisplayName() {
        return "realtime.bids";
    }

    /**
     * Runs DispatchRunnable (kind 1) for this fragment on the shared background executor,
     * initializing the executor first; called after every list change, scroll stop and spinner
     * change.
     */
    public final void loadBids() {
        BackgroundExecutor.ensureInitialized();
        BackgroundExecutor.executor.execute(new DispatchRunnable(this, 1));
    }

    /**
     * Makes symbols the adapter's list and keeps a copy in bidSymbols for index lookups; a null
     * list keeps the current rows but still sets both flags, redraws and reloads.
     */
    public final void setSymbols(List<String> symbols) {
        needsRefresh = true;
        dataLoaded2 = true;
        if (symbols != null) {
            bidSymbols.clear();
            bidSymbols.addAll(symbols);
            // The adapter holds the caller's list itself, while bidSymbols holds a separate copy.
            bidsAdapter.items = symbols;
            // A fresh array of null entries, one per symbol, replaces any formatters from the
            // previous list.
            bidsAdapter.entries = new QuoteTextFormatter[symbols.size()];
        }
        bidsAdapter.notifyDataSetChanged();
        loadBids();
    }

    /**
     * Remembers the account name, shows it in the header, and shows the filter button only for
     * items with useMarkets set.
     */
    public final void bindAccount(DataItem item) {
        currentAccount = item.name;
        if (item.useMarkets) {
            filterView.setVisibility(View.VISIBLE);
        } else {
            filterView.setVisibility(View.GONE);
        }
        accountView.setText(currentAccount);
    }

    /**
     * Disables the list and shows the progress overlay while loading; false reverses both.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            bidsList.setEnabled(false);
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            bidsList.setEnabled(true);
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final String getType() {
        return "REALTIME-BIDS";
    }

    /**
     * Runs when the tab is hidden: hides the progress, sends status bytes 12 and 1 and pushes byte
     * 1 on the channel, forgets the subscribed window, turns off BidsTask subscriptions, cancels
     * pending requests, and finally calls emitEntries.
     */
    @Override
    public final void onInvisible() {
        getId();
        setLoading(false);
        ResultHandler client = streamClient;
        ((RealtimeDispatcher) client.helper).publishByteStatus("realtime.bids", (byte) 12);
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) client.helper;
        dispatcher.publishByteStatus("realtime.bids", (byte) 1);
        dispatcher.pushByte("realtime.bids", (byte) 1);
        subscribedSymbols.clear();
        dataLoaded2 = false;
        cancelLoads();
        client.emitEntries(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required child is looked up in turn; i always holds the ID being checked, so the
        // exception at the end names the first one missing.
        View view = inflater.inflate(R.layout.fm_rt_bids, container, false);
        int i = R.id.bids_3bids_5bids;
        // This child is only checked for presence and is not kept.
        if (ViewBindings.findChildViewById(view, i) != null) {
            i = R.id.bids_icon;
            StreamingImageView imageView = ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.bids_menu;
                AutofitTextView menuView = ViewBindings.findChildViewById(view, i);
                if (menuView != null) {
                    RelativeLayout rootLayout = (RelativeLayout) view;
                    i = R.id.linlaHeaderProgress;
                    FrameLayout progressLayout = ViewBindings.findChildViewById(view, i);
                    if (progressLayout != null) {
                        i = R.id.rt_bid_filter;
                        AutofitTextView filterView = ViewBindings.findChildViewById(view, i);
                        if (filterView != null) {
                            i = R.id.rv_bids;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
                            if (recyclerView != null) {
                                i = R.id.sp_bids;
                                Spinner spinner = ViewBindings.findChildViewById(view, i);
                                if (spinner != null) {
                                    accountView = menuView;
                                    bidsList = recyclerView;
                                    this.filterView = filterView;
                                    countSpinner = spinner;
                                    this.progressLayout = progressLayout;
                                    filterView.setOnClickListener(new ClickHandler(this, 1));
                                    menuView.setOnClickListener(new SecondaryClickListener(this, 2));
                                    imageView.setOnClickListener(new ActionClickListener3(this, 1));
                                    getActivity();
                                    // The adapter starts empty with a bid count of 3, matching the
                                    // first spinner choice selected below.
                                    BidAdapter adapter = new BidAdapter();
                                    adapter.decimals = 3;
                                    adapter.items = new ArrayList<>();
                                    adapter.entries = new QuoteTextFormatter[0];
                                    bidsAdapter = adapter;
                                    adapter.listener = new BidAdapter.BidAdapterListListener(this);
                                    getContext();
                                    layoutManager = new LinearLayoutManager(getContext());
                                    // Rows are separated by the dashed line drawable; a missing
                                    // drawable fails view creation with IllegalArgumentException.
                                    DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
                                    Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.std_line_dashed);
                                    if (drawable == null) {
                                        throw new IllegalArgumentException("Drawable cannot be null.");
                                    }
                                    itemDecoration.setDrawable(drawable);
                                    bidsList.addItemDecoration(itemDecoration);
                                    bidsList.setLayoutManager(layoutManager);
                                    // Calls loadBids each time scrolling comes to rest.
                                    bidsList.addOnScrollListener(new BidsScrollListener());
                                    bidsList.setAdapter(bidsAdapter);
                                    DataItem marketStatus = appState.marketStatus;
                                    if (marketStatus != null) {
                                        bindAccount(marketStatus);
                                    }
                                    // Cleared after binding, so onVisible's name check against
                                    // currentAccount fails on the first show and a full reload
                                    // runs.
                                    currentAccount = null;
                                    Context context = requireContext();
                                    ArrayList choices = new ArrayList<>();
                                    // Choice values are the bid counts that
                                    // SpinnerSelectionListener copies into the adapter.
                                    choices.add(new Choice("3 Bids", 3));
                                    choices.add(new Choice("5 Bids", 5));
                                    choices.add(new Choice("10 Bids", 10));
                                    ChoiceAdapter adapter2 = new ChoiceAdapter(context, R.layout.bs_spinner_item, choices);
                                    adapter2.enabled = true;
                                    spinnerAdapter = adapter2;
                                    countSpinner.setAdapter(adapter2);
                                    countSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
                                    countSpinner.setSelection(DEFAULT_FLAG);
                                    return rootLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the adapter together with the view; onCreateView builds a new one.
        bidsAdapter = null;
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        dataLoaded2 = true;
        streamClient.addRecord(this);
        ResultHandler client = streamClient;
        RealtimeDispatcher dispatcher = (RealtimeDispatcher) client.helper;
        DataItem currentItem = appState.marketStatus;
        if (currentItem != null) {
            // Light path: the same account is still selected, it is a sub item without autoRefresh
            // or useMarkets, and setSymbols has run since the last full reload, so the current
            // list is kept and only loadBids runs.
            if (currentItem.name.equals(currentAccount)) {
                DataItem marketStatus = appState.marketStatus;
                if (!marketStatus.autoRefresh && !marketStatus.useMarkets && marketStatus.isSubItem && needsRefresh) {
                    loadBids();
                    return;
                }
            }
            DataItem item = appState.marketStatus;
            // Names of the favourite sections; with none, sections stays a one-element array.
            List infos = Session.getInstance().dataCache.getAttributeMap().getFavouriteList2015();
            String[] sections = new String[1];
            if (infos != null && !infos.isEmpty()) {
                sections = new String[infos.size()];
                for (int i = DEFAULT_FLAG; i < infos.size(); i++) {
                    sections[i] = ((FavouriteSection) infos.get(i)).getSectionName();
                }
            }
            bindAccount(item);
            // Pending loads are cancelled and needsRefresh cleared before choosing a source, so
            // the light path stays off until setSymbols runs again.
            cancelLoads();
            needsRefresh = false;
            // The source is chosen by categoryType.mainListName: a favourite section name first,
            // then "AccountEquity", then "AccountDeriv", otherwise resolved sub data or a
            // published request; a null categoryType skips the three name checks.
            if (item.categoryType == null || !Arrays.asList(sections).contains(item.categoryType.mainListName)) {
                if (item.categoryType == null || !"AccountEquity".equals(item.categoryType.mainListName)) {
                    if (item.categoryType == null || !"AccountDeriv".equals(item.categoryType.mainListName)) {
                        // Resolved sub data is used as it is; otherwise a request is published
                        // only when categoryType exists, with the overlay shown until the
                        // TextMessage handler hides it.
                        if (item.isSubItem && item.resolvedSubData != null) {
                            setSymbols(item.resolvedSubData);
                        } else {
                            cancelLoads();
                            if (item.categoryType != null) {
                                setLoading(true);
                                dispatcher.publishStatus("realtime.bids", item.buildRequest());
                            }
                        }
                    } else {
                        // Derivatives account: the same channel status sequence as onInvisible,
                        // then a portfolio request built by the endpoints chosen for this account
                        // and answered through PortInfoCallback.
                        DerivativesAccountInfo account = appState.getSymbolInfo(item.categoryType.subListName);
                        cancelLoads();
                        setLoading(true);
                        dispatcher.publishByteStatus("realtime.bids", (byte) 12);
                        dispatcher.publishByteStatus("realtime.bids", (byte) 1);
                        dispatcher.pushByte("realtime.bids", (byte) 1);
                        ApiRequest request = ApiRequestFactory.selectEndpoints(account).portfolioRequest(account);
                        // The tag is recorded after cancelLoads took its snapshot, so this pass
                        // does not cancel it; the next cancelLoads will include it.
                        activeRequests.add(request.tag);
                        dispatcher.dispatchAsync(request, new PortInfoCallback(this, request, account));
                    }
                } else {
                    // Equity account: same steps as the derivatives branch, but the request comes
                    // from tradingSessionHelper and is answered through PortfolioCallback.
                    AccountEquityInfo equity = appState.getFutureInfo(item.categoryType.subListName);
                    cancelLoads();
                    setLoading(true);
                    dispatcher.publishByteStatus("realtime.bids", (byte) 12);
                    dispatcher.publishByteStatus("realtime.bids", (byte) 1);
                    dispatcher.pushByte("realtime.bids", (byte) 1);
                    ClientInfoParams params = ApiRequestFactory.tradingSessionHelper.portfolioRequest(equity);
                    activeRequests.add(params.tag);
                    dispatcher.dispatchAsync(params, new PortfolioCallback(this, params, equity));
                }
            } else {
                // Favourite section: symbols are copied from the option group stored under the
                // item's name; with no group the list is left unchanged.
                DataItem marketStatus = appState.marketStatus;
                if (marketStatus != null) {
                    SelectionGroup group = appState.getOptionInfo(marketStatus.name);
                    if (group != null) {
                        ArrayList optionSymbols = new ArrayList<>(group.items);
                        setSymbols(optionSymbols);
                    }
                }
            }
        }
    }

    @Override
    public final String textUnselectedColors() {
        return "REALTIME_BIDS";
    }

    /**
     * Snapshots the request tags and clears the set before handing the snapshot to ActionRunnable
     * on the background executor, so tags added after this call are left for the next one.
     */
    public final void cancelLoads() {
        HashSet ids = new HashSet(activeRequests);
        activeRequests.clear();
        BackgroundExecutor.ensureInitialized();
        BackgroundExecutor.executor.execute(new ActionRunnable(DEFAULT_FLAG, this, ids));
    }

    public final class BidsScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // State 0 is RecyclerView.SCROLL_STATE_IDLE, so a reload happens only when the list
            // stops, not on every scroll step.
            if (newState == 0) {
                BidsFragment.this.loadBids();
            }
        }
    }
}

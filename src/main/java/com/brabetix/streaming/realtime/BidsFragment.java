/*
 * Shows a list of quote rows for the category held in the session's market status, and keeps live
 * quote traffic only for the rows on screen. onVisible picks a source for the symbol list: a
 * favourite list, an equity or derivatives portfolio request, already resolved sub-item data, or a
 * subscription request. setSymbols installs the list and calls subscribeVisibleSymbols.
 * subscribeVisibleSymbols splits the visible slice into network subscriptions and repeated
 * snapshot queries, and remembers the slice so an unchanged one is skipped. SessionMessage events
 * update each row's formatter. onInvisible and unsubscribeAll cancel pending request tags and
 * reset the visibility state.
 */
package com.brabetix.streaming.realtime;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.CategoryListActivity;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;
import com.brabetix.streaming.realtime.view.BidOfferItemViewHolder;

import app.account4.DerivativesAccountInfo;
import app.account4.AccountEquityInfo;
import app.account4.SelectionGroup;

import adapter.BidsAdapter;
import app.adapter.Choice;

import app.message.ResultHandler;

import app.tabs.BaseFragment;

import bids.AccountDerivCallback;
import bids.AccountEquityCallback;
import bids.SpinnerSelectListener;

import app.i18n.LocalizedNameProvider;

import app.marketdata2.DataItem;

import app.message.RealtimeDispatcher;

import se.PendingSymbolSet;

import androidx.core.content.ContextCompat;

import com.brabetix.streaming.util.ApiRequestFactory;
import app.market.fracapi.SymbolInfoQuery;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.QuoteTextFormatter;
import com.brabetix.streaming.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import listener.BidItemListener;

import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.r2d2.message.TextMessage;

import app.subscription.SubscriptionRequest;
import app.subscription.QuoteSubscription;
import com.brabetix.streaming.util.SessionUtils;

import app.session2.Session;
import app.analytics.RecentQuoteSymbols;

import app.adapter.ChoiceAdapter;

import app.analytics.FavouriteSection;


/**
 * Fragment that lists bid and offer rows for one symbol category. Its view fields are filled by
 * BidsFragment_ViewBinding through ButterKnife.bind in onCreateView.
 */
@SuppressLint("NonConstantResourceId")
public class BidsFragment extends BaseFragment implements LocalizedNameProvider {
    @BindView(R.id.rt_bid_filter)
    TextView filterTextView;
    @BindView(R.id.bids_menu)
    TextView symbolCategory;
    @BindView(R.id.linlaHeaderProgress)
    View progressLayout;
    @BindView(R.id.rv_bids)
    RecyclerView rvBids;
    @BindView(R.id.sp_bids)
    Spinner spBids;
    /**
     * Created in onCreateView and set to null in onDestroyView; setSymbols and the SessionMessage
     * handler dereference it, so they need a live view.
     */
    public BidsAdapter bidsAdapter;
    public final ResultHandler realtimeManager = ResultHandler.instance;
    public final Session dataCache = Session.getInstance();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ActivityNavigator filterHelper = ActivityNavigator.getInstance();
    /**
     * Full ordered symbol list; an index here is the adapter position of that symbol's row, which
     * the SessionMessage handler relies on through indexOf.
     */
    public final ArrayList symbols = new ArrayList<>();
    /**
     * Copy of the slice last subscribed. subscribeVisibleSymbols returns early when the visible
     * slice equals it; onInvisible clears it so the next visible pass subscribes again.
     */
    public final ArrayList lastVisibleSymbols = new ArrayList<>();
    public ChoiceAdapter spinnerAdapter;

    public Unbinder unbinder;
    /**
     * True between onVisible or setSymbols and onInvisible; the deferred step in
     * subscribeVisibleSymbols stops when it is false.
     */
    public boolean active = false;
    /**
     * Category name shown in the header; onVisible compares it with the cached category to decide
     * whether a reload can be skipped.
     */
    public String currentSymbol = null;
    /**
     * Set by setSymbols and cleared by onVisible before a full reload, so it is true only once a
     * list has been installed for the current category.
     */
    public boolean needsReload = false;
    /**
     * Tags of portfolio requests still in flight, cancelled as a batch by unsubscribeAll.
     */
    public final PendingSymbolSet pendingRequests = new PendingSymbolSet<>();
    public LinearLayoutManager layoutManager;
    /**
     * Same value as RecyclerView's idle scroll state, compared in ScrollIdleListener.
     */
    public static final int SCROLL_STATE_IDLE = 0;

    /**
     * Resubscribes once scrolling settles instead of on every scroll frame, so the subscribed
     * slice follows the rows that end up visible.
     */
    public final class ScrollIdleListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrollStateChanged(RecyclerView rv, int newState) {
            if (newState == SCROLL_STATE_IDLE) {
                subscribeVisibleSymbols();
            }
        }
    }

    /**
     * Ignored while the fragment is not the visible tab, except that the loading indicator is
     * always cleared. The symbol array is the fieldMap value under the first name in fields; a
     * null or failed message gives an empty list.
     */
    public void onEventMainThread(TextMessage summary) {
        if (getUserVisibleHint()) {
            List<String> symbols;
            if (summary != null && summary.ok) {
                String[] allSymbols = (String[]) summary.fieldMap.get(summary.fields.get(0));
                // Arrays.asList gives a fixed-size list backed by the array. setSymbols copies it
                // into symbols but hands this same list to the adapter.
                symbols = Arrays.asList(allSymbols);
            } else {
                symbols = new ArrayList<>();
            }
            setSymbols(symbols);
            dataCache.marketStatus.updateFromMessage(summary);
        }
        setLoading(false);
    }

    /**
     * sessionId is treated as the symbol; symbols not in the current list are dropped.
     */
    public void onEventMainThread(SessionMessage info) {
        final String symbol = info.sessionId;
        int position = symbols.indexOf(symbol);
        if (position < 0) return;
        final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // Example: with rows 4 to 10 on screen, an update for row 6 is rebound at once, while one
        // for row 20 only updates its formatter.
        if (position >= firstVisibleItem && position <= lastVisibleItem) {
            // only bind visible items
            QuoteTextFormatter submitter = bidsAdapter.getItem(position);
            submitter.update(info);
            BidOfferItemViewHolder holder = (BidOfferItemViewHolder) rvBids.findViewHolderForAdapterPosition(position);
            // The holder can be null when the row is not attached at the moment, in which case the
            // new values show at the next bind.
            if (holder != null) holder.bindItem(submitter, bidsAdapter.displayOption);
        } else {
            QuoteTextFormatter submitter = bidsAdapter.getItem(position);
            submitter.update(info);
            // Off-screen rows apply the update to the formatter now, so the values are current
            // when the row scrolls in.
            submitter.applyPending();
        }
    }

    @Override
    public final String textUnselectedColors() {
        return "REALTIME_BIDS";
    }

    @Override
    public final String getType() {
        return "REALTIME-BIDS";
    }

    /**
     * Used as the key for every dispatcher call this fragment makes: status bytes, subscriptions
     * and repeated snapshots.
     */
    @Override
    public final String getDisplayName() {
        return "realtime.bids";
    }

    /**
     * Tears down in a set order. It sends the same three status bytes that precede a portfolio
     * request. It then clears the remembered slice and active so deferred subscription work does
     * nothing. Finally it cancels pending tags and calls emitEntries(this), which pairs with
     * addRecord(this) in onVisible.
     */
    @Override
    public final void onInvisible() {
        getId();
        // clear view
        setLoading(false);
        // unsubscribe
        ResultHandler realtimeManager = this.realtimeManager;
        ((RealtimeDispatcher) realtimeManager.helper).publishByteStatus(getDisplayName(), (byte) 12);
        ((RealtimeDispatcher) realtimeManager.helper).publishByteStatus(getDisplayName(), (byte) 1);
        ((RealtimeDispatcher) realtimeManager.helper).pushByte(getDisplayName(), (byte) 1);
        lastVisibleSymbols.clear();
        active = false;
        unsubscribeAll();
        realtimeManager.emitEntries(this);
    }

    /**
     * Registers with the result handler, then chooses how to fill the list from the cached
     * category. Returns without loading anything when marketStatus is null.
     */
    @Override
    public final void onVisible() {
        super.onVisible();
        active = true;
        ResultHandler realtimeManager = this.realtimeManager;
        realtimeManager.addRecord(this);
        Session dataCache = this.dataCache;
        DataItem option = dataCache.marketStatus;
        if (option != null) {
            // Shortcut: the same plain sub-item category is shown again and a list is already
            // installed, so only the visible rows are resubscribed. onCreateView resets
            // currentSymbol to null, so the first call never takes this path.
            if (option.name.equals(currentSymbol) && !option.autoRefresh
                    && !option.useMarkets
                    && option.isSubItem
                    && needsReload) {
                subscribeVisibleSymbols();
                return;
            }

            DataItem opts = option;

            // With no favourites this stays a one-slot array, so the favourite-list test below
            // matches no real section name.
            String[] aliases = new String[1];
            List<FavouriteSection> symbols = Session.getInstance().dataCache.getAttributeMap().getFavouriteList2015();
            if (symbols != null && symbols.size() > 0) {
                aliases = new String[symbols.size()];
                for (int i = 0; i < symbols.size(); i++) {
                    aliases[i] = symbols.get(i).getSectionName();
                }
            }
            // The header is updated before any branch, so it shows the new category even while its
            // data loads.
            updateHeader(opts);

            // Clears the previous category's requests; needsReload stays false until setSymbols
            // installs a new list.
            unsubscribeAll();
            needsReload = false;

            // user defined category
            if (opts.categoryType != null && Arrays.asList(aliases).contains(opts.categoryType
                    .mainListName)) {
                List<String> symbols2 = new ArrayList<>();
                DataItem option2 = dataCache.marketStatus;
                if (option2 != null) {
                    SelectionGroup group2 = dataCache.getOptionInfo(option2.name);
                    if (group2 != null) {
                        symbols2.addAll(group2.items);
                        setSymbols(symbols2);
                    }
                }
                return;
            }
            // Account Equity
            else if (opts.categoryType != null && "AccountEquity".equals(opts.categoryType
                    .mainListName)) {
                AccountEquityInfo equity = dataCache.getFutureInfo(opts.categoryType.subListName);
                PendingSymbolSet pending = pendingRequests;
                // unsubscribeAll clears the pending set before the new tag is added below, so only
                // this portfolio request stays tracked and can be cancelled later.
                unsubscribeAll();
                // send portfolio equity online request
                setLoading(true);
                ((RealtimeDispatcher) realtimeManager.helper).publishByteStatus(getDisplayName(), (byte) 12);
                ((RealtimeDispatcher) realtimeManager.helper).publishByteStatus(getDisplayName(), (byte) 1);
                ((RealtimeDispatcher) realtimeManager.helper).pushByte(getDisplayName(), (byte) 1);

                ApiRequest req = ApiRequestFactory.tradingSessionHelper.portfolioRequest(equity);
                pending.add(req.tag);
                ((RealtimeDispatcher) realtimeManager.helper).send(req, new AccountEquityCallback(this, req, equity));
                return;
            }
            // Account Deriv
            else if (opts.categoryType != null && "AccountDeriv".equals(opts.categoryType
                    .mainListName)) {
                // Same sequence as the equity branch; selectEndpoints chooses the request factory
                // from the derivatives account.
                DerivativesAccountInfo deriv = dataCache.getSymbolInfo(opts.categoryType.subListName);
                PendingSymbolSet pending = pendingRequests;
                unsubscribeAll();
                // send portfolio deriv online request
                setLoading(true);
                ((RealtimeDispatcher) realtimeManager.helper).publishByteStatus(getDisplayName(), (byte) 12);
                ((RealtimeDispatcher) realtimeManager.helper).publishByteStatus(getDisplayName(), (byte) 1);
                ((RealtimeDispatcher) realtimeManager.helper).pushByte(getDisplayName(), (byte) 1);
                ApiRequest reqPosition = ApiRequestFactory.selectEndpoints(deriv).portfolioRequest(deriv);
                pending.add(reqPosition.tag);
                ((RealtimeDispatcher) realtimeManager.helper).send(reqPosition, new AccountDerivCallback(this, reqPosition, deriv));
                return;
            }

            // A sub-item whose data is already resolved is shown without any request.
            if (opts.isSubItem) {
                if (opts.resolvedSubData != null) {
                    setSymbols(opts.resolvedSubData);
                    return;
                }
            }
            // stop all before
            unsubscribeAll();
            // Only a category with a type is subscribed. The loading indicator set here is cleared
            // by the TextMessage handler, which calls setLoading(false) on every message.
            if (opts.categoryType != null) {
                setLoading(true);
                SubscriptionRequest req = opts.buildRequest();
                ((RealtimeDispatcher) realtimeManager.helper).subscribe(getDisplayName(), req);
                return;
            }
        }
    }

    /**
     * Copies and clears the tag set on the calling thread, so tags added right after the call
     * survive. The cancellation itself runs on the thread pool.
     */
    @SuppressLint("StaticFieldLeak")
    public final void unsubscribeAll() {
        final ResultHandler realtimeManager = this.realtimeManager;
        final HashSet pendingCopy = new HashSet<>(pendingRequests);
        pendingRequests.clear();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                ((RealtimeDispatcher) realtimeManager.helper).cancelTags(pendingCopy);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @SuppressLint("StaticFieldLeak")
    public final void subscribeVisibleSymbols() {
        // doInBackground does nothing; the AsyncTask only moves the real work into onPostExecute,
        // a later main-thread turn after the current call returns.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                // check anything before to make sure that
                // we are still active and having data
                if (!active) return;
                final int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                final int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // Negative positions mean no rows are laid out yet.
                if (firstVisibleItem < 0 || lastVisibleItem < 0) return;
                // Guards against layout positions that run past the list. Example: 5 symbols with
                // last visible position 7 gives 5 < 8, so it returns.
                if (symbols.size() < lastVisibleItem + 1) return;
                // subList is a view over symbols covering firstVisibleItem to lastVisibleItem
                // inclusive; rows 3 to 9 give 7 symbols.
                final List<String> visibles = symbols.subList(firstVisibleItem, lastVisibleItem + 1);
                // same on visibles
                if (lastVisibleSymbols.equals(visibles)) return;
                // separate symbol types
                List<String> fromNet = new ArrayList<>();
                List<String> fromCache = new ArrayList<>();
                for (String item : visibles) {
                    // Symbols with a catalog display name go into the snapshot query; the rest are
                    // subscribed over the network.
                    if (dataCache.catalog.displayNames.containsKey(item)) {
                        fromCache.add(item);
                    } else {
                        fromNet.add(item);
                    }
                }
                // online subscription requests
                String[] types = new String[fromNet.size()];
                // types runs parallel to fromNet, with one "I" entry per symbol.
                Arrays.fill(types, "I");
                QuoteSubscription req = QuoteSubscription.create(fromNet.toArray(new String[fromNet.size()]), types);
                ((RealtimeDispatcher) realtimeManager.helper).subscribe(getDisplayName(), req);
                // snapshot request
                String baseUrl = "https://" + Session.getInstance().dataCache.getFracGwHost();
                String basePath = SessionUtils.getUserName();
                int port = SessionUtils.getRefreshInterval();
                // The query gets the refresh interval from SessionUtils as its first argument, the
                // HTTPS gateway host and the user name, and is scheduled to repeat under this
                // fragment's key.
                SymbolInfoQuery snapshotReq = new SymbolInfoQuery(port, baseUrl, basePath, fromCache.toArray(new String[fromCache.size()]));
                ((RealtimeDispatcher) realtimeManager.helper).scheduleRepeat(getDisplayName(), snapshotReq);
                // The slice is recorded only after both requests are sent, so an unchanged slice
                // next time returns early.
                lastVisibleSymbols.clear();
                lastVisibleSymbols.addAll(visibles);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * A null list keeps the current symbols but still refreshes the adapter and resubscribes.
     * Otherwise symbols gets a copy, while the adapter keeps the caller's list and a fresh
     * formatter array sized to it.
     */
    public final void setSymbols(List<String> symbols) {
        needsReload = true;
        active = true;
        // update class symbol list
        if (symbols != null) {
            this.symbols.clear();
            this.symbols.addAll(symbols);
            // change (or initial set) bidsAdapter symbol references
            this.bidsAdapter.symbols = symbols;
            this.bidsAdapter.items = new QuoteTextFormatter[symbols.size()];
        }
        this.bidsAdapter.notifyDataSetChanged();
        subscribeVisibleSymbols();
    }

    /**
     * The filter link is shown only for categories that use markets.
     */
    public final void updateHeader(DataItem option) {
        currentSymbol = option.name;
        if (option.useMarkets) {
            filterTextView.setVisibility(View.VISIBLE);
        } else {
            filterTextView.setVisibility(View.GONE);
        }
        symbolCategory.setText(currentSymbol);
    }

    /**
     * While loading, the list is disabled and the progress layout covers it.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            rvBids.setEnabled(false);
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            rvBids.setEnabled(true);
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates and binds the layout, wires the adapter's click handlers, sets up the list with a
     * dashed divider and the idle-scroll listener, and fills the depth spinner.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_rt_bids, container, false);
        unbinder = ButterKnife.bind(this, view);
        getActivity();
        // bidsAdapter view
        BidsAdapter bidsAdapter = new BidsAdapter();
        bidsAdapter.listener = new BidItemListener() {
            @Override
            public void onSymbolClick(int i) {
                // Reads the adapter field at click time, so the row's symbol comes from the
                // adapter currently installed.
                String symbol = BidsFragment.this.bidsAdapter.items[i].symbol;
                Intent intent = new Intent(getActivity(), PopupBuySellActivity.class);
                intent.putExtra("Symbol", symbol);
                intent.putExtra("fromPage", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                // Started for result from the host activity, so the result is delivered to the
                // activity rather than to this fragment.
                requireActivity().startActivityForResult(intent, 0);
            }

            @Override
            public void onSymbolLongClick(int i) {
                QuoteTextFormatter submitter = BidsFragment.this.bidsAdapter.items[i];
                RecentQuoteSymbols.getInstance().selectSymbol(submitter.symbol, false);
            }
        };

        this.bidsAdapter = bidsAdapter;
        // recyclerview
        getContext();
        layoutManager = new LinearLayoutManager(getContext());
        final RecyclerView rvBids = this.rvBids;
        // divider
        final Context ctx = requireContext();
        final DividerItemDecoration divider = new DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL);
        final Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.std_line_dashed);
        // A missing divider drawable stops view creation with an exception.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider.setDrawable(drawable);
        rvBids.addItemDecoration(divider);
        rvBids.setLayoutManager(layoutManager);
        ScrollIdleListener scrollListener = new ScrollIdleListener();
        rvBids.addOnScrollListener(scrollListener);
        rvBids.setAdapter(this.bidsAdapter);
        // symbol options init
        if (dataCache.marketStatus != null) {
            updateHeader(dataCache.marketStatus);
        }
        // Reset after the header is filled so the shortcut in onVisible is skipped on the first
        // visible pass.
        currentSymbol = null;
        // init spinner adapter
        this.spinnerAdapter = new ChoiceAdapter(
                requireContext(),
                R.layout.bs_spinner_item, new ArrayList<>(Arrays.asList(
                new Choice("3 Bids", 3),
                new Choice("5 Bids", 5),
                new Choice("10 Bids", 10)
        )));
        spinnerAdapter.enabled = true;
        spBids.setAdapter(spinnerAdapter);
        spBids.setOnItemSelectedListener(new SpinnerSelectListener(this));
        // Position 0 selects the "3 Bids" choice as the starting depth.
        spBids.setSelection(0);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null and the adapter reference is dropped; code that
        // touches them must not run after this.
        unbinder.unbind();
        bidsAdapter = null;
    }

    /**
     * Bound to both the category text and its icon.
     */
    @OnClick({R.id.bids_menu, R.id.bids_icon})
    public void openCategoryListSelector() {
        Intent intent = new Intent(getActivity(), CategoryListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        requireActivity().startActivity(intent);
    }

    @OnClick(R.id.rt_bid_filter)
    public void openFilter() {
        filterHelper.startTarget(getActivity(), (byte) 2);
    }
}

/*
 * Shows a scrolling list of market summary rows built from the session catalog, and keeps the rows
 * current from streamed messages. Visibility callbacks start and stop the one-second clock,
 * orientation listening and the feed registration. Scroll and click callbacks work out which
 * on-screen rows need streamed data and subscribe to just those. Incoming order, quote, list and
 * intraday-chart messages are matched to rows by symbol or by derivative code and stored in the
 * row's binding. A row is redrawn at once when the list is idle; while it scrolls, the redraw
 * waits behind refreshPending. Rotating to landscape opens a full-screen chart for the expanded
 * row that shows the most pixels.
 */
package com.brabetix.streaming.realtime;

import analytics.AlertStatFactory;
import analytics.StatBuilderFactory;
import androidx.emoji2.text.QuoteHelpers;
import kotlin.jvm.internal.AnalyticsAndTextHelpers;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.RealtimeBigChartActivity;

import app.i18n.LocalizedNameProvider;

import app.message.ResultHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.TimeZone;

import jc.OrientationListener;
import jc.SymbolLoader;

import kc.SumAdapter;

import app.message.RealtimeDispatcher;

import app.session2.Session;
import app.session2.SubscriptionBook;

import com.brabetix.r2d2.message.IntradayChartPoint;
import com.brabetix.r2d2.message.IntradayChart;
import com.brabetix.r2d2.message.ListMessage;
import com.brabetix.r2d2.message.NameValuePair;
import com.brabetix.r2d2.message.OrderRecord;
import com.brabetix.r2d2.message.ResponseMessage;
import com.brabetix.r2d2.message.SequenceHolder;

import app.account4.StatusRecord;

import com.brabetix.streaming.util.ServerClock;
import com.brabetix.streaming.util.QuoteFieldBinder;

import app.binding.FmCustomizeWebviewBinding;
import app.marketdata2.MarketDataItem;

import se.PendingSymbolSet;

import app.tabs.BaseFragment;

import app.subscription.DepthSubscription;
import app.subscription.SectionSubscription;
import app.subscription.SubscriptionRequest;

import app.sense.action.ActionClient;

import app.analytics2.ApiEvent;


/**
 * The four onEventMainThread overloads each take one message type, and each returns early unless
 * the fragment has the user-visible hint. Feed registration is added in onVisible, and onInvisible
 * and onPause both call emitEntries.
 */
public class SumFragment extends BaseFragment implements LocalizedNameProvider {

    //    VIEW
    @BindView(R.id.rt_sum_listView)
    ListView             listView;
    @BindView(R.id.txtSystemTime)
    TextView             vPresentTime;
    @BindView(R.id.mktStatusMain)
    TextView             tvMarketStatus;
    public View          rootView;
    public SumAdapter    adapter;
    public OrientationListener orientationListener;

    //    DATA
    public ArrayList items;
    /**
     * onInvisible copies this set into a SymbolLoader and then empties it.
     */
    public final PendingSymbolSet<String> pendingSymbols = new PendingSymbolSet<>();
    /**
     * onCreate sets this to GMT+7, so the clock shows that zone whatever the device zone is.
     * SimpleDateFormat is not thread-safe, so keep every use of it on one thread.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("dd MMM yyyy HH:mm:ss");
    /**
     * false from onInvisible until the next onVisible; isTrackingEnabled reports it.
     */
    public boolean ready = true;
    /**
     * Positions of rows whose kind was 0, 1, 2, 6, 7 or 8 when onCreateView ran; the OrderRecord
     * handler redraws these rows. The array is not rebuilt when a click changes a row's kind.
     */
    public int[]   sectionIndices;
    /**
     * Set by openBigChart and cleared when request 7005 returns, so a second rotation cannot stack
     * another chart on top.
     */
    public boolean chartOpen   = false;
    /**
     * Set when an update arrives during a scroll; the next idle scroll state redraws the visible
     * rows and clears it.
     */
    public boolean refreshPending;
    // 0 = list idle, 1 = list scrolling
    public int     scrollState = 0;
    /**
     * Together with lastVisible, the range last handled by updateVisibleSubscriptions. A value of
     * -1 matches no real range, so the next call resubscribes.
     */
    public int     firstVisible;
    public int     lastVisible;
    /**
     * Set by an item click so the onScroll calls during the smooth scroll resubscribe. It also
     * makes updateVisibleSubscriptions run when the range has not changed.
     */
    public boolean scrollUpdatePending;

    /**
     * -1 means no row is targeted. onVisible writes Session's pendingCode into this row only when
     * it is not -1.
     */
    public int                     selectedPosition  = -1;
    /**
     * Depth symbol list last sent. The list is compared with equals, so the same symbols in a
     * different order count as a change.
     */
    public ArrayList<String>       lastSymbols       = new ArrayList<>();
    /**
     * Fetch symbol list last sent with a SectionSubscription; compared the same way as
     * lastSymbols.
     */
    public ArrayList<String>       lastSubscribed    = new ArrayList<>();
    public final ResultHandler        streamer          = ResultHandler.instance;
    /**
     * Rows in the order they were expanded by clicks. Collapsing a row removes its first matching
     * entry. The 20 is only an initial capacity, not a limit.
     */
    public final ArrayDeque<MarketDataItem> recentItems     = new ArrayDeque<>(20);

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment;
     * clockUpdater and the clock restart post through it.
     */
    public final Handler   handler     = new Handler();
    /**
     * Reposts itself every 1000 ms, so one post keeps the clock ticking until onInvisible removes
     * the callback.
     */
    public final Runnable  clockUpdater= new Runnable() {
        @Override
        public final void run() {
            // Reads the server calendar rather than the device clock, so the display follows
            // server time.
            vPresentTime.setText(timeFormat.format(clock.getServerCalendar().getTime()));
            handler.postDelayed(this, 1000L);
        }
    };

    public AlertStatFactory historyTracker;

    public final ServerClock clock = ServerClock.instance;
    /**
     * Taken from state.catalog in onCreate; buildItems reads its itemArray and match lists, and
     * onVisible looks up derivative codes in it.
     */
    public SubscriptionBook  marketData;
    public Session state;
    public ActionClient appContext;
    @Override
    public final String getType() {
        return "REALTIME-SUM";
    }
    @Override
    public final void onInvisible() {
        getId();
        ready = false;
        ((RealtimeDispatcher) streamer.helper).publishByteStatus(getDisplayName(), (byte) 33);
        ((RealtimeDispatcher) streamer.helper).publishByteStatus(getDisplayName(), (byte) 2);
        ((RealtimeDispatcher) streamer.helper).publishByteStatus(getDisplayName(), (byte) 16);
        // Copy first, then clear, so the loader gets a fixed snapshot while the shared set is
        // emptied for later symbols.
        final HashSet<String> cached = new HashSet<String>(pendingSymbols);
        pendingSymbols.clear();
        // THREAD_POOL_EXECUTOR lets this loader run alongside other AsyncTasks instead of queueing
        // on the serial default executor.
        new SymbolLoader(this, cached).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        ((RealtimeDispatcher) streamer.helper).publishEvent(new com.bumptech.glide.manager.a_2());
        // Counterpart of streamer.addRecord(this) in onVisible.
        streamer.emitEntries(this);
        // Uses the same guard as the enable call in onVisible, so disable runs only when enable
        // could have run.
        if(orientationListener.canDetectOrientation()) {
            orientationListener.disable();
        }
        handler.removeCallbacks(clockUpdater);
        getId();
    }
    @Override
    public final void onVisible() {
        ready = true;
        if(orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        super.onVisible();
        streamer.addRecord(this);
        // refreshIfVisible runs 300 ms later through a fresh Handler. It checks visibility again
        // because the fragment may be hidden by then.
        new Handler().postDelayed(() -> refreshIfVisible(this), 300L);
        // These resets run before the delayed refresh fires, so that refresh finds a changed range
        // and empty caches and sends both subscriptions again.
        refreshPending = false;
        scrollUpdatePending = false;
        firstVisible = -1;
        lastVisible = -1;
        lastSymbols.clear();
        lastSubscribed.clear();
        SubscriptionRequest df = SubscriptionRequest.create();

        ((RealtimeDispatcher) streamer.helper).subscribe(getDisplayName(), df);
        // The pending code is applied once, to the targeted row, and then cleared. With
        // selectedPosition at -1 it stays in Session untouched.
        if(Session.getInstance().pendingCode != null) {
            if(selectedPosition != -1) {
                String symbol = Session.getInstance().pendingCode;
                MarketDataItem row = (MarketDataItem)items.get(selectedPosition);
                // normalizeSymbol turns a dotted code such as ".SET50" into "SET50", which matches
                // the row naming used by buildItems.
                row.symbol = normalizeSymbol(symbol);
                if(row.selectable) {
                    // Selectable rows carry a derivative code in subtitle. It is looked up with
                    // the code as received, before any normalizing.
                    row.subtitle = marketData.findItem(symbol).value;
                }
                // A fresh binding drops quote, list and chart data that belonged to the row's
                // previous symbol.
                row.binding = new FmCustomizeWebviewBinding();
                items.set(selectedPosition, row);
                ((SumAdapter)listView.getAdapter()).items.set(selectedPosition, row);
                // Redraws the row now if it is on screen; the -1 resets below then force a
                // resubscribe that includes the new symbol.
                refreshRow(selectedPosition);
                firstVisible = -1;
                lastVisible = -1;
                Session.getInstance().pendingCode = null;
            }
        }

        adapter.notifyDataSetChanged();
        // The first tick comes one second later; until then the text is the one set in
        // onCreateView.
        handler.postDelayed(clockUpdater, 1000L);
    }
    @Override
    public final String getDisplayName() {
        return "fragment.sum";
    }

    @Override
    public final String textUnselectedColors() {
        return "REALTIME_SUM";
    }

    @Override
    public final boolean isTrackingEnabled() {
        return ready;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items =  new ArrayList();
        firstVisible = -1;
        lastVisible = -1;
        state = Session.getInstance();
        marketData = state.catalog;
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+7"));
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        MainActivity ctx = (MainActivity)getActivity();
        rootView = inflater.inflate(R.layout.fm_rt_sum, container, false);
        ButterKnife.bind(this, rootView);
        appContext = ActionClient.getInstance();
        historyTracker = ActionClient.getInstance().connector;

        vPresentTime.setText(timeFormat.format(clock.getServerCalendar().getTime()));
        scrollState = 0;
        // Fresh caches per view, so a recreated list sends its subscriptions again.
        lastSymbols = new ArrayList<>();
        lastSubscribed = new ArrayList<>();
        try {
            if(items == null) {
                items = new ArrayList<>();
            }
            // The adapter must exist before buildItems, which assigns adapter.items and notifies
            // it.
            adapter = new SumAdapter(this, items);
            listView.setAdapter(adapter);

            buildItems();

            ListEventHandler listEventHandler = new ListEventHandler();
            listView.setOnScrollListener(listEventHandler);
            listView.addOnLayoutChangeListener(listEventHandler);
            listView.setOnItemClickListener(listEventHandler);
            listView.setOnItemSelectedListener(listEventHandler);

            // Must follow buildItems, because it scans the rows that buildItems just created.
            sectionIndices = getSelectableIndices();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(orientationListener == null) {
            orientationListener = new OrientationListener(this, getActivity().getApplicationContext());
        }
        return rootView;
    }

    @Override
    public final void onPause() {
        // Emits entries the same way onInvisible does, so the feed is released when the host
        // pauses even if no visibility change arrives.
        super.onPause();
        streamer.emitEntries(this);
    }
    @Override
    public final void onResume() {
        super.onResume();
    }


    /**
     * One instance serves as scroll, layout-change, click and selection listener. lastFirstVisible
     * records the first position seen at each subscription update.
     */
    public final class ListEventHandler
            implements AbsListView.OnScrollListener,
            View.OnLayoutChangeListener,
            AdapterView.OnItemClickListener,
            AdapterView.OnItemSelectedListener {

        public int lastFirstVisible = -1;

        @Override
        public final void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                SumFragment.this.scrollState = SCROLL_STATE_IDLE;
                if (refreshPending) {
                    // Only on-screen rows are redrawn here; refreshRow itself ignores positions
                    // outside the visible range.
                    for (int i = listView.getFirstVisiblePosition(); i <= listView.getLastVisiblePosition(); i++) {
                        refreshRow(i);
                    }
                    refreshPending = false;
                }
                lastFirstVisible = listView.getFirstVisiblePosition();
                int lastVisible = listView.getLastVisiblePosition();
                updateVisibleSubscriptions(lastFirstVisible, lastVisible);
            } else {
                SumFragment.this.scrollState = SCROLL_STATE_TOUCH_SCROLL;
            }
        }

        @Override
        public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            if (scrollUpdatePending) {
                lastFirstVisible = listView.getFirstVisiblePosition();
                int lastVisible = listView.getLastVisiblePosition();
                // scrollUpdatePending is still true during this call, so the subscription update
                // runs even when the range is unchanged; the flag is cleared afterwards.
                updateVisibleSubscriptions(lastFirstVisible, lastVisible);
                scrollUpdatePending = false;
            }
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            SumAdapter adapter1 = SumFragment.this.adapter;
            // Row 0 (SET) keeps its layout
            if (position != 0) {
                try {
                    int section = adapter1.getItem(position).kind;
                    // Headers and dividers do not toggle
                    if (section != 5 && section != 0) {
                        // Switch the row between its collapsed and expanded layouts
                        if (section == 1) {
                            // Example: a collapsed row (kind 1) with code 0 becomes 2; with a
                            // non-zero code it becomes 3 if selectable, else 4. Clicking again
                            // turns 2, 3 or 4 back into 1.
                            section = adapter1.getItem(position).code == 0 ?
                                    2 :
                                    adapter1.getItem(position).selectable ?
                                            3 :
                                            4;
                        } else if (section == 2 ||
                                section == 4 ||
                                section == 3) {
                            section = 1;
                        } else if (section == 6) {
                            // Kind 6 stays 6, and kinds 7 and 8 swap with each other.
                            section = 6;
                        } else if (section == 7) {
                            section = 8;
                        } else if (section == 8) {
                            section = 7;
                        } else {
                            // Any other kind, for example 9, becomes -1.
                            section = -1;
                        }
                        adapter1.getItem(position).kind = section;
                        MarketDataItem item1 = adapter1.getItem(position);
                        adapter1.items.set(position, item1);
                        adapter1.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    // Ignore
                }
            }
            // Runs for every position, row 0 included, after the kind change has been written.
            refreshRow(position);
            MarketDataItem item = adapter.getItem(position);
            if (position != 0) {
                // Rows expanded to kind 2, 3 or 4 are queued, and a row collapsed to 1 is removed.
                // onConfigurationChanged falls back to the newest entry when no expanded row is on
                // screen.
                if (item.kind == 2 ||
                        item.kind == 3 ||
                        item.kind == 4) {
                    // Remember expanded rows so a landscape rotation can open their chart
                    recentItems.add(item);
                } else if (item.kind == 1) {
                    recentItems.remove(item);
                }
            }
            // Set before scrolling so the onScroll callbacks fired by the smooth scroll pick up
            // the new layout and its subscriptions.
            scrollUpdatePending = true;
            // Offset is one fifteenth of the root height: with a 1500 px root, the row lands 100
            // px below the top.
            listView.smoothScrollToPositionFromTop(position, rootView.getHeight() / 15);
        }

        @Override
        public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            lastFirstVisible = listView.getFirstVisiblePosition();
            int lastVisible = listView.getLastVisiblePosition();
            updateVisibleSubscriptions(lastFirstVisible, lastVisible);
        }

        @Override
        public final void onNothingSelected(AdapterView<?> adapterView) {
            // Ignore
        }

        @Override
        public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        }
    }

    /**
     * Re-binds a visible row in place by passing its current child view to getView as the
     * convertView. The child index is position minus first visible: with first visible 10,
     * position 12 uses child 2. The returned view is discarded, so this depends on getView
     * updating the view it is given.
     */
    public final void refreshRow(final int position) {
        if (position >= listView.getFirstVisiblePosition() && position <= listView.getLastVisiblePosition()) {
            adapter.getView(position, listView.getChildAt(position - listView.getFirstVisiblePosition()), listView);
        }
    }

    /**
     * Stores the order record on the adapter, then redraws the rows in sectionIndices, or defers
     * them while the list scrolls. Null and hidden-fragment messages are dropped.
     */
    public void onEventMainThread(final OrderRecord info) {
        Objects.toString(info);
        if (info == null) {
            return;
        }
        if(!getUserVisibleHint()) return;
        SumAdapter listAdapter = (SumAdapter)listView.getAdapter();
        listAdapter.marketInfo = info;
        if (items != null && !items.isEmpty()) {
            for (int row : sectionIndices) {
                if (scrollState == 0) {
                    refreshRow(row);
                } else {
                    refreshPending = true;
                }
            }
        }
        // The status label only changes when the record carries an "EQSM" entry.
        final NameValuePair mktStat = info.detail.extra.get("EQSM");
        if (mktStat != null) tvMarketStatus.setText(mktStat.value);
    }

    /**
     * Applies a quote update in two places. The first row whose symbol matches feeds
     * binding.rootLayout, and every row whose subtitle (derivative code) matches feeds
     * binding.webView. Example: ".MAI" normalizes to "mai" and matches the "mai" row, because the
     * lookup ignores case.
     */
    public void onEventMainThread(final ResponseMessage evt) {
        final String mSymbol = evt.symbol;
        if(!getUserVisibleHint()) return;
        String symbol = evt.symbol;
        // evt.symbol must be non-empty here, since charAt(0) is read before any check.
        if (symbol.charAt(0) == '.') {
            symbol = normalizeSymbol(symbol);
        }
        int indexToUpdate = indexOfSymbol(symbol);
        int[] derivUpdate = findRelatedIndices(symbol);
        // indexOfSymbol returns only the first match, so a symbol appearing twice updates just its
        // first row through this branch.
        if (indexToUpdate > -1) {
            MarketDataItem oldItem = (MarketDataItem)items.get(indexToUpdate);
            if (oldItem.binding != null) {
                // The binder is created lazily and keyed with the raw feed symbol, dot included.
                if (oldItem.binding.rootLayout == null) {
                    oldItem.binding.rootLayout = new QuoteFieldBinder(evt.symbol);
                }
                ((QuoteFieldBinder) oldItem.binding.rootLayout).applyUpdate(evt);
            } else {
                // The next line casts rootLayout, so this constructor has to fill it.
                oldItem.binding = new FmCustomizeWebviewBinding(evt.symbol);
                ((QuoteFieldBinder) oldItem.binding.rootLayout).applyUpdate(evt);
            }
            items.set(indexToUpdate, oldItem);
            adapter.items.set(indexToUpdate, oldItem);
            // Idle lists redraw now; otherwise the row waits for the next idle state.
            if (scrollState == 0) {
                refreshRow(indexToUpdate);
            } else {
                refreshPending = true;
            }
        }
        // The index helpers return {-1} when nothing matches, so checking element 0 tells a miss
        // from a hit.
        if (derivUpdate[0] > -1) {
            for (int index : derivUpdate) {
                MarketDataItem oldItem = (MarketDataItem) items.get(index);
                if (index > -1) {
                    if (oldItem.binding != null) {
                        if (oldItem.binding.webView == null) {
                            // Same dot rule for kinds 1, 2, 8 and 12 as in updateVisibleSubscriptions,
                            // so the feed symbol matches the subscribed one.
                            String fetchSymbol;
                            // Example: a code-1 row with subtitle "S50H" gets a binder keyed
                            // ".S50H", while a code-7 row keeps its subtitle as is.
                            if (oldItem.code == 1 || oldItem.code == 2 || oldItem.code == 8 || oldItem.code == 12) {
                                fetchSymbol = "." + oldItem.subtitle;
                            } else {
                                fetchSymbol = oldItem.subtitle;
                            }
                            oldItem.binding.webView = new QuoteFieldBinder(fetchSymbol);
                        }
                    } else {
                        oldItem.binding = new FmCustomizeWebviewBinding();
                    }
                    ((QuoteFieldBinder) oldItem.binding.webView).applyUpdate(evt);
                    items.set(index, oldItem);
                    if (scrollState == 0) {
                        refreshRow(index);
                    } else {
                        refreshPending = true;
                    }
                }
            }
        }
    }

    /**
     * Attaches a list message to every row whose symbol matches, skipping rows with no binding.
     * Rows whose subtitle matches get a binding created if missing and are redrawn or deferred.
     */
    public void onEventMainThread(final ListMessage evt) {

        if (evt == null) {
            return;
        }

        String symbol;
        if(!getUserVisibleHint()) return;
        symbol = evt.label;
        if (symbol.charAt(0) == '.') {
            symbol = normalizeSymbol(symbol);
        }
        int indexToUpdate = indexOfSymbol(symbol);
        int[] derivUpdate = findRelatedIndices(symbol);
        // Unlike indexOfSymbol, this returns every matching row, so duplicated symbols all receive
        // the list.
        int[] syms = findSymbolIndices(symbol);
        if (syms[0] > -1) {
            for (int index : syms) {
                MarketDataItem oldItem = (MarketDataItem) items.get(index);
                if (oldItem.binding != null) {
                    // The message object itself is stored, not a copy, so every matching row
                    // refers to the same instance.
                    oldItem.binding.customBack = evt;
                    for (int i = 0; i < ((ListMessage) oldItem.binding.customBack).entries.size(); i++) {
                        int price = ((SequenceHolder) ((ListMessage) oldItem.binding.customBack).entries.get(i)).value;
                    }
                    items.set(index, oldItem);
                    ((SumAdapter)listView.getAdapter()).items.set(index, oldItem);
                    if(scrollState == 0) {
                        refreshRow(index);
                    } else {
                        refreshPending = true;
                    }
                }
            }
        }

        if (derivUpdate[0] > -1) {
            for(int index : derivUpdate) {
                MarketDataItem oldItem = (MarketDataItem) items.get(index);
                if(index > -1) {
                    if(oldItem.binding == null) oldItem.binding = new FmCustomizeWebviewBinding();
                    items.set(index, oldItem);
                    if (scrollState == 0) {
                        refreshRow(index);
                    } else {
                        refreshPending = true;
                    }
                }
            }
        }
    }

    /**
     * Stores an intraday chart on rows in two ways. Rows whose symbol matches get it as
     * binding.title, but only when they already have a binding. Rows whose derivative code matches
     * get it as binding.titleBar, with a binding created if missing.
     */
    public void onEventMainThread(final IntradayChart chart) {
        if (chart == null) {
            return;
        }
        if(!getUserVisibleHint()) return;
        chart.toString();
        String symbol = chart.instrumentId;
        // Same dot stripping as the other handlers, so ".SET" charts reach the "SET" row.
        if (symbol.charAt(0) == '.') {
            symbol = normalizeSymbol(symbol);
        }
        for (int i = 0;i < chart.pointCount;i++) {
            ((IntradayChartPoint) chart.valueList.get(i)).toString();
        }
        int indexToUpdate = indexOfSymbol(symbol);
        int[] derivUpdate = findRelatedIndices(symbol);
        int[] syms = findSymbolIndices(symbol);
        if (syms[0] > -1) {
            for (int index : syms) {
                MarketDataItem oldItem = (MarketDataItem) items.get(index);
                if (oldItem.binding != null) {
                    oldItem.binding.title = chart;
                    items.set(index, oldItem);
                    ((SumAdapter)listView.getAdapter()).items.set(index, oldItem);
                    if(scrollState == 0) {
                        refreshRow(index);
                    } else {
                        refreshPending = true;
                    }
                }
            }
        }

        if (derivUpdate[0] > -1) {
            for(int index : derivUpdate) {
                MarketDataItem oldItem = (MarketDataItem) items.get(index);
                if(index > -1) {
                    if(oldItem.binding == null) oldItem.binding = new FmCustomizeWebviewBinding();
                    oldItem.binding.titleBar = chart;
                    items.set(index, oldItem);
                    if (scrollState == 0) {
                        refreshRow(index);
                    } else {
                        refreshPending = true;
                    }
                }
            }
        }
    }

    /**
     * Static so the delayed lambda in onVisible can pass the fragment explicitly. Both the
     * fragment's own hint and its parent must be visible before subscriptions are touched.
     */
    public static void refreshIfVisible(SumFragment fragment) {
        if (fragment.getUserVisibleHint() && fragment.isParentVisible()) {
            fragment.updateVisibleSubscriptions(fragment.listView.getFirstVisiblePosition(), fragment.listView.getLastVisiblePosition());
        }
    }

    /**
     * Examples: ".SET50" becomes "SET50", ".MAI" becomes "mai", and "SET" or an empty string comes
     * back unchanged. Only an exact "MAI" after the dot is lowercased, which matches the "mai" row
     * label.
     */
    public static String normalizeSymbol(String symbol) {
        if (symbol != null && !symbol.isEmpty() && symbol.charAt(0) == '.') {
            symbol = symbol.substring(1);
            if ("MAI".equals(symbol)) {
                symbol = symbol.toLowerCase();
            }
        }
        return symbol;
    }

    /**
     * Null catalog slots become "", so buildItems can still add the row.
     */
    public static String getSymbolOrEmpty(StatusRecord info) {
        if (info == null) {
            return "";
        } else {
            return info.key;
        }
    }

    /**
     * Same null rule as getSymbolOrEmpty, but returns the record's value, which buildItems uses as
     * the derivative code.
     */
    public static String getDerivativeCodeOrEmpty(StatusRecord info) {
        if (info == null) {
            return "";
        } else {
            return info.value;
        }
    }

    /**
     * Linear case-insensitive scan that returns the first match or -1. Rows with a null symbol,
     * such as separators, never match.
     */
    public final int indexOfSymbol(String symbol) {
        if (symbol != null) {
            for (int i = 0; i < (items.size()); i++) {
                if (symbol.equalsIgnoreCase(((MarketDataItem)items.get(i)).symbol)) {
                    return i;
                }
            }
        }
        return -1;
    }
    /**
     * Collects every row whose symbol matches, ignoring case. A miss returns the one-element array
     * {-1} rather than an empty array.
     */
    public final int[] findSymbolIndices(String symbol) {
        int[] result;
        if(symbol != null) {
            ArrayList<Integer> list = new ArrayList<>();
            for (int i = 0; i < (items.size()); i++) {
                if (symbol.equalsIgnoreCase(((MarketDataItem)items.get(i)).symbol)) {
                    list.add(i);
                }
            }
            if(!list.isEmpty()) {
                result = new int[list.size()];
                for (int j = 0; j < list.size(); j++) {
                    result[j] = list.get(j);
                }
                list.clear();
                return result;
            }
        }
        result = new int[1];
        result[0] = -1;
        return result;
    }

    /**
     * Same contract as findSymbolIndices, but matches against subtitle, the derivative code that
     * selectable rows carry.
     */
    public final int[] findRelatedIndices(String symbol) {
        int[] result;
        if(symbol != null) {
            ArrayList<Integer> list = new ArrayList<>();
            for (int i = 0; i < (items.size()); i++) {
                if(symbol.equalsIgnoreCase(((MarketDataItem) items.get(i)).subtitle)) {
                    list.add(i);
                }
            }
            if(!list.isEmpty()) {
                result = new int[list.size()];
                for (int j = 0; j < list.size(); j++) {
                    result[j] = list.get(j);
                }
                list.clear();
                return result;
            }
        }

        result = new int[1];
        result[0] = -1;
        return result;
    }


    /**
     * Returns, in list order, the positions whose kind is 0, 1, 2, 6, 7 or 8. At build time that
     * covers headers, collapsed rows, the expanded first row and the two summary rows, while kind
     * 5 separators are left out.
     */
    public final int[] getSelectableIndices() {
        ArrayList<Integer> result = new ArrayList<>();
        for (int i = 0; i < (items.size()); i++) {
            if (((MarketDataItem)items.get(i)).kind == 8 ||
                    ((MarketDataItem)items.get(i)).kind == 6 ||
                    ((MarketDataItem)items.get(i)).kind == 7 ||
                    ((MarketDataItem)items.get(i)).kind == 0 ||
                    ((MarketDataItem)items.get(i)).kind == 1 ||
                    ((MarketDataItem)items.get(i)).kind == 2) {
                result.add(i);
            }
        }
        int[] out = new int[result.size()];
        for (int i = 0; i < result.size(); i++) {
            out[i] = result.get(i);
        }
        return out;
    }

    /**
     * Rebuilds every row. Three index rows (SET, SET50, mai) come first, separated by kind 5
     * spacer rows. Unless the session separator is 'E', futures and option groups follow: each has
     * a kind 0 header and kind 1 rows filled from itemArray slots. Slots 0 to 14 are always read,
     * 15 only with dividend matches and 16 only with IPO matches, so itemArray must be long enough
     * for those slots.
     */
    public final void buildItems() {
        StatusRecord[] symbols = marketData.itemArray;
        char market = state.separator;
        boolean hasDeferred;
        hasDeferred = state.catalog.dividendMatches.size() > 0;

        items.clear();


        // SET starts expanded as kind 2; the other index rows start collapsed as kind 1. Code 0
        // marks index rows, which subscribe with a leading dot.
        items.add(new MarketDataItem("SET", 0, new FmCustomizeWebviewBinding(".SET"), 2, false, null));
        // Spacer rows have a null symbol and code -1, so lookups and subscription building skip
        // them.
        items.add(new MarketDataItem(null, -1, null, 5, false, null));
        items.add(new MarketDataItem("SET50", 0, new FmCustomizeWebviewBinding(".SET50"), 1, false, null));
        items.add(new MarketDataItem(null, -1, null, 5, false, null));
        items.add(new MarketDataItem("mai", 0, new FmCustomizeWebviewBinding(".MAI"), 1, false, null));
        if (state.separator != 'E') {
            items.add(new MarketDataItem(null, -1, null, 5, false, null));
            items.add(new MarketDataItem("TFEX", 11, new FmCustomizeWebviewBinding(), 6, false, null));
            items.add(new MarketDataItem("Total Market", 11, new FmCustomizeWebviewBinding(), 7, false, null));
            items.add(new MarketDataItem("Equity Index Futures", 1, new FmCustomizeWebviewBinding(), 0, false, null));
            // Selectable rows keep the derivative code as subtitle. For codes 1, 2, 8 and 12 the
            // binding gets the dotted code, matching the dot rule in updateVisibleSubscriptions.
            items.add(new MarketDataItem(getSymbolOrEmpty( symbols[0]), 1, new FmCustomizeWebviewBinding(getSymbolOrEmpty(symbols[0]),"." + getDerivativeCodeOrEmpty(symbols[0])), 1, true, getDerivativeCodeOrEmpty(symbols[0])));
            items.add(new MarketDataItem(null, -1, null, 5, false, null));
            items.add(new MarketDataItem(getSymbolOrEmpty( symbols[1]), 2, new FmCustomizeWebviewBinding(getSymbolOrEmpty(symbols[1]),"." + getDerivativeCodeOrEmpty(symbols[1])), 1, true, getDerivativeCodeOrEmpty(symbols[1])));
            items.add(new MarketDataItem("Precious Metal Futures", 3, new FmCustomizeWebviewBinding(), 0, false, null));
            items.add(new MarketDataItem(getSymbolOrEmpty( symbols[2]), 3, new FmCustomizeWebviewBinding(getSymbolOrEmpty(symbols[2])), 1, false, null));
            items.add(new MarketDataItem(null, -1, null, 5, false, null));
            items.add(new MarketDataItem(getSymbolOrEmpty( symbols[3]), 3, new FmCustomizeWebviewBinding(getSymbolOrEmpty(symbols[3])), 1, false, null));
            // The energy group is added only when watchlistMatches is non-empty, which shifts the
            // positions of every row after it.
            if (!marketData.watchlistMatches.isEmpty()) {
                items.add(new MarketDataItem("Energy Futures", 4, new FmCustomizeWebviewBinding(), 0, false, null));
                items.add(new MarketDataItem(getSymbolOrEmpty( symbols[4]), 4, new FmCustomizeWebviewBinding(getSymbolOrEmpty(symbols[4])), 1, false, null));
                items.add(new MarketDataItem(null, -1, null, 5, false, null));
                items.add(new MarketDataItem(getSymbolOrEmpty( symbols[5]), 4, new FmCustomizeWebviewBinding(getSymbolOrEmpty(symbols[5])), 1, false, null));
            }
            items.add(new MarketDataItem("Currency Futures", 5, new FmCustomizeWebviewBinding(), 0, false, null));
            items.add(new MarketDataItem(getSymbolOrEmpty( symbols[6]), 5, new FmCustomizeWebviewBinding(getSymbolOrEmpty(symbols[6])), 1, false, null));
            items.add(new MarketDataItem(null, -1, null, 5, false, null));
            items.add(new MarketDataItem(getSymbolOrEmpty( symbols[7]), 5, new FmCustomizeWebviewBinding(getSymbolOrEmpty(symbols[7])), 1, false, null));
            items.add(new MarketDataItem("Interest Rate Futures", 6, new FmCustomizeWebviewBinding(), 0, false, null));
            items.add(new MarketDataItem(getSymbolOrEmpty( symbols[8]), 6, new FmCustomizeWebviewBinding(getSymbolOrEmpty(symbols[8])), 1, false, null));
            items.add(new MarketDataItem(null, -1, null, 5, false, null));
            items.add(new MarketDataItem(getSymbolOrEmpty( symbols[9]), 6, new FmCustomizeWebviewBinding(getSymbolOrEmpty(symbols[9])), 1, false, null));
            items.add(new MarketDataItem("Single Stock Futures", 7, new FmCustomizeWebviewBinding(), 0, false, null));
            // Code 7 rows pass the derivative code without a dot, in line with the dot rule that
            // excludes code 7.
            items.add(new MarketDataItem(getSymbolOrEmpty( symbols[10]), 7, new FmCustomizeWebviewBinding(getSymbolOrEmpty(symbols[10]), getDerivativeCodeOrEmpty(symbols[10])), 1, true, getDerivativeCodeOrEmpty(symbols[10])));
            items.add(new MarketDataItem(null, -1, null, 5, false, null));
            items.add(new MarketDataItem(getSymbolOrEmpty( symbols[11]), 7, new FmCustomizeWebviewBinding(getSymbolOrEmpty(symbols[11]), getDerivativeCodeOrEmpty(symbols[11])), 1, true, getDerivativeCodeOrEmpty(symbols[11])));
            items.add(new MarketDataItem("Agricultural Futures", 9, new FmCustomizeWebviewBinding(), 0, false, null));
            items.add(new MarketDataItem(getSymbolOrEmpty( symbols[13]), 9, new FmCustomizeWebviewBinding(getSymbolOrEmpty(symbols[13])), 1, false, null));
            items.add(new MarketDataItem(null, -1, null, 5, false, null));
            items.add(new MarketDataItem(getSymbolOrEmpty( symbols[14]), 9, new FmCustomizeWebviewBinding(getSymbolOrEmpty(symbols[14])), 1, false, null));

            if (hasDeferred) {
                items.add(new MarketDataItem("Deferred Contract", 10, new FmCustomizeWebviewBinding(), 0, false, null));
                items.add(new MarketDataItem(getSymbolOrEmpty( symbols[15]), 10, new FmCustomizeWebviewBinding(getSymbolOrEmpty(symbols[15])), 1, false, null));
            }


            // Slot 12 is read after slots 13 to 15, so slot order in itemArray does not follow
            // list order.
            items.add(new MarketDataItem("Index Options", 8, new FmCustomizeWebviewBinding(), 0, false, null));
            items.add(new MarketDataItem(getSymbolOrEmpty( symbols[12]), 8, new FmCustomizeWebviewBinding(getSymbolOrEmpty(symbols[12]),"." + getDerivativeCodeOrEmpty(symbols[12])), 1, true, getDerivativeCodeOrEmpty(symbols[12])));
            if (!marketData.ipoMatches.isEmpty()) {
                items.add(new MarketDataItem("Currency Options", 12, new FmCustomizeWebviewBinding(), 0, false, null));
                items.add(new MarketDataItem(getSymbolOrEmpty( symbols[16]), 12, new FmCustomizeWebviewBinding(getSymbolOrEmpty(symbols[16]), "." + getDerivativeCodeOrEmpty(symbols[16])), 1, true, getDerivativeCodeOrEmpty(symbols[16])));
            }
        }
        // The adapter now shares this list, so later set calls on items reach the adapter too.
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    /**
     * Logs the chart-open event through two analytics paths and then starts the big chart
     * activity. Nothing happens when the fragment is detached.
     */
    public final void openBigChart(String symbol) {
        if (getActivity() == null) {
            return;
        }
        AnalyticsAndTextHelpers.logEvent(requireContext(), "SUM_HISTORICAL");
        ApiEvent event = StatBuilderFactory.buildSenseApi("SUM_HISTORICAL", "REALTIME-SUM", new HashMap<String, String>(),new ArrayList<String>());
        appContext.recordEvent(event);
        Intent intent = new Intent(getActivity(), RealtimeBigChartActivity.class);
        intent.putExtra("symbol", symbol);
        intent.putExtra("page", "SUM");
        // Request code 7005 is the value onActivityResult checks before clearing chartOpen.
        startActivityForResult(intent, 7005);
        chartOpen = true;
    }
    /**
     * Runs when the visible range changed or scrollUpdatePending is set. Each row in first..last
     * (inclusive) can add to two requests: a depth list, and a section list with parallel
     * derivative codes and type codes. Each request is sent only if its list differs from the last
     * one sent. Example at start-up with rows 0 to 2: SET gives depth ".SET" plus section ".SET"
     * with type 3 and code "", the spacer adds nothing, and SET50 adds depth ".SET50".
     */
    public final void updateVisibleSubscriptions(int first, int last) {
        if(!(first == firstVisible && last == lastVisible) || scrollUpdatePending) {
            if (items != null && !items.isEmpty()) {
                ArrayList<String> syms = new ArrayList<>();
                ArrayList<String> fetchSyms = new ArrayList<>();
                ArrayList<String> fetchedDerivatives = new ArrayList<>();
                ArrayList<Integer> derivTypes = new ArrayList<>();
                for (int i = first; i <= last; i++) {
                    MarketDataItem row = adapter.getItem(i);
                    // Headers pass this test, since they have a label and a non-zero code, but
                    // their kind 0 is neither 1 nor 3 or 4, so they add nothing.
                    if (row.code != -1 && row.code != 0 && row.symbol != null) {
                        if (row.kind == 1) {
                            syms.add(row.symbol);
                        } else if (row.kind == 3 || row.kind == 4) {
                            syms.add(row.symbol);
                            fetchSyms.add(row.symbol);
                            derivTypes.add(0);
                            // fetchSyms, fetchedDerivatives and derivTypes each gain exactly one
                            // entry per fetched row; continue skips the "" placeholder once a real
                            // code has been added.
                            if (row.selectable) {
                                if (row.subtitle != null) {
                                    String deriv = row.subtitle;
                                    // Kinds 1, 2, 8 and 12 subscribe their derivative code with a
                                    // leading dot. This matches the codes built in buildItems and
                                    // the feed symbol chosen in the TradeEvent handler; other
                                    // kinds use the code as is.
                                    if (row.code == 1 || row.code == 2 || row.code == 8 || row.code == 12) {
                                        deriv = "." + row.subtitle;
                                    }
                                    // A derivative code already in the depth list is not added a
                                    // second time.
                                    if (!syms.contains(deriv)) {
                                        syms.add(deriv);
                                    }
                                    fetchedDerivatives.add(deriv);
                                    continue;
                                }
                            }
                            fetchedDerivatives.add("");
                        }
                    } else if (row.code == 0) {
                        // Index rows subscribe with a leading dot
                        if (row.kind == 2) {
                            // Expanded index rows use type 3 with an empty derivative code.
                            // Example: "mai" becomes ".MAI".
                            syms.add("." + row.symbol.toUpperCase());
                            fetchSyms.add("." + row.symbol.toUpperCase());
                            fetchedDerivatives.add("");
                            derivTypes.add(3);
                        } else {
                            // A collapsed index row only needs depth data.
                            syms.add("." + row.symbol.toUpperCase());
                        }
                    }
                }

                // ArrayList.equals compares elements in order, so only a real change of symbols or
                // their order triggers a new DepthSubscription.
                if(!syms.equals(lastSymbols)) {
                    String[] raw = toStringArray(syms);
                    if (raw.length > 0) {
                        String firstSymbol = raw[0];
                        DepthSubscription req = DepthSubscription.create(raw);
                        ((RealtimeDispatcher) streamer.helper).subscribe(getDisplayName(), req);
                    }
                    // Stored even when empty, so an empty list is not treated as a change on the
                    // next call.
                    lastSymbols = syms;
                }

                if(!fetchSyms.equals(lastSubscribed)) {
                    // A non-empty fetch list is sent as one SectionSubscription; an empty one
                    // instead sends the two dispatcher status calls.
                    if(!fetchSyms.isEmpty()) {
                        String[] raw = toStringArray(fetchSyms);
                        String[] derivatives = toStringArray(fetchedDerivatives);
                        // Unboxes the type codes so they line up index by index with raw and
                        // derivatives.
                        int [] types = new int[derivTypes.size()];
                        for (int i = 0;i < types.length;i++) {
                            types[i] = derivTypes.get(i);
                        }
                        String firstSymbol = raw[0];
                        if (raw.length > 0) {
                            SectionSubscription deriv = SectionSubscription.create(types, raw, derivatives);
                            ((RealtimeDispatcher) streamer.helper).subscribe(getDisplayName(), deriv);
                        }
                    } else {
                        ((RealtimeDispatcher) streamer.helper).publishByteStatus(getDisplayName(), (byte) 16);
                        ((RealtimeDispatcher) streamer.helper).publishByteStatus(getDisplayName(), (byte) 32);
                    }
                    // Stored whichever branch ran, so the same fetch list is not resent.
                    lastSubscribed = fetchSyms;
                }
                // The range is recorded only when rows exist, so an empty list keeps the previous
                // range.
                firstVisible = first;
                lastVisible = last;
            }
        }
    }
    /**
     * Copies the list element by element into an array of the same length; an empty list gives an
     * empty array.
     */
    public static String[] toStringArray(ArrayList<String> list) {
        String[] result = new String[list.size()];
        for(int i = 0;i < result.length;i++) {
            result[i] = list.get(i);
        }
        return result;
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7005) {
            chartOpen = false;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean isVisible = getUserVisibleHint() && isParentVisible();
        if (isLandscape && isVisible && !chartOpen) {
            String selectedSymbol = ".SET";
            try {
                int start = listView.getFirstVisiblePosition();
                int mostVisiblePosition = 0;
                int end = listView.getLastVisiblePosition();
                ArrayList<String> visibles = new ArrayList<>();
                for (int i = start;i <= end;i++) {
                    MarketDataItem item = adapter.getItem(i);
                    // Only expanded rows (kinds 2, 3 and 4) can be charted this way.
                    if(item.kind == 2 || item.kind == 3 || item.kind == 4) {
                        visibles.add(item.symbol);
                    }
                }

                if (!visibles.isEmpty()) {
                    if(listView.getFirstVisiblePosition() == 0) {
                        // Adds "SET" when row 0 is on screen; it may already be present, and a
                        // duplicate only adds a second pixel check for the same row.
                        visibles.add("SET");
                    }

                    if (visibles.size() == 1) {
                        selectedSymbol = visibles.get(0);
                        // Index rows (code 0) need the dotted form: "mai" becomes ".mai", then
                        // ".MAI" after the final upper-casing.
                        if(adapter.getItem(indexOfSymbol(selectedSymbol)).code == 0) {
                            selectedSymbol = "." + selectedSymbol;
                        }
                    } else {
                        selectedSymbol = visibles.get(0);
                        // Pick the expanded row with the most pixels on screen
                        int maxVisPixel = Integer.MIN_VALUE;
                        for (int i = 0; i < visibles.size(); i++) {
                            int pos = indexOfSymbol(visibles.get(i));
                            int relPos = pos - listView.getFirstVisiblePosition();
                            View v = listView.getChildAt(relPos);
                            // Visible pixels are the height minus any part above the list top or
                            // below its bottom. Example: height 200 with top -50 shows 150; height
                            // 200 with bottom 900 in an 800 px list shows 100.
                            int height = v.getHeight();
                            int top = v.getTop();
                            int bottom = v.getBottom();
                            int windowBottom = listView.getHeight();
                            int totalVisible = height;
                            if (top < 0) {
                                totalVisible -= Math.abs(top);
                            }
                            if (bottom > windowBottom) {
                                totalVisible -= Math.abs(bottom - windowBottom);
                            }
                            // The comparison is strict, so on a tie the earlier entry in visibles
                            // wins.
                            if (totalVisible > maxVisPixel) {
                                mostVisiblePosition = i;
                                maxVisPixel = totalVisible;
                            }
                        }
                        selectedSymbol = visibles.get(mostVisiblePosition);
                        if(adapter.getItem(indexOfSymbol(selectedSymbol)).code == 0) {
                            selectedSymbol = "." + selectedSymbol;
                        }
                    }
                } else if (!recentItems.isEmpty()) {
                    // getLast is the most recently expanded row still in the deque.
                    selectedSymbol = recentItems.getLast().symbol;
                    if(recentItems.getLast().code == 0) {
                        selectedSymbol = "." + selectedSymbol;
                    }
                }
            } catch(Exception ex) {
                ex.printStackTrace();
            }
            // Upper-casing makes the symbol match the dotted upper-case form used for
            // subscriptions, for example ".MAI".
            openBigChart(selectedSymbol.toUpperCase());
        }
    }
}

/*
 * Shows a watch list of symbols in a RecyclerView, with a header whose value column follows
 * selectedTab and an edit mode that shows add and done controls instead of the value headers. When
 * it becomes visible, it either finishes a pending add or rename using the session's pendingType,
 * or loads the list for the session's marketStatus selection through applySelection. That load
 * takes one of four routes: a favourite group, an account portfolio request tracked in
 * activeRequests, resolved sub data, or a published subscription. Streaming quote updates find
 * their row by the symbol's index in symbols, so symbols and adapter.items must always hold the
 * same keys in the same order. When it becomes invisible, it saves an edited list name, stops the
 * stream, cancels tracked requests and leaves edit mode unless an add or rename is still pending.
 */
package app.alert;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.adapter.WatchListAdapter;
import app.i18n.LocalizedNameProvider;
import app.marketdata2.DataItem;
import app.marketdata2.LazyHolder;
import app.message.RealtimeDispatcher;
import app.message.ResultHandler;
import app.account4.AccountEquityInfo;
import app.account4.DerivativesAccountInfo;
import app.account4.SelectionGroup;
import app.analytics.FavouriteSection;
import androidx.core.content.ContextCompat;
import app.dialog2.DialogHelper;
import app.event.ErrorMessage;
import app.popup.QuoteViewHolder;
import com.brabetix.streaming.util.ClientInfoParams;
import app.subscription.SubscriptionRequest;
import app.session2.Session;
import app.tabs.BaseFragment;
import app.touch.TouchCallback;
import util.AppUtils;
import app.ui.ActionClickListener5;
import app.ui.ClickDispatcher;
import app.ui.ClickDispatcher2;
import app.ui.ClickDispatcher3;
import app.ui.SecondaryClickDispatcher;
import app.data.ViewUtils;
import androidx.viewbinding.ViewBindings;
import com.brabetix.r2d2.message.ResponseMessage;
import com.brabetix.r2d2.message.TextMessage;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.ActivityNavigator;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.BackgroundExecutor;
import com.brabetix.streaming.util.NameRules;
import com.brabetix.streaming.util.QuoteFieldBinder;
import com.brabetix.streaming.util.WatchlistHelper;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.CustomEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class RealtimeWatchFragment extends BaseFragment implements LocalizedNameProvider {

    public static final int INITIAL_TAB = 0;

    /**
     * Values 0 to 5 each pick one value header in updateLayoutVisibility; any other value shows
     * only the price header.
     */
    public int selectedTab;
    public WatchListAdapter adapter;

    public StreamingTextView addButton;
    public ItemTouchHelper touchHelper;

    public LinearLayout changePctHeader;

    public LinearLayout bidOfferHeader;
    public AutofitTextView categoryText;
    public CustomEditText categoryEdit;
    public LinearLayout projCloseHeader;
    public StreamingTextView doneButton;
    public StreamingTextView editButton;

    public LinearLayout progressLayout;
    public final ResultHandler resultHandler;
    public LinearLayout highLowHeader;
    public RecyclerView watchList;
    public Session watchManager;
    /**
     * Symbol keys in the same order as adapter.items. The quote update handler uses an index in
     * this list as an adapter position, so every change to the rows must make the same change
     * here.
     */
    public final ArrayList symbols;
    /**
     * Only cleared, in onInvisible, when no add or rename is pending.
     */
    public final ArrayList pendingItems;
    /**
     * Set by onVisible and postSymbols, cleared by onInvisible.
     */
    public boolean dataPending;
    public StreamingTextView filterButton;
    public LinearLayoutManager layoutManager;
    /**
     * Name and board type of the last selection passed to bindSelection. onVisible compares them
     * with the session's marketStatus to decide between a plain refresh and a full reload.
     */
    public String currentName;
    public String currentAccount;
    public int viewMode;
    /**
     * Bound to the main looper, so a task posted by postSymbols runs on the UI thread whichever
     * thread calls it.
     */
    public final Handler mainHandler;
    /**
     * Thread-safe set of tags of the portfolio requests that are in flight. cancelRequests takes a
     * snapshot of it and clears it.
     */
    public final ConcurrentHashMap.KeySetView activeRequests;

    public RealtimeWatchFragment() {
        super();
        selectedTab = 0;
        resultHandler = ResultHandler.instance;
        symbols = new ArrayList<String>();
        pendingItems = new ArrayList<String>();
        dataPending = false;
        currentName = null;
        currentAccount = null;
        viewMode = 0;
        mainHandler = new Handler(Looper.getMainLooper());
        // Sets the starting state: tab 0, not in edit mode, no selection bound, nothing pending.
        activeRequests = ConcurrentHashMap.newKeySet();
        adding = false;
        renaming = false;
        // Starts as an empty string rather than null, so the rename scan in onVisible can call
        // equals on it safely.
        renameOriginal = "";
        settings = ActivityNavigator.getInstance();
        initialLoad = false;
    }

    public StreamingTextView priceHeader;
    public StreamingTextView volHeader;

    public StreamingTextView valHeader;
    /**
     * Set outside this class before the fragment leaves the screen. When it comes back, onVisible
     * reads the flag to finish the add or rename with the session's pendingType. While either flag
     * is set, onInvisible keeps edit mode.
     */
    public boolean adding;
    public boolean renaming;
    public String renameOriginal;
    public final ActivityNavigator settings;
    /**
     * True once postSymbols has run for the current selection. applySelection clears it. It must
     * be true before onVisible will take the refresh-only shortcut.
     */
    public boolean initialLoad;

    @Override
    public final String getType() {
        return "REALTIME-WATCH";
    }

    /**
     * Safe to call from any thread, because it only sets flags and posts a task to mainHandler.
     * Setting initialLoad here is what arms the shortcut in onVisible.
     */
    public final void postSymbols(final List<String> names) {
        initialLoad = true;
        dataPending = true;
        mainHandler.post(new MiscTaskRunnable(1, this, names));
    }

    /**
     * Replaces symbols and adapter.items with the same keys in the same order, one new LazyHolder
     * per name. For example, [A, B] gives symbols [A, B] and rows [holder A, holder B], so a quote
     * for B at index 1 hits row 1. A null list keeps the current rows but still notifies the
     * adapter and schedules the refresh. ensureInitialized must run before executor is used.
     */
    public final void showSymbols(final List<String> names) {
        if (names != null) {
            this.symbols.clear();
            this.symbols.addAll(names);
            final ArrayList<LazyHolder> holders = new ArrayList<>();
            for (final String name : names) {
                holders.add(new LazyHolder(name));
            }
            final ArrayList items = this.adapter.items;
            items.clear();
            items.addAll(holders);
        }
        this.adapter.notifyDataSetChanged();
        BackgroundExecutor.ensureInitialized();
        BackgroundExecutor.executor.execute(new RefreshRunnable(this, 1));
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.watchManager = Session.getInstance();
        final View view = inflater.inflate(R.layout.fm_rt_watch, container, false);
        int missingId = R.id.bid_header;
        bind:
        {
            if (ViewBindings.findChildViewById(view, R.id.bid_header) == null) {
                break bind;
            }
            missingId = R.id.bid_offer_header;
            final LinearLayout bidOfferHeader = ViewBindings.findChildViewById(view, R.id.bid_offer_header);
            if (bidOfferHeader == null) {
                break bind;
            }
            missingId = R.id.chg_header;
            if (ViewBindings.findChildViewById(view, R.id.chg_header) == null) {
                break bind;
            }
            missingId = R.id.chg_pChg_header;
            final LinearLayout changePctHeader = ViewBindings.findChildViewById(view, R.id.chg_pChg_header);
            if (changePctHeader == null) {
                break bind;
            }
            missingId = R.id.close_header;
            if (ViewBindings.findChildViewById(view, R.id.close_header) == null) {
                break bind;
            }
            missingId = R.id.group_name;
            if (ViewBindings.findChildViewById(view, R.id.group_name) == null) {
                break bind;
            }
            missingId = R.id.group_tools;
            if (ViewBindings.findChildViewById(view, R.id.group_tools) == null) {
                break bind;
            }
            missingId = R.id.high_header;
            if (ViewBindings.findChildViewById(view, R.id.high_header) == null) {
                break bind;
            }
            missingId = R.id.high_low_header;
            final LinearLayout highLowHeader = ViewBindings.findChildViewById(view, R.id.high_low_header);
            if (highLowHeader == null) {
                break bind;
            }
            missingId = R.id.linlaHeaderProgress;
            final LinearLayout progressLayout = ViewBindings.findChildViewById(view, R.id.linlaHeaderProgress);
            if (progressLayout == null) {
                break bind;
            }
            missingId = R.id.low_header;
            if (ViewBindings.findChildViewById(view, R.id.low_header) == null) {
                break bind;
            }
            missingId = R.id.offer_header;
            if (ViewBindings.findChildViewById(view, R.id.offer_header) == null) {
                break bind;
            }
            missingId = R.id.pChg_header;
            if (ViewBindings.findChildViewById(view, R.id.pChg_header) == null) {
                break bind;
            }
            missingId = R.id.price_header;
            final StreamingTextView priceHeader = ViewBindings.findChildViewById(view, R.id.price_header);
            if (priceHeader == null) {
                break bind;
            }
            missingId = R.id.proj_close_header;
            final LinearLayout projCloseHeader = ViewBindings.findChildViewById(view, R.id.proj_close_header);
            if (projCloseHeader == null) {
                break bind;
            }
            missingId = R.id.projPrice_header;
            if (ViewBindings.findChildViewById(view, R.id.projPrice_header) == null) {
                break bind;
            }
            missingId = R.id.rt_watch_add;
            final StreamingTextView addButton = ViewBindings.findChildViewById(view, R.id.rt_watch_add);
            if (addButton == null) {
                break bind;
            }
            missingId = R.id.rt_watch_done;
            final StreamingTextView doneButton = ViewBindings.findChildViewById(view, R.id.rt_watch_done);
            if (doneButton == null) {
                break bind;
            }
            missingId = R.id.rt_watch_edit;
            final StreamingTextView editButton = ViewBindings.findChildViewById(view, R.id.rt_watch_edit);
            if (editButton == null) {
                break bind;
            }
            missingId = R.id.rt_watch_filter;
            final StreamingTextView filterButton = ViewBindings.findChildViewById(view, R.id.rt_watch_filter);
            if (filterButton == null) {
                break bind;
            }
            missingId = R.id.rt_watch_symbol_category;
            final AutofitTextView categoryText = ViewBindings.findChildViewById(view, R.id.rt_watch_symbol_category);
            if (categoryText == null) {
                break bind;
            }
            missingId = R.id.rt_watch_symbol_category_edit;
            final CustomEditText categoryEdit = ViewBindings.findChildViewById(view, R.id.rt_watch_symbol_category_edit);
            if (categoryEdit == null) {
                break bind;
            }
            missingId = R.id.rv_watch;
            final RecyclerView watchList = ViewBindings.findChildViewById(view, R.id.rv_watch);
            if (watchList == null) {
                break bind;
            }
            missingId = R.id.symbol_header;
            if (ViewBindings.findChildViewById(view, R.id.symbol_header) == null) {
                break bind;
            }
            missingId = R.id.val_header;
            final StreamingTextView valHeader = ViewBindings.findChildViewById(view, R.id.val_header);
            if (valHeader == null) {
                break bind;
            }
            missingId = R.id.vol_header;
            final StreamingTextView volHeader = ViewBindings.findChildViewById(view, R.id.vol_header);
            if (volHeader == null) {
                break bind;
            }
            missingId = R.id.watch_header;
            if (ViewBindings.findChildViewById(view, R.id.watch_header) == null) {
                break bind;
            }
            missingId = R.id.watch_icon;
            // Looked up as StreamingImageView but stored as a plain View, since only a click
            // listener is set on it.
            final View symbolCategoryIcon = (StreamingImageView) ViewBindings.findChildViewById(view, R.id.watch_icon);
            if (symbolCategoryIcon == null) {
                break bind;
            }
            // The layout's root must be a RelativeLayout, or this cast throws.
            final RelativeLayout rootView = (RelativeLayout) view;
            this.categoryText = categoryText;
            this.categoryEdit = categoryEdit;
            this.filterButton = filterButton;
            this.editButton = editButton;
            this.doneButton = doneButton;
            this.addButton = addButton;
            this.watchList = watchList;
            this.priceHeader = priceHeader;
            this.changePctHeader = changePctHeader;
            this.bidOfferHeader = bidOfferHeader;
            this.projCloseHeader = projCloseHeader;
            this.highLowHeader = highLowHeader;
            this.volHeader = volHeader;
            this.valHeader = valHeader;
            this.progressLayout = progressLayout;
            // Edit and done share one listener object, so the handler must tell the two views
            // apart itself.
            final View.OnClickListener editClick = new ActionClickListener5(this, 1);
            editButton.setOnClickListener(editClick);
            this.doneButton.setOnClickListener(editClick);
            this.filterButton.setOnClickListener(new ClickDispatcher(this, 1));
            final SecondaryClickDispatcher secondaryClickDispatcher = new SecondaryClickDispatcher(this, 1);
            this.categoryText.setOnClickListener(secondaryClickDispatcher);
            symbolCategoryIcon.setOnClickListener(secondaryClickDispatcher);
            this.addButton.setOnClickListener(new ClickDispatcher2(this, 1));
            // One listener for all six switchable headers. priceHeader is always shown outside
            // edit mode and gets no listener.
            final ClickDispatcher3 headerClick = new ClickDispatcher3(this, 1);
            this.changePctHeader.setOnClickListener(headerClick);
            this.bidOfferHeader.setOnClickListener(headerClick);
            this.projCloseHeader.setOnClickListener(headerClick);
            this.highLowHeader.setOnClickListener(headerClick);
            this.volHeader.setOnClickListener(headerClick);
            this.valHeader.setOnClickListener(headerClick);
            this.adapter = new WatchListAdapter(this);
            // Gives the adapter its Host, through which row clicks reach this fragment.
            this.adapter.host = new Host(this);
            this.getContext();
            this.layoutManager = new LinearLayoutManager(getContext());
            final DividerItemDecoration divider = new DividerItemDecoration(this.requireContext(), DividerItemDecoration.VERTICAL);
            // The dashed divider is required; a missing drawable fails view creation instead of
            // leaving the list without dividers.
            final Drawable drawable = ContextCompat.getDrawable(this.requireContext(), R.drawable.std_line_dashed);
            if (drawable == null) {
                throw new IllegalArgumentException("Drawable cannot be null.");
            }
            divider.setDrawable(drawable);
            this.watchList.addItemDecoration(divider);
            this.watchList.setLayoutManager(this.layoutManager);
            this.watchList.setAdapter(this.adapter);
            // The touch helper is built with the adapter but is not attached here. onInvisible
            // detaches it by passing null.
            final TouchCallback touchCallback = new TouchCallback();
            touchCallback.adapter = this.adapter;
            this.touchHelper = new ItemTouchHelper(touchCallback);
            // Schedules the shared refresh task when scrolling stops.
            this.watchList.addOnScrollListener(new ScrollListener());

            // Must come after the adapter exists, because edit mode reads adapter.items.size().
            // viewMode is 0 at this point, so the non-edit headers are shown.
            this.updateLayoutVisibility();
            final DataItem selection = this.watchManager.marketStatus;
            // No selection yet leaves the title and the edit and filter buttons as they are in the
            // layout.
            if (selection != null) {
                this.bindSelection(selection);
            }
            // Cleared after bindSelection so the next onVisible call cannot match
            // marketStatus against currentName and always goes through applySelection instead of
            // the refresh-only shortcut.
            this.currentName = null;
            this.currentAccount = null;
            return rootView;
        }
        // Reached only by a break, with missingId naming the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * item and item.categoryType must be non-null, since boardType is read without a check.
     * autoRefresh controls whether the edit button shows, and useMarkets controls whether the
     * filter button shows.
     */
    public final void bindSelection(final DataItem item) {
        this.currentName = item.name;
        this.currentAccount = item.categoryType.boardType;
        if (item.autoRefresh) {
            this.editButton.setVisibility(View.VISIBLE);
        }
        else {
            this.editButton.setVisibility(View.GONE);
        }
        if (item.useMarkets) {
            this.filterButton.setVisibility(View.VISIBLE);
        }
        else {
            this.filterButton.setVisibility(View.GONE);
        }
        this.categoryText.setText(this.currentName);
    }

    /**
     * In edit mode all value headers, price included, are hidden and updateAddButton decides on
     * the add button; the done button is not changed in this branch. Outside edit mode, add and
     * done are hidden, price is shown, and exactly one value header follows selectedTab. For
     * example, tab 3 shows only highLowHeader.
     */
    public final void updateLayoutVisibility() {
        if (this.isEditMode()) {
            this.updateAddButton();
            this.priceHeader.setVisibility(View.GONE);
            this.changePctHeader.setVisibility(View.GONE);
            this.bidOfferHeader.setVisibility(View.GONE);
            this.projCloseHeader.setVisibility(View.GONE);
            this.highLowHeader.setVisibility(View.GONE);
            this.volHeader.setVisibility(View.GONE);
            this.valHeader.setVisibility(View.GONE);
        }
        else {
            this.addButton.setVisibility(View.GONE);
            this.doneButton.setVisibility(View.GONE);
            this.priceHeader.setVisibility(View.VISIBLE);
            this.changePctHeader.setVisibility(View.GONE);
            this.bidOfferHeader.setVisibility(View.GONE);
            this.projCloseHeader.setVisibility(View.GONE);
            this.highLowHeader.setVisibility(View.GONE);
            this.volHeader.setVisibility(View.GONE);
            this.valHeader.setVisibility(View.GONE);
            final int tab = this.selectedTab;
            if (tab == 0) {
                this.changePctHeader.setVisibility(View.VISIBLE);
            } else if (tab == 1) {
                this.bidOfferHeader.setVisibility(View.VISIBLE);
            }
            else if (tab == 2) {
                this.projCloseHeader.setVisibility(View.VISIBLE);
            }else if (tab == 3) {
                this.highLowHeader.setVisibility(View.VISIBLE);
            }else if (tab == 4) {
                this.volHeader.setVisibility(View.VISIBLE);
            }else if (tab == 5) {
                this.valHeader.setVisibility(View.VISIBLE);
            }
        }
    }

    public final boolean isEditMode() {
        // viewMode 1 means edit mode; onInvisible sets it back to 0.
        return this.viewMode == 1;
    }

    /**
     * Caps the list at 50 rows: with 49 rows the add button shows, with 50 or more it is hidden.
     */
    public final void updateAddButton() {
        if (this.adapter.items.size() >= 50) {
            this.addButton.setVisibility(View.GONE);
        }
        else {
            this.addButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs three checks in order and stops at the first failure, showing its error dialog: empty,
     * then duplicate, then allowed characters. The duplicate lookup is skipped when the name is
     * unchanged, so keeping "Tech" as "Tech" passes even though a group named "Tech" exists. The
     * pattern allows ASCII letters and digits plus NameRules.allowedCharacters as joined by
     * AppUtils.joinPath.
     */
    public final boolean validateName(final String oldName, final String newName) {
        if (newName.isEmpty()) {
            DialogHelper.showError(this.getActivity(), this.getString(R.string.watch_favourite_name_validate_empty));
            return false;
        }
        if (!newName.equals(oldName) && Session.getInstance().getOptionInfo(newName) != null) {
            DialogHelper.showError(this.getActivity(), this.getString(R.string.watch_favourite_name_validate_duplicate));
            return false;
        }
        if (!Pattern.matches("^[0-9a-zA-Z" + AppUtils.joinPath(NameRules.allowedCharacters) + "]*$", newName)) {
            DialogHelper.showError(this.getActivity(), this.getString(R.string.watch_favourite_name_validate_not_allow));
            return false;
        }
        return true;
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        // Runs one of three branches: finish a pending add, finish a pending rename, or load the
        // current selection.
        this.dataPending = true;
        if (this.adding) {
            // The add only happens if the list named currentName still exists in the session.
            final boolean hasGroup = this.watchManager.getOptionInfo(this.currentName) != null;
            if (hasGroup) {
                try {
                    final String newName = this.watchManager.pendingType;
                    if (newName != null && !newName.trim().isEmpty()) {
                        final String key = newName.trim();
                        boolean duplicate = false;
                        // Compares against the keys of every row; the scan keeps running after a
                        // match, which only costs time.
                        for (int i = 0; i < this.adapter.items.size(); ++i) {
                            if (key.equals(((LazyHolder)this.adapter.items.get(i)).key)) {
                                duplicate = true;
                            }
                        }
                        if (!duplicate) {
                            final WatchListAdapter adapter = this.adapter;
                            // The row and its symbol are appended together, so they stay at the
                            // same index.
                            adapter.items.add(new LazyHolder(key));
                            this.symbols.add(key);
                            this.adapter.notifyItemInserted(this.adapter.items.size() - 1);
                        }
                        else {
                            ((RealtimeDispatcher) this.resultHandler.helper).publishEvent(new ErrorMessage(key + " is already on the list, Please try another one."));
                        }
                        // Called after a duplicate too, so the add button reflects the current row
                        // count either way.
                        this.updateAddButton();
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Cleared whether or not the add succeeded or threw, so the next onVisible loads
            // normally.
            this.adding = false;
            this.watchManager.pendingType = null;
        }
        else if (this.renaming) {
            final boolean hasGroup = this.watchManager.getOptionInfo(this.currentName) != null;
            if (hasGroup) {
                try {
                    final String newName = this.watchManager.pendingType;
                    if (newName != null && !newName.trim().isEmpty()) {
                        final String key = newName.trim();
                        // A new name equal to the old one changes nothing and shows no error.
                        if (!key.equals(this.renameOriginal)) {
                            boolean duplicate = false;
                            int oldIndex = -1;
                            // One pass both detects a duplicate of the new key and finds the index
                            // of the row being renamed.
                            for (int i = 0; i < this.adapter.items.size(); ++i) {
                                if (key.equals(((LazyHolder)this.adapter.items.get(i)).key)) {
                                    duplicate = true;
                                }
                                if (this.renameOriginal.equals(((LazyHolder)this.adapter.items.get(i)).key)) {
                                    oldIndex = i;
                                }
                            }
                            if (!duplicate) {
                                // The new holder replaces the old one at the same index, and
                                // symbols is updated at that index, keeping both lists aligned.
                                this.adapter.items.remove(oldIndex);
                                this.adapter.items.add(oldIndex, new LazyHolder(key));
                                this.symbols.set(oldIndex, key);
                                this.adapter.notifyItemChanged(oldIndex);
                            }
                            else {
                                ((RealtimeDispatcher) this.resultHandler.helper).publishEvent(new ErrorMessage(key + " is already on the list, Please try another one."));
                            }
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Reset in every case, like the add branch, so a failed rename does not repeat on the
            // next visit.
            this.renaming = false;
            this.renameOriginal = "";
            this.watchManager.pendingType = null;
        }
        else {
            // Registers this fragment with the result handler; onInvisible calls emitEntries with
            // it.
            this.resultHandler.addRecord(this);
            if (this.watchManager.marketStatus != null) {
                // Shortcut: if the selection is the same name and board already bound, is a plain
                // sub item (no auto refresh, no markets) and its symbols were already posted, only
                // a refresh runs. A fresh view never matches, because onCreateView nulls
                // currentName.
                if (this.watchManager.marketStatus.name.equals(this.currentName) && this.watchManager.marketStatus.categoryType.boardType.equals(this.currentAccount)) {
                    if (!this.watchManager.marketStatus.autoRefresh && !this.watchManager.marketStatus.useMarkets && this.watchManager.marketStatus.isSubItem && this.initialLoad) {
                        BackgroundExecutor.ensureInitialized();
                        BackgroundExecutor.executor.execute(new RefreshRunnable(this, 1));
                        return;
                    }
                }
                // Any other case, including a changed name or board, reloads through
                // applySelection.
                this.applySelection(this.watchManager.marketStatus);
            }
        }
    }

    public final void applySelection(final DataItem item) {
        // Collects the favourite section names. With no favourites, favNames holds a single null,
        // so only a null mainListName would match.
        final List<FavouriteSection> favourites = Session.getInstance().dataCache.getAttributeMap().getFavouriteList2015();
        String[] favNames = new String[1];
        if (favourites != null && !favourites.isEmpty()) {
            favNames = new String[favourites.size()];
            for (int i = 0; i < favourites.size(); ++i) {
                favNames[i] = favourites.get(i).getSectionName();
            }
        }
        this.bindSelection(item);
        // Drops tracked requests from an earlier selection before a new load starts.
        this.cancelRequests();
        // Cleared before any branch runs. postSymbols sets it again once symbols are posted, and
        // that is what arms the shortcut in onVisible.
        this.initialLoad = false;
        // A favourite list posts the items of the session group named by marketStatus, not by
        // item. If no such group exists, nothing is posted.
        if (item.categoryType != null && Arrays.asList(favNames).contains(item.categoryType.mainListName)) {
            if (this.watchManager.marketStatus != null) {
                final SelectionGroup group = this.watchManager.getOptionInfo(this.watchManager.marketStatus.name);
                if (group != null) {
                    this.postSymbols(new ArrayList<String>(group.items));
                }
            }
        }
        else if (item.categoryType != null && "AccountEquity".equals(item.categoryType.mainListName)) {
            // The account equity route turns on the loading overlay, sends the stream status bytes
            // and sends a portfolio request. Its tag goes into activeRequests so a later
            // cancelRequests covers it. The callback gets both the request and the account info.
            final AccountEquityInfo accInfo = this.watchManager.getFutureInfo(item.categoryType.subListName);
            // A second cancel here snapshots an empty set, since the call above already cleared
            // it.
            this.cancelRequests();
            this.setLoading(true);
            ((RealtimeDispatcher)this.resultHandler.helper).publishByteStatus("realtime.watch", (byte) 12);
            ((RealtimeDispatcher)this.resultHandler.helper).publishByteStatus("realtime.watch", (byte) 2);
            ((RealtimeDispatcher)this.resultHandler.helper).pushByte("realtime.watch", (byte) 2);
            final ClientInfoParams accRequest = ApiRequestFactory.tradingSessionHelper.portfolioRequest(accInfo);
            this.activeRequests.add(accRequest.tag);
            ((RealtimeDispatcher)this.resultHandler.helper).dispatchAsync(accRequest, new FundPortfolioCallback(this, accRequest, accInfo));
        }
        else if (item.categoryType != null && "AccountDeriv".equals(item.categoryType.mainListName)) {
            // Same steps as the equity branch, but the endpoint set is chosen from the derivatives
            // account info.
            final DerivativesAccountInfo accInfo2 = this.watchManager.getSymbolInfo(item.categoryType.subListName);
            this.cancelRequests();
            this.setLoading(true);
            ((RealtimeDispatcher)this.resultHandler.helper).publishByteStatus("realtime.watch", (byte) 12);
            ((RealtimeDispatcher)this.resultHandler.helper).publishByteStatus("realtime.watch", (byte) 2);
            ((RealtimeDispatcher)this.resultHandler.helper).pushByte("realtime.watch", (byte) 2);
            final ApiRequest accRequest2 = ApiRequestFactory.selectEndpoints(accInfo2).portfolioRequest(accInfo2);
            this.activeRequests.add(accRequest2.tag);
            ((RealtimeDispatcher)this.resultHandler.helper).dispatchAsync(accRequest2, new WatchPortInfoCallback(this, accRequest2, accInfo2));
        }
        else if (item.isSubItem && item.resolvedSubData != null) {
            // Resolved sub data is posted directly, with no request.
            this.postSymbols(item.resolvedSubData);
        }
        else {
            // Fallback: publishes the item's own subscription request with the loading overlay on.
            // The TextMessage handler later clears the overlay. With no categoryType, nothing is
            // loaded.
            this.cancelRequests();
            if (item.categoryType != null) {
                this.setLoading(true);
                final SubscriptionRequest sub = item.buildRequest();
                ((RealtimeDispatcher)this.resultHandler.helper).publishStatus("realtime.watch", sub);
            }
        }
    }

    /**
     * Copies the tags, then clears the live set, so tags added after this call survive. The copy
     * goes to a background task, so the caller never blocks on it.
     */
    public final void cancelRequests() {
        final HashSet pending = new HashSet<>(this.activeRequests);
        this.activeRequests.clear();
        BackgroundExecutor.ensureInitialized();
        BackgroundExecutor.executor.execute(new TaskRunnable(1, this, pending));
    }

    @Override
    public final void onInvisible() {
        this.getId();
        // Commits an inline name edit on the way out, unless an add is pending. marketStatus must
        // be non-null while in edit mode.
        if (this.isEditMode() && !this.adding) {
            final String oldName = this.watchManager.marketStatus.name;
            final String newName = this.categoryEdit.getText().toString().trim();
            this.categoryText.setVisibility(View.VISIBLE);
            this.categoryEdit.setVisibility(View.GONE);
            ViewUtils.hideKeyboard(this.getActivity(), this.categoryEdit);
            // On a failed check the old title stays, since categoryText was not updated; only the
            // edit field is hidden.
            if (this.validateName(oldName, newName)) {
                this.categoryText.setText(newName);
                // The renamed list is saved with the current row keys in display order.
                final ArrayList<String> keys = new ArrayList<>();
                for (final Object entry : this.adapter.items) {
                    keys.add(((LazyHolder) entry).key);
                }
                WatchlistHelper.renameSymbol(this.watchManager.marketStatus.name, newName, keys);
            }
        }
        final String realtimeStream = "realtime.watch";
        // Tears down the stream in the reverse order of applySelection (status 2, then 12) and
        // cancels tracked requests.
        this.setLoading(false);
        ((RealtimeDispatcher)this.resultHandler.helper).publishByteStatus(realtimeStream, (byte) 2);
        ((RealtimeDispatcher)this.resultHandler.helper).publishByteStatus(realtimeStream, (byte) 12);
        ((RealtimeDispatcher)this.resultHandler.helper).pushByte(realtimeStream, (byte) 2);
        this.cancelRequests();
        this.resultHandler.emitEntries(this);
        this.dataPending = false;
        // With an add or rename pending, edit mode and the rows are kept, so onVisible can finish
        // the operation on the same list.
        if (!this.adding && !this.renaming) {
            this.pendingItems.clear();
            this.touchHelper.attachToRecyclerView(null);
            this.viewMode = 0;
            this.adapter.notifyDataSetChanged();
            this.updateLayoutVisibility();
        }
    }

    @Override
    public final String textUnselectedColors() {
        return "REALTIME_WATCH";
    }

    /**
     * Handles a subscription result. Only a visible fragment uses it: the symbols come from the
     * array under the first field, and a failed or null message gives an empty list. marketStatus
     * must be non-null. The loading overlay is cleared even when the fragment is hidden.
     */
    public void onEventMainThread(final TextMessage msg) {
        if (this.getUserVisibleHint()) {
            List<String> symbolList;
            if (msg != null && msg.ok) {
                symbolList = Arrays.asList((String[]) msg.fieldMap.get(msg.fields.get(0)));
            }
            else {
                symbolList = new ArrayList<>();
            }
            this.watchManager.marketStatus.updateFromMessage(msg);
            this.postSymbols(symbolList);
        }
        this.setLoading(false);
    }

    /**
     * Finds the row by the symbol's index in symbols. A visible row has its cached quote updated
     * and, if its holder is attached, is rebound at once. An off-screen row only has its cached
     * quote updated and its formats refreshed. For example, with rows 3 to 10 on screen, index 5
     * is rebound and index 12 is cached only. With no visible rows, both positions are -1, so
     * every update takes the cache-only path.
     */
    public void onEventMainThread(final ResponseMessage update) {
        final int index = this.symbols.indexOf(update.symbol);
        if (index >= 0) {
            final int first = this.layoutManager.findFirstVisibleItemPosition();
            final int last = this.layoutManager.findLastVisibleItemPosition();
            if (index >= first && index <= last) {
                ((LazyHolder) this.adapter.items.get(index)).getOrCreate(true).applyUpdate(update);
                final LazyHolder alertRow = (LazyHolder) this.adapter.items.get(index);
                final QuoteViewHolder holder = (QuoteViewHolder) this.watchList.findViewHolderForAdapterPosition(index);
                if (holder != null) {
                    holder.bind(alertRow);
                }
            }
            else {
                // Row is not on screen: only its cached quote is updated
                final QuoteFieldBinder quote = ((LazyHolder) this.adapter.items.get(index)).getOrCreate(true);
                quote.applyUpdate(update);
                quote.refreshFormats();
            }
        }
    }

    /**
     * Disables the list and shows the progress row while loading.
     */
    public final void setLoading(final boolean loading) {
        if (loading) {
            this.watchList.setEnabled(false);
            this.progressLayout.setVisibility(View.VISIBLE);
        }
        else {
            this.watchList.setEnabled(true);
            this.progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final String getDisplayName() {
        return "realtime.watch";
    }

    /**
     * The adapter's hold on this fragment; the row click listeners reach the fragment through it.
     */
    public static final class Host {
        /**
         * Set once by the constructor.
         */
        public final RealtimeWatchFragment fragment;

        public Host(RealtimeWatchFragment fragment) {
            this.fragment = fragment;
        }
    }

    public final class ScrollListener extends RecyclerView.OnScrollListener
    {
        @Override
        public final void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
            // 0 is RecyclerView.SCROLL_STATE_IDLE, so the refresh runs once scrolling stops, not
            // during the fling.
            if (newState == 0) {
                BackgroundExecutor.ensureInitialized();
                BackgroundExecutor.executor.execute(new RefreshRunnable(RealtimeWatchFragment.this, 1));
            }
        }
    }
}

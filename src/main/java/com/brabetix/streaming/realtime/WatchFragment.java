/*
 * Shows a realtime watchlist of symbols in a RecyclerView, loads the symbol list for the selected
 * favourite category and keeps each row's quote fields current from pushed quote messages.
 * loadFavourite picks the source: a stored selection group, an account portfolio request,
 * pre-resolved sub data, or a subscription whose TextMessage reply arrives in onEventMainThread.
 * The shown paths end in showSymbols, which posts setSymbols to the main thread to rebuild the
 * rows and start LoadVisibleQuotesTask. Edit mode swaps the title for an editable field and
 * attaches drag reordering; on Done it validates the name, saves name and row order through
 * WatchlistHelper, and reloads. onVisible handles results from the add or rename pickers or
 * reloads, while onInvisible cancels the request tags held in subscribedKeys and leaves edit mode.
 */
package com.brabetix.streaming.realtime;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.MainActivity;
import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.CategoryListActivity;
import com.brabetix.streaming.popupactivity.PopupBuySellActivity;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.realtime.view.WatchItemViewHolder;

import app.i18n.LocalizedNameProvider;

import app.data.ViewUtils;

import app.message.ResultHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import jc.BaseTwoFaFragment;
import jc.EquityLimitCallback;
import jc.LoadVisibleQuotesTask;
import app.alert.AlphanumericInputFilter;

import kc.WatchAdapter;

import lc.WatchItemClickListener;
import lc.WatchItemTouchCallback;

import app.message.RealtimeDispatcher;

import app.analytics.FavouriteSection;

import app.session2.Session;
import app.analytics.RecentQuoteSymbols;

import com.brabetix.r2d2.message.ResponseMessage;
import com.brabetix.r2d2.message.TextMessage;

import app.account4.DerivativesAccountInfo;
import app.account4.AccountEquityInfo;
import app.account4.SelectionGroup;

import com.brabetix.streaming.util.ApiRequestFactory;
import com.brabetix.streaming.util.WatchlistHelper;
import com.brabetix.streaming.util.ApiRequest;
import com.brabetix.streaming.util.QuoteFieldBinder;
import com.brabetix.streaming.util.NameRules;
import com.brabetix.streaming.util.ActivityNavigator;

import app.marketdata2.LazyHolder;

import se.PendingSymbolSet;

import app.marketdata2.DataItem;
import app.subscription.SubscriptionRequest;

import app.data.DialogUtils;
import app.event.ErrorMessage;
import util.AppUtils;

public class WatchFragment extends app.tabs.BaseFragment implements LocalizedNameProvider {

    /**
     * Starting column mode; updateHeaders maps 0 to the change and percent-change column.
     */
    public static final int                DEFAULT_FLAG             = 0b000;
    @BindView(R.id.rv_watch)
    RecyclerView                                            listView;
    @BindView(R.id.price_header)
    TextView                                                px;
    @BindView(R.id.chg_pChg_header)
    LinearLayout                                            changePChange;
    @BindView(R.id.bid_offer_header)
    LinearLayout                                            bidOffer;
    @BindView(R.id.proj_close_header)
    LinearLayout                                            projPxClose;
    @BindView(R.id.high_low_header)
    LinearLayout                                            highLow;
    @BindView(R.id.vol_header)
    TextView                                                volume;
    @BindView(R.id.val_header)
    TextView                                                value;
    @BindView(R.id.symbol_header)
    TextView                                                symbol;
    @BindView(R.id.rt_watch_add)
    TextView                                                addTextView;
    @BindView(R.id.rt_watch_edit)
    TextView                                                editTextView;
    @BindView(R.id.rt_watch_done)
    TextView                                                doneTextView;
    @BindView(R.id.rt_watch_filter)
    TextView                                                filterTextView;
    @BindView(R.id.rt_watch_symbol_category)
    TextView                                                symbolCategory;
    @BindView(R.id.rt_watch_symbol_category_edit)
    EditText                                                symbolCategoryEditText;
    @BindView(R.id.linlaHeaderProgress)
    LinearLayout                                            progressLayout;

    /**
     * Selects which one of the six optional header columns is shown, from 0 to 5; changeColMode
     * cycles it and updateHeaders reads it.
     */
    public int                                                  columnMode               = DEFAULT_FLAG;
    public final ResultHandler                                     subscriber               = ResultHandler.instance;
    /**
     * Symbol keys in row order, replaced by setSymbols; the quote handler uses a symbol's index
     * here as its adapter position.
     */
    public final ArrayList<String>                          symbols                  = new ArrayList<>();
    public final ArrayList<String>                          pendingSymbols           = new ArrayList<>();
    /**
     * Set true when rows are shown, on becoming visible and on leaving edit mode; set false on
     * entering edit mode and on hiding.
     */
    public boolean                                          refreshing               = false;
    public LinearLayoutManager                              layoutManager;
    public String                                           currentFavouriteKey      = null;
    public Session                                       dataManager;
    public WatchAdapter                                     watchAdapter;
    /**
     * 1 means edit mode, which is the only value isEditMode tests for; 0 otherwise.
     */
    public int                                                  editMode                 = 0 ;
    /**
     * Bound to the main looper, so posted setSymbols calls and follow-up tasks run on the UI
     * thread.
     */
    public final Handler handler                  = new Handler(Looper.getMainLooper());
    public ItemTouchHelper itemTouchHelper;
    /**
     * Tags of requests sent for the current category, kept so clearSubscriptions can cancel them.
     */
    public final PendingSymbolSet<String>                   subscribedKeys           = new PendingSymbolSet<>();
    /**
     * Set before the symbol selector opens; onVisible then reads dataManager.pendingType as the
     * symbol to append and clears this flag.
     */
    public boolean                                              addingSymbol             = false;
    /**
     * When true, onVisible replaces the row whose key equals oldSymbolName with
     * dataManager.pendingType.
     */
    public boolean                                              renamingSymbol           = false;
    public String                                               oldSymbolName            = "";
    public final ActivityNavigator                                     filterHelper             = ActivityNavigator.getInstance();
    /**
     * Set by showSymbols and cleared at the start of loadFavourite; onVisible uses it to decide
     * whether to refresh the existing rows' quotes instead of reloading the category.
     */
    public boolean                                              pendingReload            = false;

    @OnClick({2131296701, 2131296446, 2131297938, 2131297244, 2131298964, 2131298919})
    public void changeColMode() {
        // Pre-increment then modulo cycles through 0 to 5 and wraps, e.g. 5 becomes 6 and 6 % 6 is
        // 0; notifyDataSetChanged rebinds every row for the new column.
        columnMode = ++columnMode % 6;//change to + 1 if add new column
        updateHeaders();
        watchAdapter.notifyDataSetChanged();
    }

    public final boolean isEditMode() {
        return this.editMode == 1;
    }

    @SuppressLint("StaticFieldLeak")
    public final void clearSubscriptions() {
        // The tags are copied and the shared set emptied at once on the calling thread, so the
        // background task cancels only this snapshot and tags added by a following load survive.
        final Set<String> keys = new HashSet<>();
        keys.addAll(subscribedKeys);
        subscribedKeys.clear();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Cancellation runs on the shared thread pool, off the main thread, and returns no
                // result.
                RealtimeDispatcher quote = (RealtimeDispatcher) subscriber.helper;
                quote.cancelTags(keys);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void updateAddButton() {
        // The add button disappears once the list holds 50 or more rows, e.g. 49 rows keep it and
        // 50 hide it.
        if (watchAdapter.getItemCount() >= 50) {
            addTextView.setVisibility(View.GONE);
        } else {
            addTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final String textUnselectedColors() {
        return "REALTIME-WATCH";
    }

    public void onEventMainThread(ResponseMessage quote) {
        // Quotes for symbols not in the list are ignored.
        int index = symbols.indexOf(quote.symbol);
        if (index < 0) {
            return;
        }
        // When nothing is laid out both positions are -1, so no index passes the range test and
        // the update takes the off-screen path.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Rows on screen are rebound at once; the others only keep the new quote.
        if (index >= first && index <= last) {
            ArrayList<LazyHolder> list = watchAdapter.items;
            // The quote is merged into the row's binder; the view holder is null if the row has no
            // attached view, in which case the data still keeps the update.
            list.get(index).getOrCreate(true).applyUpdate(quote);
            LazyHolder item = list.get(index);
            WatchItemViewHolder holder = (WatchItemViewHolder) listView.findViewHolderForAdapterPosition(index);
            if (holder != null) {
                holder.bind(item);
            }
        } else {
            // Off-screen rows get the update and reformatted values without touching any view, so
            // they show current data when scrolled in.
            QuoteFieldBinder feed = watchAdapter.items.get(index).getOrCreate(true);
            feed.applyUpdate(quote);
            feed.refreshFormats();
        }
    }

    public final void loadFavourite(DataItem category) {
        // Section names of the stored favourite lists are gathered to test whether this category
        // is one of them; with no sections the array keeps its single slot.
        List<FavouriteSection> quoteMartCategory = Session.getInstance().dataCache.getAttributeMap().getFavouriteList2015();
        String[] quoteMartStrings = new String[1];
        if (quoteMartCategory != null && quoteMartCategory.size() > 0) {
            quoteMartStrings = new String[quoteMartCategory.size()];
            for (int i = 0; i < quoteMartCategory.size(); i++) {
                quoteMartStrings[i] = quoteMartCategory.get(i).getSectionName();
            }
        }
        // The header is bound and earlier requests are cancelled before any branch runs;
        // pendingReload is cleared so only a later showSymbols marks the rows as loaded.
        bindFavourite(category);
        clearSubscriptions();
        this.pendingReload = false;
        // from quotemart
        if (category.categoryType != null && Arrays.asList(quoteMartStrings).contains(category.categoryType.mainListName)) {
            ArrayList<String> symbols = new ArrayList<>();
            if (dataManager.marketStatus != null) {
                SelectionGroup fundamentalSearchObject = dataManager.getOptionInfo(dataManager.marketStatus.name);
                if (fundamentalSearchObject != null) {
                    symbols.addAll(fundamentalSearchObject.items);
                    showSymbols(symbols);
                    return;
                }
            }
        } else if (category.categoryType != null && "AccountEquity".equals(category.categoryType.mainListName)) {
            // Equity account: the same three status calls as the derivatives branch precede a
            // portfolio request whose reply is handled by EquityLimitCallback while the loading
            // overlay shows.
            final AccountEquityInfo account = dataManager.getFutureInfo(category.categoryType.subListName);
            clearSubscriptions();
            setLoading(true);
            ((RealtimeDispatcher) subscriber.helper).publishByteStatus("realtime.watch", (byte) 12);
            ((RealtimeDispatcher) subscriber.helper).publishByteStatus("realtime.watch", (byte) 2);
            ((RealtimeDispatcher) subscriber.helper).pushByte("realtime.watch", (byte) 2);
            final ApiRequest request = ApiRequestFactory.tradingSessionHelper.portfolioRequest(account);
            // The tag is recorded before sending so hiding or reloading during the request cancels
            // it.
            subscribedKeys.add(request.tag);
            ((RealtimeDispatcher) subscriber.helper).send(request, new EquityLimitCallback(this, request, account));
        } else if (category.categoryType != null && "AccountDeriv".equals(category.categoryType.mainListName)) {
            // Derivatives account: the endpoints are chosen for this account and the reply goes to
            // a BaseTwoFaFragment callback.
            final DerivativesAccountInfo account = dataManager.getSymbolInfo(category.categoryType.subListName);
            clearSubscriptions();
            setLoading(true);
            ((RealtimeDispatcher) subscriber.helper).publishByteStatus("realtime.watch", (byte) 12);
            ((RealtimeDispatcher) subscriber.helper).publishByteStatus("realtime.watch", (byte) 2);
            ((RealtimeDispatcher) subscriber.helper).pushByte("realtime.watch", (byte) 2);
            final ApiRequest request = ApiRequestFactory.selectEndpoints(account).portfolioRequest(account);
            subscribedKeys.add(request.tag);
            ((RealtimeDispatcher) subscriber.helper).send(request, new BaseTwoFaFragment(this, request, account));
        } else if (category.isSubItem && category.resolvedSubData != null) {
            // Sub items with already resolved symbols are shown directly.
            showSymbols(category.resolvedSubData);
        } else {
            // Any other category subscribes, and its TextMessage reply fills the list; with no
            // categoryType nothing is requested and the current rows stay.
            clearSubscriptions();
            if (category.categoryType != null) {
                setLoading(true);
                final SubscriptionRequest useCase = category.buildRequest();
                ((RealtimeDispatcher) subscriber.helper).subscribe("realtime.watch", useCase);
            }
        }
    }

    @OnClick({2131298202, 2131298201})
    public void changeEditMode() {
        // Entering edit mode: the title becomes editable, drag reordering is attached and the
        // headers collapse.
        if (!this.isEditMode()) {
            doneTextView.setVisibility(View.VISIBLE);
            editTextView.setVisibility(View.GONE);
            symbolCategory.setVisibility(View.GONE);
            symbolCategoryEditText.setVisibility(View.VISIBLE);
            symbolCategoryEditText.setText(symbolCategory.getText());
            // Typing is limited to the alphanumeric filter and 20 characters; validateName checks
            // the result again on Done.
            InputFilter filter = new AlphanumericInputFilter();
            InputFilter length = new InputFilter.LengthFilter(20);
            symbolCategoryEditText.setFilters(new InputFilter[]{filter, length});
            ((RealtimeDispatcher) subscriber.helper).publishByteStatus("realtime.watch", (byte) 2);
            ((RealtimeDispatcher) subscriber.helper).pushByte("realtime.watch", (byte) 2);
            // Paired with addRecord: emitEntries runs on entering edit mode and on hiding,
            // addRecord on leaving edit mode and on becoming visible.
            subscriber.emitEntries(this);
            itemTouchHelper.attachToRecyclerView(listView);
            editMode = 1;
            updateHeaders();
            pendingSymbols.clear();
            refreshing = false;
            // Posted so it runs after the current main-thread work, once the edit-mode views are
            // set.
            handler.post(new androidx.activity.FollowUpTask(this, 18));
        } else {
            // Done: the saved name is the current category's name and the new one is the trimmed
            // field text.
            String oldName = dataManager.marketStatus.name;
            String newName = symbolCategoryEditText.getText().toString().trim();
            // On a failed check a dialog is shown and the fragment stays in edit mode.
            if (validateName(oldName, newName)) {
                doneTextView.setVisibility(View.GONE);
                editTextView.setVisibility(View.VISIBLE);
                symbolCategory.setVisibility(View.VISIBLE);
                symbolCategoryEditText.setVisibility(View.GONE);
                symbolCategory.setText(newName);
                ViewUtils.hideKeyboard(getActivity(), symbolCategoryEditText);
                subscriber.addRecord(this);
                itemTouchHelper.attachToRecyclerView(null);
                editMode = 0;
                refreshing = true;
                updateHeaders();
                //Done Edd mode then save all setting (Category Name and Order Symbols)
                ArrayList<String> setSymbolListIndex = new ArrayList<>();
                // Row order is read from the adapter after any dragging, so the saved list keeps
                // the user's new order along with the new name.
                for (LazyHolder row : watchAdapter.items) {
                    setSymbolListIndex.add(row.key);
                }
                WatchlistHelper.renameSymbol(dataManager.marketStatus.name, newName, setSymbolListIndex);
                // The category is reloaded after saving so the list reflects the stored version.
                loadFavourite(dataManager.marketStatus);
            }
        }
    }

    public final void setSymbols(List<String> symbolsToSet) {
        // A null list keeps the current rows but still notifies the adapter and reloads visible
        // quotes.
        if (symbolsToSet != null) {
            symbols.clear();
            symbols.addAll(symbolsToSet);
            // Each symbol gets a fresh holder, so quote data from earlier rows is dropped and a
            // repeated symbol becomes separate rows.
            ArrayList<LazyHolder> rows = new ArrayList<>();
            for (String i : symbolsToSet) {
                rows.add(new LazyHolder(i));
            }
            watchAdapter.items.clear();
            watchAdapter.items.addAll(rows);
        }
        watchAdapter.notifyDataSetChanged();
        // Quotes for the visible rows are loaded on the thread pool after the adapter knows the
        // new rows.
        new LoadVisibleQuotesTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @OnClick(2131298200)
    public void showSymbolSelector() {
        final Intent intent = new Intent(getActivity(), SymbolSelectorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        // Flag set before launch so onVisible, run when this fragment shows again, appends the
        // picked symbol.
        this.addingSymbol = true;
        intent.putExtra("IS_SET_CURRENT", false);
        getActivity().startActivity(intent);
    }

    @OnClick({2131298204, 2131298976})
    public void openCategoryListSelector() {
        // Switching category is blocked while editing.
        if (!this.isEditMode()) {
            final Intent intents = new Intent(getActivity(), CategoryListActivity.class);
            intents.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
            getActivity().startActivity(intents);
        }
    }

    @OnClick(2131298203)
    public void openFilter() {
        filterHelper.startTarget(getActivity(), (byte) 2);
    }

    public void onEventMainThread(final TextMessage quoteSummary) {
        // The reply is applied only while the fragment is visible to the user, but the loading
        // overlay is cleared in every case.
        if (getUserVisibleHint()) {
            List<String> symbolsToSet;
            if (quoteSummary != null && quoteSummary.ok) {
                // The symbols are the String array stored under the message's first field name; a
                // null or failed message gives an empty list.
                symbolsToSet = Arrays.asList((String[]) quoteSummary.fieldMap.get(quoteSummary.fields.get(0)));
            } else {
                symbolsToSet = new ArrayList<>();
            }
            // The category is updated from the message before its rows are shown.
            dataManager.marketStatus.updateFromMessage(quoteSummary);
            showSymbols(symbolsToSet);
        }
        setLoading(false);
    }

    public final void showSymbols(List<String> symbols) {
        // Flags are set at once and setSymbols is posted, so callers on any callback path get the
        // rows rebuilt on the main thread after their current work.
        pendingReload = true;
        refreshing = true;
        handler.post(() -> setSymbols(symbols));
    }

    public final void setDragEnabled(boolean enabled) {
        if (enabled) {
            itemTouchHelper.attachToRecyclerView(listView);
        } else {
            itemTouchHelper.attachToRecyclerView(null);
        }
    }

    public final void setLoading(boolean value) {
        if (value) {
            // The list is disabled while the progress overlay is shown and enabled again when it
            // hides.
            listView.setEnabled(false);
            progressLayout.setVisibility(View.VISIBLE);
        } else {
            listView.setEnabled(true);
            progressLayout.setVisibility(View.GONE);
        }
    }

    public final void updateHeaders() {
        // In edit mode every data column is hidden and only the add button depends on the row
        // count.
        if (isEditMode()) {
            updateAddButton();
            px.setVisibility(View.GONE);
            changePChange.setVisibility(View.GONE);
            bidOffer.setVisibility(View.GONE);
            projPxClose.setVisibility(View.GONE);
            highLow.setVisibility(View.GONE);
            volume.setVisibility(View.GONE);
            value.setVisibility(View.GONE);
        } else {
            // Outside edit mode the price is always shown plus exactly one column chosen by
            // columnMode, e.g. 3 shows high and low.
            addTextView.setVisibility(View.GONE);
            doneTextView.setVisibility(View.GONE);
            px.setVisibility(View.VISIBLE);
            changePChange.setVisibility(View.GONE);
            bidOffer.setVisibility(View.GONE);
            projPxClose.setVisibility(View.GONE);
            highLow.setVisibility(View.GONE);
            volume.setVisibility(View.GONE);
            value.setVisibility(View.GONE);
            final int i = columnMode;
            if (i == 0) {
                changePChange.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                bidOffer.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                projPxClose.setVisibility(View.VISIBLE);
            } else if (i == 3) {
                highLow.setVisibility(View.VISIBLE);
            } else if (i == 4) {
                volume.setVisibility(View.VISIBLE);
            } else if (i == 5) {
                value.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void bindFavourite(final DataItem category) {
        // The Edit button appears only for autoRefresh categories and Filter only for useMarkets
        // categories.
        this.currentFavouriteKey = category.name;
        if (category.autoRefresh) {
            editTextView.setVisibility(View.VISIBLE);
        } else {
            editTextView.setVisibility(View.GONE);
        }
        if (category.useMarkets) {
            filterTextView.setVisibility(View.VISIBLE);
        } else {
            filterTextView.setVisibility(View.GONE);
        }
        symbolCategory.setText(this.currentFavouriteKey);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.dataManager = Session.getInstance();
        final View root = inflater.inflate(R.layout.fm_rt_watch, container, false);
        ButterKnife.bind(this, root);
        this.watchAdapter = new WatchAdapter(this);
        this.watchAdapter.listener = new WatchItemClickListener() {
            @Override
            public void onBuySellClick(int position) {
                // Both row clicks are ignored in edit mode, when taps are meant for dragging.
                if (!WatchFragment.this.isEditMode()) {
                    final String symbol = WatchFragment.this.watchAdapter.getItem(position).key;
                    // Opens the buy/sell popup for the row's symbol with fromPage 1, started for a
                    // result by the hosting activity.
                    final Intent intent = new Intent(WatchFragment.this.getActivity(), PopupBuySellActivity.class);
                    intent.putExtra("Symbol", symbol);
                    intent.putExtra("fromPage", 1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                    WatchFragment.this.getActivity().startActivityForResult(intent, 0);
                }

            }

            @Override
            public void onQuoteClick(int position) {
                if (!WatchFragment.this.isEditMode()) {
                    final String symbol = WatchFragment.this.watchAdapter.getItem(position).key;
                    // Records the symbol as recently selected, then asks MainActivity to switch to
                    // the configured main tab position.
                    RecentQuoteSymbols.getInstance().selectSymbol(symbol, false);
                    final FragmentActivity activity = WatchFragment.this.getActivity();
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).switchPage(Session.getInstance().searchHistory.menuConfig.mainTabPosition, 2, false, false);
                    }
                }
            }
        };
        getContext();
        layoutManager = new LinearLayoutManager(getContext());
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this.requireContext(), DividerItemDecoration.VERTICAL);
        final Drawable divider = ContextCompat.getDrawable(this.requireContext(), R.drawable.std_line_dashed);
        // The dashed divider drawable is required; without it view creation fails with this
        // exception.
        if (divider == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        } else {
            dividerItemDecoration.setDrawable(divider);
            this.listView.addItemDecoration(dividerItemDecoration);
            this.listView.setLayoutManager(this.layoutManager);
            this.listView.setAdapter(this.watchAdapter);
            // The callback gets the adapter so drags can move its rows; the helper stays detached
            // until edit mode attaches it.
            WatchItemTouchCallback callback = new WatchItemTouchCallback();
            callback.adapter = this.watchAdapter;
            this.itemTouchHelper = new ItemTouchHelper(callback);
            // Quotes for newly visible rows load when scrolling stops.
            final WatchFragment.ScrollListener scrollListener = new WatchFragment.ScrollListener();
            this.listView.addOnScrollListener(scrollListener);
            this.updateHeaders();
            if (this.dataManager.marketStatus != null) {
                this.bindFavourite(dataManager.marketStatus);
            }

            // Cleared after binding so onVisible's name comparison fails on first display, forcing
            // a full loadFavourite.
            currentFavouriteKey = null;
            return root;
        }
    }

    public final boolean validateName(String currentName, String newName) {
        // Checks run in order: empty, duplicate, then disallowed characters; each failure shows
        // its own dialog and returns false.
        if (newName.isEmpty()) {
            DialogUtils.showOk(getActivity(), null, getString(R.string.watch_favourite_name_validate_empty), null);
            return false;
        }
        // A clash counts only when the name changes and a group with the new name exists, e.g.
        // keeping "A" as "A" passes.
        boolean match = !newName.equals(currentName) && Session.getInstance().getOptionInfo(newName) != null;
        if (match) {
            DialogUtils.showOk(getActivity(), null, getString(R.string.watch_favourite_name_validate_duplicate), null);
            return false;

        } else if (!Pattern.matches("^[0-9a-zA-Z" + AppUtils.joinPath(NameRules.allowedCharacters) + "]*$", newName)) {
            DialogUtils.showOk(getActivity(), null, getString(R.string.watch_favourite_name_validate_not_allow), null);
            return false;
        }
        return true;
    }

    @Override
    public final String getType() {
        return "REALTIME_WATCH";
    }

    @Override
    public final String getDisplayName() {
        return "realtime.watch";
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        refreshing = true;
        final ResultHandler subscriber = this.subscriber;
        // Three cases: returning from the add picker, returning from the rename picker, or a
        // normal display.
        if (this.addingSymbol) {
            // A picked symbol is applied only when the current category has a stored group.
            SelectionGroup queryFavoritePersonal = dataManager.getOptionInfo(currentFavouriteKey);
            if (queryFavoritePersonal != null) {
                try {
                    if (dataManager.pendingType != null && dataManager.pendingType.trim().length() > 0) {
                        String newSymbol = dataManager.pendingType.trim();
                        boolean isExist = false;
                        // Full scan for an existing row with this key; a duplicate is reported
                        // through an error event instead of added.
                        for (int i = 0; i < this.watchAdapter.getItemCount(); i++) {
                            if (newSymbol.equals(this.watchAdapter.getItem(i).key)) {
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            // The new row goes at the end and is inserted at the last position,
                            // without a full rebind.
                            this.watchAdapter.items.add(new LazyHolder(newSymbol));
                            this.watchAdapter.notifyItemInserted(this.watchAdapter.getItemCount() - 1);
                        } else {
                            ((RealtimeDispatcher) subscriber.helper).publishEvent(new ErrorMessage(newSymbol + " is already on the list, Please try another one."));
                        }
                        // The add button is rechecked since the count may have reached 50.
                        this.updateAddButton();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Flag and pendingType are cleared even when nothing was added, so a later visibility
            // does not add the symbol again.
            this.addingSymbol = false;
            dataManager.pendingType = null;
        } else if (this.renamingSymbol) {
            SelectionGroup queryFavoritePersonal = dataManager.getOptionInfo(currentFavouriteKey);
            if (queryFavoritePersonal != null) {
                try {
                    if (dataManager.pendingType != null && dataManager.pendingType.trim().length() > 0) {
                        String newSymbol = dataManager.pendingType.trim();
                        // Picking the same symbol as before changes nothing.
                        if (!newSymbol.equals(this.oldSymbolName)) {
                            boolean isExist = false;
                            int rowRemoveIndex = -1;
                            // One pass finds both a clash with the new symbol and the old symbol's
                            // row.
                            for (int i = 0; i < this.watchAdapter.getItemCount(); i++) {
                                if (newSymbol.equals(this.watchAdapter.getItem(i).key)) {
                                    isExist = true;
                                }
                                if (this.oldSymbolName.equals(this.watchAdapter.getItem(i).key)) {
                                    rowRemoveIndex = i;
                                }
                            }
                            if (!isExist) {
                                // The row is replaced at the same position, so order is kept and
                                // only that row is rebound.
                                this.watchAdapter.items.remove(rowRemoveIndex);
                                this.watchAdapter.items.add(rowRemoveIndex, new LazyHolder(newSymbol));
                                this.watchAdapter.notifyItemChanged(rowRemoveIndex);
                            } else {
                                ((RealtimeDispatcher) subscriber.helper).publishEvent(new ErrorMessage(newSymbol + " is already on the list, Please try another one."));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.renamingSymbol = false;
            this.oldSymbolName = "";
            dataManager.pendingType = null;
        } else {
            // Normal display: register again and decide between refreshing quotes and reloading.
            subscriber.addRecord(this);
            if (dataManager.marketStatus != null) {
                // Quotes are only refreshed when the same category is still shown, it is a sub
                // item with neither auto-refresh nor markets filtering, and rows were already
                // shown; otherwise the category is reloaded.
                if (dataManager.marketStatus.name
                        .equals(currentFavouriteKey)
                        && !dataManager.marketStatus
                        .autoRefresh
                        && !dataManager.marketStatus
                        .useMarkets
                        && dataManager.marketStatus
                        .isSubItem
                        && pendingReload) {
                    new LoadVisibleQuotesTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    loadFavourite(dataManager.marketStatus);
                }
            }
        }
    }

    @Override
    public final void onInvisible() {
        getId();
        // Hiding while editing, other than for the symbol picker, saves a valid name and row
        // order; unlike Done, the title view is shown again even if the name fails.
        if (this.isEditMode() && !addingSymbol) {
            String oldName = dataManager.marketStatus.name;
            String newName = symbolCategoryEditText.getText().toString().trim();
            symbolCategory.setVisibility(View.VISIBLE);
            symbolCategoryEditText.setVisibility(View.GONE);
            ViewUtils.hideKeyboard(getActivity(), symbolCategoryEditText);
            if (validateName(oldName, newName)) {
                symbolCategory.setText(newName);
                List<String> setSymbolList = new ArrayList<>();
                for (LazyHolder row : watchAdapter.items) {
                    setSymbolList.add(row.key);
                }
                WatchlistHelper.renameSymbol(dataManager.marketStatus.name, newName, new ArrayList<>(setSymbolList));
            }
        }
        // Hiding always clears the overlay, sends the status calls and cancels open requests.
        setLoading(false);
        ((RealtimeDispatcher) subscriber.helper).publishByteStatus("realtime.watch", (byte) 2);
        ((RealtimeDispatcher) subscriber.helper).publishByteStatus("realtime.watch", (byte) 12);
        ((RealtimeDispatcher) subscriber.helper).pushByte("realtime.watch", (byte) 2);
        clearSubscriptions();
        subscriber.emitEntries(this);
        refreshing = false;
        // When hidden for the add or rename picker, edit mode and dragging stay on so the user
        // returns to editing.
        if (!addingSymbol && !renamingSymbol) {
            pendingSymbols.clear();
            itemTouchHelper.attachToRecyclerView(null);
            editMode = 0;
            watchAdapter.notifyDataSetChanged();
            updateHeaders();
        }
    }

    /**
     * Loads quotes for the visible rows once scrolling settles, not for every frame of a scroll.
     */
    public final class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Load quotes for the rows on screen once scrolling stops
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                new LoadVisibleQuotesTask(WatchFragment.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

}

/*
 * Shows a popup for one symbol, passed in the intent under "Symbol", with its live price and
 * change, best bid and offer rows that carry buy and sell buttons, and a tray of watchlist groups
 * where the symbol can be checked in or out. onCreate looks up and checks every required view,
 * wires the click listeners and builds one checked or unchecked tray entry for each group in the
 * session's stockList. onResume registers with the shared ResultHandler and starts either a
 * repeating HTTPS detail query or a depth subscription under the name "popup.buysell", and onPause
 * sends its own sequence of dispatcher calls under that same name. Each incoming ResponseMessage
 * goes through onEventMainThread into QuoteFieldBinder, which refreshes the text views, and
 * updateFavorites writes the tray's choices back to the groups and saves them.
 */
package com.brabetix.streaming.popupactivity;

import app.account5.SelectedAccount;

import app.analytics.RecentQuoteSymbols;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.r2d2.message.ResponseMessage;
import com.brabetix.r2d2.message.SenseTrackingHelper;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.EdgeToEdgeUtil;
import com.brabetix.streaming.util.QuoteFieldBinder;
import com.brabetix.streaming.util.SessionUtils;
import com.brabetix.streaming.util.WatchlistHelper;
import com.brabetix.streaming.util.listener.AlphaTouchListener;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.StreamingTopMenuLinearLayout;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.SmartTextView;

import app.subscription.DepthSubscription;

import app.i18n.LocalizedNameProvider;

import java.util.ArrayList;
import java.util.Objects;

import app.market.fracapi.SymbolInfoDetailQuery;

import app.message.RealtimeDispatcher;
import app.message.ResultHandler;

import app.payoff.ActionClickListener;

import app.session2.Session;
import app.session2.SubscriptionBook;

import app.shortcut.ShortcutAdapter;

import app.ui.ActionClickListener3;
import app.ui.ActionClickListener4;
import app.ui.ClickActionHandler;
import app.ui.ClickHandler3;
import app.ui.ClickRouter;
import app.ui.DispatchClickListener;

import app.account4.SelectionGroup;

/**
 * getDisplayName is the only LocalizedNameProvider method shown here, and its fixed string names
 * this screen in every dispatcher call, so onResume and onPause address the same entry.
 */
public class PopupBuySellActivity extends Activity implements LocalizedNameProvider {

    /**
     * This is the "fromPage" value for which onCreate hides the to-quote button. The check there
     * uses the literal 0, and callers that leave the extra out get 1, which keeps the button
     * active.
     */
    public static final int FROM_QUOTE_PAGE = 0;
    /** Request code the callers start this screen with; MainActivity reads the result under it. */
    public static final int ORDER_REQUEST = 0;
    /**
     * The view fields below are assigned once in onCreate, and only after every required lookup
     * has returned a view.
     */
    public AutofitTextView symbolText;
    public SmartTextView priceText;
    public SmartTextView changeText;
    public SmartTextView bestBidText;
    public SmartTextView bestOfferText;
    public LinearLayout closeButton;
    public LinearLayout bestBidRow;
    public LinearLayout bestOfferRow;
    public AutofitTextView bestBidBuyText;
    public AutofitTextView bestBidSellText;
    public AutofitTextView bestOfferBuyText;
    public AutofitTextView bestOfferSellText;
    /**
     * Holds the Session singleton. Its stockList becomes watchList, and its catalog decides which
     * subscription path onResume takes.
     */
    public Session dataManager;
    /**
     * This is the same list object as dataManager.stockList, not a copy, so the adds and removes
     * in updateFavorites change the session's groups directly.
     */
    public ArrayList<SelectionGroup> watchList;
    /**
     * Holds one entry per watchList group, in the same order. updateFavorites relies on index i of
     * this list matching index i of watchList.
     */
    public ArrayList<SelectedAccount> watchlistItems;
    /**
     * Created per symbol in onCreate. It holds the quote state that onEventMainThread feeds each
     * message into before binding.
     */
    public QuoteFieldBinder quoteViewHelper;
    public String symbol;
    public ListView favListView;
    public ShortcutAdapter adapter;
    public LinearLayout favPanel;
    public AppCompatImageView favIcon;
    /**
     * Holds the groups that contained the symbol when onCreate ran. It is used only to set each
     * tray entry's starting check mark.
     */
    public ArrayList<SelectionGroup> favoriteList;
    /**
     * Captures the shared ResultHandler when the activity is constructed. onResume adds this
     * activity to it, onPause passes it to emitEntries, and both casts its helper to
     * RealtimeDispatcher.
     */
    public final ResultHandler connection = ResultHandler.instance;

    /**
     * Shows the filled heart when at least one tray entry is checked and the blank heart
     * otherwise, including when the adapter or its item list is null or empty. For example, three
     * groups with one checked give favCount 1 and the filled heart; with all three unchecked the
     * method falls through to the blank heart.
     */
    public final void updateFavoriteIcon() {
        if (adapter != null && adapter.items != null && !adapter.items.isEmpty()) {
            int favCount = 0;
            for (int i = 0; i < adapter.items.size(); i++) {
                if (((SelectedAccount) adapter.items.get(i)).selected) favCount++;
            }
            if (favCount > 0) {
                favIcon.setImageResource(R.drawable.ic_heart_filled);
                return;
            }
        }
        favIcon.setImageResource(R.drawable.ic_heart_blank);
    }

    // Applies the checked state of each group to its symbol list, saves it and closes the popup.
    public final void updateFavorites() {
        // Reads the entries back from the adapter, whose check marks the user has toggled. Index i
        // here must be the watchList group at index i, which holds because onCreate built the
        // entries from watchList in that order.
        watchlistItems = adapter.items;
        for (int i = 0; i < watchlistItems.size(); i++) {
            SelectedAccount item = watchlistItems.get(i);
            String groupName = item.account.name;
            // Membership is tested on the group the session returns for this name, while changes
            // are made to watchList.get(i).
            SelectionGroup yields = dataManager.getOptionInfo(groupName);
            // An unchecked group that holds the symbol loses it. A checked group that already
            // holds it, or an unchecked one that does not, is left as it is.
            if (yields.items.contains(symbol) && (!item.selected)) {
                watchList.get(i).items.remove(symbol);
            } else if (item.selected) {
                SelectionGroup optionInfo = dataManager.getOptionInfo(groupName);
                SelectionGroup group = watchList.get(i);
                // A group holds at most 50 symbols.
                if ((!optionInfo.items.contains(symbol))
                        && (group.items.size() < 50)) {
                    // Example: a checked group with 49 symbols receives the symbol and reaches 50,
                    // while a checked group already at 50 is skipped without notice and is still
                    // saved below.
                    group = watchList.get(i);
                    // This is reached only when the lookup by name says the symbol is absent but
                    // watchList's own group at i has it. The exception then stops the loop, so
                    // later groups are not saved and finish is not called.
                    if (group.items.contains(symbol)) {
                        throw new IllegalArgumentException("Duplicate symbol");
                    }
                    group.items.add(symbol);
                }
            }
            String name = watchList.get(i).name;
            Objects.toString(watchList.get(i).items);
            // Every group is saved on each call, whether it changed or not, keyed by the tray
            // entry's account name.
            WatchlistHelper.saveSymbolList(item.account.name, watchList.get(i).items);
        }
        // Closes the popup once every group has been saved.
        finish();
    }

    /**
     * Inflates the layout, then looks up each required view in a fixed order. i always holds the
     * ID being looked up, so when a lookup returns null the method drops to the end and throws a
     * NullPointerException that names that resource. The layout is shown, the fields are set and
     * the listeners are attached only after every lookup succeeds.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the content view is set.
        EdgeToEdgeUtil.enableEdgeToEdge(this);

        // With a null parent the root view comes back detached; setContentView attaches it further
        // down.
        View root = getLayoutInflater().inflate(R.layout.activity_popup_buy_sell, null, false);
        // i names the view currently being looked up, for the error message at the end of the
        // method.
        int i = R.id.best_bid_buy;
        AutofitTextView bestBidBuyText = ViewBindings.findChildViewById(root, R.id.best_bid_buy);
        if (bestBidBuyText != null) {
            i = R.id.best_bid_row;
            LinearLayout bestBidRow = ViewBindings.findChildViewById(root, R.id.best_bid_row);
            if (bestBidRow != null) {
                i = R.id.best_bid_sell;
                AutofitTextView bestBidSellText = ViewBindings.findChildViewById(root, R.id.best_bid_sell);
                if (bestBidSellText != null) {
                    i = R.id.best_offer_buy;
                    AutofitTextView bestOfferBuyText = ViewBindings.findChildViewById(root, R.id.best_offer_buy);
                    if (bestOfferBuyText != null) {
                        i = R.id.best_offer_row;
                        LinearLayout bestOfferRow = ViewBindings.findChildViewById(root, R.id.best_offer_row);
                        if (bestOfferRow != null) {
                            i = R.id.best_offer_sell;
                            AutofitTextView bestOfferSellText = ViewBindings.findChildViewById(root, R.id.best_offer_sell);
                            if (bestOfferSellText != null) {
                                i = R.id.bestbid;
                                SmartTextView bestBidText = ViewBindings.findChildViewById(root, R.id.bestbid);
                                if (bestBidText != null) {
                                    i = R.id.bestbid_label;
                                    // The label views and the plain textView, imageView and
                                    // linearLayout lookups are only checked for presence and are
                                    // not stored.
                                    AutofitTextView bestBidLabelText = ViewBindings.findChildViewById(root, R.id.bestbid_label);
                                    if (bestBidLabelText != null) {
                                        i = R.id.bestoffer;
                                        SmartTextView bestOffer = ViewBindings.findChildViewById(root, R.id.bestoffer);
                                        if (bestOffer != null) {
                                            i = R.id.bestoffer_label;
                                            AutofitTextView bestOfferLabelText = ViewBindings.findChildViewById(root, R.id.bestoffer_label);
                                            if (bestOfferLabelText != null) {
                                                i = R.id.button_panel;
                                                LinearLayout buttonPanel = ViewBindings.findChildViewById(root, R.id.button_panel);
                                                if (buttonPanel != null) {
                                                    i = R.id.chg;
                                                    SmartTextView chgText = ViewBindings.findChildViewById(root, R.id.chg);
                                                    if (chgText != null) {
                                                        i = R.id.fav_list_view;
                                                        ListView favListView = ViewBindings.findChildViewById(root, R.id.fav_list_view);
                                                        if (favListView != null) {
                                                            i = R.id.fav_main_btn;
                                                            StreamingTopMenuLinearLayout favMainBtn = ViewBindings.findChildViewById(root, R.id.fav_main_btn);
                                                            if (favMainBtn != null) {
                                                                i = R.id.fav_panel;
                                                                LinearLayout favPanel = ViewBindings.findChildViewById(root, R.id.fav_panel);
                                                                if (favPanel != null) {
                                                                    i = R.id.fav_unfav_img;
                                                                    AppCompatImageView favUnfavImgImg = ViewBindings.findChildViewById(root, R.id.fav_unfav_img);
                                                                    if (favUnfavImgImg != null) {
                                                                        i = R.id.imageView;
                                                                        AppCompatImageView imageViewImg = ViewBindings.findChildViewById(root, R.id.imageView);
                                                                        if (imageViewImg != null) {
                                                                            i = R.id.linearLayout;
                                                                            StreamingTopMenuLinearLayout linearLayout = ViewBindings.findChildViewById(root, R.id.linearLayout);
                                                                            if (linearLayout != null) {
                                                                                i = R.id.popup_bs_close_btn;
                                                                                LinearLayout popupBsCloseBtn = ViewBindings.findChildViewById(root, R.id.popup_bs_close_btn);
                                                                                if (popupBsCloseBtn != null) {
                                                                                    i = R.id.price;
                                                                                    SmartTextView priceText = ViewBindings.findChildViewById(root, R.id.price);
                                                                                    if (priceText != null) {
                                                                                        i = R.id.symbol;
                                                                                        AutofitTextView symbolText = ViewBindings.findChildViewById(root, R.id.symbol);
                                                                                        if (symbolText != null) {
                                                                                            i = R.id.textView;
                                                                                            AutofitTextView textViewText = ViewBindings.findChildViewById(root, R.id.textView);
                                                                                            if (textViewText != null) {
                                                                                                i = R.id.textView6;
                                                                                                AutofitTextView textView6Text = ViewBindings.findChildViewById(root, R.id.textView6);
                                                                                                if (textView6Text != null) {
                                                                                                    i = R.id.textView7;
                                                                                                    StreamingTextView textView7Text = ViewBindings.findChildViewById(root, R.id.textView7);
                                                                                                    if (textView7Text != null) {
                                                                                                        i = R.id.textView8;
                                                                                                        AutofitTextView textView8Text = ViewBindings.findChildViewById(root, R.id.textView8);
                                                                                                        if (textView8Text != null) {
                                                                                                            i = R.id.to_quote_btn;
                                                                                                            StreamingTopMenuLinearLayout toQuoteBtn = ViewBindings.findChildViewById(root, R.id.to_quote_btn);
                                                                                                            if (toQuoteBtn != null) {
                                                                                                                // The inflated root must be a
                                                                                                                // StreamingTopMenuLinearLayout, or this cast throws
                                                                                                                // ClassCastException.
                                                                                                                setContentView((StreamingTopMenuLinearLayout) root);
                                                                                                                this.symbolText = symbolText;
                                                                                                                this.priceText = priceText;
                                                                                                                changeText = chgText;
                                                                                                                this.bestBidText = bestBidText;
                                                                                                                bestOfferText = bestOffer;
                                                                                                                this.favPanel = favPanel;
                                                                                                                favIcon = favUnfavImgImg;
                                                                                                                closeButton = popupBsCloseBtn;
                                                                                                                this.bestBidRow = bestBidRow;
                                                                                                                this.bestOfferRow = bestOfferRow;
                                                                                                                this.bestBidBuyText = bestBidBuyText;
                                                                                                                this.bestBidSellText = bestBidSellText;
                                                                                                                this.bestOfferBuyText = bestOfferBuyText;
                                                                                                                this.bestOfferSellText = bestOfferSellText;
                                                                                                                this.favListView = favListView;
                                                                                                                // Each listener is built with this activity and a
                                                                                                                // number. The to* methods further down build the
                                                                                                                // same listener class with the same number for the
                                                                                                                // same view.
                                                                                                                favMainBtn.setOnClickListener(new ClickActionHandler(this, 9));
                                                                                                                closeButton.setOnClickListener(new ClickRouter(this, 9));
                                                                                                                bestBidBuyText.setOnClickListener(new ActionClickListener4(this, 9));
                                                                                                                bestBidSellText.setOnClickListener(new DispatchClickListener(this, 7));
                                                                                                                bestOfferBuyText.setOnClickListener(new ActionClickListener(this, 8));
                                                                                                                bestOfferSellText.setOnClickListener(new ClickHandler3(this, 8));

                                                                                                                getApplicationContext();
                                                                                                                SenseTrackingHelper.setDefaultFont("SANS");
                                                                                                                dataManager = Session.getInstance();

                                                                                                                // The intent must carry extras with a "Symbol"
                                                                                                                // string. With no extras, getExtras returns null and
                                                                                                                // this line throws; a missing symbol fails at
                                                                                                                // contains further down.
                                                                                                                symbol = getIntent().getExtras().getString("Symbol");
                                                                                                                RecentQuoteSymbols.getInstance().selectSymbol(symbol, false);

                                                                                                                symbolText.setText(symbol);
                                                                                                                quoteViewHelper = new QuoteFieldBinder(symbol);
                                                                                                                // A symbol with a dot anywhere in it loses both the
                                                                                                                // best bid and best offer rows, buy and sell buttons
                                                                                                                // included. GONE also frees the space those rows
                                                                                                                // took.
                                                                                                                if (symbol.contains(".")) {
                                                                                                                    bestBidRow.setVisibility(View.GONE);
                                                                                                                    bestOfferRow.setVisibility(View.GONE);
                                                                                                                }

                                                                                                                // A missing "fromPage" counts as 1. For 0, INVISIBLE
                                                                                                                // keeps the button's space so the bar does not
                                                                                                                // shift, and no click listener is set on it.
                                                                                                                final int fromPage = getIntent().getExtras().getInt("fromPage", 1);
                                                                                                                if (fromPage == 0) {
                                                                                                                    toQuoteBtn.setVisibility(View.INVISIBLE);
                                                                                                                } else {
                                                                                                                    toQuoteBtn.setOnClickListener(new ActionClickListener3(this, 10));
                                                                                                                }
                                                                                                                watchList = dataManager.stockList;
                                                                                                                // Groups that already contain the symbol.
                                                                                                                ArrayList<SelectionGroup> list = new ArrayList<>();
                                                                                                                if (dataManager != null) {
                                                                                                                    // Example: for groups A, B and C where only B holds
                                                                                                                    // the symbol, list becomes [B], so only B's tray
                                                                                                                    // entry starts checked below.
                                                                                                                    for (int i2 = 0; i2 < watchList.size(); i2++) {
                                                                                                                        SelectionGroup group = watchList.get(i2);
                                                                                                                        if (group.items.contains(symbol)) {
                                                                                                                            list.add(group);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                                this.favoriteList = list;
                                                                                                                this.adapter = new ShortcutAdapter(this, getApplicationContext(), symbol);
                                                                                                                watchlistItems = new ArrayList<>();
                                                                                                                for (int i2 = 0; i2 < watchList.size(); i2++) {
                                                                                                                    SelectionGroup selectionGroup = watchList.get(i2);
                                                                                                                    // Entries are added in watchList order, which
                                                                                                                    // updateFavorites depends on.
                                                                                                                    if (favoriteList.contains(selectionGroup)) {
                                                                                                                        SelectedAccount selectedAccount = new SelectedAccount(selectionGroup, true);
                                                                                                                        watchlistItems.add(selectedAccount);
                                                                                                                    } else {
                                                                                                                        SelectedAccount selectedAccount2 = new SelectedAccount(selectionGroup, false);
                                                                                                                        watchlistItems.add(selectedAccount2);
                                                                                                                    }
                                                                                                                }
                                                                                                                ShortcutAdapter shortcutAdapter = adapter;
                                                                                                                // The items are assigned before setAdapter, so the
                                                                                                                // adapter already holds every entry when the list
                                                                                                                // view receives it.
                                                                                                                shortcutAdapter.items = watchlistItems;
                                                                                                                favListView.setAdapter(shortcutAdapter);
                                                                                                                // With false, focusable child views inside the rows
                                                                                                                // do not take focus, as the ListView API defines.
                                                                                                                favListView.setItemsCanFocus(false);
                                                                                                                closeButton.setOnTouchListener(new AlphaTouchListener(closeButton));
                                                                                                                // Sets the heart from the starting checks, so it is
                                                                                                                // filled when any group already holds the symbol.
                                                                                                                updateFavoriteIcon();
                                                                                                                return;
                                                                                                            }
                                                                                                            else {
                                                                                                                i = R.id.to_quote_btn;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        } else {
                                                                                            i = R.id.symbol;
                                                                                        }
                                                                                    } else {
                                                                                        i = R.id.price;
                                                                                    }
                                                                                } else {
                                                                                    i = R.id.popup_bs_close_btn;
                                                                                }
                                                                            }
                                                                        } else {
                                                                            i = R.id.imageView;
                                                                        }
                                                                    } else {
                                                                        i = R.id.fav_unfav_img;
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
                    }
                }
            }
        }
        // Turns the stored ID into its full resource name for the message. For example, a missing
        // price view gives a name ending in "id/price".
        String missingId = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the popup_buy_sell menu; returning true lets it be shown.
        getMenuInflater().inflate(R.menu.popup_buy_sell, menu);
        return true;
    }

    /**
     * A null message leaves the views unchanged. applyUpdate receives the message before any field
     * is bound, and resetHighlight runs only after every field has been bound.
     */
    public void onEventMainThread(ResponseMessage r) {
        if (r == null) {
            return;
        }
        quoteViewHelper.applyUpdate(r);
        quoteViewHelper.bindTitleOrSymbol(symbolText, true);
        quoteViewHelper.bindLastPrice(priceText);
        quoteViewHelper.bindChangeWithPercent(changeText);
        // Best bid and offer are bound only when the symbol does not start with a dot. For a
        // symbol that does, both are blanked, and onCreate has already hidden their rows because
        // such a symbol contains a dot.
        if ('.' != symbol.charAt(0)) {
            quoteViewHelper.bindPrice(bestBidText, true);
            quoteViewHelper.bindPrice(bestOfferText, false);
        } else {
            bestBidText.setText("");
            bestOfferText.setText("");
        }
        // Any other status leaves the button texts as they are, so labels already switched to long
        // and short are not switched back by a later message.
        byte sourceGroup = quoteViewHelper.current.status;
        // Market types 1 and 2 use long/short labels instead of buy/sell.
        if (sourceGroup == 1 || sourceGroup == 2) {
            bestBidBuyText.setText(getString(R.string.buysell_deriv_long));
            bestOfferBuyText.setText(getString(R.string.buysell_deriv_long));
            bestBidSellText.setText(getString(R.string.buysell_deriv_short));
            bestOfferSellText.setText(getString(R.string.buysell_deriv_short));
        }
        quoteViewHelper.resetHighlight();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // action_settings is consumed with no action taken; every other item goes to Activity's
        // default handling.
        final int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Under getDisplayName, passes byte 2 first to signalPushPull and then to pushByte, then hands
     * this activity to the ResultHandler through emitEntries, and ends with signalConnectPull.
     * conn.helper is cast to RealtimeDispatcher, so a helper of any other type makes this method
     * throw ClassCastException.
     */
    @Override
    public final void onPause() {
        super.onPause();
        final ResultHandler conn = this.connection;

        ((RealtimeDispatcher) conn.helper).signalPushPull(getDisplayName(), (byte) 2);
        RealtimeDispatcher helper = (RealtimeDispatcher) conn.helper;

        helper.pushByte(getDisplayName(), (byte) 2);
        conn.emitEntries(this);
        helper.signalConnectPull();
    }

    /**
     * Registers this activity with the shared ResultHandler before choosing the data source for
     * the symbol, and always ends with signalDoNothing on the dispatcher.
     */
    @Override
    public final void onResume() {
        super.onResume();
        final ResultHandler conn = this.connection;
        conn.addRecord(this);
        RealtimeDispatcher helper = (RealtimeDispatcher) conn.helper;

        SubscriptionBook subscriptionBook = dataManager.catalog;
        // Symbols known to the subscription book are queried over HTTPS; others use a depth subscription.
        if (subscriptionBook.displayNames.containsKey(symbol)) {
            String gw = "https://" + Session.getInstance().dataCache.getFracGwHost();
            String userName = SessionUtils.getUserName();
            int interval = SessionUtils.getRefreshInterval();
            // The displayNames lookup uses the symbol exactly as given, while both requests send
            // it upper-cased; for example, "abc" is sent as "ABC".
            String[] symbols = { symbol.toUpperCase() };
            helper.scheduleRepeat(getDisplayName(), new SymbolInfoDetailQuery(interval, gw, userName, symbols));
        } else {
            helper.publishStatus(getDisplayName(), DepthSubscription.create(new String[] { symbol.toUpperCase() }));
        }
        helper.signalDoNothing();
    }

    /**
     * Both onResume and onPause pass this key to the dispatcher, so changing it changes the key
     * for both.
     */
    @Override
    public final String getDisplayName() {
        return "popup.buysell";
    }

    // The targets of the binding's click listeners; each runs the same action as the listener
    // that onCreate sets on that view.
    public final void toBuyBestBid() {
        // Passes bestBidBuyText as the clicked view, as a real tap on it would.
        new ActionClickListener4(this, 9).onClick(bestBidBuyText);
    }

    public final void toSellBestBid() {
        // Passes bestBidSellText as the clicked view, with the same number 7 used in onCreate.
        new DispatchClickListener(this, 7).onClick(bestBidSellText);
    }

    public final void toBuyBestOffer() {
        // Passes bestOfferBuyText as the clicked view, with the same number 8 used in onCreate.
        new ActionClickListener(this, 8).onClick(bestOfferBuyText);
    }

    public final void toSellBestOffer() {
        // Passes bestOfferSellText as the clicked view, with the same number 8 used in onCreate.
        new ClickHandler3(this, 8).onClick(bestOfferSellText);
    }

    public final void closeShortcut() {
        // Runs the close button's handler with closeButton as the clicked view.
        new ClickRouter(this, 9).onClick(closeButton);
    }

    public final void openCloseFavTray() {
        // Passes favIcon as the clicked view, while onCreate attached this listener to favMainBtn,
        // so the handler receives a different view here than on a real tap.
        new ClickActionHandler(this, 9).onClick(favIcon);
    }

    // The views under the names PopupBuySellActivity_ViewBinding fills.
    public android.widget.TextView txtSymbol;
    public SmartTextView txtPrice;
    public SmartTextView txtChg;
    public SmartTextView txtBestBid;
    public SmartTextView txtBestOffer;
    public android.widget.ImageView favUnfavImg;
    public LinearLayout favMainBtn;
    public LinearLayout image;
    public android.widget.TextView toBuyBestBid;
    public android.widget.TextView toSellBestBid;
    public android.widget.TextView toBuyBestOffer;
    public android.widget.TextView toSellBestOffer;
    public ListView listView;
}

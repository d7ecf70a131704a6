/*
 * Binds a watch list of quote rows in a RecyclerView to the fragment's current mode and tab.
 * onCreateViewHolder inflates a row, looks up each required child, and wraps them in a
 * QuoteViewHolder that shares this adapter's single selection state. onBindViewHolder fills the
 * row from its item and switches it between an edit layout with per-row action listeners and a run
 * layout showing the columns picked by the fragment's selected tab. Taps and long presses go to
 * the symbol listeners, which act only when host is set.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.alert.RealtimeWatchFragment;
import app.binding.DetailPanelBinding;
import app.marketdata2.LazyHolder;
import app.popup.QuoteViewHolder;
import app.selection.SelectionHandler;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.util.ArrayList;

public final class WatchListAdapter
        extends RecyclerView.Adapter
        implements SelectionHandler {

    /**
     * Holds LazyHolder entries that count, IDs and binds all read by position, so after changing
     * it a notify call is needed for the rows to match.
     */
    public final ArrayList items = new ArrayList();

    /**
     * Assigned from outside; while it is null, the row click and long-click listeners do nothing.
     */
    public RealtimeWatchFragment.Host host;

    /**
     * A single instance handed to every view holder, so selection is kept once for the whole list
     * rather than per row.
     */
    public final ItemState selectionState = new ItemState();

    /**
     * Read on every bind for edit mode and the selected tab, and by ItemState.reset for its touch
     * helper and list.
     */
    public final RealtimeWatchFragment fragment;

    public WatchListAdapter(RealtimeWatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // IDs come from the item's hashCode widened to long, so two items with equal hash codes
        // get the same ID.
        return ((LazyHolder) items.get(i)).hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        // The cast holds because onCreateViewHolder either returns a QuoteViewHolder or throws.
        QuoteViewHolder holder = (QuoteViewHolder) viewHolder;
        LazyHolder item = (LazyHolder) items.get(pos);
        holder.bind(item);
        View rootLayout = holder.itemRoot;
        RealtimeWatchFragment fragment = this.fragment;
        // Outside edit mode, the loaded flag is cleared before it is read, so the run layout
        // always sees false; in edit mode the flag chooses which row controls appear.
        if (!fragment.isEditMode()) {
            item.loaded = false;
        }
        boolean isEditMode = fragment.isEditMode();
        boolean loaded = item.loaded;
        int selectedTab = fragment.selectedTab;
        holder.quote = item;
        holder.dismissPopup();
        boolean clickable = true;
        // The layout is rebuilt unless the holder was last set up in run mode for this same tab.
        // For example, a holder last bound in run mode on tab 2 and rebound on tab 2 keeps its
        // visibilities, while switching to tab 3 or into edit mode rebuilds them. Edit mode
        // rebuilds on every bind, so its listeners always get the current position.
        if (!(!isEditMode && holder.selectedPosition == selectedTab && isEditMode == holder.expanded)) {
            // Records what this holder now shows, for the comparison on the next bind.
            holder.expanded = isEditMode;
            holder.selectedPosition = selectedTab;
            if (isEditMode) {
                /* EDIT_MODE */
                holder.trailingLayout.setVisibility(View.GONE);
                holder.leftLayout.setVisibility(View.VISIBLE);
                // A set loaded flag hides the action and close icons and shows the selected label;
                // a clear flag does the reverse.
                if (loaded) {
                    holder.actionIcon.setVisibility(View.GONE);
                    holder.closeIcon.setVisibility(View.GONE);
                    holder.selectedLabel.setVisibility(View.VISIBLE);
                } else {
                    holder.actionIcon.setVisibility(View.VISIBLE);
                    holder.closeIcon.setVisibility(View.VISIBLE);
                    holder.selectedLabel.setVisibility(View.GONE);
                }
                ImageView closeIconView = holder.closeIcon;
                // One listener, built with this bind's position, serves the close icon, action
                // icon, name text and selected label, so all four act on the same row.
                QuoteViewHolder.RowActionListener actionListener = holder.new RowActionListener(holder, holder.actionIcon, closeIconView, holder.selectedLabel, holder.nameText, pos);
                closeIconView.setOnClickListener(actionListener);
                // The close icon takes clicks only while the shared state is marked selected; a
                // change to that flag reaches rows when they are next bound.
                ItemState clicker = holder.itemState;
                if (clicker != null) {
                    ImageView icon = holder.closeIcon;
                    if (!clicker.selected)
                        clickable = false;
                    icon.setClickable(clickable);
                }
                holder.actionIcon.setOnClickListener(actionListener);
                holder.nameText.setOnClickListener(actionListener);
                holder.selectedLabel.setOnClickListener(actionListener);
                holder.dismissPopup();
            } else {
                /* RUN_MODE */
                item.loaded = false;
                // Run mode shows the trailing area and hides the edit controls. Every optional
                // column is hidden first, so only those for the selected tab end up visible,
                // whatever this recycled holder showed before.
                holder.trailingLayout.setVisibility(View.VISIBLE);
                holder.leftLayout.setVisibility(View.GONE);
                holder.symbolText.setVisibility(View.VISIBLE);
                holder.openPrice.setVisibility(View.VISIBLE);
                holder.highPrice.setVisibility(View.GONE);
                holder.lowPrice.setVisibility(View.GONE);
                holder.bidPrice.setVisibility(View.GONE);
                holder.lastPrice.setVisibility(View.GONE);
                holder.bidVolume.setVisibility(View.GONE);
                holder.askVolume.setVisibility(View.GONE);
                holder.totalVolume.setVisibility(View.GONE);
                holder.dayHighText.setVisibility(View.GONE);
                holder.dayLowText.setVisibility(View.GONE);
                holder.totalValue.setVisibility(View.GONE);
                // Tab 0 shows highPrice and lowPrice, 1 the bid and ask volumes, 2 bidPrice with
                // totalVolume, 3 the day high and low texts, 4 lastPrice, and 5 totalValue; any
                // other tab leaves just the symbol and open price.
                if (selectedTab == 0) {
                    holder.highPrice.setVisibility(View.VISIBLE);
                    holder.lowPrice.setVisibility(View.VISIBLE);
                } else if (selectedTab == 1) {
                    holder.bidVolume.setVisibility(View.VISIBLE);
                    holder.askVolume.setVisibility(View.VISIBLE);
                } else if (selectedTab == 2) {
                    holder.bidPrice.setVisibility(View.VISIBLE);
                    holder.totalVolume.setVisibility(View.VISIBLE);
                } else if (selectedTab == 3) {
                    holder.dayHighText.setVisibility(View.VISIBLE);
                    holder.dayLowText.setVisibility(View.VISIBLE);
                } else if (selectedTab == 4) {
                    holder.lastPrice.setVisibility(View.VISIBLE);
                } else if (selectedTab == 5) {
                    holder.totalValue.setVisibility(View.VISIBLE);
                }
            }
        }
        // Row listeners are replaced on every bind, outside the skip check above, because a
        // recycled holder may now sit at another position and the listeners capture it by value.
        rootLayout.setOnClickListener(new SymbolClickListener(this, pos));
        rootLayout.setOnLongClickListener(new SymbolLongClickListener(this, pos));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rootView = inflater.inflate(R.layout.rt_watch_item, parent, false);
        // Each required child is looked up in turn, with its ID stored first; the first one not
        // found ends the chain. For example, a layout lacking tvLow reaches the throw below with
        // tvLow's resource name after bid through tvHigh were found.
        int id = R.id.bid;
        AutofitTextView bid = ViewBindings.findChildViewById(rootView, id);
        if (bid != null) {
            id = R.id.chg;
            AutofitTextView chg = ViewBindings.findChildViewById(rootView, id);
            if (chg != null) {
                id = R.id.close;
                AutofitTextView close = ViewBindings.findChildViewById(rootView, id);
                if (close != null) {
                    id = R.id.offer;
                    AutofitTextView offer = ViewBindings.findChildViewById(rootView, id);
                    if (offer != null) {
                        id = R.id.pChg;
                        AutofitTextView pChg = ViewBindings.findChildViewById(rootView, id);
                        if (pChg != null) {
                            id = R.id.price;
                            AutofitTextView price = ViewBindings.findChildViewById(rootView, id);
                            if (price != null) {
                                id = R.id.projPrice;
                                AutofitTextView projPrice = ViewBindings.findChildViewById(rootView, id);
                                if (projPrice != null) {
                                    id = R.id.symbol;
                                    StreamingTextView watchItemS = ViewBindings.findChildViewById(rootView, id);
                                    if (watchItemS != null) {
                                        id = R.id.symbol_edit;
                                        StreamingTextView watchItemSEdit = ViewBindings.findChildViewById(rootView, id);
                                        if (watchItemSEdit != null) {
                                            id = R.id.tvHigh;
                                            AutofitTextView tvHigh = ViewBindings.findChildViewById(rootView, id);
                                            if (tvHigh != null) {
                                                id = R.id.tvLow;
                                                AutofitTextView tvLow = ViewBindings.findChildViewById(rootView, id);
                                                if (tvLow != null) {
                                                    id = R.id.tvVal;
                                                    AutofitTextView tvVal = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvVal != null) {
                                                        id = R.id.vol;
                                                        AutofitTextView vol = ViewBindings.findChildViewById(rootView, id);
                                                        if (vol != null) {
                                                            id = R.id.watch_ca;
                                                            StreamingTextView watchCa = ViewBindings.findChildViewById(rootView, id);
                                                            if (watchCa != null) {
                                                                id = R.id.watch_ca_layout;
                                                                LinearLayout watchCaLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (watchCaLayout != null) {
                                                                    id = R.id.watch_edit_layout;
                                                                    LinearLayout watchEditLayout = ViewBindings.findChildViewById(rootView, id);
                                                                    if (watchEditLayout != null) {
                                                                        // The root is cast to LinearLayout and passed to the
                                                                        // binding twice: once as its root, and once in the
                                                                        // slot after watchEditLayout.
                                                                        LinearLayout linearLayout = (LinearLayout) rootView;
                                                                        id = R.id.watch_item_chg_seq;
                                                                        ImageView watchItemChgSeq = ViewBindings.findChildViewById(rootView, id);
                                                                        if (watchItemChgSeq != null) {
                                                                            id = R.id.watch_item_delete;
                                                                            ImageView watchItemActionIcon = ViewBindings.findChildViewById(rootView, id);
                                                                            if (watchItemActionIcon != null) {
                                                                                id = R.id.watch_item_delete_confirm;
                                                                                StreamingTextView watchItemSelected = ViewBindings.findChildViewById(rootView, id);
                                                                                if (watchItemSelected != null) {
                                                                                    id = R.id.watch_ltd;
                                                                                    StreamingTextView watchItemLtd = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (watchItemLtd != null) {
                                                                                        id = R.id.watch_stock_data;
                                                                                        LinearLayout watchLeftLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (watchLeftLayout != null) {
                                                                                            id = R.id.watch_symbol_layout;
                                                                                            RelativeLayout watchItemSymbolLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (watchItemSymbolLayout != null) {
                                                                                                id = R.id.watch_ts;
                                                                                                StreamingTextView watchItemTs = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (watchItemTs != null) {
                                                                                                    DetailPanelBinding binding = new DetailPanelBinding(linearLayout, bid, chg, close, offer, pChg, price, projPrice, watchItemS, watchItemSEdit, tvHigh, tvLow, tvVal, vol, watchCa, watchCaLayout, watchEditLayout, linearLayout, watchItemChgSeq, watchItemActionIcon, watchItemSelected, watchItemLtd, watchLeftLayout, watchItemSymbolLayout, watchItemTs);
                                                                                                    QuoteViewHolder holder = new QuoteViewHolder(binding);
                                                                                                    // Links the holder to the adapter's selection state,
                                                                                                    // which bind reads to set close-icon clickability.
                                                                                                    holder.itemState = selectionState;
                                                                                                    return holder;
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
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Selection state shared by all rows of this adapter: a selected flag plus the chosen item and
     * its holder.
     */
    public final class ItemState {

        public LazyHolder item;

        public final WatchListAdapter host = WatchListAdapter.this;

        /**
         * While false, bind makes each row's close icon unclickable in edit mode.
         */
        public boolean selected = false;

        public QuoteViewHolder holder;

        // Clears the current selection and refreshes the list.
        public void reset() {
            selected = false;
            holder = null;
            item = null;
            // notifyDataSetChanged rebinds every row so close icons pick up the cleared flag; the
            // fragment's touch helper is then attached to its watch list again.
            WatchListAdapter.this.notifyDataSetChanged();
            fragment.touchHelper.attachToRecyclerView(fragment.watchList);
        }
    }

}

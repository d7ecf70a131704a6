/*
 * Displays a list of quote strings in a RecyclerView, with each row being an order-book table of
 * ten bid levels, ten ask levels and a set of summary fields. onCreateViewHolder inflates the row
 * layout, finds every required view and packs them into an OrderBookViewHolder; if any view is
 * missing it throws instead. onBindViewHolder calls getBid, which builds a QuoteTextFormatter from
 * the string at that position the first time and keeps it in entries. The holder is then bound
 * with the shared decimals value, and fresh click and long-click handlers are given the adapter
 * and the position. Callers must set items and an entries array at least as long as items before
 * the list is laid out.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.alert.BidsFragment;
import app.popup.OrderBookViewHolder;

import androidx.viewbinding.ViewBindings;
import com.brabetix.streaming.R;
import com.brabetix.streaming.util.QuoteTextFormatter;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.util.List;

/**
 * The adapter uses the raw RecyclerView.Adapter type, so onCreateViewHolder returns a plain
 * ViewHolder and onBindViewHolder casts it back to OrderBookViewHolder. Any holder passed to bind
 * must therefore have been created by this adapter's onCreateViewHolder, or the cast throws
 * ClassCastException.
 */
public final class BidAdapter extends RecyclerView.Adapter {

    /**
     * Holds one slot per position in items, and getBid indexes it directly. It must be allocated
     * with at least items.size() slots before the first bind; with 5 items and a 4-slot array,
     * binding position 4 throws ArrayIndexOutOfBoundsException. Slots start null and are filled
     * lazily. Nothing in this class clears them, so whoever replaces items must also supply a
     * fresh entries array, or old formatters will be shown for the new rows.
     */
    public QuoteTextFormatter[] entries;
    /**
     * Provides the source text for each row, and its size alone sets the row count. It must be
     * non-null by the time the RecyclerView asks for getItemCount. An empty list yields zero rows,
     * so onBindViewHolder and getBid are never called.
     */
    public List<String> items;
    /**
     * Passed unchanged to every bind call and read at bind time. After a change, rows that are
     * already on screen keep the old value until they are bound again.
     */
    public int decimals;
    /**
     * Not read by any method in this class. The click handlers receive the adapter itself, so they
     * can reach this public field through it.
     */
    public BidAdapterListListener listener;

    @Override
    public final int getItemCount() {
        // Counts rows from items only; extra slots in a longer entries array are never visited.
        return items.size();
    }

    /**
     * Runs for every row that is shown or reused. It fetches the cached or newly built formatter
     * for the position, binds it together with the current decimals, and then replaces both click
     * handlers so they carry this position.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((OrderBookViewHolder) holder).bind(getBid(position), decimals);
        // New handlers are created on every bind because a reused holder would otherwise keep
        // handlers that carry the position it was bound to before. The position is captured as a
        // plain int at bind time, so if items are reordered without a rebind, a click reports the
        // old index. The third argument, 0, is passed through unchanged.
        holder.itemView.setOnClickListener(new WatchlistClickListener(this, position, 0));
        // Captures the position in the same way as the click handler. Setting a long-click
        // listener also makes the row long-clickable.
        holder.itemView.setOnLongClickListener(new WatchlistLongClickListener(this, position));
    }

    // Binds every view of the order-book row; a missing view fails with its resource name.
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself. With true,
        // inflate would return the parent instead of the row's own root, the TableLayout cast
        // further down would fail, and the row would be attached twice.
        View child = LayoutInflater.from(parent.getContext()).inflate(R.layout.rt_bids_item, parent, false);
        // For most lookups, id is set to the resource id about to be searched before the search
        // runs. When a search returns null, control drops out of every enclosing if to the throw
        // at the end, which names that id. For example, if b_p_3 is absent, id becomes R.id.b_p_3,
        // the lookup returns null, and the message names b_p_3.
        int id = R.id.b_p_1;
        // Within each group of ten, lookups run in the order 1, 10, 2, 3 … 9. This order only
        // decides which missing view is reported first when several are absent. It does not affect
        // where each view ends up, because the arrays built at the end list them 1 through 10.
        AutofitTextView b_p_1 = ViewBindings.findChildViewById(child, R.id.b_p_1);
        if (b_p_1 != null) {
            // b_p_10 is tried second, right after b_p_1, so if both b_p_10 and b_p_2 are missing,
            // the message names b_p_10.
            id = R.id.b_p_10;
            AutofitTextView b_p_10 = ViewBindings.findChildViewById(child, R.id.b_p_10);
            if (b_p_10 != null) {
                id = R.id.b_p_2;
                AutofitTextView b_p_2 = ViewBindings.findChildViewById(child, R.id.b_p_2);
                if (b_p_2 != null) {
                    id = R.id.b_p_3;
                    AutofitTextView b_p_3 = ViewBindings.findChildViewById(child, R.id.b_p_3);
                    if (b_p_3 != null) {
                        id = R.id.b_p_4;
                        AutofitTextView b_p_4 = ViewBindings.findChildViewById(child, R.id.b_p_4);
                        if (b_p_4 != null) {
                            id = R.id.b_p_5;
                            AutofitTextView b_p_5 = ViewBindings.findChildViewById(child, R.id.b_p_5);
                            if (b_p_5 != null) {
                                id = R.id.b_p_6;
                                AutofitTextView b_p_6 = ViewBindings.findChildViewById(child, R.id.b_p_6);
                                if (b_p_6 != null) {
                                    id = R.id.b_p_7;
                                    AutofitTextView b_p_7 = ViewBindings.findChildViewById(child, R.id.b_p_7);
                                    if (b_p_7 != null) {
                                        id = R.id.b_p_8;
                                        AutofitTextView b_p_8 = ViewBindings.findChildViewById(child, R.id.b_p_8);
                                        if (b_p_8 != null) {
                                            id = R.id.b_p_9;
                                            AutofitTextView b_p_9 = ViewBindings.findChildViewById(child, R.id.b_p_9);
                                            if (b_p_9 != null) {
                                                // The bid volume views follow the same 1, 10, 2 … 9
                                                // sequence. Each lookup runs only if every earlier
                                                // one succeeded, so at most one missing view is ever
                                                // reported.
                                                id = R.id.b_v_1;
                                                AutofitTextView b_v_1 = ViewBindings.findChildViewById(child, R.id.b_v_1);
                                                if (b_v_1 != null) {
                                                    id = R.id.b_v_10;
                                                    AutofitTextView b_v_10 = ViewBindings.findChildViewById(child, R.id.b_v_10);
                                                    if (b_v_10 != null) {
                                                        id = R.id.b_v_2;
                                                        AutofitTextView b_v_2 = ViewBindings.findChildViewById(child, R.id.b_v_2);
                                                        if (b_v_2 != null) {
                                                            id = R.id.b_v_3;
                                                            AutofitTextView b_v_3 = ViewBindings.findChildViewById(child, R.id.b_v_3);
                                                            if (b_v_3 != null) {
                                                                id = R.id.b_v_4;
                                                                AutofitTextView b_v_4 = ViewBindings.findChildViewById(child, R.id.b_v_4);
                                                                if (b_v_4 != null) {
                                                                    id = R.id.b_v_5;
                                                                    AutofitTextView b_v_5 = ViewBindings.findChildViewById(child, R.id.b_v_5);
                                                                    if (b_v_5 != null) {
                                                                        id = R.id.b_v_6;
                                                                        AutofitTextView b_v_6 = ViewBindings.findChildViewById(child, R.id.b_v_6);
                                                                        if (b_v_6 != null) {
                                                                            id = R.id.b_v_7;
                                                                            AutofitTextView b_v_7 = ViewBindings.findChildViewById(child, R.id.b_v_7);
                                                                            if (b_v_7 != null) {
                                                                                id = R.id.b_v_8;
                                                                                AutofitTextView b_v_8 = ViewBindings.findChildViewById(child, R.id.b_v_8);
                                                                                if (b_v_8 != null) {
                                                                                    // b_v_9 is the last of the twenty bid views. Only
                                                                                    // once it is found does the method touch the root
                                                                                    // view.
                                                                                    id = R.id.b_v_9;
                                                                                    AutofitTextView b_v_9 = ViewBindings.findChildViewById(child, R.id.b_v_9);
                                                                                    if (b_v_9 != null) {
                                                                                        // The root of the inflated layout is cast to
                                                                                        // TableLayout only after all twenty bid views are
                                                                                        // found. If the layout's root is some other view
                                                                                        // type, this throws ClassCastException rather than
                                                                                        // the missing-view NullPointerException. The cast
                                                                                        // result later becomes the holder's item view.
                                                                                        TableLayout tableLayout = (TableLayout) child;
                                                                                        // The ten table rows are looked up in the same 1,
                                                                                        // 10, 2 … 9 order. They are later gathered into rows
                                                                                        // in order 1 through 10, so rows[0] is bids_row1 and
                                                                                        // rows[9] is bids_row10.
                                                                                        id = R.id.bids_row1;
                                                                                        TableRow bids_row1 = ViewBindings.findChildViewById(child, R.id.bids_row1);
                                                                                        if (bids_row1 != null) {
                                                                                            id = R.id.bids_row10;
                                                                                            TableRow bids_row10 = ViewBindings.findChildViewById(child, R.id.bids_row10);
                                                                                            if (bids_row10 != null) {
                                                                                                id = R.id.bids_row2;
                                                                                                TableRow bids_row2 = ViewBindings.findChildViewById(child, R.id.bids_row2);
                                                                                                if (bids_row2 != null) {
                                                                                                    id = R.id.bids_row3;
                                                                                                    TableRow bids_row3 = ViewBindings.findChildViewById(child, R.id.bids_row3);
                                                                                                    if (bids_row3 != null) {
                                                                                                        id = R.id.bids_row4;
                                                                                                        TableRow bids_row4 = ViewBindings.findChildViewById(child, R.id.bids_row4);
                                                                                                        if (bids_row4 != null) {
                                                                                                            id = R.id.bids_row5;
                                                                                                            TableRow bids_row5 = ViewBindings.findChildViewById(child, R.id.bids_row5);
                                                                                                            if (bids_row5 != null) {
                                                                                                                id = R.id.bids_row6;
                                                                                                                TableRow bids_row6 = ViewBindings.findChildViewById(child, R.id.bids_row6);
                                                                                                                if (bids_row6 != null) {
                                                                                                                    id = R.id.bids_row7;
                                                                                                                    TableRow bids_row7 = ViewBindings.findChildViewById(child, R.id.bids_row7);
                                                                                                                    if (bids_row7 != null) {
                                                                                                                        id = R.id.bids_row8;
                                                                                                                        TableRow bids_row8 = ViewBindings.findChildViewById(child, R.id.bids_row8);
                                                                                                                        if (bids_row8 != null) {
                                                                                                                            id = R.id.bids_row9;
                                                                                                                            // bids_row9 is the last lookup whose id is set
                                                                                                                            // beforehand. Past this point id still holds
                                                                                                                            // R.id.bids_row9 until one of the else branches
                                                                                                                            // below overwrites it.
                                                                                                                            TableRow bids_row9 = ViewBindings.findChildViewById(child, R.id.bids_row9);
                                                                                                                            if (bids_row9 != null) {
                                                                                                                                // ceil, chg, floor, high and low are searched
                                                                                                                                // without setting id first. Instead, each one's id
                                                                                                                                // is assigned in the matching else branch further
                                                                                                                                // down, so the reported name is still correct. Any
                                                                                                                                // lookup added here must either set id before
                                                                                                                                // searching or get its own else branch; otherwise a
                                                                                                                                // failure would be reported as bids_row9.
                                                                                                                                AutofitTextView ceil = ViewBindings.findChildViewById(child, R.id.ceil);
                                                                                                                                if (ceil != null) {
                                                                                                                                    AutofitTextView chg = ViewBindings.findChildViewById(child, R.id.chg);
                                                                                                                                    if (chg != null) {
                                                                                                                                        // floor is tried only when ceil and chg were both
                                                                                                                                        // found. If it is missing, its else branch sets id
                                                                                                                                        // to floor before falling through to the throw.
                                                                                                                                        AutofitTextView floor = ViewBindings.findChildViewById(child, R.id.floor);
                                                                                                                                        if (floor != null) {
                                                                                                                                            AutofitTextView high = ViewBindings.findChildViewById(child, R.id.high);
                                                                                                                                            if (high != null) {
                                                                                                                                                // low is the last of the five summary views checked
                                                                                                                                                // here. After it, the ask views go back to setting
                                                                                                                                                // id before each lookup.
                                                                                                                                                AutofitTextView low = ViewBindings.findChildViewById(child, R.id.low);
                                                                                                                                                if (low != null) {
                                                                                                                                                    // The ask price views use the same 1, 10, 2 … 9
                                                                                                                                                    // order as the bid views. Each sets id before its
                                                                                                                                                    // lookup, so a missing one is named directly.
                                                                                                                                                    id = R.id.o_p_1;
                                                                                                                                                    AutofitTextView o_p_1 = ViewBindings.findChildViewById(child, R.id.o_p_1);
                                                                                                                                                    if (o_p_1 != null) {
                                                                                                                                                        id = R.id.o_p_10;
                                                                                                                                                        AutofitTextView o_p_10 = ViewBindings.findChildViewById(child, R.id.o_p_10);
                                                                                                                                                        if (o_p_10 != null) {
                                                                                                                                                            id = R.id.o_p_2;
                                                                                                                                                            AutofitTextView o_p_2 = ViewBindings.findChildViewById(child, R.id.o_p_2);
                                                                                                                                                            if (o_p_2 != null) {
                                                                                                                                                                id = R.id.o_p_3;
                                                                                                                                                                AutofitTextView o_p_3 = ViewBindings.findChildViewById(child, R.id.o_p_3);
                                                                                                                                                                if (o_p_3 != null) {
                                                                                                                                                                    id = R.id.o_p_4;
                                                                                                                                                                    AutofitTextView o_p_4 = ViewBindings.findChildViewById(child, R.id.o_p_4);
                                                                                                                                                                    if (o_p_4 != null) {
                                                                                                                                                                        id = R.id.o_p_5;
                                                                                                                                                                        AutofitTextView o_p_5 = ViewBindings.findChildViewById(child, R.id.o_p_5);
                                                                                                                                                                        if (o_p_5 != null) {
                                                                                                                                                                            id = R.id.o_p_6;
                                                                                                                                                                            AutofitTextView o_p_6 = ViewBindings.findChildViewById(child, R.id.o_p_6);
                                                                                                                                                                            if (o_p_6 != null) {
                                                                                                                                                                                id = R.id.o_p_7;
                                                                                                                                                                                AutofitTextView o_p_7 = ViewBindings.findChildViewById(child, R.id.o_p_7);
                                                                                                                                                                                if (o_p_7 != null) {
                                                                                                                                                                                    id = R.id.o_p_8;
                                                                                                                                                                                    AutofitTextView o_p_8 = ViewBindings.findChildViewById(child, R.id.o_p_8);
                                                                                                                                                                                    if (o_p_8 != null) {
                                                                                                                                                                                        id = R.id.o_p_9;
                                                                                                                                                                                        AutofitTextView o_p_9 = ViewBindings.findChildViewById(child, R.id.o_p_9);
                                                                                                                                                                                        if (o_p_9 != null) {
                                                                                                                                                                                            // The ask volume views follow the same pattern and
                                                                                                                                                                                            // are the last numbered group. Only after all forty
                                                                                                                                                                                            // level views and ten rows are found does the method
                                                                                                                                                                                            // reach price and symbol.
                                                                                                                                                                                            id = R.id.o_v_1;
                                                                                                                                                                                            AutofitTextView o_v_1 = ViewBindings.findChildViewById(child, R.id.o_v_1);
                                                                                                                                                                                            if (o_v_1 != null) {
                                                                                                                                                                                                id = R.id.o_v_10;
                                                                                                                                                                                                AutofitTextView o_v_10 = ViewBindings.findChildViewById(child, R.id.o_v_10);
                                                                                                                                                                                                if (o_v_10 != null) {
                                                                                                                                                                                                    id = R.id.o_v_2;
                                                                                                                                                                                                    AutofitTextView o_v_2 = ViewBindings.findChildViewById(child, R.id.o_v_2);
                                                                                                                                                                                                    if (o_v_2 != null) {
                                                                                                                                                                                                        id = R.id.o_v_3;
                                                                                                                                                                                                        AutofitTextView o_v_3 = ViewBindings.findChildViewById(child, R.id.o_v_3);
                                                                                                                                                                                                        if (o_v_3 != null) {
                                                                                                                                                                                                            id = R.id.o_v_4;
                                                                                                                                                                                                            AutofitTextView o_v_4 = ViewBindings.findChildViewById(child, R.id.o_v_4);
                                                                                                                                                                                                            if (o_v_4 != null) {
                                                                                                                                                                                                                id = R.id.o_v_5;
                                                                                                                                                                                                                AutofitTextView o_v_5 = ViewBindings.findChildViewById(child, R.id.o_v_5);
                                                                                                                                                                                                                if (o_v_5 != null) {
                                                                                                                                                                                                                    id = R.id.o_v_6;
                                                                                                                                                                                                                    AutofitTextView o_v_6 = ViewBindings.findChildViewById(child, R.id.o_v_6);
                                                                                                                                                                                                                    if (o_v_6 != null) {
                                                                                                                                                                                                                        id = R.id.o_v_7;
                                                                                                                                                                                                                        AutofitTextView o_v_7 = ViewBindings.findChildViewById(child, R.id.o_v_7);
                                                                                                                                                                                                                        if (o_v_7 != null) {
                                                                                                                                                                                                                            id = R.id.o_v_8;
                                                                                                                                                                                                                            AutofitTextView o_v_8 = ViewBindings.findChildViewById(child, R.id.o_v_8);
                                                                                                                                                                                                                            if (o_v_8 != null) {
                                                                                                                                                                                                                                id = R.id.o_v_9;
                                                                                                                                                                                                                                AutofitTextView o_v_9 = ViewBindings.findChildViewById(child, R.id.o_v_9);
                                                                                                                                                                                                                                if (o_v_9 != null) {
                                                                                                                                                                                                                                    // price and symbol use the deferred scheme as well.
                                                                                                                                                                                                                                    // A missing price is recorded in the else branch
                                                                                                                                                                                                                                    // attached to this if. A missing symbol is recorded
                                                                                                                                                                                                                                    // by the statement right after the inner if, which
                                                                                                                                                                                                                                    // runs only when symbol was null, because a found
                                                                                                                                                                                                                                    // symbol returns first.
                                                                                                                                                                                                                                    AutofitTextView price = ViewBindings.findChildViewById(child, R.id.price);
                                                                                                                                                                                                                                    if (price != null) {
                                                                                                                                                                                                                                        AutofitTextView symbol = ViewBindings.findChildViewById(child, R.id.symbol);
                                                                                                                                                                                                                                        if (symbol != null) {
                                                                                                                                                                                                                                            // The holder is built on the root table, so
                                                                                                                                                                                                                                            // holder.itemView is the whole table. That is the
                                                                                                                                                                                                                                            // view onBindViewHolder attaches the click and
                                                                                                                                                                                                                                            // long-click handlers to.
                                                                                                                                                                                                                                            OrderBookViewHolder holder = new OrderBookViewHolder(tableLayout);
                                                                                                                                                                                                                                            // Each of the seven summary views goes to the
                                                                                                                                                                                                                                            // single-view slot it is paired with on these lines.
                                                                                                                                                                                                                                            // When changing what a field shows, follow these
                                                                                                                                                                                                                                            // assignments rather than the view ids.
                                                                                                                                                                                                                                            holder.titleView = symbol;
                                                                                                                                                                                                                                            holder.priceView = high;
                                                                                                                                                                                                                                            holder.changeView = low;
                                                                                                                                                                                                                                            holder.subtitleView = price;
                                                                                                                                                                                                                                            holder.volumeView = ceil;
                                                                                                                                                                                                                                            holder.totalView = floor;
                                                                                                                                                                                                                                            holder.detailView = chg;
                                                                                                                                                                                                                                            // Each of the four arrays has exactly ten entries in
                                                                                                                                                                                                                                            // level order 1 to 10, whatever order the lookups
                                                                                                                                                                                                                                            // ran in. Index i therefore refers to level i + 1 in
                                                                                                                                                                                                                                            // bidPrices, bidVolumes, askPrices, askVolumes and
                                                                                                                                                                                                                                            // rows alike.
                                                                                                                                                                                                                                            holder.bidPrices = new TextView[]{b_p_1, b_p_2, b_p_3, b_p_4, b_p_5, b_p_6, b_p_7, b_p_8, b_p_9, b_p_10};
                                                                                                                                                                                                                                            holder.bidVolumes = new TextView[]{b_v_1, b_v_2, b_v_3, b_v_4, b_v_5, b_v_6, b_v_7, b_v_8, b_v_9, b_v_10};
                                                                                                                                                                                                                                            holder.askPrices = new TextView[]{o_p_1, o_p_2, o_p_3, o_p_4, o_p_5, o_p_6, o_p_7, o_p_8, o_p_9, o_p_10};
                                                                                                                                                                                                                                            holder.askVolumes = new TextView[]{o_v_1, o_v_2, o_v_3, o_v_4, o_v_5, o_v_6, o_v_7, o_v_8, o_v_9, o_v_10};
                                                                                                                                                                                                                                            holder.rows = new View[]{bids_row1, bids_row2, bids_row3, bids_row4, bids_row5, bids_row6, bids_row7, bids_row8, bids_row9, bids_row10};
                                                                                                                                                                                                                                            // This is the only successful exit from the method;
                                                                                                                                                                                                                                            // every path where a lookup returned null ends at
                                                                                                                                                                                                                                            // the throw.
                                                                                                                                                                                                                                            return holder;
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                        // Reached only when price was found but symbol was
                                                                                                                                                                                                                                        // not, because a found symbol has already returned
                                                                                                                                                                                                                                        // above.
                                                                                                                                                                                                                                        id = R.id.symbol;
                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                        // price was null, so symbol was never searched; the
                                                                                                                                                                                                                                        // message will name price.
                                                                                                                                                                                                                                        id = R.id.price;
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
                                                                                                                                                } else {
                                                                                                                                                    // These else branches supply id for the five summary
                                                                                                                                                    // lookups that skipped setting it beforehand. Each
                                                                                                                                                    // runs only when its own lookup returned null.
                                                                                                                                                    // Because of the nesting they are listed from the
                                                                                                                                                    // innermost (low) outward.
                                                                                                                                                    id = R.id.low;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                id = R.id.high;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            id = R.id.floor;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        id = R.id.chg;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    // ceil is the first of the five summary lookups, so
                                                                                                                                    // its branch is the outermost. It runs when ceil is
                                                                                                                                    // absent and the four lookups after it were never
                                                                                                                                    // tried.
                                                                                                                                    id = R.id.ceil;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here, and id holds the view that was missing. getResourceName
        // returns the full name in the form package:type/entry, so the message identifies the view
        // exactly.
        throw new NullPointerException("Missing required view with ID: ".concat(child.getResources().getResourceName(id)));
    }

    // Parses the quote for this position once and caches it.
    public final QuoteTextFormatter getBid(int position) {
        // A null slot means no formatter has been built for this position yet, so each slot is
        // built at most once while it stays non-null. position must be within the range of both
        // entries and items; otherwise the array access or List.get throws an index exception.
        if (entries[position] == null) {
            // The formatter is built from the string at the same index of items. Because the
            // result is kept, later changes to that string are not seen until the slot is set back
            // to null.
            entries[position] = new QuoteTextFormatter(items.get(position));
        }
        return entries[position];
    }

    /**
     * Hands row clicks back to the bids screen that owns this adapter.
     */
    public static final class BidAdapterListListener {
        /**
         * Assigned once in the constructor and never changed afterwards. Being public, it can be
         * read by any code that holds this listener.
         */
        public final BidsFragment fragment;

        /**
         * Stores whatever fragment it is given, null included, without any check.
         */
        public BidAdapterListListener(BidsFragment fragment) {
            this.fragment = fragment;
        }
    }
}

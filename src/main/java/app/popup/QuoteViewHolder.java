/*
 * Binds one watch-list row in a RecyclerView to a quote held by a LazyHolder and handles taps on
 * that row. bind fills the row's price, volume and value fields from the binder's current and
 * previous messages, marking changed fields for blinking, and then posts a deferred action to the
 * symbol text. fitSymbolText shrinks the symbol font to fit the header and pads the tag layout
 * past the symbol. RowActionListener reads and changes the adapter-wide selection held in
 * itemState to remove rows, enter or leave selection mode, or open the symbol selector. quote must
 * be set by bind before showDefaultIcons or the listener touch it.
 */
package app.popup;

import app.alert.AppUtils;
import app.alert.DeferredAction;
import app.alert.RealtimeWatchFragment;
import app.adapter.WatchListAdapter;
import app.binding.DetailPanelBinding;
import app.marketdata2.LazyHolder;
import app.payoff.ClickActionHandler;
import app.session2.Session;
import app.session2.SubscriptionBook;
import app.account4.AccountSelection;
import app.theme.ThemeManager;
import app.ui.ActionClickListener;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetix.r2d2.message.MarketStatistics;
import com.brabetix.r2d2.message.QuoteRecord;
import com.brabetix.r2d2.message.ResponseMessage;
import com.brabetix.r2d2.message.ServerInfo;
import com.brabetix.r2d2.message.SummaryRecord;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.util.QuoteFieldBinder;
import com.brabetix.streaming.util.TextColorAnimator;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.text.AutofitTextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Row holder whose public view fields are read by the adapter and by the listeners created here.
 */
public final class QuoteViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout itemRoot, tagLayout, trailingLayout, leftLayout;
    public final RelativeLayout headerLayout;
    public final ImageView actionIcon, closeIcon;
    public final StreamingTextView selectedLabel, symbolText, nameText,
            noteText, detailsText, ltdLabel;
    public final AutofitTextView openPrice, highPrice, lowPrice,
            bidPrice, lastPrice, bidVolume, askVolume,totalVolume, dayHighText, dayLowText, totalValue;

    /**
     * The item last passed to bind; showDefaultIcons and the row listener dereference it, so bind
     * must run first.
     */
    public LazyHolder quote;
    public WatchListAdapter.ItemState itemState;
    /**
     * Closed by dismissPopup, which also clears popupShowing even when no window was ever
     * assigned.
     */
    public PopupWindow popupWindow = null;
    public boolean popupShowing = false;
    public boolean bound = false;
    /**
     * Text built from the quote's levels in bind; kept here so other code can read it after the
     * row is drawn.
     */
    public String detailText = null;
    public String ltdText = null;
    /**
     * Stays false until a bind sees a quote in the previous message, so the details and LTD label
     * are rebuilt on each bind until then.
     */
    public boolean detailsLoaded = false;
    public boolean expanded = false;
    public int selectedPosition = -1;

    /**
     * Copies each view from the generated binding into a final field; several fields take views
     * whose binding names differ from the field names, so use the field names as they stand.
     */
    public QuoteViewHolder(DetailPanelBinding binding) {
        super(binding.rootView);
        itemRoot = binding.rootView;
        headerLayout = binding.footerLayout;
        tagLayout = binding.leftPanel;
        trailingLayout = binding.bottomPanel;
        leftLayout = binding.rightPanel;
        actionIcon = binding.trendIcon;
        closeIcon = binding.arrowIcon;
        selectedLabel = binding.labelText;
        symbolText = binding.titleText;
        nameText = binding.subtitleText;
        noteText = binding.footerText;
        detailsText = binding.tagText;
        ltdLabel = binding.valueLabel;
        openPrice = binding.closeText;
        highPrice = binding.changeText;
        lowPrice = binding.openText;
        bidPrice = binding.highText;
        lastPrice = binding.netChangeText;
        bidVolume = binding.priceText;
        askVolume = binding.lowText;
        totalVolume = binding.volumeText;
        dayHighText = binding.bidText;
        dayLowText = binding.offerText;
        totalValue = binding.lastText;

        // Both listeners receive this holder, so they act on whatever item is bound at the time of
        // the click.
        detailsText.setOnClickListener(new ClickActionHandler(this, 9));
        ltdLabel.setOnClickListener(new ActionClickListener(this, 13));
    }


    /**
     * Fit symbol text
     * @param holder QuoteViewHolder
     */
    public static void fitSymbolText(QuoteViewHolder holder) {
        // Example: at density 2 the spacing is 16 px; a 400 px header with a 100 px tag layout
        // leaves maxWidth 400 - (100 + 16) = 284 px. The widths are only meaningful once the views
        // have been laid out.
        int spacing = (int) (8f * holder.symbolText.getContext().getResources().getDisplayMetrics().density);
        int maxWidth = holder.headerLayout.getWidth() - (holder.tagLayout.getWidth() + spacing);
        // 18 scaled pixels converted to raw pixels, the starting size; at scaledDensity 2 this is
        // 36 px.
        float maxTextSize = 18f * holder.symbolText.getContext().getResources().getDisplayMetrics().scaledDensity;

        // 1. Shrink font
        StreamingTextView textView = holder.symbolText;
        Paint paint = new Paint();
        Rect bounds = new Rect();
        paint.setTypeface(textView.getTypeface());
        paint.setTextSize(maxTextSize);
        String text = textView.getText().toString();
        paint.getTextBounds(text, 0, text.length(), bounds);

        float size = maxTextSize;
        // Steps down one pixel at a time, re-measuring each time, until the text fits or the size
        // is 10 or less, so long symbols never go below about 9 px even if they still overflow.
        while (bounds.width() > maxWidth && size > 10) {
            size -= 1f;
            paint.setTextSize(size);
            paint.getTextBounds(text, 0, text.length(), bounds);
        }
        // The size is in pixels, so COMPLEX_UNIT_PX is needed; the default unit would scale it a
        // second time.
        holder.symbolText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        holder.tagLayout.setVisibility(View.VISIBLE);

        // 2. Dynamic Padding
        // Re-measure symbol text after shrinking
        StreamingTextView symbolTextView = holder.symbolText;
        Paint symbolPaint = new Paint();
        Rect symbolBounds = new Rect();
        symbolPaint.setTypeface(symbolTextView.getTypeface());
        // Measures again with the size the view now holds, so the padding follows the final font
        // rather than the loop's last trial value.
        symbolPaint.setTextSize(symbolTextView.getTextSize());
        String symbolStr = symbolTextView.getText().toString();
        symbolPaint.getTextBounds(symbolStr, 0, symbolStr.length(), symbolBounds);

        int sidePadding = (int) (6f * holder.symbolText.getContext().getResources().getDisplayMetrics().density);
        // Symbol width plus 6 dp; at density 2 a 120 px symbol gives 132 px of left padding,
        // pushing the tag layout's children past the symbol.
        int requiredWidth = symbolBounds.width() + sidePadding;

        holder.tagLayout.setPadding(requiredWidth, 0, 0, 0);
        holder.tagLayout.requestLayout();
    }


    /**
     * Bind data to views
     * @param lazyHolder LazyHolder that hold internal item
     */
    public final void bind(LazyHolder lazyHolder) {
        // Example: a row recycled from key A to key B first reaches here with B's holder, so quote
        // always names the item now shown.
        quote = lazyHolder;
        QuoteFieldBinder existing = lazyHolder.getOrCreate(false);
        String key = lazyHolder.key;

        // With no binder or one not yet initialized, the row is reset to a placeholder: both texts
        // show the key, every value field is blanked, extras are hidden and any popup is closed.
        if (existing == null || !existing.initialized) {
            this.detailsLoaded = false;
            quote = lazyHolder;
            dismissPopup();
            symbolText.setText(key);
            com.google.gson.internal.UiUtils.setTextColor(symbolText, ThemeManager.QuoteColor.defaultText.toString());
            nameText.setText(key);
            com.google.gson.internal.UiUtils.setTextColor(nameText, ThemeManager.QuoteColor.defaultText.toString());
            openPrice.setText("");
            highPrice.setText("");
            lowPrice.setText("");
            bidPrice.setText("");
            lastPrice.setText("");
            bidVolume.setText("");
            askVolume.setText("");
            totalVolume.setText("");
            dayHighText.setText("");
            dayLowText.setText("");
            totalValue.setText("");
            detailText = "";
            detailsText.setVisibility(View.GONE);
            noteText.setVisibility(View.GONE);
            ltdLabel.setVisibility(View.GONE);
            // Hidden with zero padding until the posted action runs, so the row never shows
            // padding left over from a previous item.
            tagLayout.setVisibility(View.INVISIBLE);
            tagLayout.setPadding(0, 0, 0, 0);
            tagLayout.requestLayout();
            DeferredAction action = new DeferredAction(this, 5);
            symbolText.post(action);
            return;
        }

        quote = lazyHolder;

        Session session = Session.getInstance();
        SubscriptionBook state = session.catalog;

        String oldKey = nameText.getText().toString();
        // nameText still holds the text of the previous bind; a different or empty value means the
        // row now shows another item, so the popup and cached detail text are dropped.
        if (oldKey.isEmpty() || !oldKey.equals(key)) {
            this.detailsLoaded = false;
            dismissPopup();
            this.detailText = "";
        }

        // Passing true here, unlike the earlier call, is what the rest of bind relies on for a
        // non-null binder.
        QuoteFieldBinder binder = lazyHolder.getOrCreate(true);
        binder.bindTitleOrSymbol(symbolText, true);

        DecimalFormat df = binder.integerFormat;
        NumberFormat nf = binder.priceFormat;
        TextColorAnimator blinkEffect = binder.changeHighlighter;

        // current holds the newest message and previous the one before; each blink check below
        // compares the two.
        ResponseMessage messageFormatted = binder.current;
        ResponseMessage messageRaw = binder.previous;

        nameText.setText(binder.symbol);


        binder.bindLastPrice(openPrice);
        binder.bindChange(highPrice);
        binder.bindPercent(lowPrice);

        QuoteRecord quoteRecord = messageFormatted.quote;
        MarketStatistics stats;
        // Needs both the quote and statistics in the current message; otherwise the field is
        // blanked.
        if (quoteRecord != null && (stats = messageFormatted.statistics) != null) {
            // Prefer the statistics difference, then fall back to the price matching the previous type
            if (QuoteFieldBinder.isValidValue(stats.bidPrice) && QuoteFieldBinder.isValidValue(stats.askPrice)
                    && stats.bidPrice > 0) {
                // Example: bid 10500 and ask 10400 with priceScale 100 show (10500 - 10400) / 100
                // = 1 in the price format; this branch needs a positive bid price.
                bidPrice.setText(nf.format((stats.bidPrice - stats.askPrice) / binder.priceScale));
            } else if ((messageRaw.status == 0 || messageRaw.status == 3)
                    && QuoteFieldBinder.isValidValue(quoteRecord.lastPrice)) {
                bidPrice.setText(nf.format(quoteRecord.lastPrice / binder.priceScale));
            } else if ((messageRaw.status == 1 || messageRaw.status == 2)
                    && QuoteFieldBinder.isValidValue(quoteRecord.previousPrice)) {
                bidPrice.setText(nf.format(quoteRecord.previousPrice / binder.priceScale));
            } else {
                bidPrice.setText("");
            }
            QuoteFieldBinder.applyDefaultColor(bidPrice);
        } else {
            bidPrice.setText("");
        }

        // Status -1 shows the average price in this field; every other status shows volume.
        if (messageRaw.status == -1) {
            MarketStatistics prevStats = messageRaw.statistics;
            // Double.MIN_VALUE marks missing statistics, so an absent average is told apart from a
            // real one.
            double prevAvg = prevStats != null ? prevStats.averagePrice : Double.MIN_VALUE;

            MarketStatistics currStats = messageFormatted.statistics;
            double currAvg = currStats != null ? currStats.averagePrice : Double.MIN_VALUE;

            if (currAvg != Double.MIN_VALUE) {
                lastPrice.setText(binder.quantityFormat.format(currAvg));
                // Blinks only when the average moved between the previous and current message.
                if (prevAvg != currAvg) {
                    blinkEffect.addBlinkView(lastPrice);
                }
            } else {
                // A missing current average shows a fixed zero text instead of a blank.
                lastPrice.setText("0.0000");
            }
            QuoteFieldBinder.applyDefaultColor(lastPrice);
        } else {
            MarketStatistics currStats = messageFormatted.statistics;
            // Long.MIN_VALUE is the sentinel for no volume, so the field stays blank then.
            if (currStats != null && currStats.volume != Long.MIN_VALUE) {
                if (lastPrice != null) {
                    lastPrice.setCurrentColor(ThemeManager.QuoteColor.defaultText.toString());
                } else {
                    ThemeManager.getInstance();
                    lastPrice.setTextColor(ThemeManager.parseColorValue(ThemeManager.QuoteColor.defaultText.toString()));
                }

                // Status 3 appends a K suffix to the volume without dividing it.
                if (messageRaw.status == 3) {
                    lastPrice.setText(df.format(messageFormatted.statistics.volume) + "K");
                } else {
                    lastPrice.setText(df.format(messageFormatted.statistics.volume));
                }
            } else {
                lastPrice.setText("");
            }


            MarketStatistics prevStats = messageRaw.statistics;
            // Boxed so that a missing statistics block becomes null and compares equal only to
            // another null in objectsEqual.
            Long prevVol = prevStats != null ? prevStats.volume : null;

            MarketStatistics currStats2 = messageFormatted.statistics;
            Long currVol = currStats2 != null ? currStats2.volume : null;

            if (!QuoteFieldBinder.objectsEqual(prevVol, currVol)) {
                blinkEffect.addBlinkView(lastPrice);
            }
        }

        binder.bindHighPrice(dayHighText);
        binder.bindLowPrice(dayLowText);
        // Status -1 puts the VWAP in the total value field; status 0 or 3 puts turnover there; any
        // other status blanks it.
        if (messageRaw.status == -1) {

            MarketStatistics prevStats = messageRaw.statistics;
            double prevVwap = prevStats != null ? prevStats.vwap : Double.MIN_VALUE;

            MarketStatistics currStats = messageFormatted.statistics;
            double currVwap = currStats != null ? currStats.vwap : Double.MIN_VALUE;

            if (currVwap != Double.MIN_VALUE) {
                double vwap = messageFormatted.statistics.vwap;
                // Example: a VWAP of 250,000,000 shows as 250 with M, 2,500,000 shows as 2,500
                // with K, and smaller values use the price format.
                if(vwap >= 100_000_000)
                    totalValue.setText(AppUtils.appendFormatted(df, messageFormatted.statistics.vwap / 1_000_000,new StringBuilder() ,"M"));
                else if (vwap >= 1_000_000)
                    totalValue.setText(AppUtils.appendFormatted(df, messageFormatted.statistics.vwap / 1000.0, new StringBuilder(), "K"));
                else
                    totalValue.setText(nf.format(vwap));

                if (prevVwap != currVwap) {
                    blinkEffect.addBlinkView(totalValue);
                }
            } else {
                // Missing current VWAP shows the default zero string resource.
                totalValue.setText(totalValue.getContext().getString(com.brabetix.streaming.R.string.default_zero_00));
            }
            QuoteFieldBinder.applyDefaultColor(totalValue);
        } else if (messageRaw.status != 3 && messageRaw.status != 0) {
            totalValue.setText("");
        } else {
            MarketStatistics currStats = messageFormatted.statistics;
            if (currStats != null) {
                double turnover = currStats.turnover;
                // turnover is read into a double only for the threshold test; the divisions below
                // use the field itself, so 123,456,789 becomes 123 with M, the remainder dropped
                // by integer division.
                if(turnover >= 100_000_000)
                    totalValue.setText(df.format(messageFormatted.statistics.turnover / 1_000_000) + "M");
                else if (turnover >= 1_000_000)
                    totalValue.setText(df.format(messageFormatted.statistics.turnover / 1000) + "K");
                else
                    totalValue.setText(df.format(currStats.turnover));

            } else {
                totalValue.setText("");
            }

            MarketStatistics prevStats = messageRaw.statistics;
            Long prevTurn = prevStats != null ? prevStats.turnover : null;

            MarketStatistics currStats2 = messageFormatted.statistics;
            Long currTurn = currStats2 != null ? currStats2.turnover : null;
            // Blinks when the turnover differs between messages, including when statistics appear
            // or disappear.
            if (!QuoteFieldBinder.objectsEqual(prevTurn, currTurn)) {
                blinkEffect.addBlinkView(totalValue);
            }
        }

        // Status 3 blanks the two price fields and the quantity field; other statuses fill them
        // from the binder and summary.
        if (messageRaw.status != 3) {
            binder.bindPriceStrict(bidVolume, true);
            binder.bindPriceStrict(askVolume, false);
            SummaryRecord summary = messageFormatted.summary;
            if (summary != null && QuoteFieldBinder.isValidValue(summary.quantity)) {
                totalVolume.setText(nf.format(messageFormatted.summary.quantity / binder.priceScale));
                // A zero quantity gets the default color, since it shows no up or down trend;
                // other values take a trend color.
                if (messageFormatted.summary.quantity == 0) {
                    QuoteFieldBinder.applyDefaultColor(totalVolume);
                } else {
                    binder.applyTrendColor(messageFormatted.summary.quantity, totalVolume);
                }
            } else {
                totalVolume.setText("");
            }

            SummaryRecord prevSummary = messageRaw.summary;
            Integer prevQty = prevSummary != null ? prevSummary.quantity : null;

            SummaryRecord currSummary = messageFormatted.summary;
            Integer currQty = currSummary != null ? currSummary.quantity : null;
            if (!QuoteFieldBinder.objectsEqual(prevQty, currQty)) {
                blinkEffect.addBlinkView(totalVolume);
            }
        } else {
            bidVolume.setText("");
            askVolume.setText("");
            totalVolume.setText("");
        }

        // The market name comes from the session's subscription book for this key, not from the
        // message, and hides the note when absent.
        AccountSelection stock = state.findStateItem(key);
        if (stock != null && stock.hasMarket()) {
            noteText.setVisibility(View.VISIBLE);
            noteText.setText(stock.market);
        } else {
            noteText.setVisibility(View.GONE);
            noteText.setText("");
        }

        // Details are rebuilt only while not yet loaded, so once a quote has been seen, later
        // binds of the same item keep the earlier text.
        if (!this.detailsLoaded) {
            QuoteRecord q = messageRaw.quote;
            if (q != null) {
                this.detailsLoaded = true;
            }
            this.detailText = "";
            if (q != null) {
                ArrayList<ServerInfo> llist = q.levels;
                if (llist != null) {
                    int i = 0;
                    for (ServerInfo info : llist) {
                        String n = "";
                        if (!info.name.isEmpty()) {
                            n = ", " + info.name;
                        }

                        // The first level has no leading newline; each later level starts a new
                        // line, giving one line per level built from host, " : ", the port and an
                        // optional ", name" suffix.
                        if (i == 0){
                            this.detailText = androidx.concurrent.futures.AppendText.append(new StringBuilder().append(this.detailText)
                                    .append(info.host).append(" : "), info.port, n);
                        } else {
                            this.detailText = androidx.concurrent.futures.AppendText.append(new StringBuilder().append(this.detailText)
                                    .append("\n").append(info.host).append(" : "), info.port, n);
                        }
                        i++;
                    }
                }
            }

            if (!this.detailText.isEmpty()) {
                this.detailsText.setVisibility(View.VISIBLE);
            } else {
                this.detailsText.setVisibility(View.GONE);
            }

            this.ltdText = "";
            QuoteRecord qr = messageRaw.quote;
            // The LTD label appears only for a quote with flags equal to 1, combining its market
            // and status.
            if (qr != null && qr.flags == 1) {
                this.ltdText = "LTD: " + messageRaw.quote.market + " " + messageRaw.quote.status;
            }

            if (!this.ltdText.isEmpty()) {
                this.ltdLabel.setVisibility(View.VISIBLE);
            } else {
                this.ltdLabel.setVisibility(View.GONE);
            }
        }

        // Fit text inside the layout
        this.tagLayout.setVisibility(View.INVISIBLE);
        this.tagLayout.setPadding(0, 0, 0, 0);
        this.tagLayout.requestLayout();
        DeferredAction action = new DeferredAction(this, 5);
        symbolText.post(action);

        // Called after all fields have been set and blink views added for this bind.
        binder.resetHighlight();
        existing.refreshFormats();

    }


    /**
     * Show default layout
     */
    public final void showDefaultIcons() {
        actionIcon.setVisibility(View.VISIBLE);
        closeIcon.setVisibility(View.VISIBLE);
        selectedLabel.setVisibility(View.GONE);
        quote.loaded = false;
    }


    /**
     * Dismiss popup
     */
    public final void dismissPopup() {
        // popupShowing is cleared either way, so callers can call this freely on any row.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupShowing = false;
    }


    /**
     * Inner class, so unqualified names such as itemState, quote and actionIcon refer to the
     * enclosing holder, while its own closeIcon field shadows the holder's.
     */
    public final class RowActionListener implements View.OnClickListener {
        public final ImageView editIcon, closeIcon;
        public final TextView removeView, symbolView;
        public final QuoteViewHolder holder;
        /**
         * Fixed at construction; onClick uses the holder's current adapter position instead.
         */
        public final int position;

        public RowActionListener(
                QuoteViewHolder receiver,
                ImageView editIcon,
                ImageView closeIcon,
                TextView removeView,
                TextView symbolView,
                int position) {
            holder = receiver;
            this.editIcon = editIcon;
            this.closeIcon = closeIcon;
            this.removeView = removeView;
            this.symbolView = symbolView;
            this.position = position;
        }

        @Override
        public final void onClick(View view) {
            if (itemState != null) {
                // While another item is selected, any tap on this row only cancels that selection
                // and returns. If the selected holder has since been rebound to a different key,
                // only the item's flag is cleared; otherwise that holder's icons are restored too.
                if (itemState.selected && !itemState.item.key.equals(quote.key)) {
                    if (!itemState.holder.quote.key.equals(itemState.item.key)) {
                        itemState.item.loaded = false;
                    } else {
                        itemState.holder.showDefaultIcons();
                    }
                    itemState.reset();
                    return;
                }

                boolean selected = itemState.selected;
                WatchListAdapter host = itemState.host;
                TextView removeButton = removeView;
                ImageView editButton = editIcon;
                int rowPosition = holder.getAdapterPosition();
                // A row already removed (or not laid out again yet) has no position.
                if (rowPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                TextView symbol = symbolView;
                // Outside selection mode, remove deletes the row, edit selects it and the symbol
                // opens the selector.
                if (!selected) {
                    if (view == removeButton) {
                        // Removing from the list before notifying keeps the adapter's data and the
                        // animation in step; updateAddButton runs after the count changes.
                        host.items.remove(rowPosition);
                        host.notifyItemRangeRemoved(rowPosition, 1);
                        host.fragment.updateAddButton();
                        itemState.reset();
                    } else if (view == editButton) {
                        // QuoteViewHolder.this is needed for closeIcon because the listener's own
                        // closeIcon field would otherwise be changed.
                        actionIcon.setVisibility(View.GONE);
                        QuoteViewHolder.this.closeIcon.setVisibility(View.GONE);
                        selectedLabel.setVisibility(View.VISIBLE);
                        quote.loaded = true;

                        WatchListAdapter.ItemState state = itemState;
                        state.selected = true;
                        state.holder = holder;
                        state.item = holder.quote;
                        WatchListAdapter host1 = state.host;
                        // Redraws every row so the others can reflect the new selection, then
                        // hands null to the fragment's touch helper while a row is selected.
                        host1.notifyDataSetChanged();
                        host1.fragment.touchHelper.attachToRecyclerView(null);
                    } else if (view == symbol) {
                        // The row leaves selection mode before the selector opens.
                        showDefaultIcons();
                        WatchListAdapter.ItemState state = itemState;
                        String symbolName = ((TextView) view).getText().toString();
                        // Open the symbol selector for this row's symbol
                        RealtimeWatchFragment fragment = state.host.fragment;
                        Intent intent = new Intent(fragment.getActivity(), SymbolSelectorActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                        // The fragment records the symbol being replaced before the activity
                        // starts; the extra is set to false.
                        fragment.renaming = true;
                        fragment.renameOriginal = symbolName;
                        intent.putExtra("IS_SET_CURRENT", false);
                        fragment.getActivity().startActivity(intent);
                    }
                } else {
                    // In selection mode, remove still deletes the row, and edit, symbol or this
                    // listener's close icon leave selection mode.
                    if (view == removeButton) {
                        host.items.remove(rowPosition);
                        host.notifyItemRangeRemoved(rowPosition, 1);
                        host.fragment.updateAddButton();
                        itemState.reset();
                    } else if (view == editButton) {
                        showDefaultIcons();
                        itemState.reset();
                    } else if (view == symbol) {
                        showDefaultIcons();
                        itemState.reset();
                    } else if (view == closeIcon) {
                        showDefaultIcons();
                        itemState.reset();
                    }
                }
            }
        }
    }
}

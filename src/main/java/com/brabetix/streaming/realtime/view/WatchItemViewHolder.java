/*
 * A RecyclerView row for a realtime watch list shows one symbol's quote fields, or in edit mode
 * the controls to delete, reorder or rename that symbol. bind fills the quote fields from the
 * item's current and previous messages, and setEditMode switches between the quote layout and the
 * edit layout and picks which pair of quote fields is visible. The edit-layout buttons share one
 * ItemClickListener, which works through the adapter's EditState so that only one row at a time
 * holds a pending delete. The CA and LTD labels share a single lazily created PopupWindow, and two
 * flags record which of them is open.
 */
package com.brabetix.streaming.realtime.view;

import android.annotation.SuppressLint;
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

import androidx.activity.FollowUpTask;
import androidx.activity.UiText;
import androidx.activity.SubscribeOrFitTask;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brabetix.streaming.R;
import com.brabetix.streaming.popupactivity.SymbolSelectorActivity;
import com.brabetix.streaming.realtime.WatchFragment;
import com.brabetix.streaming.view.StreamingTextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import app.theme.ThemeManager;
import kc.WatchAdapter;
import app.session2.Session;
import app.session2.SubscriptionBook;
import com.brabetix.r2d2.message.ServerInfo;
import com.brabetix.r2d2.message.QuoteRecord;
import com.brabetix.r2d2.message.ResponseMessage;
import com.brabetix.r2d2.message.MarketStatistics;
import app.account4.AccountSelection;
import com.brabetix.r2d2.message.SummaryRecord;
import com.brabetix.streaming.util.TextColorAnimator;
import com.brabetix.streaming.util.QuoteFieldBinder;
import rd.ViewUtils;
import app.marketdata2.LazyHolder;

@SuppressLint("NonConstantResourceId")
public class WatchItemViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;

    @BindView(R.id.watch_stock_data)
    LinearLayout stockDataLayout;
    @BindView(R.id.watch_edit_layout)
    LinearLayout stockEditLayout;
    @BindView(R.id.watch_ca_layout)
    LinearLayout caLayout;
    @BindView(R.id.symbol)
    TextView symbol;
    @BindView(R.id.price)
    TextView px;
    @BindView(R.id.chg)
    TextView change;
    @BindView(R.id.pChg)
    TextView pChange;
    @BindView(R.id.close)
    TextView close;

    @BindView(R.id.vol)
    TextView volume;
    @BindView(R.id.bid)
    TextView bid;
    @BindView(R.id.offer)
    TextView offer;
    @BindView(R.id.projPrice)
    TextView projPx;
    @BindView(R.id.tvHigh)
    TextView tvHigh;
    @BindView(R.id.tvLow)
    TextView tvLow;
    @BindView(R.id.tvVal)
    TextView tvVal;
    @BindView(R.id.watch_ts)
    TextView ts;
    @BindView(R.id.watch_ltd)
    TextView ltd;
    @BindView(R.id.watch_item)
    LinearLayout watchItem;
    @BindView(R.id.watch_ca)
    TextView ca;
    @BindView(R.id.symbol_edit)
    TextView symbolEdit;
    @BindView(R.id.watch_item_chg_seq)
    ImageView changeSeq;
    @BindView(R.id.watch_item_delete)
    ImageView deleteSymbol;
    @BindView(R.id.watch_item_delete_confirm)
    TextView deleteSymbolConfirm;


    /**
     * A single popup is shared by the CA and LTD labels, so opening one of them must first dismiss
     * whatever the other one is showing.
     */
    public PopupWindow popup = null;
    public boolean caPopupShown = false;
    public boolean ltdPopupShown = false;
    /**
     * Popup texts are rebuilt in bind; caText also decides whether the CA label is visible, and
     * ltdText does the same for the LTD label.
     */
    public String caText = null;
    public String ltdText = null;
    /**
     * Set once a quote has arrived, so the CA and LTD texts are built only once per symbol; it is
     * cleared whenever the bound symbol changes.
     */
    public boolean descriptionLoaded = false;
    @BindView(R.id.watch_symbol_layout)
    RelativeLayout symbolDataLayout;

    /**
     * Cached edit mode and column, which let setEditMode skip redundant relayouts; editPosition
     * starts at -1 so the first call always applies.
     */
    public boolean stockEditing = false;
    public int editPosition = -1;
    public LazyHolder item;
    /**
     * Set from outside this class; while it is null, taps on the edit-layout buttons do nothing.
     */
    public WatchAdapter.EditState editState;

    /**
     * Shrinks the symbol text until it fits beside the CA layout, then pads the CA layout past the symbol.
     */
    public static void fitSymbolText(WatchItemViewHolder holder) {
        // Both constants are in dp and are multiplied by the display density below. For example,
        // at density 2 the margin becomes 16px.
        int CA_LAYOUT_MARGIN = 8;
        int CA_LAYOUT_PADDING = 6;
        int caLayoutWidth = holder.caLayout.getWidth() + (int) (CA_LAYOUT_MARGIN * holder.symbol.getContext().getResources().getDisplayMetrics().density);
        // Width left for the symbol. For example, a 300px symbol area with a 40px CA layout at
        // density 2 leaves 300 - (40 + 16) = 244px.
        int layoutWidth = holder.symbolDataLayout.getWidth() - caLayoutWidth;
        // The starting size is 18sp converted to pixels, so a scaledDensity of 2 starts the text
        // at 36px.
        float f = 18 * holder.symbol.getContext().getResources().getDisplayMetrics().scaledDensity;
        float currentSize = f;
        {
            Paint currentPaint = new Paint();
            Rect currentBound = new Rect();
            currentPaint.setTypeface(holder.symbol.getTypeface());
            currentPaint.setTextSize(currentSize);
            String currentText = holder.symbol.getText().toString();
            currentPaint.getTextBounds(currentText, 0, currentText.length(), currentBound);
            // Shrinks one pixel at a time until the measured text fits or the size reaches 10px.
            // The text is never made smaller than 10px, even if it still overflows at that size.
            while (currentBound.width() > layoutWidth && currentSize > 10.0) {
                currentSize -= 1;
                currentPaint.setTextSize(currentSize);
                currentPaint.getTextBounds(currentText, 0, currentText.length(), currentBound);
            }
            holder.symbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentSize);


            // The CA layout sits over the symbol area and is pushed right by left padding equal to
            // the symbol's drawn width plus 6dp. This keeps the CA and LTD labels just past the
            // symbol text. The width is measured again because setTextSize changed it.
            holder.caLayout.setVisibility(View.VISIBLE);
            Paint paint = new Paint();
            Rect bounds = new Rect();
            paint.setTypeface(holder.symbol.getTypeface());
            paint.setTextSize(holder.symbol.getTextSize());
            String text = holder.symbol.getText().toString();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int textWidth = bounds.width();

            int pl = textWidth + (int) (CA_LAYOUT_PADDING * holder.symbol.getContext().getResources().getDisplayMetrics().density);
            holder.caLayout.setPadding(pl, 0, 0, 0);
            holder.caLayout.requestLayout();

        }
    }

    public WatchItemViewHolder(View itemView) {
        super(itemView);
        // The @BindView fields are only populated after this call, so nothing may touch them
        // before it.
        ButterKnife.bind(this, itemView);

        this.itemView = itemView;
    }

    /**
     * A non-static inner class, so besides its own fields it reads the outer editState and item.
     * setEditMode always passes this same holder as holder.
     */
    public final class ItemClickListener implements View.OnClickListener {
        public final WatchItemViewHolder holder;
        public final ImageView deleteSymbol;
        public final ImageView changeSeq;
        public final TextView deleteSymbolConfirm;
        public final TextView symbolEdit;
        /**
         * The adapter index captured when setEditMode built the listener. Delete relies on it
         * still matching this row's position.
         */
        public final int position;

        public ItemClickListener(WatchItemViewHolder holder, ImageView deleteSymbol, ImageView changeSeq, TextView deleteSymbolConfirm, TextView symbolEdit, int position) {
            this.holder = holder;
            this.deleteSymbol = deleteSymbol;
            this.changeSeq = changeSeq;
            this.deleteSymbolConfirm = deleteSymbolConfirm;
            this.symbolEdit = symbolEdit;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            if (editState != null) {
                // Another row, with a different key, holds a pending delete. Any tap on this row
                // cancels that delete instead of acting here.
                if (editState.editing && !editState.item.key.equals(item.key)) {
                    // If the recorded holder has since been rebound to a different item, its views
                    // no longer belong to the pending item, so only the item's flag is cleared.
                    // Otherwise the holder's delete icons are restored.
                    if (!editState.holder.item.key.equals(editState.item.key)) {
                        editState.item.loaded = false;
                    } else {
                        editState.holder.resetDeleteState();
                    }
                    editState.finish();

                } else {
                    boolean editing = editState.editing;
                    WatchAdapter editor = editState.editor;
                    if (editing) {
                        // Confirm removes the entry at the captured position, tells the adapter
                        // one item was removed, and lets the fragment refresh its add button
                        // before the edit state is closed.
                        if (v == deleteSymbolConfirm) {
                            LazyHolder item = editor.items.remove(position);
                            editor.notifyItemRangeRemoved(position, 1);
                            editor.fragment.updateAddButton();
                            editState.finish();
                        } else if (v == deleteSymbol) {
                            holder.resetDeleteState();
                            editState.finish();

                        } else if (v == symbolEdit) {
                            holder.resetDeleteState();
                            editState.finish();

                        } else if (v == changeSeq) {
                            holder.resetDeleteState();
                            editState.finish();

                        }

                    } else {
                        if (v == deleteSymbolConfirm) {
                            LazyHolder item = editor.items.remove(position);
                            editor.notifyItemRangeRemoved(position, 1);
                            editor.fragment.updateAddButton();
                            editState.finish();
                        } else if (v == deleteSymbol) {
                            holder.deleteSymbol.setVisibility(View.GONE);
                            holder.changeSeq.setVisibility(View.GONE);
                            holder.deleteSymbolConfirm.setVisibility(View.VISIBLE);
                            holder.item.loaded = true;
                            editState.editing = true;
                            editState.holder = holder;
                            editState.item = holder.item;

                            editor.notifyDataSetChanged();

                            editor.fragment.setDragEnabled(false);
                        } else if (v == symbolEdit) {
                            holder.resetDeleteState();
                            String symbolText = ((TextView) v).getText().toString();
                            WatchFragment fragment = editState.editor.fragment;
                            Intent intent = new Intent(fragment.getActivity(), SymbolSelectorActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
                            fragment.renamingSymbol = true;
                            fragment.oldSymbolName = symbolText;
                            intent.putExtra("IS_SET_CURRENT", false);
                            fragment.getActivity().startActivity(intent);

                        }

                    }

                }

            }
        }
    }

    @OnClick(R.id.watch_ca)
    public void clickCA() {
        // Toggles the CA popup. A second tap on the CA label closes it.
        if (caPopupShown) {
            dismissPopup();

        } else {
            // Closes whatever is showing, possibly the LTD text, and clears the LTD flag, because
            // the same popup is about to be reused.
            if (popup != null) {
                popup.dismiss();
            }
            ltdPopupShown = false;
            if (popup == null) {
                View popupView = View.inflate(ca.getContext(), R.layout.rt_watch_item_popup, null);
                popup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
                popup.setClippingEnabled(false);
                popup.setOutsideTouchable(true);

            }

            if (popup != null) {
                TextView popupDescription = (TextView) popup.getContentView().findViewById(R.id.symbol_popup);
                popupDescription.setText(this.caText);

                // The x offset equals the anchor's width and the y offset is minus its height, so
                // the popup opens to the right of the label with its top level with the label's
                // top.
                popup.showAsDropDown(ca, ca.getWidth(), -ca.getHeight());
            }

            caPopupShown = true;
        }

    }

    @OnClick(R.id.watch_ltd)
    public void clickLTD() {
        // Toggles the LTD popup in the same way as clickCA. dismissPopup below also clears the CA
        // flag when switching from CA to LTD.
        if (ltdPopupShown) {

            if (popup != null) {
                popup.dismiss();
            }
            ltdPopupShown = false;

        } else {
            dismissPopup();
            if (popup == null) {
                View popupView = View.inflate(ltd.getContext(), R.layout.rt_watch_item_popup, null);
                popup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false);
                popup.setClippingEnabled(false);
                popup.setOutsideTouchable(true);
            }

            if (popup != null) {
                TextView popupDescription = (TextView) popup.getContentView().findViewById(R.id.symbol_popup);
                popupDescription.setText(ltdText);
                popup.showAsDropDown(ltd, ltd.getWidth(), -ltd.getHeight());
            }

            ltdPopupShown = true;
        }
    }

    /**
     * Restores the normal edit icons and clears the item's loaded flag, which the delete flow sets
     * to true while the confirm button is showing.
     */
    public final void resetDeleteState() {
        deleteSymbol.setVisibility(View.VISIBLE);
        changeSeq.setVisibility(View.VISIBLE);
        deleteSymbolConfirm.setVisibility(View.GONE);
        item.loaded = false;
    }

    /**
     * Only the CA flag is cleared here. The LTD flag is set and cleared by clickLTD and clickCA.
     */
    public final void dismissPopup() {
        if (popup != null)
            popup.dismiss();
        caPopupShown = false;
    }

    public final void bind(LazyHolder item) {
        this.item = item;
        // Looked up with false first, and then with true below, only once the existing quote is
        // known to be initialized. An uninitialized or absent quote takes the placeholder branch
        // at the end.
        QuoteFieldBinder quote = item.getOrCreate(false);

        String symbolName = item.key;
        if (quote != null && quote.initialized) {
            this.item = item;
            SubscriptionBook list = Session.getInstance().catalog;
            String oldSymbolText = symbolEdit.getText().toString();
            // symbolEdit still holds the symbol from the previous bind, so a different or empty
            // value means this holder was recycled for another symbol. The CA description and
            // popup are then reset.
            if (oldSymbolText.length() <= 0 || !oldSymbolText.equals(symbolName)) {
                descriptionLoaded = false;
                dismissPopup();
                caText = "";

            }

            QuoteFieldBinder initialQuote = quote;
            quote = item.getOrCreate(true);
            TextColorAnimator highlighter = quote.changeHighlighter;
            quote.bindTitleOrSymbol(symbol, true);
            symbolEdit.setText(quote.symbol);
            quote.bindLastPrice(px);
            quote.bindChange(change);
            quote.bindPercent(pChange);
            // previous supplies the values that are displayed. current is used for the status code
            // and to detect changes that make a field blink.
            ResponseMessage ref = quote.previous;

            TextView text = close;
            QuoteRecord refPrice = ref.quote;

            DecimalFormat format = quote.priceFormat;
            ResponseMessage current = quote.current;

            if (refPrice == null || ref.statistics == null) {
                text.setText("");

            } else {
                boolean isSet = false;
                MarketStatistics refVol = ref.statistics;

                // When both bid and ask in the statistics are valid and bid is positive, the close
                // field shows bid minus ask. In that case the status-based choices below are
                // skipped.
                if (QuoteFieldBinder.isValidValue(refVol.bidPrice)
                        && QuoteFieldBinder.isValidValue(refVol.askPrice)
                        && ref.statistics.bidPrice > 0) {
                    double value = (double) (ref.statistics.bidPrice - ref.statistics.askPrice);
                    UiText.showRatio(value, quote.priceScale, format, text);

                    isSet = true;
                }

                // Otherwise the status code decides: 0 or 3 shows lastPrice, 1 or 2 shows
                // previousPrice, and any other status leaves the field blank.
                if (!isSet && (current.status == 0
                        || current.status == 3)) {
                    if (QuoteFieldBinder.isValidValue(refPrice.lastPrice)) {
                        UiText.showRatio(refPrice.lastPrice, quote.priceScale, format, text);
                    } else {
                        text.setText("");
                    }

                } else if (!isSet && (current.status == 1
                        || current.status == 2)) {
                    if (QuoteFieldBinder.isValidValue(refPrice.previousPrice)) {
                        UiText.showRatio(refPrice.previousPrice, quote.priceScale, format, text);
                    } else {
                        text.setText("");
                    }
                } else if (!isSet) {
                    text.setText("");
                }

                QuoteFieldBinder.applyDefaultColor(text);
            }

            text = volume;
            // Double.MIN_VALUE marks missing statistics. With status -1 the field shows
            // averagePrice, and shows 0.0000 when it is missing.
            if (current.status == -1) {
                double refNav = ref.statistics == null ? Double.MIN_VALUE : ref.statistics.averagePrice;
                double cNav = current.statistics == null ? Double.MIN_VALUE : current.statistics.averagePrice;
                // A plain != test, so the field blinks whenever current and previous averages
                // differ in any way.
                boolean chg = cNav != refNav;
                if (refNav != Double.MIN_VALUE) {
                    text.setText(quote.quantityFormat.format(refNav));
                    if (chg) {
                        highlighter.addBlinkView(text);
                    }
                } else {
                    text.setText("0.0000");
                }
                QuoteFieldBinder.applyDefaultColor(text);
            } else {
                if (ref.statistics == null || ref.statistics.volume == Long.MIN_VALUE) {
                    text.setText("");
                } else {
                    if (text instanceof StreamingTextView) {
                        ((StreamingTextView) text).setCurrentColor(ThemeManager.QuoteColor.defaultText.toString());
                    } else {
                        text.setTextColor(ThemeManager.parseColorValue(ThemeManager.QuoteColor.defaultText.toString()));
                    }
                    // Status 3 appends a K to the formatted volume. The number itself is not
                    // divided.
                    if (current.status == 3) {
                        text.setText(quote.integerFormat.format(ref.statistics.volume) + "K");
                    } else {
                        text.setText(quote.integerFormat.format(ref.statistics.volume));
                    }
                }

                Long currentValue = current.statistics == null ? null : current.statistics.volume;
                Long refVolume = ref.statistics == null ? null : ref.statistics.volume;
                // Blinks when the current and previous volumes differ, comparing them boxed so
                // that missing statistics can be represented as null.
                boolean chg = !QuoteFieldBinder.objectsEqual(currentValue, refVolume);
                if (chg) {
                    highlighter.addBlinkView(text);
                }
            }

            quote.bindHighPrice(tvHigh);
            quote.bindLowPrice(tvLow);

            text = tvVal;
            if (current.status == -1) {
                double refNav = ref.statistics == null ? Double.MIN_VALUE : ref.statistics.vwap;
                double cNav = current.statistics == null ? Double.MIN_VALUE : current.statistics.vwap;
                boolean chg = cNav != refNav;

                if (refNav != Double.MIN_VALUE) {
                    // The value is scaled for display. For example, 150,000,000 is divided by
                    // 1,000,000 and shown as 150M, 2,500,000 is divided by 1,000 and shown as
                    // 2500K, and smaller values use priceFormat.
                    if (ref.statistics.vwap >= 100000000) {
                        text.setText(quote.integerFormat.format(ref.statistics.vwap / 1000000.0) + "M");
                    } else if (ref.statistics.vwap >= 1000000) {
                        text.setText(quote.integerFormat.format(ref.statistics.vwap / 1000.0) + "K");
                    } else {
                        text.setText(quote.priceFormat.format(ref.statistics.vwap));
                    }

                    if (chg) {
                        highlighter.addBlinkView(text);
                    }
                } else {
                    text.setText(text.getContext().getString(R.string.default_zero_00));
                }
                QuoteFieldBinder.applyDefaultColor(text);
            } else

            if (current.status == 3
                    || current.status == 0) {
                if (ref.statistics == null) {
                    text.setText("");
                } else {
                    if (ref.statistics.turnover >= 100000000) {
                        text.setText(quote.integerFormat.format(ref.statistics.turnover / 1000000) + "M");
                    } else if (ref.statistics.turnover >= 1000000) {
                        text.setText(quote.integerFormat.format(ref.statistics.turnover / 1000) + "K");
                    } else {
                        text.setText(quote.integerFormat.format(ref.statistics.turnover));
                    }
                }

                Long currentValue = current.statistics == null ? null : current.statistics.turnover;
                Long toCompare = ref.statistics == null ? null : ref.statistics.turnover;
                boolean chg = !QuoteFieldBinder.objectsEqual(currentValue, toCompare);
                if (chg) {
                    highlighter.addBlinkView(text);
                }
            } else {
                text.setText("");
            }


            // Status 3 blanks bid, offer and the projected price, and skips their change highlight
            // entirely.
            if (current.status == 3) {
                bid.setText("");
                offer.setText("");
                projPx.setText("");
            } else {
                quote.bindPriceStrict(bid, true);
                quote.bindPriceStrict(offer, false);

                text = projPx;
                SummaryRecord refProj = ref.summary;
                // Blank when there is no summary or its quantity is invalid. A quantity of zero
                // gets the default colour, and any other value gets the trend colour for its
                // value.
                if (refProj == null || !QuoteFieldBinder.isValidValue(refProj.quantity)) {
                    text.setText("");
                } else {
                    UiText.showRatio(ref.summary.quantity, quote.priceScale, format, text);
                    if (ref.summary.quantity == 0) {
                        QuoteFieldBinder.applyDefaultColor(text);
                    } else {
                        quote.applyTrendColor(ref.summary.quantity, text);
                    }
                }
                Integer currentValue = current.summary == null ? null : current.summary.quantity;
                Integer refValue = ref.summary == null ? null : ref.summary.quantity;
                boolean chg = !QuoteFieldBinder.objectsEqual(currentValue, refValue);
                if (chg) {
                    highlighter.addBlinkView(text);
                }
            }


            // The exchange tag comes from the session catalog entry for this symbol and is hidden
            // when that entry has no market.
            AccountSelection entry = list.findStateItem(symbolName);

            if (entry != null && entry.hasMarket()) {
                ts.setVisibility(View.VISIBLE);
                ts.setText(entry.market);
            } else {
                ts.setVisibility(View.GONE);
                ts.setText("");
            }

            // Runs until a quote has been seen. Before that the texts are rebuilt on each bind and
            // stay empty.
            if (!descriptionLoaded) {
                if (current.quote != null) {
                    descriptionLoaded = true;
                }
                caText = "";
                if (current.quote != null) {
                    List<ServerInfo> list1 = current.quote.levels;
                    if (list1 != null) {
                        int i = 0;
                        for (ServerInfo line : list1) {
                            String part2 = "";
                            // Each level becomes one line of the form host : followed by whatever
                            // UiText.finish appends from the port and suffix. The suffix is a
                            // comma and the name, or nothing when the name is empty. Lines after
                            // the first are preceded by a newline.
                            if (!line.name.isEmpty()) {
                                part2 = ", " + line.name;
                            }
                            if (i == 0) {
                                caText = UiText.finish(new StringBuilder().append(caText).append(line.host).append(" : "), line.port, part2);

                            } else {
                                caText = UiText.finish(new StringBuilder().append(caText).append("\n").append(line.host).append(" : "), line.port, part2);

                            }
                            i++;

                        }
                    }

                }

                if (caText.length() > 0) {
                    ca.setVisibility(View.VISIBLE);

                } else {
                    ca.setVisibility(View.GONE);
                }

                ltdText = "";
                // The LTD text exists only when the quote's flags equal 1. An empty text hides the
                // LTD label.
                if (current.quote != null && current.quote.flags == 1) {
                    ltdText = "LTD: " + current.quote.market + " " + current.quote.status;
                }
                if (ltdText.length() > 0) {
                    ltd.setVisibility(View.VISIBLE);
                } else {
                    ltd.setVisibility(View.GONE);
                }
            }
            // Hidden and unpadded here. fitSymbolText is what makes the layout visible again and
            // pads it past the symbol.
            caLayout.setVisibility(View.INVISIBLE);
            caLayout.setPadding(0, 0, 0, 0);
            caLayout.requestLayout();

            // Posted so that it runs on the UI thread after the current pass, when the views have
            // been laid out.
            symbol.post(new FollowUpTask(this, 19));
            quote.resetHighlight();
            initialQuote.refreshFormats();
        } else {
            // With no initialized quote, the row shows only the symbol name in the default colour.
            // Every quote field and both popup labels are cleared, and any open CA popup is
            // closed.
            descriptionLoaded = false;
            this.item = item;
            dismissPopup();

            symbol.setText(symbolName);
            ViewUtils.setDefaultText(symbol, ThemeManager.QuoteColor.defaultText.toString());
            symbolEdit.setText(symbolName);
            ViewUtils.setDefaultText(symbolEdit, ThemeManager.QuoteColor.defaultText.toString());
            px.setText("");
            change.setText("");
            pChange.setText("");
            close.setText("");
            volume.setText("");
            bid.setText("");
            offer.setText("");
            projPx.setText("");
            tvHigh.setText("");
            tvLow.setText("");
            tvVal.setText("");

            caText = "";
            ca.setVisibility(View.GONE);
            ts.setVisibility(View.GONE);
            ltd.setVisibility(View.GONE);
            caLayout.setVisibility(View.INVISIBLE);
            caLayout.setPadding(0, 0, 0, 0);
            caLayout.requestLayout();

            symbol.post(new SubscribeOrFitTask(this, 15));
        }


    }

    /**
     * column selects which pair of quote fields is visible, and position is captured into the
     * click listener for deletes.
     */
    public final void setEditMode(LazyHolder item, boolean editing, boolean confirmDelete, int column, final int position) {
        this.item = item;

        dismissPopup();
        // Edit mode is re-applied on every call, so the listener gets the fresh position. Normal
        // mode is re-applied only when the column changes or when leaving edit mode. For example,
        // two calls with editing false and column 2 relayout only once.
        if (editing || editPosition != column || editing != stockEditing) {
            this.stockEditing = editing;
            this.editPosition = column;
            if (editing) {

                stockDataLayout.setVisibility(View.GONE);
                stockEditLayout.setVisibility(View.VISIBLE);


                if (confirmDelete) {
                    deleteSymbol.setVisibility(View.GONE);
                    changeSeq.setVisibility(View.GONE);
                    deleteSymbolConfirm.setVisibility(View.VISIBLE);
                } else {
                    deleteSymbol.setVisibility(View.VISIBLE);
                    changeSeq.setVisibility(View.VISIBLE);

                    deleteSymbolConfirm.setVisibility(View.GONE);
                }

                View.OnClickListener listener = new ItemClickListener(this, deleteSymbol, changeSeq, deleteSymbolConfirm, symbolEdit, position);
                changeSeq.setOnClickListener(listener);
                // Reordering is clickable only while an edit is in progress. When editState is
                // null, the previous clickable state is kept.
                if (editState != null) {
                    changeSeq.setClickable(editState.editing);
                }
                deleteSymbol.setOnClickListener(listener);
                symbolEdit.setOnClickListener(listener);
                deleteSymbolConfirm.setOnClickListener(listener);

                dismissPopup();
            } else {
                // Leaving edit mode clears the item's pending-delete flag.
                item.loaded = false;


                stockDataLayout.setVisibility(View.VISIBLE);
                stockEditLayout.setVisibility(View.GONE);
                // Every optional field is hidden first and one group is then shown: 0 shows change
                // and percent, 1 bid and offer, 2 close and projected price, 3 high and low, 4
                // volume, 5 the value field. Any other column leaves only the symbol and price
                // visible.
                symbol.setVisibility(View.VISIBLE);
                px.setVisibility(View.VISIBLE);
                change.setVisibility(View.GONE);
                pChange.setVisibility(View.GONE);
                close.setVisibility(View.GONE);
                volume.setVisibility(View.GONE);
                bid.setVisibility(View.GONE);
                offer.setVisibility(View.GONE);
                projPx.setVisibility(View.GONE);
                tvHigh.setVisibility(View.GONE);
                tvLow.setVisibility(View.GONE);
                tvVal.setVisibility(View.GONE);

                if (column == 0) {
                    change.setVisibility(View.VISIBLE);
                    pChange.setVisibility(View.VISIBLE);
                } else if (column == 1) {
                    bid.setVisibility(View.VISIBLE);
                    offer.setVisibility(View.VISIBLE);
                } else if (column == 2) {
                    close.setVisibility(View.VISIBLE);
                    projPx.setVisibility(View.VISIBLE);
                } else if (column == 3) {
                    tvHigh.setVisibility(View.VISIBLE);
                    tvLow.setVisibility(View.VISIBLE);
                } else if (column == 4) {
                    volume.setVisibility(View.VISIBLE);
                } else if (column == 5) {
                    tvVal.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}

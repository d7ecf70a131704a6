/*
 * Drives a RecyclerView quote screen in two bands of rows. The first sectionCount rows come from
 * the section entries in items, and each one's view type is its ValueHolder code. The remaining
 * rows, counted by quoteData.visibleCount(), are trade rows taken from quoteData.streamHeader.
 * onCreateViewHolder inflates one layout per view type, checks that every required child exists,
 * and wraps the views in a binding and a holder, passing along the listeners and formatters held
 * in the adapter's fields at that moment. onBindViewHolder reads the shared QuoteItem and usually
 * skips redrawing when a version or timestamp saved on the holder still matches. updateItems runs
 * in the constructor and sets items, sectionCount and quoteData.hasVolumeByDate, which every count
 * and type lookup depends on.
 */
package app.favorite;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji2.text.QuoteHelpers;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.brabetix.r2d2.message.MarketDataSnapshot;
import com.brabetix.r2d2.message.StreamHeaderMessage;
import com.brabetix.r2d2.message.TradeRecord;
import com.brabetix.streaming.R;
import com.brabetix.streaming.realtime.quote.view.AutoFitTextView;
import com.brabetix.streaming.util.TextUtils2;
import com.brabetix.streaming.util.QuoteTextFormatter;
import com.brabetix.streaming.view.StreamingImageView;
import com.brabetix.streaming.view.StreamingTextView;
import com.brabetix.streaming.view.graph.DynamicLineChart;
import com.brabetix.streaming.view.graph.VolumeByPriceChart;
import com.brabetix.streaming.view.text.AutofitTextView;
import com.brabetix.streaming.view.text.StreamingButton;

import app.gesture.RowClickListener;

import app.quote.SearchCallbackA;
import app.quote.QuoteFragment;
import app.quote.SearchCallbackB;

import app.quote2.ChartHolder;
import app.quote2.ChartlessViewHolder;
import app.quote2.ClickHandler;
import app.quote2.EmptyHolder;
import app.quote2.ListSectionViewHolder;
import app.quote2.PriceTextViewHolder;
import app.quote2.QuoteButtonHolder;
import app.quote2.QuoteDepthHolder;
import app.quote2.QuoteDetailViewHolder;
import app.quote2.QuoteOpenRunnable;
import app.quote2.QuoteRowHolder;
import app.quote2.QuoteWebLinkTask;
import app.quote2.SectionToggleListener;
import app.quote2.TechnicalChartClickListener;
import app.quote2.ToggleSectionViewHolder;
import app.quote2.TradeButtonsHolder;
import app.quote2.VolumeByPriceViewHolder;

import app.binding.ChartSummaryBinding;
import app.binding.DetailRowsBinding;
import app.binding.TotalSummaryBinding;
import app.binding.OptionsLoadCallback;
import app.binding.OrderDetailBinding;
import app.binding.PercentBuySellBinding;

import app.model4.ValueHolder;
import app.analytics.AppSettings;
import app.session2.Session;
import app.util.AppUtils;
import app.quotemodel.PriceCellModel;
import app.quotedata.QuoteItem;
import app.model.DealSummaryBinding;

import io.sentry.DealSumAcListBinding;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The adapter uses the raw RecyclerView.Adapter type, so each holder reaches onBindViewHolder as a
 * plain RecyclerView.ViewHolder and is cast according to its view type. The class that
 * onCreateViewHolder builds for a code must therefore match the cast that onBindViewHolder applies
 * for the same code, or binding throws ClassCastException.
 */
public final class QuoteAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes. A section entry reports its code through ValueHolder.code in
     * getItemViewType. A code that has no case in onCreateViewHolder gets an EmptyHolder, and
     * onBindViewHolder leaves that holder untouched. No section stores VIEW_TYPE_PRICE_ITEM;
     * getItemViewType returns it for every position at or beyond sectionCount.
     */
    private static final int VIEW_TYPE_TICKER = 4;
    private static final int VIEW_TYPE_QUOTE = 1;
    private static final int VIEW_TYPE_CHART = 2;
    private static final int VIEW_TYPE_BIDOFFER = 3;
    private static final int VIEW_TYPE_VOLUME_BY_PRICE = 5;
    private static final int VIEW_TYPE_PRICE = 6;
    private static final int VIEW_TYPE_QUOTE_ROW = 7;
    /**
     * Section headers are checked before every other type, both in onCreateViewHolder and in
     * onBindViewHolder, so this code never reaches the switch and its default case.
     */
    private static final int VIEW_TYPE_SECTION_HEADER = 99;
    private static final int VIEW_TYPE_PRICE_ITEM = 101;
    private static final int VIEW_TYPE_GOTO_DRX = 102;
    private static final int VIEW_TYPE_BUYSELL = 103;

    /**
     * Visible section entries, each cast to ValueHolder wherever it is read. Only updateItems
     * fills the list. The field is final, so updateItems clears and refills this same list object.
     * Afterwards its size equals sectionCount, and position n below sectionCount reads
     * items.get(n).
     */
    public final ArrayList items = new ArrayList();
    /**
     * Section ids that updateItems drops from items. The section-header bind also looks them up to
     * decide whether a header is expanded. The constructor copies the caller's ids into a new
     * ArrayList, so adding to or removing from the caller's list later does not change this one.
     */
    public ArrayList selectedIds = new ArrayList();
    /**
     * Holds the holder most recently bound for the quote detail type. It stays null until the
     * first such bind, and each later bind replaces it. The ticker and depth fields below follow
     * the same rule for their own types.
     */
    public QuoteDetailViewHolder quoteHolder;
    public ListSectionViewHolder tickerHolder;
    public QuoteDepthHolder bidOfferHolder;
    /**
     * Passed to every QuoteDetailViewHolder as it is created. Nothing in this class assigns it, so
     * it is null unless someone sets it before the quote detail row is first created.
     */
    public com.google.gson.internal.d_2 formatter;
    /**
     * The listener fields are passed to holders only inside onCreateViewHolder. Each holder keeps
     * the reference the field held at that moment, so a listener assigned after the rows are laid
     * out does not reach holders that already exist.
     */
    public QuoteFragment chartListener;
    public SearchCallbackB sectionListener;
    /**
     * The one quote model that every bind branch reads. updateItems also writes its
     * hasVolumeByDate flag.
     */
    public final QuoteItem quoteData;
    /**
     * Two separate formatter instances, both built with a null argument. The quote detail holder
     * receives priceHelper and the depth holder receives bidOfferHelper, so the two holders never
     * share formatter state.
     */
    public final QuoteTextFormatter priceHelper;
    public final QuoteTextFormatter bidOfferHelper;
    /**
     * The number of leading section rows, equal to items.size() after updateItems. It is the
     * boundary between section positions and trade positions in getItemCount, getItemViewType and
     * the price-item bind.
     */
    public int sectionCount;
    public QuoteFragment gotoListener;
    public SearchCallbackA buySellListener;

    /**
     * Needs a non-null quoteData, because updateItems writes to it. sectionIds are the ids to
     * hide, and they are copied before the first filtering pass.
     */
    public QuoteAdapter(QuoteItem quoteData, ArrayList sectionIds) {
        this.quoteHolder = null;
        this.tickerHolder = null;
        this.bidOfferHolder = null;
        this.quoteData = quoteData;
        // selectedIds must be filled before updateItems runs, because filtering reads it. If the
        // order were reversed, every section would stay in items, including the ones the caller
        // asked to hide.
        this.selectedIds = new ArrayList();
        this.selectedIds.addAll(sectionIds);
        // The starting section list comes from QuoteHelpers.derivativeSections(). Each element
        // must be a ValueHolder, since updateItems casts every one.
        ArrayList itemList = QuoteHelpers.derivativeSections();
        // This must run after quoteData is assigned, because it sets quoteData.hasVolumeByDate.
        // The two helpers built below are not used by updateItems, so creating them afterwards is
        // fine.
        this.updateItems(itemList);
        this.priceHelper = new QuoteTextFormatter(null);
        this.bidOfferHelper = new QuoteTextFormatter(null);
    }

    /**
     * Rows are section entries followed by trade rows. For example, 4 sections and a visibleCount
     * of 10 give 14 rows: positions 0 to 3 are sections and positions 4 to 13 are trades.
     * visibleCount() is called again on every call, so the count follows the model without
     * caching.
     */
    @Override
    public final int getItemCount() {
        return this.sectionCount + this.quoteData.visibleCount();
    }

    /**
     * Below sectionCount, the type is the code of the section entry at that position. Anything at
     * or beyond it is a trade row.
     */
    @Override
    public final int getItemViewType(int position) {
        // With items [A(code 1), B(code 2), C(code 99)] and sectionCount 3, position 1 returns 2
        // (chart) and position 2 returns 99 (section header).
        if (position < this.sectionCount) {
            ValueHolder item = (ValueHolder) this.items.get(position);
            return item.code;
        }
        // Every position from sectionCount onwards reports VIEW_TYPE_PRICE_ITEM. For example, with
        // sectionCount 3, position 3 is the first trade row.
        return VIEW_TYPE_PRICE_ITEM;
    }

    /**
     * Recomputes the view type from the position, casts the holder to the class onCreateViewHolder
     * built for that type, and fills it from quoteData. The chart, trade, quote-row and
     * volume-by-price branches compare a version or timestamp saved on the holder with the model
     * and return early when nothing changed, so repeated notify calls stay cheap.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int vType = this.getItemViewType(position);
        // Section headers take the else branch at the end. Every other type is checked one at a
        // time and returns once it has bound. A type with no branch, such as one backed by
        // EmptyHolder, binds nothing.
        if (vType != VIEW_TYPE_SECTION_HEADER) {
            if (vType == VIEW_TYPE_CHART) {
                ChartHolder cartHolder = (ChartHolder) holder;
                // chartState is 0 when there are no chart entries, 1 when entries exist but
                // singleChartData is null, and 2 when both are present. For example, 50 entries
                // with a null singleChartData give 1.
                int chartState = 2;
                if (this.quoteData.chartEntries.isEmpty()) {
                    chartState = 0;
                } else if (!this.quoteData.chartEntries.isEmpty() && this.quoteData.singleChartData == null) {
                    chartState = 1;
                }

                // State 0 only hides the progress bar. The chart keeps whatever it last drew, and
                // lastUpdate stays as it is.
                if (chartState == 0) {
                    cartHolder.loadingBar.setVisibility(View.GONE);
                } else if (chartState == 1) {
                    cartHolder.loadingBar.setVisibility(View.VISIBLE);
                    // lastUpdate on the holder records the chartVersion already handled. Without
                    // this check, every rebind would redraw, and in state 2 reload, the chart.
                    if (this.quoteData.chartVersion != cartHolder.lastUpdate) {
                        cartHolder.chart.invalidate();
                        cartHolder.lastUpdate = this.quoteData.chartVersion;
                    }
                } else {
                    // State 2 reloads the chart. resetData comes before setSingleSymbolChartData
                    // so the previous series is cleared before the new one is loaded. The version
                    // is saved afterwards, so later binds at the same version skip the reload.
                    cartHolder.loadingBar.setVisibility(View.GONE);
                    if (this.quoteData.chartVersion != cartHolder.lastUpdate) {
                        cartHolder.chart.resetData();
                        cartHolder.chart.setSingleSymbolChartData(this.quoteData.singleChartData);
                        cartHolder.chart.invalidate();
                        cartHolder.lastUpdate = this.quoteData.chartVersion;
                    }
                }

                // Both click listeners are created again on every bind, including binds that
                // skipped the reload. They wrap the holder and quoteData, so the listener always
                // matches the row the holder currently shows.
                cartHolder.chart.setOnClickListener(new QuoteOpenRunnable(cartHolder, this.quoteData));
                cartHolder.refreshButton.setOnClickListener(new TechnicalChartClickListener(cartHolder, this.quoteData));
                View view = cartHolder.refreshButton;
                // The technical-chart button is visible only when Session's dataCache exists and
                // its getEnableTechChart() returns true. A null cache hides the button and does
                // not throw.
                AppSettings dataCache = Session.getInstance().dataCache;
                boolean techChartEnabled = dataCache != null && dataCache.getEnableTechChart();
                view.setVisibility(techChartEnabled ? View.VISIBLE : View.GONE);
                return;
            }
            if (vType == VIEW_TYPE_PRICE) {
                // This row type uses the volume-by-date layout. It shows either the header table
                // or the no-data label, never both.
                ChartlessViewHolder vHolder = (ChartlessViewHolder) holder;
                PriceCellModel priceCell = this.quoteData.priceCell;
                // The header table appears only when the cell is both visible and available. In
                // that case valueView reads "Settle" when settled is true and "Close" otherwise;
                // for example, visible, available and not settled gives "Close". In every other
                // case only the no-data label shows.
                if (priceCell.visible && priceCell.available) {
                    String label = priceCell.settled ? "Settle" : "Close";
                    vHolder.valueView.setText(label);
                    vHolder.rowContainer.setVisibility(View.VISIBLE);
                    vHolder.labelView.setVisibility(View.GONE);
                } else {
                    vHolder.rowContainer.setVisibility(View.GONE);
                    vHolder.labelView.setVisibility(View.VISIBLE);
                }
                return;
            }
            if (vType == VIEW_TYPE_BIDOFFER) {
                // The bound depth holder is also stored in the public field. Rendering is done
                // entirely by bindQuote with the current quoteData.
                this.bidOfferHolder = (QuoteDepthHolder) holder;
                this.bidOfferHolder.bindQuote(this.quoteData);
                return;
            }
            if (vType == VIEW_TYPE_TICKER) {
                // Same pattern as the depth row: the holder is kept in tickerHolder and bind does
                // the rendering.
                this.tickerHolder = (ListSectionViewHolder) holder;
                this.tickerHolder.bind(this.quoteData);
                return;
            }
            // Trade rows. Each is mapped to an entry of quoteData.streamHeader.entries by removing
            // the section offset.
            if (vType == VIEW_TYPE_PRICE_ITEM) {
                // For example, with sectionCount 4, position 6 becomes realIndex 2, so the row
                // shows entries.get(2). The entries list must have more than realIndex elements
                // once the cell is visible and available.
                int realIndex = position - this.sectionCount;
                PriceTextViewHolder priceHolder = (PriceTextViewHolder) holder;
                // The cell is the model given to the holder when it was created, not
                // quoteData.priceCell read again now. Its visible and available flags decide
                // whether the row is filled or blanked.
                PriceCellModel cell = priceHolder.item;
                if (cell.visible && cell.available) {
                    long timestamp = this.quoteData.priceTimestamp;
                    // Returns early when this holder last showed the same priceTimestamp at the
                    // same position. The position check is needed because a holder recycled to
                    // another row would otherwise keep showing the previous row's trade while the
                    // timestamp stays the same.
                    if (timestamp == priceHolder.cachedTimestamp && priceHolder.cachedColor == position) {
                        return;
                    }

                    // The cache is updated before the texts are written. If a later step throws,
                    // the next bind at the same timestamp and position skips this row.
                    priceHolder.cachedTimestamp = timestamp;
                    priceHolder.cachedColor = position;
                    StreamHeaderMessage header = this.quoteData.streamHeader;
                    // The header supplies both the entry and its formatting rules. Each entry is
                    // cast to TradeRecord, so the list must hold only TradeRecords.
                    TradeRecord record = (TradeRecord) header.entries.get(realIndex);

                    // The header's serviceType byte is used as the decimal count for both
                    // converted numbers and for formatting them, and its chartType byte selects
                    // the source field.
                    byte decimals = header.serviceType;
                    byte type = header.chartType;
                    // A chartType of 1 or 2 reads record.fee, and any other value reads
                    // record.price. For example, chartType 2 shows the fee and chartType 0 shows
                    // the price. Either field is passed to QuoteHelpers.toDecimal with the same
                    // decimals.
                    double value = QuoteHelpers.toDecimal(type != 1 && type != 2 ? record.price : record.fee, decimals);
                    // Volume is converted from record.quantity with the same decimals. The raw
                    // quantity is kept separately below to pick the text color.
                    double volume = QuoteHelpers.toDecimal(record.quantity, decimals);

                    long transactionCount = record.amountValue;
                    // Joins two two-digit-formatted fields and the volume unit cast to int with
                    // "/" between them. For example, a volumeUnit of 5 puts "5" in the last slot.
                    String flag = TradeRecord.formatTwoDigits(record.side) + "/"
                            + TradeRecord.formatTwoDigits(record.position) + "/" + (int) record.volumeUnit;
                    priceHolder.highView.setText(flag);
                    // The view names don't match what they show. highView holds the flag string,
                    // lowView the value, symbolView the volume and openView the count. openView is
                    // formatted with 0 decimals, while the value and volume use the header's
                    // decimals and differ only in the last formatSigned argument.
                    priceHolder.lowView.setText(AppUtils.formatSigned(value, decimals, false));
                    priceHolder.symbolView.setText(AppUtils.formatSigned(volume, decimals, true));
                    priceHolder.openView.setText(AppUtils.formatSigned(transactionCount, 0, false));

                    TextView symbolView = priceHolder.symbolView;
                    // The color follows the sign of the raw quantity, not the formatted text. For
                    // example, -200 uses loserColor, 350 uses gainerColor and 0 uses
                    // unchangedColor.
                    int change = record.quantity;
                    symbolView.setTextColor(change < 0 ? priceHolder.loserColor
                            : (change > 0 ? priceHolder.gainerColor : priceHolder.unchangedColor));
                } else {
                    // When the cell is hidden or unavailable, all four texts are emptied so a
                    // recycled holder does not keep another row's trade. The cached timestamp and
                    // position are not touched here.
                    priceHolder.highView.setText("");
                    priceHolder.lowView.setText("");
                    priceHolder.symbolView.setText("");
                    priceHolder.openView.setText("");
                }
                return;
            }
            if (vType == VIEW_TYPE_QUOTE_ROW) {
                // Buy and sell breakdown row. It draws nothing until a snapshot exists, and
                // redraws only when marketTimestamp changes.
                QuoteRowHolder quoteHolder = (QuoteRowHolder) holder;
                MarketDataSnapshot snapshot = this.quoteData.marketSnapshot;
                // With no snapshot, the holder keeps whatever it showed before, including content
                // from an earlier row if it was recycled.
                if (snapshot == null) return;
                long timestamp = this.quoteData.marketTimestamp;
                // Saving the timestamp before drawing means one snapshot is drawn at most once per
                // holder.
                if (timestamp == quoteHolder.lastUpdate) return;
                quoteHolder.lastUpdate = timestamp;
                // All nine bars are set to width 0 before the formatter animation starts, and they
                // get their real ratios only after it. Keep this order when adding or reordering
                // bars.
                float noWidth = 0;
                quoteHolder.setBarWidth(quoteHolder.openText, noWidth);
                quoteHolder.setBarWidth(quoteHolder.volumeText, noWidth);
                quoteHolder.setBarWidth(quoteHolder.bidText, noWidth);
                quoteHolder.setBarWidth(quoteHolder.lowText, noWidth);
                quoteHolder.setBarWidth(quoteHolder.valueText, noWidth);
                quoteHolder.setBarWidth(quoteHolder.ceilingText, noWidth);
                quoteHolder.setBarWidth(quoteHolder.highText, noWidth);
                quoteHolder.setBarWidth(quoteHolder.askText, noWidth);
                quoteHolder.setBarWidth(quoteHolder.prevCloseText, noWidth);

                // Two snapshot fields go straight to setPriceText, and the six below pass through
                // toStringOrEmpty before setFormattedText.
                quoteHolder.setPriceText(quoteHolder.floorText, snapshot.property);
                quoteHolder.setPriceText(quoteHolder.changeText, snapshot.market);

                QuoteRowHolder.setFormattedText(quoteHolder.changePctText, TextUtils2.toStringOrEmpty(snapshot.bidPrice));
                QuoteRowHolder.setFormattedText(quoteHolder.avgText, TextUtils2.toStringOrEmpty(snapshot.askPrice));
                QuoteRowHolder.setFormattedText(quoteHolder.dividendText, TextUtils2.toStringOrEmpty(snapshot.lastPrice));
                QuoteRowHolder.setFormattedText(quoteHolder.turnoverText, TextUtils2.toStringOrEmpty(snapshot.highPrice));
                QuoteRowHolder.setFormattedText(quoteHolder.titleText, TextUtils2.toStringOrEmpty(snapshot.volume));
                QuoteRowHolder.setFormattedText(quoteHolder.subtitleText, TextUtils2.toStringOrEmpty(snapshot.turnover));

                // The animation starts after the texts are set and before the bar widths are
                // assigned.
                quoteHolder.formatter.startAnimation();

                // The three buy-side values are formatted with buyText and the three sell-side
                // values with sellText. Each feeds the first or second bar of its group of three.
                quoteHolder.setPriceText(quoteHolder.openText, quoteHolder.buyText(snapshot.bidCount));
                quoteHolder.setPriceText(quoteHolder.lowText, quoteHolder.sellText(snapshot.askCount));
                quoteHolder.setPriceText(quoteHolder.volumeText, quoteHolder.buyText(snapshot.statusA));
                quoteHolder.setPriceText(quoteHolder.valueText, quoteHolder.sellText(snapshot.statusB));
                quoteHolder.setPriceText(quoteHolder.bidText, quoteHolder.buyText(snapshot.exchange));
                quoteHolder.setPriceText(quoteHolder.ceilingText, quoteHolder.sellText(snapshot.board));

                // First group of bars: open takes bidCount, low takes askCount and high takes
                // flags.
                quoteHolder.setBarWidth(quoteHolder.openText, snapshot.bidCount);
                quoteHolder.setBarWidth(quoteHolder.lowText, snapshot.askCount);
                quoteHolder.setBarWidth(quoteHolder.highText, snapshot.flags);

                // When all three ratios of the first group are 0, open and low are both drawn at
                // full width 1.0 and high stays at 0. For example, bidCount 0, askCount 0 and
                // flags 0 give widths 1.0, 1.0 and 0. If flags is non-zero, the fallback does not
                // apply.
                if (snapshot.bidCount == 0 && snapshot.askCount == 0 && snapshot.flags == 0) {
                    quoteHolder.setBarWidth(quoteHolder.openText, 1.0f);
                    quoteHolder.setBarWidth(quoteHolder.lowText, 1.0f);
                }

                // Second group of bars: volume, value and prevClose take statusA, statusB and
                // statusC.
                quoteHolder.setBarWidth(quoteHolder.volumeText, snapshot.statusA);
                quoteHolder.setBarWidth(quoteHolder.valueText, snapshot.statusB);
                quoteHolder.setBarWidth(quoteHolder.prevCloseText, snapshot.statusC);

                // This is the same fallback for volume and value, gated on the third ratio
                // (statusC) being 0 as well. The prevClose bar has no fallback.
                if (snapshot.statusA == 0 && snapshot.statusB == 0 && snapshot.statusC == 0) {
                    quoteHolder.setBarWidth(quoteHolder.volumeText, 1.0f);
                    quoteHolder.setBarWidth(quoteHolder.valueText, 1.0f);
                }

                // Third group of bars: bid, ceiling and ask take exchange, board and session.
                quoteHolder.setBarWidth(quoteHolder.bidText, snapshot.exchange);
                quoteHolder.setBarWidth(quoteHolder.ceilingText, snapshot.board);
                quoteHolder.setBarWidth(quoteHolder.askText, snapshot.session);

                // This is the same fallback for bid and ceiling, gated on the third ratio
                // (session) being 0 as well. The askText bar always keeps askWidth.
                if (snapshot.exchange == 0 && snapshot.board == 0 && snapshot.session == 0) {
                    quoteHolder.setBarWidth(quoteHolder.bidText, 1.0f);
                    quoteHolder.setBarWidth(quoteHolder.ceilingText, 1.0f);
                }
                return;
            }
            if (vType == VIEW_TYPE_GOTO_DRX) {
                // Only the click listener is bound. It is rebuilt on each bind so it refers to the
                // current holder and quoteData.
                QuoteButtonHolder qDRX = (QuoteButtonHolder) holder;
                qDRX.button.setOnClickListener(new QuoteWebLinkTask(qDRX, this.quoteData));
                return;
            }
            if (vType == VIEW_TYPE_BUYSELL) {
                TradeButtonsHolder btnHolder = (TradeButtonsHolder) holder;
                // Buy and sell get different listener classes, with 0 passed for buy and 1 for
                // sell. Both also receive the holder and quoteData.
                btnHolder.buyButton.setOnClickListener(new ClickHandler(0, btnHolder, this.quoteData));
                btnHolder.sellButton.setOnClickListener(new RowClickListener(1, btnHolder, this.quoteData));
                return;
            }
            if (vType == VIEW_TYPE_QUOTE) {
                // The quote detail holder is kept in quoteHolder and renders through bind with the
                // current quoteData.
                this.quoteHolder = (QuoteDetailViewHolder) holder;
                this.quoteHolder.bind(this.quoteData);
                return;
            }
            if (vType == VIEW_TYPE_VOLUME_BY_PRICE) {
                VolumeByPriceViewHolder holderBP = (VolumeByPriceViewHolder) holder;
                // depthVersion is compared with the holder's stored timestamp. New holders start
                // at -1, so their first bind always loads unless depthVersion is itself -1.
                long ts = this.quoteData.depthVersion;
                if (ts != holderBP.timestamp) {
                    holderBP.timestamp = ts;
                    // A null volumeByPrice shows the no-data label instead of the chart. The
                    // timestamp is still saved, so the label stays until depthVersion changes.
                    if (this.quoteData.volumeByPrice == null) {
                        holderBP.priceChart.setVisibility(View.GONE);
                        holderBP.labelView.setVisibility(View.VISIBLE);
                    } else {
                        holderBP.priceChart.setVisibility(View.VISIBLE);
                        holderBP.labelView.setVisibility(View.GONE);
                        holderBP.priceChart.setData(this.quoteData.volumeByPrice);
                    }
                }
            }
        } else {
            // Header rows read their entry from items at the raw position. Headers are section
            // entries, so they only occur below sectionCount.
            ValueHolder values = (ValueHolder) this.items.get(position);
            // The id used for the selectedIds lookup and for the toggle listener comes from the
            // entry's count field.
            int code = values.count;
            ToggleSectionViewHolder sectionHolder = (ToggleSectionViewHolder) holder;
            String label = values.label;
            boolean checked = this.selectedIds.contains(code);
            // An id found in selectedIds shows the header collapsed; any other id sets expanded to
            // true. The flag is recomputed from selectedIds on every bind, so changing selectedIds
            // and rebinding is what flips it.
            sectionHolder.expanded = !checked;

            // Expanded headers use the reverse picker drawable and collapsed ones the normal
            // drawable. This choice reads the flag set just above.
            sectionHolder.arrowImage.setImageResource(sectionHolder.expanded
                    ? R.drawable.std_button_picker_reverse_small
                    : R.drawable.std_button_picker_small);

            sectionHolder.titleView.setText(label);
            // A new toggle listener is attached on every bind, carrying this holder and the
            // current id, so a recycled header never toggles the section it showed before.
            sectionHolder.itemView.setOnClickListener(new SectionToggleListener(sectionHolder, code));
        }
    }

    /**
     * Builds the holder for a view type. Section headers are built after the switch, and any
     * unknown code falls to the no-data layout. Every required child is looked up with
     * ViewBindings.findChildViewById. A missing one throws NullPointerException with its resource
     * name, so a layout edit that drops an id fails when the row is created rather than showing a
     * blank view.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating from the parent's context applies the list's theme to every row.
        LayoutInflater infater = LayoutInflater.from(parent.getContext());
        if (viewType != VIEW_TYPE_SECTION_HEADER) {
            switch (viewType) {
                case VIEW_TYPE_QUOTE: {
                    // Inflated with attachToRoot false, because RecyclerView attaches row views
                    // itself. The root must be a RelativeLayout, as the binding below casts it.
                    View rootView = infater.inflate(R.layout.rt_quote_quote, parent, false);
                    // Some ids, such as this one, the volume row and the table rows, are only
                    // checked for presence. Their views are not passed into OrderDetailBinding.
                    if (ViewBindings.findChildViewById(rootView, R.id.avgLayout) == null) {
                        String message = rootView.getResources().getResourceName(R.id.avgLayout);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, R.id.quoteAllDetail);
                    if (detailLayout == null) {
                        String message = rootView.getResources().getResourceName(R.id.quoteAllDetail);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    StreamingImageView moreIcon = ViewBindings.findChildViewById(rootView, R.id.rt_quote_ic_more);
                    if (moreIcon == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_ic_more);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView avgLabel = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_avg);
                    if (avgLabel == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_avg);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView avgValue = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_avg_value);
                    if (avgValue == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_avg_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView ceilingLabel = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_ceiling);
                    if (ceilingLabel == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_ceiling);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView ceilingValue = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_ceiling_value);
                    if (ceilingValue == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_ceiling_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView dynamicLabel = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_dynamic_label);
                    if (dynamicLabel == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_dynamic_label);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView dynamicValue = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_dynamic_label_value);
                    if (dynamicValue == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_dynamic_label_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView floorLabel = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_floor);
                    if (floorLabel == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_floor);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView floorValue = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_floor_value);
                    if (floorValue == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_floor_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView highLabel = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_high);
                    if (highLabel == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_high);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView highValue = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_high_value);
                    if (highValue == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_high_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    LinearLayout leftDetail = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_left_detail_ll);
                    if (leftDetail == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_left_detail_ll);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView lowLabel = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_low);
                    if (lowLabel == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_low);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView lowValue = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_low_value);
                    if (lowValue == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_low_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    StreamingTextView moreText = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_more);
                    if (moreText == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_more);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView projVolumeLabel = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_proj_volume);
                    if (projVolumeLabel == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_proj_volume);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView projVolumeValue = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_proj_volume_value);
                    if (projVolumeValue == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_proj_volume_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    LinearLayout rightDetail = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_right_detail_ll);
                    if (rightDetail == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_right_detail_ll);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView tradeValueLabel = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_tradevalue);
                    if (tradeValueLabel == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_tradevalue);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView tradeValueValue = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_tradevalue_value);
                    if (tradeValueValue == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_tradevalue_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView volLabel = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_vol);
                    if (volLabel == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_vol);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView volValue = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_vol_value);
                    if (volValue == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_vol_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    if (ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_volume_row) == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_volume_row);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    LinearLayout viewMore = ViewBindings.findChildViewById(rootView, R.id.rt_quote_view_more);
                    if (viewMore == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_view_more);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    if (ViewBindings.findChildViewById(rootView, R.id.tableRow) == null) {
                        String message = rootView.getResources().getResourceName(R.id.tableRow);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    if (ViewBindings.findChildViewById(rootView, R.id.tableRow2) == null) {
                        String message = rootView.getResources().getResourceName(R.id.tableRow2);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    if (ViewBindings.findChildViewById(rootView, R.id.tableRow3) == null) {
                        String message = rootView.getResources().getResourceName(R.id.tableRow3);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    if (ViewBindings.findChildViewById(rootView, R.id.tableRow5) == null) {
                        String message = rootView.getResources().getResourceName(R.id.tableRow5);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    if (ViewBindings.findChildViewById(rootView, R.id.tableRow6) == null) {
                        String message = rootView.getResources().getResourceName(R.id.tableRow6);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    if (ViewBindings.findChildViewById(rootView, R.id.tableRow8) == null) {
                        String message = rootView.getResources().getResourceName(R.id.tableRow8);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }

                    // The arguments are in OrderDetailBinding's parameter order, label before
                    // value for each field. Swapping two views of the same type still compiles but
                    // shows values in the wrong place.
                    OrderDetailBinding binding = new OrderDetailBinding((RelativeLayout) rootView,
                            detailLayout, moreIcon, avgLabel, avgValue, ceilingLabel,
                            ceilingValue, dynamicLabel, dynamicValue, floorLabel, floorValue,
                            highLabel, highValue, leftDetail, lowLabel, lowValue,
                            moreText, projVolumeLabel, projVolumeValue, rightDetail, tradeValueLabel,
                            tradeValueValue, volLabel, volValue, viewMore);
                    // The holder gets the shared priceHelper and whatever the formatter field
                    // holds now, which may be null.
                    return new QuoteDetailViewHolder(binding, this.priceHelper, this.formatter);
                }
                case VIEW_TYPE_CHART: {
                    // Chart row. Its three children feed the bind logic that toggles the loading
                    // bar and reloads the chart.
                    View rootView = infater.inflate(R.layout.rt_quote_intraday_chart, parent, false);
                    DynamicLineChart chart = ViewBindings.findChildViewById(rootView, R.id.intraday_chart);
                    if (chart == null) {
                        String message = rootView.getResources().getResourceName(R.id.intraday_chart);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, R.id.intraday_chart_loading);
                    if (loadingBar == null) {
                        String message = rootView.getResources().getResourceName(R.id.intraday_chart_loading);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    StreamingButton techChartButton = ViewBindings.findChildViewById(rootView, R.id.open_tech_chart_button);
                    if (techChartButton == null) {
                        String message = rootView.getResources().getResourceName(R.id.open_tech_chart_button);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }

                    // The trailing 1 is passed to TotalSummaryBinding's constructor as it stands.
                    // The root view must be a RelativeLayout.
                    TotalSummaryBinding binding = new TotalSummaryBinding((RelativeLayout) rootView, chart, loadingBar,
                            techChartButton, 1);
                    // chartListener is read here, once per holder.
                    return new ChartHolder(binding, this.chartListener);
                }
                case VIEW_TYPE_BIDOFFER: {
                    View rootView = infater.inflate(R.layout.rt_quote_bid_offer, parent, false);
                    // The bid rows are checked and passed in the order 0, 1, 10, 2 through 9, and
                    // the bid, volume and offer views in the order 1, 10, 2 through 9.
                    // DetailRowsBinding's parameters follow that sequence, not numeric order.
                    LinearLayout bidRow0 = ViewBindings.findChildViewById(rootView, R.id.bid_row0);
                    if (bidRow0 == null) {
                        String message = rootView.getResources().getResourceName(R.id.bid_row0);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    LinearLayout bidRow1 = ViewBindings.findChildViewById(rootView, R.id.bid_row1);
                    if (bidRow1 == null) {
                        String message = rootView.getResources().getResourceName(R.id.bid_row1);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    LinearLayout bidRow10 = ViewBindings.findChildViewById(rootView, R.id.bid_row10);
                    if (bidRow10 == null) {
                        String message = rootView.getResources().getResourceName(R.id.bid_row10);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    LinearLayout bidRow2 = ViewBindings.findChildViewById(rootView, R.id.bid_row2);
                    if (bidRow2 == null) {
                        String message = rootView.getResources().getResourceName(R.id.bid_row2);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    LinearLayout bidRow3 = ViewBindings.findChildViewById(rootView, R.id.bid_row3);
                    if (bidRow3 == null) {
                        String message = rootView.getResources().getResourceName(R.id.bid_row3);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    LinearLayout bidRow4 = ViewBindings.findChildViewById(rootView, R.id.bid_row4);
                    if (bidRow4 == null) {
                        String message = rootView.getResources().getResourceName(R.id.bid_row4);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    LinearLayout bidRow5 = ViewBindings.findChildViewById(rootView, R.id.bid_row5);
                    if (bidRow5 == null) {
                        String message = rootView.getResources().getResourceName(R.id.bid_row5);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    LinearLayout bidRow6 = ViewBindings.findChildViewById(rootView, R.id.bid_row6);
                    if (bidRow6 == null) {
                        String message = rootView.getResources().getResourceName(R.id.bid_row6);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    LinearLayout bidRow7 = ViewBindings.findChildViewById(rootView, R.id.bid_row7);
                    if (bidRow7 == null) {
                        String message = rootView.getResources().getResourceName(R.id.bid_row7);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    LinearLayout bidRow8 = ViewBindings.findChildViewById(rootView, R.id.bid_row8);
                    if (bidRow8 == null) {
                        String message = rootView.getResources().getResourceName(R.id.bid_row8);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    LinearLayout bidRow9 = ViewBindings.findChildViewById(rootView, R.id.bid_row9);
                    if (bidRow9 == null) {
                        String message = rootView.getResources().getResourceName(R.id.bid_row9);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    LinearLayout bidRowMme = ViewBindings.findChildViewById(rootView, R.id.bid_row_mme);
                    if (bidRowMme == null) {
                        String message = rootView.getResources().getResourceName(R.id.bid_row_mme);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    if (ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid) == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bid1 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_1);
                    if (bid1 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_1);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bid10 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_10);
                    if (bid10 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_10);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bid2 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_2);
                    if (bid2 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_2);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bid3 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_3);
                    if (bid3 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_3);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bid4 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_4);
                    if (bid4 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_4);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bid5 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_5);
                    if (bid5 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_5);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bid6 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_6);
                    if (bid6 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_6);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bid7 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_7);
                    if (bid7 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_7);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bid8 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_8);
                    if (bid8 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_8);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bid9 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_9);
                    if (bid9 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_9);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    if (ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_volume) == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_volume);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bidVolume1 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_volume_1);
                    if (bidVolume1 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_volume_1);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bidVolume10 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_volume_10);
                    if (bidVolume10 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_volume_10);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bidVolume2 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_volume_2);
                    if (bidVolume2 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_volume_2);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bidVolume3 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_volume_3);
                    if (bidVolume3 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_volume_3);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bidVolume4 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_volume_4);
                    if (bidVolume4 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_volume_4);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bidVolume5 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_volume_5);
                    if (bidVolume5 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_volume_5);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bidVolume6 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_volume_6);
                    if (bidVolume6 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_volume_6);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bidVolume7 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_volume_7);
                    if (bidVolume7 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_volume_7);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bidVolume8 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_volume_8);
                    if (bidVolume8 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_volume_8);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView bidVolume9 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_bid_volume_9);
                    if (bidVolume9 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bid_volume_9);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    if (ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer) == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offer1 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_1);
                    if (offer1 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_1);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offer10 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_10);
                    if (offer10 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_10);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offer2 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_2);
                    if (offer2 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_2);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offer3 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_3);
                    if (offer3 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_3);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offer4 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_4);
                    if (offer4 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_4);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offer5 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_5);
                    if (offer5 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_5);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offer6 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_6);
                    if (offer6 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_6);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offer7 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_7);
                    if (offer7 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_7);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offer8 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_8);
                    if (offer8 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_8);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offer9 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_9);
                    if (offer9 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_9);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    if (ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_volume) == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_volume);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offerVolume1 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_volume_1);
                    if (offerVolume1 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_volume_1);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offerVolume10 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_volume_10);
                    if (offerVolume10 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_volume_10);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offerVolume2 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_volume_2);
                    if (offerVolume2 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_volume_2);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offerVolume3 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_volume_3);
                    if (offerVolume3 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_volume_3);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offerVolume4 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_volume_4);
                    if (offerVolume4 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_volume_4);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offerVolume5 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_volume_5);
                    if (offerVolume5 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_volume_5);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offerVolume6 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_volume_6);
                    if (offerVolume6 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_volume_6);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offerVolume7 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_volume_7);
                    if (offerVolume7 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_volume_7);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offerVolume8 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_volume_8);
                    if (offerVolume8 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_volume_8);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView offerVolume9 = ViewBindings.findChildViewById(rootView, R.id.rt_quote_symbol_offer_volume_9);
                    if (offerVolume9 == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_symbol_offer_volume_9);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }

                    // Besides the order noted above, the four container ids (bid, bid volume,
                    // offer, offer volume) are only checked for presence and are not passed in.
                    // Only the rows and the numbered cells go to DetailRowsBinding.
                    DetailRowsBinding binding = new DetailRowsBinding((RelativeLayout) rootView,
                            bidRow0, bidRow1, bidRow10, bidRow2,
                            bidRow3, bidRow4, bidRow5, bidRow6,
                            bidRow7, bidRow8, bidRow9, bidRowMme,
                            bid1, bid10, bid2, bid3, bid4,
                            bid5, bid6, bid7, bid8, bid9,
                            bidVolume1, bidVolume10, bidVolume2, bidVolume3, bidVolume4,
                            bidVolume5, bidVolume6, bidVolume7, bidVolume8, bidVolume9,
                            offer1, offer10, offer2, offer3, offer4,
                            offer5, offer6, offer7, offer8, offer9,
                            offerVolume1, offerVolume10, offerVolume2, offerVolume3, offerVolume4,
                            offerVolume5, offerVolume6, offerVolume7, offerVolume8, offerVolume9);
                    // The depth holder uses bidOfferHelper, not the priceHelper given to the quote
                    // detail holder.
                    return new QuoteDepthHolder(binding, this.bidOfferHelper);
                }
                case VIEW_TYPE_TICKER: {
                    View rootView = infater.inflate(R.layout.rt_quote_ticker, parent, false);
                    LinearLayout tickerGroup = ViewBindings.findChildViewById(rootView, R.id.groupTickerData);
                    if (tickerGroup == null) {
                        String message = rootView.getResources().getResourceName(R.id.groupTickerData);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    ListView tickerList = ViewBindings.findChildViewById(rootView, R.id.lv_tk_qt);
                    if (tickerList == null) {
                        String message = rootView.getResources().getResourceName(R.id.lv_tk_qt);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    TextView labelView = ViewBindings.findChildViewById(rootView, R.id.textNoData);
                    if (labelView == null) {
                        String message = rootView.getResources().getResourceName(R.id.textNoData);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }

                    // The binding takes the ticker group, its ListView and the no-data label,
                    // followed by the trailing 2 as it stands.
                    DealSummaryBinding binding = new DealSummaryBinding((RelativeLayout) rootView, tickerGroup, tickerList, labelView, 2);
                    // The holder keeps the sectionModel reference quoteData holds now. If
                    // quoteData later points sectionModel at a different object, this holder keeps
                    // the old one.
                    return new ListSectionViewHolder(binding, this.quoteData.sectionModel);
                }
                case VIEW_TYPE_VOLUME_BY_PRICE: {
                    View rootView = infater.inflate(R.layout.rt_quote_volume_by_price, parent, false);
                    VolumeByPriceChart priceChart = ViewBindings.findChildViewById(rootView, R.id.rt_quote_volume_by_price);
                    if (priceChart == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_volume_by_price);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    TextView labelView = ViewBindings.findChildViewById(rootView, R.id.textNoData);
                    if (labelView == null) {
                        String message = rootView.getResources().getResourceName(R.id.textNoData);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }

                    RelativeLayout container = (RelativeLayout) rootView;
                    // This holder is filled field by field, not through a binding class.
                    VolumeByPriceViewHolder holder = new VolumeByPriceViewHolder(container);
                    // A -1 sentinel makes the first bind differ from any real depthVersion, so the
                    // chart or the no-data label is set up right away.
                    holder.timestamp = -1L;
                    holder.priceChart = priceChart;
                    holder.labelView = labelView;
                    return holder;
                }
                case VIEW_TYPE_PRICE: {
                    // VIEW_TYPE_PRICE inflates the volume-by-date layout. Its header table, index
                    // text and no-data label become the holder's rowContainer, valueView and
                    // labelView.
                    View rootView = infater.inflate(R.layout.rt_quote_volume_by_date, parent, false);
                    LinearLayout rowContainer = ViewBindings.findChildViewById(rootView, R.id.quote_volume_by_date_header_table);
                    if (rowContainer == null) {
                        String message = rootView.getResources().getResourceName(R.id.quote_volume_by_date_header_table);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    StreamingTextView valueView = ViewBindings.findChildViewById(rootView, R.id.rt_quote_volume_by_date_index);
                    if (valueView == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_volume_by_date_index);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    TextView labelView = ViewBindings.findChildViewById(rootView, R.id.textNoData);
                    if (labelView == null) {
                        String message = rootView.getResources().getResourceName(R.id.textNoData);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }

                    RelativeLayout container = (RelativeLayout) rootView;
                    ChartlessViewHolder holder = new ChartlessViewHolder(container);
                    holder.valueView = valueView;
                    holder.labelView = labelView;
                    holder.rowContainer = rowContainer;
                    return holder;
                }
                case VIEW_TYPE_QUOTE_ROW: {
                    View rootView = infater.inflate(R.layout.rt_quote_percent_buysell, parent, false);
                    // This layout's root is a LinearLayout, unlike the RelativeLayout roots of the
                    // other types, and PercentBuySellBinding receives it as one.
                    LinearLayout viewContainer = (LinearLayout) rootView;
                    // amountViewId is reused for each lookup. The error messages name the resource
                    // id directly, so they stay correct even when the variable is reassigned.
                    int amountViewId = R.id.rt_quote_market_bs_volume;
                    if (ViewBindings.findChildViewById(rootView, amountViewId) == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_market_bs_volume);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    amountViewId = R.id.rt_quote_market_buy_volume_value;
                    // The local names don't describe the ids they hold. For example, openTextView
                    // is the market buy volume and bidTextView the market buy percent. Go by the
                    // ids and the argument order when changing this case.
                    AutofitTextView openTextView = ViewBindings.findChildViewById(rootView, amountViewId);
                    if (openTextView == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_market_buy_volume_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    amountViewId = R.id.rt_quote_market_percent_buy_value;
                    AutofitTextView bidTextView = ViewBindings.findChildViewById(rootView, amountViewId);
                    if (bidTextView == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_market_percent_buy_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    amountViewId = R.id.rt_quote_market_percent_non_side_value;
                    AutofitTextView volumeTextView = ViewBindings.findChildViewById(rootView, amountViewId);
                    if (volumeTextView == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_market_percent_non_side_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    amountViewId = R.id.rt_quote_market_percent_sell_value;
                    AutofitTextView askTextView = ViewBindings.findChildViewById(rootView, amountViewId);
                    if (askTextView == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_market_percent_sell_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    amountViewId = R.id.rt_quote_market_sell_volume_value;
                    AutofitTextView lowTextView = ViewBindings.findChildViewById(rootView, amountViewId);
                    if (lowTextView == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_market_sell_volume_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    amountViewId = R.id.rt_quote_sector_bs_volume;
                    AutofitTextView headerTextView = ViewBindings.findChildViewById(rootView, amountViewId);
                    if (headerTextView == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_sector_bs_volume);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    amountViewId = R.id.rt_quote_sector_buy_volume_value;
                    AutofitTextView floorTextView = ViewBindings.findChildViewById(rootView, amountViewId);
                    if (floorTextView == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_sector_buy_volume_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    amountViewId = R.id.rt_quote_sector_percent_buy_value;
                    AutofitTextView titleTextView = ViewBindings.findChildViewById(rootView, amountViewId);
                    if (titleTextView == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_sector_percent_buy_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    amountViewId = R.id.rt_quote_sector_percent_non_side_value;
                    AutofitTextView subtitleTextView = ViewBindings.findChildViewById(rootView, amountViewId);
                    if (subtitleTextView == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_sector_percent_non_side_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    amountViewId = R.id.rt_quote_sector_percent_sell_value;
                    AutofitTextView avgTextView = ViewBindings.findChildViewById(rootView, amountViewId);
                    if (avgTextView == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_sector_percent_sell_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    amountViewId = R.id.rt_quote_sector_sell_volume_value;
                    AutofitTextView changePctTextView = ViewBindings.findChildViewById(rootView, amountViewId);
                    if (changePctTextView == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_sector_sell_volume_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    amountViewId = R.id.rt_quote_symbol_bs_volume;
                    AutofitTextView dividendTextView = ViewBindings.findChildViewById(rootView, amountViewId);
                    if (dividendTextView == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_symbol_bs_volume);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    amountViewId = R.id.rt_quote_symbol_buy_volume_value;
                    AutofitTextView turnoverTextView = ViewBindings.findChildViewById(rootView, amountViewId);
                    if (turnoverTextView == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_symbol_buy_volume_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    amountViewId = R.id.rt_quote_symbol_percent_buy_value;
                    AutofitTextView ceilingTextView = ViewBindings.findChildViewById(rootView, amountViewId);
                    if (ceilingTextView == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_symbol_percent_buy_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    amountViewId = R.id.rt_quote_symbol_percent_non_side_value;
                    AutofitTextView highTextView = ViewBindings.findChildViewById(rootView, amountViewId);
                    if (highTextView == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_symbol_percent_non_side_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    amountViewId = R.id.rt_quote_symbol_percent_sell_value;
                    AutofitTextView prevCloseTextView = ViewBindings.findChildViewById(rootView, amountViewId);
                    if (prevCloseTextView == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_symbol_percent_sell_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    amountViewId = R.id.rt_quote_symbol_sell_volume_value;
                    AutofitTextView floorValueTextView = ViewBindings.findChildViewById(rootView, amountViewId);
                    if (floorValueTextView == null) {
                        String resourceName = rootView.getResources().getResourceName(R.id.rt_quote_symbol_sell_volume_value);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }

                    // PercentBuySellBinding receives the root followed by the seventeen views in
                    // market, sector and symbol order, each group running from buy volume to sell
                    // volume. The market and sector bs_volume ids are handled differently: the
                    // market one is only checked for presence, while the sector one is passed in.
                    PercentBuySellBinding binding = new PercentBuySellBinding(viewContainer, openTextView, bidTextView, volumeTextView, askTextView, lowTextView, headerTextView, floorTextView, titleTextView, subtitleTextView, avgTextView, changePctTextView, dividendTextView, turnoverTextView, ceilingTextView, highTextView, prevCloseTextView, floorValueTextView);
                    // QuoteRowHolder is built from the binding alone. Its bar and text fields used
                    // in onBindViewHolder come from these positional arguments.
                    return new QuoteRowHolder(binding);
                }
                case VIEW_TYPE_PRICE_ITEM: {
                    // Trade-row layout with four cells. The change view uses the AutoFitTextView
                    // class from the realtime quote package, while the other three use
                    // AutofitTextView.
                    View rootView = infater.inflate(R.layout.rt_quote_historicalbydate_item, parent, false);
                    AutoFitTextView changeView = ViewBindings.findChildViewById(rootView, R.id.rt_quote_hisbydate_change);
                    if (changeView == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_hisbydate_change);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView closeView = ViewBindings.findChildViewById(rootView, R.id.rt_quote_hisbydate_close);
                    if (closeView == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_hisbydate_close);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView dateView = ViewBindings.findChildViewById(rootView, R.id.rt_quote_hisbydate_date);
                    if (dateView == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_hisbydate_date);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }
                    AutofitTextView volumeView = ViewBindings.findChildViewById(rootView, R.id.rt_quote_hisbydate_volume);
                    if (volumeView == null) {
                        String message = rootView.getResources().getResourceName(R.id.rt_quote_hisbydate_volume);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }

                    // The trailing 1 is passed to ChartSummaryBinding as it stands. The views go
                    // in change, close, date, volume order, and onBindViewHolder fills them
                    // through the holder's high, low, symbol and open fields.
                    ChartSummaryBinding binding = new ChartSummaryBinding((RelativeLayout) rootView, changeView, closeView,
                            dateView, volumeView, 1);
                    // Every trade-row holder receives the priceCell reference quoteData holds now.
                    // That shared cell's visible and available flags then decide for all trade
                    // rows at once whether they are filled or blanked.
                    return new PriceTextViewHolder(binding, this.quoteData.priceCell);
                }
                case VIEW_TYPE_GOTO_DRX: {
                    View rootView = infater.inflate(R.layout.rt_quote_goto_drx, parent, false);
                    // The single button is the only child, and it is bound to a web-link task in
                    // onBindViewHolder.
                    StreamingButton gotoButton = ViewBindings.findChildViewById(rootView, R.id.button_goto_drx);
                    if (gotoButton == null) {
                        String message = rootView.getResources().getResourceName(R.id.button_goto_drx);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }

                    RelativeLayout container = (RelativeLayout) rootView;
                    OptionsLoadCallback binding = new OptionsLoadCallback(container, gotoButton);
                    // gotoListener is read when the holder is built, so assign it before this row
                    // first appears.
                    return new QuoteButtonHolder(binding, this.gotoListener);
                }
                case VIEW_TYPE_BUYSELL: {
                    View rootView = infater.inflate(R.layout.rt_quote_buy_sell, parent, false);
                    int buyButtonId = R.id.bt_buy;
                    // The buy and sell buttons are looked up separately. A missing one fails with
                    // its own resource name.
                    StreamingButton buyButton = ViewBindings.findChildViewById(rootView, buyButtonId);
                    if (buyButton == null) {
                        String message = rootView.getResources().getResourceName(R.id.bt_buy);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }

                    int sellButtonId = R.id.bt_sell;
                    StreamingButton sellButton = ViewBindings.findChildViewById(rootView, sellButtonId);
                    if (sellButton == null) {
                        String message = rootView.getResources().getResourceName(R.id.bt_sell);
                        throw new NullPointerException("Missing required view with ID: ".concat(message));
                    }

                    RelativeLayout container = (RelativeLayout) rootView;
                    // The trailing 2 is passed to the binding as it stands. The holder keeps the
                    // buySellListener value the field holds at this moment.
                    DealSumAcListBinding binding = new DealSumAcListBinding(container, buyButton, sellButton, 2);
                    return new TradeButtonsHolder(binding, this.buySellListener);
                }
                default: {
                    // Any code not listed above, such as a new section code with no case yet,
                    // inflates the no-data layout. onBindViewHolder has no branch for it, so the
                    // row stays static.
                    View rootView = infater.inflate(R.layout.rt_quote_no_data, parent, false);
                    // This guard throws if inflate returns null, before the RelativeLayout cast.
                    if (rootView == null) {
                        throw new NullPointerException("rootView");
                    }
                    RelativeLayout container = (RelativeLayout) rootView;
                    return new EmptyHolder(container);
                }
            }
        }

        // Section headers: an expand arrow and a title, wrapped with the header binding class and
        // the current sectionListener.
        View rootView = infater.inflate(R.layout.rt_quote_section_header, parent, false);
        AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, R.id.imgExpand);
        if (arrowImage == null) {
            String message = rootView.getResources().getResourceName(R.id.imgExpand);
            throw new NullPointerException("Missing required view with ID: ".concat(message));
        }
        StreamingTextView titleView = ViewBindings.findChildViewById(rootView, R.id.text);
        if (titleView == null) {
            String message = rootView.getResources().getResourceName(R.id.text);
            throw new NullPointerException("Missing required view with ID: ".concat(message));
        }

        RelativeLayout box = (RelativeLayout) rootView;
        // The header binding takes the root, the arrow image and the title view in that order. The
        // holder reads them as arrowImage and titleView.
        io.sentry.android.replay.capture.j headerBinding = new io.sentry.android.replay.capture.j(box, arrowImage, titleView);
        // sectionListener is read at creation, like the other listener fields.
        return new ToggleSectionViewHolder(headerBinding, this.sectionListener);
    }

    // Rebuilds the section list without the entries whose type is in selectedIds.
    public final void updateItems(ArrayList list) {
        // The final items list is cleared and refilled in place, so anything holding a reference
        // to it sees the new contents. No notify call is made here, so when this runs on an
        // attached adapter, the caller has to report the change to RecyclerView.
        ArrayList newItems = this.items;
        newItems.clear();

        // The original order is kept. For example, codes [1, 2, 6, 99] with selectedIds [2] leave
        // [1, 6, 99]. A duplicate code is kept twice unless it is selected. An empty input leaves
        // items empty and sectionCount 0.
        for (Object elem : list) {
            ValueHolder holder = (ValueHolder) elem;
            Integer id = holder.code;
            if (!this.selectedIds.contains(id)) {
                newItems.add(elem);
            }
        }

        // Updating sectionCount here keeps getItemCount and getItemViewType consistent with the
        // filtered list. The count must be set before any rebind reads positions.
        this.sectionCount = newItems.size();

        // Looks through the surviving sections for a VIEW_TYPE_PRICE entry and stops at the first
        // match. A hidden or missing one leaves the flag false.
        boolean hasVolumeByDate = false;
        Iterator it = newItems.iterator();
        while (it.hasNext()) {
            ValueHolder item = (ValueHolder) it.next();
            if (item.code == VIEW_TYPE_PRICE) {
                hasVolumeByDate = true;
                break;
            }
        }
        // The result is stored on the shared model, so other readers of quoteData see whether the
        // volume-by-date section is currently shown. In the example above, code 6 survives and the
        // flag becomes true.
        this.quoteData.hasVolumeByDate = hasVolumeByDate;
    }
}

package mc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brabetix.streaming.R;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteBidOfferViewHolder;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteBuySellViewHolder;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteGotoDrxViewHolder;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteInfoViewHolder;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteIntradayChartViewHolder;
import com.brabetix.streaming.realtime.quote.viewaction.QuotePercentBuySellViewHolder;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteSectionHeaderViewHolder;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteTickerViewHolder;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteVolumeByDateItemViewHolder;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteVolumeByDateViewHolder;
import com.brabetix.streaming.realtime.quote.viewaction.QuoteVolumeByPriceViewHolder;
import com.brabetix.streaming.util.QuoteTextFormatter;

import app.model4.ValueHolder;
import app.quotedata.QuoteItem;

import java.util.ArrayList;

import qc.BaseViewHolder;

/**
 * Rows of the quote screen: first one row per shown section (its code is the view type), then one
 * row per volume-by-date entry. Sections whose code is in hiddenIds are left out.
 */
public final class QuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int SECTION_INFO = 1;
    public static final int SECTION_CHART = 2;
    public static final int SECTION_BID_OFFER = 3;
    public static final int SECTION_TICKER = 4;
    public static final int SECTION_VOLUME_BY_PRICE = 5;
    public static final int SECTION_VOLUME_BY_DATE = 6;
    public static final int SECTION_PERCENT_BUY_SELL = 7;
    public static final int SECTION_HEADER = 99;
    public static final int VOLUME_BY_DATE_ROW = 101;
    public static final int SECTION_GOTO_DRX = 102;
    public static final int SECTION_BUY_SELL = 103;

    public final QuoteItem quote;
    /** The shown sections, ValueHolder entries in order. */
    public final ArrayList items = new ArrayList();
    /** Section codes the user has collapsed. */
    public final ArrayList hiddenIds = new ArrayList();
    /** The number of section rows; volume-by-date rows follow them. */
    public int rowCount;
    public final QuoteTextFormatter primarySubmitter = new QuoteTextFormatter(null);
    public final QuoteTextFormatter secondarySubmitter = new QuoteTextFormatter(null);

    public QuoteInfoViewHolder infoViewHolder;
    public QuoteBidOfferViewHolder bidOfferViewHolder;
    public QuoteTickerViewHolder tickerViewHolder;

    public QuoteIntradayChartViewHolder.Listener intradayChartListener;
    public QuoteGotoDrxViewHolder.GotoDrxCallback gotoDrxCallback;
    public QuoteBuySellViewHolder.BuySellCallback rowCallback;
    public QuoteInfoViewHolder.QuoteInfoHost rowClickCallback;
    public QuoteSectionHeaderViewHolder.Listener moreInfoListener;

    public QuoteAdapter(QuoteItem quote, ArrayList hiddenIds) {
        this.quote = quote;
        this.hiddenIds.addAll(hiddenIds);
        setItems(new ArrayList());
    }

    /** Replaces the sections with the given ones, leaving out the collapsed ones. */
    public final void setItems(ArrayList list) {
        items.clear();
        for (Object entry : list) {
            if (!hiddenIds.contains(((ValueHolder) entry).code)) {
                items.add(entry);
            }
        }
        rowCount = items.size();
        boolean hasVolumeByDate = false;
        for (Object entry : items) {
            if (((ValueHolder) entry).code == SECTION_VOLUME_BY_DATE) {
                hasVolumeByDate = true;
                break;
            }
        }
        quote.hasVolumeByDate = hasVolumeByDate;
    }

    @Override
    public final int getItemCount() {
        return rowCount + quote.visibleCount();
    }

    @Override
    public final int getItemViewType(int position) {
        return position < rowCount ? ((ValueHolder) items.get(position)).code : VOLUME_BY_DATE_ROW;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case SECTION_INFO:
                return new QuoteInfoViewHolder(inflater, inflater.inflate(R.layout.rt_quote_quote, parent, false),
                        primarySubmitter, rowClickCallback);
            case SECTION_CHART:
                return new QuoteIntradayChartViewHolder(inflater.inflate(R.layout.rt_quote_intraday_chart, parent, false),
                        intradayChartListener);
            case SECTION_BID_OFFER:
                return new QuoteBidOfferViewHolder(inflater.inflate(R.layout.rt_quote_bid_offer, parent, false),
                        secondarySubmitter);
            case SECTION_TICKER:
                return new QuoteTickerViewHolder(inflater.inflate(R.layout.rt_quote_ticker, parent, false),
                        quote.sectionModel);
            case SECTION_VOLUME_BY_PRICE:
                return new QuoteVolumeByPriceViewHolder(inflater.inflate(R.layout.rt_quote_volume_by_price, parent, false));
            case SECTION_VOLUME_BY_DATE:
                return new QuoteVolumeByDateViewHolder(inflater.inflate(R.layout.rt_quote_volume_by_date, parent, false));
            case SECTION_PERCENT_BUY_SELL:
                return new QuotePercentBuySellViewHolder(inflater.inflate(R.layout.rt_quote_percent_buysell, parent, false));
            case SECTION_HEADER:
                return new QuoteSectionHeaderViewHolder(inflater.inflate(R.layout.rt_quote_section_header, parent, false),
                        moreInfoListener);
            case VOLUME_BY_DATE_ROW:
                return new QuoteVolumeByDateItemViewHolder(inflater.inflate(R.layout.rt_quote_historicalbydate_item, parent, false),
                        quote.priceCell);
            case SECTION_GOTO_DRX:
                return new QuoteGotoDrxViewHolder(inflater.inflate(R.layout.rt_quote_goto_drx, parent, false), gotoDrxCallback);
            case SECTION_BUY_SELL:
                return new QuoteBuySellViewHolder(inflater.inflate(R.layout.rt_quote_buy_sell, parent, false), rowCallback);
            default:
                return new BaseViewHolder<Void>(inflater.inflate(R.layout.rt_quote_no_data, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case SECTION_INFO:
                infoViewHolder = (QuoteInfoViewHolder) holder;
                infoViewHolder.bind(quote);
                break;
            case SECTION_CHART:
                ((QuoteIntradayChartViewHolder) holder).bind(quote);
                break;
            case SECTION_BID_OFFER:
                bidOfferViewHolder = (QuoteBidOfferViewHolder) holder;
                bidOfferViewHolder.bindItem(quote);
                break;
            case SECTION_TICKER:
                tickerViewHolder = (QuoteTickerViewHolder) holder;
                tickerViewHolder.bind(quote);
                break;
            case SECTION_VOLUME_BY_PRICE:
                ((QuoteVolumeByPriceViewHolder) holder).updateVolumeByPrice(quote);
                break;
            case SECTION_VOLUME_BY_DATE:
                ((QuoteVolumeByDateViewHolder) holder).bind(quote);
                break;
            case SECTION_PERCENT_BUY_SELL:
                ((QuotePercentBuySellViewHolder) holder).bind(quote);
                break;
            case SECTION_HEADER: {
                // A header names the section it opens and closes in its count.
                ValueHolder header = (ValueHolder) items.get(position);
                ((QuoteSectionHeaderViewHolder) holder).bind(header.label, header.count, !hiddenIds.contains(header.count));
                break;
            }
            case VOLUME_BY_DATE_ROW:
                ((QuoteVolumeByDateItemViewHolder) holder).bind(quote, position, position - rowCount);
                break;
            case SECTION_GOTO_DRX:
            case SECTION_BUY_SELL:
                ((BaseViewHolder) holder).bindItem(quote);
                break;
            default:
                break;
        }
    }
}

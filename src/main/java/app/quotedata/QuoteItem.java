package app.quotedata;

import app.quotemodel.PriceCellModel;
import app.quotemodel.SectionModel;

import com.brabetix.r2d2.message.IntradayChart;
import com.brabetix.r2d2.message.MarketDataSnapshot;
import com.brabetix.r2d2.message.OrderBookMessage3;
import com.brabetix.r2d2.message.SessionMessage;
import com.brabetix.r2d2.message.StreamHeaderMessage;

import java.util.ArrayList;

/**
 * What the quote screen holds for its symbol: the latest message of each realtime service and the
 * time it arrived. The holders of the quote list compare these times with the ones they last drew.
 */
public final class QuoteItem {
    public String symbol = "";
    public boolean loaded;
    public boolean refreshing;
    public boolean tickerReady;

    /** Set on a new symbol: the next session message rebuilds the sections. */
    public boolean sectionsDirty = true;
    /** Set on a new symbol: the detail holder re-applies collapsed on its next bind. */
    public boolean dirty = true;
    /** The quote detail panels are hidden. */
    public boolean collapsed = true;
    /** A "Volume By Date" section is in the list, so its rows follow the sections. */
    public boolean hasVolumeByDate;

    public PriceCellModel priceCell = new PriceCellModel();
    public SectionModel sectionModel = new SectionModel();

    /** Symbols whose intraday chart is awaited or shown. */
    public final ArrayList<String> chartEntries = new ArrayList<>();

    public SessionMessage message;
    public long version;
    public IntradayChart singleChartData;
    public long chartVersion;
    public long timestamp;
    public OrderBookMessage3 volumeByPrice;
    public long depthVersion;
    public MarketDataSnapshot marketSnapshot;
    public long marketTimestamp;
    public StreamHeaderMessage streamHeader;
    public long priceTimestamp;

    /** Clears what was received for the previous symbol; an empty symbol awaits nothing. */
    public final void loadFor(String newSymbol) {
        long now = System.currentTimeMillis();
        symbol = newSymbol;
        sectionsDirty = true;
        dirty = true;
        tickerReady = false;
        message = null;
        singleChartData = null;
        volumeByPrice = null;
        marketSnapshot = null;
        streamHeader = null;
        version = now;
        chartVersion = now;
        timestamp = now;
        depthVersion = now;
        marketTimestamp = now;
        priceTimestamp = now;
        priceCell.visible = false;
        priceCell.available = false;
        priceCell.settled = false;
        for (int i = 0; i < sectionModel.items.size(); i++) {
            sectionModel.items.set(i, null);
        }
        sectionModel.cursor = -1;
        sectionModel.lastSequence = -1;
        sectionModel.hasData = false;
        chartEntries.clear();
        if (newSymbol != null && !newSymbol.isEmpty()) {
            chartEntries.add(newSymbol);
        }
    }

    /** Rows of the volume-by-date history. */
    public final int volumeByDateRowCount() {
        return streamHeader == null ? 0 : streamHeader.entries.size();
    }

    /** Rows shown after the sections: the volume-by-date history while its section is shown. */
    public final int visibleCount() {
        return hasVolumeByDate ? volumeByDateRowCount() : 0;
    }
}

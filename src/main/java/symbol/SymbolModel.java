package symbol;

import com.brabetix.r2d2.message.MarketStatistics;
import com.brabetix.r2d2.message.QuoteRecord;
import com.brabetix.r2d2.message.ResponseMessage;

import java.text.DecimalFormat;

import app.settrade.pricing.PriceChangeFormatter;
import table.CellValue;

/**
 * Quote state of one option series on the summary screen, kept by a PriceChangeFormatter: the
 * previous and latest snapshots, under the names the older screen reads.
 */
public final class SymbolModel {
    public final PriceChangeFormatter formatter;
    public Snapshot latest = new Snapshot(null);
    public Snapshot previous = new Snapshot(null);
    public double scale;
    public DecimalFormat format;
    public DecimalFormat percentFormat;

    public SymbolModel(String symbol) {
        this.formatter = new PriceChangeFormatter(symbol);
        copyFormats();
    }

    /** Price fields of a snapshot: last, change (basePrice), percent change, volume and close. */
    public static final class PriceInfo {
        public final int lastPrice;
        public final int basePrice;
        public final int changePercent;
        public final long totalVolume;
        public final int closePrice;

        PriceInfo(MarketStatistics stats, QuoteRecord quote) {
            this.lastPrice = stats.bidPrice;
            this.basePrice = stats.askPrice;
            this.changePercent = stats.lastPrice;
            this.totalVolume = stats.volume;
            this.closePrice = quote == null ? 0 : quote.sequence;
        }
    }

    public static final class HighLow {
        public final int high;
        public final int low;

        HighLow(QuoteRecord quote) {
            this.high = quote.highPrice;
            this.low = quote.lowPrice;
        }
    }

    public static final class Snapshot {
        public final PriceInfo priceInfo;
        public final HighLow highLow;

        Snapshot(ResponseMessage message) {
            this.priceInfo = message == null || message.statistics == null ? null
                    : new PriceInfo(message.statistics, message.quote);
            this.highLow = message == null || message.quote == null ? null : new HighLow(message.quote);
        }
    }

    public final void update(ResponseMessage message) {
        formatter.applyUpdate(message);
        latest = new Snapshot(formatter.current);
        previous = new Snapshot(formatter.previous);
        copyFormats();
    }

    public final void finish() {
        formatter.refreshFormats();
        copyFormats();
    }

    private void copyFormats() {
        scale = formatter.priceScale;
        format = formatter.priceFormat;
        percentFormat = formatter.percentFormat;
    }

    public final int getMarketState() {
        return formatter.getReferencePrice();
    }

    public final boolean usesLotSize() {
        return formatter.isChangeAvailable();
    }

    public static int changeColor(int referencePrice, int change, boolean changeAvailable) {
        return PriceChangeFormatter.colorForChangeWithFlag(referencePrice, change, changeAvailable);
    }

    public static int priceColor(int referencePrice, int price) {
        return PriceChangeFormatter.colorForChange(referencePrice, price);
    }

    public static int neutralColor() {
        return PriceChangeFormatter.defaultColor();
    }

    public final CellValue getPriceCell(boolean bid) {
        return CellValue.of(formatter.buildChangeDisplay(bid));
    }

    public final CellValue getVolumeCell(boolean bid) {
        return CellValue.of(formatter.buildVolumeDisplay(bid));
    }

    public final CellValue getBreakEvenCell() {
        return CellValue.of(formatter.getStopPriceDisplay());
    }

    public final CellValue getIntrinsicCell(float price) {
        return CellValue.of(formatter.buildStopDisplay(price));
    }
}

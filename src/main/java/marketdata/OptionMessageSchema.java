package marketdata;

import java.util.ArrayList;
import java.util.List;

/**
 * Intraday chart of one fractional instrument (GET {fracGW}/api/frac/v1/{broker}/market/intraday-chart/{symbol}),
 * read by Gson.
 */
public final class OptionMessageSchema {
    private String instrumentId;
    private byte priceDigit;
    private double prevClose;
    private List<IntradayRecord> records = new ArrayList<>();

    public String getInstrumentId() { return instrumentId; }
    public byte getPriceDigit() { return priceDigit; }
    public double getPrevClose() { return prevClose; }
    public List<IntradayRecord> getRecords() { return records; }
}

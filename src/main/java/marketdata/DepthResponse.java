package marketdata;

/**
 * Symbol info of one fractional instrument (GET {fracGW}/api/frac/v1/{broker}/market/symbol-infos/{symbol}),
 * read by Gson: its quote, its order book and the scales of its prices and volumes.
 */
public final class DepthResponse {
    private String symbol;
    private String name;
    private String sessionId;
    private byte version;
    private byte serverFlag;
    private byte decimals;
    private byte priceScale;
    private byte volumeScale;
    private Quote quote;
    private Depth depth;

    public String getSymbol() { return symbol; }
    public String getName() { return name; }
    public String getSessionId() { return sessionId; }
    public byte getVersion() { return version; }
    public byte getServerFlag() { return serverFlag; }
    public byte getDecimals() { return decimals; }
    public byte getPriceScale() { return priceScale; }
    public byte getVolumeScale() { return volumeScale; }
    public Quote getQuote() { return quote; }
    public Depth getDepth() { return depth; }

    /** Last trade and day statistics; prices not yet traded are null. */
    public static final class Quote {
        private String symbol;
        private String market;
        private Double lastPrice;
        private Double bidPrice;
        private Double askPrice;
        private Double highPrice;
        private Double lowPrice;
        private Double prevClose;
        private double percentChange;
        private double volume;
        private double vwap;

        public String getSymbol() { return symbol; }
        public String getMarket() { return market; }
        public Double getLastPrice() { return lastPrice; }
        public Double getBidPrice() { return bidPrice; }
        public Double getAskPrice() { return askPrice; }
        public Double getHighPrice() { return highPrice; }
        public Double getLowPrice() { return lowPrice; }
        public Double getPrevClose() { return prevClose; }
        public double getPercentChange() { return percentChange; }
        public double getVolume() { return volume; }
        public double getVwap() { return vwap; }
    }

    /** Best bids and offers, best first. */
    public static final class Depth {
        private java.util.List<PriceLevel> bids = new java.util.ArrayList<>();
        private java.util.List<PriceLevel> offers = new java.util.ArrayList<>();

        public java.util.List<PriceLevel> getBids() { return bids; }
        public java.util.List<PriceLevel> getOffers() { return offers; }
    }
}

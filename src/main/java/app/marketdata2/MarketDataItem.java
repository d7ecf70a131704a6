package app.marketdata2;

import app.binding.FmCustomizeWebviewBinding;

/**
 * One row of the market summary list. kind is the row layout (0 group header, 5 separator, others
 * a quote row); code is the group the row belongs to, which picks the symbols its selector offers.
 * A selectable row also names, in subtitle, the code of the series it is charted with.
 */
public final class MarketDataItem {
    public String symbol;
    public final int code;
    public FmCustomizeWebviewBinding binding;
    public int kind;
    public final boolean selectable;
    public String subtitle;

    public MarketDataItem(String symbol, int code, FmCustomizeWebviewBinding binding, int kind,
            boolean selectable, String subtitle) {
        this.symbol = symbol;
        this.code = code;
        this.binding = binding;
        this.kind = kind;
        this.selectable = selectable;
        this.subtitle = subtitle;
    }
}

package com.brabetix.streaming.mymenu.stockscreener.holder;

/**
 * Shared holder of the screener chosen for the detail screen. The loading flags stay set until the
 * detail screen has loaded the chosen screener's detail and stocks (StockDetailLoaded clears them);
 * needsReload marks a screener that was just added or edited.
 */
public final class CurrentScreenerHolder {
    public static CurrentScreenerHolder instance;
    public CurrentScreener currentScreener;
    public boolean loadingDetail;
    public boolean loadingStocks;
    public boolean needsReload;

    /**
     * Lazily creates one shared instance with both loading flags set.
     */
    public static CurrentScreenerHolder getInstance() {
        if (instance == null) {
            CurrentScreenerHolder holder = new CurrentScreenerHolder();
            holder.loadingDetail = true;
            holder.loadingStocks = true;
            instance = holder;
        }
        return instance;
    }

    /**
     * A newly chosen screener has to be loaded, so its detail is marked as loading; a null
     * screener still sets the flag.
     */
    public final void setCurrentScreener(CurrentScreener screener) {
        this.loadingDetail = true;
        this.currentScreener = screener;
    }
}

package lc;

/**
 * Row taps of the realtime watch list, by adapter position.
 */
public interface WatchItemClickListener {
    void onBuySellClick(int position);

    void onQuoteClick(int position);
}

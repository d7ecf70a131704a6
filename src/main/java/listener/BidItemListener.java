package listener;

/**
 * Row taps of the bids list, by adapter position.
 */
public interface BidItemListener {
    void onSymbolClick(int position);

    void onSymbolLongClick(int position);
}

package oc;

/**
 * The quote screen's state of one symbol, filled by the stream's messages and read by its rows.
 */
public final class QuoteSnapshot {
}

package com.brabetix.streaming.util;

import android.widget.TextView;

import com.brabetix.r2d2.message.SessionMessage;

/**
 * One compare-chart slot's quote line, over a QuoteTextFormatter: each price snapshot of the slot's
 * symbol is merged in, the symbol, price, change and percent change are shown, and the symbol
 * blinks when the last price moved since the previous snapshot.
 */
public final class SnapshotPresenter {
    public final QuoteTextFormatter formatter;
    public final Blinker blinker;
    /** The last price of the merged snapshot (current) and of the one before it (previous). */
    public final Snapshot current = new Snapshot();
    public final Snapshot previous = new Snapshot();

    public SnapshotPresenter(String symbol) {
        this.formatter = new QuoteTextFormatter(symbol);
        this.blinker = new Blinker(formatter);
    }

    public final void update(SessionMessage snapshot) {
        formatter.update(snapshot);
        current.quote = Quote.of(formatter.currentMessage);
        previous.quote = Quote.of(formatter.previousMessage);
    }

    public final String getDisplaySymbol() {
        return formatter.getTitle();
    }

    public static boolean isSame(int value, int other) {
        return value == other;
    }

    public final void showPrice(TextView view) {
        formatter.showLowPrice(view);
    }

    public final void showChange(TextView view, String format) {
        formatter.showChangeFormatted(view, format);
    }

    public final void showPercentChange(TextView view, String format) {
        formatter.showPercentFormatted(view, format);
    }

    /** The merged snapshot becomes the previous one for the next update. */
    public final void commit() {
        formatter.applyPending();
    }

    public static final class Snapshot {
        public Quote quote;
    }

    /** A snapshot's last price, as the feed's scaled integer. */
    public static final class Quote {
        public final int value;

        public Quote(int value) {
            this.value = value;
        }

        static Quote of(SessionMessage message) {
            if (message == null || message.portfolio == null || !QuoteTextFormatter.isValidInt(message.portfolio.closePrice)) {
                return null;
            }
            return new Quote(message.portfolio.closePrice);
        }
    }

    /** Views marked to blink, started together by apply(). */
    public static final class Blinker {
        public final QuoteTextFormatter formatter;

        public Blinker(QuoteTextFormatter formatter) {
            this.formatter = formatter;
        }

        public final void blink(TextView view) {
            formatter.highlighter.addBlinkView(view);
        }

        public final void apply() {
            formatter.clearHighlight();
        }
    }
}

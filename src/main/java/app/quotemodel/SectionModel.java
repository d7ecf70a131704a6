package app.quotemodel;

import app.alert.TradeRecord;

import java.util.ArrayList;

/**
 * The quote screen's ticker: the last ten trades in a ring buffer. cursor points at the newest
 * trade (-1 before the first one), which is the row that blinks.
 */
public final class SectionModel {
    public static final int SIZE = 10;

    public final ArrayList<TradeRecord> items = new ArrayList<>();
    public int cursor = -1;
    public int lastSequence = -1;
    public boolean hasData;

    public SectionModel() {
        for (int i = 0; i < SIZE; i++) {
            items.add(null);
        }
    }
}

/*
 * Holds one screener detail entry: id and type are fixed at construction while title can change,
 * and toString renders all three with id and title in single quotes.
 */
package app.screener2;

import androidx.concurrent.futures.AppendText;

public final class ScreenerDetailDataStore {
    public final String id;
    public final int type;
    public String title;

    public ScreenerDetailDataStore(String id, int type, String title) {
        this.id = id;
        this.type = type;
        this.title = title;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ScreenerDetailDataStore{id='");
        sb.append(this.id);
        sb.append("', type=");
        sb.append(this.type);
        sb.append(", title='");
        return AppendText.append(sb, this.title, "'}");
    }
}

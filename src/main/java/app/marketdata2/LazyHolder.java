/*
 * Holds a key and creates its QuoteFieldBinder on the first call that passes create as true; with
 * create false it only returns what already exists, which may be null. getOrCreate does not change
 * loaded.
 */
package app.marketdata2;

import com.brabetix.streaming.util.QuoteFieldBinder;

public final class LazyHolder {
    public QuoteFieldBinder cache = null;
    public boolean loaded;

    public final String key;

    public LazyHolder(String key) {
        this.key = key;
        this.loaded = false;
    }

    public final QuoteFieldBinder getOrCreate(boolean create) {
        if (this.cache == null && create) {
            this.cache = new QuoteFieldBinder(this.key);
        }
        return this.cache;
    }
}

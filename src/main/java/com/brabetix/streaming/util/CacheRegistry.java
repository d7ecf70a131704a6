/*
 * Keeps one StateHolder per string key, created on the first lookup and returned unchanged for
 * every later lookup of that key.
 */
package com.brabetix.streaming.util;

import java.util.HashMap;

public final class CacheRegistry {
    public HashMap<String, StateHolder> cache = new HashMap<>();
    public static final CacheRegistry shared = new CacheRegistry();

    public final StateHolder getOrCreate(String str) {
        StateHolder sh = this.cache.get(str);
        if (sh == null) {
            StateHolder sh2 = new StateHolder();
            this.cache.put(str, sh2);
            return sh2;
        }
        return sh;
    }
}
